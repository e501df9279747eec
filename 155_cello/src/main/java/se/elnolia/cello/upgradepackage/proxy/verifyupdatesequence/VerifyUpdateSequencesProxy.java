/*
 * Holds a list of parsed VerifyUpdateSequence elements and answers queries across them by wrapping
 * each element in a new VerifyUpdateSequenceProxy per call and combining the per-sequence results.
 * getAllCaseValues concatenates case values, the LoadJavaLMs query merges product number
 * containers, and getVerifyUpdateSequenceProxyInterface picks the first sequence whose case values
 * overlap a given set. The list is shared state: the constructor keeps the caller's Vector, the
 * getter hands it out unchanged, and the setter refills it in place, so every holder sees the same
 * contents. Elements must be VerifyUpdateSequence objects, since the queries cast them to that
 * type.
 */
package se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence.VerifyUpdateSequence;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class VerifyUpdateSequencesProxy implements VerifyUpdateSequencesProxyInterface {
	/**
	 * The caller's Vector itself, kept without a copy; a null argument makes the queries that
	 * iterate it throw NullPointerException.
	 */
	private Vector myVerifyUpdateSequences = null;

	public VerifyUpdateSequencesProxy(final Vector anVerifyUpdateSequences) {
		myVerifyUpdateSequences = anVerifyUpdateSequences;
	}


	@Override
	public Collection getAllCaseValues() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getAllCaseValues()");
		}
		// Example: sequences with cases {a, b} and {b, c} give [a, b, b, c]; order follows the
		// list and duplicates across sequences are kept.
		Iterator aVerifyUpdateSequenceIt = myVerifyUpdateSequences.iterator();
		VerifyUpdateSequence aVerifyUpdateSequence = null;
		VerifyUpdateSequenceProxy aVerifyUpdateSequenceProxy = null;
		Collection aCaseValues = new Vector();
		while (aVerifyUpdateSequenceIt.hasNext()) {
			aVerifyUpdateSequence = (VerifyUpdateSequence) aVerifyUpdateSequenceIt
			    .next();
			aVerifyUpdateSequenceProxy = new VerifyUpdateSequenceProxy(
			    aVerifyUpdateSequence);
			aCaseValues.addAll(aVerifyUpdateSequenceProxy.getAllCaseValues());
		}
		return aCaseValues;
	}


	@Override
	public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadJavaLMsProductNumbersAndRevisions( )");
		}
		return getProductNumberAndRevisionFromLoadJavaLMs(myVerifyUpdateSequences);
	}


	@Override
	public Collection getVerifyUpdateSequenceInterfaces() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getVerifyUpdateSequenceInterfaces()");
		}
		// Returns the live field, not a copy, so changes made through the returned Vector change
		// this proxy's list.
		return myVerifyUpdateSequences;
	}


	@Override
	public VerifyUpdateSequenceProxyInterface getVerifyUpdateSequenceProxyInterface(
	    final Collection anVerifyCases) {
		if (Trace.valid(getClass(), 20)) {
			final String aLogMessage = new StringBuffer()
			    .append("anVerifyUpdateCases: ").append(anVerifyCases)
			    .toString();
			Trace.debug(getClass(), 20,
			    "getVerifyUpdateSequenceProxyInterface(Collection anVerifyCases)",
			    aLogMessage);
		}
		VerifyUpdateSequence aVerifyUpdateSequence = null;
		VerifyUpdateSequenceProxy aVerifyUpdateSequenceProxy = null;
		VerifyUpdateSequenceProxyInterface theVerifyUpdateSequenceProxyInterface = null;
		// Sequences are tried in list order and the loop breaks at the first one sharing any case
		// value with anVerifyCases. Example: sequences S1 {a, b} and S2 {c} with anVerifyCases {c,
		// d} return a proxy for S2; {x} or an empty collection return null. Each call builds a new
		// proxy object.
		Iterator aVerifyUpdateSequencesIt = myVerifyUpdateSequences.iterator();
		while (aVerifyUpdateSequencesIt.hasNext()) {
			aVerifyUpdateSequence = (VerifyUpdateSequence) aVerifyUpdateSequencesIt
			    .next();
			aVerifyUpdateSequenceProxy = new VerifyUpdateSequenceProxy(
			    aVerifyUpdateSequence);
			theVerifyUpdateSequenceProxyInterface = aVerifyUpdateSequenceProxy;
			if (existsAnyCaseValueInVerifyUpdateSequence(aVerifyUpdateSequenceProxy
			    .getAllCaseValues(), anVerifyCases)) {
				break;
			} else {
				// Reset so that a non-matching last sequence is not returned when the loop ends
				// without a break.
				theVerifyUpdateSequenceProxyInterface = null;
			}
		}
		if (Trace.valid(getClass(), 20)) {
			final String aLogMessage = new StringBuffer()
			    .append("RETURNS - theVerifyUpdateSequenceProxyInterface: ")
			    .append(theVerifyUpdateSequenceProxyInterface).toString();
			Trace.debug(getClass(), 20,
			    "getVerifyUpdateSequenceProxyInterface(Collection anVerifyCases)",
			    aLogMessage);
		}
		return theVerifyUpdateSequenceProxyInterface;
	}


	@Override
	public void setVerifyUpdateSequenceInterfaces(
	    final Collection anVerifyUpdateSequenceInterfaces) {
		if (Trace.valid(getClass(), 20)) {
			final String aLogMessage = new StringBuffer()
			    .append("anVerifyUpdateSequenceInterfaces: ")
			    .append(anVerifyUpdateSequenceInterfaces).toString();
			Trace.debug(getClass(), 20,
			    "setVerifyUpdateSequenceInterfaces(Collection anVerifyUpdateSequenceInterfaces)",
			    aLogMessage);
		}
		// The argument is copied before the list is cleared, so the Vector from
		// getVerifyUpdateSequenceInterfaces may be passed back without losing its elements.
		final Vector aCopy = new Vector(anVerifyUpdateSequenceInterfaces);
		// Clearing in place keeps the same Vector object, so the constructor's caller and anyone
		// holding the getter's result see the new elements; these must be VerifyUpdateSequence
		// objects for the other queries' casts to succeed.
		myVerifyUpdateSequences.removeAllElements();
		Iterator anIt = aCopy.iterator();
		while (anIt.hasNext()) {
			myVerifyUpdateSequences.addElement(anIt.next());
		}
	}

	/**
	 * Returns whether any of the values in aCaseValues exists in
	 * aCaseValuesInSequence.
	 */
	private boolean existsAnyCaseValueInVerifyUpdateSequence(
	    final Collection aCaseValuesInSequence, final Collection aCaseValues) {
		if (Trace.valid(getClass(), 20)) {
			final String aLogMessage = new StringBuffer()
			    .append("aCaseValuesInSequence: ")
			    .append(aCaseValuesInSequence).append(
			        "\n\t").append(
			        "aCaseValues: ").append(aCaseValues)
			    .toString();
			Trace
			    .debug(
			        getClass(),
			        20,
			        "existsAnyCaseValueInVerifyUpdateSequence(Collection aCaseValuesInSequence, Collection aCaseValues)",
			        aLogMessage);
		}
		// Each element of aCaseValues is cast to String and looked up with contains, which
		// compares by equals; an empty aCaseValues returns false. Example: {b, z} against {a, b}
		// returns true at b.
		Iterator aCaseValuesIt = aCaseValues.iterator();
		String aCaseValue = null;
		while (aCaseValuesIt.hasNext()) {
			aCaseValue = (String) aCaseValuesIt.next();
			if (aCaseValuesInSequence.contains(aCaseValue)) {
				return true;
			}
		}
		return false;
	}


	private ProductNumbersAndRevisions getProductNumberAndRevisionFromLoadJavaLMs(
	    final Collection aVerifyUpdateSequences) {
		if (Trace.valid(getClass(), 20)) {
			Trace
			    .debug(getClass(), 20,
			        "getProductNumberAndRevisionFromLoadJavaLMs(Collection aVerifyUpdateSequences)",
			        new StringBuffer().append("aVerifyUpdateSequences: ").append(aVerifyUpdateSequences).toString());
		}
		// Each sequence's container, built by VerifyUpdateSequenceProxy from its SoftJvmUpgrade
		// steps, is merged into one fresh container through addElements; an empty list gives the
		// container as constructed.
		Iterator aVerifyUpdateSequencesIt = aVerifyUpdateSequences.iterator();
		VerifyUpdateSequence aVerifyUpdateSequence = null;
		VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface = null;
		ProductNumbersAndRevisions theProductNumbersAndRevisions =
		                                                           new ProductNumbersAndRevisions();
		while (aVerifyUpdateSequencesIt.hasNext()) {
			aVerifyUpdateSequence = (VerifyUpdateSequence) aVerifyUpdateSequencesIt
			    .next();
			aVerifyUpdateSequenceProxyInterface = new VerifyUpdateSequenceProxy(
			    aVerifyUpdateSequence);
			theProductNumbersAndRevisions
			    .addElements(aVerifyUpdateSequenceProxyInterface
			        .getLoadJavaLMsProductNumbersAndRevisions());
		}
		return theProductNumbersAndRevisions;
	}

}
