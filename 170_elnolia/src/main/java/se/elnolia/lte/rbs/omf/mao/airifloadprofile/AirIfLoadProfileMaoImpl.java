/*
 * Adapter for the AirIfLoadProfile managed object. Both constructors only forward their arguments
 * to AbstractGenericAttributeValidatorMao and wrap that call in entry and exit tracing; the
 * creating constructor also tags the object with the AirIfLoadProfile type. Its only behaviour of
 * its own is registerValidators, which registers a TrafficModelPrbValidator under each of the
 * attribute names ailgHighPrio and trafficModelPrb.
 */
package se.elnolia.lte.rbs.omf.mao.airifloadprofile;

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
import se.elnolia.lte.rbs.omf.common.validator.TrafficModelPrbValidator;

public class AirIfLoadProfileMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final AbstractLogger logger = LoggingService.getLogger();
    private static final Class THIS_CLASS = AirIfLoadProfileMaoImpl.class;
    private static final String MO_TYPE = "AirIfLoadProfile";
    private static final String TRAFFIC_MODEL_PRB = "trafficModelPrb";
    private static final String AILG_HIGH_PRIO = "ailgHighPrio";

    public AirIfLoadProfileMaoImpl(final ManagedObject parent, final AttrList attrList, final String moId,
            final GenericMaoContext maoContext, final Integer maxNumberOfMo, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(parent, attrList, moId, MO_TYPE, maoContext, maxNumberOfMo, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * Reconstruction path: the type comes from the moType argument, not from MO_TYPE, so this
     * constructor does not itself fix the type to AirIfLoadProfile.
     */
    public AirIfLoadProfileMaoImpl(final MoDataWrapper wrapper, final String moType, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(wrapper, moType, maoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "getValidators()");
        // Each validator is constructed with the same attribute name it is registered under, so
        // the two registrations are independent and a further attribute would follow the same
        // pattern.
        registerValidator(AILG_HIGH_PRIO, new TrafficModelPrbValidator(AILG_HIGH_PRIO));
        registerValidator(TRAFFIC_MODEL_PRB, new TrafficModelPrbValidator(TRAFFIC_MODEL_PRB));
        logger.traceReturn(THIS_CLASS, "getValidators()");
    }
}
