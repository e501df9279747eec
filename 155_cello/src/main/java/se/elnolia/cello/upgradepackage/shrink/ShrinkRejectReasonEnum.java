/*
 * Names the reasons a shrink request can be rejected, each pairing a numeric code taken from
 * EnumInformation with a readable description. The four constants are the only values built here;
 * EnumInt holds the code and the text. A ShrinkRejectedEvent carries one of them, so a receiver
 * can test the reason by identity and show its description.
 */
package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.mom.commondefinitions.EnumInformation;
import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

/**
 * Why a shrink request was rejected; the values are those of the shrink's ShrinkInfoValue.
 */
public class ShrinkRejectReasonEnum extends EnumInt
{
    public static final ShrinkRejectReasonEnum Unspecified = new ShrinkRejectReasonEnum(EnumInformation.UNSPECIFIED, "Unspecified");
    public static final ShrinkRejectReasonEnum IllegalTypeOfUP = new ShrinkRejectReasonEnum(EnumInformation.ACTION_ALLOWED_ONLY_IF_UP_HWSENSITIVE, "Shrink is only allowed on a hardware sensitive upgrade package");
    public static final ShrinkRejectReasonEnum MoreThanOneUP = new ShrinkRejectReasonEnum(EnumInformation.ACTION_NOT_ALLOWED_IF_MORE_THAN_ONE_UP, "Shrink is only allowed when one upgrade package exists");
    public static final ShrinkRejectReasonEnum OnlyAllowedOnCurrentUP = new ShrinkRejectReasonEnum(EnumInformation.ACTION_ALLOWED_ONLY_FOR_CURRENT_UP, "Shrink is only allowed on the current upgrade package");

    /**
     * Protected, so new reasons can only be added by subclasses or classes in this package, never
     * by other callers.
     */
    protected ShrinkRejectReasonEnum(int aValue, String aDescription)
    {
	super(aValue, aDescription);
    }
}
