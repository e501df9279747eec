package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.TwampResponder;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListMoGenImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.Reservable;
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
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * <pre>
 * MO Class:                     TwampResponder
 * Parent:                       Ippm
 * Naming attribute:             TwampResponderId
 * 
 * Description
 * The ipa twamp responder mo.
 * 
 * </pre>
 * 
 * TwampResponderMoGen is the abstract base class for TwampResponderMoImpl.
 *  
 */
public abstract class TwampResponderMoGen extends
		CelloMao implements
		se.elnolia.cello.iptransport.TwampResponderMo {
	
	/**
	 * Parallel to MANDATORY: entry i there says whether the name at entry i here must be supplied
	 * at create. Both arrays must keep the same order and length.
	 */
	private static String[] ATTRIBUTE_NAMES = new String[] {
		"udpPort",
		"actualModes",
		"administrativeState",
		"operationalState",
		"availabilityStatus",
		"ipAccessHostEtRef",
		"userLabel"
		};
	
	/**
	 * Only udpPort and ipAccessHostEtRef are required at create.
	 */
	private static boolean[] MANDATORY = new boolean[] {
		true,
		false,
		false,
		false,
		false,
		true,
		false
		};
	/**
	 * The reference to the FroProxy for this mao instance.
	 */
	protected FroProxy froProxy = null;

	/**
	 * The mao data persistent storage.
	 */
	protected se.elnolia.cello.moframework.MoData data;

	/**
	 * Built once per class and used to decode parameter-changed indications.
	 */
	private static final TagNameDictionary DICTIONARY = TagNameDictionaries
			.create(new ipa_twampresponder_mi());

	/**
	 * The indication handler.
	 */
	protected MaoFroIndicationHandler indHandler;
	
	/**
	 * The FRO identity.
	 */
	protected static final String FROID = "froId";

    /**
     * The MO data revision number.
     */
    protected static final int MO_DATA_REVISION_LATEST = 9000;
    
	/**
	 * Constructor to be used at MO create.
	 * @param callbackHandler the callback handler.
	 * @param parent the naming parent MO of the MO to create.
	 * @param nameValue the local part of the distiguished name.
	 * @param froProxy the reference to the FroProxy.
	 * @param initAttrList the initial attribute values.
	 * @param indHandler the indication handler.
	 * @throws MoAccessException if the constructor fails for some reason.
	 */
	protected TwampResponderMoGen(Coordinator callbackHandler,
			ManagedObject parent, String nameValue, FroProxy froProxy,
			AttrList initAttrList, MaoFroIndicationHandler indHandler)
			throws MoAccessException {
		super(parent, "TwampResponder", nameValue, callbackHandler);
		this.froProxy = froProxy;
		this.indHandler = indHandler;
		// Checks the supplied names against ATTRIBUTE_NAMES and MANDATORY before any value is
		// read.
		MoGenUtil.checkAttributesDuringCreate(ATTRIBUTE_NAMES, MANDATORY, initAttrList, "TwampResponder");
		
		// Read initial attribute values and validate values
		{
		// udpPort is mandatory, so it is unboxed without a null check.
		int udpPort = (Integer)MoGenUtil.checkAndGetAttributeType("udpPort",initAttrList, Integer.class, "TwampResponder");
		validateUdpPort(initAttrList, udpPort, callbackHandler);
		
		Integer tmpAdministrativeState = (Integer)MoGenUtil.checkAndGetAttributeType("administrativeState",initAttrList, Integer.class, "TwampResponder");
		// If administrativeState is absent it defaults to 0, which lies inside the range validated
		// below.
		int administrativeState = (tmpAdministrativeState != null) ? tmpAdministrativeState.intValue() : 0;
		validateAdministrativeState(initAttrList, administrativeState, callbackHandler);
		
		ManagedObject ipAccessHostEtRef = (ManagedObject)MoGenUtil.checkAndGetAttributeType("ipAccessHostEtRef",initAttrList, ManagedObject.class, "TwampResponder");
		// In the subclass this validation also stores the reference in a field that getPiuId
		// reads. It must therefore run before the piuId parameter is built.
		validateIpAccessHostEtRef(initAttrList, ipAccessHostEtRef, callbackHandler);
		
		String userLabel = (String)MoGenUtil.checkAndGetAttributeType("userLabel",initAttrList, String.class, "TwampResponder");
		// A missing userLabel is stored as an empty string, never null.
		userLabel = (userLabel != null) ? userLabel : "";
		validateUserLabel(initAttrList, userLabel, callbackHandler);
		
		//Create the FRO
		ArrayList attrs = new ArrayList();
		attrs.add(new SignedIntParameter("udpPort", udpPort));
		attrs.add(new SignedIntParameter("administrativeState", administrativeState));
		// 0 is sent as the referenced FRO id when no reference is given.
		int ipAccessHostEtRefFroId = 0;
		if (ipAccessHostEtRef != null) {
			ipAccessHostEtRefFroId = ((FroInfo) ipAccessHostEtRef).getFroId(callbackHandler);
		}
		attrs.add(new SignedIntParameter("ipAccessHostEtRef", ipAccessHostEtRefFroId));
		// Depends on the reference stored during validateIpAccessHostEtRef.
		attrs.add(new SignedIntParameter("piuId", getPiuId(callbackHandler)));
		// The FRO is created before the MO data so that its id can be persisted below.
		int froId = froProxy.create(callbackHandler, attrs).getFroId();
		
		//Reserve the referenced Managed Object
		if (ipAccessHostEtRef instanceof Reservable)
		{
			Reservable ipAccessHostEtRefConv = (Reservable)ipAccessHostEtRef;
			// Only references that implement Reservable are reserved.
			ipAccessHostEtRefConv.reserve(this, callbackHandler);
		}
		
		//Update MO data structure
		data = new MoData(getLocalDistinguishedName(), getType(), true, callbackHandler);
		StringAttribute userLabelData = new StringAttribute("userLabel",true, userLabel);
		data.registerPersistentAttr(userLabelData);
		IntegerAttribute attrFroId = new IntegerAttribute("froId",false,froId);
		data.registerPersistentAttr(attrFroId);
		// getFroId reads the froId attribute registered just above, so this call must follow that
		// registration.
		indHandler.registerForNotifications(callbackHandler, this, getFroId(callbackHandler));
	}
	// Stamps the revision that the recover constructor asserts.
	data.setRevision(MO_DATA_REVISION_LATEST);
	 // Commit MO data
    {
    	// Takes the write lock on the new MO data within the create transaction.
    	data.handleTransaction(callbackHandler, MoData.WRITE_ACCESS);
    }
}
	/**
	 * Get the PiuId for the FRO to be created.
	 * @param callbackHandler the callback handler to be used in the database access.
	 * @return the FroId for FRO type Piu.
	 * @throws MoAccessException if Piu id can not be obtained for some reason.
	 */
	protected abstract int getPiuId(
			Coordinator callbackHandler) throws MoAccessException;

	
	/**
	 * Constructor to be used at MO recover. 
	 * @param data the mao data storage.
	 * @param froProxy the reference to the FroProxy.
	 * @param indHandler the indication handler.
	 * @throws MoNameAlreadyTakenException if super class constructor fails.
	 */
	public TwampResponderMoGen(MoData data, FroProxy froProxy, MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException
	{
		// No validation and no FRO creation here. Everything comes from the stored MO data, which
		// must hold the latest revision, froId and userLabel.
		super(data.getLocalDistinguishedName());
		this.froProxy = froProxy;
		this.data = data;
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("froId");
        helper.assertAttribute("userLabel");
        this.indHandler = indHandler;
        // Registers without a coordinator, reading froId straight from the stored attribute rather
        // than through getFroId.
        this.indHandler.registerForNotifications(null,this,((IntegerAttribute)this.data.getAttribute("froId")).getValue(null));
	}

	
	/**
	 * Inherits javadocs from the corresponding method in {@link se.elnolia.cello.moframework.ManagedObject}
	 */
	public void delete(Coordinator txHandler) throws MoAccessException 
	{
		//Delete MO data structure
		data.handleTransaction(txHandler, MoData.WRITE_ACCESS);
		
		//Delete the FRO
		froProxy.delete(txHandler, getFroId(txHandler),null);

	
		//Remove self as observer
		indHandler.deregisterForNotifications(txHandler, getFroId(txHandler));

		// The FRO is deleted and notifications deregistered above while the MO data still exists,
		// because getFroId reads it. The data is deleted last.
		super.delete(txHandler);
		data.delete(txHandler);
	}
	
	/**
	 * Getter for attribute "udpPort", the udp port of the TWAMP responder.
	 */
	public int getUdpPort(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		// The getters all go through getAttribute. FRO-backed values are therefore fetched from
		// the FRO on every call rather than cached.
		return ((Integer) (getAttribute("udpPort", transaction))).intValue();
	}

	/**
	 * Getter for attribute "actualModes".
	 */
	public String getActualModes(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((String) (getAttribute("actualModes", transaction)));
	}

	/**
	 * Setter for attribute "administrativeState" Set the administrative state.
	 * 
	 */
	public void setAdministrativeState(
			int value,
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		setAttribute("administrativeState",new Integer(value), transaction);
	}

	/**
	 * Getter for attribute "administrativeState" The administrative state.
	 * 
	 */
	public int getAdministrativeState(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((Integer) (getAttribute("administrativeState", transaction)))
				.intValue();
	}

	/**
	 * Getter for attribute "operationalState" The operational state.
	 * 
	 */
	public int getOperationalState(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((Integer) (getAttribute("operationalState", transaction)))
				.intValue();
	}

	/**
	 * Getter for attribute "availabilityStatus" The availability status.
	 * 
	 */
	public int getAvailabilityStatus(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((Integer) (getAttribute("availabilityStatus", transaction)))
				.intValue();
	}

	/**
	 * Getter for attribute "ipAccessHostEtRef".
	 * Reference to 'IpAccessHostEt' MO class instance.
	 */
	public se.elnolia.cello.moframework.ManagedObject getIpAccessHostEtRef(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((se.elnolia.cello.moframework.ManagedObject) (getAttribute(
				"ipAccessHostEtRef", transaction)));
	}

	/**
	 * Returns the ManagedObject instance referenced by an
	 * 'IpAccessHostEt' froId.
	 * 
	 * @param parameter
	 *            IpAccessHostEt froId as a signed int parameter.
	 * @param transaction
	 *            a database transaction handler.
	 */
	public abstract se.elnolia.cello.moframework.ManagedObject fetchIpAccessHostEtRef(
			SignedIntParameter parameter,
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException;
	
	/**
	 * Getter for attribute "TwampResponderId", the naming attribute.
	 * 
	 */
	public String getTwampResponderId(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((String) (getAttribute("TwampResponderId", transaction)));
	}

	/**
	 * Setter for attribute "userLabel" A Label which can be assigned to an MO
	 * in order to facilitate to identify the MO.
	 * 
	 */
	public void setUserLabel(java.lang.String value,
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		setAttribute("userLabel",value, transaction);
	}

	/**
	 * Getter for attribute "userLabel" A Label which can be assigned to an MO
	 * in order to facilitate to identify the MO.
	 * 
	 */
	public java.lang.String getUserLabel(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((String) (getAttribute("userLabel", transaction)));
	}

	/**
	 * Getter for PM counter "pmTestInReceives".
	 */
	public int getPmTestInReceives(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((Integer) (getAttribute("pmTestInReceives", transaction)))
				.intValue();
	}

	/**
	 * Getter for PM counter "pmTestInErrors".
	 */
	public int getPmTestInErrors(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((Integer) (getAttribute("pmTestInErrors", transaction))).intValue();
	}

	/**
	 * Getter for PM counter "pmTestInDiscards".
	 */
	public int getPmTestInDiscards(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((Integer) (getAttribute("pmTestInDiscards", transaction)))
				.intValue();
	}

	/**
	 * Getter for PM counter "pmTestOutTransmits".
	 */
	public int getPmTestOutTransmits(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((Integer) (getAttribute("pmTestOutTransmits", transaction)))
				.intValue();
	}

	/**
	 * Getter for PM counter "pmTestSessions".
	 */
	public int getPmTestSessions(
			se.elnolia.cello.transaction.Coordinator transaction)
			throws se.elnolia.cello.moframework.MoAccessException {
		return ((Integer) (getAttribute("pmTestSessions", transaction)))
				.intValue();
	}

	/**
	 * Inherits javadocs from the corresponding method in {@link se.elnolia.cello.moframework.ManagedObject}
	 */
	public String getType() {
		return "TwampResponder";
	}

	/**
	 * Inherits javadocs from the corresponding method in 
	 * {@link se.elnolia.cello.mao.FroInfo}
	 * @param transaction a database transaction handler.
	 * @return froId or exception
	 * @throws MoAccessException
	 * 			if functional resource object id (local name) is not set.
	 */
	public int getFroId(Coordinator transaction) throws MoAccessException
	{
		// froId is kept only in the MO data, not in the FRO.
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		IntegerAttribute froIdAttr = (IntegerAttribute)data.getAttribute(FROID);
		return froIdAttr.getValue(transaction);
	}


	/**
	 * Inherits javadocs from the corresponding method in {@link se.elnolia.cello.moframework.ManagedObject}
	 */
	public Object getAttribute(String name,	Coordinator transaction) throws MoAccessException,
			NoSuchAttributeException
	{
		// Obtain the mo data read lock.
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		
		// Get 1 attribute
		String[] names = new String[1];
		names[0] = name;
		// A single read is a one-element getAttributes call, so both paths share the same name
		// matching.
		return getAttributes(names, transaction)[0];
	}
	
	/**
	 * Inherits javadocs from the corresponding method in  
	 * {@link se.elnolia.cello.moframework.ManagedObject}
	 * @throws MoAccessException 
	 */
	public Object[] getAttributes( String[] attrNames, Coordinator transaction) throws MoAccessException
	{
		data.handleTransaction(transaction, MoData.READ_ACCESS);
	
		Object[] result = new Object[attrNames.length];

		// Fetched lazily and at most once per call. Asking for udpPort and administrativeState
		// together costs one froProxy.getAttributes call; asking only for userLabel costs none.
		Map froAttrs = null;

		// Loop over all requested attributes.
		for (int i = 0; i < attrNames.length; ++i)
		{
			// Attribute names match case-insensitively, and the naming attribute is recognised as
			// the type name plus "Id".
			if (attrNames[i].equalsIgnoreCase(getType()+"Id"))
			{
				result[i] = super.getNamingAttributeValue();
			}
			else if (attrNames[i].equalsIgnoreCase("udpPort"))
			{
				int defaultVal;
				froAttrs = getFroAttributes(froAttrs, transaction);
				SignedIntParameter param = (SignedIntParameter) froAttrs.get("udpPort");
				defaultVal = param.getValue();
				result[i] = new Integer(defaultVal);
			}
			else if (attrNames[i].equalsIgnoreCase("actualModes"))
			{
				String defaultVal;
				froAttrs = getFroAttributes(froAttrs, transaction);
				StringParameter param = (StringParameter) froAttrs.get("actualModes");
				defaultVal = param.getValue();
				result[i] = defaultVal;
			}
			else if (attrNames[i].equalsIgnoreCase("administrativeState"))
			{
				int defaultVal;
				froAttrs = getFroAttributes(froAttrs, transaction);
				SignedIntParameter param = (SignedIntParameter) froAttrs.get("administrativeState");
				defaultVal = param.getValue();
				result[i] = new Integer(defaultVal);
			}
			else if (attrNames[i].equalsIgnoreCase("operationalState"))
			{
				int defaultVal;
				froAttrs = getFroAttributes(froAttrs, transaction);
				SignedIntParameter param = (SignedIntParameter) froAttrs.get("operationalState");
				defaultVal = param.getValue();
				result[i] = new Integer(defaultVal);
			}
			else if (attrNames[i].equalsIgnoreCase("availabilityStatus"))
			{
				int defaultVal;
				froAttrs = getFroAttributes(froAttrs, transaction);
				SignedIntParameter param = (SignedIntParameter) froAttrs.get("availabilityStatus");
				defaultVal = param.getValue();
				result[i] = new Integer(defaultVal);
			}
			else if (attrNames[i].equalsIgnoreCase("ipAccessHostEtRef"))
			{
				froAttrs = getFroAttributes(froAttrs, transaction);
				// The FRO stores only the referenced FRO id; it is mapped back to the MO here.
				result[i] = fetchIpAccessHostEtRef( ( SignedIntParameter) froAttrs.get("ipAccessHostEtRef"),transaction);
			}
			else if (attrNames[i].equalsIgnoreCase("userLabel"))
			{
				// userLabel is the only configurable attribute held in the MO data rather than in
				// the FRO.
				StringAttribute userLabelAttr = (StringAttribute)data.getAttribute("userLabel");
				result[i] = userLabelAttr.getValue(transaction);
			}
			else if (attrNames[i].equalsIgnoreCase("pmTestInReceives"))
			{
				// PM counters come from the superclass, not from the FRO attribute map.
				result[i] = new Integer(super.getPmAttribute("pmTestInReceives", transaction));
			}
			else if (attrNames[i].equalsIgnoreCase("pmTestInErrors"))
			{
				result[i] = new Integer(super.getPmAttribute("pmTestInErrors", transaction));
			}
			else if (attrNames[i].equalsIgnoreCase("pmTestInDiscards"))
			{
				result[i] = new Integer(super.getPmAttribute("pmTestInDiscards", transaction));
			}
			else if (attrNames[i].equalsIgnoreCase("pmTestOutTransmits"))
			{
				result[i] = new Integer(super.getPmAttribute("pmTestOutTransmits", transaction));
			}
			else if (attrNames[i].equalsIgnoreCase("pmTestSessions"))
			{
				result[i] = new Integer(super.getPmAttribute("pmTestSessions", transaction));
			}
			else
			{
				// Any unknown name aborts the whole call, and no partial result is returned.
				throw new NoSuchAttributeException(attrNames[i], "TwampResponder");
			}
		}
		return result;
	}
	
	/**
	 * Inherits javadocs from the corresponding method in {@link se.elnolia.cello.moframework.ManagedObject}
	 */
	public void setAttribute(String name, Object value, Coordinator transaction) throws MoAccessException 
	{
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		
		// Set 1 attribute
		String[] names = new String[1];
		names[0] = name;
		Object[] vals = new Object[1];
		vals[0] = value;
		setAttributes(names, vals, transaction);
	}
	
	/**
	 * Inherits javadocs from the corresponding method in  
	 * {@link se.elnolia.cello.moframework.ManagedObject}
	 * @param transaction an object that organizes database lock(s) and provides a unique 
	 * 		transaction identity per set call. 
	 * @throws MoAccessException 
	 */
	public void setAttributes(String[] attrNames, Object[] values,	Coordinator transaction) throws MoAccessException 
	{
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		AttrList attrList = new AttrListMoGenImpl(attrNames, values);
		// Only administrativeState and userLabel can be set. Every other name, including read-only
		// ones, ends at the NoSuchAttributeException below.
		MoGenUtil.checkAttributesDuringSet(ATTRIBUTE_NAMES, attrList, "TwampResponder");
		ArrayList froParams = new ArrayList();
		for (int i = 0; i < attrNames.length; ++i)
		{
			if (attrNames[i].equalsIgnoreCase("administrativeState"))
			{
				if(!(values[i] instanceof Integer))
                {
                    throw new WrongAttributeTypeException
                            ("administrativeState","TwampResponder");
                }
				// Uses the validated value returned here for both the FRO and the notification.
				int checkedValue = validateAdministrativeState(attrList, ((Integer) values[i]).intValue(), transaction);
				SignedIntParameter r_administrativeState = new SignedIntParameter("administrativeState", checkedValue);
				froParams.add(r_administrativeState);
				// The change notification is sent with the transaction coordinator before the FRO
				// is updated at the end of the loop.
				sendNotification("administrativeState", new Integer(checkedValue), transaction);
			}
			else if (attrNames[i].equalsIgnoreCase("userLabel"))
			{
				if(!(values[i] instanceof String))
                {
                    throw new WrongAttributeTypeException
                            ("userLabel","TwampResponder");
                }
				String checkedValue = validateUserLabel(attrList, (String) values[i], transaction);
				StringAttribute labelAttrData = (StringAttribute)data.getAttribute("userLabel");
				// userLabel is written straight into the MO data, with no FRO call and no
				// notification.
				labelAttrData.setValue(checkedValue);
			}
			else
            {
                throw new NoSuchAttributeException(attrNames[i],"TwampResponder");
            }
		}
		//Update Fro data
		if (froParams.size() > 0) {
			froProxy.setAttributes(transaction, getFroId(transaction), froParams);
		}
	}
	
	/**
	 * Returns the map it was given once the FRO attributes have been fetched, so repeated calls
	 * within one getAttributes do not hit the FRO again.
	 */
	private Map getFroAttributes(Map froAttrs, Coordinator transaction)
			throws MoAccessException {
		if (froAttrs == null) {
			froAttrs = froProxy.getAttributes(transaction, getFroId(transaction));
		}
		return froAttrs;

	}
	
    /**
     * Sends an AttributeValueChange notification.
     * @param attributeName name of the attribute
     * @param attributeValue the new value of the attribute
     * @param coordinator the coordinator handling the transaction
     */
    private void sendNotification(String attributeName, Object attributeValue, Coordinator coordinator)
    {

        String attArray[] = new String[1];
        attArray[0] = attributeName;
        Object valueArray[] = new Object[1];
        valueArray[0] = attributeValue;
        // Tied to the caller's transaction through the coordinator.
        NotificationSender.instance().pushAVC(this, attArray, valueArray, coordinator);
    }

    /**
     * Sends an AttributeValueChange notification.
     * @param attributeName name of the attribute
     * @param attributeValue the new value of the attribute
     *
     */
    private void sendNotification(String attributeName, Object attributeValue)
    {

        String attArray[] = new String[1];
        attArray[0] = attributeName;
        Object valueArray[] = new Object[1];
        valueArray[0] = attributeValue;
        // Without a coordinator; used from the indication callback, which runs outside any MO
        // transaction.
        NotificationSender.instance().pushAVC(this, attArray, valueArray);
    }

	
	/**
	 * Indication handler callback method from the FRO proxy.
	 * @param paramChdInd the parameter changed indication.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd paramChdInd) 
	{
		try
		{
			Map params = paramChdInd.getParameters(DICTIONARY);
			SignedIntParameter param;
			
			// Only administrativeState is handled. An indication without it is logged as an
			// unknown attribute.
			param = (SignedIntParameter)params.get("administrativeState");
			if (param != null)
			{
				sendNotification("administrativeState", new Integer(param.getValue()));
			}
			else
			{
				String message = "Unknown attribute in parameterChanged()";
				// Logged only; the callback returns normally.
				MessageLog.traceError(getClass(), message);
			}
		}
		catch(MoAccessException mae)
		{
			String message = "Attribute tag not found";
			// A decoding failure is logged and not rethrown to the indication handler.
			MessageLog.traceError(getClass(), message);
		}
	}
	protected int validateUdpPort(AttrList attrList,int attrValue, Coordinator callbackHandler) throws MoAccessException
	{
		int udpPort = attrValue;
		// udpPort must lie in 1 to 49151 inclusive.
		MoGenUtil.checkIntegerAttribute("udpPort",udpPort, TwampResponder.UDP_PORT_MIN, TwampResponder.UDP_PORT_MAX, "TwampResponder");
		return udpPort;
	}
	
	protected int validateAdministrativeState(AttrList attrList,int attrValue, Coordinator callbackHandler) throws MoAccessException
	{
		int administrativeState = attrValue;
		// The upper bound follows the enum table: with n values, 0 to n-1 are accepted.
		MoGenUtil.checkIntegerAttribute("administrativeState",administrativeState, 0, EnumAdmStateCheck.VALUES_ARRAY.length-1, "TwampResponder");
		return administrativeState;
	}
	
	protected se.elnolia.cello.moframework.ManagedObject validateIpAccessHostEtRef(AttrList attrList,se.elnolia.cello.moframework.ManagedObject attrValue, Coordinator callbackHandler) throws MoAccessException
	{
		// The base version accepts any value; the subclass adds the type check.
		return attrValue;
	}
	
	protected String validateUserLabel(AttrList attrList,String attrValue, Coordinator callbackHandler) throws MoAccessException
	{
		String userLabel = attrValue;
		// Limits the label length to 128. The empty default from create must pass this check.
		MoGenUtil.checkStringWithLength(userLabel, "userLabel", TwampResponder.USER_LABEL_MAX_LENGTH, TwampResponder.USER_LABEL_MIN_LENGTH, "TwampResponder");
		return userLabel;
	}

}
