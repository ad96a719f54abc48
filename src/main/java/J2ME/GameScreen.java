package J2ME;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game, driven by GameCanvasView: update and draw each frame, keys as they come
 * (a release as 1000), onHide when the canvas is hidden.
 */
public interface GameScreen
{
  void update();

  void draw(Graphics g);

  void onKeyPressed(int keyCode);

  void onHide();
}
