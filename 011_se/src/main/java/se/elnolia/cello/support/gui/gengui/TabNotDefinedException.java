package se.elnolia.cello.support.gui.gengui;

/**
 * A GenTabbedPane has no tab of the given tag.
 */
public class TabNotDefinedException extends Exception {
  public TabNotDefinedException(String tag) {
    super(tag);
  }
}
