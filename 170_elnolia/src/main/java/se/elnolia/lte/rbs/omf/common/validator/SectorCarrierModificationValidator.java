/*
 * Rejects a change to a sector carrier's validated attribute while a cell that reserves the
 * carrier is unlocked. validate reads the carrier's reservedBy array. It keeps entries that are
 * readable and whose type is EUtranCellTDD or EUtranCellFDD, ignoring case, and reads each one's
 * administrativeState. A state equal to UNLOCKED fails the prepare. The reservedBy attribute name
 * is public and is also used by SectorCarrierRefValidator.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**
 * The SectorCarrier valueChange validator. Check if any EUTranCell linked hove their
 * administrativeState UNLOCKED if true throw an exception.
 * 
 */
public class SectorCarrierModificationValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = AbstractAttributeValidator.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * administrativeState value treated as unlocked. It is compared with equals, so any Integer
     * holding 1 matches, whatever the instance.
     */
    private static final Integer UNLOCKED = new Integer(1);
    /**
     * Public so that SectorCarrierRefValidator reads the same reservation list.
     */
    public static final String ATTR_RESERVED_BY = "reservedBy";
    public static final String MO_EUTRAN_CELL_TDD = "EUtranCellTDD";
    public static final String MO_EUTRAN_CELL_FDD = "EUtranCellFDD";

    /**
     * The SectorCarrier Ctor
     * 
     * @param attributeName
     *            name of attribute
     */
    public SectorCarrierModificationValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * se.elnolia.lte.rbs.omf.common.validator.AbstractAttributeValidator#validate(se.elnolia.cello
     * .moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    protected void validate(final ManagedObject sectorCarrier, final Coordinator coord)
            throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + sectorCarrier + ")");

        // Cells that reserve this carrier. A null array means no reservations; the loop condition
        // then stops before the first step.
        final ManagedObject[] eUtranCells = (ManagedObject[]) sectorCarrier.getAttribute(
                ATTR_RESERVED_BY, coord);
        for (int i = 0; eUtranCells != null && i < eUtranCells.length; i++) {
            final ManagedObject eUtranCell = eUtranCells[i];
            // Entries that fail MoCheck.isMoReadable, or whose type is neither cell type, are
            // skipped without reading their state.
            if (MoCheck.isMoReadable(eUtranCell)
                    && (MO_EUTRAN_CELL_TDD.equalsIgnoreCase(eUtranCell.getType()) || MO_EUTRAN_CELL_FDD
                            .equalsIgnoreCase(eUtranCell.getType()))) {
                // Cast to Integer. A state of 1 fails the validation and any other value passes.
                final Integer administrativeState = (Integer) eUtranCell.getAttribute(
                        "administrativeState", coord);
                if (administrativeState.equals(UNLOCKED)) {
                    // The message carries the offending cell's local distinguished name.
                    logAndThrowPrepareFailedException(
                            "SectorCarrier attribute could not be modified while EUtranCell "
                            + "administrativeState is UNLOCKED. EUtranCell LDN: "
                            + eUtranCell.getLocalDistinguishedName());
                }
            }
        }
    }
}
