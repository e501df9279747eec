package se.elnolia.cello.managedelement;

import enea.ose.system.Signal;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.TimeZone;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.ipoam.IpMo;
import se.elnolia.cello.managedelement.fropxy.OsaMeGetDiskDataRsp;
import se.elnolia.cello.managedelement.fropxy.OsaMeGetDiskLimitRsp;
import se.elnolia.cello.managedelement.fropxy.OsaMeGetPiuGroupEscTypeRsp;
import se.elnolia.cello.managedelement.fropxy.OsaMeMgmntProxy;
import se.elnolia.cello.managedelement.fropxy.OsaMeSetDiskLimitRsp;
import se.elnolia.cello.managedelement.fropxy.OsaNtp2GetAttributesCfm;
import se.elnolia.cello.managedelement.fropxy.OsaNtpCreateCfm;
import se.elnolia.cello.managedelement.fropxy.OsaNtpDeleteCfm;
import se.elnolia.cello.managedelement.fropxy.OsaNtpGetAttributesCfm;
import se.elnolia.cello.managedelement.fropxy.OsaNtpMgmntProxy;
import se.elnolia.cello.managedelement.fropxy.OsaNtpReadClockCfm;
import se.elnolia.cello.managedelement.fropxy.OsaNtpSetClockCfm;
import se.elnolia.cello.managedelement.meaccess.AutoConfigurationCvHandlerAccess;
import se.elnolia.cello.managedelement.meaccess.SystemUpgradeAgent;
import se.elnolia.cello.managedelement.suaccess.ManagedElementDataMoSU_Access;
import se.elnolia.cello.mao.ActionNotAllowedException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.NoDiskException;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.nia.NIAAddressInfo;
import se.elnolia.cello.nia.NIAListener;
import se.elnolia.cello.nia.NIAMgrFactory;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Singleton MO for node-wide settings. Some attributes live in persistent MoData. The NTP, clock,
 * disk and PIU values live only in the FROs and are read or written on every call.
 */
public class ManagedElementDataMoImpl
        extends CelloMao
        implements ManagedElementDataMo, ManagedElementDataMoSU_Access {

    private MoData data;
    private BooleanAttribute autoConfigurationAllowed;
    private BooleanAttribute daylightSavingTime;
    private StringAttribute documentServerAddress;
    private StringAttribute logonServerAddress;
    private StringAttribute nodeLocalTimeZone;
    private StringAttribute nodeUniqueID;
    private StringAttribute swServerUrlList;
    private StringAttribute docLibUserDefined;
    private StringAttribute docLibSystemSettable;

    private static final String managedElementDataId = "1";
    private static final int PRIMARY = 0;
    private static final int SECONDARY = 1;
    private static final int THIRD = 2;
    private static final int BURST = 1;
    private static final int NO_BURST = 0;
    private static final int START = 1;
    private static final int NO_START = 0;
    public static final String DOC_LIB_SYSTEM_DEFINED = "docLibSystemDefined";
    public static final String DOC_LIB_USER_DEFINED = "docLibUserDefined";
    public static final String DOC_LIB_SYSTEM_SETTABLE = "docLibSystemSettable";
    private static final int FREESPACE_LIMIT_MIN = 0;
    private static final int FREESPACE_LIMIT_MAX = 999;
    /**
     * The poll interval bounds are 2^17 and 2^4 seconds.
     */
    private static final int NTP_POLL_INTERVAL_MAX = 131072;
    private static final int NTP_POLL_INTERVAL_MIN = 16;
    private static final int DEFAULT_NTP_MAX_POLL = 1024;
    private static final int DEFAULT_NTP_MIN_POLL = 64;
    private static final String DEFAULT_NTP_SERVER_ADDRESS = "0.0.0.0";
    private static final int DHCPR_DISABLED = 0;
    private static final int DHCPR_ENABLED = 1;
    private static final int REMOVE_IPADDRESSES = 0;
    private static final int ADD_IPADDRESSES = 1;
    private static final int COLD_AT_PIU_FAULT = 1;
    private static final int WARM_AT_PIU_FAULT = 2;
    private static final int COLD_AT_PIU_RESTART = 3;
    private static final int WARM_AT_PIU_RESTART = 4;
    private static final int NONE = 0;
    private static final int AUTO_CV = 1;
    private static final int AUTO_CONFIG = 2;
    private static final int NODE_UTCT_TIME_MIN = 0;
    /**
     * Poll step in milliseconds while waiting for a directory to appear.
     */
    private static final int RETRY_INTERVAL = 1000;
    protected static final String CMA_AUTOCONFIG_SLOT_SCAN_THREAD = "Cma_AutoConfig_Slot_Scan_Thread";
    private static final String CMA_AUTOCONFIG_CV_THREAD = "Cma_AutoConfig_CV_Thread";
    private static final String SLS_CONFIG_FILE = "/c/configuration/sls_address.cfg";
    private static final String SWSERVER_ADDRESS_FILE = "/c/configuration/swserver_address.cfg";
    private static ManagedElementDataMoImpl instance = null;
    /**
     * Both fields track the transaction that has a pending TxResource; commit and rollback clear
     * them.
     */
    private Coordinator coordinator = null;
    private TxResource txResource = null;
    private OsaMeMgmntProxy meProxy = OsaMeMgmntProxy.instance();
    private OsaNtpMgmntProxy roProxy = OsaNtpMgmntProxy.instance();
    private MaoFroIndicationHandler indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(osa_ntp_managedelementdata_mi.class);
    private FroProxy proxy =
                        FroProxyFactoryImpl.getProxy(osa_ntp_managedelementdata_mi.class,
                        "ManagedElementData");
    private static NotificationSender notificationSender = NotificationSender.instance();
    private static final String[] SUPPORTED_VERSIONS =
            {"SU_1",
             "SU_2"};

    /**
     * Revision numbers of the persisted MoData layout. New data gets the latest, and recover
     * asserts it.
     */
    private static final int MO_DATA_REVISION_6 = 6000;
    private static final int MO_DATA_REVISION_61 = 6100;
    private static final int MO_DATA_REVISION_7 = 7000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_7;

    /**
     * Get the singelton instance of ManagedElementDataMO.
     *
     * @return instance of ManagedElementDataMO
     */
    public synchronized static ManagedElementDataMoImpl instance() {
        // Lazy creation under the class lock. If the constructor throws
        // MoNameAlreadyTakenException, the error is only logged and null is returned. The next
        // call then tries to create the instance again.
        try {
            if (instance == null) {
                instance = new ManagedElementDataMoImpl();
            }
        } catch (MoNameAlreadyTakenException moNameAlreadyTakenException) {
            MessageLog.traceError(ManagedElementDataMoImpl.class, "Create instance of ManagedElementData MO failed", moNameAlreadyTakenException);
        }
        return instance;
    }

    public void registerForNotifications() {
        indicationHandler.registerForNotifications(null, this, 0);
        indicationHandler.registerForNotifications(null, this, 1);
        indicationHandler.registerForNotifications(null, this, 2);
    }

    /**
     * Constructs a ManagedElementDataMO entity object and register this
     * object to the Repository as service of type ManagedElementDataMO.
     *
     * @throws MoNameAlreadyTakenException the mo name already taken exception
     */
    private ManagedElementDataMoImpl() throws MoNameAlreadyTakenException {
        // The parent is the ManagedElement singleton and the id is always "1". Registering as
        // ManagedElementDataMoSU_Access lets upgrade code find this MO through the service
        // repository.
        super(ManagedElementMoImpl.instance(), "ManagedElementData", managedElementDataId, null);
        ServiceLocatorFacade.getRepository().addService(this, ManagedElementDataMoSU_Access.class, null);
    }

    /*
    * Creates the data object for ManagedElementData
    *
    * @param none
    * @return none
    */
    synchronized void registerData() {
        // Runs once. When data is already set, by an earlier call or by recover, nothing happens.
        // The MoData is built in a transaction of its own with a one hour timeout, 60 * 60 = 3600
        // s, independent of any caller transaction. Failures are only logged.
        if (data == null) {
            try {
                final int timeout = 60 * 60; // one hour
                Control control = TransactionServiceImpl.instance().getTransactionFactory().create(timeout);
                Coordinator coord = control.getCoordinator();
                MessageLog.trace(5, this.getClass(), "Cello_CMA txId = " + coord.getTransactionID() + ", timeout = " + timeout + " sec");

                data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coord);
                autoConfigurationAllowed = new BooleanAttribute("autoConfigurationAllowed", true, true);
                data.registerPersistentAttr(autoConfigurationAllowed);
                documentServerAddress = new StringAttribute("documentServerAddress", true);
                data.registerPersistentAttr(documentServerAddress);
                logonServerAddress = new StringAttribute("logonServerAddress", true);
                data.registerPersistentAttr(logonServerAddress);
                // The JVM default time zone ID at first start becomes the initial
                // nodeLocalTimeZone value.
                TimeZone defaultTimeZone = TimeZone.getDefault();
                nodeLocalTimeZone = new StringAttribute("nodeLocalTimeZone", true, defaultTimeZone.getID());
                data.registerPersistentAttr(nodeLocalTimeZone);
                daylightSavingTime = new BooleanAttribute("daylightSavingTime", true, false);
                data.registerPersistentAttr(daylightSavingTime);
                nodeUniqueID = new StringAttribute("nodeUniqueID", false, "");
                data.registerPersistentAttr(nodeUniqueID);
                docLibUserDefined = new StringAttribute("docLibUserDefined", true, "");
                data.registerPersistentAttr(docLibUserDefined);
                docLibSystemSettable = new StringAttribute("docLibSystemSettable", false, "");
                data.registerPersistentAttr(docLibSystemSettable);
                swServerUrlList = new StringAttribute("swServerUrlList", true);
                data.registerPersistentAttr(swServerUrlList);

                // New data is stamped with the latest revision, 7000, which recover asserts.
                // Adding or removing a persistent attribute here also needs the matching
                // assertAttribute and getAttribute lines in recover.
                data.setRevision(MO_DATA_REVISION_LATEST);

                data.handleTransaction(coord, MoData.WRITE_ACCESS);
                control.getTerminator().commit();

            } catch (TransactionRequiredException transactionRequiredException) {
                MessageLog.traceError(this.getClass(), "start of ManagedElementData failed", transactionRequiredException);
            } catch (TransactionRolledBackException transactionRolledBackException) {
                MessageLog.traceError(this.getClass(), "start of ManagedElementData failed", transactionRolledBackException);
            } catch (InactiveTransactionException inactiveTransactionException) {
                MessageLog.traceError(this.getClass(), "start of ManagedElementData failed", inactiveTransactionException);
            } catch (MoAccessException moAccessException) {
                MessageLog.traceError(this.getClass(), "start of ManagedElementData failed", moAccessException);
            }
        }
    }

    /*
    * Recovers the ManagedElementData object from data
    *
    * @param data MO data
    * @return none
    */
    synchronized void recover(MoData data) {
        // Rebuilds the attribute fields from persisted data after a restart. Every attribute
        // registered in registerData must be asserted and fetched here. The casts fail if a stored
        // attribute has a different type.
        this.data = data;

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);

        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("autoConfigurationAllowed");
        helper.assertAttribute("documentServerAddress");
        helper.assertAttribute("logonServerAddress");
        helper.assertAttribute("nodeLocalTimeZone");
        helper.assertAttribute("daylightSavingTime");
        helper.assertAttribute("swServerUrlList");
        helper.assertAttribute("nodeUniqueID");
        helper.assertAttribute("docLibUserDefined");
        helper.assertAttribute("docLibSystemSettable");

        autoConfigurationAllowed = (BooleanAttribute) data.getAttribute("autoConfigurationAllowed");
        documentServerAddress = (StringAttribute) data.getAttribute("documentServerAddress");
        logonServerAddress = (StringAttribute) data.getAttribute("logonServerAddress");
        nodeLocalTimeZone = (StringAttribute) data.getAttribute("nodeLocalTimeZone");
        daylightSavingTime = (BooleanAttribute) data.getAttribute("daylightSavingTime");
        swServerUrlList = (StringAttribute) data.getAttribute("swServerUrlList");
        nodeUniqueID = (StringAttribute) data.getAttribute("nodeUniqueID");
        docLibUserDefined = (StringAttribute) data.getAttribute("docLibUserDefined");
        docLibSystemSettable = (StringAttribute) data.getAttribute("docLibSystemSettable");

        // The stored zone ID is read outside any transaction (null coordinator) and installed as
        // the JVM-wide default. Every later TimeZone.getDefault caller in this JVM sees it.
        TimeZone defaultTimeZone = resolveTimeZone(nodeLocalTimeZone.getValue(null));
        defaultTimeZone.setID(nodeLocalTimeZone.getValue(null));
        //Set the default time zone with given id
        TimeZone.setDefault(defaultTimeZone);
        File file = new File("/c");
        // Notification registration happens before the wait below, which can block for an
        // unbounded time until /c exists.
        registerForNotifications();
        try {
            PrintWriter out = null;
            // Outside simulation this thread polls every RETRY_INTERVAL (1 s), with no limit,
            // until /c exists. It then rewrites the swserver file from the stored list so that the
            // file matches the MO after a restart. An interrupt is logged and the loop continues.
            // In simulation no file is written.
            if (System.getProperty("SIM") == null) {
                while (!file.exists()) {
                    try {
                        Thread.sleep(RETRY_INTERVAL);
                    } catch (InterruptedException e) {
                        MessageLog.traceError(this.getClass(), "Thread interupted", e);
                    }
                }
                out = new PrintWriter(new BufferedWriter(new FileWriter(SWSERVER_ADDRESS_FILE)));
                out.print(swServerUrlList.getValue(null));
                out.close();
            }
        } catch (IOException ioe) {
            MessageLog.info(this.getClass(), " Failed to write to file: " + SWSERVER_ADDRESS_FILE);
        }
    }

    /**
     * Calling method for the inner method call of NiaSubscriber.
     *
     */
    public void subscribeForNodeIpAddressChange() {
        NIASubscriber niaSubscriber = new NIASubscriber(this);
        niaSubscriber.subscribe();
    }

    /**
     * Write the node's ip address to the SLS_CONFIG_FILE, so that our agents
     * know the original ip address when they're created. A "nifty" hack. If
     * ever the ip address configured in the node changes, this method should
     * be called with an updated ip address. If ip address changed and this 
     * method was not called, then the agents will never be able to register
     * with sls.
     *
     * @param file the directory that must exist before the file is written
     * @param sls_url the sls url (address)
     */
    public void writeSlsAddressCfgFile(File file, String sls_url) {
        String SLS_FILE = SLS_CONFIG_FILE;
        try {
            // In simulation both the directory and the file name come from the javasim property,
            // default "/host", and the passed file is not used.
            if (System.getProperty("SIM") != null) {
                String dirPath = System.getProperty("se.elnolia.cello.support.corba.javasim", "/host");
                file = new File(dirPath);
                SLS_FILE = dirPath + "/sls_address.cfg";
            }
            // Waits 1 s per step, with no limit, until the directory exists. An interrupt is
            // logged and the wait continues. This blocks the caller, including
            // setLogonServerAddress and the NIA listener.
            while (!file.exists()) {
                try {
                    Thread.sleep(RETRY_INTERVAL);
                } catch (InterruptedException e) {
                    MessageLog.traceError(this.getClass(), "Thread interupted", e);
                }
            }
            PrintWriter out = null;
            MoRepository rep = MoRepository.instance();
            MoIterator iter = rep.lookupType("Ip");
            String nodeIpv4Addr = "";
            String nodeIpv6Addr = "";


            // Only the first Ip MO is used. If reading its addresses fails, anything read before
            // the failure is kept. With a single address family the same URL is listed twice, so a
            // known address always yields three comma separated entries. With both addresses empty
            // nothing is appended and the file holds sls_url alone.
            if (iter != null && iter.hasMoreElements()) {
                IpMo ipMo = (IpMo) iter.nextElement();
                try {
                    nodeIpv4Addr = ipMo.getNodeIpAddress(null);
                    nodeIpv6Addr = ipMo.getNodeIpv6Address(null);
                } catch (MoAccessException me) {
                    MessageLog.info(this.getClass(), " Failed to getNode from IpMo ");
                }

                // Only Ipv4
                if (!nodeIpv4Addr.equals("") && nodeIpv6Addr.equals("")) {
                    sls_url += ",https://" + nodeIpv4Addr + ":8443/sls" + ",https://" + nodeIpv4Addr + ":8443/sls";
                } else if (nodeIpv4Addr.equals("") && !nodeIpv6Addr.equals("")) {
                    sls_url += ",https://[" + nodeIpv6Addr + "]:8443/sls" + ",https://[" + nodeIpv6Addr + "]:8443/sls";
                } else if (!nodeIpv4Addr.equals("") && (!nodeIpv6Addr.equals(""))) {
                    sls_url += ",https://" + nodeIpv4Addr + ":8443/sls" + ",https://[" + nodeIpv6Addr + "]:8443/sls";
                }

            } else {

                // Without an Ip MO, the local host address of the JVM is used instead. If that
                // address is recognized as neither IPv6 nor IPv4, only sls_url is written.
                if (Ipv6Address.isIpv6(Inet6Address.getLocalHost().getHostAddress())) {
                    sls_url += ",https://[" + InetAddress.getLocalHost().getHostAddress() + "]:8443/sls"
                            + ",https://[" + Inet6Address.getLocalHost().getHostAddress() + "]:8443/sls";
                } else if (Ipv6Address.isIpv4(Inet6Address.getLocalHost().getHostAddress())) {
                    sls_url += ",https://" + InetAddress.getLocalHost().getHostAddress() + ":8443/sls"
                            + ",https://" + InetAddress.getLocalHost().getHostAddress() + ":8443/sls";
                }
            }
            out = new PrintWriter(new BufferedWriter(new FileWriter(SLS_FILE)));
            out.print(sls_url);
            out.close();
        } catch (IOException e) {
            MessageLog.info(this.getClass(), " Failed to write to file: " + SLS_FILE);
        }
    }

    /*
    * This MO can not be deleted.
    *
    * @param transaction the transaction coordinator
    * @return none
    * @exception UndeletableMoException always
    */
    public void delete(final Coordinator transaction) throws MoAccessException {
        // This MO cannot be deleted. The exception is thrown before the transaction is touched.
        throw new UndeletableMoException(this);
    }

    /*
    * Returns the supported versions for this object
    *
    * @param none
    * @return array of string
    */
    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    /**
     * Gets autoConfigurationStatus. autoConfigurationStatus is read-only and
     * indicates the status of the autoconfiguration, i.e. if slots are configured
     * or not.
     *
     * @param tx the TX
     * @return the autoconfiguration status
     * @exception MoAccessException the mo access exception
     */
    public int getAutoConfigurationStatus(final Coordinator tx) throws MoAccessException {
        // Only the transaction access is taken from this MO. The status comes from
        // AutoConfigurationObserver and is not stored in data.
        data.handleTransaction(tx, MoData.READ_ACCESS);
        return AutoConfigurationObserver.getAutoConfigurationStatus();
    }

    /**
     * Gets autoConfigurationAllowed. AutoConfigurationAllowed is used on/off
     * AutoConfiguration, e.g. if autoConfigurationAllowed = false no slots can
     * be configured.
     *
     * @param transaction the TX
     * @return the autoConfigurationAllowed value
     * @exception MoAccessException the mo access exception
     */
    public boolean getAutoConfigurationAllowed(final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return autoConfigurationAllowed.getValue(transaction);
    }

    /*
    * Gets AutoConfiguration_Allowed On/Off for Software Upgrade (SU). SU might
    * have read only access for some mos.
    *
    * @param transaction the transaction coordinator
    * @return the autoConfigurationAllowed value
    * @exception MoAccessException the mo access exception
    */
    public boolean getAutoConfigurationAllowedForSU(final Coordinator transaction) throws MoAccessException {
        return getAutoConfigurationAllowed(transaction);
    }

    /**
     * changes the autoConfigurationAllowed attribute. Upgrade might need to set
     * this attribute in order to disable AutoConfiguration during upgrade
     * and enable it after upgrade.
     *
     * @param newValue the new autoConfigurationAllowed value to set
     * @param transaction the transaction coordinator
     * @return none
     * @exception MoAccessException the mo access exception
     */
    public void setAutoConfigurationAllowedWithoutCreatingCV(boolean newValue, final Coordinator transaction) throws MoAccessException {
        // Switching auto configuration off through this path does not create the plug and play CV
        // at commit. Switching it on still starts auto configuration at commit.
        setAutoConfiguration(false, newValue, transaction);
    }

    /**
     * Sets the autoConfigurationAllowed.
     *
     * @param newValue the new autoConfigurationAllowed value to set
     * @param transaction the transaction coordinator
     * @exception MoAccessException the mo access exception
     */
    public void setAutoConfigurationAllowed(boolean newValue, final Coordinator transaction) throws MoAccessException {
        // Switching from true to false creates the plug and play CV after commit. Switching from
        // false to true starts auto configuration after commit.
        setAutoConfiguration(true, newValue, transaction);
    }

    /**
     * Gets documentServerAddress.
     *
     * @param transaction the TX
     * @return the documentServerAddress value
     * @exception MoAccessException the mo access exception
     */
    public String getDocumentServerAddress(final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return this.documentServerAddress.getValue(transaction);
    }

    /**
     * Sets the documentServerAddress. Documentserver address will be the IP
     * address used for CLI commands.
     *
     * @param newValue the new documentServerAddress value to set
     * @param transaction the transaction
     * @exception MoAccessException the mo access exception
     */
    public synchronized void setDocumentServerAddress(String newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        this.documentServerAddress.setValue(newValue);
    }

    /**
     * Stored as given, with no format check and no notification.
     */
    public synchronized void setDocLibUserDefined(String newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        this.docLibUserDefined.setValue(newValue);
    }

    public synchronized void setDocLibSystemSettable(String newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        this.docLibSystemSettable.setValue(newValue);
    }

    /*
    * Gets logonServerAddress
    *
    * @param transaction the transaction coordinator
    * @return the logonServerAddress value
    * @exception MoAccessException the mo access exception
    */
    public String getLogonServerAddress(final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return this.logonServerAddress.getValue(transaction);
    }

    /**
     * Sets the logonServerAddress.
     *
     * @param newValue the new logonServerAddress value to set
     * @param transaction the transaction coordinator
     * @exception MoAccessException the mo access exception
     */
    public synchronized void setLogonServerAddress(String newValue, final Coordinator transaction) throws MoAccessException {
        // The SLS file is rewritten during this call, before the transaction outcome is known. The
        // call can block until /c exists.
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        this.logonServerAddress.setValue(newValue);
        File file = new File("/c");
        writeSlsAddressCfgFile(file, newValue);
    }

    /**
     * Gets hdVolumeCSize (read only). The total size of the hard disk in Mb.
     *
     * @param transaction the TX
     * @return the hdVolumeCSize value
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception TransactionRequiredException the transaction required
     * exception
     * @exception NoDiskException the no disk exception
     * @exception MoAccessException the mo access exception
     */
    public int getHdVolumeCSize(final Coordinator transaction) throws MoAccessException {
        // Each disk getter sends its own disk request. Size and free space read through separate
        // getters may therefore come from different moments.
        return retrieveFroAttributes(transaction).getTotalSizeC();
    }

    /**
     * Gets hdVolumeCFreespace (read only). The free space of the hard disk in Mb.
     * The value is the free space on the filesystem disabling the allocation of
     * blocks to privileged users.
     *
     * @param transaction the transaction coordinator
     * @return the hdVolumeCFreespace value
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception TransactionRequiredException the transaction required
     * exception
     * @exception NoDiskException the no disk exception
     * @exception MoAccessException the mo access exception
     */
    public int getHdVolumeCFreespace(final Coordinator transaction) throws MoAccessException {
        return retrieveFroAttributes(transaction).getFreeSpaceC();
    }

    /**
     * Gets hdVolumeCSizeExt (read only). The total size of the hard disk in byte.
     *
     * @param transaction the transaction coordinator
     * @return the hdVolumeCSizeExt value
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception TransactionRequiredException the transaction required
     * exception
     * @exception NoDiskException the no disk exception
     * @exception MoAccessException the mo access exception
     */
    public long getHdVolumeCSizeExt(final Coordinator transaction) throws MoAccessException {
        return retrieveFroAttributes(transaction).getTotalSizeCExt();
    }

    /**
     * Gets hdVolumeCFreespaceExt (read only). The free space of the hard disk in byte
     * The value is the free space on the filesystem disabling the allocation
     * of blocks to privileged users.
     *
     * @param transaction the transaction coordinator
     * @return the hdVolumeCFreespaceExt value
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception TransactionRequiredException the transaction required
     * exception
     * @exception NoDiskException the no disk exception
     * @exception MoAccessException the mo access exception
     */
    public long getHdVolumeCFreespaceExt(final Coordinator transaction) throws MoAccessException {
        return retrieveFroAttributes(transaction).getFreeSpaceCExt();
    }

    /**
     * Gets nodeUniqueID (read only). Gets node unique ID.
     *
     * @param transaction the TX
     * @return the nodeUniqueID value
     */
    public String getNodeUniqueID(final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return this.nodeUniqueID.getValue(transaction);
    }

    /**
     * Gets docLibUserDefined.
     *
     */
    public String getDocLibUserDefined(final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return this.docLibUserDefined.getValue(transaction);
    }

    public String getDocLibSystemDefined(final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return this.docLibSystemSettable.getValue(transaction);
    }

    /**
     * Gets nodeLocalTimeZone. The local time zone in the node.
     *
     * @param transaction the TX
     * @return the nodeLocalTimeZone value
     * @exception MoAccessException the mo access exception
     */
    public String getNodeLocalTimeZone(final Coordinator transaction) throws MoAccessException {
        // Get local time zone from JVM
        String javaId = TimeZone.getDefault().getID();
        String moId = nodeLocalTimeZone.getValue(null);
        if (javaId.equals(moId)) {
            return javaId;
        } else {
            return nodeLocalTimeZone.getValue(null);
        }
    }

    /**
     * Sets the nodeLocalTimeZone. The TimeZone id of the local time zone on the
     * node. Format is "Ssss" where 'S' is + or -, 's' are digits representing
     * the difference in hours and minutes to UTC time.
     *
     * @param newValue TimeZone id will translated to ID in java.util.TimeZone
     * API set with following characteristics: "+hh24:mi" where: hh: difference
     * to GMT in hours mi: difference to GMT in minutes. Valid value as string
     * with following characteristics: mi 00-59 hh 00-23, examples "+01:00",
     * "+12:00", "-05:00", "-12:00", "-07:00", "+02:00"
     * @param transaction the TX
     * @exception MoAccessException the mo access exception
     */
    public void setNodeLocalTimeZone(final String newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // Two forms are accepted. A three-letter ID must be a Java TimeZone ID or one of the extra
        // IDs listed; it is applied to the JVM default zone and stored. Any other value must be
        // exactly six characters: a sign, two hour digits, ':' and two minute digits, such as
        // "+05:30" or "-12:00".
        TimeZone defaultTimeZone = TimeZone.getDefault();
        // If 3 characters, check if it is a supported timezone id
        if (newValue.length() == 3) {
            String[] supportedID = combineArrays(TimeZone.getAvailableIDs(), new String[]{"AFT", "MMT", "VET",
                    "MET", "AET", "EET", "MET", "CAT", "AGT", "IET", "ACT", "PNT", "EST", "SST"});
            boolean valid = false;

            for (int i = 0; i < supportedID.length; i++) {
                if (newValue.equals(supportedID[i])) {
                    valid = true;
                    break;
                }

            }
            if (!valid) {
                throw new ValueOutOfRangeException("nodeLocalTimeZone", "ManagedElementData");
            }
            // If correct timezone, set defaultTimeZone
            else {
                defaultTimeZone = resolveTimeZone(newValue);
                defaultTimeZone.setID(newValue);
                //Set the default time zone with given id
                TimeZone.setDefault(defaultTimeZone);
                nodeLocalTimeZone.setValue(newValue);
                return;
            }
        } else if ((newValue.length() != 6) || (newValue.charAt(0) != '+' && newValue.charAt(0) != '-')
                   || (newValue.charAt(3) != ':')) {
            throw new ValueOutOfRangeException("nodeLocalTimeZone", "ManagedElementData");
        }

        // Example: "+05:30" gives hour 5 and minute 30. Only hour < 24 and minute < 60 are
        // checked, so "-23:59" is accepted and "+24:00" is rejected. The offset form is only
        // stored; the JVM default zone is not changed by this branch.
        int hour;
        int minute;
        try {
            hour = Integer.parseInt(newValue.substring(1, 3));
            minute = Integer.parseInt(newValue.substring(4, 6));
        } catch (NumberFormatException e) {
            throw new ValueOutOfRangeException("nodeLocalTimeZone", "ManagedElementData");
        }

        //Greenwich mean time offset (sign Ssss)
        if (hour < 24 && minute < 60) { //time difference is no more than 23 hour
            nodeLocalTimeZone.setValue(newValue);
        } else {
            throw new ValueOutOfRangeException("nodeLocalTimeZone", "ManagedElementData");
        }
    }

    /**
     * Combine arrays.
     *
     * @param arr1 the array 1
     * @param arr2 the array 2
     * @return the string[]
     */
    private String[] combineArrays(String[] arr1, String[] arr2) {
        // Copies arr1 and then arr2 into a new array, keeping order and duplicates. Example:
        // lengths 600 and 14 give a 614-element array with the extra IDs at indexes 600 to 613.
        String[] array = new String[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, array, 0, arr1.length);
        System.arraycopy(arr2, 0, array, arr1.length, arr2.length);
        return array;
    }

    /**
     * Returns the zone with the given ID if Java knows it, otherwise the JVM default zone.
     */
    private TimeZone resolveTimeZone(final String id) {
        TimeZone zone = TimeZone.getTimeZone(id);
        return zone.getID().equals(id) ? zone : TimeZone.getDefault();
    }

    /**
     * Gets ntpServerAddressPrimary. The IP address of the primary NTP server.
     *
     * This function is called we want to read the ntpServerAddressPrimary
     * attribute.
     *
     * @param transaction the TX
     * @return the ntpServerAddressPrimary value
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public String getNtpServerAddressPrimary(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm result = getNtpFroAttributes(PRIMARY, transaction);

        if (checkNtpFroResult(result.getResult(), "getAttributesReq")) {
            // The newer confirm signal carries the address as text; the older one carries a raw
            // address that is converted through IpAddress.
            if (result instanceof OsaNtp2GetAttributesCfm) {
                return ((OsaNtp2GetAttributesCfm) result).getIpAddressAsString();
            }

            return new IpAddress(result.getIpAddress()).toString();
        } else {
            return DEFAULT_NTP_SERVER_ADDRESS;
        }
    }

    /**
     * check if the given IP Address is null or empty
     */
    private String checkIfIpAddressIsEmptyString(final String ipAddress) {
        if (ipAddress == null || ipAddress.equals("")) {
            return DEFAULT_NTP_SERVER_ADDRESS;
        } else {
            return ipAddress;
        }
    }

    /**
     * Sets the ntpServerAddressPrimary. The IP address of the primary NTP
     * server.
     *
     * This function is called we want to write the ntpServerAddressPrimary
     * attribute.
     *
     * @param newValue the new ntpServerAddressPrimary value to set
     * @param transaction the transaction coordinator
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpServerAddressPrimary(final String newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        String ipAddress = checkIfIpAddressIsEmptyString(newValue);

        // The notification below is sent only if the FRO accepts the change, because
        // checkNtpFroResult throws on any result other than 1 for set requests. The transaction
        // must not be null, since its ID is read here.
        checkNtpFroResult(roProxy.sendOsaNtpSetIpAddressReq(hashCode(),
                                                            transaction.getTransactionID(),
                                                            PRIMARY,
                                                            ipAddress).getResult(), "setIpAddressReq primary");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpServerAddressPrimary");
        Object[] values = new Object[1];
        values[0] = new String(ipAddress);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Use to specify if the node shall use the ntp client service.
     *
     * @param transaction the TX
     * @return true if the ntp service shall be used, false otherwise.
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception MoAccessException the mo access exception
     */
    public boolean getNtpServiceActivePrimary(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(PRIMARY, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            // Only a start value equal to START (1) counts as active. A missing NTP object reads
            // as inactive.
            return (ntpFroAttributes.getStart() == START);
        } else {
            return false;
        }
    }

    /**
     * Used to activate the ntp service.
     *
     * @param newValue Set to true to use the ntp service.
     * @param transaction the TX.
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpServiceActivePrimary(final boolean newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        if (newValue) {
            // Start or stop goes straight to the FRO. Nothing is stored in this MO's data, so the
            // FRO is the only record of the state.
            checkNtpFroResult(roProxy.sendOsaNtpStartReq(hashCode(), transaction.getTransactionID(), PRIMARY).getResult(),
                    "startReq Primary");
        } else {
            checkNtpFroResult(roProxy.sendOsaNtpStopReq(hashCode(), transaction.getTransactionID(), PRIMARY).getResult(),
                    "stopReq Primary");
        }

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpServiceActivePrimary");
        Object[] values = new Object[1];
        values[0] = new Boolean(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Minimum polling interval for NTP after successful synchronization with an
     * NTP reference clock [s].
     *
     * @param transaction the TX
     * @return the ntpMinPollPrimary value
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public int getNtpMinPollPrimary(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(PRIMARY, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            // A missing NTP object yields DEFAULT_NTP_MIN_POLL, 64 s, rather than an error.
            return (int) ntpFroAttributes.getMinPollInterval();
        } else {
            return DEFAULT_NTP_MIN_POLL;
        }
    }

    /**
     * Minimum polling interval for NTP server after successful synchronization
     * with an NTP reference clock [s].
     *
     * @param newValue minimum polling interval is 2^x (x from 4 to 17) seconds.
     * <br>Values between 16 and 131072 are accepted.</br>
     * @param transaction the TX
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpMinPollPrimary(final int newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        // The bounds are 16 and 131072, that is 2^4 and 2^17 seconds. Only the bounds are checked
        // here, so 100 passes this line. Min and max are validated separately, and no check
        // requires min <= max.
        MoAttributeValidator.checkIntegerAttribute("ntpMinPollPrimary", newValue,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");

        checkNtpFroResult(roProxy.sendOsaNtpSetMinIntervalReq(hashCode(),
                                                              transaction.getTransactionID(),
                                                              PRIMARY,
                                                              newValue).getResult(), "setMinPollReq primary");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpMinPollPrimary");
        Object[] values = new Object[1];
        values[0] = new Integer(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Maximum polling interval for NTP after successful synchronization with an
     * NTP reference clock [s].
     *
     * @param transaction the TX
     * @return the ntpMaxPollPrimary value
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public int getNtpMaxPollPrimary(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(PRIMARY, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            // A missing NTP object yields DEFAULT_NTP_MAX_POLL, 1024 s, rather than an error.
            return (int) ntpFroAttributes.getMaxPollInterval();
        } else {
            return DEFAULT_NTP_MAX_POLL;
        }
    }

    /**
     * Maximum polling interval for NTP after successful synchronization with an
     * NTP reference clock [s].
     *
     * @param newValue maximum polling interval is 2^x (x from 4 to 17) seconds.
     * <br>Values between 16 and 131072 are accepted.</br>
     * @param transaction the TX
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpMaxPollPrimary(final int newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        MoAttributeValidator.checkIntegerAttribute("ntpMaxPollPrimary", newValue,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");

        checkNtpFroResult(roProxy.sendOsaNtpSetMaxIntervalReq(hashCode(),
                                                              transaction.getTransactionID(),
                                                              PRIMARY,
                                                              newValue).getResult(), "setMaxPollReq primary");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpMaxPollPrimary");
        Object[] values = new Object[1];
        values[0] = new Integer(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Use to enable and disable the burst flag, meaning that the NTP client
     * shall burst mode.
     *
     * @param transaction the TX
     * @return the ntpBurstFlagPrimary value
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public boolean getNtpBurstFlagPrimary(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(PRIMARY, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            return (ntpFroAttributes.getBurstFlag() == BURST);
        } else {
            return false;
        }
    }

    /**
     * Used to enable and disable the burst flag, meaning that the NTP client
     * shall burst mode.
     *
     * @param newValue Set to true to enable the bust flag.
     * @param transaction the TX
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpBurstFlagPrimary(final boolean newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // The flag is sent as an int: BURST (1) for true, NO_BURST (0) for false.
        int burst = NO_BURST;
        if (newValue) {
            burst = BURST;
        }

        checkNtpFroResult(roProxy.sendOsaNtpSetBurstReq(hashCode(), transaction.getTransactionID(), PRIMARY, burst).getResult(),
                "setBurstFlag Primary");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpBurstFlagPrimary");
        Object[] values = new Object[1];
        values[0] = new Boolean(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Gets ntpServerAddressSecondary. The IP address of the secondary NTP server.
     *
     * @param transaction the TX
     * @return the ntpServerAddress value
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception MoAccessException the mo access exception
     */
    public String getNtpServerAddressSecondary(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm result = getNtpFroAttributes(SECONDARY, transaction);

        if (checkNtpFroResult(result.getResult(), "getAttributesReq")) {
            if (result instanceof OsaNtp2GetAttributesCfm) {
                return ((OsaNtp2GetAttributesCfm) result).getIpAddressAsString();
            }

            return new IpAddress(result.getIpAddress()).toString();
        } else {
            return DEFAULT_NTP_SERVER_ADDRESS;
        }
    }

    /**
     * Sets the ntpServerAddressSecondary. The IP address of the secondary NTP server.
     *
     * @param newValue the new ntpServerAddress value to set
     * @param transaction the transaction coordinator
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpIllegalIpAddressException the illegal ip address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpServerAddressSecondary(final String newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        String ipAddress = checkIfIpAddressIsEmptyString(newValue);

        checkNtpFroResult(roProxy.sendOsaNtpSetIpAddressReq(hashCode(),
                                                            transaction.getTransactionID(),
                                                            SECONDARY,
                                                            ipAddress).getResult(), "setIpAddressReq secondary");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpServerAddressSecondary");
        Object[] values = new Object[1];
        values[0] = new String(ipAddress);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Use to specify if the node shall use the ntpServiceActiveSecondary client service.
     *
     * @param transaction the TX
     * @return true if the ntp service shall be used, false otherwise.
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public boolean getNtpServiceActiveSecondary(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(SECONDARY, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            return (ntpFroAttributes.getStart() == START);
        } else {
            return false;
        }
    }

    /**
     * Used to activate the ntpServiceActiveSecondary service.
     *
     * @param newValue Set to true to use the ntp service.
     * @param transaction the TX.
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpServiceActiveSecondary(final boolean newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        if (newValue) {
            checkNtpFroResult(roProxy.sendOsaNtpStartReq(hashCode(), transaction.getTransactionID(), SECONDARY).getResult(),
                    "startReq secondary");
        } else {
            checkNtpFroResult(roProxy.sendOsaNtpStopReq(hashCode(), transaction.getTransactionID(), SECONDARY).getResult(),
                    "stopReq secondary");
        }

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpServiceActiveSecondary");
        Object[] values = new Object[1];
        values[0] = new Boolean(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Minimum polling interval for NTP after successful synchronization with an
     * NTP reference clock [s].
     *
     * @param transaction the TX
     * @return the ntpMinPollSecondary value
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public int getNtpMinPollSecondary(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(SECONDARY, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            return (int) ntpFroAttributes.getMinPollInterval();
        } else {
            return DEFAULT_NTP_MIN_POLL;
        }
    }

    /**
     * Minimum polling interval for NTP server after successful synchronization
     * with an NTP reference clock [s].
     *
     * @param newValue minimum polling interval is 2^x (x from 4 to 17) seconds.
     * <br>Values between 16 and 131072 are accepted.</br>
     * @param transaction the TX
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpMinPollSecondary(final int newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        MoAttributeValidator.checkIntegerAttribute("ntpMinPollSecondary", newValue,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");

        checkNtpFroResult(roProxy.sendOsaNtpSetMinIntervalReq(hashCode(),
                                                              transaction.getTransactionID(),
                                                              SECONDARY,
                                                              newValue).getResult(), "setMinPollReq secondary");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpMinPollSecondary");
        Object[] values = new Object[1];
        values[0] = new Integer(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Maximum polling interval for NTP after successful synchronization with an
     * NTP reference clock [s].
     *
     * @param transaction the TX
     * @return the ntpMaxPollSecondary value
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public int getNtpMaxPollSecondary(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(SECONDARY, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            return (int) ntpFroAttributes.getMaxPollInterval();
        } else {
            return DEFAULT_NTP_MAX_POLL;
        }
    }

    /**
     * Maximum polling interval for NTP after successful synchronization with an
     * NTP reference clock [s].
     *
     * @param newValue maximum polling interval is 2^x (x from 4 to 17) seconds.
     * <br>Values between 16 and 131072 are accepted.</br>
     * @param transaction the TX
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpMaxPollSecondary(final int newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        MoAttributeValidator.checkIntegerAttribute("ntpMaxPollSecondary", newValue,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");

        checkNtpFroResult(roProxy.sendOsaNtpSetMaxIntervalReq(hashCode(),
                                                              transaction.getTransactionID(),
                                                              SECONDARY,
                                                              newValue).getResult(), "setMaxPollReq secondary");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpMaxPollSecondary");
        Object[] values = new Object[1];
        values[0] = new Integer(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * use to enable and disable the burst flag, meaning that the NTP client
     * shall burst mode.
     *
     * @param transaction the TX
     * @return the ntpBurstFlagSecondary value
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public boolean getNtpBurstFlagSecondary(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(SECONDARY, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            return (ntpFroAttributes.getBurstFlag() == BURST);
        } else {
            return false;
        }
    }

    /**
     * Used to enable and disable the burst flag, meaning that the NTP client
     * shall burst mode.
     *
     * @param newValue Set to true to enable the bust flag.
     * @param transaction the TX
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpBurstFlagSecondary(final boolean newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        int burst = NO_BURST;
        if (newValue) {
            burst = BURST;
        }

        checkNtpFroResult(roProxy.sendOsaNtpSetBurstReq(hashCode(), transaction.getTransactionID(), SECONDARY, burst).getResult(),
                "setBurstFlag secondary");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpBurstFlagSecondary");
        Object[] values = new Object[1];
        values[0] = new Boolean(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Gets ntpServerAddressThird. The IP address of the tertiary NTP server.
     *
     * @param transaction the TX
     * @return the ntpServerAddressThird value
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception MoAccessException the mo access exception
     */
    public String getNtpServerAddressThird(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm result = getNtpFroAttributes(THIRD, transaction);

        if (checkNtpFroResult(result.getResult(), "getAttributesReq")) {
            if (result instanceof OsaNtp2GetAttributesCfm) {
                return ((OsaNtp2GetAttributesCfm) result).getIpAddressAsString();
            }

            return new IpAddress(result.getIpAddress()).toString();
        } else {
            return DEFAULT_NTP_SERVER_ADDRESS;
        }
    }

    /**
     * Sets the ntpServerAddressThird. The IP address of the tertiary NTP server.
     *
     * @param newValue the new ntpServerAddress value to set
     * @param transaction the transaction coordinator
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpIllegalIpAddressException the illegal ip address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpServerAddressThird(final String newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        String ipAddress = checkIfIpAddressIsEmptyString(newValue);

        checkNtpFroResult(roProxy.sendOsaNtpSetIpAddressReq(hashCode(),
                                                            transaction.getTransactionID(),
                                                            THIRD,
                                                            ipAddress).getResult(), "setIpAddressReq third");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpServerAddressThird");
        Object[] values = new Object[1];
        values[0] = new String(ipAddress);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Use to specify if the node shall use the ntp client service.
     *
     * @param transaction the TX
     * @return true if the ntp service shall be used, false otherwise.
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception MoAccessException the mo access exception
     */
    public boolean getNtpServiceActiveThird(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(THIRD, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            return (ntpFroAttributes.getStart() == START);
        } else {
            return false;
        }
    }

    /**
     * Used to activate the ntp service.
     *
     * @param newValue Set to true to use the ntp service.
     * @param transaction the TX.
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpServiceActiveThird(final boolean newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        if (newValue) {
            checkNtpFroResult(roProxy.sendOsaNtpStartReq(hashCode(), transaction.getTransactionID(), THIRD).getResult(),
                    "startReq third");
        } else {
            checkNtpFroResult(roProxy.sendOsaNtpStopReq(hashCode(), transaction.getTransactionID(), THIRD).getResult(),
                    "stopReq third");
        }

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpServiceActiveThird");
        Object[] values = new Object[1];
        values[0] = new Boolean(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Minimum polling interval for NTP after successful synchronization with an
     * NTP reference clock [s].
     *
     * @param transaction the TX
     * @return the ntpMinPollThird value
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public int getNtpMinPollThird(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(THIRD, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            return (int) ntpFroAttributes.getMinPollInterval();
        } else {
            return DEFAULT_NTP_MIN_POLL;
        }
    }

    /**
     * Minimum polling interval for NTP server after successful synchronization
     * with an NTP reference clock [s].
     *
     * @param newValue minimum polling interval is 2^x (x from 4 to 17) seconds.
     * <br>Values between 16 and 131072 are accepted.</br>
     * @param transaction the TX
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpMinPollThird(final int newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        MoAttributeValidator.checkIntegerAttribute("ntpMinPollThird", newValue,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");

        checkNtpFroResult(roProxy.sendOsaNtpSetMinIntervalReq(hashCode(),
                                                              transaction.getTransactionID(),
                                                              THIRD,
                                                              newValue).getResult(), "setMinPollReq third");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpMinPollThird");
        Object[] values = new Object[1];
        values[0] = new Integer(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Maximum polling interval for NTP after successful synchronization with an
     * NTP reference clock [s].
     *
     * @param transaction the TX
     * @return the ntpMaxPollThird value
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public int getNtpMaxPollThird(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(THIRD, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            return (int) ntpFroAttributes.getMaxPollInterval();
        } else {
            return DEFAULT_NTP_MAX_POLL;
        }
    }

    /**
     * Maximum polling interval for NTP after successful synchronization with an
     * NTP reference clock [s].
     *
     * @param newValue maximum polling interval is 2^x (x from 4 to 17) seconds.
     * <br>Values between 16 and 131072 are accepted.</br>
     * @param transaction the TX
     * @exception FroRequestFailedException the fro request failed exception
     * @exception NtpNoAddressException the no address exception
     * @exception NtpWrongSetupException the wrong setup exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpMaxPollThird(final int newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        MoAttributeValidator.checkIntegerAttribute("ntpMaxPollThird", newValue,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");

        checkNtpFroResult(roProxy.sendOsaNtpSetMaxIntervalReq(hashCode(),
                                                              transaction.getTransactionID(),
                                                              THIRD,
                                                              newValue).getResult(), "setMaxPollReq third");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpMaxPollThird");
        Object[] values = new Object[1];
        values[0] = new Integer(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Use to enable and disable the burst flag, meaning that the NTP client
     * shall burst mode.
     *
     * @param transaction the TX
     * @return the ntpBurstFlagThird value
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public boolean getNtpBurstFlagThird(final Coordinator transaction) throws MoAccessException {
        OsaNtpGetAttributesCfm ntpFroAttributes = getNtpFroAttributes(THIRD, transaction);

        if (checkNtpFroResult(ntpFroAttributes.getResult(), "getAttributesReq")) {
            return (ntpFroAttributes.getBurstFlag() == BURST);
        } else {
            return false;
        }
    }

    /**
     * Used to enable and disable the burst flag, meaning that the NTP client
     * shall burst mode.
     *
     * @param newValue Set to true to enable the bust flag.
     * @param transaction the TX
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void setNtpBurstFlagThird(final boolean newValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        int burst = NO_BURST;
        if (newValue) {
            burst = BURST;
        }

        checkNtpFroResult(roProxy.sendOsaNtpSetBurstReq(hashCode(), transaction.getTransactionID(), THIRD, burst).getResult(),
                "setBurstFlag third");

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("ntpBurstFlagThird");
        Object[] values = new Object[1];
        values[0] = new Boolean(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Gets nodeUTCTime. The UTC time set in the node. Used to set the UTC time
     * for the node when there is no NTP server. It can also be used to read
     * the current value of the UTC time. The value is given in miliseconds.
     * Example: 1310740448000, the time is 1310740448000 miliseconds after
     * January 1 1970 00:00:00.
     *
     * @param transaction the TX
     * @return the nodeUTCTime value
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public long getNodeUTCTime(final Coordinator transaction) throws MoAccessException {
        // Without a transaction, ID 0 is sent to the FRO. The returned value is in milliseconds
        // since the Unix epoch, UTC.
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        long txId = 0;
        if (transaction != null) {
            txId = transaction.getTransactionID();
        }

        OsaNtpReadClockCfm result = roProxy.sendOsaNtpReadClockReq(hashCode(), txId, PRIMARY);

        checkSignal(result, "NTP fRO");
        if (result.getResult() != OsaNtpMgmntProxy.CELLO_NTP_OK) {
            throw new FroRequestFailedException("ManagedElementData", "getNodeUTCTime",
                    roProxy.getResultMsg(result.getResult()), result.getResult());
        }

        return result.getUTCmsec();
    }

    /**
     * Set the value of the nodeUTCTime attribute. nodeUTCTime can only be set
     * if ntpServiceActivePrimary, ntpServiceActiveSecondary and
     * ntpServiceActiveThird are all set to false.
     *
     * @param newValue the new nodeUTCTime value to set
     * @param transaction the TX coordinator
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception ActionNotAllowedException the action not allowed exception
     * @exception MoAccessException the mo access exception
     */
    public void setNodeUTCTime(final long newValue, final Coordinator transaction) throws MoAccessException,
            ActionNotAllowedException {
        // A transaction is required here. Negative values are rejected; 0, the Unix epoch itself,
        // is allowed.
        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        if (newValue < NODE_UTCT_TIME_MIN) {
            throw new ValueOutOfRangeException("ManagedElementData",
                "NodeUTCTime can not be set to a time before January 1,1970, 00:00:00 GMT.");
        }

        // all NTP services must be inactive before setting node time
        try {
            // Each check sends its own attribute request to the FRO. A server whose NTP object
            // does not exist reads as inactive, so the clock can be set when no NTP object exists
            // at all. The first active server found is named in the exception, which is logged and
            // rethrown unchanged.
            if (getNtpServiceActivePrimary(transaction)) {
                throw new ActionNotAllowedException("ManagedElementData", "NtpServiceActivePrimary is true");
            } else if (getNtpServiceActiveSecondary(transaction)) {
                throw new ActionNotAllowedException("ManagedElementData", "NtpServiceActiveSecondary is true");
            } else if (getNtpServiceActiveThird(transaction)) {
                throw new ActionNotAllowedException("ManagedElementData", "NtpServiceActiveThird is true");
            }
        } catch (ActionNotAllowedException e) {
            MessageLog.traceError(this.getClass(),
                    "NtpServiceActivePrimary, NtpServiceActiveSecondary and " +
                    "NtpServiceActiveThird need to be set to false in order to change nodeUTCTime", e);
            throw e;
        }

        // Result 1 means success. A missing response becomes FroNotAccessibleException, and any
        // other result becomes FroRequestFailedException with the FRO message and code. The
        // notification is sent only after success.
        OsaNtpSetClockCfm result = roProxy.sendOsaNtpSetClockReq(hashCode(), transaction.getTransactionID(), PRIMARY, newValue, false);

        checkSignal(result, "NTP fRO");
        if (result.getResult() != OsaNtpMgmntProxy.CELLO_NTP_OK) {
            throw new FroRequestFailedException("ManagedElementData", "setNodeUTCTime",
                    roProxy.getResultMsg(result.getResult()), result.getResult());
        }

        // Send a notification
        String[] attributes = new String[1];
        attributes[0] = new String("nodeUTCTime");
        Object[] values = new Object[1];
        values[0] = new Long(newValue);

        notificationSender.pushAVC(this, attributes, values, transaction);
    }

    /**
     * Gets daylightSavingTime. The time is daylight saving time.
     *
     * @param transaction the TX
     * @return the daylightSavingTime value
     * @exception MoAccessException the mo access exception
     */
    public boolean getDaylightSavingTime(final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return this.daylightSavingTime.getValue(transaction);
    }

    /**
     * Sets the daylightSavingTime.
     *
     * @param newValue the value the daylightSavingTime to set
     * @param transaction the TX
     * @exception MoAccessException the mo access exception
     */
    public void setDaylightSavingTime(final boolean newValue, final Coordinator transaction) throws MoAccessException {
        // The flag is only stored; the JVM time zone is not changed here.
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        this.daylightSavingTime.setValue(newValue);
    }

    /**
     * Stores the swServerUrl list in a mo-attribute and in a file in cli mount point.
     *
     * @param swServerUrlList A list of swServer urls which can provide
     * software versions to service letors.
     * @param transaction the transaction
     * @exception MoAccessException the mo access exception
     */
    public void setSwServerUrlList(String swServerUrlList, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        this.swServerUrlList.setValue(swServerUrlList);

        // On real hardware the swserver file is written during the call, not at commit. An IO
        // failure is only logged and does not fail the set.
        if (System.getProperty("SIM") == null) {
           PrintWriter out = null;
           try {
               // open swserver_address.cfg and write content to file
               out = new PrintWriter(new BufferedWriter(new FileWriter(SWSERVER_ADDRESS_FILE)));
               out.print(swServerUrlList);
               out.close();
          }
          catch ( IOException ioe ) {
            MessageLog.info(this.getClass(), "failed to write to file: " + SWSERVER_ADDRESS_FILE);
          }
        }
    }

    /**
     * Gets the swServerUrlList.
     *
     * @param transaction the TX
     * @return the swServerUrlList value
     * @exception MoAccessException the mo access exception
     */
    public String getSwServerUrlList(final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return this.swServerUrlList.getValue(transaction);
    }

    /**
     * Creates an ntp object for primary ntp server.
     *
     * @param ntpServerAddressPrimary the ntpServerAddressPrimary attribute
     * @param ntpMinPollPrimary the ntpMinPollPrimary attribute
     * @param ntpMaxPollPrimary the ntpMaxPollPrimary attribute
     * @param ntpBurstFlagPrimary the ntpBurstFlagPrimary attribute
     * @param ntpServiceActivePrimary the ntpServiceActivePrimary attribute
     * @param transaction the transaction coordinator
     * @exception NtpIllegalValueException the illegal value exception
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void actionCreateNtpPrimary(final String ntpServerAddressPrimary,
                                       final int ntpMinPollPrimary,
                                       final int ntpMaxPollPrimary,
                                       final boolean ntpBurstFlagPrimary,
                                       final boolean ntpServiceActivePrimary,
                                       final Coordinator transaction)
                                       throws MoAccessException {
        // A non-null transaction is required. The empty-address default and the poll bounds are
        // applied as in the single setters. No notification is sent from the create actions.
        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        String ipAddress = checkIfIpAddressIsEmptyString(ntpServerAddressPrimary);

        MoAttributeValidator.checkIntegerAttribute("ntpMinPollPrimary", ntpMinPollPrimary,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");
        MoAttributeValidator.checkIntegerAttribute("ntpMaxPollPrimary", ntpMaxPollPrimary,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");

        this.createNtpFro(PRIMARY, ipAddress, ntpMinPollPrimary, ntpMaxPollPrimary, ntpBurstFlagPrimary, ntpServiceActivePrimary, transaction);
    }

    /**
     * Deletes an ntp object.
     *
     * @param transaction the transaction coordinator
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void actionDeleteNtpPrimary(final Coordinator transaction) throws MoAccessException {
        // A non-null transaction is required. The FRO decides whether the object exists.
        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // call to delete ntp fro with PRIMARY as input parameter
        this.deleteNtpFro(PRIMARY, transaction);
    }

    /**
     * Creates an ntp object for secondary ntp server.
     *
     * @param ntpServerAddressSecondary the ntpServerAddressSecondary attribute
     * @param ntpMinPollSecondary the ntpMinPollSecondary attribute
     * @param ntpMaxPollSecondary the ntpMaxPollSecondary attribute
     * @param ntpBurstFlagSecondary the ntpBurstFlagSecondary attribute
     * @param ntpServiceActiveSecondary the ntpServiceActiveSecondary attribute
     * @param transaction the transaction coordinator
     * @exception NtpIllegalValueException the illegal value exception
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void actionCreateNtpSecondary(final String ntpServerAddressSecondary,
                                         final int ntpMinPollSecondary,
                                         final int ntpMaxPollSecondary,
                                         final boolean ntpBurstFlagSecondary,
                                         final boolean ntpServiceActiveSecondary,
                                         final Coordinator transaction)
                                         throws MoAccessException {
        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        String ipAddress = checkIfIpAddressIsEmptyString(ntpServerAddressSecondary);

        MoAttributeValidator.checkIntegerAttribute("ntpMinPollSecondary", ntpMinPollSecondary,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");
        MoAttributeValidator.checkIntegerAttribute("ntpMaxPollSecondary", ntpMaxPollSecondary,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");

        this.createNtpFro(SECONDARY, ipAddress, ntpMinPollSecondary, ntpMaxPollSecondary, ntpBurstFlagSecondary, ntpServiceActiveSecondary, transaction);
    }

    /**
     * Deletes an ntp object.
     *
     * @param transaction the transaction coordinator
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void actionDeleteNtpSecondary(final Coordinator transaction) throws MoAccessException {
        MoAttributeValidator.checkTransaction(transaction);

        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // call to delete ntp fro with SECONDARY as input parameter
        this.deleteNtpFro(SECONDARY, transaction);
    }

    /**
     * Creates an ntp object for third ntp server.
     *
     * @param ntpServerAddressThird the ntpServerAddressThird attribute
     * @param ntpMinPollThird the ntpMinPollThird attribute
     * @param ntpMaxPollThird the ntpMaxPollThird attribute
     * @param ntpBurstFlagThird the ntpBurstFlagThird attribute
     * @param ntpServiceActiveThird the ntpServiceActiveThird attribute
     * @param transaction the transaction coordinator
     * @exception NtpIllegalValueException the illegal value exception
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void actionCreateNtpThird(final String ntpServerAddressThird,
                                     final int ntpMinPollThird,
                                     final int ntpMaxPollThird,
                                     final boolean ntpBurstFlagThird,
                                     final boolean ntpServiceActiveThird,
                                     final Coordinator transaction) throws MoAccessException {
        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        String ipAddress = checkIfIpAddressIsEmptyString(ntpServerAddressThird);

        MoAttributeValidator.checkIntegerAttribute("ntpMinPollThird", ntpMinPollThird,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");
        MoAttributeValidator.checkIntegerAttribute("ntpMaxPollThird", ntpMaxPollThird,
                NTP_POLL_INTERVAL_MIN, NTP_POLL_INTERVAL_MAX, "ManagedElementData");

        this.createNtpFro(THIRD, ipAddress, ntpMinPollThird, ntpMaxPollThird, ntpBurstFlagThird, ntpServiceActiveThird, transaction);
    }

    /**
     * Deletes an ntp object.
     *
     * @param transaction the transaction coordinator
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    public void actionDeleteNtpThird(final Coordinator transaction) throws MoAccessException {
        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // call to delete ntp fro with THIRD as input parameter
        this.deleteNtpFro(THIRD, transaction);
    }

    /**
     * A transaction is required. The value is stored as given, with no format check; this action
     * is where nodeUniqueID gets written.
     */
    public void actionSetNodeUniqueId(String nodeUniqueIdValue, final Coordinator transaction) throws MoAccessException {
        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        nodeUniqueID.setValue(nodeUniqueIdValue);
    }

    /**
     * This method sends a request to the NTP FRO in order to create a
     * NtpObject.
     *
     * @param prio priority value PRIMARY, SECONDARY or THIRD.
     * @param ntpServerAddress the ntp server address
     * @param ntpMinPoll the ntp min poll
     * @param ntpMaxPoll the ntp max poll
     * @param ntpBurstFlag the ntp burst flag
     * @param ntpServiceActive the ntp service active
     * @param transaction the transaction coordinator
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception FroRequestFailedException the fro request failed exception
     * @exception MoAccessException the mo access exception
     */
    private void createNtpFro(final int prio,
                              final String ntpServerAddress,
                              final int ntpMinPoll,
                              final int ntpMaxPoll,
                              final boolean ntpBurstFlag,
                              final boolean ntpServiceActive,
                              final Coordinator transaction)
                              throws MoAccessException {

        int burstFlag = NO_BURST;
        int startFlag = NO_START;
        if (ntpBurstFlag) { burstFlag = BURST; }
        if (ntpServiceActive) { startFlag = START; }

        // The booleans are mapped to 1/0 flags. A result other than 1 is reported as
        // MoCanNotBeCreatedException with the FRO message, not as FroRequestFailedException.
        OsaNtpCreateCfm result = roProxy.sendOsaNtpCreateReq(hashCode(),
                                                             transaction.getTransactionID(),
                                                             prio, ntpServerAddress,
                                                             ntpMinPoll,
                                                             ntpMaxPoll,
                                                             burstFlag,
                                                             startFlag);

        checkSignal(result, "NTP fRO");
        if (result.getResult() != OsaNtpMgmntProxy.CELLO_NTP_OK) {
            throw new MoCanNotBeCreatedException("ManagedElementData " + roProxy.getResultMsg(result.getResult()));
        }
    }

    /*
    * This method sends a request to the NTP FRO in order to delete a
    * NtpObject
    *
    * @param prio priority PRIMARY, SECONDARY or THIRD.
    * @param transaction the transaction coordinator
    * @return none
    * @exception FroNotAccessibleException the fro not accessible exception
    * @exception FroRequestFailedException the fro request failed exception
    * @exception MoAccessException the mo access exception
    */
    private void deleteNtpFro(final int prio, final Coordinator transaction) throws MoAccessException {

        // Any result other than 1, including a missing object, throws FroRequestFailedException.
        OsaNtpDeleteCfm result = roProxy.sendOsaNtpDeleteReq(hashCode(), transaction.getTransactionID(), prio);
        checkSignal(result, "NTP fRO");

        if (result.getResult() != OsaNtpMgmntProxy.CELLO_NTP_OK) {
            throw new FroRequestFailedException("ManagedElementData", "delete NTP FRO", roProxy.getResultMsg(result.getResult()), result.getResult());
        }
    }

    /*
    * This method sends a request to the NTP FRO in order to retrieve
    * the NTP server attributes values.
    *
    * @param prio priority PRIMARY, SECONDARY or THIRD.
    * @param transaction the transaction coordinator
    * @return the attributes confirm signal.
    * @exception FroNotAccessibleException the fro not accessible exception
    * @exception MoAccessException the mo access exception
    */
    private OsaNtpGetAttributesCfm getNtpFroAttributes(final int prio, final Coordinator transaction) throws MoAccessException {
        // Read access is taken on this MO, but the request itself carries no transaction ID. A
        // null signal throws FroNotAccessibleException before any result is examined.
        data.handleTransaction(transaction, MoData.READ_ACCESS);

        OsaNtpGetAttributesCfm result = roProxy.sendOsaNtpGetAttributesReq(hashCode(), prio);
        checkSignal(result, "NTP fRO");
        return result;
    }

    @Override
    public void setPiuGroupEscalationType(final int piuGroupEscalationType, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        // The accepted range is COLD_AT_PIU_FAULT (1) to WARM_AT_PIU_RESTART (4). Only a missing
        // response is treated as failure; the response content is not examined.
        MoAttributeValidator.checkIntegerAttribute("piuGroupEscalationType", piuGroupEscalationType, COLD_AT_PIU_FAULT, WARM_AT_PIU_RESTART, "ManagedElementData");
        checkSignal(meProxy.sendOsaMeSetPiuGroupEscTypeReq(transaction.getTransactionID(), piuGroupEscalationType), "ME fRO");
    }

    @Override
    public int getPiuGroupEscalationType(final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        // Without a transaction, ID 0 is sent.
        int txId = 0;
        if (transaction != null) {
            txId = transaction.getTransactionID();
        }
        OsaMeGetPiuGroupEscTypeRsp result = meProxy.sendOsaMeGetPiuGroupEscTypeReq(txId);
        checkSignal(result, "ME fRO");
        return result.getPiuGroupEscalationType();
    }

    @Override
    public int getMinimumHdVolumeCFreespace(final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        // Without a transaction, ID 0 is sent. Any result other than 1 throws.
        int txId = 0;
        if (transaction != null) {
            txId = transaction.getTransactionID();
        }
        OsaMeGetDiskLimitRsp result = meProxy.sendOsaMeGetDiskLimitReq(txId);
        checkSignal(result, "ME fRO");
        final int returnCode = result.getResult();
        if (returnCode != OsaMeMgmntProxy.CELLO_ME_OK) {
            throw new FroRequestFailedException("ManagedElementData",
                                                    "ManagedElementDataProxy",
                                                    "OsaMeGetDiskLimitReq",
                                                    returnCode);
        }
        return result.getCVolFreeSpace();
    }

    @Override
    public void setMinimumHdVolumeCFreespace(final int minimumHdVolumeCFreespace, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        // The range is 0 to 999. The notification is sent only after the FRO returns 1.
        MoAttributeValidator.checkIntegerAttribute("minimumHdVolumeCFreespace", minimumHdVolumeCFreespace, FREESPACE_LIMIT_MIN, FREESPACE_LIMIT_MAX, "ManagedElementData");
        OsaMeSetDiskLimitRsp result = meProxy.sendOsaMeSetDiskLimitReq(transaction.getTransactionID(), minimumHdVolumeCFreespace);
        checkSignal(result, "ME fRO");
        final int returnCode = result.getResult();
        if (returnCode != OsaMeMgmntProxy.CELLO_ME_OK) {
            throw new FroRequestFailedException("ManagedElementData",
                                                    "ManagedElementDataProxy",
                                                    "OsaMeGetDiskLimitReq",
                                                    returnCode);
        }
        String[] notifiableAttr = new String[1];
        notifiableAttr[0] = "minimumHdVolumeCFreespace";
        Object[] values = new Object[1];
        values[0] = new Integer(minimumHdVolumeCFreespace);
        notificationSender.pushAVC(this, notifiableAttr, values, transaction);
    }

    /**
     * This method gets the type of this object
     *
     * @return the type of this object
     */
    public String getType() {
        return "ManagedElementData";
    }

    /**
     * Utility methods
     * ***************
     */
    /**
     * This method test if a signal is null.
     *
     * @param inSignal the signal or null
     * @param functionName the name of the FRO reported in the exception
     * @return none
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception MoAccessException the mo access exception
     */
    private void checkSignal(final Signal inSignal,
                             final String functionName) throws MoAccessException {

        // A null signal means the FRO gave no response. functionName names the FRO in the
        // exception.
        if (inSignal == null) {
            throw new FroNotAccessibleException(getType(), functionName);
        }
    }

    /**
     * This method verifies the result that was carried by the NTP FRO result.
     *
     * @param result result field contained in the FRO response signal.
     * @param request the FRO request that triggered the response.
     * @return true if the result is OK, false if the attributes were not found
     * for a getAttributesReq
     * @exception FroRequestFailedException the fro request failed exception
     */
    private boolean checkNtpFroResult(final int result, final String request)
            throws MoAccessException {
        if (result == OsaNtpMgmntProxy.CELLO_NTP_DOES_NOT_EXIST && request.equals("getAttributesReq")) {
            return false;
        } else if (result != OsaNtpMgmntProxy.CELLO_NTP_OK) {
            String errorMsg = roProxy.getResultMsg(result);
            throw new FroRequestFailedException("ManagedElementData", "NTP fRO", request + ": " + errorMsg, result);
        }
        return true;
    }

    /**
     * The method retrieveFroAttributes of the value of the
     * VolumeProxy and therefore, retrieves the value of the FRO Attributes
     * (CvSizeMb and CvFreeSpaceMb) and sends them back to the
     * calling function.
     *
     * @param transaction the transaction coordinator
     * @return   OsaMeGetDiskDataRsp
     * @exception FroRequestFailedException the fro request failed exception
     * @exception FroNotAccessibleException the fro not accessible exception
     * @exception TransactionRequiredException the transaction required
     * @exception NoDiskException no disk found
     */
    private OsaMeGetDiskDataRsp retrieveFroAttributes(final Coordinator transaction)
            throws FroRequestFailedException, FroNotAccessibleException,
            TransactionRequiredException, NoDiskException, MoAccessException {

        // Result handling: no signal gives FroNotAccessibleException, 2 gives NoDiskException, and
        // anything other than 1 gives FroRequestFailedException.
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        OsaMeGetDiskDataRsp result = meProxy.sendOsaMeGetDiskDataReq();
        if (result == null) {
            FroNotAccessibleException froNotAccessibleException = new FroNotAccessibleException("ManagedElementData", "ManagedElementDataProxy");
            MessageLog.traceError(ManagedElementDataMoImpl.class, "checkSignal() : No signal received from FRO!", froNotAccessibleException);
            throw froNotAccessibleException;
        }

        final int returnCode = result.getResult();
        if (returnCode == OsaMeMgmntProxy.CELLO_ME_NODISK) {
            throw new NoDiskException("ManagedElementData", "NoDisk", returnCode);
        }

        if (returnCode != OsaMeMgmntProxy.CELLO_ME_OK) {
            throw new FroRequestFailedException("ManagedElementData", "ManagedElementDataProxy", "GetOsaMeDiskDataReq", returnCode);
        }
        return result;
    }

    /**
     * Stores the new value and, when the value flips, schedules work to run after the transaction
     * commits. The old value is read with the caller's transaction, after write access has been
     * taken.
     */
    private void setAutoConfiguration(boolean createCv, final boolean newAutoConfigurationAllowedValue, final Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        boolean oldValue = autoConfigurationAllowed.getValue(transaction);
        // Turning the attribute off registers AUTO_CV only when createCv is true. Turning it on
        // always registers AUTO_CONFIG, whichever setter is used. Writing the value it already has
        // registers nothing. Example: going from true to false through
        // setAutoConfigurationAllowedWithoutCreatingCV only stores false, and no CV is created at
        // commit.
        if (oldValue == true && newAutoConfigurationAllowedValue == false && createCv) {
            registerResource(transaction, AUTO_CV);
        } else if (oldValue == false && newAutoConfigurationAllowedValue == true) {
            registerResource(transaction, AUTO_CONFIG);
        }
        autoConfigurationAllowed.setValue(newAutoConfigurationAllowedValue);
    }

    private void registerResource(Coordinator transaction, int operation) throws MoAccessException {
        // One TxResource is kept per transaction. The first change in a new transaction replaces
        // the coordinator and registers a fresh resource. Further changes in the same transaction
        // only overwrite the pending operation, so only the last operation requested in a
        // transaction runs at commit. If registration throws, coordinator still points at this
        // transaction and txResource is null. Later changes in that same transaction then register
        // nothing.
        if (coordinator == null || (!(coordinator.isSameTransaction(transaction)))) {
            coordinator = transaction;
            try {
                txResource = new TxResource(operation);
                coordinator.registerResource(txResource);
            } catch (InactiveTransactionException exc) {
                txResource = null;
                MessageLog.traceError(this.getClass(), "Failed registerResource due to exception:", exc);
            }
        } else {
            if (txResource != null) {
                txResource.setOperation(operation);
            }
        }
    }

    /**
     * Synchronized on this MO, so other synchronized methods of this instance wait for as long as
     * this method does. While an upgrade is executing that can be many 5 s steps. Those methods
     * include registerData, recover and the synchronized setters. Every registered SlotBuildIF is
     * started before any PfmUnitBuildIF. A null iterator is treated as no services of that kind.
     */
    public synchronized void startAutoConfiguration() {
        delayUntilUpgradeIsFinished();
        Iterator<SlotBuildIF> slotBuildIFIterator = getMaoContext().getServiceRepository().getServices(SlotBuildIF.class);
        SlotBuildIF slotBuildIF = null;

        if (slotBuildIFIterator != null) {
            while (slotBuildIFIterator.hasNext()) {
                slotBuildIFIterator.next().startAutoConfiguration();
            }
        }

        Iterator<PfmUnitBuildIF> unitBuildIFIterator = getMaoContext().getServiceRepository().getServices(PfmUnitBuildIF.class);
        PfmUnitBuildIF pfmUnitBuildIF = null;

        if (unitBuildIFIterator != null) {
            while (unitBuildIFIterator.hasNext()) {
                unitBuildIFIterator.next().startAutoConfiguration();
            }
        }

    }

    /**
     * Polls every 5 s, with no upper bound, while an upgrade is executing. An interrupt is logged
     * and the wait goes on. If no SystemUpgradeAgent is registered, the method returns at once and
     * auto configuration may start during an upgrade.
     */
    private void delayUntilUpgradeIsFinished() {
        SystemUpgradeAgent sua = (SystemUpgradeAgent) getMaoContext().getServiceRepository().getService(SystemUpgradeAgent.class);
        if (sua != null) {
            while (sua.isUpgradeExecuting()) {
                try {
                    UpgradeTrace.debug(this.getClass(), 72, "delayUntilUpgradeIsFinished()", "AutoConfiguration will wait for 5 sec before trying to start.");
                    Thread.sleep(5000);
                } catch (InterruptedException ie) {
                    MessageLog.info(this.getClass(), "delayUntilUpgradeIsFinished(), interrupted " + ie);
                }
            }
        } else {
            MessageLog.traceError(this.getClass(), "Failed to locate SystemUpgradeAgent in ServiceRepository. PnP might start during upgrade.");
        }

    }

    /**
     * Creates the plug and play CV after auto configuration has been switched off. It first waits
     * in 5 s steps, with no limit, while getAutoConfigurationStatus returns 1. Any failure to
     * reach the CV handler, including a missing service, is only logged. It does not undo the
     * committed attribute change.
     */
    private void createAutoCV() {
        // wait while autoconfiguration is still in progress
        while (AutoConfigurationObserver.getAutoConfigurationStatus() == 1) {
            try {
                UpgradeTrace.debug(this.getClass(), 72, "createAutoCV()", "AutoConfiguration is set to disable while still in progress. Wating for 5 sec before checking the state again.");
                Thread.sleep(5000);
            } catch (InterruptedException ex) {
                MessageLog.info(this.getClass(), "createAutoCV(), interrupted." + ex);
            }
        }
        try {
            AutoConfigurationCvHandlerAccess service = (AutoConfigurationCvHandlerAccess) ServiceLocatorFacade.getRepository().getService(AutoConfigurationCvHandlerAccess.class);
            service.createPlugAndPlayCV_AndSetStartableFromMe("AutoConfigurationAllowed turned OFF");
        } catch (Exception e) {
            MessageLog.traceError(this.getClass(), "Caught exception when trying to create autoConfigurationAllowed-CV", e);
        }

    }

    private void throwIllegalAttributeValueException(final String errorDetail) throws MoAccessException {
        throw new IllegalAttributeValueException("The format of performanceDataVolume, " + errorDetail + ", is invalid", "performanceDataVolume", "ManagedElementData");
    }

    /**
     * Transaction resource that defers auto configuration work until the transaction commits. It
     * holds one pending operation: AUTO_CV, AUTO_CONFIG or NONE.
     */
    private class TxResource implements Resource, Runnable {

        private int operation = 0;

        public TxResource(int operation) {
            this.operation = operation;

        }

        public void setOperation(int operation) {
            this.operation = operation;

        }

        /**
         * Each operation starts on a new thread so that commit returns at once. createAutoCV and
         * startAutoConfiguration can each wait in 5 s steps with no upper bound. Clearing the
         * outer coordinator and txResource lets the next transaction register a resource of its
         * own. After a rollback the operation is NONE, so only the default branch would log.
         */
        public void commit() {
            Thread thread = null;
            switch (operation) {
                case AUTO_CV:
                    new Thread(this, CMA_AUTOCONFIG_CV_THREAD).start();
                    break;
                case AUTO_CONFIG:
                    new Thread(this, CMA_AUTOCONFIG_SLOT_SCAN_THREAD).start();
                    break;
                default:
                    MessageLog.traceError(this.getClass(), "TxResource, unknown operation :" + operation);
            }
            coordinator = null;
            txResource = null;
        }

        /**
         * The resource never vetoes a transaction; it only acts once the outcome is known.
         */
        public boolean prepare() {
            return true;
        }

        /**
         * Drops the pending work and frees the outer fields so the next transaction starts fresh.
         */
        public void rollback() {
            coordinator = null;
            txResource = null;
            operation = NONE;
        }

        /**
         * Runs on the thread started by commit and reads operation at that moment. The operation
         * is reset to NONE afterwards, so running the same object again only logs.
         */
        public void run() {
            switch (operation) {
                case AUTO_CV:
                    createAutoCV();
                    break;
                case AUTO_CONFIG:
                    startAutoConfiguration();
                    break;
                default:
                    MessageLog.traceError(this.getClass(), "TxResource, run(), unknown operation :" + operation);
            }
            operation = NONE;
        }
    }

    /**
     * Listener for node IP address changes. It rewrites the SLS file so that the agents see the
     * current address.
     */
    private class NIASubscriber implements NIAListener {

        ManagedElementDataMoImpl meDataMo;
        private static final int MAX_NO_OF_RETRIES = 40;
        /**
         * Shadows the outer RETRY_INTERVAL; here each retry waits 2 s.
         */
        private static final int RETRY_INTERVAL = 2000;

        public NIASubscriber(ManagedElementDataMoImpl meDataMo) {
            this.meDataMo = meDataMo;
        }

        public void subscribe() {
            NIAMgrFactory.createNIAMgr().registerSubscriber(NIASubscriber.this);
        }

        @Override
      public void notifyIpAddressChanged(String newAddress, String interfaceName) {
         // Waits for the JVM local host address to match the new address, polling up to 40 times 2
         // s apart, about 80 s. This blocks the notifying thread. If the address never matches, or
         // the local host cannot be resolved, the file is left as it was. Interrupts are ignored.
         boolean success = true;
         String oldAddress = "";
         int i_noOfRetries = 0;

         try {
            oldAddress = InetAddress.getLocalHost().getHostAddress();
            while (!oldAddress.equals(newAddress) && i_noOfRetries < MAX_NO_OF_RETRIES) {
               oldAddress = InetAddress.getLocalHost().getHostAddress();
               i_noOfRetries++;
               try {
                  Thread.sleep(RETRY_INTERVAL);
               } catch (InterruptedException ie) {
               }
            }
         } catch (UnknownHostException e) {
            MessageLog.traceError(this.getClass(), "notifyIpAddressChanged, caught exception: " + e);
            success = false;
         }

         if (success && !oldAddress.equals(newAddress)) {
            MessageLog.info(this.getClass(), "notifyIpAddressChanged called, but JVM never changed address. New IP address: "
                           + newAddress + ". Old IP address: " + oldAddress + ". Interface name: " + interfaceName);
            success = false;
         }

         if (success) {
            // The logon server address is read outside any transaction.
            writeSlsAddressCfgFile(new File("/c"), meDataMo.logonServerAddress.getValue(null));
         }
      }

        @Override
        public void notifyIpAddressChanged(NIAAddressInfo[] addresses) {
            // This variant rewrites the file at once from the current logon server address and
            // does not read the address list it is given.
            writeSlsAddressCfgFile(new File("/c"), meDataMo.logonServerAddress.getValue(null));
        }
    }
}
