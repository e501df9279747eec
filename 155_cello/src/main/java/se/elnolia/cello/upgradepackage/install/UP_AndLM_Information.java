package se.elnolia.cello.upgradepackage.install;

/**
 * The upgrade package to install and its load modules, as taken from its Upgrade Control File:
 * the upgrade package itself (thisUP) and, for a delta or selective upgrade package, the result of
 * transforming its Upgrade Control File (transformedUP).
 */
public class UP_AndLM_Information
{
    public UP_LoadModulesRelationInformation thisUP = null;
    public UP_LoadModulesRelationInformation transformedUP = null;
    public UP_LoadModulesRelationInformation activeUP = null;
    public boolean isDelta = false;
    public boolean isTransformed = false;
    public boolean isTranformationFailed = false;

    /** A delta upgrade package; the transformation failed when its merged file could not be made. */
    public UP_AndLM_Information(UP_LoadModulesRelationInformation aTransformedUP, UP_LoadModulesRelationInformation aThisUP,
				UP_LoadModulesRelationInformation anActiveUP, boolean anIsTranformationFailed)
    {
	transformedUP = aTransformedUP;
	thisUP = aThisUP;
	activeUP = anActiveUP;
	isDelta = true;
	isTranformationFailed = anIsTranformationFailed;
	isTransformed = !anIsTranformationFailed;
    }

    /** A standard upgrade package; it is transformed when a selective install was applied to it. */
    public UP_AndLM_Information(UP_LoadModulesRelationInformation anUP, boolean anIsSelectiveApplied)
    {
	thisUP = anUP;
	transformedUP = anUP;
	isTransformed = anIsSelectiveApplied;
    }

    public String toString()
    {
	return "\n\tthisUP: " + thisUP + "\n\ttransformedUP: " + transformedUP + "\n\tactiveUP: " + activeUP + "\n\tisDelta: " + isDelta
	    + "\n\tisTransformed: " + isTransformed + "\n\tisTranformationFailed: " + isTranformationFailed;
    }
}
