/*
 * Hooks the OctAntUlPerfPkg optional feature into the shared deprecation base class. Its MO type,
 * attribute name and license ID are all the same string. Both constructors only forward their
 * arguments plus these constants to the matching base constructor.
 */
package se.elnolia.lte.rbs.omf.mao.octantulperfpkg;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class OctAntUlPerfPkgMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * Only the first constructor passes this; the second omits the MO type.
     */
    private static final String MO_TYPE = "OctAntUlPerfPkg";

    private static final String ATTRIBUTE_NAME = "OctAntUlPerfPkg";

    private static final String GLMS_LICENSE_ID = "OctAntUlPerfPkg";

    /**
     * Builds the object from an existing managed object and its attribute list. MO_TYPE is
     * inserted right after the name in the base call. Any MoAccessException from the base
     * constructor reaches the caller unchanged.
     */
    public OctAntUlPerfPkgMaoImpl(final ManagedObject managedObject, final AttrList attributes, final String name,
                                  final GenericMaoContext GenericMaoContext, final Integer moId, final Coordinator coordinator,
                                  final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(managedObject, attributes, name, MO_TYPE, GenericMaoContext, moId, coordinator, initialMaoContext,
                ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    /**
     * Builds the object from wrapped MO data and an administrative state. Both checked exceptions
     * come from the base constructor.
     */
    public OctAntUlPerfPkgMaoImpl(final MoDataWrapper moDataWrapper, final String administrativeState, final GenericMaoContext genericMaoContext,
                                  final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, administrativeState, genericMaoContext, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

}
