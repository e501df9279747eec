/*
 * Factory through which the MO framework builds IpInterfaceGroup managed objects, both newly
 * created ones and ones recovered from stored MoData. Each object receives the FRO proxy passed to
 * the constructor and the indication handler this factory creates.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class IpInterfaceGroupMoFactory implements MoFactory {
	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	public ManagedObject createMo(final ManagedObject parent, final AttrList attrs, final String moRdn, final ManagedObject superior, final Coordinator coordinator)
		throws MoAccessException {
		return IpInterfaceGroupMoImpl.create(parent, attrs, moRdn, superior, coordinator, proxy, indicationHandler);
	}

	public ManagedObject recoverMo(final MoData data) throws MoNameAlreadyTakenException {
		return new IpInterfaceGroupMoImpl(data, proxy, indicationHandler);
	}

	public String getMoTypeName() {
		return "IpInterfaceGroup";
	}

	public void registerFactory() {
		// Registers this factory with the MoFactoryMgr singleton under the type name
		// "IpInterfaceGroup".
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected IpInterfaceGroupMoFactory(final FroProxy proxy) {
		this.proxy = proxy;
		// One handler, created from the ipinterfacegroup_mi class, is shared by every MO this
		// factory creates or recovers.
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipinterfacegroup_mi.class);
	}
	
}
