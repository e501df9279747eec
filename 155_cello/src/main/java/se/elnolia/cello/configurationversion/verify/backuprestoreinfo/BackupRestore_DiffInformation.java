package se.elnolia.cello.configurationversion.verify.backuprestoreinfo;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The result of comparing the backup/restore revision and index of a CV with those of the node:
 * the matching values, the not matching ones (the CV cannot be restored) and the partly matching
 * ones.
 */
public class BackupRestore_DiffInformation {

	private Collection matching;
	private Collection notMatching;
	private Collection partlyMatching;

	public BackupRestore_DiffInformation() {
		matching = new LinkedList();
		notMatching = new LinkedList();
		partlyMatching = new LinkedList();
	}

	public void addMatching(BackupRestore_CompatibleInformation anInformation) {
		matching.add(anInformation);
	}

	public void addNotMatching(BackupRestore_NotCompatibleInformation anInformation) {
		notMatching.add(anInformation);
	}

	public void addPartlyMatching(BackupRestore_PartlyCompatibleInformation anInformation) {
		partlyMatching.add(anInformation);
	}

	public Collection getMatching() {
		return matching;
	}

	public Collection getNotMatching() {
		return notMatching;
	}

	public Collection getPartlyMatching() {
		return partlyMatching;
	}

	public String toString() {
		return new StringBuffer().append("\n\n\tmatching: ").append(matching).append("\n\n\tnotMatching: ")
				.append(notMatching).append("\n\n\tpartlyMatching: ").append(partlyMatching).toString();
	}
}
