/*
 * Fails a change on an MO carrying mchSchedulingPeriod when any readable MbmsService child has a
 * syncSequenceLength smaller than that period. validate delegates to a scan over the children that
 * stops at the first failing service, and checkIfValid holds the single comparison. Only one
 * generic message is produced, so it does not say which service failed.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

public class MchSchedulingPeriodValidator extends AbstractAttributeValidator  {

    private static final Class THIS_CLASS = MchSchedulingPeriodValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public MchSchedulingPeriodValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, new StringBuffer("MchSchedulingPeriodValidator(attribute ")
            .append(attributeName)
            .append(")").toString());
        logger.traceReturn(THIS_CLASS, "MchSchedulingPeriodValidator()");
    }

    @Override
    protected void validate(ManagedObject mo, Coordinator coordinator) throws PrepareFailedException, MoAccessException {
        if (!areAllSyncSequenceLengthCorrectComparedToMchSchedulingPeriod(mo, coordinator)) {
            logAndThrowPrepareFailedException("An MbmsService has a syncSequenceLength that is smaller than the mchSchedulingPeriod in the PmchMch." );
        }
    }

    private boolean areAllSyncSequenceLengthCorrectComparedToMchSchedulingPeriod(ManagedObject mo, Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        boolean allValid = true;
        final MoIterator iterator = mo.getChildren();
        // mchSchedulingPeriod is read only when there are children, so an MO without children
        // passes without that read.
        if (iterator.size() > 0) {
            final int mchSchedulingPeriod = (Integer) mo.getAttribute("mchSchedulingPeriod", coordinator);
            // The loop ends as soon as allValid turns false, so later services are not read.
            // Example: period 64 with lengths 128 then 32 passes on 128, fails on 32 and stops.
            while (iterator.hasMoreElements() && allValid) {
                final ManagedObject mbmsService = iterator.nextMo();
                // Unreadable children and children of any type other than MbmsService are skipped
                // and cannot fail the check.
                if (MoCheck.isMoReadable(mbmsService) && mbmsService.getType().equals("MbmsService")) {
                    final int syncSequenceLength = (Integer) mbmsService.getAttribute("syncSequenceLength", coordinator);
                    final boolean valid = checkIfValid(mchSchedulingPeriod, syncSequenceLength);
                    // Plain assignment is enough instead of combining with the previous value,
                    // because the loop never continues once allValid is false.
                    allValid = valid;
                }
            }
        }
        return allValid;
    }

    /**
     * Valid when syncSequenceLength is not smaller than mchSchedulingPeriod, and equal values pass.
     * For example, a period of 64 with a length of 32 fails.
     */
    private boolean checkIfValid(final int mchSchedulingPeriod, final int syncSequenceLength) {
        boolean valid = true;
        if (syncSequenceLength < mchSchedulingPeriod) {
            valid = false;
        }
        return valid;
    }

}
