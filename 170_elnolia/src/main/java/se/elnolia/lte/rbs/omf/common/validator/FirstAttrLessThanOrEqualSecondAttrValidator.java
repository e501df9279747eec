/*
 * At prepare time, checks that one integer value is not greater than another. When
 * isAttributeStruct is false, validate reads firstAttr and secondAttr as separate Integer
 * attributes of the MO. When it is true, validateStructAttribute reads the struct attribute named
 * at construction and picks the two values out of its members by name. Any violation fails the
 * prepare through logAndThrowPrepareFailedException.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;

/**
 * Validate that first Attribute value is less than or equal the second Attribute value
 * 
 */

public class FirstAttrLessThanOrEqualSecondAttrValidator extends AbstractAttributeValidator {

    // present class name
    private static final Class THIS_CLASS = se.elnolia.lte.rbs.omf.common.validator.FirstAttrLessThanOrEqualSecondAttrValidator.class;

    /**
     * Named flags passed to the superclass, so the constructor schedules this check only at
     * prepare, never at create or delete.
     */
    private static final boolean VALIDATE_AT_CREATE_FALSE = false;
    private static final boolean VALIDATE_AT_PREPARE_TRUE = true;
    private static final boolean VALIDATE_AT_DELETE_FALSE = false;

    private final boolean isAttributeStruct;
    private final String firstAttr;
    private final String secondAttr;
    /**
     * Name of the struct attribute; it is read only when isAttributeStruct is true.
     */
    private final String attributeToValidate;

    /**
     * 
     * @param attributeName
     * @param firstAttr
     * @param secondAttr
     * @param isAttributeStruct
     */
    public FirstAttrLessThanOrEqualSecondAttrValidator(final String attributeName, final String firstAttr,
            final String secondAttr, final boolean isAttributeStruct) {
        // Constraint should only be validated at prepare.
        super(THIS_CLASS.getName(), attributeName, VALIDATE_AT_CREATE_FALSE, VALIDATE_AT_PREPARE_TRUE, VALIDATE_AT_DELETE_FALSE);
        this.attributeToValidate = attributeName;
        this.firstAttr = firstAttr;
        this.secondAttr = secondAttr;
        this.isAttributeStruct = isAttributeStruct;
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException,
            MoAccessException {

        if (isAttributeStruct) {
            validateStructAttribute(mo, coordinator);

        } else {
            final Integer firstAttrVal = (Integer) mo.getAttribute(firstAttr, coordinator);
            final Integer secondAttrVal = (Integer) mo.getAttribute(secondAttr, coordinator);

            // Equal values pass: firstAttr 3 with secondAttr 3 is accepted, while 5 with 3 fails.
            if (firstAttrVal.intValue() > secondAttrVal.intValue()) {
                logAndThrowPrepareFailedException("Attribute " + firstAttr + " must be less than or equal to "
                        + secondAttr);
            }
        }

    }

    private void validateStructAttribute(final ManagedObject mo, final Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException, NotHandledAttributeTypeException, MoNotFoundException,
            PrepareFailedException {

        final Struct attributeStruct = (Struct) mo.getAttribute(attributeToValidate, coordinator);
        final String[] names = attributeStruct.getNames();
        final Object[] values = attributeStruct.getValues();
        // A member missing from the struct keeps the default 0. If a name occurs more than once,
        // the last occurrence wins.
        Integer firstAttrVal = new Integer(0);
        Integer secondAttrVal = new Integer(0);

        for (int i = 0; i < names.length; i++) {
            if (firstAttr.equals(names[i])) {
                firstAttrVal = (Integer) values[i];
            }

            if (secondAttr.equals(names[i])) {
                secondAttrVal = (Integer) values[i];
            }
        }

        // A second value of 0 or less disables the check, so an unset or missing upper bound never
        // fails. For example, first 7 with second 0 passes, first 7 with second 5 fails, and first
        // 5 with second 5 passes.
        if (secondAttrVal.intValue() > 0 && firstAttrVal.intValue() > secondAttrVal.intValue()) {
            logAndThrowPrepareFailedException("Attribute " + firstAttr + " must be less than or equal to "
                    + secondAttr);
        }

    }

}
