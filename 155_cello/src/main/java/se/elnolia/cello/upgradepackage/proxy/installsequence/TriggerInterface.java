/*
 * Exposes an Integer supervision time and a sub-spec string for a trigger.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

public interface TriggerInterface {

	public Integer getSupervisionTime();
  
	public String getSubSpec();
}
