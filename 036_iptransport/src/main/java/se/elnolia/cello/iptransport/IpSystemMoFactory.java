package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the singleton IpSystem MO, which IpTransportMgr creates itself: it is
 * never created by an operator, and recoverMo hands the stored data to the one instance.
 */
public class IpSystemMoFactory implements SingletonMoFactory {

	private static IpSystemMoFactory instance = null;

	public static synchronized IpSystemMoFactory instance() {
		if (instance == null) {
			instance = new IpSystemMoFactory();
		}
		return instance;
	}

	private IpSystemMoFactory() {
	}

	public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name,
			ManagedObject mom, Coordinator transaction) throws MoAccessException {
		throw new MoCanNotBeCreatedException(getMoTypeName());
	}

	public ManagedObject recoverMo(MoData moData) {
		IpSystemMoImpl.instance().recover(moData);
		return getMo();
	}

	public String getMoTypeName() {
		return "IpSystem";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	public ManagedObject getMo() {
		return IpSystemMoImpl.instance();
	}
}
