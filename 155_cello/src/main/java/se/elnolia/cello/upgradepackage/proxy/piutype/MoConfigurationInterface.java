package se.elnolia.cello.upgradepackage.proxy.piutype;

/**
 * Management Object configuration interface
 * 
 * 
 */
public interface MoConfigurationInterface {

    /**
     * Returns the sub parent LDN
     * 
     * @return The sub parent LDN
     */
    public String getSubParentLdn();

    /**
     * Returns the management object type name
     * 
     * @return The management object type name
     */
    public String getMoTypeName();

    /**
     * Returns the identity of a MO
     * 
     * @return The identity of a MO
     */
    public String getIdentity();
}
