/*
 * Gives a Cdma20001xRttCellRelation MO its validation rules on top of the generic
 * attribute-validator base, with both constructors only forwarding to the base class. Most checks
 * centre on externalCdma20001xRttCellRef, which gets three validators. One of them also takes
 * cdma2000FreqBandRef, and another takes the Cdma20001xRttFreqRelation type with its
 * cdma2000FreqRef attribute. The two system-information flags each get their own
 * IncludeInSystemInfo1xRttValidator.
 */
package se.elnolia.lte.rbs.omf.mao.cdma20001xrttcellrelation;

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
import se.elnolia.lte.rbs.omf.common.validator.CousinSameMoTypeForCdma20001xRttValidator;
import se.elnolia.lte.rbs.omf.common.validator.IncludeInSystemInfo1xRttValidator;
import se.elnolia.lte.rbs.omf.common.validator.RefParentIsReservedByValidator;
import se.elnolia.lte.rbs.omf.common.validator.SameRefGrandPaNeighboursGrandPaValidator;

public class Cdma20001xRttCellRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = Cdma20001xRttCellRelationMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String MO_TYPE = "Cdma20001xRttCellRelation";
    /**
     * Names an MO type, not an attribute, and matches the MO_TYPE of
     * Cdma20001xRttFreqRelationMaoImpl, whose cdma2000FreqRef attribute is named by
     * CDMA2000_FREQ_REF below.
     */
    private static final String CDMA20001XRTT_FREQ_RELATION = "Cdma20001xRttFreqRelation";

    private static final String INCLUDE_IN_SYSTEM_INFORMATION = "includeInSystemInformation";
    private static final String INCLUDE_IN_SYSTEM_INFORMATION_REL_9 = "includeInSystemInformationRel9";
    private static final String EXTERNAL_CDMA20001XRTT_CELL_REF = "externalCdma20001xRttCellRef";
    private static final String CDMA2000_FREQ_BAND_REF = "cdma2000FreqBandRef";
    private static final String CDMA2000_FREQ_REF = "cdma2000FreqRef";

    public Cdma20001xRttCellRelationMaoImpl(final ManagedObject mo, final AttrList attributes, final String className,
            final GenericMaoContext genericMaoContext, final Integer id, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        // Same base-class signature as the other relation MAOs, with MO_TYPE fixing the type for
        // an existing MO.
        super(mo, attributes, className, MO_TYPE, genericMaoContext, id, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Cdma20001xRttCellRelationMaoImpl Constructor");
        logger.traceReturn(THIS_CLASS, "Cdma20001xRttCellRelationMaoImpl Constructor");
    }

    public Cdma20001xRttCellRelationMaoImpl(final MoDataWrapper keysAndAttributes, final String mocName,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // Forwards without trace logging; exceptions from the base class propagate unchanged.
        super(keysAndAttributes, mocName, genericMaoContext, initialMaoContext);
    }

    @Override
    protected void registerValidators() {
        // The first of three validators keyed to externalCdma20001xRttCellRef; each is constructed
        // with that same attribute name.
        registerValidator(EXTERNAL_CDMA20001XRTT_CELL_REF,
                new CousinSameMoTypeForCdma20001xRttValidator(EXTERNAL_CDMA20001XRTT_CELL_REF, true,
                        genericMaoContext));
        registerValidator(INCLUDE_IN_SYSTEM_INFORMATION, new IncludeInSystemInfo1xRttValidator(
                INCLUDE_IN_SYSTEM_INFORMATION));
        // The Rel9 flag and the plain flag use separate instances of the same validator class,
        // each given its own attribute name.
        registerValidator(INCLUDE_IN_SYSTEM_INFORMATION_REL_9, new IncludeInSystemInfo1xRttValidator(
                INCLUDE_IN_SYSTEM_INFORMATION_REL_9));
        // The second constant names a further attribute, cdma2000FreqBandRef, which this validator
        // receives alongside the reference attribute.
        registerValidator(EXTERNAL_CDMA20001XRTT_CELL_REF, new SameRefGrandPaNeighboursGrandPaValidator(
                EXTERNAL_CDMA20001XRTT_CELL_REF, CDMA2000_FREQ_BAND_REF));
        // Receives the frequency relation's MO type name and its cdma2000FreqRef attribute name
        // together with genericMaoContext.
        registerValidator(EXTERNAL_CDMA20001XRTT_CELL_REF, new RefParentIsReservedByValidator(
                EXTERNAL_CDMA20001XRTT_CELL_REF, CDMA20001XRTT_FREQ_RELATION, CDMA2000_FREQ_REF, genericMaoContext));
    }
}
