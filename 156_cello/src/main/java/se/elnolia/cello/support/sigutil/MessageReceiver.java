/*
 * Runs a thread that blocks on a signal port and hands each received signal to every observer
 * registered for its class in the ObserverList. The port only accepts the classes in the registry
 * that ObserverList builds, so an UpdateSignal makes the thread rebuild that registry. Each
 * observer call is wrapped in startTimeout and stopTimeout on the shared PortListenerSupervisor.
 * The supervisor can mark the thread invalid and start a copy that reads from the same port, and
 * the invalid thread leaves its loop once the current signal is done.
 */
package se.elnolia.cello.support.sigutil;

import enea.ose.system.InSignal;
import enea.ose.system.SignalRegistry;
import enea.ose.system.SignalSelect;
import enea.ose.system.ThisProcess;
import enea.ose.system.UnregisteredSignal;

import java.util.Enumeration;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.signals.UpdateSignal;

public class MessageReceiver extends Thread {
	PortListenerSupervisor pls;
	ObserverList oList;
	enea.ose.system.SignalPort mBox;
	/**
	 * Written by the supervisor thread through setInvalid and read here, so volatile makes the
	 * change visible without locking.
	 */
	private volatile boolean isValid = true;
	int pid;

	public MessageReceiver(PortListenerSupervisor pls_, ObserverList oList_, enea.ose.system.SignalPort mBox_) {
		super("Osa_MessageReceiver_thread");
		pls = pls_;
		oList = oList_;
		mBox = mBox_;
	}
	
	/**
	 * The replacement shares the supervisor, observer list and port, so it resumes receiving from
	 * the same mailbox.
	 */
	public MessageReceiver (MessageReceiver ms) {
	    this (ms.pls, ms.oList, ms.mBox);
	}

	public final void run() {
		InSignal sig = null;
		SignalRegistry sigReg = oList.getSignalRegistry();
		// Kept only for the trace output in handleSignal.
		pid = ThisProcess.getThisProcess().getPID();
		for(;;) {
			sig = mBox.receive (sigReg, SignalSelect.ANY_SIGNAL);

			Class clz = sig.getClass ();

			if(clz == UpdateSignal.class) {
				MessageLog.trace(9, getClass(), "UpdateSignal received");
				// The registry is a snapshot, so signal classes added since the last build are
				// accepted only from the next receive onwards.
				sigReg = oList.getSignalRegistry ();
			} else if(clz != UnregisteredSignal.class) {
				handleSignal(sig, clz);
			} else
				MessageLog.trace(9, getClass(), "Unregistered signal: "+sig);

			sig = null;
			// Checked only after a signal has been fully dispatched, so a thread that was replaced
			// while blocked exits after that call returns.
			if (isValid ==false) {
				break;
			}
		}
		MessageLog.info (getClass(), "This thread should cease fetching messages from the signal port. It should have been replaced by another thread.");	
	}
	private void handleSignal(InSignal sig, Class clz) {
		MessageLog.trace(9, getClass(), "Handling signal "+clz);
		Enumeration soList = oList.getEnumeratedObservers (clz);

		if(soList == null)
			return;

		while(soList.hasMoreElements ()) {
			SignalObserver so = (SignalObserver)soList.nextElement ();
			MessageLog.trace(9, getClass(),
					"thread = " + pid + ", sig = "+clz+ ", so = "+so.getClass());
			// Once invalid, the thread no longer calls startTimeout, so the supervisor keeps
			// watching the replacement and not this thread.
			if(isValid) {
				pls.startTimeout (this, sig, so);
				try {
					so.signalReceived (sig);
				} catch (Throwable th) {
					MessageLog.traceError (getClass(), "A signal observer throwed an exception, see stack trace", th);
				}
				// Clears the timeout only if the supervisor still points at this receiver.
				pls.stopTimeout (this);
			} else {
				//Do not use try...catch here
				so.signalReceived (sig);
			}
		}
	}
	void setInvalid() {
		isValid = false;
	}
}
