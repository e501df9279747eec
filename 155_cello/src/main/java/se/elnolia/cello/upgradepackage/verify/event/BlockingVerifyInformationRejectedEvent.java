package se.elnolia.cello.upgradepackage.verify.event;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.verify.CoreMPsFTC_StatusInformation;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;

/**
 * Rejected verify result. To what VerifyRejectedEvent holds, it adds the supported sequence, the
 * core MP FTC status and the non supported PIUs with programs and initial configuration.
 */
public class BlockingVerifyInformationRejectedEvent extends VerifyRejectedEvent 
{
	public SupportedSequenceInformation supportedSequenceInformation = null;
	public Vector nonSupportedPIUsWithPgmAndInitialConfig = null;
	public CoreMPsFTC_StatusInformation coreMPsFTC_StatusInformation = null;
		
	/**
	 * Constructor
	 * 
	 * @param source the event's source
	 * @param supportedSequenceInformation the supported sequence information
	 * @param subracksNotSupportedInformation the subrack not supported information
	 * @param verifyCVsToBeCreatedResult the verify configuration version to be created result
	 * @param failedLoadModulesChecksumErrorInformation the failed loadModules checksum error information
	 * @param nonSupportedPIUs the non supported piu information
	 * @param nonOperationalPIUs the non operational piu information
	 * @param faultyMainMPs the faulty core mp information
	 * @param coreMPsFTC_StatusInformation the core mp ftc status information
	 * @param nonSupportedPIUsWithPgmAndInitialConfig the not supported piu with installed programs and inital configuration
	 * @param reportedPgms the reported programs
	 * @param connectedC_AUE_Repertoires the connected piu c_aue repertoires
	 */
	public BlockingVerifyInformationRejectedEvent(Object source,
												  SupportedSequenceInformation supportedSequenceInformation,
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
												  Collection connectedC_AUE_Repertoires,
												  Collection programsWithRefToMissingLMInfos) 
	{
		// Forwards every argument except the three kept here. Most of the trailing arguments are
		// raw Collections, so passing two of them in swapped order still compiles. Keep this call
		// matched to the superclass parameter order.
		super(source, subracksNotSupportedInformation, verifyCVsToBeCreatedResult, failedLoadModulesChecksumErrorInformation, nonSupportedPIUs, nonOperationalPIUs, faultyMainMPs, reportedPgms, notInstalledLMsInformation, notConnectedPIUs, notAllowedLM_TypesInSWA_Connections, inconsistentPiuTypeLoadListsInformation, piuTypeConfigOverlappInformation, programInstancesConsistencyInformations, heapSizeConsistentInformations, poolSizeConsistentInformations, mandatoryLoaderDataConsistencyInformations, deviceLoaderInformationDataConsistencyInformations, loaderNameNotAllowedForProgramParentInformations, connectedC_AUE_Repertoires, programsWithRefToMissingLMInfos);
		this.supportedSequenceInformation = supportedSequenceInformation;
		this.coreMPsFTC_StatusInformation = coreMPsFTC_StatusInformation;
		// Stored by reference, like the other fields. A null argument leaves the field null.
		this.nonSupportedPIUsWithPgmAndInitialConfig = nonSupportedPIUsWithPgmAndInitialConfig;
		
	}
	
	public String toString() 
	{
		// Superclass output comes first. The three extra fields follow, each on its own line.
		return super.toString() + "\n" +
			   "	supportedSequenceInformation: "+ supportedSequenceInformation + "\n" +		   
			   "	coreMPsFTC_StatusInformation: "+ coreMPsFTC_StatusInformation +  "\n" +
	           "	nonSupportedPIUsWithPgmAndInitialConfig: "+ nonSupportedPIUsWithPgmAndInitialConfig;
	}

	
}
