package se.elnolia.cello.swe.view.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import se.elnolia.cello.emt.userpreferences.UserPreferencesI;

/**
 * Sorts the rows of a table by the column whose header is clicked; a second click on the same
 * column reverses the order. The sort column and order are kept in the user's preferences (when
 * there are any) under the table's name, so a rebuilt table is sorted the same way.
 */
public class ColumnHeaderListener extends MouseAdapter {

	private final UserPreferencesI userPrefs;
	private final JTable table;
	private int sortColumn = 0;
	private boolean ascending = true;

	public ColumnHeaderListener(UserPreferencesI userPrefs, JTable table) {
		this.userPrefs = userPrefs;
		this.table = table;
		if (userPrefs != null) {
			sortColumn = Integer.parseInt(userPrefs.getPreference(key("column"), "0"));
			ascending = Boolean.valueOf(userPrefs.getPreference(key("ascending"), "true")).booleanValue();
		}
	}

	private String key(String what) {
		return "cpp_swembed_sort" + what + "_" + table.getName() + "_";
	}

	public void mouseClicked(MouseEvent e) {
		int column = table.convertColumnIndexToModel(table.getTableHeader().columnAtPoint(e.getPoint()));
		if (column < 0) {
			return;
		}
		ascending = column == sortColumn ? !ascending : true;
		sortColumn = column;
		if (userPrefs != null) {
			userPrefs.setPreference(key("column"), String.valueOf(sortColumn));
			userPrefs.setPreference(key("ascending"), String.valueOf(ascending));
		}
		sortAllRowsBy((DefaultTableModel) table.getModel());
	}

	/**
	 * Sorts the model's rows by the sort column, text order.
	 */
	@SuppressWarnings("unchecked")
	public void sortAllRowsBy(DefaultTableModel model) {
		if (sortColumn >= model.getColumnCount()) {
			return;
		}
		Collections.sort((Vector<Vector<Object>>) (Vector<?>) model.getDataVector(), new Comparator<Vector<Object>>() {
			public int compare(Vector<Object> a, Vector<Object> b) {
				String x = String.valueOf(a.get(sortColumn));
				String y = String.valueOf(b.get(sortColumn));
				return ascending ? x.compareTo(y) : y.compareTo(x);
			}
		});
		model.fireTableDataChanged();
	}
}
