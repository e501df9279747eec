/*
 * Provides access to a Cdma20001xRttBandRelation MO by extending the generic attribute-validator
 * base. Its only type-specific behaviour is the set of validators it registers. Either constructor
 * hands its inputs to the base class. registerValidators then keys cellReselectionPriority to a
 * UniqueBetweenRatsValidator and cdma2000FreqBandRef to a SiblingSameMoTypeValidator, each built
 * with the same attribute name it is keyed by.
 */
package se.elnolia.lte.rbs.omf.mao.cdma20001xrttbandrelation;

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
import se.elnolia.lte.rbs.omf.common.validator.SiblingSameMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.UniqueBetweenRatsValidator;

public class Cdma20001xRttBandRelationMaoImpl extends
        AbstractGenericAttributeValidatorMao {

    /**
     * Each attribute name is used twice, as the key in registerValidator and as the name handed to
     * the validator, so renaming it through this one constant keeps both uses in step.
     */
    private static final String ATTRIBUTE_CELL_RESELECTION_PRIORITY = "cellReselectionPriority";
    private static final String CDMA2000_FREQ_BAND_REF = "cdma2000FreqBandRef";
    /**
     * Names the logger and tags every trace entry this class writes.
     */
    private static final Class THIS_CLASS = Cdma20001xRttBandRelationMaoImpl.class;
    private static final AbstractLogger logger = LoggingService
            .getLogger(THIS_CLASS.getName());
    /**
     * Passed to the base class only by the ManagedObject-based constructor; the MoDataWrapper
     * constructor passes mocName instead.
     */
    private static final String MO_TYPE = "Cdma20001xRttBandRelation";

    /**
     * constructs the Mao object for the Cdma20001xRttBandRelation MO.
     *
     * @param mo
     * @param attributes
     * @param className
     * @param genericMaoContext
     * @param id
     * @param transactionCoordinator
     * @param initialMaoContext
     * @throws MoAccessException
     */
    public Cdma20001xRttBandRelationMaoImpl(final ManagedObject mo,
            final AttrList attributes, final String className,
            final GenericMaoContext genericMaoContext, final Integer id,
            final Coordinator transactionCoordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        // The base class receives the existing MO, its attributes, the id and the transaction
        // coordinator; a MoAccessException thrown here propagates before any tracing runs.
        super(mo, attributes, className, MO_TYPE, genericMaoContext, id,
                transactionCoordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Cdma20001xRttBandRelationMaoImpl()");
        logger.traceReturn(THIS_CLASS, "Cdma20001xRttBandRelationMaoImpl()");
    }

    /**
     * Constructs the Mao object for the Cdma20001xRttBandRelation MO.
     *
     * @param keysAndAttributes
     * @param mocName
     * @param genericMaoContext
     * @param initialMaoContext
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public Cdma20001xRttBandRelationMaoImpl(final MoDataWrapper keysAndAttributes,
            final String mocName, final GenericMaoContext genericMaoContext,
            final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {

        // Builds the MAO from wrapped keys and attributes; MoNameAlreadyTakenException and
        // MoAccessException are not caught here and reach the caller.
        super(keysAndAttributes, mocName, genericMaoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Cdma20001xRttBandRelationMaoImpl()");
        logger.traceReturn(THIS_CLASS, "Cdma20001xRttBandRelationMaoImpl()");
    }

    /**
     * MAO method used to register attribute /method/aggregatedAttribute specific validators
     */
    @Override
    protected void registerValidators() {
        // The validator is built with the same constant it is keyed by and also receives the
        // shared genericMaoContext.
        registerValidator(ATTRIBUTE_CELL_RESELECTION_PRIORITY,
                new UniqueBetweenRatsValidator(ATTRIBUTE_CELL_RESELECTION_PRIORITY,
                        genericMaoContext));
        // The true flag is passed to SiblingSameMoTypeValidator as given; its meaning is defined
        // by that class, not here.
        registerValidator(CDMA2000_FREQ_BAND_REF,
                new SiblingSameMoTypeValidator(CDMA2000_FREQ_BAND_REF, true,
                        genericMaoContext));
    }
}
