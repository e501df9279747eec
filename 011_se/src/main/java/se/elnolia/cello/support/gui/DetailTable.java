/*
 * A sortable, single-selection Swing table of a DetailModel's elements, where every column draws a
 * view element as its name plus its table icon. Row lookups translate between the sorted view
 * order and the model order: getViewElementAtPoint maps a view row back through getOriginalRow,
 * while findPresentedRow maps an element's index among its parent's children forward through
 * getPresentedRow. Renderers are reinstalled whenever the model or its columns are replaced.
 */
package se.elnolia.cello.support.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import se.elnolia.cello.support.gui.guilib.table.SortedTable;

class DetailTable extends SortedTable {

  public DetailTable(DetailModel model) {
    super.setModel(model);

    setRenderers();
    setRowSelectionAllowed(true);
    setShowGrid(false);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Disable the default tool tips for this table
    ToolTipManager.sharedInstance().unregisterComponent(this);
  }

  /**
   * Renderers are set again after the super call because the columns may have been rebuilt for the
   * new model.
   */
  public void setModel(DetailModel newModel) {
    super.setModel(newModel);
    setRenderers();
    sizeColumnsToFit(-1); // New columns added. Ensure all content is visible
  }

  /**
   * Find the view element which is displayed at a particular viewport position
   */
  public AbstractViewElement getViewElementAtPoint(Point point) {
    int clickedRow = rowAtPoint(point);
    // rowAtPoint gives -1 for a point outside every row, and then null is returned.
    if (clickedRow >= 0) {
      // Find originaltableindex
      DetailModel originalModel = (DetailModel) getOriginalTableModel();
      // With sorting, view row 0 may show model row 5, so the model is always asked with the
      // original index.
      int originalClickedRow = getOriginalRow(clickedRow);
      return originalModel.getElement(originalClickedRow);
    }
    else {
      return null;
    }
  }

  private void setRenderers() {
    getColumnModel();
    for (int i = 0; i < getColumnCount(); i++) {
      getColumnModel().getColumn(i).setCellRenderer(new NameColumnRenderer(this));
    }
  }

  public void selectTableElement(AbstractViewElement ave) {
    int presRow = findPresentedRow(ave);
    if (presRow >= 0) {
      setRowSelectionInterval(presRow, presRow);
    }
    else {
      // Reached both when the model has no parent element and when the element is not one of the
      // parent's children.
      throw new IllegalArgumentException("View element not in table: " + ave);
    }
  }

  public int findPresentedRow(AbstractViewElement ave) {
    // Find originaltableindex
    DetailModel originalModel = (DetailModel) getOriginalTableModel();
    AbstractViewElement parent = originalModel.getParentElement();
    int presentedRow = -1;

    if (parent != null) {
      // The element's position among the parent's children serves as the model row and is then
      // mapped to the sorted view row; a -1 stays -1.
      int row = parent.getChildIndex(ave);
      if (row != -1) {
        presentedRow = getPresentedRow(row);
      }
    }
    return presentedRow;
  }

  public void createDefaultColumnsFromModel() {
    // The rebuilt columns replace the ones that held the renderers, so names and icons would be
    // lost without this.
    super.createDefaultColumnsFromModel();
    setRenderers();
    sizeColumnsToFit(-1); // New columns added. Ensure all content is visible
  }

  private static class AttributeColumnRenderer extends DefaultTableCellRenderer {
    private final DetailTable detailTable;

    private AttributeColumnRenderer(DetailTable detailTable) {
      this.detailTable = detailTable;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
      return super.getTableCellRendererComponent(
        table, value, false, false, row, column);
    }
  }

  private static class NameColumnRenderer
    extends DefaultTableCellRenderer {

    private final DetailTable detailTable;

    private NameColumnRenderer(DetailTable detailTable) {
      this.detailTable = detailTable;
    }

    /**
     * This is the renderer for the columns in the view. It handles the names and icons.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

      Component c = null;
      // The shared header renderer is left-aligned as a side effect of painting each cell.
      TableCellRenderer columnHeaderLabel = table.getTableHeader().getDefaultRenderer();
      if (columnHeaderLabel instanceof JLabel) {
        ((JLabel) columnHeaderLabel).setHorizontalAlignment(SwingConstants.LEADING);
      }
      // Selection is highlighted only while the table has focus, and the focus border is never
      // drawn.
      if (table.hasFocus()) {
        c = super.getTableCellRendererComponent(table, value, isSelected, false, row,
                                                column);
      }
      else {
        c = super.getTableCellRendererComponent(table, value, false, false, row, column);
      }

      // The superclass reuses one label for every cell, so the previous cell's icon must be
      // cleared before a value that is not an element is drawn.
      setIcon(null);
      if (value != null && value instanceof AbstractViewElement) {
        if (c instanceof JLabel) {
          JLabel cellLabel = (JLabel) c;
          // Replaces the default toString text with the element's name.
          cellLabel.setText(((AbstractViewElement) value).getName());
          cellLabel.setIcon(((AbstractViewElement) value).getIconForTable());
        }
      }

      return c;
    }
  }
}
