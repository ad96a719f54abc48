/*
 * Checks that choosing the last menu entry, reached by one wrapping step back from the first,
 * stops the canvas loop.
 */
package app.ui;

import static J2ME.Phone.*;
import static app.ui.MainMenuScreenTest.*;

import org.junit.Test;

public class GameExitTest
{
  @Test
  public void exitFromTheMenuEndsTheCanvasLoop()
  {
    start("game.jad");
    MainMenuScreen menu = menu();
    move(menu, -1);
    press(-5);
    waitFor(() -> !running());
  }
}
