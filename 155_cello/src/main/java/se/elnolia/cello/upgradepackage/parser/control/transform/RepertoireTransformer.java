/*
 * Applies one from/to value replacement to an upgrade package document object, limited to the
 * loader name of load-module references. execute accepts only a Value whose element path equals
 * LoadModuleRefPath; any other path is logged at info level and nothing changes. For an accepted
 * value, every LoadModuleRef is first gathered from all repertoires and their PiuTypeLoadLists.
 * Each one whose loader name equals the from value is then rewritten in place to the to value. The
 * class keeps no state between calls.
 */
package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.LoadModuleRef;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.LoadModuleRefAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadList;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.Repertoire;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RepertoireTransformer 
{
	/**
	 * Matched by exact, case-sensitive string equality against the incoming element path, so any
	 * variation is treated as unexpected.
	 */
	public static final String LoadModuleRefPath = "UpgradePackage/Repertoire/PiuTypeLoadList/LoadModuleRef";
	
	public void execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		// The debug text is concatenated only when the trace check for level 20 passes.
		if(Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)" +
					"aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
		if(aTransformValueElement.getElementPath().equals(LoadModuleRefPath))
		{
			transformLoadModuleRefAttribute(aTransformValueElement, aDOUP);
		}
		else
			Trace.info(getClass(), "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"Unexpected element path has been specified which is " +
					"ignored" +
					"\n\tUCF Element path: " + aTransformValueElement.getElementPath() +
					"\n\tUCF Attribute name: " + aTransformValueElement.getAttributeName() +
					"\n\tUCF From value: " + aTransformValueElement.getFrom() +
					"\n\tUCF To value: " + aTransformValueElement.getTo());
	}

	private void transformLoadModuleRefAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException 
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "transformLoadModuleRefAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
		LoadModuleRef lLoadModuleRef = null;
		for(Iterator lLoadModuleRefIterator = getLoadModuleRefs(aDOUP).iterator(); lLoadModuleRefIterator.hasNext(); )
		{
			lLoadModuleRef = (LoadModuleRef)lLoadModuleRefIterator.next();
			
			// The attribute test sits inside the loop, so an unexpected attribute name is logged
			// once per reference, and not at all when the package has no references.
			if(aTransformValueElement.getAttributeName().equals(LoadModuleRefAttributeName.LoaderName.getValue()))
			{
				// Example: from "A", to "B": a reference named "A" becomes "B", while other names
				// and null names, which the null check skips, stay untouched.
				if(lLoadModuleRef.getLoaderName()!=null && lLoadModuleRef.getLoaderName().equals(aTransformValueElement.getFrom()))
					lLoadModuleRef.setLoaderName(aTransformValueElement.getTo());
			}
			else
				Trace.info(getClass(), "transformLoadModuleRefAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)" +
						"\n\tElement path: " + aTransformValueElement.getElementPath() + 
						"\n\tAttribute name: " + aTransformValueElement.getAttributeName() + 
						"\n\tFrom value: " + aTransformValueElement.getFrom() + 
						"\n\tTo value: " + aTransformValueElement.getTo());
		}
	}
	
	private Collection getLoadModuleRefs(DocumentObjectUpgradePackage aDOUP) throws TransformException 
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getLoadModuleRefs(DocumentObjectUpgradePackage aDOUP)" +
					"aDOUP: " + aDOUP);
		Iterator lRepertoireIterator = aDOUP.getRepertoires().iterator();
		// A LinkedList keeps repertoire and load-list order and keeps duplicates; a reference
		// listed twice is harmless, since after its first rewrite it no longer equals the from
		// value unless from and to are equal.
		Collection lLoadModuleRefs = new LinkedList();
		Repertoire lRepertoire = null;
		PiuTypeLoadList lPiuTypeLoadList = null;
		LoadModuleRef lLoadModuleRef = null;
		for(; lRepertoireIterator.hasNext(); )
		{
			lRepertoire = (Repertoire)lRepertoireIterator.next();
			for(Iterator lPiuTypeLoadListIterator = lRepertoire.getPiuTypeLoadLists().iterator(); lPiuTypeLoadListIterator.hasNext(); )
			{
				lPiuTypeLoadList = (PiuTypeLoadList)lPiuTypeLoadListIterator.next();
				lLoadModuleRefs.addAll(lPiuTypeLoadList.getLoadModuleRefs());
			}
		}
		
		return lLoadModuleRefs;
	}
}
