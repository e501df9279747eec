package se.elnolia.cello.upgradepackage.verify.event;

import java.util.EventObject;

/**
 * The result of a verify update sequence: a step failed with the given throwable.
 */
public class VerifyUpdateFailed extends EventObject
{
    private Throwable myThrowable = null;

    public VerifyUpdateFailed(Object aSource, Throwable aThrowable)
    {
	super(aSource);
	myThrowable = aThrowable;
    }

    public String getThrowableMessage()
    {
	return myThrowable == null ? null : myThrowable.toString();
    }

    public String toString()
    {
	return super.toString() + "\n\tmyThrowable: " + myThrowable;
    }
}
