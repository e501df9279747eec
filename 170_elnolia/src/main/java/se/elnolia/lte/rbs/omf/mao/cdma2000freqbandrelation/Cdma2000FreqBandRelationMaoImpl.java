package se.elnolia.lte.rbs.omf.mao.cdma2000freqbandrelation;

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

/**
 * Implementation class for Cdma2000FreqBandRelation Managed Object Allocation.
 * 
 */
public class Cdma2000FreqBandRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * Class object used to name the logger and to tag trace calls.
     */
    private static final Class THIS_CLASS = Cdma2000FreqBandRelationMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * The same string is also declared in Cdma2000CellRelationMaoImpl, so both copies must match.
     */
    private static final String CDMA2000_FREQ_BAND_REF = "cdma2000FreqBandRef";
    private static final String ATTRIBUTE_CELL_RESELECTION_PRIORITY = "cellReselectionPriority";
    /**
     * Passed to the base class only by the ManagedObject constructor.
     */
    private static final String MO_TYPE = "Cdma2000FreqBandRelation";

    /**
     * Constructor to create a Cdma2000FreqBandRelationMaoImpl object.
     * 
     * @param managedObject
     *            ManagedObject
     * @param attributeList
     *            AttrList
     * @param sourceUri
     *            String
     * @param genericMaoContext
     *            GenericMaoContext
     * @param maVersion
     *            Integer
     * @param coordinator
     *            Coordinator
     * @param initialMaoContext
     *            InitialMaoContext
     * @throws MoAccessException
     *             if Access to the MO is not allowed
     */
    public Cdma2000FreqBandRelationMaoImpl(final ManagedObject managedObject, final AttrList attributeList, final String sourceUri,
            final GenericMaoContext genericMaoContext, final Integer maVersion,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext) throws MoAccessException {

        // sourceUri sits in the position the other MAO classes name ricObjectType. It is forwarded
        // unchanged.
        super(managedObject, attributeList, sourceUri, MO_TYPE, genericMaoContext, maVersion, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Cdma2000FreqBandRelationMaoImpl()");
        logger.traceReturn(THIS_CLASS, "Cdma2000FreqBandRelationMaoImpl()");
    }

    /**
     * Constructor to create a Cdma2000FreqBandRelationMaoImpl object,
     * 
     * @param dataWrapper
     *            MoDataWrapper
     * @param sourceUri
     *            Source URI
     * @param genericMaoContext
     *            the generic MAO context
     * @param initialMaoContext
     *            the initial MAO context
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public Cdma2000FreqBandRelationMaoImpl(final MoDataWrapper dataWrapper, final String sourceUri, final GenericMaoContext genericMaoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        // This wrapper-based constructor also traces entry and exit, which the other wrapper
        // constructors do not.
        super(dataWrapper, sourceUri, genericMaoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Cdma2000FreqBandRelationMaoImpl()");
        logger.traceReturn(THIS_CLASS, "Cdma2000FreqBandRelationMaoImpl()");

    }

    /**
     * Each attribute here has exactly one validator. The attribute name appears both as the key
     * and as the constructor argument, so both must change together.
     */
    @Override
    protected void registerValidators() {
        // cellReselectionPriority is checked by UniqueBetweenRatsValidator, which also receives
        // the shared context.
        registerValidator(ATTRIBUTE_CELL_RESELECTION_PRIORITY, new UniqueBetweenRatsValidator(ATTRIBUTE_CELL_RESELECTION_PRIORITY, genericMaoContext));
        registerValidator(CDMA2000_FREQ_BAND_REF, new SiblingSameMoTypeValidator(CDMA2000_FREQ_BAND_REF, true, genericMaoContext));
    }

}
