/*
 * Declares read access to a program configuration's tag, sub-parent LDN, MO type name and exec
 * unit name info.
 */
package se.elnolia.cello.upgradepackage.proxy.piutype;

/**
 * <p>
 * Class:
 *   se.elnolia.cello.upgradepackage.proxy.piutype.ProgramConfigurationInterface
 * </p>
 *
 */
public interface ProgramConfigurationInterface
{
    public Integer getTag();

    public String getSubParentLdn();
    
    public String getMoTypeName();
    
    
    public String getExecUnitNameInfo(); 
}
