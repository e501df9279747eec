/*
 * Defines PrioMo, a ManagedObjectBase with an Integer prio that is fixed at construction. The
 * tests create several PrioMo objects of one type name and run SameMoTypeValidator on attribute
 * "prio" with the flag set to true in the uniqueness test and false in the same-value test. Each
 * test uses its own type name, so MOs from one test do not take part in the other's check. Some
 * MOs are held by no variable, yet the outcomes show the validator counts them too.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;

/**
 * The prepare-time rule that an attribute is unique among, or the same in, all MOs of a type,
 * checked against MOs in the node's MO repository.
 */
class SameMoTypeValidatorTest {

    public static class PrioMo extends ManagedObjectBase {
        private final Integer prio;

        PrioMo(final String type, final String identity, final int prio) throws MoAccessException {
            // The MO has no parent and no coordinator.
            super((ManagedObject) null, type, identity, (Coordinator) null);
            this.prio = Integer.valueOf(prio);
        }

        /**
         * The coordinator argument is ignored.
         */
        public Integer getPrio(final Coordinator coordinator) {
            return prio;
        }
    }

    private final GenericMaoContext context = new GenericMaoContext(new MoRepositoryWrapper(), null);

    @Test
    void uniqueRuleRejectsASharedValueAndPassesDistinctValues() throws Exception {
        final PrioMo first = new PrioMo("UniquePrioMo", "1", 5);
        final PrioMo second = new PrioMo("UniquePrioMo", "2", 6);
        final SameMoTypeValidator unique = new SameMoTypeValidator("prio", true, context);
        // This passes because the values at this point are 5 and 6, which differ.
        unique.validateAtPrepare(first, null);

        // The third MO shares 6 with the second, so from here on both of them fail.
        final PrioMo third = new PrioMo("UniquePrioMo", "3", 6);
        assertThrows(PrepareFailedException.class, () -> unique.validateAtPrepare(second, null));
        assertThrows(PrepareFailedException.class, () -> unique.validateAtPrepare(third, null));
        // The first still passes with its 5, so only the MOs that share a value are rejected.
        unique.validateAtPrepare(first, null);
    }

    @Test
    void sameRuleRejectsAnotherValue() throws Exception {
        final PrioMo first = new PrioMo("SamePrioMo", "1", 7);
        // This MO is not kept in a variable but still counts for the rule.
        new PrioMo("SamePrioMo", "2", 7);
        final SameMoTypeValidator same = new SameMoTypeValidator("prio", false, context);
        // This passes because both existing MOs hold 7.
        same.validateAtPrepare(first, null);

        // After the third MO holds 8, the first is refused although its own value has not changed.
        new PrioMo("SamePrioMo", "3", 8);
        assertThrows(PrepareFailedException.class, () -> same.validateAtPrepare(first, null));
    }
}
