package se.elnolia.cello.pms.generic;

import java.util.ArrayList;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Contains reference to {@link ObservationObject} with all attributes in it
 */
class ObservedObject extends ObservedEntity {
	private ObservationObject observationObject;
	private String moDn;

	// This references are re-instantiated during recovery
	private transient ManagedObject moRef;

	/**
	 * Constructs this object
	 */
	ObservedObject(ObservationObject observationObject, String mo) {
		this.observationObject = observationObject;
		this.moDn = mo;
	}

	/**
	 * @see se.elnolia.cello.pms.generic.ObservedEntity#getAttributes()
	 */
	public String[] getAttributes() {
		return observationObject.instance_attribute_list;
	}

	/**
	 * @see se.elnolia.cello.pms.generic.ObservedEntity#setAttributes(String[])
	 */
	public void setAttributes(String[] attributes) {
		this.observationObject.instance_attribute_list = attributes;
	}

	/**
	 * @see se.elnolia.cello.pms.generic.ObservedEntity#clear()
	 */
	public void clear() {
		createMeasuredData();

		// Bind reference to the mo instance
		this.moRef = MoRepository.instance().lookup(moDn);
	}

	/**
	 * @see se.elnolia.cello.pms.generic.ObservedEntity#measure(Coordinator, CounterBasedScanner)
	 */
	public boolean measure(Coordinator coordinator, CounterBasedScanner mgr) {
		// Already sampled, so reports success without fetching again.
		if (getMeasuredData().isSampled(moDn)) {
			return true;
		}

		// Fetch values from the managed object
		ArrayList values = new ArrayList();
		MeasurementStatus status = fetch(moRef, values, coordinator, mgr);

		// Store the measured values
		Object[] valuesArray = new Object[values.size()];
		values.toArray(valuesArray);
		// Nothing is stored when unavailable, and false is returned to the caller.
		if (status == MeasurementStatus.UNAVAILABLE) {
			return false;
		}
		getMeasuredData()
				.addMeasuredValues(moDn, valuesArray, status != MeasurementStatus.OK);
		return true;
	}

}
