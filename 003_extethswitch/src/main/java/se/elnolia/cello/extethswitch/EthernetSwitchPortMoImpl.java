/*
 * Represents one port of an Ethernet switch as a managed object whose settings live mostly in a
 * FRO reached through a FroProxy; only userLabel, froId and lagRef are kept locally in MoData.
 * create validates an AttrList, packs the values into FRO parameters and, when a LAG with a master
 * port is referenced, checks the values against that master before the private constructor creates
 * the FRO, reserves the LAG and auto-creates an STP child. Reads go through getAttributes, which
 * serves each name from local data, from one FRO attribute fetch, or from the base class PM
 * counters. Writes go through setAttributes, which applies the LAG rules and then
 * setSwitchPortAttributes, which validates, pushes all values to the FRO in one call and sends an
 * attribute-change notification per value.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.extethswitch.mom.EnumTrafficState;
import se.elnolia.cello.extethswitch.mom.EnumTrafficStateCheck;
import se.elnolia.cello.extethswitch.mom.EthernetSwitchPort;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object for a single switch port; it also implements FroInfo so other objects can read
 * the id of its FRO.
 */
public class EthernetSwitchPortMoImpl extends CelloMao implements EthernetSwitchPortMo, FroInfo {

	/**
	 * Local id given to the STP child that the creating constructor auto-creates.
	 */
	private final static String SWITCH_PORT_STP_ID = "1";
	/**
	 * Default and inclusive range for ingressPeakBitrate; create and setSwitchPortAttributes both
	 * use this range.
	 */
	private final static int INGRESS_PEAK_BITRATE_DEFAULT = 1000;
	private final static int INGRESS_PEAK_BITRATE_MIN = 1;
	private final static int INGRESS_PEAK_BITRATE_MAX = 1000;

	private final static boolean AUTO_NEGOTIATION_DEFAULT = true;

	/**
	 * Default configuredSpeedDuplex for the operatingMode struct that checkAndGetOperatingMode
	 * builds when create receives no operatingMode.
	 */
	private final static int CONFIGURED_SPEED_DUPLEX_DEFAULT = 1; 
	private final static boolean AUTO_NEGOTIATION_TRUE = true;
	private final static boolean AUTO_NEGOTIATION_FALSE = false;

	/**
	 * Inclusive range 1..6 for configuredSpeedDuplex; values 5 and 6 are also rejected by
	 * checkOperatingModeRanges unless autoNegotiation is true.
	 */
	private final static int CONFIGURED_SPEED_DUPLEX_MIN = 1;
	private final static int CONFIGURED_SPEED_DUPLEX_MAX = 6;
	private final static int CONFIGURED_SPEED_DUPLEX_1000_MB_HALF = 5;
	private final static int CONFIGURED_SPEED_DUPLEX_1000_MB_FULL = 6;

	/**
	 * Inclusive range for portNo at create; checkPortNo also requires it to be unique among
	 * sibling ports.
	 */
	private final static int PORT_NO_MIN = 1;
	private final static int PORT_NO_MAX = 7;

	/**
	 * systemPort is false at create when the AttrList does not give it.
	 */
	private final static boolean SYSTEM_PORT_DEFAULT = false;
	private final static boolean SYSTEM_PORT_TRUE = true;
	private final static boolean SYSTEM_PORT_FALSE = false;

	/**
	 * Number of pbitQueueMap entries that checkLag compares, index by index, between a port and
	 * its LAG master.
	 */
	private final static int LENGTH_PBIT_QUEUE_MAP = 8;

	private final static int MAX_LENGTH_VLAN_MEMBERSHIP = 256;

	/**
	 * untaggedIngressPriority defaults to 0 and must lie in 0..7.
	 */
	private final static int UNTAGGED_INGRESS_PRIORITY_DEFAULT = 0;
	private final static int UNTAGGED_INGRESS_PRIORITY_MAX = 7;
	private final static int UNTAGGED_INGRESS_PRIORITY_MIN = 0;

	/**
	 * untaggedIngressVid defaults to 1 and must lie in 1..4095; the default value is special,
	 * because a vid equal to it is never checked against vlanMembership.
	 */
	private final static int UNTAGGED_INGRESS_VID_DEFAULT = 1;
	private final static int UNTAGGED_INGRESS_VID_MAX = 4095;
	private final static int UNTAGGED_INGRESS_VID_MIN = 1;

	/**
	 * Name of the create parameter that carries the FRO id of the parent switch.
	 */
	private final static String EXH_FRO_ID = "exhFroId";
	/**
	 * Allowed classes for the lagRef reference attribute, passed to the reference check in create.
	 */
	private static Class[] lagClass = { LagMo.class };

	/**
	 * Name of the create parameter that carries the FRO id of the PIU ancestor.
	 */
	private final static String PIU_FRO_ID = "piuFroId";

	/**
	 * Member names of the sfpInformation struct that getAttributes rebuilds from the FRO
	 * parameter.
	 */
	public final static String SFP_PRODUCT_NUMBER = "sfpProductNumber";
	public final static String SFP_STATE = "sfpState";
	public final static String SFP_TYPE = "sfpType";

	/**
	 * Local persistent store holding only userLabel, froId and lagRef; every access first joins it
	 * to the caller's transaction through handleTransaction.
	 */
	private MoData data;

	/**
	 * Revision markers for the stored data; the creating constructor writes
	 * MO_DATA_REVISION_LATEST, and recovery asserts that same value.
	 */
	private final static int MO_DATA_REVISION_6 = 6000;
	private final static int MO_DATA_REVISION_6_MOD = 6001;
	private final static int MO_DATA_REVISION_8 = 8000;
	private final static int MO_DATA_REVISION_8_MOD = 8001;
	private final static int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8_MOD;

	/**
	 * Limit passed to the sibling-count check in create.
	 */
	private final static int MAX_NO_ETHERNET_SWITCH_PORT = 7;

	/**
	 * Order of these names fixes the indices that checkLag, compareAttrsWithMasterPort and the
	 * currAttrs writes in setSwitchPortAttributes rely on (0 administrativeState through 8
	 * trafficState); reordering them breaks all three.
	 */
	private final static String[] myAttrNames = { "administrativeState",
			"ingressPeakBitrate", "operatingMode", "systemPort",
			"untaggedIngressPriority", "untaggedIngressVid", "pbitQueueMap",
			"vlanMembership", "trafficState" };

	// proxy to the FRO backing this port
	private FroProxy ethernetSwitchPortProxy = null;
	// an indication handler to register for notifications at
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Validates the given attributes, creates the FRO and returns the new port.
	 */
	public static synchronized ManagedObject create(final ManagedObject parent,
			final AttrList attrList, final String localDN,
			ManagedObject unused, final Coordinator tx,
			final FroProxy ethernetSwitchPortProxy,
			final MaoFroIndicationHandler indicationHandler,
			final SwitchPortStpMoFactory stpFactory) throws MoAccessException {

		// The transaction is checked before any attribute, so a bad transaction fails ahead of any
		// validation error.
		MoAttributeValidator.checkTransaction(tx);

		// Identity, parent type and sibling count are checked before any attribute is read.
		MoAttributeValidator.checkIdentity("EthernetSwitchPort", localDN);
		MoAttributeValidator.checkParent(parent, "EthernetSwitch");
		MoAttributeValidator.checkNoOfSiblings(parent, "EthernetSwitchPort",
				MAX_NO_ETHERNET_SWITCH_PORT); //Maximum 7 ports per EthernetSwitch
		
		// Collects the FRO create parameters in the order they are added below; the constructor
		// passes this list to the proxy unchanged.
		final ArrayList outBoundParams = new ArrayList();

		// userLabel is optional, defaults to "" and is length-checked; it never goes to the FRO
		// and is stored only in the local MoData.
		final String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", attrList, false, "",
				"EthernetSwitchPort", EthernetSwitchPort.USER_LABEL_MAX_LENGTH, EthernetSwitchPort.USER_LABEL_MIN_LENGTH);

		// administrativeState defaults to LOCKED and must lie between LOCKED and SHUTTING_DOWN.
		final int administrativeState = MoAttributeValidator
				.checkAndGetIntegerAttribute("administrativeState",
						attrList, false, EnumAdmState.LOCKED, EnumAdmState.LOCKED, EnumAdmState.SHUTTING_DOWN, "EthernetSwitchPort");

		// lagRef is optional; when present it must be an instance of one of lagClass.
		final ManagedObject lagRef = MoAttributeValidator
				.checkAndGetReferenceAttribute("lagRef", attrList,
						false, lagClass, "EthernetSwitchPort");

		final int ingressPeakBitrate = MoAttributeValidator
				.checkAndGetIntegerAttribute("ingressPeakBitrate",
						attrList, false, INGRESS_PEAK_BITRATE_DEFAULT,
						INGRESS_PEAK_BITRATE_MIN, INGRESS_PEAK_BITRATE_MAX,
						"EthernetSwitchPort");

		// Unlike the other integer attributes, portNo is read with the boolean flag set to true,
		// and its range is 1..7.
		final int portNo = MoAttributeValidator.checkAndGetIntegerAttribute(
				"portNo", attrList, true,
				9999, PORT_NO_MIN,
				PORT_NO_MAX, "EthernetSwitchPort");

		// Scans the parent's existing ports and throws AttrValueNotUniqueException if one already
		// has this portNo; the new port is not yet a child, so it cannot match itself.
		checkPortNo(parent, "EthernetSwitchPort", portNo, tx);

		final boolean systemPort = MoAttributeValidator
				.checkAndGetBooleanAttribute("systemPort", attrList,
						false, SYSTEM_PORT_DEFAULT, "EthernetSwitchPort");

		// trafficState defaults to ON and must be one of EnumTrafficStateCheck.VALUES_ARRAY.
		final int trafficState = MoAttributeValidator.checkAndGetEnumAttribute(
				"trafficState", attrList, false, EnumTrafficState.ON,
				EnumTrafficStateCheck.VALUES_ARRAY, "EthernetSwitchPort");

		final int untaggedIngressPriority = MoAttributeValidator
				.checkAndGetIntegerAttribute(
						"untaggedIngressPriority", attrList, false,
						UNTAGGED_INGRESS_PRIORITY_DEFAULT,
						UNTAGGED_INGRESS_PRIORITY_MIN,
						UNTAGGED_INGRESS_PRIORITY_MAX, "EthernetSwitchPort");

		final int untaggedIngressVid = MoAttributeValidator
				.checkAndGetIntegerAttribute("untaggedIngressVid",
						attrList, false, UNTAGGED_INGRESS_VID_DEFAULT,
						UNTAGGED_INGRESS_VID_MIN, UNTAGGED_INGRESS_VID_MAX,
						"EthernetSwitchPort");

		// vlanMembership is checked only when the vid differs from the default; for example vid 1
		// is accepted with an empty membership, while vid 100 needs a membership entry whose vid
		// is 100.
		boolean vlanPresent = untaggedIngressVid != UNTAGGED_INGRESS_VID_DEFAULT;
		
		// The vlanMembership, operatingMode and pbitQueueMap helpers remove their entries from
		// attrList, and all three run before checkOtherAttributes at the end of validation.
		final VlanMembership vlanMembership = checkAndGetVlanMembership(attrList);

		if (vlanPresent) {
			// Throws OperationNotAllowedException when no membership entry carries the requested
			// vid.
			checkUntaggedIngressVidIsWithinVlanMembership(vlanMembership
				.toStructs(), untaggedIngressVid);			
		}

		// An absent operatingMode becomes {autoNegotiation true, configuredSpeedDuplex 1}; a given
		// one is type- and range-checked.
		final Struct operatingMode = checkAndGetOperatingMode(attrList);

		// An absent pbitQueueMap becomes a default-constructed PbitQueueMap.
		final PbitQueueMap pbitQueueMap = checkAndGetPbitQueueMap(attrList);

		// Runs last, after every expected attribute has been read or removed from attrList.
		MoAttributeValidator.checkOtherAttributes(attrList, "EthernetSwitchPort");

		// From here the validated values are packed as FRO parameters; this list is also what the
		// FRO create call receives.
		outBoundParams.add(new SignedIntParameter(
				"administrativeState", administrativeState));
		// 0 is sent for "no LAG"; otherwise the referenced LAG's own FRO id is sent.
		int lagId = 0;
		if (lagRef != null) {
			// The cast requires lagRef to be a LagMoImpl, not only a LagMo.
			lagId = ((LagMoImpl) lagRef).getFroId(tx);
		}
		outBoundParams.add(new UnsignedIntParameter("lagRef", lagId));
		outBoundParams.add(new SignedIntParameter("systemPort",
				systemPort ? SYSTEM_PORT_TRUE : SYSTEM_PORT_FALSE));
		outBoundParams.add(new SignedIntParameter("trafficState",
				trafficState));
		outBoundParams.add(new SignedIntParameter(
				"ingressPeakBitrate", ingressPeakBitrate));
		outBoundParams.add(new SignedIntParameter("portNo", portNo));
		outBoundParams.add(new SignedIntParameter(
				"untaggedIngressPriority", untaggedIngressPriority));
		outBoundParams.add(new SignedIntParameter(
				"untaggedIngressVid", untaggedIngressVid));

		// Converts the Boolean autoNegotiation into an int member, so the FRO receives two
		// SignedIntParameters.
		final StructParameter operatingModeParameter = makeStructParameter(operatingMode);
		outBoundParams.add(operatingModeParameter);

		final ArrayParameter pbitQueueMapParameter = pbitQueueMap
				.toParameter();
		outBoundParams.add(pbitQueueMapParameter);

		final ArrayParameter vlanMembershipParameter = vlanMembership
				.toParameter();
		outBoundParams.add(vlanMembershipParameter);

		// The parent must implement FroInfo; its FRO id tells the new FRO which switch it belongs
		// to.
		final int exhFroId = ((FroInfo) parent).getFroId(tx);
		outBoundParams.add(new SignedIntParameter(EXH_FRO_ID, exhFroId));

		// Found by PiuUtils from the parent chain and passed to the FRO together with the switch
		// id.
		final int piuFroId = PiuUtils.findPiuParentFroId(parent);
		outBoundParams.add(new SignedIntParameter(PIU_FRO_ID, piuFroId));

		// The LAG checks run after the parameters are built, so the compared values are exactly
		// those sent to the FRO.
		if (lagRef != null) {
			// A port may join only a LAG under the same EthernetSwitch parent.
			if (!parent.equals(lagRef.getParent())) {
				throw new OperationNotAllowedException(
						"Given EthernetSwitchPort and referred Lag have different parents.",
						"EthernetSwitchPort");
			}
			//LAG specification START
			//All ports in a Lag must have the same settings (userLabel excluded)


			//check if LAG has port otherwise OK
			ManagedObject mPort = ((LagMo) lagRef).getMasterPort(tx);

			// Filled in the myAttrNames index order that checkLag expects; when the LAG has no
			// master port yet, no comparison is made and the port is accepted with its own values.
			final Object[] args = new Object[9];			
			if (mPort != null) {
				//Now, check if all values valid for this port are equivalent with with master
				args[0] = new Integer(administrativeState);
				args[1] = new Integer(ingressPeakBitrate);
				// operatingMode, pbitQueueMap and vlanMembership are rebuilt from their FRO
				// parameters, so the comparison sees the same struct shapes that getAttributes
				// returns for the master.
				args[2] = new OperatingMode(operatingModeParameter).toStruct("autoNegotiation",
						"configuredSpeedDuplex");
				args[3] = new Boolean(systemPort);
				args[4] = new Integer(untaggedIngressPriority);
				args[5] = new Integer(untaggedIngressVid);
				args[6] = new PbitQueueMap(pbitQueueMapParameter).toStructs();
				args[7] = new VlanMembership(vlanMembershipParameter).toStructs();
				args[8] = new Integer(trafficState);
				// Throws OperationNotAllowedException that lists every mismatch against the master
				// port.
				checkLag(args, mPort, tx);
			}
			//LAG specification END
		}

		// All validation is done before this call, and the FRO is created only inside the
		// constructor.
		return new EthernetSwitchPortMoImpl(parent, localDN, userLabel,
				lagRef, outBoundParams, tx, ethernetSwitchPortProxy,
				indicationHandler, stpFactory);
	}

	private EthernetSwitchPortMoImpl(final ManagedObject parent,
			final String localDN, final String userLabel,
			final ManagedObject lagRef, final ArrayList outBoundData,
			final Coordinator tx,
			final FroProxy ethernetSwitchPortProxy,
			final MaoFroIndicationHandler indicationHandler,
			final SwitchPortStpMoFactory stpFactory) throws MoAccessException {

		// Registers the object under its parent with the given local name before any local data
		// exists.
		super(parent, "EthernetSwitchPort", localDN, tx);

		this.ethernetSwitchPortProxy = ethernetSwitchPortProxy;
		this.indicationHandler =  indicationHandler;

		// MoData is keyed by the local distinguished name and MO type and joined to the creating
		// transaction.
		this.data = new MoData(this.getLocalDistinguishedName(), getType(),
				true, tx);

		// The FRO is created first because its id is needed for the froId attribute and for the
		// notification registration below.
		final int froId = this.ethernetSwitchPortProxy.create(tx,
				outBoundData).getFroId();

		// userLabel, froId and lagRef are the only persistent attributes; everything else is read
		// from the FRO on demand.
		this.data.registerPersistentAttr(new StringAttribute(
				"userLabel", true, userLabel));

		this.data.registerPersistentAttr(new IntegerAttribute(
				"froId", false, froId));

		this.data.registerPersistentAttr(new ReferenceAttribute(
				"lagRef", true, lagRef));

		// Reserving the LAG makes this port one of the LAG's reservers, which
		// setAllOtherPortsInLag later walks to copy master changes.
		if (lagRef != null) {
			((Reservable) lagRef).reserve(this, tx);
		}

		// getFroId reads the froId attribute registered above, so this call must stay after that
		// registration.
		this.indicationHandler.registerForNotifications(tx, this, getFroId(tx));
		
		
		// Recovery asserts this revision, so changing the stored attributes needs a new revision
		// value here and in recovery.
		this.data.setRevision(MO_DATA_REVISION_LATEST);
		this.data.handleTransaction(tx, MoData.WRITE_ACCESS);
		// Creates the STP child with id "1"; delete removes every SwitchPortStpMo child again.
		stpFactory.autoCreateMo(this, SWITCH_PORT_STP_ID, tx);
	}

	// Constructor used during persistence recovery
	public EthernetSwitchPortMoImpl(final MoData moData,
			final FroProxy ethernetSwitchPortProxy,
			final MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {

		// Only the local name is given to the base class; no parent, type or transaction is passed
		// here.
		super(moData.getLocalDistinguishedName());
		this.data = moData;
		
		
		this.ethernetSwitchPortProxy = ethernetSwitchPortProxy;
		this.indicationHandler = indicationHandler;

		final MoDataRecoveryHelper moDataRecoveryHelper = new MoDataRecoveryHelper(
				this.data, this);

		// Recovery asserts that the stored revision matches MO_DATA_REVISION_LATEST and that the
		// three persistent attributes are present.
		moDataRecoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

		moDataRecoveryHelper
				.assertAttribute("froId");
		moDataRecoveryHelper
				.assertAttribute("userLabel");
		moDataRecoveryHelper.assertAttribute("lagRef");

		// Re-registers for FRO notifications with the stored froId and a null transaction, since
		// none is active during recovery.
		this.indicationHandler.registerForNotifications(null, this,
				((IntegerAttribute) this.data.getAttribute("froId"))
						.getValue(null));
	}

	public void delete(final Coordinator tx) throws MoAccessException {

		// Joins the transaction with write access before anything is released or deleted.
		this.data.handleTransaction(tx, MoData.WRITE_ACCESS);

		// Releases this port's reservation on its LAG, if any, so the LAG no longer counts it
		// among its reservers.
		releaseReference(tx, "lagRef");

		// Only SwitchPortStpMo children are deleted here; other kinds of children are left to the
		// base class delete.
		for (MoIterator I = getChildren(); I.hasMoreElements();) {
			Object child = I.nextElement();
			if (child instanceof SwitchPortStpMo) {
				((SwitchPortStpMoImpl) child).deleteMo(tx);
			}
		}

		// Both FRO deletion and deregistration read froId from local data, so they must run before
		// data.delete at the end.
		this.ethernetSwitchPortProxy.delete(tx, getFroId(tx), null);
		this.indicationHandler.deregisterForNotifications(tx, getFroId(tx));
		// The base object is removed before its local data store.
		super.delete(tx);
		this.data.delete(tx);
	}// end of delete

	private void releaseReference(final Coordinator tx, final String reference)
			throws MoAccessException {

		// Reads the named reference through getAttributes; a null value means nothing was
		// reserved, so nothing is released.
		final String[] refAttrName = { reference };

		final ManagedObject referenceMo = (ManagedObject) this.getAttributes(
				refAttrName, tx)[0];

		if (null != referenceMo)
			((Reservable) referenceMo).release(this, tx);

	}// releaseReference

	public String getSfpProductNumber(final Coordinator tx)
			throws MoAccessException {
		return (String) this.getAttribute(SFP_PRODUCT_NUMBER, tx);
	}// end of accessor.

	public void setSfpProductNumber(final String sfpProductNumber,
			final Coordinator tx) throws MoAccessException {
		this.setAttribute(SFP_PRODUCT_NUMBER, sfpProductNumber, tx);
	}// end of accessor.

	/**
	 * Getters such as this one unwrap the boxed value that getAttribute returns; portNo comes from
	 * the FRO, not from local data.
	 */
	public int getPortNo(final Coordinator tx) throws MoAccessException {
		return ((Integer) this
				.getAttribute("portNo", tx)).intValue();
	}// end of accessor.

	public int getTrafficState(final Coordinator tx) throws MoAccessException {
		return ((Integer) this
				.getAttribute("trafficState", tx)).intValue();
	}

	public void setTrafficState(final int trafficState, final Coordinator tx)
			throws MoAccessException {
		// Setters wrap the value and go through setAttributes, so the LAG master rules and value
		// checks apply to each of them.
		this.setAttribute("trafficState", new Integer(trafficState),
				tx);
	}

	public int getUntaggedIngressPriority(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute(
				"untaggedIngressPriority", tx)).intValue();
	}

	public void setUntaggedIngressPriority(final int ingressPriority,
			final Coordinator tx) throws MoAccessException {
		this.setAttribute("untaggedIngressPriority", new Integer(
				ingressPriority), tx);
	}

	public int getUntaggedIngressVid(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("untaggedIngressVid",
				tx)).intValue();
	}

	public void setUntaggedIngressVid(final int ingressVid,
			final Coordinator tx) throws MoAccessException {
		this.setAttribute("untaggedIngressVid", new Integer(
				ingressVid), tx);
	}

	/**
	 * Returns a Struct array rebuilt from the FRO parameter on every call; changing it has no
	 * effect until it is passed back to a setter.
	 */
	public Struct[] getVlanMembership(final Coordinator tx)
			throws MoAccessException {
		return (Struct[]) this.getAttribute("vlanMembership", tx);
	}// end of accessor.

	public void setVlanMembership(final Struct[] vlanMembership,
			final Coordinator tx) throws MoAccessException {
		this.setAttribute("vlanMembership", vlanMembership, tx);
	}

	public int getIngressPeakBitrate(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this
				.getAttribute("ingressPeakBitrate", tx)).intValue();
	}// end of accessor.

	public void setIngressPeakBitrate(final int ingressPeakBitrate,
			final Coordinator tx) throws MoAccessException {
		this.setAttribute("ingressPeakBitrate", new Integer(
				ingressPeakBitrate), tx);
	}// end of accessor.

	/**
	 * Read-only: the value comes from the FRO and setSwitchPortAttributes has no branch for it.
	 */
	public int getActualSpeedDuplex(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("actualSpeedDuplex", tx))
				.intValue();
	}// end of accessor.

	public Struct getSfpInformation(final Coordinator tx)
			throws MoAccessException {
		return (Struct) this.getAttribute("sfpInformation",
				tx);
	}// end of accessor.

	public boolean getSfpPort(final Coordinator tx) throws MoAccessException {
		return ((Boolean) this.getAttribute("sfpPort", tx))
				.booleanValue();
	}// end of accessor.

	public boolean getSystemPort(final Coordinator tx)
			throws MoAccessException {
		return ((Boolean) this.getAttribute("systemPort", tx))
				.booleanValue();
	}

	public void setSystemPort(final boolean systemPort, final Coordinator tx)
			throws MoAccessException {
		// The Boolean is turned into an int by MaoFroTypeConverter before it reaches the FRO.
		this.setAttribute("systemPort", new Boolean(systemPort), tx);
	}

	public int getAvailabilityStatus(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this
				.getAttribute("availabilityStatus", tx)).intValue();
	}

	public int getOperationalState(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this
				.getAttribute("operationalState", tx)).intValue();
	}

	public int getAdministrativeState(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this
				.getAttribute("administrativeState", tx))
				.intValue();
	}

	public void setAdministrativeState(final int administrativeState,
			final Coordinator tx) throws MoAccessException {
		// SHUTTING_DOWN passed here reaches the FRO, and the notification, as LOCKED.
		this.setAttribute("administrativeState", new Integer(
				administrativeState), tx);
	}

	public ManagedObject getLagRef(final Coordinator tx)
			throws MoAccessException {
		return (ManagedObject) this.getAttribute("lagRef", tx);
	}

	/**
	 * Going through setAttributes means the old LAG is released, the new one reserved and, if it
	 * has a master, the values compared with it.
	 */
	public void setLagRef(final ManagedObject lagRef, final Coordinator tx)
			throws MoAccessException {
		this.setAttribute("lagRef", lagRef, tx);
	}

	public String getUserLabel(final Coordinator tx)
			throws MoAccessException {
		return (String) this.getAttribute("userLabel",
				tx);
	}// end of accessor.

	/**
	 * setAttributes writes userLabel straight into local data and returns early when it is the
	 * only attribute.
	 */
	public void setUserLabel(final String userLabel, final Coordinator tx)
			throws MoAccessException {
		this.setAttribute("userLabel", userLabel, tx);
	}// end of accessor.


	/**
	 * Answered from the naming attribute, because getAttributes matches getType() + "Id".
	 */
	public String getEthernetSwitchPortId(final Coordinator tx)
			throws MoAccessException {
		return (String) this.getAttribute("EthernetSwitchPortId", tx);
	}// end of accessor.

	public Struct[] getPbitQueueMap(final Coordinator tx)
			throws MoAccessException {
		return (Struct[]) this.getAttribute("pbitQueueMap", tx);
	}

	public void setPbitQueueMap(final Struct[] pbitQueueMap,
			final Coordinator tx) throws MoAccessException {
		this.setAttribute("pbitQueueMap", pbitQueueMap, tx);
	}

	public Struct getOperatingMode(final Coordinator tx)
			throws MoAccessException {
		return (Struct) this.getAttribute("operatingMode", tx);
	}

	public void setOperatingMode(final Struct operatingMode,
			final Coordinator tx) throws MoAccessException {
		this.setAttribute("operatingMode", operatingMode, tx);
	}

	/**
	 * PM counters are served by the base class getPmAttribute and never touch the FRO attribute
	 * map.
	 */
	public int getPmIfOutMulticastPkts(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfOutMulticastPkts", tx))
				.intValue();
	}

	public int getPmIfOutBroadcastPkts(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfOutBroadcastPkts", tx))
				.intValue();
	}

	public int getPmIfOutUcastPkts(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfOutUcastPkts", tx))
				.intValue();
	}

	public int getPmIfInMulticastPkts(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfInMulticastPkts", tx))
				.intValue();
	}

	public int getPmIfInBroadcastPkts(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfInBroadcastPkts", tx))
				.intValue();
	}

	public int getPmIfInUcastPkts(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfInUcastPkts", tx))
				.intValue();
	}

	public int getPmIfOutErrors(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfOutErrors", tx)).intValue();
	}

	public int getPmIfInErrors(final Coordinator tx) throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfInErrors", tx)).intValue();
	}

	public int getPmIfOutDiscards(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfOutDiscards", tx))
				.intValue();
	}

	public int getPmIfInDiscards(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfInDiscards", tx))
				.intValue();
	}

	public int getPmIfOutOctetsHi(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfOutOctetsHi", tx))
				.intValue();
	}

	public int getPmIfOutOctetsLo(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfOutOctetsLo", tx))
				.intValue();
	}

	public int getPmIfInOctetsHi(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfInOctetsHi", tx))
				.intValue();
	}

	public int getPmIfInOctetsLo(final Coordinator tx)
			throws MoAccessException {
		return ((Integer) this.getAttribute("pmIfInOctetsLo", tx))
				.intValue();
	}

	public String[] getCurrentPmRegister(final Coordinator tx)
			throws MoAccessException {
		return (String[]) this.getAttribute("currentPmRegister", tx);
	}

	public Object getAttribute(final String attrName, final Coordinator tx)
			throws MoAccessException {

		// getAttributes joins the transaction again; the call here makes the single-name path do
		// the same before delegating.
		this.data.handleTransaction(tx, MoData.READ_ACCESS);

		final String[] attrNames = { attrName };

		return getAttributes(attrNames, tx)[0];
	}// getAttribute

	public Object[] getAttributes(final String[] attrName, final Coordinator tx)
			throws MoAccessException {

		this.data.handleTransaction(tx, MoData.READ_ACCESS);

		// Result slots line up with the requested names, so ret[i] answers attrName[i].
		final Object[] ret = new Object[attrName.length];

		// FRO attribute map fetched lazily and reused for the rest of this call; asking for portNo
		// and trafficState together costs one proxy read.
		Map attr = null;

		for (int i = 0; i < attrName.length; i++) {

			// All name matching is case-insensitive, so "PORTNO" and "portNo" pick the same
			// branch.
			if (attrName[i].equalsIgnoreCase("froId")) {
				// froId, userLabel and lagRef come from local MoData, not from the FRO.
				ret[i] = new Integer(((IntegerAttribute) this.data
						.getAttribute("froId")).getValue(tx));
			}//switch port specific attributes start from here
			else if (attrName[i]
			                  .equalsIgnoreCase("userLabel")) {
				ret[i] = ((StringAttribute) this.data
						.getAttribute("userLabel"))
						.getValue(tx);
			} else if (attrName[i].equalsIgnoreCase("lagRef")) {
				ret[i] = ((ReferenceAttribute) this.data
						.getAttribute("lagRef")).getValue(tx);
			} else if (attrName[i].equalsIgnoreCase(this.getType()
					+ "Id")) {
				// Matches "EthernetSwitchPortId" by building the name from getType().
				ret[i] = super.getNamingAttributeValue();
			} else if (attrName[i].equalsIgnoreCase("administrativeState")) {
				// FRO-backed attributes take their value from the parameter of the same name in
				// the fetched map.
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter p = (SignedIntParameter) attr
						.get("administrativeState");
				ret[i] = new Integer(p.getValue());
			} else if (attrName[i].equalsIgnoreCase("sfpPort")) {
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter p = (SignedIntParameter) attr
						.get("sfpPort");
				// The FRO stores booleans as ints; int2boolean turns them back for the caller.
				ret[i] = new Boolean(MaoFroTypeConverter.int2boolean(p
						.getValue()));
			} else if (attrName[i].equalsIgnoreCase("systemPort")) {
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter p = (SignedIntParameter) attr
						.get("systemPort");
				ret[i] = new Boolean(MaoFroTypeConverter.int2boolean(p
						.getValue()));
			} else if (attrName[i]
			                    .equalsIgnoreCase("availabilityStatus")) {
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter p = (SignedIntParameter) attr
						.get("availabilityStatus");
				ret[i] = new Integer(p.getValue());
			} else if (attrName[i]
			                    .equalsIgnoreCase("pbitQueueMap")) {
				attr = getAttrFromRes(attr, tx);
				ArrayParameter p = (ArrayParameter) attr
						.get("pbitQueueMap");
				// Rebuilds the pbitQueueMap Struct array from the FRO array parameter.
				ret[i] = new PbitQueueMap(p).toStructs();
			} else if (attrName[i]
			                    .equalsIgnoreCase("operationalState")) {
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter p = (SignedIntParameter) attr
						.get("operationalState");
				ret[i] = new Integer(p.getValue());
			} else if (attrName[i]
			                    .equalsIgnoreCase("actualSpeedDuplex")) {
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter param = (SignedIntParameter) attr
						.get("actualSpeedDuplex");
				ret[i] = new Integer(param.getValue());
			} else if (attrName[i]
			                    .equalsIgnoreCase("ingressPeakBitrate")) {
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter p = (SignedIntParameter) attr
						.get("ingressPeakBitrate");
				ret[i] = new Integer(p.getValue());
			} else if (attrName[i]
			                    .equalsIgnoreCase("operatingMode")) {
				attr = getAttrFromRes(attr, tx);
				// operatingMode comes back as a two-member Struct: autoNegotiation as Boolean,
				// configuredSpeedDuplex as Integer.
				ret[i] = convertStructParameter2Struct(
						(StructParameter) attr
						.get("operatingMode"),
						"autoNegotiation",
						"configuredSpeedDuplex");
			} else if (attrName[i].equalsIgnoreCase("portNo")) {
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter p = (SignedIntParameter) attr
						.get("portNo");
				ret[i] = new Integer(p.getValue());
			} else if (attrName[i]
			                    .equalsIgnoreCase("sfpInformation")) {
				attr = getAttrFromRes(attr, tx);
				// sfpInformation is rebuilt with its product number and type as Strings and its
				// state as an Integer.
				ret[i] = convertStructParameter2Struct(
						(StructParameter) attr
						.get("sfpInformation"),
						SFP_PRODUCT_NUMBER, SFP_STATE, SFP_TYPE);
			} else if (attrName[i].equalsIgnoreCase("trafficState")) {
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter p = (SignedIntParameter) attr
						.get("trafficState");
				ret[i] = new Integer(p.getValue());
			} else if (attrName[i]
			                    .equalsIgnoreCase("untaggedIngressPriority")) {
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter p = (SignedIntParameter) attr
						.get("untaggedIngressPriority");
				ret[i] = new Integer(p.getValue());
			} else if (attrName[i]
			                    .equalsIgnoreCase("untaggedIngressVid")) {
				attr = getAttrFromRes(attr, tx);
				SignedIntParameter p = (SignedIntParameter) attr
						.get("untaggedIngressVid");
				ret[i] = new Integer(p.getValue());
			} else if (attrName[i]
			                    .equalsIgnoreCase("vlanMembership")) {
				attr = getAttrFromRes(attr, tx);
				// Rebuilds the vlanMembership Struct array from the FRO array parameter.
				ret[i] = new VlanMembership((ArrayParameter) attr
						.get("vlanMembership")).toStructs();
			} else if (attrName[i]
			                    .equalsIgnoreCase("pmIfOutMulticastPkts")) {
				// PM counters are boxed from the base class value; the FRO map is not fetched for
				// them.
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfOutMulticastPkts", tx));
			} else if (attrName[i]
			                    .equalsIgnoreCase("pmIfOutBroadcastPkts")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfOutBroadcastPkts", tx));
			} else if (attrName[i].equalsIgnoreCase("pmIfOutUcastPkts")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfOutUcastPkts", tx));
			} else if (attrName[i]
			                    .equalsIgnoreCase("pmIfInMulticastPkts")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfInMulticastPkts", tx));
			} else if (attrName[i]
			                    .equalsIgnoreCase("pmIfInBroadcastPkts")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfInBroadcastPkts", tx));
			} else if (attrName[i].equalsIgnoreCase("pmIfInUcastPkts")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfInUcastPkts", tx));
			} else if (attrName[i].equalsIgnoreCase("pmIfOutErrors")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfOutErrors", tx));
			} else if (attrName[i].equalsIgnoreCase("pmIfInErrors")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfInErrors", tx));
			} else if (attrName[i].equalsIgnoreCase("pmIfOutDiscards")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfOutDiscards", tx));
			} else if (attrName[i].equalsIgnoreCase("pmIfInDiscards")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfInDiscards", tx));
			} else if (attrName[i].equalsIgnoreCase("pmIfOutOctetsHi")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfOutOctetsHi", tx));
			} else if (attrName[i].equalsIgnoreCase("pmIfOutOctetsLo")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfOutOctetsLo", tx));
			} else if (attrName[i].equalsIgnoreCase("pmIfInOctetsHi")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfInOctetsHi", tx));
			} else if (attrName[i].equalsIgnoreCase("pmIfInOctetsLo")) {
				ret[i] = new Integer(super.getPmAttribute(
						"pmIfInOctetsLo", tx));
			} else if (attrName[i]
			                    .equalsIgnoreCase("currentPmRegister")) {
				// The register list comes from the base class unchanged.
				ret[i] = super.getCurrentPmRegister(tx);
			} else {
				// One unknown name aborts the whole request, and no partial result is returned.
				throw new NoSuchAttributeException(attrName[i], "EthernetSwitchPort");

			}
		}
		return ret;
	}

	public void setAttribute(final String attrName, final Object value,
			final Coordinator tx) throws MoAccessException {

		// Wraps the single name and value so that one-attribute writes follow the same LAG rules
		// as bulk writes.
		final String[] attrNames = { attrName };

		final Object[] values = { value };

		setAttributes(attrNames, values, tx);
	}// setAttribute

	public void setAttributes(String[] attr, Object[] val, Coordinator tx)
			throws MoAccessException {
		// Write access is taken before the LAG state is read, so the reads below belong to the
		// same transaction.
		this.data.handleTransaction(tx, MoData.WRITE_ACCESS);
		// Index of each special attribute within the request, or -1 when absent; for a repeated
		// name the last position wins.
		int lagRef = -1;
		int userLabel = -1;

		//Check if port is assigned to a Lag
		final ManagedObject tmpLagRef = (ManagedObject)getAttribute("lagRef", tx);
		ManagedObject tmpMPort = (tmpLagRef == null) ? null : ((LagMo)tmpLagRef).getMasterPort(tx);
		//Check if this port is masterPort
		boolean itsMPort = this.equals((EthernetSwitchPortMoImpl)tmpMPort) ? true : false;

		Object[] currAttrs = null;

		currAttrs = getAttributes(myAttrNames, tx);

		for (int i = 0; i < attr.length; i++) {
			// Records where userLabel and lagRef sit in the request, which decides the branches
			// below.
			if (attr[i].equalsIgnoreCase("userLabel")) {
				userLabel = i;
			} else if (attr[i].equalsIgnoreCase("lagRef")) {
				lagRef = i;
			}
		}

		//userLabel Start
		if(userLabel >= 0){
			// Exact class check: only a String is accepted, not a subclass.
			if (!(val[userLabel].getClass().equals(String.class))) {
				throw new WrongAttributeTypeException("userLabel", "EthernetSwitchPort");
			} else {
				// userLabel is written directly into local data, because setSwitchPortAttributes
				// skips it; it is therefore never copied to other LAG ports.
				MoAttributeValidator.checkStringWithLength((String)val[userLabel], "userLabel", "EthernetSwitchPort",
						EthernetSwitchPort.USER_LABEL_MAX_LENGTH, EthernetSwitchPort.USER_LABEL_MIN_LENGTH);
				((StringAttribute) this.data
						.getAttribute("userLabel")).setValue((String) val[userLabel]);
				// Only a request containing userLabel alone stops here; with other attributes
				// present, processing goes on to the LAG rules.
				if(userLabel == 0 && attr.length == 1){
					return; //userLabel only
				}
			}
		}
		//userLabel End

		if(lagRef >= 0){
			//lagRef Start
			final ManagedObject lagReference = (ManagedObject)val[lagRef];
			// A null lagRef means leaving the LAG: the old reservation is released and the request
			// is applied without any master check.
			if (lagReference == null) {//allowNullValue
				//remove port from the Lag        			    			
				if(tmpLagRef != null){
					((Reservable)tmpLagRef).release(this, tx);
				}

				// Writes lagRef as null locally, sends FRO lagRef 0 and applies any other
				// requested attributes.
				setSwitchPortAttributes(attr, val, tx);

			} else if (lagReference instanceof LagMo){        			    		
				//Note: We can allow port to be set to Lag even when port is not master
				//check if LAG has port otherwise OK
				ManagedObject mPort = ((LagMo) lagReference).getMasterPort(tx);

				// Parents are compared by full distinguished name; a LAG under another switch is
				// refused.
				if (!getParent().getFullDistinguishedName()
						.equals(lagReference.getParent().getFullDistinguishedName())) {

					throw new OperationNotAllowedException(
							"Given EthernetSwitchPort and referred Lag have different parents.",
							"EthernetSwitchPort");
				}

				// Same LAG as now: if it has a master, the master-only rule applies; with no
				// master the port just sets its values.
				if (((LagMoImpl)lagReference).equals(tmpLagRef)){
					if(tmpMPort != null){
						checkAndSetAttrsInExistingLag(attr, val, tmpLagRef, itsMPort, tx);
					}else{
						setSwitchPortAttributes(attr, val, tx);
					}
				}else{
					// Moving to a different LAG: the old reservation is released and the new one
					// taken before the comparison with the new LAG's master.
					if(tmpLagRef != null){
						((Reservable)tmpLagRef).release(this, tx);
					}
					((Reservable)val[lagRef]).reserve(this, tx);
					
					// The master was looked up before this port reserved the LAG; with no master
					// the port joins without comparison.
					if(mPort != null){
						// This port's current values, overlaid with the request, must all equal
						// the new master's values.
						compareAttrsWithMasterPort(lagReference, attr, val, mPort, tx);
					}
					
					setSwitchPortAttributes(attr, val, tx);                		
				}				
			} else if (!(lagReference instanceof LagMo)) {
				// Any non-null lagRef that is not a LagMo is refused.
				throw new WrongAttributeTypeException("lagRef", "EthernetSwitchPort");
			}            
			//lagRef END
		}

		// Requests without lagRef follow the existing-LAG rules: free ports set directly, master
		// ports set and propagate, other LAG members are refused.
		if(lagRef == -1){//lagRef attribute not in the list, thus no port is set to Lag.
			checkAndSetAttrsInExistingLag(attr, val, tmpLagRef, itsMPort, tx);
		}        
	}

	/**
	 * Routes a write according to LAG role; for example a member of a LAG whose master is another
	 * port gets OperationNotAllowedException naming the LAG.
	 */
	private void checkAndSetAttrsInExistingLag(String[] attr,
			Object[] val, final ManagedObject tmpLagRef, boolean itsMPort, Coordinator tx) 
	throws MoAccessException {

		if(tmpLagRef == null){//not assigend to a lag.
			setSwitchPortAttributes(attr, val, tx);
		}else if(itsMPort){//only the master port may change the attributes
			// The master writes its own values first, so an invalid value fails before any other
			// port is changed.
			setSwitchPortAttributes(attr, val, tx);
			//set same values in all slave ports
			setAllOtherPortsInLag(attr, val, tx);
		}else{
			throw new OperationNotAllowedException("This EthernetSwitchPort is not the defined masterPort in Lag: "
					+ tmpLagRef.getLocalDistinguishedName(), "EthernetSwitchPort");                		
		}
	}

	/**
	 * Applies validated values to this port's FRO; it is also called on the other LAG ports, so it
	 * performs no LAG check itself.
	 */
	void setSwitchPortAttributes(final String[] attrs, final Object[] vals, Coordinator tx) 
	throws MoAccessException {

		this.data.handleTransaction(tx, MoData.WRITE_ACCESS);
		// Keyed by attribute name, so one FRO parameter per attribute is sent, in Hashtable order
		// rather than request order.
		final Hashtable froAttr = new Hashtable();

		Object value;

		Object[] currAttrs = null;

		// -1 marks untaggedIngressVid as absent from the request; a null membership marks
		// vlanMembership as absent.
		int tempUntaggedVid = -1;
		VlanMembership tempVlanMembership = null;

		currAttrs = getAttributes(myAttrNames, tx);

		// First pass: the new vid and membership are picked up before the main loop, so each can
		// be checked against the other's new value whatever their order in the request.
		for (int a = 0; a < attrs.length; a++) {
			if (attrs[a].equalsIgnoreCase("untaggedIngressVid")) {
				if (!(vals[a].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException(
							"untaggedIngressVid", "EthernetSwitchPort");
				}
				tempUntaggedVid = ((Integer) vals[a]).intValue();
				currAttrs[5] = (Integer) vals[a];

			} else if (attrs[a]
			                     .equalsIgnoreCase("vlanMembership")) {
				if (!(vals[a] instanceof Struct[])) {
					throw new WrongAttributeTypeException(
							"vlanMembership", "EthernetSwitchPort");
				}
				tempVlanMembership = new VlanMembership(
						(Struct[]) vals[a]);
				currAttrs[7] = (Struct[]) vals[a];
			}
		}
		// Second pass: each requested attribute is type-checked, range-checked, turned into an FRO
		// parameter and announced by a notification.
		for (int k = 0; k < attrs.length; k++) {

			if (attrs[k].equalsIgnoreCase("lagRef")) {

				ManagedObject lag = (ManagedObject) vals[k];
				// A null LAG is sent to the FRO as 0, matching create.
				int lagId = (lag == null) ? 0 : ((LagMoImpl) lag)
						.getFroId(tx);
				value = new UnsignedIntParameter("lagRef", lagId);
				froAttr.put("lagRef", value);

				((ReferenceAttribute) this.data
						.getAttribute("lagRef"))
						.setValue((ManagedObject) vals[k]);
				// lagRef is also stored locally, since recovery and getAttributes read it from
				// MoData.
				sendNotification("lagRef", lag, tx);
				continue;

			} else if (attrs[k]
			                 .equalsIgnoreCase("administrativeState")) {
				if (!(vals[k].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException(
							"administrativeState", "EthernetSwitchPort");
				}
				int state = ((Integer) vals[k]).intValue();
				currAttrs[0] = (Integer) vals[k];
				MoAttributeValidator.checkIntegerAttribute(
						"administrativeState", state,
						EnumAdmState.LOCKED, EnumAdmState.SHUTTING_DOWN,
						"EthernetSwitchPort");
				// state 2 is passed on to the FRO as 0
				if (state == EnumAdmState.SHUTTING_DOWN) {
					state = EnumAdmState.LOCKED;
				}
				value = new SignedIntParameter(
						"administrativeState", state);
				froAttr.put("administrativeState", value);
				// The notification carries the value after conversion, so SHUTTING_DOWN is
				// announced as LOCKED.
				sendNotification("administrativeState", new Integer(state), tx);
				continue;
			} else if (attrs[k]
			                 .equalsIgnoreCase("ingressPeakBitrate")) {
				if (!(vals[k].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException(
							"ingressPeakBitrate", "EthernetSwitchPort");
				}
				int iPeakBr = ((Integer) vals[k]).intValue();
				currAttrs[1] = (Integer) vals[k];
				MoAttributeValidator.checkIntegerAttribute(
						"ingressPeakBitrate", iPeakBr,
						INGRESS_PEAK_BITRATE_MIN,
						INGRESS_PEAK_BITRATE_MAX, "EthernetSwitchPort");
				value = new SignedIntParameter(
						"ingressPeakBitrate", iPeakBr);
				froAttr
				.put("ingressPeakBitrate", value);
				sendNotification("ingressPeakBitrate", new Integer(iPeakBr),
						tx);
				continue;
			} else if (attrs[k].equalsIgnoreCase("operatingMode")) {
				if (!(vals[k] instanceof Struct)) {
					throw new WrongAttributeTypeException(
							"operatingMode", "EthernetSwitchPort");
				}
				final Struct operatingMode = (Struct) vals[k];
				currAttrs[2] = (Struct) vals[k];
				// Applies the same type and range rules as create, including the 1000 Mb
				// autoNegotiation rule.
				checkOperatingModeRanges(operatingMode);

				final StructParameter operatingModeValue = makeStructParameter(operatingMode);
				froAttr.put("operatingMode", operatingModeValue);
				sendNotification("operatingMode", operatingMode, tx);
				continue;

			} else if (attrs[k].equalsIgnoreCase("systemPort")) { //SYSTEM_PORT
				if (!(vals[k].getClass().equals(Boolean.class))) {
					throw new WrongAttributeTypeException("systemPort",
							"EthernetSwitchPort");
				}
				boolean systemPort = ((Boolean) vals[k]).booleanValue();
				currAttrs[3] = (Boolean) vals[k];

				value = new SignedIntParameter("systemPort",
						MaoFroTypeConverter.boolean2int(systemPort));
				froAttr.put("systemPort", value);
				sendNotification("systemPort", new Boolean(systemPort), tx);
				continue;

			} else if (attrs[k].equalsIgnoreCase("trafficState")) { //TRAFFIC_STATE
				if (!(vals[k].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException("trafficState",
							"EthernetSwitchPort");
				}
				int trafficState = ((Integer) vals[k]).intValue();
				currAttrs[8] = (Integer) vals[k];

				// Only ON and OFF are accepted here; anything else gets ValueOutOfRangeException.
				if(trafficState == EnumTrafficState.ON || trafficState == EnumTrafficState.OFF){                	
					value = new SignedIntParameter("trafficState",
							trafficState);
					froAttr.put("trafficState", value);
					sendNotification("trafficState", new Integer(trafficState), tx);
				}else{
					throw new ValueOutOfRangeException("trafficState", "EthernetSwitchPort");
				}
				continue;

			} else if (attrs[k]
			                 .equalsIgnoreCase("untaggedIngressPriority")) { //UNTAGGED_INGRESS_PRIORITY
				if (!(vals[k].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException(
							"untaggedIngressPriority",
							"EthernetSwitchPort");
				}
				int uip = ((Integer) vals[k]).intValue();
				currAttrs[4] = (Integer) vals[k];

				MoAttributeValidator.checkIntegerAttribute(
						"untaggedIngressPriority", uip,
						UNTAGGED_INGRESS_PRIORITY_MIN,
						UNTAGGED_INGRESS_PRIORITY_MAX, "EthernetSwitchPort");

				value = new SignedIntParameter(
						"untaggedIngressPriority", uip);
				froAttr.put("untaggedIngressPriority", value);
				sendNotification("untaggedIngressPriority",
						new Integer(uip), tx);
				continue;

			} else if (attrs[k].equalsIgnoreCase("untaggedIngressVid")) { //UNTAGGED_INGRESS_VID
				// The range check uses the vid captured in the first pass.
				MoAttributeValidator.checkIntegerAttribute("untaggedIngressVid",
						tempUntaggedVid, UNTAGGED_INGRESS_VID_MIN,
						UNTAGGED_INGRESS_VID_MAX, "EthernetSwitchPort");

				// A non-default vid must appear in the new membership if one is requested, else in
				// the current membership read back from the FRO.
				if(tempUntaggedVid != UNTAGGED_INGRESS_VID_DEFAULT) {
					if(tempVlanMembership == null) {
						checkUntaggedIngressVidIsWithinVlanMembership(
								(Struct[]) getAttribute("vlanMembership", tx),
								tempUntaggedVid);
					} else {
						checkUntaggedIngressVidIsWithinVlanMembership(tempVlanMembership
								.toStructs(), tempUntaggedVid);
					}	
				}

				value = new SignedIntParameter("untaggedIngressVid",
						tempUntaggedVid);
				froAttr.put("untaggedIngressVid", value);
				sendNotification("untaggedIngressVid",
						new Integer(tempUntaggedVid), tx);


				continue;

			} else if (attrs[k].equalsIgnoreCase("pbitQueueMap")) { //PBIT_QUEUE_MAP
				if (!(vals[k] instanceof Struct[])) {
					throw new WrongAttributeTypeException(
							"pbitQueueMap", "EthernetSwitchPort");
				}
				Struct[] pbitQueue = (Struct[]) vals[k];
				PbitQueueMap pbitQueueMap = new PbitQueueMap(pbitQueue);
				currAttrs[6] = (Struct[]) vals[k];

				value = pbitQueueMap.toParameter();
				froAttr.put("pbitQueueMap", value);
				sendNotification("pbitQueueMap", pbitQueue, tx);

				continue;

			} else if (attrs[k].equalsIgnoreCase("vlanMembership")) { //VLAN_MEMBERSHIP
				// When only vlanMembership changes, the current vid is read; for example current
				// vid 100 with a new membership lacking 100 is refused, while current vid 1
				// accepts any membership.
				if(tempUntaggedVid == -1) {
					tempUntaggedVid = ((Integer) getAttribute("untaggedIngressVid",
							tx)).intValue();
				}

				if(tempUntaggedVid != UNTAGGED_INGRESS_VID_DEFAULT) {
					checkUntaggedIngressVidIsWithinVlanMembership(tempVlanMembership.toStructs(),
							tempUntaggedVid);					
				}

				// tempVlanMembership is set here because the first pass filled it whenever this
				// name appeared.
				value = tempVlanMembership.toParameter();
				froAttr.put("vlanMembership", value);
				sendNotification("vlanMembership", tempVlanMembership.toStructs(), tx);
				continue;

			} else if (!attrs[k].equalsIgnoreCase("userLabel")) {
				throw new NoSuchAttributeException(attrs[k], "EthernetSwitchPort");
			}
		}
		// All collected values reach the FRO in one setAttributes call, after their notifications
		// were already sent.
		if(froAttr.size() != 0){

			final ArrayList parameterList = new ArrayList();
			parameterList.addAll(froAttr.values());
			if(!parameterList.isEmpty())
				this.ethernetSwitchPortProxy.setAttributes(tx,
						getFroId(tx), parameterList);
		}	
	}

	private void setAllOtherPortsInLag(String[] attr,
			Object[] val, Coordinator tx) 
	throws MoAccessException {
		// The LAG's reservers are its member ports; each must be an EthernetSwitchPortMoImpl for
		// the cast below.
		ManagedObject mc[] = ((LagMoImpl) this.getLagRef(tx)).getReservedBy(tx);
		for (int i = 0; i < mc.length; i++) {
			// Skips this port, which has already been written by its caller.
			if(!mc[i].equals(this)){
				EthernetSwitchPortMoImpl sw = (EthernetSwitchPortMoImpl) mc[i];
				sw.setSwitchPortAttributes(attr, val, tx);
			}
		}   		
	}

	private void compareAttrsWithMasterPort(ManagedObject lag, String[] attr, Object[] val, ManagedObject mPort, Coordinator tx) 
	throws MoAccessException {

		// Starts from this port's current values, indexed as myAttrNames.
		Object[] getRes = getAttributes(myAttrNames, tx);//get port original attr
		//overwrite the original attrs with the new values, index according to myAttrNames
		for(int i=0;i<attr.length;i++){
			// Request names outside myAttrNames, such as lagRef and userLabel, match nothing and
			// are not compared; for example {trafficState} replaces only index 8.
			for(int j=0;j<myAttrNames.length;j++){
				if(attr[i].equalsIgnoreCase(myAttrNames[j])){
					getRes[j] = val[i];
					break;
				}
			}
		}
		// The overlaid values are what this port would have after the write, and they must equal
		// the master's current values.
		checkLag(getRes, mPort, tx);
	}

	/**
	 * @param args 0 = administrativeState; 1 = ingressPeakBitrate; 2 = operatingMode; 
	 * 3 = systemPort; 4 = untaggedIngressPriority; 5 = untaggedIngressVid; 6 = pbitQueueMap; 
	 * 7 = vlanMembership; 8 = trafficState
	 * @throws MoAccessException 
	 */
	public static void checkLag(final Object[] args, final ManagedObject mPort, Coordinator tx) 
	throws MoAccessException{

		// Comparison goes on after a mismatch, so one exception reports every differing attribute
		// at once.
		boolean isEqual = true;

		StringBuffer msg = new StringBuffer();

		// Suffix used when a value is missing on either side and so cannot be compared.
		String noCompare = " cannot be compared; one or more components of this attribute in Master and/or Slave ports are mismatched.";

		final EthernetSwitchPortMoImpl emt = (EthernetSwitchPortMoImpl)mPort;

		// The master's current values, in myAttrNames order.
		Object[] getRes = emt.getAttributes(myAttrNames, tx);

		String attrName;

		//administrativeState START
		attrName = myAttrNames[0];
		// Each block first checks for null and then compares master (i) with this port (j).
		if(getRes[0] == null || args[0] == null){
			isEqual = false;
			msg.append("\n" + attrName + noCompare);
		}else{
			int i = ((Integer)getRes[0]).intValue(); //master
			int j = ((Integer)args[0]).intValue(); //slave
			if(i != j){
				isEqual = false;
				msg.append("\n" + attrName + ": Master: " + i + "\tThis: " + j);
			}
		}
		//administrativeState END

		//ingressPeakBitrate START
		attrName = myAttrNames[1];
		if(getRes[1] == null || args[1] == null){
			isEqual = false;
			msg.append("\n" + attrName + noCompare);
		}else{
			int i = ((Integer)getRes[1]).intValue(); //master
			int j = ((Integer)args[1]).intValue(); //slave
			if(i != j){
				isEqual = false;
				msg.append("\n" + attrName + ": Master: " + i + "\tThis: " + j);
			}
		}
		//ingressPeakBitrate END

		//operatingMode START
		attrName = myAttrNames[2];
		// Both operatingMode members must match; for example master {true, 1} against this {true,
		// 2} is a mismatch.
		if(getRes[2] == null || args[2] == null || ((Struct)args[2]).getValue("autoNegotiation") == null || ((Struct)args[2]).getValue("configuredSpeedDuplex") == null){
			isEqual = false;
			msg.append("\n" + attrName + noCompare);
		}else{
			boolean i1 = ((Boolean)((Struct)getRes[2]).getValue("autoNegotiation")).booleanValue(); //master
			int i2 = ((Integer)((Struct)getRes[2]).getValue("configuredSpeedDuplex")).intValue(); //master
			boolean j1 = ((Boolean)((Struct)args[2]).getValue("autoNegotiation")).booleanValue(); //slave
			int j2 = ((Integer)((Struct)args[2]).getValue("configuredSpeedDuplex")).intValue(); //slave
			if(i1 != j1 || i2 != j2){
				isEqual = false;
				msg.append("\n" + attrName + ":" +
						"\nAutoNeg: Master: " + i1 + "\tThis: " + j1 + 
						"\nCfgSpDuplex: Master: " + i2 + "\tThis: " + j2);
			}
		}
		//operatingMode END

		//systemPort START
		attrName = myAttrNames[3];
		if(getRes[3] == null || args[3] == null){
			isEqual = false;
			msg.append("\n" + attrName + noCompare);
		}else{
			boolean i = ((Boolean)getRes[3]).booleanValue(); //master
			boolean j = ((Boolean)args[3]).booleanValue(); //slave
			if(i != j){
				isEqual = false;
				msg.append("\n" + attrName + ": Master: " + i + "\tThis: " + j);
			}
		}
		//systemPort END

		//untaggedIngressPriority START
		attrName = myAttrNames[4];
		if(getRes[4] == null || args[4] == null){
			isEqual = false;
			msg.append("\n" + attrName + noCompare);
		}else{
			int i = ((Integer)getRes[4]).intValue(); //master
			int j = ((Integer)args[4]).intValue(); //slave
			if(i != j){
				isEqual = false;
				msg.append("\n" + attrName + ": Master: " + i + "\tThis: " + j);
			}
		}
		//untaggedIngressPriority END

		//untaggedIngressVid START
		attrName = myAttrNames[5];
		if(getRes[5] == null || args[5] == null){
			isEqual = false;
			msg.append("\n" + attrName + noCompare);
		}else{
			int i = ((Integer)getRes[5]).intValue(); //master
			int j = ((Integer)args[5]).intValue(); //slave
			if(i != j){
				isEqual = false;
				msg.append("\n" + attrName + ": Master: " + i + "\tThis: " + j);
			}
		}
		//untaggedIngressVid END

		//pbitQueueMap START
		attrName = myAttrNames[6];
		if(getRes[6] == null || args[6] == null){
			isEqual = false;
			msg.append("\n" + attrName + noCompare);
		}else{
			final Struct[] i = (Struct[])getRes[6]; //master
			final Struct[] j = (Struct[])args[6]; //slave
			int tempI;
			int tempJ;

			// Entries are compared by position for the first LENGTH_PBIT_QUEUE_MAP entries; the
			// first entry that cannot be compared stops the loop.
			for(int k=0;k<LENGTH_PBIT_QUEUE_MAP;k++){
				if((i[k] == null || j[k] == null) || (j[k]).getValue("pbit") == null || (j[k]).getValue("queue") == null){
					isEqual = false;
					msg.append("\n" + attrName + noCompare);
					break;
				}else{
					tempI = ((Integer)(i[k]).getValue("pbit")).intValue(); //master pbit
					tempJ = ((Integer)(j[k]).getValue("pbit")).intValue(); //slave pbit
					int tempI2 = ((Integer)(i[k]).getValue("queue")).intValue(); //master queue
					int tempJ2 = ((Integer)(j[k]).getValue("queue")).intValue(); //slave queue
					if(tempI != tempJ || tempI2 != tempJ2){
						isEqual = false;
						if(k == 0){
							msg.append("\n" + attrName + ":");
						}
						msg.append("\nPbit: Master: " + tempI + "\tThis: " + tempJ);
						msg.append("\nQueue: Master: " + tempI2 + "\tThis: " + tempJ2);
					}
				}
			}
		}
		//pbitQueueMap END

		//vlanMembership START
		attrName = myAttrNames[7];
		if(getRes[7] == null || args[7] == null){
			isEqual = false;
			msg.append("\n" + attrName + noCompare);
		}else{
			final Struct[] i = (Struct[])getRes[7]; //master
			final Struct[] j = (Struct[])args[7]; //slave
			// Lengths must match and entries are compared in order, so the same VLANs listed in
			// another order still count as a mismatch.
			if(i.length != j.length){
				isEqual = false;
				msg.append( " \n masterVlanMembership.length " + i.length + " != thisVlanMembership.length "+ j.length);
			}else{
				for(int k=0;k<i.length;k++){
					// vid and egressUntag are compared with equals on the boxed member values.
					if(!((i[k].getValue("vid")).equals(j[k].getValue("vid"))) ||
							!((i[k].getValue("egressUntag")).equals(j[k].getValue("egressUntag")))){
						isEqual = false;					
						msg.append(" " + "\n VlanMembership " + k +
								" vid m " + i[k].getValue("vid")
								+ " s " + j[k].getValue("vid") );
						msg.append( " egress_untag m " + i[k].getValue("egressUntag")
								+ " s " + j[k].getValue("egressUntag"));
					}
				}

			}
		}
		//vlanMembership END

		//trafficState START
		attrName = myAttrNames[8];
		int tempI = ((Integer)getRes[8]).intValue(); //master
		int tempJ = ((Integer)args[8]).intValue(); //slave
		if(tempI != tempJ){
			isEqual = false;
			msg.append("\n" + attrName + ": Master: " + tempI + "\tThis: " + tempJ);
		}
		//trafficState END

		if(isEqual == false){
			UpgradeTrace.debug(EthernetSwitchPortMoImpl.class, 72, "checkLag is not happy! : " + msg.toString());
			throw new OperationNotAllowedException(
					"This port attribute(s) is not equal to masterPort in Lag: "
					+ msg.toString(), "EthernetSwitchPort");   			
		}
	}

	public void actionSetPbitQueue(final int pbit, final int queue,
			final Coordinator tx) throws MoAccessException {
		// Read-modify-write: the current map is fetched, one entry changed, and the whole map
		// written back through setAttributes, so the LAG rules apply.
		MoAttributeValidator.checkTransaction(tx);
		this.data.handleTransaction(tx, MoData.WRITE_ACCESS);
		Struct[] pbitQueMapStructs = this.getPbitQueueMap(tx);
		final PbitQueueMap pbitQueMap = new PbitQueueMap(pbitQueMapStructs);
		pbitQueMap.setPbitQueue(pbit, queue);
		this.setPbitQueueMap(pbitQueMap.toStructs(), tx);
	}

	public String getType() {
		// Also used to build the naming attribute name "EthernetSwitchPortId".
		return "EthernetSwitchPort";
	}

	private static PbitQueueMap checkAndGetPbitQueueMap(
			final AttrList attributes) throws MoAccessException {

		// Absent gives a default PbitQueueMap; present but not a Struct array gives
		// WrongAttributeTypeException; otherwise the entry is converted and removed from the list.
		final int pbitQueueIndex = attributes.indexOf("pbitQueueMap");

		if (pbitQueueIndex == -1) {
			return new PbitQueueMap();
		}

		if (!(attributes.getValue(pbitQueueIndex) instanceof Struct[])) {
			throw new WrongAttributeTypeException("pbitQueueMap", "EthernetSwitchPort");
		}

		final PbitQueueMap pbitQueueMap = new PbitQueueMap((Struct[]) attributes
				.getValue(pbitQueueIndex));
		attributes.removeElementAt(pbitQueueIndex);

		return pbitQueueMap;
	}

	private static VlanMembership checkAndGetVlanMembership(
			final AttrList attributes) throws MoAccessException {

		// Same pattern as for pbitQueueMap: absent gives an empty-constructed VlanMembership, and
		// a present value is type-checked, converted and removed.
		final int vlanMembershipIndex = attributes.indexOf("vlanMembership");

		if (vlanMembershipIndex == -1) {
			return new VlanMembership();
		}

		if (!(attributes.getValue(vlanMembershipIndex) instanceof Struct[])) {
			throw new WrongAttributeTypeException("vlanMembership", "EthernetSwitchPort");
		}

		final VlanMembership vlanMembership = new VlanMembership(
				(Struct[]) attributes.getValue(vlanMembershipIndex));
		attributes.removeElementAt(vlanMembershipIndex);

		return vlanMembership;
	}

	private static Struct checkAndGetOperatingMode(final AttrList attributes)
	throws MoAccessException {

		final int operatingModeIndex = attributes.indexOf("operatingMode");
		// Absent operatingMode yields the default struct; the defaults pass the range rules, so it
		// is not range-checked.
		if (operatingModeIndex == -1) {
			final String[] structComponentNames = { "autoNegotiation",
					"configuredSpeedDuplex" };
			final Object[] structComponentValues = {
					new Boolean(AUTO_NEGOTIATION_DEFAULT),
					new Integer(CONFIGURED_SPEED_DUPLEX_DEFAULT) };
			return new StructImpl(structComponentNames,
					structComponentValues);
		}

		// check struct members and also their ranges.

		if (!(attributes.getValue(operatingModeIndex) instanceof Struct)) {
			throw new WrongAttributeTypeException("operatingMode", "EthernetSwitchPort");
		}

		final Struct operatingMode = (Struct) attributes.getValue(operatingModeIndex);

		// A given operatingMode is range-checked before its entry is removed from the list.
		checkOperatingModeRanges(operatingMode);

		attributes.removeElementAt(operatingModeIndex);

		return operatingMode;
	}

	private static void checkOperatingModeRanges(final Struct operatingMode)
	throws MoAccessException {

		// Member types are checked before the values are unboxed, so a malformed struct gives
		// WrongAttributeTypeException, not ClassCastException.
		if (!(operatingMode.getValue("autoNegotiation") instanceof Boolean)) {
			throw new WrongAttributeTypeException("autoNegotiation",
					"EthernetSwitchPort");
		}

		if (!(operatingMode.getValue("configuredSpeedDuplex") instanceof Integer)) {
			throw new WrongAttributeTypeException(
					"configuredSpeedDuplex", "EthernetSwitchPort");
		}

		final int configuredSpeedDuplex = ((Integer) operatingMode
				.getValue("configuredSpeedDuplex")).intValue();

		final boolean autoNegotiation = ((Boolean) operatingMode
				.getValue("autoNegotiation")).booleanValue();

		// Examples: {true, 7} gives ValueOutOfRangeException, {false, 6} gives
		// OperationNotAllowedException, and {false, 4} is accepted.
		if (!(configuredSpeedDuplex >= CONFIGURED_SPEED_DUPLEX_MIN && configuredSpeedDuplex <= CONFIGURED_SPEED_DUPLEX_MAX)) {
			throw new ValueOutOfRangeException("configuredSpeedDuplex",
					"EthernetSwitchPort");
		}
		if (configuredSpeedDuplex == CONFIGURED_SPEED_DUPLEX_1000_MB_HALF
				|| configuredSpeedDuplex == CONFIGURED_SPEED_DUPLEX_1000_MB_FULL) {
			if (autoNegotiation == AUTO_NEGOTIATION_FALSE) {
				throw new OperationNotAllowedException(
						"AutoNegotiation must be true if ETH_1000_MB_HALF or ETH_1000_MB_FULL is choosen",
						"EthernetSwitchPort");
			}
		}
	}

	/*
	 * The first member is read as a Boolean, the second as an Integer.
	 */
	private Struct convertStructParameter2Struct(
			final StructParameter structParameter,
			final String firstMemberName, final String secondMemberName)
	throws MoAccessException {

		// Both members are read as SignedIntParameters from the FRO struct.
		final String[] structComponentNames = { firstMemberName,
				secondMemberName };

		final Object[] structComponentValues = {
				new Boolean(MaoFroTypeConverter
						.int2boolean(((SignedIntParameter) structParameter
								.get(firstMemberName)).getValue())),
								new Integer(
										((SignedIntParameter) structParameter
												.get(secondMemberName)).getValue()) };

		return new StructImpl(structComponentNames,
				structComponentValues);
	}

	private Struct convertStructParameter2Struct(
			final StructParameter structParameter,
			final String firstMemberName, final String secondMemberName,
			final String thirdMemberName) throws MoAccessException {

		// Builds the three-member struct from FRO parameters: first and third as Strings, second
		// as an Integer.
		final String[] structComponentNames = { firstMemberName,
				secondMemberName, thirdMemberName };

		final Object[] structComponentValues = {
				((StringParameter) structParameter.get(firstMemberName))
				.getValue(),
				new Integer(((SignedIntParameter) structParameter
						.get(secondMemberName)).getValue()),
						((StringParameter) structParameter.get(thirdMemberName))
						.getValue() };

		return new StructImpl(structComponentNames,
				structComponentValues);
	}

	private static StructParameter makeStructParameter(final Struct struct) throws MoAccessException {
		// The parameter is always named "operatingMode" and holds exactly the two operatingMode
		// members.
		final StructParameter structParameter = new StructParameter(
				"operatingMode");
		structParameter.add(new SignedIntParameter(
				"autoNegotiation",
				MaoFroTypeConverter.boolean2int(((Boolean) struct
						.getValue("autoNegotiation")).booleanValue())));
		structParameter
		.add(new SignedIntParameter(
				"configuredSpeedDuplex",
				((Integer) struct
						.getValue("configuredSpeedDuplex"))
						.intValue()));

		return structParameter;
	}

	public int getFroId(final Coordinator tx) throws MoAccessException {
		// Read access is taken before froId is read from local data.
		this.data.handleTransaction(tx, MoData.READ_ACCESS);
		return ((IntegerAttribute) this.data
				.getAttribute("froId")).getValue(tx);
	}

	public int getFroType() throws MoAccessException {
		
		// The FRO type is a fixed value parsed from hexadecimal text on each call.
		return Integer.parseInt("D01", 16);
	}

	private void sendNotification(final String attName, final Object attValue,
			final Coordinator tx) {
		// One attribute-change notification per attribute, sent through the shared
		// NotificationSender.
		final String[] AVCAttrNames = { attName };

		final Object[] AVCAttrValues = { attValue };
		NotificationSender.instance()
		.pushAVC(this, AVCAttrNames, AVCAttrValues,
				tx);
	}

	private Map getAttrFromRes(Map attr, final Coordinator tx) throws MoAccessException{
		// Returns the map already fetched in this call; otherwise fetches it once from the FRO,
		// and callers must store the returned map.
		if(attr == null){
			attr = getFroAttributes(tx);
		}
		return attr;
	}

	private Map getFroAttributes(final Coordinator tx) throws MoAccessException {
		// Reads all FRO attributes of this port at once, keyed by attribute name.
		return ethernetSwitchPortProxy.getAttributes(tx,
				getFroId(tx));
	}

	/**
	 * Will check if untaggedIngressVid matches any of the vid:s an array of
	 * vlanMemebrship.
	 * 
	 * @param vlanMemberships
	 * @param untaggedIngressVid
	 * @throws MoAccessException
	 */
	private static void checkUntaggedIngressVidIsWithinVlanMembership(
			final Struct[] vlanMemberships,
			final int untaggedIngressVid) throws MoAccessException {

		boolean vlanMatch = false;
		// Scans every entry without stopping early; an empty membership always fails, for example
		// vid 100 against [] throws.
		for (int i = 0; i < vlanMemberships.length; i++) {
			if (((Integer) vlanMemberships[i].getValue("vid"))
					.intValue() == untaggedIngressVid) {
				vlanMatch = true;
			}
		}

		if (!vlanMatch) {
			throw new OperationNotAllowedException(
					"UntaggedIngressVid is not part of vlanMembership.",
					"EthernetSwitchPort");
		}
	}

	public static void checkPortNo(final ManagedObject parent, final String moType,
			final int portNo, Coordinator tx) throws MoAccessException {
		// Walks every child of the parent; only EthernetSwitchPortMoImpl children are compared,
		// for example portNo 3 is refused when a sibling already has 3.
		MoIterator children = parent.getChildren();
		ManagedObject child;
		while (children.hasMoreElements()) {
			child = children.nextMo();
			if(child instanceof EthernetSwitchPortMoImpl){
				int p = ((EthernetSwitchPortMoImpl)child).getPortNo(tx);
				if(p == portNo){
					throw new AttrValueNotUniqueException(
							"PortNo is not unique", moType);
				}
			}
		}
	}
}
