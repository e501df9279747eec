/*
 * Declares the WcdmaHandover managed object as an optional feature handled by
 * OptionalFeatureDeprecationBaseMao, which receives the MO type, attribute name and license ID
 * from the constants here; the class adds no behaviour of its own.
 */
package se.elnolia.lte.rbs.omf.mao.wcdmahandover;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class WcdmaHandoverMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * The same string serves as MO type, attribute name and license ID.
     */
    private static final String MO_TYPE = "WcdmaHandover";

    private static final String ATTRIBUTE_NAME = "WcdmaHandover";

    private static final String GLMS_LICENSE_ID = "WcdmaHandover";

    public WcdmaHandoverMaoImpl(final ManagedObject delegateObject, final AttrList attrsData, final String maoName,
            final GenericMaoContext maoContext, final Integer aposEnmId, final Coordinator coordinator,
            final InitialMaoContext ctx) throws MoAccessException {
        super(delegateObject, attrsData, maoName, MO_TYPE, maoContext, aposEnmId, coordinator, ctx, ATTRIBUTE_NAME,
                GLMS_LICENSE_ID);
    }

    /**
     * Second creation path, built from an MoDataWrapper; unlike the other constructor it passes no
     * MO type, only the naming attribute, contexts, attribute name and license ID.
     */
    public WcdmaHandoverMaoImpl(final MoDataWrapper moDataWrapper, final String namingAttribute,
            final GenericMaoContext genericMaoContext, final InitialMaoContext context)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, namingAttribute, genericMaoContext, context, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

}
