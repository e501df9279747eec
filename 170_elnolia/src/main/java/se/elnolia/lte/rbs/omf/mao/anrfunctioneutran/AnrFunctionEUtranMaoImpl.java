/*
 * Adds one rule to the AnrFunctionEUtran managed object: anrEutranInterFMeasReportMin must stay
 * below anrEutranInterFMeasReportMax. Both constructors pass their arguments to the generic
 * attribute-validator base. The first is for a newly created object with its initial attributes
 * and transaction coordinator, and the second rebuilds the object from a data wrapper. The
 * registerValidators override attaches a comparison validator to each of the two attributes.
 */
package se.elnolia.lte.rbs.omf.mao.anrfunctioneutran;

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

public class AnrFunctionEUtranMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final AbstractLogger logger = LoggingService.getLogger();
    private static final Class THIS_CLASS = AnrFunctionEUtranMaoImpl.class;
    private static final String MO_TYPE = "AnrFunctionEUtran";
    private static final String ATTRIBUTE_ANR_EUTRAN_INTERF_MEAS_REPORT_MIN = "anrEutranInterFMeasReportMin";
    private static final String ATTRIBUTE_ANR_EUTRAN_INTERF_MEAS_REPORT_MAX = "anrEutranInterFMeasReportMax";

    public AnrFunctionEUtranMaoImpl(ManagedObject newMo, AttrList attrs, String name, GenericMaoContext genericMao, Integer id, Coordinator crd,
            InitialMaoContext initialContext) throws MoAccessException {
        super(newMo, attrs, name, MO_TYPE, genericMao, id, crd, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    public AnrFunctionEUtranMaoImpl(MoDataWrapper dataWrapper, String name, GenericMaoContext genericContext, InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(dataWrapper, name, genericContext, initialContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "registerValidators()");
        // Registered under the min attribute. The first argument names the attribute being
        // checked, and the next two give the pair in min, max order.
        registerValidator(ATTRIBUTE_ANR_EUTRAN_INTERF_MEAS_REPORT_MIN, new FirstAttrLessThanSecondAttrValidator(ATTRIBUTE_ANR_EUTRAN_INTERF_MEAS_REPORT_MIN,
                ATTRIBUTE_ANR_EUTRAN_INTERF_MEAS_REPORT_MIN, ATTRIBUTE_ANR_EUTRAN_INTERF_MEAS_REPORT_MAX, false));
        // Registered under the max attribute with the same min, max pair, so the same comparison
        // is set up whichever of the two attributes is the one set.
        registerValidator(ATTRIBUTE_ANR_EUTRAN_INTERF_MEAS_REPORT_MAX, new FirstAttrLessThanSecondAttrValidator(
                ATTRIBUTE_ANR_EUTRAN_INTERF_MEAS_REPORT_MAX, ATTRIBUTE_ANR_EUTRAN_INTERF_MEAS_REPORT_MIN, ATTRIBUTE_ANR_EUTRAN_INTERF_MEAS_REPORT_MAX,
                false));
        logger.traceReturn(THIS_CLASS, "registerValidators()");
    }
}
