package se.elnolia.cello.upgradepackage.util.mohandler.rpu;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.ReliableProgramUniterMoInternal;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * The ReliableProgramUniter MOs as the upgrade works on them: their operational mode, their
 * switch, and the deletion of those no LoadModule uses any more.
 */
public class RPU_MO_Handler implements RPU_MO_HandlerInterface
{
    public RPU_MO_Handler(MO_HandlerFactoryInterface aFactory)
    {
    }

    /**
     * Deletes each RPU that is not used (no LoadModule has its reliable program label) and that no
     * MO reserves, each in a transaction of its own; one that cannot be deleted is traced and kept.
     */
    public void deleteNotUsedRPUs()
    {
        MoIterator rpus = MoRepository.instance().lookupType("ReliableProgramUniter");
        while (rpus != null && rpus.hasMoreElements()) {
            ReliableProgramUniterMoInternal rpu = (ReliableProgramUniterMoInternal) rpus.nextMo();
            Control control = null;
            try {
                if (!rpu.checkRpuUsage(null) && rpu.getReservedBy(null).length == 0) {
                    control = Transaction.create();
                    rpu.delete(Transaction.getCoordinator(control));
                    Transaction.commit(control);
                    Trace.log1(getClass(), "deleteNotUsedRPUs()", "Deleted the unused RPU " + rpu);
                }
            } catch (Exception e) {
                Transaction.rollback(control);
                Trace.error(getClass(), "deleteNotUsedRPUs()", "The RPU " + rpu + " could not be deleted", e);
            }
        }
    }

    public int getOperationalMode(ReliableProgramUniterMoSU_Access anRPU_Mo, Coordinator aCoordinator) throws MoAccessException
    {
        return anRPU_Mo.getOperationalMode(aCoordinator);
    }

    public void switchRPU(ReliableProgramUniterMoSU_Access anRPU_Mo, Coordinator aCoordinator) throws MoAccessException
    {
        anRPU_Mo.actionSwitch(aCoordinator);
    }
}
