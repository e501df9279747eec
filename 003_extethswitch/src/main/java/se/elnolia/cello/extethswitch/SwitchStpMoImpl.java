/*
 * Adapts one switch spanning-tree resource to the managed-object framework: a function-resource
 * object (FRO) reached through a FroProxy holds most attributes, and a persistent MoData holds
 * only userLabel and froId. Creation goes through the static create method, which checks the
 * request, builds default FRO parameters and picks parent identifiers, then calls the private
 * constructor, which creates the FRO, registers for its indications and stores the persistent
 * attributes. Recovery uses the public constructor instead, rebuilding from stored MoData without
 * creating an FRO. Every public accessor first claims read or write access on the MoData through
 * the coordinator. Reads and writes funnel through getAttributes and setAttributes, and FRO
 * indications arrive in parameterChanged and are pushed on as attribute value change
 * notifications.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.extethswitch.mom.SwitchStp;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Typed getters and setters are thin wrappers over the name-based getAttribute and setAttribute,
 * so validation, FRO access and notifications all live in setAttributes, getAttributes and
 * parameterChanged.
 */
public class SwitchStpMoImpl extends CelloMao implements SwitchStpMo {
	public static final String USER_LABEL_DEFAULT = "";
	/**
	 * Inclusive range and creation default for bridgeForwardDelay; setAttributes rejects values
	 * outside 40..300, and create sends 150 to the FRO.
	 */
	public static final int BRIDGE_FORWARD_DELAY_MIN = 40;
	public static final int BRIDGE_FORWARD_DELAY_MAX = 300;
	public static final int BRIDGE_FORWARD_DELAY_DEFAULT = 150;
	public static final int BRIDGE_HELLO_TIME_MIN = 10;
	public static final int BRIDGE_HELLO_TIME_MAX = 100;
	public static final int BRIDGE_HELLO_TIME_DEFAULT = 20;
	/**
	 * The bridgeMaxAge default of 60 equals the minimum, so a newly created object sits at the
	 * lower bound of 60..400.
	 */
	public static final int BRIDGE_MAX_AGE_MIN = 60;
	public static final int BRIDGE_MAX_AGE_MAX = 400;
	public static final int BRIDGE_MAX_AGE_DEFAULT = 60;
	/**
	 * The default 32768 is 8 * 4096, so it satisfies checkBridgePriorityMultiple; the maximum
	 * 61440 is 15 * 4096, giving sixteen legal priorities from 0 upwards.
	 */
	public static final int BRIDGE_PRIORITY_DEFAULT = 32768;
	public static final int BRIDGE_PRIORITY_MIN = 0;
	public static final int BRIDGE_PRIORITY_MAX = 61440;
	public static final int BRIDGE_PRIORITY_MULTIPLE = 4096;
	/**
	 * Used as both the lower and upper bound for mode, so 0 is the only value setAttributes
	 * accepts.
	 */
	public static final int MODE_MIN_MAX_DEFAULT = 0;
	/**
	 * Parameter names under which create passes the parent's FRO id and the plug-in unit's FRO id
	 * to the FRO.
	 */
	public static final String ETHERNET_SWITCH_FRO_ID = "ethernetSwitchFroId";
	public static final String ETHERNET_SWITCH_MODULE_FRO_ID = "ethernetSwitchModuleFroId";
	public static final String PIU_FRO_ID = "piuFroId";
	/**
	 * Tag dictionary used by parameterChanged to decode indication parameters into a
	 * name-to-parameter map.
	 */
	private static final TagNameDictionary DICTIONARY = TagNameDictionaries.get(new exs_sstpmi());

	/**
	 * Persistent store for userLabel and froId; its handleTransaction calls also serve as the
	 * per-object access lock for every operation.
	 */
	private MoData data;

	/**
	 * Revision written by the creating constructor and asserted by the recovery constructor;
	 * stored data at any other revision fails recovery.
	 */
	private static final int MO_DATA_REVISION_6 = 6000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6;
	private static final int MAX_NO_SWITCH_STP = 1;

	/**
	 * Gateway to the FRO; used for creation, attribute reads and writes, and deletion, always
	 * addressed by the stored froId.
	 */
	private FroProxy proxy;
	/**
	 * Routes FRO indications to parameterChanged once registered with this object's froId.
	 */
	private MaoFroIndicationHandler indHandler;

	/**
	 * Synchronized on the class so that concurrent creations run one at a time. Checks the
	 * transaction, the identity and the parent type before anything is built, so a rejected
	 * request creates no FRO.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, String id, Coordinator coordinator, FroProxy proxy, MaoFroIndicationHandler indHandler) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("SwitchStp", id);

		// The branch below relies on this check: anything that is not an EthernetSwitchMo is cast
		// to EthernetSwitchModuleMoImpl.
		MoAttributeValidator.checkParents(parent, new String[] { "EthernetSwitch", "EthernetSwitchModule" });

		// Initial FRO parameters: every writable attribute with its default, plus the two parent
		// FRO ids added below.
		ArrayList initialAttr = new ArrayList();
		initialAttr.add(new SignedIntParameter("administrativeState", new Integer(0)));
		initialAttr.add(new SignedIntParameter("bridgeForwardDelay", new Integer(BRIDGE_FORWARD_DELAY_DEFAULT)));
		initialAttr.add(new SignedIntParameter("bridgeHelloTime", new Integer(BRIDGE_HELLO_TIME_DEFAULT)));
		initialAttr.add(new SignedIntParameter("bridgeMaxAge", new Integer(BRIDGE_MAX_AGE_DEFAULT)));
		initialAttr.add(new SignedIntParameter("bridgePriority", new Integer(BRIDGE_PRIORITY_DEFAULT)));
		initialAttr.add(new SignedIntParameter("mode", new Integer(0)));
		initialAttr.add(new SignedIntParameter("transmitHoldCount", new Integer(6)));

		// Both branches put the direct parent's FRO id under ETHERNET_SWITCH_FRO_ID. For a switch
		// the plug-in unit id is found by PiuUtils; for a module the grandparent must be a
		// PlugInUnitMo, whose resource id is used.
		if (parent instanceof EthernetSwitchMo) {
			int froId = ((EthernetSwitchMoImpl) parent).getFroId(coordinator);
			initialAttr.add(new SignedIntParameter(ETHERNET_SWITCH_FRO_ID, new Integer(froId)));
			int parentFroId = PiuUtils.findPiuParentFroId(parent);
			initialAttr.add(new SignedIntParameter(PIU_FRO_ID, new Integer(parentFroId)));
		} else {
			int froId = ((EthernetSwitchModuleMoImpl) parent).getFroId(coordinator);
			initialAttr.add(new SignedIntParameter(ETHERNET_SWITCH_FRO_ID, new Integer(froId)));
			froId = ((PlugInUnitMo) parent.getParent()).getResourceId(coordinator);
			initialAttr.add(new SignedIntParameter(PIU_FRO_ID, new Integer(froId)));
		}

		return new SwitchStpMoImpl(parent, id, initialAttr, coordinator, proxy, indHandler);
	}

	/**
	 * Order matters here: the FRO must exist to yield froId before indications can be registered
	 * for it and before froId can be stored.
	 */
	private SwitchStpMoImpl(ManagedObject parent, String id, ArrayList attrLst, Coordinator coordinator, FroProxy proxy, MaoFroIndicationHandler indHandler) throws MoAccessException {

		super(parent, "SwitchStp", id, coordinator);

		// MoData is created after super so the local distinguished name and type are available.
		data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coordinator);

		this.proxy = proxy;
		this.indHandler = indHandler;

		// The proxy returns the created FRO's id, which is the only link between this object and
		// its resource.
		int froId = proxy.create(coordinator, attrLst).getFroId(); // create
																	// the
																	// FRO

		// register for FRO indication.
		indHandler.registerForNotifications(coordinator, this, froId);

		// init moData attrs.
		data.registerPersistentAttr(new StringAttribute("userLabel", true, USER_LABEL_DEFAULT));
		// froId is persisted so that the recovery constructor and every later proxy call can find
		// the FRO again.
		data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));

		data.setRevision(MO_DATA_REVISION_6);

		// Claims write access on the new MoData within the creating transaction, tying the stored
		// attributes to that coordinator.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

	}

	/**
	 * Recovery path: no FRO is created, because one already exists under the stored froId. The
	 * asserts reject data at another revision or lacking froId or userLabel before any field is
	 * set.
	 */
	public SwitchStpMoImpl(MoData data, FroProxy proxy, MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());

		this.data = data;
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
		helper.assertMoDataRevision(MO_DATA_REVISION_6);
		helper.assertAttribute("froId");
		helper.assertAttribute("userLabel");

		this.proxy = proxy;
		this.indHandler = indHandler;

		// Registration uses a null coordinator and reads froId with a null coordinator, since no
		// transaction exists during recovery.
		indHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));
	}

	/**
	 * External deletion is always refused; removal happens only through deleteMo.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {

		throw new UndeletableMoException(this);
	}

	/**
	 * The FRO is deregistered and deleted while the MoData still exists, because both getFroId
	 * calls read froId from it; data.delete comes last for that reason.
	 */
	public void deleteMo(Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		indHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
		proxy.delete(coordinator, getFroId(coordinator), null);

		// handle coordination
		super.delete(coordinator);
		this.data.delete(coordinator);

	}

	// administrativeState
	// ------------------------------------------------
	public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {

		// Every getter casts the value returned by getAttributes, whose branch for each name
		// decides the runtime type (Integer or String).
		return ((Integer) getAttribute("administrativeState", coordinator)).intValue();
	}

	// set administrativeState
	public void setAdministrativeState(int administrativeState, Coordinator coordinator) throws MoAccessException {

		setAttribute("administrativeState", new Integer(administrativeState), coordinator);
	}

	// mode ------------------------------------------------
	public int getMode(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("mode", coordinator)).intValue();
	}

	// set mode
	public void setMode(int mode, Coordinator coordinator) throws MoAccessException {

		setAttribute("mode", new Integer(mode), coordinator);
	}

	// bridgePriority
	// ------------------------------------------------
	public int getBridgePriority(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("bridgePriority", coordinator)).intValue();
	}

	// set bridgePriority
	public void setBridgePriority(int bridgePriority, Coordinator coordinator) throws MoAccessException {

		setAttribute("bridgePriority", new Integer(bridgePriority), coordinator);
	}

	// bridgeHelloTime ------------------------------------------------
	public int getBridgeHelloTime(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("bridgeHelloTime", coordinator)).intValue();
	}

	// set bridgeHelloTime
	public void setBridgeHelloTime(int bridgeHelloTime, Coordinator coordinator) throws MoAccessException {

		setAttribute("bridgeHelloTime", new Integer(bridgeHelloTime), coordinator);
	}

	// bridgeMaxAge
	// ------------------------------------------------
	public int getBridgeMaxAge(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("bridgeMaxAge", coordinator)).intValue();
	}

	// set bridgeMaxAge
	public void setBridgeMaxAge(int bridgeMaxAge, Coordinator coordinator) throws MoAccessException {

		setAttribute("bridgeMaxAge", new Integer(bridgeMaxAge), coordinator);
	}

	// bridgeForwardDelay
	// ------------------------------------------------
	public int getBridgeForwardDelay(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("bridgeForwardDelay", coordinator)).intValue();
	}

	// set bridgeForwardDelay
	public void setBridgeForwardDelay(int bridgeForwardDelay, Coordinator coordinator) throws MoAccessException {

		setAttribute("bridgeForwardDelay", new Integer(bridgeForwardDelay), coordinator);
	}

	// current pmRegister, get ------------------------------------------------
	public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException {

		// Served by the superclass PM support, not by the FRO.
		return (String[]) getAttribute("currentPmRegister", coordinator);
	}

	// topologyChangeTime
	// ------------------------------------------------
	public int getTopologyChangeTime(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("topologyChangeTime", coordinator)).intValue();
	}

	// Returns the current PM counter value for a specified PM register.
	// pmTopologyChanges ------------------------------------------------
	public int getPmTopologyChanges(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("pmTopologyChanges", coordinator)).intValue();
	}

	// bridgeId
	// ------------------------------------------------
	public String getBridgeId(Coordinator coordinator) throws MoAccessException {

		return ((String) getAttribute("bridgeId", coordinator));
	}

	// rootBridgeId
	// ------------------------------------------------
	public String getRootBridgeId(Coordinator coordinator) throws MoAccessException {

		return ((String) getAttribute("rootBridgeId", coordinator));
	}

	// rootPortNumber
	// ------------------------------------------------
	public int getRootPortNumber(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("rootPortNumber", coordinator)).intValue();
	}

	// userLabel
	// ------------------------------------------------
	public String getUserLabel(Coordinator coordinator) throws MoAccessException {

		return (String) getAttribute("userLabel", coordinator);
	}

	// set userLabel
	public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {

		setAttribute("userLabel", userLabel, coordinator);
	}

	// switchStpId
	// ------------------------------------------------
	public String getSwitchStpId(Coordinator coordinator) throws MoAccessException {

		// Matches the getType() + "Id" branch of getAttributes case-insensitively and returns the
		// naming attribute value.
		return (String) getAttribute("SwitchStpId", coordinator);
	}

	// transmitHoldCount
	// ------------------------------------------------
	public int getTransmitHoldCount(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("transmitHoldCount", coordinator)).intValue();
	}

	// set transmitHoldCount
	public void setTransmitHoldCount(int transmitHoldCount, Coordinator coordinator) throws MoAccessException {

		setAttribute("transmitHoldCount", new Integer(transmitHoldCount), coordinator);
	}

	// stpMaxAge
	// ------------------------------------------------
	public int getStpMaxAge(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("stpMaxAge", coordinator)).intValue();
	}

	// stpHelloTime
	// ------------------------------------------------
	public int getStpHelloTime(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("stpHelloTime", coordinator)).intValue();
	}

	// stpForwardDelay
	// ------------------------------------------------
	public int getStpForwardDelay(Coordinator coordinator) throws MoAccessException {

		return ((Integer) getAttribute("stpForwardDelay", coordinator)).intValue();
	}

	// ============Support function =====================================

	public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {

		// Claims read access before wrapping the single name into an array; getAttributes claims
		// it again.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		String[] attrArray = { name };
		return getAttributes(attrArray, coordinator)[0];
	}

	/**
	 * Dispatches each name case-insensitively. userLabel comes from MoData, the naming attribute
	 * from the superclass, PM values from superclass PM support, and everything else from the FRO.
	 * The FRO map is fetched at most once per call: for {"bridgeId", "mode", "userLabel"} there is
	 * one proxy.getAttributes call, shared by the first two names. An unknown name throws
	 * NoSuchAttributeException, discarding values already gathered.
	 */
	public Object[] getAttributes(String[] attr, Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		Object[] resultArray = new Object[attr.length];
		// Stays null until the first FRO-backed name, so a call asking only for userLabel never
		// contacts the FRO.
		Map froAttributes = null;

		for (int index = 0; index < attr.length; index++) {

			if (attr[index].equalsIgnoreCase("userLabel")) {
				resultArray[index] = ((StringAttribute) this.data.getAttribute("userLabel")).getValue(coordinator);
			} else if (attr[index].equalsIgnoreCase(this.getType() + "Id")) {
				resultArray[index] = super.getNamingAttributeValue();
			} else if (attr[index].equalsIgnoreCase("administrativeState")) {
				// Reassigning the local keeps the fetched map for the following names in the same
				// call.
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("administrativeState");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("bridgeForwardDelay")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("bridgeForwardDelay");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("bridgeHelloTime")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("bridgeHelloTime");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("bridgeId")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				StringParameter param = (StringParameter) froAttributes.get("bridgeId");
				String value = param.getValue();
				resultArray[index] = value;
			} else if (attr[index].equalsIgnoreCase("bridgeMaxAge")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("bridgeMaxAge");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("bridgePriority")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("bridgePriority");
				Integer value = (param.getValue());
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("mode")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("mode");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("transmitHoldCount")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("transmitHoldCount");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("rootBridgeId")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				StringParameter param = (StringParameter) froAttributes.get("rootBridgeId");
				String value = param.getValue();
				resultArray[index] = value;
			} else if (attr[index].equalsIgnoreCase("rootPortNumber")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("rootPortNumber");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("topologyChangeTime")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("topologyChangeTime");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("pmTopologyChanges")) {
				// PM counters are read through the superclass rather than from the FRO map.
				resultArray[index] = new Integer(super.getPmAttribute("pmTopologyChanges", coordinator));
			} else if (attr[index].equalsIgnoreCase("currentPmRegister")) {
				resultArray[index] = super.getCurrentPmRegister(coordinator);
			}

			else if (attr[index].equalsIgnoreCase("stpMaxAge")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("stpMaxAge");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("stpHelloTime")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("stpHelloTime");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else if (attr[index].equalsIgnoreCase("stpForwardDelay")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter param = (SignedIntParameter) froAttributes.get("stpForwardDelay");
				Integer value = param.getValue();
				resultArray[index] = new Integer(value);
			} else {
				throw new NoSuchAttributeException(attr[index], "SwitchStp");
			}
		}
		return resultArray;
	}

	/**
	 * Wraps one name and value into parallel arrays; all validation happens in setAttributes.
	 */
	public void setAttribute(String name, Object attr, Coordinator coord) throws MoAccessException {

		// Get read/write permissions for object
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		String[] attrNames = { name };
		Object[] attrs = { attr };
		setAttributes(attrNames, attrs, coord);
	}

	/**
	 * Server-side set operation.
	 * 
	 * @param attr
	 *            Attribute names, parallel to attrValue.
	 * @param attrValue
	 *            Attribute values, parallel to attr.
	 * @param coord
	 *            A Coordinator instance.
	 * @throws MoAccessException
	 */
	public void setAttributes(String[] attr, Object[] attrValue, Coordinator coord) throws MoAccessException {

		// Each name is checked for exact runtime type, then range, then queued for the FRO and
		// notified. userLabel is written straight to MoData and never sent to the FRO. FRO
		// parameters are sent together in one proxy call after the loop. A bad entry throws
		// midway, after earlier entries have already been notified and userLabel possibly written.
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		// Keyed by attribute name, so if a name appears twice in one call only the last value
		// reaches the FRO, though both are notified.
		Hashtable froAttributes = new Hashtable();
		Integer newAdministrativeState = null;
		Integer newBridgePriority = null;

		// loop through all attributes
		for (int i = 0; i < attr.length; i++) {

			if (attr[i].equalsIgnoreCase("userLabel")) {
				// getClass().equals demands exactly String here and exactly Integer below; a
				// subclass or other Number type is rejected.
				if (!attrValue[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel", "SwitchStp");
				}
				MoAttributeValidator.checkStringWithLength((String) attrValue[i], "userLabel", "SwitchStp", SwitchStp.USER_LABEL_MAX_LENGTH, SwitchStp.USER_LABEL_MIN_LENGTH);
				((StringAttribute) data.getAttribute("userLabel")).setValue((String) attrValue[i]);
			}

			else if (attr[i].equalsIgnoreCase("administrativeState")) {
				if (!attrValue[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("administrativeState", "SwitchStp");
				}
				Integer adminStateValue = ((Integer) attrValue[i]);
				// Accepts LOCKED through SHUTTING_DOWN inclusive; SHUTTING_DOWN is then rewritten
				// to LOCKED, so both the FRO and the notification see LOCKED.
				MoAttributeValidator.checkIntegerAttribute("administrativeState", adminStateValue, EnumAdmState.LOCKED, EnumAdmState.SHUTTING_DOWN,
						"SwitchStp");
				// shutting down is stored as locked
				if (adminStateValue.intValue() == EnumAdmState.SHUTTING_DOWN) {
					adminStateValue = new Integer(EnumAdmState.LOCKED);
				}

				froAttributes.put("administrativeState", new SignedIntParameter("administrativeState", adminStateValue));
				sendNotification("administrativeState", adminStateValue, coord);

			}

			else if (attr[i].equalsIgnoreCase("bridgeForwardDelay")) {
				if (!attrValue[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("bridgeForwardDelay", "SwitchStp");
				}
				Integer bridgeForwardDelayValue = ((Integer) attrValue[i]);
				MoAttributeValidator.checkIntegerAttribute("bridgeForwardDelay", bridgeForwardDelayValue, BRIDGE_FORWARD_DELAY_MIN, BRIDGE_FORWARD_DELAY_MAX, "SwitchStp");
				froAttributes.put("bridgeForwardDelay", new SignedIntParameter("bridgeForwardDelay", bridgeForwardDelayValue));
				sendNotification("bridgeForwardDelay", bridgeForwardDelayValue, coord);
			}

			else if (attr[i].equalsIgnoreCase("bridgeHelloTime")) {
				if (!attrValue[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("bridgeHelloTime", "SwitchStp");
				}
				Integer bridgeHelloTimeValue = ((Integer) attrValue[i]);
				MoAttributeValidator.checkIntegerAttribute("bridgeHelloTime", bridgeHelloTimeValue, BRIDGE_HELLO_TIME_MIN, BRIDGE_HELLO_TIME_MAX, "SwitchStp");
				froAttributes.put("bridgeHelloTime", new SignedIntParameter("bridgeHelloTime", bridgeHelloTimeValue));
				sendNotification("bridgeHelloTime", bridgeHelloTimeValue, coord);
			}

			else if (attr[i].equalsIgnoreCase("bridgeMaxAge")) {
				if (!attrValue[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("bridgeMaxAge", "SwitchStp");
				}
				Integer bridgeMaxAgeValue = ((Integer) attrValue[i]);
				MoAttributeValidator.checkIntegerAttribute("bridgeMaxAge", bridgeMaxAgeValue, BRIDGE_MAX_AGE_MIN, BRIDGE_MAX_AGE_MAX, "SwitchStp");
				froAttributes.put("bridgeMaxAge", new SignedIntParameter("bridgeMaxAge", bridgeMaxAgeValue));
				sendNotification("bridgeMaxAge", bridgeMaxAgeValue, coord);
			}

			else if (attr[i].equalsIgnoreCase("bridgePriority")) {
				if (!attrValue[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("bridgePriority", "SwitchStp");
				}
				newBridgePriority = ((Integer) attrValue[i]);
				// Range check first, then the multiple check: 36864 (9 * 4096) passes both, while
				// 5000 is in range but fails the multiple check with ValueOutOfRangeException.
				MoAttributeValidator.checkIntegerAttribute("bridgePriority", newBridgePriority, BRIDGE_PRIORITY_MIN, BRIDGE_PRIORITY_MAX, "SwitchStp");
				checkBridgePriorityMultiple(newBridgePriority);
				froAttributes.put("bridgePriority", new SignedIntParameter("bridgePriority", newBridgePriority));
				sendNotification("bridgePriority", newBridgePriority, coord);
			}

			else if (attr[i].equalsIgnoreCase("mode")) {
				if (!attrValue[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("mode", "SwitchStp");
				}
				Integer modeValue = ((Integer) attrValue[i]);
				// Minimum and maximum are both MODE_MIN_MAX_DEFAULT, so any mode other than 0 is
				// rejected.
				MoAttributeValidator.checkIntegerAttribute("mode", modeValue, MODE_MIN_MAX_DEFAULT, MODE_MIN_MAX_DEFAULT, "SwitchStp");
				froAttributes.put("mode", new SignedIntParameter("mode", modeValue));
				sendNotification("mode", modeValue, coord);
			}

			else if (attr[i].equalsIgnoreCase("transmitHoldCount")) {
				if (!attrValue[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("transmitHoldCount", "SwitchStp");
				}
				Integer transmitHoldCountValue = ((Integer) attrValue[i]);
				// Bounds come from the generated SwitchStp model class rather than from this
				// class's constants.
				MoAttributeValidator.checkIntegerAttribute("transmitHoldCount", transmitHoldCountValue, SwitchStp.TRANSMIT_HOLD_COUNT_MIN, SwitchStp.TRANSMIT_HOLD_COUNT_MAX, "SwitchStp");
				froAttributes.put("transmitHoldCount", new SignedIntParameter("transmitHoldCount", transmitHoldCountValue));
				sendNotification("transmitHoldCount", transmitHoldCountValue, coord);
			}

			else

			{
				throw new NoSuchAttributeException(attr[i], "SwitchStp");
			}
		}

		// Hashtable values come back in no defined order, so the FRO must not depend on parameter
		// order. The list is never null, so the proxy call runs even when it is empty, for example
		// when only userLabel was set.
		ArrayList paramLst = new ArrayList();
		paramLst.addAll(froAttributes.values());

		// Send list of attributes to the FRO
		if (paramLst != null) {
			proxy.setAttributes(coord, getFroId(coord), paramLst);
		}
	}

	/**
	 * Coordinator variant, used by setAttributes so the notification belongs to the caller's
	 * transaction.
	 */
	private void sendNotification(String name, Object value, Coordinator coord) {

		String[] nameArray = { name };
		Object[] valueArray = { value };
		NotificationSender.instance().pushAVC(this, nameArray, valueArray, coord);
	}

	/**
	 * Variant without a coordinator, used by parameterChanged for changes reported by the FRO
	 * outside any transaction.
	 */
	private void sendNotification(String name, Object value) {

		String[] name_a = { name };
		Object[] value_a = { value };
		NotificationSender.instance().pushAVC(this, name_a, value_a);
	}

	// -- Help functions
	/**
	 * Help function for local (internal) access to froId.
	 * 
	 * @return froId The FRO id value for this object.
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		// Read access is claimed before the persistent froId is read; every proxy call goes
		// through this method.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) (this.data.getAttribute("froId"))).getValue(coordinator);
	}

	/**
	 * Utility method caching last result from MAO FRO instead of requesting new
	 * Attribute set each time.
	 * 
	 * @param cachedAttributes
	 *            Previously fetched attributes, or null.
	 * @param coord
	 *            A Coordinator instance.
	 * @return the FRO attributes
	 * @throws MoAccessException
	 */
	private Map getAttrFromRes(Map cachedAttributes, Coordinator coord) throws MoAccessException {

		// Fetches only when the passed map is null; callers must keep the returned map to avoid a
		// second proxy round trip.
		if (cachedAttributes == null) {
			cachedAttributes = getFroAttributes(coord);
		}
		return cachedAttributes;
	}

	private Map getFroAttributes(Coordinator coord) throws MoAccessException {

		// Asks the FRO for its full attribute map, addressed by the stored froId.
		return proxy.getAttributes(coord, getFroId(coord));
	}

	/**
	 * Notification method received from notification handler. Receives
	 * indication parameters and sends a notification to clients.
	 * 
	 * @param indication
	 *            Indication from the FRO.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd indication) {

		// Every known parameter found in the indication is notified.
		try {
			// Decoding through DICTIONARY may throw MoAccessException, which the catch below turns
			// into a trace rather than propagating to the indication handler.
			Map params = indication.getParameters(DICTIONARY);
			SignedIntParameter adminStateParam = (SignedIntParameter) params.get("administrativeState");
			StringParameter bridgeIdParam = (StringParameter) params.get("bridgeId");
			StringParameter rootBridgeId = (StringParameter) params.get("rootBridgeId");
			SignedIntParameter rootPortNumber = (SignedIntParameter) params.get("rootPortNumber");

			SignedIntParameter stpMaxAge = (SignedIntParameter) params.get("stpMaxAge");
			SignedIntParameter stpHelloTime = (SignedIntParameter) params.get("stpHelloTime");
			SignedIntParameter stpForwardDelay = (SignedIntParameter) params.get("stpForwardDelay");

			// Each known parameter present in the indication gets its own notification, in this
			// fixed order; integer values are boxed to Integer to match what getAttributes
			// returns.
			if (adminStateParam != null) {
				sendNotification("administrativeState", new Integer(adminStateParam.getValue()));
			}
			if (bridgeIdParam != null) {
				sendNotification("bridgeId", bridgeIdParam.getValue());
			}
			if (rootBridgeId != null) {
				sendNotification("rootBridgeId", rootBridgeId.getValue());
			}
			if (rootPortNumber != null) {
				sendNotification("rootPortNumber", new Integer(rootPortNumber.getValue()));
			}
			if (stpMaxAge != null) {
				sendNotification("stpMaxAge", new Integer(stpMaxAge.getValue()));
			}
			if (stpHelloTime != null) {
				sendNotification("stpHelloTime", new Integer(stpHelloTime.getValue()));
			}
			if (stpForwardDelay != null) {
				sendNotification("stpForwardDelay", new Integer(stpForwardDelay.getValue()));
			}
			// Logs only when none of the seven known parameters is present; an indication carrying
			// one known and several unknown parameters logs nothing.
			if (adminStateParam == null && bridgeIdParam == null && rootBridgeId == null && rootPortNumber == null
					&& stpMaxAge == null && stpHelloTime == null && stpForwardDelay == null) {
				MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged()");
			}
		} catch (MoAccessException mae) {
			// Decoding failures are only traced; no notification is sent for that indication.
			MessageLog.traceError(this.getClass(), "Attribute tag " + " not in property file");
		}
	}

	/**
	 * Utility method to check whether bridgePriority is a multiple of 4096.
	 * 
	 * @param priorityValue
	 *            The bridge priority to check.
	 * @throws ValueOutOfRangeException
	 */
	private static void checkBridgePriorityMultiple(int priorityValue) throws ValueOutOfRangeException {

		// For example 32768 % 4096 is 0 and passes, while 4097 % 4096 is 1 and throws. Negative
		// values never reach here because the range check runs first.
		if (priorityValue % BRIDGE_PRIORITY_MULTIPLE != 0) {
			throw new ValueOutOfRangeException("bridgePriority", "SwitchStp");
		}
	}

}
