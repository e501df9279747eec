/*
 * Serves as the SCCP module's entry point. init has the factories of eight SCCP managed object
 * types register themselves with the framework. start makes eight functional object proxies each
 * subscribe to its service, including the global title proxy that SccpGlobalTitleMoImpl sends its
 * requests through.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpLApProxy;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_AccountCriteria_Proxy;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_EntitySet_Proxy;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_GlobalTitle_Proxy;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_PolicingCriteria_Proxy;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpRApProxy;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpScrcProxy;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpSpProxy;

public class SccpMgr implements Mopplet {
	private static SccpMgr instance = null;
	public static SccpMgr instance() {
		// Created lazily on the first call; later calls return the same object.
		if(instance==null) instance = new SccpMgr();
		return instance;
	}
	
	/**
	 * Each factory registers itself, as SccpPolicingMoFactory does with MoFactoryMgr under its
	 * type name, so the framework can create and recover that type.
	 */
	public void init() {
		SccpApLocalMoFactory.instance().registerFactory();
		SccpApRemoteMoFactory.instance().registerFactory();
		SccpScrcMoFactory.instance().registerFactory();
		SccpSpMoFactory.instance().registerFactory();
		SccpEntitySetMoFactory.instance().registerFactory();
		SccpGlobalTitleMoFactory.instance().registerFactory();
		SccpAccountingCriteriaMoFactory.instance().registerFactory();
		SccpPolicingMoFactory.instance().registerFactory();
	}
	
	public void start() {
		SccSccpRApProxy.instance().subscribeService();
		SccSccpLApProxy.instance().subscribeService();
		SccSccpMgmt_AccountCriteria_Proxy.instance().subscribeService();
		SccSccpMgmt_EntitySet_Proxy.instance().subscribeService();
		SccSccpMgmt_GlobalTitle_Proxy.instance().subscribeService();
		SccSccpMgmt_PolicingCriteria_Proxy.instance().subscribeService();
		SccSccpScrcProxy.instance().subscribeService();
		SccSccpSpProxy.instance().subscribeService();
		
	}
}
