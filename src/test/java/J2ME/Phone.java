package J2ME;

import static org.junit.Assert.fail;

import app.ui.Game;

import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts the game in the headless emulator, as the README's start command does, and drives its
 * canvas. Each test class runs in a JVM of its own.
 */
public class Phone
{
  public static void start(String jad)
  {
    Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory",
      "--appclassloader", "system",
      "--impl", "sms.SmsCentre", "--propertiesjad", jad, "J2ME.GameMidlet" });
    waitFor(() -> Game.instance != null && screen() != null);
  }

  public static GameCanvasView canvas()
  {
    return Game.instance.canvas;
  }

  public static GameScreen screen()
  {
    return canvas().screen;
  }

  public static boolean running()
  {
    return canvas().running;
  }

  public static void press(int key)
  {
    canvas().keyPressed(key);
  }

  public static void release()
  {
    canvas().keyReleased(0);
  }

  public static void waitFor(BooleanSupplier condition)
  {
    long end = System.currentTimeMillis() + 5000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) fail("timed out");
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }
}
