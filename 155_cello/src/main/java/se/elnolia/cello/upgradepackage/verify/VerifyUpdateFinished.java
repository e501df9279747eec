package se.elnolia.cello.upgradepackage.verify;

import java.util.EventObject;

/**
 * The result of a verify update sequence: every step passed.
 */
public class VerifyUpdateFinished extends EventObject
{
    public VerifyUpdateFinished(Object aSource)
    {
	super(aSource);
    }
}
