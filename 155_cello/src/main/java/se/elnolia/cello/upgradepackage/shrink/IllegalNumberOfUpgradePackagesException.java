package se.elnolia.cello.upgradepackage.shrink;

import java.util.Collection;

/**
 * A shrink is only allowed when one upgrade package exists.
 */
public class IllegalNumberOfUpgradePackagesException extends ShrinkException
{
    public IllegalNumberOfUpgradePackagesException(Collection theUpgradePackageMOs)
    {
	super("A shrink is only allowed when one upgrade package exists.\n\tUpgrade packages: " + theUpgradePackageMOs);
    }
}
