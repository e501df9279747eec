/*
 * Declares operations for handling configuration versions: fetch the current upgrade package,
 * create a startable CV for a MIM name, read the rollback flag, get or set a rollback counter, and
 * test for a stand-alone CV.
 */
package se.elnolia.cello.managedelement.meaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface ConfigurationVersionMO_HandlerAccess {

	public UpgradePackageAccess getCurrentUpgradePackageForME(Coordinator coord) throws MO_HandlerException ;

	public void createPlugAndPlayCV_AndSetStartable(String mimName) throws MO_HandlerException;

	public boolean getRollbackOn(Coordinator coord) throws MO_HandlerException;

	public void setRollbackCounter(int number, Coordinator coord) throws MoAccessException;

	public int  getRollbackCounter(Coordinator coord) throws MoAccessException;

	public boolean isRunningOnAStandAloneCV() throws MoAccessException;

}
