package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Provider of utility functionality for transaction prepare phase for
 * array valued, single element attribute
 */
public class SetArrayToEmptyValueValidator extends AbstractAttributeValidator {
    /**
     * Both checks compare the value read without a coordinator with the value read through the
     * transaction's coordinator.
     */
    private static final Class THIS_CLASS = SetArrayToEmptyValueValidator.class;
    
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    
    protected static final String VALIDATION_FAIL_MESSAGE = "Attempt to set array attibute to empty value forbidden";
    
    /**
     * Constructor
     * 
     * @param attributeName MO's attribute which assigned value will be validated
     */
    public SetArrayToEmptyValueValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attributeName + ")");
    }
    
    /**
     * Implement algorithm that validates single element attribute assigned within openCoordinator transaction and read off of coordinator
     * 
     * @param mo MO on which attribute to validate is set
     * @param coordinator on which attribute assigned value is set; used as datasource
     * @see se.elnolia.lte.rbs.omf.common.validator.AbstractAttributeValidator#validate(se.elnolia.cello.moframework.ManagedObject,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException,
            MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate()");
        
        // Read with a null coordinator, so this is compared against the value assigned in the
        // transaction on the next line.
        final Object[] oldValue = (Object[]) mo.getAttribute(this.attributeName, null);
        final Object[] newValue = (Object[]) mo.getAttribute(this.attributeName, coordinator);
        
        // Only clearing a non-empty array is rejected; an array that is already empty may stay
        // empty. Both reads must return non-null arrays, since their lengths are read directly.
        if (0 != oldValue.length && 0 == newValue.length) {
            logAndThrowPrepareFailedException(VALIDATION_FAIL_MESSAGE);
        }
    }
    
}
