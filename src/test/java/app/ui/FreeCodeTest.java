/*
 * Starts from a JAD whose code is free and checks that it takes two confirmed sends. The first
 * goes to the Sms-Alt number and redeems nothing. The second goes to the code's own number and
 * redeems one code.
 */
package app.ui;

import static J2ME.Phone.*;
import static org.junit.Assert.*;

import javax.wireless.messaging.TextMessage;

import org.junit.Test;

import sms.SmsCentre;

public class FreeCodeTest
{
  @Test
  public void freeCodeSendsTwoMessagesThenRedeems()
  {
    start("src/test/resources/free.jad");
    SmsCentre.answer(SmsCentre.DELIVER);
    Game.instance.showScreen(10);
    waitFor(() -> ((CheatScreen) screen()).labels != null);
    press(-6);
    waitFor(() -> SmsCentre.sent.size() == 1);
    TextMessage first = (TextMessage) SmsCentre.sent.elementAt(0);
    assertEquals("sms://7200", first.getAddress());
    assertEquals("GRA http://games.example/gra#ALT-5000", first.getPayloadText());
    assertEquals(0, Game.instance.manager.redeemedCodes);

    // The screen lays out its labels again before the second confirmation can be pressed.
    waitFor(() -> ((CheatScreen) screen()).labels != null);
    press(-6);
    waitFor(() -> Game.instance.manager.redeemedCodes == 1);
    TextMessage second = (TextMessage) SmsCentre.sent.elementAt(1);
    assertEquals("sms://7100", second.getAddress());
    assertEquals("GRA ", second.getPayloadText());
  }
}
