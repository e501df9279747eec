package se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * Operations over an ordered collection of verify upgrade sequences. The aggregate queries merge
 * results from every held sequence. The case lookup returns a proxy for the first sequence, in
 * held order, whose case references overlap the given values, or null if none do.
 */
public interface VerifyUpgradeSequencesProxyInterface {

	/**
	 * Returns the ProductNumbersAndRevisions of the JavaLMs to add
	 *
	 * @return ProductNumbersAndRevisions
	 */
	public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions ( );
	
	/**
	 * Returns the values of the case reference elements
	 *
	 * @return Collection : <String>
	 */
	public Collection getAllCaseValues ( );

	/**
	 * Returns the ProductNumbersAndRevisions of the JavaLMs to load
	 *
	 * @return ProductNumbersAndRevisions
	 */
	public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions ( );
	
	/**
	 * Returns the values of the upgrade logic name attributes of the PreUpgradeSus
	 *
	 * @return Collection : <String>
	 */
	public Collection getUpgradeLogicNameValues ( );
	
	/**
	 * Returns the VerifyUpgradeSequenceInterfaces
	 * 
	 * @return Collection
	 */
	public Collection getVerifyUpgradeSequenceInterfaces ( );
	
	/**
	 * Returns the VerifyUpgradeSequenceProxyInterface which has atleast one of its case reference elements equal
	 * to one of the values in anVerifyUpgradeCases, if no VerifyUpgradeSequence has one of
	 * its case reference elements equal to one of the values in anVerifyUpgradeCases then null is
	 * returned
	 * 
	 * @return VerifyUpgradeSequenceProxyInterface
	 */
	public VerifyUpgradeSequenceProxyInterface getVerifyUpgradeSequenceProxyInterface ( Collection anVerifyUpgradeCases );
	
	/**
	 * Sets the VerifyUpgradeSequenceInterfaces
	 * 
	 * @param anVerifyUpgradeSequenceInterfaces : Collection
	 */
	public void setVerifyUpgradeSequenceInterfaces ( Collection anVerifyUpgradeSequenceInterfaces );
}
