/*
 * Receives three kinds of PM indication signals from the port manager, groups their per-FRO data
 * records by FRO type, and sends one event per type to the proxy that the factory returns for that
 * type. start registers one shared instance as observer for all three signal classes, and stop
 * removes those registrations and clears the instance so that start can run again.
 */
package se.elnolia.cello.pmapp.fropxy;

import enea.ose.system.InSignal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.common.fropxy.CmaPmPortManager;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalObserver;

public final class PmSignalDistributor implements SignalObserver {

	private GenericPmFroProxyFactory myProxyMgr;
	private static PmSignalDistributor instance;

	// In ms, time to wait before sending to apps
	private static final int INDICATION_DELAY = 1000;

	@Override
	public void signalReceived(InSignal sig) {
		MessageLog.trace(5, getClass(),
				"PmSignalDistributor signalReceived");

		// Classes are compared exactly with equals, so a subclass of one of these signals goes to
		// the error branch.
		if (sig.getClass().equals(MaoFroPmInd.class)
				|| (sig
						.getClass()
						.equals(MaoFroPmAgentInd.class))
				|| (sig
						.getClass()
						.equals(MaoFroPm64AgentInd.class))) {
			distribute(sig);
		} else {
			MessageLog.traceError(
					getClass(),
					"Received unknown signal: " + sig);
		}
	}

	/**
	 * Expects sig to be one of the three accepted signal classes, which signalReceived checks
	 * before calling.
	 */
	protected void distribute(final Object sig) {
		int froType = -1;
		CelloMaoFroPmDataStruct[] pmlist = null;
		if (sig
				.getClass()
				.equals(MaoFroPmInd.class)) {
			// Only MaoFroPmInd waits INDICATION_DELAY (1000 ms) on the calling thread before its
			// records are read; an interrupt ends the wait early and is otherwise ignored.
			Thread.yield();
			try {
				Thread.sleep(INDICATION_DELAY);
			} catch (InterruptedException ie) {
			}

			pmlist = ((MaoFroPmInd) sig).getPmAttrsPerFroArray();
		} else if (sig
				.getClass()
				.equals(MaoFroPm64AgentInd.class)) {
			pmlist = ((MaoFroPm64AgentInd) sig).getPmAttrsPerFroArray();
		} else if (sig
				.getClass()
				.equals(MaoFroPmAgentInd.class)) {
			pmlist = ((MaoFroPmAgentInd) sig).getPmAttrsPerFroArray();
		}

		Map pmEvents = new HashMap();
		MessageLog.trace(2, getClass(),
				"distribute pmlist.length = " + pmlist.length);
		for (int i = 0; i < pmlist.length; i++) {
			CelloMaoFroPmDataStruct pmDataStruct = pmlist[i];

			froType = pmDataStruct.getFroType();
			// Keys are the decimal string of the type, so records with types 3, 3, 7 give two
			// events: one for 3 holding two records and one for 7 holding one.
			String key = froType + "";
			GenericPmFroProxy proxy = myProxyMgr.lookupByFroType(froType);

			// Note that any subscribers will be notified of this Pm event
			if (proxy != null) {
				if (!pmEvents.containsKey(key)) {
					MessageLog
							.trace(2, getClass(),
									"if (!pmEvents.containsKey(froType) froType ="
											+ froType);
					pmEvents.put(key, new PmIndicationEvent(proxy));
				}
				((PmIndicationEvent) pmEvents.get(key))
						.addPmData(pmDataStruct);
			} else {
				// Records whose type has no proxy are logged and left out of every event.
				MessageLog.traceError(getClass(),
						"Pm Fro Proxy could not be found given fro type="
								+ froType);
			}
		}

		// Now we deliver all of the Pm events
		Iterator iter = pmEvents.entrySet().iterator();
		PmIndicationEvent pmEvent;
		// HashMap iteration order is unspecified, so events for different types are sent in no
		// fixed order.
		while (iter.hasNext()) {
			pmEvent = (PmIndicationEvent) ((Map.Entry) iter.next()).getValue();
			MessageLog.trace(2, getClass(), "pmEvent.send");
			pmEvent.send();
		}
	}

	public static void start(GenericPmFroProxyFactory proxyMgr) {
		MessageLog.trace(5, PmSignalDistributor.class,
				"PmSignalDistributor start()");
		// A repeated start keeps the first factory and does not register again.
		if (instance != null)
			return;
		instance = new PmSignalDistributor(proxyMgr);
		CmaPmPortManager.instance().addSignalObserver(
				instance, MaoFroPmInd.class);

		CmaPmPortManager.instance().addSignalObserver(
				instance, MaoFroPmAgentInd.class);

		CmaPmPortManager.instance()
				.addSignalObserver(
						instance, MaoFroPm64AgentInd.class);
	}

	public static void stop() {
		if (instance == null)
			return;
		CmaPmPortManager.instance().removeSignalObserver(instance, MaoFroPmInd.class);
		CmaPmPortManager.instance().removeSignalObserver(instance, MaoFroPmAgentInd.class);
		CmaPmPortManager.instance().removeSignalObserver(instance, MaoFroPm64AgentInd.class);
		instance = null;
	}

	PmSignalDistributor(GenericPmFroProxyFactory proxyMgr) {
		super();
		myProxyMgr = proxyMgr;
	}

}
