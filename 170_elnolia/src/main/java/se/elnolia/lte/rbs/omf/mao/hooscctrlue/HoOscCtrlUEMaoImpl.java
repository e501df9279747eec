package se.elnolia.lte.rbs.omf.mao.hooscctrlue;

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
 * Mao implementation for HoOscCtrlUE MO
 */
public class HoOscCtrlUEMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * The three constants share one value but feed three separate base class arguments, so a
     * change to one of them leaves the other two as they are.
     */
    private static final String MO_TYPE = "HoOscCtrlUE";
    private static final String ATTRIBUTE_NAME = "HoOscCtrlUE";
    private static final String GLMS_LICENSE_ID = "HoOscCtrlUE";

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
    public HoOscCtrlUEMaoImpl(final ManagedObject matchedMo, final AttrList attributeList, final String ldn,
            final GenericMaoContext context, final Integer subscriptionId, final Coordinator coordinator,
            final InitialMaoContext contextParameters) throws MoAccessException {

        // Create flow: only this path passes the MO type, followed by the attribute name and
        // license ID in the order the base class expects.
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
    public HoOscCtrlUEMaoImpl(final MoDataWrapper matchedMo, final String ldn, final GenericMaoContext context,
            final InitialMaoContext contextParameters) throws MoNameAlreadyTakenException, MoAccessException {
        // Reconstruct flow: the MO type is not passed, only the attribute name and license ID,
        // with the MO rebuilt from the stored data wrapper.
        super(matchedMo, ldn, context, contextParameters, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
