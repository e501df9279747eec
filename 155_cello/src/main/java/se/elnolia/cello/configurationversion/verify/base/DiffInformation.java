package se.elnolia.cello.configurationversion.verify.base;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The result of comparing data stored in a CV with that of the node: the matching entries, the
 * not matching ones, and those present only in the node or only in the CV. Each list keeps
 * insertion order, starts empty and is never null.
 */
public class DiffInformation {
	public final Collection matching = new LinkedList();
	public final Collection notMatching = new LinkedList();
	public final Collection notPresentInCV = new LinkedList();
	public final Collection notPresentInNode = new LinkedList();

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
