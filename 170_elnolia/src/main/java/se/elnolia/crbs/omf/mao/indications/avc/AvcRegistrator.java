/*
 * Keeps a list of registrations guarded by this object's monitor. It registers itself with the
 * framework's notification manager on the first registration and deregisters when the last one
 * goes or stopSubscriptions is called. moChanged matches each changed attribute against the list
 * by MO type, taken from the last RDN of the LDN, or by the full LDN. Matches are collected under
 * the lock and reported after it is released. Creations and deletions are ignored.
 */
package se.elnolia.crbs.omf.mao.indications.avc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgrFactory;
import se.elnolia.cello.moframework.csnotifications.NameValue;
import se.elnolia.cello.moframework.csnotifications.TopologyAndAVCSubscriber;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Hands the node's attribute value changes on to the AvcSubscribers registered for them. A
 * registration names an MO type or an MO's LDN, and an attribute. The registrator subscribes to the
 * MO framework's topology and AVC notifications while it has registrations.
 */
public class AvcRegistrator implements TopologyAndAVCSubscriber {

    private static final AbstractLogger logger = LoggingService.getLogger();

    /**
     * Each entry is an Object[3] of subscriber, MO type or LDN, and attribute name; find,
     * moChanged and queueOverflow index into that layout.
     */
    private final List registrations = new ArrayList();

    /**
     * True while registered with the notification manager, so register and deregister are each
     * called once per subscription period.
     */
    private boolean subscribed = false;

    public synchronized void registerForUpdate(final AvcSubscriber subscriber, final String moTypeOrLdn,
            final String attributeName) {
        if (find(subscriber, moTypeOrLdn, attributeName) < 0) {
            registrations.add(new Object[] { subscriber, moTypeOrLdn, attributeName });
        }
        // Runs even when the triple was already present, so any registration after
        // stopSubscriptions subscribes again.
        if (!subscribed) {
            CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().register(this, null);
            subscribed = true;
        }
    }

    public synchronized void unregisterForUpdate(final AvcSubscriber subscriber, final String moTypeOrLdn,
            final String attributeName) {
        final int index = find(subscriber, moTypeOrLdn, attributeName);
        if (index >= 0) {
            registrations.remove(index);
            if (registrations.isEmpty()) {
                stopSubscriptions();
            }
        }
    }

    /**
     * Ends the subscription to the node's notifications; the registrations stay.
     */
    public synchronized void stopSubscriptions() {
        if (subscribed) {
            CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().deregister(this);
            subscribed = false;
        }
    }

    private int find(final AvcSubscriber subscriber, final String moTypeOrLdn, final String attributeName) {
        for (int i = 0; i < registrations.size(); i++) {
            final Object[] registration = (Object[]) registrations.get(i);
            // The subscriber is compared by identity, the two strings by equals.
            if (registration[0] == subscriber && registration[1].equals(moTypeOrLdn)
                    && registration[2].equals(attributeName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void moChanged(final String ldn, final List changedAVClist) {
        // For "ManagedElement=1,Cell=7" the last comma gives the RDN "Cell=7" and the type "Cell";
        // with no comma the whole LDN is the RDN, and an RDN without '=' is taken whole as the
        // type.
        final String rdn = ldn.substring(ldn.lastIndexOf(',') + 1);
        final String moType = rdn.indexOf('=') < 0 ? rdn : rdn.substring(0, rdn.indexOf('='));
        // Reporting after the lock is released lets a subscriber register or unregister from
        // inside reportAvc without changing the list under the loop, and other threads are not
        // held up by slow subscribers.
        final List toReport = new ArrayList();
        synchronized (this) {
            for (final Iterator changes = changedAVClist.iterator(); changes.hasNext();) {
                final NameValue change = (NameValue) changes.next();
                for (final Iterator it = registrations.iterator(); it.hasNext();) {
                    final Object[] registration = (Object[]) it.next();
                    if ((registration[1].equals(moType) || registration[1].equals(ldn))
                            && registration[2].equals(change.getName())) {
                        // A subscriber registered for the same attribute by both type and LDN
                        // matches twice and gets two reports of one change.
                        toReport.add(new Object[] { registration[0], change });
                    }
                }
            }
        }
        for (final Iterator it = toReport.iterator(); it.hasNext();) {
            final Object[] report = (Object[]) it.next();
            final NameValue change = (NameValue) report[1];
            // A failing subscriber is logged and the remaining reports still go out.
            try {
                ((AvcSubscriber) report[0]).reportAvc(ldn, change.getName(), change.getValue(), null);
            } catch (final MoAccessException e) {
                logger.traceError(getClass(), "reportAvc of " + ldn + " failed", e);
            }
        }
    }

    @Override
    public void moCreated(final String ldn) {
    }

    @Override
    public void moDeleted(final String ldn) {
    }

    /**
     * Changes were lost: each subscriber is told that its subscription failed.
     */
    @Override
    public void queueOverflow() {
        // Subscribers are made distinct with contains, so one with several registrations is told
        // once.
        final List subscribers = new ArrayList();
        synchronized (this) {
            for (final Iterator it = registrations.iterator(); it.hasNext();) {
                final Object subscriber = ((Object[]) it.next())[0];
                if (!subscribers.contains(subscriber)) {
                    subscribers.add(subscriber);
                }
            }
        }
        for (final Iterator it = subscribers.iterator(); it.hasNext();) {
            try {
                ((AvcSubscriber) it.next()).reportSubscriptionProblem(null);
            } catch (final MoAccessException e) {
                logger.traceError(getClass(), "reportSubscriptionProblem failed", e);
            }
        }
    }
}
