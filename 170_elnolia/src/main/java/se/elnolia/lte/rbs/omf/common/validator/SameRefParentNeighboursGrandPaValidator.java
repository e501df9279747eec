/*
 * Checks that the managed object referenced by the validated attribute sits under a grandparent
 * whose local distinguished name equals that of the object referred to by an attribute on the
 * validated object's direct parent. validate reads the reference, climbs two levels from the
 * neighbour, and reads parentRefAttribute one level above the validated object. It compares the
 * two names as strings. A null or non-object reference passes without any comparison.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class SameRefParentNeighboursGrandPaValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = SameRefParentNeighboursGrandPaValidator.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Attribute read on the validated object's direct parent; its value is cast to ManagedObject,
     * so it must hold a single object reference.
     */
    private final String parentRefAttribute;

    /**
     * Construct a SameRefParentNeighboursGrandPaValidator with the given attribute name
     * 
     * @param attributeName
     *            the attribute that is validated
     * @param parentRefAttribute
     *            the parentRef attribute
     */
    public SameRefParentNeighboursGrandPaValidator(final String attributeName,
            final String parentRefAttribute) {
        super(THIS_CLASS.getName(), attributeName, true, false, false);

        logger.traceEnter(THIS_CLASS, "SameRefParentNeighboursGrandPaValidator(parentRefAttribute = "
                + parentRefAttribute + ")");
        this.parentRefAttribute = parentRefAttribute;
        logger.traceReturn(THIS_CLASS, "SameRefParentNeighboursGrandPaValidator");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coord)
            throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateAtCreate");

        final Object neighbourRef = mo.getAttribute(this.attributeName, coord);
        // 1. make sure theres a neighbour i.e a MO
        if (neighbourRef != null && neighbourRef instanceof ManagedObject) {
            // Neighbour N under P under G yields G's local distinguished name, the value the
            // parent's reference must match.
            final String neighboursGrandParentRefValue = ((ManagedObject) neighbourRef).getParent()
                    .getParent().getLocalDistinguishedName();
            // 2. Get the value of the neibourParent -> Grandparent
            // this has to equal
            // 3. Get the value of the parent -> refAttribute
            final String parentRefAttributeValue = ((ManagedObject) mo.getParent().getAttribute(
                    this.parentRefAttribute, coord)).getLocalDistinguishedName();
            // Exact, case-sensitive string comparison. For example, a parent reference to G passes
            // only when the neighbour's grandparent is that same G by name.
            if (!parentRefAttributeValue.equals(neighboursGrandParentRefValue)) {
                logAndThrowPrepareFailedException("The value '" + parentRefAttributeValue
                        + "' for the parents " + "attribute '" + this.parentRefAttribute
                        + "', is not the same as the " + "neighbours grandpa '"
                        + neighboursGrandParentRefValue + "'");
            }
        }

        logger.traceReturn(THIS_CLASS, "validateAtCreate");

    }
}
