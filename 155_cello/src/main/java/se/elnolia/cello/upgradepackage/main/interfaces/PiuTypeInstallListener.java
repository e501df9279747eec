package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * Told the result of an install of the load modules of a piu type.
 */
public interface PiuTypeInstallListener
{
    void installPiuTypeConfirmed(int anActionID);

    void installPiuTypeRejected(int anActionID, InstallRejectReason anInstallRejectReason, String anAdditionalInformation);

    void installPiuTypeRejected(int anActionID, InstallRejectReason anInstallRejectReason);
}
