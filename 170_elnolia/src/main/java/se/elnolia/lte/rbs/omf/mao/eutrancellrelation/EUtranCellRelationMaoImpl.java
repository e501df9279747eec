/*
 * Manages one cell relation object. Both constructors hand their arguments to the generic
 * validating base, but only the creation constructor stamps the creation and modification time
 * attributes. registerValidators attaches two checks to neighborCellRef: one on the neighbour cell
 * and one against cousins of the same type. After each attribute set and before deletion, the
 * last-modification attribute is updated through AttributeUtilities with the coordinator of the
 * running transaction.
 */
package se.elnolia.lte.rbs.omf.mao.eutrancellrelation;

import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.exception.IllegalRelationException;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.CousinSameMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.NeighborCellValidator;

public class EUtranCellRelationMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = EUtranCellRelationMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String MO_TYPE = "EUtranCellRelation";

    /**
     * Attribute name used as the key for both validators registered below.
     */
    private static final String ATTRIBUTE_NEIGHBORCELLREF = "neighborCellRef";

    public EUtranCellRelationMaoImpl(ManagedObject myFRObj, AttrList myMORefs, String myName, GenericMaoContext myContext,
            Integer myInitFlag, Coordinator coordinator, InitialMaoContext initialMaoContext) throws MoAccessException,
            AttrValueNotUniqueException, NoSuchAttributeException, IllegalRelationException {

        super(myFRObj, myMORefs, myName, MO_TYPE, myContext, myInitFlag, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "EUtranCellRelationMaoImpl Constructor");
        // Runs only on creation: the new object is marked as created by the operator and not yet
        // modified, with the writes going through the creating transaction's coordinator.
        AttributeUtilities.setInitialTimeParameters(this, AttributeUtilities.CREATED_BY_EUTRAN_OPERATOR,
                AttributeUtilities.LAST_MODIFICATION_EUTRAN_NOT_MODIFIED, coordinator);
        logger.traceReturn(THIS_CLASS, "EUtranCellRelationMaoImpl Constructor");

    }

    public EUtranCellRelationMaoImpl(MoDataWrapper myMoDataWrapper, String name, GenericMaoContext myContext,
            InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Recovery path: no time parameters are set here, so the values carried in the wrapper are
        // not reset.
        super(myMoDataWrapper, name, myContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "EUtranCellRelationMaoImpl Recover Constructor");
        logger.traceReturn(THIS_CLASS, "EUtranCellRelationMaoImpl Recover Constructor");
    }

    @Override
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "getValidators()");

        // Both validators are registered under the same attribute name, so a change to
        // neighborCellRef is checked by each of them; the true flag is passed to the cousin check
        // as it stands.
        registerValidator(ATTRIBUTE_NEIGHBORCELLREF, new NeighborCellValidator(ATTRIBUTE_NEIGHBORCELLREF));
        registerValidator(ATTRIBUTE_NEIGHBORCELLREF, new CousinSameMoTypeValidator(ATTRIBUTE_NEIGHBORCELLREF, true, genericMaoContext));

    }

    @Override
    public void postSet(String attrname, Object attrvalue, Coordinator crobj) throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "postSet()");
        // The inherited set handling runs first, and only afterwards is the modification attribute
        // updated, keyed by the changed attribute's name and tagged as an operator modification.
        super.postSet(attrname, attrvalue, crobj);
        AttributeUtilities
                .setModificationAttribute(attrname, this, AttributeUtilities.LAST_MODIFICATION_EUTRAN_OPERATOR_MODIFICATION, crobj);
        logger.traceReturn(THIS_CLASS, "postSet()");
    }

    @Override
    public void preDelete(Coordinator crobj) throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "preDelete()");
        // The modification attribute is written before the inherited preDelete runs, the reverse
        // of the order used in postSet.
        AttributeUtilities.setModificationAttrAtDelete(this, crobj);
        super.preDelete(crobj);
        logger.traceReturn(THIS_CLASS, "preDelete()");
    }

}
