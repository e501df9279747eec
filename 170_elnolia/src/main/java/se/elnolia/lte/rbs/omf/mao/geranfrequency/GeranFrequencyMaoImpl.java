/*
 * Implements the GeranFrequency managed object: it checks its attributes with registered
 * validators and, while a shared deprecation flag is on, keeps a stub object in the deprecated
 * structure linked to it. The flag lives in the UseDeprecatedStructureChecker singleton. Creating
 * this object in the old structure builds the stub at once, while creating it in the new structure
 * turns the flag off. After recovery, postRecover creates or relinks the stub. Deleting the object
 * removes the stub. Writing geranFreqGroupRef also turns the flag off, so the switch to the new
 * structure is one-way for the whole process.
 */
package se.elnolia.lte.rbs.omf.mao.geranfrequency;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoHasChildrenException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.ArfcnValueAndBandIndicatorValidator;
import se.elnolia.lte.rbs.omf.common.validator.GeranFrequencyIndirectRelationValidator;
import se.elnolia.lte.rbs.omf.common.validator.GeranRelationConsistencyValidator;
import se.elnolia.lte.rbs.omf.common.validator.ReservedByMaxNrOfMOsValidator;
import se.elnolia.lte.rbs.omf.common.validator.SameDeprecatedMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.SetArrayToEmptyValueValidator;

public class GeranFrequencyMaoImpl extends AbstractGenericAttributeValidatorMao {
    public static final int SHARED_INTERVAL_UPPER_LIMIT = 810;
    public static final int SHARED_INTERVAL_LOWER_LIMIT = 512;

    /**
     * Cap handed to ReservedByMaxNrOfMOsValidator in registerValidators, so at most 32
     * GeranFrequency objects can reference one group.
     */
    private static final int MAXIMUM_NR_OF_GERAN_FREQ_PER_GERAN_FREQ_GROUP = 32;
    public static final String BAND_INDICATOR = "bandIndicator";
    public static final String ARFCN_VALUE_GERAN_DL = "arfcnValueGeranDl";
    public static final String GERAN_FREQ_GROUP_REF_ATTR = "geranFreqGroupRef";
    public static final String MO_TYPE = "GeranFrequency";

    private static final Class THIS_CLASS = GeranFrequencyMaoImpl.class;
    private static final AbstractLogger logger = LoggingService
            .getLogger(THIS_CLASS.getName());

    public GeranFrequencyMaoImpl(final ManagedObject parent,
                                 final AttrList initAttrs, final String moId,
                                 final GenericMaoContext context, final Integer businessKey,
                                 final Coordinator trans, final InitialMaoContext maoContext)
            throws MoAccessException {
        // Parent and id must be mapped inside the super call, because Java requires it to come
        // first. An object requested under the old structure is therefore placed wherever
        // GeranFrequencyDeprecatedMaoImpl's helpers decide.
        super(GeranFrequencyDeprecatedMaoImpl.getCorrectParent(parent), initAttrs, GeranFrequencyDeprecatedMaoImpl.getCorrectId(
                parent, moId, trans), MO_TYPE, context, businessKey, trans, maoContext);

        logger.traceEnter(THIS_CLASS, "GeranFrequencyMaoImpl() - constructor");
        logger.traceDebug(THIS_CLASS, "Parent: " + parent);

        // Tests the parent as passed in, not the corrected one, to detect a create request aimed
        // at the old structure.
        if (GeranFrequencyDeprecatedMaoImpl.inOldStructure(parent)) {
            logger.traceDebug(THIS_CLASS, "Creating stub MO");
            DeprecatedGeranFrequencyWrapper.getInstance().createDeprecatedGeranFrequency(parent, moId, trans, maoContext, this);
            // Calls super.setAttribute on purpose to bypass this class's override. Going through
            // checkStopUsingDeprecatedStructure would switch deprecation off right after the stub
            // was made. The old parent becomes the single group reference.
            super.setAttribute(GERAN_FREQ_GROUP_REF_ATTR, new ManagedObject[] { parent }, trans);
        } else if (UseDeprecatedStructureChecker.getInstance().useDeprecation()) {
            UseDeprecatedStructureChecker.getInstance().stopUsingDeprecation();
        }

        logger.traceReturn(THIS_CLASS, "GeranFrequencyMaoImpl() - constructor");
    }

    /**
     * Construct managed object from an existing one in DB by recover function.
     * 
     * @param moDataWrapper
     *            the MO data wrapper
     * @param moId
     *            the MO Id
     * @param context
     *            the generic MO management context
     * @param initialContext
     *            the initial MO management context
     * 
     * @throws MoNameAlreadyTakenException
     *             thrown if the name given for the managed object is already taken
     * @throws MoAccessException
     *             thrown if the managed object cannot be accessed
     */
    public GeranFrequencyMaoImpl(final MoDataWrapper moDataWrapper, final String moId, final GenericMaoContext context,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Does no stub handling at this point; postRecover handles that once recovery is finished.
        super(moDataWrapper, moId, context, initialContext);
        logger.traceEnter(THIS_CLASS, "GeranFrequencyMaoImpl() - recovery constructor");
        logger.traceReturn(THIS_CLASS, "GeranFrequencyMaoImpl() - recovery constructor");
    }

    @Override
    public void postRecover() throws TransactionRequiredException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "postRecover()");
        // Runs before super.postRecover, so the stub link exists before the superclass finishes
        // recovery.
        handleDeprecationAtPostRecover();
        logger.traceReturn(THIS_CLASS, "postRecover()");

        super.postRecover();
    }

    @Override
    public void delete(final Coordinator trans) throws MoAccessException, ProcessingFailureException {
        logger.traceEnter(THIS_CLASS, "delete()");
        // The object itself is deleted first, then its stub. If super.delete throws, the stub and
        // the flag stay as they were.
        super.delete(trans);
        handleDeprecationAtDelete(trans);
        logger.traceReturn(THIS_CLASS, "delete()");
    }

    @Override
    protected void deleteFromProxy(final Coordinator trans) throws ProcessingFailureException, MoAccessException {
        // Calls super.delete directly, skipping the stub lookup and flag change that delete()
        // performs.
        super.delete(trans);
    }

    @Override
    public void setAttribute(final String name, final Object value, final Coordinator trans) throws MoAccessException {
        checkStopUsingDeprecatedStructure(name);
        super.setAttribute(name, value, trans);
    }

    @Override
    public void setAttributes(final String[] names, final Object[] values, final Coordinator trans) throws MoAccessException {
        // Checks every name before any value is written, so the flag may already be off even if
        // super.setAttributes then fails.
        for (int i = 0; i < names.length; i++) {
            checkStopUsingDeprecatedStructure(names[i]);
        }
        super.setAttributes(names, values, trans);
    }

    private void handleDeprecationAtPostRecover() throws MoNameAlreadyTakenException {
        // Acts only when deprecation is on and this object came from the old structure. After
        // recovery it either rebuilds a missing stub or points an existing stub back at this
        // object.
        if (UseDeprecatedStructureChecker.getInstance().useDeprecation() && GeranFrequencyDeprecatedMaoImpl.isUpgradedFromOldStructure(this)) {
            final ManagedObject stubMo = getStubMo();
            if (stubMo == null) {
                createStubMo();
            } else {
                registerWithStubMo(stubMo);
            }
        }
    }

    private void handleDeprecationAtDelete(final Coordinator trans) throws MoHasChildrenException, MoAccessException {
        final String ldnOfMo = getLocalDistinguishedName();
        // Only objects upgraded from the old structure can have a stub, so others skip the lookup.
        if (GeranFrequencyDeprecatedMaoImpl.isUpgradedFromOldStructure(this)) {
            final String ldnOfDeprecatedMo = GeranFrequencyDeprecatedMaoImpl.getLdnOfDeprecatedMo(ldnOfMo);

            final ManagedObject stubMo = genericMaoContext.getMoRepositoryWrapper().lookup(ldnOfDeprecatedMo);

            // A missing stub is not an error; deletion just goes on.
            if (stubMo != null) {
                logger.traceDebug(THIS_CLASS, "Found stub MO, deleting it!");
                stubMo.delete(trans);
            }
        }
        // Any delete switches deprecation off, whether or not a stub was found.
        if (UseDeprecatedStructureChecker.getInstance().useDeprecation()) {
            UseDeprecatedStructureChecker.getInstance().stopUsingDeprecation();
        }
    }

    private ManagedObject getStubMo() {
        String ldnOfDeprecatedMo = GeranFrequencyDeprecatedMaoImpl.getLdnOfDeprecatedMo(getLocalDistinguishedName());
        logger.traceDebug(THIS_CLASS, "Looking for: " + ldnOfDeprecatedMo);
        // Returns null when no object exists at the derived LDN, which makes
        // handleDeprecationAtPostRecover create a new stub.
        return getMaoContext().getMoAccessor().lookup(ldnOfDeprecatedMo);
    }

    private void createStubMo() throws MoNameAlreadyTakenException {
            String ldnOfDeprecatedMo = GeranFrequencyDeprecatedMaoImpl.getLdnOfDeprecatedMo(getLocalDistinguishedName());
            logger.traceDebug(THIS_CLASS, "Creating stub MO with LDN: " + ldnOfDeprecatedMo);
            DeprecatedGeranFrequencyWrapper.getInstance().createDeprecatedGeranFrequency(ldnOfDeprecatedMo, getMaoContext(), this);
    }

    private void registerWithStubMo(ManagedObject stubMo) {
        ((GeranFrequencyDeprecatedMaoImpl)stubMo).setReplacementMo(this);
    }

    private void checkStopUsingDeprecatedStructure(final String name) {
        // Calling equals on the constant makes a null name simply not match. Only a change to the
        // group reference ends deprecated mode.
        if (GERAN_FREQ_GROUP_REF_ATTR.equals(name) && UseDeprecatedStructureChecker.getInstance().useDeprecation()) {
            UseDeprecatedStructureChecker.getInstance().stopUsingDeprecation();
        }
    }

    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "registerValidators()");

        // Attributes can carry several validators. arfcnValueGeranDl gets two, and
        // geranFreqGroupRef gets four: a per-group count limit, indirect-relation and consistency
        // checks, and a check for setting the array to empty.
        registerValidator(BAND_INDICATOR, new ArfcnValueAndBandIndicatorValidator(BAND_INDICATOR));
        registerValidator(ARFCN_VALUE_GERAN_DL, new SameDeprecatedMoTypeValidator(ARFCN_VALUE_GERAN_DL, true, genericMaoContext));
        registerValidator(ARFCN_VALUE_GERAN_DL, new ArfcnValueAndBandIndicatorValidator(ARFCN_VALUE_GERAN_DL));
        registerValidator(GERAN_FREQ_GROUP_REF_ATTR, new ReservedByMaxNrOfMOsValidator(GERAN_FREQ_GROUP_REF_ATTR, MO_TYPE,
                MAXIMUM_NR_OF_GERAN_FREQ_PER_GERAN_FREQ_GROUP));
        registerValidator(GERAN_FREQ_GROUP_REF_ATTR, new GeranFrequencyIndirectRelationValidator(GERAN_FREQ_GROUP_REF_ATTR));
        registerValidator(GERAN_FREQ_GROUP_REF_ATTR, new GeranRelationConsistencyValidator(GERAN_FREQ_GROUP_REF_ATTR));
        registerValidator(GERAN_FREQ_GROUP_REF_ATTR, new SetArrayToEmptyValueValidator(GERAN_FREQ_GROUP_REF_ATTR));
        logger.traceReturn(THIS_CLASS, "registerValidators()");
    }
}
