package se.elnolia.cello.support.gui;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

/**
 * This class implements a TableModel, from which informations of children to
 * some parent element can be extracted. This information is shown in the (main
 * or right) table of the Gui. The information of the elements are defined by
 * the names of the columns, they represent! The first column is always of type
 * ViewElement
 * 
 */
class DetailModel extends AbstractTableModel implements ViewElementListener {

    /**
     * The resource bundle.
     */
    private ResourceBundle resourceBundle;

    /**
     * The locale
     */
    private Locale locale;

    /**
     * The names of the columns in this table. Notice that the first column
     * (column nr: 0) will always show the name of the children to
     * <CODE>parentElement</CODE>
     */
    private Vector columnNames = new Vector(20);

    /**
     * The name of the first column - this is the key used to translate the name
     * to the table header
     */
    private static final String FIRST_COLUMN_NAME = "VIEWELEMENT_NAME";

    /**
     * The parent element of the children shown in this table.
     */
    private AbstractViewElement parentElement;

    /**
     * The model this DetailModel life upon
     */
    private TopologyModel mgrPresentationModel;

    /**
     * Creates a <CODE>DetailModel</CODE> with specified presentation model.
     * 
     * @param mgrPresentationModel
     *            specifies the presentational model for this container model.
     * @param resourceBundle
     *            the <CODE>ResourceBundle</CODE> used for getting the internal
     *            names of the columns.
     * @throws IllegalArgumentException
     *             if mgrPresentationModel is null.
     */
    public DetailModel(TopologyModel mgrPresentationModel, ResourceBundle resourceBundle) {
        // Checked first because the rest of the constructor reads from this model.
        if (mgrPresentationModel == null) {
            throw new IllegalArgumentException("mgrPresentationModel==null");
        } else {
            this.mgrPresentationModel = mgrPresentationModel;
        }

        setResourceBundle(resourceBundle);
        // Starts with the standard attributes. setParentElement later replaces them with the
        // children's attributes.
        setColumnNames(mgrPresentationModel.getStandardAttributes());

        // The initial parent is the root. The model listens to it, its property elements and its
        // subordinates.
        parentElement = (AbstractViewElement) mgrPresentationModel.getRoot();
        parentElement.addViewElementListener(this);

        parentElement.addListenerToPropertyElements(this);
	// listen to subordinates so their updates reach the table model
        parentElement.addListenerToSubordinates(this);
    }

    /**
     * Sets the <CODE>ResourceBundle</CODE>used for the column texts
     * 
     * @param resourceBundle
     *            a <CODE>ResourceBundle</CODE> to use.
     */
    public void setResourceBundle(ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    /**
     * Sets the locale used when translating keys to text
     * 
     * @param locale
     *            the locale
     * 
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Gets the currently used locale
     * 
     * @return the currently used locale
     */
    public Locale getLocale() {
        return this.locale;
    }

    /**
     * Returns the element at specified row.
     * 
     * @param row
     *            an index of the row of the element to return.
     * @return the Viewelement at specified row.
     */
    public AbstractViewElement getElement(int row) {
        if (parentElement == null)
            return null;
        // The row index maps directly to the parent's child index.
        return parentElement.getChildAt(row);
    }

    /**
     * Returns the number of columns in this model.
     * 
     * @return the number of columns in this model.
     */
    public int getColumnCount() {
        return columnNames.size();
    }

    /**
     * Returns the number of rows in this model.
     * 
     * @return the number of rows in this model.
     */
    public int getRowCount() {
        // Zero rows after cleanup has cleared the parent.
        return parentElement == null ? 0 : parentElement.getChildCount();
    }

    /**
     * Returns the value of the cell specified by <CODE>rowIndex</CODE> and
     * <CODE>columnIndex</CODE>.
     * 
     * @param rowIndex
     *            an index of the row.
     * @param columnIndex
     *            an index of the column.
     * @return the value of cell [row,col].
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        AbstractViewElement elt = getElement(rowIndex);
        // Column 0 returns the element itself. A missing element gives null in every column.
        if ((columnIndex == 0) || elt == null)
            return elt;
        else
            return elt.getAttributeValue((String) columnNames.get(columnIndex));
    }

    /**
     * Sets the parent element for this <CODE>DetailModel</CODE>. From now on
     * this <CODE>parent</CODE> is the searched parent of the children to be
     * fetched
     * 
     * @param newParent
     *            the new parent of this <CODE>DetailModel</CODE>
     */
    public void setParentElement(AbstractViewElement newParent) {
        if (newParent == null)
            throw new IllegalArgumentException("newParent == null");

        // Detaches from the old parent and its direct children, so their events no longer reach
        // this model.
        if (parentElement != null) {
            parentElement.removeViewElementListener(this);
            AbstractViewElement[] children = parentElement.getChildren();
            for (int i = 0; i < children.length; i++)
                children[i].removeViewElementListener(this);
        }

        parentElement = newParent;

        parentElement.addViewElementListener(this);
	parentElement.addListenerToPropertyElements(this);
	// listen to subordinates so their changes reach the table model
        parentElement.addListenerToSubordinates(this);
        // Column names are read now, but set together with the deferred structure event below.
        final String[] newColumnNames = parentElement.getChildrenAttributes();
        // Fired later on the event dispatch thread, so a caller on another thread does not touch
        // the table directly.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setColumnNames(newColumnNames);
                fireTableStructureChanged();
            }
        });
    }

    /**
     * Returns the parent for this <CODE>DetailModel</CODE>
     * 
     * @return the parent element for this <CODE>DetailModel</CODE>
     */
    public AbstractViewElement getParentElement() {
        return parentElement;
    }

    /**
     * Sets the names of the columns this model will use.
     * 
     * @param newColumnNames
     *            the specified names of the columns.
     */
    protected void setColumnNames(String[] newColumnNames) {
	Log.trace("setColumnNames");
        // Name column first, then the given ones. Three names give 4 columns, and null gives only
        // the name column.
        int nrOfColumns = newColumnNames != null ? newColumnNames.length + 1 : 1;
        // clear keeps capacity, so this only grows the vector when needed.
        columnNames.ensureCapacity(nrOfColumns);
        columnNames.clear();
        columnNames.add(FIRST_COLUMN_NAME);
        for (int i = 0; i < nrOfColumns - 1; i++) {
            columnNames.add(newColumnNames[i]);
        }
    }

    /**
     * Returns the name of the column at <CODE>column</CODE>.
     * 
     * @param column
     *            the index of the wanted column.
     * @return the name of the column cooresponding to the <CODE>column</CODE>.
     */
    public String getColumnName(int column) {
        // An index out of range returns an empty string without translation.
        String columnName = "";
        ResourceBundle bundle = null;
        // Column 0 uses the constructor's bundle. If that bundle is null, the raw key is returned.
        if (column == 0) {
            columnName = FIRST_COLUMN_NAME;
            bundle = resourceBundle;

        } else if (column > 0 && column < columnNames.size()) {
            columnName = (String) columnNames.get(column);
            // Other columns use the presentation model's bundle, in the set locale or else the
            // default locale.
            if (mgrPresentationModel.getResourceBundleBasename() != null) {
                if (locale == null) {
                    bundle = GuilibResourceBundle.getBundle(mgrPresentationModel.getResourceBundleBasename(),
                              getClass().getClassLoader());
                } else {
                    bundle = GuilibResourceBundle.getBundle(mgrPresentationModel.getResourceBundleBasename(), locale,
                                        getClass().getClassLoader());
                }
            }
        }

        // getString throws MissingResourceException when the key is absent.
        if (bundle != null)
            columnName = bundle.getString(columnName);

        return columnName;
    }

    /**
     * A new node has been inserted into this model.
     * 
     * @param event
     *            a <CODE>ViewElementEvent</CODE> denoting the new inserted
     *            node.
     * @throws IllegalArgumentException
     *             if event is null.
     */
    public void viewElementInserted(ViewElementEvent event) {
        if (event == null) {
            throw new IllegalArgumentException();
        }

        // Only events under the current parent concern this table.
        if (event.getPath().getLastPathComponent() == parentElement) {
            AbstractViewElement child = (AbstractViewElement) event.getChangedObject();
            if (child != null) {
                int indexOfElt = event.getIndex();
                // Property elements come first in the rows. For example, index 2 with 3 property
                // elements gives row 5.
                if (child.childrenAreAllowed())
                    indexOfElt += parentElement.getPropertyElementCount();
                fireTableRowsInserted(indexOfElt, indexOfElt);
                // The new row is announced before this model starts listening to it.
                child.addViewElementListener(this);
            }
        }
    }

    /**
     * A node has been removed from this model.
     * 
     * @param event
     *            a <CODE>ViewElementEvent</CODE> denoting the removed node.
     * @throws IllegalArgumentException
     *             if event is null.
     */
    public void viewElementDeleted(ViewElementEvent event) {
        if (event == null) {
            throw new IllegalArgumentException();
        }

        if (event.getPath().getLastPathComponent() == parentElement) {
            AbstractViewElement child = (AbstractViewElement) event.getChangedObject();
            if (child != null) {
                int indexOfElt = event.getIndex();
                if (child.childrenAreAllowed())
                    indexOfElt += parentElement.getPropertyElementCount();
                // Stops listening before the row is removed from the table.
                child.removeViewElementListener(this);
                fireTableRowsDeleted(indexOfElt, indexOfElt);
            }
        }
    }

    /**
     * An existing node in this model has been updated.
     * 
     * @param event
     *            a <CODE>ViewElementEvent</CODE> denoting the updated node.
     * @throws IllegalArgumentException
     *             if event is null.
     */
    public void viewElementUpdated(ViewElementEvent event) {
        if (event == null) {
            throw new IllegalArgumentException();
        }

        // A missing path falls back to the root
        TreePath parentPathFromEvent = event.getPath();
        AbstractViewElement parentObjectFromEvent = (AbstractViewElement) (parentPathFromEvent == null ? mgrPresentationModel
                .getRoot()
                : parentPathFromEvent.getLastPathComponent());
        // Compared by identity, so only the exact current parent matches.
        if (parentObjectFromEvent == parentElement) {
            AbstractViewElement child = (AbstractViewElement) event.getChangedObject();
            if (child != null) {
                int indexOfElt = event.getIndex();
                // Same row shift as for inserts.
                if (child.childrenAreAllowed())
                    indexOfElt += parentElement.getPropertyElementCount();
                fireTableRowsUpdated(indexOfElt, indexOfElt);
            }
        }
    }

    /**
     * The structure of this model has changed. A way to indicate this, is new
     * elements appears, old is removed, etc.
     * 
     * @param event
     *            a <CODE>ViewElementEvent</CODE> which test if the
     *            structrue should change.
     * @throws IllegalArgumentException
     *             if event is null.
     */
    public void viewElementStructureChanged(ViewElementEvent event) {
        if (event == null) {
            throw new IllegalArgumentException();
        }

        // A missing path falls back to the root
        TreePath parentPathFromEvent = event.getPath();
        AbstractViewElement parentObjectFromEvent = (AbstractViewElement) (parentPathFromEvent == null ? mgrPresentationModel
                .getRoot()
                : parentPathFromEvent.getLastPathComponent());
        if (parentObjectFromEvent == parentElement) {
            // Fired on the calling thread, unlike in setParentElement.
            fireTableStructureChanged();
        }

    }

    /**
     * Called when a topologynode starts/stops to load its children. Does
     * nothing.
     * 
     * @param event
     *            a <CODE>ViewElementEvent</CODE>.
     */
    public void viewElementChildrenLoaded(ViewElementEvent event) {
    }
    
    /*
     * Detaches this model from its parent element and presentation model.
     */
    public void cleanup() {
	Log.logNotify("entering cleanup of tablemodel");
	// After this the model has no columns, getRowCount returns 0 and getElement returns null.
	columnNames.clear();
	if(parentElement != null) {
	    Log.logNotify(" nullifying the parentElement");
	    // The listeners on the parent and its direct children are removed here.
	    parentElement.removeViewElementListener(this);
	    AbstractViewElement[] children = parentElement.getChildren();
	    for (int i = 0; i < children.length; i++)
		children[i].removeViewElementListener(this);
	    parentElement = null;
	}
	if (mgrPresentationModel != null) {
	    Log.logNotify(" nullifying the mgrPresentationModel");
	    mgrPresentationModel = null;
	}

    }
}
