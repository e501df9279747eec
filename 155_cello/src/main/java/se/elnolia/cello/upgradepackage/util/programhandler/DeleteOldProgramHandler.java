/*
 * Its constructor deletes the Program MOs that an upgrade package lists as remaining old programs,
 * in a single transaction. It clears that list in the same transaction, so a commit removes both
 * the MOs and the list. Any failure is traced and rolls both back, and the list is kept for a
 * later attempt.
 */
package se.elnolia.cello.upgradepackage.util.programhandler;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * Deletes the old Program MOs that an upgrade left behind (the UP's remainedOldPrograms), in one
 * transaction, and empties the list when the deletion is committed.
 */
public class DeleteOldProgramHandler
{
    public DeleteOldProgramHandler(UpgradePackageMoImpl anUpgradePackage)
    {
        Control control = null;
        try {
            control = Transaction.create();
            Coordinator coordinator = Transaction.getCoordinator(control);
            ManagedObject[] oldPrograms = anUpgradePackage.getRemainedOldPrograms(coordinator);
            for (int i = 0; i < oldPrograms.length; i++) {
                // Null entries in the list are skipped rather than causing a failure.
                if (oldPrograms[i] != null) {
                    oldPrograms[i].delete(coordinator);
                }
            }
            // The list is cleared before the commit so that this change commits or rolls back
            // together with the deletions.
            anUpgradePackage.setRemainedOldPrograms(new ManagedObject[0], coordinator);
            Transaction.commit(control);
        } catch (Exception e) {
            Trace.error(getClass(), "DeleteOldProgramHandler(UpgradePackageMoImpl anUpgradePackage)",
                "Failed to delete the old programs that remained after the upgrade (kept for the next attempt).", e);
            // control is still null when Transaction.create itself failed, and then there is
            // nothing to roll back.
            if (control != null) {
                Transaction.rollback(control);
            }
        }
    }
}
