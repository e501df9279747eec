package se.elnolia.cello.upgradepackage.trace;

public class TraceProperties {
	/**
	 * Fixed root path; this class offers no setter.
	 */
	private static String RootDirectoryPath = "/c/";

	public static String getRootDirectoryPath() {
		return RootDirectoryPath;
	}
}
