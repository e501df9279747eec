package se.elnolia.cello.support.gui.gengui;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * The mark shown after a field that must be filled in.
 */
public class MandatoryLabel extends JLabel {
  public MandatoryLabel() {
    super("*");
    setForeground(Color.red);
    putClientProperty("LANGUAGE_CONTROLLED", "NT");
  }
}
