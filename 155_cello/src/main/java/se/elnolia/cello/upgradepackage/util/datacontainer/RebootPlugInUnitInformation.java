/*
 * Upgrade progress information describing a plug-in unit reboot: the units involved, a flag and a
 * startup delay, all public fields set by the constructor. The Vector is stored by reference, so
 * later changes made by its owner show up here.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Vector;

public class RebootPlugInUnitInformation extends UpgradeProgressInformation {

	public Vector plugInUnitsInvolvedInReboot = null;
	
	public boolean noReliableProgramToMove = false;

	public int piuStartupDelay = 0;

	public RebootPlugInUnitInformation(Object source, Vector plugInUnitsInvolvedInReboot, boolean noReliableProgramToMove, int aPiuStartupDelay) {
		super(source);
		this.plugInUnitsInvolvedInReboot = plugInUnitsInvolvedInReboot;
		this.noReliableProgramToMove = noReliableProgramToMove;
		this.piuStartupDelay = aPiuStartupDelay;
	}
	
	public String toString() {
		return new StringBuffer().append(super.toString())
		.append("\n\tplugInUnitsInvolvedInReboot: ").append(plugInUnitsInvolvedInReboot)
		.append("\n\tnoReliableProgramToMove: ").append(noReliableProgramToMove)
		.append("\n\tpiuStartupDelay: ").append(piuStartupDelay)
		.toString();
	}
	
}
