/*
 * Checks every element of the eutranFreqToQciProfileRelation struct array on the validated MO.
 * Each element's qciProfileRef must be non-null and must be an instance of one of two QCI profile
 * MAO classes. A null array passes without any check.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.mao.qciprofileoperatordefined.QciProfileOperatorDefinedMaoImpl;
import se.elnolia.lte.rbs.omf.mao.qciprofilepredefined.QciProfilePredefinedMaoImpl;

public class EUtranFreqToQciProfileRelationValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = EUtranFreqToQciProfileRelationValidator.class;

    private static final String E_UTRAN_FREQ_TO_QCI_PROFILE_RELATION = "eutranFreqToQciProfileRelation";
    private static final String QCI_PROFILE_REF = "qciProfileRef";

    private static final String MESSAGE = "qciProfileRef can not be null";
    private static final String WRONG_TYPE_MESSAGE = "Parameter qciProfileRef is of wrong type,"
                + "qciProfileRef type need to be QciProfilePredefined or"
                + " QciProfileOperatorDefined";

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public EUtranFreqToQciProfileRelationValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
    }

    @Override
    protected void validate(final ManagedObject managedObject, final Coordinator coordinator) throws MoAccessException, PrepareFailedException {

        logger.traceEnter(THIS_CLASS, "validate()");

        final Struct[] eutranFreqToQci =
                (Struct[]) managedObject.getAttribute(E_UTRAN_FREQ_TO_QCI_PROFILE_RELATION, coordinator);
        // Elements are checked in order, and the first bad element stops validation with an
        // exception.
        if (eutranFreqToQci != null) {
            for (int i = 0; i < eutranFreqToQci.length; i++) {
                final Object qciProfileRef = eutranFreqToQci[i].getValue(QCI_PROFILE_REF);
                // A missing reference goes through the superclass helper and fails the prepare
                // phase with a PrepareFailedException.
                if (qciProfileRef == null) {
                    logAndThrowPrepareFailedException(MESSAGE);
                } else if (!((qciProfileRef instanceof QciProfilePredefinedMaoImpl) || (qciProfileRef instanceof QciProfileOperatorDefinedMaoImpl))) {
                    // A reference of the wrong class is thrown directly as
                    // WrongAttributeTypeException, bypassing the logging helper used for the null
                    // case.
                    throw new WrongAttributeTypeException(QCI_PROFILE_REF, WRONG_TYPE_MESSAGE);
                }
            }
        }

        logger.traceReturn(THIS_CLASS, "validate()");

    }
}
