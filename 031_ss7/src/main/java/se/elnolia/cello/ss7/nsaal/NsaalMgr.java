/*
 * Mopplet entry point. init registers both NSAAL managed object factories with the factory
 * manager, and start then subscribes the CEP proxy to its service. init is therefore expected to
 * run before start.
 */
package se.elnolia.cello.ss7.nsaal;

import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.ss7.nsaal.fropxy.NsaalCepProxy;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * NSAAL Manager class for mopplet to init and start
 */
public class NsaalMgr implements Mopplet {

	private static NsaalMgr instance = null;

	public static synchronized NsaalMgr instance() {
		if (instance == null) {
			instance = new NsaalMgr();
		}
		return instance;
	}

	@Override
	public void init() {

		MessageLog.trace(5, this.getClass(), "init()");
		NniSaalProfileMoFactory.instance().registerFactory();
		NniSaalTPMoFactory.instance().registerFactory();
	}

	@Override
	public void start() {

		MessageLog.trace(5, this.getClass(), "start()");
		NsaalCepProxy.instance().subscribeService();
	}
}
