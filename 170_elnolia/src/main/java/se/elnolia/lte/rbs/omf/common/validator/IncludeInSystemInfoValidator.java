/*
 * Limits how many Cdma2000CellRelation objects may have includeInSystemInformation=true when a
 * relation with that flag is created or changed. validate reads the flag and, only when it is
 * true, counts flagged relations at two scopes. The first scope is the siblings under the
 * relation's parent, limited to 16. The second is all relations two levels below its grandparent
 * through Cdma2000FreqBandRelation, limited to 32. Both checks share one count-and-compare helper
 * that skips unreadable relations and reports a breach through logAndThrowPrepareFailedException.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**
 * Validates the includeInSystemInformation attribute while a Cdma2000CellRelation is created or
 * modified.
 */
public class IncludeInSystemInfoValidator extends AbstractAttributeValidator {

    /**
     * Type names passed to GetChildrenByTypeHelper; the band relation type is the middle level of
     * the grandchild lookup.
     */
    private static final String MOTYPE_CDMA2000_FREQ_BAND_RELATION = "Cdma2000FreqBandRelation";

    private static final String MOTYPE_CDMA2000_CELL_RELATION = "Cdma2000CellRelation";

    // attribute name in Cdma2000CellRelation
    private static final String ATTRIBUTE_INCLUDE_IN_SYSTEM_INFORMATION = "includeInSystemInformation";

    private static final AbstractLogger logger = LoggingService.getLogger(IncludeInSystemInfoValidator.class.getName());

    /**
     * Constructor.
     */
    public IncludeInSystemInfoValidator(final String name) {
        super(IncludeInSystemInfoValidator.class.getName(), name, false, true, false);
    }

    @Override
    public void validate(final ManagedObject moRef, final Coordinator coordinator) throws MoAccessException,
            PrepareFailedException {

        logger.traceEnter(
                IncludeInSystemInfoValidator.class,
                new StringBuffer().append("validate(mo[").append(moRef.getLocalDistinguishedName()).append("])")
                        .toString());

        final boolean includeInSystemInfo = (boolean) moRef.getAttribute(
                ATTRIBUTE_INCLUDE_IN_SYSTEM_INFORMATION, coordinator);

        // A relation with the flag false is not checked at all, so no counting is done in that
        // case.
        if (includeInSystemInfo) {
            validateChildrenUnderFreq(moRef, coordinator);
            validateChildrenCell(moRef, coordinator);
        }

        logger.traceReturn(IncludeInSystemInfoValidator.class, "validate()");
    }

    /**
     * Sibling scope: cell relations directly under the same parent, with 16 as the limit.
     */
    private void validateChildrenUnderFreq(final ManagedObject moRef, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        logger.traceEnter(IncludeInSystemInfoValidator.class, "validateChildrenUnderFreq()");
        // Check for 16 includeInSystemInformation=true
        final List<ManagedObject> cellList = GetChildrenByTypeHelper.getInstance().getAllChildrenByTypeFromMo(
                moRef.getParent(), MOTYPE_CDMA2000_CELL_RELATION);

        validateNumberOfIncludeInsystemInformation(cellList, coordinator,
                16, MOTYPE_CDMA2000_CELL_RELATION);

        logger.traceReturn(IncludeInSystemInfoValidator.class, "validateChildrenUnderFreq()");
    }

    /**
     * Wider scope: starting from the grandparent, the cell relations found under each
     * Cdma2000FreqBandRelation child, with 32 as the limit.
     */
    private void validateChildrenCell(final ManagedObject moRef, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        logger.traceEnter(IncludeInSystemInfoValidator.class, "validateChildrenCell()");
        // Check for EUtranCell Xdd children under freqs with 32 includeInSystemInformation=true
        final List<ManagedObject> cellList = GetChildrenByTypeHelper.getInstance()
                .getAllGrandChildrenByTypeFromMo(moRef.getParent().getParent(), MOTYPE_CDMA2000_FREQ_BAND_RELATION,
                        MOTYPE_CDMA2000_CELL_RELATION);

        validateNumberOfIncludeInsystemInformation(cellList, coordinator,
                32, "EUtranCell");

        logger.traceReturn(IncludeInSystemInfoValidator.class, "validateChildrenCell()");
    }

    /**
     * Fails only when the count exceeds maxNumberOfCells. With a limit of 16, 16 flagged siblings
     * pass and 17 fail. parentMOName only goes into the message text.
     */
    private void validateNumberOfIncludeInsystemInformation(final List<ManagedObject> cellList,
            final Coordinator coordinator, final int maxNumberOfCells, final String parentMOName) throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        logger.traceEnter(IncludeInSystemInfoValidator.class, "validateNumberOfIncludeInsystemInformation()");

        final int total = countIncludeInSystemInformation(cellList, coordinator);

        // valid is used only in the return trace.
        boolean valid = total <= maxNumberOfCells;
        if (total > maxNumberOfCells) {
            logAndThrowPrepareFailedException(new StringBuffer()
                    .append("It is not allowed to have more then ").append(maxNumberOfCells)
                    .append(" Cdma2000CellRelation ")
                    .append("with the attribute 'includeInSystemInformation = true' under the ")
                    .append(parentMOName).append(", actual = ").append(total).toString());
        }
        logger.traceReturn(IncludeInSystemInfoValidator.class,
                new StringBuffer().append("validateNumberOfIncludeInsystemInformation(").append(valid).append(")")
                        .toString());
    }

    private int countIncludeInSystemInformation(final List<ManagedObject> cellList,
            final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        logger.traceEnter(IncludeInSystemInfoValidator.class, "countIncludeInSystemInformation()");
        int count = 0;
        // Unreadable relations are skipped before their flag is read, so they never count toward
        // either limit.
        for (final ManagedObject cellRelObj : cellList) {
            if (MoCheck.isMoNotReadable(cellRelObj)) {
                continue;
            }

            final boolean includeInSystemInfo = (boolean) cellRelObj.getAttribute(
                    ATTRIBUTE_INCLUDE_IN_SYSTEM_INFORMATION, coordinator);
            if (includeInSystemInfo) {
                count++;
            }
        }
        logger.traceReturn(IncludeInSystemInfoValidator.class, new StringBuffer()
                .append("countIncludeInSystemInformation(count[").append(count).append("])").toString());
        return count;
    }
}
