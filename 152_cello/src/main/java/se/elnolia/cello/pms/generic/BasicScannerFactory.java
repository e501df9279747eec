package se.elnolia.cello.pms.generic;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Makes the scanners for the MO types it has registered with the PMS.
 */
public interface BasicScannerFactory {

	/**
	 * Makes a scanner for the observations of taskInfo, all of types registered by this factory.
	 */
	BasicScanner createScanner(MonitoringTaskInfo taskInfo, DataConsumer destination, Coordinator coordinator)
			throws GranularityPeriodNotSupportedException, GranularityAndAttributeActivationException,
			OverloadException;
}
