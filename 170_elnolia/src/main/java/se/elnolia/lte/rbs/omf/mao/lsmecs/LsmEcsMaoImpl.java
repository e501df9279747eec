/*
 * Fits the LsmEcs managed object into the shared optional-feature deprecation base class by
 * passing it three constant strings, each set to "LsmEcs". The class has only two constructors,
 * and both just forward their parameters plus the license ID and attribute name to the superclass.
 * Any validation or licence handling therefore happens in OptionalFeatureDeprecationBaseMao.
 */
package se.elnolia.lte.rbs.omf.mao.lsmecs;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class LsmEcsMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * Used only by the constructor that takes an existing ManagedObject and its attribute list.
     */
    private static final String MO_TYPE = "LsmEcs";
    private static final String ATTRIBUTE_NAME = "LsmEcs";
    private static final String GLMS_LICENSE_ID = "LsmEcs";

    public LsmEcsMaoImpl(final ManagedObject mo, final AttrList attributes,
            final String resDescr, final GenericMaoContext maoContext, final Integer parentMoId,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext)
            throws MoAccessException {

        super(mo, attributes, resDescr, MO_TYPE, maoContext, parentMoId, coordinator,
                initialMaoContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }

    /**
     * This path forwards mocName from the caller rather than MO_TYPE, together with the same
     * license ID and attribute name.
     */
    public LsmEcsMaoImpl(final MoDataWrapper moDataWrapper, final String mocName,
            final GenericMaoContext maoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {

        super(moDataWrapper, mocName, maoContext, initialMaoContext, GLMS_LICENSE_ID,
         ATTRIBUTE_NAME);
    }
}
