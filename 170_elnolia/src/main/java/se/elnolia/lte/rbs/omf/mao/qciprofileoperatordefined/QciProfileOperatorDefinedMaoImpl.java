/*
 * Handles the QciProfileOperatorDefined managed-object type by routing single and bulk attribute
 * writes through QciProfileRefHelper and registering per-attribute validators with the base class.
 * On creation, postCreate clears drxProfileRef by sending null through the overridden
 * setAttribute, so the helper sees that write too. A single write stores whatever value the helper
 * returns. A bulk write calls the helper with the arrays first, then hands those same arrays to
 * the superclass. In registerValidators, schedulingAlgorithm and serviceType share one
 * FixedCombinationValidator.
 */
package se.elnolia.lte.rbs.omf.mao.qciprofileoperatordefined;

import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.exception.IllegalRelationException;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.DrxProfileValidator;
import se.elnolia.lte.rbs.omf.common.validator.FixedCombinationValidator;
import se.elnolia.lte.rbs.omf.common.validator.SameMoTypeValidator;
import se.elnolia.lte.rbs.omf.mao.rnh.common.QciProfileRefHelper;

public class QciProfileOperatorDefinedMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final String DRX_PROFILE_REF = "drxProfileRef";
    private static final String DRX_PRIORITY = "drxPriority";
    private static final String PARAMETER_NAME_QCI = "qci";
    /**
     * This must stay above the logger, which reads its name.
     */
    private final static Class THIS_CLASS = QciProfileOperatorDefinedMaoImpl.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    protected final static String MO_TYPE = "QciProfileOperatorDefined";
    protected static final String DRX_PROFILE_REF_ATTR = "drxProfileRef";
    protected static final String SERVICE_TYPE_ATTR = "serviceType";
    protected static final String SCHEDULING_ALGORITHM_ATTR = "schedulingAlgorithm";

    /**
     * Together with the next constant, this forms the fixed value pair given to the shared
     * FixedCombinationValidator: serviceType 1 with schedulingAlgorithm 6.
     */
    protected static final Integer SERVICE_TYPE_VOIP = new Integer(1);
    protected static final Integer SCHEDULING_ALGORITHM_DELAYED_BASED = new Integer(6);

    public QciProfileOperatorDefinedMaoImpl(final ManagedObject mo, final AttrList attrs, final String type, final GenericMaoContext genericContext, final Integer transId, final Coordinator coordinator,
            final InitialMaoContext initialContext) throws MoAccessException, AttrValueNotUniqueException, NoSuchAttributeException, IllegalRelationException {
        super(mo, attrs, type, MO_TYPE, genericContext, transId, coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "QciProfileOperatorDefined Constructor");
        logger.traceReturn(THIS_CLASS, "QciProfileOperatorDefined Constructor");
    }

    public QciProfileOperatorDefinedMaoImpl(final MoDataWrapper wrapper, final String type, final GenericMaoContext genericContext, final InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(wrapper, type, genericContext, initialContext);
        logger.traceEnter(THIS_CLASS, "QciProfileOperatorDefined Recover Constructor");
        logger.traceReturn(THIS_CLASS, "QciProfileOperatorDefined Recover Constructor");
    }

    @Override
    public void postCreate(AttrList list, Coordinator coord) throws MoAccessException {
        // Calls this class's own setAttribute override, so the null reaches QciProfileRefHelper
        // before the superclass stores it.
        setAttribute(DRX_PROFILE_REF, null, coord);
    }

    @Override
    public void setAttribute(final String name, final Object value, final Coordinator coord) throws MoAccessException {
        // The value stored is the helper's return value, not the caller's argument, so the helper
        // can replace what gets written.
        super.setAttribute(name, QciProfileRefHelper.getInstance().setAttribute(genericMaoContext, name, value), coord);
    }

    @Override
    public void setAttributes(final String[] names, final Object[] values, final Coordinator coord) throws MoAccessException {
        // The helper runs before the superclass write and receives the same array objects. The
        // superclass then gets those arrays as they stand after the helper call.
        QciProfileRefHelper.getInstance().setAttributes(genericMaoContext, names, values);
        super.setAttributes(names, values, coord);
    }

    
    @Override
    protected void registerValidators() {

        // The validator key and the name given to the validator both equal "qci", one as a literal
        // and one through PARAMETER_NAME_QCI, so they must be kept in step if either changes.
        registerValidator("qci", new SameMoTypeValidator(PARAMETER_NAME_QCI, true, genericMaoContext));

        // Both QCI profile type names are listed, so the drxPriority check covers operator-defined
        // and predefined profiles alike.
        final String drxPriorityProfileType[] = { "QciProfileOperatorDefined", "QciProfilePredefined" };
        registerValidator("drxPriority", new DrxProfileValidator("drxPriority", drxPriorityProfileType, genericMaoContext));

        // Holds the same two type names as the drxPriority array, with this type taken from
        // MO_TYPE.
        String drxProfileRef_ServiceType[] = { QciProfileOperatorDefinedMaoImpl.MO_TYPE, "QciProfilePredefined" };

        // This validator is common for both "schedulingAlgorithm" and "serviceType" attribute
        // ServiceType =VoIP and then schedulingAlgorithm =DelayBased.

        registerValidator("drxProfileRef", new DrxProfileValidator(DRX_PROFILE_REF_ATTR, drxProfileRef_ServiceType, genericMaoContext));
        FixedCombinationValidator fixedCombinationValidator = new FixedCombinationValidator("schedulingAlgorithm", QciProfileOperatorDefinedMaoImpl.SCHEDULING_ALGORITHM_DELAYED_BASED,
                QciProfileOperatorDefinedMaoImpl.SERVICE_TYPE_ATTR, QciProfileOperatorDefinedMaoImpl.SERVICE_TYPE_VOIP);
        // The same validator instance is registered under both attribute names, so a write to
        // either one is checked against the same serviceType/schedulingAlgorithm pair.
        registerValidator("schedulingAlgorithm", fixedCombinationValidator);
        registerValidator("serviceType", fixedCombinationValidator);
                
    }

}
