package se.elnolia.security.corba;

import java.security.Principal;

/**
 * The security current of an ORB with CORBA security switched on: the principals of the calling
 * user and of this process. The security service registers it as the initial reference
 * "OMSecSecurityCurrent"; without security the reference is not there.
 */
public interface Current extends org.omg.CORBA.Object {

    /** The principal on whose behalf the current request is made. */
    Principal getActingPrincipal();

    /** The principal that the caller delegated the request from, or null. */
    Principal getDelegatedPrincipal();

    /** The principal authenticated on the connection of the current request, or null. */
    Principal getConnectionPrincipal();

    /** The principal of this process. */
    Principal getLocalPrincipal();

    /** The unique user id of a principal, or null if it has none. */
    String getUniqueID(Principal principal);
}
