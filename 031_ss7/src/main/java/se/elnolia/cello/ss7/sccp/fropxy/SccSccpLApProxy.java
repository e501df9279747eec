/*
 * Client-side proxy that reaches the SCCP management process through the OSE name server and runs
 * blocking request/reply exchanges to create, delete, query and set library access points. Each
 * send method first calls init to look the process up. It then sends a signal and waits, up to
 * SignalHelper's time-out, for the matching reply class. A termination notice is turned into
 * FroNotAccessibleException. The found process is cached in the volatile op field, which the
 * name-server callbacks also refresh or clear. A single shared instance is handed out by
 * instance().
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32U8U8;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Proxy for the SCC SCCP management service, handling the SCCP library
 * access point requests.
 * Service ID: SCC_SCCP_MGMT_SERVICE
 *
 */

public class SccSccpLApProxy extends SccSccpProxy implements SccMgmtDefinitions {

        /**
         * Last process found under the management tag, or null. It is written by init and
         * serviceRemoved and read by the send methods; volatile makes writes from callback threads
         * visible to them.
         */
        private volatile OseProcess op            = null;
        private static SccSccpLApProxy instance = null;
        private final static String CLASS_NAME = "SccSccpLApProxy";
        /**
         * Sends the create request and blocks for its reply. op is copied once into target, so a
         * concurrent serviceRemoved clearing op after the check cannot make the send use null.
         */
        public SccSccpLApCreateFroRsp sendSccSccpLApCreateFroReq(int transactionId, int sccpScrcFroId, int ssN, int maxConn, int useS1, int enablePoolProxyExtension)
        		throws MoAccessException {
            
            OseProcess target;
            if (init() && (target = op) != null) {
            	SccSccpLApCreateFroReq request =
            			 new SccSccpLApCreateFroReq(transactionId, sccpScrcFroId, ssN, maxConn, useS1, enablePoolProxyExtension);  
                // The result is either the requested reply class or an attach signal telling that
                // the target process terminated; the instanceof check below tells the two apart.
                Signal result =
                        SignalHelper.sendAndReceiveAttachedClean(target, request,
                                                   SccSccpLApCreateFroRsp.class,
                                                        SignalHelper.getTimeOut());
                if (result instanceof AttachSignal) {
                    throw new FroNotAccessibleException(CLASS_NAME,
                        "sendSccSccpLApCreateFroReq(): Receiver Fro process terminated");
                } else {
                    return (SccSccpLApCreateFroRsp) result;
                }
            }
            // Reached only when no management process is registered, so callers must handle a null
            // reply.
            return null;
        }
        
        /**
         * Deletes an access point with a generic request of two 32-bit words. Lookup, waiting and
         * termination handling are the same as in the create call, and it also returns null when
         * no process is found.
         */
        public SccSccpLApDeleteFroRsp sendSccSccpApDeleteFroReq(int transactionId, int sccpScrcFroId)
        		throws MoAccessException {
            
            OseProcess target;
            if (init() && (target = op) != null) {
            	FroReqU32U32 request =
                        new FroReqU32U32(0x00080445
                        /* SCC_SCCP_LAP_DELETE_FRO_REQ */, transactionId, sccpScrcFroId);
                Signal result =
                    SignalHelper.sendAndReceiveAttachedClean(target, request,
                                               SccSccpLApDeleteFroRsp.class,
                                                   SignalHelper.getTimeOut());
                if (result instanceof AttachSignal) {
                    throw new FroNotAccessibleException(CLASS_NAME,
                        "sendSccSccpApDeleteFroReq(): Receiver Fro process terminated");
                } else {
                    return (SccSccpLApDeleteFroRsp) result;
                }
            }
            return null;
        }
        
        public SccSccpLApGetAttrRsp sendSccSccpApGetAttrReq(int transactionId, int sccpScrcFroId)
        		throws MoAccessException {
                    OseProcess target;
                    if (init() && (target = op) != null) {
                    	Signal result;
                        // The reply class passed below parses its own fields in initReceive, so
                        // the caller gets the attributes already decoded.
                        FroReqU32U32 request = new FroReqU32U32(0x00080497 /* SCC_SCCP_LAP_GET_ATTR_REQ */, transactionId, sccpScrcFroId);
                        
                        result = SignalHelper.sendAndReceiveAttachedClean(target, request,
                                                                                                 SccSccpLApGetAttrRsp.class, SignalHelper.getTimeOut());
                                if (result instanceof AttachSignal) {
                                        throw new FroNotAccessibleException(CLASS_NAME,
                                                "sendSccSccpApGetAttrReq(): Receiver Fro process terminated");
                                } else {
                                        return (SccSccpLApGetAttrRsp) result;
                                }
                    }
                    return null;
        }
        
        /**
         * sendSccSccpApSetAttrReq
         * 
         * Message to set the attributes of the SCC SCCP library access point.
         *
         * Includes transactionId and list of attributes which are the same set
         * as transmitted with the creation message.
         * 
    	 *	@param transactionId,unsigned32, The transaction identifier
    	 *	@param sccpScrcFroId, unsigned32, SCCP LAP Id
    	 *	@param ssN, unsigned32, The subsystem number for the LAP
    	 *	@param maxConn, unsigned32, Max connections needed with application
    	 *	@param useS1, enum, Determines this LAP works with SCC SCRC STACK 1.
    	 *	@param enablePoolProxyExtension, boolean, Pool proxy extension flag
         */
        public SccSccpLApSetAttrRsp sendSccSccpApSetAttrReq(int transactionId, int sccpScrcFroId , int ssN, int maxConn, int useS1, int enablePoolProxyExtension)
        		throws MoAccessException {
            
            OseProcess target;
            if (init() && (target = op) != null) {
            	// Carries the same six values as the create request, but under the set-attribute
            	// signal number.
            	FroReqU32U32U32U32U8U8 request =
                        new FroReqU32U32U32U32U8U8(0x00080499/* SCC_SCCP_LAP_SET_ATTR_REQ */, transactionId, sccpScrcFroId, ssN,
                        							 maxConn, useS1, enablePoolProxyExtension);
                Signal result =
                    SignalHelper.sendAndReceiveAttachedClean(target, request,
                                               SccSccpLApSetAttrRsp.class,
                                                   SignalHelper.getTimeOut());
                if (result instanceof AttachSignal) {
                    throw new FroNotAccessibleException(CLASS_NAME,
                        "sendSccSccpApSetAttrReq(): Receiver Fro process terminated");
                } else {
                    return (SccSccpLApSetAttrRsp) result;
                }
            }
            return null;
        }
        
        /**
         * Called when service I subscribes to is available.
         *
         * @param serviceTag String.
         */
        @Override
        public void serviceAdded(final String serviceTag) {
        	MessageLog.trace(5,
                    this.getClass(),
                    "serviceAdded(), serviceTag: " + serviceTag);
        	// Runs the lookup again when the service appears, so op points at the newly registered
        	// process.
        	init();
        }
        
        /**
         * Called when service I subscribes to is removed.
         *
         * @param serviceTag String.
         */
        @Override
        public void serviceRemoved(final String serviceTag) {
        	MessageLog.trace(5,
                    this.getClass(),
                    "serviceRemoved(), serviceTag: " + serviceTag);
        	// Drops the cached process. The send methods still look it up again through init
        	// before every request.
        	op = null;
        	super.serviceRemoved(serviceTag);
        }

        /**
         * Subscribes to service I can provide.
         */
        @Override
        public void subscribeService() {
        	MessageLog.trace(5,
                    this.getClass(),
                    "subscribeService() ");
            // Registers this proxy as an observer of the management tag, which is what delivers
            // the serviceAdded and serviceRemoved callbacks.
            OseNameServer.addSubscriptionObserver(SCC_SCCP_MGMT_SERVICE, this);
        }

    	/**
    	 * Left empty; the send methods collect their replies through SignalHelper instead of this
    	 * callback.
    	 */
    	@Override
    	public void signalReceived(InSignal signal) {
    		// not used
    	}
    	/**
         * Provides an instance of the service
         * @return instance of SccSccpLApProxy
         */
        public static synchronized SccSccpLApProxy instance(){
            // Lazy creation under the class lock: synchronized ensures that threads racing on the
            // first call still get one shared instance.
            if(instance==null){
                instance = new SccSccpLApProxy();
            }
            return instance;
        }
        
        private SccSccpLApProxy(){
            // Private; use instance()
        }

        /**
         * Looks the process up on every call and stores the result in op, even when it is null, so
         * a failed lookup also clears the cache. Returns whether a process was found.
         */
        private boolean init() {
            OseProcess found = OseNameServer.lookup(SCC_SCCP_MGMT_SERVICE);
            op = found;

            if (found == null) {
            	MessageLog.trace(5,
                        this.getClass(),
                        "init() , op = null ");
                return false;
            }
            MessageLog.trace(5,
                    this.getClass(),
                    "init() , op: " + found.getPID());

            return true;
        }

}
