package se.elnolia.cello.upgradepackage.install;

import java.util.Collection;
import java.util.Vector;

/**
 * The load modules of an upgrade package that exist on the node and those that do not.
 */
public class LM_ExistenceInformation
{
    public Vector existingLMs;
    public Vector notExistingLMs;

    public LM_ExistenceInformation(Collection aExistingLMs, Collection aNotExistingLMs)
    {
	existingLMs = new Vector(aExistingLMs);
	notExistingLMs = new Vector(aNotExistingLMs);
    }

    public String toString()
    {
	return "\n\texistingLMs: " + existingLMs + "\n\tnotExistingLMs: " + notExistingLMs;
    }
}
