package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Special Validator to enforce Mo-attribute null value only
 * 
 * When an attribute must always have a null value at create and prepare this Validator can be used to enforce this
 * behaviour
 * 
 */

public class EnforceNullValueValidator extends AbstractAttributeValidator {

    // present class name
    private static final Class THIS_CLASS = se.elnolia.lte.rbs.omf.common.validator.EnforceNullValueValidator.class;

    // logger
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final String validationFailMessage;

    /**
     * Runs at create and prepare, never at delete, so any non-null value is rejected whether it is
     * set at creation or later.
     */
    public EnforceNullValueValidator(final String attributeName) {
        // Constraint should be validated at create and prepare.
        super(THIS_CLASS.getName(), attributeName, true/*validateAtCreate*/, true/*validateAtPrepare*/, false/*validateAtDelete*/);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attributeName + ")");

        // Initialize the error message which will be generated if this validation fails.
        validationFailMessage = new StringBuilder().append("Attempt to set ")
                .append(attributeName).append(" value forbidden").toString();

        logger.traceReturn(THIS_CLASS,
            THIS_CLASS.getName() + "(attribute " + attributeName + ")");
    }


    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException,
            MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate()");

        // The attribute is read as a ManagedObject, so this validator expects a reference
        // attribute.
        final ManagedObject attrValue = (ManagedObject) mo.getAttribute(
            attributeName, coordinator);

        // Any non-null value fails; only an unset value passes.
        if (null != attrValue) {
            logAndThrowPrepareFailedException(validationFailMessage);
        }

        logger.traceReturn(THIS_CLASS, "validate()");

    }

}
