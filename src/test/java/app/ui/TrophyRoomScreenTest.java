/*
 * Checks that the trophy room fades in to its idle state and closes to the menu on repeated
 * visits. Also checks that GameManager's fade returns false for FADE_STEPS calls, then true once,
 * then starts over.
 */
package app.ui;

import static J2ME.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TrophyRoomScreenTest
{
  @BeforeClass
  public static void startGame()
  {
    start("game.jad");
  }

  @Test
  public void fadesInAndOutToTheMenuEachVisit()
  {
    for (int visit = 0; visit < 2; visit++) {
      Game.instance.showScreen(9);
      TrophyRoomScreen trophies = (TrophyRoomScreen) screen();
      waitFor(() -> trophies.state == 1);
      press(-7);
      waitFor(() -> screen() instanceof MainMenuScreen);
    }
  }

  @Test
  public void fadeEndsAndStartsAnew()
  {
    GameManager manager = new GameManager();
    Image screen = Image.createImage(240, 320);
    for (int step = 0; step < GameManager.FADE_STEPS; step++) {
      assertFalse(manager.drawFade(screen.getGraphics(), false));
    }
    // The ninth call, with fadeStep at 8, fills 8 px bands every 8 px, covering the screen, and
    // ends the fade.
    assertTrue(manager.drawFade(screen.getGraphics(), false));
    int[] pixel = new int[1];
    screen.getRGB(pixel, 0, 1, 120, 319, 1, 1);
    assertEquals("faded to black", 0, pixel[0] & 0xffffff);
    // fadeStep was reset to 0, so this call begins a new fade in instead of ending at once.
    assertFalse(manager.drawFade(screen.getGraphics(), true));
  }
}
