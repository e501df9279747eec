/*
 * Carries a rejected shrink back to the requester as a ShrinkResponseEvent, holding the reject
 * reason and a free-text detail. Both are fixed at construction and only read afterwards.
 */
package se.elnolia.cello.upgradepackage.shrink;

/**
 * The shrink request was rejected, with the reason and further information.
 */
public class ShrinkRejectedEvent extends ShrinkResponseEvent
{
    private ShrinkRejectReasonEnum myShrinkRejectReason = null;
    private String myAdditionalInformation = null;

    public ShrinkRejectedEvent(Object aSource, ShrinkRejectReasonEnum aShrinkRejectReason, String anAdditionalInformation)
    {
	super(aSource);
	myShrinkRejectReason = aShrinkRejectReason;
	myAdditionalInformation = anAdditionalInformation;
    }

    public ShrinkRejectReasonEnum getShrinkRejectReason()
    {
	return myShrinkRejectReason;
    }

    public String getAdditionalInformation()
    {
	return myAdditionalInformation;
    }

    public String toString()
    {
	// Appends both values on tab-indented lines after the EventObject text; a null reason or
	// detail prints as "null".
	return super.toString() + "\n\tmyShrinkRejectReason: " + myShrinkRejectReason + "\n\tmyAdditionalInformation: " + myAdditionalInformation;
    }
}
