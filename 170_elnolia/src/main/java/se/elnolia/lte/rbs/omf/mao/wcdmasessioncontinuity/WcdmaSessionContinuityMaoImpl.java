/*
 * Wires the WcdmaSessionContinuity managed object into OptionalFeatureDeprecationBaseMao by
 * passing it fixed identifiers; both constructors only forward their arguments plus these
 * constants to the superclass.
 */
package se.elnolia.lte.rbs.omf.mao.wcdmasessioncontinuity;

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
 * This class is responsible for Optional feature deprecation
 * 
 */
public class WcdmaSessionContinuityMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * All three values are the same string, so MO type, attribute name and license ID match.
     */
    private static final String MO_TYPE = "WcdmaSessionContinuity";
    private static final String ATTRIBUTE_NAME = "WcdmaSessionContinuity";
    private static final String GLMS_LICENSE_ID = "WcdmaSessionContinuity";

    /**
     * Creation from a delegate ManagedObject and its attribute list; MO_TYPE goes to the
     * superclass together with ATTRIBUTE_NAME and GLMS_LICENSE_ID.
     */
    public WcdmaSessionContinuityMaoImpl(final ManagedObject delegateObject, final AttrList attrsData,
            final String maoName, final GenericMaoContext maoContext, final Integer aposEnmId,
            final Coordinator coordinator, final InitialMaoContext ctx) throws MoAccessException {

        super(delegateObject, attrsData, maoName, MO_TYPE, maoContext, aposEnmId, coordinator, ctx, ATTRIBUTE_NAME,
                GLMS_LICENSE_ID);
    }

    /**
     * Creation from an MoDataWrapper; here no MO type is passed, only the naming attribute,
     * contexts, attribute name and license ID.
     */
    public WcdmaSessionContinuityMaoImpl(final MoDataWrapper moDataWrapper, final String namingAttribute,
            final GenericMaoContext genericMaoContext, final InitialMaoContext context)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, namingAttribute, genericMaoContext, context, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
