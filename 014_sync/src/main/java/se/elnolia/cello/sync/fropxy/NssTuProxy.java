/*
 * Singleton proxy that talks to an OSE process found in the name server under NSS_TU_CLASSNAME.
 * Each send method builds a request signal and takes the cached process from op, calling init() to
 * look it up when op is null. It then either blocks for a typed response or, for the subscription,
 * sends without waiting. Name-server callbacks keep op current: serviceRemoved clears it, and
 * serviceAdded re-sends the subscription. The private constructor registers for fault indications
 * on the CMA port, and those arrive at signalReceived for dispatch.
 */
package se.elnolia.cello.sync.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U8;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;

public class NssTuProxy extends FroProxy {
	
    /**
     * Written by init() and cleared by serviceRemoved, possibly on other threads, so each sender
     * reads it once into a local variable and uses only that copy.
     */
    private volatile OseProcess op = null;
    
    public final static String NSS_TU_CLASSNAME = "NssTuFro4";
    
    // Result
   	public static final int NSS_TU_RESULT_OK = 0;
    public static final int NSS_TU_DB_PROBLEMS_RESULT_NOT_OK = 1;
    public static final int NSS_TU_NON_TRANSACTIONAL_OPERATION_RESULT_NOT_OK = 2;
    public static final int NSS_TU_ANOTHER_TRANSACTION_ACTIVE_RESULT_NOT_OK = 3;
    public static final int NSS_TU_FRO_ALREADY_EXISTS_RESULT_NOT_OK = 4;
    public static final int NSS_TU_TRANSACTION_REGISTRATION_FAILED_RESULT_NOT_OK = 5;
    public static final int NSS_TU_INVALID_SYNC_MODE_OPERATION_RESULT_NOT_OK = 6;
    public static final int NSS_TU_CAN_NOT_ENABLE_GPSOUT_TUSYNCREF_MO_EXIST = 7;
    public static final int NSS_TU_CAN_NOT_ENABLE_GPSOUT_GPSSYNCREF_MO_EXIST = 8;
    public static final int NSS_TU_CAN_NOT_ENABLE_GPSOUT_HPTSI_ALREADY_ENABLED = 9;
    public static final int NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_TUSYNCREF_MO_EXIST = 10;
    public static final int NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_GPSSYNCREF_MO_EXIST = 11;
    public static final int NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_GPSOUT_ALREADY_ENABLED = 12;
    public static final int NSS_TU_ATTEMPT_TO_ENABLE_GPSOUT_AND_HPTSIOUT_NOK = 13;
    public static final int NSS_TU_CAN_NOT_ENABLE_GPSOUT_HPTSISYNCREF_MO_EXIST = 14;
    public static final int NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_HPTSISYNCREF_MO_EXIST = 15;

    /**
     * signalPort supplies the sender process for the subscription request. cmaSignalPort is where
     * the fault indications are registered.
     */
    private SignalPort signalPort = PortManager.instance();
    private CmaSignalPort cmaSignalPort = CmaPortManager.instance();

    /**
     * Created lazily by the synchronized instance(), so only one proxy exists in the process.
     */
    private static NssTuProxy instance = null;

    /**
     * Returns null without sending when no process is registered under NSS_TU_CLASSNAME. Otherwise
     * it blocks in sendAndReceive and casts the reply to the response class.
     */
    public NssCreateTuFroRsp sendNssCreateTuFroReq(int txId, int troId, int troType, boolean eGPSupported, boolean eHPTSISupported) {
        NssCreateTuFroReq req = new NssCreateTuFroReq(txId, troId, troType, eGPSupported, eHPTSISupported);
        OseProcess target = op;
        if (target == null) {
            // Re-reads op after a successful init() because serviceRemoved may have cleared it in
            // between. A null here returns null instead of sending to nothing.
            if (!init() || (target = op) == null) {
                return null;
            }
        }

        return (NssCreateTuFroRsp) SignalHelper.sendAndReceive(target, req, NssCreateTuFroRsp.class);
    }

    public NssDeleteTuFroRsp sendNssDeleteTuFroReq(int txId, int froId) {
        // The delete and get requests use the same two-word request class and differ only in the
        // first constructor argument (644100 against 644096).
        FroReqU32U32 req = new FroReqU32U32(644100, txId, froId);
        OseProcess target = op;
        if (target == null) {
            if (!init() || (target = op) == null) {
                return null;
            }
        }
        
        return (NssDeleteTuFroRsp) SignalHelper.sendAndReceive(target, req, NssDeleteTuFroRsp.class);
    }

    public NssGetTuAttrRsp sendNssGetTuAttrReq(int txId, int froId) {
        FroReqU32U32 req = new FroReqU32U32(644096, txId, froId);
        OseProcess target = op;
        if (target == null) {
            if (!init() || (target = op) == null) {
                return null;
            }
        }
        
        return (NssGetTuAttrRsp) SignalHelper.sendAndReceive(target, req, NssGetTuAttrRsp.class);
    }

    
      public NssSetTuGpsOutRsp sendNssSetTuGpsOutReq(int txId, int troId, boolean enable){
          NssSetTuGpsOutRsp rsp = null;
          // The boolean travels as a byte field: true becomes 1 and false becomes 0.
          FroReqU32U32U8 req = new FroReqU32U32U8(644107, txId, troId, enable?1:0);
          OseProcess target = op;
          if (target == null) {
              if (!init() || (target = op) == null) {
                  return null;
              }
          }
          rsp = (NssSetTuGpsOutRsp) SignalHelper.sendAndReceive(target, req, NssSetTuGpsOutRsp.class);
          
          return  rsp;
      }

      public NssSetTuHptsiOutRsp sendNssSetTuHptsiOutReq(int txId, int troId, boolean enable){
          NssSetTuHptsiOutRsp rsp = null;
          // Same shape as the GPS-out request, with only the first constructor argument differing
          // (644109 against 644107).
          FroReqU32U32U8 req = new FroReqU32U32U8(644109, txId, troId,enable?1:0);
          OseProcess target = op;
          if (target == null) {
              if (!init() || (target = op) == null) {
                  return null;
              }
          }
          
          rsp = (NssSetTuHptsiOutRsp) SignalHelper.sendAndReceive(target, req, NssSetTuHptsiOutRsp.class);
          
          return  rsp;
      }
   
   	/**
   	 * Fire-and-forget: no reply is awaited, and if the process is not found the request is
   	 * skipped. It is sent again from serviceAdded when the service appears.
   	 */
   	public void sendTuNotifSubscribeReq() {
        FroEmptySignal req = new FroEmptySignal(644104);
        OseProcess target = op;
        if (target == null) {
            if (!init() || (target = op) == null) {
                return;
            }
        }
        // The sender is set to the process behind signalPort rather than left to the calling
        // context.
        OseProcess fromIdentifier = signalPort.getOseProcess();
        SignalHelper.sendWithSender(target, fromIdentifier, req);
    }

	/**
	 * Dispatch is delegated to FroSignalHandling, using the inherited subscriptions and this class
	 * as the key.
	 */
	public void signalReceived(InSignal signal) {
        FroSignalHandling.run(signal, subscriptions, this.getClass());
    }

    /**
     * Called from the name server side each time the service appears, so the subscription is
     * renewed after every restart of the peer.
     */
    public void serviceAdded(String serviceTag) {
        MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: " + serviceTag);
        sendTuNotifSubscribeReq();
    }

    /**
     * Registers this proxy with the name server as an observer of the NSS_TU_CLASSNAME entry.
     */
    public void subscribeService() {
        MessageLog.trace(5, this.getClass(), "subscribeService() ");
        OseNameServer.addSubscriptionObserver(NSS_TU_CLASSNAME, this);
    }

     /**
      * Registers for three indication classes. It is called only from the private constructor, and
      * instance() builds one object, so each class is registered once.
      */
     public void registerInSignalPort() {
        cmaSignalPort.addSignalObserver(this, NssTuFaultInd.class);
        cmaSignalPort.addSignalObserver(this, NssTuFaultCeasedInd.class);
		      	
        cmaSignalPort.addSignalObserver(this, NssTuFaultWithInfoInd.class);
    
    }
    
    public static synchronized NssTuProxy instance() {
        if (instance == null) {
            instance = new NssTuProxy();
        }
        return instance;
    }

    /**
     * Private so that instance() is the only way to obtain a proxy.
     */
    private NssTuProxy() {
        registerInSignalPort();
    }
    
    public void serviceRemoved(String serviceTag) {
        MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
        // clear op so that the next request looks the process up again
        op = null;
        // Clearing op first means a request racing with removal either uses its own local copy or
        // triggers a fresh lookup.
        super.serviceRemoved(serviceTag);
    }

     /**
      * Stores the lookup result in op even when it is null, which keeps later callers retrying the
      * lookup. Returns false only for a null result.
      */
     private boolean init() {
        op = OseNameServer.lookup(NSS_TU_CLASSNAME);
        if (op == null) {
            MessageLog.trace(5, this.getClass(), "init() , op = null ");
            return false;
        }
        MessageLog.trace(5, this.getClass(), "init() , op: " + op.getPID());
        return true;
    }

    /**
     * Turns a result code into the matching constant name. For example, 3 gives
     * "NSS_TU_ANOTHER_TRANSACTION_ACTIVE_RESULT_NOT_OK" and 15 gives
     * "NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_HPTSISYNCREF_MO_EXIST".
     */
    public String getResultMsg(int resultCode) {
        String result;

        switch(resultCode)
        {     
        	case NSS_TU_DB_PROBLEMS_RESULT_NOT_OK:
        		result = "NSS_TU_DB_PROBLEMS_RESULT_NOT_OK";
        	break;

        	case NSS_TU_NON_TRANSACTIONAL_OPERATION_RESULT_NOT_OK:
	        	result = "NSS_TU_NON_TRANSACTIONAL_OPERATION_RESULT_NOT_OK";
	        break;
	        
        	case NSS_TU_ANOTHER_TRANSACTION_ACTIVE_RESULT_NOT_OK:
        		result = "NSS_TU_ANOTHER_TRANSACTION_ACTIVE_RESULT_NOT_OK"; 
        	break; 

        	case NSS_TU_FRO_ALREADY_EXISTS_RESULT_NOT_OK:
	        	result = "NSS_TU_FRO_ALREADY_EXISTS_RESULT_NOT_OK";
        	break; 

	        case NSS_TU_TRANSACTION_REGISTRATION_FAILED_RESULT_NOT_OK:
	        	result = "NSS_TU_TRANSACTION_REGISTRATION_FAILED_RESULT_NOT_OK";
	        break;

	        case NSS_TU_INVALID_SYNC_MODE_OPERATION_RESULT_NOT_OK:
	        	result = "NSS_TU_INVALID_SYNC_MODE_OPERATION_RESULT_NOT_OK";
	        break;

	        case NSS_TU_CAN_NOT_ENABLE_GPSOUT_TUSYNCREF_MO_EXIST:
	        	result = "NSS_TU_CAN_NOT_ENABLE_GPSOUT_TUSYNCREF_MO_EXIST";
	        break;
	        
	        case NSS_TU_CAN_NOT_ENABLE_GPSOUT_GPSSYNCREF_MO_EXIST:
	        	result = "NSS_TU_CAN_NOT_ENABLE_GPSOUT_GPSSYNCREF_MO_EXIST";
	        break;

	        case NSS_TU_CAN_NOT_ENABLE_GPSOUT_HPTSI_ALREADY_ENABLED:
	        	result = "NSS_TU_CAN_NOT_ENABLE_GPSOUT_HPTSI_ALREADY_ENABLED";
	        break;
	        
            case NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_TUSYNCREF_MO_EXIST:
	        	result = "NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_TUSYNCREF_MO_EXIST";
	        break;
	        
	        case NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_GPSSYNCREF_MO_EXIST:
	        	result = "NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_GPSSYNCREF_MO_EXIST";
	        break;
	        
	        case NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_GPSOUT_ALREADY_ENABLED:
	        	result = "NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_GPSOUT_ALREADY_ENABLED";
	        break;

    		case NSS_TU_ATTEMPT_TO_ENABLE_GPSOUT_AND_HPTSIOUT_NOK:
	        	result = "NSS_TU_ATTEMPT_TO_ENABLE_GPSOUT_AND_HPTSIOUT_NOK";
	        break;
	        
    		case NSS_TU_CAN_NOT_ENABLE_GPSOUT_HPTSISYNCREF_MO_EXIST:
	        	result = "NSS_TU_CAN_NOT_ENABLE_GPSOUT_HPTSISYNCREF_MO_EXIST";
	        break;
	        	        
	        case NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_HPTSISYNCREF_MO_EXIST:
	        	result = "NSS_TU_CAN_NOT_ENABLE_HPTSIOUT_HPTSISYNCREF_MO_EXIST";
	        break;
	        	        
        	// Any value without a case, such as 16 or -1, yields "UNKNOWN RESULT CODE: 16" or
        	// "UNKNOWN RESULT CODE: -1".
        	default:
        		result = "UNKNOWN RESULT CODE: " + resultCode;
        }
        return result;
    }

}
