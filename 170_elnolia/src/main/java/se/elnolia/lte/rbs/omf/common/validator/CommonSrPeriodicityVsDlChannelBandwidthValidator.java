/*
 * Rejects one pairing of two attributes on the same MO: a commonSrPeriodicity of 5 together with a
 * dlChannelBandwidth of 1400. validate reads both values within the given transaction. When they
 * match that pair, it hands a message naming both values to logAndThrowPrepareFailedException, and
 * every other pairing passes.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 *
 * <code>CommonSrPeriodicityVsDlChannelBandwidthValidator</code> is responsible for validating
 * commonSrPeriodicity if dlChannelBandwidth = 1400.
 * If DL Channel Bandwidth = 1.4 MHz, a commonSrPeriodicity of 5 can not be used.
 */

public class CommonSrPeriodicityVsDlChannelBandwidthValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = CommonSrPeriodicityVsDlChannelBandwidthValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String COMMON_SR_PERIODICITY  = "commonSrPeriodicity";
    private static final String DL_CHANNEL_BANDWIDTH = "dlChannelBandwidth";

    public CommonSrPeriodicityVsDlChannelBandwidthValidator(final String attributeName) {
		super(THIS_CLASS.getName(), attributeName, true, true, false);
	}

	@Override
	public void validate(final ManagedObject object, final Coordinator transaction) throws MoAccessException, PrepareFailedException {
		logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + object + ")");

        // Both reads cast to Integer and unbox to int, so a null value raises NullPointerException
        // rather than a validation failure.
        int dlChannelBw = (Integer)object.getAttribute(DL_CHANNEL_BANDWIDTH, transaction);
        int commonSrPeriodicity = (Integer)object.getAttribute(COMMON_SR_PERIODICITY, transaction);

        // Both conditions must hold. Periodicity 5 with bandwidth 3000 passes, and so does
        // periodicity 10 with bandwidth 1400.
        if (commonSrPeriodicity == 5 && dlChannelBw == 1400) {
            logAndThrowPrepareFailedException(
                    "The combination of " + COMMON_SR_PERIODICITY + " = " + commonSrPeriodicity +
                            " and " + DL_CHANNEL_BANDWIDTH + " = " + dlChannelBw + " is not a valid combination");
        }

		logger.traceReturn(THIS_CLASS, "validate()");
	}
}
