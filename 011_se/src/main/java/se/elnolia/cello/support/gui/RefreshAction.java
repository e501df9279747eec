package se.elnolia.cello.support.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Reads a view element and its children from the node again.
 */
public class RefreshAction extends AbstractAction {
  private final AbstractViewElement element;

  public RefreshAction(String action, AbstractViewElement element) {
    this.element = element;
    putValue(Action.NAME, action);
  }

  public void actionPerformed(ActionEvent evt) {
    if (element != null) {
      element.refresh();
    }
  }
}
