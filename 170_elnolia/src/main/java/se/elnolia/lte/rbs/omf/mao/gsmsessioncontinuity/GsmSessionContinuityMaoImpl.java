package se.elnolia.lte.rbs.omf.mao.gsmsessioncontinuity;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

/**
 * Mao implementation for GsmSessionContinuity MO
 */
public class GsmSessionContinuityMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * MO type, attribute name and license ID hold the same text but stay separate constants,
     * because the base class takes them as separate arguments and any one of them can be changed
     * alone.
     */
    private static final String MO_TYPE = "GsmSessionContinuity";

    private static final String ATTRIBUTE_NAME = "GsmSessionContinuity";

    private static final String GLMS_LICENSE_ID = "GsmSessionContinuity";

    /**
     * Constructor for create flow
     * 
     * @param matchedMo
     *            the matched MO.
     * @param attributeList
     *            the attribute names as a collection.
     * @param ldn
     *            The LDN.
     * @param context
     *            The context.
     * @param subscriptionId
     *            subscriptionId.
     * @param coordinator
     *            coordinator.
     * @param contextParameters
     *            contextParameters
     * @throws MoAccessException
     *             exception
     */
    public GsmSessionContinuityMaoImpl(final ManagedObject matchedMo, final AttrList attributeList,
            final String ldn, final GenericMaoContext context, final Integer subscriptionId,
            final Coordinator coordinator, final InitialMaoContext contextParameters) throws MoAccessException {

        // Create flow: only this path hands the MO type to the base class, together with the
        // attribute name and the license ID that the base class works with.
        super(matchedMo, attributeList, ldn, MO_TYPE, context, subscriptionId, coordinator, contextParameters,
                ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    /**
     * Constructor for reconstruct flow
     * 
     * @param matchedMo
     *            the matched MO.
     * @param ldn
     *            The LDN.
     * @param context
     *            The context.
     * @param contextParameters
     *            context parameters.
     * @throws MoNameAlreadyTakenException
     *             if MOName is already taken
     * @throws MoAccessException
     *             when reconstruction fails
     */
    public GsmSessionContinuityMaoImpl(final MoDataWrapper matchedMo, final String ldn,
            final GenericMaoContext context, final InitialMaoContext contextParameters)
                    throws MoNameAlreadyTakenException, MoAccessException {

        // Reconstruct flow: no MO type is passed here, only the attribute name and license ID; the
        // MO is rebuilt from the stored data wrapper.
        super(matchedMo, ldn, context, contextParameters, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
