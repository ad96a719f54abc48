/*
 * Shows a fixed trophy room page. state 0 fades in and moves to 1, where key -7 sets state 2.
 * State 2 fades out and then shows screen 3.
 */
package app.ui;

import J2ME.GameScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TrophyRoomScreen implements GameScreen
{
  int state;
  Image trophyImage;

  public void onPointerPressed(int i, int j)
  {
  }

  public void onPointerReleased(int i, int j)
  {
  }

  public void onKeyPressed(int keyCode)
  {
    switch (keyCode)
    {
    case -7:
      state = 2;
    }
  }

  public void update()
  {
  }

  public void draw(Graphics g)
  {
    g.setColor(0xffffff);
    g.fillRect(0, 0, 240, 320);
    g.setColor(0);
    g.drawString("Pokoj trofeow", 120, 50, 17);
    // Anchor 40 is BOTTOM|RIGHT, so the label sits in the bottom-right corner of the 240x320 area.
    g.drawString("Powrot", 240, 320, 40);

    if ((state == 0) && 
      (Game.instance.manager.drawFade(g, true))) {
      state = 1;
    }

    if ((state == 2) && 
      (Game.instance.manager.drawFade(g, false)))
    {
      state = 0;
      Game.instance.showScreen(3);
    }
  }

  public void onHide()
  {
  }
}
