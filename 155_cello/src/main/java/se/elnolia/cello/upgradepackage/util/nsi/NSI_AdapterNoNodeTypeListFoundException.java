package se.elnolia.cello.upgradepackage.util.nsi;

/**
 * No node type specific piu type list of the Upgrade Control File matches the node.
 */
public class NSI_AdapterNoNodeTypeListFoundException extends NSI_AdapterException
{
    public NSI_AdapterNoNodeTypeListFoundException(String aMessage, SelectedNodeTypeListInformation aSelectedNodeTypeListInformation)
    {
	super(aMessage);
	addVariableValue("selected node type list", aSelectedNodeTypeListInformation);
    }
}
