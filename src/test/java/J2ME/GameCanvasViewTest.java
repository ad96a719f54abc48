/*
 * Checks that hiding the canvas pauses it and stops the script engine. When the canvas is shown
 * again, an overlay covers the screen and updates stay frozen until a key resumes the game. That
 * key is swallowed, and a new running engine replaces the old one.
 */
package J2ME;

import static J2ME.Phone.*;
import static org.junit.Assert.*;

import app.ui.Game;
import app.ui.ScriptEngine;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameCanvasViewTest
{
  int updates;
  int keys;

  @Test
  public void hiddenGamePausesUntilAKey() throws Exception
  {
    start("game.jad");
    GameCanvasView canvas = canvas();
    canvas.setScreen(new GameScreen() {
      public void update() { updates++; }
      public void draw(Graphics g) { g.setColor(0xffffff); g.fillRect(0, 0, 240, 320); }
      public void onKeyPressed(int keyCode) { keys++; }
      public void onHide() { }
    });
    ScriptEngine engine = Game.instance.engine;
    engine.start(0);
    // The engine is enabled and running, so the pause has something to stop and the resume
    // something to restart.
    Game.instance.engineEnabled = true;

    Display display = Display.getDisplay(Game.instance.midlet);
    // Showing another displayable hides the canvas, which must pause it.
    display.setCurrent(new Form("inna"));
    waitFor(() -> canvas.paused);
    assertFalse(engine.running);
    Thread.sleep(1000);
    display.setCurrent(canvas);
    waitFor(() -> !canvas.paused);

    Image image = Image.createImage(240, 320);
    canvas.paint(image.getGraphics());
    int[] pixel = new int[1];
    image.getRGB(pixel, 0, 1, 5, 5, 1, 1);
    // The test screen paints white, so black at (5, 5) means the pause overlay is drawn over it.
    assertEquals("the overlay covers the screen", 0, pixel[0] & 0xffffff);
    int seen = updates;
    canvas.updateScreen();
    // A direct update while paused must not reach the screen.
    assertEquals(seen, updates);

    press(-5);
    assertEquals("the resuming key is not passed on", 0, keys);
    assertFalse(canvas.pauseShown);
    assertNotSame(engine, Game.instance.engine);
    assertTrue(Game.instance.engine.running);
    waitFor(() -> updates > seen);
  }
}
