package se.elnolia.cello.emt.mosearch.view.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import se.elnolia.cello.emt.mosearch.model.MoSearchModel;
import se.elnolia.cello.neal.cm.CmException;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * The found MOs: the LDN, and the value of the attribute chosen to show, one row each, sorted by
 * LDN until a column header is clicked.
 */
public class SearchResultTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final MoSearchModel mySearchModel;
    private final List<Mo> myRows = new ArrayList<Mo>();
    private String myAttrName = null;

    public SearchResultTableModel(MoSearchModel aSearchModel) {
        mySearchModel = aSearchModel;
    }

    public void init() {
        myRows.clear();
        fireTableDataChanged();
    }

    public void setData(Hashtable<String, Mo> aResult) {
        myRows.clear();
        myRows.addAll(aResult.values());
        sort(0);
    }

    /**
     * The attribute whose values the second column shows.
     */
    public void setAttrName(String anAttrName) {
        myAttrName = anAttrName;
        fireTableDataChanged();
    }

    /**
     * Fits the columns to the table: the LDN column takes most of it.
     */
    public void initColumns(JTable aTable) {
        aTable.getColumnModel().getColumn(0).setPreferredWidth(450);
        aTable.getColumnModel().getColumn(1).setPreferredWidth(150);
    }

    /**
     * A column shown again in the table; the model always has both.
     */
    public void addColumn(TableColumn aColumn) {
        fireTableDataChanged();
    }

    public int getRowCount() {
        return myRows.size();
    }

    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int aColumn) {
        return aColumn == 0 ? "LDN" : myAttrName;
    }

    public Object getValueAt(int aRow, int aColumn) {
        Mo mo = myRows.get(aRow);
        if (aColumn == 0) {
            return mo.getLdn();
        }
        if (myAttrName == null || myAttrName.trim().length() == 0) {
            return "";
        }
        try {
            NameValue value = mo.getAttribute(myAttrName, null);
            return value == null ? "" : value.valueToString();
        } catch (CmException e) {
            return "";
        }
    }

    /**
     * Sorts the rows by the column's text.
     */
    public void sort(final int aColumn) {
        final List<Mo> rows = new ArrayList<Mo>(myRows);
        final List<String> keys = new ArrayList<String>();
        for (int i = 0; i < rows.size(); i++) {
            keys.add(String.valueOf(getValueAt(i, aColumn)));
        }
        List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < rows.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                return keys.get(a).compareTo(keys.get(b));
            }
        });
        myRows.clear();
        for (Integer i : order) {
            myRows.add(rows.get(i));
        }
        fireTableDataChanged();
    }
}
