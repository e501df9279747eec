package se.elnolia.cello.upgradepackage.verify.event;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.verify.CoreMPsFTC_StatusInformation;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;

/**
 * Confirmed verify result that also carries the supported sequence and the core MP FTC status. All
 * other results are held by VerifyConfirmedEvent.
 */
public class BlockingVerifyInformationConfirmedEvent extends VerifyConfirmedEvent 
{
	public SupportedSequenceInformation supportedSequenceInformation = null;
	public CoreMPsFTC_StatusInformation coreMPsFTC_StatusInformation = null;		
			
	/**
	 * Constructor
	 * 
	 * @param source the event's source
	 * @param supportedSequenceInformation the supported sequence information
	 * @param nonSupportedPIUs the non supported piu information
	 * @param failedLoadModulesChecksumErrorInformation the failed loadModules checksum error information
	 * @param nonOperationalPIUs the non operational piu information
	 * @param faultyMainMPs the faulty core mp information
	 * @param coreMPsFTC_StatusInformation the core mp ftc status
	 * @param reportedPgms the programs information
	 * @param notInstalledLMsInformation the not installed library modules result
	 * @param notConnectedPIUs the not connected PIUs
	 */
	public BlockingVerifyInformationConfirmedEvent(Object source,
													SupportedSequenceInformation supportedSequenceInformation,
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
													Collection deviceLoaderInformationDataConsistencyInformations) 
	{
		// The two extra arguments are not forwarded. The rest go to the superclass in its own
		// argument order, which differs from the order of this constructor. Arguments are stored
		// as given, so a null argument leaves its field null.
		super(source, nonSupportedPIUs, failedLoadModulesChecksumErrorInformation, nonOperationalPIUs, faultyMainMPs, reportedPgms, notInstalledLMsInformation, notConnectedPIUs, heapSizeConsistentInformations, poolSizeConsistentInformations, deviceLoaderInformationDataConsistencyInformations);
		this.supportedSequenceInformation = supportedSequenceInformation;
		this.coreMPsFTC_StatusInformation = coreMPsFTC_StatusInformation;	
		
		
	}
	
	public String toString() 
	{
		// Appends the two extra fields after the superclass text, one per line.
		return super.toString() + "\n" +
			   "	supportedSequenceInformation: "+ supportedSequenceInformation + "\n" +		
			   "	coreMPsFTC_StatusInformation: "+ coreMPsFTC_StatusInformation;
	}

	
}
