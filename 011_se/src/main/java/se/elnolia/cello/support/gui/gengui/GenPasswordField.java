/*
 * Swaps the plain text field that GenStringField builds for a JPasswordField of the same length,
 * with the same focus and key listeners.
 */
package se.elnolia.cello.support.gui.gengui;

import javax.swing.JPasswordField;

/**
 * An entry field whose text is not shown.
 */
public class GenPasswordField extends GenStringField {
  public GenPasswordField(String tag, Integer length) {
    super(tag, length);
    remove(textField);
    textField = new JPasswordField(length.intValue());
    textField.addFocusListener(this);
    textField.addKeyListener(this);
    add(textField);
  }
}
