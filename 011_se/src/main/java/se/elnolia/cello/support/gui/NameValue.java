package se.elnolia.cello.support.gui;

/**
 * A named value shown by the views.
 */
public interface NameValue {
}
