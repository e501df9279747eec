/*
 * Checks at prepare that the trafficModelPrb struct spreads exactly 100 across its three SINR
 * distribution arrays, but only when ailgHighPrio equals 1. validate reads ailgHighPrio and, on a
 * match, passes the struct to validateTrafficModelPrb. That method totals each of qciDistSinrLow,
 * qciDistSinrMedium and qciDistSinrHigh through getqciDistSinrXSum. getQciValues turns each field
 * value into an int array, whether it arrives as a primitive int[] or as an object array of
 * Integers. A grand total other than 100 throws PrepareFailedException listing the three partial
 * sums.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class TrafficModelPrbValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = TrafficModelPrbValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String QCI_DIST_SINR_HIGH = "qciDistSinrHigh";
    private static final String QCI_DIST_SINR_MEDIUM = "qciDistSinrMedium";
    private static final String QCI_DIST_SINR_LOW = "qciDistSinrLow";
    private static final String AILG_HIGH_PRIO = "ailgHighPrio";
    private static final String TRAFFIC_MODEL_PRB = "trafficModelPrb";

    /**
     * The ailgHighPrio value that turns the sum check on. Any other value skips it entirely.
     */
    private static final int TRAFFIC_MODEL = 1;

    public TrafficModelPrbValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, true, true, false);
    }

    @Override
    public void validate(final ManagedObject currentMo, final Coordinator coordinator) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate()");
        // The Integer is unboxed for the == comparison, so a null attribute value raises
        // NullPointerException rather than skipping the check.
        final Integer initialDlPowerSetting = (Integer) currentMo.getAttribute(AILG_HIGH_PRIO, coordinator);
        if (initialDlPowerSetting == TRAFFIC_MODEL) {
            final Struct trafficModelPrb = (Struct) currentMo.getAttribute(TRAFFIC_MODEL_PRB, coordinator);
            validateTrafficModelPrb(trafficModelPrb);
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    /**
     * Adds up every element of the named array field. For example, [10, 20, 5] gives 35, and an
     * empty array gives 0.
     */
    private int getqciDistSinrXSum(final Struct trafficModelPrb, final String sinr) throws NotHandledAttributeTypeException,
        se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException {
        // If the field value is neither an int[] nor an object array, getQciValues returns null
        // and values.length then throws NullPointerException.
        final int[] values = getQciValues(trafficModelPrb.getValue(sinr));
        int sum = 0;
        for (int index = 0; index < values.length; index++) {
            sum += values[index];
        }
        return sum;

    }

    /**
     * Returns the array value of the object argument.
     * 
     * @param qciDistSinrValue
     *            qciDistSinrValue from trafficModelPrb struct
     * 
     * @return int[] of the object
     */

    private int[] getQciValues(final Object qciDistSinrValue) {
        int[] qciSinrValues = null;

        if (qciDistSinrValue instanceof int[]) {
            // A primitive array is returned as the same reference, not copied.
            qciSinrValues = (int[]) qciDistSinrValue;
        } else if (qciDistSinrValue instanceof Object[] || qciDistSinrValue instanceof Integer[]) {
            final Object[] arrayObjects = (Object[]) qciDistSinrValue;
            qciSinrValues = new int[arrayObjects.length];

            for (int i = 0; i < arrayObjects.length; i++) {
                qciSinrValues[i] = ((Integer) arrayObjects[i]).intValue();
            }
        }
        return qciSinrValues;
    }

    /**
     * Validates the sum of qciDistSinrHigh ,qciDistSinrMedium and qciDistSinrLow and must be 100.
     * 
     * @param trafficModelPrb
     *            trafficModelPrb struct
     */
    private void validateTrafficModelPrb(final Struct trafficModelPrb) throws MoAccessException, PrepareFailedException {
        final int sumOfQciDistSinrLow = getqciDistSinrXSum(trafficModelPrb, QCI_DIST_SINR_LOW);
        final int sumOfQciDistSinrMedium = getqciDistSinrXSum(trafficModelPrb, QCI_DIST_SINR_MEDIUM);
        final int sumOfQciDistSinrHigh = getqciDistSinrXSum(trafficModelPrb, QCI_DIST_SINR_HIGH);
        // For example, low 30, medium 50 and high 20 sum to 100 and pass, while low 30, medium 50
        // and high 25 sum to 105 and are rejected.
        final int sumOfQciDistSinr = sumOfQciDistSinrLow + sumOfQciDistSinrMedium + sumOfQciDistSinrHigh;

        if (sumOfQciDistSinr != 100) {
            logAndThrowPrepareFailedException("The sum of qciDistSinrHigh [" + sumOfQciDistSinrHigh + "], qciDistSinrMedium ["
                + sumOfQciDistSinrMedium + "] and qciDistSinrLow [" + sumOfQciDistSinrLow + "] must be 100, but was [" + sumOfQciDistSinr + "]");
        }
    }
}
