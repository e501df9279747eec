/*
 * Models one Gigabit Ethernet port as a managed object whose configuration and state live in a
 * separate functional object reached through a FroProxy. Only froId, userLabel and reservedBy are
 * kept in local persistent MoData. The static create validates attributes and applies defaults,
 * and the private constructor creates the functional object and stores its froId; the MoData
 * constructor rebuilds the object from stored data instead. Reads convert entries of the
 * functional object's attribute map to model types. Writes and the DSCP-to-pbit action read all
 * writable parameters, overlay the changes and send the full set back. Accepted changes are pushed
 * as attribute-value-change notifications.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.EnumEthernetSpeedFullDuplex;
import se.elnolia.cello.iptransport.mom.EnumEthernetSpeedFullDuplexCheck;
import se.elnolia.cello.iptransport.mom.EnumLinkType;
import se.elnolia.cello.iptransport.mom.GigaBitEthernet;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object for a Gigabit Ethernet port under an ExchangeTerminalIp parent. Most attributes
 * are read from and written to the functional object addressed by the stored froId, and PM
 * counters come from the CelloMao superclass. The object can be reserved by other managed objects,
 * and delete refuses while any reservation is held.
 */
public class GigaBitEthernetMoImpl extends CelloMao implements GigaBitEthernetMoImplInterface, FroInfo, Reservable {

	/**
	 * Persistent store for the three locally kept attributes (froId, userLabel, reservedBy). Every
	 * public entry point also calls handleTransaction on it so that the coordinator's transaction
	 * covers this object before any attribute is touched.
	 */
	private MoData data;

	/**
	 * Revision tag written into MoData at creation; recovery asserts that stored data carries
	 * MO_DATA_REVISION_LATEST.
	 */
	private final static int MO_DATA_REVISION_9 = 9000;

	private final static int MO_DATA_REVISION_5 = 5000;

	private final static int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

	/**
	 * Parameter names for the parent board and plug-in unit ids that create appends to the
	 * functional object's creation parameters.
	 */
	private static final String PIU_ID = "piuId";

	private static final String BH_ID = "bhId";

	/**
	 * Codes for frameFormat, which is valid only in the range 0..1. Choosing IEEE_802_3_LLC_SNAP
	 * (1) on a set triggers the mtu limit check in checkFrameFormat, while 0 skips it.
	 */
	private static final int ETHERNET_2_DIX = 0;

	protected static final int IEEE_802_3_LLC_SNAP = 1;

	/**
	 * Codes for primaryLink, valid only in the range 0..1, where 0 is also the default used by
	 * create.
	 */
	private static final int LINK_ONE_PRIMARY_TWO_SECONDARY = 0;

	private static final int LINK_TWO_PRIMARY_ONE_SECONDARY = 1;
	
	/**
	 * Default and inclusive range for switchBackTimer; for example, an omitted value becomes 30,
	 * and 3601 is rejected both at create and on a set.
	 */
	private static final int SWITCH_BACK_TIMER_DEFAULT = 30;
	
	private static final int SWITCH_BACK_TIMER_MIN = 0;

	private static final int SWITCH_BACK_TIMER_MAX = 3600;
	
	/**
	 * Default and inclusive range for statePropagationDelay: 25 when omitted, and 0..100 when
	 * given.
	 */
	private static final int STATEPROP_DELAY_DEFAULT = 25;
	
	private static final int STATEPROP_DELAY_MIN = 0;

	private static final int STATEPROP_DELAY_MAX = 100;
	
	/**
	 * Default and inclusive range for shutDownTimeout: 1800 when omitted, and 0..100000 when
	 * given.
	 */
	private static final int SHUTDOWN_TIMEOUT_DEFAULT = 1800;
	
	private static final int SHUTDOWN_TIMEOUT_MIN = 0;

	private static final int SHUTDOWN_TIMEOUT_MAX = 100000;
	
	/**
	 * Inclusive range for portNo. create also uses PORT_NO_MIN (1) as the default, and no setter
	 * path accepts portNo afterwards.
	 */
	private static final int PORT_NO_MIN = 1;
	
	private static final int PORT_NO_MAX = 3;
	
	private static final int PBIT_0 = 0;

	private static final int PBIT_1 = 1;

	private static final int PBIT_3 = 3;

	private static final int PBIT_4 = 4;

	private static final int PBIT_5 = 5;

	private static final int PBIT_6 = 6;

	/**
	 * Sibling limit passed to checkNoOfSiblings, so a parent is allowed at most one
	 * GigaBitEthernet child.
	 */
	private final static int MAX_NO_GIGABITETHERNET = 1;

	/**
	 * Proxy used for every call to the functional object: create, delete, attribute fetch and
	 * attribute set, each addressed by froId after creation.
	 */
	private FroProxy gigaBitEthProxy = null;

	/**
	 * Handler with which this object registers under its froId when it is constructed or
	 * recovered; delete deregisters with the same froId.
	 */
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Tag dictionary loaded from a resource bundle at class initialisation and used by
	 * parameterChanged to decode indication tags. If the bundle is missing, loading this class
	 * fails.
	 */
	private static TagNameDictionary tnd = TagNameDictionaries.get(ResourceBundle.getBundle(ipcp_gigabit_eth_lh.class.getName()));

	/**
	 * Validates the requested attributes in a fixed order, substitutes defaults for omitted ones
	 * and builds the parameter list for the functional object. It then delegates to the private
	 * constructor, which performs the actual creation. The method is static synchronized, so
	 * concurrent creates on this class run one at a time, and the sibling count check cannot
	 * interleave with another create.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList attributes, String identity,
			ManagedObject reservedObject, Coordinator coordinator, FroProxy gigaBitEthProxy,
			MaoFroIndicationHandler indicationHandler) throws MoAccessException {

		// Structural checks come first (transaction, identity, parent type ExchangeTerminalIp,
		// sibling count), so a bad placement fails before any attribute is parsed.
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("GigaBitEthernet", identity);
		MoAttributeValidator.checkParents(parent, new String[] { "ExchangeTerminalIp" });
		MoAttributeValidator.checkNoOfSiblings(parent, "GigaBitEthernet", MAX_NO_GIGABITETHERNET);
		// Collects parameters in the order they are sent to the functional object; userLabel is
		// not added because it is stored only in local MoData.
		ArrayList params = new ArrayList();

		// userLabel is optional, defaults to the empty string and must satisfy the length bounds
		// defined in GigaBitEthernet.
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, "",
				"GigaBitEthernet", GigaBitEthernet.USER_LABEL_MAX_LENGTH, GigaBitEthernet.USER_LABEL_MIN_LENGTH);

		// Omitted administrativeState becomes LOCKED; a supplied value must lie between LOCKED and
		// SHUTTING_DOWN inclusive.
		int administrativeState = MoAttributeValidator.checkAndGetIntegerAttribute("administrativeState", attributes,
				false, EnumAdmState.LOCKED, EnumAdmState.LOCKED, EnumAdmState.SHUTTING_DOWN, "GigaBitEthernet");

		int frameFormat = MoAttributeValidator.checkAndGetIntegerAttribute("frameFormat", attributes,
				false,ETHERNET_2_DIX, ETHERNET_2_DIX, IEEE_802_3_LLC_SNAP, "GigaBitEthernet");

		int primaryLink = MoAttributeValidator.checkAndGetIntegerAttribute("primaryLink", attributes,
				false,LINK_ONE_PRIMARY_TWO_SECONDARY, LINK_ONE_PRIMARY_TWO_SECONDARY, LINK_TWO_PRIMARY_ONE_SECONDARY, "GigaBitEthernet");
		
		// Both autoNegotiation and protectiveMode default to true when absent.
		boolean autoNegotiation = MoAttributeValidator.checkAndGetBooleanAttribute("autoNegotiation", attributes,
				false, true, "GigaBitEthernet");

		boolean protectiveMode = MoAttributeValidator.checkAndGetBooleanAttribute("protectiveMode", attributes,
				false, true, "GigaBitEthernet");

		// Each integer attribute follows the same pattern of name, default, minimum and maximum;
		// for example, switchBackTimer 45 passes unchanged, while -1 or 4000 raises an
		// out-of-range error before anything is created.
		int switchBackTimer = MoAttributeValidator.checkAndGetIntegerAttribute("switchBackTimer",
				attributes, false, SWITCH_BACK_TIMER_DEFAULT, SWITCH_BACK_TIMER_MIN, SWITCH_BACK_TIMER_MAX, "GigaBitEthernet");

		int statePropagationDelay = MoAttributeValidator.checkAndGetIntegerAttribute("statePropagationDelay",
				attributes, false, STATEPROP_DELAY_DEFAULT, STATEPROP_DELAY_MIN, STATEPROP_DELAY_MAX,
				"GigaBitEthernet");

		int shutDownTimeout = MoAttributeValidator.checkAndGetIntegerAttribute("shutDownTimeout",
				attributes, false, SHUTDOWN_TIMEOUT_DEFAULT, SHUTDOWN_TIMEOUT_MIN, SHUTDOWN_TIMEOUT_MAX,
				"GigaBitEthernet");

		// portNo defaults to 1 and accepts 1..3.
		int portNo = MoAttributeValidator.checkAndGetIntegerAttribute("portNo",
				attributes, false, PORT_NO_MIN, PORT_NO_MIN, PORT_NO_MAX, "GigaBitEthernet");

		// linkType defaults to FRONT_PORTS and accepts the range FRONT_PORTS..BACKPLANE_PORTS; it
		// cannot be changed after creation through setAttributes.
		int linkType = MoAttributeValidator.checkAndGetIntegerAttribute("linkType", attributes, false,
				EnumLinkType.FRONT_PORTS, EnumLinkType.FRONT_PORTS, EnumLinkType.BACKPLANE_PORTS,
				"GigaBitEthernet");

		// configuredSpeedDuplex is checked against the enumerated list in
		// EnumEthernetSpeedFullDuplexCheck rather than against a min/max range, and it defaults to
		// 1000 Mb full duplex.
		int configuredSpeedDuplex = MoAttributeValidator.checkAndGetEnumAttribute("configuredSpeedDuplex",
				attributes, false, EnumEthernetSpeedFullDuplex.ETH_1000_MB_FULL,
				EnumEthernetSpeedFullDuplexCheck.VALUES_ARRAY, "GigaBitEthernet");

		boolean masterMode = MoAttributeValidator.checkAndGetBooleanAttribute("masterMode", attributes, false,
				true, "GigaBitEthernet");

		// Must run before checkOtherAttributes, because checkAndGetDscpPbitMap removes the
		// dscpPbitMap entry from the list once parsed.
		DscpPbitMap dscpPbitMap = checkAndGetDscpPbitMap(attributes);
		
		// defRoutersLinkSwitch is the one boolean here that defaults to false.
		boolean defRoutersLinkSwitch = MoAttributeValidator.checkAndGetBooleanAttribute("defRoutersLinkSwitch", attributes, false,
				false, "GigaBitEthernet");

		int configPbitArp = MoAttributeValidator.checkAndGetIntegerAttribute("configPbitArp", attributes, false,GigaBitEthernet.CONFIG_PBIT_ARP_DEFAULT, GigaBitEthernet.CONFIG_PBIT_ARP_MIN,
				GigaBitEthernet.CONFIG_PBIT_ARP_MAX, "GigaBitEthernet");
		
		// Runs last so that it only sees entries that no check above consumed.
		MoAttributeValidator.checkOtherAttributes(attributes, "GigaBitEthernet");

		// Boolean values go through the same SignedIntParameter type as integers, using its
		// boolean overload.
		params.add(new SignedIntParameter("administrativeState", administrativeState));
		params.add(new SignedIntParameter("frameFormat", frameFormat));
		params.add(new SignedIntParameter("primaryLink",primaryLink));
		params.add(new SignedIntParameter("autoNegotiation", autoNegotiation));
		params.add(new SignedIntParameter("portNo", portNo));
		params.add(new SignedIntParameter("protectiveMode", protectiveMode));
		params.add(new SignedIntParameter("switchBackTimer", switchBackTimer));
		params.add(new SignedIntParameter("statePropagationDelay", statePropagationDelay));
		params.add(new SignedIntParameter("shutDownTimeout", shutDownTimeout));
		params.add(dscpPbitMap.toParameter());
				
		// The parent's froId becomes bhId; the cast requires the parent to implement FroInfo,
		// which holds for the parent types that checkParents allows only if those types implement
		// it.
		int bhId = ((FroInfo) parent).getFroId(coordinator);
		params.add(new SignedIntParameter(BH_ID, bhId));

		// The plug-in unit id is found by walking up from the parent.
		int piuId = PiuUtils.findPiuParentFroId(parent);
		params.add(new SignedIntParameter(PIU_ID, piuId));
		params.add(new SignedIntParameter("linkType", linkType));

		params.add(new SignedIntParameter("configuredSpeedDuplex", configuredSpeedDuplex));
		params.add(new SignedIntParameter("masterMode", masterMode));
		params.add(new SignedIntParameter("defRoutersLinkSwitch", defRoutersLinkSwitch));
		params.add(new SignedIntParameter("configPbitArp", configPbitArp));		
		
		// No functional object exists yet at this point; it is created inside the constructor.
		return new GigaBitEthernetMoImpl(parent, identity, userLabel, params, coordinator, gigaBitEthProxy,
				indicationHandler);
	}


	/**
	 * Creates the functional object through the proxy and keeps the returned froId, userLabel and
	 * an empty reservation list in MoData. This constructor is only reachable through create,
	 * which has already validated parameterList.
	 */
	private GigaBitEthernetMoImpl(ManagedObject parent, String identity, String userLabel, ArrayList parameterList,
			Coordinator coordinator, FroProxy gigaBitEthProxy, MaoFroIndicationHandler indicationHandler)
			throws MoAccessException {

		// The superclass call registers the object under its parent with type GigaBitEthernet and
		// the given identity.
		super(parent, "GigaBitEthernet", identity, coordinator);

		// MoData is created before the proxy call, because everything after the proxy call needs
		// it to persist the froId.
		data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

		this.gigaBitEthProxy = gigaBitEthProxy;
		this.indicationHandler = indicationHandler;

		// Create GigaBitEthernet in BH
		int froId = this.gigaBitEthProxy.create(coordinator, parameterList).getFroId();

		// Registration of MO specific persistent attributes
		data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
		// The froId is persisted so that every later call can address the functional object, and
		// so that recovery can register again without asking the proxy. reservedBy starts as an
		// empty sequence.
		data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

		// Registration comes after froId is stored, because getFroId reads the id back from
		// MoData.
		this.indicationHandler.registerForNotifications(coordinator, this, getFroId(coordinator));

		// Stamps the revision that recovery asserts, then enlists the new data for writing in the
		// creating transaction.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Recovery path that rebuilds the object from stored MoData without contacting the functional
	 * object for creation. The stored revision and the attributes froId, userLabel and reservedBy
	 * are asserted before the object registers for notifications.
	 */
	public GigaBitEthernetMoImpl(MoData data, FroProxy gigaBitEthProxy, MaoFroIndicationHandler indicationHandler)
			throws MoNameAlreadyTakenException {

		super(data.getLocalDistinguishedName());
		this.data = data;
		this.gigaBitEthProxy = gigaBitEthProxy;
		this.indicationHandler = indicationHandler;

		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute("froId");
		helper.assertAttribute("userLabel");
		helper.assertAttribute("reservedBy");
		// No transaction exists during recovery, so both registration and the froId read pass a
		// null coordinator.
		this.indicationHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data
				.getAttribute("froId")).getValue(null));
	}

	/**
	 * Deletes the functional object, removes the notification registration, then removes this
	 * object and its stored data, all within the coordinator's write transaction.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Checked before any teardown, so a reserved port is left fully intact when
		// MoReservedNotDeletableException is thrown.
		if (getReservedBy(coordinator).length != 0) {
			throw new MoReservedNotDeletableException(this);
		}

		// The proxy delete and the deregistration both read froId from MoData, so data.delete has
		// to stay last.
		gigaBitEthProxy.delete(coordinator, getFroId(coordinator), null);

		indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));

		super.delete(coordinator);
		data.delete(coordinator);

	}
	 /**
	  * The typed getters below fetch one attribute through getAttribute and cast it. The cast type
	  * must match what getAttributes produces for that name, an Integer for numeric and enumerated
	  * values and a Boolean for flags, or unboxing fails.
	  */
	 public int getAdministrativeState(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("administrativeState", coordinator);
     }
     
     /**
      * The typed setters wrap the value and go through setAttribute, so they share its type, range
      * and notification handling.
      */
     public void setAdministrativeState(final int state,Coordinator coordinator) throws MoAccessException{
    	 setAttribute("administrativeState", new Integer(state), coordinator);
     }
	
	  public String getUserLabel(Coordinator coordinator) throws MoAccessException{
    	 return (String)getAttribute("userLabel", coordinator);
     }
     
     /**
      * userLabel is the one attribute set here that is written to local MoData instead of the
      * functional object.
      */
     public void setUserLabel(final String label,Coordinator coordinator) throws MoAccessException{
    	 setAttribute("userLabel",label, coordinator);
     }
     /**
      * Attributes such as availabilityStatus, operationalState, actualSpeedDuplex, portNo and
      * linkType have getters only; setAttributes would reject their names with
      * NoSuchAttributeException.
      */
     public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("availabilityStatus", coordinator);
     }
     
     public int getOperationalState(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("operationalState", coordinator);
     }
     
     /**
      * The naming attribute matches getType() + "Id" in getAttributes and returns the identity
      * given at creation.
      */
     public String getGigaBitEthernetId(Coordinator coordinator) throws MoAccessException{
    	 return (String)getAttribute("GigaBitEthernetId", coordinator);
     }
     public int getActualSpeedDuplex(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("actualSpeedDuplex", coordinator);
     }
     public int getPortNo(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("portNo", coordinator);
     }
     
	/**
	 * The Struct carries sfpProductNumber (String), sfpState (Integer) and sfpType (String), as
	 * assembled in getAttributes.
	 */
	public Struct getSfpInformation(Coordinator coordinator) throws MoAccessException {
		return (Struct) getAttribute("sfpInformation", coordinator);
	}

	public boolean getSfpPort(Coordinator coordinator) throws MoAccessException {
		return (Boolean) getAttribute("sfpPort", coordinator);
	}

     public int getLinkType(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("linkType", coordinator);
     }
     
     public int getLink1State(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("link1State", coordinator);
     }
     public int getLink2State(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("link2State", coordinator);
     }
     /**
      * The map is returned as an array of Structs decoded from the functional object's array
      * parameter; it changes only through actionSetDscpPbit and not through setAttributes.
      */
     public Struct[] getDscpPbitMap(Coordinator coordinator) throws MoAccessException{
    	 return (Struct[])getAttribute("dscpPbitMap", coordinator);
     }
     
     public String getMacAddressLink1(Coordinator coordinator) throws MoAccessException{
    	 return (String)getAttribute("macAddressLink1", coordinator);
     }
     public String getMacAddressLink2(Coordinator coordinator) throws MoAccessException{
    	 return (String)getAttribute("macAddressLink2", coordinator);
     }
     public int getFrameFormat(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("frameFormat", coordinator);
     }
     
     public void setFrameFormat(final int frameFormat, Coordinator coordinator) throws MoAccessException{
    	 setAttribute("frameFormat", new Integer(frameFormat), coordinator);
     }
     
     public int getPrimaryLink(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("primaryLink", coordinator);
     }
     
     public void setPrimaryLink(final int primaryLink, Coordinator coordinator) throws MoAccessException{
    	 setAttribute("primaryLink", new Integer(primaryLink), coordinator);
     }
     public int getActiveLink(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("activeLink", coordinator);
     }
     
     public boolean getAutoNegotiation(Coordinator coordinator) throws MoAccessException{
    	 return (Boolean)getAttribute("autoNegotiation", coordinator);
     }
     
     public void setAutoNegotiation(final boolean autoNegotiation, Coordinator coordinator) throws MoAccessException{
    	 setAttribute("autoNegotiation", new Boolean(autoNegotiation), coordinator);
     }
     
     public boolean getProtectiveMode(Coordinator coordinator) throws MoAccessException{
    	 return (Boolean)getAttribute("protectiveMode", coordinator);
     }
     
     public void setProtectiveMode(final boolean protectiveMode,Coordinator coordinator) throws MoAccessException{
    	 setAttribute("protectiveMode", new Boolean(protectiveMode), coordinator);
     }
     public int getSwitchBackTimer(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("switchBackTimer", coordinator);
     }
     
     public void setSwitchBackTimer(final int timer,Coordinator coordinator) throws MoAccessException{
    	 setAttribute("switchBackTimer", new Integer(timer), coordinator);
     }
     
     public int getConfiguredSpeedDuplex(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("configuredSpeedDuplex", coordinator);
     }
     public boolean getMasterMode(Coordinator coordinator) throws MoAccessException{
    	 return (Boolean)getAttribute("masterMode", coordinator);
     }

     
     public void setConfiguredSpeedDuplex(final int mode,Coordinator coordinator) throws MoAccessException{
    	 setAttribute("configuredSpeedDuplex", new Integer(mode), coordinator);
     }
     
     public void setMasterMode(final boolean master, Coordinator coordinator) throws MoAccessException{
    	 setAttribute("masterMode", new Boolean(master), coordinator);
     }
     
 	public boolean getDefRoutersLinkSwitch(Coordinator coordinator) throws MoAccessException{
    	 return (Boolean)getAttribute("defRoutersLinkSwitch", coordinator);
     }
     
     public void setDefRoutersLinkSwitch(final boolean defRoutersLinkSwitch,Coordinator coordinator) throws MoAccessException{
    	 setAttribute("defRoutersLinkSwitch", new Boolean(defRoutersLinkSwitch), coordinator);
     }
     public int getConfigPbitArp(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("configPbitArp", coordinator);
     }
     
     public void setConfigPbitArp(final int configPbitArp,Coordinator coordinator) throws MoAccessException{
    	 setAttribute("configPbitArp", new Integer(configPbitArp), coordinator);
     }
     /**
      * Link 1 PM counters come from the superclass PM store, not from the functional object; even
      * so, each read still triggers a full attribute fetch from the proxy inside getAttributes.
      */
     public int getPmIfInOctetsLink1Lo(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInOctetsLink1Lo", coordinator);
     }
     public int getPmIfOutOctetsLink1Lo(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutOctetsLink1Lo", coordinator);
     }
     public int getPmIfInOctetsLink1Hi(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInOctetsLink1Hi", coordinator);
     }
     public int getPmIfOutOctetsLink1Hi(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutOctetsLink1Hi", coordinator);
     }
     
     public int getPmIfInUnknownProtosLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInUnknownProtosLink1", coordinator);
     }
     public int getPmIfInErrorsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInErrorsLink1", coordinator);
     }
     public int getPmIfOutErrorsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutErrorsLink1", coordinator);
     }
     public int getPmIfInUcastPktsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInUcastPktsLink1", coordinator);
     }
     public int getPmIfInDiscardsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInDiscardsLink1", coordinator);
     }
     public int getPmIfOutUcastPktsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutUcastPktsLink1", coordinator);
     }
     public int getPmIfOutDiscardsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutDiscardsLink1", coordinator);
     }
     public int getPmIfInMulticastPktsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInMulticastPktsLink1", coordinator);
     }
     public int getPmIfInBroadcastPktsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInBroadcastPktsLink1", coordinator);
     }
     public int getPmIfOutMulticastPktsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutMulticastPktsLink1", coordinator);
     }
     public int getPmIfOutBroadcastPktsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutBroadcastPktsLink1", coordinator);
     }
     public int getPmDot1qTpVlanPortInDiscardsLink1(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmDot1qTpVlanPortInDiscardsLink1", coordinator);
     }
     /**
      * Link 2 counterparts of the link 1 PM counters, resolved the same way through the
      * superclass.
      */
     public int getPmIfInOctetsLink2Lo(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInOctetsLink2Lo", coordinator);
     }
     public int getPmIfOutOctetsLink2Lo(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutOctetsLink2Lo", coordinator);
     }
     public int getPmIfInOctetsLink2Hi(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInOctetsLink2Hi", coordinator);
     }
     public int getPmIfOutOctetsLink2Hi(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutOctetsLink2Hi", coordinator);
     }
     
     public int getPmIfInUnknownProtosLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInUnknownProtosLink2", coordinator);
     }
     public int getPmIfInErrorsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInErrorsLink2", coordinator);
     }
     public int getPmIfOutErrorsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutErrorsLink2", coordinator);
     }
     public int getPmIfInUcastPktsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInUcastPktsLink2", coordinator);
     }
     public int getPmIfInDiscardsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInDiscardsLink2", coordinator);
     }
     public int getPmIfOutUcastPktsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutUcastPktsLink2", coordinator);
     }
     public int getPmIfOutDiscardsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutDiscardsLink2", coordinator);
     }
     public int getPmIfInMulticastPktsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInMulticastPktsLink2", coordinator);
     }
     public int getPmIfInBroadcastPktsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfInBroadcastPktsLink2", coordinator);
     }
     public int getPmIfOutMulticastPktsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutMulticastPktsLink2", coordinator);
     }
     public int getPmIfOutBroadcastPktsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmIfOutBroadcastPktsLink2", coordinator);
     }
     public int getPmDot1qTpVlanPortInDiscardsLink2(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("pmDot1qTpVlanPortInDiscardsLink2", coordinator);
     }
     
     public int getShutDownTimeout(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("shutDownTimeout", coordinator);
     }
     
     public void setShutDownTimeout(final int timeout,Coordinator coordinator) throws MoAccessException{
    	 setAttribute("shutDownTimeout", new Integer(timeout), coordinator);
     }
     public int getStatePropagationDelay(Coordinator coordinator) throws MoAccessException{
    	 return (Integer)getAttribute("statePropagationDelay", coordinator);
     }
     
     public void setStatePropagationDelay(final int delay,Coordinator coordinator) throws MoAccessException{
    	 setAttribute("statePropagationDelay", new Integer(delay), coordinator);
     }
     
     /**
      * Returns whatever the superclass reports as the current PM register list.
      */
     public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException {
     	return (String[])getAttribute("currentPmRegister", coordinator);
     }

	/**
	 * Single-name wrapper: it builds a one-element name array and returns the only element of the
	 * getAttributes result.
	 */
	public Object getAttribute(String attributeName, Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// Fetch attribute value
		String[] names = new String[1];
		names[0] = attributeName;
		Object[] values = getAttributes(names, coordinator);

		return values[0];
	}

	/**
	 * Resolves each requested name case-insensitively, in order, into the same position of the
	 * result array. A duplicate name yields duplicate entries. The first unknown name aborts the
	 * whole call with NoSuchAttributeException, and no partial result is returned.
	 */
	public Object[] getAttributes(String[] attributeNames, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		Object[] values = new Object[attributeNames.length];

		// The functional object's attribute map is fetched once per call, before the loop, even
		// when only local attributes such as userLabel or froId are requested.
		Map froAttributes = gigaBitEthProxy.getAttributes(coordinator, getFroId(coordinator));

		for (int i = 0; i < attributeNames.length; i++) {

			// froId, userLabel, the naming attribute and reservedBy are answered locally; the
			// remaining non-PM names are read from froAttributes.
			if (attributeNames[i].equalsIgnoreCase("froId")) {
				IntegerAttribute froIdAttribute = (IntegerAttribute) data.getAttribute("froId");
				values[i] = new Integer(froIdAttribute.getValue(coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				StringAttribute userLabel = (StringAttribute) data.getAttribute("userLabel");
				values[i] = userLabel.getValue(coordinator);
			} else if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {
				values[i] = super.getNamingAttributeValue();
			}else if (attributeNames[i].equalsIgnoreCase("activeLink")) {
				// For the map-backed branches, a key missing from froAttributes makes the cast
				// value null, and the following getValue call throws NullPointerException.
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("activeLink");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("actualSpeedDuplex")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("actualSpeedDuplex");
				values[i] = new Integer(result.getValue());
			}else if (attributeNames[i].equalsIgnoreCase("linkType")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("linkType");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("administrativeState")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("administrativeState");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("autoNegotiation")) {
				// Boolean flags are derived from the integer parameter, through getBoolean here
				// and through MaoFroTypeConverter.int2boolean for protectiveMode and sfpPort.
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("autoNegotiation");
				values[i] = new Boolean(result.getBoolean());
			} else if (attributeNames[i].equalsIgnoreCase("availabilityStatus")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("availabilityStatus");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("configuredSpeedDuplex")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("configuredSpeedDuplex");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("dscpPbitMap")) {
				ArrayParameter param = (ArrayParameter) froAttributes.get("dscpPbitMap");
				DscpPbitMap dscpPbitMaps = new DscpPbitMap(param);
				values[i] = dscpPbitMaps.toStructs();
			}else if (attributeNames[i].equalsIgnoreCase("frameFormat")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("frameFormat");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("link1State")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("link1State");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("link2State")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("link2State");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("macAddressLink1")) {
				values[i] = ((StringParameter) froAttributes.get("macAddressLink1")).getValue();
			} else if (attributeNames[i].equalsIgnoreCase("macAddressLink2")) {
				values[i] = ((StringParameter) froAttributes.get("macAddressLink2")).getValue();
			} else if (attributeNames[i].equalsIgnoreCase("masterMode")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("masterMode");
				values[i] = new Boolean(result.getBoolean());
			} else if (attributeNames[i].equalsIgnoreCase("operationalState")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("operationalState");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("portNo")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("portNo");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("primaryLink")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("primaryLink");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("protectiveMode")) {
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("protectiveMode");
				values[i] = new Boolean(MaoFroTypeConverter.int2boolean(param.getValue()));
			} else if (attributeNames[i].equalsIgnoreCase("sfpPort")) {
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("sfpPort");
				values[i] = new Boolean(MaoFroTypeConverter.int2boolean(param.getValue()));
			} else if (attributeNames[i].equalsIgnoreCase("switchBackTimer")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("switchBackTimer");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("statePropagationDelay")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("statePropagationDelay");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("shutDownTimeout")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("shutDownTimeout");
				values[i] = new Integer(result.getValue());
			}else if (attributeNames[i].equalsIgnoreCase("sfpInformation")) {
				// Assembles a three-field Struct, taking two fields as strings and sfpState as an
				// Integer, from the nested struct parameter.
				StructParameter sfpInformation = (StructParameter) froAttributes.get("sfpInformation");
				String[] sfpInformationName = { "sfpProductNumber", "sfpState",
						"sfpType" };
				Object[] sfpInformationValues = { ((StringParameter) sfpInformation.get("sfpProductNumber"))
						.getValue(), new Integer(((SignedIntParameter) sfpInformation.get("sfpState")).getValue()),
						((StringParameter) sfpInformation.get("sfpType")).getValue() };

				values[i] = new StructImpl(sfpInformationName, sfpInformationValues);
			}else if (attributeNames[i].equalsIgnoreCase("defRoutersLinkSwitch")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("defRoutersLinkSwitch");
				values[i] = new Boolean(result.getBoolean());
			} else if (attributeNames[i].equalsIgnoreCase("configPbitArp")) {
				SignedIntParameter result = (SignedIntParameter) froAttributes.get("configPbitArp");
				values[i] = new Integer(result.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("reservedBy")) {
				SequenceAttribute reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");
				values[i] = ReservableImpl.retrieveRefArrayFromSequence(reservedBy, coordinator);
			}else if (attributeNames[i].equalsIgnoreCase("pmIfInOctetsLink1Lo")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInOctetsLink1Lo", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutOctetsLink1Lo")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutOctetsLink1Lo", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInOctetsLink1Hi")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInOctetsLink1Hi", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutOctetsLink1Hi")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutOctetsLink1Hi", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInUnknownProtosLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInUnknownProtosLink1", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInErrorsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInErrorsLink1", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutErrorsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutErrorsLink1", coordinator));
			}else if (attributeNames[i].equalsIgnoreCase("pmIfInUcastPktsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInUcastPktsLink1", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInDiscardsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInDiscardsLink1", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutUcastPktsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutUcastPktsLink1", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutDiscardsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutDiscardsLink1", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInMulticastPktsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInMulticastPktsLink1", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInBroadcastPktsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInBroadcastPktsLink1", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutMulticastPktsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutMulticastPktsLink1", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutBroadcastPktsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutBroadcastPktsLink1", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmDot1qTpVlanPortInDiscardsLink1")) {
				values[i] = new Integer(super.getPmAttribute("pmDot1qTpVlanPortInDiscardsLink1", coordinator));

			} else if (attributeNames[i].equalsIgnoreCase("pmIfInOctetsLink2Lo")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInOctetsLink2Lo", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutOctetsLink2Lo")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutOctetsLink2Lo", coordinator));
			}else if (attributeNames[i].equalsIgnoreCase("pmIfInOctetsLink2Hi")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInOctetsLink2Hi", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutOctetsLink2Hi")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutOctetsLink2Hi", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInUnknownProtosLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInUnknownProtosLink2", coordinator));
			}else if (attributeNames[i].equalsIgnoreCase("pmIfInErrorsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInErrorsLink2", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutErrorsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutErrorsLink2", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInUcastPktsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInUcastPktsLink2", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInDiscardsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInDiscardsLink2", coordinator));
			}else if (attributeNames[i].equalsIgnoreCase("pmIfOutUcastPktsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutUcastPktsLink2", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutDiscardsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutDiscardsLink2", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInMulticastPktsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInMulticastPktsLink2", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfInBroadcastPktsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfInBroadcastPktsLink2", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutMulticastPktsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutMulticastPktsLink2", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmIfOutBroadcastPktsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmIfOutBroadcastPktsLink2", coordinator));
			} else if (attributeNames[i].equalsIgnoreCase("pmDot1qTpVlanPortInDiscardsLink2")) {
				values[i] = new Integer(super.getPmAttribute("pmDot1qTpVlanPortInDiscardsLink2", coordinator));
			}else if (attributeNames[i].equalsIgnoreCase("currentPmRegister")) {
                values[i] = super.getCurrentPmRegister(coordinator);
            }else {
				// Names not matched above, including misspellings, end here.
				throw new NoSuchAttributeException(attributeNames[i], "GigaBitEthernet");
			}
		}

		return values;
	}

	/**
	 * Single-name wrapper around setAttributes. Write access is taken here as well as inside
	 * setAttributes, under the same coordinator.
	 */
	public void setAttribute(String attributeName, Object attributeValue, Coordinator coordinator)
			throws MoAccessException {

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		String[] attributeNames = new String[1];
		attributeNames[0] = attributeName;
		Object[] attributeValues = new Object[1];
		attributeValues[0] = attributeValue;

		setAttributes(attributeNames, attributeValues, coordinator);

	}

	/**
	 * Validates each name and value, overlays accepted values on the current writable parameters,
	 * and sends them to the functional object in one proxy call at the end. A validation failure
	 * stops the loop before that call, so the functional object receives nothing, but
	 * notifications and the userLabel write already made for earlier names in the array remain.
	 */
	public void setAttributes(String[] attributeNames, Object[] attributeValues, Coordinator coordinator)
			throws MoAccessException {

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// Starts from the functional object's current values for every writable parameter, so the
		// final proxy call carries a complete set in which unchanged entries keep their present
		// values.
		Hashtable setAttributeTable = prepareSetFroAttr(coordinator);
		// Scratch values reused by every branch; each branch assigns them before use.
		int tempInt = 0;
		boolean tempBoolean = false;
		for (int i = 0; i < attributeNames.length; i++) {

			if (attributeNames[i].equalsIgnoreCase("userLabel")) {

				// The value's class must be exactly String, Integer or Boolean as the branch
				// requires; a null value throws NullPointerException at getClass.
				if (!attributeValues[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel", "GigaBitEthernet");
				}

				// Unlike the other branches, the userLabel value goes straight into MoData and
				// emits no notification here.
				MoAttributeValidator.checkStringWithLength((String) attributeValues[i], "userLabel",
						"GigaBitEthernet", GigaBitEthernet.USER_LABEL_MAX_LENGTH, GigaBitEthernet.USER_LABEL_MIN_LENGTH);

				((StringAttribute) data.getAttribute("userLabel")).setValue((String) attributeValues[i]);

			}else if (attributeNames[i].equalsIgnoreCase("administrativeState")) {
				// administrativeState accepts LOCKED through SHUTTING_DOWN, the same range create
				// uses.
				if (!attributeValues[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("administrativeState", "GigaBitEthernet");
				}
				tempInt = ((Integer) attributeValues[i]).intValue();
				
				MoAttributeValidator.checkIntegerAttribute("administrativeState", tempInt,
						EnumAdmState.LOCKED, EnumAdmState.SHUTTING_DOWN, "GigaBitEthernet");
				
				// Replaces the current value in the table; the notification is pushed immediately,
				// before the proxy call after the loop.
				setAttributeTable.put("administrativeState", new SignedIntParameter("administrativeState", tempInt));
				sendNotification("administrativeState", new Integer(tempInt), coordinator);				
			}  else if (attributeNames[i].equalsIgnoreCase("protectiveMode")) {
				if (!attributeValues[i].getClass().equals(Boolean.class)) {
					throw new WrongAttributeTypeException("protectiveMode", "GigaBitEthernet");
				}
				tempBoolean = ((Boolean) attributeValues[i]).booleanValue();
				// The boolean is sent as a SignedIntParameter, matching how create sends it.
				setAttributeTable.put("protectiveMode", new SignedIntParameter("protectiveMode", tempBoolean));
				sendNotification("protectiveMode", new Boolean(tempBoolean), coordinator);			
			}else if (attributeNames[i].equalsIgnoreCase("frameFormat")) {
				if (!attributeValues[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("frameFormat", "GigaBitEthernet");
				}
				tempInt = ((Integer) attributeValues[i]).intValue();
				
				MoAttributeValidator.checkIntegerAttribute("frameFormat", tempInt,
						ETHERNET_2_DIX, IEEE_802_3_LLC_SNAP, "GigaBitEthernet");
				// Runs only after the 0..1 range check. For example, setting 1 with a child
				// IpInterface at mtu 1500 throws ValueOutOfRangeException, while setting 0 skips
				// the mtu checks.
				checkFrameFormat(tempInt, coordinator);
				setAttributeTable.put("frameFormat", new SignedIntParameter("frameFormat", tempInt));
				sendNotification("frameFormat", new Integer(tempInt), coordinator);
			} else if (attributeNames[i].equalsIgnoreCase("primaryLink")) {
				if (!attributeValues[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("primaryLink", "GigaBitEthernet");
				}
				tempInt = ((Integer) attributeValues[i]).intValue();
				
				MoAttributeValidator.checkIntegerAttribute("primaryLink", tempInt,
						LINK_ONE_PRIMARY_TWO_SECONDARY, LINK_TWO_PRIMARY_ONE_SECONDARY, "GigaBitEthernet");
				setAttributeTable.put("primaryLink", new SignedIntParameter("primaryLink", tempInt));
				sendNotification("primaryLink", new Integer(tempInt), coordinator);				
			}else if (attributeNames[i].equalsIgnoreCase("autoNegotiation")) {
				if (!attributeValues[i].getClass().equals(Boolean.class)) {
					throw new WrongAttributeTypeException("autoNegotiation", "GigaBitEthernet");
				}
				tempBoolean = ((Boolean) attributeValues[i]).booleanValue();
				setAttributeTable.put("autoNegotiation", new SignedIntParameter("autoNegotiation", tempBoolean));
				sendNotification("autoNegotiation", new Boolean(tempBoolean), coordinator);
			} else if (attributeNames[i].equalsIgnoreCase("switchBackTimer")) {
				if (!attributeValues[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("switchBackTimer", "GigaBitEthernet");
				}
				tempInt = ((Integer) attributeValues[i]).intValue();
				
				MoAttributeValidator.checkIntegerAttribute("switchBackTimer", tempInt,
						SWITCH_BACK_TIMER_MIN, SWITCH_BACK_TIMER_MAX, "GigaBitEthernet");	
				setAttributeTable.put("switchBackTimer", new SignedIntParameter("switchBackTimer", tempInt));
				sendNotification("switchBackTimer", new Integer(tempInt), coordinator);
			}else if (attributeNames[i].equalsIgnoreCase("statePropagationDelay")) {
				if (!attributeValues[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("statePropagationDelay", "GigaBitEthernet");
				}
				tempInt = ((Integer) attributeValues[i]).intValue();
				
				MoAttributeValidator.checkIntegerAttribute("statePropagationDelay", tempInt,
						STATEPROP_DELAY_MIN,STATEPROP_DELAY_MAX, "GigaBitEthernet");
				
				setAttributeTable.put("statePropagationDelay", new SignedIntParameter("statePropagationDelay", tempInt));
				sendNotification("statePropagationDelay", new Integer(tempInt), coordinator);
			}else if (attributeNames[i].equalsIgnoreCase("shutDownTimeout")) {
				if (!attributeValues[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("shutDownTimeout", "GigaBitEthernet");
				}
				tempInt = ((Integer) attributeValues[i]).intValue();
				
				MoAttributeValidator.checkIntegerAttribute("shutDownTimeout", tempInt,
						SHUTDOWN_TIMEOUT_MIN,SHUTDOWN_TIMEOUT_MAX, "GigaBitEthernet");
				
				setAttributeTable.put("shutDownTimeout", new SignedIntParameter("shutDownTimeout", tempInt));
				sendNotification("shutDownTimeout", new Integer(tempInt), coordinator);
			}else if (attributeNames[i].equalsIgnoreCase("masterMode")) {
				if (!attributeValues[i].getClass().equals(Boolean.class)) {
					throw new WrongAttributeTypeException("masterMode", "GigaBitEthernet");
				}
				tempBoolean = ((Boolean) attributeValues[i]).booleanValue();
				
				setAttributeTable.put("masterMode", new SignedIntParameter("masterMode", tempBoolean));
				sendNotification("masterMode", new Boolean(tempBoolean), coordinator);
			}else if (attributeNames[i].equalsIgnoreCase("configuredSpeedDuplex")) {
				if (!attributeValues[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("configuredSpeedDuplex", "GigaBitEthernet");
				}
				tempInt = ((Integer) attributeValues[i]).intValue();
				
				// configuredSpeedDuplex must be one of the values listed in
				// EnumEthernetSpeedFullDuplexCheck.
				MoAttributeValidator.checkEnumAttribute("configuredSpeedDuplex", tempInt,
						EnumEthernetSpeedFullDuplexCheck.VALUES_ARRAY, "GigaBitEthernet");
				
				setAttributeTable.put("configuredSpeedDuplex", new SignedIntParameter("configuredSpeedDuplex",
										tempInt));
				sendNotification("configuredSpeedDuplex", new Integer(tempInt), coordinator);
			}else if (attributeNames[i].equalsIgnoreCase("defRoutersLinkSwitch")) {
				if (!attributeValues[i].getClass().equals(Boolean.class)) {
					throw new WrongAttributeTypeException("defRoutersLinkSwitch", "GigaBitEthernet");
				}
				tempBoolean = ((Boolean) attributeValues[i]).booleanValue();

				setAttributeTable.put("defRoutersLinkSwitch", new SignedIntParameter("defRoutersLinkSwitch", tempBoolean));
				sendNotification("defRoutersLinkSwitch", new Boolean(tempBoolean), coordinator);
			 }else if (attributeNames[i].equalsIgnoreCase("configPbitArp")) {
				if (!attributeValues[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("configPbitArp", "GigaBitEthernet");
				}
				tempInt = ((Integer) attributeValues[i]).intValue();

				// configPbitArp is bounded by the limits defined in GigaBitEthernet, the same
				// limits create applies.
				MoAttributeValidator.checkIntegerAttribute("configPbitArp", tempInt,
						GigaBitEthernet.CONFIG_PBIT_ARP_MIN, GigaBitEthernet.CONFIG_PBIT_ARP_MAX, "GigaBitEthernet");
				
				setAttributeTable.put("configPbitArp", new SignedIntParameter("configPbitArp", tempInt));
				sendNotification("configPbitArp", new Integer(tempInt), coordinator);
			
	
			 }else {
				// Read-only names such as portNo, linkType and operationalState, as well as
				// dscpPbitMap, are rejected here.
				throw new NoSuchAttributeException(attributeNames[i], "GigaBitEthernet");
			}

		}

		ArrayList params = new ArrayList();

		// Every entry of the table goes out, including dscpPbitMap and any parameter the caller
		// did not name.
		params.addAll(setAttributeTable.values());

		gigaBitEthProxy.setAttributes(coordinator, getFroId(coordinator),
				params);

	}

	/**
	 * Adds the given object to the reservedBy sequence; delete is refused while that sequence is
	 * non-empty.
	 */
	public void reserve(ManagedObject managedObject, Coordinator coordinator) throws MoAccessException {
		ReservableImpl.reserve(managedObject, coordinator, data, "reservedBy");
	}

	/**
	 * Removes the given object from the reservedBy sequence.
	 */
	public void release(ManagedObject managedObject, Coordinator coordinator) throws MoAccessException {
		ReservableImpl.release(managedObject, coordinator, data, "reservedBy");
	}

	/**
	 * Reads the functional object's current values for the writable parameters (including
	 * dscpPbitMap) into a Hashtable keyed by parameter name. Hashtable rejects null values, so
	 * each of these names must be present in the fetched map, or put throws NullPointerException.
	 */
	private Hashtable prepareSetFroAttr(Coordinator c) throws MoAccessException {

		Hashtable hash = new Hashtable();

		Map froAttributes = gigaBitEthProxy.getAttributes(c, getFroId(c), null);
		
		hash.put("administrativeState", froAttributes.get("administrativeState"));
	
		hash.put("dscpPbitMap", froAttributes.get("dscpPbitMap"));
		

		hash.put("protectiveMode", froAttributes.get("protectiveMode"));
			
		hash.put("frameFormat", froAttributes.get("frameFormat"));
			
		hash.put("primaryLink", froAttributes.get("primaryLink"));
			
		hash.put("autoNegotiation", froAttributes.get("autoNegotiation"));
	
		hash.put("switchBackTimer", froAttributes.get("switchBackTimer"));
			
		hash.put("statePropagationDelay", froAttributes.get("statePropagationDelay"));
		
		hash.put("shutDownTimeout", froAttributes.get("shutDownTimeout"));			
		
		hash.put("configuredSpeedDuplex", froAttributes.get("configuredSpeedDuplex"));	
	
		hash.put("masterMode", froAttributes.get("masterMode"));
		
		hash.put("defRoutersLinkSwitch", froAttributes.get("defRoutersLinkSwitch"));
		
		hash.put("configPbitArp", froAttributes.get("configPbitArp"));
		
		return hash;

	}
    /**
     * Method setDscp action 
     * 
     */
	public void actionSetDscpPbit(int dscp, int pbit, Coordinator coordinator) throws MoAccessException {

   		// Changes the pbit for one DSCP value: it reads the current writable parameters, decodes
   		// the stored map, applies the change and writes back the full parameter set. The
   		// transaction check comes first, so the method fails before any proxy read when the
   		// coordinator is not valid for writing.
   		MoAttributeValidator.checkTransaction(coordinator);
    	
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	
		Hashtable hash = prepareSetFroAttr(coordinator);
	
		// The stored map is rebuilt from the array parameter, and only the entry for the given
		// dscp is altered by setDscpPbit.
		DscpPbitMap dscpPbitMap = new DscpPbitMap((ArrayParameter)hash.get("dscpPbitMap"));
		dscpPbitMap.setDscpPbit(dscp,pbit);

		// The re-encoded map replaces the old entry, so the write below carries the new mapping
		// together with the current values of all other parameters.
		hash.put("dscpPbitMap", dscpPbitMap.toParameter());

		ArrayList params = new ArrayList();

		// The parameters are collected through the Hashtable's key enumeration, whose order is
		// unspecified, so the proxy receives them in no fixed order.
		Enumeration iterator = hash.keys();

		while (iterator.hasMoreElements()) {
			String key = (String) iterator.nextElement();
			params.add(hash.get(key));
		}

		gigaBitEthProxy.setAttributes(coordinator, getFroId(coordinator),
				params);
		
    	// The notification comes after the proxy write, so it is pushed only when the write
    	// returns without an exception.
    	sendNotification("dscpPbitMap", dscpPbitMap.toStructs(), coordinator);
	} 

     
	/**
	 * The type string also builds the naming attribute name GigaBitEthernetId used in
	 * getAttributes.
	 */
	public String getType() {
		return "GigaBitEthernet";
	}

	/**
	 * Extracts dscpPbitMap from the create attributes. An absent entry yields a default
	 * DscpPbitMap; a present entry must be a Struct[], and it is removed from the caller's list so
	 * that checkOtherAttributes does not reject it.
	 */
	private static DscpPbitMap checkAndGetDscpPbitMap(AttrList attributeList) throws MoAccessException {

		int index = attributeList.indexOf("dscpPbitMap");

		if (index == -1) {
			return new DscpPbitMap(); // return default setting if none
										// defined
		}

		// A null value also fails this instanceof test and raises WrongAttributeTypeException.
		if (!(attributeList.getValue(index) instanceof Struct[])) {
			throw new WrongAttributeTypeException("dscpPbitMap", "GigaBitEthernet");
		} else {
			final DscpPbitMap dscpPbitMap = new DscpPbitMap((Struct[]) attributeList.getValue(index));
			attributeList.removeElementAt(index);
			return dscpPbitMap;
		}

	}

	/**
	 * Reads the froId stored at creation, under read access, so it stays available until
	 * data.delete runs.
	 */
	public int getFroId(Coordinator c) throws MoAccessException {
		data.handleTransaction(c, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute("froId")).getValue(c);
	}

	/**
	 * Pushes a one-attribute change notification bound to the caller's coordinator.
	 */
	private void sendNotification(String attributeName, Object attributeValue, Coordinator coordinator) {

		String[] attributeNames = new String[1];
		attributeNames[0] = attributeName;
		Object[] attributeValues = new Object[1];
		attributeValues[0] = attributeValue;
		
		NotificationSender.instance().pushAVC(this, attributeNames,
				attributeValues, coordinator);
	}

	/**
	 * Handles an event indication from the functional object. Specific event 23 is forwarded to
	 * the alarm reporter together with any additionalText, and every other event number is only
	 * logged. Decoding failures are logged and not rethrown.
	 */
	public void eventRaised(MaoFroGenericEventInd eventInd) {
		try {
			// Decodes with the default dictionary, not the class's own tnd; the additionalText
			// parameter is optional and becomes an empty string when absent.
			StringParameter mteParameter = (StringParameter) eventInd.getParameters(TagNameDictionaries.getDefault())
					.get("additionalText");

			String additionalText = "";

			if (mteParameter != null) {
				additionalText = mteParameter.getValue();
			}

			int mteEvent = eventInd.getSpecificEvent();

			if (mteEvent == 23) {
				AlarmManager.getReporter().reportEvent(23, this, "", additionalText, null);
			} else {
				MessageLog.traceError(this.getClass(),
						"Unknown event sent to GigaBitEthernetMoImpl :" + mteEvent);
			}

		} catch (MoAccessException me) {
			// The MoAccessException is caught and only traced, so a decode failure does not reach
			// the caller.
			MessageLog.traceError(this.getClass(), "Attribute tag " + " not in property file");
		}

	}
	
	/**
	 * Builds a three-field Struct from a StructParameter, reading the first and third named fields
	 * as strings and the second as an Integer, the same shape that getAttributes builds inline for
	 * sfpInformation.
	 */
	private Struct convertStructParameter2Struct(StructParameter structParameter,String attributeName0,String attributeName1,String attributeName2) throws MoAccessException{
		String[] names ={attributeName0,attributeName1,attributeName2};
		Object[] objects={
				 		((StringParameter) structParameter.get(attributeName0)).getValue(),
				 		new Integer(((SignedIntParameter) structParameter.get(attributeName1)).getValue()),
				 		((StringParameter) structParameter.get(attributeName2)).getValue()};
		return new StructImpl(names,objects);
	}
	
	/**
	 * Turns a parameter-change indication into one notification. macAddressLink1, macAddressLink2
	 * and administrativeState are each included only if present. For example, an indication
	 * carrying only macAddressLink2 yields a notification with that single name and value.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd parameterChdInd) {

		try {
			// Decodes with this class's tag dictionary tnd, so tags absent from its bundle surface
			// as the MoAccessException handled below.
			Map parameterMap = parameterChdInd.getParameters(tnd);
			
			StringParameter macAddressLink1AttributeValue = (StringParameter) parameterMap.get("macAddressLink1");
			StringParameter macAddressLink2AttributeValue = (StringParameter) parameterMap.get("macAddressLink2");

			SignedIntParameter administrativeState = (SignedIntParameter) parameterMap.get("administrativeState");
			
			ArrayList attrNameList = new ArrayList();
			ArrayList attrValueList = new ArrayList();
			
			if(macAddressLink1AttributeValue!=null){
				attrNameList.add("macAddressLink1");
				attrValueList.add(macAddressLink1AttributeValue.getValue());
			}
			
			if(macAddressLink2AttributeValue!=null){
				attrNameList.add("macAddressLink2");
				attrValueList.add(macAddressLink2AttributeValue.getValue());
			}
			
			if(administrativeState!=null){
				attrNameList.add("administrativeState");
				attrValueList.add(new Integer(administrativeState.getValue()));				
			}
			
			// An indication that contains none of the three names is logged and produces no
			// notification.
			if(attrNameList.size() == 0){
				MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged()");
				return;
			}
			
			// This overload takes no coordinator, because the change originates in the functional
			// object and not in a management transaction.
			NotificationSender.instance().pushAVC(this,
					(String[]) attrNameList.toArray(new String[attrNameList.size()]),
					attrValueList.toArray());
			
		} catch (MoAccessException e) {
			
			MessageLog.traceError(this.getClass(), "Attribute not in property file");
		} 

	}
	
	/**
	 * Rejects switching to LLC/SNAP framing while any child IpInterface, or any reserving
	 * Ipv6Interface, has an mtu above 1492. Other frame formats pass without any check.
	 */
	private void checkFrameFormat(int tempInt, Coordinator coordinator) throws MoAccessException {		
		int mtuValue=0;
		Object mtuValueObject=null;
		

		if (tempInt == IEEE_802_3_LLC_SNAP) {
			/* with LLC/SNAP framing the mtu of child IpInterfaces and reserving
			 * Ipv6Interfaces must not exceed 1492 */
			MoIterator iter=getChildren();
			// getChildren may return null, and that case is treated as having no children.
			while(iter!=null&&iter.hasMoreElements()){
				ManagedObject mo=iter.nextMo();
				if(mo.getType().equals("IpInterface")) {
					// The mtu attribute must come back as an Integer, or the cast fails.
					mtuValueObject=mo.getAttribute("mtu", coordinator);
					mtuValue=((Integer) mtuValueObject).intValue();
					if(mtuValue>1492){
						throw new ValueOutOfRangeException("mtu in "+"IpInterface"+ " is set to "+mtuValue+". The value on " + 
							"mtu" + " can not exceed " + 1492+" when changing "+ 
							"frameFormat"+" to "+tempInt, "GigaBitEthernet");
					}
				}				
			}
			
			// Only reserving objects of type Ipv6Interface are checked; other reservers are
			// skipped. The mtu values are reset on each pass, so no value carries over from a
			// previous object.
			ManagedObject[] array = getReservedBy(coordinator);
			for(int i=0; i<array.length; i++){
				mtuValueObject=null;
				mtuValue=0;
				ManagedObject moRes=array[i];
				if(array[i].getType().equals("Ipv6Interface")){
					mtuValueObject=moRes.getAttribute("mtu", coordinator);
					mtuValue=((Integer) mtuValueObject).intValue();
					if(mtuValue>1492){
						throw new ValueOutOfRangeException("mtu in "+"Ipv6Interface"+" is set to "+mtuValue+". The value on " + 
								"mtu" + " can not exceed " + 1492+" when changing "+ 
								"frameFormat"+" to "+tempInt, "GigaBitEthernet");
					}
				}
			}
		}
	}
	
	/**
	 * Returns the managed objects currently reserving this port, decoded from the stored
	 * reservedBy sequence under read access; delete treats a non-empty result as a reason to
	 * refuse.
	 */
	public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		SequenceAttribute reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");

		return ReservableImpl.retrieveRefArrayFromSequence(reservedBy, coordinator);
	} 

}
