/*
 * Drives the cheat screen through the SMS centre's three answers. Delivered messages redeem one
 * code each, up to three. A refusal ends on the main menu. An unpaid send shows a failure and
 * returns to the list with nothing redeemed. Each test gets a fresh GameManager and an empty sent
 * list, so redeemed counts and messages do not carry over.
 */
package app.ui;

import static J2ME.Phone.*;
import static org.junit.Assert.*;

import javax.wireless.messaging.TextMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sms.SmsCentre;

public class CheatScreenTest
{
  CheatScreen cheats;

  @BeforeClass
  public static void startGame()
  {
    start("game.jad");
  }

  @Before
  public void openCheats()
  {
    Game.instance.manager = new GameManager();
    SmsCentre.sent.removeAllElements();
    Game.instance.showScreen(10);
    cheats = (CheatScreen) screen();
  }

  /** Waits for the list, the warning or the failure to be laid out, starting with text. */
  void waitForText(String text)
  {
    waitFor(() -> cheats.labels != null && ((String) cheats.labels.elementAt(0)).startsWith(text));
  }

  @Test
  public void deliveredCodesAreRedeemedUntilThree()
  {
    SmsCentre.answer(SmsCentre.DELIVER);
    waitForText("Weszles");
    // 5000 is shopValues[11], the gold of item 0, since a fresh manager has shopItem 0.
    assertEquals("item 0 gives 5000 gold", 5000, cheats.gold);
    for (int code = 1; code <= 3; code++) {
      press(-6);
      int redeemed = code;
      waitFor(() -> Game.instance.manager.redeemedCodes == redeemed);
    }
    TextMessage message = (TextMessage) SmsCentre.sent.elementAt(0);
    assertEquals("sms://7100", message.getAddress());
    assertEquals("GRA http://games.example/gra#1000", message.getPayloadText());

    waitForText("Właśnie");
    press(-6);
    // A fourth confirmation must send nothing more; the count of sent messages stays at three.
    assertEquals(3, SmsCentre.sent.size());
  }

  @Test
  public void refusedShowsDeclinedAndGoesToMenu()
  {
    SmsCentre.answer(SmsCentre.REFUSE);
    press(-6);
    waitFor(() -> {
      // The key is pressed on every poll because the declined screen may not be up yet at the
      // first press.
      press(-7);
      return screen() instanceof MainMenuScreen;
    });
  }

  @Test
  public void unpaidFailsAndReturnsToList()
  {
    SmsCentre.answer(SmsCentre.UNPAID);
    press(-6);
    waitForText("Wyślij SMS nie!");
    press(-7);
    waitForText("Weszles");
    assertEquals(0, Game.instance.manager.redeemedCodes);
  }
}
