package se.elnolia.cello.support.gui.gengui;

/**
 * Common sizes of GenGui components.
 */
public class GuiConstants {
  public static final int HEIGHT_BUTTON = 25;

  public static final Integer LENGTH_TEXTFIELD = new Integer(20);
}
