package se.elnolia.cello.upgradepackage.upgrade.step;

import se.elnolia.cello.upgradepackage.upgrade.step.replaceconfigsupportmos.ReplaceConfigSupportMOsOpException;

/**
 *
 * Interface for operations executed in the start, verifyInstall and execute methods
 * A separate classes shall exists implementing this interface for every operation
 * type that may be executed in the start, verifyInstall and execute methods.
 * In the start, verifyInstall and execute methods the executeOperation
 * methods in these classes shall be invoked.
 * 
 */
public interface ExecutableOperation {
	
	/**
    * <p>
    * Executes the operation.
    * </p>
    * 
    * <p>
    * NOTE: Before the operation is executed the relevant progress indicate information for the progress handler shall
    * be set up.
    * 
    * @throws ReplaceConfigSupportMOsOpException Thrown in case the operation fails.
    * 
    */
    public void executeOperation() throws ReplaceConfigSupportMOsOpException ;
}
