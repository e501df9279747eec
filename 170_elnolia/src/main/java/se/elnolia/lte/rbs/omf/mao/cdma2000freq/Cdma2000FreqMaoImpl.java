package se.elnolia.lte.rbs.omf.mao.cdma2000freq;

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
import se.elnolia.lte.rbs.omf.common.validator.Cdma2000ChannelNumberValidator;

/**
 * Implementation class for Cdma2000Freq Managed Object Allocation.
 * 
 * @description Ensures the integrity of the attribues in this MO are valid within the domain.
 * 
 */
public class Cdma2000FreqMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * Class object used to name the logger and to tag trace calls.
     */
    private static final Class THIS_CLASS = Cdma2000FreqMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Public so other classes can refer to this MO type and attribute name without repeating the
     * strings.
     */
    public static final String MO_TYPE = "Cdma2000Freq";
    public static final String ATTRIBUTE_FREQ_CDMA = "freqCdma";

    /**
     * Constructor to create a Cdma2000FreqMaoImpl object.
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
    public Cdma2000FreqMaoImpl(final ManagedObject managedObject, final AttrList attributeList, final String ricObjectType, final GenericMaoContext genericMaoContext,
            final Integer maVersion, final Coordinator coordinator, final InitialMaoContext initialMaoContext) throws MoAccessException {

        // MO_TYPE is supplied here. The wrapper-based constructor below leaves the type to the
        // base class.
        super(managedObject, attributeList, ricObjectType, MO_TYPE, genericMaoContext, maVersion, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Cdma2000FreqMaoImpl Constructor");
        logger.traceReturn(THIS_CLASS, "Cdma2000FreqMaoImpl Constructor");

    }

    /**
     * Constructor to create a Cdma2000FreqMaoImpl object.
     * 
     * @param dataWrapper
     *            the data wrapper
     * @param ricObjectType
     *            ricObjectType
     * @param genericMaoContext
     *            the generic MAO context
     * @param initialMaoContext
     *            the initial MAO context
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public Cdma2000FreqMaoImpl(final MoDataWrapper dataWrapper, final String ricObjectType, final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // No trace logging here, unlike the other constructor.
        super(dataWrapper, ricObjectType, genericMaoContext, initialMaoContext);
    }

    /**
     * freqCdma is the only attribute this class registers a validator for. Any other attribute of
     * this MO gets no check from this class.
     */
    @Override
    protected void registerValidators() {
        registerValidator(ATTRIBUTE_FREQ_CDMA, new Cdma2000ChannelNumberValidator(ATTRIBUTE_FREQ_CDMA));
    }
}
