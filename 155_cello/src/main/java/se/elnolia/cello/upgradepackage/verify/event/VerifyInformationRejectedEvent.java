package se.elnolia.cello.upgradepackage.verify.event;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.verify.CoreMPsFTC_StatusInformation;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;

/**
 * Rejected verify result. To what VerifyRejectedEvent holds, it adds the valid sequences, the core
 * MP FTC status, the non supported PIUs with programs and initial configuration, and the pre
 * upgrade flag.
 */
public class VerifyInformationRejectedEvent extends VerifyRejectedEvent 
{
	public ValidSequencesInformation validSequencesInformation = null;
	public Vector nonSupportedPIUsWithPgmAndInitialConfig = null;
	public CoreMPsFTC_StatusInformation coreMPsFTC_StatusInformation = null;
	/**
	 * Stays false unless the constructor is given true.
	 */
	public boolean preUpgradeHasBeenExecuted = false;	
	
	/**
	 * Constructor
	 * 
	 * @param source the event's source
	 * @param validSequencesInformation the valid sequences information
	 * @param subracksNotSupportedInformation the subrack not supported information
	 * @param verifyCVsToBeCreatedResult the verify configuration version to be created result
	 * @param failedLoadModulesChecksumErrorInformation the failed loadModules checksum error information
	 * @param nonSupportedPIUs the non supported piu information
	 * @param nonOperationalPIUs the non operational piu information
	 * @param faultyMainMPs the faulty core mp information
	 * @param coreMPsFTC_StatusInformation the core mp ftc status information
	 * @param nonSupportedPIUsWithPgmAndInitialConfig the not supported piu with installed programs and inital configuration
	 * @param reportedPgms the reported programs
	 * @param preUpgradeHasBeenExecuted the pre upgrade has been executed
	 * @param connectedC_AUE_Repertoires the connected piu c_aue repertoires
	 */
	public VerifyInformationRejectedEvent(Object source,
										  ValidSequencesInformation validSequencesInformation,
										  Collection subracksNotSupportedInformation,
										  VerifyCVsToBeCreatedResult verifyCVsToBeCreatedResult,
										  FailedLoadModulesChecksumErrorInformation failedLoadModulesChecksumErrorInformation,
										  Vector nonSupportedPIUs,
										  Vector nonOperationalPIUs,
										  Vector faultyMainMPs,
										  CoreMPsFTC_StatusInformation coreMPsFTC_StatusInformation,
										  Vector nonSupportedPIUsWithPgmAndInitialConfig,
										  ProgramsContainer reportedPgms,
										  NotInstalledLMsInformation notInstalledLMsInformation,
										  Vector notConnectedPIUs,
										  Collection notAllowedLM_TypesInSWA_Connections,
										  Collection inconsistentPiuTypeLoadListsInformation,
										  Collection piuTypeConfigOverlappInformation,
										  Collection programInstancesConsistencyInformations,
										  Collection heapSizeConsistentInformations,
										  Collection poolSizeConsistentInformations,
										  Collection mandatoryLoaderDataConsistencyInformations,
										  Collection deviceLoaderInformationDataConsistencyInformations,
										  Collection loaderNameNotAllowedForProgramParentInformations,
										  boolean preUpgradeHasBeenExecuted,
										  Collection connectedC_AUE_Repertoires,
										  Collection programsWithRefToMissingLMInfos) 
	{
		// In this signature, preUpgradeHasBeenExecuted sits between
		// loaderNameNotAllowedForProgramParentInformations and connectedC_AUE_Repertoires, but it
		// is left out of this call. The surrounding Collection arguments are raw, so a shift by
		// one position would still compile. Keep this call in the superclass order.
		super(source, subracksNotSupportedInformation, verifyCVsToBeCreatedResult, failedLoadModulesChecksumErrorInformation, nonSupportedPIUs, nonOperationalPIUs, faultyMainMPs, reportedPgms, notInstalledLMsInformation, notConnectedPIUs, notAllowedLM_TypesInSWA_Connections, inconsistentPiuTypeLoadListsInformation, piuTypeConfigOverlappInformation, programInstancesConsistencyInformations, heapSizeConsistentInformations, poolSizeConsistentInformations, mandatoryLoaderDataConsistencyInformations, deviceLoaderInformationDataConsistencyInformations, loaderNameNotAllowedForProgramParentInformations, connectedC_AUE_Repertoires, programsWithRefToMissingLMInfos);
		this.validSequencesInformation = validSequencesInformation;
		this.coreMPsFTC_StatusInformation = coreMPsFTC_StatusInformation;
		this.nonSupportedPIUsWithPgmAndInitialConfig = nonSupportedPIUsWithPgmAndInitialConfig;
		// Stored after the superclass call. Like the other extra fields, it takes no part in the
		// superclass state.
		this.preUpgradeHasBeenExecuted = preUpgradeHasBeenExecuted;
		
	}
	
	public String toString() 
	{
		// The four extra fields follow the superclass output, one per line.
		return super.toString() + "\n" +
			   "	validSequencesInformation: "+ validSequencesInformation + "\n" +		   
			   "	coreMPsFTC_StatusInformation: "+ coreMPsFTC_StatusInformation +  "\n" +
	           "	nonSupportedPIUsWithPgmAndInitialConfig: "+ nonSupportedPIUsWithPgmAndInitialConfig + "\n" +
	           "	preUpgradeHasBeenExecuted: "+ preUpgradeHasBeenExecuted;
	}

	
}
