/*
 * Rejects a change to one attribute while any readable MO of certain types holds a forbidden value
 * in a given attribute. The three constructor arrays are read in parallel: index i gives a type,
 * the attribute to read on MOs of that type, and the value that forbids the change. A per-instance
 * flag links the callbacks. validateAtCreate sets it, validate returns without checking while it
 * is set, and handlePostSet clears it, so the check applies only to sets that come after a create
 * has been post-processed.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**
 * For validation of an attribute of an MO that must not be changed if some other attribute on some other MO(s)
 * matches certain forbidden values.
 */
public class ForbiddenSetAttributeValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = ForbiddenSetAttributeValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Parallel to attributeNamesToCheck and forbiddenAttributeValues. Each of those needs at least
     * as many entries as this array, or the loop indexes past its end.
     */
    private final String[] moTypesToCheck;
    private final String[] attributeNamesToCheck;
    private final Object[] forbiddenAttributeValues;
    private final GenericMaoContext genericMaoContext;
    /**
     * One flag for the whole validator instance, not one per MO, so it stays set from any
     * validateAtCreate until the next handlePostSet.
     */
    private boolean ongoingCreate = false;

    public ForbiddenSetAttributeValidator(final String attributeName,
                                          final String[] moTypesToCheck,
                                          final String[] attributeNamesToCheck,
                                          final Object[] forbiddenAttributeValues,
                                          final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attributeName, true, true, false);
        this.moTypesToCheck = moTypesToCheck;
        this.attributeNamesToCheck = attributeNamesToCheck;
        this.forbiddenAttributeValues = forbiddenAttributeValues;
        this.genericMaoContext = genericMaoContext;
    }

    @Override
    public void validateAtCreate(final ManagedObject mo, final Object plannedParent, final AttrList attrList, final Coordinator coor)
            throws PrepareFailedException {
        // Validation is skipped while a create is ongoing, until handlePostSet resets the flag
        logger.traceEnter(THIS_CLASS, "validateAtCreate(ManagedObject " + mo + " ,...)");
        // Set before the base call, so any validate reached from it is already skipped.
        ongoingCreate = true;
        logger.traceReturn(THIS_CLASS, "validateAtCreate()");
        super.validateAtCreate(mo, plannedParent, attrList, coor);
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coor) throws PrepareFailedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + mo + ")");
        if (ongoingCreate) {
            logger.traceReturn(THIS_CLASS, "validate(ManagedObject " + mo + ") ongoing create skipping validation");
            return;
        }
        validateForbiddenAttributes(mo, coor);
        logger.traceReturn(THIS_CLASS, "validate(ManagedObject " + mo + ")");
    }

    private void validateForbiddenAttributes(final ManagedObject mo, final Coordinator coor) throws MoAccessException,
            NoSuchAttributeException, PrepareFailedException {
        // Example: types {A, B}, attributes {x, y} and values {1, 2} reject the change if some
        // readable A has x equal to 1 or some readable B has y equal to 2.
        for (int i = 0; i < moTypesToCheck.length; i++) {
            final MoIterator moIter = genericMaoContext.getMoRepositoryWrapper().lookupType(moTypesToCheck[i]);
            while (moIter != null && moIter.hasMoreElements()) {
                final ManagedObject moToCheck = (ManagedObject) moIter.nextElement();
                if (MoCheck.isMoNotReadable(moToCheck)) {
                    continue;
                }
                final Object valueToCheck = moToCheck.getAttribute(attributeNamesToCheck[i], coor);
                // An unset attribute never forbids the change, and skipping it keeps equals from
                // being called on null.
                if (valueToCheck == null) {
                    continue;
                }
                // The first hit rejects the change; the remaining MOs and types are not looked at.
                if (valueToCheck.equals(forbiddenAttributeValues[i])) {
                    logAndThrowPrepareFailedException("Forbidden to change attribute " + mo.getType() + "." + attributeName + " when "
                                                      + moTypesToCheck[i] + "." + attributeNamesToCheck[i] + " = "
                                                      + forbiddenAttributeValues[i]);
                }
            }

        }
    }

    @Override
    public void handlePostSet(final ManagedObject mo, final String attribute, final Object value) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "handlePostSet(ManagedObject " + mo + ", attribute " + attribute + ", value " + value + ")");
        // Cleared before the base call, so the flag is reset even if the base handling throws.
        ongoingCreate = false;
        logger.traceReturn(THIS_CLASS, "handlePostSet(ManagedObject " + mo + ")");
        super.handlePostSet(mo, attribute, value);
    }
}
