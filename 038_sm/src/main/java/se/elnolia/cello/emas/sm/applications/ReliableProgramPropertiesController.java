/*
 * init reads the SwManagement MO and every Slot MO, fills both slot boxes from a name-sorted
 * table, and keeps any CSException so that afterVisible can report it and stop. OK checks the
 * label and the active slot, then createReliableProgramUniter builds the attributes from the view
 * and creates the MO in one transaction. The application stops only when that succeeds; otherwise
 * the error is reported and the dialog stays open. Cancel stops at once without changes.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import se.elnolia.cello.emas.sm.services.SlotNameFactory;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;

/**
 * Dialog controller that adds a reliable program uniter under the node's SwManagement: its label,
 * user label, active slot and, optionally, passive slot among the node's slots, and its switch
 * over, normalisation and replication modes. OK creates it and closes the dialog; a refusal is
 * reported and the dialog stays open.
 */
public class ReliableProgramPropertiesController extends AbstractApplicationController implements ActionListener {

    private ReliableProgramPropertiesView view;

    private MOProxy swManagementMO = null;

    /** The node's slots, by name. */
    private TreeMap slotTable = new TreeMap();

    /**
     * Set when reading fails in init; afterVisible reports it and closes the dialog.
     */
    protected Exception exception = null;

    protected void init() {
        view = (ReliableProgramPropertiesView) getView();
        view.okButton.setActionListener(this, "OK");
        view.cancelButton.setActionListener(this, "CANCEL");
        try {
            // The first SwManagement child, one level below the root.
            swManagementMO = MOProxy.getRoot().getChildren(1, "SwManagement", "")[0];
            MOProxy[] slots = MOProxy.getRoot().getChildren(SlotSelectController.SUBRACK_CHILD_SCOPE, "Slot", "");
            for (int i = 0; i < slots.length; i++) {
                // Keyed by slot name, so the boxes list slots sorted by name; if two slots share a
                // name, only the later one is kept.
                slotTable.put(SlotNameFactory.getSlotName(slots[i]), slots[i]);
            }
        } catch (CSException e) {
            // The boxes are still filled below, with whatever slots were read before the failure.
            exception = e;
        }
        String[] names = (String[]) slotTable.keySet().toArray(new String[0]);
        view.activeSlotBox.addItems(names);
        // An empty entry comes first in the passive box. createReliableProgramUniter adds
        // admPassiveSlot only when the chosen entry is a key of slotTable.
        view.passiveSlotBox.addItems(new String[] { "" });
        view.passiveSlotBox.addItems(names);
        getApplication().setTitle((String) getParameter("TITLE"), null);
    }

    protected void afterVisible() {
        // Reports the read error stored by init, then stops the application, so the form is never
        // used with incomplete slot data.
        if (exception != null) {
            reportException(exception, "ERROR_GET", null);
            getApplication().stopApplication();
        }
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getActionCommand().equals("OK")) {
            // Short-circuit order: nothing is created unless the label is filled and an active
            // slot is chosen. If either is missing, OK does nothing and the dialog stays open.
            if (view.reliableProgramLabelField.isFilledIn() && view.activeSlotBox.getValue() != null
                    && createReliableProgramUniter()) {
                getApplication().stopApplication();
            }
        } else if (event.getActionCommand().equals("CANCEL")) {
            getApplication().stopApplication();
        }
    }

    /**
     * Creates the MO in one transaction; on CSException the error is reported and false returned.
     */
    private boolean createReliableProgramUniter() {
        List attributes = new ArrayList();
        attributes.add(new NameValue("reliableProgramLabel", view.reliableProgramLabelField.getValue()));
        attributes.add(new NameValue("userLabel", view.userLabelField.getValue()));
        // The slot attributes carry the MOProxy objects looked up by name, not the names
        // themselves.
        attributes.add(new NameValue("admActiveSlot", slotTable.get(view.activeSlotBox.getValue())));
        if (slotTable.containsKey(view.passiveSlotBox.getValue())) {
            attributes.add(new NameValue("admPassiveSlot", slotTable.get(view.passiveSlotBox.getValue())));
        }
        // Box indices start at 0 and mode values start at 1; for example, replication index 2
        // (AT_SHUTDOWN) is sent as 3.
        attributes.add(new NameValue("switchOver", Integer.valueOf(view.switchOverBox.getSelectedIndex() + 1)));
        attributes.add(new NameValue("normalisation", Integer.valueOf(view.normalisationBox.getSelectedIndex() + 1)));
        attributes.add(new NameValue("replication", Integer.valueOf(view.replicationBox.getSelectedIndex() + 1)));
        Transaction transaction = null;
        try {
            transaction = new Transaction();
            MOProxy rpu = new MOProxy(MOProxy.genLDN(swManagementMO.getDN(), "ReliableProgramUniter"));
            rpu.create((NameValue[]) attributes.toArray(new NameValue[0]), transaction.session);
            // Commit, then end. If anything in the try fails, including creating the Transaction,
            // the catch rolls back only when a Transaction exists.
            transaction.commit();
            transaction.end();
            return true;
        } catch (CSException e) {
            try {
                if (transaction != null) {
                    // A rollback failure is only logged, so the original error is still reported
                    // below.
                    transaction.rollback();
                    transaction.end();
                }
            } catch (CSException be) {
                Log.logError("Error in rollback transaction", be);
            }
            reportException(e, "ERROR_SET", null);
            return false;
        }
    }

    public boolean canStop() {
        // Always allows stopping; there is no prompt about unsaved input.
        return true;
    }
}
