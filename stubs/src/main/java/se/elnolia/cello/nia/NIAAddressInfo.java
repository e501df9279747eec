/*
 * Stand-in for the node's IP address notification service client library (NIA): one address of
 * the node as an address change indication lists it. No change is indicated here, so it carries
 * nothing the program reads.
 */
package se.elnolia.cello.nia;

public class NIAAddressInfo {
}
