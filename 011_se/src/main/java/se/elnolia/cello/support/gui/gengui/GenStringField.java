/*
 * Keeps the text in stringValue as well as in the text field. setValue writes both, paints the
 * text black and clears the faulty flag; getValue first copies the field's current text into
 * stringValue, so text the user typed is what it returns.
 */
package se.elnolia.cello.support.gui.gengui;

import java.awt.Color;

/**
 * An entry field for any text.
 */
public class GenStringField extends EntryField {
  private String stringValue = "";

  public GenStringField(String translations, String tag, Integer length) {
    super(translations, tag, length);
  }

  public GenStringField(String tag, Integer length) {
    super(tag, length);
  }

  public void setValue(String value) {
    textField.setForeground(Color.black);
    textField.setText(value);
    stringValue = value;
    faultyValueEntered = false;
  }

  public String getValue() {
    fillInValue(textField.getText());
    return stringValue;
  }

  /**
   * The verifier checks the text field.
   */
  public void setInputVerifier(javax.swing.InputVerifier verifier) {
    textField.setInputVerifier(verifier);
  }

  boolean isValidSyntax() {
    return true;
  }

  /**
   * Returns whether the text changed: a value of abc after abc gives false. The value must not be
   * null.
   */
  boolean fillInValue(String value) {
    if (value.equals(stringValue)) {
      return false;
    }
    stringValue = value;
    return true;
  }

  String getTag() {
    return null;
  }
}
