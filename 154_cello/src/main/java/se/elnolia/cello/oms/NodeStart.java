/*
 * main builds a NodeStart, runs start and then parks the main thread on the instance's monitor
 * while other threads serve requests. start works in a fixed order: platform singletons and
 * service registrations, the MIB root, mopplets loaded from a classpath list, MO recovery, then
 * starting and finishing the mopplets, and last the configuration service and publication. The
 * static webServer set in start is the one publishNamingContext uses, also when ORBRestartManager
 * publishes again after an ORB restart.
 */
package se.elnolia.cello.oms;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import resourcelayer.PmClient;
import resourcelayer.ResourceLayer;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorMgr;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceStatusObserverFactory;
import se.elnolia.cello.configirpimpl.ConfigurationExtendedImpl;
import se.elnolia.cello.equipment.UpgradeRegistryBase;
import se.elnolia.cello.faultmanagement.AlarmService;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.MoppletExtended;
import se.elnolia.cello.notification.NotificationIRPImpl;
import se.elnolia.cello.pms.generic.PmsPortalImpl;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistry;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistryHandler;
import webserver.NodeWebServer;

/**
 * The node's start: brings up the platform services, loads the mopplets named in mopplets.txt
 * (ManagedElementMgr first), recovers the stored MOs, starts the mopplets, the alarm and
 * notification services and the configuration service, publishes the naming context's IOR on
 * the node's web server and serves requests until the process is stopped, or the platform
 * restarts it (main makes this process the one the platform restarts).
 */
public class NodeStart {

    /**
     * Relative name, so getResourceAsStream looks for it in NodeStart's own package on the
     * classpath.
     */
    static final String MOPPLET_LIST = "mopplets.txt";
    static final String NAMEROOT_IOR = "/cello/ior_files/nameroot.ior";

    private final Vector mopplets = new Vector();
    /**
     * Static so that publishNamingContext, being static, reaches the server started in start.
     */
    private static NodeWebServer webServer;

    public static void main(String[] args) throws Exception {
        // Set before start creates any service, so code run during start sees the property.
        System.setProperty("se.elnolia.security.corba.is_server", "true");
        ResourceLayer.restartsThisProcess();
        NodeStart node = new NodeStart();
        node.start();
        // wait needs the monitor held, otherwise it throws IllegalMonitorStateException.
        synchronized (node) {
            node.wait();
        }
    }

    public void start() throws Exception {
        ResourceLayer.start();
        PmClient.start();
        // The instance calls create these singletons now, before any later step uses them.
        PortManager.instance();
        TransactionServiceImpl.instance();
        CelloOrb.instance();
        CipherSubscriber.getInstance().init();
        ServiceLocatorFacade.getRepository().addService(InspectorMgr.getInspectorRepository(),
                InspectorRepository.class, null);
        ServiceLocatorFacade.getRepository().addService(UpgradeRegistryHandler.instance(), UpgradeRegistry.class, null);
        ServiceLocatorFacade.getRepository().addService(UpgradeRegistryHandler.instance(), UpgradeRegistryBase.class,
                null);
        // The root MO is ManagedElementMoImpl and the prefix is empty.
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        AlarmService.init();
        NotificationIRPImpl.init();

        // A missing list gives a null stream, and building the reader then fails with a
        // NullPointerException.
        BufferedReader list = new BufferedReader(new InputStreamReader(
                NodeStart.class.getResourceAsStream(MOPPLET_LIST), "ISO-8859-1"));
        for (String line = list.readLine(); line != null; line = list.readLine()) {
            line = line.trim();
            // Blank lines and lines beginning with # are skipped; for example "  # core" trims to
            // "# core" and is skipped. Each other line must name a class with a public no-argument
            // constructor, and any failure stops start.
            if (line.length() > 0 && !line.startsWith("#")) {
                Mopplet mopplet = (Mopplet) Class.forName(line).getConstructor().newInstance();
                mopplet.init();
                mopplets.add(mopplet);
            }
        }
        list.close();

        MoRecoveryHandler recovery = MoRecoveryHandler.instance();
        // The flag stays true only while the stored MOs are recovered, and this happens after
        // every listed mopplet has run init.
        MoRepository.instance().setRecoveryPhase(true);
        recovery.recoverMos(recovery.retrieveAllMoData());
        MoRepository.instance().setRecoveryPhase(false);

        // Every mopplet is started, in file order, before any finish runs in the second pass.
        for (int i = 0; i < mopplets.size(); i++) {
            ((Mopplet) mopplets.get(i)).start();
        }
        for (int i = 0; i < mopplets.size(); i++) {
            if (mopplets.get(i) instanceof MoppletExtended) {
                ((MoppletExtended) mopplets.get(i)).finish();
            }
        }
        PmsPortalImpl.getPortal().recoverPerformanceMonitorings();

        ConfigurationExtendedImpl.start();
        CelloConfigurationServiceStatusObserverFactory.instance().createObserver().csUpAndRunning();
        // webServer must be set before publishNamingContext, which reads the static field.
        webServer = NodeWebServer.startFromSettings();
        publishNamingContext();
        MessageLog.info(NodeStart.class, "node started, " + mopplets.size() + " mopplets");
    }

    /** Publishes the IOR of the node's naming context on the node's web server. */
    static void publishNamingContext() throws IOException {
        CelloOrb orb = CelloOrb.instance();
        // Clients fetch this IOR string from the web server at NAMEROOT_IOR to reach the naming
        // context.
        webServer.publish(NAMEROOT_IOR, orb.object_to_string(orb.getRootNamingContext()));
    }
}
