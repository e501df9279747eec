package se.elnolia.cello.support.gui.gengui;

/**
 * A field was added to a GenGui after it was started.
 */
public class GenGuiAlreadyStartedException extends RuntimeException {
}
