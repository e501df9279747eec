package se.elnolia.cello.upgradepackage.proxy.explicitaddition;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Encapsulates the methods necessary for collecting data extracted by parsing the Version File and has a ExplicitAdditions Section.
 */

public class ExplicitAdditionsProxy extends PiuTypeLoadListDataAdditionsProxy implements ExplicitAdditionsProxyInterface
{
	/* Member variable. */

	private Vector myExplicitAdditions = null;

	/**
	 * Creates a proxy for the given ExplicitAddition objects.
	 * 
	 * @param anExplicitAdditions
	 *        - The ExplicitAddition objects parsed from the Version File
	 */
	public ExplicitAdditionsProxy(final Vector anExplicitAdditions)
	{
		// The superclass collects the PiuTypeLoadListDataAdditions from this same vector before it
		// is stored here. A null vector fails in the superclass constructor.
		super(anExplicitAdditions);

		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "ExplicitAdditionProxy(Vector anExplicitAdditions)", "anExplicitAdditions: " + anExplicitAdditions);
		}

		// The caller's vector is kept by reference, so later changes to it show through
		// getExplicitAdditions.
		myExplicitAdditions = anExplicitAdditions;
	}

	/**
	 * @see se.elnolia.cello.upgradepackage.proxy.explicitaddition.ExplicitAdditionsProxyInterface#getExplicitAdditions()
	 */
	public Vector getExplicitAdditions()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getExplicitAdditions( )");
		}

		return myExplicitAdditions;
	}

	/**
	 * @see se.elnolia.cello.upgradepackage.proxy.explicitaddition.ExplicitAdditionsProxyInterface#getPiuTypeLoadListDataAdditionsProxyInterface()
	 */
	public PiuTypeLoadListDataAdditionsProxyInterface getPiuTypeLoadListDataAdditionsProxyInterface()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getPiuTypeLoadListDataAdditionsProxyInterface( )");
		}

		// Returns this object, since it already implements the parent interface; no separate proxy
		// is built.
		return this;
	}
}
