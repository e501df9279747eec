/*
 * Sets up the security management application in two phases, which must be called in order. init
 * obtains three FRO proxies, builds and registers the Security and RealTimeSecLog factories on two
 * of them, and loads the alarm definitions and mappings. start writes the revision, fetches the
 * Security object, subscribes every collected proxy, and only then fetches the RealTimeSecLog
 * object. start depends on the factories created by init.
 */
package se.elnolia.cello.security;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;

public class SecurityMgr implements Mopplet 
{
	private Collection proxies = new Vector();
	RealTimeSecLogSingletonFactory rtselFactory = null;
	SecurityMoFactory securityFactory = null;
    private FroProxy proxy = null;
    private SecurityMoImpl security = null;
    
    /**
     * @see se.elnolia.cello.moframework.Mopplet#init()
     */
    public void init() 
    {
    	FroProxy proxy = FroProxyFactoryImpl.getProxy(ipom_vlsmi.class, "Security");
    	proxies.add(proxy);
		securityFactory = new SecurityMoFactory(proxy);
		securityFactory.registerFactory();
    	
    	FroProxy rtselProxy = FroProxyFactoryImpl.getProxy(ipom_rtsel_mi.class, "RealTimeSecLog");
		rtselFactory = new RealTimeSecLogSingletonFactory(rtselProxy);
		rtselFactory.registerFactory();
		proxies.add(rtselProxy);
		
    	// This proxy gets no factory; it is kept only so that start subscribes it.
    	FroProxy secProxy = FroProxyFactoryImpl.getProxy(osa_svsmi.class, "Security");
    	proxies.add(secProxy);

        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        FroAlarmMappings.initiate();
    }
    
    /**
     * @see se.elnolia.cello.moframework.Mopplet#start()
     */
    public void start() 
    {
		MaRevisionWriter.writeRevision(this);
    	securityFactory.getMo();

		Iterator iter = proxies.iterator();

		while (iter.hasNext()) {
			FroProxy frop = (FroProxy)iter.next();
			frop.subscribeService();
		}
		rtselFactory.getMo();
    }
    
}
