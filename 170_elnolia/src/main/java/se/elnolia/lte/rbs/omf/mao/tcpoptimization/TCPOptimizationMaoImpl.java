package se.elnolia.lte.rbs.omf.mao.tcpoptimization;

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
 * TCPOptimization MO, an optional feature MO tied to the TcpOptimization license.
 * 
 * 
 */
public class TCPOptimizationMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * MO type and attribute name share one spelling, but the license ID differs from both in
     * letter case. Each string is passed on unchanged, so keep them separate when editing.
     */
    private static final String MO_TYPE            = "TCPOptimization";
    private static final String ATTRIBUTE_NAME     = "TCPOptimization";

    private static final String GLMS_LICENSE_ID    = "TcpOptimization";

    /**
     * Constructor of TCPOptimization MO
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
    public TCPOptimizationMaoImpl(final ManagedObject parentImpl, final AttrList pParams, final String pRdn,
            final GenericMaoContext pMaoContext, final Integer instanceId, final Coordinator tCoordinator,
            final InitialMaoContext pInitialContext) throws MoAccessException {

        // Only the create path passes ATTRIBUTE_NAME to the base class. License ID and MO type
        // follow in that order; both are Strings, so swapping them would still compile.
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
    public TCPOptimizationMaoImpl(final MoDataWrapper wrapper, final String pRdn, final GenericMaoContext pMaoContext,
            final InitialMaoContext pInitialContext) throws MoNameAlreadyTakenException, MoAccessException {

        // Rebuilding from stored data passes no attribute name, only the same license ID and MO
        // type.
        super(wrapper, pRdn, pMaoContext, pInitialContext, GLMS_LICENSE_ID, MO_TYPE);
    }

}
