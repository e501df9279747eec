package se.elnolia.cello.moframework.csnotifications;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.util.BlockingQueue;

/**
 * 
 * Purpose: The purpose of the class is to notify subscribers of changes
 * that should be notified about.
 * 
 * Visibility: This class is public but not part of the external API
 * 
 * External API: none
 * 
 * See Also: -
 */

public class TopologyAndAVCDistributor extends Thread {
    private TopologyAndAVCSubscription subscription;
    private boolean deleted;
    private CSNotificationSubscriber subscriber;
    /**
     * Shared by all instances and used only to give each thread a distinct name:
     * TopologyAndAVCDistributor_1, TopologyAndAVCDistributor_2, and so on.
     */
    private static int counter = 1; 

	/**
	 * Constructor to keep data of the subscription one distributor is associated with
	 */
    public TopologyAndAVCDistributor(TopologyAndAVCSubscription subscription, CSNotificationSubscriber subscriber) {
	this.subscription = subscription;
	this.subscriber = subscriber;
	setName("TopologyAndAVCDistributor_" + counter++);
    }
 
   /**
    * Run method for this distributor thread
    */   
    public void run() {
	try {
	    // stopSubscription only sets deleted, which is checked after the current dequeue returns.
	    // A ClosedException from the subscription ends the thread.
	    while (!deleted) { 
		Object subscriberObj;
		{
		    subscriberObj = subscription.dequeue();
		}
		pushToSubscriber((NotificationElement) subscriberObj);
	    }
	} catch (BlockingQueue.ClosedException e) {
	    MessageLog.trace(5, getClass(), "The subscription is terminated, and can not be notified");
	}
    }
    
/**
 * Method Description: This method will push notifications to the subscriber
 * for topology changes
 * @param notifElem
 */
    private void pushToSubscriber(NotificationElement notifElem) {
	// Subscribers that are not TopologyAndAVCSubscriber receive nothing.
	if (subscriber instanceof TopologyAndAVCSubscriber) {
	    TopologyAndAVCSubscriber topologySubscriber = (TopologyAndAVCSubscriber) subscriber;
	    MessageLog.trace(5, getClass(), "Notifies Subscriber");
	    // Notification types other than the three constants are ignored.
	    switch (notifElem.getNotificationType()) {
	    case NotificationElement.MODELETED:
		topologySubscriber.moDeleted(notifElem.getLdn());
		break;
	    case NotificationElement.MOCREATED:
		topologySubscriber.moCreated(notifElem.getLdn());
		break;
	    case NotificationElement.MOCHANGED:
		topologySubscriber.moChanged(notifElem.getLdn(), notifElem.getAttributeValues());
		break;
	    }                
	}
    }
    
   /**
    * Stops the subscription.
    */
    public void stopSubscription() {
	deleted = true;
    }
    
}
