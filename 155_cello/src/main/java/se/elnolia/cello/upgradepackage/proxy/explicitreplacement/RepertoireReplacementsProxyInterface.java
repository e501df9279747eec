/*
 * Declares the repertoire replacement queries and the in-place filter. In
 * RepertoireReplacementsProxy, calling removeNotValidRepertoireReplacements first narrows what the
 * three queries return.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;

public interface RepertoireReplacementsProxyInterface
{
	public Vector getRepertoireNamesInNewReps();

	public Collection getRepertoireNamesInRepertoireReplacements() throws DocumentObjectProxyException;

	public Collection getRepertoireReplacementsData();

	public void removeNotValidRepertoireReplacements(Collection aRepertoireNamesToBeUsed)
                                                        throws DocumentObjectProxyException;
}
