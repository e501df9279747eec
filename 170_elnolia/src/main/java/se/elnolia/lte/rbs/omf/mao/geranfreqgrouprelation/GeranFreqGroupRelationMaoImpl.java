/*
 * Defines the managed object for a relation to a GERAN frequency group and attaches validation
 * rules to two of its attributes. cellReselectionPriority gets a between-RATs uniqueness check.
 * geranFreqGroupRef gets two checks: one over sibling MOs of the same type, and one against
 * indirect relations. One constructor builds a new object with a parent and coordinator, and the
 * other recovers an object from stored MO data. Both delegate to the generic attribute-validator
 * base class.
 */
package se.elnolia.lte.rbs.omf.mao.geranfreqgrouprelation;

import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.GeranFreqGroupRelationIndirectRelationValidator;
import se.elnolia.lte.rbs.omf.common.validator.SiblingSameMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.UniqueBetweenRatsValidator;

/**
 * @Mo GeranFreqGroupRelation
 */
public class GeranFreqGroupRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = GeranFreqGroupRelationMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Attribute key that two validators are registered under in registerValidators.
     */
    public static final String GERAN_FREQ_GROUP_REF = "geranFreqGroupRef";
    /**
     * Attribute key for the between-RATs uniqueness check; it is also passed to that validator as
     * the attribute to inspect.
     */
    public static final String CELL_RESELECTION_PRIORITY = "cellReselectionPriority";
    /**
     * Type string given to the base class by the creation constructor only.
     */
    public static final String MO_TYPE = "GeranFreqGroupRelation";

    /**
     * Constructor
     * 
     * @param parent
     * @param attrs
     * @param moName
     * @param genericMaoContext
     * @param noOfChildren
     * @param coordinator
     * @param initialContext
     * @throws MoAccessException
     * @throws AttrValueNotUniqueException
     */
    public GeranFreqGroupRelationMaoImpl(ManagedObject parent, AttrList attrs, final String moName,
            GenericMaoContext genericMaoContext, Integer noOfChildren, Coordinator coordinator, InitialMaoContext initialContext)
            throws MoAccessException, AttrValueNotUniqueException {

        // Base construction happens before the trace entry, so failures in the base class, such as
        // AttrValueNotUniqueException, leave no enter trace.
        super(parent, attrs, moName, MO_TYPE, genericMaoContext, noOfChildren, coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "GeranFreqGroupRelationMaoImpl()");

        logger.traceReturn(THIS_CLASS, "GeranFreqGroupRelationMaoImpl()");
    }

    /**
     * Constructor used by recover MO
     * 
     * @param moData
     * @param moName
     * @param genericMaoContext
     * @param initialContext
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public GeranFreqGroupRelationMaoImpl(MoDataWrapper moData, String moName, GenericMaoContext genericMaoContext,
            InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // The recovery path passes no MO type, attribute list or coordinator; the base class works
        // from the stored moData instead.
        super(moData, moName, genericMaoContext, initialContext);
        logger.traceEnter(THIS_CLASS, "GeranFreqGroupRelationMaoImpl(recover)");
        logger.traceReturn(THIS_CLASS, "GeranFreqGroupRelationMaoImpl(recover)");
    }

    /**
     * GERAN_FREQ_GROUP_REF is registered twice, so both of its checks run only if the base class's
     * registerValidator keeps more than one validator per attribute.
     */
    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "regsiterValidators()");
        // check that cellReselectionPriority is unique between RATs
        registerValidator(CELL_RESELECTION_PRIORITY, new UniqueBetweenRatsValidator(CELL_RESELECTION_PRIORITY, genericMaoContext));
        // Input same MO type for GERAN FrequencyGroup Relation
        registerValidator(GERAN_FREQ_GROUP_REF, new SiblingSameMoTypeValidator(GERAN_FREQ_GROUP_REF, true, genericMaoContext));
        // No indirect relation between GeranFreqGroupRelation
        registerValidator(GERAN_FREQ_GROUP_REF, new GeranFreqGroupRelationIndirectRelationValidator(GERAN_FREQ_GROUP_REF));
        // Logged after all three validators are registered; an exception from any constructor call
        // skips this trace.
        logger.traceReturn(THIS_CLASS, "regsiterValidators()");
    }
}
