/*
 * Drives the managed-element agent through its lifecycle of init, start and finish, which must run
 * in that order. init creates the MO singletons and registers their factories, collects FRO
 * proxies in a shared list, and loads alarm definitions and mappings. start writes the revision,
 * starts the root MO, registers persistent data for each child MO and subscribes every service,
 * including the proxies collected in init. finish starts a background thread that runs the dynamic
 * reservation recovery in run, then subscribes to IP address changes and writes the logon server
 * address file.
 */
package se.elnolia.cello.managedelement;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.managedelement.fropxy.OsaHttpsProxy;
import se.elnolia.cello.managedelement.fropxy.OsaMeMgmntProxy;
import se.elnolia.cello.managedelement.fropxy.OsaNtpMgmntProxy;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.mao.RecoverDynamicReservations;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.MoppletExtended;
import se.elnolia.cello.support.debug.MessageLog;

public class ManagedElementMgr implements MoppletExtended, Runnable {

    /**
     * Filled by init with the ManagedElementData proxy and the TimeSetting proxy, then walked by
     * start to subscribe each one, so init must run first.
     */
    public Collection proxies = new Vector();
    private static final String TEST_MGR_CLASS_NAME = "se.elnolia.cello.test.TestMgr";
    private static final String INSTANCE = "instance";
    private static final String INIT = "init";
    private static final String START = "start";
    private static final String CMA_RECOVERY_THREAD_NAME = "cma_recoverDynamicReservationsThread";

    public ManagedElementMgr() {}

    /**
     * Calling instance() on each MO implementation and factory builds those singletons now, so
     * that start can later register their data.
     */
    public void init() {
        ManagedElementMoImpl mo = null;
        ManagedElementMoFactory meFactory = ManagedElementMoFactory.instance();
        FroProxy proxy = FroProxyFactoryImpl.getProxy(osa_ntp_managedelementdata_mi.class, "ManagedElementData");

        ManagedElementDataMoFactory.instance().registerFactory();
        proxies.add(proxy);

        ManagedElementMoImpl meimpl = ManagedElementMoImpl.instance();
        ManagedElementDataMoImpl.instance();
        SystemFunctionsMoFactory sfFactory = SystemFunctionsMoFactory.instance();
        SystemFunctionsMoImpl sfimpl = SystemFunctionsMoImpl.instance();
        PmServiceMoFactory pmFactory = PmServiceMoFactory.instance();
        PmServiceMoImpl pmimpl = PmServiceMoImpl.instance();
        WebServerMoFactory webFactory = WebServerMoFactory.instance();
        webFactory.registerFactory();
        WebServerMoImpl webimpl = WebServerMoImpl.instance();
        TransportNetworkMoFactory transportNetworkFactory = TransportNetworkMoFactory.instance();
        transportNetworkFactory.registerFactory();
        TransportNetworkMoImpl transportNetworkImpl = TransportNetworkMoImpl.instance();
        TimeSettingMoFactory.instance().registerFactory();
        proxies.add(TimeSettingMoFactory.instance().getProxy());

        // This is an optional test hook: if the test manager class is not on the classpath,
        // callMethod returns quietly and init goes on.
        callMethod(TEST_MGR_CLASS_NAME, INIT);
        // Initiate alarm and event definitions
        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        // Runs after the definitions are loaded, because the mapping it registers refers to alarm
        // id 12.
        FroAlarmMappings.initiate();
    }

    /**
     * The root MO is started before the child MOs register their data, and the services are
     * subscribed only after all data is registered.
     */
    public void start() {
        MaRevisionWriter.writeRevision(this);
        createRootMo();
        ManagedElementDataMoImpl.instance().registerData();
        ManagedElementDataMoImpl.instance().registerForNotifications();

        SystemFunctionsMoImpl.instance().registerData();
        TimeSettingMoFactory.instance().registerMoData();
        WebServerMoImpl.instance().registerData();
        TransportNetworkMoImpl.instance().registerData();
        PmServiceMoImpl.instance().registerData();

        OsaMeMgmntProxy.instance().subscribeService();
        OsaNtpMgmntProxy.instance().subscribeService();
        OsaHttpsProxy.instance().subscribeService();

        ManagedElementMoImpl.instance().registerInPMS();

        // Subscribes each proxy that init added to the list.
        for(Iterator i = proxies.iterator(); i.hasNext(); ) {
            FroProxy proxy = (FroProxy) i.next();
            proxy.subscribeService();
        }
        callMethod(TEST_MGR_CLASS_NAME, START);
    }

    /**
     * The recovery runs on its own thread, so the IP subscription and the file write go ahead
     * without waiting for it.
     */
    public void finish() {
        recoverDynamicReservations();
        subscribeForIpAddressChangeAndWriteSLSFile();
    }

    private void recoverDynamicReservations() {
        try {
            // The thread runs this object's run method.
            Thread thread = new Thread(this, CMA_RECOVERY_THREAD_NAME);
            thread.start();
        } catch(Throwable t) {
            UpgradeTrace.error(this.getClass(), "recoverDynamicReservations()", "Recovery of DynamicReservations failed, throwable caught. ", t);
        }
    }

    private void subscribeForIpAddressChangeAndWriteSLSFile() {
        ManagedElementDataMoImpl.instance().subscribeForNodeIpAddressChange();
        File slsCfgFile = new File("/c");
        try {
            // The logon server address is read with a null transaction. An MoAccessException only
            // prints a stack trace, so the file may not be written.
            ManagedElementDataMoImpl.instance().writeSlsAddressCfgFile(slsCfgFile, ManagedElementDataMoImpl.instance().getLogonServerAddress(null));
        } catch (MoAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the MO tree from the MIB root, with -1 as the scope argument, and applies
     * RecoverDynamicReservations to the objects it selects.
     */
    public void run() {
        MoRepository.instance().select(MibMgr.instance().getMib().getRootMo(), -1, new RecoverDynamicReservations());
    }

    void createRootMo() {
        MessageLog.info(this.getClass(), "createRootMo()");
        ManagedElementMoImpl meimpl = ManagedElementMoImpl.instance();
        meimpl.start();
    }

    /**
     * Uses reflection to get the singleton from a static no-argument "instance" method called on
     * null, then calls the named no-argument method on it. getDeclaredMethod finds only methods
     * declared on that class itself, not inherited ones. A missing class is ignored, and any other
     * Throwable is logged.
     */
    private void callMethod(String className, String methodName) {
        try {
            Class cl = Class.forName(className);
            Method getInstance = cl.getDeclaredMethod(INSTANCE, new Class[0]);
            Object inst = getInstance.invoke(null, new Object[0]);

            Method meth = cl.getDeclaredMethod(methodName, new Class[0]);
            meth.invoke(inst, new Object[0]);
        } catch(ClassNotFoundException cnfe) {
            return;
        } catch(Throwable t) {
            MessageLog.traceError(this.getClass(), "callMethod() failed: className=" + className + ", methodName="
                    + methodName, t);
        }
    }
}
