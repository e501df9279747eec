/*
 * Read-only contract for one sequence: its label, step count, all case values, upgrade logic
 * names, a pre-upgrade SU view, and the product numbers and revisions of Java LMs to add and to
 * load.
 */
package se.elnolia.cello.upgradepackage.proxy;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public interface SequenceProxyInterface {
public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions();
   


public Collection getAllCaseValues();
    
public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions();
        
	public Collection getUpgradeLogicNameValues();
    
	public PreUpgradeSuInterface getPreUpgradeSuInterface();
        
	public int getNumberOfSteps();

	public String getLabel();
}
