/*
 * Wraps one session-backed channel for sending SPU create, delete, get and restart requests to the
 * FRO process, and turns numeric result codes into text. A caller first gets the shared object
 * from instance(), which reads the service and PV settings from a resource bundle, then calls
 * subscribeService() to open the session. Only after that do the send methods work, since each
 * reaches the FRO process through that session. Create, delete and get block for a typed reply,
 * while restart only sends.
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

public class SppSpuMgmntProxy {
    /**
     * Null until subscribeService() runs; every send method dereferences it, so calling one
     * earlier throws NullPointerException.
     */
    private PVSession session = null; 
    private String serviceName;
	private String pvFirstWanted;
	private String pvSecondWanted;
	private String pvThirdWanted;
	private String moType;
	
	/**
	 * Passed to PVSession with the strings above; the constructor always overwrites this zero
	 * default.
	 */
	private int froType = 0;

    /**
     * Result codes that getResultMsg() turns into names; CELLO_SPU_GENERAL_ERROR sits apart at
     * 0xFFFF, that is 65535.
     */
    public static final int CELLO_SPU_RSP_NOK                     = 0;
    public static final int CELLO_SPU_RSP_OK                      = 1;
    public static final int CELLO_SPU_NO_MEMORY                   = 2;
    public static final int CELLO_SPU_DB_ERROR                    = 3;
    public static final int CELLO_SPU_ALREADY_EXISTS              = 4;
    public static final int CELLO_SPU_DOES_NOT_EXIST             = 5;
    public static final int CELLO_SPU_CREATE_NOT_ALLOWED          = 6;
    public static final int CELLO_SPU_DELETE_NOT_ALLOWED          = 7;
    public static final int CELLO_SPU_SET_NOT_ALLOWED             = 8;
    public static final int CELLO_SPU_INVALID_ATTRIBUTE_ID        = 9;
    public static final int CELLO_SPU_INVALID_PIU_ID              = 10;
    public static final int CELLO_SPU_INVALID_SET_FRO             = 11;
    public static final int CELLO_SPU_INVALID_PEER_ID             = 12;
    public static final int CELLO_SPU_INVALID_ADM_STATE           = 13;
    public static final int CELLO_SPU_INVALID_OPER_STATE          = 14;
    public static final int CELLO_SPU_GENERAL_ERROR               = 0xFFFF;

    /**
     * Shared proxy built lazily by instance(); it stays null for as long as the bundle lookup
     * keeps failing.
     */
    private static SppSpuMgmntProxy instance = null;
	
    private static final Class THIS_CLASS = SppSpuMgmntProxy.class;

	public SppSpuCreateFroRsp sendSppSpuCreateFroReq(long reqId, long piuFro,
			long piuSupFro, long adminState, long peerId) throws MoAccessException {
		SppSpuCreateFroReq spuCreateFroReq = new SppSpuCreateFroReq(reqId, piuFro, 
                piuSupFro, adminState, peerId);

		// Blocks until a reply of the given class arrives from the FRO process, then casts it to
		// that same class.
		return (SppSpuCreateFroRsp) SignalHelper.sendAndReceive(session
				.obtainSession().getFroProcess(), spuCreateFroReq,
				SppSpuCreateFroRsp.class);
	}
	
	public SppSpuDeleteFroRsp sendSppSpuDeleteFroReq(long reqId, long piuFro) throws MoAccessException {
		// Delete uses the generic two-word request holding the signal number plus reqId and
		// piuFro, each narrowed from long to int; narrowing keeps the low 32 bits, so 0xFFFFFFFFL
		// travels as the same bit pattern (-1 as an int).
		FroReqU32U32 spuDeleteFroReq = new FroReqU32U32(SpuSigNo.SPP_SPU_DELETE_FRO_REQ, (int)reqId, (int)piuFro);
		return (SppSpuDeleteFroRsp) SignalHelper.sendAndReceive(session
				.obtainSession().getFroProcess(), spuDeleteFroReq, SppSpuDeleteFroRsp.class);			
	}
	
	/**
	 * Same two-word request shape as delete, with reqId already an int.
	 */
	public SppSpuGetFroRsp sendSppSpuGetFroReq(int reqId, long piuFro) throws MoAccessException {
		FroReqU32U32 spuGetFroReq = new FroReqU32U32(SpuSigNo.SPP_SPU_GET_FRO_REQ, reqId, (int)piuFro);
		return (SppSpuGetFroRsp) SignalHelper.sendAndReceive(session
				.obtainSession().getFroProcess(), spuGetFroReq, SppSpuGetFroRsp.class);		
	}
	
	/**
	 * The restart request is only sent, without waiting for SppSpuRestartFroRsp, so no result code
	 * comes back to the caller.
	 */
	public void sendSppSpuRestartFroReq(long piuFro) throws MoAccessException {
		FroReqU32 spuRestarttFroReq = new FroReqU32(SpuSigNo.SPP_SPU_RESTART_FRO_REQ, (int)piuFro);
		SignalHelper.send(session
				.obtainSession().getFroProcess(), spuRestarttFroReq);		
	}
	
	/**
	 * Maps a result code to its name for logs; a code with no case, say 42, yields "UNKNOWN RESULT
	 * CODE: 42".
	 */
	public String getResultMsg(int resultcode) {
		String resultMsg;
		
		switch (resultcode) {
		case CELLO_SPU_RSP_NOK:
			resultMsg = "CELLO_SPU_RSP_NOK";
			break;
		case CELLO_SPU_RSP_OK:
			resultMsg = "CELLO_SPU_OK";
			break;
		case CELLO_SPU_NO_MEMORY:
			resultMsg = "CELLO_SPU_NO_MEMORY";
			break;
		case CELLO_SPU_DB_ERROR:
			resultMsg = "CELLO_SPU_DB_ERROR";
			break;
		case CELLO_SPU_ALREADY_EXISTS:
			resultMsg = "CELLO_SPU_ALREADY_EXISTS";
			break;
		case CELLO_SPU_DOES_NOT_EXIST:
			resultMsg = "CELLO_SPU_DOES_NOT_EXIST";
			break;
		case CELLO_SPU_CREATE_NOT_ALLOWED:
			resultMsg = "CELLO_SPU_CREATE_NOT_ALLOWED";
			break;
		case CELLO_SPU_DELETE_NOT_ALLOWED:
			resultMsg = "CELLO_SPU_DELETE_NOT_ALLOWED";
			break;
		case CELLO_SPU_SET_NOT_ALLOWED:
			resultMsg = "CELLO_SPU_SET_NOT_ALLOWED";
			break;
		case CELLO_SPU_INVALID_ATTRIBUTE_ID:
			resultMsg = "CELLO_SPU_INVALID_ATTRIBUTE_ID";
			break;
		case CELLO_SPU_INVALID_PIU_ID:
			resultMsg = "CELLO_SPU_INVALID_PIU_ID";
			break;
		case CELLO_SPU_INVALID_SET_FRO:
			resultMsg = "CELLO_SPU_INVALID_SET_FRO";
			break;
		case CELLO_SPU_INVALID_PEER_ID:
			resultMsg = "CELLO_SPU_INVALID_PEER_ID";
			break;
		case CELLO_SPU_INVALID_ADM_STATE:
			resultMsg = "CELLO_SPU_INVALID_ADM_STATE";
			break;
		case CELLO_SPU_INVALID_OPER_STATE:
			resultMsg = "CELLO_SPU_INVALID_OPER_STATE";
			break;
		case CELLO_SPU_GENERAL_ERROR:
			resultMsg = "CELLO_SPU_GENERAL_ERROR";
			break;
		default:
			resultMsg ="UNKNOWN RESULT CODE: " + resultcode;		
		}
    	
    	return resultMsg;
    }
	
    /**
     * Synchronized so concurrent first calls build only one proxy. Only the first successful
     * call's bundleClass and moType take effect; later calls return that same object whatever they
     * pass.
     */
    public synchronized static SppSpuMgmntProxy instance(Class bundleClass, String moType) {
        if(instance == null) {
            try {
            	// The bundle is found by the fully qualified name of bundleClass and wrapped as a
            	// tag dictionary.
            	TagNameDictionary dict =
    				TagNameDictionaries.get(
    						ResourceBundle.getBundle(bundleClass.getName()));
                
            	// froType is read as hexadecimal, so "1A" becomes 26; a value that is not hex
            	// throws NumberFormatException, which this catch does not handle.
            	instance = new SppSpuMgmntProxy(
                        dict.lookupValue("serviceName"),
                        dict.lookupValue("pvFirstWanted"),
                        dict.lookupValue("pvSecondWanted"),
                        dict.lookupValue("pvThirdWanted"),
                        Integer.parseInt(dict.lookupValue("froType"), 16),
                        moType);
            } catch (TagNameDictionaryException e) {
                // A lookup failure is only logged: the method then returns null and the next call
                // tries again.
                MessageLog.traceError(THIS_CLASS,
    							"Create proxy instance for " + 
                                    bundleClass.getName() + " failed", e);
            }
        }
        return instance;
    }

    private SppSpuMgmntProxy(String serviceName2,String pvFirstWanted2, String pvSecondWanted2, String pvThirdWanted2, int froType2, String moType) {
        serviceName = serviceName2;
        pvFirstWanted = pvFirstWanted2;
        pvSecondWanted = pvSecondWanted2;
        pvThirdWanted = pvThirdWanted2;
        this.moType = moType;
        froType = froType2;
    }

    /**
     * Must run after instance() and before any send; each call replaces the session with a new
     * PVSession built from the stored settings.
     */
    public void subscribeService() {
            session = new PVSession(serviceName, 
                                pvFirstWanted,
                                pvSecondWanted,
                                pvThirdWanted,
                                moType,
                                froType);
    }
}
