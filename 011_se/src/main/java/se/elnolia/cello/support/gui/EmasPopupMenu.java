package se.elnolia.cello.support.gui;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * A popup menu that repaints the area of its invoker it covered once it is closed.
 */
public class EmasPopupMenu extends JPopupMenu {

  /**
   * Creates an EmasPopupMenu.
   */
  public EmasPopupMenu() {
    super();
  }

  /**
   * This method overrides the general setVisible method so that the invoker is
   * repainted after the popupmenu is closed.
   */
  public void setVisible(boolean flag) {
    if (flag == true) {
      // Showing needs no extra work; only closing triggers the repaint.
      super.setVisible(flag);
    }
    else {
      // The location must be read before the popup menu is closed.
      Point p = getLocationOnScreen();
      // The invoker must be a JComponent, otherwise this throws ClassCastException.
      JComponent invoker = (JComponent) getInvoker();
      // Translate point to the component's coordinates
      SwingUtilities.convertPointFromScreen(p, invoker);
      super.setVisible(flag);
      // only want to draw the part of the component covered
      // by the popup menu
      invoker.paintImmediately(p.x, p.y, getWidth(), getHeight());
    }
  }
}
