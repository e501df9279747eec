/*
 * Fills in default DRX and RLF profile references for QCI profile attributes given as null, by
 * looking up the default MOs in the MO repository by fixed LDN. Any other attribute, and any
 * non-null value, passes through unchanged.
 */
package se.elnolia.lte.rbs.omf.mao.rnh.common;

import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

public class QciProfileRefHelper {
    private static final String DRX_PROFILE_REF_ATTR = "drxProfileRef";
    private static final String RLF_PROFILE_REF_ATTR = "rlfProfileRef";
    private static final String DEFAULT_DRX_PROFILE_REF_LDN = "ManagedElement=1,ENodeBFunction=1,DrxProfile=0";
    private static final String DEFAULT_RLF_PROFILE_REF_LDN = "ManagedElement=1,ENodeBFunction=1,RlfProfile=0";

    /**
     * Returns a new instance on every call; the class holds no per-instance state.
     */
    public static QciProfileRefHelper getInstance() {
        return new QciProfileRefHelper();
    }

    public Object setAttribute(final GenericMaoContext mContext, final String attrName, Object value) {
        if (QciProfileRefHelper.DRX_PROFILE_REF_ATTR.equals(attrName) && (value == null)) {
            value = mContext.getMoRepositoryWrapper().lookup(
                    QciProfileRefHelper.DEFAULT_DRX_PROFILE_REF_LDN);
        } else if (QciProfileRefHelper.RLF_PROFILE_REF_ATTR.equals(attrName) && (value == null)) {
            value = mContext.getMoRepositoryWrapper().lookup(
                    QciProfileRefHelper.DEFAULT_RLF_PROFILE_REF_LDN);
        }

        return value;
    }

    /**
     * Rewrites values in place, pairing entries by index; values must be at least as long as
     * attrNames.
     */
    public void setAttributes(final GenericMaoContext mContext, final String[] attrNames, final Object[] values) {
        for (int index = 0; index < attrNames.length; index++) {
            values[index] = setAttribute(mContext, attrNames[index], values[index]);
        }
    }
}
