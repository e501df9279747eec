package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * This validator will validate the sectorCarrierRef for the CellPortion mo class. The referenced SectorCarrier must
 * be one of those in the sectorCarrierRef attribute of the parent cell mo. Will fail prepare otherwise.
 * 
 */
public class CellPortionSectorCarrierRefValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = CellPortionSectorCarrierRefValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Constructor which takes the attribute to control.
     * 
     * @param attributeName
     *            name of attribute to be validated.
     */
    public CellPortionSectorCarrierRefValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attributeName + ")");
        logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "()");
    }

    @Override
    protected void validate(final ManagedObject cellPortion, final Coordinator coordinator) throws PrepareFailedException,
            MoAccessException {
        // A CellPortion without a SectorCarrier passes.
        ManagedObject sectorCarrierRef = (ManagedObject) cellPortion.getAttribute(attributeName, coordinator);
        if (sectorCarrierRef == null) {
            return;
        }
        // The parent is taken to be the cell, and its list is always read as sectorCarrierRef,
        // through the same coordinator as the reference.
        ManagedObject[] elements = (ManagedObject[]) cellPortion.getParent().getAttribute("sectorCarrierRef", coordinator);
        boolean found = false;
        for (int index = 0; index < elements.length; index++) {
            if (sectorCarrierRef.equals(elements[index])) {
                found = true;
                break;
            }
        }
        // An empty list in the cell fails any set reference.
        if (!found) {
            logAndThrowPrepareFailedException("The sectorCarrierRef attribute of a CellPortion must be reserved by the "
                    + "same cell to which the CellPortion belongs");
        }
    }

}
