/*
 * Carries the results of a verification that was rejected, as a response event whose public fields
 * receivers read directly. The three constructors fill different subsets: the source-only one sets
 * nothing, the message one sets only message, and the full one sets every result field but leaves
 * message null. Subclasses in the document pass their results through the full constructor, so
 * their message starts null. They append their own fields after this class's in toString.
 */
package se.elnolia.cello.upgradepackage.verify.event;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;

/**
 * Declares several of the same field names as VerifyConfirmedEvent but does not extend it, so a
 * VerifyConfirmedEvent reference cannot reach these fields.
 */
public class VerifyRejectedEvent extends VerifyResponseEvent
{
	/**
	 * Set only by the two-argument constructor; a rejection built with the full constructor
	 * carries its reasons in the fields below instead.
	 */
	public String message = null;	
	/**
	 * Every field below starts null and stays null unless the full constructor receives a value
	 * for it; the Vector and Collection fields are raw types, so their element types are not
	 * checked at compile time.
	 */
	public Collection subracksNotSupportedInformation = null;
	public Vector faultyMainMPs = null;
	public FailedLoadModulesChecksumErrorInformation failedLoadModulesChecksumErrorInformation = null;
	public Vector nonSupportedPIUs = null;
	public Vector nonOperationalPIUs = null;
	public ProgramsContainer reportedPgms = null;	
	public VerifyCVsToBeCreatedResult verifyCVsToBeCreatedResult = null;
	public NotInstalledLMsInformation notInstalledLMsInformation = null;
	public Vector notConnectedPIUs = null;
	public Collection notAllowedLM_TypesInSWA_Connections = null;
	public Collection inconsistentPiuTypeLoadListsInformation = null;
	public Collection piuTypeConfigOverlappInformation = null;
	public Collection programInstancesConsistencyInformations = null;
	public Collection heapSizeConsistentInformations = null;
	public Collection poolSizeConsistentInformations = null;
	public Collection mandatoryLoaderDataConsistencyInformations = null;
	public Collection deviceLoaderInformationDataConsistencyInformations = null;
	public Collection loaderNameNotAllowedForProgramParentInformations = null;
	public Collection connectedC_AUE_Repertoires = null;
	public Collection programsWithRefToMissingLMInfos = null;
	
	/**
	 * Leaves message and all result fields null.
	 */
	public VerifyRejectedEvent(Object source) 
	{
		super(source);
	}
	
	/**
	 * For a rejection described only by text; every result field stays null.
	 */
	public VerifyRejectedEvent(Object source, String message) 
	{
		super(source);
		this.message = message;
	}
	
	/**
	 * Takes every result field but not message, in an order that differs from the field
	 * declarations. Callers must follow this parameter order exactly, because many neighbouring
	 * parameters share the type Collection or Vector and a swap would still compile.
	 */
	public VerifyRejectedEvent(Object source, 
							   Collection subracksNotSupportedInformation,
							   VerifyCVsToBeCreatedResult verifyCVsToBeCreatedResult,
							   FailedLoadModulesChecksumErrorInformation failedLoadModulesChecksumErrorInformation,
							   Vector nonSupportedPIUs,
							   Vector nonOperationalPIUs,
							   Vector faultyMainMPs,
							   ProgramsContainer reportedPgms,
							   NotInstalledLMsInformation notInstalledLMsInformation,
							   Vector notConnectedPIUs,
							   Collection notAllowedLM_TypesInSWA_Connections,
							   Collection inconsistentPiuTypeLoadListsInformation,
							   Collection piuTypeConfigOverlappInformation,
							   Collection programInstancesConsistencyInformation,
							   Collection heapSizeConsistentInformations,
							   Collection poolSizeConsistentInformations,
							   Collection mandatoryLoaderDataConsistencyInformations,
							   Collection deviceLoaderInformationDataConsistencyInformations,
							   Collection loaderNameNotAllowedForProgramParentInformations,							   
							   Collection connectedC_AUE_Repertoires,
							   Collection programsWithRefToMissingLMInfos) 
	{
		super(source);
		this.subracksNotSupportedInformation = subracksNotSupportedInformation;
		this.verifyCVsToBeCreatedResult = verifyCVsToBeCreatedResult;
		this.failedLoadModulesChecksumErrorInformation = failedLoadModulesChecksumErrorInformation;
		this.nonSupportedPIUs = nonSupportedPIUs;
		this.nonOperationalPIUs = nonOperationalPIUs;
		this.faultyMainMPs = faultyMainMPs;
		this.reportedPgms = reportedPgms;
		this.notInstalledLMsInformation = notInstalledLMsInformation;
		this.notConnectedPIUs = notConnectedPIUs;
		this.notAllowedLM_TypesInSWA_Connections = notAllowedLM_TypesInSWA_Connections;
		this.inconsistentPiuTypeLoadListsInformation = inconsistentPiuTypeLoadListsInformation;
		this.piuTypeConfigOverlappInformation = piuTypeConfigOverlappInformation;
		// Here the parameter name is singular while the field is plural; in every other assignment
		// the names match, so a rename on either side must keep this pairing.
		this.programInstancesConsistencyInformations = programInstancesConsistencyInformation;
		this.heapSizeConsistentInformations = heapSizeConsistentInformations;
		this.poolSizeConsistentInformations = poolSizeConsistentInformations;
		this.mandatoryLoaderDataConsistencyInformations = mandatoryLoaderDataConsistencyInformations;
		this.deviceLoaderInformationDataConsistencyInformations = deviceLoaderInformationDataConsistencyInformations;
		this.loaderNameNotAllowedForProgramParentInformations = loaderNameNotAllowedForProgramParentInformations;	
		this.connectedC_AUE_Repertoires = connectedC_AUE_Repertoires;		
		this.programsWithRefToMissingLMInfos = programsWithRefToMissingLMInfos;
	}	
	
	/**
	 * Prints Message first, then one tab-indented line per result field in a fixed order; a
	 * subclass's extra lines follow the last one, and any unset field appears as the text null.
	 */
	public String toString()
	{
		return super.toString() + "\n" +
			   "	Message: " + message + "\n" +
			   "	subracksNotSupportedInformation: " + subracksNotSupportedInformation + "\n" +
			   "	verifyCVsToBeCreatedResult: " + verifyCVsToBeCreatedResult + "\n" +
			   "	failedLoadModulesChecksumErrorInformation: " + failedLoadModulesChecksumErrorInformation + "\n" +
			   "	nonSupportedPIUs: " + nonSupportedPIUs + "\n" +
			   "	nonOperationalPIUs: " + nonOperationalPIUs + "\n" +
			   "	faultyMainMPs: " + faultyMainMPs + "\n" +
			   "	reportedPgms:" + reportedPgms  + "\n" +
			   "	notInstalledLMsInformation: " + notInstalledLMsInformation + "\n" +
			   "	notConnectedPIUs: " + notConnectedPIUs + "\n" +
			   "	notAllowedLM_TypesInSWA_Connections: " + notAllowedLM_TypesInSWA_Connections + "\n" +
			   "	inconsistentPiuTypeLoadListsInformation: " + inconsistentPiuTypeLoadListsInformation + "\n" +
			   "	piuTypeConfigOverlappInformation: " + piuTypeConfigOverlappInformation + "\n" +
			   "	programInstancesConsistencyInformations: " + programInstancesConsistencyInformations + "\n" +
			   "	heapSizeConsistentInformations: " + heapSizeConsistentInformations + "\n" +
			   "	poolSizeConsistentInformations: " + poolSizeConsistentInformations + "\n" + 
			   "	mandatoryLoaderDataConsistencyInformations: " + mandatoryLoaderDataConsistencyInformations + "\n" + 			   
			   "	deviceLoaderInformationDataConsistencyInformations: " + deviceLoaderInformationDataConsistencyInformations + "\n" + 
			   "	loaderNameNotAllowedForProgramParentInformations: " + loaderNameNotAllowedForProgramParentInformations + "\n" +			   
			   "	connectedC_AUE_Repertoires: " + connectedC_AUE_Repertoires + "\n" +
			   "	programsWithRefToMissingLMInfos: " + programsWithRefToMissingLMInfos;
	}
	
}
