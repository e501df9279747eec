package se.elnolia.cello.pms.generic;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class is used to store generic scanner factories in a knowledged way, who handles specific measuring support for different
 * mo types.
 */
public class ObjectRepository {
	/**
	 * Eagerly created singleton.
	 */
	private static ObjectRepository uniqueInstance = new ObjectRepository();
	private Hashtable factoryTable; // Key: mo type, Value: generic scanner factory
	private Hashtable counterTable; // Key: mo type, Value: hashset of registered counters of the mo type
	/**
	 * Keyed by counter name only, not by mo type, so counters with the same name in different mo
	 * types share one entry. Only counters with more than one bin are stored here.
	 */
	private Hashtable counterTypes; // Key: counter name, Value: the number of values stored for the counter

	public static ObjectRepository instance() {
		return uniqueInstance;
	}
	
	/**
	 * Registers the attributes of a mo type together with the factory handling them. Multiple registrations of the same mo
	 * type are not permitted.
	 * 
	 * @throws MoTypeExistsException
	 *             if the mo type is already registered
	 */
	public synchronized void registerObjects(String moType, String[] attributes,
			int[] noOfCounterBins, BasicScannerFactory factory) throws MoTypeExistsException {
		// Only this public path rejects duplicates. The package-level registerCounterTypes merges
		// into an existing type instead.
		if (factoryTable.containsKey(moType)) {
			throw new MoTypeExistsException(this, moType);
		}
		registerCounterTypes(moType, attributes, noOfCounterBins, factory);
	}
	
	/**
	 * This method deregisters the mo type. The deregistration is only performed if the factory is the very same one as
	 * registered.
	 */
	public synchronized void deregisterObjects(String moType, BasicScannerFactory factory) {
		if (!factoryTable.containsKey(moType)) {
			return;
		}
		// Another factory cannot deregister a type it does not own. counterTypes entries are kept
		// after deregistration.
		if (!factory.equals(factoryTable.get(moType))) {
			return;
		}
		factoryTable.remove(moType);
		if (counterTable.containsKey(moType)) {
			counterTable.remove(moType);
		}
	}
	
	/**
	 * This method deregisters all mo types registered with the factory.
	 */
	public synchronized void deregisterObjects(BasicScannerFactory factory) {
		if (!factoryTable.containsValue(factory)) {
			return;
		}
		Enumeration e = factoryTable.keys();
		while (e.hasMoreElements()) {
			String moType = (String) e.nextElement();
			if (factory.equals(factoryTable.get(moType))) {
				factoryTable.remove(moType);
				counterTable.remove(moType); // Both tables use the mo type as key
			}
		}
	}
	
	public void setMaxActiveCounters(int maxActiveCounters) {
		LoadControl.instance().setMaxCounterReads(maxActiveCounters);
	}
	
	public int getMaxActiveCounters() {
		return LoadControl.instance().getMaxCounterReads();
	}
	
	/*
	 * Package internal operations for the performance monitoring system itself.
	 */
	boolean containsMoType(String moType) {
		return factoryTable.containsKey(moType);
	}
	
	/**
	 * Returns the generic scanner factory registered for the mo type.
	 */
	BasicScannerFactory getFactory(String moType) {
		return (BasicScannerFactory) factoryTable.get(moType);
	}
	
	/**
	 * This method returns the attributes among the provided attributes which are not registered for the mo type. An empty
	 * array is returned if the mo type is unknown.
	 */
	synchronized String[] checkAttributes(String moType, String[] attributes) {
		// For an unknown type nothing is reported missing. getRegisteredAttributes treats it the
		// same way, returning every attribute as registered.
		if (!counterTable.containsKey(moType)) {
			return new String[0];
		}
		return addAttributes(moType, attributes, false);
	}
	
	/**
	 * This method returns the attributes among the provided attributes which are registered for the mo type.
	 */
	synchronized String[] getRegisteredAttributes(String moType, String[] attributes) {
		if (!counterTable.containsKey(moType)) {
			return attributes;
		}
		return addAttributes(moType, attributes, true);
	}
	
	/**
	 * @param registered
	 *            true to return the registered attributes, false to return the attributes that are not registered
	 */
	private String[] addAttributes(String typename, String[] attributes, boolean registered) {
		Vector v = new Vector();
		HashSet set = (HashSet) counterTable.get(typename);
		for (int i = 0; i < attributes.length; i++) {
			if (registered && set.contains(attributes[i])) {
				v.add(attributes[i]);
			} else if (!registered && !set.contains(attributes[i])) {
				v.add(attributes[i]);
			}
		}
		String[] result = new String[v.size()];
		v.copyInto(result);
		
		return result;
	}
	
	/*
	 * Converter from attributes to no. of counter element
	 */
	int convertToNoOfCounterElements(String[] attributes) {
		// Counters without an entry count as one element. Example: attributes a (4 bins) and b (no
		// entry) give 4 + 1 = 5.
		int result = 0;
		for (int i = 0; i < attributes.length; i++) {
			if (counterTypes.containsKey(attributes[i])) {
				result += ((Integer) counterTypes.get(attributes[i])).intValue();
				MessageLog.trace(8, getClass(), new StringBuffer().append(
						"no of elements for attribute ").append(attributes[i]).append(" = ")
						.append(((Integer) counterTypes.get(attributes[i])).intValue()).toString());
			} else {
				result++;
			}
		}
		return result;
	}
	
	/**
	 * Singleton, only one instance is held.
	 */
	private ObjectRepository() {
		factoryTable = new Hashtable();
		counterTable = new Hashtable();
		counterTypes = new Hashtable();
	}
	
	/**
	 * Register the attributes of a mo type together with its factory.
	 */
	synchronized void registerCounterTypes(String moType, String[] attributes,
			BasicScannerFactory factory) {
		// Merges with any attributes already registered for the type. The factory is replaced.
		HashSet counters = (HashSet) counterTable.get(moType);
		if (counters == null) {
			counters = new HashSet();
		}
		for (int i = 0; i < attributes.length; i++) {
			counters.add(attributes[i]);
		}
		factoryTable.put(moType, factory);
		counterTable.put(moType, counters);
	}
	
	/**
	 * Register objects with specific size on the counter values.
	 */
	synchronized void registerCounterTypes(String moType, String[] attributes, int[] noOfCounterBins,
			BasicScannerFactory factory) {
		this.registerCounterTypes(moType, attributes, factory);
		for (int i = 0; i < attributes.length; i++) {
			// noOfCounterBins must be at least as long as attributes. Bin counts of 1 or less are
			// not stored and later count as 1.
			if (noOfCounterBins[i] > 1) {
				counterTypes.put(attributes[i], new Integer(noOfCounterBins[i]));
			}
		}
	}
	
	public static class MoTypeExistsException extends Exception {
		private final ObjectRepository repository;
		
		MoTypeExistsException(ObjectRepository repository, String moType) {
			super(moType);
			this.repository = repository;
		}
	}
}
