/*
 * Checks that the credits scroll down on one key and back up by more than 10 px on another, then
 * close to the main menu.
 */
package app.ui;

import static J2ME.Phone.*;

import org.junit.Test;

public class CreditsScreenTest
{
  @Test
  public void creditsScrollAndClose()
  {
    start("game.jad");
    Game.instance.showScreen(5);
    CreditsScreen credits = (CreditsScreen) screen();
    press(50);
    int y = credits.scrollY;
    waitFor(() -> credits.scrollY > y);
    press(-2);
    int top = credits.scrollY;
    waitFor(() -> credits.scrollY < top - 10);
    press(-7);
    waitFor(() -> screen() instanceof MainMenuScreen);
  }
}
