/*
 * Validates a cell's list of sector-carrier references. It rejects an empty list, and it rejects a
 * list in which any carrier is already reserved by a different cell of the same type. validate
 * reads the array and checks its length. It then calls isAnySectorCarrierReferredByTwoCells, which
 * scans each carrier's reservedBy list, using the attribute name shared with
 * SectorCarrierModificationValidator.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * The sectorCarrierRef validator. It check to see that it contain at least one
 * reference to a sector carrier and that no sector carrier is referred by two cells.
 * 
 */
public class SectorCarrierRefValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = AbstractAttributeValidator.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * The SectorCarrierRef Ctor
     * 
     * @param attributeName
     *            name of attribute
     */
    public SectorCarrierRefValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, true, true, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * se.elnolia.lte.rbs.omf.common.validator.AbstractAttributeValidator#validate(se.elnolia.cello
     * .moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    protected void validate(final ManagedObject eutranCell, final Coordinator coord)
            throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + eutranCell + ")");
        // Cast to an array of carrier objects. The length check below reads it directly.
        final ManagedObject[] sectorCarriers = (ManagedObject[]) eutranCell.getAttribute(
                attributeName, coord);
        // An empty list produces the message "... contain 0 sector carrier.".
        if (sectorCarriers.length == 0) {
            logAndThrowPrepareFailedException("AbstractEUtranCellMaoImplBase.sectorCarrierRef"
                    + " contain " + sectorCarriers.length + " sector carrier.");
        }
        // The reservation scan comes after the emptiness check. It only matters when at least one
        // carrier is listed.
        if (isAnySectorCarrierReferredByTwoCells(eutranCell, coord, sectorCarriers)) {
            logAndThrowPrepareFailedException("Cannot attach one sector to two cells");
        }
    }

    /**
     * Checks whether any of the given sector carriers is reserved by another cell of the same type.
     */
    private boolean isAnySectorCarrierReferredByTwoCells(final ManagedObject eUtranCell,
            final Coordinator coord, final ManagedObject[] sectorCarriers) throws MoAccessException {
        // Becomes true at the first conflict. After that the outer loop still runs, but the
        // condition below stops any more reservedBy lists from being scanned.
        boolean isAnyPlannedSecReferredByAnyOtherCell = false;

        for (int index = 0; index < sectorCarriers.length; index++) {
            final ManagedObject sectorCarrier = sectorCarriers[index];

            // A carrier whose reservedBy is null counts as unreserved.
            final ManagedObject[] reservedByRefs = (ManagedObject[]) sectorCarrier.getAttribute(
                    SectorCarrierModificationValidator.ATTR_RESERVED_BY, coord);
            if ((reservedByRefs != null) && !isAnyPlannedSecReferredByAnyOtherCell) {
                for (int cnt = 0; cnt < reservedByRefs.length; cnt++) {
                    // A conflict needs the same type and a different object. Validating cell C1
                    // with carrier S reserved by [C1, C2], both EUtranCellFDD, finds C2 and
                    // returns true. If C2 were EUtranCellTDD, S would pass.
                    if (reservedByRefs[cnt].getType().equals(eUtranCell.getType())
                            && !eUtranCell.equals(reservedByRefs[cnt])) {
                        isAnyPlannedSecReferredByAnyOtherCell = true;
                        // Leaves only the inner loop.
                        break;
                    }
                }
            }
        }
        return isAnyPlannedSecReferredByAnyOtherCell;
    }

}
