package se.elnolia.cello.support.gui;

import javax.swing.Action;

/**
 * The controller of a view whose elements are registered in the LDNIndexService.
 */
public interface MappedController {
  /**
   * @return an action that shows viewElement, registered under key
   */
  Action getHyperlinkAction(String key, Object viewElement);
}
