/*
 * Progress information for a failed shrink. The progress header is fixed, and the slogan is the
 * reason given to the constructor.
 */
package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;

/**
 * The shrink failed (progress header 12, "Execution failed"), with the reason as slogan.
 */
public class ShrinkFailureInformation extends UpgradeProgressInformation implements ProgressHeaderInformationInterface
{
    private String myReason = null;

    public ShrinkFailureInformation(Object aSource, String aReason)
    {
	super(aSource);
	myReason = aReason;
    }

    public int getProgressHeader()
    {
	// The same header for every shrink failure; only the slogan varies between failures.
	return 12;
    }

    public String getProgressSlogan()
    {
	return myReason;
    }
}
