package se.elnolia.cello.upgradepackage.shrink;

import java.util.EventObject;

/**
 * The answer to a shrink request.
 */
public class ShrinkResponseEvent extends EventObject
{
    public ShrinkResponseEvent(Object aSource)
    {
	super(aSource);
    }
}
