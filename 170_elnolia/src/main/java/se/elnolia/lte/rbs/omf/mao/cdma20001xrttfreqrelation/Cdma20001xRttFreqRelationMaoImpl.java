/*
 * Gives a Cdma20001xRttFreqRelation MO access through the generic attribute-validator base, adding
 * one rule: cdma2000FreqRef is checked by a CorrectCdma2000FreqRefValidator. One constructor
 * covers an existing ManagedObject with its attributes. The other covers an MO built from wrapped
 * keys and attributes. Both leave all setup to the base class.
 */
package se.elnolia.lte.rbs.omf.mao.cdma20001xrttfreqrelation;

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

public class Cdma20001xRttFreqRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = Cdma20001xRttFreqRelationMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String MO_TYPE = "Cdma20001xRttFreqRelation";

    /**
     * Serves as the registration key and as the attribute name given to the validator, and matches
     * the name Cdma20001xRttCellRelationMaoImpl passes to its RefParentIsReservedByValidator.
     */
    private static final String CDMA2000_FREQ_REF = "cdma2000FreqRef";

    public Cdma20001xRttFreqRelationMaoImpl(final ManagedObject mo, final AttrList attributes, final String className,
            final GenericMaoContext genericMaoContext, final Integer id, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        // Only this constructor passes MO_TYPE to the base class.
        super(mo, attributes, className, MO_TYPE, genericMaoContext, id, coordinator, initialMaoContext);
        logger.traceReturn(THIS_CLASS, "Cdma20001xRttFreqRelationMaoImpl()");
    }

    public Cdma20001xRttFreqRelationMaoImpl(final MoDataWrapper keysAndAttributes, final String mocName,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // The trace calls follow super, so they run only when the base constructor returns without
        // throwing.
        super(keysAndAttributes, mocName, genericMaoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Cdma20001xRttFreqRelationMaoImpl()");
        logger.traceReturn(THIS_CLASS, "Cdma20001xRttFreqRelationMaoImpl()");
    }

    /**
     * MAO method used to register attribute /method/aggregatedAttribute specific validators
     */
    @Override
    protected void registerValidators() {
        // Unlike the validators in the other relation MAOs that take genericMaoContext, this one
        // receives only the attribute name.
        registerValidator(CDMA2000_FREQ_REF, new CorrectCdma2000FreqRefValidator(CDMA2000_FREQ_REF));
    }

}
