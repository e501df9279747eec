package se.elnolia.cello.em.fm.common.model.ifc;

import javax.swing.JFrame;

import se.elnolia.cello.em.fm.common.model.impl.RecordContent;

/**
 * A tool controller whose selected row the details window shows.
 */
public interface SelectedObjectInterface {

    RecordContent getSelectedObject();

    JFrame getView();

    void disposeDetailWindow();
}
