/*
 * Attaches an attribute validator for cdma2000FreqRef to the Cdma2000FreqRelation MAO, which is
 * built on the generic attribute validator base class. Both constructors only hand their arguments
 * to that base class. registerValidators overrides the base hook to bind the one validator this
 * type adds.
 */
package se.elnolia.lte.rbs.omf.mao.cdma2000freqrelation;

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
import se.elnolia.lte.rbs.omf.common.validator.CorrectCdma2000FreqRefValidator;

/**
 * The purpose of creating this MAO is to validate attribute values during
 * attribute write call for the corresponding Cdma2000FreqRelation Mo.
 */
public class Cdma2000FreqRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * Class handle used both to name the logger and to tag each trace call.
     */
    private final static Class THIS_CLASS = Cdma2000FreqRelationMaoImpl.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Passed to the base class by the first constructor only; the reconstructor hands over no type
     * string.
     */
    private final static String MO_TYPE = "Cdma2000FreqRelation";
    /**
     * Used twice below: as the key the validator is registered under and as the name given to the
     * validator itself, so both come from one constant.
     */
    private final static String CDMA2000_FREQ_REF = "cdma2000FreqRef";

    public Cdma2000FreqRelationMaoImpl(ManagedObject mo, AttrList attrList, String nameSuffix,
                                       GenericMaoContext genericMaoContext, final Integer relInd,
                                       final Coordinator coordinator,
                                       InitialMaoContext initialMaoContext) throws MoAccessException {
        super(mo, attrList, nameSuffix, MO_TYPE, genericMaoContext, relInd, coordinator,
                initialMaoContext);
        // Only a return trace is logged here, after the base class has finished building the MAO.
        logger.traceReturn(THIS_CLASS, "Cdma2000FreqRelationMaoImpl()");
    }

    public Cdma2000FreqRelationMaoImpl(MoDataWrapper moDataWrapper, String nameSuffix,
                                       GenericMaoContext genericMaoContext,
                                       InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // Rebuilds the MAO from wrapped MO data rather than from a live ManagedObject and
        // attribute list.
        super(moDataWrapper, nameSuffix, genericMaoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Cdma2000FreqRelationMaoImpl()");
        logger.traceReturn(THIS_CLASS, "Cdma2000FreqRelationMaoImpl()");
    }

    @Override
    protected void registerValidators() {
        // A new validator instance is created on each registerValidators call.
        registerValidator(CDMA2000_FREQ_REF,
                new CorrectCdma2000FreqRefValidator(CDMA2000_FREQ_REF));
    }

}
