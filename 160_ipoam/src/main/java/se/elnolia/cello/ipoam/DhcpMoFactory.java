/*
 * Registers itself with MoFactoryMgr under the type name Dhcp, then builds new Dhcp MOs in the
 * caller's transaction or rebuilds them from stored MoData, each bound to the FroProxy given at
 * construction.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.AttrListMoGenImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Builds Dhcp MOs (at most one under its parent); IpMgr has the initial one, Dhcp=1 under
 * IpOam=1, made at start when none exists.
 */
public class DhcpMoFactory extends MoFactoryBase {

    private FroProxy proxy = null;

    public DhcpMoFactory(final FroProxy proxy) {
        super();
        this.proxy = proxy;
    }

    public ManagedObject createMo(ManagedObject parent, AttrList initialValues, String ldn,
            ManagedObject precedingSibling, Coordinator tr) throws MoAccessException {
        // Refuses a second Dhcp under the same parent before any MO is built.
        MoGenUtil.checkNoOfSiblings(parent, getMoTypeName(), 1);
        return new DhcpMoImpl(parent, initialValues, ldn, proxy, tr);
    }

    public ManagedObject recoverMo(MoData md) throws MoNameAlreadyTakenException {
        return new DhcpMoImpl(md, proxy);
    }

    public String getMoTypeName() {
        return "Dhcp";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * Makes Dhcp=1 under IpOam=1 in a transaction of its own; other failures are logged.
     */
    public void createInitialMo(FroProxy froProxy) throws MoNameAlreadyTakenException {
        try {
            Control ctl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            try {
                // Empty names and values, so userLabel takes its default and the address list
                // starts empty; no FRO is made here, since DhcpMoImpl creates it on the first
                // address change.
                new DhcpMoImpl(IpOamMoImpl.instance(), new AttrListMoGenImpl(new String[0], new Object[0]), "1", froProxy, ctl.getCoordinator());
            } catch (Exception e) {
                ctl.getTerminator().rollback();
                throw e;
            }
            ctl.getTerminator().commit();
        } catch (MoNameAlreadyTakenException e) {
            throw e;
        } catch (Exception e) {
            MessageLog.traceError(DhcpMoFactory.class, "Create of the initial Dhcp MO failed", e);
        }
    }
}
