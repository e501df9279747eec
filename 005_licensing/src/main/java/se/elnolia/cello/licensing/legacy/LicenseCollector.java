package se.elnolia.cello.licensing.legacy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.licensing.LicensingLogger;
import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.mimparser.MomEntity;
import se.elnolia.cello.mimparser.MomEnum;
import se.elnolia.cello.mimparser.MomEnumMember;
import se.elnolia.cello.mimparser.MomEnumRef;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Scope;

/**
 * Finds every MIM class with license-related attributes, reads those attributes from all MOs under
 * the root MO, and returns one record per attribute, sorted by record id.
 */
@Deprecated
public class LicenseCollector {


	private static final String LICENSE_CAPACITY = "licenseCapacity";
	
	private static final String LICENSE_STATE = "licenseState";
	
	private static final String SERVICE_STATE = "serviceState";
	private static final String CAPACITY_UNIT = "capacityUnit";
	
	private static final String KEY_ID = "keyId";
	
	private static final String FEATURE_STATE = "featureState";
	
	private NodeServices myNodeServices = null;
	private MimModel myMIM = null;
		

	/**
	 * Constructor for the License Collector class
	 * 
	 * @param nodeServices
	 *            The NodeServices object for getting the model data and
	 *            utilities from.
	 */
	public LicenseCollector(NodeServices nodeServices) {
		myNodeServices = nodeServices;
		myMIM = nodeServices.getMimModel();
	}

	
		
	public Collection<LicenseRecord> collectLicensesInfo() {
		LicensingLogger.logger().finer("LincensesEmbeddable collectLicensesInfo");
		Iterator classesIter = myMIM.getClasses(); //iterator for MomClass
		Iterator attrIterator = null; //iterator for MomAttribute
		String attributeName = ""; // mom attribute name
		
		MoAttribsRecord classesAndAttribsRecord = null; // record with info about attribute name and className for found Mo attribute
		ArrayList<MoAttribsRecord> classesAdnAttribsRecords = new ArrayList<MoAttribsRecord>(); // array consist of a records from the previous field 
		
		while (classesIter.hasNext()) //iterate through all classes
		{
			MomClass aClass = (MomClass) classesIter.next(); // get next MomClass
			attrIterator = aClass.getAttributes(); // get attributes of current MomClass
			
			ArrayList<String> attributes = new ArrayList<String>();
			
			while (attrIterator.hasNext()) // iterate through all  attribute of MomClass
			{
				attributeName = ((MomEntity) attrIterator.next()).getName(); // get next attribute name
				// Prefix match, so a name like "licenseStateX" is also collected. Only membership
				// matters here, so the order of the tests has no effect.
				if (attributeName.startsWith(LICENSE_CAPACITY) ||
					attributeName.startsWith(LICENSE_STATE) ||
					attributeName.startsWith(SERVICE_STATE) ||
					attributeName.startsWith(CAPACITY_UNIT) ||
					attributeName.startsWith(KEY_ID) ||
					attributeName.startsWith(FEATURE_STATE))
				{ // if found than we add name to attributes array 
					attributes.add(attributeName);
				}
			}
			
			// Classes with no matching attribute get no record, so their MOs are never read.
			if (attributes.size() > 0) //if found at least 1 attribute
			{
				classesAndAttribsRecord = new MoAttribsRecord(aClass.getName(), attributes.toArray(new String[] {})); //create new record with info about attribute name and className
				classesAdnAttribsRecords.add(classesAndAttribsRecord);// and put it to array
			}
		}
		
		CmService cm = myNodeServices.getNode().getCmService();
		
		Mo root = cm.getRootMo();
		
		MoAttribsRecord aRecord;
		LicensesSorter sorter = new LicensesSorter();
		// Each record pairs a class name with the attribute names to read from every MO of that
		// class.
		Iterator classesIterator = classesAdnAttribsRecords.iterator();//get all MOC and attributes which will be read
		while (classesIterator.hasNext())
		{
			aRecord = (MoAttribsRecord) classesIterator.next();
			String type = aRecord.getName();
			String[] attrNames = aRecord.getAttributes();
			// An empty filter with ALL_LEVELS returns every MO of this type anywhere below the
			// root.
			Mo[] mosOfSameType = root.getChildren(type, "", Scope.ALL_LEVELS, null);
			for (int anMoPlace = 0; anMoPlace < mosOfSameType.length; anMoPlace++) //for each Mo which is MOC or attributes for search
			{
				NameValue[] attribNameValues = (NameValue[]) mosOfSameType[anMoPlace].getAttributes(attrNames, null); //create pairs Name Value from the pairs Mo Attribute Value
				// One LicenseRecord is made per returned name-value pair, so one MO can yield
				// several records.
				for (int attNbr = 0; attNbr < attribNameValues.length; attNbr++) //for each pair Name Value create LicenceRecord
				{
					LicenseRecord licRec = new LicenseRecord();
					licRec.setMoName(mosOfSameType[anMoPlace].getName());
					licRec.setLdn(mosOfSameType[anMoPlace].getLdn());
					licRec.setAttributeName(attribNameValues[attNbr].getName());
					String val = resolveEnum(attribNameValues[attNbr].getName(),attribNameValues[attNbr], mosOfSameType[anMoPlace]);
					licRec.setAttributeValue(val);
					// validate() computes the id from the attribute name. Without this call
					// getId() returns null, and the sorter's TreeMap lookup would throw on a null
					// key.
					licRec.validate();
					sorter.add(licRec.getId(), licRec);
				}
			}
		}
		return sorter.getLicenses();
	}

	/**
	 * Returns the name of the enum member whose value equals the attribute value. If the attribute
	 * is not declared on the MO's class, is not an enum, or has no equal member, it returns the
	 * value's string form. The MO's class must exist in the MIM.
	 */
	private String resolveEnum(String attributeName, NameValue nameVal,
			Mo anMo) {
		String retString = nameVal.valueToString();
		String motype = anMo.getType();
		MomClass momclass = myMIM.getClass(motype);
		MomAttribute momAttr = momclass.getAttribute(attributeName);
		if (null == momAttr) return retString;
		MomEntity  ent = momAttr.getType();
		
		if (ent instanceof MomEnumRef) {
			MomEnum anenum = ((MomEnumRef) ent).getEnum();
			Iterator iter = anenum.getMembers();
			while (iter.hasNext()) {
				MomEnumMember member = (MomEnumMember) iter.next();
				// The first member with an equal value wins.
				if (member.getValue().equals(nameVal.getValue())) {
					retString = member.getName();
					break;
				}
			}
		}
		return retString;
	}
	
	
	/**
	 * Holds a class name and the attribute names found on it. The array is kept as passed in.
	 */
	class MoAttribsRecord //class for construction record about MOC name and array of his attributes
	{
		String name = "";
		String[] attribs = null;
		public MoAttribsRecord(String moName, String[] attributes) 
		{
			name = moName;
			attribs = attributes;
		}
		public String getName() 
		{
			return name;
		}
		public String[] getAttributes() 
		{
			return attribs;
		}
		
	}
}
