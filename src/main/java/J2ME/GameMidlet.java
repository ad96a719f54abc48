/*
 * Creates the Game only on the first startApp, since MIDP calls startApp again after a pause;
 * destroyApp stops the canvas loop.
 */
package J2ME;

import app.ui.Game;

import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet
{
  Game game;

  protected void startApp()
  {
    if (game == null) {
      game = new Game(this);
    }
  }

  protected void pauseApp()
  {
  }

  /** Ends the canvas loop. */
  public void destroyApp(boolean unconditional)
  {
    game.canvas.running = false;
  }
}
