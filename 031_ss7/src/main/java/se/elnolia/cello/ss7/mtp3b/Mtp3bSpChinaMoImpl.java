/*
 * Models one China-variant MTP3b signalling point as a managed object whose configuration lives in
 * an FRO reached through the shared SccMtp3bSpProxy. The static create validates the attribute
 * list, the optional RPU reference and the sibling limits; the private constructor then reserves
 * the RPU, asks the FRO to create the SP, and persists only userLabel, rpuId, froId and reservedBy
 * in MoData. Getters for all other attributes send a fresh GetAttr or GetPmCounters request keyed
 * by the stored froId, and getAttributes batches several names into at most one request of each
 * kind. Each FRO-backed setter must call startSet, which snapshots the FRO's current values into
 * the setmsg field, then patch one field, then call finishSet to send it; most setters then push
 * an attribute value change notification. Child-count checks, reservation by other MOs and
 * deletion (refused while reserved) complete the lifecycle.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_GetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_SetFroReq;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_SetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSpProxy;
import se.elnolia.cello.swmanagement.ReliableProgramUniterMo;
import se.elnolia.cello.swmanagement.ReliableProgramUniterMoInternal;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Implements Reservable so other MOs can reserve this SP through reserve and release, and
 * Mtp3bSpMo so sibling checks in getAndCheckMo can read its rpuId like any other SP variant.
 */
public class Mtp3bSpChinaMoImpl extends ManagedObjectBase implements
		Mtp3bSpChinaMo, Mtp3bSpMo, SioSpareMode, FroInfo, Mtp3bInternal,
		Reservable {
	/**
	 * One proxy shared by all instances; every FRO create, get, set, PM and delete request in this
	 * class goes through it with the service name SCC_MTP3B_MGMT_SERVICE.
	 */
	private static SccMtp3bSpProxy spProxy = SccMtp3bSpProxy.instance();
	
	/**
	 * Used by the setters after finishSet has returned, so a request the FRO refuses never
	 * produces a notification.
	 */
	private static NotificationSender notificationSender = NotificationSender.instance();

	/**
	 * Persistent store for the four locally kept attributes; accessors call handleTransaction with
	 * READ_ACCESS or WRITE_ACCESS before touching them so the access is bound to the caller's
	 * transaction.
	 */
	private MoData data;

	/**
	 * Sequence of ReferenceAttribute entries, one per MO that has reserved this SP; maintained
	 * through ReservableImpl and required to be empty before delete proceeds.
	 */
	private SequenceAttribute reservedBy;

	private StringAttribute userLabel;

	/**
	 * Handle returned by the FRO when the SP was created; every later get, set, PM and delete
	 * request is addressed with this value, so it must survive recovery unchanged.
	 */
	private IntegerAttribute froId;

	/**
	 * Reference to the hosting ReliableProgramUniterMo, or null; while it is non-null that RPU
	 * holds a reservation made by this SP.
	 */
	private ReferenceAttribute rpuId;

	/**
	 * Scratch set request: startSet fills it from the FRO's current values, one Internal method
	 * patches a field, finishSet sends it. It stays null on a recovered instance until the first
	 * setter runs and is replaced by each later startSet.
	 */
	private SccMtp3bMgmt_SP_SetFroReq setmsg;

	/**
	 * Revision stamped on MoData at creation and demanded again by the recovery constructor;
	 * stored data carrying any other revision fails assertMoDataRevision.
	 */
	private static final int MO_DATA_REVISION_6_0_1 = 6010;

	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6_0_1;

	private static final int MAXNUMBEROF_SP = 24;

	/**
	 * Cap on China SPs without an RPU under one parent, checked in getAndCheckMo where counting
	 * starts from MP so the new SP counts too.
	 */
	private static final int MAXNUMBEROF_SP_PER_RPU = 15;

	/**
	 * Limits for Mtp3bAp, Mtp3bSrs and Mtp3bSls children enforced by checkAP, checkSrs and
	 * checkSls; the string keys below identify the exceeded limit in MaxNumberExceededException.
	 */
	private static final int MAXNUMBEROF_AP = 512;

	private static final int MAXNUMBEROF_SRS = 255;

	private static final int MAXNUMBEROF_SLS = 255;

	private static final String MAX_NUMBER_OF_MTP3b_AP = "max_number_of_mtp3b_ap";

	private static final String MAX_NUMBER_OF_MTP3b_SRS = "max_number_of_mtp3b_srs";

	private static final String MAX_NUMBER_OF_MTP3b_SLS = "max_number_of_mtp3b_sls";

	private static final String MAX_NUMBER_OF_SP = "max_number_of_mtp3b_sp";
	
	private static final String MAX_NUMBER_OF_SP_CHINA_ON_RPU = "max_number_of_mtp3b_spchina_on_rpu";

	/**
	 * networkInd accepts 0 to 3 inclusive, both at creation and in setNetworkIndInternal.
	 */
	private static final int MIN_NETWORKIND = 0;

	private static final int MAX_NETWORKIND = 3;

	/**
	 * The point code range spans 24 bits, 0 to 16777215; the maximum is protected, so the package
	 * and subclasses can reuse it.
	 */
	private static final int MIN_SIGNALLINGPOINTCODE = 0x000000;

	protected static final int MAX_SIGNALLINGPOINTCODE = 0xFFFFFF;

	/**
	 * Both buffer sizes (reroute and change) accept 0 to 5000 and default to 2000 when absent from
	 * the creation list.
	 */
	private static final int MIN_MAXSIZEREROUTBUF = 0;

	private static final int MAX_MAXSIZEREROUTBUF = 5000;

	private static final int DEFAULT_MAXSIZEREROUTBUF = 2000;

	/**
	 * resendTfcInterval accepts 0 to 255 and defaults to 8.
	 */
	private static final int MIN_RESENDTFCINTERVAL = 0;

	private static final int MAX_RESENDTFCINTERVAL = 255;

	private static final int DEFAULT_RESENDTFCINTERVAL = 8;

	/**
	 * noOfCongestLevelForNI accepts 1 to 3 and defaults to 3, the maximum; 0 is rejected.
	 */
	private static final int MIN_NOOFCONGESTLEVELFORNI = 1;

	private static final int MAX_NOOFCONGESTLEVELFORNI = 3;

	private static final int DEFAULT_NOOFCONGESTLEVELFORNI = 3;

	/**
	 * routeSetCongestTestFlag is a 0/1 flag defaulting to 1.
	 */
	private static final int MIN_ROUTESETCONGESTTESTFLAG = 0;

	private static final int MAX_ROUTESETCONGESTTESTFLAG = 1;

	private static final int DEFAULT_ROUTESETCONGESTTESTFLAG = 1;

	/**
	 * Only these three codes pass checkNodeBehaviour; 1, 2 and 3 lie between them and are
	 * rejected, which is why a plain min/max range check is not used for this attribute.
	 */
	private static final int NODEBEHAVIOUR_TYPE_SEP = 0;

	private static final int NODEBEHAVIOUR_TYPE_SEP_STP = 4;

	private static final int NODEBEHAVIOUR_TYPE_SGW_STP_SEP = 5;

	private static final int DEFAULT_NODEBEHAVIOUR = NODEBEHAVIOUR_TYPE_SEP;

	private static final int MIN_MAXSIZECHANGEBUF = 0;

	private static final int MAX_MAXSIZECHANGEBUF = 5000;

	private static final int DEFAULT_MAXSIZECHANGEBUF = 2000;

	/**
	 * transFrHandler accepts 0 to 2 and defaults to 0.
	 */
	private static final int MIN_TRANSFRHANDLER = 0;

	private static final int MAX_TRANSFRHANDLER = 2;

	private static final int DEFAULT_TRANSFRHANDLER = 0;

	/**
	 * sioSpare is 0 or 1 and defaults to 1.
	 */
	private static final int MIN_SIOSPARE = 0;

	private static final int MAX_SIOSPARE = 1;

	private static final int DEFAULT_SIOSPARE = 1;
	
	/**
	 * networkAppearance is a long because its upper bound 0xFFFFFFFF is 4294967295, which exceeds
	 * Integer.MAX_VALUE of 2147483647.
	 */
	private static final long MIN_NETWORK_APPEARANCE = 0L;

	private static final long MAX_NETWORK_APPEARANCE = 0XFFFFFFFFL;

	private static final long DEFAULT_NETWORK_APPEARANCE = 0L;
	
	/**
	 * Both M3UA attempt counters accept 0 to 65535; the DAUD attempts default to 0 and the
	 * association establishment attempts to 4.
	 */
	private static final int MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 0;
	
	private static final int MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 65535;
	
	private static final int DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 0;
	
	private static final int MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 0;
	
	private static final int MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 65535;
	
	private static final int DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 4;

	/**
	 * statusIndInterval accepts 0 to 255 and defaults to 4.
	 */
	private static final int MIN_STATUSINDINTERVAL = 0;

	private static final int MAX_STATUSINDINTERVAL = 255;

	private static final int DEFAULT_STATUSINDINTERVAL = 4;

	/**
	 * A test pattern must be 2 to 30 characters long with an even length; the default below is
	 * exactly 30 characters and passes the character check.
	 */
	private static final int MIN_TESTPATTERNSLTM = 2;

	private static final int MAX_TESTPATTERNSLTM = 30;

	private static final String DEFAULT_CHINA_TESTPATTERNSLTM = "A5A5A5A5A5A5A5A5A5A5A5A5A5A5A5";

	/**
	 * Only these sixteen characters are accepted, so lowercase letters such as "a5" make the
	 * pattern invalid.
	 */
	private static final String ALLOWED_CHARS_IN_TESTPATTERNSLTM = "0123456789ABCDEF";

	/**
	 * The product number sent to the FRO is packed into an array of this size plus one, that is 12
	 * slots.
	 */
	private static final int MAX_LENGTH_PRODUCT_NUMBER = 11;

	/**
	 * restartType accepts 5 or 6 and defaults to 5; it is carried in the FRO's version field.
	 */
	private static final int MIN_RESTART_TYPE = 5;

	private static final int MAX_RESTART_TYPE = 6;

	private static final int DEFAULT_RESTART_TYPE = 5;

	/**
	 * Fills FRO request fields this class does not expose, such as prioRt, timers T25 to T30 and
	 * timerSrt, so they are always sent as 0.
	 */
	private static final int DUMMY_VALUE = 0;

	/**
	 * Starting count in getAndCheckMo, standing for the SP being created or changed.
	 */
	private static final int MP = 1;

	/**
	 * Classes accepted as the target of the rpuId reference during creation.
	 */
	private static final Class[] rpuClassNames = { ReliableProgramUniterMo.class };

	/**
	 * Limit on M3uAssociation children checked by checkM3u, reported with the key below.
	 */
	private static final int MAXNUMBEROF_M3U = 512;

	private static final String MAX_NUMBER_OF_M3U = "max_number_of_m3u";


	/**
	 * Validates a creation request and builds the MO. Being static synchronized, two creations of
	 * this class cannot interleave, so the sibling scan in getAndCheckMo is not raced by another
	 * create of this class. Structural checks (transaction, identity, parent TransportNetwork, RPU
	 * reference and sibling limits) run before any attribute value is read, so those errors
	 * surface first.
	 */
	static synchronized Mtp3bSpChinaMoImpl create(final ManagedObject parent,
			AttrList attrList, final String rdn, final ManagedObject O,
			final Coordinator transaction) throws MoAccessException {
		MoAttributeValidator.checkTransaction(transaction);
		MoAttributeValidator.checkIdentity("Mtp3bSpChina", rdn);
		MoAttributeValidator.checkParent(parent, "TransportNetwork");

//		Check if allowed reference attribute for rpuId
		ManagedObject rpu = Mtp3bValidator
				.checkAndGetReferenceAttribute("rpuId", attrList, true,
						rpuClassNames, "Mtp3bSpChina");

		// A referenced RPU must report itself in use; with a null rpuId the check is skipped
		// entirely.
		checkRpu(rpu, transaction);

		// Sibling limits are checked before anything is reserved or sent to the FRO, so a rejected
		// request leaves no side effects.
		getAndCheckMo(parent, rpu, transaction);

		// Stays empty when no RPU is given; otherwise it is read from the product data of the load
		// module matching the RPU and later packed into a 12-slot int array for the FRO.
		String productNumber = "";
		// The cast needs the RPU object to implement ReliableProgramUniterMoInternal as well,
		// otherwise a ClassCastException is thrown.
		if (rpu != null && rpu instanceof ReliableProgramUniterMo) {
			productNumber = (String) ((ReliableProgramUniterMoInternal) rpu)
					.getLoadModuleMoMatchingRpuLabel(transaction)
					.getProductData(transaction).getValue("productNumber");
		}

		String userLabel = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel", attrList,
						false, "", "Mtp3bSpChina", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		int networkInd = MoAttributeValidator.checkAndGetIntegerAttribute(
				"networkInd", attrList, true,
				0, MIN_NETWORKIND,
				MAX_NETWORKIND, "Mtp3bSpChina");

		// Signalling point code must lie between 0x000000 and 0xFFFFFF.
		int signallingPointCode = MoAttributeValidator.checkAndGetIntegerAttribute(
				"signallingPointCode", attrList, true,
				1,
				MIN_SIGNALLINGPOINTCODE, MAX_SIGNALLINGPOINTCODE, "Mtp3bSpChina");

		// Read by a local helper because the accepted values 0, 4 and 5 are not a contiguous
		// range.
		int nodeBehaviour = checkAndGetNodeBehaviour(attrList);

		int noOfAttempsOfAssociationEstablishment = MoAttributeValidator.checkAndGetIntegerAttribute(
				"noOfAttempsOfAssociationEstablishment", attrList, false,
				DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST, 
				MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST, 
				MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST, "Mtp3bSpChina");

		int maxSizeReroutBuf = MoAttributeValidator.checkAndGetIntegerAttribute(
				"maxSizeReroutBuf", attrList, false,
				DEFAULT_MAXSIZEREROUTBUF, MIN_MAXSIZEREROUTBUF,
				MAX_MAXSIZEREROUTBUF, "Mtp3bSpChina");

		int maxSizeChangeBuf = MoAttributeValidator.checkAndGetIntegerAttribute(
				"maxSizeChangeBuf", attrList, false,
				DEFAULT_MAXSIZECHANGEBUF, MIN_MAXSIZECHANGEBUF,
				MAX_MAXSIZECHANGEBUF, "Mtp3bSpChina");

		int transFrHandler = 
			MoAttributeValidator.checkAndGetIntegerAttribute("transFrHandler",
					attrList, false, DEFAULT_TRANSFRHANDLER, MIN_TRANSFRHANDLER,
					MAX_TRANSFRHANDLER, "Mtp3bSpChina");

		int sioSpare = MoAttributeValidator.checkAndGetIntegerAttribute(
				"sioSpare", attrList, false, DEFAULT_SIOSPARE, MIN_SIOSPARE,
				MAX_SIOSPARE, "Mtp3bSpChina");

		int noOfCongestLevelForNI = MoAttributeValidator
				.checkAndGetIntegerAttribute("noOfCongestLevelForNI", attrList,
						false, DEFAULT_NOOFCONGESTLEVELFORNI,
						MIN_NOOFCONGESTLEVELFORNI, MAX_NOOFCONGESTLEVELFORNI, "Mtp3bSpChina");

		int routeSetCongestTestFlag = MoAttributeValidator
				.checkAndGetIntegerAttribute("routeSetCongestTestFlag",
						attrList, false, DEFAULT_ROUTESETCONGESTTESTFLAG,
						MIN_ROUTESETCONGESTTESTFLAG, MAX_ROUTESETCONGESTTESTFLAG, "Mtp3bSpChina");

		int resendTfcInterval = MoAttributeValidator
				.checkAndGetIntegerAttribute("resendTfcInterval", attrList,
						false, DEFAULT_RESENDTFCINTERVAL,
						MIN_RESENDTFCINTERVAL, MAX_RESENDTFCINTERVAL, "Mtp3bSpChina");

		int statusIndInterval = MoAttributeValidator
				.checkAndGetIntegerAttribute("statusIndInterval", attrList,
						false, DEFAULT_STATUSINDINTERVAL, MIN_STATUSINDINTERVAL,
						MAX_STATUSINDINTERVAL, "Mtp3bSpChina");

		boolean sendSltmBefLink = MoAttributeValidator
				.checkAndGetBooleanAttribute("sendSltmBefLink", attrList,
						false, true, "Mtp3bSpChina");

		int m3uaNoOfAttemptsOfDauds = MoAttributeValidator.checkAndGetIntegerAttribute(
				"m3uaNoOfAttempsOfDauds", attrList, false,
				DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_DAUDS, 
				MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS, 
				MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS, "Mtp3bSpChina");
		
		// Read as restartType but handed to the constructor's version parameter, so the FRO stores
		// it as its version field and getRestartType reads it back from there.
		int restartType = MoAttributeValidator
				.checkAndGetIntegerAttribute("restartType", attrList, false,
						DEFAULT_RESTART_TYPE, MIN_RESTART_TYPE,
						MAX_RESTART_TYPE, "Mtp3bSpChina");

		// Validated for length, parity and hex characters before it is converted to an int array
		// for the FRO.
		String testPatternSltm = checkAndGetTestPatternSltm(attrList);

		// Both structs fall back to default-constructed data objects when absent from the list.
		Mtp3bSpItuPriorityData spPriority = checkAndGetSpPriority(attrList);

		Mtp3bSpChinaTimerData spTimer = checkAndGetSpTimer(attrList);
		
		// Read as a long since its maximum does not fit in an int.
		long networkAppearance = MoAttributeValidator
			.checkAndGetLongAttribute("networkAppearance", attrList, false,
				DEFAULT_NETWORK_APPEARANCE, MIN_NETWORK_APPEARANCE, 
				MAX_NETWORK_APPEARANCE, "Mtp3bSpChina");
		
		boolean useSgwMgmtMapping = MoAttributeValidator.checkAndGetBooleanAttribute(
				"useSgwMgmtMapping", attrList, false,
				false, "Mtp3bSpChina");

		// Runs after all known attributes have been read, so its check covers whatever the earlier
		// steps left in the list.
		MoAttributeValidator.checkOtherAttributes(attrList, "Mtp3bSpChina");

		// Arguments map positionally onto the 26-parameter constructor; restartType lands in
		// version and rdn in name, so reordering either list silently swaps values of the same
		// type.
		return new Mtp3bSpChinaMoImpl(parent, networkInd, rpu,
				signallingPointCode, nodeBehaviour, maxSizeReroutBuf,
				maxSizeChangeBuf, transFrHandler, sioSpare,
				noOfCongestLevelForNI, routeSetCongestTestFlag,
				statusIndInterval, resendTfcInterval, sendSltmBefLink,
				testPatternSltm, spPriority, spTimer, userLabel, m3uaNoOfAttemptsOfDauds,
				noOfAttempsOfAssociationEstablishment,
				useSgwMgmtMapping, restartType, networkAppearance, rdn, productNumber, transaction);
	}

	/**
	 * 
	 * @param parent
	 *            ManagedObject
	 * @param networkInd
	 *            int
	 * @param rpuId
	 *            ManagedObject
	 * @param signallingPointCode
	 *            int
	 * @param maxSizeReroutBuf
	 *            int
	 * @param maxSizeChangeBuf
	 *            int
	 * @param transFrHandler
	 *            int
	 * @param sioSpare
	 *            int
	 * @param noOfCongestLevelForNI
	 *            int
	 * @param routeSetCongestTestFlag
	 *            int
	 * @param statusIndInterval
	 *            int
	 * @param resendTfcInterval
	 *            int
	 * @param sendSltmBefLink
	 *            boolean
	 * @param testPatternSltm
	 *            String
	 * @param spPriority
	 *            Mtp3bSpItuPriorityData
	 * @param spTimer
	 *            Mtp3bSpChinaTimerData
	 * @param userLabelValue
	 *            String
	 * @param m3uaNoOfAttemptsOfDauds int
	 * @param noOfAttempsOfAssocEst int
	 * @param version int
	 * @param networkAppearance long
	 * @param name
	 *            String
	 * @throws MoAccessException
	 *             thrown.
	 */
	private Mtp3bSpChinaMoImpl(final ManagedObject parent, final int networkInd,
			final ManagedObject rpuId, final int signallingPointCode,
			final int nodeBehaviour, final int maxSizeReroutBuf,
			final int maxSizeChangeBuf, final int transFrHandler,
			final int sioSpare, final int noOfCongestLevelForNI,
			final int routeSetCongestTestFlag, final int statusIndInterval,
			final int resendTfcInterval, final boolean sendSltmBefLink,
			final String testPatternSltm,
			final Mtp3bSpItuPriorityData spPriority,
			final Mtp3bSpChinaTimerData spTimer, final String userLabelValue, 
			final int m3uaNoOfAttemptsOfDauds, final int noOfAttempsOfAssocEst, 
			final boolean useSgwMgmtMapping, final int version, final long networkAppearance,
			final String name, final String productNumber,
			final Coordinator transaction)
			throws MoAccessException {

		// Registers the MO under its parent with type Mtp3bSpChina before any persistent data or
		// FRO work.
		super(parent, "Mtp3bSpChina", name, transaction);

		// MoData is keyed by the local distinguished name and this class's type string.
		data = new MoData(getLocalDistinguishedName(), getType(), true,
				transaction);

		// 0 is sent to the FRO when no RPU is given; setRpuId sends the same 0 when the reference
		// is cleared.
		long rpuIdValue = 0; 
		if (rpuId != null) {
			((Reservable) rpuId).reserve(this, transaction);
			// The RPU id is obtained as a long and narrowed to int inside createMtp3bSpFro.
			rpuIdValue = ((ReliableProgramUniterMo) rpuId).getRpuId(transaction);
		}

		// Sends the create request with all validated values; the returned handle becomes froId,
		// and a null or failing response throws before any attribute is registered.
		int froIdValue = createMtp3bSpFro(transaction, networkInd, rpuIdValue,
				signallingPointCode, nodeBehaviour, useSgwMgmtMapping, maxSizeReroutBuf,
				maxSizeChangeBuf, transFrHandler, sioSpare, noOfCongestLevelForNI,
				routeSetCongestTestFlag, statusIndInterval, resendTfcInterval,
				sendSltmBefLink, testPatternSltm, spPriority, spTimer, m3uaNoOfAttemptsOfDauds,
				noOfAttempsOfAssocEst, version, networkAppearance, productNumber);

		// Only these four attributes are registered as persistent; every other attribute exists
		// solely in the FRO.
		userLabel = new StringAttribute("userLabel", true);
		userLabel.setValue(userLabelValue);
		data.registerPersistentAttr(userLabel);

		this.rpuId = (new ReferenceAttribute("rpuId", true));
		this.rpuId.setValue(rpuId);
		data.registerPersistentAttr(this.rpuId);

		froId = new IntegerAttribute("froId", false);
		froId.setValue(froIdValue);
		data.registerPersistentAttr(froId);

		// Starts empty, so a freshly created SP can be deleted until another MO reserves it.
		reservedBy = new SequenceAttribute("reservedBy", true);
		data.registerPersistentAttr(reservedBy);

		// Stamping the latest revision lets the recovery constructor's assertMoDataRevision accept
		// this data later; the write access is then taken within the creating transaction.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
	}

	/**
	 * This constructor is used when a managed object is recreated from MoData.
	 * 
	 * @param data
	 *            MoData
	 * @throws MoNameAlreadyTakenException
	 *             thrown.
	 */
	public Mtp3bSpChinaMoImpl(final MoData data)
			throws MoNameAlreadyTakenException {

		// Rebuilds the MO from stored data without contacting the FRO; the stored froId is used as
		// the FRO handle from then on.
		super(data.getLocalDistinguishedName());

		this.data = data;
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);

		// Recovery requires the exact revision and all four attributes; the casts below assume
		// each stored attribute has the type registered by the creating constructor.
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute("userLabel");
		helper.assertAttribute("froId");
		helper.assertAttribute("reservedBy");
		helper.assertAttribute("rpuId");

		userLabel = (StringAttribute) this.data.getAttribute("userLabel");
		froId = (IntegerAttribute) this.data.getAttribute("froId");
		reservedBy = (SequenceAttribute) this.data.getAttribute("reservedBy");
		rpuId = (ReferenceAttribute) this.data.getAttribute("rpuId");

	}

	/**
	 * Deletes this MO, releases its RPU and deletes the FRO.
	 * 
	 * @param transaction
	 *            Coordinator
	 * @throws MoAccessException
	 *             thrown.
	 * 
	 */
	public void delete(final Coordinator transaction) throws MoAccessException {

		// Write access is taken first so the reservation check and the removal all belong to the
		// deleting transaction.
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);

		// A reserved SP cannot be deleted; the exception is raised before the RPU is released or
		// the FRO is contacted.
		if (!reservedBy.isEmpty()) {
			throw new MoReservedNotDeletableException("Mtp3bSpChina");
		}

		// With no RPU the reference is null, the instanceof test fails and nothing is released.
		ManagedObject rpuMo = getRpuId(transaction);
		if (rpuMo instanceof Reservable) {
			((Reservable) rpuMo).release(this, transaction);
		}

		// The FRO is deleted before the MO and its data, so a null or failing FRO response throws
		// and leaves the MO and its MoData in place.
		deleteMtp3bSpChinaFro(transaction);

		super.delete(transaction);
		data.delete(transaction);
	}

	public String getUserLabel(final Coordinator transaction)
			throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return userLabel.getValue(transaction);
	}

	/**
	 * Purely local: the label is validated against its length limits before write access is taken,
	 * no FRO request is made and no notification is sent.
	 */
	public void setUserLabel(final String userLabelValue,
			final Coordinator transaction) throws MoAccessException {

		MoAttributeValidator.checkStringWithLength(userLabelValue, "userLabel",
				"Mtp3bSpChina", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		userLabel.setValue(userLabelValue);
	}

	/**
	 * Reads the stored handle; it never changes after creation.
	 */
	public int getFroId(final Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return froId.getValue(transaction);
	}

	/**
	 * This constant string is what reserve callers and sibling checks see as this MO's type.
	 */
	public String getType() {
		return "Mtp3bSpChina";
	}

	/**
	 * Retrieves the value of attribute availabilityStatus
	 * 
	 * @param transaction
	 *            Coordinator
	 * @return int
	 * 
	 * @throws MoAccessException
	 *             thrown.
	 */
	public int getAvailabilityStatus(final Coordinator transaction)
			throws MoAccessException {
		// Each single getter sends its own GetAttr request; reading several attributes this way
		// costs one request each, whereas getAttributes shares one response.
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getAvailabilityState();
	}

	/**
	 * Retrieves the value of attribute operationalState
	 * 
	 * @param transaction
	 *            Coordinator
	 * @return int
	 * 
	 * 
	 * @throws MoAccessException
	 *             thrown.
	 */
	public int getOperationalState(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getOperationalState();
	}

	/**
	 * Retrieves the value of attribute networkInd
	 * 
	 * @param transaction
	 *            Coordinator
	 * @throws MoAccessException thrown.
	 * @return int [0 - 3]
	 */
	public int getNetworkInd(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getNetworkInd();
	}

	/**
	 * Pattern shared by the FRO-backed setters: startSet snapshots the FRO state, the Internal
	 * method validates and patches setmsg, finishSet sends the whole message, and only then is the
	 * notification pushed with the new value.
	 */
	public void setNetworkInd(final int networkInd,
			final Coordinator transaction) throws MoAccessException {

		startSet(transaction);
		// A changed networkInd is refused while the SP is reserved by a user, see
		// setNetworkIndInternal.
		setNetworkIndInternal(networkInd, transaction);
		finishSet();
		
		String[] attrNames = {"networkInd"};
		Object[] atrrValues = {new Integer(networkInd)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);
	}

	/**
	 * Retrieves the value of attribute signallingPointCode
	 * 
	 * @param transaction
	 *            Coordinator
	 * @return int [0x000000 - 0xFFFFFF]
	 * 
	 * @throws MoAccessException
	 *             thrown.
	 */
	public int getSignallingPointCode(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getLocalPointCode();
	}

	/**
	 * A changed point code is subject to the same reservation check as networkInd.
	 */
	public void setSignallingPointCode(final int localPointCode,
			final Coordinator transaction) throws MoAccessException {

		startSet(transaction);
		setSignallingPointCodeInternal(localPointCode, transaction);
		finishSet();
		
		String[] attrNames = {"signallingPointCode"};
		Object[] atrrValues = {new Integer(localPointCode)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);
	}

	public int getMaxSizeReroutBuf(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getMaxSizeReroutBuf();
	}

	/**
	 * Range 0 to 5000 is checked after the snapshot has been read, so an out-of-range value still
	 * costs one GetAttr request before it is refused.
	 */
	public void setMaxSizeReroutBuf(final int maxSizeReroutBuf,
			final Coordinator transaction) throws MoAccessException {

		startSet(transaction);
		setMaxSizeReroutBufInternal(maxSizeReroutBuf);
		finishSet();
		
		String[] attrNames = {"maxSizeReroutBuf"};
		Object[] atrrValues = {new Integer(maxSizeReroutBuf)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);
	}

	public int getMaxSizeChangeBuf(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getMaxSizeChangeBuf();
	}

	/**
	 * Same flow and range as setMaxSizeReroutBuf, patching the change buffer field instead.
	 */
	public void setMaxSizeChangeBuf(final int maxSizeChangeBuf,
			final Coordinator transaction) throws MoAccessException {

		startSet(transaction);
		setMaxSizeChangeBufInternal(maxSizeChangeBuf);
		finishSet();
		
		String[] attrNames = {"maxSizeChangeBuf"};
		Object[] atrrValues = {new Integer(maxSizeChangeBuf)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

	}

	public int getTransFrHandler(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getTransFrHandler();
	}

	/**
	 * Accepts 0 to 2; other values are refused after the snapshot read without sending a set
	 * request.
	 */
	public void setTransFrHandler(final int transFrHandler,
			final Coordinator transaction) throws MoAccessException {

		startSet(transaction);
		setTransFrHandlerInternal(transFrHandler);
		finishSet();
		
		String[] attrNames = {"transFrHandler"};
		Object[] atrrValues = {new Integer(transFrHandler)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

	}

	public int getSioSpare(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getSioSpare();
	}

	/**
	 * Accepts only 0 or 1.
	 */
	public void setSioSpare(final int sioSpare, final Coordinator transaction)
			throws MoAccessException {

		startSet(transaction);
		setSioSpareInternal(sioSpare);
		finishSet();
		
		String[] attrNames = {"sioSpare"};
		Object[] atrrValues = {new Integer(sioSpare)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

	}

	public int getStatusIndInterval(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getStatusIndInterval();
	}

	/**
	 * Accepts 0 to 255.
	 */
	public void setStatusIndInterval(final int statusIndInterval,
			final Coordinator transaction) throws MoAccessException {

		startSet(transaction);
		setStatusIndIntervalInternal(statusIndInterval);
		finishSet();
		
		String[] attrNames = {"statusIndInterval"};
		Object[] atrrValues = {new Integer(statusIndInterval)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

	}

	/**
	 * The FRO keeps this flag as an int; any nonzero value reads as true. No setter for it is
	 * provided here, so it is fixed at creation.
	 */
	public boolean getUseSgwMgmtMapping(final Coordinator transaction)
	throws MoAccessException {
	SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
	return res.getUseSgwMgmtMapping() != 0;
	}
	
	/**
	 * The FRO field carries a deprecated-style name but still backs this boolean; nonzero means
	 * true.
	 */
	public boolean getSendSltmBefLink(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getSendSltmBefLinkDepricated() != 0;
	}

	/**
	 * The boolean is stored as 1 or 0 in the set request.
	 */
	public void setSendSltmBefLink(final boolean sendSltmBefLink,
			final Coordinator transaction) throws MoAccessException {

		startSet(transaction);
		setSendSltmBefLinkInternal(sendSltmBefLink);
		finishSet();
		
		String[] attrNames = {"sendSltmBefLink"};
		Object[] atrrValues = {new Boolean(sendSltmBefLink)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

	}

	/**
	 * The FRO returns the pattern as an int array; MaoFroTypeConverter turns it back into the hex
	 * string.
	 */
	public String getTestPatternSltm(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return MaoFroTypeConverter.intArray2String(res.getTestPatternSltm());
	}

	/**
	 * The notification carries a new String copy of the value that was sent.
	 */
	public void setTestPatternSltm(final String testPatternSltm,
			final Coordinator transaction) throws MoAccessException {

		startSet(transaction);
		setTestPatternSltmInternal(testPatternSltm);
		finishSet();
		
		String[] attrNames = {"testPatternSltm"};
		Object[] atrrValues = {new String(testPatternSltm)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

	}

	/**
	 * Priority values are wrapped in Mtp3bSpItuPriorityData, the same type used for ITU, and
	 * returned as a Struct.
	 */
	public Struct getSpPriority(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		Mtp3bSpItuPriorityData spPriority = new Mtp3bSpItuPriorityData(res);

		return spPriority.getStruct();
	}

	/**
	 * After the set succeeds, the struct is parsed again to build a per-member notification.
	 */
	public void setSpPriority(final Struct struct,
			final Coordinator transaction) throws MoAccessException {

		startSet(transaction);
		setSpPriorityInternal(struct);
		finishSet();
		
		Mtp3bSpItuPriorityData spPriority = new Mtp3bSpItuPriorityData(struct);
		
		// Both arrays are sized by struct.size() but nine slots are written, so the struct must
		// hold at least nine members; names and values follow the same order.
		String[] attrNames = new String[struct.size()];
		attrNames[0] = "prioSlt";
		attrNames[1] = "prioCo";
		attrNames[2] = "prioCb";
		attrNames[3] = "prioEc";
		attrNames[4] = "prioRst";
		attrNames[5] = "prioTra";
		attrNames[6] = "prioUpu";
		attrNames[7] = "prioLink";
		attrNames[8] = "prioTfc";
		
		Object[] atrrValues = new Object[struct.size()];
		atrrValues[0] = new Integer(spPriority.getPrioSlt());
		atrrValues[1] = new Integer(spPriority.getPrioCo());
		atrrValues[2] = new Integer(spPriority.getPrioCb());
		atrrValues[3] = new Integer(spPriority.getPrioEc());
		atrrValues[4] = new Integer(spPriority.getPrioRst());
		atrrValues[5] = new Integer(spPriority.getPrioTra());
		atrrValues[6] = new Integer(spPriority.getPrioUpu());
		atrrValues[7] = new Integer(spPriority.getPrioLink());
		atrrValues[8] = new Integer(spPriority.getPrioTfc());
		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

	}

	/**
	 * Timer values come from the same GetAttr response as the other attributes and are wrapped as
	 * a Struct.
	 */
	public Struct getSpTimer(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		Mtp3bSpChinaTimerData spTimer = new Mtp3bSpChinaTimerData(res);

		return spTimer.getStruct();
	}

	/**
	 * The notification lists every default timer name with the value taken from the parsed struct,
	 * not only the timers that changed.
	 */
	public void setSpTimer(final Struct struct, final Coordinator transaction)
			throws MoAccessException {

		startSet(transaction);
		setSpTimerInternal(struct);
		finishSet();
		
		Mtp3bSpChinaTimerData spTimer = new Mtp3bSpChinaTimerData(struct);
		
		// Names come from the timer data object and values are looked up by those names in its
		// struct, so both arrays stay aligned by index.
		String[] attrNames = spTimer.getDefaultNames(); 
		Struct spTimerStruct = spTimer.getStruct();

		int length = attrNames.length; 
		Object[] atrrValues = new Object[length];
			
		for(int i=0; i<length; i++) {
			atrrValues[i] = spTimerStruct.getValue(attrNames[i]);
		}
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

	}

	/**
	 * restartType is stored in the FRO's version field.
	 */
	public int getRestartType(final Coordinator transaction)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getVersion();
	}

	/**
	 * The parameter named version is the restartType value, accepted only as 5 or 6.
	 */
	public void setRestartType(final int version,
				final Coordinator transaction) throws MoAccessException {

		startSet(transaction);
		setRestartTypeInternal(version);
		finishSet();
		
		String[] attrNames = {"restartType"};
		Object[] atrrValues = {new Integer(version)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

	}

	/**
	 * Each PM counter getter sends its own GetPmCounters request; when the FRO reports the
	 * counters as not available, getPmAttributes marks the response and returns it instead of
	 * throwing.
	 */
	public int getPmNoOfForcedRerouteSuccessPerf(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfForcedRerouteSuccessPerf();

	}

	public int getPmNoOfUnsuccessForcedRerouting(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfUnsuccessForcedRerouting();

	}

	public int getPmNoOfControlledRerouteSuccessPerf(
			final Coordinator transaction) throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);

		return res.getPmNoOfControlledRerouteSuccessPerf();

	}

	public int getPmNoOfChangeOverRec(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfChangeOverRec();

	}

	public int getPmNoOfEmergencyChangeOverRec(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);

		return res.getPmNoOfEmergencyChangeOverRec();

	}

	public int getPmNoOfChangeBackDeclRec(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfChangeBackDeclRec();

	}

	public int getPmNoOfSLTAFirstTimeOutRec(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfSLTAFirstTimeOutRec();

	}

	public int getPmNoOfSLTASecondTimeOutRec(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfSLTASecondTimeOutRec();

	}

	public int getPmNoOfUPMsgDiscardedDueToRoutingErr(
			final Coordinator transaction) throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);

		return res.getPmNoOfUPMsgDiscardedDueToRoutingErr();

	}

	public int getPmNoOfCOAXCASent(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfCOAXCASent();

	}

	public int getPmNoOfECOSent(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfECOSent();

	}

	public int getPmNoOfECASent(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfECASent();

	}

	public int getPmNoOfCOAXCARec(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfCOAXCARec();

	}

	public int getPmNoOfCBARec(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfCBARec();

	}

	public int getPmNoOfECARec(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfECARec();

	}

	public int getPmNoOfTRARec(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfTRARec();

	}

	public int getPmNoOfTRASent(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfTRASent();

	}

	public int getPmNoOfTimerT21WasStarted(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfTimerT21WasStarted();

	}

	public int getPmNoOfCBASent(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfCBASent();

	}

	public int getPmNoOfSuccessAssocAbort(final Coordinator transaction)
			throws MoAccessException {
		
		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
		return res.getPmNoOfSuccessAssocAbort();
	}

	/**
	 * Same single-request pattern as the other PM getters.
	 */
	public int getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked(
			final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);

		return res.getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked();

	}

	public int getPmNoOfMaxTrialsForAssocEstabReached(
			final Coordinator transaction) throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);

		return res.getPmNoOfMaxTrialsForAssocEstabReached();

	}

	public int getPmNoOfMaxTrialsForAssocActivReached(
			final Coordinator transaction) throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);

		return res.getPmNoOfMaxTrialsForAssocActivReached();

	}

	public int getPmNoOfLowerPrioMsgDiscarded(final Coordinator transaction)
			throws MoAccessException {

		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);

		return res.getPmNoOfLowerPrioMsgDiscarded();

	}

	/**
	 * Reads a batch of attributes by name, matched case-insensitively. Local attributes come from
	 * MoData; FRO attributes share one GetAttr response and counters one GetPmCounters response,
	 * each fetched on first need. Example: ["userLabel","networkInd","spTimer","pmNoOfCBARec"]
	 * costs one GetAttr and one PM request, while ["userLabel"] costs no FRO request.
	 */
	public Object[] getAttributes(final String[] attrNames,
			final Coordinator transaction) throws MoAccessException {

		// Results are returned in the same order as the requested names.
		Object values[] = new Object[attrNames.length];

		SccMtp3bMgmt_SP_GetFroRsp res = null;
		SccMtp3bMgmt_SP_GetPmCountersFroRsp resPm = null;

		// Read access is taken once for the whole batch before the loop.
		data.handleTransaction(transaction, MoData.READ_ACCESS);

		for (int i = 0; i < attrNames.length; i++) {

			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				values[i] = userLabel.getValue(transaction);
			} else if (attrNames[i].equalsIgnoreCase("reservedBy")) {
				// Reservers are converted from reference attributes to the MOs they point to, in
				// sequence order.
				Attribute[] tmpAttribs = reservedBy.getValue(transaction);
				ManagedObject[] tmpMos = new ManagedObject[reservedBy.size()];
				for (int j = 0; j < reservedBy.size(); j++) {
					tmpMos[j] = ((ReferenceAttribute) tmpAttribs[j])
							.getValue(transaction);
				}
				values[i] = tmpMos;
			} else if (attrNames[i].equalsIgnoreCase("Mtp3bSpChinaId")) {
				// The naming attribute comes from the MO framework, not from MoData or the FRO.
				values[i] = getNamingAttributeValue();
			} else if (attrNames[i].equalsIgnoreCase("rpuId")) {
				values[i] = rpuId.getValue(transaction);
			} else if (attrNames[i].equalsIgnoreCase("operationalState")) {
				// The first FRO-backed name triggers the GetAttr request; later names reuse the
				// same response.
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getOperationalState());
			} else if (attrNames[i].equalsIgnoreCase("availabilityStatus")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getAvailabilityState());
			} else if (attrNames[i].equalsIgnoreCase("networkInd")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getNetworkInd());
			} else if (attrNames[i].equalsIgnoreCase("signallingPointCode")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getLocalPointCode());
			} else if (attrNames[i].equalsIgnoreCase("maxSizeReroutBuf")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getMaxSizeReroutBuf());
			} else if (attrNames[i].equalsIgnoreCase("maxSizeChangeBuf")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getMaxSizeChangeBuf());
			} else if (attrNames[i].equalsIgnoreCase("transFrHandler")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getTransFrHandler());
			} else if (attrNames[i].equalsIgnoreCase("sioSpare")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getSioSpare());
			} else if (attrNames[i].equalsIgnoreCase("statusIndInterval")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getStatusIndInterval());
			} else if (attrNames[i].equalsIgnoreCase("sendSltmBefLink")) {
				res = getAttrFromRes(res, transaction);
				// Int flags from the FRO are turned into Boolean objects; nonzero means true.
				values[i] = new Boolean(res.getSendSltmBefLinkDepricated() != 0);
			} else if (attrNames[i].equalsIgnoreCase("testPatternSltm")) {
				res = getAttrFromRes(res, transaction);
				values[i] = MaoFroTypeConverter.intArray2String(res
						.getTestPatternSltm());
			} else if (attrNames[i].equalsIgnoreCase("spPriority")) {
				res = getAttrFromRes(res, transaction);
				Mtp3bSpItuPriorityData spPriority =
					new Mtp3bSpItuPriorityData(res);
				values[i] = spPriority.getStruct();
			} else if (attrNames[i].equalsIgnoreCase("spTimer")) {
				res = getAttrFromRes(res, transaction);
				Mtp3bSpChinaTimerData spTimer =
					new Mtp3bSpChinaTimerData(res);
				values[i] = spTimer.getStruct();
			} else if (attrNames[i].equalsIgnoreCase("nodeBehaviour")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getNodeBehaviour());
			} else if (attrNames[i].equalsIgnoreCase("useSgwMgmtMapping")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Boolean(res.getUseSgwMgmtMapping() != 0);
			} else if (attrNames[i].equalsIgnoreCase("resendTfcInterval")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getResendTfcInterval());
			} else if (attrNames[i].equalsIgnoreCase("noOfCongestLevelForNI")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getNoOfCongestLevelForNI());
			} else if (attrNames[i].equalsIgnoreCase("routeSetCongestTestFlag")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getRouteSetCongestTestFlag());
			} else if (attrNames[i].equalsIgnoreCase("m3uaNoOfAttempsOfDauds")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getM3uaNoOfAttempsOfDauds());
			} else if (attrNames[i].equalsIgnoreCase("noOfAttempsOfAssociationEstablishment")) {
				res = getAttrFromRes(res, transaction);
				values[i] = new Integer(res.getM3uaNoOfAttempsOfAssocEst());
			} else if (attrNames[i].equalsIgnoreCase("restartType")) {
				res = getAttrFromRes(res, transaction);
				// restartType is answered from the FRO's version field, as in getRestartType.
				values[i] = new Integer(res.getVersion());
			} else if (attrNames[i].equalsIgnoreCase("networkAppearance")) {
				res = getAttrFromRes(res, transaction);
				// Boxed as Long since the value range exceeds int.
				values[i] = new Long(res.getNetworkAppearance());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfCBARec")) {
				// The PM response is fetched lazily in the same way, only when a counter name is
				// requested.
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfCBARec());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfCBASent")) {
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfCBASent());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfChangeBackDeclRec")) {
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfChangeBackDeclRec());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfChangeOverRec")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfChangeOverRec());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfCOAXCARec")) {
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfCOAXCARec());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfCOAXCASent")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfCOAXCASent());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfControlledRerouteSuccessPerf")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfControlledRerouteSuccessPerf());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfECARec")) {
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfECARec());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfECASent")) {
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfECASent());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfECOSent")) {
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfECOSent());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfEmergencyChangeOverRec")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfEmergencyChangeOverRec());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfForcedRerouteSuccessPerf")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfForcedRerouteSuccessPerf());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfLowerPrioMsgDiscarded")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfLowerPrioMsgDiscarded());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfMaxTrialsForAssocActivReached")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfMaxTrialsForAssocActivReached());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfMaxTrialsForAssocEstabReached")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfMaxTrialsForAssocEstabReached());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfSctpAssociationRestart")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfSctpAssociationRestart());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfSctpBufOverflow")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfSctpBufOverflow());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfSctpCommunicationErr")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfSctpCommunicationErr());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfSctpNetworkStatusChange")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfSctpNetworkStatusChange());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfSctpResumeSending")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfSctpResumeSending());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfSctpSendFailure")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfSctpSendFailure());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfSLTAFirstTimeOutRec")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfSLTAFirstTimeOutRec());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfSLTASecondTimeOutRec")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfSLTASecondTimeOutRec());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfSuccessAssocEstablish")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfSuccessAssocEstablish());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfTimerT21WasStarted")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfTimerT21WasStarted());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfTRARec")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfTRARec());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfTRASent")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfTRASent());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfSuccessAssocAbort")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfSuccessAssocAbort());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfUnsuccessAssocEstablish")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfUnsuccessAssocEstablish());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfUnsuccessForcedRerouting")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfUnsuccessForcedRerouting());
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfUPMsgDiscardedDueToRoutingErr")) { 
				resPm = getPmFromRes(resPm, transaction);
				values[i] = new Integer(resPm.getPmNoOfUPMsgDiscardedDueToRoutingErr());
			} else {
				throw new NoSuchAttributeException(attrNames[i],
						"Mtp3bSpChina");
			}
		}
		return values;
	}

	/**
	 * Returns the given response, or fetches one when it is still null; callers assign the result
	 * back so the next call reuses it.
	 */
	private SccMtp3bMgmt_SP_GetFroRsp getAttrFromRes(
			SccMtp3bMgmt_SP_GetFroRsp res, final Coordinator transaction)
			throws MoAccessException {
		if (res == null) {
			res = getMtp3bSpChinaAttributes(transaction);
		}
		return res;
	}

	/**
	 * Same lazy fetch for the PM counter response.
	 */
	private SccMtp3bMgmt_SP_GetPmCountersFroRsp getPmFromRes(
			SccMtp3bMgmt_SP_GetPmCountersFroRsp res,
			final Coordinator transaction) throws MoAccessException {
		if (res == null) {
			res = getPmAttributes(transaction);
		}
		return res;
	}

	/**
	 * Throws when more than MAXNUMBEROF_AP Mtp3bAp children exist. The children are only counted
	 * when the total child count already exceeds the limit; for example with 600 children of which
	 * 512 are Mtp3bAp the count is 512 and passes, while 513 throws.
	 */
	public void checkAP(final Coordinator transaction)
			throws MoAccessException {
		MoIterator it = getChildren();
		int count = 0;

		// only count the children when there are more than the limit
		if (it.size() > MAXNUMBEROF_AP) {
			// check if too many Mtp3bAp exists
			it.reset();
			// A do-while is enough here because this branch is only entered with more than 512
			// children, so at least one element exists.
			do {
				Object obj = it.nextMo();

				if (obj instanceof Mtp3bApMo) {
					count++;
				}

			} while (it.hasMoreElements());
        }

		// When the total child count is within the limit, count stays 0 and this never throws.
		if (count > MAXNUMBEROF_AP) {
			throw new MaxNumberExceededException(
					MAX_NUMBER_OF_MTP3b_AP,
					"Mtp3bSpChina");
		}
	}

	/**
	 * Same scheme as checkAP for Mtp3bSrs children, limit 255.
	 */
	public void checkSrs(final Coordinator transaction)
			throws MoAccessException {
		MoIterator it = getChildren();
		int count = 0;

		// only count the children when there are more than the limit
		if (it.size() > MAXNUMBEROF_SRS) {
			// check if too many Mtp3bSrs exists
			it.reset();
			do {
				Object obj = it.nextMo();

				if (obj instanceof Mtp3bSrsMo) {
					count++;
				}

			} while (it.hasMoreElements());
        }

		if (count > MAXNUMBEROF_SRS) {
			throw new MaxNumberExceededException(
					MAX_NUMBER_OF_MTP3b_SRS,
					"Mtp3bSpChina");
		}
	}

	/**
	 * Same scheme as checkAP for Mtp3bSls children, limit 255.
	 */
	public void checkSls(final Coordinator transaction)
			throws MoAccessException {
		MoIterator it = getChildren();
		int count = 0;

		// only count the children when there are more than the limit
		if (it.size() > MAXNUMBEROF_SLS) {
			// check if too many Mtp3bSls exists
			it.reset();
			do {
				Object obj = it.nextMo();

				if (obj instanceof Mtp3bSlsMo) {
					count++;
				}

			} while (it.hasMoreElements());
        }

		if (count > MAXNUMBEROF_SLS) {
			throw new MaxNumberExceededException(
					MAX_NUMBER_OF_MTP3b_SLS,
					"Mtp3bSpChina");
		}
	}

	/**
	 * Same scheme as checkAP for M3uAssociation children, limit 512.
	 */
	public void checkM3u(final Coordinator transaction)
			throws MoAccessException {
		MoIterator it = getChildren();
		int count = 0;

		// only count the children when there are more than the limit
		if (it.size() > MAXNUMBEROF_M3U) {
			// check if too many M3uAssociation exists
			it.reset();
			do {
				Object obj = it.nextMo();

				if (obj instanceof M3uAssociationMo) {
					count++;
				}

			} while (it.hasMoreElements());
        }

		if (count > MAXNUMBEROF_M3U) {
			throw new MaxNumberExceededException(MAX_NUMBER_OF_M3U,
					"Mtp3bSpChina");
		}
	}

	/**
	 * Absent means 0 (SEP); a value that is not an Integer or not one of 0, 4 and 5 throws. A
	 * valid entry is removed from the list so checkOtherAttributes does not see it.
	 */
	private static int checkAndGetNodeBehaviour(final AttrList attrList)
			throws MoAccessException {
		int attrPos = attrList.indexOf("nodeBehaviour");
		if (attrPos == -1) {
			return DEFAULT_NODEBEHAVIOUR;
		}
		if (attrList.getValue(attrPos) instanceof Integer == false) {
			throw new WrongAttributeTypeException("nodeBehaviour",
					"Mtp3bSpChina");
		}
		int nodeBehaviour = ((Integer) attrList.getValue(attrPos)).intValue();
		checkNodeBehaviour(nodeBehaviour);
		// Removed only after both checks pass, so a rejected value is reported before the final
		// leftover check.
		attrList.removeElementAt(attrPos);
		return nodeBehaviour;
	}

	/**
	 * Shared by creation and setNodeBehaviourInternal so both paths accept the same three codes.
	 */
	private static void checkNodeBehaviour(final int nodeBehaviour)
			throws MoAccessException {
		if (nodeBehaviour != NODEBEHAVIOUR_TYPE_SEP
				&& nodeBehaviour != NODEBEHAVIOUR_TYPE_SEP_STP
				&& nodeBehaviour != NODEBEHAVIOUR_TYPE_SGW_STP_SEP) {
			throw new ValueOutOfRangeException("nodeBehaviour",
					"Mtp3bSpChina");
		}
	}

	/**
	 * The default 30-character pattern is used when the attribute is absent. Example: "A5" passes,
	 * "ABC" fails on odd length, "a5" fails the character check, and 32 characters fail on length.
	 */
	private static String checkAndGetTestPatternSltm(final AttrList attrList)
			throws MoAccessException {
		String testPatternSltm = MoAttributeValidator.checkAndGetStringAttribute(
				"testPatternSltm", attrList, false,
				DEFAULT_CHINA_TESTPATTERNSLTM, "Mtp3bSpChina");

		if (testPatternSltm.length() > MAX_TESTPATTERNSLTM
				|| testPatternSltm.length() < MIN_TESTPATTERNSLTM
				|| testPatternSltm.length() % 2 != 0
				|| notAllowedCharInTestPatternSltm(testPatternSltm,
						ALLOWED_CHARS_IN_TESTPATTERNSLTM))
			throw new ValueOutOfRangeException("testPatternSltm",
					"Mtp3bSpChina");

		return testPatternSltm;
	}

	/**
	 * Absent gives default priorities; an explicit null throws ValueOutOfRange and a non-Struct
	 * throws WrongAttributeType, then the entry is removed from the list.
	 */
	private static Mtp3bSpItuPriorityData checkAndGetSpPriority(
			final AttrList attrList) throws MoAccessException {
		int attrPos = attrList.indexOf("spPriority");
		if (attrPos == -1) {
			return new Mtp3bSpItuPriorityData();
		}
		if (attrList.getValue(attrPos) == null) {
			throw new ValueOutOfRangeException("spPriority",
					"Mtp3bSpChina");
		}
		if (attrList.getValue(attrPos) instanceof Struct == false) {
			throw new WrongAttributeTypeException("spPriority",
					"Mtp3bSpChina");
		}
		Mtp3bSpItuPriorityData spPriority = new Mtp3bSpItuPriorityData(
				(Struct) attrList.getValue(attrPos));
		attrList.removeElementAt(attrPos);
		return spPriority;
	}

	/**
	 * Same handling as checkAndGetSpPriority, producing China timer data.
	 */
	private static Mtp3bSpChinaTimerData checkAndGetSpTimer(
			final AttrList attrList) throws MoAccessException {
		int attrPos = attrList.indexOf("spTimer");
		if (attrPos == -1) {
			return new Mtp3bSpChinaTimerData();
		}
		if (attrList.getValue(attrPos) == null) {
			throw new ValueOutOfRangeException("spTimer", "Mtp3bSpChina");
		}
		if (attrList.getValue(attrPos) instanceof Struct == false) {
			throw new WrongAttributeTypeException("spTimer", "Mtp3bSpChina");
		}
		Mtp3bSpChinaTimerData spTimer = new Mtp3bSpChinaTimerData(
				(Struct) attrList.getValue(attrPos));
		attrList.removeElementAt(attrPos);
		return spTimer;
	}

	/**
	 * Opens a set cycle: takes write access, reads the FRO's current values and copies them into a
	 * new setmsg, so finishSet sends every field with its current value except the one the caller
	 * patches.
	 */
	private void startSet(final Coordinator transaction)
			throws MoAccessException {
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);

		// The read uses the caller's transaction id and the stored froId; a null response or a
		// nonzero result throws before setmsg is replaced.
		SccMtp3bMgmt_SP_GetFroRsp res = spProxy.sendGetAttrReq(transaction
				.getTransactionID(), froId.getValue(transaction),
				"SCC_MTP3B_MGMT_SERVICE");
		if (res == null) {
			throw new FroNotAccessibleException("Mtp3bSpChina",
					"Mtp3bSpChina");
		}
		if (res.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSpChina",
					"Mtp3bSpChina", "GetAttrReq: " + spProxy
							.getResultMsg(res.getResult()), res.getResult());
		}

		// All fields are copied positionally from the response; slots this class does not expose
		// are passed as 0, matching the DUMMY_VALUE slots in the create request.
		setmsg = new SccMtp3bMgmt_SP_SetFroReq(transaction.getTransactionID(), 
				froId.getValue(transaction),
				res.getRpuId(), res.getVersion(), res.getNetworkInd(),
				res.getLocalPointCode(), res.getNodeBehaviour(), res.getMaxSizeReroutBuf(),
				res.getMaxSizeChangeBuf(), res.getTransFrHandler(), res.getSioSpare(), 
				res.getNoOfCongestLevelForNI(), res.getRouteSetCongestTestFlag(), 
				res.getStatusIndInterval(), res.getResendTfcInterval(), 
				res.getSendSltmBefLinkDepricated(), res.getTestPatternSltm(), res.getPrioSlt(), 
				res.getPrioCo(), res.getPrioCb(), res.getPrioEc(), 0, res.getPrioRst(), 
				res.getPrioTra(), res.getPrioUpu(), res.getPrioLink(),
				res.getPrioTfc(), res.getTimerT1(), res.getTimerT2(), res.getTimerT3(), 
				res.getTimerT4(), res.getTimerT5(), res.getTimerT6(), res.getTimerT8(), 
				res.getTimerT10(), res.getTimerT12(), res.getTimerT13(), res.getTimerT14(), 
				res.getTimerT15(), res.getTimerT16(), res.getTimerT17(), res.getTimerT18(), 
				res.getTimerT19(), res.getTimerT20(), res.getTimerT21(), res.getTimerT22(), 
				res.getTimerT23(), 0, 0, 0, 0, 0, 0, 0, res.getTimerTBsnt(),
				res.getTimerTRetrieval(), res.getTimerTStart(), res.getTimerTc(), 
				res.getTimerTDlack(), res.getTimerSlta(), res.getTimerSltm(), 0, 
				res.getTimerM3uaTack(), res.getTimerM3uaTassocack(), res.getTimerM3uaPeriodicAudit(),
				res.getTimerM3uaT1(), res.getTimerM3uaT3(), res.getTimerM3uaT6(), 
				res.getTimerM3uaT8(), res.getTimerM3uaT40(), res.getTimerM3uaT41(), 
				res.getTimerM3uaT42(), res.getTimerM3uaTc(), res.getM3uaNoOfAttempsOfDauds(), 
				res.getM3uaNoOfAttempsOfAssocEst(), 0, res.getNetworkAppearance(), 
				res.getProductNumber());
	}

	/**
	 * Sends the setmsg prepared by startSet; calling it without a preceding startSet on this
	 * instance would send a stale message or fail on a null one.
	 */
	private void finishSet() throws MoAccessException {
		SccMtp3bMgmt_SP_SetFroRsp res = spProxy.sendSetFroReq(setmsg,
				"SCC_MTP3B_MGMT_SERVICE");

		if (res == null) {
			throw new FroNotAccessibleException("Mtp3bSpChina",
					"Mtp3bSpChina");
		}

		// A nonzero result is reported with the proxy's message text and the raw code, and the
		// caller then skips its notification.
		if (res.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSpChina",
					"Mtp3bSpChina", "SetAttrReq: " + spProxy
							.getResultMsg(res.getResult()), res.getResult());
		}
	}

	/**
	 * Validates the range; when the value actually differs from the current one,
	 * Mtp3bValidator.checkIfReservedByUser may throw. Writing the same value skips that check and
	 * succeeds even while reserved.
	 */
	private void setNetworkIndInternal(final int networkInd,
			final Coordinator transaction) throws MoAccessException {
		MoAttributeValidator.checkIntegerAttribute("networkInd", networkInd,
				MIN_NETWORKIND, MAX_NETWORKIND,
				"Mtp3bSpChina");
		if(setmsg.getNetworkInd() != networkInd) {
			Mtp3bValidator.checkIfReservedByUser(this, transaction);
		}
		setmsg.networkInd = networkInd;
	}

	/**
	 * Same range-then-reservation check for the point code, compared against the snapshot value.
	 */
	private void setSignallingPointCodeInternal(final int localPointCode,
			final Coordinator transaction) throws MoAccessException {
		MoAttributeValidator.checkIntegerAttribute("signallingPointCode",
				localPointCode, MIN_SIGNALLINGPOINTCODE,
				MAX_SIGNALLINGPOINTCODE, "Mtp3bSpChina");
		if(setmsg.getLocalPointCode() != localPointCode) {
			Mtp3bValidator.checkIfReservedByUser(this, transaction);
		}
		setmsg.localPointCode = localPointCode;
	}

	/**
	 * Same rule for nodeBehaviour: an unchanged value is accepted without the reservation check.
	 */
	private void setNodeBehaviourInternal(final int nodeBehaviour,
			final Coordinator transaction) throws MoAccessException {
		checkNodeBehaviour(nodeBehaviour);
		if(setmsg.getNodeBehaviour() != nodeBehaviour) {
			Mtp3bValidator.checkIfReservedByUser(this, transaction);
		}
		setmsg.nodeBehaviour = nodeBehaviour;
	}

	/**
	 * Plain range check; these attributes carry no reservation restriction.
	 */
	private void setMaxSizeReroutBufInternal(final int maxSizeReroutBuf)
			throws MoAccessException {
		if (maxSizeReroutBuf < MIN_MAXSIZEREROUTBUF
				|| maxSizeReroutBuf > MAX_MAXSIZEREROUTBUF) {
			throw new ValueOutOfRangeException("maxSizeReroutBuf",
					"Mtp3bSpChina");
		}
		setmsg.maxSizeReroutBuf = maxSizeReroutBuf;
	}

	private void setMaxSizeChangeBufInternal(final int maxSizeChangeBuf)
			throws MoAccessException {
		if (maxSizeChangeBuf < MIN_MAXSIZECHANGEBUF
				|| maxSizeChangeBuf > MAX_MAXSIZECHANGEBUF) {
			throw new ValueOutOfRangeException("maxSizeChangeBuf",
					"Mtp3bSpChina");
		}

		setmsg.maxSizeChangeBuf = maxSizeChangeBuf;
	}

	private void setTransFrHandlerInternal(final int transFrHandler)
			throws MoAccessException {
		if (transFrHandler < MIN_TRANSFRHANDLER
				|| transFrHandler > MAX_TRANSFRHANDLER) {
			throw new ValueOutOfRangeException("transFrHandler",
					"Mtp3bSpChina");
		}
		setmsg.transFrHandler = transFrHandler;
	}

	private void setSioSpareInternal(final int sioSpare)
			throws MoAccessException {
		if (sioSpare < MIN_SIOSPARE || sioSpare > MAX_SIOSPARE) {
			throw new ValueOutOfRangeException("sioSpare", "Mtp3bSpChina");
		}
		setmsg.sioSpare = sioSpare;
	}

	private void setStatusIndIntervalInternal(final int statusIndInterval)
			throws MoAccessException {
		if (statusIndInterval < MIN_STATUSINDINTERVAL
				|| statusIndInterval > MAX_STATUSINDINTERVAL) {
			throw new ValueOutOfRangeException("statusIndInterval",
					"Mtp3bSpChina");
		}
		setmsg.statusIndInterval = statusIndInterval;
	}

	/**
	 * Stored as 1 for true and 0 for false.
	 */
	private void setSendSltmBefLinkInternal(final boolean sendSltmBefLink)
			throws MoAccessException {
		setmsg.sendSltmBefLinkDepricated = sendSltmBefLink ? 1 : 0;
	}

	/**
	 * Same validation as at creation, then the string is packed into 31 int slots, one more than
	 * the longest allowed pattern.
	 */
	private void setTestPatternSltmInternal(final String testPatternSltm)
			throws MoAccessException {
		if (testPatternSltm.length() > MAX_TESTPATTERNSLTM
				|| testPatternSltm.length() < MIN_TESTPATTERNSLTM
				|| testPatternSltm.length() % 2 != 0
				|| notAllowedCharInTestPatternSltm(testPatternSltm,
						ALLOWED_CHARS_IN_TESTPATTERNSLTM))
			throw new ValueOutOfRangeException("testPatternSltm",
					"Mtp3bSpChina");

		setmsg.testPatternSltm = MaoFroTypeConverter.string2intArray(
				testPatternSltm, MAX_TESTPATTERNSLTM + 1);
	}

	/**
	 * Returns true when any character of the pattern is missing from the allowed set; for "A5G0"
	 * the G makes it true. An empty pattern returns false, but the length checks already reject
	 * it.
	 */
	private static boolean notAllowedCharInTestPatternSltm(
			final String testPatternSltm, String allowedCharsInTestPatternSltm) {
		boolean isNotAllowed = false;

		char allowedCharsArray[] = allowedCharsInTestPatternSltm.toCharArray();
		char testPatternSltmArray[] = testPatternSltm.toCharArray();

		for (int i = 0; i < testPatternSltmArray.length; i++) {
			boolean isAllowed = false;
			for (int j = 0; j < allowedCharsArray.length; j++) {
				if (testPatternSltmArray[i] == allowedCharsArray[j])
					isAllowed = true;
			}
			if (!isAllowed)
				isNotAllowed = true;
		}

		return isNotAllowed;
	}

	/**
	 * Copies the nine priorities from the struct; prioRt is not exposed and is forced to 0.
	 */
	private void setSpPriorityInternal(final Struct struct)
			throws MoAccessException {
		Mtp3bSpItuPriorityData spPriority = new Mtp3bSpItuPriorityData(
				struct);
		setmsg.prioSlt = spPriority.getPrioSlt();
		setmsg.prioCo = spPriority.getPrioCo();
		setmsg.prioCb = spPriority.getPrioCb();
		setmsg.prioEc = spPriority.getPrioEc();
		setmsg.prioRt = DUMMY_VALUE;
		setmsg.prioRst = spPriority.getPrioRst();
		setmsg.prioTra = spPriority.getPrioTra();
		setmsg.prioUpu = spPriority.getPrioUpu();
		setmsg.prioLink = spPriority.getPrioLink();
		setmsg.prioTfc = spPriority.getPrioTfc();
	}

	/**
	 * Copies every exposed timer from the struct; T25 to T30 and timerSrt are not exposed and are
	 * forced to 0, overwriting whatever the snapshot held.
	 */
	private void setSpTimerInternal(final Struct struct)
			throws MoAccessException {
		Mtp3bSpChinaTimerData spTimer = new Mtp3bSpChinaTimerData(
				struct);
		setmsg.timerT1 = spTimer.getTimerT1();
		setmsg.timerT2 = spTimer.getTimerT2();
		setmsg.timerT3 = spTimer.getTimerT3();
		setmsg.timerT4 = spTimer.getTimerT4();
		setmsg.timerT5 = spTimer.getTimerT5();
		setmsg.timerT6 = spTimer.getTimerT6();
		setmsg.timerT8 = spTimer.getTimerT8();
		setmsg.timerT10 = spTimer.getTimerT10();
		setmsg.timerT12 = spTimer.getTimerT12();
		setmsg.timerT13 = spTimer.getTimerT13();
		setmsg.timerT14 = spTimer.getTimerT14();
		setmsg.timerT15 = spTimer.getTimerT15();
		setmsg.timerT16 = spTimer.getTimerT16();
		setmsg.timerT17 = spTimer.getTimerT17();
		setmsg.timerT18 = spTimer.getTimerT18();
		setmsg.timerT19 = spTimer.getTimerT19();
		setmsg.timerT20 = spTimer.getTimerT20();
		setmsg.timerT21 = spTimer.getTimerT21();
		setmsg.timerT22 = spTimer.getTimerT22();
		setmsg.timerT23 = spTimer.getTimerT23();
		setmsg.timerT25 = DUMMY_VALUE;
		setmsg.timerT26 = DUMMY_VALUE;
		setmsg.timerT27 = DUMMY_VALUE;
		setmsg.timerT28 = DUMMY_VALUE;
		setmsg.timerT29 = DUMMY_VALUE;
		setmsg.timerT30 = DUMMY_VALUE;
		setmsg.timerSlta = spTimer.getTimerSlta();
		setmsg.timerSltm = spTimer.getTimerSltm();
		setmsg.timerTDlack = spTimer.getTimerTDlack();
		setmsg.timerTBsnt = spTimer.getTimerTBsnt();
		setmsg.timerTRetrieval = spTimer.getTimerTRetrieval();
		setmsg.timerTStart = spTimer.getTimerTStart();
		setmsg.timerTc = spTimer.getTimerTc();
		setmsg.timerM3uaTack = spTimer.getTimerM3uaTack();
		setmsg.timerM3uaTassocack = spTimer.getTimerM3uaTassocack();
		setmsg.timerM3uaPeriodicAudit = spTimer.getTimerM3uaPeriodicAudit();
		setmsg.timerM3uaT1 = spTimer.getTimerM3uaT1();
		setmsg.timerM3uaT3 = spTimer.getTimerM3uaT3();
		setmsg.timerM3uaT6 = spTimer.getTimerM3uaT6();
		setmsg.timerM3uaT8 = spTimer.getTimerM3uaT8();
		setmsg.timerM3uaT40 = spTimer.getTimerM3uaT40();
		setmsg.timerM3uaT41 = spTimer.getTimerM3uaT41();
		setmsg.timerM3uaT42 = spTimer.getTimerM3uaT42();
		setmsg.timerM3uaTc = spTimer.getTimerM3uaTc();
		
		setmsg.timerSrt = DUMMY_VALUE;
	}

	/**
	 * Accepts 5 or 6 and writes it into the version field of the set request.
	 */
	private void setRestartTypeInternal(final int version)
			throws MoAccessException {
		MoAttributeValidator.checkIntegerAttribute("restartType", version,
				MIN_RESTART_TYPE, MAX_RESTART_TYPE, "Mtp3bSpChina");

		setmsg.version = version;
	}

	/**
	 * Null passes; a non-null RPU must answer true to checkRpuUsage. Callers translate the
	 * exception when the check is used outside creation.
	 */
	private static void checkRpu(final ManagedObject rpu,
			final Coordinator transaction) throws MoAccessException,
			MoCanNotBeCreatedException {

		if (rpu != null) {
			boolean rpuOK = ((ReliableProgramUniterMoInternal) rpu)
					.checkRpuUsage(transaction);
			if (!rpuOK) {
				throw new MoCanNotBeCreatedException(
						"Mtp3bSpChina MO can not be created if the RPU is not used");
			}
		}
	}

	/**
	 * Refuses a null rpu when any Ansi, ITU or TTC SP sibling has a null rpuId, or when the
	 * null-rpu China SPs would exceed 15. Counting starts at MP=1 for the SP at hand: 14 null-rpu
	 * China siblings give 15 and pass, 15 give 16 and throw. A non-null rpu always passes.
	 */
	private static void getAndCheckMo(final ManagedObject parent,
			final ManagedObject rpu, final Coordinator transaction)
			throws MoAccessException {
		boolean withRpu = false;
		int noOfinstances = MP;

		MoIterator iter = parent.getChildren();
		Object obj = null;

		while (iter.hasMoreElements()) {
			obj = iter.nextElement();

			// Any non-China SP sibling without an RPU blocks null-rpu China SPs entirely.
			if (obj instanceof Mtp3bSpAnsiMo) {
				if (((Mtp3bSpMo) obj).getRpuId(transaction) == null) {
					withRpu = true;
				}
			} else if (obj instanceof Mtp3bSpItuMo) {
				if (((Mtp3bSpMo) obj).getRpuId(transaction) == null) {
					withRpu = true;
				}
			} else if (obj instanceof Mtp3bSpTtcMo) {
				if (((Mtp3bSpMo) obj).getRpuId(transaction) == null) {
					withRpu = true;
				}
			}
			// A separate if rather than part of the else chain, so China siblings are counted
			// independently of the checks above.
			if (obj instanceof Mtp3bSpChinaMo) {
				if (((Mtp3bSpMo) obj).getRpuId(transaction) == null) {
					noOfinstances++;
				}
			}
		}
		// Both conditions apply only when rpu is null.
		if ((withRpu == true && rpu == null)|| (rpu == null && noOfinstances > MAXNUMBEROF_SP_PER_RPU)) {
			throw new MoCanNotBeCreatedException(
					"Mtp3bSpItuMax" + " " + MAXNUMBEROF_SP_PER_RPU
							+ " " + "instances allowed"
							+ " " + "rpuId null"
							+ " " + "or other Mtp3bSp"
							+ " " + "alreadyhaving rpuId null");
		}

	}

	/**
	 * private method to do a: SccMtp3bMgmt_SP_GetFroReq call to FRO
	 * 
	 * @param transaction
	 * @throws MoAccessException
	 */
	private SccMtp3bMgmt_SP_GetFroRsp getMtp3bSpChinaAttributes(
			final Coordinator transaction) throws MoAccessException {
		// With a null transaction the request is sent with transaction id 0.
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		SccMtp3bMgmt_SP_GetFroRsp res = null;
		if (transaction == null) {
			res = spProxy.sendGetAttrReq(0, froId
					.getValue(transaction), "SCC_MTP3B_MGMT_SERVICE");
		} else {
			res = spProxy.sendGetAttrReq(transaction.getTransactionID(), froId
					.getValue(transaction), "SCC_MTP3B_MGMT_SERVICE");
		}

		// A missing response means the FRO could not be reached; a nonzero result means it refused
		// the request.
		if (res == null) {
			throw new FroNotAccessibleException("Mtp3bSpChina",
					"Mtp3bSpChina");
		}

		if (res.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSpChina",
					"Mtp3bSpChina", "GetAttrReq: " + spProxy
							.getResultMsg(res.getResult()), res.getResult());
		}
		return res;
	}

	/**
	 * private method to do a: SccMtp3bMgmt_SP_GetPmCounters call to FRO
	 * 
	 * @throws MoAccessException
	 */
	private SccMtp3bMgmt_SP_GetPmCountersFroRsp getPmAttributes(
			final Coordinator transaction) throws MoAccessException {
		// Sent with the froId only, without a transaction id and without a handleTransaction call.
		SccMtp3bMgmt_SP_GetPmCountersFroRsp res = spProxy
				.sendGetPmCountersReq(
						froId.getValue(transaction),
						"SCC_MTP3B_MGMT_SERVICE");

		if (res == null) {
			throw new FroNotAccessibleException("Mtp3bSpChina",
					"Mtp3bSpChina");
		}

		if (res.getResult() != 0) {
			// Counters reported as not available do not raise an error; the response is marked
			// unavailable and returned to the caller.
			if (res.getResult() == SccMtp3bSpProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
				res.setPmCountersUnavailable();
			} else {
				throw new FroRequestFailedException("Mtp3bSpChina",
						"Mtp3bSpChina", "GetAttrReq: " + spProxy
								.getResultMsg(res.getResult()), res.getResult());
			}
		}
		return res;
	}

	/**
	 * 
	 * @param transaction Coordinator
	 * @throws MoAccessException thrown.
	 */
	private void deleteMtp3bSpChinaFro(final Coordinator transaction)
			throws MoAccessException {

		// Called from delete after the RPU has been released; a failure here stops the delete
		// before the MO and its data are removed.
		SccMtp3bMgmt_SP_DeleteFroRsp res = spProxy
				.sendDeleteFroReq(transaction.getTransactionID(), froId
						.getValue(transaction),
						"SCC_MTP3B_MGMT_SERVICE");

		if (res == null) {
			throw new FroNotAccessibleException(
					"Mtp3bSpChina", "Mtp3bSpChina");
		} 
		if (res.getResult() != 0)
		{
			throw new FroRequestFailedException("Mtp3bSpChina",
					"Mtp3bSpChina", "DeleteFroReq: " + spProxy
							.getResultMsg(res.getResult()), res.getResult());
		}
	}

	/**
	 * private method to do a: SccMtp3bMgmt_SP_createFro call to FRO
	 * 
	 * @param transaction
	 * @throws MoAccessException
	 */
	private int createMtp3bSpFro(final Coordinator transaction, final int networkInd,
			final long rpuId, final int localPointCode,
			final int nodeBehaviour, final boolean useSgwMgmtMapping,
			final int maxSizeReroutBuf, final int maxSizeChangeBuf,
			final int transFrHandler, final int sioSpare,
			final int noOfCongestLevelForNI, final int routeSetCongestTestFlag,
			final int statusIndInterval, final int resendTfcInterval,
			final boolean sendSltmBefLink, final String testPatternSltm,
			final Mtp3bSpItuPriorityData spPriority,
			final Mtp3bSpChinaTimerData spTimer,
			int m3uaNoOfAttemptsOfDauds, 
			int m3uaNoOfAttemptsOfAssocEst, final int version, 
			long networkAppearance, String productNumber) throws MoAccessException {
		
		// Write access is taken before the FRO request so the creation belongs to the caller's
		// transaction.
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		
		// Booleans are converted to ints, the pattern to 31 slots and the product number to 12
		// slots, the layout the proxy call expects.
		int sendSltmBefLinkInt = MaoFroTypeConverter.boolean2int(sendSltmBefLink);
		int[] testPatternSltmIntArray = MaoFroTypeConverter.string2intArray(
				testPatternSltm, MAX_TESTPATTERNSLTM + 1);
		
		int[] productNumberIntArray = 
			MaoFroTypeConverter.string2intArray(productNumber,
					MAX_LENGTH_PRODUCT_NUMBER + 1);
		
		int useSgwMgmtMappingInt = MaoFroTypeConverter.boolean2int(useSgwMgmtMapping);
		
		// Positional request: the rpu id is narrowed to int, the priority block carries 0 for the
		// unexposed prioRt, and the timer block carries 0 for seven unexposed slots and one more
		// after timerSltm, mirroring the zeros startSet sends.
		SccMtp3bMgmt_SP_CreateFroRsp res = spProxy.sendCreateFroReq(
				"SCC_MTP3B_MGMT_SERVICE",
				transaction.getTransactionID(), (int) rpuId, networkInd,
				localPointCode, nodeBehaviour, useSgwMgmtMappingInt, maxSizeReroutBuf,
				maxSizeChangeBuf, transFrHandler, sioSpare, noOfCongestLevelForNI,
				routeSetCongestTestFlag, statusIndInterval, resendTfcInterval,
				sendSltmBefLinkInt, testPatternSltmIntArray, spPriority.getPrioSlt(),
				spPriority.getPrioCo(), spPriority.getPrioCb(),
				spPriority.getPrioEc(), DUMMY_VALUE,
				spPriority.getPrioRst(), spPriority.getPrioTra(),
				spPriority.getPrioUpu(), spPriority.getPrioLink(),
				spPriority.getPrioTfc(),

				spTimer.getTimerT1(), spTimer.getTimerT2(), spTimer
						.getTimerT3(), spTimer.getTimerT4(),
				spTimer.getTimerT5(), spTimer.getTimerT6(),
				spTimer.getTimerT8(), spTimer.getTimerT10(),
				spTimer.getTimerT12(), spTimer.getTimerT13(),
				spTimer.getTimerT14(), spTimer.getTimerT15(),
				spTimer.getTimerT16(), spTimer.getTimerT17(),
				spTimer.getTimerT18(), spTimer.getTimerT19(),
				spTimer.getTimerT20(), spTimer.getTimerT21(),
				spTimer.getTimerT22(), spTimer.getTimerT23(),
				DUMMY_VALUE, DUMMY_VALUE, DUMMY_VALUE,
				DUMMY_VALUE, DUMMY_VALUE, DUMMY_VALUE,
				DUMMY_VALUE,

				spTimer.getTimerTBsnt(), spTimer.getTimerTRetrieval(),
				spTimer.getTimerTStart(), spTimer.getTimerTc(),
				spTimer.getTimerTDlack(), spTimer.getTimerSlta(),
				spTimer.getTimerSltm(),
				  DUMMY_VALUE,
						spTimer.getTimerM3uaTack(), 
						spTimer.getTimerM3uaTassocack(),
						spTimer.getTimerM3uaPeriodicAudit(), 
						spTimer.getTimerM3uaT1(),
						spTimer.getTimerM3uaT3(), 
						spTimer.getTimerM3uaT6(),
						spTimer.getTimerM3uaT8(), 
						spTimer.getTimerM3uaT40(),
						spTimer.getTimerM3uaT41(), 
						spTimer.getTimerM3uaT42(),
						spTimer.getTimerM3uaTc(),
				
				m3uaNoOfAttemptsOfDauds, m3uaNoOfAttemptsOfAssocEst,
				version,
				DUMMY_VALUE,
				networkAppearance,
				productNumberIntArray);

		if (res == null) {
			throw new FroNotAccessibleException("Mtp3bSpChina",
					"Mtp3bSpChina");
		}

		if (res.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSpChina",
					"Mtp3bSpChina", "CreateFroReq: " + spProxy
							.getResultMsg(res.getResult()), res.getResult());
		}
		// The FRO-assigned handle becomes the froId attribute in the constructor.
		return res.getFroId();
	}

	/** 
	 * Retreives an array of ManagedObjects to which this MO is associated 
	 * 
	 * @param transaction
	 *            Coordinator
	 * @return ManagedObject[] The array of ManagedObjects used by this MO. 
	 * @throws MoAccessException thrown.
	 */
	public ManagedObject[] getReservedBy(final Coordinator transaction)
			throws MoAccessException {
		// Builds the reserver list directly from the attribute without a handleTransaction call;
		// the array length equals the current sequence size.
		Attribute[] tmpAttribs = reservedBy.getValue(transaction);
		ManagedObject[] tmpMos = new ManagedObject[reservedBy.size()];
		for (int i = 0; i < reservedBy.size(); i++) {
			tmpMos[i] = ((ReferenceAttribute) tmpAttribs[i])
					.getValue(transaction);
		}
		return tmpMos;
	}

	/**
	 * Instructs the management object to attempt to integrate another
	 * pre-existing management object into its service or execution logic.
	 * 
	 * @param mo
	 *            mo, the mo that is about to be integrated
	 * @param transaction
	 *            the transaction
	 * @throws MoNotPossibleToReserveException
	 *             thrown if the MO can not be reserved
	 * @throws MoAccessException thrown.
	 */
	public void reserve(final ManagedObject mo, final Coordinator transaction)
			throws MoAccessException {
			// Check if another SccpSp MO already reserves this MO
			if (mo.getType() == "SccpSp") {
				// Foreach mo in sequence check if it is of type SccpSp
				Attribute[] tmpAttribs = this.reservedBy.getValue(transaction);
				// Reached only for an incoming SccpSp: each current reserver's type is compared
				// against SccpSp, and a match refuses the new reservation, so at most one SccpSp
				// reserves this SP.
				for (int i = 0; i < tmpAttribs.length; i++) {
					// Mo is found as a reference
					if (((ReferenceAttribute) tmpAttribs[i]).getValue(transaction).getType()=="SccpSp") {
							throw new MoNotPossibleToReserveException(
							"Can not be reserved: " +
							"Another SccpSp MO already reserves this MO.",
							"Mtp3bSpChina");
						}
					}
			}		
			// ReservableImpl records the reservation in MoData and returns the updated sequence,
			// which replaces the field.
			reservedBy = ReservableImpl.reserve(mo, transaction, "Mtp3bSpChina",
				data, reservedBy);
	
	}

	/**
	 * Instructs the management object to remove specified object from the list
	 * of objects using the MO.
	 * 
	 * @param revoked
	 *            revoked
	 * @param transaction
	 *            transaction
	 * @throws MoNotPossibleToReserveException
	 *             thrown if MO was not reserved
	 * @throws MoAccessException thrown.
	 */
	public void release(final ManagedObject revoked,
			final Coordinator transaction) throws MoAccessException {
		// Removes the given MO from the reserver sequence; the returned sequence replaces the
		// field.
		reservedBy = ReservableImpl.release(revoked, transaction,
				"Mtp3bSpChina", data, reservedBy);
	}

	/**
    * Retrieves the value of attribute nodeBehaviour
    * @param transaction Coordinator
    * @throws MoAccessException thrown.
    * @return int
    */
  public int getNodeBehaviour(final Coordinator transaction)
      throws MoAccessException {
      // Reads the current code from the FRO; it is 0, 4 or 5 when it was set through this class.
      SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
      return res.getNodeBehaviour();
  }

  /**
    * Sets the value of attribute nodeBehaviour
    * @param nodeBehaviour int
    *          0x00, 0x04 or 0x05
    * @param transaction Coordinator
    * @throws MoAccessException thrown.
    */
  public void setNodeBehaviour(final int nodeBehaviour,
                               final Coordinator transaction) throws
      MoAccessException {

	  	// Changing nodeBehaviour is refused while the SP is reserved by a user, through
	  	// setNodeBehaviourInternal.
	  	startSet(transaction);
		setNodeBehaviourInternal(nodeBehaviour,transaction);
		finishSet();
	
		String[] attrNames = {"nodeBehaviour"};
		Object[] atrrValues = {new Integer(nodeBehaviour)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);
  }

  public int getNoOfCongestLevelForNI(final Coordinator transaction) throws
      MoAccessException {
    SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
    return res.getNoOfCongestLevelForNI();
  }

  public void setNoOfCongestLevelForNI(final int noOfCongestLevelForNI,
                                       final Coordinator transaction) throws
      MoAccessException {

	  // The range 1 to 3 is checked after the snapshot read, so a rejected value still costs one
	  // GetAttr request but no set request.
	  startSet(transaction);

		if (noOfCongestLevelForNI < MIN_NOOFCONGESTLEVELFORNI
				|| noOfCongestLevelForNI > MAX_NOOFCONGESTLEVELFORNI) {
			throw new ValueOutOfRangeException("noOfCongestLevelForNI",
					"Mtp3bSpChina");
		}

		setmsg.noOfCongestLevelForNI = noOfCongestLevelForNI;
		
		finishSet();
		
		String[] attrNames = {"noOfCongestLevelForNI"};
		Object[] atrrValues = {new Integer(noOfCongestLevelForNI)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

  }

  /**
   * SCTP counter getters follow the same single-request PM pattern.
   */
  public int getPmNoOfSctpAssociationRestart(final Coordinator transaction) throws
      MoAccessException {

    SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
    return res.getPmNoOfSctpAssociationRestart();
  }

  public int getPmNoOfSctpBufOverflow(final Coordinator transaction) throws
      MoAccessException {

    SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
    return res.getPmNoOfSctpBufOverflow();
  }

  public int getPmNoOfSctpCommunicationErr(final Coordinator transaction) throws
      MoAccessException {

    SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
    return res.getPmNoOfSctpCommunicationErr();
  }

  public int getPmNoOfSctpNetworkStatusChange(final Coordinator transaction) throws
      MoAccessException {

    SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
    return res.getPmNoOfSctpNetworkStatusChange();
  }

  public int getPmNoOfSctpResumeSending(final Coordinator transaction) throws
      MoAccessException {

    SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
    return res.getPmNoOfSctpResumeSending();
  }

  public int getPmNoOfSctpSendFailure(final Coordinator transaction) throws
      MoAccessException {

    SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
    return res.getPmNoOfSctpSendFailure();
  }

  /**
   * Retrieves the value of attribute pmNoOfSuccessAssocEstablish
   *
   * @param transaction Coordinator
   * @return int
   * @throws MoAccessException thrown.
   */
  public int getPmNoOfSuccessAssocEstablish(final Coordinator transaction) throws
      MoAccessException {

    SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
    return res.getPmNoOfSuccessAssocEstablish();
  }

  /**
   * Retrieves the value of attribute pmNoOfUnsuccessAssocEstablish
   *
   * @param transaction Coordinator
   * @return int
   * @throws MoAccessException thrown.
   */
  public int getPmNoOfUnsuccessAssocEstablish(final Coordinator transaction) throws
      MoAccessException {

    SccMtp3bMgmt_SP_GetPmCountersFroRsp res = getPmAttributes(transaction);
    return res.getPmNoOfUnsuccessAssocEstablish();
  }

  /**
   * Retrieves the value of attribute rpuId
   *
   * @param transaction Coordinator
   * @return ManagedObject
   * @throws MoAccessException thrown.
   */
  public ManagedObject getRpuId(final Coordinator transaction) throws
      MoAccessException {

    // Guards the case where the reference attribute field itself is null, returning null instead.
    data.handleTransaction(transaction, MoData.READ_ACCESS);

    if (rpuId != null) {
        return rpuId.getValue(transaction);
    }

    return null;
  }

	/**
	 * Changes the hosting RPU: validates usage and sibling limits, releases the old RPU, reserves
	 * the new one and sends the new id to the FRO. No FRO set request is sent when the reference
	 * is unchanged, and this setter pushes no notification.
	 */
	public void setRpuId(final ManagedObject rpuId,
			final Coordinator transaction) throws MoAccessException {
		int rpuIdValue = 0; 

		// The snapshot is taken first so setmsg holds the current values when rpuId is patched.
		startSet(transaction);

		try {
			// The creation-style exception is rethrown as an illegal attribute value, since no MO
			// is being created here.
			checkRpu(rpuId, transaction);
		} catch (MoCanNotBeCreatedException cntb) {
			throw new IllegalAttributeValueException(
					"Rpu cannot be set as the RPU is not used", "Mtp3bSpChina");
		}

		if (rpuId != null) {
			// The RPU id is narrowed to int for the set request; it stays 0 when the reference is
			// cleared.
			rpuIdValue = (int) ((ReliableProgramUniterMo) rpuId)
					.getRpuId(transaction);
		}

		ManagedObject parent = getParent();
		try {
			// This SP is itself among the parent's children, so when its stored rpuId is already
			// null it adds to the count alongside the starting MP.
			getAndCheckMo(parent, rpuId, transaction);
		} catch (MoCanNotBeCreatedException cntb) {
			throw new IllegalAttributeValueException(
					"Max" + " " + MAXNUMBEROF_SP_PER_RPU + " " + "instances allowed" + " " + "rpuId null"
							+ " " + "or other Mtp3bSp"
							+ " " + "alreadyhaving rpuId null",
					"Mtp3bSpChina");
		}

		ManagedObject oldRpuId = getRpuId(transaction);
		// MOs are compared by reference; passing the same RPU object skips release, reserve and
		// the set request.
		if (rpuId != oldRpuId) {

			// The old RPU is released before the new one is reserved, so moving between RPUs never
			// leaves this SP holding two reservations.
			if (oldRpuId != null) {
				((Reservable) oldRpuId).release(this, transaction);
			}

			if (rpuId != null) {
				((Reservable) rpuId).reserve(this, transaction);
			}

			// The local reference and the FRO request are updated together, just before the set is
			// sent.
			this.rpuId.setValue(rpuId);
			setmsg.rpuId = rpuIdValue;

			finishSet();
		}

	}

  /**
    * Retrieves the value of attribute resendTfcInterval
    * @param transaction Coordinator
    * @throws MoAccessException thrown.
    * @return int resendTfcInterval
    */
  public int getResendTfcInterval(final Coordinator transaction) throws
      MoAccessException {

    // Reads the current interval from the FRO.
    SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
    return res.getResendTfcInterval();
  }

  /**
   * Retrieves the value of attribute routeSetCongestTestFlag
   *
   * @param transaction Coordinator
   * @return int routeSetCongestTestFlag
   * @throws MoAccessException thrown.
   */
  public int getRouteSetCongestTestFlag(final Coordinator transaction) throws
      MoAccessException {
    SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
    return res.getRouteSetCongestTestFlag();
  }

  /**
   * Sets the value of attribute resendTfcInterval
   * @param transaction Coordinator
   * @throws MoAccessException thrown.
   */
	public void setResendTfcInterval(final int resendTfcInterval,
			final Coordinator transaction) throws MoAccessException {
		// Range 0 to 255 is checked after the snapshot read; an invalid value throws before
		// finishSet.
		startSet(transaction);

		if ((resendTfcInterval < MIN_RESENDTFCINTERVAL)
				|| (resendTfcInterval > MAX_RESENDTFCINTERVAL)) {
			throw new ValueOutOfRangeException("resendTfcInterval",
					"Mtp3bSpChina");
		}
		setmsg.resendTfcInterval = resendTfcInterval;
		finishSet();

		String[] attrNames = { "resendTfcInterval" };
		Object[] atrrValues = { new Integer(resendTfcInterval) };
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);
	}

  /**
   * Sets the value of attribute routeSetCongestTestFlag
   * @param transaction Coordinator
   * @throws MoAccessException thrown.
   */
	public void setRouteSetCongestTestFlag(final int routeSetCongestTestFlag,
			final Coordinator transaction) throws MoAccessException {
		// Only 0 and 1 are accepted; the value is checked after the snapshot read.
		startSet(transaction);

		if ((routeSetCongestTestFlag < MIN_ROUTESETCONGESTTESTFLAG)
				|| (routeSetCongestTestFlag > MAX_ROUTESETCONGESTTESTFLAG)) {
			throw new ValueOutOfRangeException("routeSetCongestTestFlag",
					"Mtp3bSpChina");
		}

		setmsg.routeSetCongestTestFlag = routeSetCongestTestFlag;
		finishSet();
		
		String[] attrNames = {"routeSetCongestTestFlag"};
		Object[] atrrValues = {new Integer(routeSetCongestTestFlag)};		
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);

	}

	public int getNoOfAttempsOfAssociationEstablishment(Coordinator transaction)
			throws MoAccessException {
		// The FRO field has a shorter name than the attribute but holds the same association
		// establishment count.
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getM3uaNoOfAttempsOfAssocEst();
	}

	public void setNoOfAttempsOfAssociationEstablishment(
			int noOfAttempsOfAssociationEstablishment, Coordinator transaction)
			throws MoAccessException {
		// Range 0 to 65535; the value is checked after the snapshot read, and the notification
		// uses the full attribute name.
		startSet(transaction);

		if (noOfAttempsOfAssociationEstablishment < MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST
				|| noOfAttempsOfAssociationEstablishment > MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST) {
			throw new ValueOutOfRangeException(
					"noOfAttempsOfAssociationEstablishment", "Mtp3bSpChina");
		}

		setmsg.m3uaNoOfAttempsOfAssocEst = noOfAttempsOfAssociationEstablishment;
		finishSet();

		String[] attrNames = { "noOfAttempsOfAssociationEstablishment" };
		Object[] atrrValues = { new Integer(
				noOfAttempsOfAssociationEstablishment) };
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);
	}

	public int getM3uaNoOfAttempsOfDauds(Coordinator transaction)
			throws MoAccessException {
		// Reads the DAUD attempt count from the FRO.
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getM3uaNoOfAttempsOfDauds();
	}

	public void setM3uaNoOfAttempsOfDauds(int m3UaNoOfAttempsOfDauds,
			Coordinator transaction) throws MoAccessException {
		// Range 0 to 65535, validated after the snapshot read and before the set is sent.
		startSet(transaction);

		if (m3UaNoOfAttempsOfDauds < MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS
				|| m3UaNoOfAttempsOfDauds > MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS) {
			throw new ValueOutOfRangeException("m3uaNoOfAttempsOfDauds",
					"Mtp3bSpChina");
		}

		setmsg.m3uaNoOfAttempsOfDauds = m3UaNoOfAttempsOfDauds;
		finishSet();

		String[] attrNames = { "m3uaNoOfAttempsOfDauds" };
		Object[] atrrValues = { new Integer(m3UaNoOfAttempsOfDauds) };
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);
	}

	public long getNetworkAppearance(Coordinator transaction)
			throws MoAccessException {
		// Returned as a long so values above Integer.MAX_VALUE are preserved.
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpChinaAttributes(transaction);
		return res.getNetworkAppearance();
	}

	public void setNetworkAppearance(long netAppearance,
			Coordinator transaction) throws MoAccessException {
		// Range 0 to 0xFFFFFFFF; the long comparison is needed since values above 2147483647 are
		// valid, for example 3000000000.
		startSet(transaction);

		if (netAppearance < MIN_NETWORK_APPEARANCE
				|| netAppearance > MAX_NETWORK_APPEARANCE) {
			throw new ValueOutOfRangeException("networkAppearance",
					"Mtp3bSpChina");
		}

		setmsg.networkAppearance = netAppearance;
		finishSet();

		String[] attrNames = { "networkAppearance" };
		Object[] atrrValues = { new Long(netAppearance) };
		notificationSender.pushAVC(this, attrNames, atrrValues, transaction);
	}

}
