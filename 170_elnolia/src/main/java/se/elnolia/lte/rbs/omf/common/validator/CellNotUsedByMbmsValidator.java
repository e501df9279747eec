package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * A Simple validator.
 * Rejects a change of the attribute while the Cell is reserved by an MbsfnAreaCellRelation.
 */
public class CellNotUsedByMbmsValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = CellNotUsedByMbmsValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Default construction.
     *
     * @param relationAttributeName
     *            The name of the attribute to be validated.
     */
    public CellNotUsedByMbmsValidator(final String relationAttributeName) {
        super(THIS_CLASS.getName(), relationAttributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, "CellNotUsedByMbmsValidator(attribute " + relationAttributeName + ")");
        logger.traceReturn(THIS_CLASS, "CellNotUsedByMbmsValidator()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException,
            MoAccessException {
        // An unchanged value passes even while the Cell is reserved.
        if (isChangedInTransaction(mo, attributeName, coordinator)) {
            ManagedObject[] reservedBy = (ManagedObject[]) mo.getAttribute("reservedBy", coordinator);
            for (int index = 0; index < reservedBy.length; index++) {
                // Only MbsfnAreaCellRelation reservations block the change, and reservers of other
                // types are ignored. An empty reservedBy passes.
                if (reservedBy[index].getType().equals("MbsfnAreaCellRelation")) {
                    logAndThrowPrepareFailedException("The Cell is reserved by an MbsfnAreaCellRelation. Can not changed the desired configuration until dependency has "
                            + "been removed. Check the reservedBy attribute on the Cell.");
                }
            }
        }
    }

    /**
     * Check if the value of attribute has been changed in the current transaction.
     * 
     * @param mo
     *            The ManagedObject.
     * @param attribute
     *            The name of the attribute to be compared.
     * @param coordinator
     *            The Coordinator.
     * @return true if the value after transaction is different from the value before transaction, false otherwise.
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     */
    private boolean isChangedInTransaction(final ManagedObject mo, final String attribute, final Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException {
        // Both casts mean only Integer attributes can be checked here. Other types fail with
        // ClassCastException.
        Integer newValue = (Integer) mo.getAttribute(attribute, coordinator);
        // This read uses a null coordinator, which this method takes as the value before the
        // transaction.
        Integer oldValue = (Integer) mo.getAttribute(attribute, null);
        // The int values are compared, so equal numbers held in distinct Integer objects count as
        // unchanged.
        return newValue.intValue() != oldValue.intValue();
    }
}
