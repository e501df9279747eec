/*
 * Holds what was found out about one from-state: its valid upgrade cases, its valid sequences, and
 * the proxies for the install, verify, verify-upgrade and verify-update sequences. All of these
 * are passed once to the constructor, and no method assigns them again. Most getters hand back the
 * stored references unchanged. Two getters delegate instead: one to the upgrade case information
 * for the first supported case, and one to the sequence information for the labels.
 * isFromStateSupported combines those two delegations. The constructor stores null arguments
 * without any check, so the two information objects must be non-null before the delegating methods
 * are called.
 */
package se.elnolia.cello.upgradepackage.util.hwsensitive;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidUpgradeCasesInformation;

public class FromStateSupportInformation
{
	//	Attribute
	
	//	Valid upgrade cases
	private ValidUpgradeCasesInformation
		myValidUpgradeCasesInformation = null;
	
	//	Valid sequences
	private ValidSequencesInformation 
		myValidSequencesInformation = null;
	
	//	Install sequence proxy interface
	private InstallSequenceProxyInterface
		myInstallSequenceProxyInterface = null;
	
	//	Verify sequence proxy interface
	private VerifySequenceProxyInterface
		myVerifySequenceProxyInterface = null;
	
	// Verify upgrade sequence proxy interface(s).
	private Collection
		myVerifyUpgradeSequenceProxyInterfaces = null;
	
	// Verify update sequence proxy interface.
	private VerifyUpdateSequenceProxyInterface
		myVerifyUpdateSequenceProxyInterface = null;
	
	
	//	Constructor
	public FromStateSupportInformation
			(ValidUpgradeCasesInformation aValidUpgradeCasesInformation,
			ValidSequencesInformation aValidSequencesInformation,
			InstallSequenceProxyInterface anInstallSequenceProxyInterface,
			VerifySequenceProxyInterface anVerifySequenceProxyInterface,
			Collection anVerifyUpgradeSequenceProxyInterfaces,
			VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface)
	{
		// The guard means the long argument string is only built when level 20 tracing is on for
		// this class.
		if(Trace.valid(getClass(), 20))
			Trace.debug
				(getClass(), 
				20, 
				"FromStateSupportInformation(ValidUpgradeCasesInformation " +
					"aValidUpgradeCasesInformation, " +
					"ValidSequencesInformation aValidSequencesInformation, " +
					"InstallSequenceProxyInterface " +
						"anInstallSequenceProxyInterface, " +					
					"VerifySequenceProxyInterface " +
						"anVerifySequenceProxyInterface, " +					
					"Collection " +
						"anVerifyUpgradeSequenceProxyInterfaces, " +
					"VerifyUpdateSequenceProxyInterface " +
						"aVerifyUpdateSequenceProxyInterface)",
				"aValidUpgradeCasesInformation: " +
					aValidUpgradeCasesInformation +
					"\n\taValidSequencesInformation: " +
					aValidSequencesInformation +
					"\n\tanInstallSequenceProxyInterface: " +
					anInstallSequenceProxyInterface +
					"\n\tanVerifySequenceProxyInterface: " +
					anVerifySequenceProxyInterface +
					"\n\tanVerifyUpgradeSequenceProxyInterfaces: " +
					anVerifyUpgradeSequenceProxyInterfaces +
					"\n\taVerifyUpdateSequenceProxyInterface: " +
					aVerifyUpdateSequenceProxyInterface);

		myValidUpgradeCasesInformation = 
			aValidUpgradeCasesInformation;

		myValidSequencesInformation = 
			aValidSequencesInformation;

		myInstallSequenceProxyInterface =
			anInstallSequenceProxyInterface;

		myVerifySequenceProxyInterface =
			anVerifySequenceProxyInterface;

		// Only the reference is stored, so later changes the caller makes to this collection show
		// through getVerifyUpgradeSequenceProxyInterfaces.
		myVerifyUpgradeSequenceProxyInterfaces =
			anVerifyUpgradeSequenceProxyInterfaces;

		myVerifyUpdateSequenceProxyInterface =
			aVerifyUpdateSequenceProxyInterface;
	}

	public String getFirstValidUpgradeCase()
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug
				(getClass(), 
				20, 
				"getFirstValidUpgradeCase( )");
		
		// A null result here is what isFromStateSupported reads as "no upgrade case". A null
		// upgrade cases object gives a NullPointerException instead.
		return myValidUpgradeCasesInformation.getFirstFoundSupportedUpgradeCase();
	}
	
	public Collection getValidUpgradeSequences()
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug
				(getClass(), 
				20, 
				"getValidUpgradeSequences( )");
		
		// isFromStateSupported calls isEmpty on this result, so the labels collection must not be
		// null there.
		return myValidSequencesInformation.getAllFirstSupportedSequenceInformationLabels();
	}
	
	public InstallSequenceProxyInterface getInstallSequenceProxyInterface()
	{
		return myInstallSequenceProxyInterface;
	}
	
	public VerifySequenceProxyInterface getVerifySequenceProxyInterface()
	{
		return myVerifySequenceProxyInterface;
	}
	
	public Collection getVerifyUpgradeSequenceProxyInterfaces()
	{
		return myVerifyUpgradeSequenceProxyInterfaces;
	}
	
	public VerifyUpdateSequenceProxyInterface getVerifyUpdateSequenceProxyInterface()
	{
		return myVerifyUpdateSequenceProxyInterface;
	}

	//	Other from state support information
	public boolean isFromStateSupported()
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug
				(getClass(), 
				20, 
				"getValidUpgradeSequences( )");

		// The sequences are only asked for when a case exists. For example, a case present with an
		// empty label collection gives false, and a null case gives false without reading the
		// sequences at all.
		if(getFirstValidUpgradeCase() != null)
		{
			if(!getValidUpgradeSequences().isEmpty())
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	public String toString()
	{
		// Each field is written on its own tab-indented line, with a leading newline, so the text
		// reads as an indented block after whatever message it is appended to.
		return	"\n\tmyValidUpgradeCasesInformation: " + 
			myValidUpgradeCasesInformation +
			"\n\tmyValidSequencesInformation: " + 
			myValidSequencesInformation +
			"\n\tmyInstallSequenceProxyInterface: " + 
				myInstallSequenceProxyInterface +
			"\n\tmyVerifySequenceProxyInterface: " + 
				myVerifySequenceProxyInterface +
			"\n\tmyVerifyUpgradeSequenceProxyInterfaces: " +
				myVerifyUpgradeSequenceProxyInterfaces +
			"\n\tmyVerifyUpdateSequenceProxyInterface: " +
				myVerifyUpdateSequenceProxyInterface;
	}
}
