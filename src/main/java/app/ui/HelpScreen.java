/*
 * Pages through ten illustrated help tips. Each tip is wrapped text scrolling in a window under an
 * image, inside a panel that slides in from below and slides out before returning to a screen
 * chosen by the game mode. onKeyPressed changes tipIndex, the scroll direction or the closing
 * flag. Clearing wrappedLines makes the next draw re-wrap the current tip, and update scrolls only
 * once wrapped lines exist. draw paints the page counter, tile row, tip image and bobbing arrows,
 * then advances the arrow phase and the slide offset, so both animations run at the draw rate.
 * helpImages entries 0 to 9 pair with tipTexts by index, and entries 10 and 11 are the arrows.
 */
package app.ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import J2ME.GameScreen;
import util.TextLayout;

/// Ekran Pomocy Gry
/// Wyświetla instrukcje gry i wskazówki
public class HelpScreen implements GameScreen
{
    /// Definicje stałych klawiszy kierunkowych
    private static final int KEY_RIGHT = '6'; ///< Klawisz prawy
    private static final int KEY_LEFT = '4';  ///< Klawisz lewy
    /**
     * Down is a raw key code rather than a digit; the digit 8 is matched separately as KEY_NUM8 in
     * onKeyPressed.
     */
    private static final int KEY_DOWN = -2;   ///< Klawisz dolny
    /**
     * '2' is the character code of the digit key, the same value as Canvas.KEY_NUM2.
     */
    private static final int KEY_UP = '2';    ///< Klawisz górny

    int tickCount;
    boolean active;
    boolean loaded;

    /// Obiekty graficzne
    Image[] helpImages; ///< Obrazy elementów interfejsu

    /// Teksty pomocy
    String[] tipTexts = new String[]
            {
                "Za pomoc\u0105 klawiszy 2,4,6,8- poruszanie sie. 5 i lewy klawisz funkcyjny - potwierdz, 7 klawiszy, aby otworzy\u0107 list\u0119 mail, prawy soft key klawisza menu skr\u00f3t\u00f3w.",
                "In the calendar from the house there, props box, notebook. Holiday calendar can view the weather, props box can access articles, notebooks can be stored in the progress, view the honor and sleep functions.",
                "Into a large vegetable garden, the first into the store to buy seed. Different kinds of seeds planted in the ground different. The purchase of various vegetable props to meet the needs of Chinese cuisine. By using the 2,4,6,8 keys on the left and right under the corresponding operation, use the 5 key to the use of props, use the 0 key to abandon the use of props.",
                "The physical game is very important value, feed the animals, pick up products, use of machinery will consume a certain physical value. When the physical value is zero, it can not carry out these actions. Added only by sleep and the use of physical props to restore. Props to Dao Judian can buy.",
                "In feeding animals, feeding the animals before the first purchase of buildings such as sheds, pen, etc., before you can buy animals. Purchase of animals, require regular feeding to the animal feed. Animals from time to time to produce goods. Animals will have a degree of hunger. When there is no feed, the animals would be reduced degree of hunger. When the hunger becomes zero, the animal will die.",
                "The game pick up the processed products and animal products can get the market traders to sell on to find the blue.",
                "In addition to the game story in the main line tasks, they could also receive a number of NPC office tasks, these tasks will be rewarded. Do the best early game.",
                "Springtime in the game divided into three season period, the autumn period and winter period. The arrival of spring on the normal season, without any changes. The autumn season, 50% of all values will be delayed. Winter season, the transformation function can not be carried out equipment.",
                "Game dates and festivals through the home in the calendar to check availability. In different festivals in the special event trigger.",
                "Game animal health products can be processed into advanced materials processing machinery to gain more money. Processing machinery can work the room looking for Belize from Belize to buy. Each processing machinery in use in each reduced by a certain durability, so they need some time looking at the use of repair Polly, also can be processing machinery upgrades."
            };
    /**
     * Stays within 0 to tipTexts.length - 1 because stepping past either end wraps around; it also
     * selects the image in helpImages.
     */
    int tipIndex;  ///< Indeks aktualnego tekstu pomocy
    /**
     * Null means the current tip has not been wrapped yet; draw rebuilds it and resets scrollY to
     * 50.
     */
    Vector wrappedLines; ///< Przetworzony tekst pomocy
    int scrollY;       ///< Pozycja Y przewijanego tekstu
    /**
     * 0 scrolls up 1 pixel per update, 1 scrolls up 3, and 2 scrolls down 3; changing the tip does
     * not reset it.
     */
    int scrollDir; ///< Kierunek przewijania
    /**
     * Runs from 0 to 320 in steps of 30; each panel element is drawn at a fixed y minus this
     * value.
     */
    int slideOffset; ///< Animacja wsunięcia/wysunięcia
    boolean closing; ///< Flaga zamykania ekranu

    /// Parametry animacji strzałek
    int[] arrowBobOffsets = {0, 0, 1, 1, 2, 2, 1, 1};
    int arrowPhase;


    public HelpScreen()
    {
        loadHelpImages();
    }


    public void onKeyReleased(int x, int y)
    {
    }


    public void onPointerDragged(int x, int y)
    {
    }


    public void onKeyPressed(int keyCode)
    {
        switch (keyCode) {
            case -7:
                closing = true;
                break;
            case KEY_RIGHT:
            // Code -4 and digit 6 both move to the next tip; after the last of the ten, it wraps
            // to the first.
            case -4:
                if (tipIndex < tipTexts.length - 1)
                    tipIndex++;
                else
                    tipIndex = 0;

                // Clearing the lines makes draw re-wrap the new tip and restart at scrollY 50.
                // Until then update does nothing.
                wrappedLines = null;
                break;
            case KEY_LEFT:
            // Code -3 and digit 4 move to the previous tip, wrapping from the first to the last.
            case -3:
                if (tipIndex > 0)
                    tipIndex--;
                else
                    tipIndex = tipTexts.length - 1;

                wrappedLines = null;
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


    public void update()
    {
        if (wrappedLines != null) {
            if ((scrollDir == 0) || (scrollDir == 1)) {
                scrollY -= scrollDir * 2 + 1;

                // The margin here is 45, so the reset fires when scrollY + lines*(fontHeight+2) <
                // -24; for example, 8 lines at height 12 reset once scrollY drops below -136.
                if (scrollY + 45 + wrappedLines.size() * (GameConfig.fontHeight + 2) < 21) {
                    scrollY = 100;
                }
            } else {
                scrollY += 3;

                if (scrollY > 100) {
                    // Scrolling down past 100 restarts with the text placed just above the window.
                    scrollY = -wrappedLines.size() * (GameConfig.fontHeight + 2);
                }
            }
        }
    }


    public void draw(Graphics g)
    {
        // Wrapping happens here rather than in onKeyPressed, so a tip change costs one wrap, done
        // on the next frame.
        if (wrappedLines == null) {
            scrollY = 50;
            wrappedLines = TextLayout.wrap(tipTexts[tipIndex], GameConfig.font, 170, "\n");
        }

        Game.instance.manager.drawBackground(g, 0, false, false, 0);

        g.setClip(0, 187, 240, 101);
        Game.instance.manager.drawPanel(g, 26, 507 - slideOffset, 101, 320);
        // Page counter: the current number is drawn right-aligned at x 190, image 10 of
        // numberImages sits at 190, and the total follows from x 197.
        Game.instance.manager.drawNumberRightAligned(g, 190, 523 - slideOffset, tipIndex + 1, 1);
        g.drawImage(Game.instance.manager.numberImages[10], 190, 523 - slideOffset, 20);
        Game.instance.manager.drawNumber(g, 197, 523 - slideOffset, tipTexts.length, 1);

        // 18 tiles of panelImages[5], placed 10 pixels apart from x 30 to x 200, form a row below
        // the counter.
        for (int i = 0; i < 18; i++) {
            g.drawImage(Game.instance.manager.panelImages[5], 30 + 10 * i, 510 - slideOffset + 20, 20);
        }

        // Anchor 17 is TOP|HCENTER, which centres the tip image on x 120; the arrows use 3,
        // HCENTER|VCENTER, around x 75 and 165.
        g.drawImage(helpImages[tipIndex], 120, 514 - slideOffset, 17);
        g.drawImage(helpImages[10], 75 - arrowBobOffsets[arrowPhase], 521 - slideOffset, 3);
        g.drawImage(helpImages[11], 165 + arrowBobOffsets[arrowPhase], 521 - slideOffset, 3);

        // Fixed text window from y 215 to 283. At slideOffset 320 a line's y becomes scrollY + 215
        // + i*(fontHeight+2), so scrollY 0 puts the first line at the window top.
        g.setClip(0, 215, 240, 68);
        g.setColor(0xffffff);

        if (!closing) {
            for (int i = 0; i < wrappedLines.size(); i++) {
                g.drawString((String) wrappedLines.elementAt(i), 35, scrollY + 320 - 105 + 320 - slideOffset + i * (GameConfig.fontHeight + 2), 20);
            }
        }

        // The arrow phase advances one step per draw and returns to 0 after index 7.
        arrowPhase++;

        if (arrowPhase > arrowBobOffsets.length - 1) {
            arrowPhase = 0;
        }

        g.setClip(0, 0, 240, 320);
        Game.instance.manager.drawFooter(g, -1, 1, 44 * slideOffset / 320);

        // Opening takes 11 frames (0, 30 ... 300, then 330 clamped to 320). Closing counts back
        // down by 30 and switches screen once the offset reaches 0 or less.
        if (closing) {
            slideOffset -= 30;

            if (slideOffset <= 0) {
                // powrót do ekranu, z którego otwarto pomoc
                if (Game.instance.gameMode == 1) {
                    Game.instance.manager.cache = null;
                    Game.instance.showScreen(7);
                } else if (Game.instance.gameMode == 2) {
                    Game.instance.manager.cache = null;
                    Game.instance.showScreen(8);
                } else {
                    Game.instance.showScreen(3);
                }
            }
        } else {
            slideOffset += 30;

            if (slideOffset >= 320) {
                slideOffset = 320;
            }
        }
    }


    public void onShow()
    {}


    public void onHide()
    {}


    /**
     * Files numbered 1 to 10 under /help fill slots 0 to 9, and the two arrow images fill slots 10
     * and 11. Any exception stops loading silently and leaves the remaining slots null.
     */
    public void loadHelpImages()
    {
        try {
            helpImages = new Image[12];

            for (int i = 0; i < 10; i++) {
                helpImages[i] = Image.createImage("/help/bangzhu" + (i + 1) + ".png");
            }

            helpImages[10] = Image.createImage("/caidi/jiantou1.png");
            helpImages[11] = Image.createImage("/caidi/jiantou2.png");
        } catch (Exception ex) {
        }
    }
}
