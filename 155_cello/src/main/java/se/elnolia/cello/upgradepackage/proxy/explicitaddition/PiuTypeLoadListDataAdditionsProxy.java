/*
 * Collects the PiuTypeLoadListDataAddition entries of every ExplicitAddition into one Vector at
 * construction, then splits them by their addDataInOldPiuTypeLoadLists flag. Entries whose flag is
 * exactly "no" become PiuTypeLoadListsAdditionContainer objects that carry the entry's load lists
 * as they are. Entries whose flag is exactly "yes" have their load lists flattened by
 * extractAndAddPiuTypeRefsAndLoadModuleRefs into one Vector of PIU type refs and one of load
 * module refs. These become PiuTypeLoadListsContentsAdditionContainer objects. An entry with any
 * other flag value appears in neither result. Each query rebuilds its Vector from the stored list
 * on every call.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitaddition;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.explicitaddition.ExplicitAddition;
import se.elnolia.cello.upgradepackage.parser.dom.explicitaddition.PiuTypeLoadListDataAddition;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadList;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeLoadListsAdditionContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeLoadListsContentsAdditionContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeRefAndLoadModuleRefContainer;

/**
 * Encapsulates the methods necessary for collecting data extracted by parsing the Version File and has a PiuTypeLoadListDataAdditions list.
 */

public class PiuTypeLoadListDataAdditionsProxy implements PiuTypeLoadListDataAdditionsProxyInterface
{
	/* Member variable. */

	private Vector myPiuTypeLoadListDataAdditions = null;

	/**
	 * Creates a proxy holding the PiuTypeLoadListDataAdditions of all given ExplicitAddition objects.
	 * 
	 * @param anExplicitAdditions
	 *        - The ExplicitAddition objects parsed from the Version File
	 */
	public PiuTypeLoadListDataAdditionsProxy(final Vector anExplicitAdditions)
	{
		// The guard means the argument Vector is only turned into a String when level 20 tracing
		// is enabled for this class.
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "PiuTypeLoadListDataAdditionProxy(Vector anExplicitAdditions)", "anExplicitAdditions: " + anExplicitAdditions);
		}

		// The only assignment of the field; the argument must be a non-null Vector of
		// ExplicitAddition objects, or construction fails with a NullPointerException or
		// ClassCastException.
		myPiuTypeLoadListDataAdditions = collectAllPiuTypeLoadListDataAdditions(anExplicitAdditions);
	}

	/**
	 * @see se.elnolia.cello.upgradepackage.proxy.explicitaddition.PiuTypeLoadListDataAdditionsProxyInterface#getPiuTypeLoadListDataAdditions()
	 */
	public Vector getPiuTypeLoadListDataAdditions()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getPiuTypeLoadListDataAdditions( )");
		}

		final Iterator anIteratorOfPiuTypeLoadListDataAdditions = myPiuTypeLoadListDataAdditions.iterator();

		PiuTypeLoadListDataAddition aPiuTypeLoadListDataAddition = null;
		// A new Vector per call, so an empty stored list, or one with no "no" entries, returns an
		// empty Vector rather than null.
		Vector theLoadListDataAdditions = new Vector(1);

		while (anIteratorOfPiuTypeLoadListDataAdditions.hasNext())
		{
			aPiuTypeLoadListDataAddition = (PiuTypeLoadListDataAddition) anIteratorOfPiuTypeLoadListDataAdditions.next();

			// The comparison is exact and case-sensitive, so "No" is skipped, and a null flag
			// throws a NullPointerException because equals is called on the flag itself.
			if (aPiuTypeLoadListDataAddition.getAddDataInOldPiuTypeLoadLists().equals("no"))
			{
				// The repertoire name, PIU type ref and load lists are passed straight from the
				// entry without being flattened, unlike the "yes" case.
				theLoadListDataAdditions.addElement(new PiuTypeLoadListsAdditionContainer
						(
								aPiuTypeLoadListDataAddition.getRepertoireName(),
								aPiuTypeLoadListDataAddition.getPiuTypeRef(),
								aPiuTypeLoadListDataAddition.getPiuTypeLoadLists()
						));
			}
		}

		return theLoadListDataAdditions;
	}

	/**
	 * @see se.elnolia.cello.upgradepackage.proxy.explicitaddition.PiuTypeLoadListDataAdditionsProxyInterface#getPiuTypeLoadListDataContentsAdditions()
	 */
	public Vector getPiuTypeLoadListDataContentsAdditions()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getPiuTypeLoadListDataContentsAdditions( )");
		}

		final Iterator anIteratorOfPiuTypeLoadListDataAdditions = myPiuTypeLoadListDataAdditions.iterator();

		PiuTypeLoadListDataAddition aPiuTypeLoadListDataAddition = null;
		PiuTypeRefAndLoadModuleRefContainer aPiuTypeRefAndLoadModuleRefContainer = null;
		// Built fresh per call; returns an empty Vector when no stored entry carries the flag
		// "yes".
		Vector theLoadListDataContentsAdditions = new Vector(1);

		while (anIteratorOfPiuTypeLoadListDataAdditions.hasNext())
		{
			aPiuTypeLoadListDataAddition = (PiuTypeLoadListDataAddition) anIteratorOfPiuTypeLoadListDataAdditions.next();

			// Uses the same exact-match rule as the "no" branch, so the two methods never both
			// take the same entry.
			if (aPiuTypeLoadListDataAddition.getAddDataInOldPiuTypeLoadLists().equals("yes"))
			{
				// Flattens every load list of this one entry before the container is built,
				// because the container needs the refs as two separate lists.
				aPiuTypeRefAndLoadModuleRefContainer = extractAndAddPiuTypeRefsAndLoadModuleRefs(aPiuTypeLoadListDataAddition.getPiuTypeLoadLists());

				theLoadListDataContentsAdditions.addElement(new PiuTypeLoadListsContentsAdditionContainer
						(
								aPiuTypeLoadListDataAddition.getRepertoireName(),
								aPiuTypeLoadListDataAddition.getPiuTypeRef(),
								aPiuTypeRefAndLoadModuleRefContainer.getPiuTypeRefs(),
								aPiuTypeRefAndLoadModuleRefContainer.getLoadModuleRefs()
						));
			}
		}

		// Containers appear in the same order as their entries in the stored list.
		return theLoadListDataContentsAdditions;
	}

	/**
	 * Collects the piuTypeLoadListDataAdditions of all explicitAdditions sections into a vector
	 * 
	 * @param anExplicitAdditions
	 *        - The explicitAdditions section filtered from the list of content in the Version File
	 * @return A vector of all PiuTypeLoadListDataAddition sections filtered out
	 */
	private Vector collectAllPiuTypeLoadListDataAdditions(final Vector anExplicitAdditions)
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "collectAllPiuTypeLoadListDataAdditions (Vector anExplicitAdditions)", "anExplicitAdditions:" + anExplicitAdditions);
		}

		final Enumeration anEnumerationOfAllExplicitAdditions = anExplicitAdditions.elements();

		// Starts with capacity 1 and grows as needed; no ExplicitAdditions give an empty Vector.
		Vector theAllPiuTypeLoadListDataAdditions = new Vector(1);

		while (anEnumerationOfAllExplicitAdditions.hasMoreElements())
		{
			// The helper appends into the Vector it receives and returns the same object. For
			// example, ExplicitAdditions holding [x1] and [y1, y2] give [x1, y1, y2].
			theAllPiuTypeLoadListDataAdditions = extractAndAddPiuTypeLoadListDataAdditions(theAllPiuTypeLoadListDataAdditions,
					((ExplicitAddition) anEnumerationOfAllExplicitAdditions.nextElement()).getPiuTypeLoadListDataAdditions());
		}

		return theAllPiuTypeLoadListDataAdditions;
	}

	/**
	 * Extracts all piuTypeLoadListDataAdditions out and add to a new vector
	 * 
	 * @param aListOfCurrentLoadListDataAdditions
	 *        - The current list of all PiuLoadListDataAddition objects
	 * @param aListOfLoadListDataAdditionsToBeAdded
	 *        - A list of PiuLoadListDataAddition objects that needs to be added to aListOfCurrentLoadListDataAdditions
	 * @return A combination of all PiuLoadListDataAddition objects
	 */
	private Vector extractAndAddPiuTypeLoadListDataAdditions(final Vector aListOfCurrentLoadListDataAdditions, final Vector aListOfLoadListDataAdditionsToBeAdded)
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20,
					"extractAndAddPiuTypeLoadListDataAdditions(Vector aListOfCurrentLoadListDataAdditions, Vector aListOfLoadListDataAdditionsToBeAdded)",
					"aListOfCurrentLoadListDataAdditions: " + aListOfCurrentLoadListDataAdditions + "\n\taListOfLoadListDataAdditionsToBeAdded: " + aListOfLoadListDataAdditionsToBeAdded);
		}

		final Enumeration anEnumerationOfLoadListDataAdditionsToBeAdded = aListOfLoadListDataAdditionsToBeAdded.elements();

		while (anEnumerationOfLoadListDataAdditionsToBeAdded.hasMoreElements())
		{
			// Appends to the caller's Vector in place and keeps duplicates; a null list to add
			// fails earlier, when elements() is called.
			aListOfCurrentLoadListDataAdditions.addElement(anEnumerationOfLoadListDataAdditionsToBeAdded.nextElement());
		}

		return aListOfCurrentLoadListDataAdditions;
	}

	/**
	 * Extracts the piuTypeRefs and loadModuleRefs from the piuTypeLoadList
	 * 
	 * @param aPiuTypeLoadLists
	 *        - A list of PiuTypeLoadList objects
	 * @return A container with the collected piuTypeRefs and loadModuleRefs
	 */
	private PiuTypeRefAndLoadModuleRefContainer extractAndAddPiuTypeRefsAndLoadModuleRefs(final Vector aPiuTypeLoadLists)
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "extractAndAddPiuTypeRefsAndLoadModuleRefs(Vector aPiuTypeLoadLists)", "aPiuTypeLoadLists: " + aPiuTypeLoadLists);
		}

		// Each element must be a PiuTypeLoadList; a null argument throws a NullPointerException
		// here.
		final Iterator anIteratorOfPiuTypeLoadLists = aPiuTypeLoadLists.iterator();

		// The two result Vectors are filled independently, so their lengths can differ and
		// positions in one do not pair with positions in the other.
		Vector thePiuTypeRefs = new Vector(1);
		Vector theLoadModuleRefs = new Vector(1);

		PiuTypeLoadList aPiuTypeLoadList = null;

		Vector aListOfPiuTypeRefs = null;
		Vector aListOfLoadModuleRefs = null;
		Iterator anIteratorOfPiuTypeRefs = null;
		Iterator anIteratorOfLoadModuleRefs = null;

		while (anIteratorOfPiuTypeLoadLists.hasNext())
		{
			aPiuTypeLoadList = (PiuTypeLoadList) anIteratorOfPiuTypeLoadLists.next();

			// Both lists are read from the same load list so its refs are added together, but each
			// must be non-null for the iterators below.
			aListOfPiuTypeRefs = aPiuTypeLoadList.getPiuTypeRefs();
			aListOfLoadModuleRefs = aPiuTypeLoadList.getLoadModuleRefs();

			anIteratorOfPiuTypeRefs = aListOfPiuTypeRefs.iterator();

			while (anIteratorOfPiuTypeRefs.hasNext())
			{
				// PIU type refs from all load lists are concatenated in order, duplicates
				// included.
				thePiuTypeRefs.addElement(anIteratorOfPiuTypeRefs.next());
			}

			anIteratorOfLoadModuleRefs = aListOfLoadModuleRefs.iterator();

			while (anIteratorOfLoadModuleRefs.hasNext())
			{
				// For example, load lists ([p1], [m1, m2]) and ([p2], [m3]) give PIU type refs
				// [p1, p2] and load module refs [m1, m2, m3].
				theLoadModuleRefs.addElement(anIteratorOfLoadModuleRefs.next());
			}
		}

		// No load lists give a container with two empty Vectors, not null ones.
		return new PiuTypeRefAndLoadModuleRefContainer(thePiuTypeRefs, theLoadModuleRefs);
	}
}
