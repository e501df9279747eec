package se.elnolia.cello.upgradepackage.verify.event;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.verify.CoreMPsFTC_StatusInformation;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;

/**
 * Confirmed verify result that adds the valid sequences, the core MP FTC status and whether pre
 * upgrade has run.
 */
public class VerifyInformationConfirmedEvent extends VerifyConfirmedEvent 
{
	public ValidSequencesInformation validSequencesInformation = null;
	public CoreMPsFTC_StatusInformation coreMPsFTC_StatusInformation = null;
	/**
	 * Stays false unless the constructor is given true.
	 */
	public boolean preUpgradeHasBeenExecuted = false;	
			
	/**
	 * Constructor
	 * 
	 * @param source the event's source
	 * @param validSequencesInformation the valid sequence information
	 * @param nonSupportedPIUs the non supported piu information
	 * @param failedLoadModulesChecksumErrorInformation the failed loadModules checksum error information
	 * @param nonOperationalPIUs the non operational piu information
	 * @param faultyMainMPs the faulty core mp information
	 * @param coreMPsFTC_StatusInformation the core mp ftc status
	 * @param reportedPgms the programs information
	 * @param notInstalledLMsInformation the not installed library modules result
	 * @param notConnectedPIUs the not connected PIUs
	 * @param preUpgradeHasBeenExecuted the pre upgrade has been executed
	 */
	public VerifyInformationConfirmedEvent(Object source,
												 ValidSequencesInformation validSequencesInformation,
												 Vector nonSupportedPIUs,
												 FailedLoadModulesChecksumErrorInformation failedLoadModulesChecksumErrorInformation,
												 Vector nonOperationalPIUs,
												 Vector faultyMainMPs,
												 CoreMPsFTC_StatusInformation coreMPsFTC_StatusInformation,
												 ProgramsContainer reportedPgms,
												 NotInstalledLMsInformation notInstalledLMsInformation,
												 Vector notConnectedPIUs,
												 Collection heapSizeConsistentInformations,
												 Collection poolSizeConsistentInformations,
												 Collection deviceLoaderInformationDataConsistencyInformations,
												 boolean preUpgradeHasBeenExecuted) 
	{
		// preUpgradeHasBeenExecuted is the last argument of this constructor and is kept in this
		// class. The superclass arguments are passed in the superclass order.
		super(source, nonSupportedPIUs, failedLoadModulesChecksumErrorInformation, nonOperationalPIUs, faultyMainMPs, reportedPgms, notInstalledLMsInformation, notConnectedPIUs, heapSizeConsistentInformations, poolSizeConsistentInformations, deviceLoaderInformationDataConsistencyInformations);
		this.validSequencesInformation = validSequencesInformation;
		this.coreMPsFTC_StatusInformation = coreMPsFTC_StatusInformation;
		this.preUpgradeHasBeenExecuted = preUpgradeHasBeenExecuted;
		
	}
	
	public String toString() 
	{
		// faultyMainMPs is already printed by the superclass, so it appears twice in this output.
		return super.toString() + "\n" +
			   "	validSequencesInformation: "+ validSequencesInformation + "\n" +
			   "	faultyMainMPs: " + faultyMainMPs + "\n" +		   
			   "	coreMPsFTC_StatusInformation: "+ coreMPsFTC_StatusInformation + "\n" +
			   "	preUpgradeHasBeenExecuted: "+ preUpgradeHasBeenExecuted;
	}

	
}
