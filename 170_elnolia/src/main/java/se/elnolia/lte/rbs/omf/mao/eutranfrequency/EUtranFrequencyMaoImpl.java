package se.elnolia.lte.rbs.omf.mao.eutranfrequency;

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
import se.elnolia.lte.rbs.omf.common.validator.SameMoTypeValidator;

/**
 * Implementation for the EUtranFrequencyMao object
 */
public class EUtranFrequencyMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * Used both as the logger name and as the owning class in every trace call below.
     */
    private static final Class THIS_CLASS = EUtranFrequencyMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Public so other code can refer to this type; the create constructor passes it to the
     * superclass.
     */
    public static final String MO_TYPE = "EUtranFrequency";
    public static final String ARFCN_VALUE_EUTRAN_DL = "arfcnValueEUtranDl";

    /**
     * Constructor - Create
     *
     * @param mo
     *            <br>
     *            MoName
     * @param attrList
     *            <br>
     *            EUtranFrequency attributes
     * @param parentName
     *            <br>
     *            Parent's MOC name.
     * @param maoContext
     *            <br>
     *            Mao context stub.
     * @param unused
     *            <br>
     *            Unused parameter not used in MAO framework
     * @param cc
     *            <br>
     *            Transaction coordinator
     * @param initialMaoContext
     *            <br>
     *            Initial MAO context
     */
    public EUtranFrequencyMaoImpl(final ManagedObject mo, final AttrList attrList, final String parentName, final GenericMaoContext maoContext,
            final Integer unused, final Coordinator cc, final InitialMaoContext initialMaoContext) throws MoAccessException {
        // Only the create path names the MO type; the recreate constructor passes the stored MO
        // data instead.
        super(mo, attrList, parentName, MO_TYPE, maoContext, unused, cc, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "EUtranFrequencyMaoImpl()");
        logger.traceReturn(THIS_CLASS, "EUtranFrequencyMaoImpl()");
    }

    /**
     * Constructor - Recreate
     *
     * @param moa
     *            <br>
     *            MO data
     * @param parentName
     *            <br>
     *            Parent's MOC Name.
     * @param maoContext
     *            <br>
     *            Mao context stub.
     * @param initialMaoContext
     *            <br>
     *            Initial MAO context
     */
    public EUtranFrequencyMaoImpl(final MoDataWrapper moa, final String parentName, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(moa, parentName, maoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "EUtranFrequencyMaoImpl()");
        logger.traceReturn(THIS_CLASS, "EUtranFrequencyMaoImpl()");
    }

    @Override
    protected void registerValidators() {
        // The attribute name is both the registration key and the validator's own argument, so
        // they must stay the same. genericMaoContext is inherited from the superclass.
        registerValidator(ARFCN_VALUE_EUTRAN_DL, new SameMoTypeValidator(ARFCN_VALUE_EUTRAN_DL, true, genericMaoContext));
    }

}
