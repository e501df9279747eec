package se.elnolia.cello.upgradepackage.install;

import java.util.Collection;

/**
 * The load modules of an upgrade package that exist on the node and those that do not.
 */
public class LM_ExistenceInformation
{
    public Collection existingLMs;
    public Collection notExistingLMs;

    public LM_ExistenceInformation(Collection aExistingLMs, Collection aNotExistingLMs)
    {
	existingLMs = aExistingLMs;
	notExistingLMs = aNotExistingLMs;
    }

    public String toString()
    {
	return "\n\texistingLMs: " + existingLMs + "\n\tnotExistingLMs: " + notExistingLMs;
    }
}
