/*
 * Holds the one RealTimeSecLog MO: recoverMo stores the recovered instance, and getMo returns it
 * or, if there is none, creates it. The create runs under the Security singleton in a transaction
 * opened and committed by getMo itself. On failure the error is logged, the transaction rolled
 * back and null returned, so the next getMo call tries again.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.mao.AttrListMoGenImpl;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Factory for the one RealTimeSecLog MO (RealTimeSecLog=1 under the Security MO): the recovered
 * instance, or one created in its own transaction the first time getMo() is called.
 */
public class RealTimeSecLogSingletonFactory extends RealTimeSecLogMoFactory implements SingletonMoFactory
{
    /**
     * Null until recovery or a successful create; getMo takes null to mean no MO yet.
     */
    private ManagedObject rtselMo = null;

    public RealTimeSecLogSingletonFactory(FroProxy proxy)
    {
        super(proxy);
    }

    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException
    {
        // Keeping the recovered MO stops getMo from creating a second one.
        rtselMo = super.recoverMo(data);
        return rtselMo;
    }

    public ManagedObject getMo()
    {
        if (rtselMo == null) {
            Control control = null;
            try {
                ManagedObject security = ((SingletonMoFactory) MoFactoryMgr.instance().lookup("Security")).getMo();
                control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                // No initial attributes, name "1", parent the Security MO, all inside the new
                // transaction's coordinator.
                rtselMo = createMo(security, new AttrListMoGenImpl(new String[0], new Object[0]),
                                   "1", null, control.getCoordinator());
                control.getTerminator().commit();
            } catch (Exception e) {
                // Cleared so a reference set before a failed commit is never returned and a later
                // call retries.
                rtselMo = null;
                MessageLog.traceError(getClass(), "Create instance of RealTimeSecLog MO failed", e);
                // Control is still null if the failure came before the transaction was made, e.g.
                // in the Security lookup; then there is nothing to roll back.
                if (control != null) {
                    try {
                        control.getTerminator().rollback();
                    } catch (Exception re) {
                        MessageLog.traceError(getClass(), "Rollback of RealTimeSecLog MO creation failed", re);
                    }
                }
            }
        }
        // Null when creation failed.
        return rtselMo;
    }
}
