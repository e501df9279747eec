package se.elnolia.cello.support.gui.gengui;

import java.util.Locale;

import javax.swing.JMenu;

import se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener;

/**
 * A menu whose text is the translation of its tag, which is also its name.
 */
public class GenMenu extends JMenu implements LocaleChangeListener {
  private String myBundle;

  public GenMenu() {
  }

  public GenMenu(String translations, String tag) {
    super(tag);
    myBundle = translations;
    setName(tag);
    putClientProperty("LANGUAGE_CONTROLLED", "NT");
  }

  public void updateLocale(Locale locale) {
    if (myBundle != null) {
      setText(GenMenuItem.translate(myBundle, getName(), locale));
    }
  }
}
