/*
 * Runs a single GameScreen from its own loop. Each pass of run calls the screen's update, asks for
 * a repaint and then sleeps so that a frame lasts about frameDelay milliseconds. When the canvas
 * is hidden, hideNotify stops the script engine and sets both paused and pauseShown. paint then
 * covers the screen with a pause overlay, and the next nonzero key press clears it and starts a
 * fresh script engine if engineEnabled is set. Key presses otherwise go to the screen, and key
 * releases reach it as code 1000.
 */
package J2ME;

import app.ui.Game;
import app.ui.GameConfig;
import app.ui.ScriptEngine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameCanvasView extends Canvas implements Runnable
{
  /**
   * Volatile so that the loop in run sees changes made by keyPressed, hideNotify and showNotify.
   */
  volatile boolean paused = false;

  GameScreen screen;

  /**
   * A null passed to setScreen only clears this flag, so the old screen reference stays in the
   * field and is ignored.
   */
  boolean hasScreen;

  long frameDelay = 40L;

  long frameStartTime = 0L;
  long frameEndTime = 0L;
  long frameElapsed = 0L;
  long sleepDuration = 0L;

  boolean running = true;
  /**
   * showNotify clears paused but not this flag, so after the canvas is shown again update stays
   * skipped and the overlay stays up until a key is pressed.
   */
  boolean pauseShown;

  public GameCanvasView()
  {
    setFullScreenMode(true);
  }

  public synchronized void setScreen(GameScreen gamescreen)
  {
    if (gamescreen != null)
    {
      screen = gamescreen;
      hasScreen = true;
    }
    else {
      hasScreen = false;
    }
  }

  protected void paint(Graphics g) {
    if (hasScreen) {
      g.setFont(GameConfig.font);
      screen.draw(g);
      if (pauseShown) {
        drawPauseOverlay(g);
      }
    }
  }

  protected void updateScreen() {
    if ((hasScreen) && (!pauseShown))
      screen.update();
  }

  protected void keyPressed(int keyCode)
  {
    if (hasScreen)
      if (pauseShown) {
        if (keyCode != 0) {
          paused = false;
          pauseShown = false;
          if (Game.instance.engineEnabled) {
            Game.instance.engine = ScriptEngine.create();
            Game.instance.engine.start(Game.instance.engine.entryPoint);
          }
        }
      }
      else screen.onKeyPressed(keyCode);
  }

  protected void keyReleased(int keyCode)
  {
    // Every release is passed on as the code 1000 through onKeyPressed, which lets a screen tell
    // it apart from a real key code.
    if (hasScreen)
      screen.onKeyPressed(1000);
  }

  public void pointerPressed(int i, int j)
  {
  }

  public void pointerReleased(int i, int j)
  {
  }

  protected void pausedLoop()
  {
  }

  public void run()
  {
    while (running) {
      try {
        if (paused)
        {
          pausedLoop();
        }
        else {
          frameStartTime = System.currentTimeMillis();
          updateScreen();

          if ((running) && (isShown())) {
            repaint();
          }

          frameEndTime = System.currentTimeMillis();
          frameElapsed = frameEndTime - frameStartTime;

          // With the 40 ms target, a 15 ms frame sleeps 25 ms, and a 50 ms frame gives -10, which
          // the floor below raises to 3 ms.
          sleepDuration = (frameDelay - frameElapsed);

          if (sleepDuration < 3L) {
            sleepDuration = 3L;
          }

          Thread.sleep(sleepDuration);
        }
      }
      catch (Exception e) {
        // Any exception is logged and the loop goes on with the next frame.
        System.out.println(getClass().getName());
        e.printStackTrace();
      }
    }
  }

  protected void hideNotify()
  {
    paused = true;
    pauseShown = true;
    Game.instance.engine.stop();

    if (hasScreen) {
      screen.onHide();
    }
  }

  protected void showNotify()
  {
    paused = false;
  }

  public void drawPauseOverlay(Graphics g)
  {
    g.setColor(0);
    // The overlay covers a fixed 240x320 area. Anchor 17 is HCENTER|TOP, so the text is centred on
    // x=120.
    g.fillRect(0, 0, 240, 320);

    g.setColor(0xffffff);
    g.drawString("Naciśnij dowolny klawisz, aby kontynuować grę", 120, 130, 17);
  }
}
