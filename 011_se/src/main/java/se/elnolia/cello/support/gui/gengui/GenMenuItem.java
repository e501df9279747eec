package se.elnolia.cello.support.gui.gengui;

import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.swing.JMenuItem;

import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;
import se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener;

/**
 * A menu item whose text is the translation of its tag, which is also its name; its action
 * command is the link it starts.
 */
public class GenMenuItem extends JMenuItem implements LocaleChangeListener {
  private String myBundle;

  public GenMenuItem(String translations, String tag, ActionListener listener, String link) {
    super(tag);
    myBundle = translations;
    setName(tag);
    setActionCommand(link);
    if (listener != null) {
      addActionListener(listener);
    }
    putClientProperty("LANGUAGE_CONTROLLED", "NT");
  }

  public void updateLocale(Locale locale) {
    setText(translate(myBundle, getName(), locale));
  }

  /**
   * @return the translation of tag in the bundle, or tag itself
   */
  static String translate(String bundle, String tag, Locale locale) {
    try {
      return GuilibResourceBundle.getBundle(bundle, locale, GenMenuItem.class.getClassLoader()).getString(tag);
    } catch (MissingResourceException mre) {
      return tag;
    }
  }
}
