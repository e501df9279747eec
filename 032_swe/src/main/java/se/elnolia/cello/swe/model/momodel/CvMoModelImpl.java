/*
 * Reads the configuration-version attributes of one managed object from a node and turns them into
 * a table of stored versions, showing each version's usage and rollback position. The constructor
 * checks its arguments and finds the MO and its MOM class. It then calls refreshModels, which
 * reads five attributes into myAttrMappingMap, caches the loaded, startable and executing names
 * and the rollback positions, and flattens storedConfigurationVersions into one map per row.
 * getTableData, canDelete and isRestorable use only these cached fields, so their answers reflect
 * the node as of the last refreshModels. Changes go through action objects, and this class does
 * not refresh afterwards.
 */
package se.elnolia.cello.swe.model.momodel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MomAction;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.mimparser.MomEnum;
import se.elnolia.cello.mimparser.MomEnumMember;
import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Struct;
import se.elnolia.cello.neal.cm.Transaction;
import se.elnolia.cello.swe.SweLog;

public class CvMoModelImpl implements CvMoModel {
	/**
	 * Each row from makeOneTableRow follows this order: name, usage and rollback position are
	 * computed, and the other four columns come from the stored struct's members.
	 * getRbHeaderPosition returns 2, the index of "Rollback List" here, so the two must change
	 * together.
	 */
	private final String[] columnNames = { "name", "CV Usage", "Rollback List", "Date", "type", "operatorName",
			"upgradePackageId" };
	/**
	 * Markers returned by getStartable, getExecuting and getLoaded. getCvUsage compares them only
	 * against empty, so the text of yes never reaches the table.
	 */
	private final String yes = " yes ";
	private final String empty = "";

	private String myLDN = null;
	private Mo myMoRef = null;
	private MomClass myMomClass = null;
	private List<NameValue> myAttributeList = null;
	private List<MomAction> myActionModelList = null;
	private TreeMap<String, AttrMapping> myAttrMappingMap = null;
	private Node myNode = null;
	private MimModel myMimModel = null;
	/**
	 * It is never assigned here, so every attribute read passes a null transaction.
	 */
	private Transaction myNullTx = null;

	/**
	 * Holds one map per stored CV, keyed by struct member name. getStoredCvList rebuilds it, and
	 * getTableData and isRestorable read it.
	 */
	private List<HashMap<String, String>> myTableDataMapList = null;
	/**
	 * makeEnumMap fills both maps in both directions, name to value and value to name, which is
	 * why they are raw types.
	 */
	private HashMap restartRankMap = null;
	private HashMap restartReasonMap = null;

	/**
	 * These four fields are set by their getters during refreshModels. The usage, rollback and
	 * canDelete checks compare row names against them.
	 */
	private String currentLoadedCV;
	private String currentStartableCV;
	private String executingCv;
	private HashMap<String, Integer> rollbackListMap;

	/**
	 * Holds the result of reading one attribute. In this class only myNameValue is set.
	 */
	private class AttrMapping {
		public MomAttribute myMomAttr = null;
		public NameValue myNameValue = null;
		public String ErrorMessage = null;
	}

	/**
	 * All three arguments must be non-null, the MO must exist on the node, and its type must be in
	 * the MIM. Otherwise a RuntimeException is thrown. A constructed object has already read its
	 * data once.
	 */
	public CvMoModelImpl(String aLDN, Node aNealNode, MimModel aMimParserMimModel) throws Exception {
		myLDN = aLDN;
		myNode = aNealNode;
		myMimModel = aMimParserMimModel;
		if ((myLDN == null) || (myNode == null) || (myMimModel == null)) {
			throw new RuntimeException("MoModelImpl.constructor: (myLDN==null) || (myNode==null) || (myMimModel==null)");
		}
		myMoRef = myNode.getCmService().getMo(myLDN);
		if (!myMoRef.exists()) {
			SweLog.logger().log(Level.INFO,
					"MoModelImpl.constructor: It does not exist any MO with the ldn='" + myLDN + "' on the node.");
			throw new RuntimeException("MoModelImpl.constructor: It does not exist any MO with the ldn='" + myLDN
					+ "' on the node.");
		}
		myMomClass = myMimModel.getClass(myMoRef.getType());
		if (myMomClass == null) {
			throw new RuntimeException("MoModelImpl.constructor: The mo class of the ldn='" + myLDN
					+ "' was not found in the mom.");
		}

		refreshModels();
	}

	public List<NameValue> getAttributes() {
		return null;
	}

	/**
	 * Rebuilds the map from scratch with exactly one entry per required name, stored even when the
	 * value read is null. The getters dereference get(name) without a null check, so they rely on
	 * every key being present.
	 */
	private void getRequiredAttributes() throws Exception {
		myAttrMappingMap = new TreeMap<String, AttrMapping>();
		String[] requiredAttrNames = { "currentLoadedConfigurationVersion", "startableConfigurationVersion",
				"executingCv", "rollbackList", "storedConfigurationVersions" };
		// collect the required attributes of the MO;
		String attributeErrorText = null;
		AttrMapping aMapping = null;
		String aName = null;

		for (int i = 0; i < requiredAttrNames.length; i++) {
			aMapping = new AttrMapping();
			aMapping.myMomAttr = null;
			NameValue attrNameValue = null;
			aName = requiredAttrNames[i];
			SweLog.logger().log(Level.INFO, "before getAttribute for momAttr.getName:" + aName);
			// Each call reads the current value from the node.
			attrNameValue = myMoRef.getAttribute(aName, myNullTx);
			aMapping.myNameValue = attrNameValue;

			SweLog.logger().log(Level.INFO, "after getAttribute for momAttr.getName:" + aName + " = " + attrNameValue);
			myAttrMappingMap.put(aName, aMapping);
		}
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#getLDN()
	 */
	public String getLDN() {
		return myLDN;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.swe.model.momodel.CvMoModel#getMoRef()
	 */
	public Mo getMoRef() {
		return myMoRef;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#getMomClass()
	 */
	public MomClass getMomClass() {
		return myMomClass;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#getActions()
	 */
	public List<MomAction> getActions() {
		return null;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#applyAttributeModelValues()
	 */
	public void applyAttributeModelValues() {

	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#refreshModels()
	 */
	public void refreshModels() throws Exception {
		// Order matters. The attribute map must exist before anything reads it. The CV names and
		// rollbackListMap must be set before rows are built. getStoredCvList must fill
		// myTableDataMapList before getTableData walks it.
		getRequiredAttributes();
		// Fresh maps on each refresh, because makeEnumMap only adds to the map it is given.
		restartRankMap = new HashMap();
		restartReasonMap = new HashMap();
		makeEnumMap("RestartRank", restartRankMap);
		makeEnumMap("RestartReason", restartReasonMap);
		getCurrentLoadedCV();
		getCurrentStartableCV();
		getExecutingCV();
		getRollbackListMap();

		getStoredCvList();
		getTableData();
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#getDescription()
	 */
	public String getDescription() {
		String description = myMomClass.getDescription();
		if (description == null) {
			description = "No information available.";
		}
		return description;

	}

	/**
	 * The list is reset first, so a null attribute yields an empty table instead of stale rows. If
	 * a struct repeats a member name, the later value overwrites the earlier one in that row's
	 * map.
	 */
	private void getStoredCvList() {
		myTableDataMapList = new LinkedList();

		String STOREDCONFIGURATIONVERSIONS_NAME = "storedConfigurationVersions";
		AttrMapping storedCvsMapping = myAttrMappingMap.get(STOREDCONFIGURATIONVERSIONS_NAME);
		NameValue storedCvs = storedCvsMapping.myNameValue;

		if (storedCvs == null) {
			return;
		}
		Struct[] myStructArray = storedCvs.getStructArrayValue();

		Struct aCvStruct = null;
		HashMap<String, String> myTableRowDataMap = null;

		for (int i = 0; i < myStructArray.length; i++) {
			aCvStruct = myStructArray[i];
			NameValue[] nvArray = null;
			nvArray = aCvStruct.getNameValueArray();
			NameValue aNV = null;
			myTableRowDataMap = new HashMap<String, String>();

			for (int j = 0; j < nvArray.length; j++) {
				aNV = nvArray[j];
				// here takes the elements of the Struct - the AVPs;
				myTableRowDataMap.put(aNV.getName(), aNV.getStringValue());
			}
			myTableDataMapList.add(myTableRowDataMap);
		}

	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#getTableHeader()
	 */
	public String[] getTableHeader() {

		return columnNames;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#getCurrentLoadedCV()
	 */
	public String getCurrentLoadedCV() throws Exception {
		String clCvName = "currentLoadedConfigurationVersion";
		NameValue clCvValue = myAttrMappingMap.get(clCvName).myNameValue;
		// A null attribute gives a null name. No row then matches, since String.equals(null) is
		// false.
		currentLoadedCV = (clCvValue == null) ? null : clCvValue.getStringValue();
		return currentLoadedCV;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#getCurrentStartableCV()
	 */
	public String getCurrentStartableCV() throws Exception {
		String startableCvName = "startableConfigurationVersion";
		NameValue startableCvValue = myAttrMappingMap.get(startableCvName).myNameValue;
		currentStartableCV = (startableCvValue == null) ? null : startableCvValue.getStringValue();
		return currentStartableCV;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#getExecutingCV()
	 */
	public String getExecutingCV() throws Exception {
		String startableCvName = "executingCv";
		NameValue executingCvValue = myAttrMappingMap.get(startableCvName).myNameValue;
		executingCv = (executingCvValue == null) ? null : executingCvValue.getStringValue();
		return executingCv;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#getRollbackListMap()
	 */
	public Map<String, Integer> getRollbackListMap() {
		String rollBackListName = "rollbackList";
		// The map is replaced on every call, so positions always come from the latest read of the
		// attribute.
		rollbackListMap = new HashMap();

		if (myAttrMappingMap.get(rollBackListName).myNameValue == null)
			return rollbackListMap;

		String[] rollbackList = myAttrMappingMap.get(rollBackListName).myNameValue.getStringArrayValue();
		rollbackListMap = new HashMap<String, Integer>();
		if (rollbackList == null) {
			return rollbackListMap;

		}
		String aName = null;
		// Positions are 1-based. The list {"A","B"} gives A→1 and B→2. A repeated name keeps its
		// later position.
		for (int i = 0; i < rollbackList.length; i++) {
			aName = rollbackList[i];
			rollbackListMap.put(aName, new Integer(i + 1));

		}
		return rollbackListMap;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#getTableData()
	 */
	public List<List<String>> getTableData() {
		// Builds a new list on each call from the cached rows, without reading the node again.
		List<List<String>> aTableDataList = new LinkedList();
		Map<String, String> aRowMap = null;
		List<String> aRow = null;
		int n = myTableDataMapList.size();
		for (int i = 0; i < n; i++) {
			aRowMap = myTableDataMapList.get(i);
			aRow = makeOneTableRow(aRowMap);
			aTableDataList.add(aRow);

		}
		return aTableDataList;
	}

	/**
	 * The cells must follow the order of columnNames. A struct member missing from the map gives a
	 * null cell.
	 */
	private List<String> makeOneTableRow(Map<String, String> aDataMap) {
		List<String> aRowList = new LinkedList();
		String aValue = null;
		String theCvName = null;
		theCvName = getCvName(aDataMap);
		aRowList.add(theCvName);
		aValue = getCvUsage(theCvName);
		aRowList.add(aValue);
		aValue = getRbPosition(theCvName);
		aRowList.add(aValue);
		aValue = getCvDate(aDataMap);
		aRowList.add(aValue);
		aValue = getCvType(aDataMap);
		aRowList.add(aValue);
		aValue = getOpName(aDataMap);
		aRowList.add(aValue);

		aValue = getUpBase(aDataMap);
		aRowList.add(aValue);

		return aRowList;
	}

	/**
	 * CVs not in the rollback list get an empty cell. A CV at position 1 shows "1".
	 */
	private String getRbPosition(String cvName) {
		String rbPos = "";
		Integer pos = rollbackListMap.get(cvName);
		if (pos == null) {
			rbPos = "";
		} else {
			rbPos = pos.toString();
		}
		return rbPos;
	}

	/**
	 * Joins the labels in the fixed order Startable, Executing, Loaded, separated by ", ". A CV
	 * that is both startable and loaded shows "Startable, Loaded", and a CV with no role shows "".
	 */
	private String getCvUsage(String cvName) {
		String usage = "";
		String aValue = null;

		aValue = getStartable(cvName);
		if (!aValue.equals(empty)) {
			usage = "Startable";
		}

		aValue = getExecuting(cvName);

		if (!aValue.equals(empty)) {
			if (!usage.equals(empty)) {
				usage += ", ";
			}
			usage += "Executing";
		}

		aValue = getLoaded(cvName);
		if (!aValue.equals(empty)) {
			if (!usage.equals(empty)) {
				usage += ", ";
			}
			usage += "Loaded";
		}
		return usage;
	}

	private String getStartable(String theCvName) {
		String status = empty;
		// The call is on the row name rather than the field, so a null cached name simply gives
		// false.
		if (theCvName.equals(currentStartableCV)) {
			status = yes;
		}
		return status;
	}

	private String getExecuting(String theCvName) {
		String status = empty;
		if (theCvName.equals(executingCv)) {
			status = yes;
		}
		return status;
	}

	private String getLoaded(String theCvName) {
		String status = empty;
		if (theCvName.equals(currentLoadedCV)) {
			status = yes;
		}
		return status;
	}

	private String getCvName(Map<String, String> aDataMap) {
		String aValue = null;

		aValue = aDataMap.get("name");
		return aValue;
	}

	private String getCvDate(Map<String, String> aDataMap) {
		String aValue = null;

		aValue = aDataMap.get("date");
		return aValue;
	}

	private String getCvType(Map<String, String> aDataMap) {
		String aValue = null;

		aValue = aDataMap.get("type");
		return aValue;
	}

	private String getOpName(Map<String, String> aDataMap) {
		String aValue = null;

		aValue = aDataMap.get("operatorName");
		return aValue;
	}

	private String getUpBase(Map<String, String> aDataMap) {
		String aValue = null;

		aValue = aDataMap.get("upgradePackageId");
		return aValue;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#removeFromRollbackList(java.lang.String)
	 */
	public void removeFromRollbackList(String aCvName) {
		// The action works on the node through the MO reference. The cached fields and table keep
		// their old values until refreshModels runs again.
		ConfigurationVersionRemoveFromListAction aCvRemove = new ConfigurationVersionRemoveFromListAction(aCvName,
				myMoRef, myNode);
		aCvRemove.performAction();

	}

	public void setFirstRollbackList(String aCvNam) {
		ConfigurationVersionAddToListAction aCvAdd = new ConfigurationVersionAddToListAction(aCvNam, myMoRef, myNode);
		aCvAdd.performAction();
	}

	/**
	 * Only the first enum found with that name is used, and if none is found the map is returned
	 * unchanged. Each member is stored both ways: a member X with value 3 puts X→3 and 3→X into
	 * the same map. The map passed in is the one returned.
	 */
	public Map makeEnumMap(String aEnumName, Map aMap) {

		MomEnum theRestartRank = null;

		Iterator enumIterator = myMimModel.findEnums(aEnumName);
		if (!enumIterator.hasNext()) {
			return aMap;
		}
		theRestartRank = (MomEnum) enumIterator.next();

		Iterator enumMemberIter = theRestartRank.getMembers();
		MomEnumMember aMember = null;
		String aName = null;
		Integer aValue = null;

		while (enumMemberIter.hasNext()) {
			aMember = (MomEnumMember) enumMemberIter.next();
			aName = aMember.getName();
			aValue = aMember.getValue();
			aMap.put(aName, aValue);
			aMap.put(aValue, aName);

		}
		return aMap;
	}

	public void setStartable(String aCvName) throws Exception {
		ConfigurationVersionSetStartableAction aCvAction = new ConfigurationVersionSetStartableAction(aCvName, myMoRef,
				myNode);
		aCvAction.performAction();
	}

	/**
	 * Returns true only when the CV is neither the cached startable CV, nor in the cached rollback
	 * list, nor the cached loaded CV. For example, a CV at rollback position 2 gives false. The
	 * executing CV is not checked.
	 */
	public boolean canDelete(String aCvName) {
		boolean result = false;
		boolean isStartable = false;

		boolean isInRbList = false;
		boolean isCurrentLoadedCv = false;
		String csCv = currentStartableCV;
		if (aCvName.equals(csCv)) {
			isStartable = true;
		} else {
			isStartable = false;
		}
		Integer rbPos = rollbackListMap.get(aCvName);
		if (rbPos != null) {
			isInRbList = true;
		} else {
			isInRbList = false;
		}
		if (aCvName.equals(currentLoadedCV)) {
			isCurrentLoadedCv = true;
		} else {
			isCurrentLoadedCv = false;
		}
		if (isStartable || isInRbList || isCurrentLoadedCv) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	public void deleteCV(String aCvName) {
		ConfigurationVersionDeleteAction aCvAction = new ConfigurationVersionDeleteAction(aCvName, myMoRef, myNode);
		aCvAction.performAction();

	}

	/**
	 * Index of "Rollback List" in columnNames.
	 */
	public int getRbHeaderPosition() {
		return 2;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.swe.model.momodel.CvMoModel#isRestorable(java.lang.String)
	 */
	public boolean isRestorable(String selectedCvName) {
		// Takes the first cached row whose name matches and judges only its type. The CV is
		// restorable only if that trimmed type equals "downloaded". An unknown name leaves the
		// type null, so the result is false, and the outcome is logged either way.
		boolean result = false;
		Map<String, String> aRowMap = null;
		String aCvName = null;
		String aCvType = null;
		int n = myTableDataMapList.size();
		for (int i = 0; i < n; i++) {
			aRowMap = myTableDataMapList.get(i);
			aCvName = getCvName(aRowMap);
			if (selectedCvName.equals(aCvName)) {
				// Trimming means a type such as " downloaded " still matches.
				aCvType = (getCvType(aRowMap) == null) ? null : getCvType(aRowMap).trim();
				break;
			}

		}
		if (aCvType != null) {
			if (aCvType.equals("downloaded")) {
				result = true;
			}
		}
		SweLog.logger().log(Level.INFO, "The selected CV name is: " + selectedCvName + " has a type: " + aCvType);
		return result;
	}
}
