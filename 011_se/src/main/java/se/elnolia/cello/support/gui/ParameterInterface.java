package se.elnolia.cello.support.gui;

/**
 * Gives the parameters of a task menu entry (its parameterClass, built with the main window's
 * controller).
 */
public interface ParameterInterface {
  Object[] getParameters();
}
