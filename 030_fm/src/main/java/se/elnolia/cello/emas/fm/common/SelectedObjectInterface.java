package se.elnolia.cello.emas.fm.common;

/**
 * A controller whose table has a selected row, as read by the details dialog.
 */
public interface SelectedObjectInterface {

    /**
     * @return the selected row
     */
    RowDataInterface getSelectedObject();

    /**
     * The details dialog is closing.
     */
    void disposeDetailWindow();
}
