package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Provider of utility functionality for transaction prepare phase
 */
public class SetAttributeToNullValueValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = SetAttributeToNullValueValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    protected static final String VALIDATION_FAIL_MESSAGE = "Attempt to set attibute to null value forbidden";

    /**
     * Constructor
     *
     * @param attributeName
     *            MO's attribute which assigned value will be validated
     */
    public SetAttributeToNullValueValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attributeName + ")");
        logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attributeName + ")");
    }

    /**
     * Implement algorithm that validates attribute assigned within openCoordinator transaction and read off of coordinator
     *
     * @param mo
     *            MO on which attribute to validate is set
     * @param coordinator
     *            on which attribute assigned value is set; used as datasource
     * @see se.elnolia.lte.rbs.omf.common.validator.AbstractAttributeValidator#validate(se.elnolia.cello.moframework.ManagedObject,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException,
            MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate()");

        // The attribute is expected to hold an MO reference. Unlike the array validator, only the
        // transaction's value is read, so a null assignment is rejected even when the attribute
        // was already null.
        final ManagedObject argumentMo = (ManagedObject) mo.getAttribute(this.attributeName, coordinator);
        // An unset reference is the only rejected value; any non-null MO passes.
        if (null == argumentMo) {
            logAndThrowPrepareFailedException(VALIDATION_FAIL_MESSAGE);
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

}
