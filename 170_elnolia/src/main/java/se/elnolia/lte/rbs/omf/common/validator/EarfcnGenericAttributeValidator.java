/*
 * At prepare time, checks that a cell's attribute equals the downlink EARFCN of the frequency that
 * a relation pointing at the cell leads to. validate wraps validateEarfcndl in trace logging. That
 * method reads the cell's attribute and scans every EUtranCellRelation in the repository through
 * the GenericMaoContext, stopping at the first readable relation whose neighborCellRef has the
 * configured MO type and the cell's local distinguished name. It then follows eutranFrequencyRef
 * from that relation's parent and compares that MO's arfcnValueEUtranDl with equals; a mismatch
 * fails the prepare through logAndThrowPrepareFailedException, and a cell with no matching
 * relation passes.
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

/**
 * The Constraint: Value in one mo should be the same as value in a related ManagedObject.
 */
public class EarfcnGenericAttributeValidator extends AbstractAttributeValidator {

    // present class name
    private static final Class THIS_CLASS = se.elnolia.lte.rbs.omf.common.validator.EarfcnGenericAttributeValidator.class;

    // logger
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * These names drive the walk from relation to frequency: relation.neighborCellRef names the
     * cell, relation.parent.eutranFrequencyRef names the frequency MO, and that MO's
     * arfcnValueEUtranDl is the expected value.
     */
    private static final String EUTRAN_CELL_RELATION = "EUtranCellRelation";
    private static final String NEIGHOUR_CELL_REF = "neighborCellRef";
    private static final String EUTRAN_FREQUENCY_REF = "eutranFrequencyRef";
    private static final String ARFCN_VALUE_EUTRAN_DL = "arfcnValueEUtranDl";

    private final GenericMaoContext genericMaoContext;

    /**
     * The type the neighborCellRef target must have. A relation pointing at an MO of another type
     * with the same local name is not treated as a match.
     */
    private final String moType;

    /**
     * @param attributeName
     * @param moType
     * @param genericMaoContext
     */
    public EarfcnGenericAttributeValidator(final String attributeName, final String moType,
                                        final GenericMaoContext genericMaoContext) {
        // Constraint should only be validated at prepare.
        super(THIS_CLASS.getName(), attributeName, false /*validateAtCreate*/, true /*validateAtPrepare*/, false /*validateAtDelete*/);
        this.genericMaoContext = genericMaoContext;
        this.moType = moType;
    }

    @Override
    public void validate(ManagedObject mo, Coordinator coordinator)
            throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject "+mo.getLocalDistinguishedName()+")");
        validateEarfcndl(mo, coordinator);
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    /**
     * Validate the attribute of the given cell against the arfcnValueEUtranDl of the EUtranFrequency referenced by
     * the parent of the first EUtranCellRelation that points to this cell.
     * 
     * @param cellToValidate
     * @throws MoAccessException
     * @throws PrepareFailedException
     */
    private void validateEarfcndl(final ManagedObject cellToValidate, final Coordinator coordinator)
            throws MoAccessException, PrepareFailedException {
        logger.traceEnter(
                THIS_CLASS, "validateEarfcndl(Mo to validate: "+cellToValidate.getLocalDistinguishedName()+")");

        // The attribute is read once before the scan, so every candidate relation is compared
        // against the same value. The later comparison uses equals, not a numeric comparison.
        Object attrValue; 
        attrValue = cellToValidate.getAttribute(attributeName, coordinator);
       

        final MoIterator eutranCellRelations = genericMaoContext.getMoRepositoryWrapper()
                .lookupType(EUTRAN_CELL_RELATION);
        // A null iterator is handled like an empty one: with no relations there is nothing to
        // compare, and validation passes.
        while ((eutranCellRelations != null) && eutranCellRelations.hasMoreElements()) {
            final ManagedObject eutranCellRelation = (ManagedObject) eutranCellRelations.nextElement();
            // Unreadable relations are skipped rather than failing the prepare.
            if (MoCheck.isMoNotReadable(eutranCellRelation)) {
                continue;
            }

            final ManagedObject eutranFreqRelMo = eutranCellRelation.getParent();

            final ManagedObject neighbourCellRef = (ManagedObject) eutranCellRelation.getAttribute(
                NEIGHOUR_CELL_REF, coordinator);
            // A match needs both the type and the local distinguished name to agree; equal names
            // alone could select a relation that targets a different kind of MO.
            if (neighbourCellRef.getType().equals(moType)
                    && neighbourCellRef.getLocalDistinguishedName().equals(
                            cellToValidate.getLocalDistinguishedName())) {
                // The frequency comes from the relation's parent, not from the relation itself, so
                // every relation under the same parent yields the same expected value.
                final ManagedObject eutranFrequencyMo = (ManagedObject) eutranFreqRelMo.getAttribute(
                    EUTRAN_FREQUENCY_REF, coordinator);
                final Object eutranFreqMoAttrValue = eutranFrequencyMo.getAttribute(
                    ARFCN_VALUE_EUTRAN_DL, coordinator);

                if (!eutranFreqMoAttrValue.equals(attrValue)) {
                    // The message names the relation MO and the frequency MO, not the cell being
                    // validated.
                    logAndThrowPrepareFailedException("The value '" + attrValue
                            + "' for MO '"
                            + eutranCellRelation.getLocalDistinguishedName()
                            + "' is not the same as the value '"
                            + eutranFreqMoAttrValue
                            + "' for MO '"
                            + eutranFrequencyMo.getLocalDistinguishedName()
                            + "'");
                }
                // since we found it, there is no reason to continue looping.
                break;
            }
        }
        logger.traceReturn(THIS_CLASS, "validateEarfcndl(Mo to validate: "+cellToValidate.getLocalDistinguishedName()+")");
    }
}
