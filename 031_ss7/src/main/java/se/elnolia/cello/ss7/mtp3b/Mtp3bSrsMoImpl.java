/*
 * Represents one MTP3b signalling route set managed object under an MTP3b signalling point, and
 * mirrors it in a function object (FRO) reached through the shared SccMtp3bSrsProxy. The static
 * create validates the request, and the private constructor creates the FRO, persists userLabel,
 * reservedBy and the returned FRO id in MoData, and registers for FRO notifications; the MoData
 * constructor rebuilds the same three attributes after a restart. Operational state,
 * destPointCode, autoReroute, preferredBearer, useAsmInSgw and the PM counters are not stored
 * locally but fetched from the FRO on every read. Most methods first join the coordinator's
 * transaction through data.handleTransaction before touching attributes or the FRO.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.Enumeration;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SRS_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SRS_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SRS_GetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SRS_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SRS_RouteSetTestFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SRS_SetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSrsProxy;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Mtp3bSrs
 */
public class Mtp3bSrsMoImpl extends ManagedObjectBase implements
Mtp3bSrsMoInternal {

	/**
	 * One proxy instance shared by every route set; it carries the create, delete, get, set, PM
	 * and route-set-test requests, each tagged with the "SCC_MTP3B_MGMT_SERVICE" string.
	 */
	private static SccMtp3bSrsProxy srsProxy = SccMtp3bSrsProxy.instance();
	
	//Attributes
	private StringAttribute userLabel;
	/**
	 * Holds the id returned by the FRO create request; every later FRO request and the
	 * notification registration are keyed on it.
	 */
	private IntegerAttribute mtp3bSrsFroId;
	/**
	 * Each element is a ReferenceAttribute whose value is a reserving MO; a non-empty sequence
	 * blocks delete, and reserve/release replace the whole sequence with the one ReservableImpl
	 * returns.
	 */
	private SequenceAttribute reservedBy; //of ManagedObject references
	
	//Technical Data
	private MoData data;
	/**
	 * New MO data is stamped with this revision, and the recovery constructor asserts that
	 * persisted data carries it.
	 */
	private static final int MO_DATA_REVISION_70         = 7000;
	private static final int MO_DATA_REVISION_LATEST     = MO_DATA_REVISION_70;
	
	//Attribute names
	private static final String MTP3BSRSFROID             = "mtp3bSrsFroId";
	
	/**
	 * Passed to the destPointCode validation both as its default and as its lower bound, so every
	 * accepted code is at least 0.
	 */
	private static final int MIN_DESTPOINTCODE             = 0;
	//Used for dimensioning
	private static final int MAX_NUMBER_OF_SR = 5;
	private static final int MAX_NUMBER_OF_RESERVING_MTP3B_AP = 3;
	/**
	 * Checked in checkMtp3bSlsReservers before a new Mtp3bSls reserver is added: with 15 existing
	 * Mtp3bSls reservers the check passes and the 16th is added, while with 16 it throws.
	 */
	private static final int MAX_NUMBER_OF_RESERVING_MTP3B_SLS = 16;
	
	/**
	 * preferredBearer accepts only 1 or 2 and is 1 when the create request omits it.
	 */
	private static final int DEFAULT_PREFERRED_BEARER = 1;
	private static final int MIN_PREFERRED_BEARER = 1;
	private static final int MAX_PREFERRED_BEARER = 2;
	
	/**
	 * Synchronized on the class, so two creates cannot interleave the sibling destPointCode scan
	 * and FRO creation. Checks run as transaction, parent, name, then attributes, and
	 * checkOtherAttributes comes last so that any attribute not consumed above is rejected.
	 */
	static synchronized Mtp3bSrsMoImpl create(ManagedObject parent, 
			AttrList attrList, 
			String namingAttr, 
			Coordinator coord) throws MoAccessException {
		//Attributes
		boolean autoReroute = false;
		// Starts as false and is replaced by the validated value, which itself defaults to false
		// when the attribute is absent.
		boolean useAsmInSgw = false;
		
		
		//First check the coordinator
		MoAttributeValidator.checkTransaction(coord);
		
		//Check that the parent is a Mtp3bSpItu, Mtp3bSpTtc, Mtp3bSpAnsi or a Mtp3bSpChina
		checkParent(parent);

		//Check that the name of the MO is unique
		MoAttributeValidator.checkIdentity("Mtp3bSrs", namingAttr);

		//Check Attributes
		String userLabelVal = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", attrList, false, "", "Mtp3bSrs", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		
		// The allowed range depends on the parent's type, and coord is needed because uniqueness
		// is checked by querying each sibling route set's FRO.
		int destPointCode = checkAndGetDestPointCode(parent, attrList, coord);

		/*
		 * The autoReroute attribute has special handling.
		 * It is validated, but the given value is ignored: autoReroute
		 * is always created as "disabled", to comply with the
		 * Core Network requirements.
		 */

		MoAttributeValidator.checkAndGetBooleanAttribute("autoReroute", 
				attrList, 
				false, 
				false, 
				"Mtp3bSrs");

		// The returned value is forwarded unchanged to the FRO create request.
		int preferredBearer = MoAttributeValidator.checkAndGetIntegerAttribute("preferredBearer", 
				attrList, 
				false, 
				DEFAULT_PREFERRED_BEARER, 
				MIN_PREFERRED_BEARER, 
				MAX_PREFERRED_BEARER, 
				"Mtp3bSrs");

		// Unlike autoReroute, this validated value is kept and sent to the FRO.
		useAsmInSgw = MoAttributeValidator.checkAndGetBooleanAttribute("useAsmInSgw",
				attrList,
				false,
				false,
				"Mtp3bSrs");

		//Check that no other attributes were given

		MoAttributeValidator.checkOtherAttributes(attrList, "Mtp3bSrs");

		//Create the MO
		return new Mtp3bSrsMoImpl(parent, 
					destPointCode,autoReroute,preferredBearer,useAsmInSgw,userLabelVal,
					namingAttr, coord);
	}
	
	/**
	 * Steps run in this order: base MO, MoData, the two local attributes, the parent's checkSrs,
	 * FRO creation, the FRO id attribute, revision, persist, and notification registration. If FRO
	 * creation throws, the data is never persisted and no registration happens.
	 */
	private Mtp3bSrsMoImpl(ManagedObject parent,
			int destPointCode,
			boolean autoReroute,
			int preferredBearer,
			boolean useAsmInSgw,
			String userLabelVal,
			String namingAttr,
			Coordinator coord) throws MoAccessException {
		
		// Registers this MO with its parent under the given name and the fixed type string.
		super(parent, "Mtp3bSrs", namingAttr, coord);
		
		//Create technical data
		data = new MoData(getLocalDistinguishedName(),
				"Mtp3bSrs",
				true,
				coord);
		
		//Create and register attributes
		userLabel = new StringAttribute("userLabel", true, userLabelVal);
		// userLabel and reservedBy are registered before the FRO exists because neither depends on
		// the FRO.
		data.registerPersistentAttr(userLabel);
		reservedBy = new SequenceAttribute("reservedBy", false);
		data.registerPersistentAttr(reservedBy);

		// checkSrs is declared separately on each signalling point class, so the concrete parent
		// type selects which one runs.
		if(parent instanceof Mtp3bSpItuMoImpl) {
			((Mtp3bSpItuMoImpl)parent).checkSrs(coord);
		}
		else if(parent instanceof Mtp3bSpTtcMoImpl) {
			((Mtp3bSpTtcMoImpl)parent).checkSrs(coord);
		}
		else if(parent instanceof Mtp3bSpAnsiMoImpl) {
			((Mtp3bSpAnsiMoImpl)parent).checkSrs(coord);
		}else if(parent instanceof Mtp3bSpChinaMoImpl) {
			((Mtp3bSpChinaMoImpl)parent).checkSrs(coord);
		}
		
		// Via create the parent is never null, because instanceof is false for null and
		// checkParent rejects it.
		int parentFroId = 0;
		if(parent != null) {
			parentFroId = ((FroInfo)parent).getFroId(coord);
		}
		
		/* autoReroute must never be sent as "enabled" to the FRO,
		 * so it is forced to false here.
		 */
		if(autoReroute)
		{
			// Guards the constructor itself so that the FRO is never asked for an enabled
			// autoReroute, whatever a caller passes.
			autoReroute = false;
			MessageLog.info(this.getClass(), "autoRerouting forced to false to comply with Core Network requirements");
		}
		/* The new MO should be connected to an fro through
		 * the mtp3bSrsFroId attribute.
		 */
		int froId = createMtp3bSrsFro(coord, 
				parentFroId, 
				destPointCode, 
				autoReroute, 
				preferredBearer, 
				useAsmInSgw
		);

		// Created only after the FRO create request returned result 0, so the stored id always
		// names an existing FRO.
		mtp3bSrsFroId = new IntegerAttribute(MTP3BSRSFROID, false, froId);
		
		data.registerPersistentAttr(mtp3bSrsFroId);

		//Set the revision
		data.setRevision(MO_DATA_REVISION_LATEST);

		//Persist MO
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		// register for FRO notifications
		SccMtp3bSrsProxy.instance().registerForNotifications(coord, this,
				mtp3bSrsFroId.getValue(coord));
	}


	/*
	 * Called when this MO is recreated from persisted data.
	 */

	public Mtp3bSrsMoImpl(MoData moData) throws MoNameAlreadyTakenException {
		
		// The recovery constructor takes only the name from the persisted data; no FRO request is
		// made and the FRO is assumed to exist already.
		super(moData.getLocalDistinguishedName());

		data = moData;

		MoDataRecoveryHelper mdrh = new MoDataRecoveryHelper(data, this);
		// Fails recovery when the stored revision differs from 7000.
		mdrh.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		
		//Assert and create attributes
		mdrh.assertAttribute("userLabel");
		mdrh.assertAttribute("reservedBy");
		// All three attributes must be present before the casts below, or the casts would operate
		// on missing entries.
		mdrh.assertAttribute(MTP3BSRSFROID);
		
		this.userLabel = (StringAttribute)data.getAttribute("userLabel");
		this.reservedBy = (SequenceAttribute)data.getAttribute("reservedBy");
		this.mtp3bSrsFroId = (IntegerAttribute)data.getAttribute(MTP3BSRSFROID);

		// This particular registration does not commit transaction
		// hence transaction is null
		SccMtp3bSrsProxy.instance().registerForNotifications(null, this,
				mtp3bSrsFroId.getValue(null));

	}

	//Implements ManagedObject methods
	public void delete(Coordinator coord) throws MoAccessException {
		
		//First check the coordinator
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		
		//Check that the MO can be deleted, i.e. that it is not reserved
		if(!reservedBy.isEmpty()) {
			//Is reserved
			throw new MoReservedNotDeletableException("Mtp3bSrs");
		}
		
		//deleteFRO
		deleteMtp3bSrsFro(coord);

		// Deregister with Fro for PM notifications
		SccMtp3bSrsProxy.instance().deregisterForNotifications(coord,
				mtp3bSrsFroId.getValue(coord));

		// The FRO is deleted and deregistered before the MO is removed, so a failing FRO delete
		// throws and leaves the MO and its data in place.
		super.delete(coord);

		data.delete(coord);
	}
	
	//Implements FroInfo methods
	public int getFroId(Coordinator coord) throws MoAccessException {
		// Returns the same stored value as getMtp3bSrsFroId; parent and child MOs read it to
		// address this route set's FRO.
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return mtp3bSrsFroId.getValue(coord);
	}
	
	//Implements Reservable methods
	public ManagedObject[] getReservedBy(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		// Unwraps each ReferenceAttribute into its MO; with no reservers the result is an empty
		// array.
		Attribute[] reservers = reservedBy.getValue(coord);
		ManagedObject[] mos = new ManagedObject[reservers.length];
		for(int i = 0; i < reservedBy.size();i++) {
			mos[i] = ((ReferenceAttribute)reservers[i]).getValue(coord);
		}
		return mos;
	}
	
	//Implements Mtp3bSrsMo methods
	/* Attribute information */
	public String getUserLabel(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return userLabel.getValue(coord);
	}
	
	public int getMtp3bSrsFroId(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return mtp3bSrsFroId.getValue(coord);
	}
	
	/* User label */ 
	public void setUserLabel(String userLabelVal, 
			Coordinator coord)  throws MoAccessException {
		//Check correctness
		MoAttributeValidator.checkStringWithLength(userLabelVal, 
				"userLabel",
				"Mtp3bSrs",
				USER_LABEL_MAX_LENGTH, 
				USER_LABEL_MIN_LENGTH);
		
		//Begin transaction
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		
		// Only the local persisted attribute changes: the value is validated before write access
		// is taken, no FRO request is sent and no AVC notification is pushed.
		userLabel.setValue(userLabelVal);
	}
	
	/* Modifying attributes */
	public int getOperationalState(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		// Each of these getters sends a full FRO get request and picks a single field from the
		// response.
		return getMtp3bSrsAttributes(coord).getOperationalState();
	}
	
	public int getCongestedLevel(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return (int) getMtp3bSrsAttributes(coord).getCongestedLevel();
	}
	
	public int getDestPointCode(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return (int) getMtp3bSrsAttributes(coord).getDestPointCode();
	}
	
	public boolean getAutoReroute(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		// The FRO carries flags as integers, and MaoFroTypeConverter maps them to booleans.
		return MaoFroTypeConverter.int2boolean(getMtp3bSrsAttributes(coord).getAutoReroute());
	}
	
	public int getPreferredBearer(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return (int) getMtp3bSrsAttributes(coord).getPreferredBearer();
	}
	
	public boolean getUseAsmInSgw(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return MaoFroTypeConverter.int2boolean(getMtp3bSrsAttributes(coord).getUseAsmInSgw());
	}
	
	/* 
	 * NOTE: There is no setter for the autoReroute attribute,
	 * it is always disabled. See the comments in create().
	 */
	
	public void setPreferredBearer(int preferredBearerVal, 
			Coordinator coord)  throws MoAccessException {
		// The FRO set request always carries both preferredBearer and useAsmInSgw, so the current
		// useAsmInSgw is read back from the FRO and sent alongside the new bearer.
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		//Check correctness
		MoAttributeValidator.checkIntegerAttribute("preferredBearer", 
				preferredBearerVal,
				MIN_PREFERRED_BEARER,
				MAX_PREFERRED_BEARER,
				"Mtp3bSrs");
		
		// For example, a new bearer of 2 while useAsmInSgw is true sends the pair (2, 1); the AVC
		// notification is pushed only after the FRO accepts it.
		setMtp3bSrsAttributes(preferredBearerVal, 
				MaoFroTypeConverter.boolean2int(getUseAsmInSgw(coord)),
				coord);
		
		// Push AVC Notification about Change in Attribute Value
		String[] attrNames = { "preferredBearer" };
		Object[] attrValues = { new Integer(preferredBearerVal) };
		NotificationSender.instance().pushAVC(this, attrNames, attrValues,
				coord);
		
	}
	
	public void setUseAsmInSgw(boolean useAsmInSgwVal, 
			Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		// Mirrors setPreferredBearer: the current preferredBearer is fetched from the FRO so the
		// set request keeps it unchanged.
		setMtp3bSrsAttributes(getPreferredBearer(coord),
				MaoFroTypeConverter.boolean2int(useAsmInSgwVal),
				coord);
		
		// Push AVC Notification about Change in Attribute Value
		String[] attrNames = { "useAsmInSgw" };
		Object[] attrValues = { new Boolean(useAsmInSgwVal) };
		NotificationSender.instance().pushAVC(this, attrNames, attrValues,
				coord);

	}
	
	/* PM attributes */
	public int getPmNoOfDiscardedMsgFromBroadToNarrow(Coordinator coord) throws MoAccessException {
		// Each PM getter sends its own PM counter request; when the FRO reports the counters as
		// not available, the value read comes from the response marked by setPmCountersUnavailable
		// instead of from an exception.
		return getPmAttributes(coord).getPmNoOfDiscardedMsgFromBroadToNarrow();	
	}
	
	public int getPmNoOfTransferControlledRec(Coordinator coord) throws MoAccessException {
		return getPmAttributes(coord).getPmNoOfTransferControlledRec();
	}
	
	public int getPmNoOfTransferProhibitedRec(Coordinator coord) throws MoAccessException {
		return getPmAttributes(coord).getPmNoOfTransferProhibitedRec();
	}
	
	public int getPmNoOfTransferAllowedRec(Coordinator coord) throws MoAccessException {
		return getPmAttributes(coord).getPmNoOfTransferAllowedRec();
	}
	
	public int getPmNoOfSecsAccRouteSetUnavailable(Coordinator coord) throws MoAccessException {
		return getPmAttributes(coord).getPmNoOfSecsAccRouteSetUnavailable();
	}
	
	/* Route set test actions, only allowed for Ttc */
	public int actionRouteSetTestSpecificRoute(ManagedObject routeId, Coordinator coord) throws MoAccessException {
		// Access control runs before the parent check, so an unauthorised caller is refused before
		// any FRO traffic.
		AccessControlHelper.performAccessControl();
		//Check parent is Mtp3bSpTtc
		if(!(getParent() instanceof Mtp3bSpTtcMoImpl)) {
			throw new OperationNotAllowedException(" This action is only allowed for Ttc standards ", "Mtp3bSrs");
		}

		// instanceof is false for null, so a null routeId is rejected here with
		// WrongAttributeTypeException.
		if(!(routeId instanceof Mtp3bSrMo)) {
			throw new WrongAttributeTypeException("routeId", "Mtp3bSrs");
		}

		// The route's own FRO id selects the route to test; actionRouteSetTestAnyRoute passes 0 in
		// this position.
		int sr_froId = 0;
		if(routeId != null) {
			sr_froId = ((Mtp3bSrMoImpl) routeId).getMtp3bSrFroId(coord);
		}

		SccMtp3bMgmt_SRS_RouteSetTestFroRsp routeSetTestRsp = srsProxy.sendRouteSetTestReq(getMtp3bSrsFroId(coord),
				sr_froId,
				"SCC_MTP3B_MGMT_SERVICE");
		// A null response means the FRO could not be reached. Any other result code is returned to
		// the caller as is, unlike create, delete, get and set, which throw on a non-zero result.
		if(routeSetTestRsp == null) {
			throw new FroNotAccessibleException("Mtp3bSrs", "Mtp3bSrs");
		} 
		else {
			return routeSetTestRsp.getResult();
		}
	}
	
	public int actionRouteSetTestAnyRoute(Coordinator coord) throws MoAccessException {
		AccessControlHelper.performAccessControl();
		//Check parent is Mtp3bSpTtc
		if(!(getParent() instanceof Mtp3bSpTtcMoImpl)) {
			throw new OperationNotAllowedException(" This action is only allowed for Ttc standards ", "Mtp3bSrs");
		}

		// The same request as the specific-route action, with 0 as the route FRO id.
		SccMtp3bMgmt_SRS_RouteSetTestFroRsp routeSetTestRsp = srsProxy.sendRouteSetTestReq(getMtp3bSrsFroId(coord),
				0,
				"SCC_MTP3B_MGMT_SERVICE");
		if(routeSetTestRsp == null) {
			throw new FroNotAccessibleException("Mtp3bSrs", "Mtp3bSrs");
		} 
		else {
			return routeSetTestRsp.getResult();
		}
	}
	
	/*
	 *  Internal help methods
	 */

	private static void checkParent(ManagedObject parent) throws IllegalParentException {
		//Check that the parent is a Mtp3bSpItu, Mtp3bSpTtc, Mtp3bSpAnsi or a Mtp3bSpChina
		if(!((parent instanceof Mtp3bSpItuMoImpl)||
				(parent instanceof Mtp3bSpTtcMoImpl)||
				(parent instanceof Mtp3bSpAnsiMoImpl)||
				(parent instanceof Mtp3bSpChinaMoImpl))) {
			// A null parent also ends here, since every instanceof test is false for null.
			throw new IllegalParentException("Mtp3bSrs");
		}
	}
	
	/**
	 * Upper bounds by parent type: Mtp3bSpAnsi and Mtp3bSpChina allow 16777215, Mtp3bSpItu 16383
	 * and Mtp3bSpTtc 65535; any other type leaves 0, so only 0 would pass. The code is mandatory
	 * and must differ from every sibling route set's code.
	 */
	private static int checkAndGetDestPointCode(
			ManagedObject parent, 
			AttrList attrList,
			Coordinator coord)
	throws MoAccessException
	{
		int maxDestPointCode = 0;
		if (parent.getType().equals("Mtp3bSpAnsi")) maxDestPointCode = 16777215;
		else if (parent.getType().equals("Mtp3bSpItu")) maxDestPointCode = 16383;
		else if (parent.getType().equals("Mtp3bSpChina")) maxDestPointCode = 16777215;
        else if (parent.getType().equals("Mtp3bSpTtc")) maxDestPointCode = 65535;

		int destPointCode = MoAttributeValidator.checkAndGetIntegerAttribute(
				"destPointCode",
				attrList,
				true,
				MIN_DESTPOINTCODE,
				MIN_DESTPOINTCODE,
				maxDestPointCode,
				"Mtp3bSrs");
		
		//DestPointCode has to be unique
		//Check if destPointCode is already used
		MoIterator i = parent.getChildren();
		// A null iterator is treated as a parent with no children.
		while(i != null && i.hasMoreElements()) {
			ManagedObject child = i.nextMo();
			if(child.getType().equals("Mtp3bSrs")) {
				// Each sibling's code is fetched from its FRO, so the scan costs one FRO request
				// per existing route set. For example, a sibling already holding code 100 makes a
				// new code of 100 fail.
				if(((Mtp3bSrsMoImpl)child).getDestPointCode(coord) == destPointCode) {
					throw new AttrValueNotUniqueException("DestPointCode is not unique: " + destPointCode, 
							"Mtp3bSrs");
				}
			}
		}
				
		return destPointCode;
	}
	
	/* check the maximum number of Mtp3bSls reservers (max 16)
	 * This method should only be called from reserve() 
	 */
	private void checkMtp3bSlsReservers(Coordinator coord) throws MoAccessException {
		// Counts only reservers that are Mtp3bSls; other reserver types pass through without
		// affecting the count.
		data.handleTransaction(coord, MoData.READ_ACCESS);
		int nrReservers = 0;
		Enumeration iter = reservedBy.elements();
		while (iter != null && iter.hasMoreElements())
		{
			ManagedObject mo = ((ReferenceAttribute)iter.nextElement()).getValue(coord);
			if (mo instanceof Mtp3bSlsMoImpl)
			{
				nrReservers++;
				// The count covers existing reservers only, so reaching 16 means the one being
				// added would be the 17th.
				if (nrReservers >= MAX_NUMBER_OF_RESERVING_MTP3B_SLS)
				{
					// already max number of Mtp3bSls reservers
					throw new MaxNumberExceededException("Max number of Mtp3bSls reserver exceeded", "Mtp3bSrs");
				}
			}
		}
	}
	
	/* Mtp3bSrsMoImpl internal methods */
	public void checkSr(Coordinator coord) throws MaxNumberExceededException {
		//Check nr of children
		MoIterator children = this.getChildren();
		// Throws only when more than five children exist at the time of the call, so exactly five
		// passes.
		if(children.size() > MAX_NUMBER_OF_SR) {
			throw new MaxNumberExceededException("Too many children", "Mtp3bSrs");
		}
	}
	
	/**
	 * The parent's destPointCode scan matches siblings on this exact string.
	 */
	public String getType() {
		return "Mtp3bSrs";
	}
	
	/* 
	 * Access to FRO 
	 */
	private int createMtp3bSrsFro(
			Coordinator coord,
			int spFroId,
			int destPointCode,
			boolean autoReroute,
			int preferredBearerVal,
			boolean useAsmInSgwVal) throws MoAccessException 
	{
		// Requires a non-null coordinator because its transaction id is sent with the request; the
		// booleans travel to the FRO as integers.
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		SccMtp3bMgmt_SRS_CreateFroRsp createFroRsp = srsProxy.sendCreateFroReq(
				coord.getTransactionID(), 
				spFroId, 
				destPointCode, 
				MaoFroTypeConverter.boolean2int(autoReroute), 
				preferredBearerVal,
				MaoFroTypeConverter.boolean2int(useAsmInSgwVal),
				"SCC_MTP3B_MGMT_SERVICE");

		if(createFroRsp == null) {
			throw new FroNotAccessibleException("Mtp3bSrs", "create");
		} 

		if(createFroRsp.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSrs",
					"Mtp3bSrs", 
					"CreateFroReq: " + srsProxy.getResultMsg(createFroRsp.getResult()),
					createFroRsp.getResult());
		}
		else {
			// Only reached on result 0; the returned id becomes the mtp3bSrsFroId attribute.
			return createFroRsp.getFroId();
		}
	}
	
	/**
	 * Uses the stored FRO id; any non-zero result throws with the proxy's text for that code, and
	 * delete stops before the MO is removed.
	 */
	private void deleteMtp3bSrsFro(Coordinator coord) throws MoAccessException {
		SccMtp3bMgmt_SRS_DeleteFroRsp deleteFroRsp = srsProxy.sendDeleteFroReq(coord.getTransactionID(), 
				getMtp3bSrsFroId(coord),
				"SCC_MTP3B_MGMT_SERVICE");
		
		if(deleteFroRsp == null) {
			throw new FroNotAccessibleException("Mtp3bSrs", "deleteMtp3bSrsFro");
		} 
		
		if(deleteFroRsp.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSrs",
					"Mtp3bSrs", 
					"DeleteFroReq: " + srsProxy.getResultMsg(deleteFroRsp.getResult()),
					deleteFroRsp.getResult());
		}
	}
	
	/**
	 * Shared by every FRO-backed getter; each call is one round trip, and the response is returned
	 * only when its result is 0.
	 */
	private SccMtp3bMgmt_SRS_GetFroRsp getMtp3bSrsAttributes(Coordinator coord) throws MoAccessException {
		SccMtp3bMgmt_SRS_GetFroRsp getFroRsp;
		data.handleTransaction(coord, MoData.READ_ACCESS);
		if(coord == null) {
			/*
			 * No transaction available, use transaction id 0
			 */
			getFroRsp = srsProxy.sendGetAttrReq(0,
					getMtp3bSrsFroId(coord),
					"SCC_MTP3B_MGMT_SERVICE");
		} else {
			// The FRO id itself is read within the same coordinator, which handleTransaction
			// already joined for reading.
			getFroRsp = srsProxy.sendGetAttrReq(coord.getTransactionID(), 
					getMtp3bSrsFroId(coord),
					"SCC_MTP3B_MGMT_SERVICE");
		}
		if(getFroRsp == null) {
			throw new FroNotAccessibleException("Mtp3bSrs", "getMtp3bSrsAttributes");
		} 

		if(getFroRsp.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSrs",
					"Mtp3bSrs", 
					"GetAttrReq: " + srsProxy.getResultMsg(getFroRsp.getResult()),
					getFroRsp.getResult());
		}
		return getFroRsp;
	}
	
	/**
	 * Sends both settable FRO values in one request; callers must supply the unchanged one as
	 * well.
	 */
	private void setMtp3bSrsAttributes(int preferredBearerVal, 
			int useAsmInSgwVal, 
			Coordinator coord) 
		throws FroNotAccessibleException, FroRequestFailedException, MoAccessException
	{
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		
		// Needs a non-null coordinator, because its transaction id is taken directly.
		SccMtp3bMgmt_SRS_SetFroRsp setFroRsp = srsProxy.sendSetFroReq(coord.getTransactionID(), 
				getMtp3bSrsFroId(coord),
				preferredBearerVal,
				useAsmInSgwVal,
				"SCC_MTP3B_MGMT_SERVICE");
		
		if(setFroRsp == null) {
			throw new FroNotAccessibleException("Mtp3bSrs", "Mtp3bSrs");
		} 

		if(setFroRsp.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSrs",
					"Mtp3bSrs", 
					"SetAttrReq: " + srsProxy.getResultMsg(setFroRsp.getResult()),
					setFroRsp.getResult());
		} 
	}
	
	/**
	 * Unlike the other FRO requests, no transaction id is sent; the coordinator is used only to
	 * read the FRO id.
	 */
	private SccMtp3bMgmt_SRS_GetPmCountersFroRsp getPmAttributes(Coordinator coord)	throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		SccMtp3bMgmt_SRS_GetPmCountersFroRsp rsp = srsProxy.sendGetPmCountersReq(
				mtp3bSrsFroId.getValue(coord),
				"SCC_MTP3B_MGMT_SERVICE");
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp3bSrs", "GetPmCounter");
		}

		if (rsp.getResult() != 0) {
			// Result 100: PM counters not available
			if (rsp.getResult() == SccMtp3bSrsProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
				rsp.setPmCountersUnavailable();
			} else {
				// Every result other than zero and the not-available code is treated as a failure.
				throw new FroRequestFailedException("Mtp3bSrs", "Mtp3bSlTtc",
						"GetAttrReq: "
								+ srsProxy.getResultMsg(rsp.getResult()), rsp
								.getResult());
			}
		}
		return rsp;
	}

	// Mtp3bSls reservers are limited to MAX_NUMBER_OF_RESERVING_MTP3B_SLS.
	// If the max number is exceeded, an exception is thrown

	public void reserve(ManagedObject mo, Coordinator coord) 
		throws MoAccessException {
		// Only Mtp3bSls reservers are limited here; other reserver types are not counted by this
		// method.
		if (mo instanceof Mtp3bSlsMoImpl)
		{
			checkMtp3bSlsReservers(coord);
		}
					
		// ReservableImpl returns the updated sequence, which replaces the field so later reads see
		// the new reserver.
		reservedBy = ReservableImpl.reserve(mo, coord,
				"Mtp3bSrs", data, reservedBy);
	}

	public void release(ManagedObject mo, Coordinator coord)
			throws MoAccessException {
		// Mirrors reserve without any count check; the returned sequence replaces the field.
		reservedBy = ReservableImpl.release(mo, coord, 
				"Mtp3bSrs", data, reservedBy);
	}


}
