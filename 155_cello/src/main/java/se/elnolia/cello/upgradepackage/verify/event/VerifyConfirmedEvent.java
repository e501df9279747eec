/*
 * Carries the results of a verification that was confirmed, as a response event whose public
 * fields receivers read directly. Each field is null until a constructor assigns it. The
 * source-only constructor leaves every field null, and the full constructor stores each reference
 * it receives unchanged. Subclasses in the document pass their shared results through the full
 * constructor and append their own fields after this class's in toString.
 */
package se.elnolia.cello.upgradepackage.verify.event;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;

/**
 * No constructor checks its arguments, so a receiver must expect null in any field.
 */
public class VerifyConfirmedEvent extends VerifyResponseEvent
{
	/**
	 * PIU lists are raw Vectors, so their element types are not checked at compile time.
	 */
	public Vector nonSupportedPIUs = null;
	public FailedLoadModulesChecksumErrorInformation failedLoadModulesChecksumErrorInformation = null;
	public Vector nonOperationalPIUs = null;
	public Vector faultyMainMPs = null;
	public ProgramsContainer reportedPgms = null;	
	public NotInstalledLMsInformation notInstalledLMsInformation = null;
	public Vector notConnectedPIUs = null;
	/**
	 * The three consistency results are plain Collections, and null and an empty collection are
	 * both passed through as given.
	 */
	public Collection heapSizeConsistentInformations = null;
	public Collection poolSizeConsistentInformations = null;
	public Collection deviceLoaderInformationDataConsistencyInformations = null;
	
	/**
	 * With every result field null, toString prints null for each of them.
	 */
	public VerifyConfirmedEvent(Object source)
	{
		super(source);
	}
	
	/**
	 * Constructor
	 * 
	 * @param source the event's source
	 * @param nonSupportedPIUs the non supported piu information
	 * @param failedLoadModulesChecksumErrorInformation the failed loadModules checksum error information
	 * @param nonOperationalPIUs the non operational piu information
	 * @param faultyMainMPs the faulty core mp information
	 * @param reportedPgms the programs information
	 * @param notInstalledLMsInformation the not installed library modules result
	 * @param notConnectedPIUs the not connected PIUs
	 */
	public VerifyConfirmedEvent(Object source, Vector nonSupportedPIUs, FailedLoadModulesChecksumErrorInformation failedLoadModulesChecksumErrorInformation, Vector nonOperationalPIUs, Vector faultyMainMPs, ProgramsContainer reportedPgms, NotInstalledLMsInformation notInstalledLMsInformation, Vector notConnectedPIUs, Collection heapSizeConsistentInformations, Collection poolSizeConsistentInformations, Collection deviceLoaderInformationDataConsistencyInformations) 
	{
		// Only the source goes to the superclass; every result is kept in this class's own fields.
		super(source);
		this.nonSupportedPIUs = nonSupportedPIUs;
		this.failedLoadModulesChecksumErrorInformation = failedLoadModulesChecksumErrorInformation;
		this.nonOperationalPIUs = nonOperationalPIUs;
		this.faultyMainMPs = faultyMainMPs;
		this.reportedPgms = reportedPgms;
		this.notInstalledLMsInformation = notInstalledLMsInformation;
		this.notConnectedPIUs = notConnectedPIUs;
		this.heapSizeConsistentInformations = heapSizeConsistentInformations;
		this.poolSizeConsistentInformations = poolSizeConsistentInformations;	
		this.deviceLoaderInformationDataConsistencyInformations = deviceLoaderInformationDataConsistencyInformations;
		
	}
	
	/**
	 * Adds one line per field after the superclass text, each starting with a newline and a tab,
	 * so subclasses can append lines in the same format; an unset field prints as null.
	 */
	public String toString() 
	{
		return super.toString() + "\n" +
			   "	nonSupportedPIUs: "+ nonSupportedPIUs + "\n" +
			   "	failedLoadModulesChecksumErrorInformation: " + failedLoadModulesChecksumErrorInformation + "\n" +
			   "	nonOperationalPIUs: " + nonOperationalPIUs + "\n" +
			   "	faultyMainMPs: " + faultyMainMPs + "\n" +
			   "	reportedPgms:" + reportedPgms  + "\n" +
			   "	notInstalledLMsInformation: " + notInstalledLMsInformation + "\n" +
			   "	notConnectedPIUs: " + notConnectedPIUs + "\n" +
			   "	heapSizeConsistentInformations: " + heapSizeConsistentInformations + "\n" +	
			   "	poolSizeConsistentInformations: " + poolSizeConsistentInformations + "\n" +
			   "	deviceLoaderInformationDataConsistencyInformations: " +  deviceLoaderInformationDataConsistencyInformations;
	}

	
}
