package se.elnolia.security.corba.interceptor;

import org.jacorb.orb.DefaultProfileSelector;

/**
 * Chooses the profile of an object reference that a client connects to (set by ORBInit as
 * jacorb.transport.client.selector). The node's references carry plain IIOP profiles, which are
 * chosen as JacORB's default selector does.
 */
public class CppProfileSelector extends DefaultProfileSelector {
}
