package se.elnolia.cello.support.gui.gengui;

import javax.swing.JComponent;

/**
 * Checks the text of a GenStringField when the field loses focus; accepts any text unless a
 * subclass checks it.
 */
public class InputVerifier extends javax.swing.InputVerifier {
  public boolean verify(JComponent input) {
    return true;
  }
}
