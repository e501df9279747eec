/*
 * Gives callers one shared proxy for sending DHCP relay FRO attribute requests and returning typed
 * replies. The OSE process is looked up by name on the first send and cached in op. serviceRemoved
 * clears op, so the next send looks the process up again. getResultMsg turns numeric result codes
 * into their names for logging.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;

/**
 * Proxy that communicates with the OSE process of the DHCP relay FRO.
 */
public class OsaDhcprFroMgmntProxy extends FroProxy  {
	/**
	 * Null until init finds the process, and null again after serviceRemoved; every send method
	 * checks it first.
	 */
	private OseProcess op = null;

    public static final int DISABLED = 0;
    public static final int ENABLED = 1;
    
    /**
     * Result codes 1 to 8, which getResultMsg maps back to their names.
     */
    public static final int CELLO_DHCPR_OK = 1;
    public static final int CELLO_DHCPR_ALREADY_EXISTS = 2;
    public static final int CELLO_DHCPR_DELETE_NOT_ALLOWED = 3;
    public static final int CELLO_DHCPR_SET_NOT_ALLOWED = 4;
    public static final int CELLO_DHCPR_INVALID_ATTRIBUTE_ID = 5;
    public static final int CELLO_DHCPR_INVALID_ATTRIBUTE_VALUE = 6;
    public static final int CELLO_DHCPR_DB_ERROR = 7;
    public static final int CELLO_DHCPR_GENERAL_ERROR = 8;

	// Name of the OSE process serving the DHCP relay FRO
	private static String CELLO_DHCPR_FRO_CLASS_NAME = "Osa_DhcprFro_proc";
	private SignalPort signalPort = PortManager.instance();
	
	/**
	 * Created on the first call to instance() and reused after that.
	 */
	private static OsaDhcprFroMgmntProxy instance = null;

	/**
	 * Initialization of the proxy
	 * @return true for OK false otherwise
	 */
	private boolean init() {
		
		// A null lookup result makes every send method return null instead of sending.
		op = OseNameServer.lookup(CELLO_DHCPR_FRO_CLASS_NAME);
		
		if(op == null){
            MessageLog.trace(5, this.getClass(),"init() , op = null ");
			return false;
		}else{
            MessageLog.trace(5, this.getClass(),"init() , op: "+op.getPID());
		}
		return true;
	}
	
	/**
	 * Returns null without sending when op is null and the lookup fails. Otherwise it builds the
	 * request from txId and conftags and casts the sendAndReceive reply to the get response type.
	 */
	public OsaDhcprFroGetAttributeRsp sendDhcprFroGetAttributeReq(long txId, long[] conftags) {
        if ((op == null) && (!init())) {
            return null;
        } else {
        	OsaDhcprFroGetAttributeReq req = new OsaDhcprFroGetAttributeReq(txId, conftags);
        			return
        			(OsaDhcprFroGetAttributeRsp) SignalHelper.sendAndReceive(op, req, OsaDhcprFroGetAttributeRsp.class);
        }
    }
    
    public OsaDhcprFroSetAttributeRsp sendDhcprFroSetAttributeReq(long txId, long[] conftags) {
        if ((op == null) && (!init())) {
            return null;
        } else {
        	OsaDhcprFroSetAttributeReq req = new OsaDhcprFroSetAttributeReq(txId, conftags);
        			return
        			(OsaDhcprFroSetAttributeRsp) SignalHelper.sendAndReceive(op, req, OsaDhcprFroSetAttributeRsp.class);
        }
    }
    /**
     * Same flow as the conftags-only overload, with a byte array also passed to the request.
     */
    public OsaDhcprFroSetAttributeRsp sendDhcprFroSetAttributeReq(long txId, long[] conftags, byte[] attributes) {
        if ((op == null) && (!init())) {
            return null;
        } else {
        	OsaDhcprFroSetAttributeReq req = new OsaDhcprFroSetAttributeReq(txId, conftags, attributes);
        			return
        			(OsaDhcprFroSetAttributeRsp) SignalHelper.sendAndReceive(op, req, OsaDhcprFroSetAttributeRsp.class);
        }
    }
    /**
     * Same flow again, with a long array of values passed to the request.
     */
    public OsaDhcprFroSetAttributeRsp sendDhcprFroSetAttributeReq(long txId, long[] conftags, long[] values) {
        if ((op == null) && (!init())) {
            return null;
        } else {
        	OsaDhcprFroSetAttributeReq req = new OsaDhcprFroSetAttributeReq(txId, conftags, values);
        			return
        			(OsaDhcprFroSetAttributeRsp) SignalHelper.sendAndReceive(op, req, OsaDhcprFroSetAttributeRsp.class);
        }
    }

	/**
	 * Empty; the send methods take their replies as return values of sendAndReceive.
	 */
	public void signalReceived(InSignal signal) {
	}
	public void subscribeService() {
        MessageLog.trace(5, this.getClass(), "subscribeService() ");
		OseNameServer.addSubscriptionObserver(CELLO_DHCPR_FRO_CLASS_NAME, this);
	}
	
	/**
	 * Only logs; op is not set here, so the lookup still happens on the next send.
	 */
	public void serviceAdded(String serviceTag) {
        MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: " + serviceTag);
	}
	
	public static OsaDhcprFroMgmntProxy instance(){
		if(instance==null){
			instance = new OsaDhcprFroMgmntProxy();
		}
		return instance;
	}
	
	/**
	 * Private, so callers obtain the proxy through instance().
	 */
	private OsaDhcprFroMgmntProxy(){
		super();
	}
	/**
	 * Casts the code to int and names it. For example, 5 gives CELLO_DHCPR_INVALID_ATTRIBUTE_ID
	 * and 9 gives UNKNOWN RESULT CODE 9.
	 */
	public String getResultMsg(long resultCode){
		String res_msg ;
		switch((int)resultCode){
		case CELLO_DHCPR_OK:
			res_msg = "CELLO_DHCPR_OK";break;
		case CELLO_DHCPR_ALREADY_EXISTS:
			res_msg = "CELLO_DHCPR_ALREADY_EXISTS";break;
		case CELLO_DHCPR_DELETE_NOT_ALLOWED:
			res_msg = "CELLO_DHCPR_DELETE_NOT_ALLOWED";break;
		case CELLO_DHCPR_SET_NOT_ALLOWED:
			res_msg ="CELLO_DHCPR_SET_NOT_ALLOWED";break;
		case CELLO_DHCPR_INVALID_ATTRIBUTE_ID:
			res_msg = "CELLO_DHCPR_INVALID_ATTRIBUTE_ID";break;
		case CELLO_DHCPR_INVALID_ATTRIBUTE_VALUE:	
			res_msg = "CELLO_DHCPR_INVALID_ATTRIBUTE_VALUE";break;
		case CELLO_DHCPR_DB_ERROR:
			res_msg = "CELLO_DHCPR_DB_ERROR";break;
		case CELLO_DHCPR_GENERAL_ERROR:
			res_msg = "CELLO_DHCPR_GENERAL_ERROR";break;
		default: res_msg = "UNKNOWN RESULT CODE "+resultCode;
		}
		return res_msg;
	}
	
    public void serviceRemoved(String serviceTag) {		
        MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: " + serviceTag );
        // Dropping the cached handle makes init run again on the next send; the superclass then
        // handles the removal.
        op = null;
        super.serviceRemoved(serviceTag);
    }
	
}
