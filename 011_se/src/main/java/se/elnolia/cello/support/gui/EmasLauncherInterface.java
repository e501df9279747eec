package se.elnolia.cello.support.gui;

/**
 * The main window, as the launcher of the applications of its task menu.
 */
public interface EmasLauncherInterface {
}
