/*
 * Defines how a controller drives the main window of a fault management tool. It sizes the window,
 * hangs menu actions and listeners on it, swaps and sorts the table model, and reads back the
 * table and its selection.
 */
package se.elnolia.cello.em.fm.common.view.ifc;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import se.elnolia.cello.em.fm.common.controller.ifc.ToolController;

/**
 * The main window of a fault management tool, as its controller drives it.
 */
public interface FmView {

    void init(Dimension dimension);

    void addHyperToolActions(ArrayList<Action> hyperToolActions);

    void setModel(TableModel model);

    void sortTable();

    void disposeWindow();

    void bringToFront();

    JFrame getView();

    JTable getTable();

    int getSelectedRow();

    void addCloseAction(Action action);

    void addDetailsAction(Action action);

    void addExportAction(Action action);

    void addFilterCommunicationAction(Action action);

    void addFilterEnvironmentalAction(Action action);

    void addFilterEquipmentAction(Action action);

    void addFilterProcessingErrorAction(Action action);

    void addFilterQosAction(Action action);

    void addHelpOnAlarmAction(Action action);

    void addPageSetupAction(Action action);

    void addPrintAction(Action action);

    void addRefreshAction(Action action);

    void addSoundAction(Action action);

    void addWindowClosingListener(WindowAdapter listener);

    /**
     * Takes the ToolController itself rather than a listener interface, so row selection events go
     * straight to the controller.
     */
    void addRowSelectedListener(ToolController listener);
}
