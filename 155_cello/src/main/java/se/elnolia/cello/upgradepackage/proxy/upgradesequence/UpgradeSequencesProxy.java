/*
 * Answers lookup queries over a Vector of parsed UpgradeSequence objects. The constructor stores
 * that Vector by reference, and setUpgradeSequences refills it in place. Most queries do one of
 * two things: wrap each sequence in a fresh UpgradeSequenceProxy and ask it for its operations or
 * case values, or walk a sequence's steps directly. The results go into a new Vector, which keeps
 * order and duplicates, or a new HashSet, which drops duplicates and has no defined order. The
 * label-based variants first narrow the list through getUpgradeSequences(Collection) and then run
 * the same gatherers as the unfiltered forms. Nothing is cached, so every call re-reads the
 * current contents of the held Vector.
 */
package se.elnolia.cello.upgradepackage.proxy.upgradesequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.FindPiu;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.FindPiuToTolerate;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootJvmUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootNodeUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootPiuUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootProgramUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RemovePrograms;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RunPrograms;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftPiuUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.Step;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequence;
import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * Implements every query of UpgradeSequencesProxyInterface and adds getAddJavaLMs(Collection),
 * which is public here but is not declared on the interface.
 */
public class UpgradeSequencesProxy implements UpgradeSequencesProxyInterface
{
	/**
	 * Every loop casts each element to UpgradeSequence, so any other element type throws
	 * ClassCastException. The same Vector object is shared with whoever passed it in and with
	 * callers of getUpgradeSequences().
	 */
	private Vector myUpgradeSequences = null;

	
	
	/**
	 * Keeps the given Vector itself rather than a copy. Later changes made by its owner show up in
	 * every query, and setUpgradeSequences changes the owner's Vector too.
	 */
	public UpgradeSequencesProxy (Vector anUpgradeSequences)
	{
		
		
		// The debug text, including the Vector's string form, is only built when valid reports
		// tracing at level 20 is on for this class.
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "UpgradeSequencesProxy(Vector anUpgradeSequences)", "anUpgradeSequences: "+ anUpgradeSequences);
		}
		
		myUpgradeSequences = anUpgradeSequences;
		
	}
	
	/**
	 * Runs the AddJavaLM gatherer over every held sequence, visiting them in held order.
	 */
	public Vector getAddJavaLMs()
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getAddJavaLMs ()");
		}
		
		return getAddJavaLMs(myUpgradeSequences);
		
	}
	
	/**
	 * Gathers the same list as getAddJavaLMs() and hands it to a new ProductNumbersAndRevisions
	 * through addInterfacesAsElements. A fresh container is made on every call.
	 */
	public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions( )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getAddJavaLMsProductNumbersAndRevisions( )");
		}
		
		ProductNumbersAndRevisions productNumbersAndRevisions = new ProductNumbersAndRevisions();
		
		productNumbersAndRevisions.addInterfacesAsElements(getAddJavaLMs(myUpgradeSequences));
		
		return productNumbersAndRevisions;
		
	}
	
	/**
	 * Only sequences whose label is in the given collection contribute. Labels with no matching
	 * sequence are ignored, and an empty collection passes an empty Vector to
	 * addInterfacesAsElements.
	 */
	public ProductNumbersAndRevisions getAddJavaLMsProductNumberAndRevision( Collection anUpgradeSequencesLabel )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getAddJavaLMsProductNumberAndRevision(Collection anUpgradeSequencesLabel )", "anUpgradeSequenceLabels:" + anUpgradeSequencesLabel);
		}
		
		ProductNumbersAndRevisions productNumbersAndRevisions = new ProductNumbersAndRevisions();

		// The filtered result is a HashSet, so the chosen sequences, and therefore the gathered
		// entries, are not visited in the held Vector's order.
		Collection upgradeSequences = getUpgradeSequences(anUpgradeSequencesLabel);

		productNumbersAndRevisions.addInterfacesAsElements(getAddJavaLMs(upgradeSequences));
		
		return productNumbersAndRevisions;
		
	}
	
	/**
	 * Concatenates each sequence's case values in held order, and a value used by two sequences
	 * appears twice. Example: sequences with cases [c1, c2] and [c3] give [c1, c2, c3].
	 */
	public Vector getAllCaseValues()
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getAllCaseValues ()");
		}
		
		UpgradeSequence anUpgradeSequence = null;
		
		UpgradeSequenceProxyInterface anUpgradeSequenceProxyInterface = null;
		
		Vector theReturnValues = new Vector();
		
		for( Iterator anUpgradeSequenceIterator = myUpgradeSequences.iterator();
			anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			// A new proxy wraps each sequence on every call; no proxy is kept between calls.
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(anUpgradeSequence);
		
			theReturnValues.addAll(anUpgradeSequenceProxyInterface.getAllCaseValues());
		}
	
		return theReturnValues;
	}
	
	/**
	 * Gathers RemoveJavaLM entries in three passes over all held sequences: RebootNodeUpgrade ops,
	 * then RebootJvmUpgrade ops, then RebootPiuUpgrade ops. The result is grouped by operation
	 * kind, not by sequence. With sequences A and B it holds A's node entries, B's node entries,
	 * A's JVM entries, B's JVM entries, then the PIU entries of A and B. Duplicates are kept.
	 */
	public Vector getRemoveJavaLMs( )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRemoveJavaLMs ()");
		}
		
		UpgradeSequence anUpgradeSequence = null;
		
		UpgradeSequenceProxy anUpgradeSequenceProxyInterface = null;
		
		RebootNodeUpgrade aRebootNodeUpgrade = null;
		
		Vector theReturnValues = new Vector();
		
		
		for( Iterator anUpgradeSequenceIterator = myUpgradeSequences.iterator();
		anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			// A new proxy is built per sequence in each pass, so each sequence is wrapped three
			// times per call.
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(anUpgradeSequence);
			
			for( Iterator aRebootNodeUpgradeIterator = anUpgradeSequenceProxyInterface.getRebootNodeUpgradeOps().iterator();
			aRebootNodeUpgradeIterator.hasNext(); )
			{
				aRebootNodeUpgrade =(RebootNodeUpgrade)aRebootNodeUpgradeIterator.next();
				
				// addAll needs getRemoveJavaLM to return a non-null collection; a null one throws
				// NullPointerException.
				theReturnValues.addAll(aRebootNodeUpgrade.getRemoveJavaLM());
				
			}
		}
		
		// Refers to the same held Vector, and the second pass iterates it again from the start.
		Vector anUpgradeSequences = myUpgradeSequences;

		RebootJvmUpgrade aRebootJvmUpgrade = null;
		
		for( Iterator anUpgradeSequenceIterator = anUpgradeSequences.iterator();
			anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(anUpgradeSequence);
			
			for( Iterator aRebootJvmUpgradeIterator = anUpgradeSequenceProxyInterface.getRebootJvmUpgradeOps().iterator();
				aRebootJvmUpgradeIterator.hasNext(); )
			{
				aRebootJvmUpgrade =(RebootJvmUpgrade)aRebootJvmUpgradeIterator.next();
			
				theReturnValues.addAll(aRebootJvmUpgrade.getRemoveJavaLM());
				
			}
		}	
			
		anUpgradeSequences = myUpgradeSequences;

		RebootPiuUpgrade aRebootPiuUpgrade = null;
		
		for( Iterator anUpgradeSequenceIterator = anUpgradeSequences.iterator();
		anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(anUpgradeSequence);

			for( Iterator aRebootPiuUpgradeIterator =   anUpgradeSequenceProxyInterface.getRebootPiuUpgradeOps().iterator();
					aRebootPiuUpgradeIterator.hasNext(); )
			{
				aRebootPiuUpgrade =(RebootPiuUpgrade)aRebootPiuUpgradeIterator.next();
				
				theReturnValues.addAll(aRebootPiuUpgrade.getRemoveJavaLM());
			
			}
		}
		
		
		return theReturnValues;
		
	}
	
	/**
	 * Names come from getFindPius, which covers the RebootPiuUpgrade, SoftPiuUpgrade and
	 * RebootProgramUpgrade operations of every held sequence. FindPiu entries without a repertoire
	 * name are skipped, and repeated names are kept in the Vector.
	 */
	public Vector getRepertoireNamesInFindPius()
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRepertoireNamesInFindPius ()");
		}
		
		Vector theReturnValues = new Vector();
		
		Vector theFindPiuOps = this.getFindPius();
		
		Object myLastDifferentValue = null;
		
		for( Iterator theFindPiuOpsIterator  = theFindPiuOps.iterator();
			 theFindPiuOpsIterator.hasNext(); )
	    {
	    	FindPiu aFindPiuOp = (FindPiu)theFindPiuOpsIterator.next();
	    	
	    	if( aFindPiuOp.getMatchRepertoireName() != null)
	    	{
    			theReturnValues.add(aFindPiuOp.getMatchRepertoireName());
	    	}
	    }
		
		return theReturnValues;
		
	}
	
	/**
	 * Same filtering as getRepertoireNamesInFindPius, but the FindPiuToTolerate entries are read
	 * straight from each UpgradeSequence rather than from its operations.
	 */
	public Vector getRepertoireNamesInFindPiuToTolerates()
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRepertoireNamesInFindPiuToTolerates ()");
		}
		
		Vector theReturnValues = new Vector();
		
		Vector theFindPiuToTolerateOps = this.getFindPiuToTolerates();
		
		Object myLastDifferentValue = null;
		
		for( Iterator theFindPiuToTolerateOpsIterator  = theFindPiuToTolerateOps.iterator();
			 theFindPiuToTolerateOpsIterator.hasNext(); )
	    {
	    	FindPiuToTolerate aFindPiuToTolerateOp = (FindPiuToTolerate)theFindPiuToTolerateOpsIterator.next();
	    	
	    	if( aFindPiuToTolerateOp.getMatchRepertoireName() != null)
	    	{
    			theReturnValues.add(aFindPiuToTolerateOp.getMatchRepertoireName());
	    	}
	    }
		
		return theReturnValues;
		
	}
	
	/**
	 * Returns each repertoire name named by a RemovePrograms inside a RebootProgramUpgrade of any
	 * held sequence. Each name appears once in a HashSet with no defined order. No null filter is
	 * applied here, so a null name ends up as a single null element.
	 */
	public Collection getRepertoireNamesInRemovePrograms( )
	{
	
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRepertoireNamesInRemovePrograms( )");
		}
		
		return getRepertoireNamesInRemoveProgramsInRebootProgramUpgrades(myUpgradeSequences);
		
	}

	/**
	 * Same as the no-argument form, but limited to sequences whose label is contained in
	 * aSequencesLabels.
	 */
	public Collection getRepertoireNamesInRemovePrograms( Collection aSequencesLabels )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRepertoireNamesInRemovePrograms(Collection aSequencesLabels)");
		}
		
		return getRepertoireNamesInRemoveProgramsInRebootProgramUpgrades(getUpgradeSequences( aSequencesLabels));
		
	}
	
	/**
	 * Returns the distinct repertoire names of RunPrograms found inside RebootProgramUpgrade
	 * operations of all held sequences, as an unordered HashSet.
	 */
	public Collection getRepertoireNamesInRunPrograms( )
	{
	
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRepertoireNamesInRunPrograms( )");
		}
		
		return getRepertoireNamesInRunProgramsInRebootProgramUpgrades(myUpgradeSequences);
		
	}

	/**
	 * Same as the no-argument form, but limited to sequences whose label is contained in
	 * aSequencesLabels.
	 */
	public Collection getRepertoireNamesInRunPrograms( Collection aSequencesLabels )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRepertoireNamesInRunPrograms( Collection aSequencesLabels )");
		}
		
		return getRepertoireNamesInRunProgramsInRebootProgramUpgrades(getUpgradeSequences( aSequencesLabels));
		
	}
	
	
	
	/**
	 * Finds the first held sequence, in Vector order, whose case values include aCaseID. It
	 * describes that sequence by its label, information text, supervision time and full case value
	 * list. Returns null when no sequence has the case.
	 */
	public SequenceInformation getUpgradeSequenceInformation( String aCaseID )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getUpgradeSequenceInformation(String aCaseID)", "aCaseID: " + aCaseID);
		}
		
		UpgradeSequence upgradeSequence = null;
		
		UpgradeSequenceProxyInterface anUpgradeSequenceProxyInterface = null;
		
		SequenceInformation information = null;
		Collection aCollection = null;
		
		for( Iterator anUpgradeSequenceIterator = myUpgradeSequences.iterator();
		anUpgradeSequenceIterator.hasNext(); ){
			upgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(upgradeSequence);
		
			aCollection = anUpgradeSequenceProxyInterface.getAllCaseValues();
			
			// contains compares with equals, so the case ID must match a stored case value
			// exactly.
			if( aCollection.contains(aCaseID) )
			{
				// The long supervision time is passed on as its decimal string, so 600 becomes
				// "600". The whole case collection of the matched sequence goes in, not just
				// aCaseID.
				information = new SequenceInformation( anUpgradeSequenceProxyInterface.getLabel(), anUpgradeSequenceProxyInterface.getInformation(), new Long(anUpgradeSequenceProxyInterface.getUpgradeSupervisionTime()).toString(), aCaseID, aCollection);
				
				// Leaving the loop here makes the earliest matching sequence win when a case ID
				// appears in several.
				break;
			}
		}
		
		return information;
	}
	
	/**
	 * Uses the same first-match search as getUpgradeSequenceInformation but returns the proxy
	 * itself, or null when no held sequence has the case.
	 */
	public UpgradeSequenceProxyInterface getUpgradeSequenceProxyInterfaceUsingCase( String aCaseID )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getUpgradeSequenceProxyInterfaceUsingCase(String aCaseID)", "aCaseID: "+ aCaseID);
		}
		
		UpgradeSequence upgradeSequence = null;
		
		UpgradeSequenceProxyInterface anUpgradeSequenceProxyInterface = null;

		for( Iterator anUpgradeSequenceIterator = myUpgradeSequences.iterator();
			anUpgradeSequenceIterator.hasNext(); ){
			upgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(upgradeSequence);
		
			if( anUpgradeSequenceProxyInterface.getAllCaseValues().contains(aCaseID) )
			{
				break;
			}
			
			
			// Clearing the proxy after each miss is what makes the method return null, rather than
			// the last sequence's proxy, when the loop ends without a match.
			anUpgradeSequenceProxyInterface = null;
		}
		
		
		return anUpgradeSequenceProxyInterface;
	}
	
	/**
	 * Returns a new proxy around the first held sequence whose label equals
	 * anUpgradeSequenceLabel. A null or unknown label gives null.
	 */
	public UpgradeSequenceProxyInterface getUpgradeSequenceProxyInterface( String anUpgradeSequenceLabel )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getUpgradeSequenceProxyInterface(String anUpgradeSequenceLabel)", "anUpgradeSequenceLabel: "+ anUpgradeSequenceLabel);
		}
		
		UpgradeSequence upgradeSequence = null;
		
		UpgradeSequenceProxyInterface anUpgradeSequenceProxyInterface = null;

		for( Iterator anUpgradeSequenceIterator = myUpgradeSequences.iterator();
		anUpgradeSequenceIterator.hasNext(); ){
			upgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			// equals is called on the stored label, so every sequence checked before a match needs
			// a non-null label.
			if( upgradeSequence.getLabel().equals(anUpgradeSequenceLabel))
					{
				anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(upgradeSequence);			break;
			}
		}
		
		return anUpgradeSequenceProxyInterface;
	}
	
	/**
	 * Returns the held Vector itself, not a copy, so a caller that changes it changes what every
	 * later query sees.
	 */
	public Vector getUpgradeSequences()
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getUpgradeSequences( )");
		}
		
		return myUpgradeSequences;
	}
	
	/**
	 * Picks the held sequences whose label is in anUpgradeSequenceLabels, using that collection's
	 * contains. The result is a new HashSet: a sequence held twice appears once, the held order is
	 * lost, and labels with no sequence are ignored.
	 */
	public Collection getUpgradeSequences(Collection anUpgradeSequenceLabels)
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getUpgradeSequences(Collection anUpgradeSequenceLabels)");
		}
		
		Collection aCollection = new HashSet(1);
		
		Object myLastDifferentValue = null;
		
		UpgradeSequence upgradeSequence = null;
		
		for( Iterator anUpgradeSequenceIterator = myUpgradeSequences.iterator();
			anUpgradeSequenceIterator.hasNext(); )
		{
			upgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			if( anUpgradeSequenceLabels.contains( upgradeSequence.getLabel() ))
			{
				aCollection.add(upgradeSequence);
			}
		}
		
		return aCollection;
		
		
	}
	
	/**
	 * Replaces the contents of the held Vector with the elements of anUpgradeSequences, in their
	 * order. The field keeps pointing to its own Vector, so the argument is not kept and later
	 * changes to it are not seen.
	 */
	public void setUpgradeSequences(Vector anUpgradeSequences)
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "setUpgradeSequences(Vector anUpgradeSequences)", "anUpgradeSequences: " + anUpgradeSequences);
		}
		
		// The held Vector is cleared in place, so any other holder of it sees the change. If the
		// argument is that same Vector, it is left as it is.
		if (anUpgradeSequences == myUpgradeSequences)
		{
			return;
		}
		// Clearing is needed because the loop below only appends; without it the new elements
		// would follow the old ones.
		myUpgradeSequences.removeAllElements();
		
		
		for(Iterator anUpgradeSequencesIterator = anUpgradeSequences.iterator();
			anUpgradeSequencesIterator.hasNext(); )
		{
			myUpgradeSequences.addElement(anUpgradeSequencesIterator.next());
		}
		
		return;
	}
	
	/**
	 * True when at least one sequence is held. The sequences' contents are not examined.
	 */
	public boolean upgradeSequenceExists()
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "upgradeSequenceExists( )");
		}
		
		if (myUpgradeSequences.isEmpty())
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Public gatherer behind both AddJavaLM queries. Three passes over the given sequences collect
	 * AddJavaLM entries of RebootNodeUpgrade, then RebootJvmUpgrade, then RebootPiuUpgrade
	 * operations, each group in the iteration order of anUpgradeSequences. Duplicates are kept.
	 * Example: one sequence with a node op adding [x] and a PIU op adding [y, x] yields [x, y, x].
	 */
	public Vector getAddJavaLMs( Collection anUpgradeSequences )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getAddJavaLMs( Collection anUpgradeSequences)", "anUpgradeSequences:" + anUpgradeSequences);
		}
		
		UpgradeSequence anUpgradeSequence = null;
		
		UpgradeSequenceProxy anUpgradeSequenceProxyInterface = null;
		
		RebootNodeUpgrade aRebootNodeUpgrade = null;
		
		Vector theReturnValues = new Vector();
		
		for( Iterator anUpgradeSequenceIterator = anUpgradeSequences.iterator();
		anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(anUpgradeSequence);
			
			for( Iterator aRebootNodeUpgradeIterator = anUpgradeSequenceProxyInterface.getRebootNodeUpgradeOps().iterator();
			aRebootNodeUpgradeIterator.hasNext(); )
			{
				aRebootNodeUpgrade =(RebootNodeUpgrade)aRebootNodeUpgradeIterator.next();
				
				theReturnValues.addAll(aRebootNodeUpgrade.getAddJavaLM());
				
			}
		}
		
		// The same collection is iterated again from the start for each pass, so it must support
		// repeated iteration; the Vector and HashSet passed in by this class both do.
		Collection anUpgradeSequences_WorkingItem = anUpgradeSequences;

		RebootJvmUpgrade aRebootJvmUpgrade = null;
		
		for( Iterator anUpgradeSequenceIterator = anUpgradeSequences_WorkingItem.iterator();
			anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(anUpgradeSequence);
			
			for( Iterator aRebootJvmUpgradeIterator = anUpgradeSequenceProxyInterface.getRebootJvmUpgradeOps().iterator();
				aRebootJvmUpgradeIterator.hasNext(); )
			{
				aRebootJvmUpgrade =(RebootJvmUpgrade)aRebootJvmUpgradeIterator.next();
			
				theReturnValues.addAll(aRebootJvmUpgrade.getAddJavaLM());
				
			}
		}	
		
		anUpgradeSequences_WorkingItem = anUpgradeSequences;

		RebootPiuUpgrade aRebootPiuUpgrade = null;
		
		for( Iterator anUpgradeSequenceIterator = anUpgradeSequences_WorkingItem.iterator();
		anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(anUpgradeSequence);

			for( Iterator aRebootPiuUpgradeIterator =   anUpgradeSequenceProxyInterface.getRebootPiuUpgradeOps().iterator();
					aRebootPiuUpgradeIterator.hasNext(); )
			{
				aRebootPiuUpgrade =(RebootPiuUpgrade)aRebootPiuUpgradeIterator.next();
				
				theReturnValues.addAll(aRebootPiuUpgrade.getAddJavaLM());
			
			}
		}
		
		// This trace runs only after all three passes, so it shows the complete returned list.
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getAddJavaLMs( Collection anUpgradeSequences)", "returns:" + theReturnValues);
		}
		
		return theReturnValues;
		
	}
	
	///////////////////////////////////////////////////////////////////////
	//
	//		Private operations
	//
	///////////////////////////////////////////////////////////////////////
	private Vector getFindPius( )
	{
		
			
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getFindPius ()");
		}
		
		// Collects FindPiu entries in three groups across all held sequences: those of every
		// RebootPiuUpgrade, then every SoftPiuUpgrade, then every RebootProgramUpgrade. An
		// operation whose list is null adds nothing.
		RebootPiuUpgrade aRebootPiuUpgrade = null;
		
		Vector theReturnValues = new Vector();
		
		Vector theRebootPiuUpgradeOps = this.getRebootPiuUpgrades();
		
		for( Iterator theRebootPiuUpgradeOpsIterator = theRebootPiuUpgradeOps.iterator();
		     theRebootPiuUpgradeOpsIterator.hasNext(); )
		{
			aRebootPiuUpgrade = (RebootPiuUpgrade)theRebootPiuUpgradeOpsIterator.next();
			
			Vector theFindPius = aRebootPiuUpgrade.getFindPiu();
			
			if( theFindPius != null)
			{
				for( Iterator theFindPiuIterator = theFindPius.iterator();
				     theFindPiuIterator.hasNext(); )
				{
					theReturnValues.add(theFindPiuIterator.next());
				}
			}
		}
		
		SoftPiuUpgrade aSoftPiuUpgrade = null;
		
		Vector theSoftPiuUpgradeOps = this.getSoftPiuUpgrades();
		
		for( Iterator theSoftPiuUpgradeOpsIterator = theSoftPiuUpgradeOps.iterator();
		     theSoftPiuUpgradeOpsIterator.hasNext(); )
		{
			aSoftPiuUpgrade = (SoftPiuUpgrade)theSoftPiuUpgradeOpsIterator.next();
			
			Vector theFindPius = aSoftPiuUpgrade.getFindPiu();
			
			if( theFindPius != null)
			{
				for( Iterator theFindPiuIterator = theFindPius.iterator();
				     theFindPiuIterator.hasNext(); )
				{
					theReturnValues.add(theFindPiuIterator.next());
				}
			}
		}
		
		RebootProgramUpgrade aRebootProgramUpgrade = null;
		
		// getRebootProgramUpgrades returns a HashSet, so this last group has no defined order, and
		// an operation object reachable from two steps is read once.
		Collection theRebootProgramUpgrades = getRebootProgramUpgrades(myUpgradeSequences);
		
		for( Iterator aRebootProgramUpgradeIterator = theRebootProgramUpgrades.iterator();
		     aRebootProgramUpgradeIterator.hasNext(); )
		{
			aRebootProgramUpgrade = (RebootProgramUpgrade)aRebootProgramUpgradeIterator.next();
			
			Vector theFindPius = aRebootProgramUpgrade.getFindPius();
			
			if( theFindPius != null)
			{
				for( Iterator theFindPiuIterator = theFindPius.iterator();
				     theFindPiuIterator.hasNext(); )
				{
					theReturnValues.add(theFindPiuIterator.next());
				}
			}
		}
		
		return theReturnValues;
		
	}

	/**
	 * Concatenates the FindPiuToTolerate list of every held sequence, read from the
	 * UpgradeSequence itself without a proxy. Each list must be non-null because addAll is used on
	 * it.
	 */
	private Vector getFindPiuToTolerates( )
	{
		
			
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getFindPiuToTolerates ()");
		}
		
		UpgradeSequence anUpgradeSequence = null;
		
		Vector theReturnValues = new Vector();
		
		for( Iterator anUpgradeSequenceIterator = myUpgradeSequences.iterator();
		anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			theReturnValues.addAll(anUpgradeSequence.getFindPiuToTolerates());		
		}
		
		return theReturnValues;
		
	}
	
	/**
	 * Chains getRebootProgramUpgrades and getRemovePrograms, then keeps each RemovePrograms
	 * repertoire name once in a HashSet.
	 */
	private Collection getRepertoireNamesInRemoveProgramsInRebootProgramUpgrades ( Collection  anUpgradeSequences )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRepertoireNamesInRemoveProgramsInRebootProgramUpgrades(Collection anUpgradeSequences)");
		}
		
		Collection theReturnValues = new HashSet(1);
		
		Collection theRebootProgramUpgrades = this.getRebootProgramUpgrades(anUpgradeSequences);
		
		Collection theRemovePrograms = this.getRemovePrograms(theRebootProgramUpgrades);
		
		RemovePrograms aRemoveProgramsOperation = null;
		
		for( Iterator aRemoveProgramsOperationIterator = theRemovePrograms.iterator();
		     aRemoveProgramsOperationIterator.hasNext(); )
		{
			aRemoveProgramsOperation = (RemovePrograms)aRemoveProgramsOperationIterator.next();
			
			theReturnValues.add(aRemoveProgramsOperation.getRepertoireName());
			
		}
		
		return theReturnValues;
	}
	
	/**
	 * Chains getRebootProgramUpgrades and getRunPrograms, then keeps each RunPrograms repertoire
	 * name once in a HashSet.
	 */
	private Collection getRepertoireNamesInRunProgramsInRebootProgramUpgrades ( Collection  anUpgradeSequences )
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRepertoireNamesInRunProgramsInRebootProgramUpgrades(Collection anUpgradeSequences)");
		}
		
		Collection theReturnValues = new HashSet(1);
		
		Collection theRebootProgramUpgrades = this.getRebootProgramUpgrades(anUpgradeSequences);
		
		Collection theRunPrograms = this.getRunPrograms(theRebootProgramUpgrades);
		
		RunPrograms aRunProgramsOperation = null;
		
		for( Iterator aRunProgramsOperationIterator = theRunPrograms.iterator();
		     aRunProgramsOperationIterator.hasNext(); )
		{
			aRunProgramsOperation = (RunPrograms)aRunProgramsOperationIterator.next();
			
			theReturnValues.add(aRunProgramsOperation.getRepertoireName());
			
		}
		
		return theReturnValues;
	}
	
	/**
	 * Flattens the RemovePrograms of each given RebootProgramUpgrade into a Vector and keeps
	 * repeats. Each getRemovePrograms result is iterated without a null check, so it must be
	 * non-null.
	 */
	private Collection getRemovePrograms(Collection aRebootProgramUpgrades)
	{
		
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRemovePrograms(Collection aRebootProgramUpgrades)", "aRebootProgramUpgrades: "+ aRebootProgramUpgrades);
		}
		
		Vector theReturnValues = new Vector(1);
		
		RebootProgramUpgrade aRebootProgramUpgrade = null;
		
		for( Iterator aRebootProgramUpgradeIterator = aRebootProgramUpgrades.iterator();
		     aRebootProgramUpgradeIterator.hasNext(); )
		{
			aRebootProgramUpgrade = (RebootProgramUpgrade)aRebootProgramUpgradeIterator.next();
			
			Vector theRemovePrograms = aRebootProgramUpgrade.getRemovePrograms();
			
			RemovePrograms aRemovePrograms  = null;
			for( Iterator aRemoveProgramsIterator = theRemovePrograms.iterator();
			     aRemoveProgramsIterator.hasNext(); )
			{
				aRemovePrograms = (RemovePrograms)aRemoveProgramsIterator.next();
			
				theReturnValues.addElement(aRemovePrograms);
			
			}
		}
		
		return theReturnValues;
		
	}
		
	/**
	 * Concatenates the RebootPiuUpgrade operations of every held sequence, in held order, through
	 * a new UpgradeSequenceProxy per sequence.
	 */
	private Vector getRebootPiuUpgrades( )
	{
		
			
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRebootPiuUpgrades ()");
		}
		
		UpgradeSequence anUpgradeSequence = null;
		
		Vector theReturnValues = new Vector();
		
		UpgradeSequenceProxy anUpgradeSequenceProxyInterface = null;
		
		for( Iterator anUpgradeSequenceIterator = myUpgradeSequences.iterator();
		anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(anUpgradeSequence);
		
			theReturnValues.addAll(anUpgradeSequenceProxyInterface.getRebootPiuUpgradeOps());		}
	
		return theReturnValues;
		
	}
	
	/**
	 * Walks each given sequence's steps and collects every RebootProgramUpgrade of every step into
	 * a HashSet. An operation object reachable from two steps is kept once, and the result has no
	 * defined order.
	 */
	private Collection getRebootProgramUpgrades( Collection theUpgradeSequences )
	{
		
			
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRebootProgramUpgrades( Collection theUpgradeSequences )");
		}
		
		UpgradeSequence anUpgradeSequence = null;
		
		Collection theReturnValues = new HashSet(1);
		
		Step aStep = null;
		
		for( Iterator anUpgradeSequenceIterator = theUpgradeSequences.iterator();
		     anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			for(Iterator aStepIterator = anUpgradeSequence.getSteps().iterator();
			    aStepIterator.hasNext(); )
			{
				aStep = (Step)aStepIterator.next();
				
				for(Iterator aRebootProgramUpgradeOpIterator = aStep.getRebootProgramUpgrade().iterator();
				    aRebootProgramUpgradeOpIterator.hasNext(); )
				{
					theReturnValues.add(aRebootProgramUpgradeOpIterator.next());
				}
			}
		}

		return theReturnValues;
		
	}
	
	/**
	 * Works like getRemovePrograms but for RunPrograms, and collects into a HashSet, so equal
	 * RunPrograms objects are kept once. Each getRunPrograms result must be non-null.
	 */
	private Collection getRunPrograms(Collection aRebootProgramUpgrades)
	{
		
			
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getRunPrograms(Vector aRebootProgramUpgrades)", "aRebootProgramUpgrades: " + aRebootProgramUpgrades);
		}
		
		Collection theReturnValues = new HashSet(1);
		
		RebootProgramUpgrade aRebootProgramUpgrade = null;
		
		for( Iterator aRebootProgramUpgradeIterator = aRebootProgramUpgrades.iterator();
		     aRebootProgramUpgradeIterator.hasNext(); )
		{
			aRebootProgramUpgrade = (RebootProgramUpgrade)aRebootProgramUpgradeIterator.next();
			
			Vector theRunPrograms = aRebootProgramUpgrade.getRunPrograms();
			
			RunPrograms aRunPrograms  = null;
			for( Iterator aRunProgramsIterator = theRunPrograms.iterator();
			     aRunProgramsIterator.hasNext(); )
			{
				aRunPrograms = (RunPrograms)aRunProgramsIterator.next();
			
				theReturnValues.add(aRunPrograms);
			
			}
		}
		
		return theReturnValues;
		
	}
	
	/**
	 * Same as getRebootPiuUpgrades, but gathers SoftPiuUpgrade operations.
	 */
	private Vector getSoftPiuUpgrades( )
	{
		
			
		
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getSoftPiuUpgrades ()");
		}
		
		UpgradeSequence anUpgradeSequence = null;
		
		Vector theReturnValues = new Vector();
		
		UpgradeSequenceProxy anUpgradeSequenceProxyInterface = null;
		
		for( Iterator anUpgradeSequenceIterator = myUpgradeSequences.iterator();
		anUpgradeSequenceIterator.hasNext(); )
		{
			anUpgradeSequence = (UpgradeSequence)anUpgradeSequenceIterator.next();
			
			anUpgradeSequenceProxyInterface = new UpgradeSequenceProxy(anUpgradeSequence);
		
			theReturnValues.addAll(anUpgradeSequenceProxyInterface.getSoftPiuUpgradeOps());		}
	
		return theReturnValues;
		
	}
}
