/*
 * Runs the animated main menu and draws it through the manager's helpers. A key sets scrollDelta
 * to +1 or -1, and draw then moves it 4 px per frame, changing menuIndex or subIndex once it
 * reaches 20 in either direction. transition steps through fade-in (0), active (1) and fade-out
 * (2). slide moves the menu in from 28 to 0 and back out to 28 before openSelected shows the
 * chosen screen. Picking the first item when a save exists opens a three-row submenu drawn from
 * six loaded images.
 */
package app.ui;

import J2ME.GameScreen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenuScreen implements GameScreen
{
  int menuIndex;
  /**
   * Row in the submenu, from 0 to 2: 0 loads the save, 1 starts a new game and 2 closes the
   * submenu.
   */
  int subIndex = 0;
  boolean inSubmenu = false;

  String[] items = { 
    "Nowa kampania", "Ustawienia gry", "Pomoc", "Tworcy", 
    "Wyjscie" };
  /**
   * 0 is fade-in, 1 is active with slide animation, and 2 is fade-out followed by openSelected.
   */
  int transition;
  int scrollDelta = 0;
  boolean exiting;
  /**
   * 28 means fully off screen and 0 means fully in place. It scales the menu offset as
   * 320*slide/28 and the footer as 44*(28-slide)/28.
   */
  int slide = 28;
  int[] frameSequence = { 
    0, 0, 1, 1, 2, 2, 3, 3, 2, 2, 1, 1 };
  /**
   * Steps from 0 to 11 and wraps in draw, in step with frameSequence's 12 entries.
   */
  int animFrame;
  int textReveal;

  Image[] images;

  public MainMenuScreen() {
    Game.instance.gameMode = 0;
  }

  public void onPointerPressed(int x, int y)
  {
  }

  public void onPointerReleased(int x, int y)
  {
  }

  public void onKeyPressed(int keyCode)
  {
    // Keys are ignored until the slide-in has finished.
    if (slide != 0) return;

    // While a message is up, only -5 or 5 closes it, and no other key reaches the menu.
    if (Game.instance.manager.messageShown) {
      if ((keyCode == -5) || (keyCode == Canvas.KEY_NUM5)) {
        Game.instance.manager.messageShown = false;
      }

      return;
    }

    switch (keyCode)
    {
    case -6:
    case -5:
    case Canvas.KEY_NUM5:
      if (menuIndex == 0) {
        if (!inSubmenu) {
          // Without a save, the first item goes straight to fade-out with newGame set.
          if (Game.instance.manager.hasSavedGame()) {
            if (images == null) {
              loadImages();
            }
            inSubmenu = true;
          } else {
            transition = 2;
            Game.instance.manager.newGame = true;
          }
        } else {
          Game.instance.selectedMenu = menuIndex;
          if (subIndex == 2) {
            inSubmenu = false;
            subIndex = 0;
          } else if (subIndex == 1) {
            transition = 2;
            Game.instance.manager.newGame = true;
          } else if (Game.instance.manager.hasSavedGame()) {
            Game.instance.manager.loadGame = true;
            transition = 2;
          }
          else {
            Game.instance.manager.messageShown = true;
            Game.instance.manager.messageId = 5;
          }
        }
      }
      else if (menuIndex > 0) {
        // Other items start the slide-out, and draw calls openSelected once slide is back at 28.
        if (slide <= 0) {
          exiting = true;
        }
      } else {
        transition = 2;
      }

      break;
    case -2:
    case Canvas.KEY_NUM8:
      // -1 moves to the next row and +1 to the previous one, once draw's animation finishes.
      scrollDelta = -1;
      break;
    case -1:
    case Canvas.KEY_NUM2:
      scrollDelta = 1;
      break;
    case -7:
      // Goes to the same screen as the last item, index 4.
      Game.instance.showScreen(11);
    }
  }

  public void openSelected()
  {
    textReveal = 0;
    switch (menuIndex)
    {
    case 1:
      Game.instance.showScreen(6);
      break;
    case 2:
      Game.instance.showScreen(4);
      break;
    case 0:
      Game.instance.showScreen(7);
      // The cache is cleared after screen 7 has been requested.
      Game.instance.manager.cache = null;
      break;
    case 3:
      Game.instance.showScreen(5);
      break;
    case 4:
      Game.instance.showScreen(11);
    }
  }

  public void update()
  {
  }

  public void draw(Graphics g)
  {
    Game.instance.manager.menuSelection = menuIndex;

    // The vertical offset goes from 320 at slide 28 down to 0 at slide 0.
    Game.instance.manager.drawMainMenu(g, scrollDelta, true, inSubmenu, 320 * slide / 28);

    if (inSubmenu)
    {
      g.setClip(0, 207, 240, 55);
      // Five rows at y=233+20i are clipped to the band from 207 to 262. The centre row uses the
      // even image and the others use the odd one. For subIndex 0 and i=-1, (−1+0+3)%3=2, so
      // images[5] is used.
      for (int i = -2; i < 3; i++) {
        if (i == 0)
          g.drawImage(images[((i + subIndex + 3) % 3 * 2)], 120, 233 + i * 20 + scrollDelta, 3);
        else
          g.drawImage(images[((i + subIndex + 3) % 3 * 2 + 1)], 120, 233 + i * 20 + scrollDelta, 3);
      }
      g.setClip(0, 0, 240, 320);
    }

    if (animFrame < frameSequence.length - 1) {
      animFrame += 1;
    } else {
      animFrame = 0;
    }

    // The value grows by 50 per frame and is capped: 0, 50, …, 300, 320.
    if (textReveal < 320) {
      textReveal += 50;
      if (textReveal > 320) textReveal = 320;

    }

    if (scrollDelta != 0) {
      if (scrollDelta > 0) {
        // Starting from +1, the value goes 5, 9, 13, 17, 21, so the index changes on the fifth
        // frame. A positive direction moves to the previous entry, and the index wraps to the last
        // one.
        scrollDelta += 4;

        if (scrollDelta >= 20) {
          scrollDelta = 0;
          if (!inSubmenu) {
            if (menuIndex > 0) menuIndex -= 1; else
              menuIndex = (items.length - 1);
          }
          else if (subIndex > 0) subIndex -= 1; else
            subIndex = 2;

        }

      }
      else
      {
        scrollDelta -= 4;

        // A negative direction moves to the next entry and wraps to 0 after the last one.
        if (scrollDelta <= -20) {
          scrollDelta = 0;
          if (!inSubmenu) {
            if (menuIndex < items.length - 1) menuIndex += 1; else
            menuIndex = 0;
          }
          else if (subIndex < 2) subIndex += 1; else {
            subIndex = 0;
          }
        }
      }
    }

    Game.instance.manager.drawMenuFrame(g);
    Game.instance.manager.drawFooter(g, 0, 1, 44 * (28 - slide) / 28);

    // The slide only moves in the active state: outward while exiting, and inward otherwise until
    // it reaches 0.
    if (transition == 1) {
      if (exiting) {
        slide += 4;
        if (slide > 28) {
          slide = 28;
          exiting = false;
          openSelected();
        }
      } else if (slide > 0) {
        slide -= 4;
      }
    }

    // Once the fade-in helper returns true, the menu becomes active.
    if ((transition == 0) && 
      (Game.instance.manager.drawFade(g, true)))
    {
      transition = 1;
    }

    if ((transition == 2) && 
      (Game.instance.manager.drawFade(g, false))) {
      transition = 0;
      // transition is back at 0, so this screen fades in again if it is shown next time.
      openSelected();
    }
  }

  public void onHide()
  {
  }

  public void loadImages() {
    try {
      images = new Image[6];

      // With menuIndex 0, erji1 to erji6 are loaded. Otherwise erji7 to erji10 are loaded, plus
      // erji5 and erji6. A load failure is swallowed, so entries can be left null.
      if (menuIndex == 0) {
        for (int i = 0; i < 6; i++)
          images[i] = Image.createImage("/menu/erji" + (i + 1) + ".png");
      }
      else
      {
        for (int i = 0; i < 4; i++) {
          images[i] = 
            Image.createImage("/menu/erji" + (i + 7) + ".png");
        }
        images[4] = Image.createImage("/menu/erji5.png");
        images[5] = Image.createImage("/menu/erji6.png"); }
    } catch (Exception e) {
    }
  }
}
