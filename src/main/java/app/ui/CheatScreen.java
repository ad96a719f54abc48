/*
 * Offers a paid game item that is bought by sending an SMS, and state picks which draw method and
 * which key handler run. The constructor takes a code from CodeGenerator and splits it into parts.
 * A third part starting with X or x marks free-code mode: the prefix is removed and the alternate
 * parts are loaded. The yes key starts a thread that calls sendSms, which builds the recipient and
 * the message from the parts and the MIDlet-Info-URL property. sendSms then moves state to
 * confirm, decline, failed or back to the menu. Wrapped text is cached in labels and rebuilt on
 * the next draw whenever labels is set to null.
 */
package app.ui;

import java.util.Vector;

import J2ME.GameScreen;
import util.TextLayout;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class CheatScreen implements GameScreen {

    private SmsSender sms;
    /**
     * These values are the cases of the draw and onKeyPressed switches. onKeyPressed has no
     * sendingState case, so keys are ignored while a send is in progress.
     */
    private final byte sendingState = 0;
    private final byte menuState = 1;
    private final byte errorState = 2;

    private final byte smsFailedState = 27;
    private final byte declineState = 29;
    private final byte confirmState = 30;
    private byte state;
    /**
     * yesKey (-6) starts a send and noKey (-7) backs out or leaves the screen.
     */
    private int yesKey;
    private int noKey;
    private int width;
    private int height;
    Font font;
    /**
     * Wrapped lines of the current message. A null value forces the next draw to rebuild the text
     * and reset scrolling.
     */
    Vector labels;
    int lineCount;
    int lineHeight;
    private static final String cheatTexts[] = {
            "Czy chcesz wyslac sms ktory da ci 5000 złotych monet ", "Zakup stałych fizycznych", "Otworzyc mape, aby wybrac (bezposrednio do roznych scenariuszy)",
            "2 razy szybsze przetwarzanie kupić (szybkosc przetwarzania wszystkich urządzeń x2)",
            "Zł Lucky Pack (3 Gear 3 rudy 3 drewna) tt", "Kup sta\u0142e narzedzia (motyki, sierpy, czajnik sta\u0142ego u\u017cytkowania)",
            "Zakup zwierzat die (gdy glod jest 0, gdy zwierzęta umierają)", "Open Sheep koła tt",
            "Krowa Open obiektu tt", "Open dużych warzyw tt", "przetwarzania Open"};
    private static final String smsCountLabels[] = {"Musisz wysłac", " ", " ", " "};
    /**
     * In free-code mode the first send uses altCodeParts, and smsSent records that it succeeded so
     * that the next send uses codeParts and redeems.
     */
    boolean isFreeCode;
    boolean smsSent;
    int code;
    String codeParts[];
    String altCodeParts[];
    String codeSuffix;
    /**
     * scrollOffset is zero or negative and shifts the text up. scrollTimer counts frames before
     * scrolling starts, and scrollingDown marks the return trip toward offset 0.
     */
    int scrollOffset;
    boolean scrollingDown;
    int scrollTimer;
    /**
     * Both values are read from shopValues each time the menu text is rebuilt, and they are also
     * part of the first free-mode message.
     */
    int gold;
    int gems;

    public void onPointerPressed(int i, int j) {
    }

    public void onPointerReleased(int i, int j) {
    }

    public void onTimer(long l1) {
    }

    public void onTick() {
    }

    public CheatScreen() {
        sms = new SmsSender();
        state = menuState;
        yesKey = -6;
        noKey = -7;
        width = 240;
        height = 320;
        scrollOffset = 0;
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        lineHeight = font.getHeight();
        code = CodeGenerator.getCode();
        codeParts = CodeGenerator.getCodeParts(code);

        // An index of 0 means the part begins with the letter.
        if ((codeParts[2].indexOf("X") == 0) || (codeParts[2].indexOf("x") == 0)) {
            isFreeCode = true;
            // With the prefix removed, codeParts[2] can be used directly as the recipient.
            codeParts[2] = codeParts[2].substring(1);
            altCodeParts = CodeGenerator.getAltCodeParts();
        }

        codeSuffix = CodeGenerator.getSuffix(code);
    }

    /**
     * Runs on a worker thread started by a key handler. state is set first so that draw shows the
     * sending screen during the blocking send.
     */
    final void sendSms() {
        state = sendingState;

        // The property value is placed between the first two code parts in each message body
        // except the second free-mode send.
        String url = Game.instance.midlet.getAppProperty("MIDlet-Info-URL");

        byte responseCode;

        // First free-mode send: alt recipient, with the body alt0+url+alt1+"-"+gold. Second
        // free-mode send: main recipient with body codeParts[0] only. Normal mode: main recipient
        // with body codeParts[0]+url+codeParts[1].
        if ((isFreeCode) && (!smsSent))
            responseCode = sms.send(altCodeParts[2], altCodeParts[0] + url + altCodeParts[1] + "-" + gold);
        else if (isFreeCode)
            responseCode = sms.send(codeParts[2], codeParts[0]);
        else {
            responseCode = sms.send(codeParts[2], codeParts[0] + url + codeParts[1]);
        }

        // 0: sent, 1: cancelled by the user, 2: sending failed
        switch (responseCode) {
            case 0:
                // In normal mode, one success redeems. In free mode, the first success only sets
                // smsSent and returns to the menu, and the second success redeems and shows the
                // confirm screen.
                if ((!isFreeCode) || (smsSent)) {
                    Game.instance.manager.redeem(code);
                    state = confirmState;
                } else {
                    smsSent = true;
                    state = menuState;
                }
                break;
            case 1:
                state = declineState;
                break;
            case 2:
                // Any other response code leaves state at sendingState.
                state = smsFailedState;
        }
    }

    private void drawCheatList(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        // Two 15 px bars fill the bottom 30 px, and the soft-key labels are drawn on the lower
        // bar.
        g.setColor(68, 69, 71);
        g.fillRect(0, this.height - 30, this.width, 15);
        g.setColor(24, 25, 27);
        g.fillRect(0, this.height - 15, this.width, 15);

        if (labels == null) {
            // Gold comes from the upper half of shopValues and gems from the lower, both indexed
            // by shopItem. With 22 values and shopItem 3, gold is entry 14 and gems entry 3.
            gold = Game.instance.manager.shopValues[(Game.instance.manager.shopValues.length / 2 + Game.instance.manager.shopItem)];
            gems = Game.instance.manager.shopValues[Game.instance.manager.shopItem];
            // code must be nonzero, because gold and gems are divided by it. Example with code
            // 1000, gold 5000 and gems 2000 in normal mode: the first count is 2000/1000=2 and the
            // second is 5000/1000-2000/1000=3. In free mode with smsSent set, these become 3 and
            // 5+1-2-1=3.
            String text = "Weszles w menu chetow" + cheatTexts[Game.instance.manager.shopItem] + " " + this.code + " " + gold / code + " " + gold + " Nie chetuj to zepsuje ci zabawe z gry !!!" + codeSuffix + "\n" + smsCountLabels[0] + (gems / code + (this.smsSent ? 1 : 0)) + smsCountLabels[1] + (gold / code + (isFreeCode ? 1 : 0) - gems / code - (this.isFreeCode && this.smsSent ? 1 : 0)) + (this.isFreeCode ? smsCountLabels[3] : smsCountLabels[2]);

            // Lines are wrapped to width-10 pixels, which leaves a 5 px margin on each side.
            labels = TextLayout.wrap(text, font, width - 10, "\n");
            scrollOffset = 0;
            scrollTimer = 0;
            lineCount = labels.size();
        }

        g.setColor(255, 255, 255);
        // Anchor 36 is BOTTOM|LEFT and anchor 40 is BOTTOM|RIGHT, so the labels sit in the bottom
        // corners above the soft keys.
        g.drawString("Uzyj", 5, height - 5, 36);
        g.drawString("Nie dzieki nie chce :)", width - 5, height - 5, 40);
        // The clip stops 40 px above the bottom, so scrolled text never paints over the two bars.
        g.setClip(0, 0, width, height - 40);

        for (int i = 0; i < lineCount; i++) {
            // Each line is 1 px taller than the font height, and anchor 20 is TOP|LEFT.
            g.drawString((String)labels.elementAt(i), 5, i * (lineHeight + 1) + 5 + scrollOffset, 20);
        }

        // After 150 frames the text moves up 1 px per frame until its last line fits above
        // height-40, waits 150 frames, and then moves back to 0. With 20 lines of 15 px,
        // 20*15+5=305 exceeds 280, so it stops at offset -25. scrollTimer is not reset while the
        // text is moving, so it moves every frame.
        scrollTimer += 1;
        if (scrollTimer > 150) {
            if (scrollingDown) {
                if (scrollOffset < 0)
                    scrollOffset += 1;
                else {
                    scrollingDown = false;
                    scrollTimer = 0;
                }
            }
            else if (lineCount * (lineHeight + 1) + 5 + scrollOffset > height - 40)
                scrollOffset -= 1;
            else {
                scrollingDown = true;
                scrollTimer = 0;
            }
        }
    }

    private void drawError(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.setColor(68, 69, 71);
        g.fillRect(0, height - 30, width, 15);
        g.setColor(24, 25, 27);
        g.fillRect(0, height - 15, width, 15);
        g.setColor(255, 255, 255);
        g.drawString("Dostep do informacji nie tak! tt", width / 2, height / 2, 17);
        // Only the right-hand label is drawn, which matches handleErrorKey reacting only to noKey.
        g.drawString("Uzyj", width - 5, height - 5, 40);
    }

    private void drawSending(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.setColor(68, 69, 71);
        g.fillRect(0, height - 30, width, 15);
        g.setColor(24, 25, 27);
        g.fillRect(0, height - 15, width, 15);
        g.setColor(255, 255, 255);
        g.drawString("Wysylanie ...", width / 2, height / 2, 17);
    }

    private void drawDecline(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.setColor(68, 69, 71);
        g.fillRect(0, height - 30, width, 15);
        g.setColor(24, 25, 27);
        g.fillRect(0, height - 15, width, 15);
        g.setColor(255, 255, 255);
        g.drawString("Zrezygnowac z zakupu uzytkownika", width / 2, height / 2, 17);
        g.drawString("Uzyj", width - 5, height - 5, 40);
    }

    /**
     * Drawn in confirmState, which follows a redeemed purchase, and scrolls with the same rule as
     * drawCheatList.
     */
    private void drawFreeCheatList(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.setColor(68, 69, 71);
        g.fillRect(0, this.height - 30, this.width, 15);
        g.setColor(24, 25, 27);
        g.fillRect(0, this.height - 15, this.width, 15);
        g.setColor(255, 255, 255);

        if (labels == null) {
            // When canUseCode is false, a warning is wrapped instead and "Uzyj" is hidden.
            // handleConfirmKey checks the same condition, so the send key does nothing.
            if (Game.instance.manager.canUseCode()) {
                gold = Game.instance.manager.shopValues[(Game.instance.manager.shopValues.length / 2 + Game.instance.manager.shopItem)];
                gems = Game.instance.manager.shopValues[Game.instance.manager.shopItem];
                String text = "Weszles w menu chetow" + cheatTexts[Game.instance.manager.shopItem] + " " + this.code + " " + gold / code + " " + gold + "Aby uzuc kodu kliknij 3 razy lewy soft key (Uzyj) " + codeSuffix + "\n" + smsCountLabels[0] + (gems / code + (this.smsSent ? 1 : 0)) + smsCountLabels[1] + (gold / code + (isFreeCode ? 1 : 0) - gems / code - (this.isFreeCode && this.smsSent ? 1 : 0)) + (this.isFreeCode ? smsCountLabels[3] : smsCountLabels[2]);

                labels = TextLayout.wrap(text, font, width - 10, "\n");
            } else {
                String text = "Właśnie użyłeś Chetow w grze. Jeśli dalej będziesz oszukiwal gra szybko ci sie znudzi. Nie rob tego wiecej! ";
                labels = TextLayout.wrap(text, font, width - 10, " ");
            }

            scrollOffset = 0;
            scrollTimer = 0;
            lineCount = labels.size();
        }

        // The label is shown only when handleConfirmKey would accept the yes key.
        if (Game.instance.manager.canUseCode()) {
            g.drawString("Uzyj", 5, height - 5, 36);
        }

        g.drawString("Nie dzieki nie chce :)", width - 5, height - 5, 40);
        g.setClip(0, 0, width, height - 40);

        for (int i = 0; i < lineCount; i++) {
            g.drawString((String)labels.elementAt(i), 5, i * (lineHeight + 1) + 5 + scrollOffset, 20);
        }

        scrollTimer += 1;
        if (scrollTimer > 150) {
            if (scrollingDown) {
                if (scrollOffset < 0)
                    scrollOffset += 1;
                else {
                    scrollingDown = false;
                    scrollTimer = 0;
                }
            }
            else if (lineCount * (lineHeight + 1) + 5 + scrollOffset > height - 40)
                scrollOffset -= 1;
            else{
                scrollingDown = true;
                scrollTimer = 0;
            }
        }
    }

    private void drawSmsFailed(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.setColor(68, 69, 71);
        g.fillRect(0, height - 30, width, 15);
        g.setColor(24, 25, 27);
        g.fillRect(0, height - 15, width, 15);
        g.setColor(255, 255, 255);

        if (labels == null) {
            // Wrapped once and not scrolled. handleSmsFailedKey clears labels so that the menu
            // text is rebuilt.
            labels = TextLayout.wrap("Wy\u015blij SMS nie!", font, width - 10, " ");
            lineCount = labels.size();
        }

        for (int i = 0; i < lineCount; i++) {
            g.drawString((String)labels.elementAt(i), 5, i * (lineHeight + 1) + 5, 20);
        }

        g.drawString("Uzyj", width - 5, height - 5, 40);
    }

    private void handleMenuKey(int key) {
        // labels is cleared so that the rebuilt text reflects smsSent after the send completes.
        if (key == yesKey) {
            state = sendingState;
            new Thread() {
                public void run() {
                    sendSms();
                }
            }.start();
            labels = null;
        } else if (key == noKey) {
            labels = null;
            // Leaving goes to screen 8 when gameMode is 2, and to screen 7 otherwise.
            if (Game.instance.gameMode == 2)
                Game.instance.showScreen(8);
            else
                Game.instance.showScreen(7);
        }
    }

    private void handleErrorKey(int key)
    {
        if (key == noKey)
            Game.instance.showScreen(3);
    }

    private void handleDeclineKey(int key)
    {
        if (key == noKey) {
            state = menuState;
            // state is reset to the menu before leaving, so this screen starts at the menu if it
            // is shown again.
            Game.instance.showScreen(3);
        }
    }

    private void handleConfirmKey(int key)
    {
        if ((key == yesKey) && (Game.instance.manager.canUseCode())) {
            state = sendingState;
            new Thread() {
                public void run() {
                    sendSms();
                }
            }.start();
            labels = null;
        }
        if (key == noKey) {
            labels = null;
            if (Game.instance.gameMode == 2)
                Game.instance.showScreen(8);
            else
                Game.instance.showScreen(7);
        }
    }

    private void handleSmsFailedKey(int key)
    {
        // Goes back to the menu state rather than leaving the screen, and clears labels so that
        // the menu text is rebuilt.
        if (key == noKey) {
            state = menuState;
            labels = null;
        }
    }

    public void onKeyPressed(int key)
    {
        // A key pressed in sendingState matches no case and does nothing.
        switch (state)
        {
        case declineState:
            handleDeclineKey(key);
            break;
        case menuState:
            handleMenuKey(key);
            break;
        case errorState:
            handleErrorKey(key);
            break;
        case confirmState:
            handleConfirmKey(key);
            break;
        case smsFailedState:
            handleSmsFailedKey(key);
        }
    }

    public void update()
    {
    }

    public void draw(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        // setColor(255) is pure blue (0x0000FF). Each rectangle is inset 1 px further, which gives
        // a 4 px frame.
        g.setColor(255);

        for (int i = 0; i < 4; i++) {
            g.drawRect(i, i, width - 2 * i, height - 2 * i);
        }

        // The font is set here so that line placement matches the lineHeight measured in the
        // constructor.
        g.setFont(font);

        switch (state)
        {
        case declineState:
            drawDecline(g);
            break;
        case menuState:
            drawCheatList(g);
            break;
        case sendingState:
            drawSending(g);
            break;
        case errorState:
            drawError(g);
            break;
        case confirmState:
            drawFreeCheatList(g);
            break;
        case smsFailedState:
            drawSmsFailed(g);
        }
    }

    public void onHide()
    {
    }
}
