/*
 * Pairs the old and new repertoire name lists of one replacement, as built by
 * RepertoireReplacementsProxy.getRepertoireReplacementsData, and prints both on indented lines.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Collection;

public class RepertoireReplacementInformation
{
	public Collection oldReps = null;
	public Collection newReps = null;

	public RepertoireReplacementInformation (Collection aOldReps, Collection aNewReps)
	{
		oldReps = aOldReps;
		newReps = aNewReps;
	}
	public String toString()
	{
		return "\n\toldReps: " + oldReps + "\n\tnewReps: " + newReps;
	}
}
