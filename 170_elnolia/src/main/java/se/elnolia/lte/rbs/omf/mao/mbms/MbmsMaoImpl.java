/*
 * Adapts the Mbms managed object to the generic attribute-validator base class and attaches rules
 * to two of its attributes. The constructors only forward to the superclass and write trace entry
 * and return lines. The per-attribute rules are set up in registerValidators, which maps an
 * attribute name to a validator instance: mappingInfoSIB13 gets a validator built with the three
 * SI attribute names, and m1IpInterfaceRef gets an EnforceNullValueValidator.
 */
package se.elnolia.lte.rbs.omf.mao.mbms;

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
import se.elnolia.lte.rbs.omf.common.validator.EnforceNullValueValidator;
import se.elnolia.lte.rbs.omf.common.validator.SiMessageValidator;

public class MbmsMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * Serves both as the logger name source and as the class argument in every trace call below.
     */
    private static final Class THIS_CLASS = MbmsMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * This and the next two names are not given validators themselves; they are passed together as
     * the list the SIB13 validator receives.
     */
    private static final String SI_WINDOW_LENGTH_ATTRIBUTE = "siWindowLength";
    private static final String SI_MAPPING_INFO_ATTRIBUTE = "mappingInfo";
    private static final String SI_PERIODICITY_ATTRIBUTE = "siPeriodicity";
    private static final String M1_IP_INTERFACE_REF_ATTRIBUTE = "m1IpInterfaceRef";

    private static final String MAPPING_INFO_SIB13_ATTRIBUTE = "mappingInfoSIB13";

    private static final String MO_TYPE = "Mbms";

    public MbmsMaoImpl(final ManagedObject managedObject, final AttrList attributes,
            final String resultDescriptor, final GenericMaoContext maoContext,
            final Integer parentMo, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(managedObject, attributes, resultDescriptor, MO_TYPE, maoContext, parentMo,
                coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * Rebuilds the object from a MoDataWrapper; the trace label calls this path Reconstructor, and
     * no MO_TYPE is passed.
     */
    public MbmsMaoImpl(final MoDataWrapper dataWrapper, final String mocName,
            final GenericMaoContext maoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(dataWrapper, mocName, maoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    @Override
    protected void registerValidators() {
        // Order is window length, mapping info, periodicity; SiMessageValidator gets this array
        // with the attribute name and a true flag whose meaning it defines.
        String[] siAttributeNames = {SI_WINDOW_LENGTH_ATTRIBUTE, SI_MAPPING_INFO_ATTRIBUTE, SI_PERIODICITY_ATTRIBUTE};
        registerValidator(MAPPING_INFO_SIB13_ATTRIBUTE,  new SiMessageValidator(MAPPING_INFO_SIB13_ATTRIBUTE, siAttributeNames, true));
        registerValidator(M1_IP_INTERFACE_REF_ATTRIBUTE, new EnforceNullValueValidator(M1_IP_INTERFACE_REF_ATTRIBUTE));
    }

}
