package se.elnolia.cello.viewfilecreator.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.ConfigurationVersionMo;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.viewfilecreator.log.Logger;

/**
 * Class that collects the Load Modules from the Upgrade Package
 * 
 */
public class LoadModuleCollector {

    // The configuration Version MO needed to retrieve the current upgrade package
    private ConfigurationVersionMo cvMo;
    
    private ManagedObject[] loadModules;
    
    /**
     * Uses the first ConfigurationVersion MO in the repository. It throws only when the type
     * lookup returns no iterator.
     */
    public LoadModuleCollector() throws Exception {
        MoIterator m = MoRepository.instance().lookupType("ConfigurationVersion");

        if (m == null) {
            throw new Exception("Could not find ConfigurationVersion MO.");
        }
        cvMo = (ConfigurationVersionMo) m.nextMo();
    }

    /**
     * Creates a collector for the given Configuration Version MO.
     * @param configurationVersion the Configuration Version managed object
     */
    public LoadModuleCollector(ConfigurationVersionMo configurationVersion) {
        cvMo = configurationVersion;
    }
    
    /**
     * Gets the load modules from the current Upgrade Package 
     * @throws LoadModuleCollectionException if the load modules could not be fetched or obtained
     * @throws NoUpException if there is no current upgrade package
     */
    public ManagedObject[] getLoadModules() throws NoUpException, LoadModuleCollectionException {
        // Fetched once and cached, so later calls return the same array without querying again. A
        // failed fetch leaves it null, so the next call retries.
        if (loadModules == null) {
            fetchLoadModules();
        }
        return loadModules;
    }
    
    private void fetchLoadModules() throws NoUpException, LoadModuleCollectionException {
        Logger.trace(getClass(), "Fetching LoadModules");
        try {
            UpgradePackageMo upgradePackage = (UpgradePackageMo) cvMo.getCurrentUpgradePackage(null);        
            // A missing upgrade package gets its own exception so the caller can report it apart
            // from other fetch failures.
            if (upgradePackage == null) {
                throw new NoUpException("No current upgrade package available");
            }
            
            ManagedObject[] lms = upgradePackage.getLoadModuleList(null);
            if (lms == null) {
                Logger.trace(getClass(), "Upgrade Package returned null LoadModule list");
                throw new LoadModuleCollectionException(this, "Could not get LoadModules from UP");
            } else {
                Logger.trace(getClass(), "No of LMs = " + lms.length);
                // An empty array is accepted and cached like any other.
                this.loadModules = lms;
            }
        } catch (MoAccessException e) {
            // Only the message of the MoAccessException is traced before it is replaced by a
            // collection exception.
            Logger.trace(getClass(), "Could not fetch LoadModules from upgrade package:" + e.getMessage());
            throw new LoadModuleCollectionException(this, "Could not fetch LoadModules from upgrade package");
        }
    }        
        
    /**
     * Carries the collector that raised it.
     */
    public static class LoadModuleCollectionException extends Exception {

        private final LoadModuleCollector collector;

        public LoadModuleCollectionException(LoadModuleCollector _this) {
            super();
            collector = _this;
        }
        
        public LoadModuleCollectionException(LoadModuleCollector _this, String arg0, Throwable arg1) {
            super(arg0, arg1);
            collector = _this;
        }

        public LoadModuleCollectionException(LoadModuleCollector _this, String arg0) {
            super(arg0);
            collector = _this;
        }

        public LoadModuleCollectionException(LoadModuleCollector _this, Throwable arg0) {
            super(arg0);
            collector = _this;
        }

    }

}
