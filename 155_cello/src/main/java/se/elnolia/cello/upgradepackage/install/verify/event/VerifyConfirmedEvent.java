package se.elnolia.cello.upgradepackage.install.verify.event;

/**
 * The install request passed the verification.
 */
public class VerifyConfirmedEvent extends VerifyResponseEvent
{
    public VerifyConfirmedEvent(Object aSource)
    {
	super(aSource);
    }
}
