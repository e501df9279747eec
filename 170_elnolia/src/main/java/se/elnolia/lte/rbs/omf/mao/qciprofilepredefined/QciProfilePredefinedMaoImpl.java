/*
 * Handles the QciProfilePredefined managed-object type. Like the operator-defined variant, it
 * sends single and bulk attribute writes through QciProfileRefHelper and clears drxProfileRef in
 * postCreate through the overridden setAttribute. registerValidators registers DRX, scheduling and
 * RLC checks with the base class. schedulingAlgorithm and serviceType share one
 * FixedCombinationValidator. rlcMode, rlcSNLength and pdcpSNLength share the single static
 * RlcModeValidator. The public RLC and PDCP constants expose the attribute names and their integer
 * codes to other classes.
 */
package se.elnolia.lte.rbs.omf.mao.qciprofilepredefined;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.DrxProfileValidator;
import se.elnolia.lte.rbs.omf.common.validator.FixedCombinationValidator;
import se.elnolia.lte.rbs.omf.common.validator.RlcModeValidator;
import se.elnolia.lte.rbs.omf.mao.rnh.common.QciProfileRefHelper;

public class QciProfilePredefinedMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * This must stay above the logger, which reads its name.
     */
    private final static Class THIS_CLASS = QciProfilePredefinedMaoImpl.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String MO_TYPE = "QciProfilePredefined";

    private static final String DRX_PROFILE_REF_ATTR = "drxProfileRef";
    private static final String DRX_PRIORITY = "drxPriority";
    private static final String DRX_PROFILE_REF = "drxProfileRef";
    protected static final String SCHEDULING_ALGORITHM_ATTR = "schedulingAlgorithm";
    protected static final String SERVICE_TYPE_ATTR = "serviceType";
    
    /**
     * With the next constant, this is the pair given to the FixedCombinationValidator: serviceType
     * 1 together with schedulingAlgorithm 6. Both are typed as Object and passed as they are.
     */
    protected static final Object SCHEDULING_ALGORITHM_DELAYED_BASED = new Integer(6);
    protected static final Object SERVICE_TYPE_VOIP = new Integer(1);

    // RlcMode Attribute constants
    public static final String RLC_MODE_ATTR = "rlcMode";
    /**
     * Integer codes 0, 1 and 2 for rlcMode, public so that other classes can compare attribute
     * values against them.
     */
    public static final Integer RLC_MODE_AM = new Integer(0);
    public static final Integer RLC_MODE_UM = new Integer(1);
    public static final Integer RLC_MODE_TM = new Integer(2);

    // RLC SN Length Attribute constants
    public static final String RLC_S_N_LENGTH_ATTR = "rlcSNLength";
    /**
     * Two rlcSNLength values, 10 as the named default and 5 as the alternative.
     */
    public static final Integer RLC_S_N_LENGTH_DEFAULT = new Integer(10);
    public static final Integer RLC_S_N_LENGTH_5 = new Integer(5);

    // PDCP SN Length Attribute constants
    public static final String PDCP_S_N_LENGTH_ATTR = "pdcpSNLength";
    /**
     * Two pdcpSNLength values, 12 as the named default and 7 as the alternative.
     */
    public static final Integer PDCP_S_N_LENGTH_DEFAULT = new Integer(12);
    public static final Integer PDCP_S_N_LENGTH_7 = new Integer(7);

    /**
     * Created once when the class is initialized, so every instance of this class and all three
     * RLC/PDCP attribute names use this one object, unlike the validators built inside
     * registerValidators.
     */
    private static final RlcModeValidator rlcModeValidator = new RlcModeValidator();

    public QciProfilePredefinedMaoImpl(final ManagedObject mo, final AttrList attrs, final String type, final GenericMaoContext genericContext, final Integer transId, final Coordinator coordinator,
            final InitialMaoContext initialContext) throws MoAccessException {
        super(mo, attrs, type, MO_TYPE, genericContext, transId, coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "QciProfileOperatorDefined Constructor");
        logger.traceReturn(THIS_CLASS, "QciProfileOperatorDefined Constructor");
    }

    public QciProfilePredefinedMaoImpl(final MoDataWrapper wrapper, final String type, final GenericMaoContext genericContext, final InitialMaoContext initialContext)
            throws MoAccessException {
        super(wrapper, type, genericContext, initialContext);
        logger.traceEnter(THIS_CLASS, "QciProfileOperatorDefined Recover Constructor");
        logger.traceReturn(THIS_CLASS, "QciProfileOperatorDefined Recover Constructor");
    }

    @Override
    public void postCreate(AttrList list, Coordinator coord) throws MoAccessException {
        // Uses this class's own setAttribute override, so the null for drxProfileRef passes
        // through QciProfileRefHelper first.
        setAttribute(DRX_PROFILE_REF_ATTR, null, coord);
    }
    
    @Override
    public void setAttribute(final String name, final Object value, final Coordinator coord) throws MoAccessException {
        // Stores the helper's return value in place of the caller's value.
        super.setAttribute(name, QciProfileRefHelper.getInstance().setAttribute(genericMaoContext, name, value), coord);
    }

    @Override
    public void setAttributes(final String[] names, final Object[] values, final Coordinator coord) throws MoAccessException {
        // The helper sees the arrays before the superclass does, and the superclass then receives
        // the same array objects.
        QciProfileRefHelper.getInstance().setAttributes(genericMaoContext, names, values);
        super.setAttributes(names, values, coord);
    }

    @Override
    protected void registerValidators() {
        // This type is listed first and the operator-defined type second, the reverse of the
        // sibling class. The array is reused for both DRX validators below.
        final String drxPriorityProfileType[] = { QciProfilePredefinedMaoImpl.MO_TYPE, "QciProfileOperatorDefined" };
        registerValidator(DRX_PRIORITY, new DrxProfileValidator("drxPriority", drxPriorityProfileType, genericMaoContext));
        // The drxProfileRef validator gets the same type list as the drxPriority validator, so
        // both accept the same two profile types.
        registerValidator(DRX_PROFILE_REF, new DrxProfileValidator("drxProfileRef", drxPriorityProfileType, genericMaoContext));
        
        // ServiceType =VoIP and then schedulingAlgorithm =DelayBased;
        // rlcMode, rlcSNLength and pdcpSNLength share one RlcModeValidator
        FixedCombinationValidator fixedCombinationValidator = new FixedCombinationValidator(SCHEDULING_ALGORITHM_ATTR, SCHEDULING_ALGORITHM_DELAYED_BASED, SERVICE_TYPE_ATTR, SERVICE_TYPE_VOIP);
        // One validator instance is registered under both attribute names, so changing either
        // serviceType or schedulingAlgorithm is checked against the same value pair.
        registerValidator(SCHEDULING_ALGORITHM_ATTR, fixedCombinationValidator);
        registerValidator(SERVICE_TYPE_ATTR, fixedCombinationValidator);
        
        // The three RLC/PDCP attributes map to the same shared validator, so a write to any of
        // them goes through one RlcModeValidator object.
        registerValidator(RLC_MODE_ATTR, rlcModeValidator);
        registerValidator(RLC_S_N_LENGTH_ATTR, rlcModeValidator);
        registerValidator(PDCP_S_N_LENGTH_ATTR, rlcModeValidator);

    }

}
