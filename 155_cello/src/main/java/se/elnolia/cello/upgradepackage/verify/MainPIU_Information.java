package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;

/**
 * Why a main MP (the JVM MP) blocks a reboot PIU upgrade: one of its redundant PIUs has an illegal
 * state, the JVM is not redundant, or the operational mode of the JVM RPU is unavailable.
 */
public class MainPIU_Information
{
    /** The JVM is redundant and piu has an illegal operational or administrative state. */
    public boolean isJVM_Reduntant = false;
    public boolean isJVM_RPU_OperationalModeUnavailable = false;
    public GenericUpgradeablePlugInUnit piu = null;
    public ReliableProgramUniterMoSU_Access jvmRPU = null;
    public SlotMoSU_Access jvmRPU_ActiveSlot = null;
    public SlotMoSU_Access jvmRPU_PassiveSlot = null;
    private int myOperationalState = -1;
    private int myAdministrativeState = -1;

    public MainPIU_Information(GenericUpgradeablePlugInUnit aPiu, int anOperationalState, int anAdministrativeState)
    {
	isJVM_Reduntant = true;
	piu = aPiu;
	myOperationalState = anOperationalState;
	myAdministrativeState = anAdministrativeState;
    }

    /** The JVM is not redundant. */
    public MainPIU_Information(ReliableProgramUniterMoSU_Access aJvmRPU, SlotMoSU_Access anActiveSlot, SlotMoSU_Access aPassiveSlot)
    {
	jvmRPU = aJvmRPU;
	jvmRPU_ActiveSlot = anActiveSlot;
	jvmRPU_PassiveSlot = aPassiveSlot;
    }

    public MainPIU_Information(boolean anIsJVM_RPU_OperationalModeUnavailable)
    {
	isJVM_RPU_OperationalModeUnavailable = anIsJVM_RPU_OperationalModeUnavailable;
    }

    public int getOperationalState()
    {
	return myOperationalState;
    }

    public int getAdministrativeState()
    {
	return myAdministrativeState;
    }

    public String toString()
    {
	return "\n\tisJVM_Reduntant: " + isJVM_Reduntant + "\n\tisJVM_RPU_OperationalModeUnavailable: " + isJVM_RPU_OperationalModeUnavailable
	    + "\n\tpiu: " + piu + "\n\tmyOperationalState: " + myOperationalState + "\n\tmyAdministrativeState: " + myAdministrativeState
	    + "\n\tjvmRPU: " + jvmRPU + "\n\tjvmRPU_ActiveSlot: " + jvmRPU_ActiveSlot + "\n\tjvmRPU_PassiveSlot: " + jvmRPU_PassiveSlot;
    }
}
