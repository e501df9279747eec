/*
 * Keeps the default view's menus in their fixed order and rebuilds the bar from that order
 * whenever menus are hidden or shown, so a menu shown again returns to its old place and not to
 * the end.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The menu bar of an application's window: the default menus around the view's own menus.
 */
class ApplicationMenuBar extends JMenuBar {
  private Vector hiddenMenus = new Vector();

  private JMenu[] menus;

  ApplicationMenuBar(ApplicationDefaultView defaultView) {
    menus = defaultView.getMenus();
    buildMenuBar();
  }

  void setMenusVisible(JMenu[] someMenus, boolean visible) {
    for (int i = 0; i < someMenus.length; i++) {
      if (visible) {
        hiddenMenus.remove(someMenus[i]);
      } else if (!hiddenMenus.contains(someMenus[i])) {
        hiddenMenus.add(someMenus[i]);
      }
    }
    buildMenuBar();
  }

  /**
   * Starts from an empty bar and adds each non-null menu that is not in hiddenMenus.
   */
  private void buildMenuBar() {
    removeAll();
    for (int i = 0; i < menus.length; i++) {
      if (menus[i] != null && !hiddenMenus.contains(menus[i])) {
        add(menus[i]);
      }
    }
  }

  void dispose() {
    removeAll();
    menus = new JMenu[0];
  }
}
