/*
 * Rejects an MO when the value of the attribute carrying the rule equals the value of any other
 * attribute listed in uniqueAmongAttributes on the same MO. All values are read through the
 * coordinator, and comparison uses equals on the rule attribute's value. The first match found is
 * reported with both attribute names, their values and the MO's local distinguished name.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Validator used to validate that attributes don't have the same value as other attributes contained in the same Mo.
 *
 */
public class AttributesOnSameMoValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = AttributesOnSameMoValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * May include the rule attribute itself, since validate skips that name.
     */
    private final String[] uniqueAmongAttributes;

    /**
     * Constructs the validator.
     *
     * @param attributeName
     *            The name of the attribute
     * @param uniqueAmongAttributes
     *            The validator will go through all attributes listed here and compare to value of the attribute that has the validator rule.
     */
    public AttributesOnSameMoValidator(final String attributeName, final String[] uniqueAmongAttributes) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        this.uniqueAmongAttributes = uniqueAmongAttributes;
    }

    @Override
    protected void validate(final ManagedObject activeMo, final Coordinator coord) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate()");

        final Object attributeValue = activeMo.getAttribute(attributeName, coord);

        // A null value skips every comparison, so an unset attribute never conflicts.
        if (attributeValue != null) {

            for (int i = 0; i < uniqueAmongAttributes.length; i++) {
                final String uniqueAgainst = uniqueAmongAttributes[i];
                // Skipping its own name keeps the attribute from matching itself when it appears
                // in the list.
                if (!attributeName.equals(uniqueAgainst)) {

                    final Object uniqueAgainstValue = activeMo.getAttribute(uniqueAgainst, coord);

                    // Called on the non-null value, so a null value in the other attribute never
                    // matches. For example, with attributeName "a" set to 5 and b also 5, the
                    // check fails and names b.
                    if (attributeValue.equals(uniqueAgainstValue)) {
                        final StringBuffer errorMessage = new StringBuffer();
                        errorMessage.append("The value [");
                        errorMessage.append(attributeValue);
                        errorMessage.append("] for attribute [");
                        errorMessage.append(attributeName);
                        errorMessage.append("] is the same as attriute [");
                        errorMessage.append(uniqueAgainst);
                        errorMessage.append("] with value [");
                        errorMessage.append(uniqueAgainstValue);
                        errorMessage.append("] for MO: ");
                        errorMessage.append(activeMo.getLocalDistinguishedName());

                        logAndThrowPrepareFailedException(errorMessage.toString());
                    }
                }
            }
        }

        logger.traceReturn(THIS_CLASS, "validate()");
    }

}
