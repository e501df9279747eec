/*
 * Rejects a freqCdma value on a managed object when any readable sibling, meaning any other child
 * of the same parent, holds an equal freqCdma as read through the coordinator. The attribute name
 * is fixed to freqCdma rather than taken from the constructor argument.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**
 * Ensures that the attribute freqCdma is unique among the sibling MOs under each frequency band.
 *
 */
public class Cdma2000ChannelNumberValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = Cdma2000ChannelNumberValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    protected static final String VALIDATION_FAIL_MESSAGE = "The value for attribute freqCdma must be unique among all frequencies under the same frequency band.";

    /**
     * Constructor.
     *
     * @param attributeName
     *            name of attribute to be validated
     */
    public Cdma2000ChannelNumberValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attributeName + ")");
        logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException,
            MoAccessException {
        // The comparison calls equals on this value, so a null freqCdma on the mo fails with a
        // NullPointerException at the first sibling that reaches the comparison.
        Object value = mo.getAttribute("freqCdma", coordinator);

        // Children are not filtered by type, so every readable child of the parent other than the
        // mo itself takes part. A null iterator means no siblings are checked.
        MoIterator iterator = mo.getParent().getChildren();
        while (iterator != null && iterator.hasMoreElements()) {
            ManagedObject child = (ManagedObject) iterator.nextElement();
            String fdn = child.getLocalDistinguishedName();
            // The mo is recognised among its siblings by an equal local distinguished name.
            // Children that MoCheck reports as not readable are passed over without their freqCdma
            // being read.
            if (MoCheck.isMoNotReadable(child)
                    || fdn.equals(mo.getLocalDistinguishedName())) {
                continue;
            } else if (!value.equals(child.getAttribute("freqCdma", coordinator))) {
                continue;
            } else {
                logAndThrowPrepareFailedException(VALIDATION_FAIL_MESSAGE);
            }
        }
    }
}
