/*
 * Joins SU_ConditionalAccess and OsaSwInstallProxyAccess1 into one interface type and adds no
 * members of its own.
 */
package se.elnolia.cello.su.froproxy.swinstall.interfaces;

import se.elnolia.cello.managedelement.suaccess.SU_ConditionalAccess;

public interface OsaSwInstallProxyAccess extends
    SU_ConditionalAccess,
    OsaSwInstallProxyAccess1 {
}
