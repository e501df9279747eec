package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

/**
 * Why a shrink request was rejected; the values are those of the shrink's ShrinkInfoValue.
 */
public class ShrinkRejectReasonEnum extends EnumInt
{
    public static final ShrinkRejectReasonEnum Unspecified = new ShrinkRejectReasonEnum(1, "Unspecified");
    public static final ShrinkRejectReasonEnum IllegalTypeOfUP = new ShrinkRejectReasonEnum(31, "Shrink is only allowed on a hardware sensitive upgrade package");
    public static final ShrinkRejectReasonEnum MoreThanOneUP = new ShrinkRejectReasonEnum(30, "Shrink is only allowed when one upgrade package exists");
    public static final ShrinkRejectReasonEnum OnlyAllowedOnCurrentUP = new ShrinkRejectReasonEnum(32, "Shrink is only allowed on the current upgrade package");

    protected ShrinkRejectReasonEnum(int aValue, String aDescription)
    {
	super(aValue, aDescription);
    }
}
