/*
 * Answers queries over repertoire replacements held as a Vector of Vectors, where each inner
 * Vector groups the RepertoireReplacement elements of one explicit replacement. The read methods
 * walk every group in order and do one of three things: list the new repertoire names, build
 * old/new name pairs for display, or validate each replacement and return its old and new names as
 * two-element Vectors. removeNotValidRepertoireReplacements edits the inner Vectors in place, so
 * calling it first narrows what every later query returns. Because the constructor keeps the
 * reference it is given, anyone else holding the same Vectors also sees that change.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewRep;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.OldRep;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.RepertoireReplacement;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;
import se.elnolia.cello.upgradepackage.proxy.UpgradeControlFileDataException;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RepertoireReplacementsProxy implements RepertoireReplacementsProxyInterface
{
	/**
	 * Outer Vector of inner Vectors of RepertoireReplacement, never reassigned after construction.
	 * If null is passed in, every public method throws NullPointerException.
	 */
	private Vector myRepertoireReplacements = null;


    public RepertoireReplacementsProxy(Vector aRepertoireReplacements)
    {
        // Trace.debug is called only when Trace.valid passes for level 20, so the message that
        // prints the whole Vector is built only then. Every method here uses the same guard.
        if (Trace.valid(getClass(),20))
            Trace.debug(getClass(), 20, 
            			"RepertoireReplacementProxy(Vector aRepertoireReplacements)",
            			"aRepertoireReplacements: " + aRepertoireReplacements);

        this.myRepertoireReplacements = aRepertoireReplacements;
    }


	/**
	 * Concatenates, group by group, the names from the private overload, keeping duplicates. For
	 * example, a group whose one replacement has new X, followed by a group whose replacements
	 * have new X and Y, gives [X, X, Y].
	 */
	public Vector getRepertoireNamesInNewReps()
    {	
		if (Trace.valid(getClass(),20))
            Trace.debug(getClass(), 20, "getRepertoireNamesInNewReps( )");

		Vector repertoiresCommulativeResult = new Vector(1);
		Vector currentRepertoireReplacements = null;

        for (Iterator repertoireReplacementsIterator=myRepertoireReplacements.iterator(); repertoireReplacementsIterator.hasNext(); ){
			currentRepertoireReplacements = ((Vector)repertoireReplacementsIterator.next());
			repertoiresCommulativeResult.addAll(getRepertoireNamesInNewReps(currentRepertoireReplacements));
        }

		return repertoiresCommulativeResult;
   }


	/**
	 * Merges all groups into one HashSet of RepertoireReplacement, then converts each into an
	 * [oldNames, newNames] pair. A replacement with no OldRep or no NewRep makes the whole call
	 * throw rather than return partial results.
	 */
	public Collection getRepertoireNamesInRepertoireReplacements() throws DocumentObjectProxyException
	{
		if (Trace.valid(getClass(),20))
            Trace.debug(getClass(), 20, "getRepertoireNamesInRepertoireReplacements( )");

		// An empty outer Vector yields an empty set directly, which is the same result the general
		// path would give.
		if (myRepertoireReplacements.isEmpty()){
			return new HashSet(0);
		}
		Enumeration repertoireReplacementsEnumeration = myRepertoireReplacements.elements();
		// Because this is a HashSet, a RepertoireReplacement that appears in several groups is
		// converted only once, as decided by its equals and hashCode.
		Collection totalRepertoireReplacements = new HashSet(1);

		while(repertoireReplacementsEnumeration.hasMoreElements()){
			// The helper adds into the set it is given and returns that same set, so this
			// reassignment keeps one set that grows across groups.
			totalRepertoireReplacements = extractAndAddRepertoireReplacements((Vector)repertoireReplacementsEnumeration.nextElement(), totalRepertoireReplacements);
		}

		return getRepertoireNamesForRepertoireReplacements(totalRepertoireReplacements);
	}


	/**
	 * Builds one RepertoireReplacementInformation per replacement, across all groups in order,
	 * holding only names. Unlike getRepertoireNamesInRepertoireReplacements, it does not check for
	 * empty OldRep or NewRep lists and does not skip null names.
	 */
	public Collection getRepertoireReplacementsData()
	{
		if (Trace.valid(getClass(),20))
            Trace.debug(getClass(), 20, "getRepertoireReplacementsData( )");

		OldRep oldRep = null;
		NewRep newRep = null;
		LinkedList oldReps = null;
		LinkedList newReps = null;
        LinkedList retval = new LinkedList();
	    RepertoireReplacement currentRepertoireReplacement = null;

        for (Iterator currentExplicitReplacementsIterator=
                                        myRepertoireReplacements.iterator();
                                        currentExplicitReplacementsIterator.hasNext();){
			for (Iterator currentReplacementsIterator=
							((Vector)currentExplicitReplacementsIterator.next()).iterator();
							currentReplacementsIterator.hasNext();){
                currentRepertoireReplacement =
						(RepertoireReplacement)currentReplacementsIterator.next();

				// Fresh lists are made for each replacement, so each information object owns its
				// own name lists.
				oldReps = new LinkedList();
	            for (Iterator oldRepsIterator=currentRepertoireReplacement.getOldReps().iterator();
													oldRepsIterator.hasNext();){
                    oldRep = (OldRep)oldRepsIterator.next();
		            oldReps.add(oldRep.getName());
                }

				newReps = new LinkedList();
	            for (Iterator newRepsIterator=currentRepertoireReplacement.getNewReps().iterator();
													newRepsIterator.hasNext();){
					newRep = (NewRep)newRepsIterator.next();
		            newReps.add(newRep.getName());
                }

                retval.add(new RepertoireReplacementInformation(oldReps,newReps));
			}
        }
		return retval;
	}


	/**
	 * Filters each group in turn, in place. If a replacement has no OldRep, the exception stops
	 * the loop, and earlier groups plus earlier replacements of the current group stay filtered.
	 */
	public void removeNotValidRepertoireReplacements(Collection aRepertoireNamesToBeUsed)
                                                        throws DocumentObjectProxyException
    {
        if (Trace.valid(getClass(),20))
            Trace.debug(getClass(), 20, 
            			"removeNotValidRepertoireReplacements(Collection aRepertoireNamesToBeUsed)",
            			"aRepertoireNamesToBeUsed: " + aRepertoireNamesToBeUsed);

    	// With no groups there is nothing to filter, so the names collection is not touched.
    	if (myRepertoireReplacements.isEmpty()){
			return;
		}

		Enumeration repertoireReplacementIterator = myRepertoireReplacements.elements();

		while(repertoireReplacementIterator.hasMoreElements()){
			removeNotValidRepertoireReplacements(aRepertoireNamesToBeUsed, (Vector)repertoireReplacementIterator.nextElement());
		}
	}


//****************************************************************************
// PRIVATE METHODS
//****************************************************************************
	private Collection extractAndAddRepertoireReplacements(Vector aRepertoireReplacements, Collection aTotalRepertoireReplacements)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(), 20, 
						"extractAndAddRepertoireReplacements(Vector aRepertoireReplacements, Vector aTotalRepertoireReplacements)",
						"aRepertoireReplacements: " + aRepertoireReplacements + "\n\t" +
						"aTotalRepertoireReplacements: " + aTotalRepertoireReplacements);

		// Appends every element of the group to the given collection and returns that same
		// collection.
		Enumeration repertoireReplacementsEnumeration = aRepertoireReplacements.elements();
		while (repertoireReplacementsEnumeration.hasMoreElements()){
			aTotalRepertoireReplacements.add(repertoireReplacementsEnumeration.nextElement());
		}
		return aTotalRepertoireReplacements;
	}


	/**
	 * Collects the NewRep names of one group in order, skipping null names and keeping duplicates.
	 * A replacement whose getNewReps() returns null throws NullPointerException.
	 */
	private Vector getRepertoireNamesInNewReps(Vector aRepertoireReplacements)
    {
        if (Trace.valid(getClass(),20))
			Trace.debug(getClass(), 20, "getRepertoireNamesInNewReps(Vector aRepertoireReplacements)");

        Vector result = new Vector(1);
		NewRep currentNewRep = null;
		Collection currentNewRepsInRepertoireReplacements = null;
		RepertoireReplacement currentRepertoireReplacements = null;
		String currentRepName = null;

		for (Iterator iterator=aRepertoireReplacements.iterator(); iterator.hasNext(); ){
			currentRepertoireReplacements = (RepertoireReplacement)iterator.next();
			currentNewRepsInRepertoireReplacements = currentRepertoireReplacements.getNewReps();
			for(Iterator ii=currentNewRepsInRepertoireReplacements.iterator(); ii.hasNext(); ){
				currentNewRep = (NewRep)ii.next();
				currentRepName = currentNewRep.getName();
				// Null names are dropped here but kept by getRepertoireReplacementsData, so the
				// two methods can list different numbers of names for the same data.
				if(currentRepName != null){
					result.addElement(currentRepName);
				}
			}
		}
		return result;
    }


	/**
	 * Validates each replacement and turns it into a Vector holding the old-name Vector and the
	 * new-name Vector. The result is a HashSet, and Vector equality compares contents, so two
	 * separate replacements A->X and A->X collapse into one entry and give a set of size 1.
	 */
	private Collection getRepertoireNamesForRepertoireReplacements(Collection aRepertoireReplacements)
                                                                    throws DocumentObjectProxyException
    {
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(), 20, 
						"getRepertoireNamesForRepertoireReplacements(Vector aRepertoireReplacements)",
						"aRepertoireReplacements: " + aRepertoireReplacements);

		HashSet result = new HashSet(aRepertoireReplacements.size());
		RepertoireReplacement currentRepertoireReplacement=null;
		Vector currentOldReps=null;
		Vector currentNewReps=null;

		for(Iterator repertoireReplacements=aRepertoireReplacements.iterator(); repertoireReplacements.hasNext(); ){
			currentRepertoireReplacement = (RepertoireReplacement)repertoireReplacements.next();
			currentOldReps = currentRepertoireReplacement.getOldReps();
			// Both null and empty OldRep lists are logged with Trace.error and thrown. The partial
			// result built so far is discarded with the local set.
			if (currentOldReps==null || currentOldReps.isEmpty()) {
				Trace.error(getClass(), "getRepertoireNamesForRepertoireReplacements(Vector aRepertoireReplacements)",
							"Upgrade control file error,\n\t" +
							"RepertoireReplacement elements must contain one or several OldRep elements and at least one doesn't.");
				throw new UpgradeControlFileDataException("getRepertoireNamesForRepertoireReplacements(Vector aRepertoireReplacements)\n\t" +
							"Upgrade control file error,\n\t" +
							"RepertoireReplacement elements must contain one or several OldRep elements and at least one doesn't.");
			}

			currentNewReps = currentRepertoireReplacement.getNewReps();
			// NewReps are checked only after OldReps pass, so a replacement missing both reports
			// the OldRep error.
			if (currentNewReps==null || currentNewReps.isEmpty()) {
				Trace.error(getClass(), "getRepertoireNamesForRepertoireReplacements(Vector aRepertoireReplacements)",
							"Upgrade control file error,\n\t" +
							"RepertoireReplacement elements must contain one or several NewRep elements and at least one doesn't.");
				throw new UpgradeControlFileDataException("getRepertoireNamesForRepertoireReplacements(Vector aRepertoireReplacements)\n\t" +
							"Upgrade control file error,\n\t" +
							"RepertoireReplacement elements must contain one or several NewRep elements and at least one doesn't.");
			}

			Enumeration i=currentOldReps.elements();
			Vector repertoireReplacementOldReps = new Vector(currentOldReps.size());
			while(i.hasMoreElements()){
				// Names are copied as returned, null included, in the element order of the DOM
				// list.
				repertoireReplacementOldReps.addElement(((OldRep)i.nextElement()).getName());
			}

			i=currentNewReps.elements();
			Vector repertoireReplacementNewReps = new Vector(currentNewReps.size());
			while(i.hasMoreElements()){
				repertoireReplacementNewReps.addElement(((NewRep)i.nextElement()).getName());
			}

			// Old rep names at index 0, new rep names at index 1
			Vector repertoireReplacementRepertoires = new Vector(2);
			// Index 0 must be inserted first, because insertElementAt with index 1 on an empty
			// Vector throws ArrayIndexOutOfBoundsException.
			repertoireReplacementRepertoires.insertElementAt(repertoireReplacementOldReps, 0);
			repertoireReplacementRepertoires.insertElementAt(repertoireReplacementNewReps, 1);

			result.add(repertoireReplacementRepertoires);
        }
		return result;
    }


	/**
	 * Keeps a replacement only if at least one of its OldRep names is in aRepertoireNamesToBeUsed.
	 * For example, with names {A}, a replacement with OldReps [B, A] stays and one with [C] is
	 * removed from the group.
	 */
	private void removeNotValidRepertoireReplacements(
                                                Collection aRepertoireNamesToBeUsed,
                                                Vector aCurrentRepertoireReplacementsForOneExplicitReplacement)
                                                            throws DocumentObjectProxyException
	{
		if (Trace.valid(getClass(),20))
            Trace.debug(getClass(), 20, 
				"removeNotValidRepertoireReplacements(Collection aRepertoireNamesToBeUsed, Collection aCurrentRepertoireReplacementsForOneExplicitReplacement)",
				"aRepertoireNamesToBeUsed: " + aRepertoireNamesToBeUsed + "\n\t" +
				"aCurrentRepertoireReplacementsForOneExplicitReplacement: " + aCurrentRepertoireReplacementsForOneExplicitReplacement);

		RepertoireReplacement currentRepertoireReplacement = null;
		Vector currentOldRepsInRepertoireReplacement = null;
		Enumeration oldRepsIterator = null;
		String currentOldRepName = null;
		boolean found = false;

		// Iterates a shallow clone so that removing from the original Vector does not disturb the
		// running fail-fast iterator, which would otherwise throw ConcurrentModificationException.
		Vector cloneOfaCurrentRepertoireReplacementsForOneExplicitReplacement = (Vector)aCurrentRepertoireReplacementsForOneExplicitReplacement.clone();

		for(Iterator currentRepertoireReplacementsIterator=cloneOfaCurrentRepertoireReplacementsForOneExplicitReplacement.iterator();
															currentRepertoireReplacementsIterator.hasNext(); ){
			currentRepertoireReplacement = (RepertoireReplacement)currentRepertoireReplacementsIterator.next();
			currentOldRepsInRepertoireReplacement = currentRepertoireReplacement.getOldReps();
			// Only an empty list is rejected here; a null getOldReps() throws NullPointerException
			// instead.
			if (currentOldRepsInRepertoireReplacement.isEmpty()){

				Trace.error(getClass(), 
							"removeNotValidRepertoireReplacements(Collection aRepertoireNamesToBeUsed, Collection aCurrentRepertoireReplacementsForOneExplicitReplacement)",
							"Upgrade control file error,\n\t" +
							"RepertoireReplacement elements must contain one or several OldRep elements and at least one doesn't." +
							"aRepertoireNamesToBeUsed: " + aRepertoireNamesToBeUsed + "\n\t" +
							"aCurrentRepertoireReplacementsForOneExplicitReplacement: " + aCurrentRepertoireReplacementsForOneExplicitReplacement);
				throw new UpgradeControlFileDataException (
							"removeNotValidRepertoireReplacements(Collection aRepertoireNamesToBeUsed, Collection aCurrentRepertoireReplacementsForOneExplicitReplacement)\n\t" +
							"Upgrade control file error,\n\t" +
							"RepertoireReplacement elements must contain one or several OldRep elements and at least one doesn't." +
							"aRepertoireNamesToBeUsed: " + aRepertoireNamesToBeUsed + "\n\t" +
							"aCurrentRepertoireReplacementsForOneExplicitReplacement: " + aCurrentRepertoireReplacementsForOneExplicitReplacement);
			}

			oldRepsIterator = currentOldRepsInRepertoireReplacement.elements();
			found = false;
			while(oldRepsIterator.hasMoreElements()){
				currentOldRepName = ((OldRep)oldRepsIterator.nextElement()).getName();
				// The first match is enough, so the break skips the remaining OldReps of this
				// replacement.
				if (aRepertoireNamesToBeUsed.contains(currentOldRepName)){
					found = true;
					break;
				}
			}
			if (!found){
				// Vector.remove(Object) deletes the first element equal to this replacement. If
				// the same replacement appears twice in a group, the clone visits it twice and
				// each pass removes one occurrence.
				aCurrentRepertoireReplacementsForOneExplicitReplacement.remove(currentRepertoireReplacement);
			}
		}
	}

}
