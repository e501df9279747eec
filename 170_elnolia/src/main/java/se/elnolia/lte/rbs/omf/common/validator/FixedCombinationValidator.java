package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;

/**
 * Check that if a fixed attribute has a given value then another attribute has a fixed value.
 * 
 */
public class FixedCombinationValidator extends AbstractAttributeValidator {
    // present class name
    private static final Class THIS_CLASS = se.elnolia.lte.rbs.omf.common.validator.FixedCombinationValidator.class;

    /**
     * The rule is one-way: the compare attribute is constrained only while the fixed attribute
     * holds the configured value.
     */
    private final String fixedAttributeName;
    private final Object fixedAttributeValue;
    private final String compareAttributeName;
    private final Object compareAttributeValue;

    /**
     * Check that if a fixed attribute has a given value then another attribute has a fixed value.
     * 
     * @param fixedAttributeName The name for the attribute we care about.
     * @param fixedAttributeValue The value we want the fixed attribute compared to.
     * @param compareAttributeName The name for the attribute we care about his value
     * @param compareAttributeValue The value we want to check is set if the fixed attribute has the defined value.
     */
    public FixedCombinationValidator(final String fixedAttributeName, final Object fixedAttributeValue,
            final String compareAttributeName, final Object compareAttributeValue) {
        // Constraint should be validated at prepare.
        super(THIS_CLASS.getName(), fixedAttributeName, false /* validateAtCreate */, true /* validateAtPrepare */,
                false /* validateAtDelete */);
        // The fixed attribute name also serves as the base class's attribute name.
        this.fixedAttributeName = fixedAttributeName;
        this.fixedAttributeValue = fixedAttributeValue;
        this.compareAttributeName = compareAttributeName;
        this.compareAttributeValue = compareAttributeValue;
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException,
            MoAccessException {
        // Both attributes are read in the same transaction before comparing.
        final Object fixedAttrValue = mo.getAttribute(fixedAttributeName, coordinator);
        final Object compareAttrValue = mo.getAttribute(compareAttributeName, coordinator);

        // The configured values are the receivers of equals, so they must not be null; a null
        // value on the MO simply fails to match. Any other fixed value passes, whatever the
        // compare attribute holds.
        if (fixedAttributeValue.equals(fixedAttrValue) && !compareAttributeValue.equals(compareAttrValue)) {
            logAndThrowPrepareFailedException("The combination of attributes " + fixedAttributeName + " with value ["
                    + fixedAttrValue + "] and " + compareAttributeName + " with value [" + compareAttrValue +
                    "] is not valid");
        }
    }
}
