/*
 * Checks, when a cell's sector carrier reference list is validated, that each CellPortion child of
 * the cell still points to a SectorCarrier contained in that list. It is the cell-side counterpart
 * of CellPortionSectorCarrierRefValidator, which checks the same relation from the CellPortion
 * side.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * For the @constraint={sectorCarrierRef} in Eutrancell, must be the superset of the @constraint{sectorCarrierRef} in
 * cell portions.
 * 
 */
public class CellPortionEUtranCellValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = CellPortionEUtranCellValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String ATTRIBUTE_SECTOR_CARRIER_REF = "sectorCarrierRef";

    /**
     * Constructor for validator, takes the attribute to perform validation against.
     * 
     * @param attributeName
     *            name of attribute to be validated.
     */
    public CellPortionEUtranCellValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attributeName + ")");
        logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "()");
    }

    @Override
    protected void validate(final ManagedObject cell, final Coordinator coordinator) throws PrepareFailedException,
            MoAccessException {
        // The cell's list is read under the constructor's attributeName, while each portion's
        // reference is always read from the fixed sectorCarrierRef attribute.
        ManagedObject[] sectorCarriers = (ManagedObject[]) cell.getAttribute(attributeName, coordinator);
        List<ManagedObject> cellPortions = GetChildrenByTypeHelper.getInstance().getAllChildrenByTypeFromMo(cell,
                "CellPortion");
        for (ManagedObject cellPortion : cellPortions) {
            ManagedObject sectorCarrierRef = (ManagedObject) cellPortion.getAttribute(ATTRIBUTE_SECTOR_CARRIER_REF,
                    coordinator);
            // A CellPortion with no reference is not constrained by the cell's list.
            if (sectorCarrierRef == null) {
                continue;
            }

            boolean found = false;
            // Linear search using equals. Example: a cell list [A, B] with portions referencing B
            // and null passes, but a portion referencing C fails.
            for (int index = 0; index < sectorCarriers.length; index++) {
                if (sectorCarrierRef.equals(sectorCarriers[index])) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Reported for the first portion, in the helper's child order, whose reference is
                // not in the cell's list.
                logAndThrowPrepareFailedException("The modification invalids the attribute 'sectorCarrierRef' in one"
                        + " of the CellPortions, as the SectorCarrier referenced in the CellPortion must be one of "
                        + "those exist in the attribute 'sectorCarrierRef' of the cell.");
            }
        }
    }
}
