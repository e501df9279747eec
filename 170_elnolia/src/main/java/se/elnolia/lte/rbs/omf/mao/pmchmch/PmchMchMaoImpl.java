/*
 * Defines the PmchMch managed object. Attribute validators are set up for it, and changes are
 * refused while its parent MO is unlocked. registerValidators adds one sibling-based check and one
 * scheduling-period check to the generic validator base class. prepare and preDelete read the
 * parent's administrativeState in two ways: once with no coordinator and once through the
 * transaction's coordinator. Only when both reads give 1 is the commit or delete refused, before
 * the base step runs. The single and batch attribute setters both register the coordinator before
 * they delegate.
 */
package se.elnolia.lte.rbs.omf.mao.pmchmch;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.MchSchedulingPeriodValidator;
import se.elnolia.lte.rbs.omf.common.validator.SiblingSameMoTypeValidator;

public class PmchMchMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = PmchMchMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Private, unlike the Paging MO type constant, so only this class uses it.
     */
    private static final String MO_TYPE = "PmchMch";

    /**
     * Create a PmchMchMaoImpl object.
     * 
     * @param moi
     *            contains the ManagedObject including attributes.
     * @param attributes
     *            is the provisioned attributes for MO creation.
     * @param ldn
     *            local distinguished name for the MO.
     * @param context
     *            generic MO context.
     * @param typeVersion
     *            the version of the MO type.
     * @param coordinator
     *            the multi database transaction coordinator.
     * @param initialContext
     *            provides access to MOM data.
     * @throws MoAccessException
     *             if the MO is non-existing.
     */
    public PmchMchMaoImpl(final ManagedObject moi, final AttrList attributes, final String ldn, final GenericMaoContext context,
            final Integer typeVersion, final Coordinator coordinator, final InitialMaoContext initialContext)
            throws MoAccessException {
        super(moi, attributes, ldn, MO_TYPE, context, typeVersion, coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");

        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    public PmchMchMaoImpl(final MoDataWrapper dataWrapper, final String lDn, final GenericMaoContext context,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(dataWrapper, lDn, context, initialContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");

        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    @Override
    protected void registerValidators() {
        // The sibling validator gets the flag true and the shared context, so it can reach other
        // MOs of the same type to check sfAllocEnd.
        registerValidator("sfAllocEnd", new SiblingSameMoTypeValidator("sfAllocEnd", true,
                genericMaoContext));
        // This validator is built without the context, so it can only judge the
        // mchSchedulingPeriod value it is given.
        registerValidator("mchSchedulingPeriod", new MchSchedulingPeriodValidator(
                "mchSchedulingPeriod"));
    }

    @Override
    public void prepare(final Coordinator coordinator) throws PrepareFailedException {

        logger.traceEnter(THIS_CLASS, "PmchMaoImpl::prepare()");

        try {
            // The parent is the MO that the error text calls MbsfnArea.
            final ManagedObject parent = getParent();
            final int adminState = ((Integer) parent.getAttribute("administrativeState", null)).intValue();
            // This reads the same attribute a second time, now through the transaction's
            // coordinator, so a lock that is still pending in this transaction is seen. For
            // example, a value of 1 without the coordinator and 0 with it lets prepare go on.
            final int adminStateWithCoordinator = ((Integer) parent.getAttribute("administrativeState",
                    coordinator)).intValue();

            // 1 = UNLOCKED
            if (adminState == 1
                    && adminStateWithCoordinator == 1) {
                // Throwing here means super.prepare never runs for this transaction.
                throw new PrepareFailedException(
                        "MbsfnArea has administrativeState UNLOCKED. Lock the Mo to continue.");
            }

        } catch (NoSuchAttributeException e) {
            // Both lookup failures are turned into the one exception type that prepare is allowed
            // to throw.
            throw new PrepareFailedException("Could not find administrativeState for MbsfnArea");
        } catch (MoAccessException e) {
            throw new PrepareFailedException("Could not find administrativeState for MbsfnArea");
        }
        // The base prepare runs only after the parent check has passed.
        super.prepare(coordinator);
        logger.traceReturn(THIS_CLASS, "PmchMaoImpl::prepare()");

    }

    @Override
    public void preDelete(final Coordinator coordinator) throws ResourceUnavailableException, MoAccessException {

        logger.traceEnter(THIS_CLASS, "PmchMaoImpl::preDelete()");

        try {
            final ManagedObject parent = getParent();
            final int adminState = ((Integer) parent.getAttribute("administrativeState", null)).intValue();
            // The same two reads as in prepare: a delete is refused only when both views report 1.
            final int adminStateWithCoordinator = ((Integer) parent.getAttribute("administrativeState",
                    coordinator)).intValue();
            // 1 = UNLOCKED
            if (adminState == 1
                    && adminStateWithCoordinator == 1) {
                throw new ResourceUnavailableException(
                        "",
                        "MbsfnArea has administrativeState UNLOCKED. Lock the Mo to be able to delete.");
            }
        } catch (NoSuchAttributeException e) {
            // Only a missing attribute is turned into ResourceUnavailableException here. A
            // MoAccessException passes through unchanged, since this method declares it.
            throw new ResourceUnavailableException("", "Could not find administrativeState for MbsfnArea");
        }
        // The base delete work runs only once the parent has been found locked in at least one of
        // the two views.
        super.preDelete(coordinator);
        logger.traceReturn(THIS_CLASS, "PmchMaoImpl::preDelete()");
    }

    @Override
    public void setAttributes(final String[] attributeNames, final Object[] attributeValues, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "PmchMaoImpl::setAttributes(no of attributes = " + attributeNames.length + ")");
        // The coordinator is registered (flag true) before the base class stores the values, the
        // same as for single-attribute writes.
        registerAndStoreCoordinator(coordinator, true);
        super.setAttributes(attributeNames, attributeValues, coordinator);
        logger.traceReturn(THIS_CLASS, "PmchMaoImpl::setAttributes()");
    }

    @Override
    public void setAttribute(final String attributeName, final Object attributeValue, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "PmchMaoImpl::setAttribute(attributeName[" + attributeName + "], attributeValue["
                + attributeValue + "])");
        // This matches setAttributes, so one-attribute and many-attribute writes register the
        // coordinator in the same way.
        registerAndStoreCoordinator(coordinator, true);
        super.setAttribute(attributeName, attributeValue, coordinator);
        logger.traceReturn(THIS_CLASS, "PmchMaoImpl::setAttribute()");
    }

}
