package se.elnolia.cello.upgradepackage.proxy.deltaaddition;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Encapsulates the methods necessary for collecting data extracted by parsing the Version File and has a DeltaAdditions Section.
 */

public class DeltaAdditionsProxy extends PiuTypeNodeTypeAdditionsProxy implements DeltaAdditionsProxyInterface
{
	/* Member variable. */

	private Vector myDeltaAdditions = null;

	/**
	 * Creates a proxy for the given DeltaAddition objects.
	 * 
	 * @param aDeltaAdditions
	 *        - The DeltaAddition objects parsed from the Version File
	 */
	public DeltaAdditionsProxy(final Vector aDeltaAdditions)
	{
		// The superclass builds its flattened PiuTypeNodeTypeAddition list from this same vector
		// before the vector is stored here. A null vector therefore fails inside the superclass
		// constructor.
		super(aDeltaAdditions);

		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "DeltaAdditionsProxy(Vector aDeltaAdditions)", "aDeltaAdditions: " + aDeltaAdditions);
		}

		// The caller's vector is kept by reference, so later changes to it show through
		// getDeltaAdditions.
		myDeltaAdditions = aDeltaAdditions;
	}

	/**
	 * @see se.elnolia.cello.upgradepackage.proxy.deltaaddition.DeltaAdditionsProxyInterface#getDeltaAdditions()
	 */
	public Vector getDeltaAdditions()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getDeltaAdditions( )");
		}

		return myDeltaAdditions;
	}

	/**
	 * @see se.elnolia.cello.upgradepackage.proxy.deltaaddition.DeltaAdditionsProxyInterface#getPiuTypeNodeTypeAdditionsProxyInterface()
	 */
	public PiuTypeNodeTypeAdditionsProxyInterface getPiuTypeNodeTypeAdditionsProxyInterface()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getPiuTypeNodeTypeAdditionsProxyInterface( )");
		}

		// Returns this object, since it already implements the parent interface; no separate proxy
		// is built.
		return this;
	}
}
