/*
 * Adapts the generic validating managed-object base to MbsfnArea objects, whose behaviour
 * otherwise comes from the superclass. It binds one validator to each of four attributes.
 * Transaction prepare and deletion are refused while administrativeState is 1 both in the
 * committed state and within the transaction. Any administrativeState value of 2 is rewritten as 0
 * before a set reaches the base class. Both set paths register the coordinator and then delegate,
 * and prepare and preDelete only call the superclass after their own check passes.
 */
package se.elnolia.lte.rbs.omf.mao.mbsfnarea;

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
import se.elnolia.lte.rbs.omf.common.validator.McchModificationPeriodValidator;
import se.elnolia.lte.rbs.omf.common.validator.SameMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.SubframeConfigValidator;
import se.elnolia.lte.rbs.omf.common.validator.UnlockMbsfnAreaValidator;

public class MbsfnAreaMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * Must be declared before logger: static initialisers run in textual order and logger reads
     * this field, so moving it below would leave it null at that point.
     */
    private static final Class THIS_CLASS = MbsfnAreaMaoImpl.class;

    /**
     * logger - logger for this class
     */
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * MO_TYPE - MO type
     */
    private static final String MO_TYPE = "MbsfnArea";

    /**
     * MBSFN area identity
     */
    private static final String MBSFN_AREA_IDENTITY = "mbsfnAreaIdentity";

    /**
     * Common subframe allocation
     */
    private static final String COMMON_SF_ALLOC = "commonSFAlloc";

    /**
     * Attribute name used for validator lookup, for the lock checks in prepare and preDelete, and
     * for the 2-to-0 rewrite in both setters.
     */
    private static final String ADMINISTRATIVE_STATE = "administrativeState";

    /**
     * Attribute name under which the modification-period validator is registered.
     */
    private static final String MCCH_MODIFICATION_PERIOD = "mcchModificationPeriod";

    /**
     * Constructor <br>
     *
     * @param managedObject
     *            ManagedObject <br>
     * @param realFrom
     *            AttrList <br>
     * @param name
     *            String <br>
     * @param genericMaoContext
     *            GenericMaoContext <br>
     * @param position
     *            position <br>
     * @param coordinator
     *            Coordinator <br>
     */
    public MbsfnAreaMaoImpl(final ManagedObject managedObject, final AttrList realFrom, final String name,
            final GenericMaoContext genericMaoContext, final Integer position, final Coordinator coordinator,
            final InitialMaoContext mcsAwareMaoContext) throws MoAccessException {

        // The MO type constant is passed up here so the base class creates the object as an
        // MbsfnArea.
        super(managedObject, realFrom, name, MO_TYPE, genericMaoContext, position, coordinator, mcsAwareMaoContext);

        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * Constructor <br>
     *
     * @param moDataWrapper
     *            moDataWrapper <br>
     * @param name
     *            name <br>
     * @param genericMaoContext
     *            genericMaoContext <br>
     * @throws MoNameAlreadyTakenException
     *             on error <br>
     * @throws MoAccessException
     *             on error <br>
     */
    public MbsfnAreaMaoImpl(final MoDataWrapper moDataWrapper, final String name,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {

        // Unlike the other constructor, no MO type, position or coordinator is passed; apart from
        // the name and contexts, everything comes from moDataWrapper.
        super(moDataWrapper, name, genericMaoContext, initialMaoContext);

        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * registerValidators <br>
     *
     * @see se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao#registerValidators()
     */
    @Override
    protected void registerValidators() {

        logger.traceEnter(THIS_CLASS, "registerValidators()");

        // Each validator is keyed by the same attribute name it is constructed with; only this one
        // and the administrativeState and modification-period validators receive
        // genericMaoContext, so they can see beyond their own value.
        registerValidator(MBSFN_AREA_IDENTITY, new SameMoTypeValidator(MBSFN_AREA_IDENTITY, true, genericMaoContext));

        // This validator gets only the attribute name, so it can judge just the value it is
        // handed.
        registerValidator(COMMON_SF_ALLOC, new SubframeConfigValidator(COMMON_SF_ALLOC));

        registerValidator(ADMINISTRATIVE_STATE, new UnlockMbsfnAreaValidator(ADMINISTRATIVE_STATE, genericMaoContext));

        registerValidator(MCCH_MODIFICATION_PERIOD, new McchModificationPeriodValidator(MCCH_MODIFICATION_PERIOD,

        genericMaoContext));

        logger.traceReturn(THIS_CLASS, "registerValidators()");
    }

    /**
     * prepare <br>
     * 
     * @param coordinator
     *            the Coordinator
     * @throws PrepareFailedException
     *             if validity conditions not fulfilled<br>
     */
    public void prepare(final Coordinator coordinator) throws PrepareFailedException {

        logger.traceEnter(THIS_CLASS, "MbsfnAreaMaoImpl::prepare()");

        try {

            // Current value and value within the transaction
            int mbsfnAreaState = ((Integer) getAttribute(ADMINISTRATIVE_STATE, null)).intValue();

            // A null coordinator gives the committed value, and passing the coordinator gives the
            // value as changed inside this transaction.
            int valueState = ((Integer) getAttribute(ADMINISTRATIVE_STATE, coordinator)).intValue();

            // Refused only when both reads are 1, which the message calls UNLOCKED. For example,
            // committed 1 and transaction 0 passes because the object is being locked, and
            // committed 0 and transaction 1 passes because it is being unlocked in this same
            // transaction.
            if (mbsfnAreaState == 1 && valueState == 1) {

                String reason = "MbsfnArea has administrativeState UNLOCKED. Lock the Mo to continue.";
                throw new PrepareFailedException(reason);
            }

        } catch (NoSuchAttributeException e) {
            // Both lookup failures are turned into PrepareFailedException, so callers see a single
            // failure type from this method.
            String reason = "Could not find administrativeState for MbsfnArea, NoSuchAttributeException";
            throw new PrepareFailedException(reason);
        } catch (MoAccessException e) {
            String reason = "Could not find administrativeState for MbsfnArea, MoAccessException";
            throw new PrepareFailedException(reason);
        }

        // Reached only when the check passed, so a refused object never runs the superclass
        // prepare.
        super.prepare(coordinator);
        logger.traceReturn(THIS_CLASS, "MbsfnAreaMaoImpl::prepare()");

    }

    /**
     * preDelete <br>
     * 
     * @param coordinator
     *            the Coordinator
     * @throws ResourceUnavailableException
     *             if validity conditions not fulfilled<br>
     */
    public void preDelete(final Coordinator coordinator) throws ResourceUnavailableException, MoAccessException {

        logger.traceEnter(THIS_CLASS, "MbsfnAreaMaoImpl::preDelete()");

        try {

            // Current value and value within the transaction
            int mbsfnAreaState = ((Integer) getAttribute(ADMINISTRATIVE_STATE, null)).intValue();

            int valueState = ((Integer) getAttribute(ADMINISTRATIVE_STATE, coordinator)).intValue();

            // Same rule as in prepare: deletion is refused only when the committed value and the
            // transaction value are both 1.
            if (mbsfnAreaState == 1 && valueState == 1) {

                String reason = "MbsfnArea has administrativeState UNLOCKED. Lock the Mo to be able to delete.";
                throw new ResourceUnavailableException("", reason);
            }

        } catch (NoSuchAttributeException e) {
            // A missing attribute is reported with the unlocked message plus the exception name.
            // MoAccessException is not caught here and reaches the caller as declared.
            String reason = "MbsfnArea has administrativeState UNLOCKED. Lock the Mo to be able to delete. NoSuchAttributeException";
            throw new ResourceUnavailableException("", reason);
        }

        // The superclass delete step runs only once the lock check has passed.
        super.preDelete(coordinator);
        logger.traceReturn(THIS_CLASS, "MbsfnAreaMaoImpl::preDelete()");

    }

    /**
     * setAttributes <br>
     *
     * @param attributeNames
     *            attributeNames <br>
     * @param values
     *            values <br>
     * @param coordinator
     *            coordinator <br>
     */
    public void setAttributes(final String[] attributeNames, final Object[] values, final Coordinator coordinator)
            throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "MbsfnAreaMaoImpl::setAttributes(no of attributes = " + attributeNames.length
                + ")");

        // An administrativeState value of 2 is stored as 0
        Object[] newAttrValues = new Object[attributeNames.length];
        // Values are copied into a new array, so the caller's array is never changed. For example,
        // names [administrativeState, x] with values [2, v] become [0, v] while values stays [2,
        // v]. The values array must be at least as long as attributeNames.
        for (int i = 0; i < attributeNames.length; i++) {
            String attributeName = attributeNames[i];
            Object attributeValue = values[i];

            if (ADMINISTRATIVE_STATE.equals(attributeName)) {
                // The administrativeState value must be a non-null Integer, or the cast or
                // unboxing throws before anything is stored.
                if (((Integer) attributeValue).intValue() == 2) {

                    attributeValue = new Integer(0);
                }
            }
            newAttrValues[i] = attributeValue;
        }

        // Registration happens after the mapping and before delegation, and it runs on every call,
        // including when administrativeState is not among the names.
        registerAndStoreCoordinator(coordinator, true);
        super.setAttributes(attributeNames, newAttrValues, coordinator);

        logger.traceReturn(THIS_CLASS, "MbsfnAreaMaoImpl::setAttributes()");

    }

    /**
     * setAttribute <br>
     *
     * @param attributeName
     *            attributeName <br>
     * @param value
     *            value <br>
     * @param coordinator
     *            coordinator <br>
     */
    public void setAttribute(final String attributeName, final Object value, final Coordinator coordinator)
            throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "MbsfnAreaMaoImpl::setAttribute(attributeName[" + attributeName
                + "], attributeValue[" + value + "])");

        // An administrativeState value of 2 is stored as 0
        Object attributeValue = null;
        // Only administrativeState is inspected. For example, 2 becomes 0 and 1 passes through
        // unchanged, and any other attribute's value passes through as given.
        if (ADMINISTRATIVE_STATE.equals(attributeName)) {
            if (((Integer) value).intValue() == 2) {

                attributeValue = new Integer(0);
            } else {
                attributeValue = value;
            }
        } else {
            attributeValue = value;
        }

        // Same order as in setAttributes: register the coordinator, then hand the mapped value to
        // the superclass.
        registerAndStoreCoordinator(coordinator, true);
        super.setAttribute(attributeName, attributeValue, coordinator);

        logger.traceReturn(THIS_CLASS, "MbsfnAreaMaoImpl::setAttribute()");

    }

}
