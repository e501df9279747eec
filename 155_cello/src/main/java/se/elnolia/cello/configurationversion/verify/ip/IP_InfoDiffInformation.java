package se.elnolia.cello.configurationversion.verify.ip;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The result of comparing the IP network data stored in a CV with that of the node. Entries that
 * differ are ComparedIP_Info, entries found on one side only are MasterIP_Info. The lists keep
 * insertion order and are never null.
 */
public class IP_InfoDiffInformation {
	public final Collection matching = new LinkedList();
	public final Collection notMatching = new LinkedList();
	public final Collection notPresentInCV = new LinkedList();
	public final Collection notPresentInNode = new LinkedList();

	public String toString() {
		return new StringBuffer().append("\n\n\tmatching: ").append(matching).append("\n\n\tnotMatching: ")
				.append(notMatching).append("\n\n\tnotPresentInCV: ").append(notPresentInCV)
				.append("\n\n\tnotPresentInNode: ").append(notPresentInNode).toString();
	}
}
