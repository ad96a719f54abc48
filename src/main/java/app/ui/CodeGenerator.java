package app.ui;

/**
 * The SMS codes from the JAD: Sms-Code names the code, Sms-<code> holds its head, tail, number
 * and suffix, and Sms-Alt the head, tail and number of a free code's first message.
 */
public class CodeGenerator
{
  public static int getCode()
  {
    return Integer.parseInt(Game.instance.midlet.getAppProperty("Sms-Code"));
  }

  public static String[] getCodeParts(int code)
  {
    return fields("Sms-" + code, 3);
  }

  public static String getSuffix(int code)
  {
    return fields("Sms-" + code, 4)[3];
  }

  public static String[] getAltCodeParts()
  {
    return fields("Sms-Alt", 3);
  }

  /** The first count comma-separated fields of a JAD attribute. */
  static String[] fields(String attribute, int count)
  {
    String value = Game.instance.midlet.getAppProperty(attribute);
    String[] parts = new String[count];
    int start = 0;
    for (int i = 0; i < count; i++) {
      int end = value.indexOf(',', start);
      if (end < 0) end = value.length();
      parts[i] = value.substring(start, end);
      start = end + 1;
    }
    return parts;
  }
}
