/*
 * Failure answer with a reject reason and free text; the controller passes
 * ReadRefCV_InfoValue.ExecutionFailed and the exception message.
 */
package se.elnolia.cello.upgradepackage.information.event;

import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

/**
 * The referring configuration versions could not be read, for the given reason.
 */
public class ReadRefCV_InfoRejectedEvent extends ReadRefCV_InfoResponseEvent
{
    private EnumInt myReadRefCV_InfoRejectReason = null;
    private String myAdditionalInformation = null;

    public ReadRefCV_InfoRejectedEvent(Object aSource, EnumInt aReadRefCV_InfoRejectReason, String anAdditionalInformation)
    {
	super(aSource);
	myReadRefCV_InfoRejectReason = aReadRefCV_InfoRejectReason;
	myAdditionalInformation = anAdditionalInformation;
    }

    /**
     * Typed as EnumInt, so any enumerated reason fits, not only ReadRefCV_InfoValue.
     */
    public EnumInt getReadRefCV_InfoRejectReason()
    {
	return myReadRefCV_InfoRejectReason;
    }

    public String getAdditionalInformation()
    {
	return myAdditionalInformation;
    }

    public String toString()
    {
	// Appends the reason and text to EventObject's own string for trace output.
	return super.toString() + "\n\tmyReadRefCV_InfoRejectReason: " + myReadRefCV_InfoRejectReason + "\n\tmyAdditionalInformation: " + myAdditionalInformation;
    }
}
