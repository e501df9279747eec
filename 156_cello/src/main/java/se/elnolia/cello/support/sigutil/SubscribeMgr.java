/*
 * Keeps one name-server subscription per service tag, shared by any number of SubscriptionObserver
 * clients. The first observer of a tag sends a subscription request, and the last one to leave
 * cancels it. Name-server signals reach signalReceived through the PortManager port. Under the
 * object lock they update the per-tag state and queue Runnables. A single worker thread runs those
 * Runnables, so observer callbacks run outside the lock and in the order they were queued. The
 * unsubscribed list covers a last observer leaving before the reply that carries the subscription
 * id has arrived.
 */
package se.elnolia.cello.support.sigutil;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.signals.NsCancelServiceSubscriptionReply;
import se.elnolia.cello.support.sigutil.signals.NsCancelServiceSubscriptionRequest;
import se.elnolia.cello.support.sigutil.signals.NsSubscribeServiceAddedPid;
import se.elnolia.cello.support.sigutil.signals.NsSubscribeServicePidRequest;
import se.elnolia.cello.support.sigutil.signals.NsSubscribeServiceRemovedPid;
import se.elnolia.cello.support.sigutil.signals.NsSubscribeServiceReply;
import se.elnolia.cello.support.thread.BlockingQueue;

class SubscribeMgr implements SignalObserver, Runnable {

    /**
     * Subscription states: INITIALIZING until the reply gives an id, SUBSCRIBING once
     * acknowledged, then SERVICE_ADDED or SERVICE_REMOVED as the service appears or disappears.
     */
    private static final int INITIALIZING = 0;
    private static final int SUBSCRIBING = 1;
    private static final int SERVICE_ADDED = 2;
    private static final int SERVICE_REMOVED = 3;

    private class Subscription {

	long id;
	int status;
	OseProcess service;
	/**
	 * Observers are held without duplicates; addSubscriptionObserver checks contains before
	 * adding.
	 */
	Vector observers;

	Subscription(SubscriptionObserver client) {
	    observers = new Vector(1);
	    status = INITIALIZING;
	    service = null;
	    observers.addElement(client);
	}
    }

    /**
     * Maps each service tag to its Subscription; a tag is removed as soon as its last observer
     * leaves.
     */
    private Hashtable subscriptions;
    /**
     * Tags whose last observer left while still INITIALIZING, kept so the late reply's id can be
     * used to cancel the subscription.
     */
    private Vector unsubscribed;
    /**
     * Filled under the lock by the signal and observer methods and drained by run on the worker
     * thread.
     */
    private BlockingQueue requests;

    SubscribeMgr() {
	subscriptions = new Hashtable();
	unsubscribed = new Vector(1);
	requests = new BlockingQueue();

	// Four reply classes are registered before the worker starts, and anything else that reaches
	// signalReceived is ignored.
	SignalPort p = PortManager.instance();
	p.addSignalObserver(
		this,
		NsSubscribeServiceReply.class);
	p.addSignalObserver(
		this,
		NsCancelServiceSubscriptionReply.class);
	p.addSignalObserver(
		this,
		NsSubscribeServiceAddedPid.class);
	p.addSignalObserver(
		this,
		NsSubscribeServiceRemovedPid.class);
	(new Thread(this, "Osa_SubscribeMgr_thread")).start();
    }

    /**
     * Synchronized, so this runs one signal at a time and never overlaps the observer add and
     * remove methods.
     */
    public synchronized void signalReceived(final InSignal sig) {
	MessageLog.traceEnter(getClass(), "signalReceived()");

	if (sig instanceof NsSubscribeServiceAddedPid) {
	    enqueueServiceAdded((NsSubscribeServiceAddedPid) sig);
	} else if (sig instanceof NsSubscribeServiceRemovedPid) {
	    enqueueServiceRemoved((NsSubscribeServiceRemovedPid) sig);
	} else if (sig instanceof NsSubscribeServiceReply) {
	    handleSubscriptionReply((NsSubscribeServiceReply) sig);
	} else if (sig instanceof NsCancelServiceSubscriptionReply) {
	    // Cancelling done, dont care
	} else {
	    // Not our signal!
	}

	MessageLog.traceReturn(getClass(), "signalReceived()");
	}

    private void handleSubscriptionReply(NsSubscribeServiceReply sig) {
	// Find proper subscription
	String tag = sig.getTag();
	Subscription sub = (Subscription) subscriptions.get(tag);

	if (sub != null) {
	    // Update subscription with its id, the request is acknowledged
	    sub.id = sig.getSubscriptionId();
	    sub.status = SUBSCRIBING;
	} else {
	    // May happen if last client unsubscribed just after we sent
	    // the subscription request:
	    if (unsubscribed.contains(tag)) {
		unsubscribe(tag, sig.getSubscriptionId());
		unsubscribed.removeElement(tag);
	    }
	}
    }

    private void enqueueServiceAdded(NsSubscribeServiceAddedPid sig) {
	String tag = sig.getServiceTag();
	Subscription sub = (Subscription) subscriptions.get(tag);

	if (sub != null) {
	    // A copy is taken under the lock so observers added or removed later do not change who the
	    // queued task notifies.
	    final Vector observerList = (Vector) sub.observers.clone();

	    try {
		// The state changes only after the pid resolves, so a failed lookup leaves status and
		// service as they were.
		OseProcess c = OseProcess.getProcess(sig.getServicePid());
		MessageLog
			.trace(5, getClass(),
				new StringBuffer()
					.append("Service added: ")
					.append(tag).toString());
		sub.service = c;
		sub.status = SERVICE_ADDED;
	    } catch (IllegalArgumentException e) {
		// Service died before we could receive and
		// handle this signal, ignore add signal
		MessageLog.trace(5, getClass(), new StringBuffer()
			.append("Illegal argument: ").append(e).toString());
		return;
	    }

	    final String theTag = tag;
	    Runnable r = new Runnable() {
		public void run() {
		    notifyObserversOnAdd(theTag, observerList);
		}
	    };
	    requests.enqueue(r);
	}
    }

    private void enqueueServiceRemoved(NsSubscribeServiceRemovedPid sig) {
	final String tag = sig.getServiceTag();
	if (tag == null) {
	    throw new NullPointerException("NsSubscribeServiceRemovedPid");
	}
	Subscription sub = (Subscription) subscriptions.get(tag);
	if (sub != null) {
	    // A removal with no current service, including one repeated after an earlier removal, is
	    // ignored without notifying.
	    if (sub.service == null) {
		// Service has already been removed, ignore this signal
		return;
	    }
	    Vector tmpObservers = (Vector) sub.observers.clone();
	    final Vector observerList = tmpObservers;

	    // Remove service from subscription only if pid match
	    if (sub.service.getPID() == sig.getServicePid()) {
		sub.service = null;
		MessageLog.trace(5, getClass(), new StringBuffer()
			.append("Removed all services for ").append(tag)
			.toString());
		sub.status = SERVICE_REMOVED;
	    } else {
		return;
	    }

	    Runnable r = new Runnable() {
		public void run() {
		    notifyObserversOnRemove(tag, observerList);
		}
	    };
	    requests.enqueue(r);
	}
    }

    private void subscribe(String serviceTag) {
	NsSubscribeServicePidRequest theSig = new NsSubscribeServicePidRequest(
		serviceTag);
	OseProcess from = PortManager.instance().getOseProcess();
	MessageLog.trace(5, getClass(), new StringBuffer()
		.append("SubscribeRequest to service ").append(serviceTag)
		.toString());
	SignalHelper.sendWithSender(OseNameServer.getOseNs(), from, theSig);
    }

    private void unsubscribe(String serviceTag, long subscriptionId) {
	NsCancelServiceSubscriptionRequest theSig = new NsCancelServiceSubscriptionRequest(
		subscriptionId);
	OseProcess from = PortManager.instance().getOseProcess();
	SignalHelper.sendWithSender(OseNameServer.getOseNs(), from, theSig);
	MessageLog.trace(5, getClass(), new StringBuffer()
		.append("Cancelling subscription of service ").append(serviceTag)
		.toString());
    }

    synchronized void addSubscriptionObserver(final String tag,
	    SubscriptionObserver client) {
	final String theTag = tag;
	final SubscriptionObserver theClient = client;

	MessageLog.traceEnter(getClass(), "addSubscriptionObserver()");
	Subscription s = (Subscription) subscriptions.get(tag);

	if (s == null) {
	    // First client!
	    MessageLog.trace(9, getClass(), new StringBuffer()
		    .append("Client ").append(client)
		    .append(" requests a new subscription: ").append(tag)
		    .toString());
	    subscriptions.put(tag, new Subscription(client));

	    // A parked tag still has its original request open, so its reply fills in the new
	    // Subscription and no second request is sent.
	    if (unsubscribed.contains(tag)) {
		unsubscribed.removeElement(tag);
	    } else {
		subscribe(tag);
	    }
	} else {
	    if (!s.observers.contains(client)) {
		MessageLog.trace(9, getClass(), new StringBuffer()
			.append("Client ").append(client)
			.append(" added to subscription").toString());
		s.observers.addElement(client);
		// A client joining after the service state is known gets one notification of the current
		// state.
		if (s.status == SERVICE_ADDED || s.status == SERVICE_REMOVED) {
		    MessageLog
			    .trace(9, getClass(), new StringBuffer()
				    .append("Notifying client for tag ")
				    .append(tag).toString());
		    // The status is captured now, so the queued notification reports the state at join
		    // time even if it changes before the worker runs.
		    final int action = s.status;
		    Runnable r = new Runnable() {
			public void run() {
			    notifyObserver(theTag, theClient, action);
			}
		    };
		    requests.enqueue(r);
		}
	    }
	}
    }

    synchronized void removeSubscriptionObserver(String tag,
	    SubscriptionObserver client) {
	MessageLog.traceEnter(getClass(), "removeSubscriptionObserver()");
	Subscription s = (Subscription) subscriptions.get(tag);

	if (s != null) {
	    s.observers.removeElement(client);
	    if (s.observers.isEmpty()) {
		// Only a subscription that has an id can be cancelled now; before the reply arrives, the
		// tag is parked instead.
		if (s.status != INITIALIZING) {
		    unsubscribe(tag, s.id);

		} else {
		    // Lets wait, we dont know enough yet, could get
		    // spurious messages when cancelling
		    unsubscribed.addElement(tag);
		}
		subscriptions.remove(tag);
	    }
	}
    }

    synchronized boolean isSubscribed(String tag, SubscriptionObserver client) {
	boolean isSubscribed = false;

	Subscription s = (Subscription) subscriptions.get(tag);
	if (s != null) {
	    isSubscribed = s.observers.contains(client);
	}
	return isSubscribed;
    }

    /**
     * Reads the map without the lock, so it may miss a subscription being changed at the same
     * moment.
     */
    OseProcess getService(String tag) {
	Subscription s = (Subscription) subscriptions.get(tag);
	if (s != null) {
	    return s.service;
	} else {
	    return null;
	}
    }

    /**
     * Exceptions from a task are logged and the loop goes on, so one failing observer does not
     * stop later notifications.
     */
    public void run() {
	while (true) {
	    try {
		Runnable r = (Runnable) requests.dequeue();
		r.run();
	    } catch (InterruptedException e) {
		MessageLog
			.traceError(getClass(),
				"Subscriber notification thread was interrupted.",
				e);
	    } catch (Throwable t) {
		MessageLog
			.traceError(
				getClass(),
				"A subscription observer throwed an exception - check stack trace",
				t);
	    }

	}
    }

    private void notifyObserver(String tag, SubscriptionObserver observer,
	    int action) {
	MessageLog.traceEnter(getClass(), new StringBuffer()
		.append("notifyObserver(").append(tag).append(") for ")
		.append(observer.getClass()).toString());
	// Only the two service states produce a callback; any other action is logged as an error.
	if (action == SERVICE_ADDED) {
	    observer.serviceAdded(tag);
	} else if (action == SERVICE_REMOVED) {
	    observer.serviceRemoved(tag);
	} else {
	    MessageLog.traceError(getClass(), new StringBuffer()
		    .append("Wrong status in notifyObserver: ").append(action)
		    .toString());
	}
	MessageLog.traceReturn(getClass(), new StringBuffer()
		.append("notifyObserver() from ").append(observer.getClass())
		.toString());
    }

    private void notifyObserversOnAdd(String tag, Vector observers) {
	// A null or empty list returns before anything is logged.
	if (observers == null || observers.size() <= 0) {
	    return;
	}
	SubscriptionObserver observer;
	Enumeration observerList = observers.elements();
	while (observerList.hasMoreElements()) {
	    observer = (SubscriptionObserver) observerList.nextElement();
	    MessageLog.trace(1, getClass(), new StringBuffer()
		    .append("calling serviceAdded(").append(tag).append(") for ")
		    .append(observer.getClass()).toString());
	    observer.serviceAdded(tag);
	    MessageLog.trace(1, getClass(), new StringBuffer()
		    .append("serviceAdded(").append(tag).append(") returned")
		    .toString());
	}
    }

    /**
     * Works like notifyObserversOnAdd, calling serviceRemoved on each observer in the copied list,
     * in its order.
     */
    private void notifyObserversOnRemove(String tag, Vector observers) {
	if (observers == null || observers.size() <= 0) {
	    return;
	}
	SubscriptionObserver observer;
	Enumeration observerList = observers.elements();
	while (observerList.hasMoreElements()) {
	    observer = (SubscriptionObserver) observerList.nextElement();
	    MessageLog.trace(1, getClass(), new StringBuffer()
		    .append("calling serviceRemoved(").append(tag)
		    .append(") for ").append(observer.getClass()).toString());
	    observer.serviceRemoved(tag);
	    MessageLog.trace(1, getClass(), new StringBuffer()
		    .append("serviceRemoved(").append(tag).append(") returned")
		    .toString());
	}
    }

}
