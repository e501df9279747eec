/*
 * Backs one managed object whose state is split between local persistent MoData (reservedBy,
 * userLabel, froId) and a remote FRO reached through the FroProxy. The creating constructor
 * validates the initial attributes, creates the FRO from administrativeState, compensation delay
 * and the parent's timing-unit FRO id, stores the returned froId and registers for change
 * indications. The recovery constructor rebuilds the object from stored MoData instead. Reads
 * route each name either to the FRO or to local data, writes validate and batch FRO values into
 * one proxy call, and parameterChanged turns FRO indications into attribute-value-change
 * notifications.
 */
package se.elnolia.cello.sync;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListMoGenImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.sync.mom.HptsiSyncRef;
import se.elnolia.cello.transaction.Coordinator;

public abstract class  HptsiSyncRefMoGen extends CelloMao implements HptsiSyncRefMo {

	/**
	 * Creation path: all values are validated before the FRO is created, and the FRO must exist
	 * before MoData is built because its froId is stored there.
	 */
	protected HptsiSyncRefMoGen(Coordinator coordinator, ManagedObject moParent, String moName, FroProxy froProxy, AttrList ias, MaoFroIndicationHandler indHandler ) throws MoAccessException {
		super(moParent, "HptsiSyncRef", moName, coordinator);
		
		this.froProxy = froProxy;
		this.indHandler = indHandler;

		// Checks the supplied list against ATTRIBUTE_NAMES and MANDATORY; since every MANDATORY
		// entry is false, no attribute has to be given at create.
		MoGenUtil.checkAttributesDuringCreate(ATTRIBUTE_NAMES, MANDATORY, ias, "HptsiSyncRef");

		Integer initialValue_administrativeState = (Integer)MoGenUtil.checkAndGetAttributeType("administrativeState", ias, Integer.class, "HptsiSyncRef");
		// A missing administrativeState defaults to 0 and still goes through validation, so 0 must
		// lie in the allowed range.
		int administrativeState = 0;
		if (initialValue_administrativeState != null) 
			administrativeState = initialValue_administrativeState.intValue();
		validateAdministrativeState(ias, administrativeState, coordinator);

		Integer initialValue_hptsiCompensationDelay = (Integer)MoGenUtil.checkAndGetAttributeType("hptsiCompensationDelay", ias, Integer.class, "HptsiSyncRef");
		int hptsiCompensationDelay = 0;
		if (initialValue_hptsiCompensationDelay != null) 
			hptsiCompensationDelay = initialValue_hptsiCompensationDelay.intValue();
		validateHptsiCompensationDelay(ias, hptsiCompensationDelay, coordinator);

		String initialValue_userLabel = (String)MoGenUtil.checkAndGetAttributeType("userLabel", ias, String.class, "HptsiSyncRef");
		// An absent userLabel becomes the empty string, which is then checked against the minimum
		// length like any other label.
		String userLabel = "";
		if (initialValue_userLabel != null) 
			userLabel = initialValue_userLabel;
		validateUserLabel(ias, userLabel, coordinator);
		
		// get the internal attribute 
		int tuId =0;
		Integer initialValue_hptsiTuFroId = (Integer)MoGenUtil.checkAndGetAttributeType("hptsiTuFroId", ias, Integer.class, "PacketTimeSyncRef");		
		// With no parent tuId stays 0, which validateTuFroId rejects, so creation needs a parent
		// whose subclass lookup returns a non-zero FRO id.
		if (moParent != null){
			tuId = findTuFroID(moParent);
		}
		validateTuFroId(ias, tuId, coordinator); // throws when there is no TimingUnit
		
		// Only these three values go to the FRO; userLabel is kept purely in local data.
		ArrayList inputParameters = new ArrayList();
		inputParameters.add(new SignedIntParameter ("administrativeState", administrativeState));
		inputParameters.add(new SignedIntParameter ("hptsiCompensationDelay", hptsiCompensationDelay));
		inputParameters.add(new SignedIntParameter ("hptsiTuFroId", tuId));
		// The froId returned here identifies the remote object for every later read, write, delete
		// and indication registration.
		int froId = this.froProxy.create(coordinator, inputParameters).getFroId();
			
		// Only reservedBy, userLabel and froId are persisted locally; every other attribute is
		// read from the FRO on demand.
		data = new MoData(this.getLocalDistinguishedName(), getType(), true, coordinator);
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
		data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
		data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));

		// Must come after froId is registered in data, because getFroId reads it from there.
		indHandler.registerForNotifications(coordinator, this,this.getFroId(coordinator));

		// Stamping the revision lets the recovery constructor's assertMoDataRevision accept this
		// data later.
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Enlists the new data in the coordinator's transaction with write access.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Recovery path: no FRO is created; the stored data must carry the latest revision and all
	 * three persistent attributes before indications are registered again.
	 */
	public HptsiSyncRefMoGen(MoData moData, FroProxy proxy, MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
		super(moData.getLocalDistinguishedName());
		this.froProxy = proxy;
		this.data = moData;

		MoDataRecoveryHelper recoveryHelper = 
			new MoDataRecoveryHelper(this.data, this);
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("froId");
		recoveryHelper.assertAttribute("reservedBy");
		recoveryHelper.assertAttribute("userLabel");

		this.indHandler = indHandler;
		// Reads froId straight from data with a null coordinator, so the read is not tied to any
		// transaction.
		indHandler.registerForNotifications(null, this,((IntegerAttribute)data.getAttribute("froId")).getValue(null));
	}

	/**
	 * The reservation check comes first, so a reserved object throws with its FRO, registration
	 * and data untouched; after that the FRO is deleted, indications deregistered, then the
	 * superclass entry and local data removed.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		
		//if mo is reserved throw MoReservedNotDeletableException
		ManagedObject[] reservedBy = getReservedBy(coordinator);
		// Any reserving object, even one, blocks deletion.
		if(reservedBy.length != 0)
			throw new MoReservedNotDeletableException("HptsiSyncRef");

		froProxy.delete(coordinator,this.getFroId(coordinator),null);
		indHandler.deregisterForNotifications(coordinator,this.getFroId(coordinator));
		super.delete(coordinator);
		data.delete(coordinator);
	}

	public void reserve(ManagedObject managedObject, Coordinator coordinator) throws
	MoAccessException {
		// Reservations are kept as references in the reservedBy sequence of data; delete checks
		// this sequence.
		ReservableImpl.reserve(managedObject, coordinator, data, "reservedBy");		
	}
	
	public void release(ManagedObject managedObject, Coordinator coordinator) throws MoAccessException{
		ReservableImpl.release(managedObject, coordinator, data, "reservedBy");
	}  

	/**
	 * The typed accessors below all go through getAttribute or setAttribute; the Integer casts
	 * match the boxing done in getAttributes.
	 */
	public void setAdministrativeState( int AdministrativeState, Coordinator coordinator) throws MoAccessException{
		setAttribute("administrativeState", new Integer(AdministrativeState), coordinator);
	}

	public int getAdministrativeState( Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("administrativeState", coordinator)).intValue();
	}

	/**
	 * Read-only attribute: it has no setter, and setAttributes throws NoSuchAttributeException for
	 * it.
	 */
	public int getAvailabilityStatus( Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("availabilityStatus", coordinator)).intValue();
	}

	public void setHptsiCompensationDelay( int HptsiCompensationDelay, Coordinator coordinator) throws MoAccessException{
		setAttribute("hptsiCompensationDelay", new Integer(HptsiCompensationDelay), coordinator);
	}

	public int getHptsiCompensationDelay( Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("hptsiCompensationDelay", coordinator)).intValue();
	}

	public int getHptsiLeapSeconds( Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("hptsiLeapSeconds", coordinator)).intValue();
	}

	public int getHptsiPpsState( Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("hptsiPpsState", coordinator)).intValue();
	}

	public int getHptsiStateOfClockSource( Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("hptsiStateOfClockSource", coordinator)).intValue();
	}

	public int getHptsiMonitorAlarm( Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("hptsiMonitorAlarm", coordinator)).intValue();
	}

	public int getHptsiJitterLevel( Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("hptsiJitterLevel", coordinator)).intValue();
	}

	public int getHptsiClockSource( Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("hptsiClockSource", coordinator)).intValue();
	}

	public int getOperationalState( Coordinator coordinator) throws MoAccessException{
		return ((Integer) getAttribute("operationalState", coordinator)).intValue();
	}

	public ManagedObject[] getReservedBy( Coordinator coordinator) throws MoAccessException{
		return (ManagedObject[]) getAttribute("reservedBy", coordinator);
	}

	public void setUserLabel( String UserLabel, Coordinator coordinator) throws MoAccessException{
		setAttribute("userLabel", UserLabel, coordinator);
	}

	public String getUserLabel( Coordinator coordinator) throws MoAccessException{
		return (String) getAttribute("userLabel", coordinator);
	}

	public String getType() {
		return "HptsiSyncRef";
	}

	/**
	 * Joins the transaction for reading before taking the value, so the froId seen is the one in
	 * the coordinator's view.
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute)data.getAttribute(FROID)).getValue(coordinator);
	}

	/**
	 * Wraps the name in a one-element array so single reads share the lookup rules of
	 * getAttributes.
	 */
	public Object getAttribute(String attributeName, Coordinator coordinator) throws MoAccessException,NoSuchAttributeException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		String[] attrNames = new String[1];
		attrNames[0] = attributeName;
		Object[] retVal = getAttributes(attrNames, coordinator);
		return retVal[0];
	}

	/**
	 * Names match case-insensitively, and the naming attribute is the type plus "Id", e.g.
	 * "HptsiSyncRefId" or "hptsisyncrefid". FRO-side values are fetched lazily and at most once
	 * per call: asking for five FRO attributes costs one proxy getAttributes, while userLabel and
	 * reservedBy need none. An unknown name throws, and values already read in this call are
	 * discarded.
	 */
	public Object[] getAttributes(String[] attributeNames, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Object[] attributeValues = new Object[attributeNames.length];
		// null means the FRO has not been queried yet in this call; getFroAttributes fills it on
		// the first FRO-side name.
		Map froAttributes = null;
		for (int i = 0; i < attributeNames.length; i++) {
			if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {
				attributeValues[i] = super.getNamingAttributeValue();
			} 
			else if (attributeNames[i].equalsIgnoreCase("administrativeState")) {	
				froAttributes = getFroAttributes(froAttributes,coordinator);
				SignedIntParameter param0 = (SignedIntParameter) froAttributes.get("administrativeState");
				attributeValues[i] = new Integer(param0.getValue());				
		    } else if (attributeNames[i].equalsIgnoreCase("availabilityStatus")) {
				froAttributes = getFroAttributes(froAttributes,coordinator);
				SignedIntParameter param0 = (SignedIntParameter) froAttributes.get("availabilityStatus");
				attributeValues[i] = new Integer(param0.getValue());				
		    } else if (attributeNames[i].equalsIgnoreCase("hptsiCompensationDelay")) {
				froAttributes = getFroAttributes(froAttributes,coordinator);
				SignedIntParameter param0 = (SignedIntParameter) froAttributes.get("hptsiCompensationDelay");
				attributeValues[i] = new Integer(param0.getValue());				
		    } else if (attributeNames[i].equalsIgnoreCase("hptsiLeapSeconds")) {
				froAttributes = getFroAttributes(froAttributes,coordinator);
				SignedIntParameter param0 = (SignedIntParameter) froAttributes.get("hptsiLeapSeconds");
				attributeValues[i] = new Integer(param0.getValue());				
		    } else if (attributeNames[i].equalsIgnoreCase("hptsiPpsState")) {
				froAttributes = getFroAttributes(froAttributes,coordinator);
				SignedIntParameter param0 = (SignedIntParameter) froAttributes.get("hptsiPpsState");
				attributeValues[i] = new Integer(param0.getValue());				
		    } else if (attributeNames[i].equalsIgnoreCase("hptsiStateOfClockSource")) {
				froAttributes = getFroAttributes(froAttributes,coordinator);
				SignedIntParameter param0 = (SignedIntParameter) froAttributes.get("hptsiStateOfClockSource");
				attributeValues[i] = new Integer(param0.getValue());				
		    } else if (attributeNames[i].equalsIgnoreCase("hptsiMonitorAlarm")) {
				froAttributes = getFroAttributes(froAttributes,coordinator);
				SignedIntParameter param0 = (SignedIntParameter) froAttributes.get("hptsiMonitorAlarm");
				attributeValues[i] = new Integer(param0.getValue());				
		    } else if (attributeNames[i].equalsIgnoreCase("hptsiJitterLevel")) {
				froAttributes = getFroAttributes(froAttributes,coordinator);
				SignedIntParameter param0 = (SignedIntParameter) froAttributes.get("hptsiJitterLevel");
				attributeValues[i] = new Integer(param0.getValue());				
		    } else if (attributeNames[i].equalsIgnoreCase("hptsiClockSource")) {
				froAttributes = getFroAttributes(froAttributes,coordinator);
				SignedIntParameter param0 = (SignedIntParameter) froAttributes.get("hptsiClockSource");
				attributeValues[i] = new Integer(param0.getValue());				
		    } else if (attributeNames[i].equalsIgnoreCase("operationalState")) {
				froAttributes = getFroAttributes(froAttributes,coordinator);
				SignedIntParameter param0 = (SignedIntParameter) froAttributes.get("operationalState");
				attributeValues[i] = new Integer(param0.getValue());				
		    } else if (attributeNames[i].equalsIgnoreCase("reservedBy")) {
				// Converts the stored sequence into the ManagedObject array that getReservedBy
				// returns.
				attributeValues[i] = ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute)data.getAttribute("reservedBy"),coordinator);
		    } else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				attributeValues[i] = ((StringAttribute)data.getAttribute("userLabel")).getValue(coordinator);
		    } else {
		    	throw new NoSuchAttributeException(attributeNames[i], "HptsiSyncRef");
		    }
		}
		return attributeValues;
	}

	public void setAttribute(String attributeName, Object attributeValue, Coordinator inputCoordinator) throws MoAccessException {
		// Joins for write here as well, since setAttributes may change data.
		data.handleTransaction(inputCoordinator, MoData.WRITE_ACCESS);
		String[] attrNames = new String[1];
		attrNames[0] = attributeName;
		Object[] attrVal = new Object[1];
		attrVal[0] = attributeValue;
		setAttributes(attrNames, attrVal, inputCoordinator);
	}

	/**
	 * Each name is type-checked, then range-checked by its validator. FRO values are collected and
	 * sent in one proxy call after the loop, while userLabel is written into data as soon as it is
	 * reached.
	 */
	public void setAttributes(String[] attributeNames, Object[] attributeValues, Coordinator inputCoordinator) throws MoAccessException {
		data.handleTransaction(inputCoordinator, MoData.WRITE_ACCESS);
		AttrList ias = new AttrListMoGenImpl(attributeNames, attributeValues);
		// The name check is against ATTRIBUTE_NAMES, but only administrativeState,
		// hptsiCompensationDelay and userLabel are handled below; any other name throws
		// NoSuchAttributeException in the loop.
		MoGenUtil.checkAttributesDuringSet(ATTRIBUTE_NAMES, ias, "HptsiSyncRef");
		ArrayList inputParameters = new ArrayList();
		for (int i = 0; i < attributeNames.length; i++) {
			if (attributeNames[i].equalsIgnoreCase("administrativeState")) {
				if (!(attributeValues[i] instanceof Integer)) {
					throw new WrongAttributeTypeException("administrativeState","HptsiSyncRef");
				}
				int administrativeState = validateAdministrativeState(ias, ((Integer) attributeValues[i]).intValue(), inputCoordinator);
				inputParameters.add(new SignedIntParameter("administrativeState",(administrativeState)));
				// Only administrativeState pushes a notification on set, passing the caller's
				// coordinator; the other two writable attributes send none here.
				sendNotification("administrativeState", new Integer(administrativeState), inputCoordinator);
			} else if (attributeNames[i].equalsIgnoreCase("hptsiCompensationDelay")) {
				if (!(attributeValues[i] instanceof Integer)) {
					throw new WrongAttributeTypeException("hptsiCompensationDelay","HptsiSyncRef");
				}
				int hptsiCompensationDelay = validateHptsiCompensationDelay(ias, ((Integer) attributeValues[i]).intValue(), inputCoordinator);
				inputParameters.add(new SignedIntParameter("hptsiCompensationDelay",(hptsiCompensationDelay)));
			} else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				if (!(attributeValues[i] instanceof String)) {
					throw new WrongAttributeTypeException("userLabel","HptsiSyncRef");
				}
				String userLabel = validateUserLabel(ias, (String) attributeValues[i], inputCoordinator);
				StringAttribute stringAttr = (StringAttribute)data.getAttribute("userLabel");
				stringAttr.setValue(userLabel);
			} else {
				throw new NoSuchAttributeException(attributeNames[i],"HptsiSyncRef");
			}
		}
		// Setting only userLabel leaves the list empty, so no proxy call is made.
		if (inputParameters.size() > 0) {
			this.froProxy.setAttributes(inputCoordinator,this.getFroId(inputCoordinator), inputParameters);
		}
	}

	/**
	 * Lazy per-call cache: returns the given map if already fetched, otherwise queries the FRO;
	 * callers must keep the returned map for the next lookup.
	 */
	private Map getFroAttributes(Map froAttributes,Coordinator inputCoordinator) throws MoAccessException {
		if ( froAttributes == null) {
			return this.froProxy.getAttributes(inputCoordinator, this.getFroId(inputCoordinator));
		}
		else {
			return froAttributes;
		}
	}
	
	/**
	 * Variant used on set, passing the coordinator so the notification goes with that transaction.
	 */
	private void sendNotification(String attributeName, Object attributeValue, Coordinator inputCoordinator) {
		String[] attrNames = new String[1];
		attrNames[0] = attributeName;
		Object[] attrValue = new Object[1];
		attrValue[0] = attributeValue;
		NotificationSender.instance().pushAVC(this, attrNames, attrValue, inputCoordinator);
	}
	
	/**
	 * Variant without a coordinator, used for FRO indications in parameterChanged.
	 */
	private void sendNotification(String attributeName, Object attributeValue) {
		String[] attrNames = new String[1];
		attrNames[0] = attributeName;
		Object[] attrValue = new Object[1];
		attrValue[0] = attributeValue;
		NotificationSender.instance().pushAVC(this, attrNames, attrValue);
	}

	// FroChange indication
	public void parameterChanged(MaoFroGenericParameterChdInd maoFroGenericParameterChdInd) {
		// An indication may carry any subset of the seven forwarded parameters, and each one
		// present yields its own notification; availabilityStatus, operationalState and
		// hptsiCompensationDelay are not forwarded here. DICTIONARY maps the indication's tags to
		// these names.
		try {
			Map froAttrs = maoFroGenericParameterChdInd.getParameters(DICTIONARY);
			SignedIntParameter param_administrativeState = (SignedIntParameter) froAttrs.get("administrativeState");
			SignedIntParameter param_hptsiLeapSeconds = (SignedIntParameter) froAttrs.get("hptsiLeapSeconds");
			SignedIntParameter param_hptsiPpsState = (SignedIntParameter) froAttrs.get("hptsiPpsState");
			SignedIntParameter param_hptsiStateOfClockSource = (SignedIntParameter) froAttrs.get("hptsiStateOfClockSource");
			SignedIntParameter param_hptsiMonitorAlarm = (SignedIntParameter) froAttrs.get("hptsiMonitorAlarm");
			SignedIntParameter param_hptsiJitterLevel = (SignedIntParameter) froAttrs.get("hptsiJitterLevel");
			SignedIntParameter param_hptsiClockSource = (SignedIntParameter) froAttrs.get("hptsiClockSource");

			if (param_administrativeState != null) {
				sendNotification("administrativeState", new Integer(param_administrativeState.getValue()));
			}
			if (param_hptsiLeapSeconds != null) {
				sendNotification("hptsiLeapSeconds", new Integer(param_hptsiLeapSeconds.getValue()));
			}
			if (param_hptsiPpsState != null) {
				sendNotification("hptsiPpsState", new Integer(param_hptsiPpsState.getValue()));
			}
			if (param_hptsiStateOfClockSource != null) {
				sendNotification("hptsiStateOfClockSource", new Integer(param_hptsiStateOfClockSource.getValue()));
			}
			if (param_hptsiMonitorAlarm != null) {
				// This parameter arrives as a SignedIntParameter, so its value is boxed like the
				// others.
				sendNotification("hptsiMonitorAlarm", new Integer(param_hptsiMonitorAlarm.getValue()));
			}
			if (param_hptsiJitterLevel != null) {
				sendNotification("hptsiJitterLevel", new Integer(param_hptsiJitterLevel.getValue()));
			}
			if (param_hptsiClockSource != null) {
				sendNotification("hptsiClockSource", new Integer(param_hptsiClockSource.getValue()));
			}
			// Only when none of the seven is present is the indication treated as unknown and
			// traced.
			if (param_administrativeState == null && param_hptsiLeapSeconds == null && param_hptsiPpsState == null && param_hptsiStateOfClockSource == null && param_hptsiMonitorAlarm == null && param_hptsiJitterLevel == null && param_hptsiClockSource == null) {
				MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged()");
			}

		} catch (MoAccessException moAccessException) {
			// The failure is traced rather than rethrown, so the indication handler never sees the
			// exception.
			MessageLog.traceError(this.getClass(), "Attribute tag not found");
		}
	} 

	/**
	 * Must line up index for index with MANDATORY, since both are handed together to the create
	 * check; each holds thirteen entries.
	 */
	private static String[] ATTRIBUTE_NAMES = {
		"administrativeState",
		"availabilityStatus",
		"hptsiCompensationDelay",
		"hptsiLeapSeconds",
		"hptsiPpsState",
		"hptsiStateOfClockSource",
		"hptsiMonitorAlarm",
		"hptsiJitterLevel",
		"hptsiClockSource",
		"operationalState",
		"reservedBy",
		"userLabel",
		"hptsiTuFroId",
	};

	/**
	 * Every entry is false, so no attribute is required at create.
	 */
	private static boolean[] MANDATORY =  {
		false,
		false,
		false,
		false,
		false,
		false,
		false,
		false,
		false,
		false,
		false,
		false,
		false,
	};

	/**
	 * Accepts 0 through VALUES_ARRAY.length-1; with three enum values, 0, 1 and 2 pass and 3
	 * throws. Returning the value lets a subclass override adjust it before it is sent to the FRO.
	 */
	protected int validateAdministrativeState(AttrList ias, int attributeValue, Coordinator coordinator) throws  MoAccessException {
		MoGenUtil.checkIntegerAttribute("administrativeState", attributeValue, 0, EnumAdmStateCheck.VALUES_ARRAY.length-1, "HptsiSyncRef");
        return attributeValue;   	
	}

	protected int validateHptsiCompensationDelay(AttrList ias, int attributeValue, Coordinator coordinator) throws  MoAccessException {
		// Both bounds come from the HptsiSyncRef constants.
		MoGenUtil.checkIntegerAttribute("hptsiCompensationDelay", attributeValue, HptsiSyncRef.HPTSI_COMPENSATION_DELAY_MIN, HptsiSyncRef.HPTSI_COMPENSATION_DELAY_MAX, "HptsiSyncRef");
        return attributeValue;   	
	}

	protected String validateUserLabel(AttrList ias, String attributeValue, Coordinator coordinator) throws  MoAccessException {
		// The maximum length is passed before the minimum in this call.
		MoGenUtil.checkStringWithLength(attributeValue, "userLabel", HptsiSyncRef.USER_LABEL_MAX_LENGTH, HptsiSyncRef.USER_LABEL_MIN_LENGTH, "HptsiSyncRef");
        return attributeValue;   	
	}
	
	protected int validateTuFroId(AttrList ias, int attributeValue, Coordinator coordinator) throws  MoAccessException {
		//Cannot create without Timing Unit Mo
		if (attributeValue == 0){
			throw new ConfigurationMismatchException("NO TimingUnit MO ","HptsiSyncRef");
		}
		return attributeValue; 
		
	}   
	
	/**
	 * Subclasses decide how the parent's timing-unit FRO id is found; creation fails if it returns
	 * 0.
	 */
	protected abstract int findTuFroID(ManagedObject moParent) throws MoAccessException;

	protected FroProxy froProxy =null;
	protected MoData data;
    /**
     * Built once per class and used to decode indication parameters by name.
     */
    private static final TagNameDictionary DICTIONARY =  TagNameDictionaries.create(new hptsi_syncref_mi());
    protected MaoFroIndicationHandler indHandler;
    protected static final String FROID = "froId";
    /**
     * Stamped on data at create and required by the recovery constructor.
     */
    protected static final int MO_DATA_REVISION_LATEST = 9000;


}
