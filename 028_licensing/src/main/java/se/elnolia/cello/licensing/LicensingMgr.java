package se.elnolia.cello.licensing;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.licensing.fropxy.OsaLicMgmntProxy;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.moframework.Mopplet;

public class LicensingMgr implements Mopplet {

    private static LicensingMoFactory factoryInstance;

    
    /**
     * This sets factoryInstance, and start() dereferences it, so init must run before start.
     */
    public void init() {
        
        factoryInstance = new LicensingMoFactory(OsaLicMgmntProxy.instance());
        factoryInstance.registerFactory();

        
        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        
        FroAlarmMappings.initiate();
    }

    
    public void start() {
         MaRevisionWriter.writeRevision(this);
        /*
         * Since there is only one Licensing MO in the system, we create an
         * instance of the Licensing MO when the MO tree is started.
         */

        factoryInstance.getMo();

        
        // Subscription comes last, after the single Licensing MO has been created.
        OsaLicMgmntProxy.instance().subscribeService();
    }
}
