package util;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public class TextLayout
{
  /**
   * Splits text into lines no wider than width. A line ends at each "\n"; a wider line breaks
   * after the last separator that fits, which is dropped, or else after the last character that
   * fits.
   */
  public static Vector wrap(String text, Font font, int width, String separator)
  {
    Vector lines = new Vector();
    int start = 0;

    while (start < text.length()) {
      int end = text.indexOf('\n', start);
      if (end < 0) end = text.length();

      int fit = start + 1;
      while (fit < end && font.substringWidth(text, start, fit + 1 - start) <= width) fit++;

      if (fit >= end) {
        lines.addElement(text.substring(start, end));
        start = end + 1;
      } else {
        int sep = text.lastIndexOf(separator, fit);
        if (sep > start) {
          lines.addElement(text.substring(start, sep));
          start = sep + separator.length();
        } else {
          lines.addElement(text.substring(start, fit));
          start = fit;
        }
      }
    }
    return lines;
  }
}
