package se.elnolia.lte.rbs.omf.mao.cdma2000cellrelation;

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
import se.elnolia.lte.rbs.omf.common.validator.CousinSameMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.IncludeInSystemInfoValidator;
import se.elnolia.lte.rbs.omf.common.validator.RefParentIsReservedByValidator;
import se.elnolia.lte.rbs.omf.common.validator.SameRefParentNeighboursGrandPaValidator;

/**
 * Implementation class for Cdma2000CellRelation Managed Object Allocation.
 * 
 */
public class Cdma2000CellRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * Class object used both to name the logger and to tag trace entry and exit calls.
     */
    private static final Class THIS_CLASS = Cdma2000CellRelationMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * The ManagedObject constructor hands this type name to the base class. The MoDataWrapper
     * constructor passes no type of its own.
     */
    private static final String MO_TYPE = "Cdma2000CellRelation";
    /**
     * Passed with cdma2000FreqRef to RefParentIsReservedByValidator. It takes part only in the
     * externalCdma2000CellRef check.
     */
    private static final String CDMA2000_FREQ_RELATION = "Cdma2000FreqRelation";

    /**
     * Attribute names act as validator keys, so each string must match the attribute name exactly.
     */
    private static final String INCLUDE_IN_SYSTEM_INFORMATION = "includeInSystemInformation";
    private static final String EXTERNAL_CDMA2000_CELL_REF = "externalCdma2000CellRef";
    /**
     * The same string also appears in Cdma2000FreqBandRelationMaoImpl. Both copies must change
     * together.
     */
    private static final String CDMA2000_FREQ_BAND_REF = "cdma2000FreqBandRef";
    private static final String CDMA2000_FREQ_REF = "cdma2000FreqRef";

    /**
     * Constructor to create a Cdma2000CellRelationMaoImpl object.
     * 
     * @param managedObject
     *            ManagedObject
     * @param attributeList
     *            AttrList
     * @param ricObjectType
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
    public Cdma2000CellRelationMaoImpl(final ManagedObject managedObject, final AttrList attributeList, final String ricObjectType,
            final GenericMaoContext genericMaoContext, final Integer maVersion,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext) throws MoAccessException {

        super(managedObject, attributeList, ricObjectType, MO_TYPE, genericMaoContext, maVersion, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Cdma2000CellRelationMaoImpl Constructor");
        logger.traceReturn(THIS_CLASS, "Cdma2000CellRelationMaoImpl Constructor");

    }

    /**
     * Three of the four validators are keyed on externalCdma2000CellRef, and each also receives
     * that name as an argument. Renaming the attribute means changing every key and argument
     * together.
     */
    @Override
    protected void registerValidators() {
        registerValidator(EXTERNAL_CDMA2000_CELL_REF, new CousinSameMoTypeValidator(EXTERNAL_CDMA2000_CELL_REF, true, genericMaoContext));
        // This check also gets cdma2000FreqBandRef, so renaming that attribute affects it too.
        registerValidator(EXTERNAL_CDMA2000_CELL_REF, new SameRefParentNeighboursGrandPaValidator(EXTERNAL_CDMA2000_CELL_REF,
                CDMA2000_FREQ_BAND_REF));
        registerValidator(INCLUDE_IN_SYSTEM_INFORMATION, new IncludeInSystemInfoValidator(INCLUDE_IN_SYSTEM_INFORMATION));
        registerValidator(EXTERNAL_CDMA2000_CELL_REF, new RefParentIsReservedByValidator(EXTERNAL_CDMA2000_CELL_REF,
                CDMA2000_FREQ_RELATION, CDMA2000_FREQ_REF, genericMaoContext));

    }

    /**
     * Constructor to create a Cdma2000CellRelationMaoImpl object.
     * 
     * @param dataWrapper
     *            MoDataWrapper
     * @param ricObjectType
     *            RIC object type
     * @param genericMaoContext
     *            the generic MAO context
     * @param initialMaoContext
     *            the initial MAO context
     * @throws MoNameAlreadyTakenException
     *             if the MO Name is taken
     * @throws MoAccessException
     *             if access to MO is denied
     */
    public Cdma2000CellRelationMaoImpl(final MoDataWrapper dataWrapper, final String ricObjectType, final GenericMaoContext genericMaoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Unlike the other constructor, no MO type is passed and no trace calls are made.
        super(dataWrapper, ricObjectType, genericMaoContext, initialMaoContext);
    }

}
