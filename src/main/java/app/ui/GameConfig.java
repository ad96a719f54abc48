package app.ui;

import javax.microedition.lcdui.Font;

public class GameConfig
{
  // MIDP constants for a proportional, plain, small font.
  public static Font font = Font.getFont(64, 0, 8);
  public static int fontHeight = font.getHeight();
}
