/*
 * Drives one edit of a unit's active or passive slot. init reads the current slot from the MO
 * named by LDNLIST inside a transaction and opens a SlotSelectView dialog preselected with it. The
 * dialog's buttons come back through actionPerformed, and setSelectedSlots writes the chosen slot
 * back in a second transaction. The SET_ACTIVE_SLOT flag chooses admActiveSlot or admPassiveSlot
 * at every step.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import se.elnolia.cello.emas.sm.services.SlotNameFactory;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.Transaction;

public class SetSlotActionController extends AbstractApplicationController implements ActionListener {

    /**
     * Null until init opens the dialog; actionPerformed reads the user's selection through it.
     */
    SlotSelectController controller = null;

    @SuppressWarnings("unchecked")
    protected void init() {
        // Unboxed in each branch below: true works on admActiveSlot, false on admPassiveSlot.
        Boolean activeMode = (Boolean)getParameter("SET_ACTIVE_SLOT");
        MOProxy slot = null;
        MOProxy rpu = new MOProxy((String)getParameter("LDNLIST"));
        // Maps slot name to MOProxy for the dialog; stays empty when the attribute holds no slot,
        // which shows as a null DN.
        TreeMap selectedSlot = new TreeMap();
        Transaction transaction = null;
        try {
            transaction = new Transaction();
            if (activeMode) {
              slot = (MOProxy)(rpu.getAttribute("admActiveSlot", transaction.session));
            } else {
              slot = (MOProxy)(rpu.getAttribute("admPassiveSlot", transaction.session));
            }
            if (slot.getDN() != null) {
                selectedSlot.put(SlotNameFactory.getSlotName(slot), slot);
            }
            // The transaction is only read from, but it is committed and ended here so it does not
            // stay open while the dialog runs.
            transaction.commit();
            transaction.end();
        } catch (CSException e) {
            // On a read failure the transaction is rolled back, the error reported and the
            // application stopped; the return keeps the dialog from opening.
            try {
                transaction.rollback();
                transaction.end();
            } catch (CSException e2) {
                Log.logError("Error rolling handling transaction", e2);
            }
            reportException(e, "ERROR_EDIT_SLOTS", null);
            stopApp();
            return;
        }

        Object parms [][] = new Object[1][2];
        parms[0][0] = "SLOT_LIST";
        parms[0][1] = selectedSlot;
        if (activeMode) {
          controller = (SlotSelectController) startDialog(false, "SLOT_SELECT_ACTIVE_TITLE", null,SlotSelectView.class, SlotSelectController.class, parms);
        } else {
          controller = (SlotSelectController) startDialog(false, "SLOT_SELECT_PASSIVE_TITLE", null,SlotSelectView.class, SlotSelectController.class, parms);
        }
        // Single selection fits the one slot each attribute holds; the mode flag is passed on to
        // the dialog controller as well.
        controller.setSelectionMode(ListSelectionModel.SINGLE_SELECTION, activeMode);
        // Routes the dialog's OK, APPLY, CANCEL and ERROR commands to actionPerformed.
        controller.addActionListener( this );
        controller.setDialogMessage("CONFIRM_EDIT_SLOTS_RELIABLE_PROGRAM_UNITER");
    }

    /**
     * @param selectedSlots Map containing the new slot selection
     * @return true if success otherwise false
     */
    public boolean setSelectedSlots(TreeMap selectedSlots) {
        boolean success = true;
        MOProxy slot = null;
        // Only the first value in the map's key order is used; an empty map leaves slot null.
        Iterator slots = selectedSlots.values().iterator();
        if (slots.hasNext()) {
            slot = (MOProxy)slots.next();
        }
        String ldn = (String)getParameter("LDNLIST");
        MOProxy rpu = new MOProxy(ldn);
        Boolean activeSlotMode = (Boolean)getParameter("SET_ACTIVE_SLOT");
        Transaction transaction = null;
        try {
            transaction = new Transaction();
            // Active mode never writes null: an empty selection is only logged, and success stays
            // true because no CSException is thrown.
            if (activeSlotMode) {
              if (slot != null) {
                rpu.setAttribute("admActiveSlot", slot, transaction.session);
              } else {
                Log.logError("Internal error: attempting to clear mandatory attribute activeSlot.");
              }
            } else {
              // In passive mode an empty selection falls back to the current active slot, read
              // without the transaction's session, so both attributes then point to the same slot.
              if (slot == null) {
                  // No slot selected, use the current active slot
                  slot = (MOProxy)rpu.getAttribute("admActiveSlot");
              }
              rpu.setAttribute("admPassiveSlot", slot, transaction.session);
            }
            transaction.commit();
            transaction.end();
        } catch (CSException e) {
            // On failure a mode-specific message key is reported, then the transaction is rolled
            // back; a failed rollback is only logged, and false is returned.
            success = false;
            String errorMsg;
            if (activeSlotMode) {
                errorMsg = "ERROR_SET_ACTIVE_SLOT";
            } else {
                errorMsg = "ERROR_SET_PASSIVE_SLOT";
            }
            reportException(e, errorMsg, null);
            try {
                transaction.rollback();
                transaction.end();
            }catch (CSException cs) {
                Log.logError("Rollback of the transaction failed", cs);
            }
        }
        return success;
    }

    /**
     * OK writes the selection and closes only if the write succeeded and the dialog allows
     * dismissal. APPLY writes but keeps the dialog open, re-enabling Apply after a failure so the
     * user can retry. CANCEL and ERROR stop the application without writing.
     */
    public void actionPerformed(ActionEvent event) {
      if(event.getActionCommand().equals("OK")) {
          if(setSelectedSlots(controller.getSelectedSlots())) {
              if (controller.canDismiss()) {
                  controller.stopDialog();
                  getApplication().stopApplicationNoCheck();
              }
          }
      }
      if(event.getActionCommand().equals("APPLY")) {
          if(!setSelectedSlots(controller.getSelectedSlots())) {
              controller.enableApplyButton(true);
          }
      }
      if(event.getActionCommand().equals("CANCEL")) {
          getApplication().stopApplicationNoCheck();
      }
      if(event.getActionCommand().equals("ERROR")) {
          getApplication().stopApplicationNoCheck();
      }
    }

    /**
     * Queues the stop on the Swing event thread instead of stopping directly, so it runs after the
     * current call, such as init on its error path, has returned.
     */
    private void stopApp() {
        final AbstractApplication application = getApplication();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                application.stopApplicationNoCheck();
            }
        });
    }
}
