package se.elnolia.cello.support.mgr.cellomom;

public class UpgradePackageState {
}
