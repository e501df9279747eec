package se.elnolia.cello.support.mgr.cellomom;

public class UpgradeProgressInformation {
}
