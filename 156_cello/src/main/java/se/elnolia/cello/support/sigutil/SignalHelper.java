/*
 * Wraps OSE signal passing for request/reply exchanges: a signal is posted to a target process and
 * the caller blocks until a reply of an expected class arrives or the timeout expires, returning
 * null on timeout. The attached variants also attach to the target, so that an AttachSignal comes
 * back instead if the target ends first. The Clean variants post with a SignalPort as sender and
 * wait on that port; ports come from a small static pool shared under the class lock, through
 * getSignalPort and returnSignalPort.
 */
package se.elnolia.cello.support.sigutil;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.SignalPort;
import enea.ose.system.SignalRegistry;
import enea.ose.system.SignalSelect;
import enea.ose.system.ThisProcess;

import java.util.LinkedList;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.signals.CsHuntSig;

public class SignalHelper {

    /**
     * Default wait for every overload that takes no timeout; setTimeOut replaces it for all
     * callers in the process.
     */
    private static int RECEIVE_TIMEOUT = 100000;// ms
    private static final int MAX_NR_OF_SIGNAL_PORTS = 5;
    /**
     * Idle ports ready for reuse, at most MAX_NR_OF_SIGNAL_PORTS, accessed only inside the
     * synchronized pool methods.
     */
    private static LinkedList signalPorts = new LinkedList();
    /**
     * Only grows, so each newly created port gets a distinct name suffix.
     */
    private static int nrOfSignalPorts = 0;

    /**
     * The reply is taken from this process's own queue by class alone, so a signal of that class
     * from any sender satisfies the wait.
     */
    public static Signal sendAndReceive(OseProcess target, Signal signal,
	    Class expectedSignalReply) {
	send(target, signal);
	return receive(expectedSignalReply, RECEIVE_TIMEOUT);
    }

    public static Signal sendAndReceive(OseProcess target, Signal signal,
	    Class expectedSignalReply, int receiveTimeout) {
	send(target, signal);
	return receive(expectedSignalReply, receiveTimeout);
    }

    /**
     * Returns the expected reply, an AttachSignal if the target ended first, or null on timeout.
     */
    public static Signal sendAndReceiveAttached(OseProcess target,
	    Signal signal, Class expectedSignalReply, int receiveTimeout) {
	send(target, signal);
	return receiveAttached(target, expectedSignalReply, receiveTimeout);
    }

    public static Signal sendAndReceiveAttached(OseProcess target,
	    Signal signal, Class[] expectedSignalReplies, int receiveTimeout) {
	send(target, signal);
	return receiveAttached(null, target, expectedSignalReplies,
		receiveTimeout);
    }

    public static Signal sendAndReceiveAttachedClean(OseProcess target,
	    Signal signal, Class expectedSignalReply, int receiveTimeout) {
	// Posting with the port as sender makes the reply go to that port rather than to this
	// process's main queue.
	SignalPort signalPort = getSignalPort();
	target.post(signal, signalPort);
	Signal ret = receiveAttached(signalPort, target, expectedSignalReply,
		receiveTimeout);

	// A port whose wait ended without a signal is disposed, not pooled, so a late reply is not
	// left waiting for the next caller.
	if (ret == null) {
	    returnSignalPort(signalPort, true);
	} else {
	    returnSignalPort(signalPort, false);
	}
	return ret;
    }

    public static Signal sendAndReceiveAttachedClean(OseProcess target,
	    Signal signal, Class[] expectedSignalReplies, int receiveTimeout) {
	SignalPort signalPort = getSignalPort();
	target.post(signal, signalPort);
	Signal ret = receiveAttached(signalPort, target, expectedSignalReplies,
		receiveTimeout);

	if (ret == null) {
	    returnSignalPort(signalPort, true);
	} else {
	    returnSignalPort(signalPort, false);
	}
	return ret;
    }

    public static void send(OseProcess target, Signal signal) {
	target.post(signal);
    }

    public static void sendWithSender(OseProcess target, OseProcess sender,
	    Signal signal) {
	target.post(signal, sender);
    }

    public static Signal receive(Class expectedSignal, int timeOut) {
	InSignal signal;

	SignalRegistry sr = null;
	sr = new SignalRegistry();
	sr.add(expectedSignal);
	signal = ThisProcess.receive(sr, timeOut);

	// A zero timeout is a plain poll, so an empty result there is not logged.
	if (signal == null && timeOut != 0) {
	    MessageLog.info(
		    SignalHelper.class, new StringBuffer().append(
			    "Received timed out after ").append(timeOut)
			    .append(" ms ").append("waiting for signal ")
			    .append(expectedSignal.getName()).toString());
	}
	return (Signal) signal;
    }

    public static Signal receiveAttached(OseProcess expectedSigSender,
	    Class expectedSignal, int timeOut) {
	return receiveAttached(null, expectedSigSender, expectedSignal, timeOut);
    }

    static Signal receiveAttached(SignalPort p, OseProcess expectedSigSender,
	    Class expectedSignal, int timeOut) {
	InSignal signal = null;

	SignalRegistry sr = null;
	sr = new SignalRegistry();
	sr.add(expectedSignal);
	sr.add(AttachSignal.class);
	// The returned id must be given to detach on every path except when the AttachSignal itself is
	// returned.
	int origSender = expectedSigSender.attach();

	if (p == null) {
	    signal = ThisProcess.receive(sr, timeOut);
	} else {
	    signal = p.receive(sr, timeOut);
	    // After the port wait fails, this process's own queue is polled once without waiting,
	    // picking up a matching signal delivered there rather than to the port.
	    if (signal == null) {
		signal = ThisProcess.receive(sr, 0);
	    }
	}

	if (signal == null) {
	    // Must detach before we return without exception!
	    OseProcess.detach(origSender);
	    return null;
	}

	// Only an exact class match detaches; with any other signal, such as the AttachSignal, the
	// attachment is left as it is.
	if (signal.getClass().equals(expectedSignal)) {
	    // If we got any other than the AttachSignal, OK, we detach
	    OseProcess.detach(origSender);
	}

	return (Signal) signal;
    }

    static Signal receiveAttached(SignalPort p, OseProcess expectedSigSender,
	    Class[] expectedSignals, int timeOut) {
	InSignal signal = null;

	SignalRegistry sr = null;
	sr = new SignalRegistry();
	for (int i = 0; i < expectedSignals.length; i++) {
	    sr.add(expectedSignals[i]);
	}
	sr.add(AttachSignal.class);
	int origSender = expectedSigSender.attach();

	if (p == null) {
	    signal = ThisProcess.receive(sr, timeOut);
	} else {
	    signal = p.receive(sr, timeOut);
	    if (signal == null) {
		signal = ThisProcess.receive(sr, 0);
	    }
	}

	if (signal == null) {
	    // Must detach before we return without exception!
	    OseProcess.detach(origSender);
	    return null;
	}

	// Here the rule is reversed: any accepted class other than AttachSignal detaches.
	if (!signal.getClass().equals(
		AttachSignal.class)) {
	    // If we got any other than the AttachSignal, OK, we detach
	    OseProcess.detach(origSender);
	}

	return (Signal) signal;
    }

    public static Signal receive(Class expectedSignal) {
	return receive(expectedSignal, RECEIVE_TIMEOUT);
    }

    public static OseProcess huntProcess(String processName, int timeOut) {
	// The hunt delivers the CsHuntSig from the found process, so its sender is the process asked
	// for.
	OseProcess.hunt(processName, new CsHuntSig());
	SignalRegistry sr = new SignalRegistry();
	sr.add(CsHuntSig.class);

	InSignal sig = ThisProcess.receive(sr, timeOut);
	if (sig == null)
	    return null;
	else
	    return sig.getSender();
    }

    public static OseProcess huntProcess(String processName) {
	return huntProcess(processName, RECEIVE_TIMEOUT);
    }

    public synchronized static void setTimeOut(int timeOut) {
	RECEIVE_TIMEOUT = timeOut;
    }

    public static int getTimeOut() {
	return RECEIVE_TIMEOUT;
    }

    /**
     * Pooled ports are checked before reuse; one still holding a signal is logged and disposed,
     * and the next is tried.
     */
    private static synchronized SignalPort getSignalPort() {
	while (signalPorts.size() > 0) {
	    SignalPort s = (SignalPort) signalPorts.removeFirst();
	    // An empty registry combined with ANY_SIGNAL and a zero timeout polls for any leftover
	    // signal without blocking.
	    InSignal sig = s.receive(new SignalRegistry(), 0,
		    SignalSelect.ANY_SIGNAL);
	    if (sig == null) {
		return s;
	    } else {
		MessageLog.info(
			SignalHelper.class,
			new StringBuffer()
				.append("Found unexpected signal in queue: sigNo: ")
				.append(sig.getSigNo()).append(", sender: ")
				.append(sig.getSender().getPID()).toString());
		s.dispose();
	    }
	}
	// With an empty pool the first two ports created are named Osa_signalHelper_0 and
	// Osa_signalHelper_1.
	SignalPort s = new SignalPort("Osa_signalHelper_" + nrOfSignalPorts);
	nrOfSignalPorts++;
	return s;
    }

    private static synchronized void returnSignalPort(SignalPort s,
	    boolean ownerDead) {
	// A port is kept only when its wait succeeded and the pool holds fewer than five; otherwise it
	// is disposed.
	if (ownerDead != true && signalPorts.size() < MAX_NR_OF_SIGNAL_PORTS)
	    signalPorts.add(s);
	else
	    s.dispose();
    }

}
