package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Give the attribute this validator is attached to compares it's value with another attribute in the
 * same MO and verifies that they have the same value
 * 
 */
public class SameValueDifferentAttributesValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = SameValueDifferentAttributesValidator.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final String nameOfTheAttributeToCompare;

    /**
     * SameValueDifferentAttributesValidator constructor
     * 
     * @param attributeToValidate
     *            MO attribute to validate
     * @param nameOfTheAttributeToCompare
     *            the name of the MO attribute to compare
     */
    public SameValueDifferentAttributesValidator(final String attributeToValidate,
            final String nameOfTheAttributeToCompare) {
        super(THIS_CLASS.getName(), attributeToValidate, false, true, false);

        this.nameOfTheAttributeToCompare = nameOfTheAttributeToCompare;
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coord)
            throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateAtPrepare(ManagedObject " + mo + ")");

        // Both attributes are read from the same MO under the same coord before they are compared.
        final Object attributeValue = mo.getAttribute(this.attributeName, coord);
        final Object nameOfTheAttributeToCompareValue = mo.getAttribute(
                this.nameOfTheAttributeToCompare, coord);

        // attributeValue must be non-null, because its own equals is called. Array-valued
        // attributes compare by identity under Java's array equals, so two arrays with equal
        // contents do not count as the same.
        if (!attributeValue.equals(nameOfTheAttributeToCompareValue)) {
            logAndThrowPrepareFailedException("For MO [" + mo.getLocalDistinguishedName()
                    + "]: Attribute [" + this.attributeName + "] with value [" + attributeValue
                    + "] must have the same value as attribute ["
                    + this.nameOfTheAttributeToCompare + "] with value ["
                    + nameOfTheAttributeToCompareValue + "].");
        }
        logger.traceReturn(THIS_CLASS, "validateAtPrepare(ManagedObject " + mo + ")");
    }
}
