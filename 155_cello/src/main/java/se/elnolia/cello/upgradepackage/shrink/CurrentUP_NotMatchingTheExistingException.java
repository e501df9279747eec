/*
 * Shrink exception whose message names the current upgrade package and the one asked to shrink.
 * Both are added through string concatenation, so a null package prints as "null".
 */
package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;

/**
 * The upgrade package to shrink is not the current one.
 */
public class CurrentUP_NotMatchingTheExistingException extends ShrinkException
{
    public CurrentUP_NotMatchingTheExistingException(UpgradePackageMoExtended aCurrentUP, UpgradePackageMoExtended anUP_ToShrink)
    {
	super("The upgrade package to shrink is not the current upgrade package.\n\tCurrent: " + aCurrentUP + "\n\tTo shrink: " + anUP_ToShrink);
    }
}
