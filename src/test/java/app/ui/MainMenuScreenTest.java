/*
 * Checks the main menu's slide-in, its wrapping selection, the entries that open help and credits,
 * and the new-campaign entry with and without a saved game, through the submenu and the no-save
 * message. One emulator serves every test, and each test starts from a fresh menu. The in-memory
 * record store keeps the save record until the test that created it deletes it.
 */
package app.ui;

import static J2ME.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuScreenTest
{
  /** The main menu once it has faded and slid in. */
  static MainMenuScreen menu()
  {
    // slide reaching 0 marks the end of the slide-in; keys pressed before that are ignored.
    waitFor(() -> screen() instanceof MainMenuScreen && ((MainMenuScreen) screen()).slide == 0);
    return (MainMenuScreen) screen();
  }

  /** One step up or down, waiting for the scroll to end. */
  static void move(MainMenuScreen menu, int key)
  {
    press(key);
    // Each step animates, and scrollDelta returns to 0 when the animation ends.
    waitFor(() -> menu.scrollDelta == 0);
  }

  @BeforeClass
  public static void startGame()
  {
    start("game.jad");
  }

  @Before
  public void newMenu()
  {
    Game.instance.showScreen(3);
  }

  @Test
  public void startShowsMenuFadingAndSlidingIn()
  {
    MainMenuScreen menu = (MainMenuScreen) screen();
    assertEquals(Game.instance.canvas, Display.getDisplay(Game.instance.midlet).getCurrent());
    assertTrue(menu.slide > 0);
    press(-2);
    assertEquals("keys wait for the slide-in", 0, menu.scrollDelta);
    menu();
    assertEquals(1, menu.transition);
  }

  @Test
  public void menuWrapsAndOpensHelpAndCredits()
  {
    MainMenuScreen menu = menu();
    move(menu, -1);
    assertEquals(4, menu.menuIndex);
    move(menu, -2);
    move(menu, 56);
    // From 4, -2 wraps to 0 and 56 moves on to 1, so both keys step forward.
    assertEquals(1, menu.menuIndex);
    move(menu, -2);
    press(-5);
    waitFor(() -> screen() instanceof HelpScreen);
    press(-7);
    menu = menu();
    move(menu, 50);
    move(menu, 50);
    // 53 opens the selected entry, as -5 does.
    press(53);
    waitFor(() -> screen() instanceof CreditsScreen);
  }

  @Test
  public void newCampaignWithoutSaveFadesOutToTheCampaign() throws Exception
  {
    Game.instance.manager.cache = Image.createImage(1, 1);
    MainMenuScreen menu = menu();
    press(-5);
    assertTrue(Game.instance.manager.newGame);
    assertFalse(menu.inSubmenu);
    // The fade-out clears the cached image, the sign that the campaign takes over.
    waitFor(() -> Game.instance.manager.cache == null);
  }

  @Test
  public void newCampaignWithSaveOpensSubmenu() throws Exception
  {
    RecordStore save = RecordStore.openRecordStore("save", true);
    // A single record is enough for hasSavedGame to report a save.
    save.addRecord(new byte[1], 0, 1);
    save.closeRecordStore();
    MainMenuScreen menu = menu();
    press(-5);
    assertTrue(menu.inSubmenu);
    press(-5);
    // The submenu's first entry loads the save; one step down selects the new campaign.
    assertTrue(Game.instance.manager.loadGame);

    Game.instance.showScreen(3);
    menu = menu();
    press(-5);
    move(menu, -2);
    press(-5);
    assertTrue(Game.instance.manager.newGame);

    Game.instance.showScreen(3);
    menu = menu();
    press(-5);
    move(menu, -1);
    // -1 wraps the three submenu entries from 0 to 2, and that entry closes the submenu.
    assertEquals(2, menu.subIndex);
    press(-5);
    assertFalse(menu.inSubmenu);

    press(-5);
    // The save is deleted after the submenu opens, so confirming load then shows message 5
    // instead.
    RecordStore.deleteRecordStore("save");
    press(-5);
    assertTrue(Game.instance.manager.messageShown);
    assertEquals(5, Game.instance.manager.messageId);
    press(-2);
    assertEquals("the message swallows other keys", 0, menu.scrollDelta);
    press(53);
    // 53 dismisses the message, where -2 was swallowed.
    assertFalse(Game.instance.manager.messageShown);
  }
}
