/*
 * Gives static access to one shared instance that talks to the OSE name server process by sending
 * request signals and waiting for their replies. A lookup first asks the SubscribeMgr for a known
 * process and only queries the name server when that returns null. addService and removeService
 * register and unregister names with the server. Subscription calls go straight to SubscribeMgr.
 * The name server process is hunted on first use and then cached in oseNS.
 */
package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;

import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.signals.NsAddServiceReply;
import se.elnolia.cello.support.sigutil.signals.NsAddServiceReq;
import se.elnolia.cello.support.sigutil.signals.NsGetServicePidReply;
import se.elnolia.cello.support.sigutil.signals.NsGetServicePidReq;
import se.elnolia.cello.support.sigutil.signals.NsRemoveServiceReply;
import se.elnolia.cello.support.sigutil.signals.NsRemoveServiceReq;

/**
 * Provides static functions to lookup processes by using the OSE name server.
 */
public class OseNameServer {
    
    /**
     * Compared against reply status fields. PortListener also checks NS_FAILURE when announcing
     * its port.
     */
    static final int NS_SUCCESS = 0;
    static final int NS_FAILURE = 1;

    private SubscribeMgr subscribeMgr = new SubscribeMgr();
    /**
     * Stays null until getOseNs_ hunts the process for the first time.
     */
    private OseProcess oseNS = null;

    // OseNameServer is a singleton class
    private static OseNameServer singleton = new OseNameServer();

    /**
     * Set during class initialisation, so loading this class also calls PortManager.instance().
     */
    private static SignalPort sp = PortManager.instance();

    public static OseProcess lookup( String serviceName ) {
        return singleton.lookup_( serviceName);
    }

    public static OseProcess lookupNoCache(String serviceName) {
        return singleton.lookupNoCache_(serviceName);
    }

    public static void addSubscriptionObserver(String serviceName, SubscriptionObserver so) {
        singleton.addSubscriptionObserver_( serviceName, so);
    }

    public static void removeSubscriptionObserver(String serviceName, SubscriptionObserver so) {
        singleton.removeSubscriptionObserver_( serviceName, so);
    }

    public static boolean isSubscribed(String serviceName, SubscriptionObserver so) {
        return singleton.isSubscribed_(serviceName, so);
    }

    public static boolean addService(String serviceName) {
        return singleton.addService_(serviceName);
    }

    public static boolean removeService(String serviceName) {
        return singleton.removeService_(serviceName);
    }

    public static OseProcess getOseNs() {
        return singleton.getOseNs_();
    }

    // ===========================================================
    
    OseProcess lookup_( String serviceName ) {
        OseProcess proc = null;

        MessageLog.trace(9,
                this.getClass(), "lookup_(" + serviceName + ")");

        // Answers from SubscribeMgr first. A null result falls through to a direct name server
        // query.
        proc = subscribeMgr.getService(serviceName);
        if ( proc == null ) {
            proc = lookupNoCache_(serviceName);
        }
        return proc;
    }

    OseProcess lookupNoCache_(String serviceName) {
        OseProcess proc = null;

        MessageLog.trace(9,
                this.getClass(), "lookupNoCache_(" + serviceName + ")");

        /*
         * Lookup the service in the OSE name server
         */
        OseProcess ns = getOseNs();
        // sendAndReceive waits for a reply of the given class. A null reply is logged as a failed
        // lookup, and null is returned.
        NsGetServicePidReq sig = new NsGetServicePidReq(serviceName);
        NsGetServicePidReply reply = (NsGetServicePidReply)
                SignalHelper.sendAndReceive(ns, sig, NsGetServicePidReply.class);

        if (reply == null) {
            MessageLog.info(OseNameServer.class,
                    "Failed to lookup " + serviceName + " in OSE name server.");
        } else {
            int pid = reply.getServicePid();
            // A pid of zero in the reply means the name is not registered.
            if (pid == 0) {
                MessageLog.trace(9, OseNameServer.class,
                        "The name " + serviceName + " is not registered in the OSE " +
                        "name server.");
            } else {
                MessageLog.trace(9, this.getClass(),
                        "Looked up process for " + serviceName + ", pid = " + pid);
                try{
                    // A pid the system no longer accepts throws here. The exception is caught, so
                    // proc stays null.
                    proc = OseProcess.getProcess(pid);
                } catch (IllegalArgumentException iae) {
                    MessageLog.trace(9, this.getClass(),
                            "Service pid not valid, probably a zombie");
                }
            }
        }

        // Null on each failure path: no reply, an unregistered name, or an invalid pid.
        return proc;
    }

    void addSubscriptionObserver_( String serviceName, SubscriptionObserver so) {
        MessageLog.trace(9, this.getClass(),
                "addSubscriptionObserver_(" + serviceName + ", " + so.getClass() + ")");
        subscribeMgr.addSubscriptionObserver(serviceName, so);
    }

    void removeSubscriptionObserver_( String serviceName, SubscriptionObserver so) {
        // Traced with enter and return markers, unlike the other delegates.
        MessageLog.traceEnter(this.getClass(), "removeSubscriptionObserver_()");
        subscribeMgr.removeSubscriptionObserver(serviceName, so);
        MessageLog.traceReturn(this.getClass(), "removeSubscriptionObserver_()");
    }

    boolean isSubscribed_(String serviceName, SubscriptionObserver so) {
        MessageLog.trace(9, this.getClass(), "isSubscribed_(" +
                serviceName + ", " + so.getClass());
        return subscribeMgr.isSubscribed(serviceName, so);
    }

    boolean addService_(String serviceName) {
        /*
         * Register the service in the OSE name server
         */
        OseProcess ns = getOseNs();
        NsAddServiceReq sig = new NsAddServiceReq(serviceName);
        NsAddServiceReply reply = 
                (NsAddServiceReply)SignalHelper.sendAndReceive(ns, sig, 
                        NsAddServiceReply.class);

        // Any reply whose status is not NS_FAILURE counts as success. Only a missing reply or
        // NS_FAILURE returns false.
        if (reply == null || reply.getStatus() == NS_FAILURE) {
          return false;
        } else {
          return true;
        }
    }

    boolean removeService_(String serviceName) {
        /*
         * Remove the service from the OSE name server
         */
        OseProcess ns = getOseNs();
        NsRemoveServiceReq sig = new NsRemoveServiceReq(serviceName);
        NsRemoveServiceReply reply = 
            (NsRemoveServiceReply)SignalHelper.sendAndReceive(ns, sig, 
                        NsRemoveServiceReply.class);

        // Same rule as addService_: false only when there is no reply or the status is NS_FAILURE.
        if (reply == null || reply.getStatus() == NS_FAILURE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Hunts for the OSE Name Server process once and caches it.
     */
    OseProcess getOseNs_() {
        // Hunts once. If the hunt returns null, cppAssert reports it, and the field stays null so
        // the next call hunts again.
        if(oseNS == null){
            oseNS = SignalHelper.huntProcess("ose_ns");
            Assert.cppAssert( oseNS != null, "Failed hunt to OSE NameServer" );
        }
        return oseNS;
    }
}
