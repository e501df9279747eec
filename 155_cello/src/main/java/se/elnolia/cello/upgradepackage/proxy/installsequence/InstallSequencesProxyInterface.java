/*
 * Contract for a proxy over several install sequences: merged product numbers, case values and
 * upgrade logic names across them, replacement of the held sequences, and selection of the
 * sequence that matches a set of install cases.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public interface InstallSequencesProxyInterface {
	
	public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions();
	
	public Collection getAllCaseValues() ;
	
	public Collection getInstallSequenceInterfaces();

	public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions();

	public Collection getUpgradeLogicNameValues();

	public void setInstallSequenceInterfaces(Collection anInstallSequenceInterfaces);
	
	public InstallSequenceProxyInterface getInstallSequenceProxyInterface(Collection anInstallCases);
	
} // InstallSequencesProxyInterface
