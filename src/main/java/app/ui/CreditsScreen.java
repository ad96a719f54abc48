/*
 * Shows a block of credit text that scrolls inside a panel; the panel slides up from below the
 * screen and slides back out before switching to screen 3. The constructor wraps the text once
 * into creditLines. Each tick, update moves scrollY according to scrollDir, and onKeyPressed sets
 * scrollDir or the closing flag. draw paints the screen and also advances the slide animation.
 * slideOffset runs from 0 to 320 while opening and back down while closing, and the panel and text
 * positions are offset by it.
 */
package app.ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import J2ME.GameScreen;
import util.TextLayout;

public class CreditsScreen
        implements GameScreen
{
    Image bgImage;
    String creditsText;
    Vector creditLines;
    /**
     * Vertical offset of the first line within the text window; when the panel is fully open, 0
     * puts that line at the window top and the constructor starts it at 50.
     */
    int scrollY;
    /**
     * 0 scrolls up 1 pixel per update, 1 scrolls up 3, and 2 (or any other value) scrolls down 3.
     */
    int scrollDir;
    int slideOffset;
    boolean closing;

    
    public void onKeyReleased(int keyType, int keyCode)
    {}

    
    public void onPointerDragged(int x, int y)
    {}


    public CreditsScreen()
    {
        scrollY = 50;
        creditsText = "Bluefield Games\u4e2d\u56fd\u5730\u533a\u72ec\u5bb6\u53d1\u884c\nBluefield Games\u662fHarbor Telecom\u65d7\u4e0b\u77e5\u540d\u624b\u673a\u6e38\u620f\u53d1\u884c\u5546\n\u5f00\u53d1\u5546\uff1aPinecone Studio\n\u66f4\u591a\u7cbe\u5f69\u6e38\u620f\u5c3d\u5728games.example\n\u5ba2\u670d\u7535\u8bdd\uff1a4000000000\n\u90ae\u7bb1\uff1aservice@pinecone.example"
                        + " (Bluefield Games exclusive distribution in China is Harbor Telecom "
                        + "\n Bluefield Games' well-known publisher of mobile games \n Developer: Pinecone Studio "
                        + "\n Pinecone Studio games more exciting to do in games.example \n Customer Service Tel: 4000000000 "
                        + "\n Email: service@pinecone.example)" + "  Tlumaczone przez PolyglotFan dla forum-one.example i forum-two.example - najlepsze fora o grach java w Polsce";
        creditLines = TextLayout.wrap(creditsText, GameConfig.font, 170, "\n");
    }


    public void update()
    {
        if ((scrollDir == 0) || (scrollDir == 1)) {
            scrollY -= scrollDir * 2 + 1;

            // The test reduces to scrollY + lines*(fontHeight+2) < 0, meaning the last line has
            // passed above the window, so the text restarts 100 pixels down.
            if (scrollY + 21 + creditLines.size() * (GameConfig.fontHeight + 2) < 21) {
                scrollY = 100;
            }
        } else {
            scrollY += 3;

            if (scrollY > 100) {
                // Scrolling down past 100 puts the text just above the window; for example, 10
                // lines at fontHeight 12 give -140.
                scrollY = -creditLines.size() * (GameConfig.fontHeight + 2);
            }
        }
    }


    public void onKeyPressed(int keyCode)
    {
        switch (keyCode) {
            case -7:
                closing = true;
                break;
            case KEY_DOWN:
            case Canvas.KEY_NUM8:
                scrollDir = 1;
                break;
            case -1:
            case KEY_UP:
                scrollDir = 2;
                break;
            case 1000:
                scrollDir = 0;
                break;
        }
    }

    private static final int KEY_UP = '2';
    private static final int KEY_DOWN = -2;


    public void onShow()
    {}


    public void onHide()
    {}


    public void draw(Graphics g)
    {
        Game.instance.manager.drawBackground(g, 0, false, false, 0);
        // The panel top is 507 - slideOffset, so it only reaches this clip's top at y 187 when
        // slideOffset hits 320.
        g.setClip(0, 187, 240, 101);
        Game.instance.manager.drawPanel(g, 28, 507 - slideOffset, 101, 320);
        g.setClip(0, -128 + slideOffset, 240, 91);
        g.setColor(0xffffff);

        if (!closing) {
            for (int i = 0; i < creditLines.size(); i++) {
                // At slideOffset 320 this is scrollY + 192 + i*(fontHeight+2), which lines up with
                // the text clip's top of -128 + 320 = 192.
                g.drawString((String) creditLines.elementAt(i), 35, scrollY + 320 - 128 + 320 - slideOffset + i * (GameConfig.fontHeight + 2), 20);
            }
        }

        g.setClip(0, 0, 240, 320);
        Game.instance.manager.drawFooter(g, -1, 1, 44 * slideOffset / 320);

        // Each draw moves the slide 30 pixels. Opening takes 11 frames (0, 30 ... 300, then 330
        // clamped to 320). Closing counts back down and switches screen once the offset is 0 or
        // less.
        if (closing) {
            slideOffset -= 30;

            if (slideOffset <= 0) {
                Game.instance.showScreen(3);
            }
        } else {
            slideOffset += 30;

            if (slideOffset >= 320) {
                slideOffset = 320;
            }
        }
    }
}
