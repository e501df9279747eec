/*
 * Returns quietly when ORB security is off or the caller is the local principal. Otherwise it
 * resolves the caller to a unique user name, or to the principal's name as a distinguished name
 * when no unique id exists. It then asks VLS whether that identity may invoke the action method of
 * the extended configuration interface. Every refusal surfaces as NoPermissionException, including
 * a VLS error.
 */
package se.elnolia.cello.moframework;

import java.security.Principal;

import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.vls.VLS;
import se.elnolia.cello.vls.VLSException;

/**
 * The access check MO actions make before they run: while ORB security is active, the acting
 * principal must be the local one or be authorized by VLS to run actions.
 */
public class AccessControlHelper {
    private static final String REP_ID = "IDL:ConfigExtended/ConfigurationExtended:1.0";

    private static final String METHOD = "action";

    private AccessControlHelper() {
    }

    public static void performAccessControl() throws NoPermissionException {
        if (!CelloOrb.instance().securityActivated()) {
            return;
        }
        Principal actingPrincipal = CelloOrb.instance().getCurrent().getActingPrincipal();
        if (actingPrincipal == null) {
            throw new NoPermissionException("No acting principal");
        }
        if (actingPrincipal.equals(CelloOrb.instance().getCurrent().getLocalPrincipal())) {
            return;
        }
        try {
            String userName = CelloOrb.instance().getCurrent().getUniqueID(actingPrincipal);
            // Only one of the two identities is passed. Both are null only when the principal's
            // name is null as well, which the next check rejects.
            String userDN = userName == null ? actingPrincipal.getName() : null;
            if (userName == null && userDN == null) {
                throw new NoPermissionException("Both userName and userDN are null");
            }
            if (!VLS.instance().isAuthorized(userName, userDN, REP_ID, METHOD)) {
                throw new NoPermissionException("Access denied");
            }
        } catch (VLSException ex) {
            throw new NoPermissionException(ex.toString());
        }
    }
}
