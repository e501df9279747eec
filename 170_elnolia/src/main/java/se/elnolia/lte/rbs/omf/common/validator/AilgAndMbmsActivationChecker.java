package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Keeps an unlocked MbsfnArea and a cell with AILG active from being linked by an
 * MbsfnAreaCellRelation. Each check appends at most one message and returns true on the first
 * conflict.
 */
public class AilgAndMbmsActivationChecker {

    private static final String ATTR_RESERVED_BY = "reservedBy";

    private static final String ATTR_ADMINISTRATIVE_STATE = "administrativeState";

    private static final String ATTR_MBSFN_AREA_IDENTITY = "mbsfnAreaIdentity";

    private static final String ATTR_AILG_ACTIVE = "ailgActive";

    private static final String ATTR_CELL_ID = "cellId";

    private static final String ATTR_MBSFN_AREA_CELL_REF = "mbsfnAreaCellRef";

    private static final String TYPE_MBSFN_AREA_CELL_RELATION = "MbsfnAreaCellRelation";

    /**
     * This method checks whether MBMS is activated on the cell and AILG is also activated. If both are activated on the
     * same cell then the creation of the new MbsfnAreaCellRelation with the MbsfnArea should be blocked.
     * 
     * @param parentMao
     *            - parent MAO
     * @param coordinator
     *            - Coordinator attribute
     * @param errorMessages
     *            - Output parameter to accumulate the failure for connection
     * @return <code>true</code> if AILG in given cell is on and the MbsfnArea is unlocked else <code>false</code>
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     */

    public boolean checkIfMbmsAndAilgAreBothActivated(final ManagedObject parentMao, final Coordinator registrationTime,
            final StringBuffer errorMessages) throws NoSuchAttributeException, MoAccessException {
        boolean isAilgActiveOnBothMbmsAndCell = false;
        final ManagedObject refMao = (ManagedObject) parentMao.getAttribute(ATTR_MBSFN_AREA_CELL_REF, registrationTime);
        final boolean isAilgActive = (Boolean) refMao.getAttribute(ATTR_AILG_ACTIVE, registrationTime);
        final ManagedObject mbsfnAreaMao = parentMao.getParent();
        final int administrativeState = (Integer) mbsfnAreaMao.getAttribute(ATTR_ADMINISTRATIVE_STATE, registrationTime);
        // administrativeState 1 means unlocked
        final boolean isMbsfnAreaUnlocked = administrativeState == 1;
        if (isAilgActive && isMbsfnAreaUnlocked) {
            // Read only when a conflict is found, just for the message.
            final Integer cellId = (Integer) (refMao.getAttribute(ATTR_CELL_ID, registrationTime));
            final Integer mbsfnAreaIdentity = (Integer) mbsfnAreaMao
                    .getAttribute(ATTR_MBSFN_AREA_IDENTITY, registrationTime);

            errorMessages.append("The MbsfnAreaCellRelation is not allowed to be added between an unlocked mbsfnArea (with identity "
                            + mbsfnAreaIdentity.intValue()
                            + ") and a cell (with cellId "
                            + cellId.intValue()
                            + ") with AILG activated.");

            isAilgActiveOnBothMbmsAndCell = true;
        }

        return isAilgActiveOnBothMbmsAndCell;
    }

    /**
     * This method checks the AILG is already activated for any one of the related cell in the given MBSFNArea, and if
     * any such cell is present then this Unlocking operation should be blocked.
     * 
     * @param parentMao
     *            - representing the MBSFNAreaMO
     * @param coordinator
     * @param errorMessages
     *            - Output parameter to accumulate the failure for connection
     * @return <code>true</code> if AILG is activated in any of the related cell for the given MbsfnArea else
     *         <code>false</code>.
     * @throws NoSuchAttributeException
     * @throws MoAccessException
     */

    public boolean checkifAilgActivatedInAnyRelatedCells(final ManagedObject parentMao,
            final Coordinator registrationTime, final StringBuffer errorMessages) throws NoSuchAttributeException,
            MoAccessException {
        boolean isAilgActiveInAnyCell = false;
        final MoIterator iterator = parentMao.getChildren();

        while (iterator != null && iterator.hasMoreElements()) {

            final ManagedObject childMao = iterator.nextMo();
            if (!childMao.getType().equals(TYPE_MBSFN_AREA_CELL_RELATION)) {
                continue;
            }

            final ManagedObject refMao = (ManagedObject) childMao.getAttribute(ATTR_MBSFN_AREA_CELL_REF, registrationTime);

            final boolean isAilgActive = (Boolean) refMao.getAttribute(ATTR_AILG_ACTIVE, registrationTime);
            if (isAilgActive) {
                final Integer cellId = (Integer) refMao.getAttribute(ATTR_CELL_ID, registrationTime);
                errorMessages.append("The MbsfnArea is not allowed to be unlocked, since it includes a cell (with\u00a0cellId "
                                + cellId.intValue() + ")\u00a0with AILG activated.");
                isAilgActiveInAnyCell = true;
                break;
            }
        }
        return isAilgActiveInAnyCell;
    }

    /**
     * This is special method to check if there is any Active MBMS with an MbsfnAreaCellRelation with the given Mao
     * represents the AILG.
     * 
     * @param parentMao
     *            - representing the cell
     * @param coordinator
     * @param errorMessages
     *            - Output parameter to accumulate the failure for activating AILG
     * @return <code>true</code> if the given cell is included in an unlocked MbsfnArea else <code>false</code>.
     * @throws NoSuchAttributeException
     * @throws MoAccessException
     */
    public boolean checkIfMbmsIsActivated(final ManagedObject parentMao, final Coordinator registrationTime,
            final StringBuffer errorMessages) throws NoSuchAttributeException, MoAccessException {
        boolean isAilgActivatedInCell = false;
        final ManagedObject[] neighbours = (ManagedObject[]) parentMao.getAttribute(ATTR_RESERVED_BY, registrationTime);

        for (int i = 0; i < neighbours.length; i++) {
            final ManagedObject managedObject = neighbours[i];
            if (managedObject.getType().equals(TYPE_MBSFN_AREA_CELL_RELATION)) {
                final ManagedObject mbsfnAreaMo = managedObject.getParent();
                final int administrativeState = (Integer) mbsfnAreaMo
                        .getAttribute(ATTR_ADMINISTRATIVE_STATE, registrationTime);
                // administrativeState 1 means unlocked
                final boolean isMbsfnAreaUnlocked = administrativeState == 1;
                if (isMbsfnAreaUnlocked) {
                    final Integer cellId = (Integer) mbsfnAreaMo.getAttribute(ATTR_MBSFN_AREA_IDENTITY, registrationTime);
                    errorMessages.append("AILG is not allowed to be activated, since the cell is already included in an unlocked MbsfnArea with identity "
                            + cellId.intValue());
                    isAilgActivatedInCell = true;
                    return isAilgActivatedInCell;
                }
            }
        }

        return isAilgActivatedInCell;
    }

}
