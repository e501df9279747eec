package se.elnolia.cello.moframework.csnotifications;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * 
 * Purpose: The purpose of the class is to implement the CSNotificationSubscriberMgr UML
 * interface.
 * 
 * Visibility: This class is public but not part of the external API
 * 
 * External API: none
 * 
 * See Also: -
 */
public class CSNotificationSubscriberMgrImpl implements CSNotificationSubscriberMgr {
   
    private List mibPrefixSubscribers = new ArrayList();
    private List orbRestartSubscribers = new ArrayList();
    private List topologyAndAVCChangeSubscribers = new ArrayList();
    
    protected CSNotificationSubscriberMgrImpl(){};
    
    /**
     * Method Name:  register
     * Parameters: CSNotificationSubscriber subscriber
     * Return Value: nothing
     *
     * Method Description: Add a subscriber to be notified to the list of subscribers of
     * the corresponding notification type(s).
     *
     */
    public synchronized void register(CSNotificationSubscriber subscriber){
	// These are independent checks, not else-if: a subscriber implementing several interfaces is
	// added to every matching list, with a separate wrapper in each.
	if (subscriber instanceof MibPrefixChangedSubscriber) {
	    MessageLog.trace(5, getClass(), "register MibPrefixChangedSubscriber");
	    // The lists hold wrappers, not subscribers. Registering the same subscriber twice adds two
	    // entries.
	    mibPrefixSubscribers.add(new CSMosiSubscriber(subscriber));
	}
	if (subscriber instanceof OrbRestartSubscriber) {
	    MessageLog.trace(5, getClass(), "register OrbRestartSubscriber");
	    orbRestartSubscribers.add(new CSMosiSubscriber(subscriber));
	}
	if (subscriber instanceof TopologyAndAVCSubscriber) {
	    MessageLog.trace(5, getClass(), "register TopologyAndAVCSubscriber");
	    topologyAndAVCChangeSubscribers.add(new TopologyAndAVCSubscription(subscriber));
	}
    }
    
    /**
     *  Register a Topology and AVC change subscriber with a filter.
     *
     * @param subscriber - The subscriber to be added
     * @param filter - The filter to be applied for the subscriber
     */
    public synchronized void register(TopologyAndAVCSubscriber subscriber, SubscriptionFilter filter) {
	MessageLog.trace(5, getClass(), "register TopologyAndAVCSubscriber");

	// With a null filter the subscription is stored without one, the same as through
	// register(CSNotificationSubscriber).
	TopologyAndAVCSubscription subscription = new TopologyAndAVCSubscription(subscriber);
	if (filter != null) {
	    subscription.setFilter(filter);
	    MessageLog.trace(5, getClass(), 
		    "Subscription filter: " + filter.toString());
	}

	topologyAndAVCChangeSubscribers.add(subscription);
    }
    
    /** Method Name: deregister Parameters:
     * CSNotificationSubscriber
     * subscriber Return Value: nothing
     * 
     * Method Description: Remove the subscriber from the list of subscribers for
     * all notification types.
     */
    public synchronized void deregister(CSNotificationSubscriber subscriber){
        // Entries are matched by reference identity on the wrapped subscriber, so an equal but
        // distinct object is not removed.
        if (subscriber instanceof MibPrefixChangedSubscriber) {
            for (int i=0; i<mibPrefixSubscribers.size();i++) {
                if (((CSMosiSubscriber)mibPrefixSubscribers.get(i)).getSubscriber() == subscriber) {
                    MessageLog.trace(5, getClass(), "deregister MibPrefixChangedSubscriber");
                    mibPrefixSubscribers.remove(i);
                    i--;
                }
            }
        }
        if (subscriber instanceof OrbRestartSubscriber) {
            for (int i=0; i<orbRestartSubscribers.size();i++) {
                if (((CSMosiSubscriber)orbRestartSubscribers.get(i)).getSubscriber() == subscriber) {
                    MessageLog.trace(5, getClass(), "deregister OrbRestartSubscriber");
                    orbRestartSubscribers.remove(i);
                    i--;
                }
            }
        }
        if (subscriber instanceof TopologyAndAVCSubscriber) {
            for (int i=0; i<topologyAndAVCChangeSubscribers.size();i++) {
                if (((TopologyAndAVCSubscription)topologyAndAVCChangeSubscribers.get(i)).getSubscriber() == subscriber) {
                    MessageLog.trace(5, getClass(), "deregister TopologyAndAVCSubscriber");
		    ((TopologyAndAVCSubscription)topologyAndAVCChangeSubscribers.get(i)).stopSubscription();
                    topologyAndAVCChangeSubscribers.remove(i);
                    i--;
                }
            }
        }
    }
    
    /**
     * These return copies, so callers can iterate while register or deregister change the lists.
     * The wrapper objects themselves are shared.
     */
    public synchronized List getMibPrefixSubscribers() {
	return new ArrayList(mibPrefixSubscribers);
    }
    public synchronized List getOrbRestartSubscribers() {
	return new ArrayList(orbRestartSubscribers);
    }
    public synchronized List getTopologyAndAVCChangeSubscribers() {
	return new ArrayList(topologyAndAVCChangeSubscribers);
    }
}
