package se.elnolia.cello.upgradepackage.restoresu;

/**
 * The SU software was restored.
 */
public class RestoreSU_ConfirmedEvent extends RestoreSU_ResponseEvent
{
    public RestoreSU_ConfirmedEvent(Object aSource, int anActionId)
    {
	super(aSource, anActionId);
    }
}
