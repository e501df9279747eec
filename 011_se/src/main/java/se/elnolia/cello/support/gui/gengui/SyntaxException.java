package se.elnolia.cello.support.gui.gengui;

/**
 * A value given to a GenGui field is not one the field can show.
 */
public class SyntaxException extends Exception {
}
