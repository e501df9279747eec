package se.elnolia.cello.support.gui.guilib.table;

/**
 * Told when a cell of a SmartTableModel does not accept a value.
 */
public interface FaultyInputListener {
  void faultyInput(FaultyInputEvent event);
}
