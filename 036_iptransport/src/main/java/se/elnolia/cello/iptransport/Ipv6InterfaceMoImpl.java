package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.equipment.PlugInUnitMaoi;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.IpHostLinkIpInterfaceBuildIF;
import se.elnolia.cello.iptransport.mom.EnumEthFrameFormat;
import se.elnolia.cello.iptransport.mom.Ipv6Interface;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * MAO implementation of the Ipv6Interface MO class
 */
public class Ipv6InterfaceMoImpl extends CelloMao implements Ipv6InterfaceMo,
		Reservable, IpHostLinkIpInterfaceBuildIF {

	/**
	 * When false, setAttributes skips the range check and the frameFormat check for mtu. Each
	 * instance starts with the flag true.
	 */
	private boolean mtuCheck = true;

	/**
	 * This is shared by all instances and maps each froId to its MO, transactionally.
	 * lookupInstance reads it.
	 */
	private static TransactionalFroIdMap froIds = new TransactionalFroIdMap(
			new ConcurrentTransactionHandler());
	private MoData data;
	/**
	 * This is the mtu cap applied when the ethernet's frameFormat is 1.
	 */
	protected static final int MTU_IEEE_802_3_LLC_SNAP_MAX = 1492;
	/**
	 * This is the default mtu at create time.
	 */
	protected static final int MTU_FOR_NON_BACLPLANE_PORTS_MAX = 1500;

	/**
	 * This limits reservers of type IpHostLink; other types are not counted.
	 */
	private static final int MAX_NO_OF_IPHOSTLINK_RESERVERS = 1;

	private static final String IPHOSTLINK_CLASSNAME = "se.elnolia.cello.ipoam.IpHostLinkMoImpl";

	/**
	 * vid ranges over 0..4094 and defaults to 1 when absent at create.
	 */
	private static final int VID_MIN = 0;
	private static final int VID_MAX = 4094;
	private static final int VID_DEFAULT = 1;
	private static final boolean V_LAN_DEFAULT = false;

	public static final String PIU_FRO_ID = "piuFroId";
	private int thePiuFroId = 0;

	private static final int MO_DATA_REVISION_9 = 9000;
	private static final int MO_DATA_REVISION_9_1 = 9100;
	/**
	 * This revision is written on create and required on recovery.
	 */
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9_1;

	private FroProxy ipv6InterfaceProxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	/*
	 * Performance monitoring attributes
	 */
	public static final String CURRENT_PM_REGISTER = "currentPmRegister";

	/**
	 * Classes accepted as value of the trafficSchedulerRef attribute.
	 */
	private static Class[] trafficSchedulerClass = { TrafficSchedulerMo.class };

	/**
	 * Create and upload a new Ipv6InterfaceMo MO.
	 * 
	 * @param parent
	 *            superior MO in the MIB tree.
	 * @param identity
	 *            of this MO (is part of naming tree so must be unique
	 *            underneath parent).
	 * @param co
	 *            the current coordinator.
	 * 
	 * @return the instantiated MO reference.
	 * 
	 * @exception MoAccessException
	 *                provides a reason for the failure of this operation.
	 */
	public synchronized static ManagedObject create(ManagedObject parent,
			AttrList attrlist, String identity, ManagedObject openClassRef,
			Coordinator co, FroProxy ipv6InterfaceProxy,
			MaoFroIndicationHandler indicationHandler) throws MoAccessException {
		MoAttributeValidator.checkTransaction(co);
		MoAttributeValidator.checkIdentity("Ipv6Interface", identity);
		MoAttributeValidator.checkParents(parent,
				new String[] { "IpSystem" });

		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", attrlist, false, "",
				"Ipv6Interface", Ipv6Interface.USER_LABEL_MAX_LENGTH, Ipv6Interface.USER_LABEL_MIN_LENGTH);

		// Accepted range is 1280..2018, with a default of 1500 when mtu is absent.
		int mtu = MoAttributeValidator.checkAndGetIntegerAttribute("mtu", attrlist,
				false, MTU_FOR_NON_BACLPLANE_PORTS_MAX,
				Ipv6Interface.MTU_MIN, Ipv6Interface.MTU_MAX,
				"Ipv6Interface");

		ManagedObject ethRef = MoAttributeValidator.checkAndGetReferenceAttribute(
				"ethernetRef", attrlist, true,
				GigaBitEthernetMo.class,
						"Ipv6Interface");

		int vid = MoAttributeValidator.checkAndGetIntegerAttribute("vid", attrlist,
				false, VID_DEFAULT, VID_MIN, VID_MAX,
				"Ipv6Interface");

		boolean vLan = MoAttributeValidator.checkAndGetBooleanAttribute("vLan",
				attrlist, false, V_LAN_DEFAULT,
				"Ipv6Interface");

		//Keep in mind! This may be a null reference
		ManagedObject trafficSchedulerRef = MoAttributeValidator
				.checkAndGetReferenceAttribute("trafficSchedulerRef", attrlist,
						false, trafficSchedulerClass,
						"Ipv6Interface");

		// This runs after ethRef is resolved because the mtu limit depends on that ethernet's
		// frameFormat. If mtu is not given, the default of 1500 fails here for an ethernet whose
		// frameFormat is 1.
		checkMtu(mtu, ethRef, co);
		
		// 0 is sent to the FRO when no trafficSchedulerRef is given.
		int froIdTrafficScheduler = 0;
		if(trafficSchedulerRef != null){
			froIdTrafficScheduler = ((TrafficSchedulerMoImpl)trafficSchedulerRef).getFroId(co);
		}

		// Unknown attributes are checked only after all known ones have been read from attrlist.
		MoAttributeValidator.checkOtherAttributes(attrlist,
				"Ipv6Interface");
		ArrayList froDefaultParams = new ArrayList();
		/* The userLabel, availabilityStatus and operationalState are
		 * D0 only attributes and cannot be set when created*/
		froDefaultParams.add(new SignedIntParameter("mtu",mtu));
		froDefaultParams.add(new SignedIntParameter("vid",vid));
		// vLan is passed to the FRO as a signed int parameter built from the boolean.
		froDefaultParams.add(new SignedIntParameter("vLan",vLan));
		// The FRO identifies the ethernet and the scheduler by their froIds, not by MO reference.
		int froIdRef = ((FroInfo)ethRef).getFroId(co);
		froDefaultParams.add(new SignedIntParameter("ethernetRef",froIdRef));
		froDefaultParams.add(new UnsignedIntParameter("trafficSchedulerRef", froIdTrafficScheduler));
		
		// The parameter list is passed on, and the constructor appends the PIU froId before
		// creating the FRO.
		return new Ipv6InterfaceMoImpl(parent, identity, userLabel, ethRef,
				trafficSchedulerRef, froDefaultParams, co,
				ipv6InterfaceProxy, indicationHandler);
	}

	// private constructor, used by create
	private Ipv6InterfaceMoImpl(ManagedObject parent, String identity,
			String userLabel, ManagedObject ethRef,
			ManagedObject trafficSchedulerRef, ArrayList froDefaultParams,
			Coordinator openCoord, FroProxy ipv6InterfaceProxy,
			MaoFroIndicationHandler indicationHandler) throws MoAccessException {

		// The superclass registers the MO under its parent before MoData is built.
		super(parent, "Ipv6Interface", identity,
				openCoord);
		
		this.ipv6InterfaceProxy = ipv6InterfaceProxy;
		this.indicationHandler = indicationHandler;
		// The MoData is bound to the creating transaction, which is opened for writing at the end
		// of the constructor.
		data = new MoData(getLocalDistinguishedName(), getType(), true,
				openCoord);
		
		// This requires the ethernet MO's grandparent to be a PlugInUnitMaoi, otherwise a
		// ClassCastException is thrown. Its resource id is appended to the parameters before the
		// FRO is created, so the FRO receives it at creation.
		PlugInUnitMaoi piu = (PlugInUnitMaoi)ethRef.getParent().getParent();
		this.thePiuFroId = piu.getResourceId(openCoord);
		froDefaultParams.add(new SignedIntParameter(PIU_FRO_ID,this.thePiuFroId));
		// The FRO is created before any attribute is registered. froId comes from the proxy and is
		// stored persistently in the next steps.
		int froId = ipv6InterfaceProxy.create(openCoord, froDefaultParams).getFroId();

		data.registerPersistentAttr(new StringAttribute("userLabel", true,
				userLabel));

		// froId is not settable; it is fixed for the life of the MO.
		data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));

		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

		data.registerPersistentAttr(new ReferenceAttribute("ethernetRef", true,
				ethRef));

		data.registerPersistentAttr(new ReferenceAttribute("trafficSchedulerRef",
				true, trafficSchedulerRef));

		// Reserving marks the referenced ethernet and scheduler as in use by this interface.
		// delete releases both.
		if(null != ethRef)
			((Reservable) ethRef).reserve(this, openCoord);
		if(trafficSchedulerRef != null)
			((Reservable) trafficSchedulerRef).reserve(this, openCoord);

		// Notifications and the froId lookup are registered only after the FRO exists and the
		// references are reserved. The revision is stamped last, so recovery accepts this data.
		this.indicationHandler.registerForNotifications(openCoord, this, froId);
	
		// The transactional put ties this mapping to the create transaction.
		froIds.put(froId, this, openCoord);
		// The revision is set before the write access is taken.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(openCoord, MoData.WRITE_ACCESS);
	}

	/**
	 * Constructor recreating the MO from its stored MoData.
	 * 
	 * @parameter data is the associated MoData
	 * @parameter ipv6InterfaceProxy is the ProxyNode managing this MO's
	 *            runtime operation
	 * 
	 */
	public Ipv6InterfaceMoImpl(MoData data, FroProxy ipv6InterfaceProxy,
			MaoFroIndicationHandler indicationHandler)
			throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());
		this.data = data;
		this.ipv6InterfaceProxy = ipv6InterfaceProxy;
		this.indicationHandler = indicationHandler;
		MoDataRecoveryHelper recHelper = new MoDataRecoveryHelper(this.data,
				this);
		/* Check revision and attributes against current revision */
		recHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recHelper.assertAttribute("froId");
		recHelper.assertAttribute("userLabel");
		recHelper.assertAttribute("reservedBy");
		recHelper.assertAttribute("ethernetRef");
		recHelper.assertAttribute("trafficSchedulerRef");

		// Recovery has no transaction, so a null coordinator is passed. froId is read straight
		// from the stored MoData.
		this.indicationHandler.registerForNotifications(null, this,
				((IntegerAttribute) (this.data.getAttribute("froId")))
						.getValue(null));
		// The non-transactional put is used because recovery runs without a coordinator.
		froIds.put(((IntegerAttribute) (this.data.getAttribute("froId")))
				.getValue(null), this);
	}

	public void delete(Coordinator openCoord) throws MoAccessException {
		data.handleTransaction(openCoord, MoData.WRITE_ACCESS);

		// References are released before the reservation check, within the same write transaction.
		releaseReference(openCoord,"ethernetRef");
		releaseReference(openCoord,"trafficSchedulerRef");

		// throw exception if MAO is reserved
		if (getReservedBy(openCoord).length != 0) {
			throw new MoReservedNotDeletableException(
					"Ipv6Interface");
		}
		// The FRO delete, the deregistration and the map removal all read froId from MoData. They
		// therefore run before data.delete removes it.
		ipv6InterfaceProxy.delete(openCoord, getFroId(openCoord), null);
		indicationHandler.deregisterForNotifications(openCoord,
				getFroId(openCoord));
		froIds.remove(getFroId(openCoord), openCoord);
		super.delete(openCoord);
		data.delete(openCoord);
	}

	/**
	 * Reads the reference through getAttributes, so a null reference is skipped.
	 */
	private void releaseReference(Coordinator co,String attributeName) throws MoAccessException {
		String [] attributeNames = new String[1];
		attributeNames[0]=attributeName;
		ManagedObject ref = (ManagedObject) getAttributes(attributeNames, co)[0];
		if (ref != null)
			((Reservable) ref).release(this, co);
	}

	/**
	 * Method for getting value of attribute userLabel according to STIB
	 * 
	 * 
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @return User defined label for the Ipv6Interface
	 * @exception MoAccessException
	 */
	public String getUserLabel(Coordinator openCoord) throws MoAccessException {
		return (String) getAttribute("userLabel", openCoord);
	}

	/**
	 * Method for setting value of attribute userLabel according to STIB
	 * 
	 * 
	 * @param userLabel
	 *            type String. User defined label for the Ipv6Interface
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @exception MoAccessException
	 */
	public void setUserLabel(String userLabel, Coordinator openCoord)
			throws MoAccessException {
		setAttribute("userLabel", userLabel, openCoord);
	}

	/**
	 * Method for getting value of attribute availabilityStatus according to
	 * STIB
	 * 
	 * 
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @return Reflects the system's perception of the abilities of the Ipv6
	 *         Interface to deliver normal service (no setting)
	 * @exception MoAccessException
	 */
	public int getAvailabilityStatus(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("availabilityStatus", openCoord);
	}

	/**
	 * Method for getting value of attribute operationalState according to STIB *
	 * 
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @return Operational state of the Ipv6Interface
	 * @exception MoAccessException
	 */
	public int getOperationalState(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("operationalState", openCoord);
	}

	/**
	 * Method for getting value of attribute vid according to STIB
	 * 
	 * 
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @return VLAN identifier for the Ipv6Interface
	 * @exception MoAccessException
	 */
	public int getVid(Coordinator openCoord) throws MoAccessException {
		return (Integer) getAttribute("vid", openCoord);
	}

	/**
	 * Method for setting value of attribute vid according to STIB
	 * 
	 * 
	 * @param vid
	 *            type int.
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @exception MoAccessException
	 */
	public void setVid(int vid, Coordinator openCoord) throws MoAccessException {

		setAttribute("vid", new Integer(vid), openCoord);

	}

	/**
	 * Method for getting value of attribute vLan according to STIB
	 * 
	 * 
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @return Set to True to enable VLAN handling for the Ipv6Interface. When
	 *         True, attribute vid must be set to enable routing on VLAN
	 * @exception MoAccessException
	 */
	public boolean getVLan(Coordinator openCoord) throws MoAccessException {
		return (Boolean) getAttribute("vLan", openCoord);
	}

	/**
	 * Method for setting value of attribute vLan according to STIB
	 * 
	 * 
	 * @param vLan
	 *            type boolean. Set to True to enable VLAN handling for the
	 *            Ipv6Interface. When True, attribute vid must be set to enable
	 *            routing on VLAN
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @exception MoAccessException
	 */
	public void setVLan(boolean vLan, Coordinator openCoord)
			throws MoAccessException {
		setAttribute("vLan", new Boolean(vLan), openCoord);
	}

	/**
	 * Method for getting value of attribute mtu according to STIB Maximum IPv6
	 * datagram size that can be sent on interface.
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @return Maximum IPv6 datagram size that can be sent on interface
	 * @exception MoAccessException
	 */
	public int getMtu(Coordinator openCoord) throws MoAccessException {

		return (Integer) getAttribute("mtu", openCoord);

	}

	/**
	 * Method for setting value of attribute mtu according to STIB
	 * Maximum IPv6 datagram size that can be sent on interface. The mtu value
	 * checking is turned on before the value is set.
	 * 
	 * @param mtu
	 *            type int. Maximum IPv6 datagram size that can be sent on
	 *            interface
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @exception MoAccessException
	 */
	public void setMtu(int mtu, Coordinator openCoord) throws MoAccessException {
		// Checking is forced on before every write through setMtu, so this path always applies the
		// 1280..2018 range and the frameFormat check. Only a direct setAttributes call follows
		// whatever the flag currently holds.
		mtuCheckOn();
		setAttribute("mtu", new Integer(mtu), openCoord);

	}

	/**
	 * Method for getting value of attribute ethernetRef according to STIB
	 * 
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @return Refers to GigaBitEthernet
	 * @exception MoAccessException
	 */
	public ManagedObject getEthernetRef(Coordinator openCoord)
			throws MoAccessException {

		return (ManagedObject) getAttribute("ethernetRef", openCoord);
	}

	/**
	 * Method for getting value of attribute interfaceName according to STIB
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @return A unique name for Ipv6Interface
	 * @exception MoAccessException
	 */
	public String getInterfaceName(Coordinator openCoord)
			throws MoAccessException {
		return (String) getAttribute("interfaceName", openCoord);
	}

	/**
	 * Method for setting value of reference attribute trafficSchedulerRef
	 * 
	 * @param trafficSchedulerMO
	 *            Is the Reference pointing to the TrafficSchedulerMo designated
	 *            for this Ipv6Interface.
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @exception MoAccessException
	 */
	public void setTrafficSchedulerRef(ManagedObject trafficSchedulerMO,
			Coordinator openCoord) throws MoAccessException {
		setAttribute("trafficSchedulerRef", trafficSchedulerMO, openCoord);
	}

	/**
	 * Method for getting reference attribute trafficSchedulerRef
	 * 
	 * @param openCoord
	 *            the coordinator for this operation.
	 * 
	 * @return the referred TrafficSchedulerMo
	 * @exception MoAccessException
	 */
	public ManagedObject getTrafficSchedulerRef(Coordinator openCoord)
			throws MoAccessException {
		return (ManagedObject) getAttribute("trafficSchedulerRef", openCoord);
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsOutDiscards
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public int getPmIpIfStatsOutDiscards(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("pmIpIfStatsOutDiscards", openCoord);
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsHCInReceives
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public long getPmIpIfStatsHCInReceives(Coordinator openCoord)
			throws MoAccessException {
		return ((Long) getAttribute("pmIpIfStatsHCInReceives", openCoord))
				.longValue();
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsHCInOctets
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public long getPmIpIfStatsHCInOctets(Coordinator openCoord)
			throws MoAccessException {
		return ((Long) getAttribute("pmIpIfStatsHCInOctets", openCoord))
				.longValue();
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsHCOutOctets
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public long getPmIpIfStatsHCOutOctets(Coordinator openCoord)
			throws MoAccessException {
		return ((Long) getAttribute("pmIpIfStatsHCOutOctets", openCoord))
				.longValue();
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsHCOutTransmits
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public long getPmIpIfStatsHCOutTransmits(Coordinator openCoord)
			throws MoAccessException {
		return ((Long) getAttribute("pmIpIfStatsHCOutTransmits", openCoord))
				.longValue();
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsInHdrErrors
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public int getPmIpIfStatsInHdrErrors(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("pmIpIfStatsInHdrErrors", openCoord);
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsInAddrErrors
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public int getPmIpIfStatsInAddrErrors(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("pmIpIfStatsInAddrErrors", openCoord);
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsInUnknownProtos
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public int getPmIpIfStatsInUnknownProtos(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("pmIpIfStatsInUnknownProtos", openCoord);
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsReasmReqds
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public int getPmIpIfStatsReasmReqds(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("pmIpIfStatsReasmReqds", openCoord);
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsReasmFails
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public int getPmIpIfStatsReasmFails(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("pmIpIfStatsReasmFails", openCoord);
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsInDiscards
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public int getPmIpIfStatsInDiscards(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("pmIpIfStatsInDiscards", openCoord);
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmIpIfStatsOutFragCreates
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public int getPmIpIfStatsOutFragCreates(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("pmIpIfStatsOutFragCreates", openCoord);
	}

	/*****************************************************************************
	 * Method for getting on demand performance data pmUdpIfStatsInError
	 * 
	 * @parameter openCoord
	 * @exception MoAccessException
	 */
	public int getPmUdpIfStatsInError(Coordinator openCoord)
			throws MoAccessException {
		return (Integer) getAttribute("pmUdpIfStatsInError", openCoord);
	}

	public String[] getCurrentPmRegister(Coordinator openCoord)
			throws MoAccessException {
		return (String[]) getAttribute(CURRENT_PM_REGISTER, openCoord);
	}

	/**
	 * This method returns the value of an attribute
	 * 
	 * @param attributeName
	 *            to be retrieved
	 * @param openCoord
	 *            which indentifies the transaction
	 * @return the object value of the attribute
	 * @exception MoAccessException
	 */
	public Object getAttribute(String attributeName, Coordinator openCoord)
			throws MoAccessException, NoSuchAttributeException {
		data.handleTransaction(openCoord, MoData.READ_ACCESS);
		// get the specified attribute
		String [] attributeNames = new String[1];
		attributeNames[0]=attributeName;
		return getAttributes(attributeNames, openCoord)[0];
	}

	public Object[] getAttributes(String[] attributeNames, Coordinator openCoord)
			throws MoAccessException {

		data.handleTransaction(openCoord, MoData.READ_ACCESS);
		Object[] result = new Object[attributeNames.length];
		Map responseAttrList = null;
		// Names are matched case-insensitively. An unknown name throws NoSuchAttributeException,
		// even if earlier names already triggered an FRO read.
		for (int i = 0; i < attributeNames.length; i++) {
			// get the specified attribute
			if (attributeNames[i].equalsIgnoreCase("reservedBy")) {
				result[i] = ReservableImpl.retrieveRefArrayFromSequence(
						(SequenceAttribute) data.getAttribute("reservedBy"),
						openCoord);
			} else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				result[i] = ((StringAttribute) data
						.getAttribute("userLabel")).getValue(openCoord);
			} else if (attributeNames[i].equalsIgnoreCase("froId")) {
				result[i] = new Integer(((IntegerAttribute) data
						.getAttribute("froId")).getValue(openCoord));
			} else if (attributeNames[i].equalsIgnoreCase("Ipv6InterfaceId")) {
				// This value is the naming attribute, not stored in MoData.
				result[i] = super.getNamingAttributeValue();
			} else if (attributeNames[i].equalsIgnoreCase("vid")) {
				// FRO-held values are fetched once per call and shared. For example, asking for
				// vid, mtu and vLan together makes one proxy round trip.
				responseAttrList = getAttrFromRes(responseAttrList, openCoord);
				SignedIntParameter ipParam = ((SignedIntParameter)responseAttrList.get("vid"));
				result[i] = new Integer(ipParam.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("vLan")) {
				responseAttrList = getAttrFromRes(responseAttrList, openCoord);
				SignedIntParameter ipParam = ((SignedIntParameter)responseAttrList.get("vLan"));
				result[i] = new Boolean(ipParam.getBoolean());
			} else if (attributeNames[i].equalsIgnoreCase("ethernetRef")) {
				// A missing ethernetRef attribute yields null rather than an exception.
				Attribute isNullAttr = data.getAttribute("ethernetRef");
				if (null != isNullAttr) {
					result[i] = ((ReferenceAttribute) isNullAttr)
							.getValue(openCoord);
				} else {
					result[i] = null;
				}
			} else if (attributeNames[i].equalsIgnoreCase("operationalState")) {
				responseAttrList = getAttrFromRes(responseAttrList, openCoord);
				SignedIntParameter ipParam = ((SignedIntParameter)responseAttrList.get("operationalState"));
				result[i] = new Integer(ipParam.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("availabilityStatus")) {
				responseAttrList = getAttrFromRes(responseAttrList, openCoord);
				SignedIntParameter ipParam = ((SignedIntParameter)responseAttrList.get("availabilityStatus"));
				result[i] = new Integer(ipParam.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("mtu")) {
				responseAttrList = getAttrFromRes(responseAttrList, openCoord);
				SignedIntParameter ipParam = ((SignedIntParameter)responseAttrList.get("mtu"));
				result[i] = new Integer(ipParam.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("interfaceName")) {
				responseAttrList = getAttrFromRes(responseAttrList, openCoord);
				StringParameter strParam = ((StringParameter)responseAttrList.get("interfaceName"));
				result[i] = strParam.getValue();
			} else if (attributeNames[i].equalsIgnoreCase("trafficSchedulerRef")) {
				// This is null when no scheduler was ever stored.
				Attribute attribute = data.getAttribute("trafficSchedulerRef");
				if (null != attribute) {
					result[i] = ((ReferenceAttribute) attribute)
							.getValue(openCoord);
				} else {
					result[i] = null;
				}
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsOutDiscards")) {
				result[i] = new Integer(super.getPmAttribute(
						"pmIpIfStatsOutDiscards", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsHCInReceives")) {
				result[i] = new Long(super.getPmLongAttribute(
						"pmIpIfStatsHCInReceives", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsHCInOctets")) {
				result[i] = new Long(super.getPmLongAttribute(
						"pmIpIfStatsHCInOctets", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsHCOutOctets")) {
				result[i] = new Long(super.getPmLongAttribute(
						"pmIpIfStatsHCOutOctets", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsHCOutTransmits")) {
				result[i] = new Long(super.getPmLongAttribute(
						"pmIpIfStatsHCOutTransmits", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsInHdrErrors")) {
				result[i] = new Integer(super.getPmAttribute(
						"pmIpIfStatsInHdrErrors", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsInAddrErrors")) {
				result[i] = new Integer(super.getPmAttribute(
						"pmIpIfStatsInAddrErrors", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsInUnknownProtos")) {
				result[i] = new Integer(super.getPmAttribute(
						"pmIpIfStatsInUnknownProtos", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsReasmReqds")) {
				result[i] = new Integer(super.getPmAttribute(
						"pmIpIfStatsReasmReqds", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsReasmFails")) {
				result[i] = new Integer(super.getPmAttribute(
						"pmIpIfStatsReasmFails", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsInDiscards")) {
				result[i] = new Integer(super.getPmAttribute(
						"pmIpIfStatsInDiscards", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmIpIfStatsOutFragCreates")) {
				result[i] = new Integer(super.getPmAttribute(
						"pmIpIfStatsOutFragCreates", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase("pmUdpIfStatsInError")) {
				result[i] = new Integer(super.getPmAttribute(
						"pmUdpIfStatsInError", openCoord));
			} else if (attributeNames[i]
					.equalsIgnoreCase(CURRENT_PM_REGISTER)) {
				// This is served by the superclass from its PM register.
				result[i] = super.getCurrentPmRegister(openCoord);
			} else {
				throw new NoSuchAttributeException(attributeNames[i],
						"Ipv6Interface");
			}
		}
		return result;
	}

	/**
	 * The proxy is called only when the map is still null, which makes the FRO fetch lazy and done
	 * at most once per getAttributes call.
	 */
	private Map getAttrFromRes(Map responseAttrList, Coordinator openCoord)
			throws MoAccessException {
		if (responseAttrList == null) {
			responseAttrList = getFroAttributes(openCoord);
		}
		return responseAttrList;
	}

	private Map getFroAttributes(Coordinator openCoord)
			throws MoAccessException {
		return ipv6InterfaceProxy
				.getAttributes(openCoord, getFroId(openCoord));
	}

	/**
	 * Write method used for reference handling and general attributes
	 */
	public void setAttribute(String attributeName, Object value,
			Coordinator openCoord) throws MoAccessException {
		data.handleTransaction(openCoord, MoData.WRITE_ACCESS);
		String [] attributeNames = new String[1];
		attributeNames[0]=attributeName;
		Object [] values = new Object[1];
		values[0]=value;
		setAttributes(attributeNames, values, openCoord);
	}


	/**
	 * this method will turn on the mtu value checking
	 */
	private void mtuCheckOn() {
		this.mtuCheck = true;
	}

	/**
	 * this method will turn off the mtu value checking
	 */
	@SuppressWarnings("unused")
	private void mtuCheckOff() {
		this.mtuCheck = false;
	}

	public void setAttributes(String[] attributeNames, Object[] values,
			Coordinator openCoord) throws MoAccessException {

		data.handleTransaction(openCoord, MoData.WRITE_ACCESS);

		Map froAttributes = prepareSetFroAttr(openCoord);
		// The snapshot is a shallow copy taken before any puts. The loop replaces entries in
		// froAttributes with new parameter objects, so tmpAttributes keeps the values as they
		// were. The cast needs the proxy to return a HashMap, or a ClassCastException is thrown
		// here.
		HashMap tmpAttributes = (HashMap)((HashMap) froAttributes).clone();

		for (int i = 0; i < attributeNames.length; i++) {
			if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				// Only an exact String is accepted for userLabel.
				if (!(values[i].getClass().equals(String.class))) {
					throw new WrongAttributeTypeException("userLabel",
							"Ipv6Interface");
				}
				// Length is bounded at 0..128, as at create.
				MoAttributeValidator.checkStringWithLength((String) values[i],
						"userLabel", "Ipv6Interface",
						Ipv6Interface.USER_LABEL_MAX_LENGTH, Ipv6Interface.USER_LABEL_MIN_LENGTH);

				(((StringAttribute) data.getAttribute("userLabel")))
						.setValue((String) values[i]);

			} else if (attributeNames[i].equalsIgnoreCase("vid")) {

				if (!(values[i].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException("vid",
							"Ipv6Interface");
				}

				// The check reads vLan from the FRO, not from the pending map. Setting vLan to
				// true earlier in the same call is not yet visible here, so vid is rejected while
				// the FRO still reports false.
				if (!getVLan(openCoord))
					throw new ValueOutOfRangeException("vLan is set to "
							+ getVLan(openCoord)
							+ ". To set vid, vlan has to be set to true",
							"Ipv6Interface");

				int vid = (Integer) values[i];

				MoAttributeValidator.checkIntegerAttribute("vid", vid, VID_MIN, VID_MAX, "Ipv6Interface");

				froAttributes.put("vid", new SignedIntParameter("vid",vid));
				
				// The notification is pushed when the value is staged, before the FRO write at the
				// end of the call.
				sendNotification("vid", new Integer(vid), openCoord);

			} else if (attributeNames[i].equalsIgnoreCase("vLan")) {
				if (!(values[i].getClass().equals(Boolean.class))) {
					throw new WrongAttributeTypeException("vLan",
							"Ipv6Interface");
				}

				boolean vLan = (Boolean) values[i];

				// The FRO stores vLan as a signed int parameter, read back with getBoolean.
				froAttributes.put("vLan", new SignedIntParameter("vLan",vLan));
				sendNotification("vLan", new Boolean(vLan), openCoord);

			} else if (attributeNames[i].equalsIgnoreCase("mtu")) {
				if (!(values[i].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException("mtu",
							"Ipv6Interface");
				}

				int mtu = (Integer) values[i];

				if(mtuCheck) {
					// The range is checked before frameFormat. For example, 2019 fails the range
					// check without reading the ethernet MO.
					MoAttributeValidator.checkIntegerAttribute("mtu", mtu, Ipv6Interface.MTU_MIN, Ipv6Interface.MTU_MAX, "Ipv6Interface");
					checkMtu(mtu, getEthernetRef(openCoord), openCoord);
				}
				froAttributes.put("mtu", new SignedIntParameter("mtu",mtu));
				sendNotification("mtu", new Integer(mtu), openCoord);

			} else if (attributeNames[i].equalsIgnoreCase("trafficSchedulerRef")) {

				ManagedObject currentRef = (ManagedObject) getAttribute(
						"trafficSchedulerRef", openCoord);
				
				
				// A null value with no current scheduler changes nothing. Clearing sends 0 to the
				// FRO, the same value create uses for "no scheduler".
				if (values[i] == null) {
					if(currentRef != null){
						//we need to release the current reference
						froAttributes.put("trafficSchedulerRef", new UnsignedIntParameter("trafficSchedulerRef", 0));
						((Reservable) currentRef).release(this, openCoord);
						((ReferenceAttribute) data.getAttribute("trafficSchedulerRef")).setValue((ManagedObject) values[i]);
					}
				} else if (!(values[i] instanceof TrafficSchedulerMo)) {
					throw new WrongAttributeTypeException(
							"trafficSchedulerRef",
							"Ipv6Interface");
				} else {

					if(currentRef == null){
						//need to reserve toScheduler, and update ref
						int  l3protocolfroId = ((TrafficSchedulerMoImpl)values[i]).getFroId(openCoord);
						froAttributes.put("trafficSchedulerRef", new UnsignedIntParameter("trafficSchedulerRef", l3protocolfroId));
						((Reservable)values[i]).reserve(this, openCoord);
						((ReferenceAttribute) data.getAttribute("trafficSchedulerRef")).setValue((ManagedObject) values[i]);
					}else if(  !((TrafficSchedulerMoImpl)values[i]).equals(currentRef)){
						int  l3protocolfroId = ((TrafficSchedulerMoImpl)values[i]).getFroId(openCoord);
						froAttributes.put("trafficSchedulerRef", new UnsignedIntParameter("trafficSchedulerRef", l3protocolfroId));
						((Reservable) currentRef).release(this, openCoord);
						((Reservable)values[i]).reserve(this, openCoord);
						((ReferenceAttribute) data.getAttribute("trafficSchedulerRef")).setValue((ManagedObject) values[i]);
					}
				}
			}else {
				throw new NoSuchAttributeException(attributeNames[i],
						"Ipv6Interface");
			}

		}
		
		//Does attributes differ.
		if(doesFroParametersDiffer(tmpAttributes,(HashMap)froAttributes)==true){
			sendDataToFroPFT(openCoord,froAttributes);
		}

	}
	
	/**
	 * The maps differ when their sizes differ, when a key of the old map is missing from the new
	 * one, or when the toString of any value differs. Values are compared through toString because
	 * each put creates a new parameter object, which is never the same instance as the old one.
	 */
	private boolean doesFroParametersDiffer(HashMap tmpAttributes,HashMap froAttributes){

		if(tmpAttributes.size()!=froAttributes.size())
			return true;
		
		 for(String key : (Set<String>) tmpAttributes.keySet()){
			 if(froAttributes.containsKey(key)){
				 Object oldObject = tmpAttributes.get(key);
				 Object newObject = froAttributes.get(key);
				 if(oldObject.toString().equals(newObject.toString()))
					 continue;
				 else
					 return true;				 
			 }else
				 return true;
		 }
		return false;
	}

	/*
	 * Sends all FRO parameters to the FRO in one set operation.
	 */
	private void sendDataToFroPFT(Coordinator openCoord,Map froAttrList)
			throws MoAccessException {
		//Wrap it into a List.
		ArrayList froAttr = new ArrayList();
		froAttr.addAll(froAttrList.values());
		
		ipv6InterfaceProxy.setAttributes(openCoord, getFroId(openCoord), froAttr);
	}

	/**
	 * This returns all current FRO parameters. The set loop overlays changes on them, so unchanged
	 * parameters are sent again with their current values.
	 */
	private Map prepareSetFroAttr(Coordinator openCoord)
			throws MoAccessException {
		return ipv6InterfaceProxy.getAttributes(openCoord,
				getFroId(openCoord),null);
	}

	/**
	 * method to get the froId of this Ipv6 interface
	 */
	public int getFroId(Coordinator openCoord) throws MoAccessException {
		// The value comes from persistent MoData, not from the FRO.
		data.handleTransaction(openCoord, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute("froId"))
				.getValue(openCoord);
	}

	/**
	 * Counts reservers in reservedBy whose class name matches.
	 */
	private int getNoOfReservers(String reserverClassName, Coordinator openCoord)
			throws MoAccessException {
		return ReservableImpl.noOfReservers((SequenceAttribute) data
				.getAttribute("reservedBy"), reserverClassName, openCoord);
	}

	/**
	 * Method for reserving current MO
	 * 
	 * @param reserver
	 *            specifies MO doing the reservation.
	 * @param openCoord
	 *            specifies the coordinator of the transaction.
	 * @exception MoAccessException
	 *                if access failture to underlying CELLO MO framework
	 * @exception MaxNumberExceededException
	 *                for an IpHostLink reserver when one IpHostLink reserver
	 *                already exists
	 */
	public void reserve(ManagedObject reserver, Coordinator openCoord)
			throws MoAccessException {
		data.handleTransaction(openCoord, MoData.READ_ACCESS);

		int noOfReservers = 0;
		// The reserver's type name is what selects the counting.
		if (reserver.getType().equals("IpHostLink")) {
			noOfReservers = getNoOfReservers(IPHOSTLINK_CLASSNAME, openCoord);
		}

		// Only IpHostLink reservers are counted. For every other reserver type the count stays 0,
		// so this limit never applies to them. A second IpHostLink reserver is refused.
		if (noOfReservers >= MAX_NO_OF_IPHOSTLINK_RESERVERS) {
			throw new MaxNumberExceededException("Max number of "
					+ reserver.getType() + " reservers is exceeded",
					"Ipv6Interface");

		}

		// The transaction is opened read-only above, and the write to reservedBy is left to
		// ReservableImpl.
		ReservableImpl.reserve(reserver, openCoord, data, "reservedBy");
	}

	/**
	 * Method for releasing current MO
	 * 
	 * @param reserver
	 *            specifies MO doing the release.
	 * @param openCoord
	 *            specifies the coordinator of the transaction.
	 * @exception MoAccessException
	 *                if access failture to underlying CELLO MO framework
	 */
	public void release(ManagedObject reserver, Coordinator openCoord)
			throws MoAccessException {
		// No count limits apply on release.
		ReservableImpl.release(reserver, openCoord, data, "reservedBy");
	}

	/**
	 * Method for getting current reservers
	 * 
	 * @param openCoord
	 *            specifies the coordinator of the transaction.
	 * @return array containing current reservers
	 * @exception MoAccessException
	 *                if access failture to underlying CELLO MO framework
	 */
	public ManagedObject[] getReservedBy(Coordinator openCoord)
			throws MoAccessException {
		data.handleTransaction(openCoord, MoData.READ_ACCESS);
		return ReservableImpl.retrieveRefArrayFromSequence(
				(SequenceAttribute) data.getAttribute("reservedBy"), openCoord);
	}

	/**
	 * Check method for mtu
	 * 
	 * @param mtu
	 *            the maximum transmission unit
	 * @param ethernetRef
	 *            the ethernet reference
	 * @param openCoord
	 *            the coordinator of the ongoing transaction
	 * @throws MoAccessException
	 *             if the mtu is too large for the frameFormat of the ethernet
	 */
	private static void checkMtu(int mtu, ManagedObject ethernetRef,
			Coordinator openCoord) throws MoAccessException {
		// frameFormat is read only when mtu exceeds 1492. With mtu 1500, the create default, and a
		// frameFormat of 1, the value is rejected. With mtu 1492, the ethernet MO is never
		// queried.
		if (mtu > MTU_IEEE_802_3_LLC_SNAP_MAX) {
			int frameFormat = (Integer) (((ethernetRef).getAttribute(
					"frameFormat", openCoord)));
			// Only this frameFormat value caps mtu at 1492; any other value leaves the upper bound
			// at 2018.
			if (frameFormat == EnumEthFrameFormat.IEEE_802_3_LLC_SNAP) {

				throw new ValueOutOfRangeException("frameFormat in "
						+ "GigaBitEthernet"
						+ " is set to " + frameFormat
						+ ". The value on " + "mtu" + " can not exceed "
						+ MTU_IEEE_802_3_LLC_SNAP_MAX,
						"Ipv6Interface");
			}
		}
	}

	/**
	 * This method makes the notification sender local instance to send a Attribute Value Change notification
	 * @param name the name of the attribute
	 * @param value the value of the attribute
	 * @param openCoord the transaction ID of the transaction under which the change has been made.
	 */
	private void sendNotification(String name,Object value, Coordinator openCoord){
		// Single-element arrays are built so one AVC carries just this attribute.
		String[] names = new String[1];
		names[0] = name;
		Object[] values = new Object[1];
		values[0] = value;
		NotificationSender.instance().pushAVC(this, names, values, openCoord);
	}
	
	/* (non-Javadoc)
	 * @see se.elnolia.cello.ipoam.IpHostLinkIpInterfaceBuildIF#getConnectedPiuFroId(Coordinator)
	 */
	public int getConnectedPiuFroId(Coordinator openCoord) throws MoAccessException{
		// The PIU is resolved from the current ethernetRef on each call.
		return PiuUtils.findPiuParentFroId(getEthernetRef(openCoord));
	}

	/**
	 * static factory method which returns an instance of this class whose froId
	 * corresponds to the froId provided.
	 * 
	 * @param froId
	 *            the froId whose corresponding instance has to be returned
	 * @return instance which corresponds to froId provided
	 */
	public static Ipv6InterfaceMoImpl lookupInstance(int froId, Coordinator co)
			throws TransactionRequiredException {
		return (Ipv6InterfaceMoImpl) froIds.get(froId, co);
	}
	
}
