package se.elnolia.cello.upgradepackage.main.interfaces;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.PiuTypeMo;

/**
 * Installs the load modules of a piu type; the listener is told the result.
 */
public interface PiuTypeInstallSupport
{
    /** Returns the action id of the install. */
    int installPiuType(PiuTypeMo aPiuTypeMo, PiuTypeInstallListener aPiuTypeInstallListener) throws MoAccessException;
}
