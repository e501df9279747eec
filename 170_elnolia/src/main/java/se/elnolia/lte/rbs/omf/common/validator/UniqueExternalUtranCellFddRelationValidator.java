/*
 * Validates a relation MO against the MO its attribute attributeName references, in two steps run
 * in a fixed order. The first step reads that MO's reservedBy list and fails if another entry of
 * the same type sits under the same grandparent. The second step fails unless the referenced MO's
 * parent has the same LDN as the target of utranFrequencyRef on the relation's own parent. Each
 * failure goes through logAndThrowPrepareFailedException with a message naming the LDNs involved.
 * All attribute reads use the transaction's coordinator.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.Objects;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class UniqueExternalUtranCellFddRelationValidator extends AbstractAttributeValidator {
    private static final String UTRAN_CELL_RELATION = "UtranCellRelation";
    private static final String RESERVED_BY = "reservedBy";
    private static final String UTRAN_FREQUENCY_REF = "utranFrequencyRef";
    private static final Class THIS_CLASS = UniqueExternalUtranCellFddRelationValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public UniqueExternalUtranCellFddRelationValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, true, false, false);
    }

    @Override
    public void validate(ManagedObject mo, Coordinator coordinator) throws MoAccessException,
            PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate()");

        checkUniqueRefAndGrandParent(mo, coordinator);
        checkParentRef(mo, coordinator);

        logger.traceReturn(THIS_CLASS, "validate()");
    }

    private void checkParentRef(ManagedObject mo, Coordinator coordinator) throws MoAccessException,
            PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "checkParentRef()");

        // The relation's parent must carry utranFrequencyRef, and the LDN of that target is the
        // value the referenced MO's parent must match exactly as a string. Example: a target LDN X
        // against a referenced parent LDN Y fails unless X equals Y.
        ManagedObject uCellFreqRel = mo.getParent();
        ManagedObject utranFreqReference = (ManagedObject) uCellFreqRel
                .getAttribute(UTRAN_FREQUENCY_REF, coordinator);
        String uCellFreqRefToString = utranFreqReference.getLocalDistinguishedName();
        ManagedObject externalGsmCell = (ManagedObject) mo.getAttribute(attributeName, coordinator);
        ManagedObject referencedParent = externalGsmCell.getParent();
        String referencedParentToString = referencedParent.getLocalDistinguishedName();

        if (!referencedParentToString.equals(uCellFreqRefToString)) {
            logAndThrowPrepareFailedException(new StringBuffer().append("The ").append(UTRAN_CELL_RELATION)
                    .append(" with LDN [").append(mo.getLocalDistinguishedName())
                    .append("] can not be created due to a consistency check failure! The parent of the ")
                    .append(UTRAN_CELL_RELATION).append(": [")
                    .append(mo.getParent().getLocalDistinguishedName())
                    .append("] must have the same referenced MO: [").append(uCellFreqRefToString)
                    .append("] as the referenced externalUtranCellFDD parent: [")
                    .append(referencedParentToString).append("]").toString());
        }

        logger.traceReturn(THIS_CLASS, "checkParentRef()");
    }

    private void checkUniqueRefAndGrandParent(ManagedObject mo, Coordinator coordinator)
            throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "checkUniqueRefAndGrandParent()");

        // The referenced MO's reservedBy attribute is cast to a ManagedObject array, and every
        // entry is compared with mo in turn, so the first conflicting entry ends the scan.
        ManagedObject referencedMo = (ManagedObject) mo.getAttribute(attributeName, coordinator);
        ManagedObject[] referringMos = (ManagedObject[]) referencedMo.getAttribute(RESERVED_BY, coordinator);
        for (int i = 0; i < referringMos.length; i++) {
            checkUniqueReferenceAndGrandParent(referringMos[i], mo, referencedMo, coordinator);
        }

        logger.traceReturn(THIS_CLASS, "checkUniqueRefAndGrandParent()");
    }

    private void checkUniqueReferenceAndGrandParent(ManagedObject mo1, ManagedObject mo2,
            ManagedObject referencedMo, Coordinator coordinator) throws MoAccessException,
            PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "checkUniqueReferenceAndGrandParent()");

        // The grandparent LDN of mo is computed once per entry and reused both in the comparison
        // and in the error message.
        final String mo2GrandParentToString = mo2.getParent().getParent().getLocalDistinguishedName();
        // An entry conflicts only when all three conditions hold: it has the same MO type as mo,
        // the same grandparent LDN, and a different LDN. The last condition stops mo from clashing
        // with itself if it appears in reservedBy. Example: two relations of one type under
        // different parents of the same cell that both reference one MO fail, while the same pair
        // under different cells passes.
        boolean allChecksTrue = mo1.getType().equals(mo2.getType());

        // every check is evaluated, even when an earlier one already failed
        allChecksTrue = allChecksTrue
                & mo1.getParent().getParent().getLocalDistinguishedName()
                        .equals(mo2GrandParentToString);
        // Objects.equals tolerates a null LDN on either side, whereas String.equals on a null
        // receiver would throw.
        allChecksTrue = allChecksTrue
                & !Objects.equals(mo2.getLocalDistinguishedName(), mo1.getLocalDistinguishedName());

        if (allChecksTrue) {
            logAndThrowPrepareFailedException(new StringBuffer().append("The ").append(UTRAN_CELL_RELATION)
                    .append(" with LDN [").append(mo2.getLocalDistinguishedName())
                    .append("] can not be created due to a consistency check failure! The MO with ")
                    .append("LDN=[").append(referencedMo.getLocalDistinguishedName())
                    .append("] already has a reference from an ").append(UTRAN_CELL_RELATION)
                    .append(" which has the same cell:[").append(mo2GrandParentToString)
                    .append("] as grandparent").toString());
        }
    }
}
