package se.elnolia.cello.upgradepackage.information;

import se.elnolia.cello.mom.commondefinitions.EnumInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;

/**
 * The info values of the action result of the action that reads the configuration versions referring to an upgrade package.
 */
public class ReadRefCV_InfoValue extends ActionResultDataInfoValue
{
    public static final ReadRefCV_InfoValue Executed = new ReadRefCV_InfoValue(EnumInformation.EXECUTED);
    public static final ReadRefCV_InfoValue ExecutionFailed = new ReadRefCV_InfoValue(EnumInformation.EXECUTION_FAILED);
    public static final ReadRefCV_InfoValue ReferringCV_Info = new ReadRefCV_InfoValue(EnumInformation.REFERRING_CV_INFO);

    protected ReadRefCV_InfoValue(int aValue)
    {
	super(aValue);
    }
}
