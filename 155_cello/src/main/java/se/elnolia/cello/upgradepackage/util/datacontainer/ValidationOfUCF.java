/*
 * Progress event for the UCF validation step. The header and slogan are fixed class constants, so
 * every instance reports header 53 and the same slogan, and toString appends both to the
 * superclass text.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Contains information about UCF validation.
 */
public class ValidationOfUCF extends UpgradeProgressInformation implements ProgressHeaderInformationInterface
{

	public final static String ProgressSlogan = "Validating the Upgrade Control File (UCF)";
	public final static int ProgressHeader = 53;
	
	public ValidationOfUCF(Object aSource)
	{
		super(aSource);
	}

	public int getProgressHeader()
	{
		return ValidationOfUCF.ProgressHeader;
	}
	
	public String getProgressSlogan()
	{
		return ValidationOfUCF.ProgressSlogan;
	}
	
	
	public String toString() {
		 return super.toString()+
			 "\n\tProgressHeader: " + ValidationOfUCF.ProgressHeader +
			 "\n\tProgressSlogan: " + ValidationOfUCF.ProgressSlogan;
	 }
}
