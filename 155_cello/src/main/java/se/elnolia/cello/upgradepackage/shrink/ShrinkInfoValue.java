package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;

/**
 * The info values of the action result of a shrink action.
 */
public class ShrinkInfoValue extends ActionResultDataInfoValue
{
    public static final ShrinkInfoValue Unspecified = new ShrinkInfoValue(1);
    public static final ShrinkInfoValue IllegalTypeOfUP = new ShrinkInfoValue(31);
    public static final ShrinkInfoValue MoreThanOneUP = new ShrinkInfoValue(30);
    public static final ShrinkInfoValue OnlyAllowedOnCurrentUP = new ShrinkInfoValue(32);
    public static final ShrinkInfoValue ShrinkedFiles = new ShrinkInfoValue(33);
    public static final ShrinkInfoValue ShrinkLogFile = new ShrinkInfoValue(34);

    protected ShrinkInfoValue(int aValue)
    {
	super(aValue);
    }
}
