/*
 * Builds Ippm managed objects for the MO framework, either new inside a transaction or from
 * persisted MoData during recovery. The constructor fixes one FroProxy and one indication handler
 * made from ipa_ippm_mi, and every IppmMoImpl this factory produces shares them. registerFactory
 * must be called so that MoFactoryMgr can route the type name "Ippm" here.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class IppmMoFactory implements MoFactory {
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * The four MoGenUtil checks run before the object is built: transaction, parent type IpSystem,
     * a sibling limit of 1, and identity. If any of them throws, IppmMoGen never reaches
     * froProxy.create. refMoNotUsed is ignored.
     */
    public ManagedObject createMo( ManagedObject parent, AttrList attrList, String id, ManagedObject refMoNotUsed, Coordinator coord) throws MoAccessException {
            MoGenUtil.checkTransaction(coord);
            MoGenUtil.checkParent(parent, "IpSystem");
            MoGenUtil.checkNoOfSiblings(parent,"Ippm",1);
            MoGenUtil.checkIdentity("Ippm", id);

            return new IppmMoImpl( parent, attrList,  id, coord, proxy, indicationHandler);
    }
    /**
     * Recovery skips those checks; instead IppmMoGen's recovery constructor asserts the MoData
     * revision and the froId and userLabel attributes.
     */
    public ManagedObject recoverMo(MoData userData) throws MoNameAlreadyTakenException {
            return new IppmMoImpl( userData, proxy, indicationHandler);
    }

    public String getMoTypeName() {
            return "Ippm";
    }

    public void registerFactory() {
            MoFactoryMgr.instance().register(this, getMoTypeName());
    }
    protected IppmMoFactory(FroProxy froProxy) {
            proxy = froProxy;
            indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipa_ippm_mi.class);
    }

}
