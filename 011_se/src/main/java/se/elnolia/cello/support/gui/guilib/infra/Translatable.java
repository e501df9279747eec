package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A component that translates its own texts with the language bundle of its presenter.
 */
public interface Translatable {
  void translate(ResourceBundle bundle, Locale locale);
}
