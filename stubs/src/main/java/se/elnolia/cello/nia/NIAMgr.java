/*
 * Stand-in for the node's IP address notification service client library (NIA): the client side
 * that NIAMgrFactory hands out.
 */
package se.elnolia.cello.nia;

public interface NIAMgr {

    void registerSubscriber(NIAListener listener);
}
