/*
 * Maps the MixedMode managed object onto the shared optional-feature deprecation base and adds no
 * behaviour of its own. Both constructors pass the same attribute name and GLMS license id, so the
 * creation and rebuild paths bind the instance to one feature key.
 */
package se.elnolia.lte.rbs.omf.mao.mixedmode;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class MixedModeMaoImpl extends OptionalFeatureDeprecationBaseMao
{
    /**
     * The MO type, attribute name and license id are all "MixedMode". They reach the base as
     * separate arguments, so editing one leaves the others unchanged.
     */
    private static final String MO_TYPE = "MixedMode";
    private static final String ATTRIBUTE_NAME = "MixedMode";
    private static final String GLMS_LICENSE_ID = "MixedMode";

    public MixedModeMaoImpl(ManagedObject moRef, AttrList attrList,
                            String fdn, GenericMaoContext maoContext,
                            Integer initialState, Coordinator coordinator, InitialMaoContext initialMaoContext)
        throws MoAccessException
    {
        super(moRef, attrList, fdn, MO_TYPE, maoContext,
            initialState, coordinator, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    /**
     * Rebuild path from stored MO data. Unlike the creation constructor, it passes no MO type,
     * attribute list or coordinator.
     */
    public MixedModeMaoImpl(MoDataWrapper moData, String fdn,
                            GenericMaoContext maoContext,
                            InitialMaoContext initialMaoContext)
        throws MoNameAlreadyTakenException, MoAccessException
    {
        super(moData, fdn, maoContext, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
