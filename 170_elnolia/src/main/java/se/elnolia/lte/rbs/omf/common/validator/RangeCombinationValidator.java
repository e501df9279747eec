package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * This is a generic validator implementation that validates the combination of attribute values for specific configuration.
 * 
 * For example a validation of an attribute with values 8, 9, 10 that must be lower than or equal to 7 if a specific configuration is used
 * in this specific mo where the configuration is a configuration indicated by an attribute with value 3
 * 
 */
public class RangeCombinationValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = RangeCombinationValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /* the number of values for the fixedAttributeName to consider, must align with the number of Ranges given */
    private final String fixedAttributeName;
    /**
     * Index i of fixedAttributeValues pairs with index i of lowerRangeLimits and upperRangeLimits.
     * The limit arrays must be at least as long, or a match at a later index throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] fixedAttributeValues;

    private final String rangeAttributeName;

    private final int[] lowerRangeLimits;
    private final int[] upperRangeLimits;

    /**
     * Constructor that takes integers
     * 
     * @param fixedAttributeName
     *            The name of the attribute to validate
     * @param fixedAttributeValue
     *            The value of the attribute that indicates the configuration
     * @param rangeAttributeName
     *            The attribute with the value to validate against the range
     * @param lowerRangeLimit
     *            The lower limit of the range the attribute to validate must be within for the configuration
     * @param upperRangeLimit
     *            The upper limit of the range the attribute to validate must be within for the configuration
     */
    public RangeCombinationValidator(final String fixedAttributeName, final int fixedAttributeValue, final String rangeAttributeName,
                                     final int lowerRangeLimit, final int upperRangeLimit) {
        super(THIS_CLASS.getName(), fixedAttributeName, false, true, false);

        this.fixedAttributeName = fixedAttributeName;
        // Each single argument is wrapped into a one-element array, so validate handles both
        // constructors alike.
        this.fixedAttributeValues = new int[] { fixedAttributeValue };

        this.rangeAttributeName = rangeAttributeName;

        this.lowerRangeLimits = new int[] { lowerRangeLimit };
        this.upperRangeLimits = new int[] { upperRangeLimit };
    }

    /**
     * Constructor that takes arrays.
     * 
     * @param fixedAttributeName
     *            The name of the attribute to validate
     * @param fixedAttributeValues
     *            array of values of the attribute that indicates the configuration
     * @param rangeAttributeName
     *            The attribute with the value to validate against the range
     * @param lowerRangeLimits
     *            array of the lower limits of the ranges the attribute to validate must be within for the configurations
     * @param upperRangeLimits
     *            array of the upper limits of the ranges the attribute to validate must be within for the configurations
     */
    public RangeCombinationValidator(final String fixedAttributeName, final int[] fixedAttributeValues, final String rangeAttributeName,
                                     final int[] lowerRangeLimits, final int[] upperRangeLimits) {

        super(THIS_CLASS.getName(), fixedAttributeName, false, true, false);
        this.fixedAttributeName = fixedAttributeName;
        // The arrays are kept as given, not copied, so later changes by the caller change what is
        // validated.
        this.fixedAttributeValues = fixedAttributeValues;
        this.rangeAttributeName = rangeAttributeName;
        this.lowerRangeLimits = lowerRangeLimits;
        this.upperRangeLimits = upperRangeLimits;

    }

    @Override
    protected void validate(ManagedObject mo, Coordinator c) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + mo + ")");
        final Integer attributeToValidate = (Integer) mo.getAttribute(fixedAttributeName, c);
        final Integer rangeAttribute = (Integer) mo.getAttribute(rangeAttributeName, c);

        // Every index whose value matches is checked, so a value listed twice must satisfy both
        // ranges. Example: values {3} with limits 0..7 accept a rangeAttribute of 7 and reject 8.
        // Any other configuration value is not checked.
        for (int i = 0; i < fixedAttributeValues.length; ++i) {
            // The attribute values unbox here and below, so a null value throws
            // NullPointerException.
            if (fixedAttributeValues[i] == attributeToValidate) {
                // Both limits are inclusive.
                if (rangeAttribute < lowerRangeLimits[i] || rangeAttribute > upperRangeLimits[i]) {
                    logAndThrowPrepareFailedException(new StringBuffer().append("The combination of attributes ").append(fixedAttributeName)
                            .append(" with value [").append(attributeToValidate).append("] and ").append(rangeAttributeName)
                            .append(" with value [").append(rangeAttribute).append("] is not valid").toString());
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

}
