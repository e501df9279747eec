/*
 * Creates, recovers, changes and deletes one Mtp2TpItu object under TransportNetwork. Creation
 * validates the request, reserves the referenced DS0 bundle, plug-in unit and MTP2 profile, and
 * then builds three FROs through proxies: an Aal1Cep, an Mtp2Tp configured from the profile's
 * values, and an Aal1Pcmi that joins the bundle to the Aal1Cep. The attribute objects, including
 * the FRO ids the proxies return, are registered in one MoData record, so they follow the
 * coordinator's transaction and the MoData constructor can rebuild them. Most accessors first call
 * data.handleTransaction and then read the attribute, while operational state and PM counters are
 * fetched live from the Mtp2Tp FRO. Deletion refuses while the object is reserved, releases the
 * three referenced objects and deletes the FROs in the reverse order of their dependencies.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.atm.terminations.Ds0BundleMo;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepCreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepDeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepGetAttrRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.AnsAal1PcMiCreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.AnsAal1PcMiDeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.AnsAal1PcMiProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_GetFroAttrRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_SetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2TpProxy;
import se.elnolia.cello.swmanagement.PiuTypeMo;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Acts as a Reservable that only the class listed in reservedClasses may hold. As a FroInfo it
 * exposes the Mtp2Tp FRO id.
 */
public class Mtp2TpItuMoImpl extends ManagedObjectBase implements Mtp2TpItuMo,Reservable,FroInfo{
	/**
	 * The notification sender and the three proxy singletons are static, so every instance sends
	 * through the same objects.
	 */
	private static NotificationSender notificationSender = NotificationSender.instance();
	private static SccMtp2TpProxy mtp2TpProxy = SccMtp2TpProxy.instance();
	private static AnsAal1PcMiProxy ansAal1PcMiProxy = AnsAal1PcMiProxy.instance();
	private static ActAal1CepProxy aal1CepProxy = ActAal1CepProxy.instance();

	/**
	 * Persistent record that owns every registered attribute below; it is used for transaction
	 * access checks, revision stamping and final removal.
	 */
	private MoData data;
	
	private StringAttribute userLabel;
	private ReferenceAttribute mtp2ProfileItuId;
	/**
	 * Holds the one object reserving this one; delete throws while it is non-null.
	 */
	private ReferenceAttribute reservedBy;
	private ReferenceAttribute ds0BundleId; // Ds0BundleMo
	private ReferenceAttribute plugInUnitId;
	
	/**
	 * The three FRO ids come back from the proxies at creation and address every later request to
	 * the matching FRO.
	 */
	private IntegerAttribute mtp2TpFroId;  // MTP2 
	private IntegerAttribute aal1CepFroId; // AAL
	private IntegerAttribute aal1PcmiFroId;
	
	/**
	 * Unlike the attributes, these two are plain ints and are not registered in data, so an
	 * instance rebuilt from MoData also starts with 40 and 3000. They are only read when the
	 * Aal1Pcmi FRO is created.
	 */
	private int aal1PartialFill = 40; // Default value.
	private int aal1Cdvt = 3000; // Default value.

	/**
	 * Stamped on the record at creation and asserted by the recovery constructor, so a record
	 * carrying another revision is rejected there.
	 */
	private static final int MO_DATA_REVISION_3111 = 3001;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_3111;
	
	/**
	 * Keys passed to assertAttribute during recovery; they must match the names given to the
	 * IntegerAttributes in the creating constructor.
	 */
	private static final String AAL1_CEP_FRO_ID = "aal1CepFroId";
	private static final String AAL1_PCMI_FRO_ID = "aal1PcmiFroId";
	private static final String MTP2_TP_FRO_ID  = "mtp2TpFroId";
	
	private static final int MTP2_ANSI = 1;
	private static final int MTP2_ITU = 0;
	/**
	 * Limits enforced by checkCardinality (objects under one parent) and by the loop in the
	 * constructor (objects reserving one plug-in unit).
	 */
	private static final int MAX_NO_MTP2_TP_ITU = 576;
	private static final int MAX_NO_MTP2_PER_PIU = 64;
	/**
	 * Compared with the role of the plug-in unit's PiuType; any other role is rejected at create.
	 */
	private static final int MP = 1;

	// Classes that are allowed to reserve this class. Used by reserve and release.
	private static final String[] reservedClasses = {
		"se.elnolia.cello.ss7.mtp3b.Mtp3bSlItuMoImpl"
	};


	/**
	 * Runs every check before the constructor touches other objects or FROs. Each checkAndGet
	 * helper removes its attribute from createAttr, so checkOtherAttributes sees only what is left
	 * over. The method is static synchronized, so two creates of this class cannot run the
	 * cardinality check and the construction at the same time.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList createAttr, String localDn, ManagedObject repositoryHome, Coordinator coordinator) throws MoAccessException{
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("Mtp2TpItu", localDn);
		MoAttributeValidator.checkParent(parent, "TransportNetwork");
		// Counts existing siblings of this type before anything is reserved or created.
		checkCardinality(parent);

		Mtp2ProfileItuMoImpl mtp2ProfileId = checkAndGetMtp2ProfileItuId(createAttr);
		Ds0BundleMo ds0BundleId = checkAndGetDs0BundleId(createAttr);
		ManagedObject plugInUnitId = checkAndGetPlugInUnitId(createAttr,coordinator);
		// The user label is read with the shared length limits.
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", createAttr, false,"", "Mtp2TpItu", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		MoAttributeValidator.checkOtherAttributes(createAttr, "Mtp2TpItu");
		return new Mtp2TpItuMoImpl(parent, localDn, userLabel, mtp2ProfileId, ds0BundleId, plugInUnitId, coordinator);
	}
	/**
	 * Takes already-validated references. It reserves them, then creates the FROs in dependency
	 * order, registering each result in data as it goes.
	 */
	private Mtp2TpItuMoImpl(ManagedObject parent, String localDn, String userLabel, 
			Mtp2ProfileItuMoImpl mtp2ProfileId, Ds0BundleMo ds0Bundle, ManagedObject plugInUnit,
			Coordinator coordinator) throws MoAccessException{
		super(parent, "Mtp2TpItu", localDn, coordinator);

		// Handling attributes that should be regsistered for rollback and persistent data
		data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
		this.userLabel = new StringAttribute("userLabel", true, userLabel);
		data.registerPersistentAttr(this.userLabel);
		mtp2ProfileItuId = new ReferenceAttribute("mtp2ProfileItuId", false, mtp2ProfileId);
		data.registerPersistentAttr(mtp2ProfileItuId);
		ds0BundleId = new ReferenceAttribute("ds0BundleId", false, ds0Bundle);
		data.registerPersistentAttr(ds0BundleId);
		plugInUnitId = new ReferenceAttribute("plugInUnitId", false, plugInUnit);
		data.registerPersistentAttr(plugInUnitId);
		reservedBy = new ReferenceAttribute("reservedBy", true);
		// An explicit null marks the new object as not reserved, which delete later checks.
		reservedBy.setValue(null);
		data.registerPersistentAttr(reservedBy);
		// HW validation
		ds0Bundle.reserve(this, coordinator);
		((PlugInUnitMo)plugInUnit ).reserve(this, coordinator);
		// The profile is reserved before its data is read, and that data supplies the Mtp2Tp FRO's
		// timers and thresholds below.
		mtp2ProfileId.reserve(this, coordinator);
		Struct mtp2ProfileData = mtp2ProfileId.getProfileData(coordinator);
		
		// Creating the FRO's that should be associated to Mtp2TpItu
		int plugInUnitFroId = ((PlugInUnitMo)plugInUnit ).getResourceId(coordinator);
		// The Aal1Cep FRO must exist first, because both the Mtp2Tp and the Aal1Pcmi create
		// requests take its id.
		int aal1CepFroId = createAal1CepFro(coordinator, plugInUnitFroId);
		this.aal1CepFroId = new IntegerAttribute("aal1CepFroId", false, aal1CepFroId);
		data.registerPersistentAttr(this.aal1CepFroId);
		// Check that Mtp2Tp can be added to that plugInUnitId.
		ManagedObject reservedBy[] = ((PlugInUnitMo)plugInUnit ).getReservedBy(coordinator);
		int counter = 0;
		for(int i = 0; i < reservedBy.length; i++ )
		{
			if(reservedBy[i].getType().equals(this.getType())){
				counter++;
				if(counter > MAX_NO_MTP2_PER_PIU){
					throw new MaxNumberExceededException("Max number of referenses to PlugInUnit has exceeded", "Mtp2TpItu");
				}
			}
			
		}
		// MTP2_ITU goes into the parameter named spare1Val. The profile values follow in the order
		// createMtp2TpFro declares them, and the trailing eight zeros and the final 1 fill
		// spare2Val to spare9Val and enableVal. Each profile value is unboxed from an Integer, so
		// a missing key in the profile Struct would throw here.
		int mtp2TpFroId = createMtp2TpFro(
				coordinator, 
				this.aal1CepFroId.getValue(coordinator), 
				plugInUnitFroId, 
				MTP2_ITU,
				(Integer)mtp2ProfileData.getValue("suermT"),
				(Integer)mtp2ProfileData.getValue("suermD"), 
				(Integer)mtp2ProfileData.getValue("suermN"), 
				(Integer)mtp2ProfileData.getValue("tin"), 
				(Integer)mtp2ProfileData.getValue("tie"), 
				(Integer)mtp2ProfileData.getValue("provings"), 
				(Integer)mtp2ProfileData.getValue("bitRate"), 
				(Integer)mtp2ProfileData.getValue("errorCorrection"), 
				(Integer)mtp2ProfileData.getValue("timerT1"), 
				(Integer)mtp2ProfileData.getValue("timerT2"), 
				(Integer)mtp2ProfileData.getValue("timerT3"), 
				(Integer)mtp2ProfileData.getValue("timerT4n"), 
				(Integer)mtp2ProfileData.getValue("timerT4e"), 
				(Integer)mtp2ProfileData.getValue("timerT5"), 
				(Integer)mtp2ProfileData.getValue("timerT6"), 
				(Integer)mtp2ProfileData.getValue("timerT7"), 
				(Integer)mtp2ProfileData.getValue("congestionOnSet1"), 
				(Integer)mtp2ProfileData.getValue("congestionOnSet2"), 
				(Integer)mtp2ProfileData.getValue("congestionOnSet3"), 
				(Integer)mtp2ProfileData.getValue("congestionAbatement1"), 
				(Integer)mtp2ProfileData.getValue("congestionAbatement2"), 
				(Integer)mtp2ProfileData.getValue("congestionAbatement3"), 
				(Integer)mtp2ProfileData.getValue("congestionDiscardLevel1"), 
				(Integer)mtp2ProfileData.getValue("congestionDiscardLevel2"), 
				(Integer)mtp2ProfileData.getValue("congestionDiscardLevel3"), 
				(Integer)mtp2ProfileData.getValue("n1Onset"), 
				(Integer)mtp2ProfileData.getValue("n2Onset"), 0, 0, 0, 0, 0, 0, 0, 0, 1
		);
		this.mtp2TpFroId = new IntegerAttribute("mtp2TpFroId", false, mtp2TpFroId);
		data.registerPersistentAttr(this.mtp2TpFroId);
				
		// The Aal1Pcmi FRO is created last. It joins the DS0 bundle's MI FRO to the Aal1Cep FRO,
		// using the default CDVT and partial fill.
		int ds0MiFroId = ds0Bundle.getDs0BundleMiFroId(coordinator);
		int aal1PcmiFroId = createAal1PcmiFro(coordinator, ds0MiFroId, this.aal1CepFroId.getValue(coordinator), this.aal1Cdvt, this.aal1PartialFill);
		this.aal1PcmiFroId = new IntegerAttribute("aal1PcmiFroId", false, aal1PcmiFroId);
		data.registerPersistentAttr(this.aal1PcmiFroId);
		
		// Set the latest revision
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Registers the record with write access, so the new attributes take part in the
		// coordinator's transaction.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		
	}
	/**
	 * Rebuilds an instance from a stored record. It checks the revision and the presence of each
	 * attribute before any cast, so a record of another revision or one lacking an attribute fails
	 * before the fields are set. It sends no FRO requests and reserves nothing.
	 */
	public Mtp2TpItuMoImpl(MoData data) throws MoNameAlreadyTakenException{
		super(data.getLocalDistinguishedName());
		this.data = data;
		MoDataRecoveryHelper mdrh = new MoDataRecoveryHelper(this.data, this);
		mdrh.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		mdrh.assertAttribute("userLabel");
		mdrh.assertAttribute("mtp2ProfileItuId");
		mdrh.assertAttribute("ds0BundleId");
		mdrh.assertAttribute("plugInUnitId");
		mdrh.assertAttribute("reservedBy");
		mdrh.assertAttribute(AAL1_CEP_FRO_ID);
		mdrh.assertAttribute(MTP2_TP_FRO_ID);
		mdrh.assertAttribute(AAL1_PCMI_FRO_ID);
		
		this.userLabel = (StringAttribute)data.getAttribute("userLabel");
		this.mtp2ProfileItuId = (ReferenceAttribute)data.getAttribute("mtp2ProfileItuId");
		this.ds0BundleId = (ReferenceAttribute)data.getAttribute("ds0BundleId");
		this.plugInUnitId = (ReferenceAttribute)data.getAttribute("plugInUnitId");
		this.reservedBy = (ReferenceAttribute)data.getAttribute("reservedBy");
		this.aal1CepFroId = (IntegerAttribute)data.getAttribute("aal1CepFroId");
		this.mtp2TpFroId = (IntegerAttribute)data.getAttribute("mtp2TpFroId");
		this.aal1PcmiFroId = (IntegerAttribute)data.getAttribute("aal1PcmiFroId");
		
	}
	/**
	 * Refuses while another object holds the reservation, then releases the three objects reserved
	 * at creation.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		if (reservedBy.getValue(coordinator) != null) throw new MoReservedNotDeletableException("Mtp2TpItu");
		((Ds0BundleMo)ds0BundleId.getValue(coordinator)).release(this, coordinator);
		((Mtp2ProfileItuMoImpl)mtp2ProfileItuId.getValue(coordinator)).release(this, coordinator);
		((PlugInUnitMo)plugInUnitId.getValue(coordinator)).release(this, coordinator);
		
		// The deletes run in the reverse order of creation. Aal1Pcmi and Mtp2Tp were both created
		// from the Aal1Cep id, so the Aal1Cep goes last. A failing response throws and stops the
		// remaining steps.
		deleteAal1PcmiFro(coordinator);
		deleteMtp2TpFro(coordinator);
		deleteAal1CepFro(coordinator);
			
		// Removes the managed object first and its persistent record second.
		super.delete(coordinator);
		data.delete(coordinator);
		
	}
	/**
	 * The shared helper returns the attribute to keep, and that return value replaces the field.
	 * The same holds for release.
	 */
	public void reserve(ManagedObject moid, Coordinator co) throws MoAccessException{
		reservedBy =  ReservableImpl.reserve(moid, co, this.getType(),data,reservedBy, reservedClasses);
	}
	public void release(ManagedObject moid, Coordinator co) throws MoAccessException{
		reservedBy = ReservableImpl.release(moid, co, this.getType(), data,reservedBy, reservedClasses);
	}
	public String getUserLabel(Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return userLabel.getValue(coordinator);
	}
	
	/**
	 * Validates the value before requesting write access, so a label of bad length throws before
	 * the record joins the transaction.
	 */
	public void setUserLabel(String userLabel, Coordinator coordinator)throws MoAccessException{
		String attr = "userLabel";
		MoAttributeValidator.checkStringWithLength(userLabel, attr, "Mtp2TpItu", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		this.userLabel.setValue(userLabel);
	}
	/**
	 * Each call sends a fresh request to the Mtp2Tp FRO; the state is not stored in data.
	 */
	public int getOperationalState(Coordinator coordinator) throws MoAccessException{
		SccMtp2Mgmt_GetFroAttrRsp attrRsp = getMtp2Attributes(coordinator);
		return attrRsp.getOperState();
	}
		
	// FroInfo
	public int getFroId(Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return mtp2TpFroId.getValue(coordinator);
	}
	/**
	 * A null response throws FroNotAccessibleException. Any result other than 0 throws
	 * FroRequestFailedException, with the proxy's text for that result code.
	 */
	private SccMtp2Mgmt_GetFroAttrRsp getMtp2Attributes(Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		SccMtp2Mgmt_GetFroAttrRsp rsp = mtp2TpProxy.sendGetFroAttrReq(MoAttributeValidator.getTransactionId(coordinator),mtp2TpFroId.getValue(coordinator));
		if (rsp == null) throw new FroNotAccessibleException("Mtp2TpItu", "Mtp2Fro");
		if (rsp.getResult() != 0) throw new FroRequestFailedException("Mtp2TpItu", "Mtp2Fro", new StringBuffer().append("GetAttrReq: ").append(mtp2TpProxy.getResultMsg(rsp.getResult())).toString(), rsp.getResult());
		return rsp;
	}

	/**
	 * The Aal1Cep proxy treats result 1 as success, whereas the Mtp2Tp proxy treats 0 as success.
	 */
	private ActAal1CepGetAttrRsp getAal1CepAttributes(Coordinator coordinator) throws MoAccessException
	{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		ActAal1CepGetAttrRsp rsp = aal1CepProxy.sendGetAttrReq(MoAttributeValidator.getTransactionId(coordinator), aal1CepFroId.getValue(coordinator));
		if (rsp == null) throw new FroNotAccessibleException("Mtp2TpItu", "Aal1Cep");
		if (rsp.getResult() != 1) throw new FroRequestFailedException("Mtp2TpItu", "Aal1Cep", new StringBuffer().append("GetAttrReq: ").append(aal1CepProxy.getResultMsg(rsp.getResult())).toString(), rsp.getResult());
		return rsp;
	
	}
	/**
	 * Each PM getter sends its own counter request, so reading two counters makes two requests,
	 * and their values may come from different moments.
	 */
	public int getPmNoOfReTransmittedOctets(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmNoOfReTransmittedOctets();
	}
	public int getPmNoOfNacks(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmNoOfNacks();
	}
	public int getPmNoOfSuReceivedInError(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmNoOfSuReceivedInError();
	}
	public int getPmNoOfStartedRBCongestion(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmNoOfStartedRBCongestion();
	}
	public int getPmNoOfSendBufferOctets(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmNoOfSendBufferOctets();
	}
	public int getPmLocalSIBTime(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmLocalSIBTime();
	}
	public int getPmRemoteSIBTime(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmRemoteSIBTime();
	}
	public int getPmNoOfSIOSIFTransmitted(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmNoOfSIOSIFTransmitted();
	}
	public int getPmNoOfMSUReceived(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmNoOfMSUReceived();
	}
	public int getPmNoOfMSUTransmitted(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmNoOfMSUTransmitted();
	}
	public int getPmNoOfSIOSIFReceived(Coordinator co) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(co);
		return rsp.getPmNoOfSIOSIFReceived();
	}
	/**
	 * The Aal1Pcmi proxy, like the Aal1Cep proxy, treats result 1 as success.
	 */
	private void deleteAal1PcmiFro(Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		AnsAal1PcMiDeleteFroRsp rsp = ansAal1PcMiProxy.sendDeleteFroReq(
				coordinator.getTransactionID(), aal1PcmiFroId.getValue(coordinator));
		if (rsp == null) throw new FroNotAccessibleException("Mtp2TpItu", "Aal1PcmiFro");
		if (rsp.getResult() != 1) throw new FroRequestFailedException("Mtp2TpItu", "Aal1Pcmi", new StringBuffer().append("DeleteFroReq: ").append(ansAal1PcMiProxy.getResultMsg(rsp.getResult())).toString(), rsp.getResult());
	
	}
	/**
	 * The Mtp2Tp proxy treats result 0 as success.
	 */
	private void deleteMtp2TpFro(Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		SccMtp2Mgmt_DeleteFroRsp rsp= mtp2TpProxy.sendDeleteFroReq(
				coordinator.getTransactionID(), mtp2TpFroId.getValue(coordinator));
		if (rsp == null) throw new FroNotAccessibleException("Mtp2TpItu", "mtp2TpFro");
		if (rsp.getResult() != 0) throw new FroRequestFailedException("Mtp2TpItu", "Mtp2Tp", new StringBuffer().append("DeleteFroReq: ").append(mtp2TpProxy.getResultMsg(rsp.getResult())).toString(), rsp.getResult());
	}
	private void deleteAal1CepFro(Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		ActAal1CepDeleteFroRsp rsp = aal1CepProxy.sendDeleteFroReq(
				coordinator.getTransactionID(), aal1CepFroId.getValue(coordinator));
		if (rsp == null) throw new FroNotAccessibleException("Mtp2TpItu", "Aal1CepFro");
		if (rsp.getResult() != 1) throw new FroRequestFailedException("Mtp2TpItu", "Aal1Cep", new StringBuffer().append("DeleteFroReq: ").append(aal1CepProxy.getResultMsg(rsp.getResult())).toString(), rsp.getResult());
	}
	/**
	 * Takes every field of the Mtp2Tp create request as a separate int and passes them on
	 * unchanged, in the same order. It returns the FRO id from the response.
	 */
	private int createMtp2TpFro(Coordinator coordinator, int aal1CepFroIdVal, int plugInUnitFroIdVal, int spare1Val,  int suermTVal, int suermDVal, int suermNVal, int tinVal, int tieVal, int provingsVal, int bitRateVal, int errorCorrectionVal, int timerT1Val, int timerT2Val, int timerT3Val, int timerT4nVal, int timerT4eVal, int timerT5Val, int timerT6Val, int timerT7Val, int congestionOnSet1Val, int congestionOnSet2Val, int congestionOnSet3Val, int congestionAbatement1Val, int congestionAbatement2Val, int congestionAbatement3Val, int congestionDiscardLevel1Val, int congestionDiscardLevel2Val, int congestionDiscardLevel3Val, int n1OnsetVal, int n2OnsetVal, int spare2Val, int spare3Val, int spare4Val, int spare5Val, int spare6Val, int spare7Val, int spare8Val, int spare9Val, int enableVal ) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		SccMtp2Mgmt_CreateFroRsp rsp = mtp2TpProxy.sendCreateFroReq(coordinator.getTransactionID(), aal1CepFroIdVal, plugInUnitFroIdVal, spare1Val, suermTVal, suermDVal, suermNVal, tinVal, tieVal, provingsVal, bitRateVal, errorCorrectionVal, timerT1Val, timerT2Val, timerT3Val, timerT4nVal, timerT4eVal, timerT5Val, timerT6Val, timerT7Val, congestionOnSet1Val, congestionOnSet2Val, congestionOnSet3Val, congestionAbatement1Val, congestionAbatement2Val, congestionAbatement3Val, congestionDiscardLevel1Val, congestionDiscardLevel2Val, congestionDiscardLevel3Val, n1OnsetVal, n2OnsetVal, spare2Val, spare3Val, spare4Val, spare5Val, spare6Val, spare7Val, spare8Val, spare9Val, enableVal);
		if (rsp == null) throw new FroNotAccessibleException("Mtp2TpItu", "mtp2Tp Fro");
		if (rsp.getResult() != 0) throw new FroRequestFailedException("Mtp2TpItu", "Mtp2Tp", new StringBuffer().append("CreateFroReq: ").append(mtp2TpProxy.getResultMsg(rsp.getResult())).toString(), rsp.getResult());
		return rsp.getFroId();

	}
	/**
	 * Creates the Aal1Cep FRO under the plug-in unit's resource id and returns the new FRO id. A
	 * null response or any result other than 1 throws.
	 */
	private int createAal1CepFro(Coordinator coordinator, int plugInUnitFroId) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		ActAal1CepCreateFroRsp rsp = aal1CepProxy.sendCreateFroReq(coordinator.getTransactionID(), plugInUnitFroId);
		if (rsp == null) throw new FroNotAccessibleException("Mtp2TpItu", "Aal1Cep");
		if (rsp.getResult() != 1) throw new FroRequestFailedException("Mtp2TpItu", "Aal1Cep", new StringBuffer().append("CreateFroReq: ").append(aal1CepProxy.getResultMsg(rsp.getResult())).toString(), rsp.getResult());
		return rsp.getFroId();
	}
	/**
	 * Creates the Aal1Pcmi FRO, passing the DS0 bundle MI FRO id, the Aal1Cep FRO id, the CDVT and
	 * the partial fill. A null response or any result other than 1 throws.
	 */
	private int createAal1PcmiFro(Coordinator coordinator, int ds0BundleMiFroId, int aal1CepFroId, int aal1Cdvt, int aal1PartialFill) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		AnsAal1PcMiCreateFroRsp rsp = ansAal1PcMiProxy.sendCreateFroReq(coordinator.getTransactionID(), ds0BundleMiFroId, aal1CepFroId, aal1Cdvt, aal1PartialFill);
		if (rsp == null) throw new FroNotAccessibleException("Mtp2TpItu", "Aal1Pcmi");
		if (rsp.getResult() != 1) throw new FroRequestFailedException("Mtp2TpItu", "Aal1Pcmi", new StringBuffer().append("CreateFroReq: ").append(ansAal1PcMiProxy.getResultMsg(rsp.getResult())).toString(), rsp.getResult());
		return rsp.getFroId();
		
	}
	/**
	 * This request carries only the FRO id. It does not call data.handleTransaction or send a
	 * transaction id, unlike getMtp2Attributes.
	 */
	private SccMtp2Mgmt_GetPmCountersFroRsp getmtp2TpPmAttributes(Coordinator coordinator) throws MoAccessException{
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = mtp2TpProxy.sendGetPmCountersFroReq(mtp2TpFroId.getValue(coordinator));
		if (rsp == null) throw new FroNotAccessibleException("Mtp2TpItu", "mtp2Tp");
		if (rsp.getResult() != 0){ 
			// When the counters are not available, the response is marked and returned instead of
			// raising an exception, and the PM getters read from that marked response. Any other
			// non-zero result still throws.
			if(rsp.getResult() == SccMtp2TpProxy.SCC_MTP2_PM_COUNTERS_NOT_AVAILABLE){
				// Counters not available: mark the response instead of failing
				rsp.setPmCountersUnavailable();
			}else{
				throw new FroRequestFailedException("Mtp2TpItu", "Mtp2Tp", new StringBuffer().append("GetAttrReq: ").append(mtp2TpProxy.getResultMsg(rsp.getResult())).toString(), rsp.getResult());
			}
		}
		return rsp;
	}

	/**
	 * Returns null when nothing holds the reservation.
	 */
	public ManagedObject getReservedBy(Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return reservedBy.getValue(coordinator);
	}
	public ManagedObject getMtp2ProfileItuId(Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return mtp2ProfileItuId.getValue(coordinator);
	}
	/**
	 * Swaps the referenced profile and pushes the new profile's values to the existing Mtp2Tp FRO
	 * instead of recreating it.
	 */
	public void setMtp2ProfileItuId(ManagedObject newProfileId, Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// Any object that is not an Mtp2ProfileItuMoImpl, including null, is rejected before
		// anything changes.
		if (!(newProfileId instanceof Mtp2ProfileItuMoImpl)) throw new WrongAttributeTypeException("mtp2ProfileItuId", "Mtp2TpItu");

		Struct newProfileData = ((Mtp2ProfileItuMoImpl)newProfileId).getProfileData(coordinator);
		Struct originalProfileData = ((Mtp2ProfileItuMoImpl)mtp2ProfileItuId.getValue(coordinator)).getProfileData(coordinator);
		// bitRate cannot change this way, because the set request below carries no bitRate field.
		// A new profile with a different bitRate throws before any reservation moves.
		if ( ((Integer)newProfileData.getValue("bitRate")).intValue()!= ((Integer)originalProfileData.getValue("bitRate")).intValue())
		{
			throw new IllegalAttributeValueException("This operation is not supported for bitRate attribute in mtp2Profile", "mtp2ProfileItuId", "Mtp2TpItu");
		}
		// Changes local variable
		((Mtp2ProfileItuMoImpl)mtp2ProfileItuId.getValue(coordinator)).release(this, coordinator);
		// The old profile is released before the reference changes, and the new one is reserved
		// after. This leaves this object in the reservations of the profile it now references.
		mtp2ProfileItuId.setValue(newProfileId);
		((Mtp2ProfileItuMoImpl)newProfileId).reserve(this, coordinator);
		
		// FRO
		SccMtp2Mgmt_SetFroRsp rsp = mtp2TpProxy.sendSetFroReq(
				coordinator.getTransactionID(), 
				mtp2TpFroId.getValue(coordinator), 
				(Integer)newProfileData.getValue("suermT"),
				(Integer)newProfileData.getValue("suermD"), 
				(Integer)newProfileData.getValue("suermN"), 
				(Integer)newProfileData.getValue("tin"), 
				(Integer)newProfileData.getValue("tie"), 
				(Integer)newProfileData.getValue("provings"), 
				(Integer)newProfileData.getValue("errorCorrection"), 
				(Integer)newProfileData.getValue("timerT1"), 
				(Integer)newProfileData.getValue("timerT2"), 
				(Integer)newProfileData.getValue("timerT3"), 
				(Integer)newProfileData.getValue("timerT4n"), 
				(Integer)newProfileData.getValue("timerT4e"), 
				(Integer)newProfileData.getValue("timerT5"), 
				(Integer)newProfileData.getValue("timerT6"), 
				(Integer)newProfileData.getValue("timerT7"), 
				(Integer)newProfileData.getValue("congestionOnSet1"), 
				(Integer)newProfileData.getValue("congestionOnSet2"), 
				(Integer)newProfileData.getValue("congestionOnSet3"), 
				(Integer)newProfileData.getValue("congestionAbatement1"), 
				(Integer)newProfileData.getValue("congestionAbatement2"), 
				(Integer)newProfileData.getValue("congestionAbatement3"), 
				(Integer)newProfileData.getValue("congestionDiscardLevel1"), 
				(Integer)newProfileData.getValue("congestionDiscardLevel2"), 
				(Integer)newProfileData.getValue("congestionDiscardLevel3"), 
				(Integer)newProfileData.getValue("n1Onset"), 
				(Integer)newProfileData.getValue("n2Onset"), 
				0, 0, 0, 0, 0, 0, 0, 0, 1);
	
		// These checks run after the reservations have moved; a failure here throws, and it is
		// left to the transaction to undo the earlier steps.
		if (rsp == null)
			throw new FroNotAccessibleException("Mtp2TpItu", "mtp2Tp Fro");

		if (rsp.getResult() != 0)
			throw new FroRequestFailedException("Mtp2TpItu", "Mtp2Tp",
					new StringBuffer().append("SetAttrReq: ").append(
							mtp2TpProxy.getResultMsg(rsp.getResult()))
							.toString(), rsp.getResult());
		
		// Generate AVC
		String[] attrNamesAvc = new String[] { "mtp2ProfileItuId" };
		// The attribute value change notification is sent only after the FRO has accepted the new
		// values.
		Object[] attrValuesAvc = new Object[] { newProfileId };
		notificationSender.pushAVC(this, attrNamesAvc, attrValuesAvc, coordinator);

	}
	public ManagedObject getDs0BundleId (Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ds0BundleId.getValue(coordinator);
	}
	public ManagedObject getPlugInUnitId (Coordinator coordinator) throws MoAccessException{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return plugInUnitId.getValue(coordinator);
	}
	/**
	 * Returns the string matched by the per-plug-in-unit count in the constructor and compared as
	 * a literal in checkCardinality.
	 */
	public String getType(){
		return "Mtp2TpItu";
	}
	// Help methods 
	static void checkCardinality(ManagedObject newParent) throws MoAccessException{
		
		// Walks every child of the given parent and counts those of type Mtp2TpItu.
		MoIterator iterator = newParent.getChildren();
		ManagedObject mo = null;
		// Starts at 1 to count the object about to be created. With 575 existing siblings, max
		// ends at 576, which passes. With 576, max reaches 577 and the check throws. A parent with
		// no children never enters the loop.
		int max = 1;
		
		while(iterator.hasMoreElements()) {
			mo= iterator.nextMo();
			if (mo.getType().equals("Mtp2TpItu")){
				max++;
			}
			if (max > MAX_NO_MTP2_TP_ITU) {
				throw new MaxNumberExceededException("Max number of Mtp2TpItu is exceeded", "Mtp2TpItu");
			}
		}
	}
	/**
	 * Each helper throws when its attribute is absent or has the wrong type. On success it removes
	 * the attribute from createAttr, so a second lookup of the same name would not find it.
	 */
	private static Mtp2ProfileItuMoImpl checkAndGetMtp2ProfileItuId(AttrList createAttr ) throws MoAccessException{
		int index = createAttr.indexOf("mtp2ProfileItuId");
		if (index == -1) throw new AttrMissingAtCreateException("mtp2ProfileItuId","Mtp2TpItu");
		if (!(createAttr.getValue(index) instanceof Mtp2ProfileItuMoImpl)) throw new WrongAttributeTypeException("mtp2ProfileItuId", "Mtp2TpItu");
		Mtp2ProfileItuMoImpl mtp2Profile  = (Mtp2ProfileItuMoImpl)createAttr.getValue(index);
		createAttr.removeElementAt(index);
		return mtp2Profile;
	}
	private static Ds0BundleMo checkAndGetDs0BundleId(AttrList createAttr ) throws MoAccessException{
		int index = createAttr.indexOf("ds0BundleId");
		if (index == -1) throw new AttrMissingAtCreateException("ds0BundleId","Mtp2TpItu");
		if (!(createAttr.getValue(index) instanceof Ds0BundleMo)) throw new WrongAttributeTypeException("ds0BundleId", "Mtp2TpItu");	
		Ds0BundleMo ds0Bundle = (Ds0BundleMo)createAttr.getValue(index);
		createAttr.removeElementAt(index);
		return ds0Bundle;
	}
	private static ManagedObject checkAndGetPlugInUnitId(AttrList createAttr, Coordinator coordinator ) throws MoAccessException{
		int index = createAttr.indexOf("plugInUnitId");
		if (index == -1) throw new AttrMissingAtCreateException("plugInUnitId","Mtp2TpItu");
		if (!(createAttr.getValue(index) instanceof PlugInUnitMo)) throw new WrongAttributeTypeException("plugInUnitId", "Mtp2TpItu");
		ManagedObject plugInUnit = (ManagedObject)createAttr.getValue(index);
		// The plug-in unit's PiuType is read to check its role before the attribute is consumed.
		PiuTypeMo piuTypeId = (PiuTypeMo)((PlugInUnitMo)plugInUnit).getPiuType(coordinator);
		// A unit whose role is not MP is reported with the same wrong-type exception as a
		// reference of the wrong class.
		if (piuTypeId.getRole(coordinator) != MP){
			throw new WrongAttributeTypeException("plugInUnitId", "Mtp2TpItu");
		}
		createAttr.removeElementAt(index);
		return plugInUnit;
	}
	
}
