/*
 * Implements the managed object for a remote SCTP endpoint under an M3ua parent, with its
 * attributes split between a function object (FRO) reached through a FroProxy and local persistent
 * MoData. The two addresses and the port live only in the FRO: creation passes them to
 * proxy.create, reads fetch them with proxy.getAttributes, and writes forward them with
 * proxy.setAttributes. userLabel, the FRO id and the reservedBy list are kept in MoData, and each
 * public accessor first joins that MoData to the caller's transaction through handleTransaction.
 * Recovery rebuilds the object from stored MoData, and delete refuses while reservations remain,
 * then removes the FRO, the base object and the MoData in that order.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroAttributeValidator;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class M3uaRemoteSctpEpMoImpl extends ManagedObjectBase
		implements M3uaRemoteSctpEpMo, FroInfo {

	/**
	 * Every FRO call made by this object goes through this proxy, keyed by the FRO id read back
	 * from MoData.
	 */
	private FroProxy genM3uaRemoteSctpEpProxy;
	/**
	 * Holds userLabel, the FRO id and reservedBy, and is the object joined to each transaction
	 * before any access.
	 */
	private MoData data;

	// Revisions
	private static final int MO_DATA_REVISION_70 = 7000;

	/**
	 * Written into new MoData by the creating constructor and passed to assertMoDataRevision on
	 * recovery; it has the same value as the revision 70 constant.
	 */
	private static final int MO_DATA_REVISION_LATEST = 7000;

	// DefaultValues
	private static final String DEFAULT_USER_LABEL = "";

	// persistent attributes
	private static final String M3UA_REMOTE_SCTP_EP_FROID = "m3uaRemoteSctpEpFroId";

	/**
	 * The transaction, the name and the parent type are checked here before the constructor runs,
	 * so construction starts only once those three checks return.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attrList, String name, ManagedObject sideEffectMo,
			Coordinator coordinator, FroProxy proxy,
			InitialMaoContext context) throws MoAccessException {
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("M3uaRemoteSctpEp", name);
		MoAttributeValidator.checkParent(parent, "M3ua");
		return new M3uaRemoteSctpEpMoImpl(coordinator, parent, name, attrList,
				context, proxy);
	}

	/**
	 * All FRO attributes, the userLabel and any leftover attributes are validated before
	 * proxy.create is called, so the FRO is requested only after every check has returned.
	 */
	private M3uaRemoteSctpEpMoImpl(Coordinator coordinator, ManagedObject parent,
			String name, AttrList attrList, InitialMaoContext context,
			FroProxy proxy) throws MoAccessException {

		super(parent, "M3uaRemoteSctpEp", name, coordinator, context);
		genM3uaRemoteSctpEpProxy = proxy;
		// create MoData object
		data = new MoData(getLocalDistinguishedName(), getType(), true,
				coordinator);

		// prepare FRO create
		ArrayList froAttributes;
		// attribute: remoteIpAddress1
		froAttributes = MaoFroAttributeValidator.checkAndAddString(
				"remoteIpAddress1", attrList,
				"M3uaRemoteSctpEp", new ArrayList());

		// attribute: remoteIpAddress2
		froAttributes = MaoFroAttributeValidator.checkAndAddString(
				"remoteIpAddress2", attrList,
				"M3uaRemoteSctpEp", froAttributes);

		// attribute: remotePortNumber
		froAttributes = MaoFroAttributeValidator.checkAndAddInteger(
				"remotePortNumber", attrList,
				"M3uaRemoteSctpEp", froAttributes);

		// FRO id of the parent M3ua
		froAttributes.add(new SignedIntParameter(
				"m3uaFroId", ((FroInfo) parent).getFroId(coordinator)));

		// get management attributes

		String userLabel = null;
		// attribute: userLabel
		userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", attrList, false,
				DEFAULT_USER_LABEL, "M3uaRemoteSctpEp", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// check other attributes
		MoAttributeValidator.checkOtherAttributes(attrList,
				"M3uaRemoteSctpEp");

		// create the FRO object; its froId is persisted in MoData
		int froId = genM3uaRemoteSctpEpProxy.create(
				coordinator, froAttributes).getFroId();
		// The FRO id must be stored because getFroId reads it back for each later proxy read,
		// write and delete; without it this MO could not reach its FRO again.
		registerPersistentAttributes(froId, userLabel, data, coordinator);

		// set MoData revision
		data.setRevision(MO_DATA_REVISION_LATEST);
		// finalize/persist MoData
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

	}

	/**
	 * Registers the three attributes that recovery later asserts: the reservation sequence, the
	 * FRO id and the userLabel.
	 */
	private void registerPersistentAttributes(int froId, String userLabel, 
			MoData moData, Coordinator ta) {
		moData.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
                
		moData.registerPersistentAttr(new IntegerAttribute(
				M3UA_REMOTE_SCTP_EP_FROID, false, froId));

		moData.registerPersistentAttr(new StringAttribute(
				"userLabel", true, userLabel));
                
	}

	// recover
	public M3uaRemoteSctpEpMoImpl(MoData data, FroProxy proxy,
			InitialMaoContext context) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName(), context);
		genM3uaRemoteSctpEpProxy = proxy;
		this.data = data;
		// Only the locally stored attributes can be checked here; the addresses and port live in
		// the FRO and are not part of MoData.
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute("userLabel");
		helper.assertAttribute(M3UA_REMOTE_SCTP_EP_FROID);
		helper.assertAttribute("reservedBy");
	}

	/**
	 * Order matters: the reservation check comes first, then the FRO, the base object and finally
	 * the MoData are deleted.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		ManagedObject[] reservedByArray = (ManagedObject[]) getAttribute(
				"reservedBy", coordinator);
		// Any reservation blocks deletion, and the exception comes before the proxy delete, so a
		// reserved endpoint keeps its FRO.
		if (reservedByArray.length != 0)
			throw new MoReservedNotDeletableException("M3uaRemoteSctpEp");
		// first to the FRO
		genM3uaRemoteSctpEpProxy.delete(coordinator, getFroId(coordinator), null);

		// then to the super delete method
		super.delete(coordinator);

		// finally to the MO Data
		data.delete(coordinator);

	}

	/**
	 * Returns the same converted array that getAttributes builds from the stored reservation
	 * sequence.
	 */
	public ManagedObject[] getReservedBy(Coordinator coordinator)
			throws MoAccessException {
		return (ManagedObject[]) getAttribute("reservedBy",
				coordinator);
	}

	public String getRemoteIpAddress1(Coordinator transaction)
			throws MoAccessException {
		return (String) getAttribute("remoteIpAddress1",
				transaction);
	}

	public void setRemoteIpAddress1(String remoteIpAddress1,
			Coordinator transaction) throws MoAccessException {
		setAttribute("remoteIpAddress1", remoteIpAddress1,
				transaction);

	}

	public String getRemoteIpAddress2(Coordinator transaction)
			throws MoAccessException {
		return (String) getAttribute("remoteIpAddress2",
				transaction);
	}

	public void setRemoteIpAddress2(String remoteIpAddress2,
			Coordinator transaction) throws MoAccessException {
		setAttribute("remoteIpAddress2", remoteIpAddress2,
				transaction);

	}

	/**
	 * The naming attribute comes from the base object, not from the FRO or MoData.
	 */
	public String getM3uaRemoteSctpEpId(Coordinator transaction)
			throws MoAccessException {
		return (String) getAttribute("M3uaRemoteSctpEpId", transaction);
	}

	/**
	 * Unboxes the Integer that getAttributes builds from the FRO's SignedIntParameter.
	 */
	public int getRemotePortNumber(Coordinator transaction)
			throws MoAccessException {
		return (Integer) getAttribute("remotePortNumber",
				transaction);
	}

	public void setRemotePortNumber(int remotePortNumber,
			Coordinator transaction) throws MoAccessException {
		setAttribute("remotePortNumber", new Integer(
				remotePortNumber), transaction);
	}

	public String getUserLabel(Coordinator transaction)
			throws MoAccessException {
		return (String) getAttribute("userLabel", transaction);
	}

	public void setUserLabel(String userLabel, Coordinator transaction)
			throws MoAccessException {
		setAttribute("userLabel", userLabel, transaction);
	}

	/**
	 * Single-name wrapper; getAttributes joins the transaction again, and an unknown name throws
	 * NoSuchAttributeException from there.
	 */
	public Object getAttribute(String attributeName, Coordinator coordinator)
			throws MoAccessException, NoSuchAttributeException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		String[] attributeNames = { attributeName };
		Object[] values = getAttributes(attributeNames, coordinator);
		return values[0];
	}

	/**
	 * Names match case-insensitively. The FRO is queried lazily and at most once per call: for
	 * example, asking for remoteIpAddress1, userLabel and remotePortNumber makes one
	 * proxy.getAttributes call, with userLabel read from MoData. An unknown name throws and
	 * discards any values already gathered.
	 */
	public Object[] getAttributes(String[] attributeNames,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Object[] returnAttrs = new Object[attributeNames.length];
		// Stays null until the first FRO attribute is requested, so a call asking only for MoData
		// attributes never contacts the FRO.
		Map m = null;
		for (int i = 0; i < attributeNames.length; i++) {
			if (attributeNames[i]
					.equalsIgnoreCase("remoteIpAddress1")) {
				m = getAttrFromRes(m, coordinator);
				returnAttrs[i] = ((StringParameter) m
						.get("remoteIpAddress1")).getValue();
			} else if (attributeNames[i]
					.equalsIgnoreCase("remoteIpAddress2")) {
				m = getAttrFromRes(m, coordinator);
				returnAttrs[i] = ((StringParameter) m
						.get("remoteIpAddress2")).getValue();
			} else if (attributeNames[i]
					.equalsIgnoreCase("remotePortNumber")) {
				m = getAttrFromRes(m, coordinator);
				SignedIntParameter intP = (SignedIntParameter) m
						.get("remotePortNumber");
				returnAttrs[i] = new Integer(intP.getValue());
			} else if (attributeNames[i]
					.equalsIgnoreCase("M3uaRemoteSctpEpId")) {
				returnAttrs[i] = super.getNamingAttributeValue();
			} else if (attributeNames[i]
					.equalsIgnoreCase("userLabel")) {
				returnAttrs[i] = ((StringAttribute) data
						.getAttribute("userLabel"))
						.getValue(coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("reservedBy")) {
				// The stored sequence is turned into an array of managed object references for the
				// caller.
				returnAttrs[i] = ReservableImpl
						.retrieveRefArrayFromSequence(
								(SequenceAttribute) data
										.getAttribute("reservedBy"),
								coordinator);
			} else {
				throw new NoSuchAttributeException(attributeNames[i],
						"M3uaRemoteSctpEp");
			}
		}
		return returnAttrs;
	}

	/**
	 * Single-name wrapper around setAttributes, so the same type and name checks apply.
	 */
	public void setAttribute(String attributeName, Object value,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		String[] attributeNames = { attributeName };
		Object[] values = { value };
		setAttributes(attributeNames, values, coordinator);

	}

	/**
	 * userLabel is written straight into MoData, while the address and port values are collected
	 * and sent to the FRO in one proxy.setAttributes call after the loop. Their change
	 * notifications are pushed inside the loop, before that call.
	 */
	public void setAttributes(String[] attributeNames, Object[] values,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		ArrayList froAttributes = null;
		froAttributes = new ArrayList();
		String oldStringValue = null;
		Integer oldIntegerValue = null;

		for (int i = 0; i < attributeNames.length; i++) {
			// A null value is rejected for every name and reported as a wrong type, before the
			// name itself is checked.
			if (values[i] == null) {
				throw new WrongAttributeTypeException(attributeNames[i],
						"M3uaRemoteSctpEp");
			}
			if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				// Requires an exact String class match.
				if (!values[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException(
							"userLabel",
							"M3uaRemoteSctpEp");
				}
				// The label length must stay within the minimum and maximum inherited label
				// lengths.
				MoAttributeValidator.checkStringWithLength((String) values[i],
						"userLabel", "M3uaRemoteSctpEp",
						USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

				StringAttribute attr = (StringAttribute) data
						.getAttribute("userLabel");
				// A userLabel change touches only MoData: no FRO call and no change notification
				// are made for it.
				attr.setValue((String) values[i]);
			} else if (attributeNames[i]
					.equalsIgnoreCase("remoteIpAddress1")) {
				// attribute: remoteIpAddress1
				froAttributes = MaoFroAttributeValidator
						.checkAndAddString(attributeNames[i], values[i],
								"M3uaRemoteSctpEp", froAttributes);
				sendNotification("remoteIpAddress1",
						(String) values[i], coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("remoteIpAddress2")) {
				// attribute: remoteIpAddress2
				froAttributes = MaoFroAttributeValidator
						.checkAndAddString(attributeNames[i], values[i],
								"M3uaRemoteSctpEp", froAttributes);
				sendNotification("remoteIpAddress2",
						(String) values[i], coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("remotePortNumber")) {
				// attribute: remotePortNumber
				froAttributes = MaoFroAttributeValidator.checkAndAddInteger(
						attributeNames[i], values[i],
						"M3uaRemoteSctpEp", froAttributes);
				sendNotification("remotePortNumber",
						(Integer) values[i], coordinator);
			} else {
				throw new NoSuchAttributeException(attributeNames[i],
						"M3uaRemoteSctpEp");
			}
		}
		// Example: setting only userLabel leaves the list empty and skips the proxy; setting
		// remoteIpAddress1 and remotePortNumber sends both in a single call.
		if (froAttributes.size() > 0) {
			genM3uaRemoteSctpEpProxy.setAttributes(coordinator,
					getFroId(coordinator), froAttributes);
		}
	}

        /**
         * Chooses the pushAVC overload by whether a coordinator is given, passing the single name
         * and value as one-element arrays.
         */
        private void sendNotification(String attributeName, Object value, Coordinator coordinator) {
        String[] attributeNames = { attributeName };
        Object[] values = { value };
        if (coordinator == null) {
            NotificationSender.instance().pushAVC(this, attributeNames,
                    values);
        } else {
            NotificationSender.instance().pushAVC(this, attributeNames,
                values, coordinator);
        }

        }
        
	/**
	 * Returns the map already fetched in this call, or fetches it once when none has been fetched
	 * yet.
	 */
	private Map getAttrFromRes(Map m, Coordinator coordinator)
			throws MoAccessException {
		if (m == null) {
			return getFroAttributes(coordinator);
		} else {
			return m;
		}
	}

	/**
	 * One proxy round trip returns all FRO attributes, keyed by name.
	 */
	private Map getFroAttributes(Coordinator coordinator) throws MoAccessException {
		return genM3uaRemoteSctpEpProxy.getAttributes(coordinator, getFroId(coordinator));
	}

	/**
	 * Reservations are kept in the reservedBy sequence in MoData, the same list that delete checks
	 * before removing anything.
	 */
	public void reserve(ManagedObject reservedBy, Coordinator coordinator)
			throws MoAccessException {
		ReservableImpl.reserve(reservedBy, coordinator, data,
				"reservedBy");
	}

	public void release(ManagedObject reservedBy, Coordinator coordinator)
			throws MoAccessException {
		ReservableImpl.release(reservedBy, coordinator, data,
				"reservedBy");
	}

	public String getType() {
		return "M3uaRemoteSctpEp";
	}

	/**
	 * Supplies the FRO id for every proxy call and also serves callers through FroInfo and
	 * M3uaRemoteSctpEpMaoi.
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(M3UA_REMOTE_SCTP_EP_FROID))
				.getValue(coordinator);
	}

}
