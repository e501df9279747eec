/*
 * Flattens the PiuTypeNodeTypeAddition entries of every DeltaAddition into one Vector once, at
 * construction, and answers queries over that stored list. The constructor passes the input to
 * collectAllPiuTypeNodeTypeAdditions, which walks the DeltaAdditions in order and appends each
 * one's entries through extractAndAddPiuTypeNodetypeAdditions. Both query methods walk the stored
 * list and wrap each entry's node-type-specific PIU type lists in a new
 * NodeTypeSpecificPiuTypeListsProxy. They then merge that proxy's results into either a
 * ProductNumbersAndRevisions container or a plain Vector. Results are rebuilt on every call rather
 * than cached.
 */
package se.elnolia.cello.upgradepackage.proxy.deltaaddition;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.deltaaddition.DeltaAddition;
import se.elnolia.cello.upgradepackage.parser.dom.deltaaddition.PiuTypeNodeTypeAddition;
import se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListsProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * Encapsulates the methods necessary for collecting data extracted by parsing the Version File and has a PiuTypeNodeTypeAdditions list.
 */

public class PiuTypeNodeTypeAdditionsProxy implements PiuTypeNodeTypeAdditionsProxyInterface
{
	/* Member variable. */

	private Vector myPiuTypeNodeTypeAdditions = null;

	/**
	 * Creates a proxy holding the PiuTypeNodeTypeAdditions of all given DeltaAddition objects.
	 * 
	 * @param aDeltaAdditions
	 *        - The DeltaAddition objects parsed from the Version File
	 */
	public PiuTypeNodeTypeAdditionsProxy(final Vector aDeltaAdditions)
	{
		// The guard means the argument Vector, and with it each element, is only turned into a
		// String when level 20 tracing is enabled for this class.
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "PiuTypeNodeTypeAdditionsProxy(Vector aDeltaAdditions)", "aDeltaAdditions: " + aDeltaAdditions);
		}

		// The only place the field is set; the argument must be a non-null Vector whose elements
		// are all DeltaAddition objects, otherwise a NullPointerException or ClassCastException is
		// thrown here during construction.
		myPiuTypeNodeTypeAdditions = collectAllPiuTypeNodeTypeAdditions(aDeltaAdditions);
	}

	/**
	 * @see se.elnolia.cello.upgradepackage.proxy.deltaaddition.PiuTypeNodeTypeAdditionsProxyInterface#getPiuTypeNodeTypeAdditions()
	 */
	public Vector getPiuTypeNodeTypeAdditions()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getPiuTypeNodeTypeAdditions( )");
		}

		// Hands out the stored Vector itself, so a caller that adds or removes elements changes
		// what later calls to the query methods iterate over.
		return myPiuTypeNodeTypeAdditions;
	}

	/**
	 * @see se.elnolia.cello.upgradepackage.proxy.deltaaddition.PiuTypeNodeTypeAdditionsProxyInterface#collectProductNumberAndRevisionsForAllPiuTypes()
	 */
	public Collection collectProductNumberAndRevisionsForAllPiuTypes()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "collectProductNumberAndRevisionsForAllPiuTypes()");
		}

		// Builds a complete container on every call and returns only its elements.
		return getProductNumbersAndRevisionsForAllPiuTypes().getElements();
	}

	/**
	 * @see se.elnolia.cello.upgradepackage.proxy.deltaaddition.PiuTypeNodeTypeAdditionsProxyInterface#getProductNumbersAndRevisionsForAllPiuTypes()
	 */
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsForAllPiuTypes()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForAllPiuTypes()");
		}

		// A new container per call keeps repeated calls from adding the same product numbers again
		// to an earlier result.
		final ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
		NodeTypeSpecificPiuTypeListsProxy aNodeTypeSpecificPiuTypeList = null;

		final Iterator anIteratorOfPiuTypeNodeTypeAdditions = myPiuTypeNodeTypeAdditions.iterator();

		while (anIteratorOfPiuTypeNodeTypeAdditions.hasNext())
		{
			// Each stored element must be a PiuTypeNodeTypeAddition, which holds because the list
			// is only filled from DeltaAddition.getPiuTypeNodeTypeAdditions.
			aNodeTypeSpecificPiuTypeList = new NodeTypeSpecificPiuTypeListsProxy
					(
							((PiuTypeNodeTypeAddition) anIteratorOfPiuTypeNodeTypeAdditions.next()).getNodeTypeSpecificPiuTypeLists()
					);
			// addElements is called once per entry, in stored order, so an empty stored list
			// returns an empty container rather than null.
			theProductNumbersAndRevisions.addElements(aNodeTypeSpecificPiuTypeList.getProductNumbersAndRevisionsForPiuTypes());
		}

		if (Trace.valid(getClass(), 21))
		{
			Trace.debug(getClass(), 21, "getProductNumbersAndRevisionsForPiuTypes(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeList)",
					"Returning - theProductNumbersAndRevisions: " + theProductNumbersAndRevisions);
		}

		return theProductNumbersAndRevisions;
	}

	/**
	 * Filters out the piuTypeNodeTypeAdditions sections and adds them all to a vector
	 * 
	 * @param aDeltaAdditions
	 *        - The deltaAdditions section filtered from the list of content in the Version File
	 * @return A vector of all PiuTypeNodeTypeAddition sections filtered out
	 */
	private Vector collectAllPiuTypeNodeTypeAdditions(final Vector aDeltaAdditions)
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "collectAllPiuTypeNodeTypeAdditions(Vector aDeltaAdditions)", "aDeltaAdditions:" + aDeltaAdditions);
		}

		// A null argument fails here with a NullPointerException before anything is collected.
		final Enumeration anEnumerationOfAllDeltaAdditions = aDeltaAdditions.elements();

		// Starts with capacity 1 and grows as needed, so no DeltaAdditions, or DeltaAdditions with
		// empty lists, give an empty Vector rather than null.
		Vector theAllPiuTypeNodeTypeAdditions = new Vector(1);

		while (anEnumerationOfAllDeltaAdditions.hasMoreElements())
		{
			// The helper appends into the Vector it is given and returns that same object, so the
			// reassignment keeps one accumulating list. For example, DeltaAdditions holding [a1,
			// a2] and [b1] give [a1, a2, b1].
			theAllPiuTypeNodeTypeAdditions = extractAndAddPiuTypeNodetypeAdditions(theAllPiuTypeNodeTypeAdditions,
					((DeltaAddition) anEnumerationOfAllDeltaAdditions.nextElement()).getPiuTypeNodeTypeAdditions());
		}

		return theAllPiuTypeNodeTypeAdditions;
	}

	/**
	 * Extracts all piuTypeNodeTypeAdditions out and add to a new vector
	 * 
	 * @param aListOfCurrentNodeTypeAdditions
	 *        - The current list of all PiuTypeNodeTypeAddition objects
	 * @param aListOfNodeTypeAdditionsToBeAdded
	 *        - A list of PiuTypeNodeTypeAddition objects that needs to be added to aListOfCurrentNodeTypeAdditions
	 * @return A combination of all PiuTypeNodeTypeAddition objects
	 */
	private Vector extractAndAddPiuTypeNodetypeAdditions(final Vector aListOfCurrentNodeTypeAdditions, final Vector aListOfNodeTypeAdditionsToBeAdded)
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "extractAndAddPiuTypeNodetypeAdditions(Vector aListOfCurrentNodeTypeAdditions, Vector aListOfNodeTypeAdditionsToBeAdded)",
					"aListOfCurrentNodeTypeAdditions: " + aListOfCurrentNodeTypeAdditions + "\n\taListOfNodeTypeAdditionsToBeAdded: " + aListOfNodeTypeAdditionsToBeAdded);
		}

		final Enumeration anEnumerationOfNodeTypeAdditionsToBeAdded = aListOfNodeTypeAdditionsToBeAdded.elements();

		while (anEnumerationOfNodeTypeAdditionsToBeAdded.hasMoreElements())
		{
			// Mutates the caller's Vector in place; duplicates are kept because Vector does not
			// check for them.
			aListOfCurrentNodeTypeAdditions.addElement(anEnumerationOfNodeTypeAdditionsToBeAdded.nextElement());
		}

		return aListOfCurrentNodeTypeAdditions;
	}

	/**
	 * @see se.elnolia.cello.upgradepackage.proxy.deltaaddition.PiuTypeNodeTypeAdditionsProxyInterface#getNodeTypeSpecificPiuTypeListContainers()
	 */
	public Collection getNodeTypeSpecificPiuTypeListContainers()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getNodeTypeSpecificPiuTypeListContainers()");
		}

		final Iterator anIteratorOfPiuTypeNodeTypeAdditions = myPiuTypeNodeTypeAdditions.iterator();

		// A fresh Vector per call, so an empty stored list yields an empty Collection.
		final Collection theNodeTypeSpecificPiuTypeListContainers = new Vector(1);

		NodeTypeSpecificPiuTypeListsProxy aNodeTypeSpecificPiuTypeListsProxy = null;

		while (anIteratorOfPiuTypeNodeTypeAdditions.hasNext())
		{
			aNodeTypeSpecificPiuTypeListsProxy = new NodeTypeSpecificPiuTypeListsProxy
					(
							((PiuTypeNodeTypeAddition) anIteratorOfPiuTypeNodeTypeAdditions.next()).getNodeTypeSpecificPiuTypeLists()
					);
			// addAll keeps every container from every entry, duplicates included, in the order the
			// proxies return them.
			theNodeTypeSpecificPiuTypeListContainers.addAll(aNodeTypeSpecificPiuTypeListsProxy.getNodeTypeSpecificPiuTypeListContainers());
		}

		if (Trace.valid(getClass(), 21))
		{
			Trace.debug(getClass(), 21, "getNodeTypeSpecificPiuTypeListContainers()",
					"Returning - theNodeTypeSpecificPiuTypeListContainers: " + theNodeTypeSpecificPiuTypeListContainers);
		}

		return theNodeTypeSpecificPiuTypeListContainers;
	}
}
