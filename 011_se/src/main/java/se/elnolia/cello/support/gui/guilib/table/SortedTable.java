package se.elnolia.cello.support.gui.guilib.table;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**********************************************************
 * A sorted table class that supports row insert or delete.
**********************************************************/
public class SortedTable extends JTable
{
	/**
	 * Each setModel call replaces this with a new wrapper around the given model.
	 */
	private SortedTableModel stModel;
	
	public void setModel(TableModel model)
	{
		// The first call installs a default header, and the setTableHeader override attaches the
		// sorting listener. Later calls only move that listener to the new wrapper.
		boolean b_setTableHeader = true;
		if(stModel != null)
		{
			// Detaches the old wrapper so that header clicks no longer drive it.
			stModel.removeMouseListenerToHeaderInTable();
			b_setTableHeader = false;
		}
		
		// The given model is always wrapped, even if it is already a SortedTableModel.
		stModel = new SortedTableModel(model);
		super.setModel(stModel);
		
		// It is required to setTableHeader after setModel, because setTableHeader will add
		// MouseListener to the header which requires model to process
		// By setting small properties, a lot of table functions can be handled by SortedTableModel
		if(b_setTableHeader)
		{
			setTableHeader(createDefaultTableHeader());
		}
		else // setTableHeader is already called in this table, add the mouselistener to the new model
		{
			stModel.addMouseListenerToHeaderInTable(this);
		}
	}
	
	public void setTableHeader(JTableHeader tableHeader)
	{
		super.setTableHeader(tableHeader);
		// Removing before adding keeps the listener from being attached twice when the header is
		// replaced.
		stModel.removeMouseListenerToHeaderInTable();
		stModel.addMouseListenerToHeaderInTable(this);
	}
	
	public TableModel getModel()
	{
		// return the sorting model wrapping the model which user set
		return super.getModel();
	}

	// Add this function in case user want to do something in original table model.
	// Be careful to use this, any change in this table model must do sort to refresh
	// the sorted table. Otherwise a wrong row can be selected.
	public TableModel getOriginalTableModel()
	{
		return ((SortedTableModel)super.getModel()).getModel();
	}
	
	// Get the selected row number in original table.
	public int getOriginalSelectedRow()
	{
		// -1 means no selection and is returned unmapped, since there is no view row to translate.
		int row = super.getSelectedRow();
		if(row == -1)
			return row;
		
		return ((SortedTableModel)super.getModel()).getIndex(row);
	}
	
	public int[] getOriginalSelectedRows()
	{
		int[] row = super.getSelectedRows();
		int[] realRows = new int[row.length]; 
		for(int i=0; i<row.length; i++)
		{
			// Each view index is mapped separately, so the result follows selection order, not
			// model order.
			realRows[i] = ((SortedTableModel)super.getModel()).getIndex(row[i]);
		}
		return realRows;
	}
	
	public void setSortOnRowInsertDelete(boolean sortOnRowInsertDelete)
	{
		// Does nothing until a model has been set.
		if(stModel != null)
			stModel.setSortOnRowInsertDelete(sortOnRowInsertDelete);
	}
	
	/**
	 * Call this function when adding/deleting table rows. This will refresh the sorted table.
	 */
	public void sort()
	{
		if(stModel != null)
		{
			stModel.doSort();
		}
	}

	/**
	 * Gets the original row (that is, before the table was sorder somehow).
	 * @param presentedRow The row to get the original row from.
	 * @return The original row.
	 */
	public int getOriginalRow(int presentedRow)
	{
		// Unlike getOriginalSelectedRow, -1 is passed straight to getIndex.
		return ((SortedTableModel)super.getModel()).getIndex(presentedRow);
	}

	/**
	 * Gets the presented row, that is the row at which the given original row
	 * is shown in the sorted table.
	 * @param originalRow The row in the original table model.
	 * @return The presented row.
	 */
	public int getPresentedRow(int originalRow)
	{
		int presentedRow = ((SortedTableModel)super.getModel()).getPresentedIndex(originalRow);
		return presentedRow;
	}
}
