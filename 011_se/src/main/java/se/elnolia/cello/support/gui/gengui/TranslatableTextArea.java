package se.elnolia.cello.support.gui.gengui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

/**
 * A text area whose text, when the language bundle has it as a key, is shown translated.
 */
public class TranslatableTextArea extends JTextArea {
  private ResourceBundle bundle;

  private String translatableText = "";

  private String shown = "";

  public TranslatableTextArea(int rows, int columns) {
    super(rows, columns);
  }

  /**
   * Translates the text again, unless text was added to it since it was set.
   */
  public void setBundle(ResourceBundle bundle) {
    boolean unchanged = getText().equals(shown);
    this.bundle = bundle;
    if (unchanged) {
      setTranslatableText(translatableText);
    }
  }

  public void setTranslatableText(String text) {
    translatableText = text == null ? "" : text;
    shown = translatableText;
    if (bundle != null && shown.length() > 0) {
      try {
        shown = bundle.getString(translatableText);
      } catch (MissingResourceException e) {
        shown = translatableText;
      }
    }
    setText(shown);
  }
}
