/*
 * Callbacks for five kinds of view element change, each given a ViewElementEvent; an implementer
 * must supply all five, as none has a body.
 */
package se.elnolia.cello.support.gui;

import java.util.EventListener;

/**
 * Told of the changes of view elements.
 */
public interface ViewElementListener extends EventListener {
  void viewElementInserted(ViewElementEvent event);

  void viewElementDeleted(ViewElementEvent event);

  void viewElementUpdated(ViewElementEvent event);

  void viewElementStructureChanged(ViewElementEvent event);

  void viewElementChildrenLoaded(ViewElementEvent event);
}
