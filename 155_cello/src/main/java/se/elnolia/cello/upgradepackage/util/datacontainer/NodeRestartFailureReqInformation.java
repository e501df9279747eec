package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Node restart request with its restart reason.
 */
public class NodeRestartFailureReqInformation extends NodeRestartReqInformation
{
    public NodeRestartFailureReqInformation(Object aSource)
    {
	super(aSource, "The node is restarted because the upgrade failed");
    }
}
