package se.elnolia.cello.support.gui.guilib.table;

/**
 * A value that a cell of a SmartTableModel did not accept.
 */
public class FaultyInputEvent {
  private final Object value;

  private final int row;

  private final int column;

  public FaultyInputEvent(Object value, int row, int column) {
    this.value = value;
    this.row = row;
    this.column = column;
  }

  public Object getValue() {
    return value;
  }

  public int getRow() {
    return row;
  }

  public int getColumn() {
    return column;
  }



}
