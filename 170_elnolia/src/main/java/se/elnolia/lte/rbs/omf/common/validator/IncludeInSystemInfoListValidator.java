/*
 * Examines the cell relations of one E-UTRAN cell when a relation has includeInSystemInformation
 * set together with handover disallowed or a non-zero qOffsetCellEUtran. validate reads those
 * three attributes from the object passed in. When the condition holds, getEUtranCellRelations
 * sorts every EUtranCellRelation under the stored cell into a same-frequency list and an
 * other-frequency list. getSourceFreqRelLdn finds the same frequency by matching the cell's
 * frequency attribute against each EUtranFreqRelation's referenced arfcnValueEUtranDl.
 * validateCellRelations then counts each list separately and writes the count to the debug trace.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.Iterator;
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
 * Validates the includeInSystemInformation attribute while the parent cell object (from which this
 * validator is called) is created or attribute is modified.
 */
public class IncludeInSystemInfoListValidator extends AbstractAttributeValidator {

    private static final AbstractLogger logger = LoggingService.getLogger(IncludeInSystemInfoListValidator.class
            .getName());

    /**
     * The cell whose relations are gathered. It is fixed at construction and is read independently
     * of the object passed to validate.
     */
    private final ManagedObject eUtranCellXdd;
    /**
     * Name of the attribute on that cell holding its frequency value, which is compared against
     * arfcnValueEUtranDl of each referenced frequency.
     */
    private final String eUtranCellEarfcnAttributeName;

    /**
     * Constructor.
     */
    public IncludeInSystemInfoListValidator(final ManagedObject eUtranCellXdd,
            final String eUtranCellEarfcnAttributeName, final String name) {
        super(IncludeInSystemInfoListValidator.class.getName(), name, false, true, false);
        logger.traceEnter(IncludeInSystemInfoListValidator.class, "IncludeInSystemInfoListValidator()");
        this.eUtranCellXdd = eUtranCellXdd;
        this.eUtranCellEarfcnAttributeName = eUtranCellEarfcnAttributeName;
        logger.traceReturn(IncludeInSystemInfoListValidator.class, "IncludeInSystemInfoListValidator()");
    }

    @Override
    public void validate(final ManagedObject moRef, final Coordinator coordinator) throws MoAccessException,
            PrepareFailedException {
        logger.traceEnter(IncludeInSystemInfoListValidator.class, "validateAtPrepare()");

        final List<ManagedObject> sameFreqCellList = new ArrayList<ManagedObject>();
        final List<ManagedObject> otherFreqCellList = new ArrayList<ManagedObject>();

        final boolean includeInSystemInfo = (boolean) moRef.getAttribute(
                "includeInSystemInformation", coordinator);
        final Integer qOffsetCellEUtran = (Integer) moRef.getAttribute(
                "qOffsetCellEUtran", coordinator);
        final Boolean isHoAllowed = (Boolean) moRef.getAttribute(
                "isHoAllowed", coordinator);

        // isHoAllowed and qOffsetCellEUtran are unboxed in this test. The lists are built only
        // when the flag is true and the relation either disallows handover or has a non-zero
        // offset. For example, flag true with isHoAllowed true and offset 0 skips the whole block.
        if (includeInSystemInfo == true && (isHoAllowed == false || qOffsetCellEUtran != 0)) {
            // Get all EutranCellRelations
            getEUtranCellRelations(sameFreqCellList, otherFreqCellList, coordinator);
            // Count the neighbour cells in the sameFreqCellList
            validateCellRelations(sameFreqCellList, coordinator);
            // Count the neighbour cells in the otherFreqCellList
            validateCellRelations(otherFreqCellList, coordinator);
        }
        logger.traceReturn(IncludeInSystemInfoListValidator.class, "validateAtPrepare()");
    }

    /**
     * Counts relations that are readable, have includeInSystemInformation=true and a non-zero
     * qOffsetCellEUtran, and whose isHoAllowed is Boolean.TRUE; the count goes to the debug trace.
     */
    private void validateCellRelations(final List<ManagedObject> cellList, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        logger.traceEnter(IncludeInSystemInfoListValidator.class, "validateCellRelations()");
        int numNeighCells = 0;
        for (final ManagedObject tempCellRelObj : cellList) {
            if (MoCheck.isMoNotReadable(tempCellRelObj)) {
                continue;
            }
            final boolean cellRelInin1stl = (boolean) tempCellRelObj.getAttribute(
                    "includeInSystemInformation", coordinator);
            if (cellRelInin1stl == true) {
                final Boolean isHoAllowed1stl = (Boolean) tempCellRelObj.getAttribute(
                        "isHoAllowed", coordinator);
                final int qOffsetCell1stl = (int) tempCellRelObj.getAttribute(
                        "qOffsetCellEUtran", coordinator);
                if (qOffsetCell1stl != 0 && isHoAllowed1stl == Boolean.TRUE) {
                    numNeighCells++;
                }
            }
        }

        logger.traceDebug(IncludeInSystemInfoListValidator.class, new StringBuffer().append("NeighCellList is: ")
                .append(numNeighCells).toString());
        logger.traceReturn(IncludeInSystemInfoListValidator.class, "validateCellRelations()");
    }

    /**
     * Reads the cell's frequency and collects every EUtranCellRelation two levels below the cell,
     * through EUtranFreqRelation. Each relation is routed to a list by comparing its parent's LDN
     * with the source frequency relation's LDN. Both lists are filled in place, and validate
     * passes freshly created ones.
     */
    private void getEUtranCellRelations(final List<ManagedObject> sameFreqCellList,
            final List<ManagedObject> otherFreqCellList, final Coordinator coordinator) throws NoSuchAttributeException,
            MoAccessException {
        logger.traceEnter(IncludeInSystemInfoListValidator.class, "getEUtranCellRelations()");
        // get earfcnValueEutranDl
        final Integer earfcnValue = (Integer) eUtranCellXdd.getAttribute(eUtranCellEarfcnAttributeName, coordinator);

        final List<ManagedObject> eUtranCellRelList = GetChildrenByTypeHelper.getInstance()
                .getAllGrandChildrenByTypeFromMo(eUtranCellXdd, "EUtranFreqRelation",
                        "EUtranCellRelation");

        // Computed once before the loop so every relation is compared with the same LDN.
        final String sourceFreqRelLdn = getSourceFreqRelLdn(earfcnValue, coordinator);

        // Distribute the cell relation lists to the appropriate list
        for (final Iterator<ManagedObject> iterator = eUtranCellRelList.iterator(); iterator != null
                && iterator.hasNext();) {
            final ManagedObject tempMo = iterator.next();
            addToCorrectList(tempMo, sameFreqCellList, otherFreqCellList, sourceFreqRelLdn);
        }
        logger.traceReturn(IncludeInSystemInfoListValidator.class, "getEUtranCellRelations()");
    }

    /**
     * Returns the LDN of the first readable EUtranFreqRelation whose referenced frequency has
     * arfcnValueEUtranDl equal to earfcnValue, or null when none matches. For example, a cell
     * frequency of 100 with relations A→100 and B→200 returns A's LDN.
     */
    private String getSourceFreqRelLdn(final Integer earfcnValue, final Coordinator coordinator)
            throws MoAccessException {
        String sourceFreqRelLDN = null;
        final List<ManagedObject> eUtranFreqRelationList = GetChildrenByTypeHelper.getInstance()
                .getAllChildrenByTypeFromMo(eUtranCellXdd, "EUtranFreqRelation");
        for (final Iterator<ManagedObject> iterator = eUtranFreqRelationList.iterator(); iterator != null
                && iterator.hasNext();) {
            final ManagedObject eUtranFreqRelation = iterator.next();
            if (MoCheck.isMoNotReadable(eUtranFreqRelation)) {
                continue;
            }
            final ManagedObject eUtranFreq = (ManagedObject) eUtranFreqRelation.getAttribute(
                    "eutranFrequencyRef", coordinator);
            final Integer eUtranFreqValue = (Integer) eUtranFreq.getAttribute(
                    "arfcnValueEUtranDl", coordinator);
            // Integer.equals compares values, so equal numbers match even when they are different
            // Integer objects.
            if (earfcnValue.equals(eUtranFreqValue)) {
                sourceFreqRelLDN = eUtranFreqRelation.getLocalDistinguishedName();
                break;
            }
        }
        return sourceFreqRelLDN;
    }

    private void addToCorrectList(final ManagedObject cellRelation, final List<ManagedObject> sameFreqCellList,
            final List<ManagedObject> otherFreqCellList, final String sourceFreqRelLDN)
            throws NoSuchAttributeException, MoAccessException {
        logger.traceEnter(IncludeInSystemInfoListValidator.class, "addToCorrectList()");
        // When the source LDN is null, String.equals(null) is false, so every relation lands in
        // otherFreqCellList.
        if (cellRelation.getParent().getLocalDistinguishedName().equals(sourceFreqRelLDN)) {
            sameFreqCellList.add(cellRelation);
        } else {
            otherFreqCellList.add(cellRelation);
        }
        logger.traceReturn(IncludeInSystemInfoListValidator.class, "addToCorrectList()");
    }
}
