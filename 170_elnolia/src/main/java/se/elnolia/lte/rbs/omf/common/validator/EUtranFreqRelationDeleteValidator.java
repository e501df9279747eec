/*
 * Guards the deletion of an EUtranFreqRelation. It reads the relation's eutranFrequencyRef, and if
 * that resolves it runs two checks in order against the parent cell. First, the deletion is
 * refused when the parent is unlocked and its configured attribute holds the same value as the
 * frequency's arfcnValueEUtranDl. Second, the deletion is refused when the frequency's reservedBy
 * list contains the MO that the parent's idleModePrioAtReleaseRef points to. Either refusal ends
 * the prepare phase through logAndThrowPrepareFailedException.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class EUtranFreqRelationDeleteValidator extends AbstractAttributeValidator {

    private final static Class THIS_CLASS = EUtranFreqRelationDeleteValidator.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final static String ARFCN_VALUE_EUTRAN_DL_ATTR_NAME = "arfcnValueEUtranDl";
    private final static String EUTRAN_FREQUENCY_REF_ATTR_NAME = "eutranFrequencyRef";
    private final static String ADMIN_STATE_ATTR_NAME = "administrativeState";
    private final static String MO_ATTR_IDLE_MODE_PRIO_AT_RELEASE_REF = "idleModePrioAtReleaseRef";

    /**
     * Compared with the parent's administrativeState; only this value arms the same-frequency
     * check in validate.
     */
    private static final Integer UNLOCKED = new Integer(1);

    public EUtranFreqRelationDeleteValidator(final String attributeName) {
        // The constructor only passes its settings to the superclass and traces entry and exit; it
        // holds no state of its own.
        super(THIS_CLASS.getName(), attributeName, false, false, true);
        logger.traceEnter(THIS_CLASS, "EUtranFreqRelationDeleteValidator()");
        logger.traceReturn(THIS_CLASS, "EUtranFreqRelationDeleteValidator()");
    }

    @Override
    protected void validate(final ManagedObject eUtranFreqRelation, final Coordinator coordinator)
            throws MoAccessException, PrepareFailedException {

        logger.traceEnter(THIS_CLASS, "validate()");

        final ManagedObject eutranFrequencyRef = getEutranFrequencyRef(eUtranFreqRelation, coordinator);

        // A null reference, including one made null because the MO was already removed, skips both
        // checks and lets the deletion pass.
        if (eutranFrequencyRef != null) {
            final ManagedObject parentMO = eUtranFreqRelation.getParent();
            // The parent attribute read is the one named by the attribute name given to the
            // constructor, not a fixed name.
            final String parentAttr = attributeName;
            final Integer eutranFreqArfcn =
                    (Integer) eutranFrequencyRef.getAttribute(ARFCN_VALUE_EUTRAN_DL_ATTR_NAME, coordinator);
            final Integer eUtranCellArfcnDl = (Integer)parentMO.getAttribute(parentAttr, coordinator);

            final Object cellstatus = parentMO.getAttribute(ADMIN_STATE_ATTR_NAME, coordinator);
            // Both conditions must hold: for example, an unlocked parent whose attribute is 300
            // and a frequency with arfcnValueEUtranDl 300 is refused, but the same values under
            // any other administrativeState pass to the next check.
            if(((Integer) cellstatus).equals(UNLOCKED) && (eUtranCellArfcnDl.equals(eutranFreqArfcn))) {
                final String errMsg = new StringBuffer().
                        append("It is only allowed to remove the ").
                        append("EUtranFreqRelation").
                        append(", referring to the same frequency [").
                        append(eutranFrequencyRef.getLocalDistinguishedName()).
                        append("] as the parent MO ").
                        append("EUtranCellFDD").
                        append("/").
                        append("EUtranCellTDD").
                        append(" [").
                        append(parentMO.getLocalDistinguishedName()).
                        append("] has, when the ").
                        append("EUtranCellFDD").
                        append("/").
                        append("EUtranCellTDD").
                        append(" is locked.").
                        toString();
                logAndThrowPrepareFailedException(errMsg);
            }
            // Runs only if the same-frequency check did not throw, so the first failing rule
            // decides the error message.
            validateWithIdleModePrioAtRelease(parentMO, eutranFrequencyRef, coordinator);
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    private void validateWithIdleModePrioAtRelease(final ManagedObject parentMO,
            final ManagedObject eutranFrequencyRef,
            final Coordinator coordinator)
                    throws PrepareFailedException, NoSuchAttributeException, MoAccessException
    {
        final ManagedObject parentMoIdleModePrioAtReleaseRef =
                (ManagedObject) parentMO.getAttribute(MO_ATTR_IDLE_MODE_PRIO_AT_RELEASE_REF, coordinator);
        // With no idleModePrioAtReleaseRef on the parent, there is no reservation to protect and
        // the method returns.
        if (parentMoIdleModePrioAtReleaseRef != null) {
            final ManagedObject[] frequencyRefForIdleModePrioAtRelease =
                    (ManagedObject[])eutranFrequencyRef.getAttribute(
                            "reservedBy", coordinator);
            // The first entry of reservedBy that equals the parent's reference triggers the
            // exception; any further entries are not looked at.
            for (int i = 0; i < frequencyRefForIdleModePrioAtRelease.length; i++) {
                if (frequencyRefForIdleModePrioAtRelease[i].equals(parentMoIdleModePrioAtReleaseRef)) {
                    final String errMsg = new StringBuffer().
                            append("It is not allowed to remove the ").
                            append("EUtranFreqRelation").
                            append(", referring to the frequency [").
                            append(eutranFrequencyRef.getLocalDistinguishedName()).
                            append("], since the frequency ").
                            append("is still reserved by the IdleModePrioAtRelease MO [").
                            append(parentMoIdleModePrioAtReleaseRef.getLocalDistinguishedName()).
                            append("], which the parent MO ").
                            append("EUtranCellFDD").
                            append("/").
                            append("EUtranCellTDD").
                            append(" [").
                            append(parentMO.getLocalDistinguishedName()).
                            append("] points out via ").
                            append(MO_ATTR_IDLE_MODE_PRIO_AT_RELEASE_REF).
                            append(". Change it to continue.").
                            toString();
                    logAndThrowPrepareFailedException(errMsg);
                }
            }
        }
    }

    /**
     * A MoRemovedException is logged and turned into a null result so that validate skips its
     * checks. NoSuchAttributeException and MoAccessException still reach the caller.
     */
    private ManagedObject getEutranFrequencyRef(final ManagedObject mo, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        ManagedObject eutranFrequencyRef = null;
        try {
            eutranFrequencyRef =
                    (ManagedObject) mo.getAttribute(EUTRAN_FREQUENCY_REF_ATTR_NAME, coordinator);
        } catch (MoRemovedException e) {
            logMessage("Cannot validate due to exception: " + e);
        }
        return eutranFrequencyRef;
    }
}
