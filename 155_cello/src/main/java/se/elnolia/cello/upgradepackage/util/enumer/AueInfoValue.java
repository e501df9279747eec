package se.elnolia.cello.upgradepackage.util.enumer;

/**
 * The info values of the action result reported by an AUE.
 */
public class AueInfoValue extends ActionResultDataInfoValue
{
    public static final AueInfoValue AUE_ReportedFailure = new AueInfoValue(38);
    public static final AueInfoValue AUE_ConfirmedWithWarning = new AueInfoValue(39);

    protected AueInfoValue(int aValue)
    {
	super(aValue);
    }
}
