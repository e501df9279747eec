/*
 * Lazily creates one shared proxy whose settings come from a resource bundle, then uses it to
 * exchange SPM request and response signals with an FRO process. The instance method builds the
 * proxy once. subscribeService must be called next to create the PVSession, because every send
 * method dereferences session and would otherwise throw a NullPointerException. Each send method
 * builds a request signal and obtains the FRO process through the session. It then either waits
 * for the matching response class or, for restart, only sends. getResultMsg turns the result codes
 * defined here into readable names.
 */
package se.elnolia.cello.spu.fropxy;

import java.util.ResourceBundle;

import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.maofro.proxy.TagNameDictionaryException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class SppSpmMgmntProxy {

    /**
     * Result codes carried by the response signals; getResultMsg maps each of them except
     * CELLO_SPM_RSP_NOK back to a name.
     */
    public static final int CELLO_SPM_RSP_NOK = 0;
    public static final int CELLO_SPM_RSP_OK = 1;
    /** The result code that SpmMoImpl takes as success. */
    public static final int SUCCESS = CELLO_SPM_RSP_OK;
    public static final int CELLO_SPM_NO_MEMORY = 2;
    public static final int CELLO_SPM_DB_ERROR = 3;
    public static final int CELLO_SPM_ALREADY_EXISTS = 4;
    public static final int CELLO_SPM_DOES_NOT_EXIST = 5;
    public static final int CELLO_SPM_CREATE_NOT_ALLOWED = 6;
    public static final int CELLO_SPM_DELETE_NOT_ALLOWED = 7;
    public static final int CELLO_SPM_SET_NOT_ALLOWED = 8;
    public static final int CELLO_SPM_INVALID_ATTRIBUTE_ID = 9;
    public static final int CELLO_SPM_INVALID_SPM_ID = 10;
    public static final int CELLO_SPM_INVALID_SET_FRO = 11;
    public static final int CELLO_SPM_INVALID_PEER_ID = 12;
    public static final int CELLO_SPM_INVALID_ADM_STATE = 13;
    public static final int CELLO_SPM_INVALID_OPER_STATE = 14;
    public static final int CELLO_SPM_GENERAL_ERROR = 65535;
    
    /**
     * Parsed from hexadecimal in instance; for example, a bundle value of 1A gives 26.
     */
    private int froType = 0;
    private String serviceName;
    private String pvFirstWanted;
    private String pvSecondWanted;
    private String pvThirdWanted;
    private String moType;
    private static final Class THIS_CLASS = SppSpmMgmntProxy.class;
    
    /**
     * Shared by all callers. It is set only when instance succeeds, so a failed lookup leaves it
     * null and the next call tries again.
     */
    private static SppSpmMgmntProxy instance = null;
    /**
     * Null until subscribeService runs; every send method goes through it to reach the FRO
     * process.
     */
    private PVSession session = null;

	public SppSpmCreateFroRsp sendSpmCreateReq(int txId, int pid) throws MoAccessException
    {
		SppSpmCreateFroReq req = new SppSpmCreateFroReq(txId, pid);
		// sendAndReceive is given the expected reply class, and its result is cast to that type.
		return (SppSpmCreateFroRsp)SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), req, SppSpmCreateFroRsp.class);
    }

    public SppSpmDeleteFroRsp sendSpmDeleteReq(int txId, int pid) throws MoAccessException
    {
        // The delete, get and resource-list requests reuse the generic FroReqU32U32 or FroReqU32
        // signals; only the signal number tells them apart.
        FroReqU32U32 s = new FroReqU32U32(SpuSigNo.SPP_SPM_DELETE_FRO_REQ,txId,pid);
        return (SppSpmDeleteFroRsp)SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), s, SppSpmDeleteFroRsp.class);
    }

    public SppSpmGetFroRsp sendSpmGetAttributeReq(int txId, int pid) throws MoAccessException
    {
        FroReqU32U32 s = new FroReqU32U32(SpuSigNo.SPP_SPM_GET_FRO_REQ,txId,pid);
        return (SppSpmGetFroRsp)SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), s, SppSpmGetFroRsp.class);
    }

    public SppSpmGetResourceIdListsFroRsp sendSpmGetResourcesReq(int pid) throws MoAccessException
    {
        FroReqU32 s = new FroReqU32(SpuSigNo.SPP_SPM_GET_RESOURCE_ID_LIST_REQ,pid);
        return (SppSpmGetResourceIdListsFroRsp)SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), s, SppSpmGetResourceIdListsFroRsp.class);
    }

    public void sendSpmRestartReq(int pid) throws MoAccessException
    {
        FroReqU32 s = new FroReqU32(SpuSigNo.SPP_SPM_RESTART_FRO_REQ,pid);
        // Sends the restart request without reading a reply, so this method returns no result
        // code.
        SignalHelper.send(session.obtainSession().getFroProcess(), s);
    }


    /**
     * Maps a result code to its constant name. CELLO_SPM_RSP_OK yields CELLO_SPM_OK, while 0 has
     * no case and yields UNKNOWN RESULT CODE 0.
     */
    public String getResultMsg(int result)
    {
        String msg = null;
        switch (result)
        {
            case CELLO_SPM_RSP_OK:
                msg = "CELLO_SPM_OK";
                break;
            case CELLO_SPM_NO_MEMORY:
                msg = "CELLO_SPM_NO_MEMORY";
                break;
            case CELLO_SPM_DB_ERROR:
                msg = "CELLO_SPM_DB_ERROR";
                break;
            case CELLO_SPM_ALREADY_EXISTS:
                msg = "CELLO_SPM_ALREADY_EXISTS";
                break;
            case CELLO_SPM_DOES_NOT_EXIST:
                msg = "CELLO_SPM_DOES_NOT_EXIST";
                break;
            case CELLO_SPM_CREATE_NOT_ALLOWED:
                msg = "CELLO_SPM_CREATE_NOT_ALLOWED";
                break;
            case CELLO_SPM_DELETE_NOT_ALLOWED:
                msg = "CELLO_SPM_DELETE_NOT_ALLOWED";
                break;
            case CELLO_SPM_SET_NOT_ALLOWED:
                msg = "CELLO_SPM_SET_NOT_ALLOWED";
                break;
            case CELLO_SPM_INVALID_ATTRIBUTE_ID:
                msg = "CELLO_SPM_INVALID_ATTRIBUTE_ID";
                break;
            case CELLO_SPM_INVALID_SPM_ID:
                msg = "CELLO_SPM_INVALID_SPM_ID";
                break;
            case CELLO_SPM_INVALID_SET_FRO:
                msg = "CELLO_SPM_INVALID_SET_FRO";
                break;
            case CELLO_SPM_INVALID_PEER_ID:
                msg = "CELLO_SPM_INVALID_PEER_ID";
                break;
            case CELLO_SPM_INVALID_ADM_STATE:
                msg = "CELLO_SPM_INVALID_ADM_STATE";
                break;
            case CELLO_SPM_INVALID_OPER_STATE:
                msg = "CELLO_SPM_INVALID_OPER_STATE";
                break;
            case CELLO_SPM_GENERAL_ERROR:
                msg = "CELLO_SPM_GENERAL_ERROR";
                break;
            default:
                msg = "UNKNOWN RESULT CODE " + result;
        }

        return msg;
    }

    /**
     * Synchronized so that concurrent first calls build only one proxy. Once a proxy exists, later
     * calls ignore moClass and moType and return it.
     */
    public static synchronized SppSpmMgmntProxy instance(Class moClass, String moType)
    {
        SppSpmMgmntProxy proxy = null;
        if (instance == null)
        {
            // Retrieve the constants (Name Value Pairs) needed to specify
            // pv service parameters.
            TagNameDictionary dictionary = null;
            try
            {
                // The bundle is named after moClass. Its tag-name dictionary supplies the service
                // name, the three pv wanted values and froType.
                ResourceBundle bundle = ResourceBundle.getBundle(moClass.getName());
                dictionary = TagNameDictionaries.get(bundle);
                // froType is parsed in base 16; a non-hex value throws NumberFormatException,
                // which the catch below does not handle.
                proxy = new SppSpmMgmntProxy(dictionary.lookupValue("serviceName"),
                        dictionary.lookupValue("pvFirstWanted"),
                        dictionary.lookupValue("pvSecondWanted"),
                        dictionary.lookupValue("pvThirdWanted"),
                        Integer.parseInt(dictionary.lookupValue("froType"), 16),
                        moType);
                instance = proxy;
            }
            catch (TagNameDictionaryException e)
            {
                // On a dictionary failure the error is logged and the method returns null, because
                // instance stays unset.
                MessageLog.traceError(THIS_CLASS, "Create proxy instance for "
                        + moClass.getName() + " failed", e);
            }
        }
        return instance;
    }
    
    /**
	 * Creates an instance of this class from the parameters supplied.
	 */
	private SppSpmMgmntProxy(String serviceName, String firstWanted,
			String secondWanted, String thirdWanted, int froType, String moType)
    {
		// Store the values for the pv service parameters
		this.serviceName = serviceName;
		this.pvFirstWanted = firstWanted;
		this.pvSecondWanted = secondWanted;
		this.pvThirdWanted = thirdWanted;
        this.moType = moType;
        this.froType = froType;
	}
    /**
     * Each call creates a new PVSession and replaces any earlier one; it must run before any send
     * method.
     */
    public void subscribeService()
    {
        session = new PVSession(serviceName,
        					pvFirstWanted,
        					pvSecondWanted,
        					pvThirdWanted, moType, froType);
    }
}
