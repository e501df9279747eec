package se.elnolia.cello.upgradepackage.verify.event;

import java.util.EventObject;

/**
 * The result of a verify update sequence: the update was rejected.
 */
public class VerifyUpdateRejected extends EventObject
{
    public VerifyUpdateRejected(Object aSource)
    {
	super(aSource);
    }
}
