package app.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Drawing shared by the screens, and the menu's and the shop's data.
 */
public class GameManager
{
  public boolean newGame;
  public boolean loadGame;
  public Image cache;
  public int menuSelection;
  public boolean messageShown;
  public int messageId;

  /** Set by the campaign's shop; indexes cheatTexts and shopValues. */
  public int shopItem;
  /** Gems of item i at i, gold of item i at 11 + i. */
  public int[] shopValues = {
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    5000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  int redeemedCodes;

  /** Digits 0 to 9, and [10] the "/" between two numbers. */
  public Image[] numberImages = loadImages("/ui/number", 11);
  /** [5] is the 10 px divider tile. */
  public Image[] panelImages = loadImages("/ui/panel", 6);
  /** Two an entry of the main menu: centred, then other. */
  Image[] menuImages = loadImages("/menu/yiji", 10);

  String[] messages = { "", "", "", "", "", "Brak zapisanej gry" };
  String[] footerLabels = { "Uzyj", "Powrot" };

  /** Steps of the fade in progress, 0 to FADE_STEPS. */
  int fadeStep;
  static final int FADE_STEPS = 8;

  /**
   * Load errors are swallowed, leaving null entries.
   */
  static Image[] loadImages(String path, int count)
  {
    Image[] images = new Image[count];
    try {
      for (int i = 0; i < count; i++) {
        images[i] = Image.createImage(path + (i + 1) + ".png");
      }
    } catch (Exception e) {
    }
    return images;
  }

  /**
   * Draws one step of a fade from black (in) or to black over the whole screen. Returns true on
   * the step that ends it, and the next call starts a new fade.
   */
  public boolean drawFade(Graphics g, boolean in)
  {
    // Black bands FADE_STEPS px apart, thinning or growing by 1 px a step.
    int covered = in ? FADE_STEPS - fadeStep : fadeStep;
    g.setColor(0);
    for (int y = 0; y < 320; y += FADE_STEPS) g.fillRect(0, y, 240, covered);

    if (fadeStep < FADE_STEPS) {
      fadeStep++;
      return false;
    }
    fadeStep = 0;
    return true;
  }

  public void drawBackground(Graphics g, int scene, boolean dim, boolean scrolled, int offset)
  {
    g.setColor(0x203040);
    g.fillRect(0, 0, 240, 320);
  }

  /**
   * The five entries, rows around menuSelection in the window (0, 207, 240, 55), moved down by
   * offset; none while the submenu is open.
   */
  public void drawMainMenu(Graphics g, int scroll, boolean background, boolean inSubmenu, int offset)
  {
    if (background) drawBackground(g, 0, false, false, 0);
    if (inSubmenu) return;

    g.setClip(0, 207 + offset, 240, 55);
    for (int i = -2; i < 3; i++) {
      g.drawImage(menuImages[(i + menuSelection + 5) % 5 * 2 + (i == 0 ? 0 : 1)], 120, 233 + i * 20 + scroll + offset, 3);
    }
    g.setClip(0, 0, 240, 320);
  }

  public void drawMenuFrame(Graphics g)
  {
    g.setColor(0xffffff);
    g.drawRect(0, 206, 239, 56);

    if (messageShown) {
      drawPanel(g, 30, 130, 40, 0);
      g.setColor(0xffffff);
      g.drawString(messages[messageId], 120, 142, 17);
    }
  }

  /** A framed box from x to 240 - x. */
  public void drawPanel(Graphics g, int x, int y, int height, int style)
  {
    g.setColor(0x102030);
    g.fillRect(x, y, 240 - 2 * x, height);
    g.setColor(0xc0a060);
    g.drawRect(x, y, 240 - 2 * x - 1, height - 1);
  }

  /** The soft key bar, height px at the bottom; labels 0 "Uzyj", 1 "Powrot", -1 none. */
  public void drawFooter(Graphics g, int left, int right, int height)
  {
    g.setColor(0x181a1c);
    g.fillRect(0, 320 - height, 240, height);
    g.setColor(0xffffff);
    if (left >= 0) g.drawString(footerLabels[left], 5, 359 - height, 36);
    if (right >= 0) g.drawString(footerLabels[right], 235, 359 - height, 40);
  }

  /** Digits of n from numberImages, starting at x. */
  public void drawNumber(Graphics g, int x, int y, int n, int style)
  {
    String digits = String.valueOf(n);
    for (int i = 0; i < digits.length(); i++) {
      Image image = numberImages[digits.charAt(i) - '0'];
      g.drawImage(image, x, y, 20);
      x += image.getWidth();
    }
  }

  /** Digits of n from numberImages, ending at x. */
  public void drawNumberRightAligned(Graphics g, int x, int y, int n, int style)
  {
    String digits = String.valueOf(n);
    for (int i = 0; i < digits.length(); i++) {
      x -= numberImages[digits.charAt(i) - '0'].getWidth();
    }
    drawNumber(g, x, y, n, style);
  }

  /** The record store "save" exists and holds a record. */
  public boolean hasSavedGame()
  {
    try {
      RecordStore store = RecordStore.openRecordStore("save", false);
      int records = store.getNumRecords();
      store.closeRecordStore();
      return records > 0;
    } catch (Exception e) {
      return false;
    }
  }

  public void redeem(int code)
  {
    redeemedCodes++;
  }

  /** True until three codes are redeemed. */
  public boolean canUseCode()
  {
    return redeemedCodes < 3;
  }
}
