/*
 * Adapts the UtranCellRelation managed object on top of AbstractGenericAttributeValidatorMao and
 * keeps its origin and modification attributes current through AttributeUtilities. The constructor
 * that takes a persistent MO writes initial time parameters marking the MO as created by the IRAT
 * operator and not yet modified; the constructor taking a MoDataWrapper does not. After each
 * successful attribute update, postSet runs the base handling and then marks an operator
 * modification. Two validators guard externalUtranCellFDDRef, and addFroParametersAtCreate adds
 * createdBy to the user attributes before the base processes them.
 */
package se.elnolia.lte.rbs.omf.mao.utrancellrelation;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.LimitUtranCellRelationsValidator;
import se.elnolia.lte.rbs.omf.common.validator.UniqueExternalUtranCellFddRelationValidator;

/**
 * Managed Object Adapter for UtranCellRelation MO, inherits functionalities of AbstractGenericAttributeValidatorMao.
 * 
 */
public class UtranCellRelationMaoImpl extends AbstractGenericAttributeValidatorMao {
    private static final Class THIS_CLASS = UtranCellRelationMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(UtranCellRelationMaoImpl.class.getName());
    private static final String UTRAN_CELL_RELATION = "UtranCellRelation";
    private static final String EXTERNAL_UTRAN_CELL_FDD_REF = "externalUtranCellFDDRef";

    public UtranCellRelationMaoImpl(final ManagedObject persistentMo, final AttrList initialAttributes, final String parent, final GenericMaoContext context, final Integer maxFroLevel,
            final Coordinator coord, final InitialMaoContext initialContext) throws MoAccessException {
        super(persistentMo, initialAttributes, parent, UTRAN_CELL_RELATION, context, maxFroLevel, coord, initialContext);
        logger.traceEnter(THIS_CLASS, "UtranCellRelationMaoImpl()");
        // Runs only after the base constructor has completed and passes the same coordinator the
        // constructor received.
        AttributeUtilities.setInitialTimeParameters(this, AttributeUtilities.CREATED_BY_IRAT_OPERATOR, AttributeUtilities.LAST_MODIFICATION_UTRAN_NOT_MODIFIED, coord);
        logger.traceReturn(THIS_CLASS, "UtranCellRelationMaoImpl()");
    }

    /**
     * @param serviceMo : service ManagedObject
     * @param prefix : prefix
     * @param context : GenericMaoContext
     * @param initialContext : InitialMaoContext
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public UtranCellRelationMaoImpl(final MoDataWrapper serviceMo, final String prefix, final GenericMaoContext context, final InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // Unlike the other constructor, this one does not call setInitialTimeParameters.
        super(serviceMo, prefix, context, initialContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * following on successful update of a defined attribute.
     */
    @Override
    public void postSet(final String name, final Object value, final Coordinator coordinator) throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "postSet()");
        // The base postSet goes first; if it throws, the exception propagates and the modification
        // marker below is not written.
        super.postSet(name, value, coordinator);
        // Passes the updated attribute's name together with the operator-modification constant.
        AttributeUtilities.setModificationAttribute(name, this, AttributeUtilities.LAST_MODIFICATION_UTRAN_OPERATOR_MODIFICATION, coordinator);
        logger.traceReturn(THIS_CLASS, "postSet()");
    }

    /**
     * Register validator for UtranCellRelation.
     *
     */
    @Override
    protected void registerValidators() {
        // Both validators are registered under the same attribute name, and each receives that
        // name in its constructor.
        registerValidator(EXTERNAL_UTRAN_CELL_FDD_REF, new LimitUtranCellRelationsValidator(EXTERNAL_UTRAN_CELL_FDD_REF));
        registerValidator(EXTERNAL_UTRAN_CELL_FDD_REF, new UniqueExternalUtranCellFddRelationValidator(EXTERNAL_UTRAN_CELL_FDD_REF));
    }

    /**
     * Marks the new MO as created by the IRAT operator before creation.
     *
     */
    @Override
    public AttrList addFroParametersAtCreate(final AttrList userAttrs, final AttrList allAttrs, final Coordinator coord) throws MoAccessException {
        ((AttrListImpl) userAttrs).addAttribute("createdBy", AttributeUtilities.CREATED_BY_IRAT_OPERATOR);
        // The line above casts userAttrs to AttrListImpl, so any other AttrList type fails with
        // ClassCastException; createdBy is in userAttrs before the base method sees it.
        return super.addFroParametersAtCreate(userAttrs, allAttrs, coord);
    }

}
