/*
 * Manages one signalling point as a managed object whose configuration lives mainly in a remote
 * object reached through the shared SP proxy. create validates every attribute in the incoming
 * list, reserves the optional RPU and sends one create request. The froId that request returns is
 * kept locally, together with userLabel, rpuId and reservedBy. Getters fetch a fresh attribute or
 * PM-counter response on each call, while getAttributes fetches each kind at most once per call.
 * Every remote setter runs startSet, which copies the current remote values into setmsg, then
 * validates and edits fields of setmsg, then calls finishSet to send it, and finally pushes an
 * attribute-value-change notification.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.ConfigurationMismatchException;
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
 * Each instance stands for one remote object identified by froId. It is also a reservable target:
 * other objects record themselves in reservedBy, and delete refuses while any are listed. The
 * public check methods count children of this object of one type and throw when that type exceeds
 * its bound.
 */
public class Mtp3bSpAnsiMoImpl extends ManagedObjectBase implements
		Mtp3bSpAnsiMo, Mtp3bSpMo, SioSpareMode, FroInfo, Mtp3bInternal,
		Reservable {

	/**
	 * Holds the four locally persisted attributes; methods that touch them, and the remote
	 * attribute reads, first call handleTransaction on it so the coordinator's transaction covers
	 * this object.
	 */
	private MoData data;

	/**
	 * One proxy shared by every instance. All create, get, set, delete and PM-counter requests
	 * pass through it, each naming the service "SCC_MTP3B_MGMT_SERVICE".
	 */
	private static SccMtp3bSpProxy spProxy = SccMtp3bSpProxy.instance();

	/**
	 * Shared sender for attribute-value-change notifications; the setters push them only after
	 * finishSet has returned without an exception.
	 */
	private static NotificationSender notificationSender = NotificationSender
			.instance();

	/**
	 * Stored locally only; no proxy request reads or writes it.
	 */
	private StringAttribute userLabel;

	/**
	 * Identifier returned by the create request. Every later get, set, PM and delete request
	 * addresses the remote object through this value.
	 */
	private IntegerAttribute froId;

	/**
	 * Sequence of ReferenceAttribute entries naming the objects that currently reserve this one.
	 * It starts empty and is replaced as a whole by ReservableImpl on each reserve or release.
	 */
	private SequenceAttribute reservedBy;

	/**
	 * Local reference to the RPU object, or null. The remote object keeps only the numeric RPU id,
	 * which setRpuId updates together with this reference.
	 */
	private ReferenceAttribute rpuId;

	/**
	 * Request built by startSet from a fresh read of the remote attributes, edited by the
	 * *Internal steps, then sent by finishSet. It is an instance field, so each edit must come
	 * after startSet in the same setter to land in the request that setter sends.
	 */
	private SccMtp3bMgmt_SP_SetFroReq setmsg;

	/**
	 * Revision stamped into newly created MoData and asserted by the recovery constructor, so both
	 * paths go through MO_DATA_REVISION_LATEST.
	 */
	private static final int MO_DATA_REVISION_6_0_1 = 6010;

	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6_0_1;

	private static final int MAXNUMBEROF_SP = 24;

	/**
	 * Upper bound on ANSI signalling points under one parent that have no RPU, counting the one
	 * being added; getAndCheckMo applies it.
	 */
	private static final int MAXNUMBEROF_SP_PER_RPU = 15;

	/**
	 * Bounds used by checkAP, checkSrs and checkSls. A count above the bound raises
	 * MaxNumberExceededException carrying the matching key string declared below.
	 */
	private static final int MAXNUMBEROF_AP = 512;

	private static final int MAXNUMBEROF_SRS = 255;

	private static final int MAXNUMBEROF_SLS = 255;

	/**
	 * Keys reported in MaxNumberExceededException by the matching check method.
	 */
	private static final String MAX_NUMBER_OF_MTP3b_AP = "max_number_of_mtp3b_ap";

	private static final String MAX_NUMBER_OF_MTP3b_SRS = "max_number_of_mtp3b_srs";

	private static final String MAX_NUMBER_OF_MTP3b_SLS = "max_number_of_mtp3b_sls";

	private static final String MAX_NUMBER_OF_SP = "max_number_of_mtp3b_sp";

	private static final String MAX_NUMBER_OF_SP_ANSI_ON_RPU = "max_number_of_mtp3b_spansi_on_rpu";

	/**
	 * Inclusive range for networkInd, checked both at creation and in setNetworkIndInternal.
	 */
	private static final int MIN_NETWORKIND = 0;

	private static final int MAX_NETWORKIND = 3;

	private static final int MIN_SIGNALLINGPOINTCODE = 0;

	/**
	 * 16777216 is 2 to the 24th, so the largest accepted point code is 16777215, the top 24-bit
	 * value; the lower bound is 0.
	 */
	protected static final int MAX_SIGNALLINGPOINTCODE = 16777216 - 1;

	/**
	 * Each attribute below has an inclusive MIN/MAX pair. The validator uses it at creation and
	 * the matching setter checks it. The DEFAULT value is used when the create list omits the
	 * attribute.
	 */
	private static final int MIN_MAXSIZEREROUTBUF = 0;

	private static final int MAX_MAXSIZEREROUTBUF = 5000;

	private static final int DEFAULT_MAXSIZEREROUTBUF = 2000;

	private static final int MIN_MAXSIZECHANGEBUF = 0;

	private static final int MAX_MAXSIZECHANGEBUF = 5000;

	private static final int DEFAULT_MAXSIZECHANGEBUF = 2000;

	private static final int MIN_RESENDTFCINTERVAL = 0;

	private static final int MAX_RESENDTFCINTERVAL = 255;

	private static final int DEFAULT_RESENDTFCINTERVAL = 8;

	private static final int MIN_NOOFCONGESTLEVELFORNI = 1;

	private static final int MAX_NOOFCONGESTLEVELFORNI = 3;

	private static final int DEFAULT_NOOFCONGESTLEVELFORNI = 3;

	private static final int MIN_ROUTESETCONGESTTESTFLAG = 0;

	private static final int MAX_ROUTESETCONGESTTESTFLAG = 1;

	private static final int DEFAULT_ROUTESETCONGESTTESTFLAG = 1;

	/**
	 * nodeBehaviour accepts only these three values, 0, 4 and 5; any other, such as 1, is rejected
	 * by checkNodeBehaviour. Several checks compare nodeBehaviour with a literal 0, which equals
	 * NODEBEHAVIOUR_TYPE_SEP.
	 */
	private static final int NODEBEHAVIOUR_TYPE_SEP = 0;

	private static final int NODEBEHAVIOUR_TYPE_SEP_STP = 4;

	private static final int NODEBEHAVIOUR_TYPE_SGW_STP_SEP = 5;

	private static final int DEFAULT_NODEBEHAVIOUR = 0;

	private static final int MIN_TRANSFRHANDLER = 0;

	private static final int MAX_TRANSFRHANDLER = 2;

	private static final int DEFAULT_TRANSFRHANDLER = 0;

	/**
	 * sioSpare is a 0 or 1 flag, defaulting to 1.
	 */
	private static final int MIN_SIOSPARE = 0;

	private static final int MAX_SIOSPARE = 1;

	private static final int DEFAULT_SIOSPARE = 1;

	private static final int MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 0;

	/**
	 * 65535 is 2 to the 16th minus 1, the largest unsigned 16-bit value.
	 */
	private static final int MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 65535;

	private static final int DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 0;

	private static final int MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 0;

	private static final int MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 65535;

	private static final int DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 4;

	private static final int MIN_STATUSINDINTERVAL = 0;

	private static final int MAX_STATUSINDINTERVAL = 255;

	private static final int DEFAULT_STATUSINDINTERVAL = 4;

	/**
	 * The SLTM test pattern is a hex string whose length must be even and between 2 and 30
	 * characters. The default is 30 characters long, the maximum.
	 */
	private static final int MIN_TESTPATTERNSLTM = 2;

	private static final int MAX_TESTPATTERNSLTM = 30;

	private static final String DEFAULT_ANSI_TESTPATTERNSLTM = "A5A5A5A5A5A5A5A5A5A5A5A5A5A5A5";

	private static final int MAX_LENGTH_PRODUCT_NUMBER = 11;

	/**
	 * modifiedSlsRotation is a 0/1 flag. Its default of 1 holds only for nodeBehaviour 0;
	 * checkAndGetModifiedSlsRotation gives 0 otherwise when the attribute is omitted.
	 */
	private static final int MIN_MODIFIED_SLS_ROTATION = 0;

	private static final int MAX_MODIFIED_SLS_ROTATION = 1;

	private static final int DEFAULT_MODIFIED_SLS_ROTATION = 1;

	private static final int MIN_NETWORK_APPEARANCE = 0;

	/**
	 * 4294967295 is 2 to the 32nd minus 1, beyond int range, so networkAppearance is handled as
	 * long throughout and checked with checkLongAttribute in the setter.
	 */
	private static final long MAX_NETWORK_APPEARANCE = 4294967295L;

	private static final int DEFAULT_NETWORK_APPEARANCE = 0;

	/**
	 * Only digits and uppercase A to F are allowed, so a lowercase pattern such as "a5" fails
	 * notAllowedCharInTestPatternSltm.
	 */
	private static final String ALLOWED_CHARS_IN_TESTPATTERNSLTM = "0123456789ABCDEF";

	/**
	 * Zero written into request fields that no attribute of this object feeds: prioRt, timerT18,
	 * timerT19 and timerSrt in setters. The create request passes zero in the corresponding
	 * positions.
	 */
	private static final int DUMMY_VALUE = 0;

	/**
	 * Allowed classes for the rpuId reference.
	 */
	private static final Class[] rpuClassNames = { ReliableProgramUniterMo.class };

	/**
	 * Bound for M3uAssociationMo children, reported with the key MAX_NUMBER_OF_M3U by checkM3u.
	 */
	private static final int MAXNUMBEROF_M3U = 512;

	private static final String MAX_NUMBER_OF_M3U = "max_number_of_m3u";

	/**
	 * Validates the create attribute list and returns a new instance whose remote object already
	 * exists. It is synchronized on the class, so two creates of this type never run the sibling
	 * counting in getAndCheckMo at the same time. The transaction, identity and parent checks come
	 * first. rpuId is resolved before the RPU usage and sibling limit checks, and
	 * checkOtherAttributes runs last, after every attribute has been read from the list.
	 */
	static synchronized Mtp3bSpAnsiMoImpl create(ManagedObject parent,
			AttrList list, String localDistinguishedName, Coordinator coordinator)
			throws MoAccessException {
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("Mtp3bSpAnsi",
				localDistinguishedName);
		// Only a TransportNetwork parent is accepted; getAndCheckMo later scans that parent's
		// children.
		MoAttributeValidator.checkParent(parent, "TransportNetwork");
		ManagedObject rpu = Mtp3bValidator.checkAndGetReferenceAttribute(
				"rpuId", list, true, rpuClassNames, "Mtp3bSpAnsi");
		// checkRpu accepts a null RPU and otherwise demands that the RPU report itself as used;
		// getAndCheckMo then applies the limits on RPU-less signalling points.
		checkRpu(rpu, coordinator);
		getAndCheckMo(parent, rpu, coordinator);
		// Stays empty when no RPU is given. Otherwise it is the productNumber entry of the product
		// data of the load module matching the RPU label, later packed into a 12-element int array
		// for the create request.
		String productNumber = "";
		if (rpu != null && rpu instanceof ReliableProgramUniterMo) {
			productNumber = (String) ((ReliableProgramUniterMoInternal) rpu)
					.getLoadModuleMoMatchingRpuLabel(coordinator)
					.getProductData(coordinator).getValue("productNumber");
		}
		int networkInd = MoAttributeValidator.checkAndGetIntegerAttribute(
				"networkInd", list, true, 0, MIN_NETWORKIND, MAX_NETWORKIND,
				"Mtp3bSpAnsi");
		// Range 0 to 16777215, the full 24-bit span.
		int signallingPointCode = MoAttributeValidator
				.checkAndGetIntegerAttribute("signallingPointCode", list, true,
						1, MIN_SIGNALLINGPOINTCODE, MAX_SIGNALLINGPOINTCODE,
						"Mtp3bSpAnsi");
		int m3uaNoOfAttempsOfDauds = MoAttributeValidator
				.checkAndGetIntegerAttribute("m3uaNoOfAttempsOfDauds", list,
						false, DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_DAUDS,
						MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS,
						MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS, "Mtp3bSpAnsi");

		int maxSizeChangeBuf = MoAttributeValidator.checkAndGetIntegerAttribute(
				"maxSizeChangeBuf", list, false, DEFAULT_MAXSIZECHANGEBUF,
				MIN_MAXSIZECHANGEBUF, MAX_MAXSIZECHANGEBUF, "Mtp3bSpAnsi");
		int maxSizeReroutBuf = MoAttributeValidator.checkAndGetIntegerAttribute(
				"maxSizeReroutBuf", list, false, DEFAULT_MAXSIZEREROUTBUF,
				MIN_MAXSIZEREROUTBUF, MAX_MAXSIZEREROUTBUF, "Mtp3bSpAnsi");
		// Read before modifiedSlsRotation because the allowed value of that attribute depends on
		// nodeBehaviour.
		int nodeBehaviour = checkAndGetNodeBehaviour(list);
		int noOfAttempsOfAssocEst = MoAttributeValidator
				.checkAndGetIntegerAttribute(
						"noOfAttempsOfAssociationEstablishment",
						list,
						false,
						DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST,
						MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST,
						MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST, "Mtp3bSpAnsi");

		int noOfCongestLevelForNI = MoAttributeValidator
				.checkAndGetIntegerAttribute("noOfCongestLevelForNI", list,
						false, DEFAULT_NOOFCONGESTLEVELFORNI,
						MIN_NOOFCONGESTLEVELFORNI, MAX_NOOFCONGESTLEVELFORNI,
						"Mtp3bSpAnsi");

		int resendTfcInterval = MoAttributeValidator
				.checkAndGetIntegerAttribute("resendTfcInterval", list, false,
						DEFAULT_RESENDTFCINTERVAL, MIN_RESENDTFCINTERVAL,
						MAX_RESENDTFCINTERVAL, "Mtp3bSpAnsi");
		int routeSetCongestTestFlag = MoAttributeValidator
				.checkAndGetIntegerAttribute("routeSetCongestTestFlag", list,
						false, DEFAULT_ROUTESETCONGESTTESTFLAG,
						MIN_ROUTESETCONGESTTESTFLAG,
						MAX_ROUTESETCONGESTTESTFLAG, "Mtp3bSpAnsi");
		boolean sendSltmBefLink = MoAttributeValidator
				.checkAndGetBooleanAttribute("sendSltmBefLink", list, false,
						true, "Mtp3bSpAnsi");
		int sioSpare = MoAttributeValidator.checkAndGetIntegerAttribute(
				"sioSpare", list, false, DEFAULT_SIOSPARE, MIN_SIOSPARE,
				MAX_SIOSPARE, "Mtp3bSpAnsi");
		// An absent spPriority or spTimer yields the default data object; a present one must be a
		// non-null Struct.
		Mtp3bSpAnsiPriorityData priorityData = checkAndGetSpPriority(list);
		Mtp3bSpAnsiTimerData timerData = checkAndGetSpTimer(list);
		int statusIndInterval = MoAttributeValidator
				.checkAndGetIntegerAttribute("statusIndInterval", list, false,
						DEFAULT_STATUSINDINTERVAL, MIN_STATUSINDINTERVAL,
						MAX_STATUSINDINTERVAL, "Mtp3bSpAnsi");
		// Defaults to the 30-character pattern and is checked for even length, 2 to 30 characters
		// and uppercase hex digits.
		String testPatternSltm = checkAndGetTestPatternSltm(list);
		int transFrHandler = MoAttributeValidator.checkAndGetIntegerAttribute(
				"transFrHandler", list, false, DEFAULT_TRANSFRHANDLER,
				MIN_TRANSFRHANDLER, MAX_TRANSFRHANDLER, "Mtp3bSpAnsi");
		String userLabel = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel", list, false,
						"", "Mtp3bSpAnsi", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// Example: nodeBehaviour 4 with modifiedSlsRotation omitted gives 0, while nodeBehaviour 4
		// with an explicit 1 throws ConfigurationMismatchException.
		int modifiedSlsRotation = checkAndGetModifiedSlsRotation(list,
				nodeBehaviour);

		// Defaults to false and is sent to the remote object as 1 or 0.
		boolean useSgwMgmtMapping = MoAttributeValidator
				.checkAndGetBooleanAttribute("useSgwMgmtMapping", list, false,
						false, "Mtp3bSpAnsi");
		long networkAppearance = MoAttributeValidator.checkAndGetLongAttribute(
				"networkAppearance", list, false,
				DEFAULT_NETWORK_APPEARANCE, MIN_NETWORK_APPEARANCE,
				MAX_NETWORK_APPEARANCE, "Mtp3bSpAnsi");

		// Runs after every attribute step has read from the list, so it sees the list as those
		// steps left it.
		MoAttributeValidator.checkOtherAttributes(list, "Mtp3bSpAnsi");
		// The constructor reserves the RPU and sends the create request, so a failure in either
		// surfaces from this call after all validation has passed.
		return new Mtp3bSpAnsiMoImpl(parent, m3uaNoOfAttempsOfDauds,
				maxSizeChangeBuf, maxSizeReroutBuf, networkInd, nodeBehaviour,
				noOfAttempsOfAssocEst, noOfCongestLevelForNI, resendTfcInterval,
				routeSetCongestTestFlag, rpu, sendSltmBefLink,
				signallingPointCode, sioSpare, priorityData, timerData,
				statusIndInterval, testPatternSltm, transFrHandler, userLabel,
				useSgwMgmtMapping, localDistinguishedName, modifiedSlsRotation,
				networkAppearance, productNumber, coordinator);
	}

	/**
	 * Builds the local persistent attributes, reserves the RPU, creates the remote object and
	 * records its froId. The RPU is reserved before the create request, so the remote object
	 * receives the numeric id of an RPU on which reserve has already been called.
	 */
	private Mtp3bSpAnsiMoImpl(ManagedObject parent,
			int m3uaNoOfAttempsOfDauds, int maxSizeChangeBuf,
			int maxSizeReroutBuf, int networkInd, int nodeBehaviour,
			int noOfAttempsOfAssocEst, int noOfCongestLevelForNI,
			int resendTfcInterval, int routeSetCongestTestFlag,
			ManagedObject rpu, boolean sendSltmBefLink,
			int signallingPointCode, int sioSpare,
			Mtp3bSpAnsiPriorityData priorityData,
			Mtp3bSpAnsiTimerData timerData, int statusIndInterval,
			String testPatternSltm, int transFrHandler, String userLabelValue,
			boolean useSgwMgmtMapping, String localDistinguishedName,
			int modifiedSlsRotation, long networkAppearance,
			String productNumber, Coordinator coordinator)
			throws MoAccessException {
		super(parent, "Mtp3bSpAnsi", localDistinguishedName, coordinator);
		// The MoData is keyed by this object's local name and the type "Mtp3bSpAnsi".
		data = new MoData(getLocalDistinguishedName(), getType(), true,
				coordinator);

		userLabel = new StringAttribute("userLabel", true);
		userLabel.setValue(userLabelValue);
		data.registerPersistentAttr(userLabel);

		// A new object starts unreserved, so delete is allowed until something calls reserve.
		reservedBy = new SequenceAttribute("reservedBy", true);
		reservedBy.setValue(new Attribute[] {});
		data.registerPersistentAttr(reservedBy);

		// Stays 0 when no RPU is given; otherwise it holds the RPU's numeric id, later narrowed to
		// int for the create request.
		long rpuIdValue = 0;
		if (rpu != null) {
			((Reservable) rpu).reserve(this, coordinator);
			rpuIdValue = ((ReliableProgramUniterMo) rpu)
					.getRpuId(coordinator);
		}
		rpuId = new ReferenceAttribute("rpuId", true);
		// The reference may be null; delete and setRpuId test for that before releasing it.
		rpuId.setValue(rpu);
		data.registerPersistentAttr(rpuId);
		// Every configuration value except userLabel goes only to the remote object. The getters
		// later read those values back from there rather than from MoData.
		int createdFroId = createMtp3bSpFro(coordinator, networkInd,
				rpuIdValue, signallingPointCode, nodeBehaviour,
				useSgwMgmtMapping, maxSizeReroutBuf, maxSizeChangeBuf,
				transFrHandler, sioSpare, noOfCongestLevelForNI,
				routeSetCongestTestFlag, statusIndInterval, resendTfcInterval,
				sendSltmBefLink, testPatternSltm, priorityData, timerData,
				m3uaNoOfAttempsOfDauds, noOfAttempsOfAssocEst,
				modifiedSlsRotation, networkAppearance, productNumber);
		// froId is known only after the create request succeeds, so it is registered last among
		// the attributes.
		froId = new IntegerAttribute("froId", false);
		froId.setValue(createdFroId);
		data.registerPersistentAttr(froId);
		// Stamping the revision lets the recovery constructor check the layout of stored data.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Packs the validated values into a single create request and returns the new froId. Booleans
	 * become 1 or 0, the test pattern becomes a 31-element int array and the product number a
	 * 12-element one. A null response throws FroNotAccessibleException. Any nonzero result throws
	 * FroRequestFailedException carrying the proxy's message for that code, so a froId is returned
	 * only for result 0.
	 */
	private int createMtp3bSpFro(Coordinator coordinator, int networkInd,
			long rpuIdValue, int signallingPointCode, int nodeBehaviour,
			boolean useSgwMgmtMapping, int maxSizeReroutBuf,
			int maxSizeChangeBuf, int transFrHandler, int sioSpare,
			int noOfCongestLevelForNI, int routeSetCongestTestFlag,
			int statusIndInterval, int resendTfcInterval,
			boolean sendSltmBefLink, String testPatternSltm,
			Mtp3bSpAnsiPriorityData priorityData,
			Mtp3bSpAnsiTimerData timerData, int m3uaNoOfAttempsOfDauds,
			int noOfAttempsOfAssocEst, int modifiedSlsRotation,
			long networkAppearance, String productNumber)
			throws MoAccessException {
		// Joins the transaction for write before the remote object is created.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		int sendSltmInt = MaoFroTypeConverter
				.boolean2int(sendSltmBefLink);
		int[] testPatternArr = MaoFroTypeConverter.string2intArray(
				testPatternSltm, 31);
		int[] productNumberArr = MaoFroTypeConverter.string2intArray(
				productNumber, 12);
		int useSgwInt = MaoFroTypeConverter
				.boolean2int(useSgwMgmtMapping);
		// Argument order must match the proxy's parameter list exactly; a swapped pair of ints
		// would still compile and send values into the wrong fields.
		SccMtp3bMgmt_SP_CreateFroRsp rsp = spProxy.sendCreateFroReq(
				"SCC_MTP3B_MGMT_SERVICE", coordinator.getTransactionID(),
				(int) rpuIdValue, networkInd, signallingPointCode,
				nodeBehaviour, useSgwInt, maxSizeReroutBuf, maxSizeChangeBuf,
				transFrHandler, sioSpare, noOfCongestLevelForNI,
				routeSetCongestTestFlag, statusIndInterval, resendTfcInterval,
				sendSltmInt, testPatternArr, priorityData.getPrioSlt(),
				priorityData.getPrioCo(), priorityData.getPrioCb(),
				priorityData.getPrioEc(), 0, priorityData.getPrioRst(),
				priorityData.getPrioTra(), priorityData.getPrioUpu(),
				priorityData.getPrioLink(), priorityData.getPrioTfc(),
				timerData.getTimerT1(), timerData.getTimerT2(),
				timerData.getTimerT3(), timerData.getTimerT4(),
				timerData.getTimerT5(), timerData.getTimerT6(),
				timerData.getTimerT8(), timerData.getTimerT10(),
				timerData.getTimerT12(), timerData.getTimerT13(),
				timerData.getTimerT14(), timerData.getTimerT15(),
				timerData.getTimerT16(), timerData.getTimerT17(),
				DUMMY_VALUE, DUMMY_VALUE, timerData.getTimerT20(),
				timerData.getTimerT21(), timerData.getTimerT22(),
				timerData.getTimerT23(), timerData.getTimerT25(),
				timerData.getTimerT26(), timerData.getTimerT27(),
				timerData.getTimerT28(), timerData.getTimerT29(),
				timerData.getTimerT30(), timerData.getTimerT31(),
				timerData.getTimerTBsnt(), timerData.getTimerTRetrieval(),
				timerData.getTimerTStart(), timerData.getTimerTc(),
				timerData.getTimerTDlack(), timerData.getTimerSlta(),
				timerData.getTimerSltm(), 0, timerData.getTimerM3uaTack(),
				timerData.getTimerM3uaTassocack(),
				timerData.getTimerM3uaPeriodicAudit(),
				timerData.getTimerM3uaT1(), timerData.getTimerM3uaT3(),
				timerData.getTimerM3uaT6(), timerData.getTimerM3uaT8(),
				timerData.getTimerM3uaT40(), timerData.getTimerM3uaT41(),
				timerData.getTimerM3uaT42(), timerData.getTimerM3uaTc(),
				m3uaNoOfAttempsOfDauds, noOfAttempsOfAssocEst, 4,
				modifiedSlsRotation, networkAppearance, productNumberArr);
		// Same null and nonzero handling as every other proxy call in this class.
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp3bSpAnsi", "Mtp3bSpAnsi");
		} else if (rsp.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSpAnsi", "Mtp3bSpAnsi",
					"CreateFroReq: " + spProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
		// This identifier becomes the key for every later request on the remote object.
		return rsp.getFroId();
	}

	/**
	 * Rebuilds an instance from stored MoData without any proxy request. The revision and each of
	 * the four attributes are asserted before the casts below read them. Everything else stays in
	 * the remote object and is fetched on demand through froId.
	 */
	public Mtp3bSpAnsiMoImpl(MoData data) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());
		this.data = data;
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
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
	 * Refuses while any object reserves this one. It then releases the RPU reservation and deletes
	 * the remote object, and only after that removes the framework entry and the MoData. A failing
	 * delete request therefore throws before super.delete and data.delete run.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		if (!reservedBy.isEmpty()) {
			throw new MoReservedNotDeletableException("Mtp3bSpAnsi");
		}
		// getRpuId yields null when no RPU is set, and null fails instanceof, so there is then
		// nothing to release.
		ManagedObject rpu = getRpuId(coordinator);
		if (rpu instanceof Reservable) {
			((Reservable) rpu).release(this, coordinator);
		}
		deleteMtp3bSpAnsiFro(coordinator);
		super.delete(coordinator);
		data.delete(coordinator);
	}

	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return userLabel.getValue(coordinator);
	}

	/**
	 * Validated for length before the transaction is joined; the value is stored locally only,
	 * with no proxy round trip.
	 */
	public void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException {
		MoAttributeValidator.checkStringWithLength(userLabel, "userLabel",
				"Mtp3bSpAnsi", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		this.userLabel.setValue(userLabel);
	}

	public int getFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return froId.getValue(coordinator);
	}

	public String getType() {
		return "Mtp3bSpAnsi";
	}

	/**
	 * Like every plain getter of a remote value, this sends a fresh GetAttr request on each call;
	 * reading several values this way costs one request each, whereas getAttributes shares one
	 * response.
	 */
	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpAnsiAttributes(coordinator);
		return res.getAvailabilityState();
	}

	public int getOperationalState(Coordinator coordinator) throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp res = getMtp3bSpAnsiAttributes(coordinator);
		return res.getOperationalState();
	}

	public int getNetworkInd(Coordinator coordinator) throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getNetworkInd();
	}

	/**
	 * The pattern for every remote setter: startSet reads the current values into setmsg, the
	 * *Internal step validates and edits one field, finishSet sends the whole request, and the
	 * notification is pushed last. An exception at any step propagates, so no notification is sent
	 * for a value that was not stored.
	 */
	public void setNetworkInd(int networkInd, Coordinator coordinator)
			throws MoAccessException {
		startSet(coordinator);
		setNetworkIndInternal(networkInd, coordinator);
		finishSet();
		String[] names = new String[] { "networkInd" };
		Object[] values = new Object[] { new Integer(networkInd) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public int getSignallingPointCode(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getLocalPointCode();
	}

	public void setSignallingPointCode(int signallingPointCode,
			Coordinator coordinator) throws MoAccessException {
		startSet(coordinator);
		setSignallingPointCodeInternal(signallingPointCode, coordinator);
		finishSet();
		String[] names = new String[] { "signallingPointCode" };
		Object[] values = new Object[] { new Integer(signallingPointCode) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public int getMaxSizeReroutBuf(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getMaxSizeReroutBuf();
	}

	public void setMaxSizeReroutBuf(int maxSizeReroutBuf,
			Coordinator coordinator) throws MoAccessException {
		startSet(coordinator);
		setMaxSizeReroutBufInternal(maxSizeReroutBuf);
		finishSet();
		String[] names = new String[] { "maxSizeReroutBuf" };
		Object[] values = new Object[] { new Integer(maxSizeReroutBuf) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public int getMaxSizeChangeBuf(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getMaxSizeChangeBuf();
	}

	public void setMaxSizeChangeBuf(int maxSizeChangeBuf,
			Coordinator coordinator) throws MoAccessException {
		startSet(coordinator);
		setMaxSizeChangeBufInternal(maxSizeChangeBuf);
		finishSet();
		String[] names = new String[] { "maxSizeChangeBuf" };
		Object[] values = new Object[] { new Integer(maxSizeChangeBuf) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public int getTransFrHandler(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getTransFrHandler();
	}

	public void setTransFrHandler(int transFrHandler, Coordinator coordinator)
			throws MoAccessException {
		startSet(coordinator);
		setTransFrHandlerInternal(transFrHandler);
		finishSet();
		String[] names = new String[] { "transFrHandler" };
		Object[] values = new Object[] { new Integer(transFrHandler) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public int getSioSpare(Coordinator coordinator) throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getSioSpare();
	}

	public void setSioSpare(int sioSpare, Coordinator coordinator)
			throws MoAccessException {
		startSet(coordinator);
		setSioSpareInternal(sioSpare);
		finishSet();
		String[] names = new String[] { "sioSpare" };
		Object[] values = new Object[] { new Integer(sioSpare) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public int getStatusIndInterval(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getStatusIndInterval();
	}

	public void setStatusIndInterval(int statusIndInterval,
			Coordinator coordinator) throws MoAccessException {
		startSet(coordinator);
		setStatusIndIntervalInternal(statusIndInterval);
		finishSet();
		String[] names = new String[] { "statusIndInterval" };
		Object[] values = new Object[] { new Integer(statusIndInterval) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public boolean getSendSltmBefLink(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		// Any nonzero value counts as true, matching the 1/0 encoding used when writing.
		return (rsp.getSendSltmBefLinkDepricated() != 0);
	}

	public boolean getUseSgwMgmtMapping(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return (rsp.getUseSgwMgmtMapping() != 0);
	}

	public void setSendSltmBefLink(boolean sendSltmBefLink,
			Coordinator coordinator) throws MoAccessException {
		startSet(coordinator);
		setSendSltmBefLinkInternal(sendSltmBefLink);
		finishSet();
		String[] names = new String[] { "sendSltmBefLink" };
		Object[] values = new Object[] { new Boolean(sendSltmBefLink) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public String getTestPatternSltm(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		// The int array from the response is converted back to its string form.
		return MaoFroTypeConverter.intArray2String(rsp.getTestPatternSltm());
	}

	public void setTestPatternSltm(String testPatternSltm,
			Coordinator coordinator) throws MoAccessException {
		startSet(coordinator);
		setTestPatternSltmInternal(testPatternSltm);
		finishSet();
		String[] names = new String[] { "testPatternSltm" };
		Object[] values = new Object[] { new String(testPatternSltm) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public Struct getSpPriority(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		Mtp3bSpAnsiPriorityData priorityData = new Mtp3bSpAnsiPriorityData(rsp);
		return priorityData.getStruct();
	}

	/**
	 * The notification lists the nine priority members one by one rather than the struct as a
	 * whole. Each value comes from a priority data object rebuilt from the struct passed in, not
	 * from a new read. prioRt, which the request sets to zero, is not among the names.
	 */
	public void setSpPriority(Struct spPriority, Coordinator coordinator)
			throws MoAccessException {
		startSet(coordinator);
		setSpPriorityInternal(spPriority);
		finishSet();
		Mtp3bSpAnsiPriorityData priorityData = new Mtp3bSpAnsiPriorityData(
				spPriority);
		String[] names = new String[spPriority.size()];
		names[0] = "prioSlt";
		names[1] = "prioCo";
		names[2] = "prioCb";
		names[3] = "prioEc";
		names[4] = "prioRst";
		names[5] = "prioTra";
		names[6] = "prioUpu";
		names[7] = "prioLink";
		names[8] = "prioTfc";
		Object[] values = new Object[spPriority.size()];
		values[0] = new Integer(priorityData.getPrioSlt());
		values[1] = new Integer(priorityData.getPrioCo());
		values[2] = new Integer(priorityData.getPrioCb());
		values[3] = new Integer(priorityData.getPrioEc());
		values[4] = new Integer(priorityData.getPrioRst());
		values[5] = new Integer(priorityData.getPrioTra());
		values[6] = new Integer(priorityData.getPrioUpu());
		values[7] = new Integer(priorityData.getPrioLink());
		values[8] = new Integer(priorityData.getPrioTfc());
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public Struct getSpTimer(Coordinator coordinator) throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		Mtp3bSpAnsiTimerData timerData = new Mtp3bSpAnsiTimerData(rsp);
		return timerData.getStruct();
	}

	/**
	 * Names come from the timer data's default name list. Each value is looked up by that name in
	 * the struct rebuilt from spTimer, so the notification covers whatever names getDefaultNames
	 * returns.
	 */
	public void setSpTimer(Struct spTimer, Coordinator coordinator)
			throws MoAccessException {
		startSet(coordinator);
		setSpTimerInternal(spTimer);
		finishSet();
		Mtp3bSpAnsiTimerData timerData = new Mtp3bSpAnsiTimerData(spTimer);
		String[] names = timerData.getDefaultNames();
		Struct s = timerData.getStruct();
		Object[] values = new Object[names.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = s.getValue(names[i]);
		}
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public int getModifiedSlsRotation(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getModifiedSlsRotation();
	}

	public void setModifiedSlsRotation(int modifiedSlsRotation,
			Coordinator coordinator) throws MoAccessException {
		startSet(coordinator);
		setModifiedSlsRotationInternal(modifiedSlsRotation);
		finishSet();
		String[] names = new String[] { "modifiedSlsRotation" };
		Object[] values = new Object[] { new Integer(modifiedSlsRotation) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public long getNetworkAppearance(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getNetworkAppearance();
	}

	public void setNetworkAppearance(long networkAppearance,
			Coordinator coordinator) throws MoAccessException {
		startSet(coordinator);
		setNetworkAppearanceInternal(networkAppearance);
		finishSet();
		String[] names = new String[] { "networkAppearance" };
		Object[] values = new Object[] { new Long(networkAppearance) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	/**
	 * Each PM getter sends its own counter request; getAttributes fetches the counters once for
	 * all the pm names it is asked for.
	 */
	public int getPmNoOfForcedRerouteSuccessPerf(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfForcedRerouteSuccessPerf();
	}

	public int getPmNoOfUnsuccessForcedRerouting(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfUnsuccessForcedRerouting();
	}

	public int getPmNoOfControlledRerouteSuccessPerf(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfControlledRerouteSuccessPerf();
	}

	public int getPmNoOfChangeOverRec(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfChangeOverRec();
	}

	public int getPmNoOfEmergencyChangeOverRec(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfEmergencyChangeOverRec();
	}

	public int getPmNoOfChangeBackDeclRec(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfChangeBackDeclRec();
	}

	public int getPmNoOfSLTAFirstTimeOutRec(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfSLTAFirstTimeOutRec();
	}

	public int getPmNoOfSLTASecondTimeOutRec(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfSLTASecondTimeOutRec();
	}

	public int getPmNoOfUPMsgDiscardedDueToRoutingErr(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfUPMsgDiscardedDueToRoutingErr();
	}

	public int getPmNoOfCOAXCASent(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfCOAXCASent();
	}

	public int getPmNoOfECOSent(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfECOSent();
	}

	public int getPmNoOfECASent(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfECASent();
	}

	public int getPmNoOfCOAXCARec(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfCOAXCARec();
	}

	public int getPmNoOfCBARec(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfCBARec();
	}

	public int getPmNoOfECARec(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfECARec();
	}

	public int getPmNoOfTRARec(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfTRARec();
	}

	public int getPmNoOfTRASent(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfTRASent();
	}

	public int getPmNoOfTimerT21WasStarted(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfTimerT21WasStarted();
	}

	public int getPmNoOfCBASent(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfCBASent();
	}

	public int getPmNoOfSuccessAssocAbort(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfSuccessAssocAbort();
	}

	public int getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked(
			Coordinator coordinator) throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp
				.getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked();
	}

	public int getPmNoOfMaxTrialsForAssocEstabReached(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfMaxTrialsForAssocEstabReached();
	}

	public int getPmNoOfMaxTrialsForAssocActivReached(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfMaxTrialsForAssocActivReached();
	}

	public int getPmNoOfLowerPrioMsgDiscarded(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfLowerPrioMsgDiscarded();
	}

	/**
	 * Answers a batch read in the order of names, matching names case-insensitively. Local
	 * attributes come from MoData. Remote ones share at most one GetAttr response and one
	 * PM-counter response per call, each fetched on first need. Example: {"networkInd",
	 * "sioSpare", "pmNoOfTRARec"} sends one GetAttr and one PM request, while {"userLabel"} sends
	 * none. Any unknown name throws NoSuchAttributeException and discards the values already
	 * gathered. An empty names array yields an empty result.
	 */
	public Object[] getAttributes(String[] names, Coordinator coordinator)
			throws MoAccessException {
		Object[] ret = new Object[names.length];
		// Null means not yet fetched; getAttrFromRes and getPmFromRes fill these on first use and
		// return the same object afterwards.
		SccMtp3bMgmt_SP_GetFroRsp rsp = null;
		SccMtp3bMgmt_SP_GetPmCountersFroRsp pmRsp = null;
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase("userLabel")) {
				ret[i] = userLabel.getValue(coordinator);
			} else if (names[i].equalsIgnoreCase("reservedBy")) {
				// Each stored entry is a ReferenceAttribute; the loop unwraps them into the
				// referenced objects, as getReservedBy does.
				Attribute[] reservedBySrc = reservedBy.getValue(coordinator);
				ManagedObject[] reservedByDst = new ManagedObject[reservedBy
						.size()];
				for (int j = 0; j < reservedBy.size(); j++) {
					reservedByDst[j] = ((ReferenceAttribute) reservedBySrc[j])
							.getValue(coordinator);
				}
				ret[i] = reservedByDst;
			} else if (names[i].equalsIgnoreCase("Mtp3bSpAnsiId")) {
				// The naming attribute comes from the base class, not from MoData.
				ret[i] = getNamingAttributeValue();
			} else if (names[i].equalsIgnoreCase("rpuId")) {
				ret[i] = rpuId.getValue(coordinator);
			} else if (names[i].equalsIgnoreCase("operationalState")) {
				// Because rsp is reassigned here, later names in the same call reuse this response
				// instead of sending another request.
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getOperationalState());
			} else if (names[i].equalsIgnoreCase("availabilityStatus")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getAvailabilityState());
			} else if (names[i].equalsIgnoreCase("networkInd")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getNetworkInd());
			} else if (names[i].equalsIgnoreCase("signallingPointCode")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getLocalPointCode());
			} else if (names[i].equalsIgnoreCase("maxSizeReroutBuf")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getMaxSizeReroutBuf());
			} else if (names[i].equalsIgnoreCase("maxSizeChangeBuf")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getMaxSizeChangeBuf());
			} else if (names[i].equalsIgnoreCase("transFrHandler")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getTransFrHandler());
			} else if (names[i].equalsIgnoreCase("sioSpare")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getSioSpare());
			} else if (names[i].equalsIgnoreCase("statusIndInterval")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getStatusIndInterval());
			} else if (names[i].equalsIgnoreCase("sendSltmBefLink")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Boolean(rsp.getSendSltmBefLinkDepricated() != 0);
			} else if (names[i].equalsIgnoreCase("testPatternSltm")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = MaoFroTypeConverter.intArray2String(rsp
						.getTestPatternSltm());
			} else if (names[i].equalsIgnoreCase("spPriority")) {
				rsp = getAttrFromRes(rsp, coordinator);
				Mtp3bSpAnsiPriorityData priorityData = new Mtp3bSpAnsiPriorityData(
						rsp);
				ret[i] = priorityData.getStruct();
			} else if (names[i].equalsIgnoreCase("spTimer")) {
				rsp = getAttrFromRes(rsp, coordinator);
				Mtp3bSpAnsiTimerData timerData = new Mtp3bSpAnsiTimerData(rsp);
				ret[i] = timerData.getStruct();
			} else if (names[i].equalsIgnoreCase("nodeBehaviour")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getNodeBehaviour());
			} else if (names[i].equalsIgnoreCase("useSgwMgmtMapping")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Boolean(rsp.getUseSgwMgmtMapping() != 0);
			} else if (names[i].equalsIgnoreCase("resendTfcInterval")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getResendTfcInterval());
			} else if (names[i].equalsIgnoreCase("noOfCongestLevelForNI")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getNoOfCongestLevelForNI());
			} else if (names[i].equalsIgnoreCase("routeSetCongestTestFlag")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getRouteSetCongestTestFlag());
			} else if (names[i].equalsIgnoreCase("m3uaNoOfAttempsOfDauds")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getM3uaNoOfAttempsOfDauds());
			} else if (names[i]
					.equalsIgnoreCase("noOfAttempsOfAssociationEstablishment")) {
				// The attribute name and the response getter differ; this name maps to
				// getM3uaNoOfAttempsOfAssocEst.
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getM3uaNoOfAttempsOfAssocEst());
			} else if (names[i].equalsIgnoreCase("modifiedSlsRotation")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Integer(rsp.getModifiedSlsRotation());
			} else if (names[i].equalsIgnoreCase("networkAppearance")) {
				rsp = getAttrFromRes(rsp, coordinator);
				ret[i] = new Long(rsp.getNetworkAppearance());
			}

			else if (names[i].equalsIgnoreCase("pmNoOfCBARec")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfCBARec());
			} else if (names[i].equalsIgnoreCase("pmNoOfCBASent")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfCBASent());
			} else if (names[i].equalsIgnoreCase("pmNoOfChangeBackDeclRec")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfChangeBackDeclRec());
			} else if (names[i].equalsIgnoreCase("pmNoOfChangeOverRec")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfChangeOverRec());
			} else if (names[i].equalsIgnoreCase("pmNoOfCOAXCARec")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfCOAXCARec());
			} else if (names[i].equalsIgnoreCase("pmNoOfCOAXCASent")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfCOAXCASent());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfControlledRerouteSuccessPerf")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfControlledRerouteSuccessPerf());
			} else if (names[i].equalsIgnoreCase("pmNoOfECARec")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfECARec());
			} else if (names[i].equalsIgnoreCase("pmNoOfECASent")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfECASent());
			} else if (names[i].equalsIgnoreCase("pmNoOfECOSent")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfECOSent());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfEmergencyChangeOverRec")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfEmergencyChangeOverRec());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfForcedRerouteSuccessPerf")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfForcedRerouteSuccessPerf());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(
						pmRsp.getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfLowerPrioMsgDiscarded")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfLowerPrioMsgDiscarded());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfMaxTrialsForAssocActivReached")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfMaxTrialsForAssocActivReached());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfMaxTrialsForAssocEstabReached")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfMaxTrialsForAssocEstabReached());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfSctpAssociationRestart")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfSctpAssociationRestart());
			} else if (names[i].equalsIgnoreCase("pmNoOfSctpBufOverflow")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfSctpBufOverflow());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfSctpCommunicationErr")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfSctpCommunicationErr());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfSctpNetworkStatusChange")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfSctpNetworkStatusChange());
			} else if (names[i].equalsIgnoreCase("pmNoOfSctpResumeSending")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfSctpResumeSending());
			} else if (names[i].equalsIgnoreCase("pmNoOfSctpSendFailure")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfSctpSendFailure());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfSLTAFirstTimeOutRec")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfSLTAFirstTimeOutRec());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfSLTASecondTimeOutRec")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfSLTASecondTimeOutRec());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfSuccessAssocEstablish")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfSuccessAssocEstablish());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfTimerT21WasStarted")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfTimerT21WasStarted());
			} else if (names[i].equalsIgnoreCase("pmNoOfTRARec")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfTRARec());
			} else if (names[i].equalsIgnoreCase("pmNoOfTRASent")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfTRASent());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfSuccessAssocAbort")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfSuccessAssocAbort());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfUnsuccessAssocEstablish")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfUnsuccessAssocEstablish());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfUnsuccessForcedRerouting")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(pmRsp.getPmNoOfUnsuccessForcedRerouting());
			} else if (names[i]
					.equalsIgnoreCase("pmNoOfUPMsgDiscardedDueToRoutingErr")) {
				pmRsp = getPmFromRes(pmRsp, coordinator);
				ret[i] = new Integer(
						pmRsp.getPmNoOfUPMsgDiscardedDueToRoutingErr());
			} else {
				// Reached for any name not matched above, and it ends the whole call.
				throw new NoSuchAttributeException(names[i], "Mtp3bSpAnsi");
			}
		}
		return ret;
	}

	/**
	 * Fetches only when rsp is null and otherwise returns it unchanged, which lets getAttributes
	 * issue a single request per call.
	 */
	private SccMtp3bMgmt_SP_GetFroRsp getAttrFromRes(SccMtp3bMgmt_SP_GetFroRsp rsp,
			Coordinator coordinator) throws MoAccessException {
		if (rsp == null) {
			rsp = getMtp3bSpAnsiAttributes(coordinator);
		}
		return rsp;
	}

	private SccMtp3bMgmt_SP_GetPmCountersFroRsp getPmFromRes(
			SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp, Coordinator coordinator) throws MoAccessException {
		if (rsp == null) {
			rsp = getPmAttributes(coordinator);
		}
		return rsp;
	}

	/**
	 * Counts Mtp3bApMo children and throws when there are more than 512. Counting runs only when
	 * the number of children of all types exceeds 512, since with 512 or fewer children the AP
	 * count cannot exceed the bound. Example: 400 children leave count at 0, while 520 children of
	 * which 513 are APs throw.
	 */
	public void checkAP(Coordinator coordinator) throws MoAccessException {
		MoIterator children = getChildren();
		int count = 0;
		if (children.size() > MAXNUMBEROF_AP) {
			children.reset();
			// The do-while reads an element before testing hasMoreElements; the size test above
			// guarantees that at least one element exists.
			do {
				if (children.nextMo() instanceof Mtp3bApMo) {
					count++;
				}
			} while (children.hasMoreElements());
		}
		if (count > MAXNUMBEROF_AP) {
			throw new MaxNumberExceededException(MAX_NUMBER_OF_MTP3b_AP,
					"Mtp3bSpAnsi");
		}
	}

	/**
	 * Same scheme as checkAP, with Mtp3bSrsMo children and a bound of 255.
	 */
	public void checkSrs(Coordinator coordinator) throws MoAccessException {
		MoIterator children = getChildren();
		int count = 0;
		if (children.size() > MAXNUMBEROF_SRS) {
			children.reset();
			do {
				if (children.nextMo() instanceof Mtp3bSrsMo) {
					count++;
				}
			} while (children.hasMoreElements());
		}
		if (count > MAXNUMBEROF_SRS) {
			throw new MaxNumberExceededException(MAX_NUMBER_OF_MTP3b_SRS,
					"Mtp3bSpAnsi");
		}
	}

	/**
	 * Same scheme as checkAP, with Mtp3bSlsMo children and a bound of 255.
	 */
	public void checkSls(Coordinator coordinator) throws MoAccessException {
		MoIterator children = getChildren();
		int count = 0;
		if (children.size() > MAXNUMBEROF_SLS) {
			children.reset();
			do {
				if (children.nextMo() instanceof Mtp3bSlsMo) {
					count++;
				}
			} while (children.hasMoreElements());
		}
		if (count > MAXNUMBEROF_SLS) {
			throw new MaxNumberExceededException(MAX_NUMBER_OF_MTP3b_SLS,
					"Mtp3bSpAnsi");
		}
	}

	/**
	 * Reads testPatternSltm, defaulting to the 30-character pattern, and accepts it only with an
	 * even length from 2 to 30 and uppercase hex digits. Example: "A5" passes, "A5B" fails for odd
	 * length, "a5" fails on characters and 32 characters fail on length.
	 * setTestPatternSltmInternal applies the same test.
	 */
	private static String checkAndGetTestPatternSltm(AttrList list)
			throws MoAccessException {
		String testPatternSltm = MoAttributeValidator
				.checkAndGetStringAttribute("testPatternSltm", list, false,
						DEFAULT_ANSI_TESTPATTERNSLTM, "Mtp3bSpAnsi");

		// The conditions are ORed, so the first failing one throws, and every kind of failure
		// gives the same ValueOutOfRangeException.
		if (testPatternSltm.length() > MAX_TESTPATTERNSLTM
				|| testPatternSltm.length() < MIN_TESTPATTERNSLTM
				|| testPatternSltm.length() % 2 != 0
				|| notAllowedCharInTestPatternSltm(testPatternSltm,
						ALLOWED_CHARS_IN_TESTPATTERNSLTM)) {
			throw new ValueOutOfRangeException("testPatternSltm", "Mtp3bSpAnsi");
		}
		return testPatternSltm;
	}

	/**
	 * An absent entry returns 0 and leaves the list alone. A present entry must be an Integer and
	 * one of 0, 4 or 5, and it is removed from the list only after passing both checks.
	 */
	private static int checkAndGetNodeBehaviour(AttrList attrList)
			throws MoAccessException {
		int nodeBehaviour;
		int index = attrList.indexOf("nodeBehaviour");
		if (index == -1) {
			return DEFAULT_NODEBEHAVIOUR;
		} else {
			if (!(attrList.getValue(index) instanceof Integer)) {
				throw new WrongAttributeTypeException("nodeBehaviour",
						"Mtp3bSpAnsi");
			}
			// The instanceof check above rules out null and other types, so this unboxing cannot
			// fail.
			nodeBehaviour = (Integer) attrList.getValue(index);
		}
		checkNodeBehaviour(nodeBehaviour);
		attrList.removeElementAt(index);
		return nodeBehaviour;
	}

	/**
	 * Shared by creation and setNodeBehaviourInternal, so both accept the same three values.
	 */
	private static void checkNodeBehaviour(int nodeBehaviour)
			throws MoAccessException {
		if (!(nodeBehaviour == NODEBEHAVIOUR_TYPE_SEP
				|| nodeBehaviour == NODEBEHAVIOUR_TYPE_SEP_STP || nodeBehaviour == NODEBEHAVIOUR_TYPE_SGW_STP_SEP)) {
			throw new ValueOutOfRangeException("nodeBehaviour", "Mtp3bSpAnsi");
		}
	}

	/**
	 * An absent entry yields default priorities; a null value is out of range and a non-Struct
	 * value is the wrong type. The entry is removed only once the data object has been built from
	 * it.
	 */
	private static Mtp3bSpAnsiPriorityData checkAndGetSpPriority(AttrList list)
			throws MoAccessException {
		int index = list.indexOf("spPriority");
		if (index == -1) {
			return new Mtp3bSpAnsiPriorityData();
		} else {
			if (list.getValue(index) == null) {
				throw new ValueOutOfRangeException("spPriority", "Mtp3bSpAnsi");
			}
			if (!(list.getValue(index) instanceof Struct)) {
				throw new WrongAttributeTypeException("spPriority",
						"Mtp3bSpAnsi");
			}
			Mtp3bSpAnsiPriorityData priorityData = new Mtp3bSpAnsiPriorityData(
					(Struct) list.getValue(index));
			list.removeElementAt(index);
			return priorityData;
		}
	}

	/**
	 * Same handling as checkAndGetSpPriority, applied to spTimer.
	 */
	private static Mtp3bSpAnsiTimerData checkAndGetSpTimer(AttrList list)
			throws MoAccessException {
		int index = list.indexOf("spTimer");
		if (index == -1) {
			return new Mtp3bSpAnsiTimerData();
		} else {
			if (list.getValue(index) == null) {
				throw new ValueOutOfRangeException("spTimer", "Mtp3bSpAnsi");
			}
			if (!(list.getValue(index) instanceof Struct)) {
				throw new WrongAttributeTypeException("spTimer", "Mtp3bSpAnsi");
			}
			Mtp3bSpAnsiTimerData timerData = new Mtp3bSpAnsiTimerData(
					(Struct) list.getValue(index));
			list.removeElementAt(index);
			return timerData;
		}
	}

	/**
	 * Same scheme as checkAP, with M3uAssociationMo children and a bound of 512.
	 */
	public void checkM3u(Coordinator coordinator) throws MoAccessException {
		MoIterator children = getChildren();
		int count = 0;
		if (children.size() > MAXNUMBEROF_M3U) {
			children.reset();
			do {
				if (children.nextMo() instanceof M3uAssociationMo) {
					count++;
				}
			} while (children.hasMoreElements());
		}
		if (count > MAXNUMBEROF_M3U) {
			throw new MaxNumberExceededException(MAX_NUMBER_OF_M3U,
					"Mtp3bSpAnsi");
		}
	}

	/**
	 * Chooses modifiedSlsRotation from the list and nodeBehaviour. The index is taken before the
	 * validator call because afterwards an absent attribute and a supplied 1 give the same value.
	 * With nodeBehaviour 0 the supplied or default value stands, the default being 1. With a
	 * nonzero nodeBehaviour, an absent attribute gives 0, an explicit 1 throws
	 * ConfigurationMismatchException and an explicit 0 passes.
	 */
	private static int checkAndGetModifiedSlsRotation(AttrList attrList,
			int nodeBehaviour) throws MoAccessException,
			ConfigurationMismatchException {
		int modifiedSlsRotation;
		int index = attrList.indexOf("modifiedSlsRotation");
		modifiedSlsRotation = MoAttributeValidator.checkAndGetIntegerAttribute(
				"modifiedSlsRotation", attrList, false,
				DEFAULT_MODIFIED_SLS_ROTATION, MIN_MODIFIED_SLS_ROTATION,
				MAX_MODIFIED_SLS_ROTATION, "Mtp3bSpAnsi");
		// An absent attribute is forced to 0 under a nonzero nodeBehaviour, overriding the default
		// of 1.
		if (index == -1 && nodeBehaviour != 0) {
			modifiedSlsRotation = 0;
		} else if (modifiedSlsRotation == 1 && nodeBehaviour != 0) {
			throw new ConfigurationMismatchException(
					"Attribute modifiedSlsRotation mustbe deactivated if nodeBehaviour is set to other value than SEP",
					"Mtp3bSpAnsi");
		}
		return modifiedSlsRotation;
	}

	/**
	 * Opens a set by checking the transaction, joining it for read, reading the current remote
	 * values and copying every field into a new setmsg. Because the request starts as a copy,
	 * fields the setter does not touch are sent back unchanged. It throws
	 * FroNotAccessibleException or FroRequestFailedException before any field is edited.
	 */
	private void startSet(Coordinator coordinator) throws MoAccessException {
		MoAttributeValidator.checkTransaction(coordinator);
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		SccMtp3bMgmt_SP_GetFroRsp rsp;
		// The request names the remote object by froId and carries the transaction ID.
		rsp = spProxy.sendGetAttrReq(coordinator.getTransactionID(), froId
				.getValue(coordinator), "SCC_MTP3B_MGMT_SERVICE");
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp3bSpAnsi", "Mtp3bSpAnsi");
		} else if (rsp.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSpAnsi", "Mtp3bSpAnsi",
					"GetAttrReq: " + spProxy.getResultMsg(rsp.getResult()), rsp
					.getResult());
		}
		// Field order follows the request constructor. Two positions, one among the priorities and
		// one after timerSltm, get DUMMY_VALUE rather than a response value.
		setmsg = new SccMtp3bMgmt_SP_SetFroReq(coordinator.getTransactionID(),
				froId.getValue(coordinator), rsp.getRpuId(),
				rsp.getVersion(), rsp.getNetworkInd(),
				rsp.getLocalPointCode(), rsp.getNodeBehaviour(), rsp
				.getMaxSizeReroutBuf(), rsp.getMaxSizeChangeBuf(),
				rsp.getTransFrHandler(), rsp.getSioSpare(), rsp
				.getNoOfCongestLevelForNI(), rsp
				.getRouteSetCongestTestFlag(), rsp.getStatusIndInterval(),
				rsp.getResendTfcInterval(), rsp
				.getSendSltmBefLinkDepricated(), rsp.getTestPatternSltm(),
				rsp.getPrioSlt(), rsp.getPrioCo(), rsp.getPrioCb(), rsp
				.getPrioEc(), DUMMY_VALUE, rsp.getPrioRst(), rsp
				.getPrioTra(), rsp.getPrioUpu(), rsp.getPrioLink(), rsp
				.getPrioTfc(), rsp.getTimerT1(), rsp.getTimerT2(), rsp
				.getTimerT3(), rsp.getTimerT4(), rsp.getTimerT5(), rsp
				.getTimerT6(), rsp.getTimerT8(), rsp.getTimerT10(), rsp
				.getTimerT12(), rsp.getTimerT13(), rsp.getTimerT14(), rsp
				.getTimerT15(), rsp.getTimerT16(), rsp.getTimerT17(), rsp
				.getTimerT18(), rsp.getTimerT19(), rsp.getTimerT20(), rsp
				.getTimerT21(), rsp.getTimerT22(), rsp.getTimerT23(), rsp
				.getTimerT25(), rsp.getTimerT26(), rsp.getTimerT27(), rsp
				.getTimerT28(), rsp.getTimerT29(), rsp.getTimerT30(), rsp
				.getTimerT31(), rsp.getTimerTBsnt(), rsp
				.getTimerTRetrieval(), rsp.getTimerTStart(), rsp
				.getTimerTc(), rsp.getTimerTDlack(), rsp.getTimerSlta(),
				rsp.getTimerSltm(), DUMMY_VALUE, rsp.getTimerM3uaTack(),
				rsp.getTimerM3uaTassocack(), rsp
				.getTimerM3uaPeriodicAudit(), rsp.getTimerM3uaT1(), rsp
				.getTimerM3uaT3(), rsp.getTimerM3uaT6(), rsp
				.getTimerM3uaT8(), rsp.getTimerM3uaT40(),
				rsp.getTimerM3uaT41(), rsp.getTimerM3uaT42(), rsp
				.getTimerM3uaTc(), rsp.getM3uaNoOfAttempsOfDauds(), rsp
				.getM3uaNoOfAttempsOfAssocEst(), rsp
				.getModifiedSlsRotation(), rsp.getNetworkAppearance(),
				rsp.getProductNumber());
	}

	/**
	 * Sends whatever setmsg holds, so it must follow startSet in the same setter. Only setRpuId
	 * changes a local attribute before this call; the other setters change only setmsg.
	 */
	private void finishSet() throws MoAccessException {
		SccMtp3bMgmt_SP_SetFroRsp rsp;
		rsp = spProxy.sendSetFroReq(setmsg, "SCC_MTP3B_MGMT_SERVICE");
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp3bSpAnsi", "Mtp3bSpAnsi");
		} else if (rsp.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSpAnsi", "Mtp3bSpAnsi",
					"SetAttrReq: " + spProxy.getResultMsg(rsp.getResult()), rsp
					.getResult());
		}
	}

	/**
	 * Checks the range 0 to 3, then compares with the current value. Only an actual change goes
	 * through Mtp3bValidator.checkIfReservedByUser; writing the current value back skips that
	 * check.
	 */
	private void setNetworkIndInternal(int networkInd, Coordinator coordinator)
			throws MoAccessException {
		MoAttributeValidator.checkIntegerAttribute("networkInd", networkInd,
				MIN_NETWORKIND, MAX_NETWORKIND, "Mtp3bSpAnsi");

		// setmsg still holds the value read by startSet, so this compares against the current
		// remote value.
		if (setmsg.getNetworkInd() != networkInd) {
			Mtp3bValidator.checkIfReservedByUser(this, coordinator);
		}
		setmsg.networkInd = networkInd;
	}

	/**
	 * Same scheme as setNetworkIndInternal for the point code, range 0 to 16777215; the request
	 * names the field localPointCode.
	 */
	private void setSignallingPointCodeInternal(int localPointCode,
			Coordinator coordinator) throws MoAccessException {
		MoAttributeValidator.checkIntegerAttribute("signallingPointCode",
				localPointCode, MIN_SIGNALLINGPOINTCODE,
				MAX_SIGNALLINGPOINTCODE, "Mtp3bSpAnsi");
		if (setmsg.getLocalPointCode() != localPointCode) {
			Mtp3bValidator.checkIfReservedByUser(this, coordinator);
		}
		setmsg.localPointCode = localPointCode;
	}

	/**
	 * A change of nodeBehaviour is checked against reservations. When the request holds
	 * modifiedSlsRotation 1, the public setModifiedSlsRotation(0) runs first, with its own
	 * startSet, finishSet and notification. That nested call replaces setmsg with a fresh read
	 * already holding 0, and the assignment below writes the new nodeBehaviour into that new
	 * request. Example: behaviour 0 with rotation 1 changed to 4 first sends rotation 0 with
	 * behaviour 0, then behaviour 4 with rotation 0.
	 */
	private void setNodeBehaviourInternal(int nodeBehaviour,
			Coordinator coordinator) throws MoAccessException {
		checkNodeBehaviour(nodeBehaviour);
		if (setmsg.getNodeBehaviour() != nodeBehaviour) {
			Mtp3bValidator.checkIfReservedByUser(this, coordinator);
			// This runs before the new nodeBehaviour is sent, because
			// setModifiedSlsRotationInternal reads nodeBehaviour from the freshly fetched request
			// and refuses any write while it is nonzero.
			if (setmsg.getModifiedSlsRotation() == 1) {
				setModifiedSlsRotation(0, coordinator);
			}
		}
		setmsg.nodeBehaviour = nodeBehaviour;
	}

	/**
	 * Inclusive range 0 to 5000, checked here because the setter calls no validator.
	 */
	private void setMaxSizeReroutBufInternal(int maxSizeReroutBuf)
			throws MoAccessException {
		if (maxSizeReroutBuf < MIN_MAXSIZEREROUTBUF
				|| maxSizeReroutBuf > MAX_MAXSIZEREROUTBUF) {
			throw new ValueOutOfRangeException("maxSizeReroutBuf",
					"Mtp3bSpAnsi");
		}
		setmsg.maxSizeReroutBuf = maxSizeReroutBuf;
	}

	/**
	 * Inclusive range 0 to 5000, checked here because the setter calls no validator.
	 */
	private void setMaxSizeChangeBufInternal(int maxSizeChangeBuf)
			throws MoAccessException {
		if (maxSizeChangeBuf < MIN_MAXSIZECHANGEBUF
				|| maxSizeChangeBuf > MAX_MAXSIZECHANGEBUF) {
			throw new ValueOutOfRangeException("maxSizeChangeBuf",
					"Mtp3bSpAnsi");
		}
		setmsg.maxSizeChangeBuf = maxSizeChangeBuf;
	}

	/**
	 * Inclusive range 0 to 2.
	 */
	private void setTransFrHandlerInternal(int transFrHandler)
			throws MoAccessException {
		if (transFrHandler < MIN_TRANSFRHANDLER
				|| transFrHandler > MAX_TRANSFRHANDLER) {
			throw new ValueOutOfRangeException("transFrHandler", "Mtp3bSpAnsi");
		}
		setmsg.transFrHandler = transFrHandler;
	}

	/**
	 * Only 0 or 1 is accepted.
	 */
	private void setSioSpareInternal(int sioSpare) throws MoAccessException {
		if (sioSpare < MIN_SIOSPARE || sioSpare > MAX_SIOSPARE) {
			throw new ValueOutOfRangeException("sioSpare", "Mtp3bSpAnsi");
		}
		setmsg.sioSpare = sioSpare;
	}

	/**
	 * Inclusive range 0 to 255.
	 */
	private void setStatusIndIntervalInternal(int statusIndInterval)
			throws MoAccessException {
		if (statusIndInterval < MIN_STATUSINDINTERVAL
				|| statusIndInterval > MAX_STATUSINDINTERVAL) {
			throw new ValueOutOfRangeException("statusIndInterval",
					"Mtp3bSpAnsi");
		}
		setmsg.statusIndInterval = statusIndInterval;
	}

	private void setSendSltmBefLinkInternal(boolean sendSltmBefLink)
			throws MoAccessException {
		// true becomes 1 and false 0, in the field that the response reports through
		// getSendSltmBefLinkDepricated.
		setmsg.sendSltmBefLinkDepricated = (sendSltmBefLink ? 1 : 0);
	}

	/**
	 * Same test as at creation. The accepted string is stored as a 31-element int array, the same
	 * conversion the create request uses.
	 */
	private void setTestPatternSltmInternal(String testPatternSltm)
			throws MoAccessException {
		if (testPatternSltm.length() > MAX_TESTPATTERNSLTM
				|| testPatternSltm.length() < MIN_TESTPATTERNSLTM
				|| testPatternSltm.length() % 2 != 0
				|| notAllowedCharInTestPatternSltm(testPatternSltm,
						ALLOWED_CHARS_IN_TESTPATTERNSLTM)) {
			throw new ValueOutOfRangeException("testPatternSltm", "Mtp3bSpAnsi");
		}
		setmsg.testPatternSltm = MaoFroTypeConverter.string2intArray(
				testPatternSltm, 31);
	}

	/**
	 * Returns true if any character of testPattern is missing from allowedChars, checking each
	 * character against the whole set. Example: "A5G0" returns true because of G, while "A5F0"
	 * returns false. An empty pattern returns false, though callers reject it earlier on length.
	 */
	private static boolean notAllowedCharInTestPatternSltm(String testPattern,
			String allowedChars) {
		boolean notAllowed = false;

		char[] allowedArray = allowedChars.toCharArray();
		char[] patternArray = testPattern.toCharArray();
		for (int i = 0; i < patternArray.length; i++) {
			boolean isAllowed = false;
			for (int j = 0; j < allowedArray.length; j++) {
				if (patternArray[i] == allowedArray[j]) {
					isAllowed = true;
				}
			}
			if (!isAllowed) {
				notAllowed = true;
			}
		}
		return notAllowed;
	}

	/**
	 * Copies the nine priority members into setmsg and zeroes prioRt, replacing the value startSet
	 * copied.
	 */
	private void setSpPriorityInternal(Struct spPriority)
			throws MoAccessException {
		Mtp3bSpAnsiPriorityData priorityData = new Mtp3bSpAnsiPriorityData(
				spPriority);
		setmsg.prioSlt = priorityData.getPrioSlt();
		setmsg.prioCo = priorityData.getPrioCo();
		setmsg.prioCb = priorityData.getPrioCb();
		setmsg.prioEc = priorityData.getPrioEc();
		setmsg.prioRt = DUMMY_VALUE;
		setmsg.prioRst = priorityData.getPrioRst();
		setmsg.prioTra = priorityData.getPrioTra();
		setmsg.prioUpu = priorityData.getPrioUpu();
		setmsg.prioLink = priorityData.getPrioLink();
		setmsg.prioTfc = priorityData.getPrioTfc();
	}

	/**
	 * Copies each timer from the new struct into setmsg. timerT18, timerT19 and timerSrt are
	 * zeroed, so the values startSet copied for them do not survive a timer update.
	 */
	private void setSpTimerInternal(Struct spTimer) throws MoAccessException {
		Mtp3bSpAnsiTimerData timerData = new Mtp3bSpAnsiTimerData(spTimer);
		setmsg.timerT1 = timerData.getTimerT1();
		setmsg.timerT2 = timerData.getTimerT2();
		setmsg.timerT3 = timerData.getTimerT3();
		setmsg.timerT4 = timerData.getTimerT4();
		setmsg.timerT5 = timerData.getTimerT5();
		setmsg.timerT6 = timerData.getTimerT6();
		setmsg.timerT8 = timerData.getTimerT8();
		setmsg.timerT10 = timerData.getTimerT10();
		setmsg.timerT12 = timerData.getTimerT12();
		setmsg.timerT13 = timerData.getTimerT13();
		setmsg.timerT14 = timerData.getTimerT14();
		setmsg.timerT15 = timerData.getTimerT15();
		setmsg.timerT16 = timerData.getTimerT16();
		setmsg.timerT17 = timerData.getTimerT17();
		setmsg.timerT18 = DUMMY_VALUE;
		setmsg.timerT19 = DUMMY_VALUE;
		setmsg.timerT20 = timerData.getTimerT20();
		setmsg.timerT21 = timerData.getTimerT21();
		setmsg.timerT22 = timerData.getTimerT22();
		setmsg.timerT23 = timerData.getTimerT23();
		setmsg.timerT25 = timerData.getTimerT25();
		setmsg.timerT26 = timerData.getTimerT26();
		setmsg.timerT27 = timerData.getTimerT27();
		setmsg.timerT28 = timerData.getTimerT28();
		setmsg.timerT29 = timerData.getTimerT29();
		setmsg.timerT30 = timerData.getTimerT30();
		setmsg.timerT31 = timerData.getTimerT31();
		setmsg.timerTBsnt = timerData.getTimerTBsnt();
		setmsg.timerTRetrieval = timerData.getTimerTRetrieval();
		setmsg.timerTStart = timerData.getTimerTStart();
		setmsg.timerTc = timerData.getTimerTc();
		setmsg.timerTDlack = timerData.getTimerTDlack();
		setmsg.timerSlta = timerData.getTimerSlta();
		setmsg.timerSltm = timerData.getTimerSltm();
		setmsg.timerSrt = DUMMY_VALUE;
		setmsg.timerM3uaTack = timerData.getTimerM3uaTack();
		setmsg.timerM3uaTassocack = timerData.getTimerM3uaTassocack();
		setmsg.timerM3uaPeriodicAudit = timerData.getTimerM3uaPeriodicAudit();
		setmsg.timerM3uaT1 = timerData.getTimerM3uaT1();
		setmsg.timerM3uaT3 = timerData.getTimerM3uaT3();
		setmsg.timerM3uaT6 = timerData.getTimerM3uaT6();
		setmsg.timerM3uaT8 = timerData.getTimerM3uaT8();
		setmsg.timerM3uaT40 = timerData.getTimerM3uaT40();
		setmsg.timerM3uaT41 = timerData.getTimerM3uaT41();
		setmsg.timerM3uaT42 = timerData.getTimerM3uaT42();
		setmsg.timerM3uaTc = timerData.getTimerM3uaTc();
	}

	/**
	 * Accepts only 0 or 1, then refuses any write, even 0, while the nodeBehaviour in setmsg is
	 * nonzero. This is why setNodeBehaviourInternal clears the rotation before the behaviour
	 * changes.
	 */
	private void setModifiedSlsRotationInternal(int modifiedSlsRotation)
			throws MoAccessException, ConfigurationMismatchException {
		MoAttributeValidator.checkIntegerAttribute("modifiedSlsRotation",
				modifiedSlsRotation, MIN_MODIFIED_SLS_ROTATION,
				MAX_MODIFIED_SLS_ROTATION, "Mtp3bSpAnsi");
		if (setmsg.getNodeBehaviour() != 0) {
			throw new ConfigurationMismatchException(
					"Attribute modifiedSlsRotation mustbe deactivated if nodeBehaviour is set to other value than SEP",
					"Mtp3bSpAnsi");
		}
		setmsg.modifiedSlsRotation = modifiedSlsRotation;
	}

	/**
	 * Uses the local long check because the upper bound 4294967295 does not fit in an int.
	 */
	private void setNetworkAppearanceInternal(long networkAppearance)
			throws MoAccessException, ConfigurationMismatchException {
		checkLongAttribute("networkAppearance", networkAppearance,
				MIN_NETWORK_APPEARANCE, MAX_NETWORK_APPEARANCE, "Mtp3bSpAnsi");
		setmsg.networkAppearance = networkAppearance;
	}

	/**
	 * Inclusive on both ends. Example: with min 0 and max 4294967295, the value 4294967296 throws
	 * ValueOutOfRangeException.
	 */
	public static void checkLongAttribute(String attributeName, long value,
			long min, long max, String moType) throws MoAccessException {
		if (value < min || value > max) {
			throw new ValueOutOfRangeException(attributeName, moType);
		}
	}

	/**
	 * A null RPU is accepted; otherwise the RPU must report through checkRpuUsage that it is used.
	 * setRpuId turns the exception into IllegalAttributeValueException.
	 */
	private static void checkRpu(ManagedObject rpu, Coordinator coordinator)
			throws MoAccessException, MoCanNotBeCreatedException {
		if (rpu != null) {
			if (!((ReliableProgramUniterMoInternal) rpu)
					.checkRpuUsage(coordinator)) {
				throw new MoCanNotBeCreatedException(
						"Mtp3bSpAnsi MO can not be created if the RPU is not used");
			}
		}
	}

	/**
	 * Limits signalling points without an RPU under parent and can throw only when rpu is null.
	 * count starts at 1 for the object being added and grows by one per ANSI sibling whose rpuId
	 * is null. otherNullRpu records a China, ITU or TTC sibling with a null rpuId. Example: 14
	 * such ANSI siblings give 15 and pass, 15 give 16 and throw, and one RPU-less ITU sibling
	 * throws whatever the count.
	 */
	private static void getAndCheckMo(ManagedObject parent, ManagedObject rpu,
			Coordinator coordinator) throws MoAccessException {
		int count = 1;
		boolean otherNullRpu = false;
		MoIterator children = parent.getChildren();
		while (children.hasMoreElements()) {
			Object child = children.nextElement();
			if (((child instanceof Mtp3bSpChinaMo)
					|| (child instanceof Mtp3bSpItuMo) || (child instanceof Mtp3bSpTtcMo))
					&& ((Mtp3bSpMo) child).getRpuId(coordinator) == null) {
				otherNullRpu = true;
			}
			if (child instanceof Mtp3bSpAnsiMo
					&& (((Mtp3bSpMo) child).getRpuId(coordinator) == null)) {
				count++;
			}
		}
		if ((otherNullRpu == true && rpu == null)
				|| (rpu == null && count > MAXNUMBEROF_SP_PER_RPU)) {
			throw new MoCanNotBeCreatedException(
					"Mtp3bSpItuMax 15 instances allowed rpuId null or other Mtp3bSp already"
							+ "having rpuId null");
		}
	}

	/**
	 * Reads the remote attributes of this object. With no coordinator the request carries
	 * transaction ID 0, otherwise the coordinator's ID. Null responses and nonzero results throw,
	 * so callers always receive a response with result 0.
	 */
	private SccMtp3bMgmt_SP_GetFroRsp getMtp3bSpAnsiAttributes(
			Coordinator coordinator) throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = null;

		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		if (coordinator == null) {
			rsp = spProxy.sendGetAttrReq(0, froId.getValue(coordinator), 
					"SCC_MTP3B_MGMT_SERVICE");
		} else {
			rsp = spProxy.sendGetAttrReq(
					coordinator.getTransactionID(),
					froId.getValue(coordinator),
					"SCC_MTP3B_MGMT_SERVICE");
		}

		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp3bSpAnsi", "Mtp3bSpAnsi");
		} else if (rsp.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSpAnsi", "Mtp3bSpAnsi",
					"GetAttrReq: " + spProxy.getResultMsg(rsp.getResult()), rsp
					.getResult());
		}
		return rsp;
	}

	/**
	 * Unlike the attribute read, this sends no transaction ID and does not call handleTransaction.
	 * Apart from the one result code handled below, every nonzero result throws.
	 */
	private SccMtp3bMgmt_SP_GetPmCountersFroRsp getPmAttributes(
			Coordinator coordinator) throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = null;
		rsp = spProxy.sendGetPmCountersReq(froId.getValue(coordinator),
				"SCC_MTP3B_MGMT_SERVICE");
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp3bSpAnsi", "Mtp3bSpAnsi");
		} else if (rsp.getResult() != 0) {
			// result 100: counters not available, answer with the unavailable marker
			if (rsp.getResult() == SccMtp3bSpProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
				// The marked response is returned, so the PM getters report whatever it then holds
				// instead of failing.
				rsp.setPmCountersUnavailable();
			} else {
				throw new FroRequestFailedException("Mtp3bSpAnsi",
						"Mtp3bSpAnsi", "GetAttrReq: "
						+ spProxy.getResultMsg(rsp.getResult()),
						rsp.getResult());
			}
		}
		return rsp;
	}

	/**
	 * Joins the transaction for write and deletes the remote object named by froId; delete calls
	 * it after the reservation checks.
	 */
	private void deleteMtp3bSpAnsiFro(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		SccMtp3bMgmt_SP_DeleteFroRsp rsp;
		rsp = spProxy.sendDeleteFroReq(coordinator.getTransactionID(), froId
				.getValue(coordinator), "SCC_MTP3B_MGMT_SERVICE");
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp3bSpAnsi", "Mtp3bSpAnsi");
		} else if (rsp.getResult() != 0) {
			throw new FroRequestFailedException("Mtp3bSpAnsi", "Mtp3bSpAnsi",
					"DeleteFroReq: " + spProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
	}

	/**
	 * Unwraps each ReferenceAttribute in reservedBy into the referenced object; an unreserved
	 * object yields an empty array.
	 */
	public ManagedObject[] getReservedBy(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Attribute[] reservedBySrc = reservedBy.getValue(coordinator);
		ManagedObject[] reservedByDst = new ManagedObject[reservedBy.size()];
		for (int i = 0; i < reservedBy.size(); i++) {
			reservedByDst[i] = ((ReferenceAttribute) reservedBySrc[i])
					.getValue(coordinator);
		}
		return reservedByDst;
	}

	/**
	 * Allows at most one reserver of type SccpSp: when rsv is SccpSp and an existing reserver is
	 * too, the request is refused. Reservers of other types are not limited here.
	 * ReservableImpl.reserve returns the updated sequence, which replaces the field.
	 */
	public void reserve(ManagedObject rsv, Coordinator coordinator)
			throws MoAccessException {
		if (rsv.getType() == "SccpSp") {
			Attribute[] reservedBySrc = reservedBy.getValue(coordinator);
			for (int i = 0; i < reservedBySrc.length; i++) {
				if ((((ReferenceAttribute) reservedBySrc[i])
						.getValue(coordinator)).getType() == "SccpSp") {
					throw new MoNotPossibleToReserveException(
							"Can not be reserved: "
							+ "Another SccpSp MO already reserves this MO.",
							"Mtp3bSpAnsi");
				}
			}
		}
		reservedBy = ReservableImpl.reserve(rsv, coordinator, "Mtp3bSpAnsi",
				data, reservedBy);
	}

	public void release(ManagedObject rsv, Coordinator coordinator)
			throws MoAccessException {
		// The returned sequence replaces reservedBy, as in reserve.
		reservedBy = ReservableImpl.release(rsv, coordinator, "Mtp3bSpAnsi",
				data, reservedBy);
	}

	public int getNodeBehaviour(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getNodeBehaviour();
	}

	/**
	 * May push two notifications: the nested call pushes one for modifiedSlsRotation, and this
	 * setter then pushes one for nodeBehaviour.
	 */
	public void setNodeBehaviour(int nodeBehaviour, Coordinator coordinator)
			throws MoAccessException {
		startSet(coordinator);
		setNodeBehaviourInternal(nodeBehaviour, coordinator);
		finishSet();
		String[] names = new String[] { "nodeBehaviour" };
		Object[] values = new Object[] { new Integer(nodeBehaviour) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public int getNoOfCongestLevelForNI(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp rsp = getMtp3bSpAnsiAttributes(coordinator);
		return rsp.getNoOfCongestLevelForNI();
	}

	public void setNoOfCongestLevelForNI(int noOfCongestLevelForNI,
			Coordinator coordinator) throws MoAccessException {
		startSet(coordinator);

		// Checked after startSet, so an out-of-range value costs one read request but sends no set
		// request.
		if (noOfCongestLevelForNI < MIN_NOOFCONGESTLEVELFORNI
				|| noOfCongestLevelForNI > MAX_NOOFCONGESTLEVELFORNI) {
			throw new ValueOutOfRangeException("noOfCongestLevelForNI",
					"Mtp3bSpAnsi");
		}
		setmsg.noOfCongestLevelForNI = noOfCongestLevelForNI;
		finishSet();
		String[] names = new String[] { "noOfCongestLevelForNI" };
		Object[] values = new Object[] { new Integer(noOfCongestLevelForNI) };
		notificationSender.pushAVC(this, names, values, coordinator);

	}

	public int getPmNoOfSctpAssociationRestart(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfSctpAssociationRestart();
	}

	public int getPmNoOfSctpBufOverflow(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfSctpBufOverflow();
	}

	public int getPmNoOfSctpCommunicationErr(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfSctpCommunicationErr();
	}

	public int getPmNoOfSctpNetworkStatusChange(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfSctpNetworkStatusChange();
	}

	public int getPmNoOfSctpResumeSending(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfSctpResumeSending();
	}

	public int getPmNoOfSctpSendFailure(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfSctpSendFailure();
	}

	public int getPmNoOfSuccessAssocEstablish(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfSuccessAssocEstablish();

	}

	public int getPmNoOfUnsuccessAssocEstablish(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = getPmAttributes(coordinator);
		return rsp.getPmNoOfUnsuccessAssocEstablish();
	}

	public ManagedObject getRpuId(Coordinator coordinator)
			throws MoAccessException {
		// Returns null when no RPU reference is set.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		if (rpuId != null) {
			return rpuId.getValue(coordinator);
		}
		return null;
	}

	/**
	 * Changes the RPU reference. startSet checks the transaction and reads the current values.
	 * checkRpu and getAndCheckMo then run, with their create-time exceptions turned into
	 * IllegalAttributeValueException. Only if the RPU really changes is the old one released, the
	 * new one reserved, the local reference and the request's rpuId updated and the request sent.
	 * Setting the same RPU again sends nothing, and no notification is pushed in either case.
	 */
	public void setRpuId(ManagedObject rpu, Coordinator coordinator)
			throws MoAccessException {

		// Stays 0 when the RPU is cleared, so the remote object then receives 0 as its RPU id.
		int rpuIdNumber = 0;
		startSet(coordinator);
		try {
			checkRpu(rpu, coordinator);
		} catch (MoCanNotBeCreatedException e) {
			throw new IllegalAttributeValueException(
					"Rpu cannot be set as the RPU is not used", "Mtp3bSpAnsi");
		}
		if (rpu != null) {
			rpuIdNumber = (int) ((ReliableProgramUniterMo) rpu)
					.getRpuId(coordinator);
		}
		ManagedObject parent = getParent();
		try {
			getAndCheckMo(parent, rpu, coordinator);
		} catch (MoCanNotBeCreatedException e) {
			throw new IllegalAttributeValueException(
					"Max 15 instances allowed rpuId null or other Mtp3bSp already"
							+ "having rpuId null", "Mtp3bSpAnsi");
		}

		ManagedObject old = getRpuId(coordinator);
		// Compares references: the same RPU object means there is nothing to do.
		if (rpu != old) {
			if (old != null) {
				((Reservable) old).release(this, coordinator);
			}
			if (rpu != null) {
				((Reservable) rpu).reserve(this, coordinator);
			}

			// Write access is taken only here, after all checks, just before the local reference
			// changes.
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			rpuId.setValue(rpu);
			setmsg.rpuId = rpuIdNumber;
			finishSet();
		}
	}

	public int getResendTfcInterval(Coordinator coordinator) throws MoAccessException {
		// Each of these getters sends a fresh GetAttr request.
		SccMtp3bMgmt_SP_GetFroRsp r = getMtp3bSpAnsiAttributes(coordinator);
		return r.getResendTfcInterval();
	}

	public int getRouteSetCongestTestFlag(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp r = getMtp3bSpAnsiAttributes(coordinator);
		return r.getRouteSetCongestTestFlag();
	}

	public void setResendTfcInterval(int i, Coordinator coordinator)
			throws MoAccessException {
		startSet(coordinator);
		// Checked after startSet like setNoOfCongestLevelForNI; the range is 0 to 255.
		if (i < MIN_RESENDTFCINTERVAL || i > MAX_RESENDTFCINTERVAL) {
			throw new ValueOutOfRangeException("resendTfcInterval", "Mtp3bSpAnsi");
		}
		setmsg.resendTfcInterval = i;
		finishSet();
		String[] names = new String[] { "resendTfcInterval" };
		Object[] values = new Object[] { new Integer(i) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public void setRouteSetCongestTestFlag(int i, Coordinator coordinator)
			throws MoAccessException {
		startSet(coordinator);
		// Only 0 or 1 is accepted, checked after startSet.
		if (i < MIN_ROUTESETCONGESTTESTFLAG || i > MAX_ROUTESETCONGESTTESTFLAG) {
			throw new ValueOutOfRangeException("routeSetCongestTestFlag",
					"Mtp3bSpAnsi");
		}
		setmsg.routeSetCongestTestFlag = i;
		finishSet();
		String[] names = new String[] { "routeSetCongestTestFlag" };
		Object[] values = new Object[] { new Integer(i) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	public int getNoOfAttempsOfAssociationEstablishment(Coordinator coordinator)
			throws MoAccessException {
		SccMtp3bMgmt_SP_GetFroRsp r = getMtp3bSpAnsiAttributes(coordinator);
		// Reads the value the response reports as m3uaNoOfAttempsOfAssocEst.
		return r.getM3uaNoOfAttempsOfAssocEst();
	}

	public void setNoOfAttempsOfAssociationEstablishment(int i,
			Coordinator coordinator) throws MoAccessException {
		startSet(coordinator);
		// Range 0 to 65535. The request field is m3uaNoOfAttempsOfAssocEst, while the attribute
		// and the notification use noOfAttempsOfAssociationEstablishment.
		if (i < MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST
				|| i > MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST) {
			throw new ValueOutOfRangeException(
					"noOfAttempsOfAssociationEstablishment", "Mtp3bSpAnsi");
		}
		setmsg.m3uaNoOfAttempsOfAssocEst = i;
		finishSet();
		String[] names = new String[] { "noOfAttempsOfAssociationEstablishment" };
		Object[] values = new Object[] { new Integer(i) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

	/**
	 * Get the M3UA number of attempts of DAUDs
	 * @param  coordinator Coordinator for this operation  
	 * @return integer the M3uaNoOfAttempsOfDauds
	 * @exception MoAccessException 
	 */
	public int getM3uaNoOfAttempsOfDauds(Coordinator coordinator)
			throws MoAccessException {
		// Reads the remote value with a fresh request on each call.
		SccMtp3bMgmt_SP_GetFroRsp r = getMtp3bSpAnsiAttributes(coordinator);
		return r.getM3uaNoOfAttempsOfDauds();
	}

	/**
	 * Set the M3UA number of attempts of DAUDs
	 * @param i integer the M3uaNoOfAttempsOfDauds
	 * @param  coordinator Coordinator for this operation  
	 * @exception MoAccessException 
	 */
	public void setM3uaNoOfAttempsOfDauds(int i, Coordinator coordinator)
			throws MoAccessException {
		startSet(coordinator);
		// Range 0 to 65535, the same bounds applied at creation, where the default is 0.
		if (i < MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS
				|| i > MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS) {
			throw new ValueOutOfRangeException(
					"m3uaNoOfAttempsOfDauds", "Mtp3bSpAnsi");
		}
		setmsg.m3uaNoOfAttempsOfDauds = i;
		finishSet();
		String[] names = new String[] { "m3uaNoOfAttempsOfDauds" };
		Object[] values = new Object[] { new Integer(i) };
		notificationSender.pushAVC(this, names, values, coordinator);
	}

}
