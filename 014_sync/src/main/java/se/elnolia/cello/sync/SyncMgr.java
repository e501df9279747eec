/*
 * Sets up the synchronization block in two phases: init registers the MO factories, builds the FRO
 * proxies and loads the alarm definitions, then start writes the revision, registers data and
 * subscribes every proxy to its service. start relies on init having run first, because it
 * iterates the proxies that init collects.
 */
package se.elnolia.cello.sync;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.sync.fropxy.NssGpsSyncRefProxy;
import se.elnolia.cello.sync.fropxy.NssSyncProxy;
import se.elnolia.cello.sync.fropxy.NssTuProxy;
import se.elnolia.cello.sync.fropxy.NssTuSyncRefProxy;

public class SyncMgr implements Mopplet {
    /**
     * Created lazily under the class lock in instance(), so concurrent callers share one manager.
     */
    private static SyncMgr instance = null;
    public final static String IF_NSS_SYNC= "se.elnolia.cello.sync.nss_sync";


    /**
     * Holds every FRO proxy made in init, so that start can subscribe each one.
     */
    private Collection proxies = new Vector();
    public static synchronized SyncMgr instance() {
        if (instance == null) {
            instance = new SyncMgr();
        }
        return instance;
    }

    public void init() {

    	FroProxy proxy = null;

        // These factories use their own shared instances, unlike the proxy-based factories built
        // further down.
        SynchronizationMoFactory.instance().registerFactory();
        TuSyncRefMoFactory.instance().registerFactory();
        TimingUnitMoFactory.instance().registerFactory();
        GpsSyncRefMoFactory.instance().registerFactory();
        
        // Calling instance() here creates the Synchronization object early. Its data is registered
        // later, in start.
        SynchronizationMoImpl.instance();

        PmAppPortalImpl.create().startProxy("Synchronization",new String[]{IF_NSS_SYNC});
        
        // ProgramMoSyncFactory registers itself inside its constructor, so no registerFactory call
        // follows.
        proxy = FroProxyFactoryImpl.getProxy(nss_tufpgapgmmi.class, "Program");
        new ProgramMoSyncFactory(proxy);
        proxies.add(proxy);
        
        proxy = FroProxyFactoryImpl.getProxy(nss_scd_mi.class, "SystemClockDistribution");
        new SystemClockDistributionMoFactory(proxy).registerFactory();
        proxies.add(proxy);
        
        // The factory binds its indication handler to the same interface class.
        proxy = FroProxyFactoryImpl.getProxy(sync_tim_mi.class, "PacketTimeSyncRef");
        new PacketTimeSyncRefMoFactory(proxy).registerFactory();
        proxies.add(proxy);
        
        proxy = FroProxyFactoryImpl.getProxy(sync_freq_mi.class, "PacketFrequencySyncRef");
        new PacketFrequencySyncRefMoFactory(proxy).registerFactory();
        proxies.add(proxy);
        
        proxy = FroProxyFactoryImpl.getProxy(hptsi_syncref_mi.class, "HptsiSyncRef");
        new HptsiSyncRefMoFactory(proxy).registerFactory();
        proxies.add(proxy);
        
		// The alarm definitions are loaded only after every factory and proxy has been set up.
		GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        
		FroAlarmMappings.initiate();

    }
    public void start() {
		MaRevisionWriter.writeRevision(this);
		SynchronizationMoImpl.instance().registerData();
        // The four Nss singleton proxies are subscribed explicitly, because they are not in the
        // proxies collection.
        NssSyncProxy.instance().subscribeService();
        NssTuSyncRefProxy.instance().subscribeService();
        NssTuProxy.instance().subscribeService();
        NssGpsSyncRefProxy.instance().subscribeService();
        for (Iterator i = proxies.iterator(); i.hasNext();){
            ((FroProxy)i.next()).subscribeService();
        }
    }
}
