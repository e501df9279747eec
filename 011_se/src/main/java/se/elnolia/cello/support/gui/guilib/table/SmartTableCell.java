package se.elnolia.cello.support.gui.guilib.table;

/**
 * A cell of a SmartTableModel: it holds its value, checks a new one and tells whether the user
 * may edit it. Cells sort by their values.
 */
public abstract class SmartTableCell implements Comparable {
  private boolean editable = false;

  /**
   * @return the value the cell holds
   */
  public abstract Object getValue();

  /**
   * @return the value as the table shows it
   */
  public abstract Object getCellValue();

  /**
   * @return false if the value is not accepted; the cell then keeps its old one
   */
  public abstract boolean setValue(Object value);

  public boolean isEditable() {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }
}
