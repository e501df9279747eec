/*
 * Stand-in for the node's VLS authorization service, which the MO framework asks whether a
 * remote operator may write MOs or run actions while ORB security is active. No user database
 * stands behind it, so it authorizes no-one; the node's own (local) principal is let through
 * before VLS is asked.
 */
package se.elnolia.cello.vls;

public class VLS {
    private static final VLS theOneAndOnly = new VLS();

    private VLS() {
    }

    public static VLS instance() {
        return theOneAndOnly;
    }

    public boolean isAuthorized(String userName, String userDN, String repositoryId, String method)
            throws VLSException {
        return false;
    }
}
