package se.elnolia.cello.em.fm.common.view.ifc;

/**
 * A table model that gives the full text of a row for the details dialog.
 */
public interface TablePrintable {

    String getDetails(int row);
}
