package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Vector;

/**
 * The outcome of locking a set of PIUs: the PIUs that were locked already before the upgrade,
 * and the PIUs that were not locked.
 */
public class LockPIUsInformation {
	private final Vector myPIUsLockedBeforeUpgrade;
	private final Vector myPIUsNotLocked;

	public LockPIUsInformation(Vector aPIUsLockedBeforeUpgrade, Vector aPIUsNotLocked) {
		myPIUsLockedBeforeUpgrade = aPIUsLockedBeforeUpgrade;
		myPIUsNotLocked = aPIUsNotLocked;
	}

	public Vector getPIUsLockedBeforeUpgrade() {
		return myPIUsLockedBeforeUpgrade;
	}

	public Vector getPIUsNotLocked() {
		return myPIUsNotLocked;
	}

	public String toString() {
		return "LockPIUsInformation: PIUsLockedBeforeUpgrade: " + myPIUsLockedBeforeUpgrade
				+ ", PIUsNotLocked: " + myPIUsNotLocked;
	}
}
