/*
 * Checks wrapping at newlines, at the last space that fits, and mid-word when no space fits.
 */
package util;

import static J2ME.Phone.*;
import static org.junit.Assert.*;

import app.ui.GameConfig;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class TextLayoutTest
{
  @Test
  public void wrapsAtNewlinesSeparatorsAndCharacters()
  {
    start("game.jad");
    Font font = GameConfig.font;
    // This width fits exactly the first two words and the space between them.
    int width = font.stringWidth("aaaa bbbb");

    Vector lines = TextLayout.wrap("aa\nbb", font, width, " ");
    assertEquals("aa", lines.elementAt(0));
    assertEquals("bb", lines.elementAt(1));

    lines = TextLayout.wrap("aaaa bbbb cccc", font, width, " ");
    assertEquals(2, lines.size());
    assertEquals("aaaa bbbb", lines.elementAt(0));
    assertEquals("cccc", lines.elementAt(1));

    lines = TextLayout.wrap("aaaaaaaaaaa", font, font.stringWidth("aaaa"), " ");
    // Eleven characters at a four-character width break by character into lines of 4, 4 and 3.
    assertEquals(3, lines.size());
    assertEquals("aaaa", lines.elementAt(1));
    assertEquals("aaa", lines.elementAt(2));
  }
}
