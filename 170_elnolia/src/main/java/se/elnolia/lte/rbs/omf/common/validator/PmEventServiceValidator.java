/*
 * Checks on one event-service MO that the trace file and storage sizes nest inside each other.
 * Each file size must fit in its storage total, each storage total must fit in the overall event
 * storage, and the two storage totals together must fit in it as well. validate reads all five
 * Integer attributes through the coordinator and then runs the five checks in a fixed order, with
 * each failing check passing a message to logAndThrowPrepareFailedException. The checks are
 * protected final, so subclasses can call them but not override them.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;

public class PmEventServiceValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = PmEventServiceValidator.class;

    private static final String UE_TRACE_FILE_SIZE = "ueTraceFileSize";
    private static final String TOTAL_UE_TRACE_STORAGE_SIZE = "totalUeTraceStorageSize";
    private static final String TOTAL_EVENT_STORAGE_SIZE = "totalEventStorageSize";
    private static final String TOTAL_CELL_TRACE_STORAGE_SIZE = "totalCellTraceStorageSize";
    private static final String CELL_TRACE_FILE_SIZE = "cellTraceFileSize";

    public PmEventServiceValidator() {
        // The class name is passed in both name positions, so no single attribute name is
        // registered.
        super(THIS_CLASS.getName(), THIS_CLASS.getName(), true, true, false);
    }

    @Override
    protected void validate(final ManagedObject pmEventService, final Coordinator coordinator) throws PrepareFailedException,
                                                                                              MoAccessException {

        // The Integer values are unboxed when passed to the int parameters below, so an unset
        // attribute ends validation with a NullPointerException.
        final Integer ueTraceFileSize = (Integer) pmEventService.getAttribute(UE_TRACE_FILE_SIZE, coordinator);
        final Integer totalUeTraceStorageSize = (Integer) pmEventService.getAttribute(TOTAL_UE_TRACE_STORAGE_SIZE, coordinator);

        final Integer totalEventStorageSize = (Integer) pmEventService.getAttribute(TOTAL_EVENT_STORAGE_SIZE, coordinator);
        final Integer totalCellTraceStorageSize = (Integer) pmEventService.getAttribute(TOTAL_CELL_TRACE_STORAGE_SIZE, coordinator);
        final Integer cellTraceFileSize = (Integer) pmEventService.getAttribute(CELL_TRACE_FILE_SIZE, coordinator);

        // The order decides which message is reported when several limits are broken: per-file
        // limits first, then each storage total, then the combined sum.
        validateUeTraceFileSize(ueTraceFileSize, totalUeTraceStorageSize);
        validateCellTraceFileSize(cellTraceFileSize, totalCellTraceStorageSize);
        validateTotalUeTraceStorageSize(totalUeTraceStorageSize, totalEventStorageSize);
        validateTotalCellTraceStorageSize(totalCellTraceStorageSize, totalEventStorageSize);
        validateTotalEventStorageSize(totalEventStorageSize, totalCellTraceStorageSize, totalUeTraceStorageSize);
    }

    protected final void validateUeTraceFileSize(final int ueTraceFileSize, final int totalUeTraceStorageSize)
                                                                                                             throws PrepareFailedException {
        // Equal sizes pass: a file size of 50 with a total of 50 is accepted, while 51 is
        // rejected.
        if (ueTraceFileSize > totalUeTraceStorageSize) {
            StringBuffer exceptionMessage = new StringBuffer();
            exceptionMessage.append("Illegal parameter value: ueTraceFileSize(");
            exceptionMessage.append(ueTraceFileSize);
            exceptionMessage.append(") <= totalUeTraceStorageSize(");
            exceptionMessage.append(totalUeTraceStorageSize);
            exceptionMessage.append(")");
            logAndThrowPrepareFailedException(exceptionMessage.toString());
        }
    }

    protected final void validateCellTraceFileSize(final int cellTraceFileSize, final int totalCellTraceStorageSize)
                                                                                                                   throws PrepareFailedException {
        // Same inclusive rule as the UE trace check, applied to cell trace files.
        if (cellTraceFileSize > totalCellTraceStorageSize) {
            StringBuffer exceptionMessage = new StringBuffer();
            exceptionMessage.append("Illegal parameter value: cellTraceFileSize(");
            exceptionMessage.append(cellTraceFileSize);
            exceptionMessage.append(") <= totalCellTraceStorageSize(");
            exceptionMessage.append(totalCellTraceStorageSize);
            exceptionMessage.append(")");
            logAndThrowPrepareFailedException(exceptionMessage.toString());
        }
    }

    protected final void validateTotalUeTraceStorageSize(final int totalUeTraceStorageSize, final int totalEventStorageSize)
                                                                                                                           throws PrepareFailedException {
        // The UE trace storage may take up all of the event storage but not more.
        if (totalUeTraceStorageSize > totalEventStorageSize) {
            StringBuffer exceptionMessage = new StringBuffer();
            exceptionMessage.append("Illegal parameter value: totalUeTraceStorageSize(");
            exceptionMessage.append(totalUeTraceStorageSize);
            exceptionMessage.append(") <= totalEventStorageSize(");
            exceptionMessage.append(totalEventStorageSize);
            exceptionMessage.append(")");
            logAndThrowPrepareFailedException(exceptionMessage.toString());
        }
    }

    protected final void validateTotalCellTraceStorageSize(final int totalCellTraceStorageSize, final int totalEventStorageSize)
                                                                                                                                throws PrepareFailedException {
        // Unlike the other checks, this message carries no values, only the attribute name.
        if (totalCellTraceStorageSize > totalEventStorageSize) {
            logAndThrowPrepareFailedException("Illegal Parameter Value: totalCellTraceStorageSize");
        }
    }

    protected final void validateTotalEventStorageSize(final int totalEventStorageSize,
                                                       final int totalCellTraceStorageSize,
                                                       final int totalUeTraceStorageSize) throws PrepareFailedException {
        // Stricter than the two previous checks combined. With an event storage of 100, a cell
        // trace total of 60 and a UE trace total of 50, each total passes alone, but 60 + 50 = 110
        // exceeds 100 and fails here; 60 and 40 would pass, since equality is allowed.
        if (totalEventStorageSize < (totalCellTraceStorageSize + totalUeTraceStorageSize)) {
            StringBuffer exceptionMessage = new StringBuffer();
            exceptionMessage.append("Illegal parameter value:  totalEventStorageSize(");
            exceptionMessage.append(totalEventStorageSize);
            exceptionMessage.append(") >= totalCellTraceStorageSize(");
            exceptionMessage.append(totalCellTraceStorageSize);
            exceptionMessage.append(") + totalUeTraceStorageSize(");
            exceptionMessage.append(totalUeTraceStorageSize);
            exceptionMessage.append(")");
            logAndThrowPrepareFailedException(exceptionMessage.toString());
        }
    }
}
