package se.elnolia.lte.rbs.omf.mao.externalcdma20001xrttcell;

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
import se.elnolia.lte.rbs.omf.common.validator.FirstAttrLessThanOrEqualSecondAttrValidator;

/**
 * Implementation for the ExternalCdma20001xRttCellMao object
 */
public class ExternalCdma20001xRttCellMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = ExternalCdma20001xRttCellMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String MO_TYPE = "ExternalCdma20001xRttCell";
    /**
     * The parent attribute that the validator below is registered on; the two names after it are
     * passed to that validator as its first and second attributes.
     */
    private static final String MOBILITY_PARAMS_1X_RTT_MO_DATA_ATTRIBUTE = "mobilityParams1xRttMoData";
    private static final String PROTOCOL_REV = "protocolRev";
    private static final String MIN_PROTOCOL_REV = "minProtocolRev";

    /**
     * Constructor - Create
     *
     * @param mo
     *            <br>
     *            MoName
     * @param attrList
     *            <br>
     *            ExternalCdma20001xRttCell attributes
     * @param parentName
     *            <br>
     *            Parent's MOC Name.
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
    public ExternalCdma20001xRttCellMaoImpl(final ManagedObject mo, final AttrList attrList, final String parentName,
            final GenericMaoContext maoContext, final Integer unused, final Coordinator cc, final InitialMaoContext initialMaoContext)
            throws MoAccessException, AttrValueNotUniqueException {
        super(mo, attrList, parentName, MO_TYPE, maoContext, unused, cc, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "ExternalCdma20001xRttCellMaoImpl()");
        logger.traceReturn(THIS_CLASS, "ExternalCdma20001xRttCellMaoImpl()");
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
    public ExternalCdma20001xRttCellMaoImpl(final MoDataWrapper moa, final String parentName, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(moa, parentName, maoContext, initialMaoContext);
        // The "(recover)" tag tells the recreate path apart from the create path in traces.
        logger.traceEnter(THIS_CLASS, "ExternalCdma20001xRttCellMaoImpl(recover)");
        logger.traceReturn(THIS_CLASS, "ExternalCdma20001xRttCellMaoImpl(recover)");
    }

    @Override
    protected void registerValidators() {
        // Argument order is significant: MIN_PROTOCOL_REV is the first attribute and PROTOCOL_REV
        // the second, so swapping them swaps the sides of the comparison. The check is registered
        // on mobilityParams1xRttMoData, not on the two names passed after it.
        registerValidator(MOBILITY_PARAMS_1X_RTT_MO_DATA_ATTRIBUTE,
                new FirstAttrLessThanOrEqualSecondAttrValidator(MOBILITY_PARAMS_1X_RTT_MO_DATA_ATTRIBUTE, MIN_PROTOCOL_REV, PROTOCOL_REV, true));
    }
}
