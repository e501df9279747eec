/*
 * Shrink response that carries the DeletedLoadModulesInformation of a finished shrink. The
 * information is set in the constructor, read through the getter, and appended by toString after
 * the base response text.
 */
package se.elnolia.cello.upgradepackage.shrink;

/**
 * The shrink was executed; it tells which load module files were deleted.
 */
public class ShrinkConfirmedEvent extends ShrinkResponseEvent
{
    /**
     * Null when the sender passes none, in which case toString prints "null".
     */
    private DeletedLoadModulesInformation myDeletedLoadModulesInformation = null;

    public ShrinkConfirmedEvent(Object aSource, DeletedLoadModulesInformation aDeletedLoadModulesInformation)
    {
	super(aSource);
	myDeletedLoadModulesInformation = aDeletedLoadModulesInformation;
    }

    public DeletedLoadModulesInformation getDeletedLoadModulesInformation()
    {
	return myDeletedLoadModulesInformation;
    }

    public String toString()
    {
	return super.toString() + "\n\tmyDeletedLoadModulesInformation: " + myDeletedLoadModulesInformation;
    }
}
