/*
 * Managed-object implementation for TermPointToMme that keeps its read-only logicalName equal to
 * the ManagedElement's logicalName. At creation the current value is copied into the creation
 * parameters. Both constructors subscribe this instance to logicalName change notifications for
 * ManagedElement, and reportAvc writes each notified value. reportSubscriptionProblem
 * resynchronises by comparing the two values, and delete ends the subscription. A rollback
 * resource registered at creation unsubscribes again if the creating transaction rolls back. Both
 * set paths also remap an administrativeState value of 2 to 0.
 */
package se.elnolia.lte.rbs.omf.mao.termpointtomme;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;

/**
 * Class that represent TermPointToMme Mo
 * 
 * 
 */

public class TermPointToMmeMaoImpl extends GenericMao implements AvcSubscriber {
    private static final Class THIS_CLASS = TermPointToMmeMaoImpl.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String MO_TYPE = "TermPointToMme";
    /**
     * ManagedElement is both the MO that getManagedElement looks up to read logicalName and the MO
     * type whose logicalName changes are subscribed to.
     */
    private static final String MANAGED_ELEMENT_MO_TYPE = "ManagedElement";
    private static final String LOGICAL_NAME = "logicalName";
    private static final String ADMINISTRATIVE_STATE = "administrativeState";

    /**
     * Constructor of the TermPointToMmeMaoImpl object.
     * 
     * @param parentImpl
     *            the parent ManagedObject
     * @param extraInfo
     *            the attribute list
     * @param pRdn
     *            the relative DN
     * @param pMaoContext
     *            the MAO context
     * @param instanceId
     *            the instance id
     * @param tCoordinator
     *            the Coordinator
     * @param pInitialContext
     *            the InitialMaoContext
     * @exception MoAccessException
     *                MoAccessException.
     */
    public TermPointToMmeMaoImpl(final ManagedObject parentImpl, final AttrList extraInfo, final String pRdn,
            final GenericMaoContext pMaoContext, final Integer instanceId, final Coordinator tCoordinator,
            final InitialMaoContext pInitialContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(parentImpl, extraInfo, pRdn, MO_TYPE, pMaoContext, instanceId, tCoordinator, pInitialContext);
        logger.traceEnter(THIS_CLASS, "TermPointToMmeImpl() - constructor");

        genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
                .registerForUpdate(this, MANAGED_ELEMENT_MO_TYPE, LOGICAL_NAME);
        // The resource object is not stored; registering it with tCoordinator ties it to this
        // transaction, so rolling back the creation undoes the subscription made just above.
        new ResourceForRollback(this, tCoordinator);
        logger.traceReturn(THIS_CLASS, "TermPointToMmeImpl() - constructor");
    }

    /**
     * Constructor of TermPointToMmeMaoImpl
     * 
     * @param pMoDataWrapper
     *            The data wrapper
     * @param pRdn
     *            the relative DN
     * @param pMaoContext
     *            the MAO context
     * @param pInitialContext
     *            the InitialMaoContext
     * @throws MoAccessException
     *             MoAccessException.
     */
    public TermPointToMmeMaoImpl(final MoDataWrapper pMoDataWrapper, final String pRdn,
            final GenericMaoContext pMaoContext, final InitialMaoContext pInitialContext) throws MoAccessException {
        super(pMoDataWrapper, pRdn, pMaoContext, pInitialContext);
        logger.traceEnter(THIS_CLASS, "TermPointToMmeImpl() - reconstructor");

        // A restored MO subscribes again here, because each registration is made with this
        // instance. No rollback resource is created on this path.
        genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
                .registerForUpdate(this, MANAGED_ELEMENT_MO_TYPE, LOGICAL_NAME);

        logger.traceReturn(THIS_CLASS, "TermPointToMmeImpl() - reconstructor");
    }

    @Override
    public void delete(final Coordinator tCoordinator) throws MoAccessException, ProcessingFailureException {
        logger.traceEnter(THIS_CLASS, "delete()");
        // Unregistration runs only after super.delete returns normally, using the same MO type and
        // attribute that were used at registration.
        super.delete(tCoordinator);
        genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
                .unregisterForUpdate(this, MANAGED_ELEMENT_MO_TYPE, LOGICAL_NAME);
        logger.traceReturn(THIS_CLASS, "delete()");
    }

    @Override
    public AttrList addFroParametersAtCreate(AttrList params, final AttrList vsData, final Coordinator tCoordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");
        // The ManagedElement's current logicalName goes into the creation parameters, so the new
        // MO starts with the value later notifications keep in step. params must be an
        // AttrListImpl, and the same object is returned without calling the superclass version.
        Object logicalName = getManagedElement().getAttribute(LOGICAL_NAME, tCoordinator);
        ((AttrListImpl) params).addAttribute(LOGICAL_NAME, logicalName);
        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate(logicalName = " + logicalName + ")");
        return params;
    }

    /**
     * Only the first element of the ManagedElement lookup is used; the code assumes at least one
     * ManagedElement exists.
     */
    private ManagedObject getManagedElement() {
        return (ManagedObject) genericMaoContext.getMoRepositoryWrapper().lookupType(MANAGED_ELEMENT_MO_TYPE)
                .nextElement();
    }

    @Override
    public void reportAvc(final String ldn, final String attributeName, final Object attributeValue,
            final Coordinator tCoordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "reportAvc(ldn = " + ldn + " , attributeName" + attributeName + ", attributeValue"
                + attributeValue + " )");
        // The reported attribute name is written as given through setReadOnlyAttribute; with the
        // subscription made in the constructors that is logicalName. ldn is only logged.
        setReadOnlyAttribute(attributeName, attributeValue, tCoordinator);
        logger.traceReturn(THIS_CLASS, "reportAvc()");
    }

    @Override
    public void reportSubscriptionProblem(final Coordinator tCoordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "reportSubscriptionProblem()");
        // Resynchronises after a subscription problem. logicalName is copied whenever this MO's
        // value, null included, differs from ManagedElement's.
        Object termPointLogicalName = getAttribute(LOGICAL_NAME, tCoordinator);
        Object logicalName = getManagedElement().getAttribute(LOGICAL_NAME, tCoordinator);
        if ((termPointLogicalName == null) ? (logicalName != null) : !termPointLogicalName.equals(logicalName)) {
            setReadOnlyAttribute(LOGICAL_NAME, logicalName, tCoordinator);
        }
        logger.traceReturn(THIS_CLASS, "reportSubscriptionProblem()");
    }

    @Override
    public void setAttribute(final String attributeName, final Object attributeValue, final Coordinator coord)
            throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "TermPointToMmeMaoImpl::setAttribute(attributeName[" + attributeName
                + "], attributeValue[" + attributeValue + "])");

        Object valueToCello = null;
        // administrativeState 2 is passed on as 0 and every other value goes through unchanged. As
        // with any Integer cast, a non-Integer value throws ClassCastException and null throws
        // NullPointerException.
        if (ADMINISTRATIVE_STATE.equals(attributeName) && ((Integer) attributeValue).intValue() == 2) {
            valueToCello = new Integer(0);
        } else {
            valueToCello = attributeValue;
        }
        super.setAttribute(attributeName, valueToCello, coord);

        logger.traceReturn(THIS_CLASS, "TermPointToMmeMaoImpl::setAttribute()");
    }

    @Override
    public void setAttributes(final String[] attributeNames, final Object[] attributeValues, final Coordinator coord)
            throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "TermPointToMmeMaoImpl::setAttributes(no of attributes = "
                + attributeNames.length + ")");

        // A new array keeps the caller's values untouched. attributeValues must be at least as
        // long as attributeNames: for example, names {administrativeState} with values {2} reach
        // super as {0}.
        Object[] valuesToCello = new Object[attributeNames.length];
        for (int index = 0; index < attributeNames.length; index++) {
            String attributeName = attributeNames[index];
            Object attributeValue = attributeValues[index];
            if (ADMINISTRATIVE_STATE.equals(attributeName) && ((Integer) attributeValue).intValue() == 2) {
                valuesToCello[index] = new Integer(0);
            } else {
                valuesToCello[index] = attributeValue;
            }
        }
        super.setAttributes(attributeNames, valuesToCello, coord);

        logger.traceReturn(THIS_CLASS, "TermPointToMmeMaoImpl::setAttributes()");
    }

    /**
     * Transaction participant whose only effect is on rollback, where it undoes the logicalName
     * subscription made by the creating constructor. As an inner class it reads the outer
     * instance's genericMaoContext.
     */
    private class ResourceForRollback implements Resource {

        private final AvcSubscriber avcSubscriber;

        public ResourceForRollback(final AvcSubscriber avcSubscriber, final Coordinator tCoordinator) {
            this.avcSubscriber = avcSubscriber;
            try {
                // If the transaction is inactive, the resource is simply not registered, so no
                // rollback cleanup will run for this creation.
                tCoordinator.registerResource(this);
            } catch (InactiveTransactionException e) {
                // Ignored when the transaction is inactive.
            }

        }

        @Override
        public void commit() {
            return;

        }

        @Override
        public boolean prepare() {
            // prepare votes true and commit does nothing, so on commit the subscription stays in
            // place.
            return true;
        }

        @Override
        public void rollback() {
            logger.traceEnter(THIS_CLASS, "ResourceForRollback rollback");
            // Unregisters with the same MO type and attribute used at registration, matching the
            // call in delete.
            genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
                    .unregisterForUpdate(avcSubscriber, MANAGED_ELEMENT_MO_TYPE, LOGICAL_NAME);
            logger.traceReturn(THIS_CLASS, "ResourceForRollback rollback");
        }
    }
}
