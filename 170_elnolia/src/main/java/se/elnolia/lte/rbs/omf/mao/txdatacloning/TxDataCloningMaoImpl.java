/*
 * Binds the TxDataCloning managed object to the shared optional-feature deprecation base class
 * with a fixed type name, attribute name and license id. Both constructors only forward arguments,
 * so all behaviour lives in the base class.
 */
package se.elnolia.lte.rbs.omf.mao.txdatacloning;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class TxDataCloningMaoImpl extends OptionalFeatureDeprecationBaseMao {
    private static final String MO_TYPE = "TxDataCloning";

    /**
     * The three constants share one string; they still fill separate arguments in the base
     * constructor.
     */
    private static final String ATTRIBUTE_NAME = "TxDataCloning";

    private static final String GLMS_LICENSE_ID = "TxDataCloning";

    public TxDataCloningMaoImpl(final ManagedObject managedObject, final AttrList initialAttributes, final String moType,
            final GenericMaoContext maoContext, final Integer instanceId, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        // Attribute name goes before the license id, the order used by the Tm7ModeSwitching and
        // TtiBundling classes.
        super(managedObject, initialAttributes, moType, TxDataCloningMaoImpl.MO_TYPE, maoContext, instanceId, coordinator,
                initialMaoContext, TxDataCloningMaoImpl.ATTRIBUTE_NAME, TxDataCloningMaoImpl.GLMS_LICENSE_ID);
    }

    public TxDataCloningMaoImpl(final MoDataWrapper objData, final String moType, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        // The rebuild path passes the same attribute name and license id, in the same order, as a
        // new instance.
        super(objData, moType, maoContext, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
