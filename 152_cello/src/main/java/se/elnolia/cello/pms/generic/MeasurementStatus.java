package se.elnolia.cello.pms.generic;

/**
 * The outcome of reading the counters of one MO: all read (OK), some not read (SUSPECT) or the
 * MO could not be read at all (UNAVAILABLE).
 */
class MeasurementStatus {
	static final MeasurementStatus OK = new MeasurementStatus();
	static final MeasurementStatus SUSPECT = new MeasurementStatus();
	static final MeasurementStatus UNAVAILABLE = new MeasurementStatus();

	private MeasurementStatus() {
	}
}
