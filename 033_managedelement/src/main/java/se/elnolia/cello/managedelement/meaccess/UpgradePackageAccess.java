package se.elnolia.cello.managedelement.meaccess;

/**
 * The upgrade package as the managed element sees it; UpgradePackageMoImpl registers itself in the
 * service repository under this type.
 */
public interface UpgradePackageAccess {
}
