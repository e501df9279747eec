package se.elnolia.lte.rbs.omf.mao.imeisvprofile;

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
import se.elnolia.lte.rbs.omf.common.validator.ImeisvFeaturesListsValidator;

public class ImeisvProfileMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = ImeisvProfileMaoImpl.class;

    /**
     * Reads THIS_CLASS, so it must stay below that field in the static initialization order.
     */
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public static final String MO_TYPE = "ImeisvProfile";

    /** Names of attributes that need to be validated */
    public static final String LIST_OF_FEATURES_TO_TURN_OFF_ATTRIBUTE = "listOfFeaturesToTurnOff";
    public static final String LIST_OF_FEATURES_TO_TURN_ON_ATTRIBUTE = "listOfFeaturesToTurnOn";

    /**
     * Construct a new ImeisvProfileMaoImpl.
     * 
     * @param thisMo
     *            ManagedObject object for this MO.
     * @param amListThis
     *            AttrList object with the attributes for this mo.
     * @param moName
     *            MO name.
     * @param parentMoc
     *            The GenericMaoContext for the parent
     * @param moRefNo
     *            The MO unique id number
     * @param coord
     *            Management transaction Coordinator object.
     * @param initialContext
     *            Initial MAO context.
     * @throws MoAccessException
     */
    public ImeisvProfileMaoImpl(final ManagedObject thisMo, final AttrList amListThis,
        final String moName, final GenericMaoContext parentMoc, final Integer moRefNo,
        final Coordinator coord, final InitialMaoContext initialContext)
        throws MoAccessException {
        // MO_TYPE ties this MAO to "ImeisvProfile" MOs in the base class.
        super(thisMo, amListThis, moName, MO_TYPE, parentMoc, moRefNo, coord, initialContext);
        logger.traceEnter(THIS_CLASS, "ImeisvProfileMaoImpl() - constructor");
        logger.traceReturn(THIS_CLASS, "ImeisvProfileMaoImpl() - constructor");
    }

    /**
     * Recover constructor, building this ImeisvProfileMaoImpl from the given
     * wrapped MO data.
     * 
     * @param moDataWrapper
     *            Wrapper containing information for the MO.
     * @param moName
     *            MO name.
     * @param parentMoc
     *            The GenericMaoContext for the parent.
     * @param initialContext
     *            Initial MAO context.
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public ImeisvProfileMaoImpl(MoDataWrapper moDataWrapper, final String moName,
        final GenericMaoContext parentMoc, final InitialMaoContext initialContext)
        throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, moName, parentMoc, initialContext);
        logger.traceEnter(THIS_CLASS, "ImeisvProfileMaoImpl() - recover constructor");
        logger.traceReturn(THIS_CLASS, "ImeisvProfileMaoImpl() - recover constructor");
    }

    /**
     * Register validators for the feature list attributes.
     */
    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "registerValidators()");
        // Each list attribute gets its own validator instance, built with the name of the
        // attribute it checks.
        registerValidator(LIST_OF_FEATURES_TO_TURN_OFF_ATTRIBUTE, new ImeisvFeaturesListsValidator(
            LIST_OF_FEATURES_TO_TURN_OFF_ATTRIBUTE));
        registerValidator(LIST_OF_FEATURES_TO_TURN_ON_ATTRIBUTE, new ImeisvFeaturesListsValidator(
            LIST_OF_FEATURES_TO_TURN_ON_ATTRIBUTE));
        logger.traceReturn(THIS_CLASS, "registerValidators()");
    }

}
