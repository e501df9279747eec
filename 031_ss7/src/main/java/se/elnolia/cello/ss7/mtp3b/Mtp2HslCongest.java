/*
 * Holds nine integer congestion thresholds (three abatement, three onset and three discard levels)
 * and converts them between a framework Struct, a map of SignedIntParameter values and a parameter
 * collection. Values read from a Struct pass three checks in order: exactly nine Integer members,
 * each value within 1 to 100, then ordering rules between the levels. Any failure throws, and the
 * object is not created. Values taken from a map are copied without any check. getStruct and
 * addParametersTo both pair the fixed name order of getNames with getValues, index by index.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.Collection;
import java.util.Map;

import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class Mtp2HslCongest {
	/**
	 * Set only by the Struct constructor, and read only in the exception messages raised while
	 * that constructor validates.
	 */
	private String moTypeName = null;
	private String structName = null;

	/**
	 * These initial values are the DEFAULT_ constants. Only the no-argument constructor leaves
	 * them in place, because both other constructors overwrite every field.
	 */
	private Integer myCongestionAbatement1 = new Integer(DEFAULT_CONGESTION_ABATEMENT_1);
	private Integer myCongestionAbatement2 = new Integer(DEFAULT_CONGESTION_ABATEMENT_2);
	private Integer myCongestionAbatement3 = new Integer(DEFAULT_CONGESTION_ABATEMENT_3);
	private Integer myCongestionOnSet1 = new Integer(DEFAULT_CONGESTION_ON_SET_1);
	private Integer myCongestionOnSet2 = new Integer(DEFAULT_CONGESTION_ON_SET_2);
	private Integer myCongestionOnSet3 = new Integer(DEFAULT_CONGESTION_ON_SET_3);
	private Integer myCongestionDiscardLevel1 = new Integer(DEFAULT_CONGESTION_DISCARD_LEVEL_1);
	private Integer myCongestionDiscardLevel2 = new Integer(DEFAULT_CONGESTION_DISCARD_LEVEL_2);
	private Integer myCongestionDiscardLevel3 = new Integer(DEFAULT_CONGESTION_DISCARD_LEVEL_3);

	/**
	 * Every setting has the same range, 1 to 100. The defaults also satisfy checkCongestionRules:
	 * abatement1 60 < onSet1 70 <= abatement2 71 <= onSet2 80 <= abatement3 81 < onSet3 90.
	 * Discard1 80 lies in (70, 80], discard2 90 lies in (80, 90], and discard3 95 > 90. A changed
	 * default must keep both properties.
	 */
	private static final int DEFAULT_CONGESTION_ABATEMENT_1 = 60;
	private static final int MAX_CONGESTION_ABATEMENT_1 = 100;
	private static final int MIN_CONGESTION_ABATEMENT_1 = 1;
	private static final int DEFAULT_CONGESTION_ABATEMENT_2 = 71;
	private static final int MAX_CONGESTION_ABATEMENT_2 = 100;
	private static final int MIN_CONGESTION_ABATEMENT_2 = 1;
	private static final int DEFAULT_CONGESTION_ABATEMENT_3 = 81;
	private static final int MAX_CONGESTION_ABATEMENT_3 = 100;
	private static final int MIN_CONGESTION_ABATEMENT_3 = 1;
	private static final int DEFAULT_CONGESTION_ON_SET_1 = 70;
	private static final int MAX_CONGESTION_ON_SET_1 = 100;
	private static final int MIN_CONGESTION_ON_SET_1 = 1;
	private static final int DEFAULT_CONGESTION_ON_SET_2 = 80;
	private static final int MAX_CONGESTION_ON_SET_2 = 100;
	private static final int MIN_CONGESTION_ON_SET_2 = 1;
	private static final int DEFAULT_CONGESTION_ON_SET_3 = 90;
	private static final int MAX_CONGESTION_ON_SET_3 = 100;
	private static final int MIN_CONGESTION_ON_SET_3 = 1;
	private static final int DEFAULT_CONGESTION_DISCARD_LEVEL_1 = 80;
	private static final int MAX_CONGESTION_DISCARD_LEVEL_1 = 100;
	private static final int MIN_CONGESTION_DISCARD_LEVEL_1 = 1;
	private static final int DEFAULT_CONGESTION_DISCARD_LEVEL_2 = 90;
	private static final int MAX_CONGESTION_DISCARD_LEVEL_2 = 100;
	private static final int MIN_CONGESTION_DISCARD_LEVEL_2 = 1;
	private static final int DEFAULT_CONGESTION_DISCARD_LEVEL_3 = 95;
	private static final int MAX_CONGESTION_DISCARD_LEVEL_3 = 100;
	private static final int MIN_CONGESTION_DISCARD_LEVEL_3 = 1;

	/**
	 * These keys name the Struct members, the map entries read by the Map constructor and the
	 * parameters added by addParametersTo, so renaming one changes all three.
	 */
	public static final String CONGESTION_ABATEMENT_1 = "congestionAbatement1";
	public static final String CONGESTION_ABATEMENT_2 = "congestionAbatement2";
	public static final String CONGESTION_ABATEMENT_3 = "congestionAbatement3";
	public static final String CONGESTION_ON_SET_1 = "congestionOnSet1";
	public static final String CONGESTION_ON_SET_2 = "congestionOnSet2";
	public static final String CONGESTION_ON_SET_3 = "congestionOnSet3";
	public static final String CONGESTION_DISCARD_LEVEL_1 = "congestionDiscardLevel1";
	public static final String CONGESTION_DISCARD_LEVEL_2 = "congestionDiscardLevel2";
	public static final String CONGESTION_DISCARD_LEVEL_3 = "congestionDiscardLevel3";

	/**
	 * Performs no validation, and structName and moTypeName stay null.
	 */
	public Mtp2HslCongest() throws MoAccessException {
		super();
	}

	/**
	 * The two names are stored first so that every validation exception can include them.
	 * checkStructFormat must run before checkAndSetAttributeValues, because the casts to Integer
	 * there rely on its type check. The range checks then run before the cross-level rules in
	 * checkCongestionRules. The first failed check throws out of the constructor.
	 */
	public Mtp2HslCongest(Struct struct, String structName, String moTypeName)
			throws MoAccessException {
		super();

		this.structName = structName;
		this.moTypeName = moTypeName;

		checkStructFormat(struct);

		checkAndSetAttributeValues(struct);

		checkCongestionRules();
	}

	/**
	 * Copies the nine values without range or ordering checks. Each key must map to a
	 * SignedIntParameter. If a key is missing, getValue dereferences null and throws
	 * NullPointerException; an entry of another type throws ClassCastException.
	 */
	public Mtp2HslCongest(Map map) {
		myCongestionAbatement1 = getValue(CONGESTION_ABATEMENT_1, map);
		myCongestionAbatement2 = getValue(CONGESTION_ABATEMENT_2, map);
		myCongestionAbatement3 = getValue(CONGESTION_ABATEMENT_3, map);
		myCongestionOnSet1 = getValue(CONGESTION_ON_SET_1, map);
		myCongestionOnSet2 = getValue(CONGESTION_ON_SET_2, map);
		myCongestionOnSet3 = getValue(CONGESTION_ON_SET_3, map);
		myCongestionDiscardLevel1 = getValue(CONGESTION_DISCARD_LEVEL_1, map);
		myCongestionDiscardLevel2 = getValue(CONGESTION_DISCARD_LEVEL_2, map);
		myCongestionDiscardLevel3 = getValue(CONGESTION_DISCARD_LEVEL_3, map);
	}

	/**
	 * Unwraps the parameter's value into a new Integer.
	 */
	private Integer getValue(String key, Map map) {
		SignedIntParameter param = (SignedIntParameter) map.get(key);
		return new Integer(param.getValue());
	}

	/**
	 * Member names and values come from the two parallel arrays below, giving the nine-member
	 * shape that checkStructFormat accepts.
	 */
	public Struct getStruct() {
		return new StructImpl(getNames(), getValues());
	}

	/**
	 * The order must match getValues index by index, because getStruct and addParametersTo pair
	 * the two arrays by position.
	 */
	private String[] getNames() {
		return new String[] { CONGESTION_ABATEMENT_1, CONGESTION_ABATEMENT_2,
				CONGESTION_ABATEMENT_3, CONGESTION_ON_SET_1,
				CONGESTION_ON_SET_2, CONGESTION_ON_SET_3,
				CONGESTION_DISCARD_LEVEL_1, CONGESTION_DISCARD_LEVEL_2,
				CONGESTION_DISCARD_LEVEL_3 };
	}

	private Integer[] getValues() {
		return new Integer[] { myCongestionAbatement1, myCongestionAbatement2,
				myCongestionAbatement3, myCongestionOnSet1, myCongestionOnSet2,
				myCongestionOnSet3, myCongestionDiscardLevel1,
				myCongestionDiscardLevel2, myCongestionDiscardLevel3 };
	}

	/**
	 * Appends one SignedIntParameter per setting, in getNames order, after whatever the collection
	 * already holds.
	 */
	public void addParametersTo(Collection parameters) {
		String[] names = getNames();
		Integer[] values = getValues();
		for (int i = 0; i < names.length; i++) {
			parameters.add(new SignedIntParameter(names[i], values[i]));
		}
	}

	/**
	 * Checks only the member count and the value types; the names are looked up later in
	 * checkAndSetAttributeValues. For example, 8 members gives the missing-member message and 10
	 * gives the unknown-field message. Every value must be exactly of class Integer, and this runs
	 * before any cast.
	 */
	private void checkStructFormat(Struct struct) throws MoAccessException {
		if (struct.size() < 9)
			throw new NoSuchFieldException("Struct member missing in struct "
					+ structName);
		if (struct.size() > 9)
			throw new NoSuchFieldException("Unknown field in struct "
					+ structName);

		Object[] attributes = struct.getValues();
		for (int i = 0; i < attributes.length; i++) {
			if (attributes[i].getClass().equals(Integer.class))
				continue;
			else
				throw new WrongAttributeTypeException(structName, moTypeName);
		}
	}

	/**
	 * Each field is assigned before its range check, so a rejected value is already stored when
	 * the exception is thrown; the exception leaves the constructor, so the object is never handed
	 * out. For example, congestionOnSet2 set to 0 or 101 throws ValueOutOfRangeException naming
	 * CONGESTION_ON_SET_2, while 1 and 100 pass.
	 */
	private void checkAndSetAttributeValues(Struct struct)
			throws MoAccessException {
		myCongestionAbatement1 = (Integer) struct
				.getValue(CONGESTION_ABATEMENT_1);
		if (myCongestionAbatement1.intValue() > MAX_CONGESTION_ABATEMENT_1
				|| myCongestionAbatement1.intValue() < MIN_CONGESTION_ABATEMENT_1)
			throw new ValueOutOfRangeException(CONGESTION_ABATEMENT_1,
					moTypeName);
		myCongestionAbatement2 = (Integer) struct
				.getValue(CONGESTION_ABATEMENT_2);
		if (myCongestionAbatement2.intValue() > MAX_CONGESTION_ABATEMENT_2
				|| myCongestionAbatement2.intValue() < MIN_CONGESTION_ABATEMENT_2)
			throw new ValueOutOfRangeException(CONGESTION_ABATEMENT_2,
					moTypeName);
		myCongestionAbatement3 = (Integer) struct
				.getValue(CONGESTION_ABATEMENT_3);
		if (myCongestionAbatement3.intValue() > MAX_CONGESTION_ABATEMENT_3
				|| myCongestionAbatement3.intValue() < MIN_CONGESTION_ABATEMENT_3)
			throw new ValueOutOfRangeException(CONGESTION_ABATEMENT_3,
					moTypeName);

		myCongestionOnSet1 = (Integer) struct.getValue(CONGESTION_ON_SET_1);
		if (myCongestionOnSet1.intValue() > MAX_CONGESTION_ON_SET_1
				|| myCongestionOnSet1.intValue() < MIN_CONGESTION_ON_SET_1)
			throw new ValueOutOfRangeException(CONGESTION_ON_SET_1, moTypeName);
		myCongestionOnSet2 = (Integer) struct.getValue(CONGESTION_ON_SET_2);
		if (myCongestionOnSet2.intValue() > MAX_CONGESTION_ON_SET_2
				|| myCongestionOnSet2.intValue() < MIN_CONGESTION_ON_SET_2)
			throw new ValueOutOfRangeException(CONGESTION_ON_SET_2, moTypeName);
		myCongestionOnSet3 = (Integer) struct.getValue(CONGESTION_ON_SET_3);
		if (myCongestionOnSet3.intValue() > MAX_CONGESTION_ON_SET_3
				|| myCongestionOnSet3.intValue() < MIN_CONGESTION_ON_SET_3)
			throw new ValueOutOfRangeException(CONGESTION_ON_SET_3, moTypeName);

		myCongestionDiscardLevel1 = (Integer) struct
				.getValue(CONGESTION_DISCARD_LEVEL_1);
		if (myCongestionDiscardLevel1.intValue() > MAX_CONGESTION_DISCARD_LEVEL_1
				|| myCongestionDiscardLevel1.intValue() < MIN_CONGESTION_DISCARD_LEVEL_1)
			throw new ValueOutOfRangeException(CONGESTION_DISCARD_LEVEL_1,
					moTypeName);
		myCongestionDiscardLevel2 = (Integer) struct
				.getValue(CONGESTION_DISCARD_LEVEL_2);
		if (myCongestionDiscardLevel2.intValue() > MAX_CONGESTION_DISCARD_LEVEL_2
				|| myCongestionDiscardLevel2.intValue() < MIN_CONGESTION_DISCARD_LEVEL_2)
			throw new ValueOutOfRangeException(CONGESTION_DISCARD_LEVEL_2,
					moTypeName);
		myCongestionDiscardLevel3 = (Integer) struct
				.getValue(CONGESTION_DISCARD_LEVEL_3);
		if (myCongestionDiscardLevel3.intValue() > MAX_CONGESTION_DISCARD_LEVEL_3
				|| myCongestionDiscardLevel3.intValue() < MIN_CONGESTION_DISCARD_LEVEL_3)
			throw new ValueOutOfRangeException(CONGESTION_DISCARD_LEVEL_3,
					moTypeName);
	}

	/**
	 * The checks run in the order below and the first failure wins, so the attribute named in the
	 * exception is not always the one that changed. With the defaults and only onSet1 raised to
	 * 85, the abatement1 test passes (60 < 85). Abatement2 at 71 is then below onSet1, so the
	 * exception names CONGESTION_ABATEMENT_2, not CONGESTION_ON_SET_1.
	 */
	private void checkCongestionRules() throws ValueOutOfRangeException {
		// (ABATEMENT_1 < ON_SET_1 ) &&
		// (ON_SET_1 <= ABATEMENT_2 <=ON_SET_2) &&
		// (ON_SET_2 <= ABATEMENT_3 < ON_SET_3)
		// (ON_SET_1 < DISCARD_LEVEL_1 <= ON_SET_2) &&
		// (ON_SET_2 < DISCARD_LEVEL_2 <= ON_SET_3)
		// (DISCARD_LEVEL_3 > ON_SET_3) &&
		// (ON_SET_1 <= ON_SET_2 <= ON_SET_3 )

		if (myCongestionAbatement1.intValue() >= myCongestionOnSet1.intValue())
			throw new ValueOutOfRangeException(CONGESTION_ABATEMENT_1,
					moTypeName);
		if (myCongestionAbatement2.intValue() < myCongestionOnSet1.intValue()
				|| myCongestionAbatement2.intValue() > myCongestionOnSet2
						.intValue())
			throw new ValueOutOfRangeException(CONGESTION_ABATEMENT_2,
					moTypeName);
		// Abatement3 may equal onSet2 but must stay strictly below onSet3; with onSet2 80 and
		// onSet3 90 it accepts 80 to 89.
		if (myCongestionAbatement3.intValue() < myCongestionOnSet2.intValue()
				|| myCongestionAbatement3.intValue() >= myCongestionOnSet3
						.intValue())
			throw new ValueOutOfRangeException(CONGESTION_ABATEMENT_3,
					moTypeName);

		// The discard level must be above the lower onset and may equal the upper one. With 70 and
		// 80 it accepts 71 to 80; level 2 follows the same pattern one step up.
		if (myCongestionDiscardLevel1.intValue() <= myCongestionOnSet1
				.intValue()
				|| myCongestionDiscardLevel1.intValue() > myCongestionOnSet2
						.intValue())
			throw new ValueOutOfRangeException(CONGESTION_DISCARD_LEVEL_1,
					moTypeName);
		if (myCongestionDiscardLevel2.intValue() <= myCongestionOnSet2
				.intValue()
				|| myCongestionDiscardLevel2.intValue() > myCongestionOnSet3
						.intValue())
			throw new ValueOutOfRangeException(CONGESTION_DISCARD_LEVEL_2,
					moTypeName);
		// Level 3 has no upper bound from these rules, only the limit of 100 applied earlier.
		if (myCongestionDiscardLevel3.intValue() <= myCongestionOnSet3
				.intValue())
			throw new ValueOutOfRangeException(CONGESTION_DISCARD_LEVEL_3,
					moTypeName);

		// The onset orderings are tested last, so a mis-ordered onset can already have been
		// reported through an abatement or discard level.
		if (myCongestionOnSet1.intValue() > myCongestionOnSet2.intValue())
			throw new ValueOutOfRangeException(CONGESTION_ON_SET_1, moTypeName);
		if (myCongestionOnSet2.intValue() > myCongestionOnSet3.intValue())
			throw new ValueOutOfRangeException(CONGESTION_ON_SET_2, moTypeName);
	}
}
