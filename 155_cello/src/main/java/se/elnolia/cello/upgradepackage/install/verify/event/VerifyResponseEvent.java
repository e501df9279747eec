package se.elnolia.cello.upgradepackage.install.verify.event;

import java.util.EventObject;

/**
 * The answer of the verification of an install request.
 */
public class VerifyResponseEvent extends EventObject
{
    public VerifyResponseEvent(Object aSource)
    {
	super(aSource);
    }
}
