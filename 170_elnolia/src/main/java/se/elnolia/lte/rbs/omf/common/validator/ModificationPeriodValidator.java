/*
 * Keeps the product of a cell-level attribute and a Paging attribute at or below 1024, whichever
 * side of the pair is being changed. attributeNames[0] is read from cells or the changed
 * non-Paging MO, and attributeNames[1] from a Paging MO. A changed Paging MO is checked against
 * every readable EUtranCellTDD and EUtranCellFDD in the repository, while any other changed MO is
 * checked against the fixed Paging=1 instance. Both paths end in validateAttributes, which throws
 * through logAndThrowPrepareFailedException on the first product above 1024.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

public class ModificationPeriodValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = ModificationPeriodValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Index 0 names the attribute read from cells, index 1 the attribute read from Paging; at
     * least two entries are required or the reads below throw ArrayIndexOutOfBoundsException.
     */
    private final String[] attributeNames;

    private final GenericMaoContext genericMaoContext;

    public ModificationPeriodValidator(final String attributeName, final String[] attributeNames, final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        this.attributeNames = attributeNames;
        this.genericMaoContext = genericMaoContext;
    }

    /**
     * Checks that modificationPeriodCoeff multiplied with defaultPagingCycle
     * does not exceed 1024, for a changed Paging MO against all cells and for
     * a changed cell against the Paging MO.
     */
    public void validate(final ManagedObject mo, final Coordinator co) throws MoAccessException, PrepareFailedException {

        logger.traceEnter(THIS_CLASS, new StringBuffer("validate(ManagedObject ").append(mo).append(")").toString());

        // The type is matched case-insensitively, and every other type takes the cell branch.
        if (mo.getType().equalsIgnoreCase("Paging")) {

            // Read once from the Paging MO and reused for every cell below.
            final int modificationPeriodCoeffInSpecial = (Integer) mo.getAttribute(attributeNames[1], co);

            final MoIterator eutranCellTddIterator = genericMaoContext.getMoRepositoryWrapper().lookupType("EUtranCellTDD");
            // lookupType can return null, in which case that cell type is skipped.
            if (eutranCellTddIterator != null) {
                validateCellAttributes(co, modificationPeriodCoeffInSpecial, eutranCellTddIterator);
            }

            final MoIterator eutranCellFddIterator = genericMaoContext.getMoRepositoryWrapper().lookupType("EUtranCellFDD");
            if (eutranCellFddIterator != null) {
                validateCellAttributes(co, modificationPeriodCoeffInSpecial, eutranCellFddIterator);
            }

        } else {

            final Integer modificationPeriodCoeffInSpecialAttr = (Integer) mo.getAttribute(attributeNames[0], co);
            // The Paging MO is always looked up at ManagedElement=1,ENodeBFunction=1,Paging=1, not
            // found from the position of mo in the tree.
            final Integer defaultPagingCycleAttr = (Integer) genericMaoContext.getMoRepositoryWrapper().lookup("ManagedElement=1,ENodeBFunction=1,Paging=1")
                    .getAttribute(attributeNames[1], co);
            // Unboxing into int throws NullPointerException if either attribute read returned
            // null.
            final int modificationPeriodCoeffInSpecial = modificationPeriodCoeffInSpecialAttr;
            final int defaultPagingCycle = defaultPagingCycleAttr;

            validateAttributes(modificationPeriodCoeffInSpecial, defaultPagingCycle);
            logger.traceDebug(THIS_CLASS, new StringBuffer("validateAtPrepare(ManagedObject ").append(mo).append(") modificationPeriodCoeff: ")
                .append(modificationPeriodCoeffInSpecial).append(" defaultPagingCycle: ").append(defaultPagingCycle)
                .toString());
        }
        logger.traceReturn(THIS_CLASS, new StringBuffer("validateAtPrepare(ManagedObject ").append(mo).append(")").toString());
    }

    private void validateCellAttributes(final Coordinator co, final int modificationPeriodCoeff, final MoIterator moi) throws MoAccessException,
            PrepareFailedException {
        while (moi.hasMoreElements()) {
            final ManagedObject cellMo = (ManagedObject) moi.nextElement();
            // Unreadable cells are skipped rather than failing the check.
            if (MoCheck.isMoNotReadable(cellMo)) {
                continue;
            }
            final int defaultPagingCycle = (Integer) cellMo.getAttribute(attributeNames[0], co);
            // Only the product of the two arguments is tested, so their order here does not affect
            // the outcome.
            validateAttributes(defaultPagingCycle, modificationPeriodCoeff);
        }
    }

    /**
     * Validates that attribute value modificationPeriodCoeff multiplied with
     * defaultPagingCycle is not more than 1024
     * @param modificationPeriodCoeff
     * @param defaultPagingCycle
     * @throws PrepareFailedException
     */
    private void validateAttributes(final int modificationPeriodCoeff, final int defaultPagingCycle) throws PrepareFailedException {
        // Example: 4 * 256 = 1024 passes, because only values strictly above 1024 fail, while 8 *
        // 256 = 2048 fails.
        if (modificationPeriodCoeff * defaultPagingCycle > 1024) {
            logAndThrowPrepareFailedException(new StringBuffer("Attributes modificationPeriodCoeff * defaultPagingCycle must be less then 1024").toString());
        }
    }

}
