package se.elnolia.cello.upgradepackage.proxy.verifysequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifySequence;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * This class acts as a proxy interface to the Vector containing VerifySequence DOM objects. It implements a subset of
 * all possible methods because only a subset are needed by other modules.
 * 
 * Class use case:
 * <ol>
 * <li>Initialization - Create an instance of this class and set the Vector of VerifySequence DOM objects to use.</li>
 * <li>Example: {@link Vector} theVerifySequences;
 * {@link VerifySequencesProxy} theVerifySequencesProxy = new {@link VerifySequencesProxy}(theVerifySequences)</li>
 * </ol>
 */
public class VerifySequencesProxy implements VerifySequencesProxyInterface {
	/**
	 * Holds the caller's Vector itself, not a copy. setVerifySequenceInterfaces refills this same
	 * object, so the caller sees those changes.
	 */
	private Vector myVerifySequences = null;

	/**
	 * Create an instance of this class by setting the Vector containing VerifySequence DOM objects to use.
	 * 
	 * @param anVerifySequences
	 *            The Vector to use.
	 */
	public VerifySequencesProxy(Vector anVerifySequences) {
		this.myVerifySequences = anVerifySequences;
	}

	/**
	 * Get all product numbers and revision for all AddJavaLMs operations in all verify sequences.
	 * 
	 * @return ProductNumbersAndRevisions
	 */
	public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getAddJavaLMsProductNumbersAndRevisions()");
		}
		return this.getProductNumberAndRevisionFromAddJavaLMs(myVerifySequences);
	}

	/**
	 * Get all product numbers and revision for all LoadJavaLMs operations in all verify sequences.
	 * 
	 * @return ProductNumbersAndRevisions
	 */
	public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getLoadJavaLMsProductNumbersAndRevisions( )");
		}
		return this.getProductNumberAndRevisionFromLoadJavaLMs(myVerifySequences);
	}

	/**
	 * Get the Vector containing the VerifySequence:s.
	 * 
	 * @return Vector containing the VerifySequence:s.
	 */
	public Collection getVerifySequenceInterfaces() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getVerifySequenceInterfaces( )");
		}
		// Returns the internal Vector, so changes made through it also change this proxy.
		return this.myVerifySequences;
	}

	/**
	 * Get the VerifySequenceInterface for the first VerifySequence that contains any of the case values.
	 * 
	 * @param anVerifyCases
	 *            Collection containing the case values.
	 * 
	 * @return VerifySequenceProxyInterface or null if none found that can use the case values
	 */
	public VerifySequenceProxyInterface getVerifySequenceProxyInterface(Collection anVerifyCases) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getVerifySequenceProxyInterface(Collection anVerifyCases)",
					"anVerifyCases: " + anVerifyCases);
		}
		VerifySequence theVerifySequence = null;
		VerifySequenceProxyInterface theVerifySequenceProxy = null;
		Collection theVerifySequenceCases = null;

		// Sequences are tried in Vector order and the first with any shared case value wins. An
		// empty anVerifyCases never matches, so null is returned.
		Iterator theIterator = myVerifySequences.iterator();

		while (theIterator.hasNext()) {
			theVerifySequence = (VerifySequence) theIterator.next();
			theVerifySequenceProxy = new VerifySequenceProxy(theVerifySequence);
			theVerifySequenceCases = theVerifySequenceProxy.getAllCaseValues();
			if (this.existsAnyCaseValueInVerifySequence(theVerifySequenceCases, anVerifyCases)) {
				return theVerifySequenceProxy;
			}
		}

		return null;
	}

	/**
	 * Get all UpgradeLogicName:s in all verify sequences.
	 * 
	 * @return Collection containing all upgrade logic names in all verify sequences.
	 */
	public Collection getUpgradeLogicNameValues() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getUpgradeLogicNameValues( )");
		}

		Iterator theIterator = myVerifySequences.iterator();
		VerifySequence theVerifySequence = null;
		VerifySequenceProxy theVerifySequenceProxy = null;
		// A set merges names repeated across sequences into one entry.
		Collection theUpgradeLogicNames = new HashSet();

		while (theIterator.hasNext()) {
			theVerifySequence = (VerifySequence) theIterator.next();
			theVerifySequenceProxy = new VerifySequenceProxy(theVerifySequence);
			theUpgradeLogicNames.addAll(theVerifySequenceProxy.getUpgradeLogicNameValues());
		}

		return theUpgradeLogicNames;
	}

	/**
	 * Get all values for all UpgradeCaseRef:s in this all VerifySequence:s.
	 * 
	 * @return Collection all case values.
	 */
	public Collection getAllCaseValues() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getAllCaseValues( )");
		}

		Iterator theIterator = myVerifySequences.iterator();
		VerifySequence theVerifySequence = null;
		VerifySequenceProxy theVerifySequenceProxy = null;
		// A Vector keeps every case value, duplicates included. Values are ordered by sequence,
		// then by UpgradeCaseRef within each sequence.
		Collection theAllCaseValuesInVerifySequences = new Vector();

		while (theIterator.hasNext()) {
			theVerifySequence = (VerifySequence) theIterator.next();
			theVerifySequenceProxy = new VerifySequenceProxy(theVerifySequence);
			theAllCaseValuesInVerifySequences.addAll(theVerifySequenceProxy.getAllCaseValues());
		}

		return theAllCaseValuesInVerifySequences;
	}

	/**
	 * See if any of the case values in the Collection aCaseValues exists in the Collection aCaseValuesInSequence.
	 * 
	 * @param aCaseValuesInSequence
	 *            Case values which exist in a verify sequece
	 * @param aCaseValues
	 *            Case values to check vs aCaseValuesInSequence
	 * 
	 * @return boolean
	 */
	private boolean existsAnyCaseValueInVerifySequence(Collection aCaseValuesInSequence, Collection aCaseValues) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"existsAnyCaseValueInVerifySequence(Collection aCaseValuesInSequence, Collection aCaseValues)",
					"aCaseValuesInSequence: " + aCaseValuesInSequence + "\n\t" + "aCaseValues: " + aCaseValues);
		}

		String theCaseValue = null;
		// The requested values must be Strings. Matching uses contains, so with [A, B] in the
		// sequence and [C, B] requested, the result is true at B.
		Iterator theIterator = aCaseValues.iterator();

		while (theIterator.hasNext()) {
			theCaseValue = (String) theIterator.next();
			if (aCaseValuesInSequence.contains(theCaseValue)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Get product number and revisions for all AddJavaLMs operations in the Collection anVerifySequences.
	 * 
	 * @param anVerifySequences
	 *            The VerifySequence:s to get product number and revision for.
	 * 
	 * @return ProductNumbersAndRevisions
	 */
	private ProductNumbersAndRevisions getProductNumberAndRevisionFromAddJavaLMs(Collection anVerifySequences) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getProductNumberAndRevisionFromAddJavaLMs(Collection anVerifySequences)",
					"anVerifySequences: " + anVerifySequences);
		}

		VerifySequence theVerifySequence = null;
		VerifySequenceProxy theVerifySequenceProxy = null;
		ProductNumbersAndRevisions theProductNumbersAndRevisions = null;
		Iterator theIterator = anVerifySequences.iterator();

		// Built before the loop, so an empty collection of sequences yields an empty container
		// rather than null.
		theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
		while (theIterator.hasNext()) {
			theVerifySequence = (VerifySequence) theIterator.next();
			theVerifySequenceProxy = new VerifySequenceProxy(theVerifySequence);
			theProductNumbersAndRevisions.addElements(theVerifySequenceProxy.getAddJavaLMsProductNumbersAndRevisions());
		}

		return theProductNumbersAndRevisions;
	}

	/**
	 * Get product number and revisions for all LoadJavaLMs operations in the Collection aVerifySequences.
	 * 
	 * @param aVerifySequences
	 *            The VerifySequence:s to get product number and revision for.
	 * 
	 * @return ProductNumbersAndRevisions
	 */
	private ProductNumbersAndRevisions getProductNumberAndRevisionFromLoadJavaLMs(Collection aVerifySequences) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getProductNumberAndRevisionFromLoadJavaLMs(Collection aVerifySequences)",
					"aVerifySequences: " + aVerifySequences);
		}

		VerifySequence theVerifySequence = null;
		VerifySequenceProxy theVerifySequenceProxy = null;
		ProductNumbersAndRevisions theProductNumbersAndRevisions = null;
		Iterator theIterator = aVerifySequences.iterator();

		// Built before the loop, so an empty collection of sequences yields an empty container
		// rather than null.
		theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
		while (theIterator.hasNext()) {
			theVerifySequence = (VerifySequence) theIterator.next();
			theVerifySequenceProxy = new VerifySequenceProxy(theVerifySequence);
			theProductNumbersAndRevisions.addElements(theVerifySequenceProxy.getLoadJavaLMsProductNumbersAndRevisions());
		}

		return theProductNumbersAndRevisions;
	}

	/**
	 * Set the Vector containing used VerifySequence:s to use.
	 * 
	 * @param anVerifySequenceInterfaces
	 *            The vector containing VerifySequenceInterface:s to use.
	 */
	public void setVerifySequenceInterfaces(Collection anVerifySequenceInterfaces) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setVerifySequenceInterfaces(Collection anVerifySequenceInterfaces)",
					"anVerifySequenceInterfaces: " + anVerifySequenceInterfaces);
		}

		// Cleared before copying. Passing the Vector returned by getVerifySequenceInterfaces
		// empties it first, so nothing is copied back and it stays empty.
		this.myVerifySequences.removeAllElements();
		Iterator theVerifySequences = anVerifySequenceInterfaces.iterator();
		while (theVerifySequences.hasNext()) {
			this.myVerifySequences.addElement(theVerifySequences.next());
		}
	}

}
