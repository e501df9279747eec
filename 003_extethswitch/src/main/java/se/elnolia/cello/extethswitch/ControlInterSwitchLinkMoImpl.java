/*
 * Implements the ControlInterSwitchLink managed object, a link between two control switch ports
 * under an EthernetSwitchFabric. The static create validates the attributes and the link's
 * uniqueness, then the private constructor creates the backing FRO through the proxy, persists the
 * MO-side attributes in MoData, reserves both ports and registers for FRO indications. The MoData
 * constructor instead rebuilds the object from persisted data. Reads and writes go through
 * getAttributes and setAttributes: userLabel and the port references live in MoData, while
 * administrativeState, operationalState and availabilityStatus live in the FRO addressed by the
 * persisted froId.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class ControlInterSwitchLinkMoImpl extends CelloMao implements ControlInterSwitchLinkMo,
		FroInfo {

	/**
	 * Persistent store for userLabel, froId and the two port references; each accessor enlists it
	 * in the coordinator's transaction before reading or writing.
	 */
	private MoData data;

	/**
	 * Proxy to the FRO backend, which holds the link's administrative, operational and
	 * availability values, addressed by the froId kept in data.
	 */
	private FroProxy genericProxyInstance;

	private MaoFroIndicationHandler indicationHandler;

	/**
	 * Stamped on newly created data, and recovery asserts this same value.
	 */
	private static final int MO_DATA_REVISION_9 = 9000;

	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

	/**
	 * All validation runs before the constructor is called, so a rejected request never reaches
	 * FRO creation or port reservation.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList attrs,
			String attrValue, ManagedObject associatedMo, Coordinator coordinator,
			FroProxy froProxy, MaoFroIndicationHandler indHandler) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);

		MoAttributeValidator.checkIdentity("ControlInterSwitchLink", attrValue);

		MoAttributeValidator.checkParent(parent, "EthernetSwitchFabric");

		ArrayList froParams = new ArrayList();

		// userLabel is optional, defaults to an empty string and is checked against the bounds 128
		// and 0.
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", attrs, false, "", "ControlInterSwitchLink", 128, 0);
		// administrativeState is optional, defaults to 0 and must lie in the range 0 to 2.
		int administrativeState = MoAttributeValidator.checkAndGetIntegerAttribute(
				"administrativeState", attrs, false, 0, 0, 2, "ControlInterSwitchLink");
		// Both port references are required and must refer to ControlSwitchPortMo objects.
		ManagedObject control_switch_port_1_ref = MoAttributeValidator
				.checkAndGetReferenceAttribute("controlSwitchPort1Ref", attrs, true,
						ControlSwitchPortMo.class, "ControlInterSwitchLink");
		ManagedObject control_switch_port_2_ref = MoAttributeValidator
				.checkAndGetReferenceAttribute("controlSwitchPort2Ref", attrs, true,
						ControlSwitchPortMo.class, "ControlInterSwitchLink");

		// Rejects a link whose ports map to the same pair of plug-in units as an existing link, in
		// either order.
		checkLinkUniqueness(control_switch_port_1_ref, control_switch_port_2_ref, coordinator);

		MoAttributeValidator.checkOtherAttributes(attrs, "ControlInterSwitchLink");

		// Add FRO only specific attribute values
		froParams.add(new SignedIntParameter("administrativeState",
				administrativeState));

		// Pass the FRO ids of both referenced switch ports on to the FRO
		if (control_switch_port_1_ref != null && control_switch_port_2_ref != null) {
			// The FRO refers to ports by their own FRO ids rather than by MO references, so each
			// port's id is looked up within the same transaction.
			int froId = ((FroInfo) control_switch_port_1_ref).getFroId(coordinator);
			froParams.add(new SignedIntParameter(
					"controlSwitchPort1Ref", froId));
			froId = ((FroInfo) control_switch_port_2_ref).getFroId(coordinator);
			froParams.add(new SignedIntParameter(
					"controlSwitchPort2Ref", froId));
		}

		return new ControlInterSwitchLinkMoImpl(parent, attrValue, userLabel,
				control_switch_port_1_ref, control_switch_port_2_ref, froParams, coordinator,
				froProxy, indHandler);
	}

	/**
	 * Order matters here: the FRO must exist before froId can be registered, and froId must be
	 * registered before registerForNotifications, because getFroId reads it back from data.
	 */
	private ControlInterSwitchLinkMoImpl(ManagedObject parent, String attrValue, String userLabel,
			ManagedObject control_switch_port_1_ref, ManagedObject control_switch_port_2_ref,
			ArrayList froParams, Coordinator coordinator, FroProxy froProxy,
			MaoFroIndicationHandler indHandler) throws MoAccessException {
		super(parent, "ControlInterSwitchLink", attrValue, coordinator);

		this.data = new MoData(super.getLocalDistinguishedName(), getType(), true, coordinator);

		this.genericProxyInstance = froProxy;
		this.indicationHandler = indHandler;

		// The returned id is the only link between this MO and its backend state, which is why it
		// is persisted below.
		int froId = genericProxyInstance.create(coordinator, froParams).getFroId();

		/* userLabel attribute registration */
		data.registerPersistentAttr(new StringAttribute("userLabel", true,
				userLabel));

		data.registerPersistentAttr(new IntegerAttribute("froId", false,
				froId));

		data.registerPersistentAttr(new ReferenceAttribute("controlSwitchPort1Ref",
				true, control_switch_port_1_ref));

		data.registerPersistentAttr(new ReferenceAttribute("controlSwitchPort2Ref",
				true, control_switch_port_2_ref));

		// Reserve the resources as the connection links to those reserved
		// resources
		if (control_switch_port_1_ref != null && control_switch_port_2_ref != null) {
			((Reservable) control_switch_port_1_ref).reserve(this, coordinator);
			((Reservable) control_switch_port_2_ref).reserve(this, coordinator);
		}

		indicationHandler.registerForNotifications(coordinator, this, this.getFroId(coordinator));

		// Marks the data with the current revision so that a later recovery passes the revision
		// assertion.
		data.setRevision(MO_DATA_REVISION_LATEST);

		// Enlists the data in the coordinator's transaction with write access.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Used by the factory's recoverMo. No FRO is created and no ports are reserved; the persisted
	 * data is only checked and the indications are re-registered.
	 */
	public ControlInterSwitchLinkMoImpl(MoData moData, FroProxy froProxy,
			MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
		super(moData.getLocalDistinguishedName());

		this.data = moData;

		this.genericProxyInstance = froProxy;
		this.indicationHandler = indHandler;

		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(data, this);

		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_9);

		recoveryHelper.assertAttribute("froId");

		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute("controlSwitchPort1Ref");
		recoveryHelper.assertAttribute("controlSwitchPort2Ref");

		// Reads froId straight from data with a null coordinator, rather than through getFroId,
		// which would first call handleTransaction.
		indicationHandler.registerForNotifications(null, this, ((IntegerAttribute) data
				.getAttribute("froId")).getValue(null));
	}

	/**
	 * Undoes creation: the ports are released first, then the FRO and its indication registration.
	 * The data is removed last, because getFroId still reads froId from it after the FRO has been
	 * deleted.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Release the reserved resources from the connection link
		((Reservable) this.getControlSwitchPort1Ref(coordinator)).release(this, coordinator);
		((Reservable) this.getControlSwitchPort2Ref(coordinator)).release(this, coordinator);

		genericProxyInstance.delete(coordinator, getFroId(coordinator), null);

		indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));

		super.delete(coordinator);

		data.delete(coordinator);
	}

	private Map getFroAttributes(Coordinator coordinator) throws MoAccessException {
		return genericProxyInstance.getAttributes(coordinator, getFroId(coordinator));
	}

	/**
	 * Wraps getAttributes for a single name, so it shares that method's lookup and error rules.
	 */
	public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {
		final String names[] = { name };
		return getAttributes(names, coordinator)[0];
	}

	/**
	 * Names are matched case-insensitively; the naming attribute is the type name plus Id, e.g.
	 * ControlInterSwitchLinkId. FRO-held values are returned as Integer objects built from
	 * SignedIntParameter.
	 */
	public Object[] getAttributes(String[] names, Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		Object[] result = new Object[names.length];

		Map froAttributes = null;

		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase("userLabel")) {
				result[i] = ((StringAttribute) data.getAttribute("userLabel"))
						.getValue(coordinator);

			} else if (names[i].equalsIgnoreCase(this.getType() + "Id")) {
				// The naming attribute value is kept by the superclass
				result[i] = super.getNamingAttributeValue();

			} else if (names[i].equalsIgnoreCase("controlSwitchPort1Ref")) {
				result[i] = ((ReferenceAttribute) data.getAttribute("controlSwitchPort1Ref"))
						.getValue(coordinator);

			} else if (names[i].equalsIgnoreCase("controlSwitchPort2Ref")) {
				result[i] = ((ReferenceAttribute) data.getAttribute("controlSwitchPort2Ref"))
						.getValue(coordinator);

			} else if (names[i].equalsIgnoreCase("operationalState")) {
				// The FRO map is fetched at most once per call: asking for operationalState and
				// administrativeState together makes one proxy round trip, and the second name
				// reuses the map from the first.
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter sip = (SignedIntParameter) froAttributes
						.get("operationalState");
				result[i] = new Integer(sip.getValue());

			} else if (names[i].equalsIgnoreCase("availabilityStatus")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter sip = (SignedIntParameter) froAttributes
						.get("availabilityStatus");
				result[i] = new Integer(sip.getValue());

			} else if (names[i].equalsIgnoreCase("administrativeState")) {
				froAttributes = getAttrFromRes(froAttributes, coordinator);
				SignedIntParameter sip = (SignedIntParameter) froAttributes
						.get("administrativeState");
				result[i] = new Integer(sip.getValue());

			} else {
				// An unknown name aborts the whole call, so no partial result array is returned.
				throw new NoSuchAttributeException(names[i], "ControlInterSwitchLink");
			}
		}

		return result;
	}

	/**
	 * Returns the map if it has already been fetched; otherwise it asks the FRO for all of its
	 * attributes.
	 */
	private Map getAttrFromRes(Map froAttributes, Coordinator coordinator) throws MoAccessException {
		if (froAttributes == null) {
			return getFroAttributes(coordinator);
		}

		return froAttributes;
	}

	public void setAttribute(String name, Object value, Coordinator coordinator)
			throws MoAccessException {
		final String names[] = { name };
		final Object values[] = { value };
		setAttributes(names, values, coordinator);
	}

	/**
	 * Only userLabel and administrativeState are writable; the port references and the FRO-derived
	 * states are rejected as unknown names. Value types must match exactly, so a Long given for
	 * administrativeState is rejected.
	 */
	public void setAttributes(String[] names, Object[] values, Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		int intValue = -1;

		// Temporary list for attribute/value pairs that will be sent to
		// the FRO backend.
		ArrayList froBackendAttributeList = new ArrayList();

		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase("userLabel")) {

				if (!values[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel", "ControlInterSwitchLink");
				}

				// Applies the same length bounds as at creation.
				MoAttributeValidator.checkStringWithLength((String) values[i], "userLabel",
						"ControlInterSwitchLink", 128, 0);

				((StringAttribute) data.getAttribute("userLabel"))
						.setValue((String) values[i]);

			} else if (names[i].equalsIgnoreCase("administrativeState")) {
				if (!values[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("administrativeState", "ControlInterSwitchLink");
				}

				intValue = ((Integer) values[i]).intValue();

				MoAttributeValidator.checkIntegerAttribute("administrativeState", intValue, 0,
						2, "ControlInterSwitchLink");

				// Backend updates are collected and sent in a single proxy call after the loop,
				// whereas the AVC notification is pushed for each administrativeState entry as it
				// is processed.
				froBackendAttributeList.add(new SignedIntParameter("administrativeState",
						intValue));

				sendNotification("administrativeState",
						new Integer(intValue), coordinator);

			} else {
				throw new NoSuchAttributeException(names[i], "ControlInterSwitchLink");

			}
		}

		// Skipped when only userLabel was set, so a label-only change never contacts the FRO.
		if (froBackendAttributeList.size() > 0) {
			genericProxyInstance.setAttributes(coordinator, getFroId(coordinator),
					froBackendAttributeList);
		}
	}

	/**
	 * Reads the persisted id rather than the FRO, which is why delete can still call it after the
	 * FRO has been deleted.
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
	}

	public String getUserLabel(Coordinator coordinator) throws MoAccessException {
		return (String) getAttribute("userLabel", coordinator);
	}

	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException {
		setAttribute("userLabel", value, coordinator);
	}

	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("availabilityStatus", coordinator)).intValue();
	}

	public int getOperationalState(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("operationalState", coordinator)).intValue();
	}

	public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("administrativeState", coordinator)).intValue();
	}

	public void setAdministrativeState(final int value, Coordinator tc) throws MoAccessException {
		setAttribute("administrativeState", new Integer(value), tc);
	}

	public ManagedObject getControlSwitchPort1Ref(Coordinator coordinator)
			throws MoAccessException {
		return (ManagedObject) getAttribute("controlSwitchPort1Ref",
				coordinator);
	}

	public ManagedObject getControlSwitchPort2Ref(Coordinator coordinator)
			throws MoAccessException {
		return (ManagedObject) getAttribute("controlSwitchPort2Ref",
				coordinator);
	}

	/**
	 * Wraps the single changed attribute in one-element arrays and pushes an attribute value
	 * change notification within the caller's transaction.
	 */
	private void sendNotification(String attrName, Object attrValue, Coordinator coordinator) {

		// Create a local list for the attribute/value pairs that will be
		// included in the AVC, and fill it.
		final String[] changedAttrNames = { attrName };
		final Object[] changedAttrValues = { attrValue };

		NotificationSender.instance().pushAVC(this, changedAttrNames, changedAttrValues, coordinator);
	}

	/**
	 * Compares plug-in units, not ports: each port is mapped to the resource id of its plug-in
	 * unit parent. For example, a new link with port1 on unit 3 and port2 on unit 5 clashes with
	 * an existing link on units 5 and 3 through the second, swapped test.
	 */
	private static void checkLinkUniqueness(ManagedObject newSwitchPort1,
			ManagedObject newSwitchPort2, Coordinator coordinator) throws MoAccessException {

		final MoIterator moIter = MoRepository.instance().lookupType(
				"ControlInterSwitchLink");

		// With a null iterator the check passes without any comparison.
		if (moIter != null) {
			while (moIter.hasMoreElements()) {
				final ManagedObject link = (ManagedObject) moIter.nextElement();

				ManagedObject existingSwitchPort1 = ((ControlInterSwitchLinkMo) link)
						.getControlSwitchPort1Ref(coordinator);
				ManagedObject existingSwitchPort2 = ((ControlInterSwitchLinkMo) link)
						.getControlSwitchPort2Ref(coordinator);

				if ((fetchResourceId(newSwitchPort1, coordinator) == fetchResourceId(
						existingSwitchPort1, coordinator))
						&& (fetchResourceId(newSwitchPort2, coordinator) == fetchResourceId(
								existingSwitchPort2, coordinator))) {

					MessageLog.traceError(ControlInterSwitchLinkMoImpl.class,
							"the link is already defined");
					throw new AttrValueNotUniqueException(ControlInterSwitchLinkMoImpl.class
							+ "::Attribute value not unique", link.getType());
				}

				if ((fetchResourceId(newSwitchPort1, coordinator) == fetchResourceId(
						existingSwitchPort2, coordinator))
						&& (fetchResourceId(newSwitchPort2, coordinator) == fetchResourceId(
								existingSwitchPort1, coordinator))) {

					MessageLog.traceError(ControlInterSwitchLinkMoImpl.class,
							"the link is already defined");
					throw new AttrValueNotUniqueException(ControlInterSwitchLinkMoImpl.class
							+ "::Attribute value not unique", link.getType());

				}
			}
		}
	}

	/**
	 * Walks up from the switch port to its plug-in unit and returns that unit's resource id.
	 */
	private static int fetchResourceId(ManagedObject switchPort, Coordinator coordinator)
			throws MoAccessException {
		return ((PlugInUnitMo) PiuUtils.findPiuParent(switchPort)).getResourceId(coordinator);
	}

}
