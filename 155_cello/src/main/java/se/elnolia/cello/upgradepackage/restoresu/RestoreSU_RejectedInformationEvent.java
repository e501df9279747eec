package se.elnolia.cello.upgradepackage.restoresu;

/**
 * The SU software could not be restored, for the given reason.
 */
public class RestoreSU_RejectedInformationEvent extends RestoreSU_ResponseEvent
{
    private String myReason = null;

    public RestoreSU_RejectedInformationEvent(Object aSource, int anActionId, String aReason)
    {
	super(aSource, anActionId);
	myReason = aReason;
    }

    public String getReason()
    {
	return myReason;
    }

    public String toString()
    {
	return super.toString() + "\n\tmyReason: " + myReason;
    }
}
