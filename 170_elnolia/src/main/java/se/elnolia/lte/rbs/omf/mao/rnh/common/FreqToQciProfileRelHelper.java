/*
 * Cleans up the per-frequency QCI profile relation struct arrays (the EUTRAN and UTRAN variants)
 * in the attribute list of an MO being created. handleDeprecatedValue first moves a legacy A4
 * offset member into the A5 threshold 2 offset member of each struct. Each converted struct is
 * then compared with a fixed default struct, and structs that match are dropped. The comparison
 * checks only three members per variant, so structs that differ in any other member still count as
 * equal. updateDeprecatedValue offers the conversion step without the filtering.
 */
package se.elnolia.lte.rbs.omf.mao.rnh.common;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.StructImpl;

public class FreqToQciProfileRelHelper {
	/**
	 * Attribute and struct member names used as lookup keys; the two relation names identify
	 * struct-array attributes in the MO attribute list.
	 */
	public static final String UTRAN_FREQ_TO_QCI_PROFILE_RELATION = "utranFreqToQciProfileRelation";
	public static final String EUTRAN_FREQ_TO_QCI_PROFILE_RELATION = "eutranFreqToQciProfileRelation";
	public static final String LB_UTRAN_B1_THRESHOLD_RSCP_OFFSET = "lbUtranB1ThresholdRscpOffset";
	public static final String LB_UTRAN_B1_THRESHOLD_ECNO_OFFSET = "lbUtranB1ThresholdEcNoOffset";
	public static final String A5_THRESHOLD_1_RSRP_FREQUENCY_QCI_OFFSET = "a5Thr1RsrpFreqQciOffset";
	public static final String A5_THRESHOLD_1_RSRQ_FREQUENCY_QCI_OFFSET = "a5Thr1RsrqFreqQciOffset";
	public static final String A5_THRESHOLD_2_RSRP_FREQUENCY_QCI_OFFSET = "a5Thr2RsrpFreqQciOffset";
	public static final String A5_THRESHOLD_2_RSRQ_FREQUENCY_QCI_OFFSET = "a5Thr2RsrqFreqQciOffset";
	public static final String B2_THRESHOLD_1_RSRP_UTRAN_FREQUENCY_QCI_OFFSET = "b2Thr1RsrpUtraFreqQciOffset";
	public static final String B2_THRESHOLD_1_RSRQ_UTRAN_FREQUENCY_QCI_OFFSET = "b2Thr1RsrqUtraFreqQciOffset";
	public static final String B2_THRESHOLD_2_ECNO_UTRAN_FREQUENCY_QCI_OFFSET = "b2Thr2EcNoUtraFreqQciOffset";
	public static final String B2_THRESHOLD_1_RSCP_UTRAN_FREQUENCY_QCI_OFFSET = "b2Thr2RscpUtraFreqQciOffset";
	public static final String LB_A4_THRESHOLD_RSRP_OFFSET = "lbA4ThresholdRsrpOffset";
	public static final String LB_A5_THRESHOLD_2_RSRP_OFFSET = "lbA5Threshold2RsrpOffset";
	public static final String LB_A5_THRESHOLD_2_RSRQ_OFFSET = "lbA5Threshold2RsrqOffset";
	public static final String LB_QCI_PROFILE_HANDLING = "lbQciProfileHandling";
	public static final String ATO_THRESH1_QCI_PROFILE_HANDLING = "atoThresh1QciProfileHandling";
	public static final String ATO_THRESH2_QCI_PROFILE_HANDLING = "atoThresh2QciProfileHandling";
	public static final String QCI_PROFILE_REF = "qciProfileRef";

	public static final String[] EUTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT_ATTR_NAMES = new String[] {
			FreqToQciProfileRelHelper.LB_A5_THRESHOLD_2_RSRP_OFFSET, FreqToQciProfileRelHelper.LB_QCI_PROFILE_HANDLING,
			FreqToQciProfileRelHelper.QCI_PROFILE_REF };
    /**
     * These values pair by position with the names above: a zero offset, zero handling and no QCI
     * profile reference, which is what the equality checks treat as the default.
     */
    private static final Object[] EUTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT_EMPTY_ATTR_VALS = new Object[] {
			Integer.valueOf(0), Integer.valueOf(0), null };
    public static final StructImpl DEFAULT_EUTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT = new StructImpl(
			FreqToQciProfileRelHelper.EUTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT_ATTR_NAMES,
			FreqToQciProfileRelHelper.EUTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT_EMPTY_ATTR_VALS);

	/**
	 * The UTRAN default holds the RSCP offset but not the EcNo offset, so the EcNo value plays no
	 * part in deciding whether a UTRAN struct is default.
	 */
	private static final String[] UTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT_ATTR_NAMES = new String[] {
			FreqToQciProfileRelHelper.LB_UTRAN_B1_THRESHOLD_RSCP_OFFSET, FreqToQciProfileRelHelper.LB_QCI_PROFILE_HANDLING,
			FreqToQciProfileRelHelper.QCI_PROFILE_REF };
	private static final Object[] UTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT_EMPTY_ATTR_VALS = new Object[] {
			Integer.valueOf(0), Integer.valueOf(0), null };
    public static final StructImpl DEFAULT_UTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT = new StructImpl(
			FreqToQciProfileRelHelper.UTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT_ATTR_NAMES,
			FreqToQciProfileRelHelper.UTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT_EMPTY_ATTR_VALS);

	public void handleUtranFreqToQciProfileRelationAtCreate(final AttrList attrList) throws MoAccessException {
		removeDefaults(attrList, FreqToQciProfileRelHelper.UTRAN_FREQ_TO_QCI_PROFILE_RELATION);
	}

	public void handleEUtranFreqToQciProfileRelationAtCreate(final AttrList attrList) throws MoAccessException {
		removeDefaults(attrList, FreqToQciProfileRelHelper.EUTRAN_FREQ_TO_QCI_PROFILE_RELATION);
	}

	/**
	 * Rewrites the named struct-array attribute: it converts deprecated members, drops default
	 * structs, then replaces the value with the remaining structs. If every struct is default, the
	 * attribute stays in the list with a zero-length array.
	 */
	private void removeDefaults(final AttrList attrList, final String attrName) throws MoAccessException {
		final int idx = attrList.indexOf(attrName);
		// The cast runs before the presence check, so the list passed in must be an AttrListImpl
		// even when the attribute is absent.
		final AttrListImpl attrlist = (AttrListImpl) attrList;
		if (-1 != idx) {
			Struct[] UnsetStructs;
			final List<Struct> setStructs = new ArrayList<Struct>();
			UnsetStructs = (Struct[]) attrlist.getValue(idx);
			for (int i = 0; i < UnsetStructs.length; i++) {
				final Struct u = handleDeprecatedValue(UnsetStructs[i]);
				// The default test runs on the converted struct. For example,
				// {lbA4ThresholdRsrpOffset=0, lbQciProfileHandling=0, qciProfileRef=null} becomes
				// lbA5Threshold2RsrpOffset=0, matches the EUTRAN default and is dropped.
				if (!isFreqToQciProfileRelationStructDefault(u, attrName)) {
					setStructs.add(u);
				}
			}
			// The old entry is removed before the filtered array is added back under the same
			// name.
			attrlist.removeElementAt(idx);
			attrlist.addElement(attrName, setStructs.toArray(new Struct[setStructs.size()]));
		}
	}

	/**
	 * Applies only the A4-to-A5 conversion and returns a new array with the same length and order;
	 * default structs are kept and the input array is not written to.
	 */
	public static Struct[] updateDeprecatedValue(final Struct[] UnsetStructs)
			throws NotHandledAttributeTypeException, se.elnolia.cello.moframework.NoSuchFieldException,
			MoNotFoundException {
		final Struct[] updatedStructs = new Struct[UnsetStructs.length];

		for (int i = 0; i < UnsetStructs.length; i++) {
			final Struct u = handleDeprecatedValue(UnsetStructs[i]);
			updatedStructs[i] = u;
		}
		return updatedStructs;
	}

	/**
	 * Builds a new struct instead of editing the input. Example: [lbA4ThresholdRsrpOffset=3,
	 * lbQciProfileHandling=1, qciProfileRef=r] becomes [lbQciProfileHandling=1, qciProfileRef=r,
	 * lbA5Threshold2RsrpOffset=3]. If both offsets are present, the A5 value is kept and the A4
	 * value is discarded.
	 */
	private static Struct handleDeprecatedValue(final Struct UnsetStruct)
			throws NotHandledAttributeTypeException, se.elnolia.cello.moframework.NoSuchFieldException,
			MoNotFoundException {

		final String[] structNames = UnsetStruct.getNames();
		final List<String> names = new ArrayList<String>();
		final List<Object> values = new ArrayList<Object>();
		boolean isa4 = false, isa5T2 = false;

		// Copy every member except the deprecated A4 offset; its value moves to the A5 threshold 2 offset
		// when that member is not already present
		for (int j = 0; j < structNames.length; j++) {
			if (structNames[j].equals(FreqToQciProfileRelHelper.LB_A4_THRESHOLD_RSRP_OFFSET)) {
				isa4 = true;
			} else {
				names.add(structNames[j]);
				values.add(UnsetStruct.getValue(structNames[j]));
				if (structNames[j].equals(FreqToQciProfileRelHelper.LB_A5_THRESHOLD_2_RSRP_OFFSET)) {
					isa5T2 = true;
				}
			}
		}

		if ((!isa5T2) && isa4) {
			names.add(FreqToQciProfileRelHelper.LB_A5_THRESHOLD_2_RSRP_OFFSET);
			values.add(UnsetStruct.getValue(FreqToQciProfileRelHelper.LB_A4_THRESHOLD_RSRP_OFFSET));
		}

		return new StructImpl(names.toArray(new String[names.size()]), values.toArray(new Object[values.size()]));
	}

	/**
	 * Any attribute name other than the EUTRAN relation is compared against the UTRAN default.
	 */
	private boolean isFreqToQciProfileRelationStructDefault(final Struct freqToQciProfile, final String attrName)
			throws MoAccessException {
		boolean ret = false;

		if (FreqToQciProfileRelHelper.EUTRAN_FREQ_TO_QCI_PROFILE_RELATION.equals(attrName)) {
			ret = isEUtranFreqToQciProfileRelationStructDefault(freqToQciProfile);
		} else {
			ret = isUtranFreqToQciProfileRelationStructDefault(freqToQciProfile);
		}

		return ret;
	}

	protected boolean isEUtranFreqToQciProfileRelationStructDefault(final Struct freqToQciProfile)
			throws MoAccessException {
		return areEUtranFreqToQciProfileRelationStructsEqual(freqToQciProfile,
				FreqToQciProfileRelHelper.DEFAULT_EUTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT);
	}

	protected boolean isUtranFreqToQciProfileRelationStructDefault(final Struct freqToQciProfile)
			throws MoAccessException {
		return areUtranFreqToQciProfileRelationStructsEqual(freqToQciProfile,
				FreqToQciProfileRelHelper.DEFAULT_UTRAN_FREQ_TO_QCI_PROFILE_RELATION_STRUCT);
	}

	/**
	 * Compares only lbA5Threshold2RsrpOffset, lbQciProfileHandling and qciProfileRef. The two
	 * Integer values of other are the receivers of equals, so other must hold non-null values for
	 * both; a null in freqToQci just gives a mismatch.
	 */
	protected boolean areEUtranFreqToQciProfileRelationStructsEqual(final Struct freqToQci, final Struct other)
			throws MoAccessException {
		final Integer lbA5T2RsrpOffset = (Integer) freqToQci
				.getValue(FreqToQciProfileRelHelper.LB_A5_THRESHOLD_2_RSRP_OFFSET);
		final Integer lbQciProfileHandling = (Integer) freqToQci
				.getValue(FreqToQciProfileRelHelper.LB_QCI_PROFILE_HANDLING);
		final ManagedObject qciProfileRef = (ManagedObject) freqToQci
				.getValue(FreqToQciProfileRelHelper.QCI_PROFILE_REF);

		final ManagedObject otherQciProfileRef = (ManagedObject) other
				.getValue(FreqToQciProfileRelHelper.QCI_PROFILE_REF);

		final boolean threshold2OffsetsMatch = other.getValue(FreqToQciProfileRelHelper.LB_A5_THRESHOLD_2_RSRP_OFFSET)
				.equals(lbA5T2RsrpOffset);
		final boolean lbQciProfileMatch = other.getValue(FreqToQciProfileRelHelper.LB_QCI_PROFILE_HANDLING).equals(
				lbQciProfileHandling);

		// Two references match when both are null or when the first equals the second; a null on
		// one side only is a mismatch.
		final boolean qciRefsMatch = ((qciProfileRef == null) && (otherQciProfileRef == null)) || ((qciProfileRef != null) && qciProfileRef
				.equals(otherQciProfileRef));

		return threshold2OffsetsMatch && lbQciProfileMatch && qciRefsMatch;
	}

	/**
	 * UTRAN counterpart of the EUTRAN check: it compares lbQciProfileHandling,
	 * lbUtranB1ThresholdRscpOffset and qciProfileRef with the same null rules.
	 */
	public boolean areUtranFreqToQciProfileRelationStructsEqual(final Struct freqToQci, final Struct other)
			throws MoAccessException {
		final Integer lbQciProfileHandling = (Integer) freqToQci
				.getValue(FreqToQciProfileRelHelper.LB_QCI_PROFILE_HANDLING);
		final Integer lbRscpOffset = (Integer) freqToQci
				.getValue(FreqToQciProfileRelHelper.LB_UTRAN_B1_THRESHOLD_RSCP_OFFSET);
		final ManagedObject qciProfileRef = (ManagedObject) freqToQci
				.getValue(FreqToQciProfileRelHelper.QCI_PROFILE_REF);

		final ManagedObject otherQciProfileRef = (ManagedObject) other
				.getValue(FreqToQciProfileRelHelper.QCI_PROFILE_REF);

		final boolean qciHandlingMatch = other.getValue(FreqToQciProfileRelHelper.LB_QCI_PROFILE_HANDLING).equals(
				lbQciProfileHandling);
		final boolean lbRscpOffsetMatch = other.getValue(FreqToQciProfileRelHelper.LB_UTRAN_B1_THRESHOLD_RSCP_OFFSET)
				.equals(lbRscpOffset);

		final boolean qciRefsMatch = ((qciProfileRef == null) && (otherQciProfileRef == null)) || ((qciProfileRef != null) && qciProfileRef
				.equals(otherQciProfileRef));

		return qciHandlingMatch && lbRscpOffsetMatch && qciRefsMatch;
	}
}
