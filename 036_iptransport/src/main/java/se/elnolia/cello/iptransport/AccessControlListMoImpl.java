/*
 * Implements an AccessControlList managed object whose filter entries live in a remote FRO. Only
 * userLabel, the FRO id and the reservedBy list are kept in persistent MoData. Creation validates
 * the attributes, packs the entries into FRO parameters, asks the proxy to create the FRO and
 * stores the returned id. After that, reads of aclEntries fetch them from the FRO and rebuild
 * Structs, and writes send the packed entries back through the proxy. Conversion in both
 * directions follows the fixed element order in _ELEMENT_NAMES: IP addresses are padded to 15
 * characters going out and trimmed coming back, and port-filtering booleans map to 1 or 0.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.AccessControlList;
import se.elnolia.cello.iptransport.mom.EnumAclActionTypes;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumProtocolType;
import se.elnolia.cello.transaction.Coordinator;

public class AccessControlListMoImpl extends CelloMao implements AccessControlListMo, Reservable {

	/**
	 * Persistent store for userLabel, froId and reservedBy only; the ACL entries themselves are
	 * held by the FRO, not here.
	 */
	private MoData data;
	/**
	 * Every FRO create, get, set, action and delete call this object makes goes through this
	 * proxy.
	 */
	private FroProxy genericProxyInstance;
	/**
	 * Delivers FRO notifications for this object's FRO id; registered in both constructors and
	 * deregistered in delete.
	 */
	private MaoFroIndicationHandler indicationHandler;

	// aclEntry ordering is important!
	static final String[] _ELEMENT_NAMES = { "aclAction", "icmpType", "localIpAddress",
			"localIpAddressMask", "localPort", "localPortFiltering", "protocol",
			"remoteIpAddress", "remoteIpAddressMask", "remotePort", "remotePortFiltering" };

	/**
	 * Written into new MoData at creation and passed to assertMoDataRevision when an object is
	 * recovered.
	 */
	private static final int MO_DATA_REVISION_8 = 8000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;

	/**
	 * Creates a MO.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList, String moName, ManagedObject mgdObj, Coordinator coordinator, FroProxy pGenericProxyInstance,
			MaoFroIndicationHandler handler) throws MoAccessException {

		// All checks run before the FRO is created in the constructor, so a rejected create never
		// leaves an FRO behind.
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("AccessControlList", moName);

		// The parent is checked against the IpSystem type.
		MoAttributeValidator.checkParent(parent, "IpSystem");

		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "", "AccessControlList", AccessControlList.USER_LABEL_MAX_LENGTH, AccessControlList.USER_LABEL_MIN_LENGTH);
		// The entry count is bounded by MIN_NUMBER_OF_ACL_ENTRIES and MAX_NUMBER_OF_ACL_ENTRIES,
		// that is 0 to 20 Structs.
		Struct[] aclEntries = MoAttributeValidator.checkAndGetArrayOfStructs("aclEntries", attrList, false, MIN_NUMBER_OF_ACL_ENTRIES, MAX_NUMBER_OF_ACL_ENTRIES, "AccessControlList");

		MoAttributeValidator.checkOtherAttributes(attrList, "AccessControlList");

		// Ends up holding one ArrayParameter named aclEntries; each element value is checked
		// during packing, so an illegal value fails the create locally.
		ArrayList froParameters = new ArrayList();
		packAclStructArrayIntoFroParameters(aclEntries, froParameters);

		// The private constructor creates the FRO from these parameters and persists userLabel
		// together with the returned FRO id.
		return new AccessControlListMoImpl(parent, moName, userLabel, froParameters, coordinator, pGenericProxyInstance, handler);
	}

	public Object getAttribute(String attrName, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {

		// Routing single reads through getAttributes means unknown names raise
		// NoSuchAttributeException and aclEntries is still read from the FRO.
		return getAttributes(new String[] { attrName }, coordinator)[0];
	}

	public Object[] getAttributes(String[] attrNames, Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// Values are appended in request order, so the returned array lines up index for index
		// with attrNames.
		final ArrayList values = new ArrayList();
		// Fetched lazily and reused: a request that names aclEntries twice still makes only one
		// FRO getAttributes call.
		Map froParams = null;

		for (int i = 0; i < attrNames.length; i++) {

			// Names match case-insensitively; aclEntries is the only attribute read from the FRO
			// rather than from MoData.
			if (attrNames[i].equalsIgnoreCase("aclEntries")) {

				froParams = getFroParameters(froParams, coordinator);
				values.add(extractStructsFromFroArrayParameters(froParams.get("aclEntries")));

			} else if (attrNames[i].equalsIgnoreCase("userLabel")) {

				values.add(((StringAttribute) data.getAttribute("userLabel"))
						.getValue(coordinator));

			} else if (attrNames[i].equalsIgnoreCase("AccessControlListId")) {

				// The id comes from the object's naming attribute, not from MoData.
				values.add(super.getNamingAttributeValue());

			} else if (attrNames[i].equalsIgnoreCase("reservedBy")) {

				values.add(ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data
						.getAttribute("reservedBy"), coordinator));

			} else {
				// One unknown name aborts the whole read, and no partial array is returned.
				throw new NoSuchAttributeException(attrNames[i], "AccessControlList");
			}
		}

		return values.toArray();
	}

	/**
	 * Extracts a MAO Struct object array containing aclEntry(s) from a
	 * parameter returned by the FRO.
	 */
	private Struct[] extractStructsFromFroArrayParameters(Object array) throws MoAccessException {
		// An FRO answer of the wrong type fails the read with FroRequestFailedException rather
		// than returning null.
		Struct[] aclEntries = null;
		if (array instanceof ArrayParameter) {

			ArrayParameter aclArray = (ArrayParameter) array;

			aclEntries = new Struct[aclArray.size()];

			for (int i = 0; i < aclArray.size(); i++) {
				// Elements that are neither SignedIntParameter nor StringParameter are not put
				// into the map, so they come out as null values in the rebuilt Struct.
				StructParameter structParameter = (StructParameter) aclArray.get(i);

				Map elements = new HashMap();
				for (int elemIndex = 0; elemIndex < _ELEMENT_NAMES.length; elemIndex++) {
					Parameter element = structParameter.get(_ELEMENT_NAMES[elemIndex]);
					if (element instanceof SignedIntParameter) {
						// The FRO carries the port-filtering flags as integers; 0 becomes false
						// and any other value becomes true, so 1 and 5 both read back as true.
						if (_ELEMENT_NAMES[elemIndex].equals("localPortFiltering")
								|| _ELEMENT_NAMES[elemIndex]
										.equals("remotePortFiltering")) {

							if (((SignedIntParameter) element).getValue() == 0) {
								elements.put(_ELEMENT_NAMES[elemIndex], Boolean.FALSE);
							} else {
								elements.put(_ELEMENT_NAMES[elemIndex], Boolean.TRUE);
							}

						} else {
							// The other integer elements (aclAction, icmpType, masks, ports and
							// protocol) are returned unchanged as Integer.
							elements.put(_ELEMENT_NAMES[elemIndex], new Integer(
									((SignedIntParameter) element).getValue()));
						}
					} else if (element instanceof StringParameter) {
						if (_ELEMENT_NAMES[elemIndex]
								.equals("localIpAddress")
								|| _ELEMENT_NAMES[elemIndex]
										.equals("remoteIpAddress")) {

							// strip the padding added when sending to the FRO
							String ipAddress = ((StringParameter) element).getValue();
							ipAddress = ipAddress.trim();

							elements.put(_ELEMENT_NAMES[elemIndex], ipAddress);
						} else {
							elements.put(_ELEMENT_NAMES[elemIndex],
									((StringParameter) element).getValue());
						}
					}
				} // for elemIndex

				// AccessControlListMoImpl._ELEMENT_NAMES defines the element
				// order so Structs will be in the same order always
				Object[] values = new Object[_ELEMENT_NAMES.length];
				// Copying from the map in _ELEMENT_NAMES order gives every returned Struct the
				// same element order, whatever order the FRO delivered.
				for (int elemIndex = 0; elemIndex < _ELEMENT_NAMES.length; elemIndex++) {
					values[elemIndex] = elements.get(_ELEMENT_NAMES[elemIndex]);
				}

				aclEntries[i] = new StructImpl(_ELEMENT_NAMES, values);
			} // for i
		} else {
			throw new FroRequestFailedException(
					"Fro responded with wrong type for aclEntry parameter", "", "", -1);
		}

		return aclEntries;
	}

	public void setAttribute(String attrName, Object attrObj, Coordinator coordinator) throws MoAccessException {

		this.setAttributes(new String[] { attrName }, new Object[] { attrObj }, coordinator);
	}

	public void setAttributes(String[] attrNames, Object[] attrObjects, Coordinator coordinator) throws MoAccessException {

		// Joins the transaction with write access before any value is checked or stored.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Collects FRO parameters; only aclEntries adds to it, while userLabel is written straight
		// into MoData.
		final ArrayList params = new ArrayList();

		for (int i = 0; i < attrNames.length; i++) {

			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				// Only a value whose class is exactly String is accepted; any other type raises
				// WrongAttributeTypeException.
				if (attrObjects[i].getClass().equals(String.class)) {
					MoAttributeValidator.checkStringWithLength((String) attrObjects[i],
							"userLabel", "AccessControlList", AccessControlList.USER_LABEL_MAX_LENGTH, AccessControlList.USER_LABEL_MIN_LENGTH);
					((StringAttribute) data.getAttribute("userLabel"))
							.setValue((String) attrObjects[i]);
				} else {
					throw new WrongAttributeTypeException("userLabel",
							"AccessControlList");
				}

			} else if (attrNames[i].equalsIgnoreCase("aclEntries")) {

				// Wrapping the single value in an AttrList lets the same array-of-Structs check
				// used at creation apply here, with the same bound of 0 to 20 entries.
				final AttrListImpl attrList = new AttrListImpl();
				attrList.addElement("aclEntries", attrObjects[i]);
				packAclStructArrayIntoFroParameters(MoAttributeValidator.checkAndGetArrayOfStructs(
						"aclEntries", attrList, true, MIN_NUMBER_OF_ACL_ENTRIES,
						MAX_NUMBER_OF_ACL_ENTRIES, "AccessControlList"), params);
			} else {
				throw new NoSuchAttributeException(attrNames[i], "AccessControlList");
			}
		}

		// The FRO is contacted only when aclEntries was among the names, so a write of userLabel
		// alone never reaches it.
		if (!params.isEmpty()) {
			genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), params);
		}
	}

	/**
	 * Packs all aclEntries in aclEntryStructArray into one FRO ArrayParameter
	 * named "aclEntries" and adds it to params.
	 */
	private static void packAclStructArrayIntoFroParameters(Struct[] aclEntryStructArray,
			ArrayList params) throws MoAccessException {

		// All entries go into one ArrayParameter; an empty input array still adds an empty
		// aclEntries parameter.
		final ArrayParameter aclEntries = new ArrayParameter("aclEntries");
		for (int i = 0; i < aclEntryStructArray.length; i++) {

			aclEntries.add(convertStructIntoStructParameter(aclEntryStructArray[i],
					_ELEMENT_NAMES));
		}

		params.add(aclEntries);
	}

	/**
	 * Convert MAO Struct object to a StructParameter accepted by the FRO
	 * 
	 * Both Struct and StructParameter contain information of names and
	 * values... Rearranges the elements according to order in the
	 * _ELEMENT_NAMES array.
	 * 
	 * @returns a StructParameter named ACL_ENTRY... if we have externally
	 *          received a differently named Struct then it will be renamed
	 */
	private static StructParameter convertStructIntoStructParameter(Struct anAclEntryStruct,
			String[] elementNamesOrder) throws IllegalParameterValueException,
			NoSuchAttributeException, NotHandledAttributeTypeException, se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException, AttrMissingAtCreateException {

		// The result is always named aclEntry (ACL_ENTRY), whatever name the incoming Struct
		// carries.
		final StructParameter aStruct = new StructParameter(ACL_ENTRY);

		// Each of the 11 required names is looked up among the incoming Struct's names; incoming
		// names not in _ELEMENT_NAMES are ignored.
		String[] orderedNames = anAclEntryStruct.getNames();
		for (int orderIndex = 0; orderIndex < elementNamesOrder.length; orderIndex++) {

			String nameInOrder = elementNamesOrder[orderIndex];
			boolean gotName = false;
			for (int unOrderIndex = 0; unOrderIndex < orderedNames.length; unOrderIndex++) {
				if (nameInOrder.equals(orderedNames[unOrderIndex])) { // try find
																	// corresponding
																	// name
					aStruct.add(convertAclEntryStructValueIntoParameter(orderedNames[unOrderIndex],
							anAclEntryStruct.getValue(orderedNames[unOrderIndex])));
					gotName = true;
					break;
				}
			}

			// A required element missing from the Struct fails the whole conversion with
			// AttrMissingAtCreateException, which names that element.
			if (!gotName)
				throw new AttrMissingAtCreateException(new StringBuffer().append("").append(
						nameInOrder).toString(), "aclEntries");
		}

		return aStruct;
	}

	public static String padMyIpAddressUpTo15CharLengthPlusTermination(String ip) {

		int rest = 0;
		final StringBuffer sb = new StringBuffer();

		int length = ip.length();
		for (int j = 0; j < length; j++) {

			sb.append(ip.charAt(j));
		}

		// pad with spaces up to 15 characters
		for (int j = length; j < 15; j++) {

			sb.append(" ");
		}

		return sb.toString();
	}

	private static Parameter convertAclEntryStructValueIntoParameter(String name, Object value)
			throws IllegalParameterValueException, NoSuchAttributeException {

		int index = -1;
		// Dispatches on the element name; each branch casts the value to the Java type that
		// element carries (Integer, String or Boolean) and validates it.
		if ("aclAction".equals(name)) {
			int actionValue = ((Integer) value).intValue();
			// BYPASS and DROP are the only accepted actions.
			if (!(actionValue == EnumAclActionTypes.BYPASS || actionValue == EnumAclActionTypes.DROP)) {
				throwMeIllegalValueException(name,value);
			}

			return new SignedIntParameter(name, ((Integer) value));
		}

		else if ("localIpAddress".equals(name)) {
			try {
				// The address is parsed only to validate its format; the IpAddress object is
				// discarded and the original string is padded and sent.
				new IpAddress(((String) value));
			} catch (IpFormatException e) {
				throwMeIllegalValueException(name,value);
			}

			return new StringParameter(name,
					padMyIpAddressUpTo15CharLengthPlusTermination((String) value));
		}

		else if ("localIpAddressMask".equals(name)) {
			// Values above 32 are rejected, so 33 fails and 24 passes; no lower bound is checked
			// here.
			if (((Integer) value).intValue() > 32) {
				throwMeIllegalValueException(name,value);
			}

			return new SignedIntParameter(name, ((Integer) value));
		}

		else if ("localPort".equals(name)) {
			// Port numbers are passed on without a range check.
			return new SignedIntParameter(name, ((Integer) value));
		}

		else if ("localPortFiltering".equals(name)) {
			// true is encoded as 1 and false as 0, which is the reverse of the decoding in
			// extractStructsFromFroArrayParameters.
			if (((Boolean) value).booleanValue()) {
				return new SignedIntParameter(name,
						new Integer(1));
			} else {
				return new SignedIntParameter(name,
						new Integer(0));
			}
		}

		else if ("protocol".equals(name)) {
			int protocolValue = ((Integer) value).intValue();
			// The accepted protocols are ANY, ICMP, TCP, UDP, SCTP and RAWIP.
			if (!(protocolValue == EnumProtocolType.ANY ||
					protocolValue == EnumProtocolType.ICMP ||
					protocolValue == EnumProtocolType.TCP ||
					protocolValue == EnumProtocolType.UDP ||
					protocolValue == EnumProtocolType.SCTP || protocolValue == EnumProtocolType.RAWIP)) {
				throwMeIllegalValueException(name,value);
			}
			return new SignedIntParameter(name, ((Integer) value));
		}

		else if ("remoteIpAddress".equals(name)) {
			try {
				new IpAddress(((String) value));
			} catch (IpFormatException e) {
				throwMeIllegalValueException(name,value);
			}

			return new StringParameter(name,
					padMyIpAddressUpTo15CharLengthPlusTermination((String) value));
		}

		else if ("remoteIpAddressMask".equals(name)) {
			if (((Integer) value).intValue() > 32) {
				throwMeIllegalValueException(name,value);
			}
			return new SignedIntParameter(name, ((Integer) value));
		}

		else if ("remotePort".equals(name)) {
			return new SignedIntParameter(name, ((Integer) value));
		}

		else if ("remotePortFiltering".equals(name)) {
			if (((Boolean) value).booleanValue()) {
				return new SignedIntParameter(name,
						new Integer(1));
			} else {
				return new SignedIntParameter(name,
						new Integer(0));
			}
		}

		else if ("icmpType".equals(name)) {
			int icmpTypeValue = ((Integer) value).intValue();
			// The accepted range is 0 to 256 inclusive, so 256 passes and 257 fails.
			if (icmpTypeValue < 0 || icmpTypeValue > 256) {
				throwMeIllegalValueException(name,value);
			}
			return new SignedIntParameter(name, ((Integer) value));
		} else {
			// Any name outside the eleven handled above is reported as aclEntry.<name>.
			throw new NoSuchAttributeException(
					new StringBuffer().append("aclEntry.").append(name).toString(),
					"AccessControlList");
		}
	}

	private static void throwMeIllegalValueException(String name, Object value) throws IllegalParameterValueException {

		// Always throws, so each caller's branch continues only when the value passed its check.
		throw new IllegalParameterValueException(new StringBuffer().append("parameter ")
				.append(name).append(" has illegal value=").append(value).toString());
	}

	public String getUserLabel(Coordinator coordinator) throws MoAccessException {

		// Goes through getAttribute, so the read takes the same transaction and dispatch path as a
		// bulk read.
		return (String) getAttribute("userLabel", coordinator);
	}

	public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {

		setAttribute("userLabel", userLabel, coordinator);
	}

	public void actionRemoveEntry(int aclIndex, Coordinator coordinator) throws MoAccessException {

		// aclIndex must be within 0 to 19, in line with the 20-entry maximum.
		MoAttributeValidator.checkIntegerAttribute(ACL_INDEX, aclIndex,
				MIN_VALUE_FOR_ACL_INDEX, MAX_VALUE_FOR_ACL_INDEX,
				"AccessControlList");

		// The remove action takes only the index, sent as a signed int parameter named aclIndex.
		final ArrayList params = new ArrayList();
		params.add(new SignedIntParameter(ACL_INDEX, aclIndex));

		// 102: remove entry action
		genericProxyInstance.actionWithCfm(coordinator, getFroId(coordinator),
				ipi_acl_im.ACL_REMOVE_ENTRY, params);
	}

	public void actionAddEntry(Struct aclEntry, int aclIndex, Coordinator coordinator)
			throws MoAccessException {

		MoAttributeValidator.checkIntegerAttribute(ACL_INDEX, aclIndex,
				MIN_VALUE_FOR_ACL_INDEX, MAX_VALUE_FOR_ACL_INDEX,
				"AccessControlList");

		// The entry is converted before the action is sent, so a missing or illegal element fails
		// locally; the parameters are the entry followed by the index.
		StructParameter structParameter = convertStructIntoStructParameter(aclEntry,
				_ELEMENT_NAMES);

		final ArrayList params = new ArrayList();
		params.add(structParameter);
		params.add(new SignedIntParameter(ACL_INDEX, aclIndex));

		// 101: add entry action
		genericProxyInstance.actionWithCfm(coordinator, getFroId(coordinator),
				ipi_acl_im.ACL_ADD_ENTRY, params);
	}

	public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		// Turns the stored reservedBy sequence back into managed object references.
		return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data
				.getAttribute("reservedBy"), coordinator);
	}

	public void reserve(ManagedObject referrer, Coordinator coordinator) throws MoAccessException {

		// Reservations are recorded in the reservedBy sequence of this object's MoData, which
		// delete checks.
		ReservableImpl.reserve(referrer, coordinator, data, "reservedBy");
	}

	public void release(ManagedObject referrer, Coordinator coordinator) throws MoAccessException {

		ReservableImpl.release(referrer, coordinator, data, "reservedBy");
	}

	public Struct[] getAclEntries(Coordinator coordinator) throws MoAccessException {
		// The cast holds because getAttributes returns, for this name, the Struct array built by
		// extractStructsFromFroArrayParameters.
		return (Struct[]) getAttribute("aclEntries", coordinator);
	}

	public void setAclEntries(Struct[] aclEntries, Coordinator coordinator)
			throws MoAccessException {

		setAttribute("aclEntries", aclEntries, coordinator);
	}

	public int getFroId(Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		// The FRO id stored at creation ties this object to its FRO in every proxy call and in the
		// notification registration.
		return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
	}

	/**
	 * Recover data-MO.
	 * 
	 */
	public AccessControlListMoImpl(MoData data, FroProxy pGenericProxyInstance,
			MaoFroIndicationHandler pIndicationHandler) throws MoNameAlreadyTakenException {
		// On recovery no FRO is created; the froId stored in the recovered data is reused.
		super(data.getLocalDistinguishedName());

		this.data = data;
		this.genericProxyInstance = pGenericProxyInstance;
		this.indicationHandler = pIndicationHandler;

		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
		// The stored revision and the three persisted attributes are checked before notifications
		// are registered.
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute("froId");
		recoveryHelper.assertAttribute("reservedBy");

		// Registered with a null coordinator and the froId read from the recovered data, so
		// notifications resume for the existing FRO.
		indicationHandler.registerForNotifications(null, // coordinator
				this, ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));
	}

	/**
	 * Delete MO.
	 * 
	 * @exception MoReservedNotDeletableException
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// A reserved ACL cannot be deleted; this check comes before any FRO or MoData removal.
		if (getReservedBy(coordinator).length != 0) {
			throw new MoReservedNotDeletableException(this);
		}

		// The FRO is deleted and notifications are deregistered while froId can still be read from
		// MoData; the MoData is removed last.
		genericProxyInstance.delete(coordinator, getFroId(coordinator), null);
		indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));

		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * Constructor used when creating a new MO.
	 */
	private AccessControlListMoImpl(ManagedObject parent, String moName, String userLabel,
			ArrayList froParams, Coordinator coordinator, FroProxy pGenericProxyInstance,
			MaoFroIndicationHandler pIndicationHandler) throws MoAccessException {

		super(parent, "AccessControlList", moName, coordinator);

		this.genericProxyInstance = pGenericProxyInstance;
		this.indicationHandler = pIndicationHandler;

		// The MoData exists before the FRO is created, and the FRO id is stored in it right after
		// creation.
		data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

		// The FRO is created from the packed aclEntries; only its id is persisted locally, not the
		// entries.
		final int ioraId = genericProxyInstance.create(coordinator, froParams).getFroId();

		data.registerPersistentAttr(new StringAttribute("userLabel", true,
				userLabel));
		data.registerPersistentAttr(new IntegerAttribute("froId", false, ioraId));
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
		indicationHandler.registerForNotifications(coordinator, this, ioraId);

		// This is the revision that the recovery constructor later passes to assertMoDataRevision.
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Joins the creating transaction with write access, tying the new MoData to the
		// coordinator.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Helper method that fetches the FRO params only if the given map is
	 * null, otherwise returns it unchanged.
	 */
	private Map getFroParameters(Map froParams, Coordinator coordinator)
			throws MoAccessException {

		// The first call fetches all FRO attributes; later calls within the same getAttributes
		// loop reuse the map.
		if (froParams == null) {
			froParams = genericProxyInstance.getAttributes(coordinator,
					getFroId(coordinator));
		}
		return froParams;
	}

}
