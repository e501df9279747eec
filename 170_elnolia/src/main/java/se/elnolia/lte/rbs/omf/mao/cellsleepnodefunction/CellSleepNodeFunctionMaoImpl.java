/*
 * Registers validators on the CellSleepNodeFunction MAO, built on the generic attribute validator
 * base class, that compare csmEutranInterFMeasReportMin with csmEutranInterFMeasReportMax. The
 * same comparison, with min as the first operand and max as the second, is registered twice, once
 * under each attribute, so a write to either side is checked against the other. The constructors
 * only forward to the base class and log entry and return traces.
 */
package se.elnolia.lte.rbs.omf.mao.cellsleepnodefunction;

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
import se.elnolia.lte.rbs.omf.common.validator.FirstAttrLessThanSecondAttrValidator;

/**
 * The purpose of creating this MAO is to validate attribute values during
 * attribute write call for the corresponding CellSleepNodeFunction MO.
 */
public class CellSleepNodeFunctionMaoImpl extends AbstractGenericAttributeValidatorMao {
    /**
     * The logger is fetched with no name argument, which lets it be declared before THIS_CLASS.
     * Passing THIS_CLASS.getName() here would need THIS_CLASS declared above, since a static
     * initializer cannot refer forward to it by simple name.
     */
    private final static AbstractLogger logger = LoggingService.getLogger();
    private final static Class THIS_CLASS = CellSleepNodeFunctionMaoImpl.class;

    /**
     * Type string handed to the base class by the full constructor only.
     */
    private final static String MO_TYPE = "CellSleepNodeFunction";
    /**
     * Minimum and maximum attribute names; each serves as a registration key and as an operand
     * name in both comparison validators.
     */
    private final static String ATTRIBUTE_CSM_EUTRAN_INTERF_MEAS_REPORT_MIN = "csmEutranInterFMeasReportMin";
    private final static String ATTRIBUTE_CSM_EUTRAN_INTERF_MEAS_REPORT_MAX = "csmEutranInterFMeasReportMax";

    /**
     * ******************Constructor******************
     *
     * @param mo
     * @param attrList
     * @param nameSuffix
     * @param genericMaoContext
     * @param relInd
     * @param coordinator
     * @param initialMaoContext
     * @throws MoAccessException
     */
    public CellSleepNodeFunctionMaoImpl(ManagedObject mo, AttrList attrList, String nameSuffix,
                                        GenericMaoContext genericMaoContext, final Integer relInd,
                                        final Coordinator coordinator,
                                        InitialMaoContext initialMaoContext) throws MoAccessException {
        // Full construction from a live ManagedObject and its attribute list, with MO_TYPE passed
        // to the base class.
        super(mo, attrList, nameSuffix, MO_TYPE, genericMaoContext, relInd, coordinator, initialMaoContext);
        // Trace labels are the generic Constructor() and Reconstructor() rather than the class
        // name; THIS_CLASS supplies the class.
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * *****************ReConstructor*****************
     *
     * @param moDataWrapper
     * @param nameSuffix
     * @param genericMaoContext
     * @param initialMaoContext
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public CellSleepNodeFunctionMaoImpl(MoDataWrapper moDataWrapper, String nameSuffix,
                                        GenericMaoContext genericMaoContext,
                                        InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // Rebuilds the MAO from wrapped MO data; no MO type is passed.
        super(moDataWrapper, nameSuffix, genericMaoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    @Override
    protected void registerValidators() {
        // Registration is bracketed by enter and return traces.
        logger.traceEnter(THIS_CLASS, "registerValidators()");
        /*
         * csmEutranInterFMeasReportMin is checked against csmEutranInterFMeasReportMax,
         * on a write of either attribute.
         */
        registerValidator(ATTRIBUTE_CSM_EUTRAN_INTERF_MEAS_REPORT_MIN,
                          new FirstAttrLessThanSecondAttrValidator(ATTRIBUTE_CSM_EUTRAN_INTERF_MEAS_REPORT_MIN,
                                                                   ATTRIBUTE_CSM_EUTRAN_INTERF_MEAS_REPORT_MIN,
                                                                   ATTRIBUTE_CSM_EUTRAN_INTERF_MEAS_REPORT_MAX, false));
        // Same operands in the same order as the min registration; only the key differs. So
        // writing max=10 while min holds 20, and writing min=20 while max holds 10, both meet the
        // one min-against-max comparison. The false flag is passed to both alike.
        registerValidator(ATTRIBUTE_CSM_EUTRAN_INTERF_MEAS_REPORT_MAX,
                          new FirstAttrLessThanSecondAttrValidator(ATTRIBUTE_CSM_EUTRAN_INTERF_MEAS_REPORT_MAX,
                                                                   ATTRIBUTE_CSM_EUTRAN_INTERF_MEAS_REPORT_MIN,
                                                                   ATTRIBUTE_CSM_EUTRAN_INTERF_MEAS_REPORT_MAX, false));
        logger.traceReturn(THIS_CLASS, "registerValidators()");
    }
}
