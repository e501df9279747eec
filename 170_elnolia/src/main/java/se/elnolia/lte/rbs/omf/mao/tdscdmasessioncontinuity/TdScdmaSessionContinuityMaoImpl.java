package se.elnolia.lte.rbs.omf.mao.tdscdmasessioncontinuity;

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
 * TdScdmaSessionContinuity MO, an optional feature MO tied to the TdScdmaSessionContinuity license.
 * 
 * 
 */
public class TdScdmaSessionContinuityMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * MO type, attribute name and license ID hold the same string here. The base class takes them
     * as separate arguments, so each can change on its own.
     */
    private static final String MO_TYPE            = "TdScdmaSessionContinuity";
    private static final String ATTRIBUTE_NAME     = "TdScdmaSessionContinuity";

    private static final String GLMS_LICENSE_ID    = "TdScdmaSessionContinuity";

    /**
     * Constructor of TdScdmaSessionContinuity MO
     * 
     * @param parentImpl
     *            ManagedObject of parent MO
     * @param pParams
     *            Parameters list of the MO in creation
     * @param pRdn
     *            The RDN of the MO creation
     * @param pMaoContext
     *            The context of the related MAO
     * @param instanceId
     *            The instanceId
     * @param tCoordinator
     *            The transaction coordinator in this operation
     * @param pInitialContext
     *            The Initial MAO context
     * @throws MoAccessException
     *             MoAccessException.
     */
    public TdScdmaSessionContinuityMaoImpl(final ManagedObject parentImpl, final AttrList pParams, final String pRdn,
            final GenericMaoContext pMaoContext, final Integer instanceId, final Coordinator tCoordinator,
            final InitialMaoContext pInitialContext) throws MoAccessException {

        // ATTRIBUTE_NAME is passed only when the MO is created. GLMS_LICENSE_ID and MO_TYPE are
        // both Strings, so their order must match the base constructor, or a mix-up goes unnoticed
        // at compile time.
        super(parentImpl, pParams, pRdn, ATTRIBUTE_NAME, pMaoContext, instanceId, tCoordinator, pInitialContext,
                GLMS_LICENSE_ID, MO_TYPE);
    }

    /**
     * @param wrapper
     *            wrapper.
     * @param pRdn
     *            Relative Distinguished Name
     * @param pMaoContext
     *            MAO context
     * @param pInitialContext
     *            Initial Mao Context.
     * @throws MoNameAlreadyTakenException
     *             MoNameAlreadyTakenException.
     * @throws MoAccessException
     *             MoAccessException.
     */
    public TdScdmaSessionContinuityMaoImpl(final MoDataWrapper wrapper, final String pRdn, final GenericMaoContext pMaoContext,
            final InitialMaoContext pInitialContext) throws MoNameAlreadyTakenException, MoAccessException {

        // Rebuilding from stored data takes no attribute name, only the license ID and MO type.
        super(wrapper, pRdn, pMaoContext, pInitialContext, GLMS_LICENSE_ID, MO_TYPE);
    }

}
