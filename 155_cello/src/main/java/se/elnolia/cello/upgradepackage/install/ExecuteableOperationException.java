/*
 * Thrown by ExecuteableOperationInterface.execute; message goes to InstallException.
 */
package se.elnolia.cello.upgradepackage.install;


public class ExecuteableOperationException extends InstallException
{
    public ExecuteableOperationException(String aMessage)
    {
	super(aMessage);
    }
}
