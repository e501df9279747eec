package se.elnolia.cello.support.gui.gengui.ui.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Base of the date and time parsers: the format of the locale, its pattern, and helpers on
 * pattern and input texts.
 */
abstract class Parser {
  protected SimpleDateFormat dateFormat;

  private String defaultPattern;

  private String pattern;

  Parser(Locale locale, int style) {
  }

  void setDefaultPatternString(String defaultPattern) {
    this.defaultPattern = defaultPattern;
  }

  String getDefaultPattern() {
    return defaultPattern;
  }

  /**
   * Sets a pattern of the user's; input is then parsed by this pattern alone.
   */
  public void setPattern(String pattern) {
    this.pattern = pattern;
    dateFormat.applyPattern(pattern);
  }

  String getPattern() {
    return pattern != null ? pattern : defaultPattern;
  }

  boolean isDefinedPattern() {
    return pattern != null;
  }

  /**
   * @return how many times c stands in text
   */
  static int containsCharAmount(String text, char c) {
    int count = 0;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == c) {
        count++;
      }
    }
    return count;
  }

  /**
   * Keeps the pattern letters, and turns each run of other characters into one '-'.
   */
  static String stripDatePattern(String pattern) {
    StringBuffer stripped = new StringBuffer();
    boolean separator = false;
    for (int i = 0; i < pattern.length(); i++) {
      char c = pattern.charAt(i);
      if (Character.isLetter(c)) {
        if (separator && stripped.length() > 0) {
          stripped.append('-');
        }
        separator = false;
        stripped.append(c);
      } else {
        separator = true;
      }
    }
    return stripped.toString();
  }

  /**
   * @return the index of the first letter in text, or -1
   */
  static int locationOfLetter(String text) {
    for (int i = 0; i < text.length(); i++) {
      if (Character.isLetter(text.charAt(i))) {
        return i;
      }
    }
    return -1;
  }
}
