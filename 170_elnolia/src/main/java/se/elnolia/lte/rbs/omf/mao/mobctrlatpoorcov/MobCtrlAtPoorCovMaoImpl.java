/*
 * Binds the MobCtrlAtPoorCov managed object to the optional-feature deprecation base without extra
 * logic. Both constructors are given identical attribute name and GLMS license id values, so a
 * created instance and a rebuilt one refer to the same feature key.
 */
package se.elnolia.lte.rbs.omf.mao.mobctrlatpoorcov;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class MobCtrlAtPoorCovMaoImpl extends OptionalFeatureDeprecationBaseMao
{
    /**
     * All three constants hold the same text, yet they are passed separately, so changing one does
     * not change the other two.
     */
    private static final String MO_TYPE = "MobCtrlAtPoorCov";
    private static final String ATTRIBUTE_NAME = "MobCtrlAtPoorCov";
    private static final String GLMS_LICENSE_ID = "MobCtrlAtPoorCov";

    public MobCtrlAtPoorCovMaoImpl(ManagedObject moRef, AttrList attrList,
        String fdn, GenericMaoContext maoContext,
        Integer initialState, Coordinator coordinator, InitialMaoContext initialMaoContext)
        throws MoAccessException
    {
        super(moRef, attrList, fdn, MO_TYPE, maoContext,
            initialState, coordinator, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    /**
     * Rebuilds from stored MO data. Only the creation constructor supplies the MO type.
     */
    public MobCtrlAtPoorCovMaoImpl(MoDataWrapper moData, String fdn,
        GenericMaoContext maoContext,
        InitialMaoContext initialMaoContext)
        throws MoNameAlreadyTakenException, MoAccessException
    {
        super(moData, fdn, maoContext, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
