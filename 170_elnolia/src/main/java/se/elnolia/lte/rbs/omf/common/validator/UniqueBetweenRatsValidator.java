/*
 * Checks at prepare the validated attribute's value against relation objects of other types.
 * validate walks the fixed RAT_TYPES list and skips the entry equal to the object's own type. For
 * each remaining type, validateAttributeAtPrepare passes the repository's objects of that type,
 * the object, and its value to AttributeUtilities.validateAttributeShouldBeUnique.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;

public class UniqueBetweenRatsValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = UniqueBetweenRatsValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Six relation type names. When the object's own type is in this list, validate checks only
     * the other five.
     */
    private final String[] RAT_TYPES = {
            "Cdma20001xRttBandRelation", "Cdma2000FreqBandRelation",
            "EUtranFreqRelation", "GeranFreqGroupRelation",
            "UtranFreqRelation", "UtranTDDFreqRelation"
    };
    private final GenericMaoContext genericMaoContext;

    public UniqueBetweenRatsValidator(final String attributeName, final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        this.genericMaoContext = genericMaoContext;
    }

    @Override
    public void validate(final ManagedObject currentMo, final Coordinator coordinator) throws MoAccessException, PrepareFailedException {
        // For example, an EUtranFreqRelation object leads to five calls, one per other type, while
        // a type outside the list leads to all six.
        for (int i = 0; i < RAT_TYPES.length; i++) {
            if (!RAT_TYPES[i].equals(currentMo.getType())) {
                validateAttributeAtPrepare(currentMo, RAT_TYPES[i], coordinator);
            }
        }
    }

    private void validateAttributeAtPrepare(final ManagedObject currentMo, final String className, final Coordinator coordinator)
        throws MoAccessException, PrepareFailedException {

        logger.traceEnter(THIS_CLASS, "checkAttributeAtPrepare()");

        // The value is read again on every call and wrapped in a one-element Object array for the
        // utility's values parameter.
        final Object attributeValue = currentMo.getAttribute(attributeName, coordinator);

        AttributeUtilities.validateAttributeShouldBeUnique(genericMaoContext.getMoRepositoryWrapper().lookupType(className),
            currentMo, new Object[] { attributeValue }, attributeName, coordinator);

        logger.traceReturn(THIS_CLASS, "checkAttributeAtPrepare()");
    }

}
