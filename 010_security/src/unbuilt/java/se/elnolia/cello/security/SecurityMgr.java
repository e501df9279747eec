/*
 * Starts the security component. init creates the proxy for the Security service, registers the
 * managed-object factory and registers the alarm and event definitions. start later writes the
 * revision, obtains the managed object and subscribes to the service.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;

/**
 * @moplet.main
 */
public class SecurityMgr implements Mopplet{
    SecurityMoFactory securityFactory = null;
    private FroProxy proxy = null;
    private SecurityMoImpl security = null;
    
    public void init() {
    	proxy = FroProxyFactoryImpl.getProxy(
    			se.elnolia.cello.security.ipom_vlsmi.class, "Security");        
    	securityFactory = new SecurityMoFactory(proxy);
        securityFactory.registerFactory();
        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        FroAlarmMappings.initiate();
        
    }
    /**
     * Relies on init having run first, since it uses the proxy and the factory that init assigns.
     */
    public void start() {
        MaRevisionWriter.writeRevision(this);
        securityFactory.getMo();
        proxy.subscribeService();
    }  
}
