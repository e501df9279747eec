package se.elnolia.cello.pms.generic;

import java.util.ArrayList;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Contains reference to {@link ObservationClass} with all attributes in it.
 */
class ObservedClass extends ObservedEntity {
	private ObservationClass observationClass;

	// This references are re-instantiated during recovery
	private transient ManagedObject[] moRefs;

	/**
	 * Constructs this object.
	 */
	ObservedClass(ObservationClass observationClass) {
		this.observationClass = observationClass;
	}

	/**
	 * @see se.elnolia.cello.pms.generic.ObservedEntity#getAttributes()
	 */
	protected String[] getAttributes() {
		return observationClass.class_attribute_list;
	}

	/**
	 * @see se.elnolia.cello.pms.generic.ObservedEntity#setAttributes(String[])
	 */
	protected void setAttributes(String[] attributes) {
		this.observationClass.class_attribute_list = attributes;
	}

	/**
	 * @see se.elnolia.cello.pms.generic.ObservedEntity#clear()
	 */
	public void clear() {
		// Takes a snapshot of the instances present at this moment. Instances created later are
		// not measured until the next clear.
		createMeasuredData();

		// Bind references to the mo instances subjected for the observed class
		moRefs = lookupInstances(observationClass.object_class_name);
	}

	/**
	 * @see se.elnolia.cello.pms.generic.ObservedEntity#measure(Coordinator, CounterBasedScanner)
	 */
	public boolean measure(Coordinator coordinator, CounterBasedScanner mgr) {
		boolean available = true;
		for (int i = 0; i < moRefs.length; ++i) {
			// Stops early and returns the availability seen so far.
			if (mgr.isTerminated())
				return available;

			// Determine mo to be read
			ManagedObject mo = moRefs[i];

			// Already sampled instances are skipped, so repeated calls fetch only what is still
			// missing.
			if (!getMeasuredData().isSampled(mo.getLocalDistinguishedName())) {
				// Fetch values from the managed object
				ArrayList values = new ArrayList();
				MeasurementStatus status = fetch(mo, values, coordinator, mgr);

				// Store the measured values
				Object[] valuesArray = new Object[values.size()];
				values.toArray(valuesArray);
				
				
				// Nothing is stored for an unavailable instance. The remaining instances are still
				// read, but the result is false.
				if (status == MeasurementStatus.UNAVAILABLE) {
					available = false;
				} else {
					getMeasuredData().addMeasuredValues(mo.getLocalDistinguishedName(),
							valuesArray, status != MeasurementStatus.OK);
				}
			}
		}

		return available;
	}

	/**
	 * Find the object class instances among MO instances
	 * 
	 * @param typeName
	 *            the observed mo type
	 */
	private ManagedObject[] lookupInstances(String typeName) {
		Vector foundNames = new Vector();
		MoIterator mi = MoRepository.instance().lookupType(typeName);
		// An unknown type gives an empty array, so measure reads nothing and returns true.
		if (mi == null) {
			return new ManagedObject[0];
		}
		while (mi.hasMoreElements()) {
			foundNames.addElement(mi.nextMo());
		}

		// Copy result to array
		ManagedObject[] refs = new ManagedObject[foundNames.size()];
		foundNames.copyInto(refs);

		return refs;
	}
}
