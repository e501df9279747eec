/*
 * Collects the verifier's results in four lists: subracks whose fan configurations agree, those
 * that differ, node subracks absent from the CV, and CV subracks absent from the node. The add
 * methods append in call order. The getters hand back the lists themselves, so entries added later
 * also show up in a collection already returned.
 */
package se.elnolia.cello.configurationversion.verify.subrackinfo;

import java.util.Collection;
import java.util.LinkedList;

public class SubrackInfo_DiffInformation {

	private Collection matching;
	private Collection notMatching;
	private Collection notPresentInCV;
	private Collection notPresentInNode;

	/**
	 * LinkedList keeps insertion order and accepts duplicates and null. Nothing here checks for
	 * repeated switch module numbers.
	 */
	public SubrackInfo_DiffInformation() {
		matching = new LinkedList();
		notMatching = new LinkedList();
		notPresentInCV = new LinkedList();
		notPresentInNode = new LinkedList();
	}

	public void addMatching(SubrackInfo_CompatibleInformation anInformation) {
		matching.add(anInformation);
	}

	public void addNotMatching(SubrackInfo_NotCompatibleInformation anInformation) {
		notMatching.add(anInformation);
	}

	public void addNotPresentInCV(SubrackInfo_CompatibleInformation anInformation) {
		notPresentInCV.add(anInformation);
	}

	public void addNotPresentInNode(SubrackInfo_CompatibleInformation anInformation) {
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

	/**
	 * Each list prints as [a, b] using its elements' own toString, and an empty list shows as [].
	 */
	public String toString() {
		StringBuffer lStringBuffer;
		lStringBuffer = new StringBuffer();
		lStringBuffer.append("\n\n\tmatching: ");
		lStringBuffer.append(this.matching);
		lStringBuffer.append("\n\n\tnotMatching: ");
		lStringBuffer.append(this.notMatching);
		lStringBuffer.append("\n\n\tnotPresentInCV: ");
		lStringBuffer.append(this.notPresentInCV);
		lStringBuffer.append("\n\n\tnotPresentInNode: ");
		lStringBuffer.append(this.notPresentInNode);
		return lStringBuffer.toString();
	}
}
