/*
 * Rejects a value of one MO's attribute when it forms a forbidden pair with another MO's
 * attribute. All six settings are fixed in the constructor, and validate only adds trace logging
 * around validateForbiddenAttribute. That method reads the validated MO's attribute within the
 * coordinator's transaction. Only if it equals the trigger value does it scan every readable MO of
 * the configured type in the repository, and it rejects on the first one whose named attribute
 * equals the forbidden partner value.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**
 * For validation of an attribute of an MO when the attributed has some forbidden values. The forbidden value is
 * determined by the value of another attribute on another MO, that is, the forbidden combination cannot be enforced by
 * a UED thus need to be validate programmatically. Note that the type pair of the combination can be single at a time.
 */
public class ForbiddenCombinationValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = ForbiddenCombinationValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Trigger value for the validated attribute. equals is called on it, so it must not be null; a
     * null attribute read from the MO simply fails to match.
     */
    private final Object moAttribute;
    private final String moTypeToMatch;
    private final String moTypeToMatchsAttributeName;
    private final GenericMaoContext genericMaoContext;

    /**
     * Partner value that makes the combination invalid when found on any MO of moTypeToMatch. It
     * must not be null, for the same reason as moAttribute.
     */
    private final Object moTypeToMatchsAttributeNameValue;
    private final String moAttributeName;

    public ForbiddenCombinationValidator(final Object moAttribute, final String moAttributeName, final String moTypeToMatch,
                                         final String moTypeToMatchsAttributeName,
                                         final Object moTypeToMatchsAttributeNameValue,
                                         final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), moAttributeName, false, true, false);
        this.moAttribute = moAttribute;
        this.moAttributeName = moAttributeName;
        this.moTypeToMatch = moTypeToMatch;
        this.moTypeToMatchsAttributeName = moTypeToMatchsAttributeName;
        this.moTypeToMatchsAttributeNameValue = moTypeToMatchsAttributeNameValue;
        this.genericMaoContext = genericMaoContext;
    }

    @Override
    public void validate(final ManagedObject mo, final Coordinator coor) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + mo + ")");
        validateForbiddenAttribute(mo, coor);
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    private void validateForbiddenAttribute(final ManagedObject mo, final Coordinator coor)
            throws MoAccessException, PrepareFailedException {
        final Object myAttribute = mo.getAttribute(moAttributeName, coor);

        // Example: with moAttribute Boolean.TRUE, an MO whose attribute reads TRUE starts the
        // scan, while FALSE or null returns at once without touching the repository.
        if (moAttribute.equals(myAttribute)) {
            final MoIterator moIter = genericMaoContext.getMoRepositoryWrapper().lookupType(moTypeToMatch);
            // A null iterator from lookupType is treated as no MOs of that type, so the value is
            // accepted.
            while (moIter != null && moIter.hasMoreElements()) {
                final ManagedObject moToMatch = (ManagedObject) moIter.nextElement();
                // MOs that can't be read are skipped and can never cause a rejection.
                if (MoCheck.isMoNotReadable(moToMatch)) {
                    continue;
                }
                final Object moToMatchAttribute = moToMatch.getAttribute(moTypeToMatchsAttributeName, coor);
                // The first matching MO rejects the change, and later MOs are not examined. The
                // message names both MOs, both attributes and both values.
                if (moTypeToMatchsAttributeNameValue.equals(moToMatchAttribute)) {
                    logAndThrowPrepareFailedException("The combination MO[" + mo.getLocalDistinguishedName() + "]"
                                                      + ", Attribute[" + moAttributeName + "]"
                                                      + ", Value[" + myAttribute + "] is not valid together with"
                                                      + " MO[" + moToMatch.getLocalDistinguishedName() + "]"
                                                      + ", Attribute[" + moTypeToMatchsAttributeName + "]"
                                                      + ", Value[" + moToMatchAttribute + "]");
                }
            }
        }
    }
}
