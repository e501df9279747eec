/*
 * Supplies the single Security managed object. Operator creation is refused, so the one instance
 * is either rebuilt from stored data by recoverMo or built on first request by getMo. Both paths
 * share the proxy and the indication handler fixed in the constructor, and that handler is made
 * from the ipom_vlsmi bundle class. registerFactory makes the factory known to MoFactoryMgr under
 * the type name "Security".
 */
package se.elnolia.cello.security;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class SecurityMoFactory implements SingletonMoFactory {

	/**
	 * Holds the one instance. recoverMo always overwrites it, but getMo only fills it when it is
	 * null, so a recover after a getMo replaces the earlier object.
	 */
	private SecurityMoImpl secMo = null;
	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	public ManagedObject createMo(ManagedObject parent, AttrList attrs,
			String name, ManagedObject target, Coordinator coordinator)
			throws MoAccessException {

		throw new MoCanNotBeCreatedException("Security");
	}

	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		secMo = new SecurityMoImpl(data, proxy, indicationHandler);
		return secMo;
	}

	public ManagedObject getMo() {
		if (secMo == null) {
			try {
				// If the constructor throws MoNameAlreadyTakenException, the error is logged and
				// secMo stays null. This call then returns null, and the next call tries again.
				secMo = new SecurityMoImpl(proxy,indicationHandler);
			} catch (MoNameAlreadyTakenException e) {
				MessageLog.traceError(getClass(), "Create instance of Security MO failed", e);
			}
		}

		return secMo;
	}

	public String getMoTypeName() {
		return "Security";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected SecurityMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		// The handler is built here so both MO constructors receive the same one.
		this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipom_vlsmi.class); 
	}

}
