/*
 * Declares the queries over a set of verify-update sequences: combined case values and LoadJavaLMs
 * product numbers, lookup of the first sequence matching given cases, and get and set of the
 * underlying collection.
 */
package se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public interface VerifyUpdateSequencesProxyInterface
{

	public abstract Collection getAllCaseValues();

	public abstract ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions();

	public abstract Collection getVerifyUpdateSequenceInterfaces();

	public abstract VerifyUpdateSequenceProxyInterface getVerifyUpdateSequenceProxyInterface(
	    Collection anVerifyCases);

	public abstract void setVerifyUpdateSequenceInterfaces(
	    Collection anVerifyUpdateSequenceInterfaces);
}
