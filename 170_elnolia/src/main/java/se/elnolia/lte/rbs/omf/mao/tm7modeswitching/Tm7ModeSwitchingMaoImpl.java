/*
 * Binds the Tm7ModeSwitching managed object to the shared optional-feature deprecation base class
 * by passing it a fixed type name, attribute name and license id. Both constructors only forward
 * their arguments, so all behaviour comes from the base class.
 */
package se.elnolia.lte.rbs.omf.mao.tm7modeswitching;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class Tm7ModeSwitchingMaoImpl extends OptionalFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "Tm7ModeSwitching";

    /**
     * All three constants hold the same string; the attribute name and the license id are still
     * passed as separate arguments.
     */
    private static final String ATTRIBUTE_NAME = "Tm7ModeSwitching";

    private static final String GLMS_LICENSE_ID = "Tm7ModeSwitching";

    public Tm7ModeSwitchingMaoImpl(final ManagedObject managedObject, final AttrList initialAttributes, final String moType,
            final GenericMaoContext maoContext, final Integer instanceId, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        // Passes the attribute name before the license id, the order the TtiBundling and
        // TxDataCloning classes also use.
        super(managedObject, initialAttributes, moType, Tm7ModeSwitchingMaoImpl.MO_TYPE, maoContext, instanceId, coordinator,
                initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    public Tm7ModeSwitchingMaoImpl(final MoDataWrapper objData, final String moType, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Rebuilds from stored MO data with the same attribute name and license id as a new
        // instance.
        super(objData, moType, maoContext, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

}
