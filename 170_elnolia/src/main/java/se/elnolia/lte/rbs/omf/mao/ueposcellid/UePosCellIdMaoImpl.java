/*
 * Binds the UePosCellId managed object to the shared optional-feature deprecation base class with
 * a fixed type name, attribute name and license id. Both constructors only forward arguments,
 * leaving all behaviour to the base class.
 */
package se.elnolia.lte.rbs.omf.mao.ueposcellid;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class UePosCellIdMaoImpl extends OptionalFeatureDeprecationBaseMao {
    private static final String MO_TYPE = "UePosCellId";

    /**
     * Unlike MO_TYPE and GLMS_LICENSE_ID, this holds a different string ("CellId").
     */
    private static final String ATTRIBUTE_NAME = "CellId";

    private static final String GLMS_LICENSE_ID = "UePosCellId";

    public UePosCellIdMaoImpl(final ManagedObject managedObject, final AttrList initialAttributes, final String moType,
            final GenericMaoContext maoContext, final Integer instanceId, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        // Passes GLMS_LICENSE_ID before ATTRIBUTE_NAME, the reverse of the order used by the other
        // deprecation classes here; because the two strings differ, the order decides which value
        // fills each base parameter.
        super(managedObject, initialAttributes, moType, UePosCellIdMaoImpl.MO_TYPE, maoContext, instanceId, coordinator,
                initialMaoContext, UePosCellIdMaoImpl.GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }

    public UePosCellIdMaoImpl(final MoDataWrapper objData, final String moType, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        // The rebuild path uses the same reversed order as the first constructor, so both paths
        // give the base class the same values.
        super(objData, moType, maoContext, initialMaoContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }
}
