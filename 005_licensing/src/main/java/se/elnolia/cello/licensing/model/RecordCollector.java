package se.elnolia.cello.licensing.model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.cm.DnAttributes;
import se.elnolia.cello.neal.cm.DnNameValues;
import se.elnolia.cello.neal.cm.Mo;

/**
 * This class queries the node database and filters out the license attributes
 * that are of interest. Once filtering is done they are passed to the RecordExtractor to
 * finally collate them to meaningful information.
 * 
 *
 */
public class RecordCollector {
	
	private NodeServices myNodeServices;
	private LicenseType myCollectorType;
		
	/**
	 * Each table maps a class name to the attribute names to read from it. All three are rebuilt
	 * by resolveLicenseAttributes on every collect.
	 */
	Hashtable<String, ArrayList<String>> licenseAttributesTable;
	Hashtable<String, ArrayList<String>> featureAttributesTable;
	Hashtable<String, ArrayList<String>> capacityAttributesTable;

    public RecordCollector(NodeServices nodeServices ,  LicenseType collectorType) {			
		myNodeServices = nodeServices;
		myCollectorType = collectorType;
	}

	public List<LicenseAttributeRecord> collectLicenseRecords() {

        ArrayList<LicenseAttributeRecord> records = new ArrayList<LicenseAttributeRecord>(20);
					    	    			    	
    	// Must run first: the tables are null until it has run, and they depend on
    	// myCollectorType.
    	resolveLicenseAttributes();
    	
    	Hashtable<String, ArrayList<String>> licTable;
    	// Any type other than FEATURE uses the capacity table.
    	if (myCollectorType == LicenseType.FEATURE){
    		 licTable = featureAttributesTable;
    	}else{
    		 licTable = capacityAttributesTable;
    	}
    	
    	RecordExtractor extractor = new RecordExtractor(myNodeServices);
    	Set<String> moClasses = licTable.keySet();
    	DnNameValues[] dnNameValues;
    	for(String moClass: moClasses) {
    		dnNameValues = fetchAttributes(moClass, licTable.get(moClass));
    	    // The extractor also filters by type. Feature records must hold featureState, and
    	    // capacity records must hold licenseCapacity.
    	    records.addAll(extractor.extractRecords(dnNameValues, myCollectorType));
    	}
		
    	// License state is read separately and added afterwards, because state attributes are not
    	// in the feature or capacity tables.
    	addLicenseStateAttributes(records);

    	
    	return records;
    }

    /**
     * Checks each license feature and capacity record and add the corresponding state of the record if available
     * on the node. in this way the user can have the state displayed along with other attributes. License record would look like this
     * licenseState - valid
     * keyId - 456
     * FeatureId - Feature holQD
     * licensedServiceCapacity - 200
     * where ligenseState is the feature/capacity record state.
     * If state information is not available for a record it is ignored. 
     */
	private void addLicenseStateAttributes(ArrayList<LicenseAttributeRecord> records) {
		RecordExtractor extractor = new RecordExtractor(myNodeServices);
    	Set<String> moClasses = licenseAttributesTable.keySet();
    	DnNameValues[] dnNameValues;
    	// Get license state from all LicenseState MoTypes
    	List<LicenseAttributeRecord> licenseStateRecords = new ArrayList<LicenseAttributeRecord>(20);    	
    	for(String moClass: moClasses) {
    		dnNameValues = fetchAttributes(moClass, licenseAttributesTable.get(moClass));    		
    		// No type is passed, so every state record is kept for matching below.
    		licenseStateRecords.addAll(extractor.extractRecords(dnNameValues));
    	}
    	
    	for (LicenseAttributeRecord record : records) {
    		if (record.getAttribute("licenseState") != null) {
    			continue; // Feature/Capacity already has license state
    		}
    		// Pairing is by full attribute name: record "X" takes attribute "licenseStateX". The
    		// first match wins, and records with no match are left unchanged.
    		String name = "licenseState" + record.getName();
    		for (LicenseAttributeRecord licenseStateRecord : licenseStateRecords) {
        		LicensingNameValue nv = licenseStateRecord.getAttribute("licenseState");
    			if (nv != null && nv.getName().equals(name)) {
    				record.addAttribute(nv);
    				break;
    			}
    		}
    	}		
	}

	/*
	 * Create the requested attributes from the given MO type
	 * and returns DnNameValues
	 */
	private DnNameValues[] fetchAttributes(String moType,
			ArrayList<String> attributeList) {
		// Reads the listed attributes for every MO of the type in one batched call. A type with no
		// MOs yields an empty request.
		String[] attributeNames = (String[]) attributeList.toArray(new String[0]);
    	DnNameValues[] dnNameValues = null;        			
		
		Mo[] mos = myNodeServices.getNode()
				.getCmService()
				.getMoByType(moType, null);
		
		DnAttributes[] dnAttributes = new DnAttributes[mos.length];
		for (int i=0; i < mos.length; i++) {			
			dnAttributes[i] = new DnAttributes(mos[i].getLdn(), attributeNames);
		}
		dnNameValues = myNodeServices.getNode().getCmService().getMoAttributes(dnAttributes, null);
		
		return dnNameValues;
	}

	/**
	 * Function to resolve the MO Class and required attribute names related to feature &
	 * capacity license attributes. 
	 */
	void resolveLicenseAttributes() {
		Iterator<MomClass> momClasses = myNodeServices.getMimModel().getClasses();	
    	licenseAttributesTable = new Hashtable<String, ArrayList<String>>();
    	capacityAttributesTable = new Hashtable<String, ArrayList<String>>();
    	featureAttributesTable = new Hashtable<String, ArrayList<String>>();

		while(momClasses.hasNext()) {
			MomClass momClass = momClasses.next();
			Iterator<MomAttribute> momAttributes = momClass.getAttributes();
			ArrayList<String> licenseList = new ArrayList<String>();
			ArrayList<String> capacityList = new ArrayList<String>();
			ArrayList<String> featureList = new ArrayList<String>();
			
			while(momAttributes.hasNext()) {
				MomAttribute momAttribute = momAttributes.next();
				String attributeName = momAttribute.getName();
				// The exact name "licenseState" is tested before the prefix test. It therefore
				// lands in the feature list for either collector type and never in the
				// license-state table.
				if (isRncLicenseStateAttribute(attributeName)){
					featureList.add(attributeName);
				} else if (isLicenseStateAttribute(attributeName)) {
					licenseList.add(attributeName);
				} else if (isLicenseCapacityAttribute(attributeName)) {
					capacityList.add(attributeName);
				} else if (isLicenseFeatureAttribute(attributeName)) {
					featureList.add(attributeName);
				}
			}
			// Only non-empty lists are stored, so every key in a table is a class with at least
			// one match.
			if (!licenseList.isEmpty()) {
				licenseAttributesTable.put(momClass.getName(), licenseList);
			}
			if (!capacityList.isEmpty()) {
				capacityAttributesTable.put(momClass.getName(), capacityList);
			}			
			if (!featureList.isEmpty()) {
				featureAttributesTable.put(momClass.getName(), featureList);
			}

		}			
	}

	private boolean isLicenseStateAttribute(String attributeName) {
		return attributeName.startsWith("licenseState");
	}
	
	/**
	 * Exact match only. "licenseStateX" is handled by isLicenseStateAttribute instead.
	 */
	private boolean isRncLicenseStateAttribute (String attributeName){
		if(attributeName.equals("licenseState")){
			return true;
			
		}
		return false;
	}

	private boolean isLicenseCapacityAttribute(String attributeName) {
		if (myCollectorType == LicenseType.CAPACITY && (
				attributeName.startsWith("licenseCapacity") ||
				attributeName.startsWith("licensedCapacityLimit") ||
				attributeName.startsWith("capacityUnit") ||
				attributeName.startsWith("keyId"))) {
			return true;
		}
		return false;
	}
	
	private boolean isLicenseFeatureAttribute(String attributeName) {
		if (myCollectorType == LicenseType.FEATURE && (
				attributeName.startsWith("serviceState") ||
				attributeName.startsWith("featureState") ||
				attributeName.startsWith("keyId"))) {
			return true;
		}
		return false;
	}

}
