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

/**
 * This is the factory for the IpAccessSctp managed objects. It is registered
 * with the MoFactoryMgr through registerFactory().
 */
public class IpAccessSctpMoFactory implements MoFactory {

	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Create the corresponding MO and return it.
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String key, ManagedObject owner, Coordinator tracker) throws MoAccessException {
		// Creation and recovery share the proxy and handler set in the constructor.
		return IpAccessSctpMoImpl.create(parent, attrList, key,owner, tracker, proxy, indicationHandler);
	}

	/**
	 * Recreate the corresponding IpAccessSctp object for the data and return
	 * it.
	 */
	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new IpAccessSctpMoImpl(data, proxy, indicationHandler);
	}

	/**
	 * Get the MO type name
	 */
	public String getMoTypeName() {
		return "IpAccessSctp";
	}

	/**
	 * Register the factory with the MoFactoryMgr
	 */
	public void registerFactory() {
		// The key is getMoTypeName, so registration and the reported type name always match.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * Construct the IpAccessSctp factory
	 */

	protected IpAccessSctpMoFactory(FroProxy proxy) {
		super();
		this.proxy = proxy;
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipac_ip_access_sctp_mi.class);
	}

}
