/*
 * Rejects, during the prepare phase, an object whose syncSequenceLength attribute is below the
 * mchSchedulingPeriod attribute of its parent object, reporting through the inherited
 * logAndThrowPrepareFailedException. The constructor only forwards the attribute name to the base
 * class and traces. The comparison always reads the two fixed attribute names, whatever attribute
 * was passed in.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class SyncSequenceLengthValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = SyncSequenceLengthValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public SyncSequenceLengthValidator(final String attribute) {
        super(THIS_CLASS.getName(), attribute, false, true, false);
        logger.traceEnter(THIS_CLASS, "SyncSequenceLengthValidator(attribute " + attribute + ")");
        logger.traceReturn(THIS_CLASS, "SyncSequenceLengthValidator()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException, MoAccessException {
        // The message is fixed and does not include the two compared values.
        if (!isTheSyncSequenceLengthCorrectComparedToMchSchedulingPeriod(mo, coordinator)) {
            logAndThrowPrepareFailedException("An MbmsService has a syncSequenceLength that is smaller than the mchSchedulingPeriod in the PmchMch.");
        }
    }

    /**
     * Returns false only when syncSequenceLength is smaller than the parent's mchSchedulingPeriod;
     * equal values pass. Example: with period 16, a length of 16 passes and 8 fails.
     */
    private boolean isTheSyncSequenceLengthCorrectComparedToMchSchedulingPeriod(final ManagedObject mo, final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        boolean isTheSyncSequenceLengthCorrectComparedToMchSchedulingPeriod = true;
        // Both values are read through the same coordinator and cast to Integer before unboxing,
        // so each attribute must hold an Integer. The second read also needs the object to have a
        // parent.
        final int syncSequenceLength = (Integer)mo.getAttribute("syncSequenceLength", coordinator);
        final int mchSchedulingPeriod = (Integer) mo.getParent().getAttribute("mchSchedulingPeriod", coordinator);
        if(syncSequenceLength < mchSchedulingPeriod){
            isTheSyncSequenceLengthCorrectComparedToMchSchedulingPeriod = false;
        }
        return isTheSyncSequenceLengthCorrectComparedToMchSchedulingPeriod;
    }
}
