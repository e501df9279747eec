package se.elnolia.cello.support.gui;

import java.util.Observable;

/**
 * The entries of the task menu; its observers rebuild the menu when they change.
 */
public class MenuModel extends Observable {
  private TaskMenuEntry[] menu = new TaskMenuEntry[0];

  public synchronized TaskMenuEntry[] getMenu() {
    return menu;
  }

  public void updateMenu(TaskMenuEntry[] newMenu) {
    synchronized (this) {
      menu = newMenu;
    }
    setChanged();
    notifyObservers();
  }

  public void destroy() {
    deleteObservers();
  }
}
