package se.elnolia.lte.rbs.omf.mao.interfrequencysessioncontinuity;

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
 * InterFrequencySessionContinuityMao implementation.
 *
 */
public class InterFrequencySessionContinuityMaoImpl extends OptionalFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "InterFrequencySessionContinuity";
    /**
     * The attribute name is the full MO type string, not the abbreviated license form.
     */
    private static final String ATTRIBUTE_NAME = MO_TYPE;
    /**
     * The license id abbreviates "Frequency" to "Freq", so it differs from MO_TYPE and must stay a
     * separate constant.
     */
    private static final String GLMS_LICENSE_ID = "InterFreqSessionContinuity";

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
    public InterFrequencySessionContinuityMaoImpl(final ManagedObject parent, final AttrList attrList, final String intName,
            GenericMaoContext genericMaoContext, final Integer maxChildren, final Coordinator coord,
            final InitialMaoContext initialContext) throws MoAccessException {
        // The license id comes before the attribute name. Both are Strings, so reordering them
        // would compile unnoticed.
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
    public InterFrequencySessionContinuityMaoImpl(final MoDataWrapper moDataWrapper, final String moId, final GenericMaoContext genericMaoContext,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Recovery uses the same license id and attribute name as creation, keeping both paths
        // consistent.
        super(moDataWrapper, moId, genericMaoContext, initialContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);

    }

}
