/*
 * Adapts the Security managed object onto a single function object reached through a FroProxy,
 * with FRO id 1 used for every call. Only userLabel is stored in this object's own persistent
 * MoData; every other attribute is read from or written to the FRO parameter map. Attribute
 * accessors and actions first join the caller's Coordinator transaction through
 * data.handleTransaction. They then validate their input and pass typed parameters to the proxy.
 * Indications run the other way: FRO events become alarm-manager events, and FRO parameter changes
 * become attribute-value-change notifications. As a LogContentInspector registered under
 * "Security", it returns action parameter arrays in which passwords are replaced by asterisks.
 */
package se.elnolia.cello.security;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SimpleTimeZone;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.Security;
import se.elnolia.cello.security.mom.StructActiveUserDefProfilesInfo;
import se.elnolia.cello.security.mom.StructInstalledUserDefProfilesInfo;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Both constructors register the instance for FRO indications and with the InspectorRepository.
 * Only the first constructor builds fresh MoData; the other one adopts recovered data.
 */
public class SecurityMoImpl extends CelloMao implements SecurityMo, LogContentInspector
{

    /**
     * Holds the single persistent attribute, userLabel. Every handleTransaction call joins it to
     * the caller's coordinator before any read or write.
     */
    private MoData data;

    /**
     * Stored on fresh data and asserted on recovered data, so stored data from any other revision
     * is checked against this value during recovery.
     */
    private static final int MO_DATA_REVISION_51=  5100;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_51;

    private static SecurityMoImpl instance = null;

    /**
     * Naming value passed to the superclass when the MO is first created; reads of SecurityId
     * return the naming attribute value rather than anything from the FRO.
     */
    private static final String THE_ONLY_SECURITY_ID = "1";

    /**
     * Passed on every proxy call and returned for the froId attribute; there is only one FRO
     * behind this MO.
     */
    private static final int THE_ONLY_FRO_ID = 1;

    private static final int AUTH_CACHE_TIME_OUT_DEFAULT = 60;
    /**
     * Bounds passed to MoAttributeValidator when authorizationCacheTimeOut is written through
     * setAttributes.
     */
    private static final int AUTH_CACHE_TIME_OUT_MIN = 15;
    private static final int AUTH_CACHE_TIME_OUT_MAX = 480;


    /**
     * The maximum length for ipom_vlsmi file names.
     */
    private static final int IPOM_VLSMI_MAX_AA_FILE_NAME_LENGTH = 256;


    /**
     * Bounds checked for the duration parameter of actionInstallLocalAADatabase and
     * actionInstallTrustedCertificates.
     */
    private static final int DOWNLOAD_DURATION_MIN = 5;
    private static final int DOWNLOAD_DURATION_MAX = 600;
    /**
     * Bounds for the timeout of actionSetSecurityLevel3; the maximum works out to 5*60 = 300.
     */
    private static final int SEC_LEVEL_3_TM_MIN = 5;
    private static final int SEC_LEVEL_3_TM_MAX = 5*60;

    /**
     * Bounds for the category argument of actionRemoveTrustedCert.
     */
    protected static final int CATEGORY_MIN = 0;
    protected static final int CATEGORY_MAX = 3;

    /**
     * Bounds checked when certExpirWarnTime is written.
     */
    private static final int CERT_EXPIR_WARN_TIME_MIN = 2;
    private static final int CERT_EXPIR_WARN_TIME_MAX = 365;

    protected static final int ROLLBACK_TIMEOUT_MIN = 0;
    protected static final int ROLLBACK_TIMEOUT_MAX = 240;

    /**
     * Specific event codes carried by FRO event indications. eventRaised maps codes 4, 5, 7, 8,
     * 11, 12 and 13 to alarm causes and traces every other code as unknown.
     */
    private static final int IPOM_VLS_FRO_SPEC_EVENT_UNDEF = 0;
    private static final int IPOM_VLS_FRO_SPEC_EVENT_FTP_CLIENT= 1;
    private static final int IPOM_VLS_FRO_SPEC_EVENT_TELNET_ON = 2;
    private static final int IPOM_VLS_FRO_SPEC_EVENT_DBG_ON= 3;
    private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_USERDB = 4;
    private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_CERT = 5;
    private static final int IPOM_VLS_FRO_SPEC_EVENT_LEVEL_DECLINED = 6;
    private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_USERDB_FAIL = 7;
    private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_CERT_FAIL = 8;
    private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_USERDB_STATUS = 9;
    private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_CERT_STATUS = 10;

    /**
     * The order must match the fill order in convertNodeCertInfo2Struct, because StructImpl pairs
     * names and values by position. It also names the all-empty placeholder returned when the FRO
     * has no nodeCertificate.
     */
    private static final String[] nodeCertInfoMembers = {"issuer", "notValidAfter", "notValidBefore", "serialNumber", "subject", "fingerprint"};
    /**
     * The same members as the node certificate with category first, in the order
     * convertCertInfo2Struct fills them.
     */
    private static final String[] certListMembers = {"category", "issuer", "notValidAfter", "notValidBefore", "serialNumber", "subject", "fingerprint"};

    private static final int IPOM_VLS_FRO_SPEC_EVENT_CRED_EXPIRATION = 11;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_CRED_INSTALLED = 12;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_CRED_ROLLBACKED = 13;

    //////////////// FRO specific fields //////////////
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;
    /**
     * Dictionary loaded from the resource bundle named after the ipom_vlsmi class. It is used to
     * decode parameter-change indications into tag-keyed maps; eventRaised uses the default
     * dictionary instead.
     */
    TagNameDictionary tnd = TagNameDictionaries.get(
        ResourceBundle.getBundle(
            ipom_vlsmi.class.getName()));

    

    /**
     * Creates the Security MO and registers its parameters in a
     * transaction via registerData().
     */
    protected SecurityMoImpl(FroProxy p, 
    		 MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException
    {
        // The parent is the MO held by the "SystemFunctions" singleton factory, and this MO is
        // named "Security" with id "1".
        super(((SingletonMoFactory) MoFactoryMgr.instance().lookup("SystemFunctions"))
              .getMo(),
              "Security", 
              THE_ONLY_SECURITY_ID,
              null);
        
        // The proxy is stored before registering for indications so that it is in place when
        // indications start to arrive.
        proxy = p;
        this.indicationHandler = indicationHandler;
        // Register for indications
	    indicationHandler.registerForNotifications(null,
	    		this,1);
	    
	    ((InspectorRepository)getMaoContext().
	    	getServiceRepository().
	    	getService(InspectorRepository.class)).register(this, "Security");
        
	    // Runs after both registrations; until it completes, data is still null.
	    registerData();

    }

    /**
     * Creates and commits the MoData in a transaction of its own. Each failure is only traced, so
     * the constructor still returns normally if this step fails.
     */
    private void registerData()
    {
        try
        {
            // The timeout of 3600 is logged as seconds in the trace below.
            Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            Coordinator cc = control.getCoordinator();
            MessageLog.trace(5, this.getClass(),  "Cello_CMA txId = " + 
                        cc.getTransactionID() + ", timeout = 3600 sec" );

            // The MoData is bound to the new coordinator, so the attribute registration and
            // revision below belong to that transaction.
            data = new MoData(getLocalDistinguishedName(),
                              "Security",
                              true,
                              cc);
            // userLabel starts as the empty string; no other attribute is persisted locally.
            data.registerPersistentAttr(new StringAttribute("userLabel", true, ""));
            // Always the oldest and latest revision when creating the mo.           
            data.setRevision(MO_DATA_REVISION_LATEST); 
            // The data must join the transaction with write access before commit; otherwise the
            // commit would not cover the newly registered attribute.
            data.handleTransaction(cc, MoData.WRITE_ACCESS);
            control.getTerminator().commit();
        }
        catch (TransactionRequiredException ex)
        {
            // All four catch branches log the same message, so the exception type is the only way
            // to tell them apart.
            MessageLog.traceError(this.getClass(), "start of Security failed", ex);
        }
        catch (TransactionRolledBackException ex)
        {
            MessageLog.traceError(this.getClass(), "start of Security failed", ex);
        }
        catch (InactiveTransactionException ex)
        {
            MessageLog.traceError(this.getClass(), "start of Security failed", ex);
        }
        catch (MoAccessException ex)
        {
            MessageLog.traceError(this.getClass(), "start of Security failed", ex);
        }

    }

    /**
     * Creates an existing security mom instance from persistent data.
     * This constructor is normally called during recovery.
     */
    public SecurityMoImpl(MoData md, 
                          FroProxy p, 
                          MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException
    {
        // Recovery path: the naming comes from the persisted distinguished name, and no new
        // transaction is started.
        super(md.getLocalDistinguishedName());	    
	    data = md;
	    proxy = p;
        this.indicationHandler =indicationHandler;

	    // Checks that the recovered data has the expected revision and still holds userLabel
	    // before the MO is registered for indications.
	    MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data,this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("userLabel");
        // Register for indications
	    indicationHandler.registerForNotifications(null,
	    		this,1);	
	    ((InspectorRepository)getMaoContext().
	    	getServiceRepository().
	    	getService(InspectorRepository.class)).register(this, "Security");
	    
	    return;
    }

    /**
     * The Security MO can never be deleted; every call throws UndeletableMoException.
     */
    public void delete(Coordinator cc) throws MoAccessException
    {
        throw new UndeletableMoException(this);
    }

    /**
     * @return int
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public int getRequestedSecurityLevel(Coordinator cc) throws MoAccessException
    {
        // Every typed getter goes through getAttribute, which fetches the whole FRO parameter map
        // even though one value is wanted.
        return ((Integer) getAttribute("requestedSecurityLevel", cc)).intValue();
    }

    /**
     * @return int
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public int getOperationalSecurityLevel(Coordinator cc) throws MoAccessException
    {
        return ((Integer) getAttribute("operationalSecurityLevel", cc)).intValue();
    }

    /**
     * @return boolean
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public boolean getTelnetAndFTPServersActive(Coordinator cc) throws MoAccessException
    {
        // The FRO keeps this flag as a signed int; getAttributes converts it to a Boolean with
        // MaoFroTypeConverter.int2boolean.
        return ((Boolean) getAttribute("telnetAndFTPServersActive", cc)).booleanValue();
    }

    /**
     * @return boolean
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public boolean getDebugPortsActive(Coordinator cc) throws MoAccessException
    {
        return ((Boolean) getAttribute("debugPortsActive", cc)).booleanValue();
    }

    public int getFileTransferClientMode(Coordinator cc) throws MoAccessException
    {
        // Returned as the raw int the FRO reports, without a range check or mapping.
        return ((Integer) getAttribute("fileTransferClientMode", cc)).intValue();
    }



    /**
     * @return String
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public String  getCertEnrollErrorMsg(Coordinator cc) throws MoAccessException
    {
        return (String)getAttribute("certEnrollErrorMsg", cc);
    }

    /**
     * @return int
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public int getCertEnrollState(Coordinator cc) throws MoAccessException
    {
        return ((Integer) getAttribute("certEnrollState", cc)).intValue();
    }


    /**
     * @return int 
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public int getCertExpirWarnTime(Coordinator cc) throws MoAccessException
    {
        return ((Integer) getAttribute("certExpirWarnTime", cc)).intValue();
    }

    /**
     * @return Struct
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public Struct getNodeCertificate(Coordinator cc) throws MoAccessException
    {
        return (Struct) getAttribute("nodeCertificate", cc);
    }
    public int getAuthorizationCacheTimeOut(Coordinator cc) throws MoAccessException
    {
        // Read back from the FRO, so a value just written through setAuthorizationCacheTimeOut is
        // only seen here once the FRO holds it.
        return ((Integer) getAttribute("authorizationCacheTimeOut", cc)).intValue();
    }

    /**
     * @param   time    int
     * @param   cc      Coordinator
     * @exception MoAccessException
     */
    public void setAuthorizationCacheTimeOut(int time, Coordinator cc) throws MoAccessException
    {
        // Wrapped as an Integer because setAttributes requires the value's class to be exactly
        // Integer.
        setAttribute("authorizationCacheTimeOut", new Integer(time), cc);
    }

    /**
     * @return String
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public String getLocalAuthenticationFileVersion(Coordinator cc) throws MoAccessException
    {
        return (String) getAttribute("localAuthenticationFileVersion", cc);
    }


    /**
     * @return String[]
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public String[] getAAServerIPAddressList(Coordinator cc) throws MoAccessException
    {
        // An empty array is returned when the FRO has no list or when every entry is an empty
        // string.
        return (String[]) getAttribute("aAServerIPAddressList", cc);
    }
    /**
     *
     * @return String
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public String getSecurityId(Coordinator cc) throws MoAccessException
    {
        // Comes from the naming attribute, not from the FRO.
        return (String) getAttribute("SecurityId", cc);
    }

    /**
     * @return String - Freeform user specified label.
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public String getUserLabel(Coordinator cc) throws MoAccessException
    {
        // Served from the local MoData. The FRO parameter map is still fetched first, because
        // getAttributes always loads it.
        return (String) getAttribute("userLabel", cc);
    }

    /**
     * @param label String - Freeform user specified label.
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public void setUserLabel(String label, Coordinator cc) throws MoAccessException
    {
        setAttribute("userLabel", label, cc);
    }

    /**
     * @return boolean
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public boolean getLocalAADatabaseInstallationFailure(Coordinator cc) throws MoAccessException
    {
        return ((Boolean) getAttribute("localAADatabaseInstallationFailure", cc)).booleanValue();
    }



    /**
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public void setCertExpirWarnTime(int time, Coordinator cc) throws MoAccessException
    {
        // Validated in setAttributes against the range 2 to 365 before it reaches the FRO.
        setAttribute("certExpirWarnTime", new Integer(time), cc);
    }


    /**
     * @param val   boolean
     * @param cc    Coordinator
     * @exception MoAccessException
     */
    public void setLocalAADatabaseInstallationFailure(boolean val, Coordinator cc) throws MoAccessException
    {
        // Only false is accepted; passing true makes setAttributes throw ValueOutOfRangeException.
        setAttribute("localAADatabaseInstallationFailure", new Boolean(val), cc);
    }

    /**
     * @return boolean
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public boolean getTrustedCertificateInstallationFailure(Coordinator cc) throws MoAccessException
    {
        return ((Boolean) getAttribute("trustedCertificateInstallationFailure", cc)).booleanValue();
    }

    /**
     * @param val   boolean
     * @param cc    Coordinator
     * @exception MoAccessException
     */
    public void setTrustedCertificateInstallationFailure(boolean val, Coordinator cc) throws MoAccessException
    {
        // As with the local AA database flag, only false passes validation.
        setAttribute("trustedCertificateInstallationFailure", 
                     new Boolean(val),
                     cc);
    }

    public Struct [] getInstalledTrustedCertificates(Coordinator cc) throws MoAccessException
    {
        // Each element is built by convertCertInfo2Struct; when the FRO has no list, an empty
        // array is returned.
        return (Struct []) getAttribute("installedTrustedCertificates", cc);
    }

    public boolean getTargetMonitorPortActive(Coordinator cc) throws MoAccessException
    {
        return ((Boolean) getAttribute("targetMonitorPortActive", cc)).booleanValue();
    }

    /**
     * @return String
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public String getLocalAuthorizationFileVersion(Coordinator cc) throws MoAccessException
    {
        return (String) getAttribute("localAuthorizationFileVersion", cc);
    }


    public boolean getCorbaSecurityActive(Coordinator cc) throws MoAccessException
    {
        return ((Boolean) getAttribute("corbaSecurityActive", cc)).booleanValue();
    }


    /**
     * @return UserDefProfilesInfo Struct
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public Struct getInstalledUserDefProfilesInfo(Coordinator cc) throws MoAccessException
    {
        // When the FRO reports no such struct, empty strings and 99 are returned.
        return (Struct) getAttribute("installedUserDefProfilesInfo", cc);
    }

    /**
     * @return UserDefProfilesInfo Struct
     * @param cc Coordinator
     * @exception MoAccessException
     */
    public Struct getActiveUserDefProfilesInfo(Coordinator cc) throws MoAccessException
    {
        // When the FRO reports no such struct, empty strings and 0 are returned.
        return (Struct) getAttribute("activeUserDefProfilesInfo", cc);
    }


    /**
     * Single-name form of getAttributes; its NoSuchAttributeException comes from the name lookup
     * there.
     */
    public Object getAttribute(String name, Coordinator cc)
            throws MoAccessException, NoSuchAttributeException
    {
        // Joining here and again in getAttributes is repeated on purpose, so both entry points are
        // covered on their own.
        data.handleTransaction(cc,MoData.READ_ACCESS);
        String[] names = new String[1];
        names[0] = name;
        return getAttributes(names, cc)[0];
    }
    
    /**
     * Returns values in the same order as names, converting FRO parameter types to the MO's Java
     * types. The first unknown name throws, so partial results are never returned.
     */
    public Object[] getAttributes(String[] names, Coordinator cc)
            throws MoAccessException
    {
        data.handleTransaction(cc,MoData.READ_ACCESS);
            
        Object[] res = new Object[names.length];

        SignedIntParameter sIntParam;
        Object obj = null;


        // One proxy round trip per call, however many names are requested, including names
        // answered locally such as userLabel or froId.
        Map parameterMap = this.proxy.getAttributes(cc, THE_ONLY_FRO_ID);
        for (int i = 0; i < names.length; ++i)
        {
            // Names are matched without regard to case, so "USERLABEL" and "userLabel" give the
            // same result.
            if (names[i].equalsIgnoreCase("userLabel") == true)
            {
                StringAttribute att = (StringAttribute)data.getAttribute("userLabel");
                res[i] = att.getValue(cc);
            }
            else if (  names[i].equalsIgnoreCase("froId") == true)
            {
                // Always 1, with no lookup in the FRO.
                res[i] = new Integer(this.THE_ONLY_FRO_ID);
            }
            else if (names[i].equalsIgnoreCase("SecurityId") == true) 
            {
                res[i] = super.getNamingAttributeValue();
            }
            else if (names[i].equalsIgnoreCase("requestedSecurityLevel") == true) 
            { 
        	// The FRO map must contain this parameter; unlike the address list and certificate
        	// entries, this branch does not test for null.
        	sIntParam = (SignedIntParameter)
        	parameterMap.get("requestedSecurityLevel");
        	res[i] = new Integer(sIntParam.getValue()); 
            } 
            else if (names[i].equalsIgnoreCase("operationalSecurityLevel") == true


        	    ) 
            {
                sIntParam = (SignedIntParameter) 
                parameterMap.get("operationalSecurityLevel");
                res[i] = new Integer(sIntParam.getValue());
            }
            else if (names[i].equalsIgnoreCase("telnetAndFTPServersActive") == true ) 
            {
                sIntParam = (SignedIntParameter)
        	parameterMap.get("telnetAndFTPServersActive");
                // The int from the FRO becomes a Boolean here, and the same conversion is applied
                // to the other *Active and *Failure flags.
                res[i] = new Boolean(MaoFroTypeConverter.int2boolean(
    				     sIntParam.getValue())); 
            }
            else if (names[i].equalsIgnoreCase("debugPortsActive") == true

        	     ) 
            {
                sIntParam = (SignedIntParameter) 
                parameterMap.get("debugPortsActive");
                res[i] = new Boolean(MaoFroTypeConverter.int2boolean(
    			      sIntParam.getValue())); 
            }
            else if (names[i].equalsIgnoreCase("targetMonitorPortActive") == true
        	     ) 
            {
        	sIntParam = (SignedIntParameter) 
        	parameterMap.get("targetMonitorPortActive");
                res[i] = new Boolean(MaoFroTypeConverter.int2boolean(
        			  sIntParam.getValue())); 
            }
            else if (names[i].equalsIgnoreCase("corbaSecurityActive") == true
        	    ) 
            {
        	sIntParam = (SignedIntParameter) 
        	parameterMap.get("corbaSecurityActive");
        	res[i] = new Boolean(MaoFroTypeConverter.int2boolean(
        			  sIntParam.getValue()));
            }
            else if (names[i].equalsIgnoreCase("fileTransferClientMode") == true
                       ) 
            {
            	sIntParam = (SignedIntParameter) 
                parameterMap.get("fileTransferClientMode"); 
                res[i] = new Integer(sIntParam.getValue());
            }
            else if (names[i].equalsIgnoreCase("authorizationCacheTimeOut") == true
        	     ) 
            {
            	sIntParam = (SignedIntParameter) 
                parameterMap.get("authorizationCacheTimeOut"); 
                res[i] = new Integer(sIntParam.getValue());
            }
            else if (names[i].equalsIgnoreCase("localAuthenticationFileVersion") == true
        	     ) 
            {
                // Both file-version attributes are passed through as the FRO's string values.
                StringParameter strParam = (StringParameter) 
                parameterMap.get("localAuthenticationFileVersion");
                res[i] = strParam.getValue();
            }
            else if (names[i].equalsIgnoreCase("localAuthorizationFileVersion") == true
        	      ) 
            {
                StringParameter strParam = (StringParameter) 
                parameterMap.get("localAuthorizationFileVersion");
                res[i] = strParam.getValue();
            }
            else if (names[i].equalsIgnoreCase("trustedCertificateInstallationFailure") == true
        	     )
            {
                sIntParam = (SignedIntParameter) 
                parameterMap.get("trustedCertificateInstallationFailure");
                res[i] = new Boolean(MaoFroTypeConverter.int2boolean(
        			       sIntParam.getValue()));
            }
            else if (names[i].equalsIgnoreCase("localAADatabaseInstallationFailure") == true
                     ) 
            {
                sIntParam = (SignedIntParameter) 
                parameterMap.get("localAADatabaseInstallationFailure"); 
                res[i] = new Boolean(MaoFroTypeConverter.int2boolean(
        			       sIntParam.getValue())); 
            }
            else if (names[i].equalsIgnoreCase("aAServerIPAddressList") == true
                     ) 
        	{
        	int nonEmptyChecker = 0;
        	ArrayParameter arrParam = (ArrayParameter) 
        	parameterMap.get("aAServerIPAddressList");
        	if (arrParam != null)
        	{
        	    String[] serverList = new String[arrParam.size()];
        	    for (int n=0; n < arrParam.size(); n++)
        	    {
        		// Elements that are not StringParameters are skipped, which leaves their slots in
        		// serverList as null.
        		if (arrParam.get(n) instanceof StringParameter)
        		{
        		    String address = 
        			((StringParameter)arrParam.get(n)).getValue().toString();
        		    if (!address.equals(""))
				{
				    nonEmptyChecker = 1;
				}
        		    serverList[n] = address;
        		}
        	    }
        	    if (nonEmptyChecker != 0)
        	    {
        		res[i] = serverList;
        	    }
        	    else
        	    {
        		res[i] = new String[0];
        	    }
        	}
        	else
        	{
        	    res[i] = new String[0];
        	}
        	}
            else if (names[i].equalsIgnoreCase("installedTrustedCertificates") == true
        	    ) 
            {
        	// A missing list gives an empty array rather than null, so callers can always take its
        	// length.
        	if (parameterMap.get("installedTrustedCertificates") != 
        	    null)
        	{
        				
        	    res[i] = convertCertListParam2Struct((ArrayParameter) 
        						 parameterMap.get("installedTrustedCertificates"));
        	}
        	else
        	{
        	    res[i] = new Struct[0];
        	}
            }
            else if (names[i].equalsIgnoreCase("certEnrollState") == true
        	    ) 
            {
        	sIntParam = (SignedIntParameter) 
        	parameterMap.get("certEnrollState");
        	res[i] = new Integer(sIntParam.getValue());
            }
            else if (names[i].equalsIgnoreCase("certEnrollErrorMsg") == true)
            {
        	StringParameter sParam = (StringParameter)
        	parameterMap.get("certEnrollErrorMsg");
        	res[i] = sParam.getValue();
            }
            else if (names[i].equalsIgnoreCase("nodeCertificate") == true
        	    ) 
            {
        	// A missing node certificate is replaced by a struct with the same six member names
        	// and every value empty.
        	if (parameterMap.get("nodeCertificate") != null) 
        	{
        	    res[i] = convertNodeCertInfo2Struct((StructParameter)
        						parameterMap.get("nodeCertificate"));
        	}
        	else
        	{
        	
        	    Object[] spFiller = new Object [nodeCertInfoMembers.length];
        	    for (int n = 0; n < spFiller.length; n++)
        	    {
        		spFiller[n] = "";
        	    }
        	    res[i] = new StructImpl(nodeCertInfoMembers, spFiller);
        	}
            }
            else if (names[i].equalsIgnoreCase("certExpirWarnTime") == true)
            {
        	sIntParam = (SignedIntParameter) 
        	parameterMap.get("certExpirWarnTime");
        	res[i] = new Integer(sIntParam.getValue());
            }

            else if (names[i].equalsIgnoreCase("installedUserDefProfilesInfo") == true)
            {
        	
        	// A null StructParameter is allowed here; the converter fills in default values.
        	res[i] = convertInstalledUserDefInfo2Struct((StructParameter) parameterMap.get("installedUserDefProfilesInfo"));
            }
            else if (names[i].equalsIgnoreCase("activeUserDefProfilesInfo") == true)
            {
        	
        	res[i] = convertActiveUserDefInfo2Struct((StructParameter) parameterMap.get("activeUserDefProfilesInfo"));
            }
            
            else
            {
                // Reached for any name not matched above; results already collected for earlier
                // names are discarded.
                throw new NoSuchAttributeException(names[i], "Security");
            }

        }
	return res;  
   }
 
    /**
     * Wraps the pair into one-element arrays and delegates to setAttributes.
     */
    public void setAttribute(String name, Object value, Coordinator cc)
	throws MoAccessException
    {
       data.handleTransaction(cc,MoData.WRITE_ACCESS);
       String[] names = new String[1];
       names[0] = name;
       Object[] values = new Object[1];
       values[0] = value;
       setAttributes(names, values, cc);     
    }

    /**
     * Validates each name and value, collects the FRO-bound parameters, and pushes a notification
     * for each attribute bound to cc. All collected parameters are sent to the FRO in one call at
     * the end. A failure on any name throws before that call, so none of the batch reaches the
     * FRO, though a userLabel change and notifications for earlier names have already been made.
     */
    public void setAttributes(String[] names, Object[] values, Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);

	ArrayList list = new ArrayList();

	SignedIntParameter param;
	for (int i = 0; i < names.length; i++)
	{
	    if (names[i].equalsIgnoreCase("userLabel") == true)
            {
            
            
		// The class must equal String exactly; the same exact-class test is used for Boolean and
		// Integer below.
		if (!(values[i].getClass().equals(java.lang.String.class)))
		{
		    throw new WrongAttributeTypeException("userLabel", "Security");
		}
	    
		// Length limits come from Security.USER_LABEL_MAX_LENGTH and USER_LABEL_MIN_LENGTH.
		MoAttributeValidator.checkStringWithLength((String)values[i],
						       "userLabel", "Security", Security.USER_LABEL_MAX_LENGTH,Security.USER_LABEL_MIN_LENGTH);

		// userLabel is written only to the local MoData; it is neither sent to the FRO nor
		// announced through sendNotification.
		StringAttribute att = (StringAttribute)data.getAttribute("userLabel");
		att.setValue((String)values[i]);
            }
            else if (names[i].equalsIgnoreCase("localAADatabaseInstallationFailure") == true
		     ) 
            {
		if (!(values[i].getClass().equals(java.lang.Boolean.class)))
		{
		    throw new WrongAttributeTypeException("localAADatabaseInstallationFailure", 
							  "Security");
		}
		
		// Once validation passes, the value is always false, so the FRO always receives
		// boolean2int(false) for this flag.
		boolean lAADBInstFail = ((Boolean)values[i]).booleanValue();
		if (lAADBInstFail == false)
		{
		    // Only false is accepted.
		}
		else
		{
		    throw new ValueOutOfRangeException("localAADatabaseInstallationFailure can only be set to false. ", 
						       "Security"); 
		} 
		
		// Flags travel to the FRO as signed ints, which mirrors the int2boolean conversion applied
		// on read.
		param = new SignedIntParameter("localAADatabaseInstallationFailure", 
					       MaoFroTypeConverter.boolean2int(lAADBInstFail));
		list.add(param);
		// The notification carries cc, tying it to the caller's transaction, unlike notifications
		// raised from FRO indications.
		sendNotification("localAADatabaseInstallationFailure", 
				 new Boolean(lAADBInstFail), 
				 cc);
            } 

            else if (names[i].equalsIgnoreCase("trustedCertificateInstallationFailure") == true


		     ) 
            {
		if (!(values[i].getClass().equals(java.lang.Boolean.class)))
		{
		    throw new WrongAttributeTypeException("trustedCertificateInstallationFailure", 
							  "Security");
		}
		
		boolean tCertInstFail = ((Boolean)values[i]).booleanValue();
		if (tCertInstFail == false)
		{
		    // Only false is accepted.
		} 
		else 
		{
		    throw new ValueOutOfRangeException("trustedCertificateInstallationFailure can only be set to false. ", 
						       "Security");
		} 
		
		param = new SignedIntParameter("trustedCertificateInstallationFailure", 
					       MaoFroTypeConverter.boolean2int(tCertInstFail));
		list.add(param);
		sendNotification("trustedCertificateInstallationFailure", 
				 new Boolean(tCertInstFail),
				 cc);
            }

            else if (names[i].equalsIgnoreCase("authorizationCacheTimeOut") == true)
            {
		if (!(values[i].getClass().equals(java.lang.Integer.class)))
		{
		    throw new WrongAttributeTypeException("authorizationCacheTimeOut", 
							  "Security");
		}
		
		int newAuthCacheTimeOut = ((Integer)values[i]).intValue();
		// For example, 10 or 500 is rejected, while 60 passes.
		MoAttributeValidator.checkIntegerAttribute("authorizationCacheTimeOut",
							   newAuthCacheTimeOut,
							   AUTH_CACHE_TIME_OUT_MIN,
							   AUTH_CACHE_TIME_OUT_MAX,
							   "Security");

            
		param = new SignedIntParameter("authorizationCacheTimeOut",
					       newAuthCacheTimeOut);
		list.add(param);
		sendNotification("authorizationCacheTimeOut", 
				 new Integer(newAuthCacheTimeOut), 
				 cc);     	

            }

            
            else if (names[i].equalsIgnoreCase("certExpirWarnTime") == true)
            {
                if (!(values[i].getClass().equals(java.lang.Integer.class)))
                {
                    throw new WrongAttributeTypeException("certExpirWarnTime", "Security");
                }
        	
                int certExpirWarnTime = ((Integer)values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("certExpirWarnTime",
                        certExpirWarnTime,
                        CERT_EXPIR_WARN_TIME_MIN,
                        CERT_EXPIR_WARN_TIME_MAX,
                        "Security");
        
                param = new SignedIntParameter("certExpirWarnTime",
                        certExpirWarnTime);
                list.add(param);
                sendNotification("certExpirWarnTime",
		                 new Integer(certExpirWarnTime),
		                 cc);     	
        
            }
            
            else
            {
                throw new NoSuchAttributeException(names[i], "Security");
            }
	}
        
	// Called even when the list is empty, for instance when only userLabel was written.
	proxy.setAttributes(cc, THE_ONLY_FRO_ID, list);
    }
    
    /**
     * Same pattern for every action: join the write transaction, then invoke the FRO action with
     * confirmation, passing null when the action takes no parameters.
     */
    public void actionAdaptSecurityLevel(Coordinator cc)
    throws MoAccessException    
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);

        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID, ipom_vlsmi.IPOM_VLSMI_ACTION_ADAPT_SECURITY_LEVEL, null);
    }

    public void actionClearAuthorizationCache(Coordinator cc) throws MoAccessException
    {
    	data.handleTransaction(cc, MoData.WRITE_ACCESS);
    	proxy.actionWithCfm(cc, THE_ONLY_FRO_ID, 
							ipom_vlsmi.IPOM_VLSMI_ACTION_CLEAR_CACHE,
							null);
    }

    public void actionAddAAServerAddresses(String[] addresses, Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);

        // Each address becomes a StringParameter with a limit of 255, in input order; an empty
        // input array sends an empty list.
        ArrayParameter arr = new ArrayParameter("aAServerIPAddressList");
        for (int i = 0; i < addresses.length; i++) {
            StringParameter strParam = new StringParameter("aAServerIpAddress",
			   addresses[i],255);
            
    	    arr.add(strParam);
        }
    
        ArrayList list = new ArrayList();
        list.add(arr);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_ADD_AASERVER_ADDRESS,
                   list);
    }

    /**
     * Mirrors actionAddAAServerAddresses, with a different action code.
     */
    public void actionRemoveAAServerAddresses(String[] addresses, Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        ArrayParameter arr = new ArrayParameter("aAServerIPAddressList");
        for (int i = 0; i < addresses.length; i++) {
            StringParameter strParam = new StringParameter("aAServerIpAddress",
		   addresses[i],255);

	    arr.add(strParam);
        }
    
        ArrayList list = new ArrayList();
        list.add(arr);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
    		  ipom_vlsmi.IPOM_VLSMI_ACTION_REMOVE_AASERVER_ADDRESS,
    		  list);
    }

    
    /**
     * Sends, in this order, both file names, the start time, the duration and the account info
     * list. Each argument is checked before the FRO is called.
     */
    public void actionInstallLocalAADatabase(String authenticationFileName,
    					 String authorizationFileName,
    					 String startTime,
    					 int duration,
    					 Struct[] accountInfos,
    					 Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        
        //Creates a dynamic data object.
    	ArrayList list = new ArrayList();
        StringParameter param1;
    
    	// Only an empty name is rejected here; no length limit is applied to either file name.
    	if(authenticationFileName.length() == 0)
    	{
    		throw new ValueOutOfRangeException("authenticationFileName","Security");
    	}
    	param1 = new StringParameter("authenticationFileName",authenticationFileName);
        list.add(param1);
    

     	if(authorizationFileName.length() == 0)
    	{
    		throw new ValueOutOfRangeException("authorizationFileName","Security");
    	}
   	    param1 = new StringParameter("authorizationFileName",authorizationFileName);
        list.add(param1);
    
        
        // Yields either "0" or a validated 14-digit UTC timestamp that is not in the past.
        String dateParam = checkDate(startTime);
        param1  = new StringParameter("startTime", dateParam);
        list.add(param1);
   
        SignedIntParameter param2;
        MoAttributeValidator.checkIntegerAttribute("duration",
        		duration,
        		DOWNLOAD_DURATION_MIN, 
        		DOWNLOAD_DURATION_MAX, 
        		"Security");
        param2  = new SignedIntParameter("duration", duration);
        list.add(param2);
    
        // Accepts between 1 and 10 account infos; each becomes a struct with remoteHost, userID
        // and password.
        ArrayParameter arrParam = createAccountInfoParameter(accountInfos, 
							     10);
    
    	list.add(arrParam);
    
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
					ipom_vlsmi.IPOM_VLSMI_ACTION_INSTALL_USER_DB,
					list);
    }
    
    /**
     * Builds a certSpec struct per entry, then appends the start time, the duration and the
     * account infos; an empty certSpecs array is rejected first.
     */
    public void actionInstallTrustedCertificates(
    			 Struct[] certSpecs, 
    			 String startTime, 
    			 int duration,
    			 Struct[] accountInfos,
    			 Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
    
        ArrayParameter arrParam;
    	//Creates a dynamic data object.
    	if(certSpecs.length == 0)
    	{
    	    throw new ValueOutOfRangeException("certSpecList","Security");  
    	} 
        arrParam =  new ArrayParameter("certSpecList");
            
           
        StructParameter certSpecParam;
        
        for(int i = 0; i < certSpecs.length; i++)
        {    
            // Each spec is sent with category, fileName (limit 255), fingerprint (limit 127) and
            // serialNumberSpec (limit 40).
            CertSpec spec = new CertSpec(certSpecs[i]);
            certSpecParam = new StructParameter("certSpec");
        
            certSpecParam.add(new SignedIntParameter("category",
        		spec.getCategory()));
        
            certSpecParam.add(new StringParameter("fileName",
        		spec.getFileName(),
        		255));
            
            certSpecParam.add(new StringParameter("fingerprint",
        		spec.getFingerprint(),
        		127));
            certSpecParam.add(new StringParameter("serialNumberSpec",
        		spec.getSerialNumber(),
        		40));
            
            arrParam.add(certSpecParam);
    	}
    
        ArrayList list = new ArrayList();
        list.add(arrParam);
        
        // The date is checked only after every certSpec has been converted, so a bad spec is
        // reported before a bad date.
        String dateParam = checkDate(startTime);
    
        StringParameter strParam;
        strParam  = new StringParameter("startTime", 
					dateParam,
					24);
        
        list.add(strParam);
    
        // The parameter is built before the range check, but it is added to the list only if the
        // check passes.
        SignedIntParameter param1  = new SignedIntParameter("duration", duration);
        MoAttributeValidator.checkIntegerAttribute("duration",
						   duration,
						   DOWNLOAD_DURATION_MIN, 
						   DOWNLOAD_DURATION_MAX, 
						   "Security");
        list.add(param1);
    
        arrParam = createAccountInfoParameter(accountInfos, 
					      10);
    
	list.add(arrParam);
    
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_INSTALL_CERTIFICATE,
                   list);
    }
    
    public void actionCancelInstallLocalAADatabase(Coordinator cc)
    	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_CANCEL_INSTALL_USER_DB,
                   null);        
    }
    
    /**
     * The timeout must lie between 5 and 300 before the FRO action is invoked.
     */
    public void actionSetSecurityLevel3(int timeOut,
    				    Coordinator cc) throws MoAccessException
    {
        SignedIntParameter param;
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        MoAttributeValidator.checkIntegerAttribute("timeout",timeOut,
    					       SEC_LEVEL_3_TM_MIN, 
    					       SEC_LEVEL_3_TM_MAX, 
    					       "Security");
    
        ArrayList list = new ArrayList();
        param = new SignedIntParameter("timeout", timeOut);
        list.add(param);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_FULL_SECURITY,
                   list);      
        }    
    
    /**
     * Rejects a category outside 0 to 3, a serialNumber longer than 20 characters, and an issuer
     * that is empty or longer than 511 characters. For example, an issuer of 511 characters passes
     * and one of 512 is rejected; an empty serialNumber is allowed.
     */
    public void actionRemoveTrustedCert(String serialNumber, String issuer, int category, Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
    
        MoAttributeValidator.checkIntegerAttribute("category",category,
    					       CATEGORY_MIN, 
    					       CATEGORY_MAX, 
    					       "Security");
                   
        if(serialNumber.length() > 20)
        {
            throw new ValueOutOfRangeException("serialNumber","Security");  
        }

        if((issuer.length() == 0) || (issuer.length() > 511))
        {
            throw new ValueOutOfRangeException("issuer","Security");  
    	}
   
        StringParameter param;
        SignedIntParameter paramInt;


        ArrayList list = new ArrayList();

        paramInt = new SignedIntParameter("category",
        					category);
        
        list.add(paramInt);
        param = new StringParameter("serialNumber",
    				serialNumber,
    				20);
    
        list.add(param);


        // The parameter limit of 512 is one more than the largest issuer length accepted above.
        param = new StringParameter("issuer",
        					issuer,
        					512);
        
        list.add(param);
    
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_REMOVE_CERTIFICATE,
                   list);
        }
    
    public void actionCancelInstallTrustedCertificates(Coordinator cc)
    	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_CANCEL_INSTALL_CERTIFICATE,
                   null);        
    
        }
    
    public void actionCancelSetSecurityLevel3(Coordinator cc)
    	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_CANCEL_FULL_SECURITY,
                   null);        
    
    }
    
    
    /**
     * Copies the fields of the enrollment struct into one enrollmentData parameter with limits of
     * 255, 127, 511 and 31 characters, plus rollbackTimeOut as a signed int.
     */
    public void actionInitCertEnrollment(Struct enrollData,
                                        Coordinator cc)
    throws MoAccessException
    {
    this.data.handleTransaction(cc, MoData.WRITE_ACCESS);
    
    ArrayList list = new ArrayList();
    StructParameter structParam;

    // Reads the members out of the caller's Struct; the challenge password travels to the FRO
    // unmasked, and only the logged copy is masked by blankEnrollmentDataPw.
    EnrollmentData e = new EnrollmentData(enrollData);
    
    structParam = new StructParameter("enrollmentData");

    structParam.add(new StringParameter("enrollmentServerURL",
    					e.getEnrollmentServerURL(),
    					255));    
    
    
    structParam.add(new StringParameter("caFingerPrint",
    					e.getCaFingerPrint(),
    					127));
    
    structParam.add(new StringParameter("distinguishedName",
    					e.getDistinguishedName(),
    					511 ));
    
    structParam.add(new StringParameter("challengePassword",
    					e.getChallengePassword(),
    					31));
    
    structParam.add(new SignedIntParameter("rollbackTimeOut",
    					   e.getRollbackTimeOut()));
    
    
    list.add(structParam);
    
    proxy.actionWithCfm(cc,THE_ONLY_FRO_ID,
		       ipom_vlsmi.IPOM_VLSMI_ACTION_INIT_CERT_ENROLLMENT,
    		       list);
    
    }
    
    public void actionCancelCertEnrollment(Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_CANCEL_CERT_ENROLLMENT,
                   null);        
    
    }
    
    public void actionConfirmNewCreds(Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_CONFIRM_CRED,
                   null);        
    
    }
    
    /**
     * Sends the account info list before the file name; the file name is passed with a limit of
     * 255.
     */
    public void actionInstallUserDefProfilesFile(Struct[] accountInfos,
    					     String fileName,
    					     Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
    
        // Write the account info parameter.
        ArrayParameter arrParam;
        arrParam = createAccountInfoParameter(accountInfos, 
					      10);
    
        ArrayList list = new ArrayList();
        list.add(arrParam);
    
        // Write the file name.
        StringParameter param;
        param = new StringParameter("fileName",
    				fileName,
    				255);
        
        list.add(param);
    
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_INSTALL_USDP,
                   list);  
    }
    



    public void actionRemoveUserDefProfilesFile(Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_REMOVE_USDP,
                   null);        

    }
    
    public void actionActivateUserDefProfiles(Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_ACTIVATE_USDP,
                   null);        

    }
    
    public void actionDeactivateUserDefProfiles(Coordinator cc)
	throws MoAccessException
    {
        data.handleTransaction(cc, MoData.WRITE_ACCESS);
        proxy.actionWithCfm(cc, THE_ONLY_FRO_ID,
                   ipom_vlsmi.IPOM_VLSMI_ACTION_DEACTIVATE_USDP,
                   null);        

    }
    

    /**
     * Rejects an empty list or one longer than maxNumberOfAccountInfos; with the limit of 10 used
     * by every caller, 0 or 11 entries throw and 1 to 10 pass.
     */
    private ArrayParameter createAccountInfoParameter(Struct[] accountInfos, 
    						  int maxNumberOfAccountInfos)
	throws ValueOutOfRangeException,
	       MoAccessException,
	       IllegalParameterValueException,
	       IpFormatException
    {
        ArrayParameter arrParam;
    
        //Creates a dynamic data object.
        if (accountInfos.length == 0 || 
    	accountInfos.length > maxNumberOfAccountInfos)
        {
            throw new ValueOutOfRangeException("accountInfoList","Security");  
        }
    
        arrParam = new ArrayParameter("accountInfoList");
        for(int i = 0; i < accountInfos.length; i++)
        {    
            AccountInfo acctInfo = new AccountInfo(accountInfos[i]);
        
            StructParameter accountInfoParam;
            accountInfoParam = new StructParameter("accountInfo"); 
            // Limits are 255 for remoteHost and 31 each for userID and password.
            accountInfoParam.add(new StringParameter("remoteHost",
        		acctInfo.getRemoteHost(),
        				 255));
        
            accountInfoParam.add(new StringParameter("userID",
        		acctInfo.getUserID(),
        				31));
        
            accountInfoParam.add(new StringParameter("password",
        		acctInfo.getPassword(),
        				31));
            
            arrParam.add(accountInfoParam);
        }
    
        return arrParam;
    
        }

/************************************************************
 *          methods for converting structs.
 * **********************************************************/

    private Struct convertInstalledUserDefInfo2Struct(StructParameter strParam)
    {

	// Values are placed by position from the tag name list, so the order of
	// SecurityMo.InstalledUserDefProfilesInfoTagNames must match
	// StructInstalledUserDefProfilesInfo.ELEMENT_NAMES. The first two tags are strings and the
	// third is an int.
	Object spFiller[] = new Object[SecurityMo.InstalledUserDefProfilesInfoTagNames.length];
 	if (strParam != null)
	{
	    StringParameter strPa;
		
	    strPa = (StringParameter)strParam.get(SecurityMo.InstalledUserDefProfilesInfoTagNames[0]);
	    spFiller[0] = strPa.getValue();

	    strPa = (StringParameter)strParam.get(SecurityMo.InstalledUserDefProfilesInfoTagNames[1]);
	    spFiller[1] = strPa.getValue();
		

	    SignedIntParameter param =
		(SignedIntParameter)strParam.get(SecurityMo.InstalledUserDefProfilesInfoTagNames[2]);
	    spFiller[2] = new Integer(param.getValue());
	}
	else
	{
	    spFiller[0] = "";
	    spFiller[1] = "";
	    spFiller[2] = new Integer(99); // should not really happen.
	}
        return new StructImpl(StructInstalledUserDefProfilesInfo.ELEMENT_NAMES,
		     spFiller);
    }


    private Struct convertActiveUserDefInfo2Struct(StructParameter strParam)
    {

	// Same positional mapping as the installed variant, but a missing struct gives 0 as its int
	// member instead of 99.
	Object spFiller[] = new Object[SecurityMo.ActiveUserDefProfilesInfoTagNames.length];
 	if (strParam != null)
	{
	    StringParameter strPa;
		
	    strPa = (StringParameter)strParam.get(SecurityMo.ActiveUserDefProfilesInfoTagNames[0]);
	    spFiller[0] = strPa.getValue();

	    strPa = (StringParameter)strParam.get(SecurityMo.ActiveUserDefProfilesInfoTagNames[1]);
	    spFiller[1] = strPa.getValue();
		

	    SignedIntParameter param =
		(SignedIntParameter)strParam.get(SecurityMo.ActiveUserDefProfilesInfoTagNames[2]);
	    spFiller[2] = new Integer(param.getValue());
	}
	else
	{
	    spFiller[0] = "";
	    spFiller[1] = "";
	    spFiller[2] = new Integer(0);
	}
        return new StructImpl(StructActiveUserDefProfilesInfo.ELEMENT_NAMES,
		     spFiller);
    }

    private Struct[] convertCertListParam2Struct(ArrayParameter arrP)
	throws MoAccessException
    {
        // Output keeps the FRO's order and size; every element must be a StructParameter.
        Struct[] sArray = new Struct[arrP.size()];
	for (int i = 0; i < arrP.size(); i++) {
	    StructParameter strParam = (StructParameter) arrP.get(i);
	    sArray[i] = convertCertInfo2Struct(strParam);
	}
	return sArray;

    }
    
    private Struct convertCertInfo2Struct(StructParameter strParam) 
	throws MoAccessException
    {
        // Slot order follows certListMembers: category, issuer, notValidAfter, notValidBefore,
        // serialNumber, subject, fingerprint. Reordering either side breaks the pairing.
        Object spFiller[] = new Object[7];
    
        SignedIntParameter intP = 
    	(SignedIntParameter)strParam.get("category");
        spFiller[0] = new Integer(intP.getValue());
        StringParameter strPa 
    	= (StringParameter)strParam.get("issuer");
        spFiller[1] = strPa.getValue();
        strPa = (StringParameter)strParam.get("notValidAfter");
        spFiller[2] = strPa.getValue();
        strPa = (StringParameter)strParam.get("notValidBefore");
        spFiller[3] = strPa.getValue();
        strPa = (StringParameter)strParam.get("serialNumber");
        spFiller[4] = strPa.getValue();
        strPa = (StringParameter)strParam.get("subject");
        spFiller[5] = strPa.getValue();
        strPa = (StringParameter)strParam.get("fingerprint");
        spFiller[6] = strPa.getValue();

        return new StructImpl(certListMembers, spFiller);
    }

    private Struct convertNodeCertInfo2Struct(StructParameter strParam) 
	throws MoAccessException
    {
        // Slot order follows nodeCertInfoMembers, which has no category member.
        Object spFiller[] = new Object [6];
        
         StringParameter strP = (StringParameter)
    	strParam.get("issuer");
         spFiller[0] = strP.getValue();
        
         strP = 
    	(StringParameter)strParam.get("notValidAfter");
         spFiller[1] = strP.getValue();
        
         strP = (StringParameter)
    	strParam.get("notValidBefore");
         spFiller[2] = strP.getValue();
        
         strP = (StringParameter)
    	strParam.get("serialNumber");
         spFiller[3] = strP.getValue();
        
         strP = (StringParameter)
    	strParam.get("subject");
         spFiller[4] = strP.getValue();
        
         strP = (StringParameter)
    	strParam.get("fingerprint");
         spFiller[5] = strP.getValue(); 
       
         return new StructImpl(nodeCertInfoMembers, spFiller); 
    }
        


    /**
     * Formats the present moment in UTC with the same fixed-width yyyyMMddHHmmss layout checkDate
     * accepts, so the two strings can be compared character by character.
     */
    private String makeDate()
    {
        SimpleTimeZone tz;
        SimpleDateFormat sdf;
    
         // UTC
        tz = new SimpleTimeZone(0, "UTC");         
    
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(tz);                 // to UTC
        return sdf.format(new Date());
    }
    
    
    /**
     * Accepts "0" unchanged; otherwise it needs 14 digits in the form yyyyMMddHHmmss that are not
     * earlier than now in UTC. Every failure goes through throwIllegalAttributeValueException,
     * which always throws, so each check ends the method.
     */
    private String checkDate(String date)
    	throws MoAccessException
    {
        SimpleTimeZone tz;
        
        // 0 - Not specified.
        // 14 digit alternative (All 14 digits are required) {yyyymmddhhmmss}.
    
    
         // 20050610144812      as an example.
        int year;
        int month;
        int day;
        int hour;
        int min;
        int sec;
    
        GregorianCalendar gc;
         // Year 2005 or later
        // DateTime (UTC) [ international standard date and time notation ]
        tz = new SimpleTimeZone(0, "UTC");         
        // Used only for isLeapYear, which follows Gregorian rules; 2008 is a leap year, 2100 is
        // not.
        gc = new GregorianCalendar(tz);
        String currentDate = makeDate();
        // Any other single character, such as "1", fails here.
        if(date.length() == 1)
        {
            if(date.charAt(0) == '0')
            {
             return "0";
        	}
        	else
        	{
        	throwIllegalAttributeValueException("The length of the date parameter is invalid.");
            }
        }
    
        // Lengths other than 1 and 14 are rejected.
        if(date.length() != 14)
        {
            throwIllegalAttributeValueException("The length of the date parameter is invalid.");
        }
    
        // Checking that every character is a digit guarantees that the parseInt calls below cannot
        // fail.
        for(int i = 0; i < date.length(); i++)
        {
            char tc= date.charAt(i);
            if (tc < '0')
            {
            	throwIllegalAttributeValueException("The content of the date parameter is invalid. Must be all digits");
        	}
        	else if (tc > '9')
        	{
        	    throwIllegalAttributeValueException("The content of the date parameter is invalid. Must be all digits");
        	}
        
        }
        
        year = Integer.parseInt(date.substring(0,4));
        month = Integer.parseInt(date.substring(4,6));
        day = Integer.parseInt(date.substring(6,8));
        hour = Integer.parseInt(date.substring(8,10));
        min = Integer.parseInt(date.substring(10,12));
        sec = Integer.parseInt(date.substring(12,14));
        
        if(year < 2005)
           throwIllegalAttributeValueException("The year of the date parameter is invalid.");
    
        if(month < 1 || month > 12)
        {
            throwIllegalAttributeValueException("The month of the date parameter is invalid.");
        }
        if(day > 31 || day < 1)
        {
            throwIllegalAttributeValueException("The day of the date parameter is invalid.");
        }
    
        // February gets a tighter limit: "20080229000000" passes as a leap day, while
        // "20070229000000" is rejected.
        if(month == 2)
        {
            if(gc.isLeapYear(year))
            {
                if(day > 29)
                {
                    throwIllegalAttributeValueException("The day of the date parameter is invalid.");
                }
            }
            else
            {
                if(day > 28)
                {
                    throwIllegalAttributeValueException("The day of the date parameter is invalid.");
                }
            }
        }
        
        
        if(hour > 23)
        {
            throwIllegalAttributeValueException("The hour of the date parameter is invalid.");
        }
        if(min > 59)
        {
            throwIllegalAttributeValueException("The minute of the date parameter is invalid.");
        }
        if(sec > 59)
        {
            throwIllegalAttributeValueException("The second of the date parameter is invalid.");
        }
    
    
    
        // Both strings have 14 digits, so a string comparison orders them by time. A date equal to
        // the current second passes, and one a second earlier is rejected.
        if(date.compareTo(currentDate) < 0)
        {
            throwIllegalAttributeValueException("The input date preceeds current.");
        }
        return date;
    }
    


    public String getType()
    {
        return "Security";
    }
    
    public int getFroId(Coordinator cc) throws MoAccessException 
    {
        // Joins the read transaction even though the result is a constant.
        data.handleTransaction(cc,MoData.READ_ACCESS);
        return THE_ONLY_FRO_ID;
    }

	/**
	 * Turns a FRO event indication into an alarm-manager event carrying the indication's
	 * additionalText, which is empty when absent. alarmCause stays 0 for unmapped codes, and those
	 * are only traced.
	 */
	public void eventRaised(MaoFroGenericEventInd ind) {
        StringParameter addTextParam;
        String additionalText="";
        try {
        	// Decoded with the default dictionary, not with tnd.
        	addTextParam = 
	            (StringParameter) ind.getParameters(TagNameDictionaries.
	            										getDefault()).
	            										get("additionalText");
        	if(addTextParam!=null)
        	{
        		additionalText = addTextParam.getValue();
        	}

	        int specificEvent=ind.getSpecificEvent();
	        int alarmCause=0;
	        
	        if(specificEvent==IPOM_VLS_FRO_SPEC_EVENT_INSTALL_USERDB)
	        	alarmCause=GeneratedAlarmDefinitions.EVENT_DOWNLOAD_OF_LOCAL_AA_DATABASE_COMPLETED_7;
	        else if(specificEvent==IPOM_VLS_FRO_SPEC_EVENT_INSTALL_CERT)
	        	alarmCause=GeneratedAlarmDefinitions.EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_COMPLETED_9;
	        else if(specificEvent==IPOM_VLS_FRO_SPEC_EVENT_INSTALL_USERDB_FAIL)
	        	alarmCause=GeneratedAlarmDefinitions.EVENT_DOWNLOAD_OF_LOCAL_AA_DATABASE_FAILED_8;
	        else if(specificEvent==IPOM_VLS_FRO_SPEC_EVENT_INSTALL_CERT_FAIL)
	        	alarmCause=GeneratedAlarmDefinitions.EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_FAILED_10;
	        else if(specificEvent==IPOM_VLS_FRO_SPEC_EVENT_CRED_EXPIRATION)
	        	alarmCause=GeneratedAlarmDefinitions.EVENT_NODE_CREDENTIALS_EXPIRING_26;
	        else if(specificEvent==IPOM_VLS_FRO_SPEC_EVENT_CRED_INSTALLED)
	        	alarmCause=GeneratedAlarmDefinitions.EVENT_NODE_CREDENTIALS_INSTALLED_27;
	        else if(specificEvent==IPOM_VLS_FRO_SPEC_EVENT_CRED_ROLLBACKED)
	        	alarmCause=GeneratedAlarmDefinitions.EVENT_NODE_CREDENTIALS_ROLLED_BACK_28;
	        
	        if (alarmCause != 0)
	        	AlarmManager.getReporter().
	        	reportEvent(alarmCause, this,"",additionalText,null);
	        else
	        	MessageLog.traceError(this.getClass(), 
	        			"Unknown event sent to SecurityMo :" + specificEvent);
        }
        catch (MoAccessException maoEx)
        {
        	MessageLog.traceError(this.getClass(), 
					"Attribute tag  not in property file");
        }
	}

	/**
	 * For each tag present in the indication, forwards its new value as a notification. The
	 * boolean argument selects Boolean conversion for flags and Integer for levels and modes. Tags
	 * not tested here produce no notification.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd ind) {
		try {
			// Decoded with tnd, here and again inside each helper, so one indication may be
			// decoded several times.
			Map  changedParams = ind.getParameters(tnd);
			
			if(changedParams.get("requestedSecurityLevel")!=null)
				notificationForSignedInt(ind, "requestedSecurityLevel", false);
			if(changedParams.get("operationalSecurityLevel")!=null)
				notificationForSignedInt(ind, "operationalSecurityLevel", false);
			if(changedParams.get("telnetAndFTPServersActive")!=null)
				notificationForSignedInt(ind, "telnetAndFTPServersActive", true);
			if(changedParams.get("debugPortsActive")!=null)
				notificationForSignedInt(ind, "debugPortsActive", true);
			if(changedParams.get("corbaSecurityActive")!=null)
				notificationForSignedInt(ind, "corbaSecurityActive", true);
			if(changedParams.get("targetMonitorPortActive")!=null)
				notificationForSignedInt(ind, "targetMonitorPortActive", true);
			if(changedParams.get("fileTransferClientMode")!=null)
				notificationForSignedInt(ind, "fileTransferClientMode", false);
			if(changedParams.get("localAuthenticationFileVersion")!=null)
				notificationForString(ind, "localAuthenticationFileVersion");
			if(changedParams.get("localAuthorizationFileVersion")!=null)
				notificationForString(ind, "localAuthorizationFileVersion");
			if(changedParams.get("installedTrustedCertificates")!=null)
				notificationForStructArray(ind, "installedTrustedCertificates");
			
		        
			if(changedParams.get("localAADatabaseInstallationFailure")!=null)
				notificationForSignedInt(ind, "localAADatabaseInstallationFailure", true);
			if(changedParams.get("trustedCertificateInstallationFailure")!=null)
				notificationForSignedInt(ind, "trustedCertificateInstallationFailure", true);

        } catch (MoAccessException maoEx) {
        	MessageLog.traceError(this.getClass(), 
			"Attribute tag  not in property file");
        }
	}
	
	public Object[] hideHazardousAttributeValues(AttrList attrs) 
	{
	    // Returns null for every attribute list.
	    return null;
	}

    /**
     * Indexes into params follow each action's argument order. installLocalAADatabase has its
     * account infos fifth, at index 4, installTrustedCertificates at index 3, and
     * installUserDefProfilesFile at index 0. initCertEnrollment carries its struct at index 0.
     * Other actions, and any RuntimeException such as a wrong cast or index, give null.
     */
    public Object[] hideHazardousActionParameters(String action, Object[] params) 
    {

	Object[] hiddenParams = null;
	try {
	    if(action.equalsIgnoreCase("installLocalAADatabase"))
	    {
		hiddenParams = blankAccountInfoPw(params, 4);
		
	    }
	    else if(action.equalsIgnoreCase("installTrustedCertificates"))
	    {
		hiddenParams = blankAccountInfoPw(params, 3);
		
	    }
	    else if(action.equalsIgnoreCase("installUserDefProfilesFile"))
	    {
		hiddenParams = blankAccountInfoPw(params, 0);
		
	    }
	    else if(action.equalsIgnoreCase("initCertEnrollment"))
	    {
		hiddenParams = blankEnrollmentDataPw(params); 
	    }
	    else
	    {
		return null;
	    }
	} catch (RuntimeException e) {
	    MessageLog.info(this.getClass(), 
			     "In hideHazardousActionParameters," +
			     " not able to hide hazardous parameters"+e);
		return null;
	}
	
	return hiddenParams;  
    }
    
    /**
     * Rebuilds the struct with the original member names, each with its own value but
     * challengePassword, which becomes "*****". The caller's array is modified in place and also
     * returned.
     */
    private Object[] blankEnrollmentDataPw(Object[] values) 
    {
	Object[] memberValues = null;
	try {
	    Struct enrolStruct = (Struct)values[0];
	    String[] names = enrolStruct.getNames();
	    memberValues = new Object[names.length];
	    for (int i = 0; i < names.length; i++)
	    {
		// For example, members {enrollmentServerURL, challengePassword} with values {u, p} become
		// {u, "*****"}.
		memberValues[i] = names[i].equals(EnrollmentData.CHALLENGE_PASSWORD) ? "*****" : enrolStruct.getValue(names[i]);
	    }
	    values[0] = new StructImpl(names, memberValues); 
	} catch (MoAccessException e) {
	    MessageLog.info(this.getClass(), 
			     "In hideHazardousActionParameters, not able to hide hazardous parameters"+e);
	    return null;
	}
	return values;
    }
    
    /**
     * Replaces the Struct[] at the given position with new structs holding only password,
     * remoteHost and userID. Every password becomes "*****", whatever its length. The caller's
     * array is changed in place and returned.
     */
    private Object[] blankAccountInfoPw(Object[] values, int position) 
    {
	
	Object[] tmp =null;
	try {
	    Struct[] accountInfoStructList = (Struct[])values[position];
	    Struct[] newAccountInfoStructList = new Struct [accountInfoStructList.length];
		// Fixed member order that the three value slots below must follow; any other members of
		// the input structs are dropped.
		String[] accountInfoNames = {"password", "remoteHost", "userID"};
	    
	    for (int i = 0; i < newAccountInfoStructList.length; i++)
	    {
		Object[] attributeValues = new Object[3];
		String blank = "*****";
		attributeValues[0] = new String(blank);
		attributeValues[1] = accountInfoStructList[i].getValue("remoteHost");
		attributeValues[2] = accountInfoStructList[i].getValue("userID");
		newAccountInfoStructList[i] = new StructImpl(accountInfoNames, attributeValues);
	    }
	    values[position] = newAccountInfoStructList;

	} catch (MoAccessException e) {
	    MessageLog.info(this.getClass(), 
			     "In hideHazardousActionParameters, not able to hide hazardous parameters"+e);
		return null;
	}
	return values;
    }
    
    
	// Notification methods
	private void notificationForStructArray(MaoFroGenericParameterChdInd ind,
											String attrTag){
		String[] names;
		Object[] values;
		try {
        	ArrayParameter ap;
			// Reached only for installedTrustedCertificates, whose elements are converted the same
			// way as in getAttributes.
			ap = (ArrayParameter) (ind.getParameters(tnd)).get(attrTag);
			if(ap!=null)
			{
				names = new String[1];
				names[0]=  new String(attrTag);
				values = new Object[1];
				values[0] = convertCertListParam2Struct(ap);
				NotificationSender.instance().pushAVC(this,names,values);
			}
        	else
        	{
        		MessageLog.traceError(this.getClass(), 
        		"Unknown attribute in parameterChanged()");
        	}
		} catch (MoAccessException maoEx) {
			MessageLog.traceError(this.getClass(), 
			"Attribute tag  not in property file");
		}
		
		return;
	}
	
	// Notification methods
	private void notificationForString(MaoFroGenericParameterChdInd ind,
									   String attrTag){
		String[] names;
		Object[] values;
		StringParameter strPar;
		try {
			strPar = (StringParameter) (ind.getParameters(tnd)).get(attrTag);
		
			// A missing tag is traced rather than thrown, so the remaining tags in
			// parameterChanged are still handled.
			if(strPar!=null)
			{
				names = new String[1];
				names[0]=  new String(attrTag);
				values = new Object[1];
				values[0] = strPar.getValue();
				NotificationSender.instance().pushAVC(this,names,values);
			}
			else
			{
				MessageLog.traceError(this.getClass(), 
				"Unknown attribute in parameterChanged()");
			}
			
		} catch (MoAccessException maoEx) {
			MessageLog.traceError(this.getClass(), 
			"Attribute tag  not in property file");
		}
		return;
	}

	// Notification methods
	private void notificationForSignedInt(MaoFroGenericParameterChdInd ind, 
					      String attrTag,
					      boolean bool)
	{
		String[] names;
		Object[] values;
		SignedIntParameter sintPar;
		try {
			// No null check here; parameterChanged calls this only after confirming the tag is
			// present.
			sintPar = (SignedIntParameter) (ind.getParameters(tnd)).get(attrTag);
			names = new String[1];
			names[0]=  attrTag;
			values = new Object[1];
			if(bool==true)
			{
				values[0] = new Boolean(
					MaoFroTypeConverter.int2boolean(sintPar
													.getValue()));
			}
			else
			{
				values[0] = new Integer(sintPar.getValue());
			}
			NotificationSender.instance().pushAVC(this,names,values);
		} catch (MoAccessException maoEx) {
			MessageLog.traceError(this.getClass(), 
			"Attribute tag  not in property file");
		}
		return;
	}
	
	
	/**
	 * Used for writes made through setAttributes, passing cc; notifications from FRO indications
	 * call pushAVC without a coordinator.
	 */
	private void sendNotification(String attrTag,Object value,Coordinator cc){
		String[] names;
		Object[] values;
		
		names = new String[1];
		names[0]=  attrTag;
		values = new Object[1];
		values[0] = value;
		NotificationSender.instance().pushAVC(this,names,values,cc);
		
	}
	
    /**
	 * @param msg
	 * @throws MoAccessException
	 *             Method to throw an exception.
	 */
	private void throwIllegalAttributeValueException(final String msg)
			throws MoAccessException {

		// The attribute name is always "startTime", since checkDate is the only caller.
		throw new IllegalAttributeValueException(msg,
							 "startTime", 
							 "Security");
	}
}
