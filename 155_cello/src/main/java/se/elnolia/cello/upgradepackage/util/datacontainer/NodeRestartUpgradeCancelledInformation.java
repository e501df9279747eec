package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Node restart request with its restart reason.
 */
public class NodeRestartUpgradeCancelledInformation extends NodeRestartReqInformation
{
    public NodeRestartUpgradeCancelledInformation(Object aSource)
    {
	super(aSource, "The node is restarted because the upgrade was cancelled");
    }
}
