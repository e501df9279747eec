/*
 * The two constructors pass straight through to the common cell base; the first gives it MO_TYPE
 * as the type. registerValidators calls the base registration first and then adds the FDD
 * validators. An attribute may have more than one validator: earfcndl gets two and
 * dlChannelBandwidth gets two. Where one validator instance is registered on two attributes, a
 * change to either attribute runs the same check on the pair.
 */
package se.elnolia.lte.rbs.omf.mao.eutrancellfdd;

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
import se.elnolia.lte.rbs.omf.common.validator.CommonSrPeriodicityVsDlChannelBandwidthValidator;
import se.elnolia.lte.rbs.omf.common.validator.EarfcnDlUlRangeValidator;
import se.elnolia.lte.rbs.omf.common.validator.EarfcnGenericAttributeValidator;
import se.elnolia.lte.rbs.omf.common.validator.LimitMaxNoOfPagingRecordsValidator;
import se.elnolia.lte.rbs.omf.mao.rnh.common.AbstractEUtranCellMaoImplBase;

/**
 * Access object for EUtranCellFDD MOs. It adds the FDD checks on top of the common cell
 * validators: the downlink and uplink EARFCN pair, the downlink bandwidth against the paging
 * records and the common SR periodicity, and names earfcndl as the downlink frequency attribute.
 */
public class EUtranCellFDDMaoImpl extends AbstractEUtranCellMaoImplBase {
    private static final Class THIS_CLASS = EUtranCellFDDMaoImpl.class;

    /**
     * A single logger for the class, named after it, used only to trace entry to and return from
     * validator registration.
     */
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public static final String MO_TYPE = "EUtranCellFDD";

    public static final String ATTRIBUTE_EARFCNDL = "earfcndl";

    public static final String ATTRIBUTE_EARFCNUL = "earfcnul";

    public static final String ATTRIBUTE_DL_CHANNEL_BANDWIDTH = "dlChannelBandwidth";

    public static final String ATTRIBUTE_COMMON_SR_PERIODICITY = "commonSrPeriodicity";

    /**
     * The type passed to the base is always EUtranCellFDD, not taken from the caller.
     */
    public EUtranCellFDDMaoImpl(ManagedObject maoObj, AttrList mos, String name, GenericMaoContext myContext, Integer isInit,
            Coordinator coordinator, InitialMaoContext initialMaoContext) throws MoAccessException, ProcessingFailureException {
        super(maoObj, mos, name, MO_TYPE, myContext, isInit, coordinator, initialMaoContext);
    }

    public EUtranCellFDDMaoImpl(MoDataWrapper myMoDataWrapper, String name, GenericMaoContext myContext,
            InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        // This constructor hands the name on and passes no MO type of its own.
        super(myMoDataWrapper, name, myContext, initialMaoContext);
    }

    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "getValidators()");
        // The base registration must come first. Without it only the FDD checks below would run,
        // and the common cell validators would be lost.
        super.registerValidators();

        // This validator checks earfcndl by itself, in addition to the shared pair check
        // registered below.
        registerValidator(ATTRIBUTE_EARFCNDL, new EarfcnGenericAttributeValidator(ATTRIBUTE_EARFCNDL, MO_TYPE, genericMaoContext));

        // One instance on both EARFCNs, so changing either re-checks the pair.
        final EarfcnDlUlRangeValidator earfcnDlUlRangeValidator = new EarfcnDlUlRangeValidator(ATTRIBUTE_EARFCNDL,
                genericMaoContext);
        registerValidator(ATTRIBUTE_EARFCNDL, earfcnDlUlRangeValidator);
        registerValidator(ATTRIBUTE_EARFCNUL, earfcnDlUlRangeValidator);

        registerValidator(ATTRIBUTE_DL_CHANNEL_BANDWIDTH, new LimitMaxNoOfPagingRecordsValidator(ATTRIBUTE_DL_CHANNEL_BANDWIDTH,
                genericMaoContext));

        // Registered on both commonSrPeriodicity and dlChannelBandwidth, so changing either
        // attribute re-checks the periodicity against the bandwidth.
        final CommonSrPeriodicityVsDlChannelBandwidthValidator commonSrPeriodicityValidator =
                new CommonSrPeriodicityVsDlChannelBandwidthValidator(ATTRIBUTE_COMMON_SR_PERIODICITY);
        registerValidator(ATTRIBUTE_COMMON_SR_PERIODICITY, commonSrPeriodicityValidator);
        registerValidator(ATTRIBUTE_DL_CHANNEL_BANDWIDTH, commonSrPeriodicityValidator);

        logger.traceReturn(THIS_CLASS, "getValidators()");
    }

    /**
     * For FDD the downlink frequency is held in earfcndl, so this override returns that attribute
     * name.
     */
    @Override
    public String getDownlinkFrequencyAttrName() {
        return ATTRIBUTE_EARFCNDL;
    }

}
