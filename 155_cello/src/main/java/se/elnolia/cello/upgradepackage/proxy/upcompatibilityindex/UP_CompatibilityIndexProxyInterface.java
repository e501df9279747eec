package se.elnolia.cello.upgradepackage.proxy.upcompatibilityindex;

/**
 * A proxy class that provides helpful methods to manipulate the <UP_CompatibilityIndex> 
 * object. 
 *
 */
public interface UP_CompatibilityIndexProxyInterface 
{
    
    /**
     * Retrieve the value of the <UP_CompatibilityIndex> element. 
     *
     * @return The value of the <UP_CompatibilityIndex> element. 
     */
    public String getIndex();
    
    /**
     * Set the value of the <UP_CompatibilityIndex> element. Note 
     * that if the <UP_CompatibilityIndex> element does not exist then 
     * it will be added with the given <Index> element as parameter.
     *
     * @param anIndex The <Index> element used as value in the <UP_CompatibilityIndex> 
     * element. 
     */
    public void setIndex(String anIndex);
    
}
