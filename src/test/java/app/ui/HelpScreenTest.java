/*
 * Checks paging through the help tips in both directions with wrap-around, scrolling the wrapped
 * text while a key is held and back after release, and closing to the mode help was opened from.
 */
package app.ui;

import static J2ME.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class HelpScreenTest
{
  @BeforeClass
  public static void startGame()
  {
    start("game.jad");
  }

  @Test
  public void tipsPageBothWaysAndScroll()
  {
    Game.instance.showScreen(4);
    HelpScreen help = (HelpScreen) screen();
    press(-4);
    assertEquals(1, help.tipIndex);
    press(52);
    press(-3);
    // 52 and -3 each step back, from 1 to 0 and then wrapping to 9; 54 steps forward from 9 to 0,
    // so ten tips wrap around.
    assertEquals(9, help.tipIndex);
    press(54);
    assertEquals(0, help.tipIndex);

    waitFor(() -> help.wrappedLines != null);
    press(-1);
    int y = help.scrollY;
    waitFor(() -> help.scrollY > y);
    release();
    int top = help.scrollY;
    waitFor(() -> help.scrollY < top);
  }

  @Test
  public void closesToWhereItWasOpened() throws Exception
  {
    Game.instance.showScreen(4);
    Game.instance.gameMode = 1;
    Game.instance.manager.cache = Image.createImage(1, 1);
    press(-7);
    // With gameMode 1 the close shows as the manager's cache being cleared, not as a menu screen.
    waitFor(() -> Game.instance.manager.cache == null);

    Game.instance.showScreen(4);
    Game.instance.gameMode = 0;
    press(-7);
    waitFor(() -> screen() instanceof MainMenuScreen);
  }
}
