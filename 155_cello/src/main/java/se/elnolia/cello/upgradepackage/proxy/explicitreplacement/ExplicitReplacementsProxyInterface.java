package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Vector;

/**
 * Read-only view plus clearing over the explicit replacements of an upgrade package. Getters that
 * span several replacements flatten results in replacement order.
 */
public interface ExplicitReplacementsProxyInterface {

    /**
     * ExplicitReplacementsProxy returns a shallow clone, so structural changes to the result do
     * not reach the proxy.
     */
    Vector getExplicitReplacements();
    
	/**
	 * Returns all the case values of the explicit replacements contained
	 * in this. The case values are extracted from the upgrade case refs
	 * contained in this.
	 * <P>
	 *
	 * @return  Vector of case values Strings
	 */
	Vector getAllCaseValues(); 

    /**
     * getUpgradeCaseRefs should return a Vector containing objects of type UpgradeCaseRef
     */
    Vector getUpgradeCaseRefs();
    
    /**
     * getRpuAdditions should return a Vector containing objects of type RpuAddition
     */
    Vector getRpuAdditions();

    /**
     * getRepertoireReplacements should return a Vector containing the repertoire replacements of all explicit replacements
     */
    Vector getRepertoireReplacements();

    /**
	 * Returns all the rp_labels contained in the explicit replacements. 
     * The rp labels are extracted from the new rpus (of the rpu additions) 
     * contained in the explicit replacements in this.
	 * <P>
	 *
	 * @return  Vector of rp_labels
	 */
    Vector getAllNewRpuRpLabelValues(); 
    
    /**
     * Returns a RPU_AdditionsProxyInterface holding the rpu additions of the explicit replacement matching the given upgrade case label
     */
    RPU_AdditionsProxyInterface getRPU_AdditionsProxyInterface(String anUpgradeCaseLabel);

    /**
     * Merges the load module replacements of all explicit replacements into one proxy.
     */
    LoadModuleReplacementsProxyInterface getLoadModuleReplacementsProxyInterface();
    
    PiuTypeReplacementsProxyInterface getPiuTypeReplacementsProxyInterface();
    
    SubrackProdTypeReplacementsProxyInterface getSubrackProdTypeReplacementsProxyInterface();
    
    /**
     * One inner Vector per explicit replacement, in order, with empty ones included.
     */
    RepertoireReplacementsProxyInterface getRepertoireReplacementsProxyInterface();

	/**
	 * Returns a RepertoireReplacementsProxyInterface. 
     * Contents depends on the specified case.
	 * @return  RepertoireReplacementsProxyInterface
	 */
    RepertoireReplacementsProxyInterface getRepertoireReplacementsProxyInterface(String aUpgradeCaseLabel);
	
    /**
     * Returns the number of explicit replacements in this.
     * <P>
     *
     * @return number of explicit replacements
     */    
    int getNumberOfExplicitReplacements();

    /**
	 * Returns true or false, depending on the presence of load module 
     * replacement in this. 
     * A load module replacement is present if any explicit replacement holds a non-empty list of load module replacements
     * <P>
     *
     * @return true or false
     */    
	boolean loadModuleReplacementExists();
	
	boolean piuTypeReplacementExists(); 
	
	boolean subrackProdTypeReplacementExists(); 
	
	/**
	 * In ExplicitReplacementsProxy this clears the Vector passed to its constructor.
	 */
	void removeExplicitReplacements();

	// RepertoireReplacement
	/**
	 * Returns true or false, depending on the presence of repertoire 
     * replacement in this. A repertoire replacement is present if the UP 
     * contains repertoire replacements.  
	 * <P>
	 *
	 * @return  true or false
	 */    
	boolean repertoireReplacementExists(); 
	
	/**
	 * Returns true or false depending on the presence of an RpuAddition.
	 * <P>
	 *
	 * @return   true or false
	 */    
	boolean rpuAdditionExists(); 

}
