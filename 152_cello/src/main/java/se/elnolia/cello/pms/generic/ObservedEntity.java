package se.elnolia.cello.pms.generic;

import java.io.Serializable;
import java.util.ArrayList;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * One observation of a scanner: the MOs it reads and the counters read from them this period.
 */
abstract class ObservedEntity implements Serializable {
	private transient MeasuredData measuredData;

	protected abstract String[] getAttributes();

	protected abstract void setAttributes(String[] attributes);

	/**
	 * Starts a new period: forgets what was measured and finds the MOs again.
	 */
	public abstract void clear();

	/**
	 * Reads the counters of the MOs not read yet this period.
	 * 
	 * @return false if some MO could not be read
	 */
	public abstract boolean measure(Coordinator coordinator, CounterBasedScanner mgr);

	protected void createMeasuredData() {
		measuredData = new MeasuredData(getAttributes());
	}

	MeasuredData getMeasuredData() {
		return measuredData;
	}

	/**
	 * Adds the values of the counters of mo to values, in the order of getAttributes(). A counter
	 * that cannot be read is added as null and makes the measurement SUSPECT.
	 */
	protected MeasurementStatus fetch(ManagedObject mo, ArrayList values, Coordinator coordinator,
			CounterBasedScanner mgr) {
		if (mo == null || mo.isRemoved() || mgr.isTerminated()) {
			return MeasurementStatus.UNAVAILABLE;
		}
		String[] attributes = getAttributes();
		try {
			Object[] read = mo.getAttributes(attributes, coordinator);
			for (int i = 0; i < read.length; i++) {
				values.add(read[i]);
			}
			return MeasurementStatus.OK;
		} catch (MoAccessException e) {
			// Read one by one to keep the counters that can be read.
		}
		MeasurementStatus status = MeasurementStatus.SUSPECT;
		boolean anyRead = false;
		for (int i = 0; i < attributes.length; i++) {
			try {
				values.add(mo.getAttribute(attributes[i], coordinator));
				anyRead = true;
			} catch (MoAccessException e) {
				values.add(null);
			}
		}
		return anyRead ? status : MeasurementStatus.UNAVAILABLE;
	}
}
