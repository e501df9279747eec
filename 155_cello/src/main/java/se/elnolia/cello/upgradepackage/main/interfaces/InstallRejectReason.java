package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * Why an install request was rejected, as told to the listeners of a PiuType install.
 */
public enum InstallRejectReason
{
    LOAD_MODULE_NOT_FOUND_ON_FTP_SERVER,
    FTP_SERVER_NOT_ACCESSIBLE,
    INSUFFICIENT_DISK_SPACE_ON_NODE,
    PIUTYPE_NOT_REFERENCED,
    UNSPECIFIED
}
