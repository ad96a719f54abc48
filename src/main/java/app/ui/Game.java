package app.ui;

import J2ME.GameCanvasView;
import J2ME.GameMidlet;

import javax.microedition.lcdui.Display;

/**
 * The running game: its MIDlet, the canvas and the state the screens share.
 */
public class Game
{
  public static Game instance;

  public GameMidlet midlet;
  public GameManager manager;
  public ScriptEngine engine;
  public boolean engineEnabled;
  /** Where help and the cheat screen return: 0 the menu, 1 screen 7, 2 screen 8. */
  public int gameMode;
  public int selectedMenu;
  public GameCanvasView canvas;

  public Game(GameMidlet midlet)
  {
    instance = this;
    this.midlet = midlet;
    manager = new GameManager();
    engine = ScriptEngine.create();
    canvas = new GameCanvasView();
    Display.getDisplay(midlet).setCurrent(canvas);
    new Thread(canvas).start();
    showScreen(3);
  }

  /**
   * Sets a new screen on the canvas: 3 main menu, 4 help, 5 credits, 9 trophy room, 10 cheat
   * screen; 11 ends the game. 6 (settings), 7 and 8 (the campaign) are not part of this source.
   */
  public void showScreen(int id)
  {
    switch (id)
    {
    case 3:
      canvas.setScreen(new MainMenuScreen());
      break;
    case 4:
      canvas.setScreen(new HelpScreen());
      break;
    case 5:
      canvas.setScreen(new CreditsScreen());
      break;
    case 9:
      canvas.setScreen(new TrophyRoomScreen());
      break;
    case 10:
      canvas.setScreen(new CheatScreen());
      break;
    case 11:
      midlet.destroyApp(true);
      midlet.notifyDestroyed();
    }
  }
}
