package app.ui;

/**
 * Runs the campaign's scripts from an entry point. Once stopped it stays stopped; the canvas makes
 * a new engine after a pause.
 */
public class ScriptEngine
{
  public int entryPoint;
  public boolean running;
  int position;

  public static ScriptEngine create()
  {
    return new ScriptEngine();
  }

  public void start(int entryPoint)
  {
    position = entryPoint;
    running = true;
  }

  public void stop()
  {
    running = false;
  }
}
