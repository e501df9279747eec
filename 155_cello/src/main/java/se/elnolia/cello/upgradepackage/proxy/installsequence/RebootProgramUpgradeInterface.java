/*
 * Exposes three Vectors, holding find-PIU, run-program and remove-program entries.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

import java.util.Vector;

public interface RebootProgramUpgradeInterface {
	
  public Vector getFindPius();

  public Vector getRunPrograms();
  
  public Vector getRemovePrograms();

}
