/*
 * Represents the ExternalENodeBFunction managed object and adds validation and modification
 * bookkeeping to the generic attribute-validator base class. The create constructor stamps initial
 * creation and last-modification attributes through AttributeUtilities. The recreate constructor
 * only rebuilds the object from stored MO data. registerValidators attaches checks to eNBId and
 * eNodeBPlmnId, while postSet and preDelete record operator changes around the base class
 * handling.
 */
package se.elnolia.lte.rbs.omf.mao.externalenodebfunction;

import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.OnlyRegistrationValidator;
import se.elnolia.lte.rbs.omf.common.validator.RestrictedValidator;
import se.elnolia.lte.rbs.omf.common.validator.UniqueCombinationValidator;

/**
 * Implementation for the ExternalENodeBFunction object
 */
public class ExternalENodeBFunctionMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = ExternalENodeBFunctionMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Passed to the base constructor as the object's type, and also listed in moTypes so
     * uniqueness is checked against other objects of this same type.
     */
    public static final String MO_TYPE = "ExternalENodeBFunction";
    public static final String ATTRIBUTE_ENBID = "eNBId";
    public static final String ATTRIBUTE_ENODE_B_PLMN_ID = "eNodeBPlmnId";

    /**
     * Constructor - Create
     *
     * @param mo
     *            <br>
     *            MoName
     * @param attrList
     *            <br>
     *            ExternalEnodeBFunction attributes
     * @param parentName
     *            <br>
     *            Parent's MOC Name.
     * @param maoContext
     *            <br>
     *            Mao context stub.
     * @param unused
     *            <br>
     *            Unused parameter not used in this MAO framework
     * @param cc
     *            <br>
     *            Transaction coordinator
     * @param initialMaoContext
     *            <br>
     *            Initial MAO context
     */
    public ExternalENodeBFunctionMaoImpl(final ManagedObject mo, final AttrList attrList, final String parentName,
            final GenericMaoContext maoContext, final Integer unused, final Coordinator cc, final InitialMaoContext initialMaoContext)
            throws MoAccessException, AttrValueNotUniqueException {
        super(mo, attrList, parentName, MO_TYPE, maoContext, unused, cc, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "ExternalEnodeBFunctionMaoImpl() - constructor");

        // Marks a newly created object as made by the EUTRAN operator and not yet modified, using
        // the same coordinator cc that the create call received.
        AttributeUtilities.setInitialTimeParameters(this, AttributeUtilities.CREATED_BY_EUTRAN_OPERATOR,
                AttributeUtilities.LAST_MODIFICATION_EUTRAN_NOT_MODIFIED, cc);
        logger.traceReturn(THIS_CLASS, "ExternalEnodeBFunctionMaoImpl() - constructor");
    }

    /**
     * Constructor - Recreate
     *
     * @param moa
     *            <br>
     *            MO data
     * @param parentName
     *            <br>
     *            Parent's MOC Name.
     * @param maoContext
     *            <br>
     *            Mao context stub.
     * @param initialMaoContext
     *            <br>
     *            Initial MAO context
     */
    public ExternalENodeBFunctionMaoImpl(final MoDataWrapper moa, final String parentName, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Unlike the create constructor, no time parameters are set here, so a recreated object
        // keeps the stored values it was rebuilt from.
        super(moa, parentName, maoContext, initialMaoContext);
    }

    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "getValidators()");

        // attributeNames and moTypes are passed together to UniqueCombinationValidator, so the
        // eNBId and eNodeBPlmnId pair is checked as one combination across objects of both listed
        // types.
        String[] attributeNames = { ATTRIBUTE_ENBID, ATTRIBUTE_ENODE_B_PLMN_ID };
        String[] moTypes = { MO_TYPE, "ENodeBFunction" };
        // A single RestrictedValidator instance is shared by both attributes, and its label names
        // both of them.
        RestrictedValidator restrictedValidator = new RestrictedValidator(ATTRIBUTE_ENODE_B_PLMN_ID + ", " + ATTRIBUTE_ENBID);
        registerValidator(ATTRIBUTE_ENODE_B_PLMN_ID, restrictedValidator);
        registerValidator(ATTRIBUTE_ENBID, restrictedValidator);
        // eNodeBPlmnId now has two validators, the shared restricted one and this combination
        // check.
        registerValidator(ATTRIBUTE_ENODE_B_PLMN_ID, new UniqueCombinationValidator(ATTRIBUTE_ENBID + ", " + ATTRIBUTE_ENODE_B_PLMN_ID,
                attributeNames, moTypes, genericMaoContext));
        // eNBId also has two validators, the shared restricted one and this registration-only one,
        // while the combination check is registered only under eNodeBPlmnId.
        registerValidator(ATTRIBUTE_ENBID, new OnlyRegistrationValidator(ATTRIBUTE_ENBID));
        logger.traceReturn(THIS_CLASS, "getValidators()");
    }

    @Override
    public void postSet(String attribute, Object newValue, Coordinator cc) throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "postSet()");
        // The base class handling runs first, then the set attribute is recorded as an operator
        // modification under the same coordinator.
        super.postSet(attribute, newValue, cc);
        AttributeUtilities.setModificationAttribute(attribute, this, AttributeUtilities.LAST_MODIFICATION_EUTRAN_OPERATOR_MODIFICATION, cc);
        logger.traceReturn(THIS_CLASS, "postSet()");
    }

    @Override
    public void preDelete(Coordinator cc) throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "preDelete()");
        // The modification attributes are written before super.preDelete runs, so the deletion is
        // recorded ahead of the base class pre-delete handling.
        AttributeUtilities.setModificationAttrAtDelete(this, cc);
        super.preDelete(cc);
        logger.traceReturn(THIS_CLASS, "preDelete()");

    }
}
