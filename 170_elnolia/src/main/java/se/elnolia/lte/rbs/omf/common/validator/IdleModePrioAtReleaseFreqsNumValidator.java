/*
 * Limits how many distinct frequency objects a cell's distribution-info attributes may refer to in
 * total. validate reads, as a Struct, each attribute named in
 * IdleModePrioAtReleaseHelper.MO_ATTRLIST_DISTRIBUTION_INFO and takes its eUtranFreqRefList array.
 * Every entry goes into one set. The prepare fails when the set grows beyond
 * IdleModePrioAtReleaseHelper.MAX_NUM_OF_FREQUENCIES_FOR_ONE_CELL.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.HashSet;
import java.util.Set;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.helper.IdleModePrioAtReleaseHelper;

public class IdleModePrioAtReleaseFreqsNumValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = IdleModePrioAtReleaseFreqsNumValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public IdleModePrioAtReleaseFreqsNumValidator(final String attribute) {
        super(THIS_CLASS.getName(), attribute, false, true, false);
        logger.traceEnter(THIS_CLASS, "IdleModePrioAtReleaseFreqsNumValidator(attributes " + attribute + ")");
        logger.traceReturn(THIS_CLASS, "IdleModePrioAtReleaseFreqsNumValidator()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate()");

        // A set, so a frequency listed in several attributes counts once. Example: lists {F1, F2}
        // and {F2, F3} give a count of 3, not 4.
        final Set refsNrtGeranFreqSet = new HashSet();
        ManagedObject[] refsNrtGeranFreq = null;
        Struct signalPriorityAndCellReselPriority = null;

        // Every named attribute is read before the limit is tested; the loop does not stop early
        // when the count already exceeds the maximum.
        for (int i = 0; i < IdleModePrioAtReleaseHelper.MO_ATTRLIST_DISTRIBUTION_INFO.length; i++) {
            signalPriorityAndCellReselPriority = (Struct) mo.getAttribute(IdleModePrioAtReleaseHelper.MO_ATTRLIST_DISTRIBUTION_INFO[i], coordinator);
            refsNrtGeranFreq = (ManagedObject[]) signalPriorityAndCellReselPriority.getValue("eUtranFreqRefList");
            for (int j = 0; j < refsNrtGeranFreq.length; j++) {
                refsNrtGeranFreqSet.add(refsNrtGeranFreq[j]);
            }
        }

        // The comparison is strictly greater, so a count equal to the maximum is accepted.
        if (refsNrtGeranFreqSet.size() > IdleModePrioAtReleaseHelper.MAX_NUM_OF_FREQUENCIES_FOR_ONE_CELL) {
            // The message reports the actual distinct count, the cell's local distinguished name
            // and the allowed maximum.
            final StringBuffer message = new StringBuffer(300).append("It is not allowed to have ").append(refsNrtGeranFreqSet.size())
                .append(" EUtranFrequency MOs referred by the ")
                .append("DistributionInfo attributes under MO [").append(mo.getLocalDistinguishedName())
                .append("], since the cell can only have maximum ").append(IdleModePrioAtReleaseHelper.MAX_NUM_OF_FREQUENCIES_FOR_ONE_CELL)
                .append(" EUtranFreqRelations to the frequencies.");

            logAndThrowPrepareFailedException(message.toString());
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

}
