/*
 * Checks that the managed object referenced by the validated attribute sits under a grandparent
 * with the same local distinguished name as the object referred to by an attribute on the
 * validated object's own grandparent. validate reads the reference, climbs two parents from the
 * neighbour, reads grandParentRefAttribute from the validated object's grandparent, and compares
 * the two names as strings. A missing or non-object reference skips the comparison entirely.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class SameRefGrandPaNeighboursGrandPaValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = SameRefGrandPaNeighboursGrandPaValidator.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Attribute read on the validated object's grandparent; its value is cast to ManagedObject, so
     * it must hold a single object reference.
     */
    private final String grandParentRefAttribute;

    /**
     * Construct a SameRefGrandPaNeighboursGrandPaValidator with the given attribute name
     * 
     * @param attributeName
     *            the attribute that is validated
     * @param grandparentRefAttribute
     *            the grandParentRef attribute
     */
    public SameRefGrandPaNeighboursGrandPaValidator(final String attributeName,
            final String grandparentRefAttribute) {
        super(THIS_CLASS.getName(), attributeName, true, false, false);

        logger.traceEnter(THIS_CLASS, "SameRefGrandPaNeighboursGrandPaValidator(parentRefAttribute = "
                + grandparentRefAttribute + ")");
        this.grandParentRefAttribute = grandparentRefAttribute;
        logger.traceReturn(THIS_CLASS, "SameRefGrandPaNeighboursGrandPaValidator");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coord)
            throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateAtCreate");

        // The reference is read as a plain Object; null or any value that is not a ManagedObject
        // skips the whole check and the validator passes.
        final Object neighbourRef = mo.getAttribute(this.attributeName, coord);

        /**
         * Get from the neighbour; neighboursParent -> NeighboursGrandParent refValue1
         */
        if (neighbourRef != null && neighbourRef instanceof ManagedObject) {
            // Two getParent calls go from the neighbour to its parent and then to its grandparent.
            // For a neighbour N under P under G, the value compared is G's local distinguished
            // name.
            final String neighboursGrandParentRefValue = ((ManagedObject) neighbourRef)
            .getParent().getParent().getLocalDistinguishedName();

            /**
             * Get from mo; parentParent grandParentRef -> refValue2 Compare value1 and value2
             */
            final String answer = ((ManagedObject) mo.getParent().getParent()
                    .getAttribute(this.grandParentRefAttribute, coord))
                    .getLocalDistinguishedName();

            // Names are compared with String.equals, so the match is exact and case-sensitive, not
            // by object identity.
            if (!answer.equals(neighboursGrandParentRefValue)) {
                // The message quotes both names and the attribute name, so the mismatching pair
                // can be found from the log.
                logAndThrowPrepareFailedException("The value '" + answer
                        + "' for the grandparent's " + "attribute '" + this.grandParentRefAttribute
                        + "', is not the same as the " + "neighbours grandpa '"
                        + neighboursGrandParentRefValue + "'");
            }
        }
        logger.traceReturn(THIS_CLASS, "validateAtCreate");

    }
}
