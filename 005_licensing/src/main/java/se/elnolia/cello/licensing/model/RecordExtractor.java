/*
 * Turns the attribute name/value lists read from managed objects into license records, optionally
 * keeping only feature or capacity ones. Each attribute is grouped under a record name taken from
 * what follows a known prefix, so on one MO "featureStateX" and "keyIdX" both land in record "X"
 * with two attributes. Each attribute is wrapped in a LicensingNameValue, which may swap an enum
 * number for its member name using the node services held here.
 */
package se.elnolia.cello.licensing.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.licensing.LicensingLogger;
import se.elnolia.cello.neal.cm.DnNameValues;
import se.elnolia.cello.neal.cm.NameValue;

public class RecordExtractor {

	private NodeServices nodeServices;
	private static final String EMPTY_STRING = "";

	// Attribute name prefixes; the rest of an attribute name is the record name
	private String[] licenseAttributeNames = { "featureState",
											"keyId",
											"licenseCapacity",
											"licenseState",
											"serviceState",
											"licensedCapacityLimit"};
	

	public RecordExtractor(NodeServices nodeServices) {		
		this.nodeServices = nodeServices;
	}

	/**
	 * Same as the two-argument form with no type, so every record of every MO is returned.
	 */
	public List<LicenseAttributeRecord> extractRecords(DnNameValues[] dnNameValues) {		
		return extractRecords(dnNameValues, null);
	}
	
	public List<LicenseAttributeRecord> extractRecords(DnNameValues[] dnNameValues, LicenseType type) {
		List<LicenseAttributeRecord> list = new ArrayList<LicenseAttributeRecord>();
		// Records are appended MO by MO in array order; within one MO their order follows the
		// HashMap in createRecordList.
		for (DnNameValues dnNameValue : dnNameValues) {
			LicensingLogger.logger().fine("Extracting " + (type == null? "all": type) + " records from "+ dnNameValue.getDn());
			List<LicenseAttributeRecord> records = extractRecords(dnNameValue, type);
			LicensingLogger.logger().fine("Found " + records.size() +" records");
			list.addAll(records);
		}
		return list;
	}

	/*
	 * Extracts a feature, capacity or license record object from the given
	 * DnNameValues passed. returns feature, capacity or license records based
	 * on type. When type is set to null, all types of record will be returned.
	 */

	List<LicenseAttributeRecord> extractRecords(DnNameValues dnNameValue, LicenseType type) {				
		Collection<LicenseAttributeRecord> unFilteredRecords = createRecordList(dnNameValue);
		
		// With no type no filter applies, and the records are copied into a new list.
		if (type == null) {
			return new ArrayList<LicenseAttributeRecord>(unFilteredRecords);
		}
		ArrayList<LicenseAttributeRecord> specificRecords = new ArrayList<LicenseAttributeRecord>();
		// A record is kept only if it has the marker attribute of the wanted type; one with
		// neither marker is dropped for both types.
		for (LicenseAttributeRecord record : unFilteredRecords) {
			if (type == LicenseType.FEATURE && isFeatureRecord(record)) {
				specificRecords.add(record);
			} else if (type == LicenseType.CAPACITY && isCapacityRecord(record) ) {
				specificRecords.add(record);
			}
		}
		return specificRecords;
	}


	private Collection<LicenseAttributeRecord> createRecordList(DnNameValues dnNameValue) {
		String recordName = EMPTY_STRING;
		LicenseAttributeRecord currentRecord = null;
		HashMap<String, LicenseAttributeRecord> records = new HashMap<String, LicenseAttributeRecord>();
		

		for (NameValue nameValue : dnNameValue.getNameValues()) {
			recordName = getSuffix(nameValue.getName());
			//Use the MO id from the LDN in case the suffix is empty.
			if(EMPTY_STRING.equals(recordName)){
				recordName = dnNameValue.getDn().substring(dnNameValue.getDn().lastIndexOf("=")+1);
			}
			currentRecord = records.get(recordName);

			if (currentRecord == null) {
				currentRecord = new LicenseAttributeRecordImpl(recordName, dnNameValue.getDn());
			}
			currentRecord.addAttribute(new LicensingNameValue(nodeServices,
					nameValue, dnNameValue.getDn()));
			// Storing again is harmless for a record already present but needed for a new one.
			records.put(recordName, currentRecord);
		}		
		return records.values();		
	}		 	

	private String getSuffix(String attribute) {		
		String suffix = EMPTY_STRING;
		// No prefix in the list begins another, so at most one can match and the order of checks
		// does not change the suffix.
		for (String licenseAttribute : licenseAttributeNames) {
			if (attribute.startsWith(licenseAttribute)) {				
				suffix = attribute.substring(licenseAttribute.length());
				break;
			}
		}
		return suffix;
	}

	private boolean isFeatureRecord(LicenseAttributeRecord record) {
		return record.getAttribute("featureState") != null;
	}

	private boolean isCapacityRecord(LicenseAttributeRecord record) {
		return record.getAttribute("licenseCapacity") != null;
	}

}
