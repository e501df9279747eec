package se.elnolia.cello.upgradepackage.trace;

public class TraceProperties {
	/**
	 * The node's C disk; this class offers no setter. The system property cello.cv.disk.root puts
	 * it under another directory, as it does the CV disks (ConfigurationVersionFileProperties).
	 */
	private static String RootDirectoryPath = System.getProperty("cello.cv.disk.root", "") + "/c/";

	public static String getRootDirectoryPath() {
		return RootDirectoryPath;
	}
}
