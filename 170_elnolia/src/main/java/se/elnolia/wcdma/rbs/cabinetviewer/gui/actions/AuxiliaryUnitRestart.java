/*
 * Builds the restart confirmation prompt for an auxiliary unit and, once confirmed, invokes a
 * no-argument action on the MO inside one transaction. getText adds a mixed-mode-radio warning
 * when any cached Sector or SectorEquipmentFunction MO has mixedModeRadio set. The prompt names
 * the unit through getViewableObjectName, which returns objectName as set by a constructor.
 * performTheAction takes the action name from getActionNameInMom, falls back to restartAuxUnit
 * when that is null, reports failures and rolls back, and always ends with refresh.
 */
package se.elnolia.wcdma.rbs.cabinetviewer.gui.actions;

import java.awt.GridBagConstraints;

import javax.swing.JPanel;

import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Transaction;
import se.elnolia.wcdma.rbs.cabinetviewer.NealManager;
import se.elnolia.wcdma.rbs.cabinetviewer.cache.CachedMo;
import se.elnolia.wcdma.rbs.cabinetviewer.common.Trace;
import se.elnolia.wcdma.rbs.cabinetviewer.vib.VoData;

/**
 * Restart action for auxiliary units, invoking the auxiliary unit restart
 * action on the MO.
 */
public class AuxiliaryUnitRestart extends Restart {
    /**
     * Used by performTheAction whenever getActionNameInMom returns null.
     */
    private static final String DEFAULT_ACTION_NAME_IN_MOM = "restartAuxUnit";

    public static final String ACTION_DISPLAY_NAME_RESTART = "RestartAuxUnit";

    String objectName;

    /**
     * The caller-supplied objectNameIn is what the confirmation text shows, not the operable's own
     * name.
     */
    public AuxiliaryUnitRestart(final Operable viewableObjectIn, final String actionNameIn, final String objectNameIn) {
        super(viewableObjectIn, actionNameIn);
        objectName = objectNameIn;
    }

    /**
     * Here the shown name is taken from the operable itself.
     */
    public AuxiliaryUnitRestart(final Operable viewableObjectIn) {
        super(viewableObjectIn);
        objectName = viewableObjectIn.getViewableObjectName();
    }

    /**
     *  Create an empty AuxiliaryUnitRestart object.
     */
    public AuxiliaryUnitRestart() {
        // Empty
    }

    /**
     * Left empty, so no extra option components are added to the panel.
     */
    @Override
    protected void addOptions(final JPanel panelIn, final GridBagConstraints gbcIn) {
    }

    /* (non-Javadoc)
     * @see se.elnolia.wcdma.rbs.cabinetviewer.gui.actions.Restart#getText()
     */
    @Override
    public String getText() {
        StringBuffer text = new StringBuffer();

        if (isMixedModeRadio((VoData) operable)) {
            // Swing renders text that starts with <html> as HTML, so the <br> puts the warning on
            // its own line above the question.
            text.append("<html>Mixed mode radio is used.<br><html>");
        }
        text.append("Are you sure you want to restart ");
        text.append(getViewableObjectName());
        text.append("?");

        return text.toString();
    }

    /**
     * Check for mixed mode radio
     * @param voDataIn
     * @return true if a Sector or SectorEquipmentFunction has mixedModeRadio set
     */
    private boolean isMixedModeRadio(final VoData voDataIn) {
        // A null or empty LDN list means there are no sectors to check, so no warning is shown.
        String[] sectorLdns = voDataIn.getLdns("Sector*");
        if (sectorLdns == null || sectorLdns.length == 0) {
            return false;
        }
        for (int i = 0; i < sectorLdns.length; i++) {
            // Each LDN is resolved through the session cache. Only Sector and
            // SectorEquipmentFunction MOs are inspected, and a missing (null) mixedModeRadio
            // counts as false. The loop returns on the first true value.
            CachedMo sectorMo = operable.getCvSession().getCacheManager().getCachedMo(sectorLdns[i]);
            if (sectorMo.getMoType().equals("Sector")) {
                Boolean mixedModeRadio = (Boolean) sectorMo.getAttribute("mixedModeRadio");
                if (mixedModeRadio != null && mixedModeRadio.booleanValue()) {
                    return true;
                }
            } else if (sectorMo.getMoType().equals("SectorEquipmentFunction")) {
                Boolean mixedModeRadio = (Boolean) sectorMo.getAttribute("mixedModeRadio");
                if (mixedModeRadio != null && mixedModeRadio.booleanValue()) {
                    return true;
                }
            }

        }
        return false;
    }

    /* (non-Javadoc)
     * @see se.elnolia.wcdma.rbs.cabinetviewer.gui.actions.Restart#performTheAction()
     */
    @Override
    protected void performTheAction() {
        Transaction transaction = null;
        String action = getActionNameInMom();
        if (action == null) {
            action = DEFAULT_ACTION_NAME_IN_MOM;
        }
        try {

            // One transaction per restart, and the action is invoked with an empty argument array.
            transaction = getCmService().createTransaction();
            NameValue[] arguments = new NameValue[0];
            getMo().action(action, arguments, transaction);
            transaction.commit();
            // The trace is written only after the commit succeeds.
            Trace.observation(this, "Restart: " + operable.getViewableObjectName());
        } catch (Exception e) {
            // A failure caused by the node restarting goes to showConnectionError; any other
            // failure goes to showOperationError.
            if (NealManager.isCausedByNodeRestarting(e)) {
                showConnectionError(e);
            } else {
                showOperationError(e);
            }
            try {
                // Rollback runs after the error is reported. If createTransaction itself threw,
                // transaction is still null, and the exception this raises is caught and traced
                // below.
                transaction.rollback();
            } catch (Exception re) {
                Trace.error(this, "Rollback failed. " + re);
            }
        } finally {
            // refresh runs after success and failure alike.
            refresh();
        }

    }

    @Override
    protected String getViewableObjectName() {
        // Returns the name fixed at construction, which getText places in the question.
        return objectName;
    }
}
