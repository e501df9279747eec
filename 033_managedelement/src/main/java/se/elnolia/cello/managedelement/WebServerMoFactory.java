package se.elnolia.cello.managedelement;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the singleton WebServer MO, which the node creates itself: it is never created by an
 * operator, and recoverMo hands the stored data to the one instance.
 */
public class WebServerMoFactory implements SingletonMoFactory {

	private static WebServerMoFactory instance = null;

	public static synchronized WebServerMoFactory instance() {
		if (instance == null) {
			instance = new WebServerMoFactory();
		}
		return instance;
	}

	private WebServerMoFactory() {
	}

	public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name, ManagedObject mom,
			Coordinator transaction) throws MoAccessException {
		throw new MoCanNotBeCreatedException(getMoTypeName());
	}

	public ManagedObject recoverMo(MoData moData) {
		WebServerMoImpl.instance().recover(moData);
		return getMo();
	}

	public String getMoTypeName() {
		return "WebServer";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	public ManagedObject getMo() {
		return WebServerMoImpl.instance();
	}
}
