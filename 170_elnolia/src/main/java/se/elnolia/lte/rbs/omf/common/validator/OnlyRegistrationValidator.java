package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This validator only registers an attribute and performs no validation.
 */
public class OnlyRegistrationValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = OnlyRegistrationValidator.class;

    public OnlyRegistrationValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, false, false);
    }

    /**
     * Accepts every value, so any change to the registered attribute passes.
     */
    @Override
    protected void validate(ManagedObject mo, Coordinator c) throws MoAccessException {
        // no validation should take place in this class
    }

}
