/*
 * Info values a shrink action can report in its action result, each a shared constant wrapping an
 * EnumInformation code. One is unspecified. Three are refusals: a wrong type of upgrade package,
 * more than one package, and not the current package. Two list the removed load module files and
 * their XML file.
 */
package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.mom.commondefinitions.EnumInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;

/**
 * The info values of the action result of a shrink action.
 */
public class ShrinkInfoValue extends ActionResultDataInfoValue
{
    public static final ShrinkInfoValue Unspecified = new ShrinkInfoValue(EnumInformation.UNSPECIFIED);
    public static final ShrinkInfoValue IllegalTypeOfUP = new ShrinkInfoValue(EnumInformation.ACTION_ALLOWED_ONLY_IF_UP_HWSENSITIVE);
    public static final ShrinkInfoValue MoreThanOneUP = new ShrinkInfoValue(EnumInformation.ACTION_NOT_ALLOWED_IF_MORE_THAN_ONE_UP);
    public static final ShrinkInfoValue OnlyAllowedOnCurrentUP = new ShrinkInfoValue(EnumInformation.ACTION_ALLOWED_ONLY_FOR_CURRENT_UP);
    public static final ShrinkInfoValue ShrinkedFiles = new ShrinkInfoValue(EnumInformation.REMOVED_LM_FILES);
    public static final ShrinkInfoValue ShrinkLogFile = new ShrinkInfoValue(EnumInformation.REMOVED_LM_FILES_XML_FILE);

    /**
     * Protected, so only subclasses and classes in this package can add values; the int is passed
     * unchanged to ActionResultDataInfoValue.
     */
    protected ShrinkInfoValue(int aValue)
    {
	super(aValue);
    }
}
