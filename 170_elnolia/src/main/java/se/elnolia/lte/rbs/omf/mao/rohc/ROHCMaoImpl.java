/*
 * Managed-object adapter for the ROHC optional feature with no behaviour of its own: both
 * constructors forward to OptionalFeatureDeprecationBaseMao with the fixed licence id Rohc and
 * attribute name ROHC.
 */
package se.elnolia.lte.rbs.omf.mao.rohc;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class ROHCMaoImpl extends OptionalFeatureDeprecationBaseMao {
    private static final String MO_TYPE = "ROHC";
    private static final String ATTRIBUTE_NAME = "ROHC";
    private static final String GLMS_LICENSE_ID = "Rohc";

    /**
     * Builds the adapter from an existing ManagedObject and its attribute list, and also passes
     * the ROHC MO type, the node function id and the transaction coordinator to the base class.
     */
    public ROHCMaoImpl(final ManagedObject moObject, final AttrList Attributes, final String moName,
            final GenericMaoContext cxt, final Integer nodebFunctionId, final Coordinator trxCoord,
            final InitialMaoContext maoCxt) throws MoAccessException {
        super(moObject, Attributes, moName, MO_TYPE, cxt, nodebFunctionId, trxCoord, maoCxt, GLMS_LICENSE_ID,
                ATTRIBUTE_NAME);
    }

    /**
     * Builds the adapter from wrapped MO data; this path passes no MO type, node function id or
     * coordinator to the base class.
     */
    public ROHCMaoImpl(final MoDataWrapper maoData, final String moName, final GenericMaoContext maoCxt,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(maoData, moName, maoCxt, initialMaoContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }
}
