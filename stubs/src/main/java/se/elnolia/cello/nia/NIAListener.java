/*
 * Stand-in for the node's IP address notification service client library (NIA): what a subscriber
 * is told when the node's IP address changes.
 */
package se.elnolia.cello.nia;

public interface NIAListener {

    void notifyIpAddressChanged(String newAddress, String interfaceName);

    void notifyIpAddressChanged(NIAAddressInfo[] addresses);
}
