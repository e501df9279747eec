package se.elnolia.cello.support.gui.gengui;

import java.util.Locale;
import java.util.MissingResourceException;

import javax.swing.JLabel;

import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;
import se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener;

/**
 * A label whose text is the translation of a tag. Without a bundle of its own, the tag is the
 * text and the language manager of the view translates it.
 */
public class GenLabel extends JLabel implements LocaleChangeListener {
  private String myBundle;

  private String myTag;

  public GenLabel(String translations, String tag) {
    super(tag);
    myBundle = translations;
    myTag = tag;
    putClientProperty("LANGUAGE_CONTROLLED", "NT");
  }

  public GenLabel(String tag) {
    super(tag);
  }

  public void updateLocale(Locale locale) {
    if (myBundle != null && myTag.length() > 0) {
      try {
        setText(GuilibResourceBundle.getBundle(myBundle, locale, getClass().getClassLoader()).getString(myTag));
      } catch (MissingResourceException mre) {
        setText(myTag);
      }
    }
  }
}
