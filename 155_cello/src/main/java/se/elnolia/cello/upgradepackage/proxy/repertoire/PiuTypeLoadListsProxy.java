/*
 * Queries and edits the PiuTypeLoadList entries of one repertoire. Each entry pairs a Vector of
 * PiuTypeRefs with a Vector of LoadModuleRefs, and the caller passes the Vector of entries to
 * every method. The class keeps no fields, so no state survives a call and the methods can be
 * called in any order. Read methods walk lists, then refs, to test, collect or pick LoadModuleRefs
 * by product number, revision, tag or loader name. The add and replace methods change the Vectors
 * returned by getPiuTypeRefs() and getLoadModuleRefs() through addElement and removeElementAt.
 * Matching lives in the private index helpers, whose rules differ by overload.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.repertoire.LoadModuleRef;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadList;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.ProgramInstanceRecordException;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.ProgramInstancesValue;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleHeapAndPoolSizeContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstance;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstances;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * Every Trace.debug call sits behind Trace.valid at the same level: 20 on entry, 21 or 22 on
 * return. The StringBuffer dumps of whole Vectors are therefore built only when that level is
 * enabled.
 */
public class PiuTypeLoadListsProxy implements PiuTypeLoadListsProxyInterface
{
	/**
	 * Has nothing to initialise; the constructor only traces, so one instance can serve any number
	 * of repertoires.
	 */
	public PiuTypeLoadListsProxy( )
	{
		if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20, 
			"PiuTypeLoadListsProxy( )");
	}

	/**
	 * Appends every list in aNewPiuTypeLoadLists to the existing Vector, but only when
	 * aKeyPiuTypeRef is null or some existing list already holds a matching PiuTypeRef; otherwise
	 * nothing changes. No check is made for lists already present, so two identical calls append
	 * the lists twice. Example: existing lists hold PiuTypeRefs {A} and {B}; key B matches the
	 * second list and the new lists go to the end, while key C matches none and nothing is added.
	 */
	public void
		addPiuTypeLoadLists
		(
			PiuTypeRef aKeyPiuTypeRef,
			Vector     aNewPiuTypeLoadLists,
			Vector     anExistingPiuTypeLoadListsForOneRepertoire
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"addPiuTypeLoadLists" +
				"(PiuTypeRef aKeyPiuTypeRef, Vector aNewPiuTypeLoadLists, " +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire)",
				(new StringBuffer())
					.append("aKeyPiuTypeRef: ").append(aKeyPiuTypeRef)
					.append("\n\taNewPiuTypeLoadLists: ")
					.append(aNewPiuTypeLoadLists)
					.append("\n\tanExistingPiuTypeLoadListsForOneRepertoire: ")
					.append(anExistingPiuTypeLoadListsForOneRepertoire)
					.toString());

		// The helper result is used only as a found or not-found test, and which list matched does
		// not matter. A null key short-circuits the test, so the helper never receives null.
		if (aKeyPiuTypeRef==null || getFirstPiuTypeLoadListContainingPiuTypeRef
			(aKeyPiuTypeRef,anExistingPiuTypeLoadListsForOneRepertoire)!=null)
		{
			// The cast is unchecked, so an element that is not a PiuTypeLoadList throws
			// ClassCastException partway through, after the lists before it have already been
			// appended.
			for (PiuTypeLoadList piuTypeLoadList:
				(Vector<PiuTypeLoadList>)aNewPiuTypeLoadLists)
			{
				anExistingPiuTypeLoadListsForOneRepertoire.addElement
					(piuTypeLoadList);
			}
		}
	}

	/**
	 * Merges aNewPiuTypeRefs and aNewLoadModuleRefs into every existing list whose PiuTypeRefs
	 * hold aKeyPiuTypeRef, or into every list when the key is null, skipping entries a list
	 * already has. The ref objects from the input Vectors are appended themselves, so several
	 * matched lists can end up sharing one instance. Lists that do not hold the key are untouched.
	 */
	public void
		addReferencesInPiuTypeLoadLists
		(
			PiuTypeRef aKeyPiuTypeRef,
			Vector     aNewPiuTypeRefs,
			Vector     aNewLoadModuleRefs,
			Vector     anExistingPiuTypeLoadListsForOneRepertoire
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"addReferencesInPiuTypeLoadLists" +
				"(PiuTypeRef aKeyPiuTypeRef, Vector aNewPiuTypeRefs, " +
					"Vector aNewLoadModuleRefs, " +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire)",
				(new StringBuffer())
					.append("aKeyPiuTypeRef: ").append(aKeyPiuTypeRef)
					.append("\n\taNewPiuTypeRefs: ")
					.append(aNewPiuTypeRefs)
					.append("\n\taNewLoadModuleRefs: ")
					.append(aNewLoadModuleRefs)
					.append("\n\tanExistingPiuTypeLoadListsForOneRepertoire: ")
					.append(anExistingPiuTypeLoadListsForOneRepertoire)
					.toString());
		
		// Loop through all PiuTypeLoadLists in the input Vector of PiuTypeLoadLists.
		PiuTypeLoadList piuTypeLoadList = null;
		for (PiuTypeLoadList piuTypeLoadListTmp:
			(Vector<PiuTypeLoadList>)anExistingPiuTypeLoadListsForOneRepertoire) 
		{
			piuTypeLoadList = piuTypeLoadListTmp;
			// If aKeyPiuTypeRef==null then the loop will treat each PiuTypeLoadList
			// in the Vector,
			if (aKeyPiuTypeRef==null || getIndexOfPiuTypeRef
				(aKeyPiuTypeRef,piuTypeLoadList.getPiuTypeRefs())>=0)
			{
				//
				// Add the new PiuTypeRefs.
				//
				addPiuTypeRefsInPiuTypeLoadList(aNewPiuTypeRefs,piuTypeLoadList);
				//
				// Add the new LoadModuleRefs.
				//
				addLoadModuleRefsInPiuTypeLoadList
					(aNewLoadModuleRefs,piuTypeLoadList);
			}
		}	
	}

	/**
	 * @return true, if at least one of the LoadModuleRefs in aPiuTypeLoadList 
	 * is included in one of the ProductNumberAndRevision in 
	 * aProductNumbersAndRevisionsOfLMs, otherwise returns false.
	 */
	public boolean
		containsLoadModuleRef
		(
			ProductNumbersAndRevisions aProductNumbersAndRevisionsOfLMs,
			Vector                     aPiuTypeLoadListsForOneRepertoire
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"containsLoadModuleRef" +
				"(ProductNumbersAndRevisions aProductNumbersAndRevisionsOfLMs, " +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire)",
				(new StringBuffer())
					.append("aProductNumbersAndRevisionsOfLMs: ")
					.append(aProductNumbersAndRevisionsOfLMs)
					.append("\n\taPiuTypeLoadListsForOneRepertoire: ")
					.append(aPiuTypeLoadListsForOneRepertoire)
					.toString());
		
		// Stays false when the Vector is empty or no list holds a LoadModuleRef. Tags are ignored;
		// only product number and revision are passed to ProductNumbersAndRevisions.contains.
		boolean theContainsLoadModuleRef=false;
		
		Vector theLoadModuleRefs=null;
		LoadModuleRef theLoadModuleRef=null;
		
		Iterator aPiuTypeLoadListsIterator = 
			aPiuTypeLoadListsForOneRepertoire.iterator();
			
		// Example: set {(X,R1)} with lists [{Y R1}, {X R1, Z R2}] gives true at X R1, and Z R2 is
		// never looked at. No list is changed by this check.
		while (aPiuTypeLoadListsIterator.hasNext()==true)
		{ 
			// Loop through all PiuTypeLoadLists.
			theLoadModuleRefs = ( (PiuTypeLoadList)aPiuTypeLoadListsIterator.next() 
				).getLoadModuleRefs();

			for (LoadModuleRef theLoadModuleRefTmp:
				(Vector<LoadModuleRef>)theLoadModuleRefs) 
			{
				theLoadModuleRef = theLoadModuleRefTmp;
				// Compare with all LoadModuleRefs in the list.
				if (aProductNumbersAndRevisionsOfLMs.contains
					(theLoadModuleRef.getProductNumber(), 
					 theLoadModuleRef.getRevision()))
				{
					theContainsLoadModuleRef=true;
					break;
				}
			}
			
			// If theContainsLoadModuleRef=true, break from the while 
			// (aPiuTypeLoadListsIterator.hasNext()==true) loop.
			if (theContainsLoadModuleRef==true)
				break;					
		} // While (aPiuTypeLoadListsIterator.hasNext()==true)
		
		return theContainsLoadModuleRef;
	} // boolean containsLoadModuleRef
	
	/**
	 * @return true, if at least one of the LoadModuleRefs in aPiuTypeLoadList 
	 * is not included in one of the ProductNumberAndRevision in 
	 * aProductNumbersAndRevisionsOfExpectedLMs, otherwise returns false.
	 */
	public boolean
		containsNotExpectedLoadModuleRef
		(
			ProductNumbersAndRevisions aProductNumbersAndRevisionsOfExpectedLMs,
			Vector                     aPiuTypeLoadListsForOneRepertoire
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"containsNotExpectedLoadModuleRef" +
				"(ProductNumbersAndRevisions aProductNumbersAndRevisionsOfExpectedLMs, " +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire)",
				(new StringBuffer())
					.append("aProductNumbersAndRevisionsOfExpectedLMs: ")
					.append(aProductNumbersAndRevisionsOfExpectedLMs)
					.append("\n\taPiuTypeLoadListsForOneRepertoire: ")
					.append(aPiuTypeLoadListsForOneRepertoire)
					.toString());
		
		// Also stays false for an empty Vector or for lists without LoadModuleRefs, so a
		// repertoire with no load modules counts as holding only expected ones.
		boolean theContainsNotExpectedLoadModuleRef=false;
		
		Vector theLoadModuleRefs=null;
		LoadModuleRef theLoadModuleRef=null;
		
		Iterator aPiuTypeLoadListsIterator = 
			aPiuTypeLoadListsForOneRepertoire.iterator();
			
		// Example: expected set {(X,R1)} with lists [{X R1}, {X R2}] gives true at X R2, while
		// lists [{X R1}] alone give false.
		while (aPiuTypeLoadListsIterator.hasNext()==true)
		{ 
			// Loop through all PiuTypeLoadLists.
			theLoadModuleRefs = ( (PiuTypeLoadList)aPiuTypeLoadListsIterator.next() 
				).getLoadModuleRefs();

			for (LoadModuleRef theLoadModuleRefTmp:
				(Vector<LoadModuleRef>)theLoadModuleRefs) 
			{
				theLoadModuleRef = theLoadModuleRefTmp;
				// Compare with all LoadModuleRefs in the list.
				if (aProductNumbersAndRevisionsOfExpectedLMs.contains
					(theLoadModuleRef.getProductNumber(), 
					 theLoadModuleRef.getRevision())==false)
				{
					theContainsNotExpectedLoadModuleRef=true;
					break;
				}
			}
			
			// If theContainsNotExpectedLoadModuleRef=true, break from the while 
			// (aPiuTypeLoadListsIterator.hasNext()==true) loop.
			if (theContainsNotExpectedLoadModuleRef==true)
				break;					
		} // While (aPiuTypeLoadListsIterator.hasNext()==true)
		
		return theContainsNotExpectedLoadModuleRef;
	} // containsNotExpectedLoadModuleRef

	/**
	 * Looks up the heap and pool sizes of one load module as listed under one PIU type. A list
	 * qualifies when any of its PiuTypeRefs equals aPiuTypeProductNumberAndRevision. Inside such a
	 * list, a LoadModuleRef qualifies when its product number and revision equal
	 * aLoadModuleProductNumberAndRevision and its tag equals aTag. Returns null when nothing
	 * qualifies. Scanning goes on through all remaining lists after the first hit, so later copies
	 * can be reported.
	 */
	public LoadModuleHeapAndPoolSizeContainer
		getHeapAndPoolSizeForLoadModule
		(
			Vector aPiuTypeLoadListsForOneRepertoire,
			ProductNumberAndRevision aPiuTypeProductNumberAndRevision,
			ProductNumberAndRevision aLoadModuleProductNumberAndRevision,
			int aTag
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getHeapAndPoolSizeForLoadModule" +
				"(" +
					"Vector aPiuTypeLoadListsForOneRepertoire, "+ 
					"ProductNumberAndRevision "+
						"aPiuTypeProductNumberAndRevision, "+ 
					"ProductNumberAndRevision "+
						"aLoadModuleProductNumberAndRevision, "+ 
					"int aTag" +
				")",
				(new StringBuffer())
					.append("aPiuTypeLoadListsForOneRepertoire: ")
					.append(aPiuTypeLoadListsForOneRepertoire)
					.append("\n\taPiuTypeProductNumberAndRevision: ")
					.append(aPiuTypeProductNumberAndRevision)
					.append("\n\taLoadModuleProductNumberAndRevision: ")
					.append(aLoadModuleProductNumberAndRevision)
					.append("\n\taTag: ")
					.append(aTag)
					.toString());

		PiuTypeLoadList aPiuTypeLoadList = null;
		PiuTypeRef aPiuTypeRef = null;
		LoadModuleRef aLoadModuleRef = null;

		// Not found by default (and return null).
		LoadModuleHeapAndPoolSizeContainer
			theLoadModuleHeapAndPoolSizeContainer = null;
		/*
		 * There is only expected to exist one copy of the LoadModuleRef in one
		 * Repertoire. 
		 * 
		 */
		// Loop through all PiuTypeLoadLists.
		for (PiuTypeLoadList aPiuTypeLoadListTmp:
			(Vector<PiuTypeLoadList>)aPiuTypeLoadListsForOneRepertoire) 
		{
			aPiuTypeLoadList = aPiuTypeLoadListTmp;
			// Reset for each list, so a PIU type match in one list never lets the LoadModuleRefs
			// of another list be searched.
			boolean
				foundPiuTypeProductNumberAndRevision = false;
			// Compare with all PiuTypeRefs in single PiuTypeLoadList.
			for (PiuTypeRef aPiuTypeRefTmp:
				(Vector<PiuTypeRef>)aPiuTypeLoadList.getPiuTypeRefs()) 
			{
				aPiuTypeRef = aPiuTypeRefTmp;
				// PiuTypeRefs are matched through ProductNumberAndRevision.equals(productNumber,
				// revision), not through the StringHandler comparison that the PiuTypeRef overload
				// of getIndexOfPiuTypeRef uses.
				if (aPiuTypeProductNumberAndRevision.equals
					(aPiuTypeRef.getProductNumber(),
					 aPiuTypeRef.getRevision()))
				{
					foundPiuTypeProductNumberAndRevision = true;
					break;
				}
			}
			// If found, check if any LoadModuleRef in this
			// PiuTypeLoadList is true to (has the same ProductNumber and
			// Revision) the given aLoadModuleProductNumberAndRevision), 
			// and has the same Tag.
			if (foundPiuTypeProductNumberAndRevision==true)
			{
				// Loop through all LoadModuleRefs in the PiuTypeLoadList.
				for (LoadModuleRef aLoadModuleRefTmp:
					(Vector<LoadModuleRef>)aPiuTypeLoadList.getLoadModuleRefs()) 
				{
					aLoadModuleRef = aLoadModuleRefTmp;
					// A LoadModuleRef without a tag never qualifies: aTag is a primitive int, and
					// the null check short-circuits before intValue() is called. Example: refs [L
					// tag null, L tag 2] with aTag 2 select the second ref.
					if (aLoadModuleProductNumberAndRevision.equals
						(aLoadModuleRef.getProductNumber(),
						 aLoadModuleRef.getRevision())
					 && aLoadModuleRef.getTag()!=null
					 && aTag==aLoadModuleRef.getTag().intValue())
					{
						// The first found LoadModuleRef is used.
						if (theLoadModuleHeapAndPoolSizeContainer==null)
						{
							// Both sizes come from the first qualifying ref, taking lists in
							// Vector order and refs in list order. Example: lists [{P; L tag 1},
							// {P; L tag 1}] take the sizes from the first list and report the
							// second through Trace.info.
							theLoadModuleHeapAndPoolSizeContainer = 
								new LoadModuleHeapAndPoolSizeContainer
									(
										aLoadModuleRef.getProgramMemoryHeapSize(), 
										aLoadModuleRef.getProgramMemoryPoolSize()
									 );
						}
						else
						{
							// Further matching LoadModuleRefs are logged
							// and ignored.
							Trace.info(getClass(),
								"getHeapAndPoolSizeForLoadModule" +
								"(" +
									"Vector aPiuTypeLoadListsForOneRepertoire, "+ 
									"ProductNumberAndRevision "+
										"aPiuTypeProductNumberAndRevision, "+ 
									"ProductNumberAndRevision "+
										"aLoadModuleProductNumberAndRevision, "+ 
									"int aTag" +
								")",
								(new StringBuffer())
									.append("aPiuTypeLoadListsForOneRepertoire: ")
									.append(aPiuTypeLoadListsForOneRepertoire)
									.append("\n\taPiuTypeProductNumberAndRevision: ")
									.append(aPiuTypeProductNumberAndRevision)
									.append("\n\taLoadModuleProductNumberAndRevision: ")
									.append(aLoadModuleProductNumberAndRevision)
									.append("\n\taTag: ")
									.append(aTag)
									.append("Ignoring unexpected copy of already found LoadModuleRef in the Repertoire,")
									.append("\n\tLoadModuleRef productNumber: ")
									.append(aLoadModuleRef.getProductNumber())
									.append("\n\tLoadModuleRef revision: ")
									.append(aLoadModuleRef.getRevision())
									.append("\n\tLoadModuleRef tag: ")
									.append(aLoadModuleRef.getTag())
									.toString());
						}
					}
				}
			}
		}
		
		// null tells the caller that no list for this PIU type holds the load module with this
		// tag.
		return theLoadModuleHeapAndPoolSizeContainer;
	} // getHeapAndPoolSizeForLoadModule

	/**
	 * Accepts any Collection of PiuTypeLoadList and returns the distinct product number and
	 * revision pairs of all their LoadModuleRefs, as given by
	 * ProductNumbersAndRevisions.getElements(). Tags and locator data are dropped, so refs L R1
	 * tag 1 and L R1 tag 2 yield one pair.
	 */
	public Collection
		getProductNumberAndRevisionsForLoadModulesInRepertoire
		(
			Collection anExistingPiuTypeLoadListsForOneRepertoire
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getLoadModulesInRepertoire " +
					"(Collection anExistingPiuTypeLoadListsForOneRepertoire)",
				(new StringBuffer())
					.append("getProductNumberAndRevisionsForLoadModulesInRepertoire: ")
					.append(anExistingPiuTypeLoadListsForOneRepertoire)
					.toString());

		LoadModuleRef aLoadModuleRef = null;
		ProductNumberAndRevision theLoadModuleProductNumberAndRevision = null;
		PiuTypeLoadList aPiuTypeLoadList = null;
		
		ProductNumbersAndRevisions theLoadModulesInRepertoire = 
			new ProductNumbersAndRevisions();
		
		// Loop through all PiuTypeLoadLists in the input Vector of PiuTypeLoadLists.
		for (Object aPiuTypeLoadListTmp:
			anExistingPiuTypeLoadListsForOneRepertoire) 
		{
			// Elements are cast one at a time, so a non-PiuTypeLoadList element throws
			// ClassCastException when it is reached.
			aPiuTypeLoadList = (PiuTypeLoadList) aPiuTypeLoadListTmp;

			// Loop through all LoadModuleRefs in one PiuTypeLoadList.
			for (Iterator i = aPiuTypeLoadList.getLoadModuleRefs
				().iterator(); i.hasNext();) 
			{
				 aLoadModuleRef = (LoadModuleRef) i.next();

				 // A new ProductNumberAndRevision is built for each ref, and
				 // ProductNumbersAndRevisions.contains decides whether it counts as already
				 // collected.
				 theLoadModuleProductNumberAndRevision = new ProductNumberAndRevision
					(
						aLoadModuleRef.getProductNumber(),
						aLoadModuleRef.getRevision()
					);
				 if (theLoadModulesInRepertoire.contains
					 (theLoadModuleProductNumberAndRevision)==false)
				 {
					 theLoadModulesInRepertoire.addElement
						(theLoadModuleProductNumberAndRevision);
				 }
			}
		}
		
		if (Trace.valid(getClass(),21))	Trace.debug(getClass(),21, 
			"getLoadModulesInRepertoire " +
				"(Collection anExistingPiuTypeLoadListsForOneRepertoire)", 
			"RETURNS - " + theLoadModulesInRepertoire);

		return theLoadModulesInRepertoire.getElements();
	} // getProductNumberAndRevisionsForLoadModulesInRepertoire
	
	/**
	 * Selects lists and refs exactly as getHeapAndPoolSizeForLoadModule does, but builds the
	 * program instances of the first qualifying LoadModuleRef instead of its sizes. Unlike that
	 * method it never returns null: no match yields an empty ProgramInstances. The declared
	 * ProgramInstanceRecordException is not caught anywhere in the method, so it reaches the
	 * caller and no result is returned.
	 */
	public ProgramInstances
		getProgramInstancesForLoadModule
		(
			Vector aPiuTypeLoadListsForOneRepertoire,
			ProductNumberAndRevision aPiuTypeProductNumberAndRevision,
			ProductNumberAndRevision aLoadModuleProductNumberAndRevision,
			int aTag
		)
			throws
				ProgramInstanceRecordException
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getProgramInstancesForLoadModule" +
				"(" +
					"Vector aPiuTypeLoadListsForOneRepertoire, "+ 
					"ProductNumberAndRevision "+
						"aPiuTypeProductNumberAndRevision, "+ 
					"ProductNumberAndRevision "+
						"aLoadModuleProductNumberAndRevision, "+ 
					"int aTag" +
				")",
				(new StringBuffer())
					.append("aPiuTypeLoadListsForOneRepertoire: ")
					.append(aPiuTypeLoadListsForOneRepertoire)
					.append("\n\taPiuTypeProductNumberAndRevision: ")
					.append(aPiuTypeProductNumberAndRevision)
					.append("\n\taLoadModuleProductNumberAndRevision: ")
					.append(aLoadModuleProductNumberAndRevision)
					.append("\n\taTag: ")
					.append(aTag)
					.toString());

		PiuTypeLoadList aPiuTypeLoadList = null;
		PiuTypeRef aPiuTypeRef = null;
		LoadModuleRef aLoadModuleRef = null;
		String aProgramInstanceString = null;
		Iterator aProgramInstancesExpandedFormatIterator = null;

		// Not found by default (an empty ProgramInstances is returned).
		ProgramInstances theProgramInstances =
			null;
		// Loop through all PiuTypeLoadLists.
		for (PiuTypeLoadList aPiuTypeLoadListTmp:
			(Vector<PiuTypeLoadList>)aPiuTypeLoadListsForOneRepertoire) 
		{
			aPiuTypeLoadList = aPiuTypeLoadListTmp;
			// Reset for each list, so only lists that name the PIU type contribute.
			boolean
				foundPiuTypeProductNumberAndRevision = false;
			// Compare with all PiuTypeRefs in single PiuTypeLoadList.
			for (PiuTypeRef aPiuTypeRefTmp:
				(Vector<PiuTypeRef>)aPiuTypeLoadList.getPiuTypeRefs()) 
			{
				aPiuTypeRef = aPiuTypeRefTmp;
				if (aPiuTypeProductNumberAndRevision.equals
					(aPiuTypeRef.getProductNumber(),
					 aPiuTypeRef.getRevision()))
				{
					foundPiuTypeProductNumberAndRevision = true;
					break;
				}
			}
			/*
			 * If found, check if any LoadModuleRef in this
			 * PiuTypeLoadList is true to (has the same ProductNumber and
			 * Revision) the given aLoadModuleProductNumberAndRevision) 
			 * and has the same Tag.
			 */
			if (foundPiuTypeProductNumberAndRevision==true)
			{
				// Loop through all LoadModuleRefs in the PiuTypeLoadList.
				for (LoadModuleRef aLoadModuleRefTmp:
					(Vector<LoadModuleRef>)aPiuTypeLoadList.getLoadModuleRefs()) 
				{
					aLoadModuleRef = aLoadModuleRefTmp;
					// Same test as for heap and pool sizes: equal product number and revision,
					// plus a non-null tag whose int value equals aTag.
					if (aLoadModuleProductNumberAndRevision.equals
						(aLoadModuleRef.getProductNumber(),
						 aLoadModuleRef.getRevision())
					 && aLoadModuleRef.getTag()!=null
					 && aTag==aLoadModuleRef.getTag().intValue())
					{
						// The first found LoadModuleRef is used.
						if (theProgramInstances==null)
						{
							// The ref's program instances value is first turned into its expanded
							// format, a Collection iterated as Strings. Each String is then read
							// three times, for instance id, distribution and restart group, to
							// build one ProgramInstance.
							aProgramInstancesExpandedFormatIterator = 
								ProgramInstancesValue.
									getProgramInstancesExpandedFormat(
										aLoadModuleRef.getProgramInstances()
									).iterator();
							
							// Created only on the first match; from then on its being non-null
							// sends every later match to the Trace.info branch.
							theProgramInstances = new ProgramInstances();
							while (aProgramInstancesExpandedFormatIterator.hasNext()==true)
							{
								aProgramInstanceString=(String)
									aProgramInstancesExpandedFormatIterator.next();

								theProgramInstances.add
									(
										new ProgramInstance
											(
												ProgramInstancesValue.
													getInstanceId
														(
															aProgramInstanceString
														),
												ProgramInstancesValue.
													getDistribution
														(
															aProgramInstanceString
														),
												ProgramInstancesValue.
													getRestartGroup
														(
															aProgramInstanceString
														)
											)
									);
							}
						}
						else 
						{
							// Further matching LoadModuleRefs are logged
							// and ignored.
							Trace.info(getClass(),
								"getProgramInstancesForLoadModule" +
								"(" +
									"Vector aPiuTypeLoadListsForOneRepertoire, "+ 
									"ProductNumberAndRevision "+
										"aPiuTypeProductNumberAndRevision, "+ 
									"ProductNumberAndRevision "+
										"aLoadModuleProductNumberAndRevision, "+ 
									"int aTag" +
								")",
								(new StringBuffer())
									.append("aPiuTypeLoadListsForOneRepertoire: ")
									.append(aPiuTypeLoadListsForOneRepertoire)
									.append("\n\taPiuTypeProductNumberAndRevision: ")
									.append(aPiuTypeProductNumberAndRevision)
									.append("\n\taLoadModuleProductNumberAndRevision: ")
									.append(aLoadModuleProductNumberAndRevision)
									.append("\n\taTag: ")
									.append(aTag)
									.append("Ignoring unexpected copy of already found LoadModuleRef in the Repertoire,")
									.append("\n\tLoadModuleRef productNumber: ")
									.append(aLoadModuleRef.getProductNumber())
									.append("\n\tLoadModuleRef revision: ")
									.append(aLoadModuleRef.getRevision())
									.append("\n\tLoadModuleRef tag: ")
									.append(aLoadModuleRef.getTag())
									.toString());
						}
					}
				}
			}
		}
		
		// The null served only as the no-match-yet marker for the loop. It becomes an empty
		// ProgramInstances here, so callers can iterate the result without a null check.
		if (theProgramInstances==null)
		{
			theProgramInstances=new ProgramInstances();
		}
		
		if (Trace.valid(getClass(),21))	Trace.debug(getClass(),21, 
			"getProgramInstancesForLoadModule" +
			"(" +
				"Vector aPiuTypeLoadListsForOneRepertoire, "+ 
				"ProductNumberAndRevision "+
					"aPiuTypeProductNumberAndRevision, "+ 
				"ProductNumberAndRevision "+
					"aLoadModuleProductNumberAndRevision, "+ 
				"int aTag" +
			")",
			"RETURNS - " + theProgramInstances);
		
		return theProgramInstances;
	}

	/**
	 * Returns the load module references connected to the requested piu types (aRequestedPiuTypes).
	 */
	
	public Collection
		getLoadModulesConnectedToPiuTypes
		(
			HashMap   aRequestedPiuTypes,
			Vector    anExistingPiuTypeLoadListsForOneRepertoire
		)
	{
		// Collects into a HashSet every LoadModuleRef of each list in which at least one
		// PiuTypeRef names a requested PIU type. The list's LoadModuleRefs are taken at its first
		// matching PiuTypeRef, and the inner break then moves on, so a list naming two requested
		// types is added once. Duplicates across lists collapse according to LoadModuleRef's
		// equals and hashCode, and the result has no defined order.
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getLoadModulesConnectedToPiuType" +
				"(" +
					"HashMap aRequestedPiuTypes, " +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire" +
				")",
				(new StringBuffer())
					.append("anExistingPiuTypeLoadListsForOneRepertoire: ")
					.append(anExistingPiuTypeLoadListsForOneRepertoire)
					.toString());
		
		Iterator anExistingPiuTypeLoadListsIterator = null;
		PiuTypeLoadList anExistingPiuTypeLoadList = null;

		Iterator anExistingPiuTypeRefsIterator = null;
		PiuTypeRef aRequestedPiuType = null;

		HashSet aMatchingPiuTypesByRevision = null;
		
		String aPiuTypeProductNumber = null;
		String aPiuTypeRevision = null;
		/* 
		 * Load modules connected with the requested PiuType.
		 * 
		 */
		Collection theConnectedLoadModulesForOneRepertoire =
			new HashSet();
		
		anExistingPiuTypeLoadListsIterator = 
			anExistingPiuTypeLoadListsForOneRepertoire.iterator();

		while (anExistingPiuTypeLoadListsIterator.hasNext()) 
		{
			anExistingPiuTypeLoadList = 
				(PiuTypeLoadList) anExistingPiuTypeLoadListsIterator.next();
			
			anExistingPiuTypeRefsIterator=
				anExistingPiuTypeLoadList.getPiuTypeRefs().iterator();
			
			while (anExistingPiuTypeRefsIterator.hasNext()) 
			{
				aRequestedPiuType = 
					(PiuTypeRef) anExistingPiuTypeRefsIterator.next();
				
				// The ref's product number is passed through StringHandler.removeWhiteSpaces and
				// toUpperCase before lookup, so the map keys must already be stored that way. A
				// key written "abc123" is never found, even for a ref "abc123", because the ref's
				// value becomes "ABC123".
				aPiuTypeProductNumber=
					StringHandler.removeWhiteSpaces
						(aRequestedPiuType.getProductNumber()).toUpperCase();
				
				// Each value in aRequestedPiuTypes is expected to be a HashSet of revisions; any
				// other type throws ClassCastException here.
				aMatchingPiuTypesByRevision = (HashSet)aRequestedPiuTypes.
					get(aPiuTypeProductNumber);
				
				// PiuType not found if aMatchingPiuTypesByRevision is null.
				if (aMatchingPiuTypesByRevision!=null)
				{
					// The revision is converted the same way, but only after the product number
					// has hit, so the HashSet must hold upper-case revisions. Example: map
					// {"ABC123" -> {"R2A"}} matches a ref with "abc123" and "r2a".
					aPiuTypeRevision=
						StringHandler.removeWhiteSpaces
							(aRequestedPiuType.getRevision()).toUpperCase();
					
					// Is the aPiuTypeRevision found?
					if (aMatchingPiuTypesByRevision.contains(aPiuTypeRevision)==true)
					{
						// PiuType found.
						
						theConnectedLoadModulesForOneRepertoire.addAll
							(anExistingPiuTypeLoadList.getLoadModuleRefs());
						
						// The aPiuTypeRef is found. 
						//   -> Proceed with the next anExistingPiuTypeLoadList (one
						//      step up in the while-loop).
						break;
					}
				}
			}
		}
		
		if (Trace.valid(getClass(),22))
			Trace.debug(getClass(),22,
				"getLoadModulesConnectedToPiuTypes" +
				"(" +
					"HashMap aRequestedPiuTypes, " +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire" +
				")",
				"returns theConnectedLoadModulesForOneRepertoire: \n\t" +
				theConnectedLoadModulesForOneRepertoire);

		return theConnectedLoadModulesForOneRepertoire;
	}

	/**
	 * Concatenates the LoadModuleRefs of all lists into a new LinkedList, list by list and ref by
	 * ref. Unlike the getLoadModulesConnectedToPiuTypes methods, nothing is filtered or
	 * deduplicated, so a ref listed under two lists appears twice. An empty input gives an empty
	 * list.
	 */
	public Collection
		getLoadModuleRefs
		(
			Collection anExistingPiuTypeLoadListsForOneRepertoire
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getLoadModuleRefs" +
					"(Collection anExistingPiuTypeLoadListsForOneRepertoire)",
				(new StringBuffer())
					.append("anExistingPiuTypeLoadListsForOneRepertoire: ")
					.append(anExistingPiuTypeLoadListsForOneRepertoire)
					.toString());
		
		Iterator anExistingPiuTypeLoadListsIterator = null;
		PiuTypeLoadList anExistingPiuTypeLoadList = null;

		Collection aResultLoadModuleRefs =
			new LinkedList();
		anExistingPiuTypeLoadListsIterator = 
			anExistingPiuTypeLoadListsForOneRepertoire.iterator();

		while (anExistingPiuTypeLoadListsIterator.hasNext()) 
		{
			anExistingPiuTypeLoadList = 
				(PiuTypeLoadList) anExistingPiuTypeLoadListsIterator.next();
			
			aResultLoadModuleRefs.addAll
				(anExistingPiuTypeLoadList.getLoadModuleRefs());
		}
		return aResultLoadModuleRefs;
	}//end : getLoadModuleRefs

	/**
	 * Single-type form of the HashMap overload: collects into a HashSet all LoadModuleRefs of each
	 * list that has a PiuTypeRef with this product number and revision. The ref's values are
	 * converted with StringHandler.removeWhiteSpaces and toUpperCase, but the arguments are
	 * compared as given with String.equals, so callers must pass them already in that form; "r1a"
	 * never matches. A null product number argument throws NullPointerException at the first
	 * PiuTypeRef examined.
	 */
	public Collection
		getLoadModulesConnectedToPiuTypes
		(
			String aProductNumberOfPiuType,
			String aProductRevisionOfPiuType,
			Vector anExistingPiuTypeLoadListsForOneRepertoire
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getLoadModulesConnectedToPiuTypes" +
				"(" +
					"String aProductNumberOfPiuType, " +
					"String aProductRevisionOfPiuType, " +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire" +
				")",
				(new StringBuffer())
					.append("aProductNumberOfPiuType: ")
					.append(aProductNumberOfPiuType)
					.append("\n\taProductRevisionOfPiuType: ")
					.append(aProductRevisionOfPiuType)
					.append("\n\tanExistingPiuTypeLoadListsForOneRepertoire: ")
					.append(anExistingPiuTypeLoadListsForOneRepertoire)
					.toString());

		Iterator anExistingPiuTypeLoadListsIterator = null;
		PiuTypeLoadList anExistingPiuTypeLoadList = null;

		Iterator anExistingPiuTypeRefsIterator = null;
		PiuTypeRef aRequestedPiuType = null;

		String aPiuTypeProductNumber = null;
		String aPiuTypeRevision = null;
		
		/* 
		 * Load modules connected with the requested PiuTypes.
		 * 
		 */
		Collection theConnectedLoadModulesForOneRepertoire =
			new HashSet();
		
		/* 
		 * Loop through the incoming 
		 * anExistingPiuTypeLoadListsForOneRepertoire collection.
		 * 
		 */
		anExistingPiuTypeLoadListsIterator = 
			anExistingPiuTypeLoadListsForOneRepertoire.iterator();

		while (anExistingPiuTypeLoadListsIterator.hasNext()) 
		{
			anExistingPiuTypeLoadList = 
				(PiuTypeLoadList) anExistingPiuTypeLoadListsIterator.next();
			
			anExistingPiuTypeRefsIterator=
				anExistingPiuTypeLoadList.getPiuTypeRefs().iterator();
			
			while (anExistingPiuTypeRefsIterator.hasNext()) 
			{
				aRequestedPiuType = 
					(PiuTypeRef) anExistingPiuTypeRefsIterator.next();
				
				aPiuTypeProductNumber=
					StringHandler.removeWhiteSpaces
						(aRequestedPiuType.getProductNumber()).toUpperCase();
				
				// Unlike the HashMap overload, the revision is converted for every ref, not only
				// after the product number matches.
				aPiuTypeRevision=
					StringHandler.removeWhiteSpaces
						(aRequestedPiuType.getRevision()).toUpperCase();
				
				if 
					(
						aProductNumberOfPiuType.equals(aPiuTypeProductNumber) 
					 && aProductRevisionOfPiuType.equals(aPiuTypeRevision)
					)
				{
					// PiuType found.
					
					theConnectedLoadModulesForOneRepertoire.addAll
						(anExistingPiuTypeLoadList.getLoadModuleRefs());
					
					// The aPiuTypeRef is found. 
					//   -> Proceed with the next anExistingPiuTypeLoadList (one
					//      step up in the while-loop).
					break;
				}
			}
		}
		if (Trace.valid(getClass(),21))
			Trace.debug(getClass(),21,
				"getLoadModulesConnectedToPiuTypes" +
				"(" +
					"HashMap aRequestedPiuTypes, " +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire" +
				")",
				"RETURNS - theConnectedLoadModulesForOneRepertoire: "+
				theConnectedLoadModulesForOneRepertoire);
		
		return theConnectedLoadModulesForOneRepertoire;
	}

	/**
	 * Passes every LoadModuleRef that has a loader name to the caller's
	 * aLoadModuleRefsWithLoaderNamesInformation and returns that same object, so results from
	 * several repertoires can accumulate in one instance. Each name String becomes a LoaderName
	 * through LoaderName.getInstance and is passed on with product number, revision and locator
	 * data. Refs without a loader name are skipped, and tags are not passed on.
	 */
	public LoadModuleRefsWithLoaderNamesInformation
		getLoadModuleRefsWithLoaderNamesInformation
		(
			LoadModuleRefsWithLoaderNamesInformation
				aLoadModuleRefsWithLoaderNamesInformation,
			Vector 
				anExistingPiuTypeLoadListsForOneRepertoire
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getLoadModuleRefsWithLoaderNamesInformation" +
				"(" +
					"LoadModuleRefsWithLoaderNamesInformation " +
						"aLoadModuleRefsWithLoaderNamesInformation, " +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire" +
				")",
				(new StringBuffer())
					.append("aLoadModuleRefsWithLoaderNamesInformation: ")
					.append(aLoadModuleRefsWithLoaderNamesInformation)
					.append("\n\tanExistingPiuTypeLoadListsForOneRepertoire: ")
					.append(anExistingPiuTypeLoadListsForOneRepertoire)
					.toString());

		PiuTypeLoadList anExistingPiuTypeLoadList = null;
		
		LoadModuleRef aLoadModuleRef = null;
		String aLoaderNameString = null;
		
		// Loop through all PiuTypeLoadLists.
		for (Iterator anExistingPiuTypeLoadListsIteratorTmp=
				anExistingPiuTypeLoadListsForOneRepertoire.iterator();
			anExistingPiuTypeLoadListsIteratorTmp.hasNext();) 
		{
			anExistingPiuTypeLoadList = 
				(PiuTypeLoadList) anExistingPiuTypeLoadListsIteratorTmp.next();

			for (Iterator aLoadModuleRefsIterator = anExistingPiuTypeLoadList
				.getLoadModuleRefs().iterator(); aLoadModuleRefsIterator.hasNext();) 
			{
				aLoadModuleRef = (LoadModuleRef) aLoadModuleRefsIterator.next();
				aLoaderNameString = aLoadModuleRef.getLoaderName();
				// Only LoadModuleRefs with a loader name are added.
				if (aLoaderNameString!=null)
				{
					// No duplicate check is made here: a ref repeated across lists is passed to
					// addLoadModuleRef each time, and whether the copies collapse is up to that
					// class.
					aLoadModuleRefsWithLoaderNamesInformation.addLoadModuleRef
						(
							LoaderName.getInstance(aLoaderNameString),
							aLoadModuleRef.getProductNumber(),
							aLoadModuleRef.getRevision(),
							aLoadModuleRef.getLocatorData()
						);
				}
			}
		}
		return aLoadModuleRefsWithLoaderNamesInformation;		
	} // getLoadModuleRefsWithLoaderNamesInformation

	/**
	 * Returns a new ProductNumbersAndRevisions with one entry per distinct product number and
	 * revision pair of the LoadModuleRefs, keeping the locator data of the pair's first
	 * occurrence. Example: refs L R1 (locator a), L R1 (locator b) and M R1 yield L R1 with
	 * locator a, and M R1. Tags are ignored.
	 */
	public ProductNumbersAndRevisions
		getProductNumbersAndRevisionsOfLoadModuleRefs
		(
			Vector anExistingPiuTypeLoadListsForOneRepertoire
		)
	{

		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getProductNumbersAndRevisionsOfLoadModuleRefs" +
				"(" +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire" +
				")",
				(new StringBuffer())
					.append("anExistingPiuTypeLoadListsForOneRepertoire: ")
					.append(anExistingPiuTypeLoadListsForOneRepertoire)
					.toString());

		Iterator aLoadModuleRefsIterator = null;
		LoadModuleRef aLoadModuleRef = null;
		
		ProductNumbersAndRevisions aProductNumbersAndRevisions=
			new ProductNumbersAndRevisions();
		for (Iterator anExistingPiuTypeLoadListsIteratorTmp=
				anExistingPiuTypeLoadListsForOneRepertoire.iterator();
			anExistingPiuTypeLoadListsIteratorTmp.hasNext();)
		{
			// The inner iterator is created directly from the next list, so each outer step
			// consumes exactly one list.
			for (aLoadModuleRefsIterator=
					( (PiuTypeLoadList)anExistingPiuTypeLoadListsIteratorTmp.next() ).
						getLoadModuleRefs().iterator();
				aLoadModuleRefsIterator.hasNext();)
			{
				aLoadModuleRef =(LoadModuleRef)aLoadModuleRefsIterator.next();
				if (aProductNumbersAndRevisions.contains
						(aLoadModuleRef.getProductNumber(),
						 aLoadModuleRef.getRevision())==false)
				{
					aProductNumbersAndRevisions.addElement
						(
							aLoadModuleRef.getProductNumber(),
							aLoadModuleRef.getRevision(),
							aLoadModuleRef.getLocatorData()
						);
				}
			}
		}
		return aProductNumbersAndRevisions;
	}

	/**
	 * Works like the LoadModuleRef form, but over PiuTypeRefs. It adds one entry per distinct
	 * product number and revision and keeps the locator data of the first occurrence.
	 * ProductNumbersAndRevisions.contains decides whether a pair is already present.
	 */
	public ProductNumbersAndRevisions
		getProductNumbersAndRevisionsOfPiuTypeRefs
		(
			Vector anExistingPiuTypeLoadListsForOneRepertoire
		)
	{   

		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getProductNumbersAndRevisionsOfPiuTypeRefs" +
				"(" +
					"Vector anExistingPiuTypeLoadListsForOneRepertoire" +
				")",
				(new StringBuffer())
					.append("anExistingPiuTypeLoadListsForOneRepertoire: ")
					.append(anExistingPiuTypeLoadListsForOneRepertoire)
					.toString());

		Iterator aPiuTypeRefsIterator = null;
		PiuTypeRef aPiuTypeRef = null;
		
		ProductNumbersAndRevisions aProductNumbersAndRevisions=
			new ProductNumbersAndRevisions();
		for (Iterator anExistingPiuTypeLoadListsIteratorTmp=
				anExistingPiuTypeLoadListsForOneRepertoire.iterator();
			anExistingPiuTypeLoadListsIteratorTmp.hasNext();)
		{
			for (aPiuTypeRefsIterator=
					( (PiuTypeLoadList)anExistingPiuTypeLoadListsIteratorTmp.next() ).
						getPiuTypeRefs().iterator();
				aPiuTypeRefsIterator.hasNext();)
			{
				aPiuTypeRef =(PiuTypeRef)aPiuTypeRefsIterator.next();
				if (aProductNumbersAndRevisions.contains
						(aPiuTypeRef.getProductNumber(),aPiuTypeRef.getRevision())
						==false)
				{
					aProductNumbersAndRevisions.addElement
						(
							aPiuTypeRef.getProductNumber(),
							aPiuTypeRef.getRevision(),
							aPiuTypeRef.getLocatorData()
						);
				}
			}
		}
		return aProductNumbersAndRevisions;
	}

	/**
	 * For each old pair in aProductNumbersAndRevisionsOfOldLMs, replaces the matching
	 * LoadModuleRefs in every list with refs to the new load module. Only the removed ref's tag is
	 * carried into the new LoadModuleRef(aTag, ...) call. An old revision "*" matches every
	 * revision of that product number; any other old pair must match exactly and is skipped when
	 * it equals the new pair. Replacements are appended only when no new-module ref with the same
	 * tag is already in the list.
	 */
	public void
		replaceLoadModuleRefs
		(
			Vector                    aProductNumbersAndRevisionsOfOldLMs,
			ProductNumberAndRevision  aProductNumberAndRevisionOfNewLM,
			Vector                    anExistingPiuTypeLoadListsForOneRepertoire
		)
	{
		if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20, 
			"replaceLoadModuleRefs" +
			"(" +
				"Vector aProductNumbersAndRevisionsOfOldLMs, " +
				"ProductNumberAndRevision aProductNumberAndRevisionOfNewLM, " +
				"Vector anExistingPiuTypeLoadListsForOneRepertoire" +
			")",
			(new StringBuffer())
				.append("aProductNumbersAndRevisionsOfOldLMs: ")
				.append(aProductNumbersAndRevisionsOfOldLMs)
				.append("\n\taProductNumberAndRevisionOfNewLM: ")
				.append(aProductNumberAndRevisionOfNewLM)
				.append("\n\tanExistingPiuTypeLoadListsForOneRepertoire: ")
				.append(anExistingPiuTypeLoadListsForOneRepertoire)
				.toString());
		
		Vector       theLoadModuleRefs = null;
		int             aLoadModuleRefIndex = -1;      
		int             aNewLoadModuleRefIndex = -1;      
		LoadModuleRef   aLoadModuleRef = null;
		Integer         aTag = null;
		
//		
//		Loop through the vector of all old LM product numbers and replace 
//		all matching occurrences with the new LM product number and 
//		revision. When all matching occurrences have been replaced, 
//		remove all occurrences with the old LM product number and revision.
//		

		for (ProductNumberAndRevision aProductNumberAndRevisionOfOldLM: 
			(Vector<ProductNumberAndRevision>)aProductNumbersAndRevisionsOfOldLMs)
		{
			if (aProductNumberAndRevisionOfOldLM.revision.equals("*"))
			{
				// Loop through all PiuTypeLoadLists.
				for( PiuTypeLoadList aPiuTypeLoadListTmp: 
					(Vector<PiuTypeLoadList>)anExistingPiuTypeLoadListsForOneRepertoire) 
				{
					// Get all LoadModuleRefs in one PiuTypeLoadList.
					theLoadModuleRefs = aPiuTypeLoadListTmp.getLoadModuleRefs();
					aLoadModuleRefIndex=
						getIndexOfOutdatedLoadModuleRef
							(
								aProductNumberAndRevisionOfOldLM,
								aProductNumberAndRevisionOfNewLM.revision,
								theLoadModuleRefs
							);
					// Each pass removes one ref and appends at most one, so replacements go to the
					// end of the Vector, not to the removed ref's position. When the new LM has
					// the old product number, an appended replacement carries the new revision,
					// so the lookup skips it.
					while (aLoadModuleRefIndex>=0)
					{
						aLoadModuleRef= (LoadModuleRef)
							theLoadModuleRefs.elementAt(aLoadModuleRefIndex);
						// The tag, which may be null, is the only value of the old ref that
						// reaches its replacement.
						aTag = aLoadModuleRef.getTag();
						// The revision check uses exact String.equals. The lookup skips refs that
						// already carry the new revision, so every hit here is replaced.
						if (aLoadModuleRef.getRevision().equals
							(aProductNumberAndRevisionOfNewLM.revision))
						{
							// Stop the loop if the revisions are equal.
							aLoadModuleRefIndex=-1;
						}
						else
						{
							// Remove the old LMRef
							theLoadModuleRefs.removeElementAt(aLoadModuleRefIndex);
							// Add new LMRef replacing the old LMRef if None was previously found.
							aNewLoadModuleRefIndex=
								getIndexOfLoadModuleRef
									(aProductNumberAndRevisionOfNewLM,aTag,theLoadModuleRefs);
							// A null tag always lands here, because the tag-aware lookup returns
							// -1 for null, so two tagless old refs leave two tagless new refs.
							// With a tag, a new-module ref already holding that tag takes the
							// place of the replacement, and no second ref is appended.
							if (aNewLoadModuleRefIndex<0)
							{
								theLoadModuleRefs.addElement(new LoadModuleRef
									(aTag,aProductNumberAndRevisionOfNewLM));
							}
							// Searched again from index 0, since the removal shifted every later
							// index down by one and the append may have added a ref at the end.
							aLoadModuleRefIndex=
								getIndexOfOutdatedLoadModuleRef
									(
										aProductNumberAndRevisionOfOldLM,
										aProductNumberAndRevisionOfNewLM.revision,
										theLoadModuleRefs
									);
							// aNewLoadModuleRefIndex is the position of an already present
							// replacement, or -1 after an append. The lookup skips refs at the
							// new revision, so the two indexes are equal only when both are -1.
							if (aLoadModuleRefIndex==aNewLoadModuleRefIndex)
							{
								aLoadModuleRefIndex=-1;
							}
						}
					}// While (aLoadModuleRefIndex>=0) - Loop through all old LM Refs in the table.
				}
			}
			else if (aProductNumberAndRevisionOfOldLM.equals
					(aProductNumberAndRevisionOfNewLM)==false)
			{
			    
				// Loop through all PiuTypeLoadLists.
				for( PiuTypeLoadList aPiuTypeLoadListTmp:
					(Vector<PiuTypeLoadList>)anExistingPiuTypeLoadListsForOneRepertoire) 
				{
					// Get all LoadModuleRefs in one PiuTypeLoadList.
					theLoadModuleRefs = aPiuTypeLoadListTmp.getLoadModuleRefs();
					// The exact old pair is found through the ProductNumberAndRevision overload,
					// which compares with ProductNumberAndRevision.equals(productNumber, revision)
					// and ignores the new revision.
					aLoadModuleRefIndex=
						getIndexOfLoadModuleRef
							(
								aProductNumberAndRevisionOfOldLM,
								theLoadModuleRefs
							);
					// The loop ends once no ref matches the old pair. Example: two tagless X R1
					// refs, with old X R1 and new X R2, become two tagless X R2 refs at the end of
					// the list.
					while (aLoadModuleRefIndex>=0)
					{
						// Get the tag (same value on both the old and the new LMRef)
						aTag = ((LoadModuleRef)(theLoadModuleRefs.elementAt
								(aLoadModuleRefIndex))).getTag();
						// Remove the old LMRef
						theLoadModuleRefs.removeElementAt(aLoadModuleRefIndex);
						// Add new LMRef replacing the old LMRef if None was previously found.
						if (getIndexOfLoadModuleRef
							(aProductNumberAndRevisionOfNewLM,aTag,theLoadModuleRefs)<0)
						{
							theLoadModuleRefs.addElement(new LoadModuleRef
								(aTag,aProductNumberAndRevisionOfNewLM));
						}
						// Restarted from index 0 after each removal, for the same index-shift
						// reason as in the wildcard branch.
						aLoadModuleRefIndex=
							getIndexOfLoadModuleRef
								(
									aProductNumberAndRevisionOfOldLM,
									theLoadModuleRefs
								);
					}// While (aLoadModuleRefIndex>=0) - Loop through all old LM Refs in the table.
				}
			}
		}
	}

	/**
	 * For each old PIU type pair, in every list that holds it, removes the first matching
	 * PiuTypeRef and appends a PiuTypeRef for each new pair the list does not yet hold. Only one
	 * occurrence is removed per old pair and list, so a list holding the old pair twice keeps one
	 * copy. With an empty new Vector the old ref is simply removed; lists without the old pair
	 * stay unchanged.
	 */
	public void
		replacePiuTypeRefs
		(
			Vector    aProductNumbersAndRevisionsOfOldPiuTypes,
			Vector    aProductNumbersAndRevisionsOfNewPiuTypes,
			Vector    anExistingPiuTypeLoadListsForOneRepertoire
		)
	{
		if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20, 
			"replacePiuTypeRefs" +
			"(" +
				"Vector aProductNumbersAndRevisionsOfOldPiuTypes, " +
				"Vector aProductNumbersAndRevisionsOfNewPiuTypes, " +
				"Vector anExistingPiuTypeLoadListsForOneRepertoire" +
			")",
			(new StringBuffer())
				.append("aProductNumbersAndRevisionsOfOldPiuTypes: ")
				.append(aProductNumbersAndRevisionsOfOldPiuTypes)
				.append("\n\taProductNumbersAndRevisionsOfNewPiuTypes: ")
				.append(aProductNumbersAndRevisionsOfNewPiuTypes)
				.append("\n\tanExistingPiuTypeLoadListsForOneRepertoire: ")
				.append(anExistingPiuTypeLoadListsForOneRepertoire)
				.toString());
		
		Vector       thePiuTypeRefs = null;
		int             aPiuTypeRefIndex = -1;      
		
		// Old pairs form the outer loop, so a new pair appended while handling one old pair is
		// already present when a later old pair hits the same list, and it is not added again.
		for (ProductNumberAndRevision aProductNumberAndRevisionOfOldPiuType: 
			(Vector<ProductNumberAndRevision>)aProductNumbersAndRevisionsOfOldPiuTypes)
		{
			// Loop through all PiuTypeLoadLists.
			for(PiuTypeLoadList aPiuTypeLoadListTmp: 
				(Vector<PiuTypeLoadList>)anExistingPiuTypeLoadListsForOneRepertoire) 
			{
				// Check if thePiuTypeRefs include an old PiuType to replace.
				// Get all PiuTypeRefs in one PiuTypeLoadList.
				thePiuTypeRefs = aPiuTypeLoadListTmp.getPiuTypeRefs();
				// Matching uses the ProductNumberAndRevision overload, so its equals rules apply
				// here rather than the StringHandler comparison used when refs are added.
				aPiuTypeRefIndex=
					getIndexOfPiuTypeRef
						(
							aProductNumberAndRevisionOfOldPiuType,
							thePiuTypeRefs
						);
				// Only add new PiuTypeRef if the PiuTypeRef is found.
				if (aPiuTypeRefIndex>=0)
				{
					// Remove the old PiuTypeRef
					thePiuTypeRefs.removeElementAt(aPiuTypeRefIndex);
					// Add new PiuTypeRef
					for(ProductNumberAndRevision aProductNumberAndRevisionOfNewPiuType: 
						(Vector<ProductNumberAndRevision>)aProductNumbersAndRevisionsOfNewPiuTypes) 
					{
						// The check runs against the list as it grows, so a new pair repeated in
						// the input is added once. Example: list {A, B}, old A and new [C, B] give
						// {B, C}.
						if (getIndexOfPiuTypeRef
							(aProductNumberAndRevisionOfNewPiuType,thePiuTypeRefs)<0)
						{
							thePiuTypeRefs.addElement(new PiuTypeRef
								(aProductNumberAndRevisionOfNewPiuType));
						}
					}
				}
			}
		}
	}

	/**
	 * If not already found, add all of the LoadModuleRefs in aLoadModuleRefsToAdd
	 * to the LoadModuleRefs of aPiuTypeLoadList.
	 */
	private void
		addLoadModuleRefsInPiuTypeLoadList
		(
			Vector                    aLoadModuleRefsToAdd,
			PiuTypeLoadList           aPiuTypeLoadList
		)
	{
		if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20, 
			"addLoadModuleRefsInPiuTypeLoadList" +
			"(" +
				"Vector aLoadModuleRefs, " +
				"PiuTypeLoadList aPiuTypeLoadList" +
			")",
			(new StringBuffer())
				.append("aLoadModuleRefs: ")
				.append(aLoadModuleRefsToAdd)
				.append("\n\taPiuTypeLoadList: ")
				.append(aPiuTypeLoadList)
				.toString());
		
		LoadModuleRef   aLoadModuleRefToAdd = null; 
		Vector          anExistingLoadModuleRefs = null;			
		
		// Get all LoadModuleRefs in one PiuTypeLoadList.
		anExistingLoadModuleRefs = aPiuTypeLoadList.getLoadModuleRefs();
		
		for(LoadModuleRef aLoadModuleRefToAddTmp: 
			(Vector<LoadModuleRef>)aLoadModuleRefsToAdd) 
		{ 
			// Add the LoadModuleRef if not already found.
			aLoadModuleRefToAdd = aLoadModuleRefToAddTmp;
			// Tagless refs match only tagless refs with the same product number and revision.
			// Duplicates inside aLoadModuleRefsToAdd collapse, because each added ref joins
			// the Vector being searched.
			if (getIndexOfLoadModuleRef
				(aLoadModuleRefToAdd,anExistingLoadModuleRefs)<0)
			{
				anExistingLoadModuleRefs.addElement(aLoadModuleRefToAdd);
			}
		}
	}

	/**
	 * If not already found, add all of the PiuTypeRefs in aPiuTypeRefsToAdd
	 * to the PiuTypeRefs of aPiuTypeLoadList.
	 */
	private void
		addPiuTypeRefsInPiuTypeLoadList
		(
			Vector                    aPiuTypeRefsToAdd,
			PiuTypeLoadList           aPiuTypeLoadList
		)
	{
		if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20, 
			"addPiuTypeRefsInPiuTypeLoadList" +
			"(" +
				"Vector aPiuTypeRefs, " +
				"PiuTypeLoadList aPiuTypeLoadList" +
			")",
			(new StringBuffer())
				.append("aPiuTypeRefs: ")
				.append(aPiuTypeRefsToAdd)
				.append("\n\taPiuTypeLoadList: ")
				.append(aPiuTypeLoadList)
				.toString());
		
		PiuTypeRef   aPiuTypeRefToAdd = null; 
		Vector          anExistingPiuTypeRefs = null;			
		
		// Get all PiuTypeRefs in one PiuTypeLoadList.
		anExistingPiuTypeRefs = aPiuTypeLoadList.getPiuTypeRefs();
		
		for(PiuTypeRef aPiuTypeRefToAddTmp: 
			(Vector<PiuTypeRef>)aPiuTypeRefsToAdd) 
		{
			// Add the PiuTypeRef if not already found.
			aPiuTypeRefToAdd = aPiuTypeRefToAddTmp;
			// Matching goes through the PiuTypeRef overload of getIndexOfPiuTypeRef. A ref
			// repeated in aPiuTypeRefsToAdd is added only once, because each addition joins the
			// Vector being searched.
			if (getIndexOfPiuTypeRef
				(aPiuTypeRefToAdd,anExistingPiuTypeRefs)<0)
			{
				anExistingPiuTypeRefs.addElement(aPiuTypeRefToAdd);
			}
		}
	}

	/**
	 * @return the index of the first LoadModuleRef matching aProductNumberAndRevisionOfOldLM
	 * (as the wildcard lookup does) whose revision is not aNewRevision, or -1.
	 */
	private int
		getIndexOfOutdatedLoadModuleRef
		(
			ProductNumberAndRevision aProductNumberAndRevisionOfOldLM,
			String                   aNewRevision,
			Vector                   aLoadModuleRefs
		)
	{
		int aLoadModuleRefIndex=0;
		for(LoadModuleRef aLoadModuleRefTmp:
			(Vector<LoadModuleRef>)aLoadModuleRefs)
		{
			if ((StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase
					(aLoadModuleRefTmp.getProductNumber(),
					 aProductNumberAndRevisionOfOldLM.productNumber)
				 || aProductNumberAndRevisionOfOldLM.equals
					(aLoadModuleRefTmp.getProductNumber(),aLoadModuleRefTmp.getRevision()))
			 && aLoadModuleRefTmp.getRevision().equals(aNewRevision)==false)
			{
				return aLoadModuleRefIndex;
			}
			aLoadModuleRefIndex++;
		}
		return -1;
	}

	/**
	 * Returns the first list, in Vector order, holding a PiuTypeRef that matches through the
	 * PiuTypeRef overload of getIndexOfPiuTypeRef. Returns null when the Vector is empty or no
	 * list matches. addPiuTypeLoadLists uses only whether the result is null.
	 */
	private PiuTypeLoadList
		getFirstPiuTypeLoadListContainingPiuTypeRef
		(
			PiuTypeRef aPiuTypeRef,
			Vector     aPiuTypeLoadLists
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getFirstPiuTypeLoadListContainingPiuTypeRef" +
				"(" +
					"PiuTypeRef aPiuTypeRef, " +
					"Vector aPiuTypeLoadLists" +
				")",
				(new StringBuffer())
					.append("aPiuTypeRef: ")
					.append(aPiuTypeRef)
					.append("\n\taPiuTypeLoadLists: ")
					.append(aPiuTypeLoadLists)
					.toString());
		/*
		 *  Loop through all PiuTypeLoadLists in the input Vector of 
		 * PiuTypeLoadLists.
		 */
		for (PiuTypeLoadList aPiuTypeLoadListTmp:	
			(Vector<PiuTypeLoadList>)aPiuTypeLoadLists) 
		{
			if (getIndexOfPiuTypeRef(aPiuTypeRef,
				aPiuTypeLoadListTmp.getPiuTypeRefs())>=0) 
			{
				return aPiuTypeLoadListTmp; 
			}
		}
		
		return null;
	}

	/**
	 * @return the index of the first found LoadModuleRef Object with 
	 * equal productNumber, revision and tag.
	 */
	private int
		getIndexOfLoadModuleRef
		(
			LoadModuleRef aLoadModuleRef, 
			Vector        aLoadModuleRefs
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getIndexOfLoadModuleRef" +
				"(" +
					"LoadModuleRef aLoadModuleRef, " +
					"Vector aLoadModuleRefs" +
				")",
				(new StringBuffer())
					.append("aLoadModuleRef: ")
					.append(aLoadModuleRef)
					.append("\n\taLoadModuleRefs: ")
					.append(aLoadModuleRefs)
					.toString());
		
		LoadModuleRef aLoadModuleRefTmp = null;
		
		// The index is counted alongside the for-each loop, so it equals the position used by
		// elementAt and removeElementAt only as long as the Vector is not changed in between.
		int aLoadModuleRefIndex=0;
		
		for(LoadModuleRef aLoadModuleRefIteratorTmp:
			(Vector<LoadModuleRef>)aLoadModuleRefs) 
		{
			aLoadModuleRefTmp = aLoadModuleRefIteratorTmp;
			// Tags match when both are null or equal by Integer.equals. Product number
			// and revision go through StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase,
			// unlike the ProductNumberAndRevision overloads.
			if 
				(
					StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase
						(
							aLoadModuleRefTmp.getProductNumber(),
							aLoadModuleRef.getProductNumber()
						)
				 && StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase
						(
							aLoadModuleRefTmp.getRevision(),
							aLoadModuleRef.getRevision()
						) 
				 && (aLoadModuleRefTmp.getTag()==null
						? aLoadModuleRef.getTag()==null
						: aLoadModuleRefTmp.getTag().equals
							(aLoadModuleRef.getTag()))
				) 
			{
				return aLoadModuleRefIndex;
			}
			aLoadModuleRefIndex++;
		}
		return -1;	   
	}

	/**
	 * @return the index of the first found LoadModuleRef Object with 
	 * equal productNumber and revision. A revision "*" matches any
	 * revision of the productNumber.
	 */
	private int
		getIndexOfLoadModuleRef
		(
			ProductNumberAndRevision aProductNumberAndRevisionOfLoadModuleRef, 
			Vector                   aLoadModuleRefs
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getIndexOfLoadModuleRef" +
				"(" +
					"ProductNumberAndRevision aProductNumberAndRevision, " +
					"Vector aLoadModuleRefs" +
				")",
				(new StringBuffer())
					.append("aProductNumberAndRevision: ")
					.append(aProductNumberAndRevisionOfLoadModuleRef)
					.append("\n\taLoadModuleRefs: ")
					.append(aLoadModuleRefs)
					.toString());
		
		LoadModuleRef aLoadModuleRefTmp = null;
		
		int aLoadModuleRefIndex=0;
		
		for(LoadModuleRef aLoadModuleRefIteratorTmp:
			(Vector<LoadModuleRef>)aLoadModuleRefs)
		{
			aLoadModuleRefTmp = aLoadModuleRefIteratorTmp;
			if (aProductNumberAndRevisionOfLoadModuleRef.revision.equals("*")
				) 
			{
				if
					( StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase
					(aLoadModuleRefTmp.getProductNumber(),
					aProductNumberAndRevisionOfLoadModuleRef.productNumber) ) 
				{
					return aLoadModuleRefIndex;
				}
			}
			if
				( aProductNumberAndRevisionOfLoadModuleRef.equals
				(aLoadModuleRefTmp.getProductNumber(),aLoadModuleRefTmp.getRevision()) ) 
			{
				return aLoadModuleRefIndex;
			}
			
			aLoadModuleRefIndex++;
		}
		return -1;	   
	}

	/**
	 * @return the index of the first found LoadModuleRef Object with 
	 * equal productNumber, revision and tag, or -1 if aTag is null.
	 */
	private int
		getIndexOfLoadModuleRef
		(
			ProductNumberAndRevision aProductNumberAndRevisionOfLoadModuleRef, 
			Integer aTag, 
			Vector  aLoadModuleRefs
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getIndexOfLoadModuleRef" +
				"(" +
					"ProductNumberAndRevision aProductNumberAndRevision, " +
					"Integer aTag, " +
					"Vector aLoadModuleRefs" +
				")",
				(new StringBuffer())
					.append("aProductNumberAndRevision: ")
					.append(aProductNumberAndRevisionOfLoadModuleRef)
					.append("\n\taTag: ")
					.append(aTag)
					.append("\n\taLoadModuleRefs: ")
					.append(aLoadModuleRefs)
					.toString());

		// A null tag skips the search, so tagless refs are never reported as present. In
		// replaceLoadModuleRefs this gives every tagless old ref its own appended replacement.
		if (aTag!=null)
		{
			LoadModuleRef
				aLoadModuleRefTmp = null;

			int
				aLoadModuleRefIndex=0;

			for(LoadModuleRef aLoadModuleRefIteratorTmp:
				(Vector<LoadModuleRef>)aLoadModuleRefs)
			{
				aLoadModuleRefTmp = aLoadModuleRefIteratorTmp;
				// Tags are compared by int value, so two distinct Integer objects both holding 3
				// match, while a candidate ref without a tag never matches.
				if 
					( aProductNumberAndRevisionOfLoadModuleRef.equals
						(
							aLoadModuleRefTmp.getProductNumber(),
							aLoadModuleRefTmp.getRevision()
						)
					) 
				{
					// Verify same Tag value in the two LMs
					if 
						(
							(aTag==null && aLoadModuleRefTmp.getTag()==null) 
							|| (aTag!=null 
								&& aLoadModuleRefTmp.getTag()!=null
								&& aTag.intValue()==aLoadModuleRefTmp.getTag().intValue())
						)
					{
						return aLoadModuleRefIndex;
					}
				}
				aLoadModuleRefIndex++;
			}
		} // (aTag!=null)

		return -1;	   
	}

	/**
	 * @return the index of the first found PiuTypeRef Object with 
	 * equal productNumber and revision.
	 */
	private int
		getIndexOfPiuTypeRef
		(
			PiuTypeRef aPiuTypeRef, 
			Vector     aPiuTypeRefs
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getIndexOfPiuTypeRef" +
				"(" +
					"PiuTypeRef aPiuTypeRef, " +
					"Vector aPiuTypeRefs" +
				")",
				(new StringBuffer())
					.append("aPiuTypeRef: ")
					.append(aPiuTypeRef)
					.append("\n\taPiuTypeRefs: ")
					.append(aPiuTypeRefs)
					.toString());
		
		PiuTypeRef aPiuTypeRefTmp = null;
		
		int aPiuTypeRefIndex=0;
		
		for(PiuTypeRef aPiuTypeRefIteratorTmp:
			(Vector<PiuTypeRef>)aPiuTypeRefs)
		{
			aPiuTypeRefTmp = aPiuTypeRefIteratorTmp;
			
			// Both product number and revision go through
			// StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase. This overload serves
			// addPiuTypeRefsInPiuTypeLoadList, getFirstPiuTypeLoadListContainingPiuTypeRef and the
			// key test in addReferencesInPiuTypeLoadLists.
			if (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase
											(aPiuTypeRefTmp.getProductNumber(),
											 aPiuTypeRef.getProductNumber()) &&
				StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase
											(aPiuTypeRefTmp.getRevision(),
											 aPiuTypeRef.getRevision())) 
			{
				return aPiuTypeRefIndex;
			}
			aPiuTypeRefIndex++;
		}
		return -1;	   
	}

	/**
	 * @return the index of the first found PiuTypeRef Object with 
	 * equal productNumber and revision.
	 */
	private int
		getIndexOfPiuTypeRef
		(
			ProductNumberAndRevision aProductNumberAndRevisionOfPiuTypeRef, 
			Vector                   aPiuTypeRefs
		)
	{
		if (Trace.valid(getClass(),20))
			Trace.debug(getClass(),20,
				"getIndexOfPiuTypeRef" +
				"(" +
					"ProductNumberAndRevision aProductNumberAndRevision, " +
					"Vector aPiuTypeRefs" +
				")",
				(new StringBuffer())
					.append("aProductNumberAndRevision: ")
					.append(aProductNumberAndRevisionOfPiuTypeRef)
					.append("\n\taPiuTypeRefs: ")
					.append(aPiuTypeRefs)
					.toString());
		
		PiuTypeRef aPiuTypeRefTmp = null;
		
		int aPiuTypeRefIndex=0;
		
		for(PiuTypeRef aPiuTypeRefIteratorTmp:
			(Vector<PiuTypeRef>)aPiuTypeRefs)
		{
			aPiuTypeRefTmp = aPiuTypeRefIteratorTmp;
			
			// Compares through ProductNumberAndRevision.equals(productNumber, revision). Only
			// replacePiuTypeRefs calls it, both to find the old pair and to check whether a new
			// pair is already present.
			if (aProductNumberAndRevisionOfPiuTypeRef.equals
					(aPiuTypeRefTmp.getProductNumber(),
					 aPiuTypeRefTmp.getRevision())) 
			{
				return aPiuTypeRefIndex;
			}
			aPiuTypeRefIndex++;
		}
		return -1;	   
	}

}
