/*
 * A single small plain proportional font and its line height, held in static fields.
 */
package app.ui;

import javax.microedition.lcdui.Font;

public class GameConfig
{
  public static Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  public static int fontHeight = font.getHeight();
}
