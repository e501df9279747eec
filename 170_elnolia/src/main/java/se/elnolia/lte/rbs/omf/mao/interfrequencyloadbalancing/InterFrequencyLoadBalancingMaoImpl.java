package se.elnolia.lte.rbs.omf.mao.interfrequencyloadbalancing;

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
 * InterFrequencyLoadBalancingMao implementation.
 *
 */
public class InterFrequencyLoadBalancingMaoImpl extends OptionalFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "InterFrequencyLoadBalancing";
    /**
     * The operational attribute name is the MO type string itself, not a separate attribute name.
     */
    private static final String ATTRIBUTE_NAME = MO_TYPE;
    /**
     * The license id happens to equal MO_TYPE here but is kept as its own constant. In sibling
     * classes the two strings differ.
     */
    private static final String GLMS_LICENSE_ID = "InterFrequencyLoadBalancing";

    /**
     * @param parent
     *            {@link ManagedObject}
     * @param attrList
     *            {@link AttrList}
     * @param intName
     *            {@link String}
     * @param genericMaoContext
     *            {@link GenericMaoContext}
     * @param maxChildren
     *            {@link Integer}
     * @param coord
     *            {@link Coordinator}
     * @param initialContext
     *            {@link InitialMaoContext}
     * @throws MoAccessException
     */
    public InterFrequencyLoadBalancingMaoImpl(final ManagedObject parent, final AttrList attrList, final String intName,
            GenericMaoContext genericMaoContext, final Integer maxChildren, final Coordinator coord,
            final InitialMaoContext initialContext) throws MoAccessException {
        // The last two arguments are license id, then attribute name. Both are Strings, so
        // swapping them still compiles.
        super(parent, attrList, intName, MO_TYPE, genericMaoContext, maxChildren, coord, initialContext,
                GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }

    /**
     * @param moDataWrapper
     *            {@link MoDataWrapper}
     * @param moId
     *            {@link String}
     * @param genericMaoContext
     *            {@link GenericMaoContext}
     * @param initialContext
     *            {@link InitialMaoContext}
     * @throws MoNameAlreadyTakenException
     *             {@link MoNameAlreadyTakenException}
     * @throws MoAccessException
     *             {@link MoAccessException}
     */
    public InterFrequencyLoadBalancingMaoImpl(final MoDataWrapper moDataWrapper, final String moId, final GenericMaoContext genericMaoContext,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Passes the same license id and attribute name as the create constructor, so a recovered
        // MO is configured like a newly created one.
        super(moDataWrapper, moId, genericMaoContext, initialContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }

}
