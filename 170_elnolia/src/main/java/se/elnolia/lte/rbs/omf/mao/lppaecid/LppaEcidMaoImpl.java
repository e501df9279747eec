/*
 * Gives the LppaEcid managed object its optional-feature deprecation behaviour by passing three
 * fixed strings to OptionalFeatureDeprecationBaseMao: MO type, attribute name and GLMS license ID,
 * all "LppaEcid". Both constructors hand on their own arguments plus these constants and add no
 * logic of their own, so anything this object does at run time comes from the superclass.
 */
package se.elnolia.lte.rbs.omf.mao.lppaecid;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class LppaEcidMaoImpl extends OptionalFeatureDeprecationBaseMao {
    /**
     * Only the ManagedObject constructor passes this constant; the MoDataWrapper constructor
     * passes the caller's mocName in its place.
     */
    private static final String MO_TYPE = "LppaEcid";
    private static final String ATTRIBUTE_NAME = "LppaEcid";
    private static final String GLMS_LICENSE_ID = "LppaEcid";

    public LppaEcidMaoImpl(final ManagedObject mo, final AttrList attributes,
            final String resDescr, final GenericMaoContext maoContext, final Integer parentMoId,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext)
            throws MoAccessException {

        super(mo, attributes, resDescr, MO_TYPE, maoContext, parentMoId, coordinator,
                initialMaoContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }

    public LppaEcidMaoImpl(final MoDataWrapper moDataWrapper, final String mocName,
            final GenericMaoContext maoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {

        // No MO type constant is passed here, unlike the first constructor.
        super(moDataWrapper, mocName, maoContext, initialMaoContext, GLMS_LICENSE_ID,
               ATTRIBUTE_NAME);
    }
}
