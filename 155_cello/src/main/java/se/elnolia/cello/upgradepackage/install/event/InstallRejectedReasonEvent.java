/*
 * Carries why an install was rejected: a numeric reason code and an optional detailed text.
 * getInstallRejectReason turns the code into an InstallRejectReason for callers, and toString adds
 * both values to the parent event's text.
 */
package se.elnolia.cello.upgradepackage.install.event;

import se.elnolia.cello.upgradepackage.main.interfaces.InstallRejectReason;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;

public class InstallRejectedReasonEvent extends InstallRejectedEvent {
	public String detailedReason = "";

	public int reason = -1;

	public InstallRejectedReasonEvent(Object source, int reason,
			String detailedReason) {
		super(source);
		this.reason = reason;
		this.detailedReason = detailedReason;

		return;
	}

	/**
	 * Without a detailed text, detailedReason keeps its empty-string default rather than null.
	 */
	public InstallRejectedReasonEvent(Object source, int reason) {
		super(source);
		this.reason = reason;

		return;
	}

	/**
	 * Maps the error reason into an InstallRejectReason
	 * 
	 * @return InstallRejectReason
	 */
	public InstallRejectReason getInstallRejectReason() {
		// The code is compared against each case in turn and the first match wins; any code that
		// matches none of them falls through to UNSPECIFIED.
		if (this.reason == UpgradePackageConst.AID_GET_FILE_ERROR) {
			return InstallRejectReason.LOAD_MODULE_NOT_FOUND_ON_FTP_SERVER;
		} else if (this.reason == UpgradePackageConst.AID_FTP_SERVER_ERROR) {
			return InstallRejectReason.FTP_SERVER_NOT_ACCESSIBLE;
		} else if (this.reason == UpgradePackageConst.AID_INSUFFICIENT_DISKSPACE) {
			return InstallRejectReason.INSUFFICIENT_DISK_SPACE_ON_NODE;
		} else if (this.reason == 866) {
			return InstallRejectReason.PIUTYPE_NOT_REFERENCED;
		}

		return InstallRejectReason.UNSPECIFIED;
	}

	public String toString() {
		StringBuffer libStr = new StringBuffer(super.toString());

		libStr.append("\n	reason: ");
		libStr.append(this.reason);
		libStr.append("\n	detailedReason: ");
		libStr.append(this.detailedReason);

		return libStr.toString();
	}
}
