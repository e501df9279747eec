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
		// The Class is resolved on first construction and cached in the static field. Concurrent
		// first calls at worst repeat the lookup. A missing class makes this constructor throw
		// NoClassDefFoundError.
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipacIpAccessSctpMiClass==null?(ipacIpAccessSctpMiClass=classForName("se.elnolia.cello.iptransport.ipac_ip_access_sctp_mi")):ipacIpAccessSctpMiClass);
	}

	static Class ipacIpAccessSctpMiClass;
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// This is rethrown as an Error so no checked exception leaves the constructor. The
			// original exception is not attached as cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
