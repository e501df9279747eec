/*
 * Implements the EthernetSwitchModule managed object. userLabel, froId and reservedBy are kept in
 * its own persistent MoData, while linkAggLinkSelection and the read-only status attributes live
 * in a FRO reached through the FroProxy. New instances come from the synchronized static create,
 * which validates the request, builds the FRO parameters and calls the private constructor. That
 * constructor creates the FRO, registers the attributes, auto-creates a SwitchStp child and
 * subscribes to indications. Recovered instances come from the public MoData constructor instead.
 * parameterChanged turns FRO indications into attribute value change notifications, and delete
 * tears down the child, the FRO and the subscription before removing the MO itself.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.equipment.CppBoardMarker;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.extethswitch.mom.EnumLinkSelectionMethod2;
import se.elnolia.cello.extethswitch.mom.EnumLinkSelectionMethod2Check;
import se.elnolia.cello.extethswitch.mom.EthernetSwitchModule;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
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
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The class implements EthernetSwitchModule MO. It has all the attributes within
 * EthernetSwitchModule MO. It also creates a child SwitchStp MO with a static
 * name.
 */
public class EthernetSwitchModuleMoImpl extends CelloMao implements
		EthernetSwitchModuleMo, FroInfo, CppBoardMarker {

	private static final String SWITCH_STP_IDENTITY = "1"; // identity of the
															// auto-created SwitchStp child
	private static final String PIU_FRO_ID = "piuFroId";

	private MoData data;

	/**
	 * Both constructors depend on this value: new MoData is stamped with it, and recovery asserts
	 * that the stored revision matches it.
	 */
	private static final int MO_DATA_REVISION_7 = 7000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_7;

	/**
	 * Passed as the sibling limit to checkNoOfSiblings, so a PlugInUnit parent can hold at most
	 * one EthernetSwitchModule.
	 */
	private final static int MAX_NO_ETHERNET_SWITCH_MODULE = 1;

	private FroProxy ethernetSwitchModuleProxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	 /**
	  * Instance field built from the resource bundle named after exs_ethernet_switch_module_esm.
	  * parameterChanged uses it to turn indication tags into parameter names.
	  */
	 TagNameDictionary tnd = TagNameDictionaries.get(ResourceBundle
			.getBundle(exs_ethernet_switch_module_esm.class.getName()));

	/**
	 * Being static synchronized, it locks on the class, so two creations in the same JVM cannot
	 * interleave between the sibling check and the constructor. The checks run in order:
	 * transaction, identity, parent type, sibling count, then attributes, and the first failure
	 * throws before any FRO is created.
	 */
	public synchronized static ManagedObject create(ManagedObject parent,
			AttrList attrList, String userLabel, ManagedObject piuMo,
			Coordinator coordinator, FroProxy proxy,
			MaoFroIndicationHandler indicationHandler,
			SwitchStpMoFactory stpFactory) throws MoAccessException {
		// Check if in transaction
		MoAttributeValidator.checkTransaction(coordinator);

		String mOIdentity = userLabel;

		//Check if MO Identity is valid
		MoAttributeValidator.checkIdentity("EthernetSwitchModule", mOIdentity);

		//Check if the parent is piu
		MoAttributeValidator.checkParent(parent, "PlugInUnit");

		//Check if the number of siblings is valid
		MoAttributeValidator.checkNoOfSiblings(parent, "EthernetSwitchModule",
				MAX_NO_ETHERNET_SWITCH_MODULE);

		// Collects the FRO creation parameters. It ends up holding linkAggLinkSelection, which
		// defaults to IPDA_PLUS_IPSA when the attribute is not given, and the parent's resource
		// id.
		ArrayList parameterList = new ArrayList();
		
		//Extract and validate the 'userLabel' attribute
		String userLabelValue = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel", attrList,
						false, "", "EthernetSwitchModule", EthernetSwitchModule.USER_LABEL_MAX_LENGTH, EthernetSwitchModule.USER_LABEL_MIN_LENGTH);
		//Extract and Validate Enum Attribute
		int linkAggLinkSelectionValue = MoAttributeValidator
				.checkAndGetEnumAttribute(
						"linkAggLinkSelection", attrList, 
						false,
						EnumLinkSelectionMethod2.IPDA_PLUS_IPSA, 
						EnumLinkSelectionMethod2Check.VALUES_ARRAY,
						"EthernetSwitchModule");
		MoAttributeValidator.checkOtherAttributes(attrList,
				"EthernetSwitchModule");

		// userLabel is deliberately not added here. It is stored only in the local MoData, while
		// linkAggLinkSelection goes only to the FRO.
		parameterList.add(new SignedIntParameter("linkAggLinkSelection",
				linkAggLinkSelectionValue));
		// The cast needs the parent to be a PlugInUnitMo. checkParent above has already required a
		// PlugInUnit parent.
		int piuFroId = ((PlugInUnitMo) parent).getResourceId(coordinator);
		// FRO for piuFroId
		parameterList.add(new SignedIntParameter(PIU_FRO_ID, piuFroId));

		// The validated userLabel value travels as the constructor's third argument and is stored
		// as the userLabel attribute.
		return new EthernetSwitchModuleMoImpl(parent, mOIdentity, userLabelValue,
				parameterList, coordinator, proxy, indicationHandler,
				stpFactory);
	}

	/**
	 * The order of steps matters. The FRO must exist before its id can be stored, the froId
	 * attribute must be registered before getFroId is called for the indication subscription, and
	 * handleTransaction runs last once the data is fully populated.
	 */
	private EthernetSwitchModuleMoImpl(ManagedObject piuMo, String mOIdentity, String linkAggLinkSelectionValue,
			ArrayList parameterList, Coordinator coordinator,
			FroProxy proxy, MaoFroIndicationHandler indicationHandler, SwitchStpMoFactory stpFactory)
			throws MoAccessException {
		super(piuMo, "EthernetSwitchModule", mOIdentity, coordinator);

		data = new MoData(getLocalDistinguishedName(), getType(), true,
				coordinator);

		this.ethernetSwitchModuleProxy = proxy;
		this.indicationHandler = indicationHandler;

		// The proxy creates the FRO from parameterList, and the returned FRO id becomes the
		// persistent froId that every later proxy call and the indication subscription are keyed
		// on.
		int froIdValue = this.ethernetSwitchModuleProxy.create(
				coordinator, parameterList).getFroId();

		data.registerPersistentAttr(new StringAttribute("userLabel", true,
				linkAggLinkSelectionValue));
		data.registerPersistentAttr(new IntegerAttribute("froId", false,
				froIdValue));
		// reservedBy starts as an empty sequence, so a fresh module has no reservations and can be
		// deleted.
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

		//create child SwitchStp MO
		stpFactory.autoCreateMo(this, SWITCH_STP_IDENTITY, coordinator);

		indicationHandler.registerForNotifications(coordinator, this,
				getFroId(coordinator));

		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

	}

	/**
	 * Used by the MoFactory when restoring the MO from persistent storage.
	 * 
	 * @param data
	 *            MoData holding the MO information.
	 * @param proxy
	 *            The FRO proxy.
	 * @param indicationHandler
	 *            The MAO-FRO indication handler to be used.
	 * @throws MoNameAlreadyTakenException
	 */
	public EthernetSwitchModuleMoImpl(MoData data, FroProxy proxy,
			MaoFroIndicationHandler indicationHandler)
			throws MoNameAlreadyTakenException {
		// The recovery path creates no FRO and no SwitchStp child. It relies on the stored froId
		// and on the child being recovered separately.
		super(data.getLocalDistinguishedName());
		this.data = data;
		this.ethernetSwitchModuleProxy = proxy;
		this.indicationHandler = indicationHandler;
		MoDataRecoveryHelper recoveryHelper = 
			new MoDataRecoveryHelper(this.data, this);
		// Recovery fails here if the stored revision differs from MO_DATA_REVISION_LATEST, or if
		// any of the three persistent attributes is missing.
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("froId");
		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute("reservedBy");
		// Uses a null coordinator because recovery happens outside any transaction, and reads
		// froId straight from the recovered data.
		this.indicationHandler.registerForNotifications(null,
				this, ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));
	}

	/**
	 * A module that is still reserved is refused before anything is torn down. After that check
	 * the child SwitchStp, the FRO and the indication subscription are removed before the MO and
	 * its data.
	 */
	public void delete(Coordinator c) throws MoAccessException {

		data.handleTransaction(c, MoData.WRITE_ACCESS);
		ManagedObject[] reservedBy = this.getReservedBy(c);
		// checks if this mao is reserved by any MO
		if (reservedBy.length != 0) {

			throw new MoReservedNotDeletableException("EthernetSwitchModule");
		}
		deleteSwitchStpChildMo(c);
		ethernetSwitchModuleProxy.delete(c, getFroId(c), null);
		// getFroId reads the locally stored attribute, so it still works after the FRO itself has
		// been deleted on the line above.
		indicationHandler.deregisterForNotifications(c, getFroId(c));
		super.delete(c);
		data.delete(c);

	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.extethswitch.EthernetSwitchModuleMo#getMacAddress(se
	 * .ericsson.cello.transaction.Coordinator)
	 */
	public String getMacAddress(Coordinator c) throws MoAccessException {
		return (String) getAttribute("macAddress", c);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.extethswitch.EthernetSwitchModuleMo#getLinkAggLinkSelection(se
	 * .ericsson.cello.transaction.Coordinator)
	 */
	public int getLinkAggLinkSelection(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("linkAggLinkSelection", c)).intValue();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.extethswitch.EthernetSwitchModuleMo#setLinkAggLinkSelection(int,
	 * se.elnolia.cello.transaction.Coordinator)
	 */
	public void setLinkAggLinkSelection(int linkAggLinkSelection, Coordinator c)
			throws MoAccessException {
		setAttribute("linkAggLinkSelection", new Integer(linkAggLinkSelection),
				c);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.extethswitch.EthernetSwitchModuleMo#getAvailabilityStatus
	 * (se.elnolia.cello.transaction.Coordinator)
	 */
	public int getAvailabilityStatus(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("availabilityStatus", c)).intValue();
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.extethswitch.EthernetSwitchModuleMo#getOperationalState
	 * (se.elnolia.cello.transaction.Coordinator)
	 */
	public int getOperationalState(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("operationalState", c)).intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.extethswitch.EthernetSwitchModuleMo#getReservedBy(se
	 * .ericsson.cello.transaction.Coordinator)
	 */
	public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException {
		return (ManagedObject[]) getAttribute("reservedBy", c);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.extethswitch.EthernetSwitchModuleMo#getUserLabel(se
	 * .ericsson.cello.transaction.Coordinator)
	 */
	public String getUserLabel(Coordinator c) throws MoAccessException {
		return (String) getAttribute("userLabel", c);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.extethswitch.EthernetSwitchModuleMo#setUserLabel(java
	 * .lang.String, se.elnolia.cello.transaction.Coordinator)
	 */
	public void setUserLabel(String userLabel, Coordinator c)
			throws MoAccessException {
		setAttribute("userLabel", userLabel, c);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.extethswitch.EthernetSwitchModuleMo#getEthernetSwitchModuleId
	 * (se.elnolia.cello.transaction.Coordinator)
	 */
	public String getEthernetSwitchModuleId(Coordinator c)
			throws MoAccessException {
		return (String) getAttribute("EthernetSwitchModuleId", c);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.extethswitch.EthernetSwitchModuleMo#getBackPlanePortState
	 * (se.elnolia.cello.transaction.Coordinator)
	 */
	public int[] getBackPlanePortState(Coordinator c) throws MoAccessException {
		return (int[]) getAttribute("backPlanePortState", c);
	}

	/**
	 * Takes the read lock here and again inside getAttributes. A single-name read therefore
	 * follows the same path as a bulk read.
	 */
	public Object getAttribute(String name, Coordinator coordinator)
	throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return getAttributes(new String[] { name }, coordinator)[0];
	}

	/**
	 * Local attributes are read from MoData. FRO-backed attributes are fetched in at most one
	 * proxy call per request. An unknown name throws NoSuchAttributeException, which discards any
	 * values already gathered.
	 */
	public Object[] getAttributes(String[] attrNames, Coordinator coordinator)
	throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		Object[] result = new Object[attrNames.length];
		Map resourceAttributes = null;

		// These five are the FRO-backed attributes. Any name outside this list and outside the
		// local ones has no source in this class.
		List listOfAggregatedAttrs = Arrays.asList(new String[] {
				"availabilityStatus", "backPlanePortState", "linkAggLinkSelection", "macAddress",
				"operationalState" });
		List listOfRequestedAttrs = Arrays.asList(attrNames);
		// When all five are requested, one call fetches every FRO attribute. Otherwise only the
		// overlap is fetched. For example, {"userLabel", "macAddress"} fetches just macAddress,
		// and {"userLabel"} alone makes no proxy call.
		if (listOfRequestedAttrs.containsAll(listOfAggregatedAttrs)) {
			resourceAttributes = getAllAttrFromRes(coordinator);
		} else {
			List tempList = new ArrayList(listOfAggregatedAttrs);
			tempList.retainAll(listOfRequestedAttrs);
			if (!tempList.isEmpty()) {
				resourceAttributes = getAttrFromRes(tempList,coordinator);
			}
		}

		for (int i = 0; i < attrNames.length; i++) {
			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				result[i] = ((StringAttribute) data.getAttribute("userLabel"))
				.getValue(coordinator);
			} else if (attrNames[i].equalsIgnoreCase("reservedBy")) {
				result[i] = ReservableImpl
				.retrieveRefArrayFromSequence(
						(SequenceAttribute) data
						.getAttribute("reservedBy"), coordinator);
			} else if (attrNames[i].equalsIgnoreCase(getType()
					+ "Id")) {
				// The naming attribute is matched as getType() plus "Id", that is
				// EthernetSwitchModuleId, and it is answered from CelloMao rather than from
				// MoData.
				result[i] = super.getNamingAttributeValue();
			} else if (attrNames[i].equalsIgnoreCase("availabilityStatus")) {
				SignedIntParameter availabilityStatus = (SignedIntParameter) resourceAttributes
				.get("availabilityStatus");
				result[i] = new Integer(availabilityStatus.getValue());
			} else if (attrNames[i].equalsIgnoreCase("macAddress")) {
				StringParameter macAddress = (StringParameter) resourceAttributes
				.get("macAddress");
				result[i] = macAddress.getValue();
			} else if (attrNames[i].equalsIgnoreCase("operationalState")) {
				SignedIntParameter operationalState = (SignedIntParameter) resourceAttributes
				.get("operationalState");
				result[i] = new Integer(operationalState.getValue());
			} else if (attrNames[i].equalsIgnoreCase("backPlanePortState")) {
				SignedIntArrayParameter backPlanePortState = (SignedIntArrayParameter) resourceAttributes
				.get("backPlanePortState");
				result[i] = backPlanePortState.getValue();
			} else if (attrNames[i].equalsIgnoreCase("linkAggLinkSelection")) {
				SignedIntParameter linkAggLinkSelection = (SignedIntParameter) resourceAttributes
				.get("linkAggLinkSelection");
				result[i] = new Integer(linkAggLinkSelection.getValue());
			} else {
				throw new NoSuchAttributeException(attrNames[i],
						"EthernetSwitchModule");
			}
		}

		return result;

	}

	/**
	 * Takes the write lock, then delegates to setAttributes, which takes it again.
	 */
	public void setAttribute(String name, Object value,
			Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);

		setAttributes(new String[] { name }, new Object[] { value }, transaction);
	}

	/**
	 * Only userLabel and linkAggLinkSelection are writable. userLabel is written to MoData at
	 * once. linkAggLinkSelection is validated, announced as a value change, and collected for a
	 * single proxy setAttributes call at the end.
	 */
	public void setAttributes(String[] attrNames, Object[] values,
			Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Keyed by attribute name, so if linkAggLinkSelection appears twice the last value is sent
		// to the FRO, while a notification is still pushed for each occurrence.
		Hashtable attributes = new Hashtable();
		for (int index = 0; index < attrNames.length; index++) {
			if (attrNames[index].equalsIgnoreCase("userLabel")) {
				// The check is by exact class, so a null value throws NullPointerException here,
				// and only an Integer is accepted for linkAggLinkSelection below.
				if (!values[index].getClass().equals(
						String.class)) {
					throw new WrongAttributeTypeException("userLabel",
							"EthernetSwitchModule");
				}
				MoAttributeValidator.checkStringWithLength((String) values[index],
						"userLabel", "EthernetSwitchModule", EthernetSwitchModule.USER_LABEL_MAX_LENGTH, EthernetSwitchModule.USER_LABEL_MIN_LENGTH);
				StringAttribute userLabel = ((StringAttribute) data
						.getAttribute("userLabel"));
				// This write takes effect before the names that follow are checked, so an invalid
				// later name throws only after userLabel has been updated.
				userLabel.setValue((String) values[index]);
			} else if (attrNames[index].equalsIgnoreCase("linkAggLinkSelection")) {

				if (!values[index].getClass().equals(
						Integer.class)) {
					throw new WrongAttributeTypeException(
							"linkAggLinkSelection", "EthernetSwitchModule");
				}
				int enumVal = ((Integer) values[index]).intValue();
				if (!MoAttributeValidator.isWithinEnum(enumVal, 
						EnumLinkSelectionMethod2Check.VALUES_ARRAY)) {
					throw new ValueOutOfRangeException("linkAggLinkSelection", "EthernetSwitchModule");
				}
				SignedIntParameter linkAggLinkSelection = new SignedIntParameter(
						"linkAggLinkSelection", enumVal);
				attributes.put("linkAggLinkSelection",
						linkAggLinkSelection);
				// The value change notification is pushed before the FRO has accepted the value.
				sendNotification("linkAggLinkSelection",
						new Integer(enumVal), coordinator);
			} else {
				throw new NoSuchAttributeException(attrNames[index], "EthernetSwitchModule");
			}
		}

		// The FRO is contacted only when linkAggLinkSelection was among the names. A
		// userLabel-only update never reaches the proxy.
		if (attributes.size() != 0) {
			ArrayList froParameters = new ArrayList();
			froParameters.addAll(attributes.values());
			// The parent's resource id is sent with every FRO update, just as it is on create.
			int piuFroId = ((PlugInUnitMo) getParent()).getResourceId(coordinator);
			froParameters.add(new SignedIntParameter(PIU_FRO_ID, piuFroId));
			ethernetSwitchModuleProxy.setAttributes(coordinator,
					getFroId(coordinator), froParameters);
		}
	}

	public String getType() {
		return "EthernetSwitchModule";
	}

	public void reserve(ManagedObject client, Coordinator c)
	throws MoAccessException {
		ReservableImpl.reserve(client, c, data, "reservedBy");
	}

	public void release(ManagedObject client, Coordinator c)
	throws MoAccessException {
		ReservableImpl.release(client, c, data, "reservedBy");

	}

	/**
	 * Every proxy call and the notification deregistration use this id, read from the persistent
	 * froId attribute under a read lock.
	 */
	public int getFroId(Coordinator c) throws MoAccessException {
		data.handleTransaction(c, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute("froId")).getValue(c);
	}

	/**
	 * A fixed constant parsed from a hexadecimal string. It does not depend on instance state.
	 */
	public int getFroType() throws MoAccessException {
		return Integer.parseInt("D04", 16);
	}

	/**
	 * Sends the attribute value change to external listeners.
	 * 
	 * @param attrName
	 *            The name of the attribute for which the new value shall be
	 *            sent.
	 * @param newValue
	 *            The new value.
	 * @param c
	 *            The transaction coordinator.
	 */
	private void sendNotification(String attrName, Object newValue,
			Coordinator c) {
		// Passes the coordinator so the notification is tied to the current transaction. The
		// pushes in parameterChanged run outside any transaction and use the overload without a
		// coordinator.
		NotificationSender.instance().pushAVC(this,
				new String[] { attrName }, new Object[] { newValue }, c);
	}

	/**
	 * Retrieves FRO attributes from resource using a collection of attributes.
	 * 
	 * @param aggregatedAttrs
	 *            Collection containing attribute list.
	 * @return A map with attribute name and value
	 */
	private Map getAttrFromRes(Collection aggregatedAttrs, Coordinator c)
	throws MoAccessException {
		return ethernetSwitchModuleProxy.getAttributes(c, getFroId(c),
				aggregatedAttrs);
	}

	/**
	 * Retrieves FRO attributes from resource using FRO ID.
	 * 
	 * @return Map containing attribute and value.
	 */
	private Map getAllAttrFromRes(Coordinator coordinator)
	throws MoAccessException {
		return ethernetSwitchModuleProxy.getAttributes(coordinator,
				getFroId(coordinator));
	}
	/**
	 * Deletes the child SwitchStp MO that was created automatically
	 * together with this MO.
	 * 
	 * @param c
	 *            The transaction coordinator.
	 */
	private void deleteSwitchStpChildMo(Coordinator c)
	throws MoAccessException {

		// Scans every child and deletes each one that is a SwitchStpMo, not just the one
		// auto-created with SWITCH_STP_IDENTITY.
		MoIterator iter = getChildren();
		while (iter.hasMoreElements()) {
			Object child = iter.nextElement();
			if (child instanceof SwitchStpMo) {
				SwitchStpMoImpl switchStp = (SwitchStpMoImpl) child;
				switchStp.deleteMo(c);
			}
		}

	}

	/**
	 * Invoked through the indication handler registered with this MO's froId. Only
	 * backPlanePortState and macAddress are turned into value change notifications, and each one
	 * present is pushed separately.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd ind) {
		try {
			Map parameters = ind.getParameters(this.tnd);
			SignedIntArrayParameter backPlanePortState = (SignedIntArrayParameter)parameters.get("backPlanePortState");
			StringParameter macAddress = (StringParameter)parameters.get("macAddress");
			if (backPlanePortState != null)
			{
				NotificationSender.instance().pushAVC(this,
						new String[] { "backPlanePortState" },
						new Object[] { backPlanePortState.getValue() });
			}
			if (macAddress != null)
			{
				NotificationSender.instance().pushAVC(this,
						new String[] { "macAddress" },
						new Object[] { macAddress.getValue() });
			}
			// Logs only when neither known parameter was present. An indication carrying other
			// tags alongside one of them passes without a trace.
			if(backPlanePortState == null && macAddress == null)
			{
				MessageLog.traceError(getClass(),
				"Unknown attribute in parameterChanged()");

			}
		} catch (MoAccessException e) {
			// Any MoAccessException from decoding the indication is logged and not rethrown, so a
			// failure here does not propagate to the indication handler.
			MessageLog.traceError(getClass(),"Attribute tag  not in property file");
		}
	}

}
