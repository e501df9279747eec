/*
 * Serves as the common base for the FDD and TDD external UTRAN cell access objects and keeps their
 * creation and modification stamps through AttributeUtilities. The creating constructor writes the
 * created-by-IRAT-operator and not-modified values. postSet writes the UTRAN operator-modification
 * value after the base handling of each set, and preDelete writes the delete stamp before the base
 * pre-delete. The recovering constructor writes nothing, so the stored stamps survive a restart.
 */
package se.elnolia.lte.rbs.omf.mao.rnh.common;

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

/**
 * What the external UTRAN cells (FDD and TDD) have in common: the creation and last-modification
 * attributes, kept as the IRAT relations keep them.
 */
public abstract class ExternalUtranCellBaseMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = ExternalUtranCellBaseMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public ExternalUtranCellBaseMaoImpl(final ManagedObject parentMo, final AttrList attrList, final String name,
            final String moType, final GenericMaoContext genericMaoContext, final Integer id,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(parentMo, attrList, name, moType, genericMaoContext, id, coordinator, initialMaoContext);
        // Only an MO created here is stamped; one rebuilt from stored data keeps its recorded
        // values.
        AttributeUtilities.setInitialTimeParameters(this, AttributeUtilities.CREATED_BY_IRAT_OPERATOR,
                AttributeUtilities.LAST_MODIFICATION_UTRAN_NOT_MODIFIED, coordinator);
    }

    public ExternalUtranCellBaseMaoImpl(final MoDataWrapper moDataWrapper, final String name,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, name, genericMaoContext, initialMaoContext);
    }

    /**
     * No attribute validators are registered for these cell types.
     */
    @Override
    protected void registerValidators() {
    }

    @Override
    public void postSet(final String attributeName, final Object newValue, final Coordinator coordinator)
            throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "postSet()");
        super.postSet(attributeName, newValue, coordinator);
        // Runs after the base handling and on the same coordinator, so the modification stamp
        // commits or rolls back with the set itself.
        AttributeUtilities.setModificationAttribute(attributeName, this,
                AttributeUtilities.LAST_MODIFICATION_UTRAN_OPERATOR_MODIFICATION, coordinator);
        logger.traceReturn(THIS_CLASS, "postSet()");
    }

    @Override
    public void preDelete(final Coordinator coordinator) throws ResourceUnavailableException, MoAccessException {
        AttributeUtilities.setModificationAttrAtDelete(this, coordinator);
        super.preDelete(coordinator);
    }
}
