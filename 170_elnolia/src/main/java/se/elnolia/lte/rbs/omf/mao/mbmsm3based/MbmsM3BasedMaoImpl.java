/*
 * Ties the MbmsM3Based managed object to OptionalFeatureDeprecationBaseMao. Its MO type and
 * attribute name are both "MbmsM3Based", but its GLMS license ID is "InternalMce". Both
 * constructors forward their arguments plus these constants to the superclass and contain no other
 * logic.
 */
package se.elnolia.lte.rbs.omf.mao.mbmsm3based;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class MbmsM3BasedMaoImpl extends OptionalFeatureDeprecationBaseMao {
    private static final String MO_TYPE = "MbmsM3Based";
    private static final String ATTRIBUTE_NAME = "MbmsM3Based";
    /**
     * The one constant that differs from the MO type, so the superclass receives InternalMce as
     * license ID while type and attribute name stay MbmsM3Based.
     */
    private static final String GLMS_LICENSE_ID = "InternalMce";

    public MbmsM3BasedMaoImpl(final ManagedObject mo, final AttrList attributes,
            final String resDescr, final GenericMaoContext maoContext, final Integer parentMoId,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext)
            throws MoAccessException {

        super(mo, attributes, resDescr, MO_TYPE, maoContext, parentMoId, coordinator,
                initialMaoContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }

    public MbmsM3BasedMaoImpl(final MoDataWrapper moDataWrapper, final String mocName,
            final GenericMaoContext maoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {

        // Same license ID and attribute name as the first constructor, but mocName is passed
        // instead of MO_TYPE.
        super(moDataWrapper, mocName, maoContext, initialMaoContext, GLMS_LICENSE_ID,
                ATTRIBUTE_NAME);
    }
}
