/*
 * Binds the TtiBundling managed object to the shared optional-feature deprecation base class with
 * a fixed type name, attribute name and license id. Both constructors only forward arguments,
 * leaving all behaviour to the base class.
 */
package se.elnolia.lte.rbs.omf.mao.ttibundling;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class TtiBundlingMaoImpl extends OptionalFeatureDeprecationBaseMao {
    private static final String MO_TYPE = "TtiBundling";

    /**
     * Same string as MO_TYPE and GLMS_LICENSE_ID; each still fills its own constructor argument.
     */
    private static final String ATTRIBUTE_NAME = "TtiBundling";

    private static final String GLMS_LICENSE_ID = "TtiBundling";

    public TtiBundlingMaoImpl(final ManagedObject managedObject, final AttrList initialAttributes, final String moType,
            final GenericMaoContext maoContext, final Integer instanceId, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        // Attribute name goes before the license id, as in the Tm7ModeSwitching class.
        super(managedObject, initialAttributes, moType, TtiBundlingMaoImpl.MO_TYPE, maoContext, instanceId, coordinator,
                initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    public TtiBundlingMaoImpl(final MoDataWrapper objData, final String moType, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        // The rebuild path passes the same two identifiers in the same order as the first
        // constructor.
        super(objData, moType, maoContext, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
