package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads the resource bundles of the framework. An empty locale (LanguageManager.EMPTY_LOCALE)
 * asks for the base bundle alone, whatever the default locale of the machine.
 */
public class GuilibResourceBundle {
  private static final ResourceBundle.Control BASE_ONLY = ResourceBundle.Control
      .getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT);

  public static ResourceBundle getBundle(String baseName, Locale locale, ClassLoader loader) {
    return ResourceBundle.getBundle(baseName, locale, loader, BASE_ONLY);
  }

  public static ResourceBundle getBundle(String baseName, ClassLoader loader) {
    return getBundle(baseName, Locale.getDefault(), loader);
  }
}
