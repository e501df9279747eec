package se.elnolia.cello.support.gui.gengui.ui.date;

import java.util.Date;
import java.util.Locale;

import javax.swing.JTextField;

/**
 * A text field for a date, shown and read in the date format of a locale.
 */
public class DateField extends JTextField {
  private DateParser parser;

  private int dateStyle;

  private Date date;

  public DateField(Locale locale, int dateStyle) {
    this.dateStyle = dateStyle;
    parser = new DateParser(locale, dateStyle);
  }

  public DateParser getParser() {
    return parser;
  }

  public void setLocale(Locale locale) {
    super.setLocale(locale);
    parser = new DateParser(locale, dateStyle);
    copyDate();
  }

  public void setDate(Date date) {
    this.date = date;
  }

  /**
   * Shows the date that was set, in the format of the locale.
   */
  public void copyDate() {
    setText(date == null ? "" : parser.dateFormat.format(date));
  }
}
