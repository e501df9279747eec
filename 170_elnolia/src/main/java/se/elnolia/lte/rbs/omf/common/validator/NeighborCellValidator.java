/*
 * Checks, when a transaction is prepared, that a neighbor relation MO points to a usable cell.
 * validate reads the relation's neighborCellRef and the eutranFrequencyRef of the relation's
 * parent, then branches on the referenced MO's type. External FDD and TDD cells pass when their
 * own frequency reference has the same LDN as the parent's. EUtranCellFDD and EUtranCellTDD cells
 * pass when their frequency number equals the parent frequency's arfcnValueEUtranDl and they are
 * not the relation's grandparent. Any other type, and any failed check, goes to
 * logAndThrowPrepareFailedException; every attribute read goes through the caller's coordinator.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.exception.IllegalRelationException;

public class NeighborCellValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = NeighborCellValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Type names compared with the referenced cell's getType() to pick a check; a type outside
     * these four is rejected.
     */
    private static final String EXTERNAL_EUTRAN_CELL_FDD = "ExternalEUtranCellFDD";
    private static final String EXTERNAL_EUTRAN_CELL_TDD = "ExternalEUtranCellTDD";
    private static final String EUTRAN_CELL_FDD = "EUtranCellFDD";
    private static final String EUTRAN_CELL_TDD = "EUtranCellTDD";
    /**
     * neighborCellRef is read on the validated MO, and eutranFrequencyRef on its parent and on
     * external neighbor cells.
     */
    private static final String ATTRIBUTE_NEIGHBORCELLREF = "neighborCellRef";
    private static final String ATTRIBUTE_EUTRANFREQUENCYREF = "eutranFrequencyRef";

    public NeighborCellValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, true, true, false);
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate()");

        // The frequency comes from the parent of the validated MO, not from the MO itself.
        // neighborCell is dereferenced right after the cast, so the relation must have its
        // reference set.
        final ManagedObject parentEutranFrequencyRef = (ManagedObject) mo.getParent()
                .getAttribute(ATTRIBUTE_EUTRANFREQUENCYREF, coordinator);
        final ManagedObject neighborCell = (ManagedObject) mo.getAttribute(ATTRIBUTE_NEIGHBORCELLREF, coordinator);
        final String refType = neighborCell.getType();

        // External FDD and TDD cells share one check, because the match is done on the frequency
        // MO they reference, not on a frequency number.
        if (EXTERNAL_EUTRAN_CELL_FDD.equals(refType) || EXTERNAL_EUTRAN_CELL_TDD.equals(refType)) {
            handleExternalEUtranCellNeighbor(coordinator, parentEutranFrequencyRef, neighborCell);
        } else if (EUTRAN_CELL_FDD.equals(refType)) {
            // FDD cells hold their frequency in earfcndl and TDD cells in earfcn, and both are
            // compared with the same parent attribute. The grandparent is passed so the cell
            // owning this relation can be told apart from the target.
            handleEUtranCellNeighbor(coordinator, parentEutranFrequencyRef, mo.getParent().getParent(), neighborCell, "earfcndl");
        } else if (EUTRAN_CELL_TDD.equals(refType)) {
            handleEUtranCellNeighbor(coordinator, parentEutranFrequencyRef, mo.getParent().getParent(), neighborCell, "earfcn");
        } else {
            logAndThrowPrepareFailedException("Neighbor cell is not of correct type!");
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    private void handleEUtranCellNeighbor(final Coordinator coordinator,
                                          final ManagedObject parentEutranFrequencyRef,
                                          final ManagedObject grandPa,
                                          final ManagedObject neighborCell,
                                          final String earfcnAttributeName) throws MoAccessException,
                                                                                   NoSuchAttributeException,
                                                                                   IllegalParameterValueException,
                                                                                   AttrValueNotUniqueException,
                                                                                   IllegalRelationException,
                                                                                   PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "handleEUtranCellNeighbor(parentEutranFrequencyRef = "
                                      + parentEutranFrequencyRef.getLocalDistinguishedName() + ", grandPa = "
                                      + grandPa.getLocalDistinguishedName() + ", neighborCell = "
                                      + neighborCell.getLocalDistinguishedName() + ")");

        logger.traceDebug(THIS_CLASS, "Pointing at an cell in same node, going to verify the neighbor cell's frequency attribute,"
                                      + " and that the cell isn't creating a reference to itself");

        // Example: an FDD neighbor with earfcndl 2850, under a frequency whose arfcnValueEUtranDl
        // is 2850, passes; 3000 against 2850 fails in validateEarfcndl.
        final Integer neighborEarfcn = (Integer) neighborCell.getAttribute(earfcnAttributeName, coordinator);
        final Integer ownEarfcn = (Integer) parentEutranFrequencyRef.getAttribute("arfcnValueEUtranDl", coordinator);

        // The frequency check runs first, so a neighbor that both differs in frequency and points
        // at its own cell is reported as a frequency mismatch.
        validateEarfcndl(neighborCell.getLocalDistinguishedName(), neighborEarfcn, ownEarfcn);

        final String grandPaLdn = grandPa.getLocalDistinguishedName();
        // If the neighbor's LDN equals the LDN of the MO two levels above the relation, the
        // relation points at its own cell and is rejected.
        checkGrandPa(neighborCell.getLocalDistinguishedName(), grandPaLdn);

        logger.traceReturn(THIS_CLASS, "handleEUtranCellNeighbor()");
        return;
    }

    private void handleExternalEUtranCellNeighbor(final Coordinator coordinator,
                                                  final ManagedObject eutranFrequencyRef,
                                                  final ManagedObject neighborCell) throws MoAccessException,
                                                                                           NoSuchAttributeException,
                                                                                           IllegalParameterValueException,
                                                                                           AttrValueNotUniqueException,
                                                                                           PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "handleExternalEUtranCellNeighbor()");

        logger.traceDebug(THIS_CLASS, "Pointing at an external cell, going to verify the reference");

        // Both sides are reduced to LDN strings, so the check holds when both references name the
        // same frequency MO.
        final String parentEutranFrequencyRefLdn = eutranFrequencyRef.getLocalDistinguishedName();
        final ManagedObject eutranFrequencyRefFromNeighborCell = (ManagedObject) neighborCell.getAttribute(ATTRIBUTE_EUTRANFREQUENCYREF,
                                                                                                           coordinator);
        final String neighborCellsFreqRefLdn = eutranFrequencyRefFromNeighborCell.getLocalDistinguishedName();
        validateEutranFrequencyRef(neighborCellsFreqRefLdn, parentEutranFrequencyRefLdn);
        logger.traceReturn(THIS_CLASS, "handleExternalEUtranCellNeighbor()");
        return;
    }

    private void validateEutranFrequencyRef(final String neighborCellsFreqRefLdn,
                                            final String parentEutranFrequencyRefLdn) throws IllegalParameterValueException,
                                                                                             AttrValueNotUniqueException,
                                                                                             PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateEutranFrequencyRef(neighborCellsFreqRefLdn = " + neighborCellsFreqRefLdn
                                      + ", parentEutranFrequencyRefAttributeLdn " + parentEutranFrequencyRefLdn + ")");
        // Uses exact string equality of the two LDNs; any difference in the string counts as a
        // different frequency MO.
        if (!neighborCellsFreqRefLdn.equals(parentEutranFrequencyRefLdn)) {
            logAndThrowPrepareFailedException("Neighbor cell's frequency and this cell's frequency do not match!");
        }

        logger.traceReturn(THIS_CLASS, "validateEutranFrequencyRef()");
    }

    private void checkGrandPa(final String myReferenceLdn, final String grandPaLdn) throws PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "checkGrandPa(myReferenceLdn = " + myReferenceLdn + ", grandPaLdn = " + grandPaLdn + ")");

        // Exact LDN match means the neighbor is the owning cell itself.
        if (myReferenceLdn.equals(grandPaLdn)) {
            logAndThrowPrepareFailedException("Can not create a reference to EUtranCell " + grandPaLdn);
        }

        logger.traceReturn(THIS_CLASS, "checkGrandPa()");
    }

    private void validateEarfcndl(final String referenceLdn, final Integer neighborEarfcn, final Integer ownEarfcn)
                                                                                                                   throws PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateEarfcndl(), Reference LDN: " + referenceLdn + ", earfcndl from Neighbor cell: "
                                      + neighborEarfcn + ", earfcndl from parent MO: " + ownEarfcn);

        // Integer.equals compares values, so 2850 equals 2850 even when the two Integer objects
        // differ, whereas == would compare object identity.
        if (!neighborEarfcn.equals(ownEarfcn)) {
            logAndThrowPrepareFailedException("Neighbor cell [" + referenceLdn + "] [f=" + neighborEarfcn + "] and this cell" + " [f="
                                              + ownEarfcn + "] do not have the same frequency!");
        }
        logger.traceReturn(THIS_CLASS, "validateEarfcndl()");
    }

}
