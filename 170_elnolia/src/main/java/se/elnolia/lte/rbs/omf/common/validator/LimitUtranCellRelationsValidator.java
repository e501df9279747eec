package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.mao.utranfreqrelation.UtranFreqRelationMaoImpl;

/**
 * Validates that maximum number of UtranCellRelations per UtranFreqRelation has
 * not been reached.
 * 
 */
public class LimitUtranCellRelationsValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = LimitUtranCellRelationsValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /** Validation fail message */
    protected final static String VALIDATION_FAIL_MESSAGE = "Maximum number "
            + "of UtranCellRelations per UtranFreqRelation has been reached";

    /**
     * Constructor for LimitUtranCellRelationsValidator
     * 
     * @param attribute
     *            being validated
     */
    public LimitUtranCellRelationsValidator(final String attribute) {
        super(THIS_CLASS.getName(), attribute, true, false, false);
        logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attribute + ")");
        logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "()");
    }

    protected void validate(final ManagedObject mo, final Coordinator coordinator)
            throws PrepareFailedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate()");



        ManagedObject parent = mo.getParent();
        // Only a parent of exactly this class is checked. Any other parent type, including a
        // subclass, skips the limit.
        if (!parent.getClass().equals(UtranFreqRelationMaoImpl.class)) {
            return;
        }

        // The limit is read from the parent in the same transaction, so a change to it made in
        // that transaction is seen.
        Integer maxNrUtranCellRelations = (Integer) parent.getAttribute("maxNrUtranCellRelations",
                coordinator);
        // Current MO should not be counted, s i always discard one instance
        int childCount = parent.getChildren().size() - 1;
        // The check fails when the limit is reached or exceeded. With a limit of 32 and 33 children, the 32 existing
        // relations match and the new one is refused.
        if (childCount >= maxNrUtranCellRelations.intValue()) {
            logAndThrowPrepareFailedException(VALIDATION_FAIL_MESSAGE);
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }
}
