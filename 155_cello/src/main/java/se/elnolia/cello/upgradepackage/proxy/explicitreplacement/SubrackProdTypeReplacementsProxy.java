/*
 * Turns the subrack product type replacements given at construction into records of product
 * number, revision and locator data. One query keeps each replacement's old and new types paired
 * in a SubrackProdTypeReplacementContainer. The other two flatten every new, or every old, type of
 * all replacements into one ProductNumbersAndRevisions. The collection is kept by reference and
 * re-read on each call, so later changes to it show up in the next call, and results follow its
 * iteration order.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewSubrackProdType;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.OldSubrackProdType;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.SubrackProdTypeReplacement;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.SubrackProdTypeReplacementContainer;

public class SubrackProdTypeReplacementsProxy implements
	SubrackProdTypeReplacementsProxyInterface
{
	/**
	 * Elements are cast to SubrackProdTypeReplacement. A null collection, or a null old or new
	 * type list inside a replacement, throws NullPointerException on the first query that reaches
	 * it.
	 */
	private Collection mySubrackProdTypeReplacements = null;

	public SubrackProdTypeReplacementsProxy (Collection
		aSubrackProdTypeReplacements)
	{
		if (Trace.valid (getClass (), 20))
			Trace.debug (getClass (), 20,
				"SubrackProdTypeReplacementsProxy(Collection aSubrackProdTypeReplacements)",
				"aSubrackProdTypeReplacements: " + aSubrackProdTypeReplacements);

		mySubrackProdTypeReplacements = aSubrackProdTypeReplacements;
	}

	/**
	 * Builds one container per replacement, with fresh lists of ProductNumberAndRevision for its
	 * old and new types. Empty type lists pass through as empty lists, because no check requires
	 * at least one old or new type.
	 */
	public Collection getSubrackProdTypeReplacements ()
	{
		if (Trace.valid (getClass (), 20))
			Trace.debug (getClass (), 20, "getSubrackProdTypeReplacements( )");

		Iterator subrackProdTypeReplacementsIterator =
			mySubrackProdTypeReplacements.iterator ();
		SubrackProdTypeReplacement currentSubrackProdTypeReplacement = null;
		LinkedList result = new LinkedList ();
		OldSubrackProdType oldSubrackProdType = null;
		NewSubrackProdType newSubrackProdType = null;
		LinkedList aOldSubrackProdTypesContrainer = null;
		LinkedList aNewSubrackProdTypesContrainer = null;

		while (subrackProdTypeReplacementsIterator.hasNext ())
		{
			currentSubrackProdTypeReplacement =
				(SubrackProdTypeReplacement)subrackProdTypeReplacementsIterator.next ();
			Collection aOldSubrackProdTypes =
				currentSubrackProdTypeReplacement.getOldSubrackProdTypes ();
			aOldSubrackProdTypesContrainer = new LinkedList ();
			for (Iterator i = aOldSubrackProdTypes.iterator (); i.hasNext ();)
			{
				oldSubrackProdType = (OldSubrackProdType)i.next ();
				// Each record copies product number, revision and locator data in that argument
				// order, the same three values that addElement takes in the two flattening
				// queries.
				aOldSubrackProdTypesContrainer.add (new ProductNumberAndRevision 
					(oldSubrackProdType.getProductNumber (),
						oldSubrackProdType.getRevision (),
						oldSubrackProdType.getLocatorData ()));
			}

			Collection aNewSubrackProdTypes =
				currentSubrackProdTypeReplacement.getNewSubrackProdTypes ();
			aNewSubrackProdTypesContrainer = new LinkedList ();
			for (Iterator i = aNewSubrackProdTypes.iterator (); i.hasNext ();)
			{
				newSubrackProdType = (NewSubrackProdType)i.next ();
				aNewSubrackProdTypesContrainer.add (new ProductNumberAndRevision 
					(newSubrackProdType.getProductNumber (),
						newSubrackProdType.getRevision (),
						newSubrackProdType.getLocatorData ()));
			}
			// The old-type list goes first and the new-type list second in the container's
			// constructor.
			result.add (new SubrackProdTypeReplacementContainer
				(aOldSubrackProdTypesContrainer, aNewSubrackProdTypesContrainer));
		}
		return result;
	}

	/**
	 * Flattens the new types of all replacements into one result, with one addElement call per
	 * type in iteration order. For example, replacements with 2 and 1 new types give 3 calls, and
	 * whether repeated product numbers merge is decided by ProductNumbersAndRevisions.
	 */
	public ProductNumbersAndRevisions
		getProductNumberAndRevisionOfNewSubrackProdTypes ()
	{
		if (Trace.valid (getClass (), 20))
			Trace.debug (getClass (), 20,
				"getProductNumberAndRevisionOfNewSubrackProdTypes( )");

		ProductNumbersAndRevisions result = new ProductNumbersAndRevisions ();
		Iterator subrackProdTypeReplacements =
			mySubrackProdTypeReplacements.iterator ();
		SubrackProdTypeReplacement currentSubrackProdTypeReplacements = null;
		Collection newSubrackProdTypes = null;
		NewSubrackProdType currentNewSubrackProdType = null;

		while (subrackProdTypeReplacements.hasNext ())
		{
			currentSubrackProdTypeReplacements =
				(SubrackProdTypeReplacement)subrackProdTypeReplacements.next ();
			newSubrackProdTypes =
				currentSubrackProdTypeReplacements.getNewSubrackProdTypes ();
			for (Iterator i = newSubrackProdTypes.iterator (); i.hasNext ();)
			{
				currentNewSubrackProdType = (NewSubrackProdType)i.next ();
				result.addElement (currentNewSubrackProdType.getProductNumber (),
					currentNewSubrackProdType.getRevision (),
					currentNewSubrackProdType.getLocatorData ());
			}
		}
		return result;
	}

	/**
	 * Walks the replacements in the same way as the new-type query, but over
	 * getOldSubrackProdTypes. With no replacements, it returns the freshly constructed result with
	 * nothing added.
	 */
	public ProductNumbersAndRevisions
		getProductNumberAndRevisionOfOldSubrackProdTypes ()
	{
		if (Trace.valid (getClass (), 20))
			Trace.debug (getClass (), 20,
				"getProductNumberAndRevisionOfOldSubrackProdTypes( )");

		ProductNumbersAndRevisions result = new ProductNumbersAndRevisions ();
		Iterator subrackProdTypeReplacements =
			mySubrackProdTypeReplacements.iterator ();
		SubrackProdTypeReplacement currentSubrackProdTypeReplacements = null;
		Collection oldSubrackProdTypes = null;
		OldSubrackProdType currentOldSubrackProdType = null;

		while (subrackProdTypeReplacements.hasNext ())
		{
			currentSubrackProdTypeReplacements =
				 (SubrackProdTypeReplacement)subrackProdTypeReplacements.next ();
			oldSubrackProdTypes =
				currentSubrackProdTypeReplacements.getOldSubrackProdTypes ();
			for (Iterator i = oldSubrackProdTypes.iterator (); i.hasNext ();)
			{
				currentOldSubrackProdType = (OldSubrackProdType)i.next ();
				result.addElement (currentOldSubrackProdType.getProductNumber (),
					currentOldSubrackProdType.getRevision (),
					currentOldSubrackProdType.getLocatorData ());
			}
		}
		return result;
	}
}
