/*
 * Adapts the QuadAntUlPerfPkg managed object by subclassing the optional-feature deprecation base.
 * Its two constructors only forward arguments plus fixed type, license and attribute names, and it
 * adds no behaviour of its own.
 */
package se.elnolia.lte.rbs.omf.mao.quadantulperfpkg;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class QuadAntUlPerfPkgMaoImpl extends OptionalFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "QuadAntUlPerfPkg";

    /**
     * Reaches the base only through the first constructor. Its value is the same string as the MO
     * type and the license id.
     */
    private final static String ATTRIBUTE_NAME = "QuadAntUlPerfPkg";

    private final static String GLMS_LICENSE_ID = "QuadAntUlPerfPkg";

    /**
     * Used for an existing MO. It forwards the MO, its attributes, the coordinator and the context
     * to the base, and appends the license id and attribute name.
     */
    public QuadAntUlPerfPkgMaoImpl(final ManagedObject mo, final AttrList attrList, final String mimVersion,
            final GenericMaoContext maoContext, final Integer maId, final Coordinator coordinator,
            InitialMaoContext initialMaoContext) throws MoAccessException {
        super(mo, attrList, mimVersion, MO_TYPE, maoContext, maId, coordinator, initialMaoContext, GLMS_LICENSE_ID,
                ATTRIBUTE_NAME);

    }

    /**
     * Used when creating from an MO data record. This path gives the base only the type and the
     * license id.
     */
    public QuadAntUlPerfPkgMaoImpl(final MoDataWrapper moData, final String mimVersion,
            final GenericMaoContext maoContext, InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException,
            MoAccessException {
        super(moData, mimVersion, maoContext, initialMaoContext, MO_TYPE, GLMS_LICENSE_ID);
    }

}
