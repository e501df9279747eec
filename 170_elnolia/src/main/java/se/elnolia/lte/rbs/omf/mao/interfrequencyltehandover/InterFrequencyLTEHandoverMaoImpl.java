package se.elnolia.lte.rbs.omf.mao.interfrequencyltehandover;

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
 * InterFrequencyLTEHandoverMaoImpl.class
 *
 */
public class InterFrequencyLTEHandoverMaoImpl extends OptionalFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "InterFrequencyLTEHandover";
    /**
     * The attribute name reuses the MO type with its "LTE" casing.
     */
    private static final String ATTRIBUTE_NAME = MO_TYPE;
    /**
     * The license id spells "Lte" in mixed case, unlike the MO type "LTE", so it cannot be derived
     * from MO_TYPE.
     */
    private static final String GLMS_LICENSE_ID = "InterFrequencyLteHandover";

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
     *             {@link MoAccessException}
     */
    public InterFrequencyLTEHandoverMaoImpl(final ManagedObject parent, final AttrList attrList, final String intName,
            GenericMaoContext genericMaoContext, final Integer maxChildren, final Coordinator coord,
            final InitialMaoContext initialContext) throws MoAccessException {
        // Argument order ends with license id, then attribute name. Both are Strings, so a swap
        // would not be caught at compile time.
        super(parent, attrList, intName, MO_TYPE, genericMaoContext, maxChildren, coord, initialContext,
                GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }

    /**
     * @param moDataWrapper
     *            {@link MoDataWrapper}
     * @param moid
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
    public InterFrequencyLTEHandoverMaoImpl(final MoDataWrapper moDataWrapper, final String moid, final GenericMaoContext genericMaoContext,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Recovery passes the same license id and attribute name as creation, so both paths
        // configure the base alike.
        super(moDataWrapper, moid, genericMaoContext, initialContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);

    }

}
