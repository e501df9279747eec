/*
 * Adapts the RbsEventStreamer managed object through the optional-feature deprecation base. Its
 * constructors pass fixed strings, and it holds no state or behaviour of its own.
 */
package se.elnolia.lte.rbs.omf.mao.rbseventstreamer;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class RbsEventStreamerMaoImpl extends OptionalFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "RbsEventStreamer";

    /**
     * Unlike the other two names, this one differs from the MO type. The first constructor hands
     * it to the base as the attribute name.
     */
    private final static String ATTRIBUTE_NAME = "EventStreaming";

    private final static String GLMS_LICENSE_ID = "RbsEventStreamer";

    /**
     * The constructor for an existing MO passes the MO, its attributes, the coordinator and the
     * context along. The license id and attribute name follow last.
     */
    public RbsEventStreamerMaoImpl(final ManagedObject mo, final AttrList attrList, final String mimVersion,
            final GenericMaoContext maoContext, final Integer maId, final Coordinator coordinator,
            InitialMaoContext initialMaoContext) throws MoAccessException {
        super(mo, attrList, mimVersion, MO_TYPE, maoContext, maId, coordinator, initialMaoContext, GLMS_LICENSE_ID,
                ATTRIBUTE_NAME);

    }

    /**
     * The constructor for a wrapped MO data record gives the base the MO type and the feature's
     * attribute name.
     */
    public RbsEventStreamerMaoImpl(final MoDataWrapper moData, final String mimVersion,
            final GenericMaoContext maoContext, InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException,
            MoAccessException {
        super(moData, mimVersion, maoContext, initialMaoContext, MO_TYPE, ATTRIBUTE_NAME);
    }

}
