package se.elnolia.security.corba.socket;

import org.jacorb.orb.factory.DefaultSocketFactory;

/**
 * Socket factory of the node's ORB (set by ORBInit as jacorb.net.socket_factory). Without CORBA
 * security the node's outgoing connections are plain TCP sockets.
 */
public class CSUSocketFactory extends DefaultSocketFactory {
}
