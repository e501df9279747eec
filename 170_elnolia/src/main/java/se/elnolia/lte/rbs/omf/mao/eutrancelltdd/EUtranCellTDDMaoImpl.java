/*
 * Configures validation for one TDD cell object on top of the shared cell base. The constructors
 * only pass their arguments up. registerValidators first keeps the base class's validators, then
 * adds TDD-specific ones keyed by attribute name. Several checks read two attributes, so the same
 * validator object, or an identically built pair, is registered under each attribute it reads, and
 * a change to either side triggers it. getDownlinkFrequencyAttrName names earfcn as the frequency
 * attribute, and the frequency relation class in this document asks the parent cell for that name.
 */
package se.elnolia.lte.rbs.omf.mao.eutrancelltdd;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.EarfcnGenericAttributeValidator;
import se.elnolia.lte.rbs.omf.common.validator.FirstAttrLessThanSecondAttrValidator;
import se.elnolia.lte.rbs.omf.common.validator.ForbiddenCombinationValidator;
import se.elnolia.lte.rbs.omf.common.validator.LimitMaxNoOfPagingRecordsValidator;
import se.elnolia.lte.rbs.omf.common.validator.RangeCombinationValidator;
import se.elnolia.lte.rbs.omf.common.validator.SameMoTypeValidator;
import se.elnolia.lte.rbs.omf.mao.rnh.common.AbstractEUtranCellMaoImplBase;

public class EUtranCellTDDMaoImpl extends AbstractEUtranCellMaoImplBase {
    private static final Class THIS_CLASS = EUtranCellTDDMaoImpl.class;

    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Type name passed to the base constructor and to the earfcn validator.
     */
    public static final String MO_TYPE = "EUtranCellTDD";

    public static final String ATTRIBUTE_EARFCN = "earfcn";

    public static final String ATTRIBUTE_SUBFRAME_ASSIGNMENT = "subframeAssignment";

    public static final String ATTRIBUTE_SPECIAL_SUBFRAME_PATTERN = "specialSubframePattern";

    public static final String ATTRIBUTE_ZZZ_TEMPORARY11 = "zzzTemporary11";

    public static final String ATTRIBUTE_CELL_RANGE = "cellRange";

    public static final String ATTRIBUTE_CHANNEL_BANDWIDTH = "channelBandwidth";

    public static final String ATTRIBUTE_CELL_CAP_MIN_CELL_SUB_CAP = "cellCapMinCellSubCap";

    public static final String ATTRIBUTE_CELL_CAP_MAX_CELL_SUB_CAP = "cellCapMaxCellSubCap";

    public EUtranCellTDDMaoImpl(ManagedObject maoObj, AttrList mos, String name, GenericMaoContext myContext, Integer isInit,
            Coordinator coordinator, InitialMaoContext initialMaoContext) throws MoAccessException, ProcessingFailureException {
        super(maoObj, mos, name, MO_TYPE, myContext, isInit, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "EUtranCellTDDMaoImpl()");

        logger.traceReturn(THIS_CLASS, "EUtranCellTDDMaoImpl()");
    }

    public EUtranCellTDDMaoImpl(MoDataWrapper myMoDataWrapper, String name, GenericMaoContext myContext,
            InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(myMoDataWrapper, name, myContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "EUtranCellTDDMaoImpl()");
        logger.traceReturn(THIS_CLASS, "EUtranCellTDDMaoImpl()");
    }

    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "getValidators()");

        // Calling the base first keeps the validators it registers; dropping this call would leave
        // the cell with only the TDD checks below.
        super.registerValidators();

        // The earfcn check receives the MO type and the context together with the attribute name.
        registerValidator(ATTRIBUTE_EARFCN, new EarfcnGenericAttributeValidator(ATTRIBUTE_EARFCN, MO_TYPE, genericMaoContext));

        // Links specialSubframePattern to the nB attribute of Paging; the values 5 and 0 go to the
        // validator unchanged, and the validator decides which pair is forbidden.
        registerValidator(ATTRIBUTE_SPECIAL_SUBFRAME_PATTERN, new ForbiddenCombinationValidator(new Integer(5),
                ATTRIBUTE_SPECIAL_SUBFRAME_PATTERN, "Paging", "nB", new Integer(0), genericMaoContext));

        registerValidator(ATTRIBUTE_ZZZ_TEMPORARY11, new SameMoTypeValidator(ATTRIBUTE_ZZZ_TEMPORARY11, false, genericMaoContext));

        // One instance covers specialSubframePattern together with cellRange; the three int arrays
        // each have three entries and are passed as they stand.
        RangeCombinationValidator specialSubframeValidator = new RangeCombinationValidator(ATTRIBUTE_SPECIAL_SUBFRAME_PATTERN,
                new int[] { 5, 6, 7 }, ATTRIBUTE_CELL_RANGE, new int[] { 1, 1, 1 }, new int[] { 93, 29, 18 });
        // Registered under both attributes, so changing either the pattern or cellRange re-runs
        // the same combined check.
        registerValidator(ATTRIBUTE_SPECIAL_SUBFRAME_PATTERN, specialSubframeValidator);
        registerValidator(ATTRIBUTE_CELL_RANGE, specialSubframeValidator);

        // Scalar form of the same validator, for subframeAssignment against cellRange; cellRange
        // therefore ends up with two combination validators.
        RangeCombinationValidator subframeAssignmentValidator = new RangeCombinationValidator(ATTRIBUTE_SUBFRAME_ASSIGNMENT, 2,
                ATTRIBUTE_CELL_RANGE, 1, 15);
        registerValidator(ATTRIBUTE_SUBFRAME_ASSIGNMENT, subframeAssignmentValidator);
        registerValidator(ATTRIBUTE_CELL_RANGE, subframeAssignmentValidator);

        // Changes to channelBandwidth trigger the paging-record limit check.
        registerValidator(ATTRIBUTE_CHANNEL_BANDWIDTH, new LimitMaxNoOfPagingRecordsValidator(ATTRIBUTE_CHANNEL_BANDWIDTH,
                genericMaoContext));

        // The same min/max check is registered for both attributes
        registerValidator(ATTRIBUTE_CELL_CAP_MIN_CELL_SUB_CAP, new FirstAttrLessThanSecondAttrValidator("",
                ATTRIBUTE_CELL_CAP_MIN_CELL_SUB_CAP, ATTRIBUTE_CELL_CAP_MAX_CELL_SUB_CAP, false));
        // The two instances are built identically, so it does not matter which of the two
        // attributes is changed.
        registerValidator(ATTRIBUTE_CELL_CAP_MAX_CELL_SUB_CAP, new FirstAttrLessThanSecondAttrValidator("",
                ATTRIBUTE_CELL_CAP_MIN_CELL_SUB_CAP, ATTRIBUTE_CELL_CAP_MAX_CELL_SUB_CAP, false));

        logger.traceReturn(THIS_CLASS, "getValidators()");
    }

    /**
     * Overrides the base hook. EUtranFreqRelationMaoImpl reads this name from its parent to build
     * its delete validator, so changing the constant changes which attribute that validator is
     * given.
     */
    @Override
    public String getDownlinkFrequencyAttrName() {
        return ATTRIBUTE_EARFCN;
    }

}
