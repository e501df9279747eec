package se.elnolia.cello.configurationversion.verify.nodeid;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The result of comparing the node identity (FDN, IP address, site) stored in a CV with that of the node. Each list keeps insertion order, starts empty and is never null.
 */
public class NodeID_DiffInformation {
	private final Collection matching = new LinkedList();
	private final Collection notMatching = new LinkedList();
	private final Collection notPresentInCV = new LinkedList();
	private final Collection notPresentInNode = new LinkedList();

	public void addMatching(Object anInformation) {
		matching.add(anInformation);
	}

	public void addNotMatching(Object anInformation) {
		notMatching.add(anInformation);
	}

	public void addNotPresentInCV(Object anInformation) {
		notPresentInCV.add(anInformation);
	}

	public void addNotPresentInNode(Object anInformation) {
		notPresentInNode.add(anInformation);
	}

	public Collection getMatching() {
		return matching;
	}

	public Collection getNotMatching() {
		return notMatching;
	}

	public Collection getNotPresentInCV() {
		return notPresentInCV;
	}

	public Collection getNotPresentInNode() {
		return notPresentInNode;
	}

	public String toString() {
		return new StringBuffer().append("\n\n\tmatching: ").append(matching).append("\n\n\tnotMatching: ")
				.append(notMatching).append("\n\n\tnotPresentInCV: ").append(notPresentInCV)
				.append("\n\n\tnotPresentInNode: ").append(notPresentInNode).toString();
	}
}
