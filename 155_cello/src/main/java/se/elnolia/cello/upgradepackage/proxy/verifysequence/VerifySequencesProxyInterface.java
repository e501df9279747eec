package se.elnolia.cello.upgradepackage.proxy.verifysequence;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * This interface acts as a proxy interface to the Collection containing VerifySequence DOM objects. It declares a
 * subset of all possible methods because only a subset are needed by other modules.
 */
public interface VerifySequencesProxyInterface {

	/**
	 * Get all product numbers and revision for all AddJavaLMs operations in all verify sequences.
	 * 
	 * @return ProductNumbersAndRevisions
	 */
	public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions();

	/**
	 * Get all product numbers and revision for all LoadJavaLMs operations in all verify sequences.
	 * 
	 * @return ProductNumbersAndRevisions
	 */
	public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions();

	/**
	 * Get the Vector containing the VerifySequence:s.
	 * 
	 * @return Vector containing the VerifySequence:s.
	 */
	public Collection getVerifySequenceInterfaces();

	/**
	 * Get the VerifySequenceInterface for the first VerifySequence that contains any of the case values.
	 * 
	 * @param anVerifyCases
	 *            Collection containing the case values.
	 * 
	 * @return VerifySequenceProxyInterface or null if none found that can use the case values
	 */
	public VerifySequenceProxyInterface getVerifySequenceProxyInterface(Collection anVerifyCases);

	/**
	 * Get all UpgradeLogicName:s in all verify sequences.
	 * 
	 * @return Collection containing all upgrade logic names in all verify sequences.
	 */
	public Collection getUpgradeLogicNameValues();

	/**
	 * Get all values for all UpgradeCaseRef:s in this all VerifySequence:s.
	 * 
	 * @return Collection all case values.
	 */
	public Collection getAllCaseValues();

	/**
	 * Set the Vector containing used VerifySequence:s to use.
	 * 
	 * @param anVerifySequenceInterfaces
	 *            The vector containing VerifySequenceInterface:s to use.
	 */
	public void setVerifySequenceInterfaces(Collection anVerifySequenceInterfaces);

}
