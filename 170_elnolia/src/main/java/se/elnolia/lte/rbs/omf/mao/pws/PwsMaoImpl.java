/*
 * Ties the Pws MO class to the optional-feature deprecation base, with the MO type, attribute name
 * and license id all set to "Pws". It adds no behaviour of its own. One constructor creates the MO
 * from a delegate, an attribute list and a coordinator, and the other rebuilds it from a
 * MoDataWrapper under a key. Each forwards its arguments plus ATTRIBUTE_NAME and GLMS_LICENSE_ID
 * to the base.
 */
package se.elnolia.lte.rbs.omf.mao.pws;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

/**
 * MAO class for PWS MO
 */
public class PwsMaoImpl extends OptionalFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "Pws";

    /** The name of attribute that in all instance can be used */
    private static final String ATTRIBUTE_NAME = "Pws";

    /**
     * Kept separate from ATTRIBUTE_NAME because the base takes the attribute name and the license
     * id as distinct arguments, even though both are "Pws" here.
     */
    private static final String GLMS_LICENSE_ID = "Pws";

    /**
     * Constructs a new PWS mao implementation instance.
     * 
     */
    public PwsMaoImpl(final ManagedObject moDelegate, final AttrList attrList, final String moId,
            final GenericMaoContext mao, final Integer moRefId, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {

        super(moDelegate, attrList, moId, MO_TYPE, mao, moRefId, coordinator, initialMaoContext,
                ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    public PwsMaoImpl(final MoDataWrapper moDataWrapper, final String key,
            final GenericMaoContext mao, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {

        super(moDataWrapper, key, mao, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
