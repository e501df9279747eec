/*
 * Manages a profile of 27 integer link parameters, plus a user label and a list of reserving
 * objects, as a managed object under a TransportNetwork parent. The static create method checks
 * the transaction, identity, parent type and sibling count, then takes defaults or an optional
 * profileData struct, checks each value's range and the ordering rules among the congestion
 * thresholds, and hands everything to the private constructor. That constructor registers each
 * value as a persistent attribute in a MoData record and joins the caller's transaction. The
 * public MoData constructor rebuilds the object from a stored record. Every getter and setter
 * first calls handleTransaction with read or write access, and any reservation blocks deletion.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Each field below is the same attribute object that is registered in, or fetched from, the MoData
 * record. Both constructors must bind every field, because the getters, delete and the reservation
 * methods dereference them without null checks.
 */
public class Mtp2ProfileItuMoImpl extends ManagedObjectBase implements Mtp2ProfileItuMo, Reservable {
	private StringAttribute userLabel;
	private SequenceAttribute reservedBy;
	/**
	 * The 27 integer attributes from suermT to n2Onset together form the profileData struct;
	 * create reads them and getProfileData writes them in this same order.
	 */
	private IntegerAttribute suermT;
	private IntegerAttribute suermD;
	private IntegerAttribute suermN;
	private IntegerAttribute tin;
	private IntegerAttribute tie;
	private IntegerAttribute provings;
	private IntegerAttribute timerT1;
	private IntegerAttribute timerT2;
	private IntegerAttribute timerT3;
	private IntegerAttribute timerT4n;
	private IntegerAttribute timerT4e;
	private IntegerAttribute timerT5;
	private IntegerAttribute timerT6;
	private IntegerAttribute timerT7;
	private IntegerAttribute bitRate;
	private IntegerAttribute errorCorrection;
	private IntegerAttribute congestionOnSet1;
	private IntegerAttribute congestionOnSet2;
	private IntegerAttribute congestionOnSet3;
	private IntegerAttribute congestionAbatement1;
	private IntegerAttribute congestionAbatement2;
	private IntegerAttribute congestionAbatement3;
	private IntegerAttribute congestionDiscardLevel1;
	private IntegerAttribute congestionDiscardLevel2;
	private IntegerAttribute congestionDiscardLevel3;
	private IntegerAttribute n1Onset;
	private IntegerAttribute n2Onset;

	/**
	 * The persistent record that owns every attribute of this object; each public method calls
	 * handleTransaction on it before touching an attribute.
	 */
	private MoData data;

	/**
	 * Being static synchronized, concurrent create calls run one at a time on the class lock, so
	 * two creations cannot interleave between the sibling count and the construction. Failures are
	 * reported as MoAccessException subclasses before any object is built.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList initAttrList, String id, ManagedObject owner, Coordinator coordinator) throws MoAccessException {
		// The order is transaction, then identity, then parent type, then sibling count, so a call
		// outside a transaction fails before any other check runs.
		MoAttributeValidator.checkTransaction(coordinator);
		final String type = "Mtp2ProfileItu";
		MoAttributeValidator.checkIdentity(type, id);
		MoAttributeValidator.checkParent(parent, "TransportNetwork");
		checkCardinality(parent);

		// The label length is checked against USER_LABEL_MIN_LENGTH and USER_LABEL_MAX_LENGTH; the
		// other arguments are passed to the validator as they stand.
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", initAttrList, false, "", type, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// These defaults are used unchanged when profileData is absent, and in that case none of
		// the range or ordering checks below run on them.
		int suermT = SUERM_T_DEFAULT;
		int suermD = SUERM_D_DEFAULT;
		int suermN = SUERM_N_DEFAULT;
		int tin = TIN_DEFAULT;
		int tie = TIE_DEFAULT;
		int provings = PROVINGS_DEFAULT;
		int timerT1 = TIMER_T1_DEFAULT;
		int timerT2 = TIMER_T2_DEFAULT;
		int timerT3 = TIMER_T3_DEFAULT;
		int timerT4n = TIMER_T4N_DEFAULT;
		int timerT4e = TIMER_T4E_DEFAULT;
		int timerT5 = TIMER_T5_DEFAULT;
		int timerT6 = TIMER_T6_DEFAULT;
		int timerT7 = TIMER_T7_DEFAULT;
		int bitRate = BIT_RATE_DEFAULT;
		int errorCorrection = ERROR_CORRECTION_DEFAULT;
		int congestionOnSet1 = CONGESTIONONSET1_DEFAULT;
		int congestionOnSet2 = CONGESTIONONSET2_DEFAULT;
		int congestionOnSet3 = CONGESTIONONSET3_DEFAULT;
		int congestionAbatement1 = CONGESTIONABATEMENT1_DEFAULT;
		int congestionAbatement2 = CONGESTIONABATEMENT2_DEFAULT;
		int congestionAbatement3 = CONGESTIONABATEMENT3_DEFAULT;
		int congestionDiscardLevel1 = CONGESTIONDISCARDLEVEL1_DEFAULT;
		int congestionDiscardLevel2 = CONGESTIONDISCARDLEVEL2_DEFAULT;
		int congestionDiscardLevel3 = CONGESTIONDISCARDLEVEL3_DEFAULT;
		int n1Onset = N1ONSET_DEFAULT;
		int n2Onset = N2ONSET_DEFAULT;

		// profileData is all-or-nothing: if it is supplied, every one of its 27 values replaces
		// the matching default, and no default is kept for a single field.
		if (initAttrList.contains(new String[] { "profileData" })) {
			if (!(initAttrList.getValue(initAttrList.indexOf("profileData")) instanceof Struct)) {
				throw new WrongAttributeTypeException("profileData", type);
			}
			Struct profileData = (Struct) initAttrList.getValue(initAttrList.indexOf("profileData"));
			// The entry is removed from the caller's AttrList, so the list is changed in place,
			// and checkOtherAttributes later sees only the entries not handled here.
			initAttrList.removeElementAt(initAttrList.indexOf("profileData"));

			// Only a struct with more than 27 fields is rejected here; each field is then looked
			// up by name below.
			if (profileData.size() > 27) {
				throw new se.elnolia.cello.moframework.NoSuchFieldException("Unknown field in struct");
			}
			
			// Each value is cast to Integer and unboxed into an int, so every field must hold an
			// Integer.
			suermT = (Integer) profileData.getValue("suermT");
			suermD = (Integer) profileData.getValue("suermD");
			suermN = (Integer) profileData.getValue("suermN");
			tin = (Integer) profileData.getValue("tin");
			tie = (Integer) profileData.getValue("tie");
			provings = (Integer) profileData.getValue("provings");
			timerT1 = (Integer) profileData.getValue("timerT1");
			timerT2 = (Integer) profileData.getValue("timerT2");
			timerT3 = (Integer) profileData.getValue("timerT3");
			timerT4n = (Integer) profileData.getValue("timerT4n");
			timerT4e = (Integer) profileData.getValue("timerT4e");
			timerT5 = (Integer) profileData.getValue("timerT5");
			timerT6 = (Integer) profileData.getValue("timerT6");
			timerT7 = (Integer) profileData.getValue("timerT7");
			bitRate = (Integer) profileData.getValue("bitRate");
			errorCorrection = (Integer) profileData.getValue("errorCorrection");
			congestionOnSet1 = (Integer) profileData.getValue("congestionOnSet1");
			congestionOnSet2 = (Integer) profileData.getValue("congestionOnSet2");
			congestionOnSet3 = (Integer) profileData.getValue("congestionOnSet3");
			congestionAbatement1 = (Integer) profileData.getValue("congestionAbatement1");
			congestionAbatement2 = (Integer) profileData.getValue("congestionAbatement2");
			congestionAbatement3 = (Integer) profileData.getValue("congestionAbatement3");
			congestionDiscardLevel1 = (Integer) profileData.getValue("congestionDiscardLevel1");
			congestionDiscardLevel2 = (Integer) profileData.getValue("congestionDiscardLevel2");
			congestionDiscardLevel3 = (Integer) profileData.getValue("congestionDiscardLevel3");
			n1Onset = (Integer) profileData.getValue("n1Onset");
			n2Onset = (Integer) profileData.getValue("n2Onset");

			// Bounds are inclusive at both ends. For example, timerT1 accepts 500 through 300000,
			// so 499 and 300001 both throw ValueOutOfRangeException naming timerT1.
			checkIntegerAttribute(suermT, "suermT", SUERM_T_MIN, SUERM_T_MAX);
			checkIntegerAttribute(suermD, "suermD", SUERM_D_MIN, SUERM_D_MAX);
			checkIntegerAttribute(suermN, "suermN", SUERM_N_MIN, SUERM_N_MAX);
			checkIntegerAttribute(tin, "tin", TIN_MIN, TIN_MAX);
			checkIntegerAttribute(tie, "tie", TIE_MIN, TIE_MAX);
			checkIntegerAttribute(provings, "provings", PROVINGS_MIN, PROVINGS_MAX);
			checkIntegerAttribute(timerT1, "timerT1", TIMER_T1_MIN, TIMER_T1_MAX);
			checkIntegerAttribute(timerT2, "timerT2", TIMER_T2_MIN, TIMER_T2_MAX);
			checkIntegerAttribute(timerT3, "timerT3", TIMER_T3_MIN, TIMER_T3_MAX);
			checkIntegerAttribute(timerT4n, "timerT4n", TIMER_T4N_MIN, TIMER_T4N_MAX);
			checkIntegerAttribute(timerT4e, "timerT4e", TIMER_T4E_MIN, TIMER_T4E_MAX);
			checkIntegerAttribute(timerT5, "timerT5", TIMER_T5_MIN, TIMER_T5_MAX);
			checkIntegerAttribute(timerT6, "timerT6", TIMER_T6_MIN, TIMER_T6_MAX);
			checkIntegerAttribute(timerT7, "timerT7", TIMER_T7_MIN, TIMER_T7_MAX);
			checkIntegerAttribute(bitRate, "bitRate", BIT_RATE_MIN, BIT_RATE_MAX);
			// Only ERROR_CORRECTION_BEC (0) and ERROR_CORRECTION_PCR (2) pass this check; see
			// checkAndGetErrorCorrection.
			checkAndGetErrorCorrection(errorCorrection);
			checkIntegerAttribute(congestionOnSet1, "congestionOnSet1", CONGESTIONONSET_MIN, CONGESTIONONSET_MAX);
			checkIntegerAttribute(congestionOnSet2, "congestionOnSet2", CONGESTIONONSET_MIN, CONGESTIONONSET_MAX);
			// The three onset levels must not decrease, and equal levels are allowed. Each
			// ordering check compares a field with fields already checked and names the later
			// field in the exception. With the defaults 70, 80 and 90, both comparisons pass.
			if (congestionOnSet1 > congestionOnSet2) {
				throw new ValueOutOfRangeException("congestionOnSet2", type);
			}
			checkIntegerAttribute(congestionOnSet3, "congestionOnSet3", CONGESTIONONSET_MIN, CONGESTIONONSET_MAX);
			if (congestionOnSet2 > congestionOnSet3) {
				throw new ValueOutOfRangeException("congestionOnSet3", type);
			}
			checkIntegerAttribute(congestionAbatement1, "congestionAbatement1", CONGESTIONABATEMENT_MIN, CONGESTIONABATEMENT_MAX);
			// Level 1 abatement must be strictly below onset 1. With the defaults, 60 < 70 passes,
			// while an abatement of 70 would throw.
			if (congestionAbatement1 >= congestionOnSet1) {
				throw new ValueOutOfRangeException("congestionAbatement1", type);
			}
			checkIntegerAttribute(congestionAbatement2, "congestionAbatement2", CONGESTIONABATEMENT_MIN, CONGESTIONABATEMENT_MAX);
			// Abatement 2 must lie in the half-open range from onset 1 up to, but not including,
			// onset 2. With the defaults, 70 <= 71 < 80 passes.
			if (congestionOnSet1 > congestionAbatement2 || congestionAbatement2 >= congestionOnSet2) {
				throw new ValueOutOfRangeException("congestionAbatement2", type);
			}
			checkIntegerAttribute(congestionAbatement3, "congestionAbatement3", CONGESTIONABATEMENT_MIN, CONGESTIONABATEMENT_MAX);
			// Abatement 3 must lie from onset 2 up to, but not including, onset 3. With the
			// defaults, 80 <= 81 < 90 passes.
			if (congestionOnSet2 > congestionAbatement3 || congestionAbatement3 >= congestionOnSet3) {
				throw new ValueOutOfRangeException("congestionAbatement3", type);
			}
			checkIntegerAttribute(congestionDiscardLevel1, "congestionDiscardLevel1", CONGESTIONDISCARDLEVEL_MIN, CONGESTIONDISCARDLEVEL_MAX);
			// Discard level 1 must lie above onset 1 and at most onset 2. With the defaults, 70 <
			// 80 <= 80 passes, so the discard level may equal the next onset.
			if (congestionOnSet1 >= congestionDiscardLevel1 || congestionDiscardLevel1 > congestionOnSet2) {
				throw new ValueOutOfRangeException("congestionDiscardLevel1", type);
			}
			checkIntegerAttribute(congestionDiscardLevel2, "congestionDiscardLevel2", CONGESTIONDISCARDLEVEL_MIN, CONGESTIONDISCARDLEVEL_MAX);
			// Discard level 2 must lie above onset 2 and at most onset 3. With the defaults, 80 <
			// 90 <= 90 passes.
			if (congestionOnSet2 >= congestionDiscardLevel2 || congestionDiscardLevel2 > congestionOnSet3) {
				throw new ValueOutOfRangeException("congestionDiscardLevel2", type);
			}
			checkIntegerAttribute(congestionDiscardLevel3, "congestionDiscardLevel3", CONGESTIONDISCARDLEVEL_MIN, CONGESTIONDISCARDLEVEL_MAX);
			// Discard level 3 has no higher onset to stay under, so only its range limit of 100
			// caps it. With the defaults, 90 < 95 passes.
			if (congestionOnSet3 >= congestionDiscardLevel3) {
				throw new ValueOutOfRangeException("congestionDiscardLevel3", type);
			}
			checkIntegerAttribute(n1Onset, "n1Onset", N1ONSET_MIN, N1ONSET_MAX);
			checkIntegerAttribute(n2Onset, "n2Onset", N2ONSET_MIN, N2ONSET_MAX);
		}

		// This runs after profileData has been removed, so it checks whatever the list still holds
		// once the attributes handled above are done.
		MoAttributeValidator.checkOtherAttributes(initAttrList, type);

		// The constructor receives only values that are either defaults or have passed every check
		// above, and it does no validation of its own.
		return new Mtp2ProfileItuMoImpl(parent, id, userLabel, suermT, suermD, suermN, tin, tie, provings,
				timerT1, timerT2, timerT3, timerT4n, timerT4e, timerT5, timerT6, timerT7, bitRate, errorCorrection,
				congestionOnSet1, congestionOnSet2, congestionOnSet3, congestionAbatement1, congestionAbatement2,
				congestionAbatement3, congestionDiscardLevel1, congestionDiscardLevel2, congestionDiscardLevel3, n1Onset,
				n2Onset, coordinator);
	}

	/**
	 * Builds a new instance that is registered with the given transaction. It is private so that
	 * creation always goes through the checks in create.
	 */
	private Mtp2ProfileItuMoImpl(ManagedObject parent, String id, String userLabel, int suermT, int suermD, int suermN,
			int tin, int tie, int provings, int timerT1, int timerT2, int timerT3, int timerT4n, int timerT4e,
			int timerT5, int timerT6, int timerT7, int bitRate, int errorCorrection, int congestionOnSet1,
			int congestionOnSet2, int congestionOnSet3, int congestionAbatement1, int congestionAbatement2,
			int congestionAbatement3, int congestionDiscardLevel1, int congestionDiscardLevel2, int congestionDiscardLevel3,
			int n1Onset, int n2Onset, Coordinator coordinator) throws MoAccessException {
		super(parent, "Mtp2ProfileItu", id, coordinator);

		// The record is keyed by this object's local distinguished name and type, which come from
		// the superclass constructor above, so that call must come first.
		data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coordinator);

		// Each attribute is created with its initial value and registered as persistent in the
		// record. userLabel and reservedBy are built with true as the second argument, and all the
		// integer attributes with false.
		this.userLabel = new StringAttribute("userLabel", true, userLabel);
		data.registerPersistentAttr(this.userLabel);
		this.suermT = new IntegerAttribute("suermT", false, suermT);
		data.registerPersistentAttr(this.suermT);
		this.suermD = new IntegerAttribute("suermD", false, suermD);
		data.registerPersistentAttr(this.suermD);
		this.suermN = new IntegerAttribute("suermN", false, suermN);
		data.registerPersistentAttr(this.suermN);
		this.tin = new IntegerAttribute("tin", false, tin);
		data.registerPersistentAttr(this.tin);
		this.tie = new IntegerAttribute("tie", false, tie);
		data.registerPersistentAttr(this.tie);
		this.provings = new IntegerAttribute("provings", false, provings);
		data.registerPersistentAttr(this.provings);
		this.timerT1 = new IntegerAttribute("timerT1", false, timerT1);
		data.registerPersistentAttr(this.timerT1);
		this.timerT2 = new IntegerAttribute("timerT2", false, timerT2);
		data.registerPersistentAttr(this.timerT2);
		this.timerT3 = new IntegerAttribute("timerT3", false, timerT3);
		data.registerPersistentAttr(this.timerT3);
		this.timerT4n = new IntegerAttribute("timerT4n", false, timerT4n);
		data.registerPersistentAttr(this.timerT4n);
		this.timerT4e = new IntegerAttribute("timerT4e", false, timerT4e);
		data.registerPersistentAttr(this.timerT4e);
		this.timerT5 = new IntegerAttribute("timerT5", false, timerT5);
		data.registerPersistentAttr(this.timerT5);
		this.timerT6 = new IntegerAttribute("timerT6", false, timerT6);
		data.registerPersistentAttr(this.timerT6);
		this.timerT7 = new IntegerAttribute("timerT7", false, timerT7);
		data.registerPersistentAttr(this.timerT7);
		this.bitRate = new IntegerAttribute("bitRate", false, bitRate);
		data.registerPersistentAttr(this.bitRate);
		this.errorCorrection = new IntegerAttribute("errorCorrection", false, errorCorrection);
		data.registerPersistentAttr(this.errorCorrection);
		this.congestionOnSet1 = new IntegerAttribute("congestionOnSet1", false, congestionOnSet1);
		data.registerPersistentAttr(this.congestionOnSet1);
		this.congestionOnSet2 = new IntegerAttribute("congestionOnSet2", false, congestionOnSet2);
		data.registerPersistentAttr(this.congestionOnSet2);
		this.congestionOnSet3 = new IntegerAttribute("congestionOnSet3", false, congestionOnSet3);
		data.registerPersistentAttr(this.congestionOnSet3);
		this.congestionAbatement1 = new IntegerAttribute("congestionAbatement1", false, congestionAbatement1);
		data.registerPersistentAttr(this.congestionAbatement1);
		this.congestionAbatement2 = new IntegerAttribute("congestionAbatement2", false, congestionAbatement2);
		data.registerPersistentAttr(this.congestionAbatement2);
		this.congestionAbatement3 = new IntegerAttribute("congestionAbatement3", false, congestionAbatement3);
		data.registerPersistentAttr(this.congestionAbatement3);
		this.congestionDiscardLevel1 = new IntegerAttribute("congestionDiscardLevel1", false, congestionDiscardLevel1);
		data.registerPersistentAttr(this.congestionDiscardLevel1);
		this.congestionDiscardLevel2 = new IntegerAttribute("congestionDiscardLevel2", false, congestionDiscardLevel2);
		data.registerPersistentAttr(this.congestionDiscardLevel2);
		this.congestionDiscardLevel3 = new IntegerAttribute("congestionDiscardLevel3", false, congestionDiscardLevel3);
		data.registerPersistentAttr(this.congestionDiscardLevel3);
		this.n1Onset = new IntegerAttribute("n1Onset", false, n1Onset);
		data.registerPersistentAttr(this.n1Onset);
		this.n2Onset = new IntegerAttribute("n2Onset", false, n2Onset);
		data.registerPersistentAttr(this.n2Onset);

		// A new object starts with an empty reservedBy sequence, so it can be deleted until
		// something reserves it.
		reservedBy = new SequenceAttribute("reservedBy", true);
		data.registerPersistentAttr(reservedBy);

		// The revision is stamped before the record joins the transaction, and it equals
		// MO_DATA_REVISION_4_2, the value the recovery constructor asserts.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Rebuilds an instance from a stored record without a coordinator. If the record's revision or
	 * any listed attribute fails its assertion, the helper reports it before the fields are bound.
	 */
	public Mtp2ProfileItuMoImpl(MoData data) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());

		this.data = data;

		MoDataRecoveryHelper moRecHelper = new MoDataRecoveryHelper(this.data, this);
		// The revision is checked before any attribute, so a record of another revision is handled
		// first by the helper.
		moRecHelper.assertMoDataRevision(MO_DATA_REVISION_4_2);

		moRecHelper.assertAttribute("userLabel");
		moRecHelper.assertAttribute("suermT");
		moRecHelper.assertAttribute("suermD");
		moRecHelper.assertAttribute("suermN");
		moRecHelper.assertAttribute("tin");
		moRecHelper.assertAttribute("tie");
		moRecHelper.assertAttribute("provings");
		moRecHelper.assertAttribute("timerT1");
		moRecHelper.assertAttribute("timerT2");
		moRecHelper.assertAttribute("timerT3");
		moRecHelper.assertAttribute("timerT4n");
		moRecHelper.assertAttribute("timerT4e");
		moRecHelper.assertAttribute("timerT5");
		moRecHelper.assertAttribute("timerT6");
		moRecHelper.assertAttribute("timerT7");
		moRecHelper.assertAttribute("bitRate");
		moRecHelper.assertAttribute("errorCorrection");
		moRecHelper.assertAttribute("congestionOnSet1");
		moRecHelper.assertAttribute("congestionOnSet2");
		moRecHelper.assertAttribute("congestionOnSet3");
		moRecHelper.assertAttribute("congestionAbatement1");
		moRecHelper.assertAttribute("congestionAbatement2");
		moRecHelper.assertAttribute("congestionAbatement3");
		moRecHelper.assertAttribute("congestionDiscardLevel1");
		moRecHelper.assertAttribute("congestionDiscardLevel2");
		moRecHelper.assertAttribute("congestionDiscardLevel3");
		moRecHelper.assertAttribute("n1Onset");
		moRecHelper.assertAttribute("n2Onset");
		moRecHelper.assertAttribute("reservedBy");

		// Each field is bound to the record's own attribute object rather than to a copy, so later
		// setValue calls change the persisted state directly.
		this.userLabel = (StringAttribute) data.getAttribute("userLabel");
		this.suermT = (IntegerAttribute) data.getAttribute("suermT");
		this.suermD = (IntegerAttribute) data.getAttribute("suermD");
		this.suermN = (IntegerAttribute) data.getAttribute("suermN");
		this.tin = (IntegerAttribute) data.getAttribute("tin");
		this.tie = (IntegerAttribute) data.getAttribute("tie");
		this.provings = (IntegerAttribute) data.getAttribute("provings");
		this.timerT1 = (IntegerAttribute) data.getAttribute("timerT1");
		this.timerT2 = (IntegerAttribute) data.getAttribute("timerT2");
		this.timerT3 = (IntegerAttribute) data.getAttribute("timerT3");
		this.timerT4n = (IntegerAttribute) data.getAttribute("timerT4n");
		this.timerT4e = (IntegerAttribute) data.getAttribute("timerT4e");
		this.timerT5 = (IntegerAttribute) data.getAttribute("timerT5");
		this.timerT6 = (IntegerAttribute) data.getAttribute("timerT6");
		this.timerT7 = (IntegerAttribute) data.getAttribute("timerT7");
		this.bitRate = (IntegerAttribute) data.getAttribute("bitRate");
		this.errorCorrection = (IntegerAttribute) data.getAttribute("errorCorrection");
		this.congestionOnSet1 = (IntegerAttribute) data.getAttribute("congestionOnSet1");
		this.congestionOnSet2 = (IntegerAttribute) data.getAttribute("congestionOnSet2");
		this.congestionOnSet3 = (IntegerAttribute) data.getAttribute("congestionOnSet3");
		this.congestionAbatement1 = (IntegerAttribute) data.getAttribute("congestionAbatement1");
		this.congestionAbatement2 = (IntegerAttribute) data.getAttribute("congestionAbatement2");
		this.congestionAbatement3 = (IntegerAttribute) data.getAttribute("congestionAbatement3");
		this.congestionDiscardLevel1 = (IntegerAttribute) data.getAttribute("congestionDiscardLevel1");
		this.congestionDiscardLevel2 = (IntegerAttribute) data.getAttribute("congestionDiscardLevel2");
		this.congestionDiscardLevel3 = (IntegerAttribute) data.getAttribute("congestionDiscardLevel3");
		this.n1Onset = (IntegerAttribute) data.getAttribute("n1Onset");
		this.n2Onset = (IntegerAttribute) data.getAttribute("n2Onset");

		this.reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");
	}

	/**
	 * MO_DATA_REVISION_LATEST is what new objects write and MO_DATA_REVISION_4_2 is what recovery
	 * asserts; while the two are equal, new records pass the recovery check.
	 */
	private static final int MO_DATA_REVISION_4_2 = 4000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_4_2;

	// Enum Values for errorCorrection
	public static final int ERROR_CORRECTION_BEC = 0;
	/**
	 * Of these three values, create accepts only 0 and 2; a struct carrying ERROR_CORRECTION_BECR
	 * (1) is rejected.
	 */
	public static final int ERROR_CORRECTION_BECR = 1;
	public static final int ERROR_CORRECTION_PCR = 2;

	// Cardinality
	public final static int MAX_NO_MTP2_PROFILE_ITU = 256;

	// Default values
	public final static int SUERM_T_DEFAULT = 64;
	/**
	 * SUERM_T_DEFAULT equals SUERM_T_MAX and N1ONSET_DEFAULT equals N1ONSET_MAX, so these defaults
	 * sit exactly on their upper bounds.
	 */
	public final static int SUERM_D_DEFAULT = 256;
	public final static int SUERM_N_DEFAULT = 16;
	public static final int TIN_DEFAULT = 4;
	public static final int TIE_DEFAULT = 1;
	public static final int PROVINGS_DEFAULT = 5;
	public static final int TIMER_T1_DEFAULT = 45000;
	public static final int TIMER_T2_DEFAULT = 30000;
	public static final int TIMER_T3_DEFAULT = 1500;
	public static final int TIMER_T4N_DEFAULT = 8200;
	public static final int TIMER_T4E_DEFAULT = 500;
	public static final int TIMER_T5_DEFAULT = 100;
	public static final int TIMER_T6_DEFAULT = 5000;
	public static final int TIMER_T7_DEFAULT = 1500;
	public static final int BIT_RATE_DEFAULT = 0;
	public static final int ERROR_CORRECTION_DEFAULT = 0;
	/**
	 * The default congestion thresholds below satisfy every ordering rule in create, as traced
	 * there, even though defaults are never run through those checks.
	 */
	public static final int CONGESTIONONSET1_DEFAULT = 70;
	public static final int CONGESTIONONSET2_DEFAULT = 80;
	public static final int CONGESTIONONSET3_DEFAULT = 90;
	public static final int CONGESTIONABATEMENT1_DEFAULT = 60;
	public static final int CONGESTIONABATEMENT2_DEFAULT = 71;
	public static final int CONGESTIONABATEMENT3_DEFAULT = 81;
	public static final int CONGESTIONDISCARDLEVEL1_DEFAULT = 80;
	public static final int CONGESTIONDISCARDLEVEL2_DEFAULT = 90;
	public static final int CONGESTIONDISCARDLEVEL3_DEFAULT = 95;
	public static final int N1ONSET_DEFAULT = 127;
	public static final int N2ONSET_DEFAULT = 1057;
	public final static int TIMER_TFA_DEFAULT = 0;
	public final static int TIMER_TFI_DEFAULT = 0;
	public final static int TIMER_TO_DEFAULT = 0;
	public final static int TIMER_TA_DEFAULT = 0;
	public final static int TIMER_TS_DEFAULT = 0;
	public final static int TIMER_TST_DEFAULT = 0;
	public final static int TIMER_TE_DEFAULT = 0;
	public final static int MAX_RTB_DEFAULT = 0;
	public final static int ITU_ALIGNMENT_DEFAULT = 1;

	// Constraints
	public final static int SUERM_T_MIN = 1;
	public final static int SUERM_T_MAX = 64;
	public final static int SUERM_D_MIN = 1;
	public final static int SUERM_D_MAX = 256;
	public final static int SUERM_N_MIN = 1;
	public final static int SUERM_N_MAX = 256;
	public static final int TIN_MIN = 1;
	public static final int TIN_MAX = 7;
	public static final int TIE_MIN = 1;
	public static final int TIE_MAX = 7;
	public static final int PROVINGS_MIN = 1;
	public static final int PROVINGS_MAX = 7;
	public static final int TIMER_T1_MIN = 500;
	public static final int TIMER_T1_MAX = 300000;
	public static final int TIMER_T2_MIN = 500;
	public static final int TIMER_T2_MAX = 300000;
	public static final int TIMER_T3_MIN = 500;
	public static final int TIMER_T3_MAX = 300000;
	public static final int TIMER_T4N_MIN = 50;
	public static final int TIMER_T4N_MAX = 60000;
	public static final int TIMER_T4E_MIN = 50;
	public static final int TIMER_T4E_MAX = 60000;
	public static final int TIMER_T5_MIN = 50;
	public static final int TIMER_T5_MAX = 60000;
	public static final int TIMER_T6_MIN = 500;
	public static final int TIMER_T6_MAX = 300000;
	public static final int TIMER_T7_MIN = 50;
	public static final int TIMER_T7_MAX = 60000;
	public static final int BIT_RATE_MIN = 0;
	public static final int BIT_RATE_MAX = 1;
	/**
	 * All three levels of abatement, onset and discard share these 1 to 100 bounds; the ordering
	 * between levels is enforced separately in create.
	 */
	public static final int CONGESTIONABATEMENT_MIN = 1;
	public static final int CONGESTIONABATEMENT_MAX = 100;
	public static final int CONGESTIONONSET_MIN = 1;
	public static final int CONGESTIONONSET_MAX = 100;
	public static final int CONGESTIONDISCARDLEVEL_MIN = 1;
	public static final int CONGESTIONDISCARDLEVEL_MAX = 100;
	public static final int N1ONSET_MIN = 1;
	public static final int N1ONSET_MAX = 127;
	public static final int N2ONSET_MIN = 1;
	public static final int N2ONSET_MAX = 35052;

	/**
	 * This list of class names is passed unchanged to ReservableImpl on every reserve and release
	 * call.
	 */
	public static final String[] reservedClasses = { "se.elnolia.cello.ss7.mtp3b.Mtp2TpItuMoImpl" };

	/**
	 * Write access is taken before the reservation check, and the object is refused deletion while
	 * any reservation remains. The superclass delete runs before the record's own delete, so the
	 * MoData record is only deleted once the superclass step has returned without throwing.
	 */
	@Override
	public void delete(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		if (reservedBy.size() != 0) {
			throw new MoReservedNotDeletableException("Mtp2ProfileItu");
		}

		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * ReservableImpl returns the sequence to keep, and the field is replaced with that result. It
	 * takes the record, the current sequence and reservedClasses, and this object does no checking
	 * of its own.
	 */
	@Override
	public void reserve(ManagedObject reservedBy, Coordinator coordinator) throws MoAccessException {
		this.reservedBy = ReservableImpl.reserve(reservedBy, coordinator, "Mtp2ProfileItu", data, this.reservedBy,
				reservedClasses);
	}

	/**
	 * This mirrors reserve: the field is replaced with the sequence returned by
	 * ReservableImpl.release.
	 */
	@Override
	public void release(ManagedObject reservedBy, Coordinator coordinator) throws MoAccessException {
		this.reservedBy = ReservableImpl.release(reservedBy, coordinator, "Mtp2ProfileItu", data, this.reservedBy,
				reservedClasses);
	}

	/**
	 * Read access is requested before the value is read, and the value is read through the same
	 * coordinator.
	 */
	@Override
	public String getUserLabel(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return this.userLabel.getValue(coordinator);
	}

	/**
	 * The new label is length-checked before handleTransaction is called, so a bad label throws
	 * without the record being enlisted for write access.
	 */
	@Override
	public void setUserLabel(String newUserLabel, Coordinator coordinator) throws MoAccessException {
		MoAttributeValidator.checkStringWithLength(newUserLabel, "userLabel", "Mtp2ProfileItu", USER_LABEL_MAX_LENGTH,
				USER_LABEL_MIN_LENGTH);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		this.userLabel.setValue(newUserLabel);
	}

	/**
	 * Builds a fresh 27-field struct from the current values seen through the coordinator, in the
	 * same field order and under the same names that create reads. Its output can therefore be
	 * passed back to create, where it passes the field-count check.
	 */
	@Override
	public Struct getProfileData(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// The array size matches the 27 assignments below. Adding a field means raising this size,
		// the limit in create's field-count check, and the constructors together.
		String[] fieldNames = new String[27];
		Object[] fieldValues = new Object[27];
		int i = 0;
		fieldNames[i] = "suermT";
		fieldValues[i++] = new Integer(suermT.getValue(coordinator));
		fieldNames[i] = "suermD";
		fieldValues[i++] = new Integer(suermD.getValue(coordinator));
		fieldNames[i] = "suermN";
		fieldValues[i++] = new Integer(suermN.getValue(coordinator));
		fieldNames[i] = "tin";
		fieldValues[i++] = new Integer(tin.getValue(coordinator));
		fieldNames[i] = "tie";
		fieldValues[i++] = new Integer(tie.getValue(coordinator));
		fieldNames[i] = "provings";
		fieldValues[i++] = new Integer(provings.getValue(coordinator));
		fieldNames[i] = "timerT1";
		fieldValues[i++] = new Integer(timerT1.getValue(coordinator));
		fieldNames[i] = "timerT2";
		fieldValues[i++] = new Integer(timerT2.getValue(coordinator));
		fieldNames[i] = "timerT3";
		fieldValues[i++] = new Integer(timerT3.getValue(coordinator));
		fieldNames[i] = "timerT4n";
		fieldValues[i++] = new Integer(timerT4n.getValue(coordinator));
		fieldNames[i] = "timerT4e";
		fieldValues[i++] = new Integer(timerT4e.getValue(coordinator));
		fieldNames[i] = "timerT5";
		fieldValues[i++] = new Integer(timerT5.getValue(coordinator));
		fieldNames[i] = "timerT6";
		fieldValues[i++] = new Integer(timerT6.getValue(coordinator));
		fieldNames[i] = "timerT7";
		fieldValues[i++] = new Integer(timerT7.getValue(coordinator));
		fieldNames[i] = "bitRate";
		fieldValues[i++] = new Integer(bitRate.getValue(coordinator));
		fieldNames[i] = "errorCorrection";
		fieldValues[i++] = new Integer(errorCorrection.getValue(coordinator));
		fieldNames[i] = "congestionOnSet1";
		fieldValues[i++] = new Integer(congestionOnSet1.getValue(coordinator));
		fieldNames[i] = "congestionOnSet2";
		fieldValues[i++] = new Integer(congestionOnSet2.getValue(coordinator));
		fieldNames[i] = "congestionOnSet3";
		fieldValues[i++] = new Integer(congestionOnSet3.getValue(coordinator));
		fieldNames[i] = "congestionAbatement1";
		fieldValues[i++] = new Integer(congestionAbatement1.getValue(coordinator));
		fieldNames[i] = "congestionAbatement2";
		fieldValues[i++] = new Integer(congestionAbatement2.getValue(coordinator));
		fieldNames[i] = "congestionAbatement3";
		fieldValues[i++] = new Integer(congestionAbatement3.getValue(coordinator));
		fieldNames[i] = "congestionDiscardLevel1";
		fieldValues[i++] = new Integer(congestionDiscardLevel1.getValue(coordinator));
		fieldNames[i] = "congestionDiscardLevel2";
		fieldValues[i++] = new Integer(congestionDiscardLevel2.getValue(coordinator));
		fieldNames[i] = "congestionDiscardLevel3";
		fieldValues[i++] = new Integer(congestionDiscardLevel3.getValue(coordinator));
		fieldNames[i] = "n1Onset";
		fieldValues[i++] = new Integer(n1Onset.getValue(coordinator));
		fieldNames[i] = "n2Onset";
		fieldValues[i++] = new Integer(n2Onset.getValue(coordinator));

		return new StructImpl(fieldNames, fieldValues);
	}

	/**
	 * Turns each element of the reservedBy sequence into the managed object it refers to, keeping
	 * the order. With no reservations it returns an empty array rather than null.
	 */
	@Override
	public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		Attribute[] attributes = reservedBy.getValue(coordinator);
		ManagedObject[] result = new ManagedObject[attributes.length];
		for (int i = 0; i < attributes.length; i++) {
			// Each element is cast to ReferenceAttribute, so the sequence must hold only such
			// elements.
			result[i] = ((ReferenceAttribute) attributes[i]).getValue(coordinator);
		}
		return result;
	}

	/**
	 * checkCardinality matches siblings against this same literal, so changing it would change
	 * which children are counted.
	 */
	@Override
	public String getType() {
		return "Mtp2ProfileItu";
	}

	/**
	 * Counts siblings of the same type under parent, starting at 1 to include the object about to
	 * be created. It throws as soon as the count passes MAX_NO_MTP2_PROFILE_ITU. For example, 255
	 * existing siblings give a count of 256, which passes, while 256 existing siblings give 257,
	 * which throws. Children of other types are skipped but still iterated.
	 */
	static void checkCardinality(ManagedObject parent) throws MoAccessException {
		MoIterator iterator = parent.getChildren();
		int counter = 1;
		ManagedObject child = null;
		while (iterator.hasMoreElements()) {
			child = iterator.nextMo();
			if (child.getType().equals("Mtp2ProfileItu")) {
				counter++;
			}
			// The check runs on every iteration, so the method throws at the first sibling that
			// pushes the count over the limit, without walking the rest.
			if (counter > Mtp2ProfileItuMoImpl.MAX_NO_MTP2_PROFILE_ITU) {
				throw new MaxNumberExceededException("Max number of Mtp2ProfileItu is exceeded",
						"Mtp2ProfileItu");
			}
		}
	}

	/**
	 * Accepts exactly two values, ERROR_CORRECTION_BEC (0) and ERROR_CORRECTION_PCR (2), and
	 * nothing is returned. Any other int, including 1, throws ValueOutOfRangeException naming
	 * errorCorrection.
	 */
	private static void checkAndGetErrorCorrection(int errorCorrection) throws MoAccessException {
		if (errorCorrection != ERROR_CORRECTION_BEC && errorCorrection != ERROR_CORRECTION_PCR) {
			throw new ValueOutOfRangeException("errorCorrection", "Mtp2ProfileItu");
		}
	}

	/**
	 * Inclusive range check shared by every integer field in create. For example, with min 1 and
	 * max 7, the value 0 or 8 throws ValueOutOfRangeException, while 1 and 7 pass.
	 */
	private static void checkIntegerAttribute(int value, String name, int min, int max) throws MoAccessException {
		if (value < min || value > max) {
			throw new ValueOutOfRangeException(name, "Mtp2ProfileItu");
		}
	}
}
