package se.elnolia.cello.upgradepackage.shrink;

/**
 * A shrink is only allowed on a hardware sensitive upgrade package.
 */
public class UP_NotHwSensitiveException extends ShrinkException
{
    private UP_TypeInformation myUP_TypeInformation = null;

    public UP_NotHwSensitiveException(UP_TypeInformation anUP_TypeInformation)
    {
	super("The upgrade package is not hardware sensitive." + anUP_TypeInformation);
	myUP_TypeInformation = anUP_TypeInformation;
    }

    public UP_TypeInformation getUP_TypeInformation()
    {
	return myUP_TypeInformation;
    }
}
