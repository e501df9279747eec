package se.elnolia.cello.upgradepackage.shrink;

/**
 * There is no current upgrade package to shrink.
 */
public class NoCurrentUP_Exception extends ShrinkException
{
    public NoCurrentUP_Exception()
    {
	super("There is no current upgrade package.");
    }
}
