/*
 * Sets up software management in two phases. init registers alarm definitions, the MO factories
 * and the services that other code looks up through ServiceLocatorFacade. start then builds the
 * configuration version service decider, registers the stored data of two singleton MOs and runs
 * the software upgrade start-up. Several services are one object registered under two interfaces,
 * so lookups by either interface share its state.
 */
package se.elnolia.cello.swmanagement;

import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoExtension;
import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoFactory;
import se.elnolia.cello.configurationversion.service.ServiceDecider;
import se.elnolia.cello.equipment.eqaccess.MO_HandlerFactoryAccess;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.managedelement.meaccess.SystemUpgradeAgent;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageChecksumVerifier;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.SuStartUpHandler;
import se.elnolia.cello.su.froproxy.cv.OsaCVMgmntProxy;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.su.froproxy.swinstall.OsaSwInstallProxy;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.su.froproxy.upi.OsaUpiProxy;
import se.elnolia.cello.su.froproxy.upi.interfaces.OsaUpiProxyAccess;
import se.elnolia.cello.su.uci.control.UCI_Controller;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.servloc.ServiceRepository;
import se.elnolia.cello.upgradepackage.install.PiuTypeInstallSupportImpl;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoFactory;
import se.elnolia.cello.upgradepackage.main.interfaces.PiuTypeInstallSupport;
import se.elnolia.cello.upgradepackage.main.interfaces.TriggerCentral;
import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerCentralHandlerInterface;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstants;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactory;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradetrace.main.UpgradeTraceMoFactory;
import se.elnolia.cello.upgradepackage.verify.UpgradePackageChecksumVerifierImpl;
import se.elnolia.cello.upgradetrace.main.UpgradeTraceMoImpl;

/**
 * Mopplet of software management: the SwManagement MO and the software upgrade under it.
 * init() registers the alarm and event definitions of software management, the MO factories and
 * the services that the upgrade logic looks up; start(),
 * after the stored UpgradePackage MOs are recovered, runs the upgrade's start-up handling and
 * starts the pre checker. The ConfigurationVersion MO (configuration versions, 155's
 * configurationversion) is created or recovered under SwManagement=1 like the UpgradePackage MOs,
 * and so are the PiuType, LoadModule, SwAllocation, ReliableProgramUniter and Repertoire MOs.
 */
public class SwManagementMgr implements Mopplet {

    public void init() {
        // Alarm definitions go into the AlarmManager repository before any MO is created.
        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        // The SwManagement factory is registered and the singleton MO built at once. Its
        // constructor looks up the ManagedElement factory, so that factory must already be
        // registered, and a taken name makes instance() log an error and return null.
        SwManagementMoFactory.instance().registerFactory();
        SwManagementMoImpl.instance();
        // The UpgradeTrace singleton is created before its factory is registered.
        UpgradeTraceMoImpl.instance();
        UpgradeTraceMoFactory.instance().registerFactory();
        UpgradePackageMoFactory.instance().registerFactory();
        ConfigurationVersionMoFactory.instance().registerFactory();
        PiuTypeMoFactory.instance().registerFactory();
        // The LoadModule, SwAllocation, ReliableProgramUniter and Repertoire factories are plain
        // new instances, each registering itself under its MO type name; the others here are
        // reached through instance().
        new LoadModuleMoFactory().registerFactory();
        ActiveOtherLMsMoFactory.instance().registerFactory();
        new SwAllocationMoFactory().registerFactory();
        new ReliableProgramUniterMoFactory().registerFactory();
        new RepertoireMoFactory().registerFactory();

        ServiceRepository services = ServiceLocatorFacade.getRepository();
        services.addService(new SystemUpgradeConstants(), SystemUpgradeConstantsInterface.class, null);
        // One MO_HandlerFactory serves both interfaces, so code looking up either gets the same
        // object.
        MO_HandlerFactory moHandlerFactory = new MO_HandlerFactory();
        services.addService(moHandlerFactory, MO_HandlerFactoryInterface.class, null);
        services.addService(moHandlerFactory, MO_HandlerFactoryAccess.class, null);
        // The TriggerCentral singleton is registered under TriggerCentralHandlerInterface.
        services.addService(TriggerCentral.instance(), TriggerCentralHandlerInterface.class, null);
        services.addService(OsaSwInstallProxy.instance(), OsaSwInstallProxyAccess.class, null);
        services.addService(OsaCVMgmntProxy.instance(), OsaCvMgmntProxyAccess.class, null);
        services.addService(OsaUpiProxy.instance(), OsaUpiProxyAccess.class, null);
        // One checksum verifier is registered both as UpgradePackageChecksumVerifier and as
        // SystemUpgradeAgent.
        UpgradePackageChecksumVerifierImpl checksumVerifier = new UpgradePackageChecksumVerifierImpl();
        services.addService(checksumVerifier, UpgradePackageChecksumVerifier.class, null);
        services.addService(checksumVerifier, SystemUpgradeAgent.class, null);
        services.addService(new PiuTypeInstallSupportImpl(), PiuTypeInstallSupport.class, null);
    }

    public void start() {
        // The cast requires the ConfigurationVersion MO to implement
        // ConfigurationVersionMoExtension, or a ClassCastException stops start; no reference to
        // the ServiceDecider is kept.
        new ServiceDecider((ConfigurationVersionMoExtension) ConfigurationVersionMoFactory.instance().getMo());
        // These two singletons register their data in start, not in init.
        ActiveOtherLMsMoImpl.instance().registerData();
        UpgradeTraceMoImpl.instance().registerData();
        // The upgrade start-up handling returns before UCI_Controller is constructed.
        new SuStartUpHandler().execute();
        // Constructed for what its constructor does; no reference is kept.
        new UCI_Controller();
    }
}
