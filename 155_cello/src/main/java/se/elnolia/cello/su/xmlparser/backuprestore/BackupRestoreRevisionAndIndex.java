package se.elnolia.cello.su.xmlparser.backuprestore;

/**
 * The revision and compatibility index of the backup/restore format that this node writes. A CV
 * of another revision cannot be restored; one of another index is partly compatible.
 */
public class BackupRestoreRevisionAndIndex {

	public static final String MASTER_REVISION = "A";

	public static final int MASTER_INDEX = 4;

	public static boolean isEqualToMasterRevision(String aRevision) {
		return aRevision != null && MASTER_REVISION.equalsIgnoreCase(aRevision.trim());
	}

	public static boolean isEqualToMasterIndex(String anIndex) {
		try {
			return anIndex != null && Integer.parseInt(anIndex.trim()) == MASTER_INDEX;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
