package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Locale;

/**
 * Told when the language of the application changes.
 */
public interface LocaleChangeListener {
  void updateLocale(Locale locale);
}
