package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;
import enea.ose.system.SignalRegistry;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.signals.NsAddServiceReply;
import se.elnolia.cello.support.sigutil.signals.NsAddServiceReq;
import se.elnolia.cello.support.sigutil.signals.UpdateSignal;

/**
 * Creates the signal port and registers it with the name server under
 * CELLO_SIGNALPORT_SERVICE_NAME. It then starts the receiver and runs the supervisor on this
 * thread forever.
 */
class PortListener implements Runnable {

    final static String CELLO_SIGNALPORT_SERVICE_NAME = "CelloJavaSignalPort";
    private final static String MAILBOX_NAME = "Osa_javaSignalPort_proc";
    private final static String OSE_NAME_SERVER = "ose_ns";
    private final static int RECEIVE_TIMEOUT = 10000;
    
    /** OSE process of the signal port, announced to the OSE name server. */
    private OseProcess portProc = null;
    
    private ObserverList oList;
    /**
     * Used only as a monitor between run and getOseProcess.
     */
    private Object ready = new int[1];

    PortListener (ObserverList oList_) {
        oList = oList_;
    }
    
    public void run() {

        // wait at most ten seconds for the name server reply
        int timeout = RECEIVE_TIMEOUT;
        
        // create an empty signal registry (no signals defined yet)
        SignalRegistry reg = new SignalRegistry ();
        
        // create the receiving port
        enea.ose.system.SignalPort port = new enea.ose.system.SignalPort (MAILBOX_NAME);
        
        // Once this is set, getOseProcess returns, which can be before the name server has
        // replied.
        portProc = OseProcess.hunt (MAILBOX_NAME);
               
        // announce the signal port to the OSE name server
        OseProcess ns = OseProcess.hunt (OSE_NAME_SERVER);
        ns.post (new NsAddServiceReq(CELLO_SIGNALPORT_SERVICE_NAME), portProc);
        // Only the name server reply is selected here, so other signals stay queued for the
        // receiver thread.
        reg.add (NsAddServiceReply.class);
        NsAddServiceReply reply = (NsAddServiceReply)port.receive (reg, timeout);
        // Registration failure is only logged, and startup continues either way.
        if (reply == null) {
        	MessageLog.traceError (PortListener.class, "Name Server registration failure", null);
        } else if (reply.getStatus () == OseNameServer.NS_FAILURE) {
        	MessageLog.traceError (PortListener.class, "Name Server registration failure", null);
        }
       
        
        //The PortListener is completely initialized, the OSE process is available
        synchronized(ready) {
        	MessageLog.trace(9, getClass(),"notifyAll() in PortListener.run()");
        	ready.notifyAll ();
        }
        
        PortListenerSupervisor pls = new PortListenerSupervisor ();
        
        // create a message fetcher thread
        MessageReceiver pl = new MessageReceiver (pls, oList, port);
        pl.start ();
        // This thread is taken over by the supervisor loop from here on.
        pls.supervise (); //Never returns
    }
    OseProcess getOseProcess() {
    	// Polls every 100 ms instead of relying on notifyAll, because the notify can happen before
    	// this thread starts waiting.
    	while(portProc==null)
			try {
				synchronized(ready) {
					MessageLog.trace(9, getClass(),"wait(100) in PortListener#getOseProcess");
					ready.wait (100);
					MessageLog.trace(9, getClass(),"notified in PortListener#getOseProcess");
				}
			} catch (InterruptedException ie) { }
    	return portProc;
    }
    /**
     * Makes the receiver rebuild its registry. This blocks until the port process exists.
     */
    void update() {
        getOseProcess ().post(new UpdateSignal ());
    }
}
