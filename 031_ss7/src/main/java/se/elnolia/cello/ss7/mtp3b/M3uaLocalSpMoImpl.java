package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.iptransport.IpAccessHostGpbMo;
import se.elnolia.cello.iptransport.IpAccessSctpMo;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroAttributeValidator;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.sctp.SctpMo;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object for an M3uaLocalSp. Only reservedBy, the FRO id, userLabel and sctpRef are
 * persisted in MoData. The dscp, localPortNumber, sctpEpHomingState and spType values are kept by
 * the FRO and fetched from it on every read.
 */
public class M3uaLocalSpMoImpl extends ManagedObjectBase implements M3uaLocalSpMo, FroInfo {

	// Variable declarations
	private FroProxy genM3uaLocalSpProxy = null;
	private MoData data;
	/**
	 * Recovery accepts only MoData stamped with this revision. A change to the persisted attribute
	 * set needs a new revision and matching recovery checks.
	 */
	private final static int MO_DATA_REVISION_70 = 7000;
	private final static int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_70;
	private final static String DEFAULT_USER_LABEL = "";
	private static final String M3UA_LOCAL_SP_FROID = "m3uaLocalSpFroId";
	/**
	 * Homing state values. sctpEpHomingState is accepted only between SINGLE_HOMED_1 and
	 * MULTI_HOMED.
	 */
	private static final int SINGLE_HOMED_1 = 1;
	private static final int SINGLE_HOMED_2 = 2;
	private static final int MULTI_HOMED = 3;
	


	/**
	 * Create method for creating a new M3uaLocalSpMo
	 * 
	 * @param parent: Parent Managed Object of M3uaLocalSp
	 * @param attrs: the Attributes of the M3uaLocalSp to be created
	 * @param name: the name of the M3uaLocalSp to be created
	 * @param coord: This transaction of the created M3uaLocalSp
	 * @param maoC: the managed object context typically provided by moframework
	 * @param genM3uaLocalSpProxy: Provides access to FRO
	 * @throws MoAccessException
	 */
	public static synchronized ManagedObject create(
			ManagedObject parent, 
			AttrList attrs, 
			String name, 
			ManagedObject sctpRef, 
			Coordinator coord, 
			InitialMaoContext maoC, 
			FroProxy genM3uaLocalSpProxy) throws MoAccessException {
		//Check for a valid transaction
		MoAttributeValidator.checkTransaction(coord);
		//Check the Mo name
		MoAttributeValidator.checkIdentity("M3uaLocalSp", name);
		//Check the parent of the Mo
		MoAttributeValidator.checkParent(parent, "M3ua");
		// The transaction, name and parent (which must be an M3ua) are checked before anything is
		// built or reserved.
		return new M3uaLocalSpMoImpl(coord, parent, name, attrs, maoC, genM3uaLocalSpProxy);
	}

	/**
	 * Steps run in this order: validate the input, reserve the Sctp, create the FRO, then persist.
	 * The FRO id is only known after the FRO is created, so the attributes are registered last.
	 */
	private M3uaLocalSpMoImpl(
			Coordinator coord, 
			ManagedObject parent, 
			String name, 
			AttrList attrs, 
			InitialMaoContext maoC, 
			FroProxy genM3uaLocalSpProxy) throws MoAccessException {

		super(parent, "M3uaLocalSp", name, coord, maoC);
		String userLabel = null;
		ArrayList froParams, M3uaLocalSpList;
		int m3uaLocalSpFroId;
		ManagedObject sctpRef = null;
		int sctpRefFroId = 0;
		int sctpEpHomingState;

		this.genM3uaLocalSpProxy = genM3uaLocalSpProxy;

		// Initialize the mo data.
		data = new MoData(getLocalDistinguishedName(), getType(), true, coord);

		// Parameters to be sent to the FRO
		M3uaLocalSpList = new ArrayList();

		// Check and get the sctpEpHomingState
		sctpEpHomingState = MoAttributeValidator.checkAndGetIntegerAttribute("sctpEpHomingState", attrs, false, MULTI_HOMED, SINGLE_HOMED_1, MULTI_HOMED, "M3uaLocalSp");

		// Check and get the sctpRef
		sctpRef = MoAttributeValidator.checkAndGetReferenceAttribute(
				"sctpRef",
				attrs, 
				true, 
				SctpMo.class, 
						"M3uaLocalSp");

		// Check whether the Sctp Ref is correctly configured
		checkSctpRef((SctpMo)sctpRef, coord);

		// Check the sctpEpHomingState
		checkSctpEpHomingState(sctpEpHomingState, (SctpMo)sctpRef, coord);

		// Check whether the Dscp is correctly configured
		M3uaLocalSpList = MaoFroAttributeValidator.checkAndAddInteger("localPortNumber", attrs,"M3uaLocalSp", MaoFroAttributeValidator.checkAndAddInteger("dscp", attrs, "M3uaLocalSp", M3uaLocalSpList));

		// Add the sctpEpHomingState
		M3uaLocalSpList.add(new SignedIntParameter("sctpEpHomingState", sctpEpHomingState));

		// The reservation keeps the Sctp from being deleted while this SP refers to it. delete()
		// gives it back.
		if(sctpRef != null) {
			((Reservable) sctpRef).reserve(this, coord);
			sctpRefFroId = ((SctpMo) sctpRef).getFroId(coord);
			M3uaLocalSpList.add(new SignedIntParameter("sctpRef", sctpRefFroId));
		}
		// spType is appended after sctpRef, and m3uaFroId is appended last. The parent must
		// implement FroInfo to supply its FRO id.
		M3uaLocalSpList = MaoFroAttributeValidator.checkAndAddInteger("spType", attrs,"M3uaLocalSp", M3uaLocalSpList);

		// Add the m3uaFroId to froParams FRO creation
		M3uaLocalSpList.add(
				new SignedIntParameter("m3uaFroId",((FroInfo) parent).getFroId(coord)));

		// Check the userLabel
		userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrs, false, DEFAULT_USER_LABEL, "M3uaLocalSp", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		//For providing readable and writable interface for the MO, need to add the following code for
		//removing the just processed(Read) attributes from the param list(attrs).
		//Any other attributes left in param list will then be thrown as "No other attributes expected"
		MoAttributeValidator.checkOtherAttributes(attrs, "M3uaLocalSp");

		//froParams contains the parameters to be sent to FRO(informed) from COT
		froParams = M3uaLocalSpList;
		//Using proxy to send the request for FRO creation.
		m3uaLocalSpFroId = genM3uaLocalSpProxy.create(coord,froParams).getFroId();

		//Create the M3uaLocalSp Mo.
		registerPersistentAttributes(m3uaLocalSpFroId, userLabel, sctpRef, data, coord);

		//Set the data revision for the MoData.
		data.setRevision(MO_DATA_REVISION_LATEST);    
		// The revision is set before the write access is registered, so the stored data always
		// carries the revision that recovery checks.
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
	}

	/**
	 * Rejects the Sctp when its IpAccessSctp has port distribution enabled. An Sctp without an
	 * IpAccessSctp passes this check.
	 */
	private void checkSctpRef(SctpMo sctpRef, Coordinator coord)
			throws MoAccessException {

		IpAccessSctpMo ipAccessSctp = (IpAccessSctpMo) sctpRef.getIpAccessSctpRef(coord);

		//port distribution must be disabled on the referred IpAccessSctp
		if (ipAccessSctp != null && ipAccessSctp.getPortDistribution(coord))
		{
			throw new ConfigurationMismatchException(
					"IpAccessSctp referred to by Sctp must have portDistribution disabled", "M3uaLocalSp");
		}

	}

	/**
	 * These four attributes must match the ones the recovery constructor asserts. reservedBy
	 * starts as an empty sequence.
	 */
	private void registerPersistentAttributes(int m3uaLocalSpFroId,
			String userLabel, ManagedObject sctpRef, MoData data, Coordinator coordinator) {

		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
		data.registerPersistentAttr(new IntegerAttribute(M3UA_LOCAL_SP_FROID, false, m3uaLocalSpFroId));
		data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
		data.registerPersistentAttr(new ReferenceAttribute("sctpRef", false, sctpRef));
	}

	/**
	 * Rebuilds the object from stored data after a restart. It fails if the revision is not
	 * MO_DATA_REVISION_70 or if any persisted attribute is absent.
	 */
	public M3uaLocalSpMoImpl(MoData recoveredData, InitialMaoContext maoC, FroProxy genM3uaLocalSpProxy1) throws MoNameAlreadyTakenException {
		super(recoveredData.getLocalDistinguishedName(), maoC);
		this.genM3uaLocalSpProxy = genM3uaLocalSpProxy1;
		data = recoveredData;

		MoDataRecoveryHelper recoveryHelper0 = new MoDataRecoveryHelper(data, this);
		recoveryHelper0.assertMoDataRevision(MO_DATA_REVISION_70);
		recoveryHelper0.assertAttribute("reservedBy");
		recoveryHelper0.assertAttribute("userLabel");
		recoveryHelper0.assertAttribute(M3UA_LOCAL_SP_FROID);
		recoveryHelper0.assertAttribute("sctpRef");
	}


	/**
	 * Delete method for removing a given M3uaLocalSpMo
	 * 
	 * @param coord: The transaction provided by the mo framework.
	 */
	public void delete(Coordinator coord) throws MoAccessException {
		ManagedObject reservedBy[] = null;
		ManagedObject sctpRef = null;

		// Check for a valid transaction
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		//Check whether the MO is reserved by any other objects.
		reservedBy = (ManagedObject[]) getAttribute("reservedBy", coord);

		// The reservation check comes before anything is released or deleted, so a refused delete
		// leaves the Sctp reservation and the FRO untouched.
		if (reservedBy.length != 0) {
			throw new MoReservedNotDeletableException("M3uaLocalSp");
		}

		// Release the reservation by sctp
		sctpRef = (ManagedObject) getAttribute("sctpRef", coord);
		// Releases the reservation taken on the Sctp at creation.
		if (sctpRef != null) {
			((Reservable) sctpRef).release(this, coord);
		}

		//Delete the fro obj.
		genM3uaLocalSpProxy.delete(coord, getFroId(coord), null);
		//Manged object base removes the entry from it's cache.
		super.delete(coord);
		//Mo data removes the attributes from the persistent storage.
		data.delete(coord);
	}

	public void reserve(ManagedObject reserver, Coordinator coord) throws MoAccessException {
		ReservableImpl.reserve(
				reserver, 
				coord, 
				data, 
				"reservedBy");
	}

	public void release(ManagedObject reserver, Coordinator coord) throws MoAccessException {
		ReservableImpl.release(
				reserver, 
				coord, 
				data, 
				"reservedBy");
	}

	//FroInfo interface
	public int getFroId(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(M3UA_LOCAL_SP_FROID)).getValue(coord);
	}

	// Interface M3uaLocalSpMo

	//Returns the dscp value.
	public int getDscp(Coordinator coord) throws MoAccessException {
		return ((Integer)getAttribute("dscp", coord)).intValue();
	}

	//Returns the localPortNumber value.
	public int getLocalPortNumber(Coordinator coord) throws MoAccessException {
		return ((Integer)getAttribute("localPortNumber", coord)).intValue();
	}

	//Returns m3uaLocalSpId value which is the name of the Mo 
	public String getM3uaLocalSpId(Coordinator coord) throws MoAccessException {
		return (String)getAttribute("M3uaLocalSpId", coord);
	}

	//Returns the reservedBy value.
	public ManagedObject[] getReservedBy(Coordinator coord) throws MoAccessException {
		return (ManagedObject[])getAttribute("reservedBy", coord);
	}

	//Returns the sctpEpHomingState value.
	public int getSctpEpHomingState(Coordinator coord) throws  MoAccessException {
		return ((Integer)getAttribute("sctpEpHomingState", coord)).intValue();
	}

	//Returns the sctpRef value.
	public ManagedObject getSctpRef(Coordinator coord) throws  MoAccessException {
		return (ManagedObject)getAttribute("sctpRef", coord);
	}

	//Returns the spType value.
	public int getSpType(Coordinator coord) throws MoAccessException {
		return ((Integer)getAttribute("spType", coord)).intValue();
	}

	//Returns the userLabel value.
	public String getUserLabel(Coordinator coord) throws MoAccessException {
		return (String)getAttribute("userLabel", coord);
	}

	// Sets the userLabel value.
	public void setUserLabel(String value, Coordinator coord) throws MoAccessException {
		setAttribute("userLabel", value, coord);
	}

	//Returns a single attribute with the given name

	public Object getAttribute(String attributeName, Coordinator coord) throws MoAccessException, NoSuchAttributeException {

		data.handleTransaction(coord, MoData.READ_ACCESS);
		// Single-name form of getAttributes, returning its only element.
		return getAttributes(new String[] {attributeName}, coord)[0];
	}

	//Returns a set of attributes in the given order as given in the attrig array.
	public Object[] getAttributes(String[] attrig, Coordinator coord)
			throws MoAccessException {

		data.handleTransaction(coord, MoData.READ_ACCESS);

		Object[] retAttrVals = new Object[attrig.length];
		// Starts as null so the FRO is queried at most once per call, and only when a FRO-held
		// attribute is asked for. Names are matched ignoring case.
		Map froAttrMap = null;

		for (int i=0; i < attrig.length; i++){
			if (attrig[i].equalsIgnoreCase("dscp")) {
				froAttrMap = getFroAttributes(froAttrMap, coord);
				SignedIntParameter fdscp  = (SignedIntParameter)froAttrMap.get("dscp");
				retAttrVals[i] = new Integer(fdscp.getValue());
			}
			else if (attrig[i].equalsIgnoreCase("localPortNumber")) {
				froAttrMap = getFroAttributes(froAttrMap, coord);
				SignedIntParameter flocalPortNumber  = (SignedIntParameter)froAttrMap.get("localPortNumber");
				retAttrVals[i] = new Integer(flocalPortNumber.getValue());
			}
			else if (attrig[i].equalsIgnoreCase("M3uaLocalSpId")) {
				// The id is the MO name, not a stored attribute.
				retAttrVals[i] = getNamingAttributeValue();
			}
			else if (attrig[i].equalsIgnoreCase("reservedBy")) {
				SequenceAttribute seqreservedBy = (SequenceAttribute) data.getAttribute("reservedBy");
				retAttrVals[i] = ReservableImpl.retrieveRefArrayFromSequence(seqreservedBy, coord);
			}
			else if (attrig[i].equalsIgnoreCase("sctpEpHomingState")) {
				froAttrMap = getFroAttributes(froAttrMap, coord);
				SignedIntParameter fSctpHomingState  = (SignedIntParameter)froAttrMap.get("sctpEpHomingState");
				retAttrVals[i] = new Integer(fSctpHomingState.getValue());
			} 
			else if (attrig[i].equalsIgnoreCase("sctpRef")) {
				ReferenceAttribute referenceAttr = (ReferenceAttribute)data.getAttribute("sctpRef");
				retAttrVals[i] = referenceAttr.getValue(coord);
			}
			else if (attrig[i].equalsIgnoreCase("spType")) {
				froAttrMap = getFroAttributes(froAttrMap, coord);
				SignedIntParameter fSpType  = (SignedIntParameter)froAttrMap.get("spType");
				retAttrVals[i] = new Integer(fSpType.getValue());
			}
			else if (attrig[i].equalsIgnoreCase("userLabel")) {
				StringAttribute StringAttribute = (StringAttribute)data.getAttribute("userLabel");
				retAttrVals[i] = StringAttribute.getValue(coord);
			}
			else {
				// Any unknown name fails the whole call, even when earlier names were already
				// read.
				throw new NoSuchAttributeException(attrig[i], "M3uaLocalSp");
			}
		}
		return retAttrVals;
	}

	//Sets the value of the attribute. Throws exception if the parameters do not
	//match. Complete checks are done in FRO.
	public void setAttribute(String attributeName, Object value, Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		setAttributes(new String[] { attributeName }, new Object[] { value }, coord);
	}

	/**
	 * userLabel is the only writable attribute. values must be at least as long as attrig. Entries
	 * before an unknown name are already applied when the exception is thrown.
	 */
	public void setAttributes(String attrig[], Object values[], Coordinator coord) throws MoAccessException {
		String attributeName;
		Object attribute;
		StringAttribute userLabelAttribute;

		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		for (int i=0; i<attrig.length;i++) {
			attributeName = attrig[i];
			attribute = values[i];
			if(attributeName.equalsIgnoreCase("userLabel")) {
				// Needs the exact class String. A subclass is not accepted.
				if(!attribute.getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel", "M3uaLocalSp");
				}
				else {
					// Same 128/0 length limits as used at creation.
					MoAttributeValidator.checkStringWithLength((String) attribute, "userLabel", "M3uaLocalSp", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
					userLabelAttribute = (StringAttribute) data.getAttribute("userLabel");
					userLabelAttribute.setValue((String) attribute);
				}
			}
			else {
				throw new NoSuchAttributeException(attributeName, "M3uaLocalSp");
			}
		}
	}

	public String getType() {
		return "M3uaLocalSp";
	}

	/**
	 * Returns the cached map when given one. Otherwise it fetches the FRO's attributes. Callers
	 * must keep the returned map to reuse it.
	 */
	private Map getFroAttributes(Map froAttrMap, Coordinator coord) throws MoAccessException {
		if (froAttrMap == null) {
			froAttrMap = genM3uaLocalSpProxy.getAttributes(coord, getFroId(coord));
			return froAttrMap;
		}
		else {
			return froAttrMap;
		}
	}

	/**
	 * When the Sctp has an IpAccessHostGpb, that is checked and the IpAccessSctp is ignored. In
	 * that case SINGLE_HOMED_1 needs the first identity, SINGLE_HOMED_2 the second, and
	 * MULTI_HOMED both. Otherwise the IpAccessSctp must exist, and states 2 and 3 need
	 * ipAccessHostEtRef2.
	 */
	private static void checkSctpEpHomingState(int sctpEpHomingState, SctpMo sctpRefMo, Coordinator coord)throws MoAccessException {
		IpAccessHostGpbMo ipAccessHostGpb = (IpAccessHostGpbMo) sctpRefMo.getIpAccessHostGpbId(coord);
		IpAccessSctpMo ipAccessSctp = (IpAccessSctpMo) sctpRefMo.getIpAccessSctpRef(coord);
		if(ipAccessHostGpb != null) {
			boolean configIdentity = true;
			boolean configIdentity2 = true;
			// An identity counts as configured when autoConfigIdentity is set or the address is
			// not 0.0.0.0. The address is read only when the identity is null.
			if (ipAccessHostGpb.getAutoConfigIdentity(coord) == null && ipAccessHostGpb.getIpAddress1(coord).equals("0.0.0.0"))
			{
				configIdentity = false;
			}
			if (ipAccessHostGpb.getAutoConfigIdentity2(coord) == null && ipAccessHostGpb.getIpAddress2(coord).equals("0.0.0.0"))
			{
				configIdentity2 = false;
			}

			//check if configIdentity1 is present
			if(sctpEpHomingState == SINGLE_HOMED_1 && configIdentity == false )
				throw new ConfigurationMismatchException("Either autoConfigIdentity or ipAddress1 should be defined in IpAccessHostGpb", "M3uaLocalSp");

			//check if configIdentity2 is present
			else if(sctpEpHomingState == SINGLE_HOMED_2 && configIdentity2 == false)
				throw new ConfigurationMismatchException("Either autoConfigIdentity2 or ipAddress2 should be defined in IpAccessHostGpb", "M3uaLocalSp");

			//check if both configIdentity1 and configIdentity2 are present
			else if(sctpEpHomingState == MULTI_HOMED && (configIdentity == false || configIdentity2 == false))
				throw new ConfigurationMismatchException("Both SINGLE_HOMED_1 and SINGLE_HOMED_2 should be fulfilled", "M3uaLocalSp");
		}
		else if (ipAccessSctp != null)
		{ 
			// SINGLE_HOMED_1 needs only the first host reference here, so it is not checked.
			if(sctpEpHomingState== MULTI_HOMED || sctpEpHomingState == SINGLE_HOMED_2)
			{
				//check if ipAccessHostEtRef2 is empty
				if(ipAccessSctp.getIpAccessHostEtRef2(coord)== null)
					throw new ConfigurationMismatchException("For MULTI_HOMED or SINGLE_HOMED_2 states, IpAccessSctp.ipAccessHostEtRef2 must be set", "M3uaLocalSp");

			}
		}
		else
		{
			throw new ConfigurationMismatchException("Invalid SCTP configuration, neither ipAccessHostGpbId nor IpAccessSctpRef are set", "M3uaLocalSp");
		}
	}

}
