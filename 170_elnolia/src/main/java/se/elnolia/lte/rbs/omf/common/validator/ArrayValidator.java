package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Validator validating Array sizes among a set of parameters. The check will be done so that the attributename go first in the array. 
 * It will be compared to all attributes named in the list.
 * 
 *
 */
public class ArrayValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = ArrayValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Each name is compared against attributeName. An entry equal to attributeName is skipped.
     */
    private final String[] attributesToCompareWith;

    /**
     * Constructs the Array validator.
     * 
     * @param attributeName
     *            The name of the attribute
     * @param attributesToCompareWith
     *            The validator will go through all attributes listed here and compare to the size of the attribute that has the validator rule.
     */
    public ArrayValidator(final String attributeName, final String[] attributesToCompareWith) {
        super(THIS_CLASS.getName(), attributeName, true, true, false);
        logger.traceEnter(THIS_CLASS, "ArrayValidator()");

        this.attributesToCompareWith = attributesToCompareWith;

        logger.traceReturn(THIS_CLASS, "ArrayValidator()");

    }

    @Override
    protected void validate(final ManagedObject activeMo, final Coordinator coord) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateAtPrepare()");

        // Sizes are checked only when the coordinator's transaction ID is zero or more. Otherwise
        // no attribute is read.
        if (coord.getTransactionID() >= 0) {
            final Object attributeValues = activeMo.getAttribute(attributeName, coord);

            for (int i = 0; i < attributesToCompareWith.length; i++) {
                final String otherName = attributesToCompareWith[i];
                if (!attributeName.equals(otherName)) {
                    final Object otherValues = activeMo.getAttribute(otherName, coord);

                    checkSize(attributeName, otherName, attributeValues, otherValues);
                }
            }
        }

        logger.traceReturn(THIS_CLASS, "validateAtPrepare()");
    }

    /**
     * Validates arguments to be used for comparing sizes.
     * 
     * @param attributeName
     *            Name of the attribute
     * @param attributeToCompareWith
     *            Name of the attribute to compare with
     * @param attributeValues
     *            Values of the attribute
     * @param otherAttributeValues
     *            Values of the attribute to compare with
     * @throws PrepareFailedException
     *             If sizes are not the same
     * @throws MoAccessException
     *             If the  MoAccess cannot be affected
     */
    private void checkSize(final String attributeName, final String attributeToCompareWith, final Object attributeValues,
            final Object otherAttributeValues) throws MoAccessException, PrepareFailedException {

        logger.traceEnter(THIS_CLASS, "checkSize()");

        // Only lengths are compared, so a null or unsupported value counts as length 0. A null
        // attribute passes against an empty array but fails against a non-empty one.
        final Object[] objectArray1 = convertToObjectArray(attributeValues);
        final Object[] objectArray2 = convertToObjectArray(otherAttributeValues);

        if (objectArray1.length != objectArray2.length) {
            String validatorErrorMessage = "The two arrays '" + attributeName + "' [size=" + objectArray1.length + "] and '"
                + attributeToCompareWith + "' [size=" + objectArray2.length + "] does not have the same size";
            logAndThrowPrepareFailedException(validatorErrorMessage);
        }

        logger.traceReturn(THIS_CLASS, "checkSize()");

    }

    /**
     * Converts different arrays to Object arrays (supports Object[], int[] and boolean[])
     * 
     * @param values
     *            The original array
     * @return The converted array
     */
    private Object[] convertToObjectArray(final Object values) {
        logger.traceEnter(THIS_CLASS, "convertToObjectArray()");

        // Primitive arrays become Object arrays of null slots with the same length. No elements
        // are copied because only the length is used. Example: int[3] matches Object[3], but a
        // long[3] counts as 0.
        Object[] result = new Object[0];

        // A null value matches no instanceof test and so falls through to the zero-length default.
        if (values instanceof Object[]) {
            result = (Object[]) values;
        } else if (values instanceof boolean[]) {
            result = new Object[((boolean[]) values).length];
        } else if (values instanceof int[]) {
            result = new Object[((int[]) values).length];
        } else {
            logger.traceAbnormal(THIS_CLASS, "Unsupported type used: " + values);
        }

        logger.traceReturn(THIS_CLASS, "convertToObjectArray(Object[] size = '" + result.length + "')");

        return result;
    }
}
