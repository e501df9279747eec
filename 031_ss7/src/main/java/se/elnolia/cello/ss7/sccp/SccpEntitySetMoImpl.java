/*
 * Manages an SCCP entity set as a managed object whose routing settings live in a remote function
 * object, reached through one static proxy shared by all instances. Creation validates the
 * attribute list, reserves each referenced route target, sends a create request and keeps the
 * returned function object id. It also keeps the user label, the route references and the
 * reservers as persistent local attributes. Sharing mode, new subsystem number and new global
 * title are not stored locally, so their getters query the function object on each call. Deletion
 * is refused while anything holds a reservation; otherwise it releases the route targets, deletes
 * the function object, then removes the local data.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mom.EnumGlobalTitleIndicator;
import se.elnolia.cello.ss7.mtp3b.Mtp3bInternal;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_EntitySet_CreateFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_EntitySet_DeleteFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_EntitySet_GetFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_EntitySet_Proxy;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SccpEntitySet MO class
 */
public class SccpEntitySetMoImpl extends ManagedObjectBase implements
		SccpEntitySetMo, Reservable, FroInfo {
	/**
	 * Holds the persistent attributes and controls transaction access; accessors call
	 * handleTransaction on it before touching an attribute.
	 */
	private MoData data;

	private StringAttribute userLabel;

	/**
	 * Id the function object returned on create; every later get and delete request is addressed
	 * with it.
	 */
	private IntegerAttribute sccpEntitySetFroId;

	/**
	 * References to the objects that reserved this set; while it is not empty, delete is refused.
	 */
	private SequenceAttribute reservedBy;

	/**
	 * One or two references to the route targets, kept in the order given at create.
	 */
	private SequenceAttribute routeIds;

	/**
	 * Shared by all instances; every create, get and delete request to the function object goes
	 * through it.
	 */
	private static SccSccpMgmt_EntitySet_Proxy
	roProxy = SccSccpMgmt_EntitySet_Proxy.instance();

	/**
	 * Revision stamped at create; recovery requires the stored revision to equal the latest, which
	 * currently has the same value.
	 */
	private static final int MO_DATA_REVISION_4_3 = 4300;
	private static final int MO_DATA_REVISION_LATEST = 4300;
	private static final String SCCPENTITYSETFROID = "sccpEntitySetFroId";

	private static final int DEFAULT_NEWSUBSYSTEMNUMBER = 0;
	
	private static final int MIN_NEWSUBSYSTEMNUMBER = 0;
	private static final int MAX_NEWSUBSYSTEMNUMBER = 254;
	
	/**
	 * Route type codes sent in the create request; createRO picks one from the type of the first
	 * route target.
	 */
	private static final int ROUTETYPE_REMOTE_SCCP_AP = 0;
	private static final int ROUTETYPE_MTP3B_AP = 1;
	private static final int ROUTETYPE_LOCAL_SCCP_AP = 2;
	private static final int ROUTETYPE_SCCP_SP = 3;

	/**
	 * Validates every create attribute before constructing, so a bad list causes no reservation
	 * and no function object request. The routeIds and newGlobalTitle helpers remove their entries
	 * from the list, and checkOtherAttributes runs last, after all known attributes have been
	 * read.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attributes, String LDN, ManagedObject siMo,
			Coordinator coord) throws MoAccessException {
		MoAttributeValidator.checkTransaction(coord);

		MoAttributeValidator.checkIdentity("SccpEntitySet", LDN);
		MoAttributeValidator.checkParent(parent, "SccpScrc");

		// The parent SccpScrc decides whether another entity set may be created under it in this
		// transaction.
		if (!((SccpScrcMoImpl) parent).checkEntitySet(coord))
			throw new MoCanNotBeCreatedException("SccpEntitySet");

		int sharingMode_min = 0;
		int sharingMode_max = 1;
		int sharingMode_default = 0;

		// Optional; defaults to 0 and must lie in 0..1.
		int sharingMode = MoAttributeValidator.checkAndGetIntegerAttribute(
				"sharingMode", attributes, false, sharingMode_default,
				sharingMode_min, sharingMode_max, "SccpEntitySet");

		ManagedObject[] routeIds = checkAndGetRouteIds(parent, attributes,
				coord);

		// Optional, range 0..254; the value 0 also makes createRO send a new subsystem indicator
		// of 0.
		int newSubSystemNumber = MoAttributeValidator
				.checkAndGetIntegerAttribute("newSubSystemNumber", attributes,
						false, DEFAULT_NEWSUBSYSTEMNUMBER, MIN_NEWSUBSYSTEMNUMBER, MAX_NEWSUBSYSTEMNUMBER,
						"SccpEntitySet");

		NewGlobalTitleData newGlobalTitle = checkAndGetNewGlobalTitle(attributes);

		// userLabel is optional with a length of 0..128 characters; setUserLabel checks the same
		// bounds.
		int min_len = 0;
		int max_len = 128;

		String userLabel_default = "";
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", attributes, false, userLabel_default, "SccpEntitySet",
				max_len, min_len);

		MoAttributeValidator.checkOtherAttributes(attributes, "SccpEntitySet");

		return new SccpEntitySetMoImpl(parent, LDN, routeIds, sharingMode,
				newSubSystemNumber, newGlobalTitle, userLabel, coord);
	}

	private SccpEntitySetMoImpl(
			ManagedObject parent,
			String LDN,
			ManagedObject[] routeIds,
			int sharingMode,
			int newSubSystemNumber,
			NewGlobalTitleData newGlobalTitle,
			String userLabel,
			Coordinator coord) throws MoAccessException {

		// The order matters: attributes are registered and route targets reserved before the
		// function object is created. The function object id attribute is therefore registered
		// last, followed by the revision stamp.
		super(parent, "SccpEntitySet", LDN, coord);
		data = new MoData(getLocalDistinguishedName(), getType(), true, coord);

		this.userLabel = new StringAttribute("userLabel", true, userLabel);
		data.registerPersistentAttr(this.userLabel);

		this.routeIds = new SequenceAttribute("routeIds", false);
		// Each array element becomes an unnamed ReferenceAttribute, appended in array order to the
		// routeIds sequence.
		for (int i = 0; i < routeIds.length; i++) {
			ReferenceAttribute rf = new ReferenceAttribute("", false,
					routeIds[i]);
			this.routeIds.addElement(rf);
		}
		data.registerPersistentAttr(this.routeIds);
					
		for (int i = 0; i < routeIds.length; i++) {
			// Null entries are still stored in the sequence but are not reserved.
			if(routeIds[i] != null){
				((Reservable) routeIds[i]).reserve(this, coord);
			}
		}

		reservedBy = new SequenceAttribute("reservedBy", false);
		data.registerPersistentAttr(reservedBy);

		// The new function object is created under the parent's function object id.
		long sccpScrcFroId = ((SccpScrcMoImpl) parent)
				.getSccpScrcFroId(coord);
		int froId = createRO(sccpScrcFroId, routeIds, sharingMode, newSubSystemNumber,
				newGlobalTitle, coord);

		sccpEntitySetFroId = new IntegerAttribute(SCCPENTITYSETFROID, false,
				froId);
		data.registerPersistentAttr(sccpEntitySetFroId);

		data.setRevision(MO_DATA_REVISION_4_3);
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
	}

	/**
	 * Recovery path: rebuilds the object from stored data without contacting the function object.
	 * It fails if the stored revision differs from the latest or if any of the four persistent
	 * attributes is missing.
	 */
	public SccpEntitySetMoImpl(MoData moData) throws MoNameAlreadyTakenException {
		super(moData.getLocalDistinguishedName());
		data = moData;

		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute("userLabel");
		helper.assertAttribute("reservedBy");
		helper.assertAttribute("routeIds");
		helper.assertAttribute(SCCPENTITYSETFROID);

		userLabel = (StringAttribute) data.getAttribute("userLabel");
		reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");
		routeIds = (SequenceAttribute) data.getAttribute("routeIds");
		sccpEntitySetFroId = (IntegerAttribute) data
				.getAttribute(SCCPENTITYSETFROID);
	}

	/**
	 * Maps the route targets and global title fields onto the create request and returns the new
	 * function object id. Throws if the proxy returns null or a nonzero result.
	 */
	private int createRO(long sccpScrcFroId,
			ManagedObject[] routeIds,
			int sharingMode,
			int newSubSystemNumber,
			NewGlobalTitleData newGlobalTitle,
			Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		int result;

		long routeType = 0;
		long routeId1 = 0;
		long routeId2 = 0;
		
		SccSccpMgmt_EntitySet_CreateFroRsp rsp = null;

		// Only routeIds[0] decides the route type, because checkRouteIdTypes already required any
		// second entry to have the same type. Two SccpApRemote targets give routeType 0, with
		// routeId1 and routeId2 set to their function object ids; routeId2 stays 0 when only one
		// target is given.
		if(routeIds[0].getType().equals("SccpApLocal")){
			routeType = ROUTETYPE_LOCAL_SCCP_AP;
			
			routeId1 = ((FroInfo)routeIds[0]).getFroId(coord);
			
			if(routeIds.length == 2){
				routeId2 = ((FroInfo)routeIds[1]).getFroId(coord);
			}
		}else{
			if(routeIds[0].getType().equals("SccpApRemote")){
				routeType = ROUTETYPE_REMOTE_SCCP_AP;
				
				routeId1 = ((FroInfo)routeIds[0]).getFroId(coord);
				
				if(routeIds.length == 2){
					routeId2 = ((FroInfo)routeIds[1]).getFroId(coord);
				}
			}
			else{
				if(routeIds[0].getType().equals("Mtp3bAp")){
					routeType = ROUTETYPE_MTP3B_AP;
					
					routeId1 = ((FroInfo)routeIds[0]).getFroId(coord);
					
					if(routeIds.length == 2){
						routeId2 = ((FroInfo)routeIds[1]).getFroId(coord);
					}					
				}
				else{
					// SccpSp is only allowed alone, so no second id is read.
					if(routeIds[0].getType().equals("SccpSp")){
						routeType = ROUTETYPE_SCCP_SP;
						
						routeId1 = ((FroInfo)routeIds[0]).getFroId(coord);
					}
					else{
						throw new ValueOutOfRangeException("routeIds", "SccpEntitySet");
					}
				}
			}
		}// routeType and routeIds set
		
		// 1 if a new subsystem number is given, otherwise 0
		int newSsnIndicator_froRep = MaoFroTypeConverter.boolean2int(newSubSystemNumber != 0);
		long newSubsystemNumber_froRep = newSubSystemNumber;
		long gtIndicator_froRep = newGlobalTitle.indicator();
		long natureOfAddress_froRep = newGlobalTitle.natureOfAddress();
		long numberingPlan_froRep = newGlobalTitle.numberingPlan();
		long translationType_froRep = newGlobalTitle.translationType();
		
		// Indicator 0 means no global title and skips the ANSI check. Under an ANSI signalling
		// point (type Mtp3bSpAnsi on the grandparent's mtp3bSpId), only values above 4 are
		// accepted and 4 is subtracted, so 6 becomes 2. Otherwise values above 4 are rejected.
		if (gtIndicator_froRep != 0) {
			boolean isAnsi = false;
			ManagedObject ansi = ((ManagedObject) getParent()
					.getParent().getAttribute("mtp3bSpId",coord));
			if (ansi.getType().equals("Mtp3bSpAnsi")) {
				isAnsi = true;
			}
			if (isAnsi) {
				if (gtIndicator_froRep <= 4) {
					throw new ValueOutOfRangeException("gtIndicator",
							"SccpEntitySet");
				}
				
				gtIndicator_froRep = gtIndicator_froRep - 4;
			} else {
				if (gtIndicator_froRep > 4) {
					throw new ValueOutOfRangeException("gtIndicator",
							"SccpEntitySet");
				}
			}
		}
		// Runs after the ANSI shift, so the comparison uses the translated indicator.
		if (gtIndicator_froRep == EnumGlobalTitleIndicator.TT_ONLY || gtIndicator_froRep == EnumGlobalTitleIndicator.ANSI_TT_ONLY) {
			String addressInformation = newGlobalTitle
					.addressInformation();
			String star = "*";
			// Throws when the digits have odd length or contain '*', unless the first '*' is the
			// last character. Traced cases: "1234" passes, "123" fails, "12*" and "123*" pass,
			// "12*4" fails.
			if ((addressInformation.length() % 2 != 0 || addressInformation
					.indexOf(star) != -1)
					&& addressInformation.indexOf(star) != addressInformation
							.length() - 1) {
				throw new ValueOutOfRangeException(
						"SccpEntitySetMoImpl::create(): The no. of digits must be even or ended with a '*'.",
						"SccpEntitySet");
			}
		}

		int[] addressInformation_froRep = // digits
		MaoFroTypeConverter.string2intArray(newGlobalTitle
				.addressInformation(), 37);
		long encodingScheme_froRep = 0;
		
		// Encoding scheme follows the digit count: even and non-empty gives EVEN_NUMBER, empty
		// gives 0, odd gives 1, so "12345" yields 1.
		if (newGlobalTitle.addressInformation().length() % 2 == 0
				&& newGlobalTitle.addressInformation().length() != 0) {
			encodingScheme_froRep = NewGlobalTitleData.EVEN_NUMBER;
		} else if (newGlobalTitle.addressInformation().length() == 0) {
			encodingScheme_froRep = 0;
		} else {
			encodingScheme_froRep = 1;
		}
		
		// The request carries the caller's transaction id.
		int transactionID = coord.getTransactionID();
		rsp = roProxy
				.sendSccSccpMgmt_EntitySet_CreateFroReq(
						transactionID,
						sccpScrcFroId,
						routeType,
						routeId1,
						routeId2,
						sharingMode,
						newSsnIndicator_froRep,
						newSubsystemNumber_froRep,
						gtIndicator_froRep,
						natureOfAddress_froRep,
						numberingPlan_froRep,
						translationType_froRep,
						addressInformation_froRep,
						encodingScheme_froRep);
				
		if (rsp == null)
			throw new FroNotAccessibleException("SccpEntitySet",
					"SccpEntitySetFro");
		if ((result = rsp.getResult()) != 0)
			throw new FroRequestFailedException("SccpEntitySet", "SccpEntitySet",
					"CreateFroReq: " + roProxy.getResultMsg(result), result);

		return rsp.getFroId();
	}

	/**
	 * Refused while reserved. Route targets are released before the delete request is sent, and
	 * local data is removed only after the function object answers with result 0.
	 */
	public void delete(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		if (!reservedBy.isEmpty())
			throw new MoReservedNotDeletableException("SccpEntitySet");

		ManagedObject[] ros = getRouteIds(coord);
		for (int i = 0; i < ros.length; i++) {
			if(ros[i] != null){
				((Reservable) ros[i]).release(this, coord);
			}
		}

		SccSccpMgmt_EntitySet_DeleteFroRsp rsp = roProxy
				.sendSccSccpMgmt_EntitySet_DeleteFroReq(coord
						.getTransactionID(), getFroId(coord));

		if (rsp == null)
			throw new FroNotAccessibleException("SccpEntitySet",
					"SccpEntitySetFro");
		if (rsp.getResult() != 0)
			throw new FroRequestFailedException("SccpEntitySet", "SccpEntitySet",
					"DeleteFroReq: " + roProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());

		super.delete(coord);
		data.delete(coord);
	}

	public String getUserLabel(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return userLabel.getValue(coord);
	}

	public void setUserLabel(String userLabel, Coordinator coord)
			throws MoAccessException {
		int min_len = 0;
		int max_len = 128;
		MoAttributeValidator.checkStringWithLength(userLabel, "userLabel",
				"SccpEntitySet", max_len, min_len);

		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		this.userLabel.setValue(userLabel);
	}

	public ManagedObject[] getRouteIds(Coordinator coord)
			throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return retrieveRefArrayFromSequence(routeIds, coord);
	}

	/**
	 * No local copy exists; each call sends a get request, which joins the transaction inside
	 * getFroAttributes.
	 */
	public int getSharingMode(Coordinator coord) throws MoAccessException {
		return (int) getFroAttributes(coord).sharingMode;
	}

	public int getNewSubSystemNumber(Coordinator coord)
			throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return (int) getFroAttributes(coord).subSystemNumber;
	}

	/**
	 * Reverses the create mapping: under an ANSI signalling point, 4 is added to a nonzero
	 * indicator read from the function object, so a stored 2 is reported as 6. The fields are
	 * returned as a struct in a fixed name order.
	 */
	public Struct getNewGlobalTitle(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		SccSccpMgmt_EntitySet_GetFroRsp in = getFroAttributes(coord);

		int indicator = (int) in.indicator;
		if(indicator != 0){
			boolean isAnsi = false;
			ManagedObject ansi = ((ManagedObject) getParent()
					.getParent().getAttribute("mtp3bSpId",coord));
			if (ansi.getType().equals("Mtp3bSpAnsi")) {
				isAnsi = true;
			}
			if(isAnsi){
				indicator += 4;
			}
		}
			
		Object[] values = {
				new Integer(indicator),
				new Integer((int) in.natureOfAddress),
				new Integer((int) in.numberingPlan),
				new Integer((int) in.translationType),
				new String(MaoFroTypeConverter.intArray2String(in.addressInformation)),
				new Integer((int) in.encodingScheme)
				};
		String[] names = {
		"indicator",
				"natureOfAddress",
				"numberingPlan",
				"translationType",
				"addressInformation",
				"encodingScheme"
		};

		return new StructImpl(names, values);
	}

	public ManagedObject[] getReservedBy(Coordinator coord)
			throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return retrieveRefArrayFromSequence(reservedBy, coord);
	}

	public int getFroId(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return sccpEntitySetFroId.getValue(coord);
	}

	/**
	 * ReservableImpl returns the sequence to keep, so the field is reassigned.
	 */
	public void reserve(ManagedObject user, Coordinator coord)
			throws MoAccessException {
		reservedBy = ReservableImpl.reserve(user, coord, "SccpEntitySet", data,
				reservedBy);
	}

	public void release(ManagedObject oldUser, Coordinator coord)
			throws MoAccessException {
		reservedBy = ReservableImpl.release(oldUser, coord, "SccpEntitySet", data,
				reservedBy);
	}

	/**
	 * Sends a get request for the current function object id; a null coordinator sends transaction
	 * id 0. Throws on a null response or a nonzero result.
	 */
	private SccSccpMgmt_EntitySet_GetFroRsp getFroAttributes(
			Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);

		int result;
		SccSccpMgmt_EntitySet_GetFroRsp rsp = roProxy
				.sendSccSccpMgmt_EntitySet_GetFroReq(coord == null ? 0
						: coord.getTransactionID(), getFroId(coord));

		if (rsp == null) {
			throw new FroNotAccessibleException("SccpEntitySet",
					"SccSccpMgmt_EntitySet_GetFroRsp");
		}
		if ((result = rsp.result) != 0) {
			throw new FroRequestFailedException("SccpEntitySet", "SccpEntitySet",
					"GetAttrReq: " + roProxy.getResultMsg(result), result);
		}
			
		return rsp;
	}

	public String getType() {
		return "SccpEntitySet";
	}
	
	/**
	 * routeIds is mandatory and must be a ManagedObject array of length 1 or 2 whose types match.
	 * Once accepted, the entry is removed from the list.
	 */
	private static ManagedObject[] checkAndGetRouteIds(ManagedObject parent, AttrList attributes, Coordinator coord)
			throws MoAccessException {
		
		int index = attributes.indexOf("routeIds");
		if (index == -1) {
			throw new AttrMissingAtCreateException("routeIds", "SccpEntitySet");
		}

		if (!(attributes.getValue(index) instanceof ManagedObject[])) {
			throw new WrongAttributeTypeException("routeIds", "SccpEntitySet");
		}

		ManagedObject[] routeIds = (ManagedObject[]) attributes
				.getValue(index);

		if (routeIds.length != 1 && routeIds.length != 2) {
			throw new ValueOutOfRangeException("routeIds", "SccpEntitySet");
		}

		checkRouteIdTypes(parent, routeIds, coord);

		attributes.removeElementAt(index);
		return routeIds;
	}

	/**
	 * Allowed combinations are one or two SccpApLocal, one or two SccpApRemote, one or two
	 * Mtp3bAp, or a single SccpSp; anything else is rejected.
	 */
	private static void checkRouteIdTypes(ManagedObject parent, ManagedObject[] routeIds, Coordinator coord)
			throws MoAccessException {

		if (routeIds[0].getType().equals("SccpApLocal")) {
			if (routeIds.length == 2 && !((routeIds[1].getType())
					.equals("SccpApLocal"))) {
				throw new WrongAttributeTypeException("routeIds", "SccpEntitySet");
			}
		} else if (routeIds[0].getType().equals("SccpApRemote")) {
			if (routeIds.length == 2 && !((routeIds[1].getType())
					.equals("SccpApRemote"))) {
				throw new WrongAttributeTypeException("routeIds", "SccpEntitySet");
			}
		} else if (routeIds[0].getType().equals("Mtp3bAp")) {
			if (routeIds.length == 2 && !((routeIds[1].getType())
					.equals("Mtp3bAp"))) {
				throw new WrongAttributeTypeException("routeIds", "SccpEntitySet");
			}
		} else if (routeIds[0].getType().equals("SccpSp")) {
			if (routeIds.length != 1) {
				throw new ValueOutOfRangeException("routeIds", "SccpEntitySet");
			}
		} else {
			throw new WrongAttributeTypeException("routeIds", "SccpEntitySet");
		}
		// When the signalling point above the parent has an RPU, each route target must belong to
		// that same RPU.
		if (((Mtp3bInternal) (parent.getParent().getAttribute("mtp3bSpId",
				coord))).getRpuId(coord) != null) {
			ManagedObject rpuId = ((Mtp3bInternal) (parent.getParent()
					.getAttribute("mtp3bSpId", coord))).getRpuId(coord);
			for (int i = 0; i < routeIds.length; i++) {
				compareRpus(routeIds[i], rpuId,coord);
			}
		}
	}

	/**
	 * Finds the route target's RPU according to its type. SCCP access points use the mtp3bSpId two
	 * levels up, Mtp3bAp uses its parent, and SccpSp uses its own mtp3bSpId. Any mismatch throws,
	 * including a null RPU on the target.
	 */
	private static void compareRpus(ManagedObject routeId, ManagedObject rpuId, Coordinator coord)
			throws MoAccessException {

		ManagedObject otherRpuId = null;
		if (routeId.getType().equals("SccpApLocal")
				|| routeId.getType().equals("SccpApRemote")) {
			otherRpuId = ((Mtp3bInternal) routeId
					.getParent().getParent().getAttribute("mtp3bSpId",coord))
					.getRpuId(coord);
		} else if (routeId.getType().equals("Mtp3bAp")) {
			otherRpuId = ((Mtp3bInternal) routeId
					.getParent()).getRpuId(coord);
		} else if (routeId.getType().equals("SccpSp")) {
			otherRpuId = ((Mtp3bInternal) routeId
					.getAttribute("mtp3bSpId",coord)).getRpuId(coord);
		}

		if (!rpuId.equals(otherRpuId)) {
			throw new InvalidReferenceException("SccpEntitySet",
					routeId);
		}
	}
	
	/**
	 * Optional; when absent, a default NewGlobalTitleData is used. A present value must be a
	 * Struct and is removed from the list.
	 */
	private static NewGlobalTitleData checkAndGetNewGlobalTitle(
			AttrList attributes) throws MoAccessException {
		int index = attributes.indexOf("newGlobalTitle");
		if (index == -1) {
			return new NewGlobalTitleData();
		}

		if (!(attributes.getValue(index) instanceof Struct)) {
			throw new WrongAttributeTypeException("newGlobalTitle",
					"SccpEntitySet");
		}
		
		NewGlobalTitleData newGlobalTitle = new NewGlobalTitleData(
				(Struct) attributes.getValue(index));

		attributes.removeElementAt(index);
		return newGlobalTitle;
	}
	
	/**
	 * Copies each ReferenceAttribute's target into an array of the same size and order as the
	 * sequence.
	 */
	private ManagedObject[] retrieveRefArrayFromSequence(
			SequenceAttribute refSeq, Coordinator transaction)
			throws MoAccessException {

		data.handleTransaction(transaction, MoData.READ_ACCESS);

		Attribute[] refs = refSeq.getValue(transaction);
		ManagedObject[] refArray = new ManagedObject[refSeq.size()];

		for (int i = 0; i < refSeq.size(); i++) {
			refArray[i] = ((ReferenceAttribute) refs[i])
					.getValue(transaction);
		}
		return refArray;
	}
}
