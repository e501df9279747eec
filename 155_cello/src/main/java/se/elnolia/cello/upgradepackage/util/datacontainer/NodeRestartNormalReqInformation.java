package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Node restart request with its restart reason.
 */
public class NodeRestartNormalReqInformation extends NodeRestartReqInformation
{
    public NodeRestartNormalReqInformation(Object aSource)
    {
	super(aSource, "The node is restarted as a step of the upgrade");
    }
}
