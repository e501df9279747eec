/*
 * Implements one managed object holding a Chinese MTP2 link profile: 27 integer link parameters
 * plus a user label and a list of the objects that hold a reservation on it. The static create
 * method validates the transaction, name, parent and child count, then takes either the built-in
 * defaults or a complete "profileData" struct whose values are range-checked and cross-checked
 * before the private constructor registers them as persistent attributes in one MoData. A second
 * constructor rebuilds the object from stored MoData after asserting its revision and every
 * attribute name. Every read or write first calls handleTransaction on the shared MoData. Deletion
 * is refused while any reservation remains.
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
import se.elnolia.cello.transaction.Coordinator;

/*
 * NB!!!This MO is a sub MO of TransportNetwork
 * 
 * 
 * Mtp2ProfileChina implementation.
 */
public class Mtp2ProfileChinaMoImpl extends ManagedObjectBase implements
		Mtp2ProfileChinaMo, Reservable {

	private StringAttribute userLabel;

	/**
	 * References to the objects that currently reserve this profile; reserve and release replace
	 * this field with the sequence ReservableImpl returns, and delete refuses to run while it is
	 * non-empty.
	 */
	private SequenceAttribute reservedBy;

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
	 * Single persistence container shared by all attributes; every accessor calls
	 * handleTransaction on it before touching an attribute.
	 */
	private MoData data;

	/**
	 * Revision written into new MoData by the creating constructor and demanded by the recovery
	 * constructor, so stored data with another revision fails assertMoDataRevision.
	 */
	private static final int MO_DATA_REVISION_4_2 = 4000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_4_2;

	/**
	 * Defaults used by create only when no "profileData" struct is supplied; in that case they are
	 * stored as they are, without passing through the range checks below.
	 */
	private static final int SUERM_T_DEFAULT = 64;

	private static final int SUERM_D_DEFAULT = 256;

	private static final int SUERM_N_DEFAULT = 16;

	private static final int TIN_DEFAULT = 4;

	private static final int TIE_DEFAULT = 1;

	private static final int PROVINGS_DEFAULT = 5;

	private static final int TIMER_T1_DEFAULT = 45000;

	private static final int TIMER_T2_DEFAULT = 30000;

	private static final int TIMER_T3_DEFAULT = 1500;

	private static final int TIMER_T4N_DEFAULT = 8200;

	private static final int TIMER_T4E_DEFAULT = 500;

	private static final int TIMER_T5_DEFAULT = 100;

	private static final int TIMER_T6_DEFAULT = 5000;

	private static final int TIMER_T7_DEFAULT = 1500;

	private static final int BIT_RATE_DEFAULT = 0;

	private static final int ERROR_CORRECTION_DEFAULT = 0;

	private static final int CONGESTIONONSET1_DEFAULT = 70;

	private static final int CONGESTIONONSET2_DEFAULT = 80;

	private static final int CONGESTIONONSET3_DEFAULT = 90;

	private static final int CONGESTIONABATEMENT1_DEFAULT = 60;

	private static final int CONGESTIONABATEMENT2_DEFAULT = 71;

	private static final int CONGESTIONABATEMENT3_DEFAULT = 81;

	private static final int CONGESTIONDISCARDLEVEL1_DEFAULT = 80;

	private static final int CONGESTIONDISCARDLEVEL2_DEFAULT = 90;

	private static final int CONGESTIONDISCARDLEVEL3_DEFAULT = 95;

	private static final int N1ONSET_DEFAULT = 127;

	private static final int N2ONSET_DEFAULT = 1057;

	public static final int TIMER_TFA_DEFAULT = 0;

	public static final int TIMER_TFI_DEFAULT = 0;

	public static final int TIMER_TO_DEFAULT = 0;

	public static final int TIMER_TA_DEFAULT = 0;

	public static final int TIMER_TS_DEFAULT = 0;

	public static final int TIMER_TST_DEFAULT = 0;

	public static final int TIMER_TE_DEFAULT = 0;

	public static final int MAX_RTB_DEFAULT = 0;

	public static final int ITU_ALIGNMENT_DEFAULT = 1;

	/**
	 * Inclusive bounds applied by checkIntegerAttribute; for example, a suermT of 65 exceeds
	 * SUERM_T_MAX of 64 and throws ValueOutOfRangeException naming "suermT".
	 */
	private static final int SUERM_T_MIN = 1;

	private static final int SUERM_T_MAX = 64;

	private static final int SUERM_D_MIN = 1;

	private static final int SUERM_D_MAX = 256;

	private static final int SUERM_N_MIN = 1;

	private static final int SUERM_N_MAX = 256;

	private static final int TIN_MIN = 1;

	private static final int TIN_MAX = 7;

	private static final int TIE_MIN = 1;

	private static final int TIE_MAX = 7;

	private static final int PROVINGS_MIN = 1;

	private static final int PROVINGS_MAX = 7;

	private static final int TIMER_T1_MIN = 500;

	private static final int TIMER_T1_MAX = 300000;

	private static final int TIMER_T2_MIN = 500;

	private static final int TIMER_T2_MAX = 300000;

	private static final int TIMER_T3_MIN = 500;

	private static final int TIMER_T3_MAX = 300000;

	private static final int TIMER_T4N_MIN = 50;

	private static final int TIMER_T4N_MAX = 60000;

	private static final int TIMER_T4E_MIN = 50;

	private static final int TIMER_T4E_MAX = 60000;

	private static final int TIMER_T5_MIN = 50;

	private static final int TIMER_T5_MAX = 60000;

	private static final int TIMER_T6_MIN = 500;

	private static final int TIMER_T6_MAX = 300000;

	private static final int TIMER_T7_MIN = 50;

	private static final int TIMER_T7_MAX = 60000;

	private static final int BIT_RATE_MIN = 0;

	private static final int BIT_RATE_MAX = 1;

	/**
	 * The congestion bounds only limit each value to 1..100; the ordering between onset, abatement
	 * and discard levels is enforced separately inside create.
	 */
	private static final int CONGESTIONABATEMENT_MIN = 1;

	private static final int CONGESTIONABATEMENT_MAX = 100;

	private static final int CONGESTIONONSET_MIN = 1;

	private static final int CONGESTIONONSET_MAX = 100;

	private static final int CONGESTIONDISCARDLEVEL_MIN = 1;

	private static final int CONGESTIONDISCARDLEVEL_MAX = 100;

	private static final int N1ONSET_MIN = 1;

	private static final int N1ONSET_MAX = 127;

	private static final int N2ONSET_MIN = 1;

	private static final int N2ONSET_MAX = 35052;

	/**
	 * Codes compared by checkAndGetErrorCorrection, which accepts only the BEC and PCR values.
	 */
	private static final int ERROR_CORRECTION_BEC = 0;

	private static final int ERROR_CORRECTION_BECR = 1;

	private static final int ERROR_CORRECTION_PCR = 2;

    /**
     * The max number of Mtp2ProfileChina MOs
     */
    private static final int MAX_NO_MTP2_PROFILE_CHINA = 256;

	/**
	 * Class names passed to ReservableImpl on every reserve and release call for this profile.
	 */
	private static final String[] reservedClasses = {
			"se.elnolia.cello.ss7.mtp3b.Mtp2TpChinaMoImpl"};

	
	/**
	 * Validates the request and builds a new profile; being static synchronized, concurrent calls
	 * run one at a time on the class lock, so the child count and the construction that follows it
	 * are not interleaved with another create. Any failed check throws a MoAccessException subtype
	 * before the constructor runs.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attrList, String name, ManagedObject caller,
			Coordinator coord) throws MoAccessException {
		// The transaction and identity checks run first, so a bad coordinator or name is reported
		// before the parent type or child count is examined.
		MoAttributeValidator.checkTransaction(coord);
		MoAttributeValidator
				.checkIdentity("Mtp2ProfileChina", name);
		MoAttributeValidator.checkParent(parent,
				"TransportNetwork");

		// Throws MaxNumberExceededException when the parent already holds the maximum number of
		// these profiles.
		checkCardinality(parent);

		// The label is optional: the false flag together with the "" argument is passed for the
		// case where the list has no userLabel entry, and the length limits are checked here.
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", attrList, false, "",
				"Mtp2ProfileChina", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// Start from the defaults; they are overwritten only when the caller supplies a complete
		// profileData struct.
		int suermTforChina = SUERM_T_DEFAULT;
		int suermDforChina = SUERM_D_DEFAULT;
		int suermNforChina = SUERM_N_DEFAULT;
		int tinforChina = TIN_DEFAULT;
		int tieforChina = TIE_DEFAULT;
		int provingsforChina = PROVINGS_DEFAULT;
		int timerT1forChina = TIMER_T1_DEFAULT;
		int timerT2forChina = TIMER_T2_DEFAULT;
		int timerT3forChina = TIMER_T3_DEFAULT;
		int timerT4nforChina = TIMER_T4N_DEFAULT;
		int timerT4eforChina = TIMER_T4E_DEFAULT;
		int timerT5forChina = TIMER_T5_DEFAULT;
		int timerT6forChina = TIMER_T6_DEFAULT;
		int timerT7forChina = TIMER_T7_DEFAULT;
		int bitRateforChina = BIT_RATE_DEFAULT;
		int errorCorrectionforChina = ERROR_CORRECTION_DEFAULT;
		int congestionOnSet1forChina = CONGESTIONONSET1_DEFAULT;
		int congestionOnSet2forChina = CONGESTIONONSET2_DEFAULT;
		int congestionOnSet3forChina = CONGESTIONONSET3_DEFAULT;
		int congestionAbatement1forChina = CONGESTIONABATEMENT1_DEFAULT;
		int congestionAbatement2forChina = CONGESTIONABATEMENT2_DEFAULT;
		int congestionAbatement3forChina = CONGESTIONABATEMENT3_DEFAULT;
		int congestionDiscardLevel1forChina = CONGESTIONDISCARDLEVEL1_DEFAULT;
		int congestionDiscardLevel2forChina = CONGESTIONDISCARDLEVEL2_DEFAULT;
		int congestionDiscardLevel3forChina = CONGESTIONDISCARDLEVEL3_DEFAULT;
		int n1OnsetforChina = N1ONSET_DEFAULT;
		int n2OnsetforChina = N2ONSET_DEFAULT;
		// Check if the struct with profileData is transferred from the caller object
		if (attrList.contains(new String[]{"profileData"})) {
			// The struct is removed from the list before the remaining entries are handed to
			// checkOtherAttributes, so only the other entries reach that check.
			int index = attrList.indexOf("profileData");
			Struct chinaProfileData = (Struct)attrList
					.getValue(index);
			attrList.removeElementAt(index);

			//check that there are at most 27 attributes
			if (chinaProfileData.size() > 27) {
				throw new se.elnolia.cello.moframework.NoSuchFieldException("Unknown field in struct");
			}
			
			// Each of the 27 fields is read by name and unboxed; the size check above rejects a
			// struct with more than 27 fields, and these names match the ones getProfileData
			// writes, so a struct read from one profile carries every name this block looks up.
			suermTforChina = (Integer) chinaProfileData.getValue("suermT");
			suermDforChina = (Integer) chinaProfileData.getValue("suermD");
			suermNforChina = (Integer) chinaProfileData.getValue("suermN");
			tinforChina = (Integer) chinaProfileData.getValue("tin");
			tieforChina = (Integer) chinaProfileData.getValue("tie");
			provingsforChina = (Integer) chinaProfileData
					.getValue("provings");
			timerT1forChina = (Integer) chinaProfileData.getValue("timerT1");
			timerT2forChina = (Integer) chinaProfileData.getValue("timerT2");
			timerT3forChina = (Integer) chinaProfileData.getValue("timerT3");
			timerT4nforChina = (Integer) chinaProfileData.getValue("timerT4n");
			timerT4eforChina = (Integer) chinaProfileData.getValue("timerT4e");
			timerT5forChina = (Integer) chinaProfileData.getValue("timerT5");
			timerT6forChina = (Integer) chinaProfileData.getValue("timerT6");
			timerT7forChina = (Integer) chinaProfileData.getValue("timerT7");
			bitRateforChina = (Integer) chinaProfileData.getValue("bitRate");
			errorCorrectionforChina = (Integer) chinaProfileData
					.getValue("errorCorrection");
			congestionOnSet1forChina = (Integer) chinaProfileData
					.getValue("congestionOnSet1");
			congestionOnSet2forChina = (Integer) chinaProfileData
					.getValue("congestionOnSet2");
			congestionOnSet3forChina = (Integer) chinaProfileData
					.getValue("congestionOnSet3");
			congestionAbatement1forChina = (Integer) chinaProfileData
					.getValue("congestionAbatement1");
			congestionAbatement2forChina = (Integer) chinaProfileData
					.getValue("congestionAbatement2");
			congestionAbatement3forChina = (Integer) chinaProfileData
					.getValue("congestionAbatement3");
			congestionDiscardLevel1forChina = (Integer) chinaProfileData
					.getValue("congestionDiscardLevel1");
			congestionDiscardLevel2forChina = (Integer) chinaProfileData
					.getValue("congestionDiscardLevel2");
			congestionDiscardLevel3forChina = (Integer) chinaProfileData
					.getValue("congestionDiscardLevel3");
			n1OnsetforChina = (Integer) chinaProfileData.getValue("n1Onset");
			n2OnsetforChina = (Integer) chinaProfileData.getValue("n2Onset");

			
			// Plain inclusive range checks; each throws on the first out-of-range value, so later
			// fields are not examined once one fails.
			checkIntegerAttribute(suermTforChina, "suermT", SUERM_T_MIN,
					SUERM_T_MAX);
			checkIntegerAttribute(suermDforChina, "suermD", SUERM_D_MIN,
					SUERM_D_MAX);
			checkIntegerAttribute(suermNforChina, "suermN", SUERM_N_MIN,
					SUERM_N_MAX);
			checkIntegerAttribute(tinforChina, "tin", TIN_MIN, TIN_MAX);
			checkIntegerAttribute(tieforChina, "tie", TIE_MIN, TIE_MAX);
			checkIntegerAttribute(provingsforChina, "provings", PROVINGS_MIN,
					PROVINGS_MAX);
			checkIntegerAttribute(timerT1forChina, "timerT1", TIMER_T1_MIN,
					TIMER_T1_MAX);
			checkIntegerAttribute(timerT2forChina, "timerT2", TIMER_T2_MIN,
					TIMER_T2_MAX);
			checkIntegerAttribute(timerT3forChina, "timerT3", TIMER_T3_MIN,
					TIMER_T3_MAX);
			checkIntegerAttribute(timerT4nforChina, "timerT4n", TIMER_T4N_MIN,
					TIMER_T4N_MAX);
			checkIntegerAttribute(timerT4eforChina, "timerT4e", TIMER_T4E_MIN,
					TIMER_T4E_MAX);
			checkIntegerAttribute(timerT5forChina, "timerT5", TIMER_T5_MIN,
					TIMER_T5_MAX);
			checkIntegerAttribute(timerT6forChina, "timerT6", TIMER_T6_MIN,
					TIMER_T6_MAX);
			checkIntegerAttribute(timerT7forChina, "timerT7", TIMER_T7_MIN,
					TIMER_T7_MAX);
			checkIntegerAttribute(bitRateforChina, "bitRate", BIT_RATE_MIN,
					BIT_RATE_MAX);

			// Only the BEC and PCR codes pass; every other value throws, reported under
			// "errorCorrection".
			checkAndGetErrorCorrection(errorCorrectionforChina);

			checkIntegerAttribute(congestionOnSet1forChina,
					"congestionOnSet1", CONGESTIONONSET_MIN,
					CONGESTIONONSET_MAX);
			checkIntegerAttribute(congestionOnSet2forChina,
					"congestionOnSet2", CONGESTIONONSET_MIN,
					CONGESTIONONSET_MAX);

			// Onset thresholds must not decrease: onset1 <= onset2 <= onset3. Equal values pass,
			// e.g. 80, 80, 90.
			if (congestionOnSet1forChina > congestionOnSet2forChina) {
				throw new ValueOutOfRangeException("congestionOnSet2",
						"Mtp2ProfileChina");
			}
			checkIntegerAttribute(congestionOnSet3forChina,
					"congestionOnSet3", CONGESTIONONSET_MIN,
					CONGESTIONONSET_MAX);
			if (congestionOnSet2forChina > congestionOnSet3forChina) {
				throw new ValueOutOfRangeException("congestionOnSet3",
						"Mtp2ProfileChina");
			}

			// The three abatement rules are: abatement1 < onset1, onset1 <= abatement2 < onset2,
			// and onset2 <= abatement3 < onset3. With the defaults (onset 70, 80, 90; abatement
			// 60, 71, 81) all hold: 60 < 70, 70 <= 71 < 80, 80 <= 81 < 90.
			checkIntegerAttribute(congestionAbatement1forChina,
					"congestionAbatement1", CONGESTIONABATEMENT_MIN,
					CONGESTIONABATEMENT_MAX);
			if (congestionAbatement1forChina >= congestionOnSet1forChina) {
				throw new ValueOutOfRangeException("congestionAbatement1",
						"Mtp2ProfileChina");
			}

			checkIntegerAttribute(congestionAbatement2forChina,
					"congestionAbatement2", CONGESTIONABATEMENT_MIN,
					CONGESTIONABATEMENT_MAX);
			// abatement2 below onset1 takes the else branch and throws; abatement2 equal to or
			// above onset2 throws from the inner test. With onset1 70 and onset2 80, only 70..79
			// is accepted.
			if (congestionOnSet1forChina <= congestionAbatement2forChina) {
				if (congestionAbatement2forChina >= congestionOnSet2forChina) {
					throw new ValueOutOfRangeException("congestionAbatement2",
							"Mtp2ProfileChina");
				}
			} else {
				throw new ValueOutOfRangeException("congestionAbatement2",
						"Mtp2ProfileChina");
			}

			checkIntegerAttribute(congestionAbatement3forChina,
					"congestionAbatement3", CONGESTIONABATEMENT_MIN,
					CONGESTIONABATEMENT_MAX);
			// Same pattern one level up: abatement3 must lie in [onset2, onset3). With onset2 80
			// and onset3 90, the accepted values are 80..89.
			if (congestionOnSet2forChina <= congestionAbatement3forChina) {
				if (congestionAbatement3forChina >= congestionOnSet3forChina) {
					throw new ValueOutOfRangeException("congestionAbatement3",
							"Mtp2ProfileChina");
				}
			} else {
				throw new ValueOutOfRangeException("congestionAbatement3",
						"Mtp2ProfileChina");
			}

			// checking that congestionDiscardLevel1 > congestionOnSet1 and <=congestionOnSet2
			checkIntegerAttribute(congestionDiscardLevel1forChina,
					"congestionDiscardLevel1", CONGESTIONDISCARDLEVEL_MIN,
					CONGESTIONDISCARDLEVEL_MAX);

			// Empty branches accept the value. With the defaults onset1 70 and onset2 80, discard1
			// must be 71..80; the default 80 sits on the upper edge and passes.
			if (congestionOnSet1forChina < congestionDiscardLevel1forChina) {
				if (congestionDiscardLevel1forChina <= congestionOnSet2forChina) {
					// value OK
					// accept value
				} else {
					throw new ValueOutOfRangeException(
							"congestionDiscardLevel1",
							"Mtp2ProfileChina");
				}
			} else {
				throw new ValueOutOfRangeException("congestionDiscardLevel1",
						"Mtp2ProfileChina");
			}

			// checking that congestionDiscardLevel2 > congestionOnSet2 and <=congestionOnSet3
			checkIntegerAttribute(congestionDiscardLevel2forChina,
					"congestionDiscardLevel2", CONGESTIONDISCARDLEVEL_MIN,
					CONGESTIONDISCARDLEVEL_MAX);

			if (congestionOnSet2forChina < congestionDiscardLevel2forChina) {
				if (congestionDiscardLevel2forChina <= congestionOnSet3forChina) {
					// value OK
					// accept value
				} else {
					throw new ValueOutOfRangeException(
							"congestionDiscardLevel2",
							"Mtp2ProfileChina");
				}
			} else {
				throw new ValueOutOfRangeException("congestionDiscardLevel2",
						"Mtp2ProfileChina");
			}

			// checking that congestionDiscardLevel3 > congestionOnSet3 and <=100
			checkIntegerAttribute(congestionDiscardLevel3forChina,
					"congestionDiscardLevel3", CONGESTIONDISCARDLEVEL_MIN,
					CONGESTIONDISCARDLEVEL_MAX);

			// The upper limit of 100 for discard3 comes only from the range check above; the
			// default 95 passes because onset3 is 90.
			if (congestionOnSet3forChina < congestionDiscardLevel3forChina) {
				// value OK
				// accept value
			} else {
				throw new ValueOutOfRangeException("congestionDiscardLevel3",
						"Mtp2ProfileChina");
			}
			
			// n1Onset and n2Onset are only range-checked and take part in no cross-field rule.
			checkIntegerAttribute(n1OnsetforChina, "n1Onset", N1ONSET_MIN,
					N1ONSET_MAX);
			
			checkIntegerAttribute(n2OnsetforChina, "n2Onset", N2ONSET_MIN,
					N2ONSET_MAX);
		}
		// Runs whether or not profileData was present, after the label and profileData entries are
		// handled.
		MoAttributeValidator.checkOtherAttributes(attrList,
				"Mtp2ProfileChina");

		// By this point every value is either a default or has passed the checks above.
		return new Mtp2ProfileChinaMoImpl(parent, name, userLabel,
				suermTforChina, suermDforChina, suermNforChina, tinforChina,
				tieforChina, provingsforChina, timerT1forChina,
				timerT2forChina, timerT3forChina, timerT4nforChina,
				timerT4eforChina, timerT5forChina, timerT6forChina,
				timerT7forChina, bitRateforChina, errorCorrectionforChina,
				congestionOnSet1forChina, congestionOnSet2forChina,
				congestionOnSet3forChina, congestionAbatement1forChina,
				congestionAbatement2forChina, congestionAbatement3forChina,
				congestionDiscardLevel1forChina, congestionDiscardLevel2forChina,
				congestionDiscardLevel3forChina, n1OnsetforChina, n2OnsetforChina, coord);
	}

	
	/**
	 * Builds a new profile inside the coordinator's transaction: creates the MoData, wraps each
	 * value in an attribute object registered as persistent, then stamps the revision. The names
	 * registered here are exactly those the recovery constructor asserts and looks up, so renaming
	 * one requires changing both.
	 */
	private Mtp2ProfileChinaMoImpl(ManagedObject parent, String name,
			String userLabel, int suermTforChina,int suermDforChina, int suermNforChina,
			int tinforChina, int tieforChina, int provingsforChina,
			int timerT1forChina, int timerT2forChina,int timerT3forChina, int timerT4nforChina,
			int timerT4eforChina, int timerT5forChina, int timerT6forChina,
			int timerT7forChina, int bitRateforChina,int errorCorrectionforChina, int congestionOnSet1forChina,
			int congestionOnSet2forChina, int congestionOnSet3forChina,
			int congestionAbatement1forChina, int congestionAbatement2forChina,
			int congestionAbatement3forChina, int congestionDiscardLevel1forChina, int congestionDiscardLevel2forChina,
			int congestionDiscardLevel3forChina, int n1OnsetforChina, int n2OnsetforChina, Coordinator coord)
			throws MoAccessException {
		// The super call must come first, since the MoData below is keyed on
		// getLocalDistinguishedName and getType.
		super(parent, "Mtp2ProfileChina", name, coord);

		// Creates this object's MoData under the coordinator; every attribute registered below
		// lives in it.
		data = new MoData(getLocalDistinguishedName(), getType(), true,
				coord);

		this.userLabel = new StringAttribute("userLabel", true, userLabel);
		data.registerPersistentAttr(this.userLabel);

		this.suermT = new IntegerAttribute("suermT", false, suermTforChina);
		data.registerPersistentAttr(this.suermT);

		this.suermD = new IntegerAttribute("suermD", false, suermDforChina);
		data.registerPersistentAttr(this.suermD);

		this.suermN = new IntegerAttribute("suermN", false, suermNforChina);
		data.registerPersistentAttr(this.suermN);

		this.tin = new IntegerAttribute("tin", false, tinforChina);
		data.registerPersistentAttr(this.tin);

		this.tie = new IntegerAttribute("tie", false, tieforChina);
		data.registerPersistentAttr(this.tie);

		this.provings = new IntegerAttribute("provings", false, provingsforChina);
		data.registerPersistentAttr(this.provings);

		this.timerT1 = new IntegerAttribute("timerT1", false, timerT1forChina);
		data.registerPersistentAttr(this.timerT1);

		this.timerT2 = new IntegerAttribute("timerT2", false, timerT2forChina);
		data.registerPersistentAttr(this.timerT2);

		this.timerT3 = new IntegerAttribute("timerT3", false, timerT3forChina);
		data.registerPersistentAttr(this.timerT3);

		this.timerT4n = new IntegerAttribute("timerT4n", false, timerT4nforChina);
		data.registerPersistentAttr(this.timerT4n);

		this.timerT4e = new IntegerAttribute("timerT4e", false, timerT4eforChina);
		data.registerPersistentAttr(this.timerT4e);

		this.timerT5 = new IntegerAttribute("timerT5", false, timerT5forChina);
		data.registerPersistentAttr(this.timerT5);
		
		this.timerT6 = new IntegerAttribute("timerT6", false, timerT6forChina);
		data.registerPersistentAttr(this.timerT6);

		this.timerT7 = new IntegerAttribute("timerT7", false, timerT7forChina);
		data.registerPersistentAttr(this.timerT7);
		
		this.bitRate = new IntegerAttribute("bitRate", false, bitRateforChina);
		data.registerPersistentAttr(this.bitRate);
		
		this.errorCorrection = new IntegerAttribute("errorCorrection", false, errorCorrectionforChina);
		data.registerPersistentAttr(this.errorCorrection);
		
		this.congestionOnSet1 = new IntegerAttribute("congestionOnSet1", false, congestionOnSet1forChina);
		data.registerPersistentAttr(this.congestionOnSet1);
		
		this.congestionOnSet2 = new IntegerAttribute("congestionOnSet2", false, congestionOnSet2forChina);
		data.registerPersistentAttr(this.congestionOnSet2);
		
		this.congestionOnSet3 = new IntegerAttribute("congestionOnSet3", false, congestionOnSet3forChina);
		data.registerPersistentAttr(this.congestionOnSet3);
		
		this.congestionAbatement1 = new IntegerAttribute("congestionAbatement1", false, congestionAbatement1forChina);
		data.registerPersistentAttr(this.congestionAbatement1);
		
		this.congestionAbatement2 = new IntegerAttribute("congestionAbatement2", false, congestionAbatement2forChina);
		data.registerPersistentAttr(this.congestionAbatement2);
		
		this.congestionAbatement3 = new IntegerAttribute("congestionAbatement3", false, congestionAbatement3forChina);
		data.registerPersistentAttr(this.congestionAbatement3);
		
		this.congestionDiscardLevel1 = new IntegerAttribute("congestionDiscardLevel1", false, congestionDiscardLevel1forChina);
		data.registerPersistentAttr(this.congestionDiscardLevel1);
		
		this.congestionDiscardLevel2 = new IntegerAttribute("congestionDiscardLevel2", false, congestionDiscardLevel2forChina);
		data.registerPersistentAttr(this.congestionDiscardLevel2);
		
		this.congestionDiscardLevel3 = new IntegerAttribute("congestionDiscardLevel3", false, congestionDiscardLevel3forChina);
		data.registerPersistentAttr(this.congestionDiscardLevel3);
		
		this.n1Onset = new IntegerAttribute("n1Onset", false, n1OnsetforChina);
		data.registerPersistentAttr(this.n1Onset);
		
		this.n2Onset = new IntegerAttribute("n2Onset", false, n2OnsetforChina);
		data.registerPersistentAttr(this.n2Onset);
		
		
		// reservedBy starts as an empty sequence, so a freshly created profile can be deleted
		// straight away.
		this.reservedBy = new SequenceAttribute("reservedBy", true);
		data.registerPersistentAttr(this.reservedBy);

		// The revision is set after all attributes are registered, and write access is claimed
		// last so the whole new record joins the transaction.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
	}

	/**
	 * Rebuilds an existing profile from stored MoData without a transaction. Each assertion runs
	 * before the matching getAttribute cast, so stored data of the wrong revision or missing an
	 * attribute is rejected through the helper rather than leaving a field unset.
	 */
	public Mtp2ProfileChinaMoImpl(MoData data)
			throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());
		this.data = data;

		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
				this.data, this);
		// Only MO_DATA_REVISION_LATEST is accepted; there is no conversion path for any other
		// revision.
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

		// One assertion per attribute the creating constructor registers, reservedBy included;
		// adding an attribute there needs a matching line here and below.
		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute("suermT");
		recoveryHelper.assertAttribute("suermD");
		recoveryHelper.assertAttribute("suermN");
		recoveryHelper.assertAttribute("tin");
		recoveryHelper.assertAttribute("tie");
		recoveryHelper.assertAttribute("provings");
		recoveryHelper.assertAttribute("timerT1");
		recoveryHelper.assertAttribute("timerT2");
		recoveryHelper.assertAttribute("timerT3");
		recoveryHelper.assertAttribute("timerT4n");
		recoveryHelper.assertAttribute("timerT4e");
		recoveryHelper.assertAttribute("timerT5");
		recoveryHelper.assertAttribute("timerT6");
		recoveryHelper.assertAttribute("timerT7");
		recoveryHelper.assertAttribute("bitRate");
		recoveryHelper.assertAttribute("errorCorrection");
		recoveryHelper.assertAttribute("congestionOnSet1");
		recoveryHelper.assertAttribute("congestionOnSet2");
		recoveryHelper.assertAttribute("congestionOnSet3");
		recoveryHelper.assertAttribute("congestionAbatement1");
		recoveryHelper.assertAttribute("congestionAbatement2");
		recoveryHelper.assertAttribute("congestionAbatement3");
		recoveryHelper.assertAttribute("congestionDiscardLevel1");
		recoveryHelper.assertAttribute("congestionDiscardLevel2");
		recoveryHelper.assertAttribute("congestionDiscardLevel3");
		recoveryHelper.assertAttribute("n1Onset");
		recoveryHelper.assertAttribute("n2Onset");
		recoveryHelper.assertAttribute("reservedBy");
		

		// The casts assume each stored attribute has the type the creating constructor gave it:
		// StringAttribute for the label, SequenceAttribute for reservedBy and IntegerAttribute for
		// the rest.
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
	 * Write access is taken before the reservation test, so the check reads reservedBy within the
	 * caller's transaction. A reserved profile throws MoReservedNotDeletableException and nothing
	 * is deleted.
	 */
	public void delete(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		if (reservedBy.size() != 0) {
			throw new MoReservedNotDeletableException("Mtp2ProfileChina");
		}
		// The managed object is removed first and its MoData afterwards, both under the same
		// coordinator.
		super.delete(coord);
		data.delete(coord);
	}

	/**
	 * Delegates the bookkeeping to ReservableImpl, passing the current sequence and the allowed
	 * class names; the returned sequence replaces the field.
	 */
	public void reserve(ManagedObject reservedModo, Coordinator coord)
			throws MoAccessException {
		this.reservedBy = ReservableImpl.reserve(reservedModo, coord,
				"Mtp2ProfileChina", data, this.reservedBy,
				reservedClasses);
	}

	/**
	 * Mirror of reserve: ReservableImpl returns the updated sequence, which replaces the field
	 * that delete later tests.
	 */
	public void release(ManagedObject reservedModo, Coordinator coord)
			throws MoAccessException {

		this.reservedBy = ReservableImpl.release(reservedModo, coord,
				"Mtp2ProfileChina", data, this.reservedBy,
				reservedClasses);
	}
	
	/**
	 * Read access is registered before the value is read through the same coordinator.
	 */
	public String getUserLabel(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return this.userLabel.getValue(coord);
	}

	public void setUserLabel(String userLabel, Coordinator coord)
			throws MoAccessException {
		// The new label is validated before write access is requested, so a bad label fails
		// without claiming the object for writing.
		MoAttributeValidator.checkStringWithLength(userLabel,
				"userLabel", "Mtp2ProfileChina", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		this.userLabel.setValue(userLabel);
	}

	/**
	 * Packs all 27 integer attributes into a struct. The names and count match what create reads
	 * from "profileData", and the 27 entries equal the limit create enforces on struct size.
	 */
	public Struct getProfileData(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);

		// Indexes 0 to 26 below must stay dense and unique; an unfilled slot would leave a null
		// name and value in the struct.
		int numberOfAttr = 27;
		String[] attrNames = new String[numberOfAttr];
		Object[] attrValues = new Object[numberOfAttr];

		attrNames[0] = "suermT";
		attrValues[0] = new Integer(this.suermT.getValue(coord));
		attrNames[1] = "suermD";
		attrValues[1] = new Integer(this.suermD.getValue(coord));
		attrNames[2] = "suermN";
		attrValues[2] = new Integer(this.suermN.getValue(coord));
		attrNames[3] = "tin";
		attrValues[3] = new Integer(this.tin.getValue(coord));
		attrNames[4] = "tie";
		attrValues[4] = new Integer(this.tie.getValue(coord));
		attrNames[5] = "provings";
		attrValues[5] = new Integer(this.provings.getValue(coord));
		attrNames[6] = "timerT1";
		attrValues[6] = new Integer(this.timerT1.getValue(coord));
		attrNames[7] = "timerT2";
		attrValues[7] = new Integer(this.timerT2.getValue(coord));
		attrNames[8] = "timerT3";
		attrValues[8] = new Integer(this.timerT3.getValue(coord));
		attrNames[9] = "timerT4n";
		attrValues[9] = new Integer(this.timerT4n.getValue(coord));
		attrNames[10] = "timerT4e";
		attrValues[10] = new Integer(this.timerT4e.getValue(coord));
		attrNames[11] = "timerT5";
		attrValues[11] = new Integer(this.timerT5.getValue(coord));
		attrNames[12] = "timerT6";
		attrValues[12] = new Integer(this.timerT6.getValue(coord));
		attrNames[13] = "timerT7";
		attrValues[13] = new Integer(this.timerT7.getValue(coord));
		attrNames[14] = "bitRate";
		attrValues[14] = new Integer(this.bitRate.getValue(coord));
		attrNames[15] = "errorCorrection";
		attrValues[15] = new Integer(this.errorCorrection.getValue(coord));
		attrNames[16] = "congestionOnSet1";
		attrValues[16] = new Integer(this.congestionOnSet1.getValue(coord));
		attrNames[17] = "congestionOnSet2";
		attrValues[17] = new Integer(this.congestionOnSet2.getValue(coord));
		attrNames[18] = "congestionOnSet3";
		attrValues[18] = new Integer(this.congestionOnSet3.getValue(coord));
		attrNames[19] = "congestionAbatement1";
		attrValues[19] = new Integer(this.congestionAbatement1.getValue(coord));
		attrNames[20] = "congestionAbatement2";
		attrValues[20] = new Integer(this.congestionAbatement2.getValue(coord));
		attrNames[21] = "congestionAbatement3";
		attrValues[21] = new Integer(this.congestionAbatement3.getValue(coord));
		attrNames[22] = "congestionDiscardLevel1";
		attrValues[22] = new Integer(this.congestionDiscardLevel1.getValue(coord));
		attrNames[23] = "congestionDiscardLevel2";
		attrValues[23] = new Integer(this.congestionDiscardLevel2.getValue(coord));
		attrNames[24] = "congestionDiscardLevel3";
		attrValues[24] = new Integer(this.congestionDiscardLevel3.getValue(coord));
		attrNames[25] = "n1Onset";
		attrValues[25] = new Integer(this.n1Onset.getValue(coord));
		attrNames[26] = "n2Onset";
		attrValues[26] = new Integer(this.n2Onset.getValue(coord));

		return new StructImpl(attrNames, attrValues);
	}

	/**
	 * Converts the stored reference sequence into the referenced objects, in sequence order; with
	 * no reservations it returns an empty array.
	 */
	public ManagedObject[] getReservedBy(Coordinator coord)
			throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);

		// Each element is cast to ReferenceAttribute, so the sequence must contain only
		// references.
		Attribute[] referenceAttributes = reservedBy.getValue(coord);
		ManagedObject[] moArray = new ManagedObject[referenceAttributes.length];
		for (int i = 0; i < referenceAttributes.length; i++) {
			moArray[i] = ((ReferenceAttribute) referenceAttributes[i])
					.getValue(coord);
		}
		return moArray;
	}

	/**
	 * This type string is the one create checks the name against, checkCardinality counts children
	 * by, and the super constructor receives.
	 */
	public String getType() {
		return "Mtp2ProfileChina";
	}

	/**
	 * Counts the parent's children of this type and throws as soon as the count reaches
	 * MAX_NO_MTP2_PROFILE_CHINA. With 255 existing profiles the loop finishes at 255 and creation
	 * goes ahead as the 256th; with 256 the loop throws once it reaches the 256th.
	 */
	static void checkCardinality(ManagedObject parent)
			throws MoAccessException {
		ManagedObject child = null;
		MoIterator it = parent.getChildren();
		int n = 0;
		while (it.hasMoreElements()) {
			child = it.nextMo();
			if (child.getType().equals("Mtp2ProfileChina")) {
				n++;
			}
			// The test runs after every child, not only after matches, so the loop stops early as
			// soon as the limit is reached.
			if (n >= MAX_NO_MTP2_PROFILE_CHINA) {
				throw new MaxNumberExceededException(
						"Max number of Mtp2ProfileChina is exceeded",
						"Mtp2ProfileChina");
			}
		}
	}


	/**
	 * Returns nothing despite its name; it only throws ValueOutOfRangeException when the code is
	 * neither ERROR_CORRECTION_BEC nor ERROR_CORRECTION_PCR.
	 */
	private static void checkAndGetErrorCorrection(int errorCorrectionforChina) throws MoAccessException {
		
		if (errorCorrectionforChina == ERROR_CORRECTION_BEC)  {
			// accept value
		} else if (errorCorrectionforChina == ERROR_CORRECTION_PCR)  {
			// accept value
		} else {
			throw new ValueOutOfRangeException("errorCorrection","Mtp2ProfileChina");
		}
		
	} // checkAndGetErrorCorrection


	/**
	 * Both bounds are inclusive: with min 1 and max 7, values 1 and 7 pass while 0 and 8 throw
	 * under attrName.
	 */
	private static void checkIntegerAttribute(int value, String attrName, int min, int max) throws MoAccessException {
		if (value >= min && value <= max) {
			// accept value
		} else {
			throw new ValueOutOfRangeException(attrName,
					"Mtp2ProfileChina");
		}
	} // checkIntegerAttribute
	
} // class
