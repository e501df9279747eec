package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This is the factory for the IpInterface managed objects. It is
 * registered with the MoFactoryMgr through registerFactory().
 */
public class IpInterfaceMoFactory extends MoFactoryBase {

	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Create the corresponding MO and return it.
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String key, ManagedObject owner, Coordinator tracker) throws MoAccessException {
		return IpInterfaceMoImpl.create(parent, attrList, key, owner, tracker, proxy, indicationHandler, getMaoContext());
	}

	/**
	 * Recreate the corresponding mao for the data and return it.
	 */
	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		// Recovered objects get the same proxy, handler and context as created ones.
		return new IpInterfaceMoImpl(data, proxy, indicationHandler, getMaoContext());
	}

	/**
	 * Get the MO type name
	 */
	public String getMoTypeName() {
		return "IpInterface";
	}

	/**
	 * Register the factory with the MoFactoryMgr
	 */
	public void registerFactory() {
		// This registers under the name getMoTypeName returns, so the registered key and the
		// reported type name always agree.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * Construct the IpInterface factory base
	 */
	protected IpInterfaceMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipcp_ip_interface_dh.class);
	}

}
