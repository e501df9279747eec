package se.elnolia.cello.support.gui.guilib.infra;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The main view of an application. Its menus, menu items and tool bar components join the
 * default menus and tool bar of the application's window; null adds none.
 */
public abstract class AbstractApplicationView extends AbstractView {
  protected JMenu[] getMenus() {
    return null;
  }

  protected JMenuItem[] getFileMenuItems() {
    return null;
  }

  protected JMenuItem[] getToolsMenuItems() {
    return null;
  }

  protected JMenuItem[] getWindowMenuItems() {
    return null;
  }

  protected JMenuItem[] getHelpMenuItems() {
    return null;
  }

  protected JComponent[] getToolBarComponents() {
    return null;
  }

  protected JComponent[] getEditToolBarComponents() {
    return null;
  }
}
