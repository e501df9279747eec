package se.elnolia.cello.upgradepackage.verify.event;

import java.util.EventObject;

/**
 * The answer of the verification of an upgrade package.
 */
public class VerifyResponseEvent extends EventObject
{
    public VerifyResponseEvent(Object aSource)
    {
	super(aSource);
    }
}
