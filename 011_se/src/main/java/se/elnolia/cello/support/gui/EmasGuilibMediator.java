package se.elnolia.cello.support.gui;

import java.util.Vector;

/**
 * Lazily created single instance that keeps main window controllers in registration order.
 */
public class EmasGuilibMediator {

  private static EmasGuilibMediator theOneAndOnly = null;

  private static final String CLASS = "se.elnolia.cello.emas.dynamicmenu.EmasGuilibMediator - ";

  private Vector mainWindowReferences;

  /**
   * Constructs the single instance of the mediator.
   */
  private EmasGuilibMediator() {
    theOneAndOnly = this;
    mainWindowReferences = new Vector();
  }

  /**
   * Gets the single mediator instance, creating it on first use.
   * 
   * @return the mediator
   */
  public static EmasGuilibMediator getReference() {
    if (theOneAndOnly == null) {
      theOneAndOnly = new EmasGuilibMediator();
    }
    return theOneAndOnly;
  }

  /**
   * Adds a reference to a main window controller.
   * 
   * @param newMainWindow
   *          the reference
   */
  public void addMainWindowReference(MainWindowController newMainWindow) {
    mainWindowReferences.add(newMainWindow);
  }

  /**
   * Gets the first registered main window.
   * 
   * @return the reference.
   */
  public MainWindowController getMainWindowReference() {
    // Throws ArrayIndexOutOfBoundsException when no main window is registered.
    return (MainWindowController) mainWindowReferences.elementAt(0);
  }

  /**
   * Removes the first added reference.
   */
  public void removeMainWindowReference() {
    // Removes the oldest registration; with none registered, this throws
    // ArrayIndexOutOfBoundsException.
    mainWindowReferences.removeElementAt(0);
  }

}
