/*
 * Checks, when a Cdma20001xRttCellRelation is validated, that its two system-information flags are
 * not both true and that the number of flagged relations stays within limits at two levels of the
 * object tree. validate reads both flags from the relation and rejects the both-true case. When
 * either flag is set it runs three checks in turn: siblings under the relation's parent against
 * 16, and relations three levels below its great-grandparent against 32
 * (includeInSystemInformation alone) and 40 (either flag). Each check gathers relations with
 * GetChildrenByTypeHelper and counts the readable ones with one of two counting helpers. A breach
 * is reported through logAndThrowPrepareFailedException.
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
 * Validates the includeInSystemInformation or includeInSystemInformationRel9 attribute while a
 * Cdma20001xRttCellRelation is created or modified.
 */
public class IncludeInSystemInfo1xRttValidator extends AbstractAttributeValidator {
    /**
     * The three type names give the chain band relation, frequency relation, cell relation that
     * the great-grandchild lookup walks downwards, in that order.
     */
    private static final String MOTYPE_CDMA2000_1XRTT_BAND_RELATION = "Cdma20001xRttBandRelation";

    private static final String MOTYPE_CDMA2000_1XRTT_CELL_RELATION = "Cdma20001xRttCellRelation";

    private static final String MOTYPE_CDMA2000_1XRTT_FREQ_RELATION = "Cdma20001xRttFreqRelation";

    // attribute names in Cdma20001xRttCellRelation
    private static final String ATTRIBUTE_INCLUDE_IN_SYSTEM_INFORMATION = "includeInSystemInformation";
    private static final String ATTRIBUTE_INCLUDE_IN_SYSTEM_INFORMATION_REL9 = "includeInSystemInformationRel9";

    private static final AbstractLogger logger = LoggingService.getLogger(IncludeInSystemInfo1xRttValidator.class
            .getName());

    /**
     * Constructor.
     */
    public IncludeInSystemInfo1xRttValidator(final String name) {
        super(IncludeInSystemInfo1xRttValidator.class.getName(), name, false, true, false);
    }

    @Override
    public void validate(final ManagedObject moRef, final Coordinator coordinator) throws MoAccessException,
            PrepareFailedException {

        logger.traceEnter(
                IncludeInSystemInfo1xRttValidator.class,
                new StringBuffer().append("validate(mo[").append(moRef.getLocalDistinguishedName()).append("])")
                        .toString());

        // Every read in this validation uses the coordinator passed in, including the reads made
        // by the later counts.
        final boolean includeInSystemInfo = (boolean) moRef.getAttribute(
                ATTRIBUTE_INCLUDE_IN_SYSTEM_INFORMATION, coordinator);
        final boolean includeInSystemInfoRel9 = (boolean) moRef.getAttribute(
                ATTRIBUTE_INCLUDE_IN_SYSTEM_INFORMATION_REL9, coordinator);

        // Setting both flags true is rejected before any counting. For example, true/true fails
        // here, while true/false or false/true goes on to the limit checks.
        if (includeInSystemInfo && includeInSystemInfoRel9) {

            logAndThrowPrepareFailedException("The referred cell shall only set one of "
                    + "the attributes (includeInSystemInformation or includeInSystemInformationRel9) value to true");
        }
        // When neither flag is true the relation adds nothing to any count, so the limit checks
        // are skipped.
        if (includeInSystemInfo || includeInSystemInfoRel9) {
            // The scopes widen in this order: siblings under the parent, then the whole subtree
            // for the 32 limit on the first flag, then the same subtree for the 40 limit on either
            // flag.
            validateChildrenUnderFreq(moRef, coordinator);
            validateChildrenCellWithIncludeInSystemInformaionTrue(moRef, coordinator);
            validateChildrenCellTotal(moRef, coordinator);
        }

        logger.traceReturn(IncludeInSystemInfo1xRttValidator.class, "validate()");
    }

    /**
     * Collects the Cdma20001xRttCellRelation children of the relation's parent and applies the
     * combined-flag rule with 16. At most 16 siblings may have either flag set, and when exactly
     * 16 do, at least one must have includeInSystemInformation=true.
     */
    private void validateChildrenUnderFreq(final ManagedObject moRef, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        logger.traceEnter(IncludeInSystemInfo1xRttValidator.class, "validateChildrenUnderFreq()");
        // Check for 16 includeInSystemInformation=true or IncludeInSystemInformationRel9 = true
        final List<ManagedObject> cellList1xRtt = GetChildrenByTypeHelper.getInstance()
                .getAllChildrenByTypeFromMo(moRef.getParent(), MOTYPE_CDMA2000_1XRTT_CELL_RELATION);

        validateNumberOfIncludeInsystemInformationTotal(cellList1xRtt, coordinator,
                16, MOTYPE_CDMA2000_1XRTT_CELL_RELATION);

        logger.traceReturn(IncludeInSystemInfo1xRttValidator.class, "validateChildrenUnderFreq()");
    }

    /**
     * Climbs three parents from the relation and gathers every cell relation reached through a
     * band relation and then a frequency relation below that object. It limits those with
     * includeInSystemInformation=true to 32; the Rel9 flag is not counted here.
     */
    private void validateChildrenCellWithIncludeInSystemInformaionTrue(final ManagedObject moRef,
            final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        logger.traceEnter(IncludeInSystemInfo1xRttValidator.class,
                "validateChildrenCellsWithIncludeInSystemInformaionTrue()");

        // Check for EUtranCell Xdd children under freqs with 32 includeInSystemInformation=true
        final List<ManagedObject> cellList1xRtt = GetChildrenByTypeHelper.getInstance()
                .getAllGreatGrandChildrenByTypeFromMo(moRef.getParent().getParent().getParent(),
                        MOTYPE_CDMA2000_1XRTT_BAND_RELATION, MOTYPE_CDMA2000_1XRTT_FREQ_RELATION,
                        MOTYPE_CDMA2000_1XRTT_CELL_RELATION);

        validateNumberOfIncludeInsystemInformation(cellList1xRtt, coordinator,
                32, "EUtranCell");

        logger.traceEnter(IncludeInSystemInfo1xRttValidator.class,
                "validateChildrenCellsWithIncludeInSystemInformaionTrue()");
    }

    /**
     * Uses the same great-grandchild list as the previous check, but counts relations with either
     * flag. At most 40 are allowed, and when there are exactly 40, at least one must have
     * includeInSystemInformation=true.
     */
    private void validateChildrenCellTotal(final ManagedObject moRef, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        logger.traceEnter(IncludeInSystemInfo1xRttValidator.class, "validateChildrenCellTotal()");

        // Check for EUtranCell Xdd children under freqs: at most 40 cells with
        // includeInSystemInformation=true or includeInSystemInformationRel9=true,
        // and when there are 40, at least 1 of them with includeInSystemInformation=true

        final List<ManagedObject> cellList1xRtt = GetChildrenByTypeHelper.getInstance()
                .getAllGreatGrandChildrenByTypeFromMo(moRef.getParent().getParent().getParent(),
                        MOTYPE_CDMA2000_1XRTT_BAND_RELATION, MOTYPE_CDMA2000_1XRTT_FREQ_RELATION,
                        MOTYPE_CDMA2000_1XRTT_CELL_RELATION);

        validateNumberOfIncludeInsystemInformationTotal(cellList1xRtt, coordinator,
                40, "EUtranCell");

        logger.traceEnter(IncludeInSystemInfo1xRttValidator.class, "validateChildrenCellTotal()");
    }

    /**
     * Computes two counts over the same list: total (either flag true) and countIncludeInSI
     * (includeInSystemInformation true). With maxNumberOfCells 40, a total of 41 breaks the upper
     * limit, and a total of 40 with countIncludeInSI 0 breaks the at-least-one rule. A total of 40
     * with countIncludeInSI 3, or a total of 39 with countIncludeInSI 0, passes.
     */
    private void validateNumberOfIncludeInsystemInformationTotal(final List<ManagedObject> cells,
            final Coordinator coordinator, final int maxNumberOfCells, final String parentMOName)
            throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        logger.traceEnter(IncludeInSystemInfo1xRttValidator.class, "validateNumberOfIncludeInsystemInformation()");

        final int total = countIncludeInSystemInformationTotal(cells, coordinator);
        final int countIncludeInSI = countIncludeInSystemInformation(cells, coordinator);

        boolean valid = total <= maxNumberOfCells;
        // Only the exact-limit case needs a first-flag relation; below the limit, a list made only
        // of Rel9 relations is accepted.
        if (total == maxNumberOfCells && countIncludeInSI == 0) {
            logAndThrowPrepareFailedException(new StringBuffer()
                    .append("It is not allowed to have ")
                    .append(maxNumberOfCells)
                    .append(" Cdma20001xRttCellRelation ")
                    .append("with the attribute 'includeInSystemInformation = false' and 'includeInSystemInformationRel9 = true' under the ")
                    .append(parentMOName)
                    .append(". You need to make sure that you have at least one of the ")
                    .append(maxNumberOfCells)
                    .append(" Cdma20001xRttCellRelation ")
                    .append("with the attribute 'includeInSystemInformation = true' and 'includeInSystemInformationRel9 = false'")
                    .toString());
        }
        // valid is computed before the exact-limit test and is also what the return trace reports.
        if (valid == false) {
            logAndThrowPrepareFailedException(new StringBuffer()
                    .append("It is not allowed to have more then ")
                    .append(maxNumberOfCells)
                    .append(" Cdma20001xRttCellRelation ")
                    .append("with the attribute 'includeInSystemInformation = true' or 'includeInSystemInformationRel9 = true' under the ")
                    .append(parentMOName).append(", actual = ").append(total).toString());
        }
        logger.traceReturn(IncludeInSystemInfo1xRttValidator.class,
                new StringBuffer().append("validateNumberOfIncludeInsystemInformation(").append(valid).append(")")
                        .toString());

    }

    /**
     * Single-count variant: only includeInSystemInformation=true is counted, and the check fails
     * only when that count exceeds the limit. For example, 33 against 32 fails, while exactly 32
     * is accepted.
     */
    private void validateNumberOfIncludeInsystemInformation(final List<ManagedObject> cells,
            final Coordinator coordinator, final int maxNumberOfCells, final String parentMOName)
            throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        logger.traceEnter(IncludeInSystemInfo1xRttValidator.class, "validateNumberOfIncludeInsystemInformation()");

        final int total = countIncludeInSystemInformation(cells, coordinator);
        boolean valid = total <= maxNumberOfCells;
        if (total > maxNumberOfCells) {
            logAndThrowPrepareFailedException(new StringBuffer()
                    .append("It is not allowed to have more then ")
                    .append(maxNumberOfCells)
                    .append(" Cdma20001xRttCellRelation ")
                    .append("with the attribute 'includeInSystemInformation = true' under the ")
                    .append(parentMOName).append(", actual = ").append(total).toString());
        }
        logger.traceReturn(IncludeInSystemInfo1xRttValidator.class,
                new StringBuffer().append("validateNumberOfIncludeInsystemInformation(").append(valid).append(")")
                        .toString());
    }

    /**
     * Counts readable relations where at least one of the two flags is true; a relation with both
     * true counts once.
     */
    private int countIncludeInSystemInformationTotal(final List<ManagedObject> cells, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        logger.traceEnter(IncludeInSystemInfo1xRttValidator.class, "countIncludeInSystemInformationTotal()");
        int count = 0;
        for (final ManagedObject cellList : cells) {
            // Relations that MoCheck reports as not readable are skipped before any attribute is
            // read, so they never add to the count.
            if (MoCheck.isMoNotReadable(cellList)) {
                continue;
            }

            final boolean includeInSystemInfo = (boolean) cellList.getAttribute(
                    ATTRIBUTE_INCLUDE_IN_SYSTEM_INFORMATION, coordinator);
            final boolean includeInSystemInfoRel9 = (boolean) cellList.getAttribute(
                    ATTRIBUTE_INCLUDE_IN_SYSTEM_INFORMATION_REL9, coordinator);

            if (includeInSystemInfo || includeInSystemInfoRel9) {
                count++;
            }
        }
        logger.traceReturn(
                IncludeInSystemInfo1xRttValidator.class,
                new StringBuffer().append("countIncludeInSystemInformationTotal(count[").append(count).append("])")
                        .toString());
        return count;
    }

    /**
     * Counts readable relations with includeInSystemInformation true, ignoring the Rel9 flag. Over
     * the same list its result never exceeds the total count, since each relation it counts also
     * passes the either-flag test.
     */
    private int countIncludeInSystemInformation(final List<ManagedObject> cells, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        logger.traceEnter(IncludeInSystemInfo1xRttValidator.class, "countIncludeInSystemInformation()");
        int count = 0;
        for (final ManagedObject cellList : cells) {
            if (MoCheck.isMoNotReadable(cellList)) {
                continue;
            }
            final boolean includeInSystemInfo = (boolean) cellList.getAttribute(
                    ATTRIBUTE_INCLUDE_IN_SYSTEM_INFORMATION, coordinator);
            if (includeInSystemInfo) {
                count++;
            }
        }
        logger.traceReturn(IncludeInSystemInfo1xRttValidator.class, new StringBuffer()
                .append("countIncludeInSystemInformation(count[").append(count).append("])").toString());
        return count;
    }
}
