/*
 * Abstract base for verification progress events that carry a header number and an optional
 * slogan. When no slogan was given, getProgressSlogan and toString both fall back to
 * SuLib.translateProgressHeaderValueToString applied to the header.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * Contains information about verification related informations.
 */
public abstract class VerificationInformation
		extends
			UpgradeProgressInformation 
		implements
			ProgressHeaderInformationInterface
{
	/**
	 * Stays -1 only when the ValueAVC_Property constructor is used, because that constructor sets
	 * neither the header nor the slogan, so the slogan is then derived from -1.
	 */
	private int myProgressHeader = -1;
	private String myProgressSlogan = null;
	
	/**
	 * Uses the superclass default property and leaves the slogan null, so the slogan is derived
	 * from the header each time it is asked for.
	 */
	public VerificationInformation(Object aSource, int aProgressHeader)
	{
		super(aSource);
		myProgressHeader = aProgressHeader;
	}
	
	public VerificationInformation(Object aSource, int aProgressHeader, String aProgressSlogan)
	{
		super(aSource);
		myProgressHeader = aProgressHeader;
		myProgressSlogan = aProgressSlogan;
	}
	
	public VerificationInformation(Object aSource, ValueAVC_Property anAVC_Property)
	{
		super(aSource, anAVC_Property);
	}

	public int getProgressHeader()
	{
		return myProgressHeader;
	}
	
	public String getProgressSlogan()
	{
		if(myProgressSlogan != null)
		{
			return myProgressSlogan;
		}
		else
		{
		    return SuLib.translateProgressHeaderValueToString(myProgressHeader);
		}
	}
	
	
	public String toString() {
		 String theOutput= ""; 
		 
		 if(myProgressSlogan != null)
		 {
			 theOutput =
		            "\n\tmyProgressHeader: " + myProgressHeader +
		            "\n\tmyProgressSlogan: " + myProgressSlogan;
		 }
		 else
		 {
		     theOutput =
		            "\n\tmyProgressHeader: " + myProgressHeader +
		            "\n\tmyProgressSlogan: " + SuLib.translateProgressHeaderValueToString(myProgressHeader);
		 }
		 return theOutput;
	 }
}
