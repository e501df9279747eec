/*
 * Singleton factory for the TimeSetting MO. The private constructor builds a FRO proxy and an
 * indication handler for osa_timesetting_mi. recoverMo and registerMoData pass these to the
 * TimeSettingMoImpl singleton that getMo returns. createMo always throws, so the MO can only be
 * recovered, never created. registerFactory registers this factory with MoFactoryMgr under
 * TimeSetting.TYPE_NAME. setMaoContext has to run before recoverMo; otherwise recover receives a
 * null context.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.managedelement.mom.TimeSetting;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ContextAwareMoFactory;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the singleton TimeSetting MO.
 */

public class TimeSettingMoFactory implements ContextAwareMoFactory,SingletonMoFactory {
	/**
	 * Stays null until setMaoContext is called, and is passed as-is to recover.
	 */
	private InitialMaoContext initialMaoContext;
	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;
	/**
	 * Created eagerly when the class loads, so the proxy and handler lookups in the constructor
	 * run at that point. instance() only reads this field.
	 */
	private static TimeSettingMoFactory instance = new TimeSettingMoFactory();

	/**
	 * TimeSetting cannot be created; always throws.
	 */
	public ManagedObject createMo(ManagedObject superior, AttrList attrList,
			String name, ManagedObject mom, Coordinator transaction) throws MoAccessException {
		throw new MoCanNotBeCreatedException(TimeSetting.TYPE_NAME);
		
	}

	/*
	 * Recovers the TimeSettingMoImpl singleton with the current context,
	 * proxy and indication handler.
	 * 
	 * Return : TimeSettingMoImpl instance.
	 */
	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException{
		((TimeSettingMoImpl)getMo()).recover(moData, initialMaoContext, proxy, indicationHandler);
		// Returns the same object that was just recovered, because getMo always delegates to
		// TimeSettingMoImpl.instance().
		return getMo();
	}

	/**
	 * @return the instance
	 */
	public static synchronized TimeSettingMoFactory instance() {
		return instance;
	}

	protected FroProxy getProxy() {
		return proxy;
	}

	private TimeSettingMoFactory() {
		// Created once per factory. Since the factory is a singleton, the same proxy and handler
		// are shared by every recover and registerData call.
		proxy = FroProxyFactoryImpl.getProxy(osa_timesetting_mi.class, "TimeSetting");
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				osa_timesetting_mi.class);
	}
	
	/**
	 * @return the MO type name
	 */
	public String getMoTypeName() {
		return TimeSetting.TYPE_NAME;
	}
	
	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * Method setMaoContext.
	 * 
	 * @param initialMaoContext
	 */
	public void setMaoContext(InitialMaoContext initialMaoContext) {
		this.initialMaoContext = initialMaoContext;
	}
	
	public ManagedObject getMo() {
		// Creates nothing; it returns the shared implementation singleton, cast by callers to
		// TimeSettingMoImpl.
		return TimeSettingMoImpl.instance();
	}
	
	/**
	 * Method registerMoData.
	 */
	protected void registerMoData() {
		((TimeSettingMoImpl)getMo()).registerData(proxy, indicationHandler);
	}
}
