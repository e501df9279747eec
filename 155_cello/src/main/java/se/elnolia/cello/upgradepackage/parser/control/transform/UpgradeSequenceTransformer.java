/*
 * Rewrites one attribute value on upgrade-sequence elements of a DocumentObjectUpgradePackage,
 * driven by a Value that carries an element path, an attribute name, a From value and a To value.
 * execute matches the element path exactly against the public path constants and hands the work to
 * one transform method per element kind. Each transform method calls a collector that walks every
 * UpgradeSequence and its Steps and gathers elements of that kind into a new LinkedList. It then
 * sets the attribute to To on each gathered element whose current value equals From. Sequence,
 * SoftSequence and RunPrograms are reached in two stages, through RebootPiuUpgrade, SoftPiuUpgrade
 * and RebootProgramUpgrade collectors respectively, and unknown paths or attribute names are only
 * logged at info level.
 */
package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootJvmUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootJvmUpgradeAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootNodeUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootNodeUpgradeAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootPiuUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootPiuUpgradeAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootProgramUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RunPrograms;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RunProgramsAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.Sequence;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SequenceAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftPiuUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftPiuUpgradeAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftSequence;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftSequenceAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.Step;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequence;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Declares no fields, so nothing carries over between execute calls; all state read or changed
 * lives in the passed document object and Value.
 */
public class UpgradeSequenceTransformer  
{							   
	/**
	 * Element paths are compared with Value.getElementPath() by exact String.equals in execute, so
	 * a path that differs in any character, case or trailing slash matches no branch and is
	 * ignored.
	 */
	public static final String RebootNodeUpgradePath = "UpgradePackage/UpgradeSequence/Step/RebootNodeUpgrade";
	
	public static final String RebootJvmUpgradePath = "UpgradePackage/UpgradeSequence/Step/RebootJvmUpgrade";
	
	public static final String RebootPiuUpgradePath = "UpgradePackage/UpgradeSequence/Step/RebootPiuUpgrade";
	
	/**
	 * Sequence elements are gathered only from RebootPiuUpgrade elements, see getSequences.
	 */
	public static final String SequencePath = "UpgradePackage/UpgradeSequence/Step/RebootPiuUpgrade/Sequence";

	public static final String SoftPiuUpgradePath = "UpgradePackage/UpgradeSequence/Step/SoftPiuUpgrade";
					
	/**
	 * Matched in execute to transformSoftSequencePathAttribute, whose elements getSoftSequences
	 * gathers from SoftPiuUpgrade elements.
	 */
	public static final String SoftSequencePath = "UpgradePackage/UpgradeSequence/Step/RebootPiuUpgrade/SoftSequence";
	
	public static final String RebootProgramUpgradePath = "UpgradePackage/UpgradeSequence/Step/RebootProgramUpgrade";
		
	/**
	 * Reached through getRunPrograms, which first gathers RebootProgramUpgrade elements and then
	 * their RunPrograms.
	 */
	public static final String RunProgramsPath = "UpgradePackage/UpgradeSequence/Step/RebootProgramUpgrade/RunPrograms";
	
	
	/**
	 * Entry point: at most one transform method runs per call, chosen by the first constant equal
	 * to the element path. For example, a Value with path RebootPiuUpgradePath and attribute name
	 * equal to RebootPiuUpgradeAttributeName.Optional.getValue() ends in
	 * transformRebootPiuUpgradePathAttribute changing the optional attribute. A null element path
	 * throws NullPointerException at the first comparison, since equals is called on it.
	 */
	public void execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException 
	{
		// The message string is concatenated only when Trace.valid returns true for level 20 on
		// this class.
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)" +
							"aTransformValueElement: "+ aTransformValueElement +
							"\n\taDOUP: "+ aDOUP
					);
		
		// The branches test distinct constants, so their order does not change which method runs.
		if(aTransformValueElement.getElementPath().equals(RebootNodeUpgradePath))
		{
			transformRebootNodeUpgradePathAttribute(aTransformValueElement, aDOUP);
		}
		else if(aTransformValueElement.getElementPath().equals(RebootJvmUpgradePath))
		{
			transformRebootJvmUpgradePathAttribute(aTransformValueElement, aDOUP);
		}
		else if(aTransformValueElement.getElementPath().equals(RebootPiuUpgradePath))
		{
			transformRebootPiuUpgradePathAttribute(aTransformValueElement, aDOUP);
		}
		else if(aTransformValueElement.getElementPath().equals(SequencePath))
		{
			transformSequencePathAttribute(aTransformValueElement, aDOUP);
		}
		else if(aTransformValueElement.getElementPath().equals(SoftPiuUpgradePath))
		{
			transformSoftPiuUpgradePathAttribute(aTransformValueElement, aDOUP);
		}
		else if(aTransformValueElement.getElementPath().equals(SoftSequencePath))
		{
			transformSoftSequencePathAttribute(aTransformValueElement, aDOUP);
		}
		else if(aTransformValueElement.getElementPath().equals(RunProgramsPath))
		{
			transformRunProgramsPathAttribute(aTransformValueElement, aDOUP);
		}
		else
		{
			// An unknown path throws nothing and leaves the document untouched; the only trace of
			// it is this info message.
			Trace.info(this.getClass(),  "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)","Unexpected element path has " +
					"been specified which is ignored"+
					"\n\tUCF Element path: "+ aTransformValueElement.getElementPath()+
					"\n\tUCF Attribute name: "+ aTransformValueElement.getAttributeName()+
					"\n\tUCF From value: "+ aTransformValueElement.getFrom()+
					"\n\tUCF To value: "+ aTransformValueElement.getTo()
			);	
		}
	}
	
	
	/**
	 * Sets BaseClassPath to To on each RebootNodeUpgrade whose current BaseClassPath equals From.
	 * Example: From "lib/a", To "lib/b" turns an element holding "lib/a" into "lib/b" and leaves
	 * one holding "lib/c" or null as it was. The setter is called on the objects the collector
	 * returned.
	 */
	private void transformRebootNodeUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException 
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"transformRebootNodeUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
							"aTransformValueElement: "+ aTransformValueElement +
							"\n\taDOUP: "+ aDOUP
					);
		
		Collection theRebootNodeUpgrades = null;
		
		// The collector builds a new list on every call, so the loop works on the elements present
		// at this moment.
		theRebootNodeUpgrades = getRebootNodeUpgrades(aDOUP);
		for(RebootNodeUpgrade anRebootNodeUpgrade: (Collection<RebootNodeUpgrade>) theRebootNodeUpgrades)
		{
			// The attribute-name test sits inside the loop, so it is repeated per element; when no
			// elements were gathered, nothing runs and an unknown attribute name is not reported.
			if(aTransformValueElement.getAttributeName().equals(RebootNodeUpgradeAttributeName.BaseClassPath.getValue()))
			{
				// Elements lacking the attribute are skipped by the null check, so a missing
				// attribute is never filled in, whatever From holds.
				if(anRebootNodeUpgrade.getBaseClassPath()!= null && anRebootNodeUpgrade.getBaseClassPath().equals(aTransformValueElement.getFrom()))
				{
					//Attribute match found
					anRebootNodeUpgrade.setBaseClassPath(aTransformValueElement.getTo());
	
				}
			}
			else
			{
				// Logged once per gathered element, so three elements with an unknown attribute
				// name give three identical messages.
				Trace.info(this.getClass(),  "transformRebootNodeUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)"+
						"\n\tElement path: "+ aTransformValueElement.getElementPath()+
						"\n\tAttribute name: "+ aTransformValueElement.getAttributeName()+
						"\n\tFrom value: "+ aTransformValueElement.getFrom()+
						"\n\tTo value: "+ aTransformValueElement.getTo()
				);
			}
		}	
	}
	
	
	/**
	 * Same match-and-replace as the reboot-node case, applied to BaseClassPath of each
	 * RebootJvmUpgrade gathered from the steps.
	 */
	private void transformRebootJvmUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException 
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"transformRebootJvmUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
							"aTransformValueElement: "+ aTransformValueElement +
							"\n\taDOUP: "+ aDOUP
					);
		
		Collection theRebootJvmUpgrades = null;
		
		theRebootJvmUpgrades = getRebootJvmUpgrades(aDOUP);
		for(RebootJvmUpgrade anRebootJvmUpgrade: (Collection<RebootJvmUpgrade>) theRebootJvmUpgrades)
		{
			// Only BaseClassPath is accepted for this element kind; every other name falls to the
			// info branch.
			if(aTransformValueElement.getAttributeName().equals(RebootJvmUpgradeAttributeName.BaseClassPath.getValue()))
			{
				// Elements with no current value are skipped, so only an existing value equal to
				// From is replaced.
				if(anRebootJvmUpgrade.getBaseClassPath()!= null && anRebootJvmUpgrade.getBaseClassPath().equals(aTransformValueElement.getFrom()))
				{
					//Attribute match found
					anRebootJvmUpgrade.setBaseClassPath(aTransformValueElement.getTo());
	
				}
			}
			else
			{
				Trace.info(this.getClass(),  "transformRebootJvmUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)"+
						"\n\tElement path: "+ aTransformValueElement.getElementPath()+
						"\n\tAttribute name: "+ aTransformValueElement.getAttributeName()+
						"\n\tFrom value: "+ aTransformValueElement.getFrom()+
						"\n\tTo value: "+ aTransformValueElement.getTo()
				);
			}
		}	
	}
	
	
	/**
	 * Handles two attributes, BaseClassPath and Optional, but one Value changes only the one its
	 * attribute name selects; changing both needs two execute calls with two Values.
	 */
	private void transformRebootPiuUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException 
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"transformRebootPiuUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
							"aTransformValueElement: "+ aTransformValueElement +
							"\n\taDOUP: "+ aDOUP
					);
		
		Collection theRebootPiuUpgrades = null;
		
		theRebootPiuUpgrades = getRebootPiuUpgrades(aDOUP);
		// The list is filled from raw collections returned by Step.getRebootPiuUpgrade, so this
		// unchecked cast is not enforced until each element is taken, where a foreign type would
		// raise ClassCastException.
		for(RebootPiuUpgrade anRebootPiuUpgrade: (Collection<RebootPiuUpgrade>) theRebootPiuUpgrades)
		{
			// BaseClassPath is tested before Optional; the names are compared with equals, so only
			// an exact match selects a branch.
			if(aTransformValueElement.getAttributeName().equals(RebootPiuUpgradeAttributeName.BaseClassPath.getValue()))
			{
				if(anRebootPiuUpgrade.getBaseClassPath()!= null && anRebootPiuUpgrade.getBaseClassPath().equals(aTransformValueElement.getFrom()))
				{
					//Attribute match found
					anRebootPiuUpgrade.setBaseClassPath(aTransformValueElement.getTo());
	
				}
			}
			else if(aTransformValueElement.getAttributeName().equals(RebootPiuUpgradeAttributeName.Optional.getValue()))
			{
				// Same rule as BaseClassPath: null stays null, and only a value equal to From is
				// replaced by To.
				if(anRebootPiuUpgrade.getOptional()!= null && anRebootPiuUpgrade.getOptional().equals(aTransformValueElement.getFrom()))
				{
					//Attribute match found
					anRebootPiuUpgrade.setOptional(aTransformValueElement.getTo());
	
				}
			}
			else
			{
				// Reached once per element for any name other than BaseClassPath or Optional.
				Trace.info(this.getClass(),  "transformRebootPiuUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)"+
						"\n\tElement path: "+ aTransformValueElement.getElementPath()+
						"\n\tAttribute name: "+ aTransformValueElement.getAttributeName()+
						"\n\tFrom value: "+ aTransformValueElement.getFrom()+
						"\n\tTo value: "+ aTransformValueElement.getTo()
				);
			}
		}	
	}
	
	
	/**
	 * Sets OneInstance to To on each RunPrograms whose current OneInstance equals From, for
	 * RunPrograms found under every RebootProgramUpgrade in every step.
	 */
	private void transformRunProgramsPathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException 
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"transformRunProgramsPathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
							"aTransformValueElement: "+ aTransformValueElement +
							"\n\taDOUP: "+ aDOUP
					);
		
		Collection theRunPrograms = null;
		
		// Two-stage gathering: reboot-program upgrades first, then the RunPrograms each one holds.
		theRunPrograms = getRunPrograms(aDOUP);
		for(RunPrograms theRunProgram: (Collection<RunPrograms>) theRunPrograms)
		{
			if(aTransformValueElement.getAttributeName().equals(RunProgramsAttributeName.OneInstance.getValue()))
			{
				// A RunPrograms without OneInstance is skipped, so the attribute is never added
				// where absent.
				if(theRunProgram.getOneInstance()!= null && theRunProgram.getOneInstance().equals(aTransformValueElement.getFrom()))
				{
					//Attribute match found
					theRunProgram.setOneInstance(aTransformValueElement.getTo());
	
				}
			}
			else
			{
				Trace.info(this.getClass(),  "transformRunProgramsPathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)"+
						"\n\tElement path: "+ aTransformValueElement.getElementPath()+
						"\n\tAttribute name: "+ aTransformValueElement.getAttributeName()+
						"\n\tFrom value: "+ aTransformValueElement.getFrom()+
						"\n\tTo value: "+ aTransformValueElement.getTo()
				);
			}
		}	
	}
	
	
	/**
	 * Sets UnreliableProgramSelect to To on each SoftPiuUpgrade whose current value equals From;
	 * no other attribute of this element is handled.
	 */
	private void transformSoftPiuUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException 
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"transformSoftPiuUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
							"aTransformValueElement: "+ aTransformValueElement +
							"\n\taDOUP: "+ aDOUP
					);
		
		Collection theSoftPiuUpgrades = null;
		
		theSoftPiuUpgrades = getSoftPiuUpgrades(aDOUP);
		for(SoftPiuUpgrade aSoftPiuUpgrade: (Collection<SoftPiuUpgrade>) theSoftPiuUpgrades)
		{
			if(aTransformValueElement.getAttributeName().equals(SoftPiuUpgradeAttributeName.UnreliableProgramSelect.getValue()))
			{
				// Null current values are skipped, so only an existing value equal to From is
				// replaced.
				if(aSoftPiuUpgrade.getUnreliableProgramSelect()!= null && aSoftPiuUpgrade.getUnreliableProgramSelect().equals(aTransformValueElement.getFrom()))
				{
					//Attribute match found
					aSoftPiuUpgrade.setUnreliableProgramSelect(aTransformValueElement.getTo());

				}
			}
			else
			{
				Trace.info(this.getClass(),  "transformSoftPiuUpgradePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)"+
						"\n\tElement path: "+ aTransformValueElement.getElementPath()+
						"\n\tAttribute name: "+ aTransformValueElement.getAttributeName()+
						"\n\tFrom value: "+ aTransformValueElement.getFrom()+
						"\n\tTo value: "+ aTransformValueElement.getTo()
				);
			}
		}	
	}
	
	
	/**
	 * Handles Type and Shutdown of Sequence elements; one Value changes only the attribute its
	 * name selects, on every Sequence whose value equals From.
	 */
	private void transformSequencePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException 
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"transformSequencePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
							"aTransformValueElement: "+ aTransformValueElement +
							"\n\taDOUP: "+ aDOUP
					);
		
		Collection theSequences = null;
		
		// getSequences walks all steps again through getRebootPiuUpgrades on each call.
		theSequences = getSequences(aDOUP);
		for(Sequence theSequence: (Collection<Sequence>) theSequences)
		{
			if(aTransformValueElement.getAttributeName().equals(SequenceAttributeName.Type.getValue()))
			{
				if(theSequence.getType()!= null && theSequence.getType().equals(aTransformValueElement.getFrom()))
				{
					//Attribute match found
					theSequence.setType(aTransformValueElement.getTo());

				}
			}
			else if(aTransformValueElement.getAttributeName().equals(SequenceAttributeName.Shutdown.getValue()))
			{
				// Shutdown follows the same null-skip and equals rule as Type.
				if(theSequence.getShutdown()!= null && theSequence.getShutdown().equals(aTransformValueElement.getFrom()))
				{
					//Attribute match found
					theSequence.setShutdown(aTransformValueElement.getTo());

				}
			}
			else
			{
				Trace.info(this.getClass(),  "transformSequencePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)"+
						"\n\tElement path: "+ aTransformValueElement.getElementPath()+
						"\n\tAttribute name: "+ aTransformValueElement.getAttributeName()+
						"\n\tFrom value: "+ aTransformValueElement.getFrom()+
						"\n\tTo value: "+ aTransformValueElement.getTo()
				);
			}
		}	
	}
	
	
	/**
	 * Sets Type to To on each SoftSequence whose current Type equals From; any other attribute
	 * name is only logged.
	 */
	private void transformSoftSequencePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException 
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"transformSoftSequencePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
							"aTransformValueElement: "+ aTransformValueElement +
							"\n\taDOUP: "+ aDOUP
					);
		
		Collection theSoftSequences = null;
		
		// SoftSequence elements come from SoftPiuUpgrade elements, gathered by getSoftSequences.
		theSoftSequences = getSoftSequences(aDOUP);
		for(SoftSequence theSoftSequence: (Collection<SoftSequence>) theSoftSequences)
		{
			if(aTransformValueElement.getAttributeName().equals(SoftSequenceAttributeName.Type.getValue()))
			{
				if(theSoftSequence.getType()!= null && theSoftSequence.getType().equals(aTransformValueElement.getFrom()))
				{
					//Attribute match found
					theSoftSequence.setType(aTransformValueElement.getTo());

				}
			}
			else
			{
				Trace.info(this.getClass(),  "transformSoftSequencePathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)"+
						"\n\tElement path: "+ aTransformValueElement.getElementPath()+
						"\n\tAttribute name: "+ aTransformValueElement.getAttributeName()+
						"\n\tFrom value: "+ aTransformValueElement.getFrom()+
						"\n\tTo value: "+ aTransformValueElement.getTo()
				);
			}
		}	
	}
	
	
	/**
	 * Walks the upgrade sequences in iteration order and each one's steps in order, adding a
	 * step's single RebootNodeUpgrade when present and skipping steps without one. Example:
	 * sequences with steps [A, none] and [B] give the list [A, B]. A package with no sequences or
	 * steps yields an empty list, never null.
	 */
	private Collection getRebootNodeUpgrades(DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getRebootNodeUpgrades(DocumentObjectUpgradePackage aDOUP)" +
							"aDOUP: "+ aDOUP
					);
		
		Collection theRebootNodeUpgrades = null;				
				
		// aDOUP and the collection it returns must not be null, and each sequence's getSteps must
		// return a collection; a null in any of them throws NullPointerException.
		Iterator theUpgradeSequencesIterator = aDOUP.getUpgradeSequences().iterator();
						
		// LinkedList keeps insertion order, so the result follows sequence and step order.
		Collection theList = new LinkedList<RebootNodeUpgrade>();
		Collection theSteps = null;
		UpgradeSequence theUpgradeSequence = null;
		RebootNodeUpgrade theRebootNodeUpgrade = null;
		Step theStep = null;
				
		while(theUpgradeSequencesIterator.hasNext())
		{
			theUpgradeSequence = (UpgradeSequence)theUpgradeSequencesIterator.next();
			theSteps = theUpgradeSequence.getSteps();
					
			for(Iterator theStepIterator = theSteps.iterator(); theStepIterator.hasNext(); /* Nothing to do here */) 	
			{										
				theStep = (Step)theStepIterator.next();	
				
				theRebootNodeUpgrade = theStep.getRebootNodeUpgrade();
				if(theRebootNodeUpgrade != null)
				{								
					theList.add(theRebootNodeUpgrade);					
				}
			}								
		}	
		theRebootNodeUpgrades = theList;
		
		return theRebootNodeUpgrades;
	}

/**
 * Same walk as getRebootNodeUpgrades, taking each step's single RebootJvmUpgrade and skipping
 * steps whose getter returns null; the result is never null.
 */
private Collection getRebootJvmUpgrades(DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getRebootJvmUpgrades(DocumentObjectUpgradePackage aDOUP)" +
							"aDOUP: "+ aDOUP
					);
		
		Collection theRebootJvmUpgrades = null;				
				
		Iterator theUpgradeSequencesIterator = aDOUP.getUpgradeSequences().iterator();
						
		Collection theList = new LinkedList<RebootJvmUpgrade>();
		Collection theSteps = null;
		UpgradeSequence theUpgradeSequence = null;
		RebootJvmUpgrade theRebootJvmUpgrade = null;
		Step theStep = null;
				
		while(theUpgradeSequencesIterator.hasNext())
		{
			theUpgradeSequence = (UpgradeSequence)theUpgradeSequencesIterator.next();
			theSteps = theUpgradeSequence.getSteps();
					
			for(Iterator theStepIterator = theSteps.iterator(); theStepIterator.hasNext(); /* Nothing to do here */) 	
			{										
				theStep = (Step)theStepIterator.next();	
				
				// Holds one element, not a collection, so add is used rather than addAll.
				theRebootJvmUpgrade = theStep.getRebootJvmUpgrade();
				if(theRebootJvmUpgrade != null)
				{								
					theList.add(theRebootJvmUpgrade);					
				}
			}								
		}	
		theRebootJvmUpgrades = theList;
		
		return theRebootJvmUpgrades;
	}
	
	
	/**
	 * Each step supplies a collection of RebootPiuUpgrade elements, merged with addAll, so a step
	 * holding three adds three entries in their order; steps returning null add nothing. The
	 * result is never null.
	 */
	private Collection getRebootPiuUpgrades(DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getRebootPiuUpgrades(DocumentObjectUpgradePackage aDOUP)" +
							"aDOUP: "+ aDOUP
					);
		
		Collection theRebootPiuUpgrades = null;				
				
		Iterator theUpgradeSequencesIterator = aDOUP.getUpgradeSequences().iterator();
						
		Collection theList = new LinkedList<RebootPiuUpgrade>();
		Collection theSteps = null;
		UpgradeSequence theUpgradeSequence = null;
		Collection theRebootPiuUpgrade = null;
		Step theStep = null;
				
		while(theUpgradeSequencesIterator.hasNext())
		{
			theUpgradeSequence = (UpgradeSequence)theUpgradeSequencesIterator.next();
			theSteps = theUpgradeSequence.getSteps();
					
			for(Iterator theStepIterator = theSteps.iterator(); theStepIterator.hasNext(); /* Nothing to do here */) 	
			{										
				theStep = (Step)theStepIterator.next();	
				
				theRebootPiuUpgrade = theStep.getRebootPiuUpgrade();
				if(theRebootPiuUpgrade != null)
				{								
					// Contents of the step's raw collection are not type-checked here; casts
					// happen where the list is read.
					theList.addAll(theRebootPiuUpgrade);					
				}
			}								
		}	
		theRebootPiuUpgrades = theList;
		
		// Traces the whole gathered list on return, which getSequences also triggers through its
		// call.
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getRebootPiuUpgrades(DocumentObjectUpgradePackage aDOUP)" +
							"RETURNS - theRebootPiuUpgrades: "+ theRebootPiuUpgrades
					);
		
		return theRebootPiuUpgrades;
	}

	
	/**
	 * Same collection-merging walk as getRebootPiuUpgrades, for RebootProgramUpgrade elements;
	 * getRunPrograms is its only caller here.
	 */
	private Collection getRebootProgramUpgrades(DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getRebootProgramUpgrades(DocumentObjectUpgradePackage aDOUP)" +
							"aDOUP: "+ aDOUP
					);
		
		Collection theRebootProgramUpgrades = null;				
				
		Iterator theUpgradeSequencesIterator = aDOUP.getUpgradeSequences().iterator();
						
		Collection theList = new LinkedList<RebootProgramUpgrade>();
		Collection theSteps = null;
		UpgradeSequence theUpgradeSequence = null;
		Collection theRebootProgramUpgrade = null;
		Step theStep = null;
				
		while(theUpgradeSequencesIterator.hasNext())
		{
			theUpgradeSequence = (UpgradeSequence)theUpgradeSequencesIterator.next();
			theSteps = theUpgradeSequence.getSteps();
					
			for(Iterator theStepIterator = theSteps.iterator(); theStepIterator.hasNext(); /* Nothing to do here */) 	
			{										
				theStep = (Step)theStepIterator.next();	
				
				theRebootProgramUpgrade = theStep.getRebootProgramUpgrade();
				if(theRebootProgramUpgrade != null)
				{								
					// Each step may contribute several reboot-program upgrades, appended in order.
					theList.addAll(theRebootProgramUpgrade);					
				}
			}								
		}	
		theRebootProgramUpgrades = theList;
		
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getRebootProgramUpgrades(DocumentObjectUpgradePackage aDOUP)" +
							"RETURNS - theRebootProgramUpgrade: "+ theRebootProgramUpgrades
					);
		
		return theRebootProgramUpgrades;
	}
	
	
	/**
	 * Same collection-merging walk, for SoftPiuUpgrade elements; used directly by
	 * transformSoftPiuUpgradePathAttribute and as the first stage of getSoftSequences.
	 */
	private Collection getSoftPiuUpgrades(DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getSoftPiuUpgrades(DocumentObjectUpgradePackage aDOUP)" +
							"aDOUP: "+ aDOUP
					);
		
		Collection theSoftPiuUpgrades = null;				
				
		Iterator theUpgradeSequencesIterator = aDOUP.getUpgradeSequences().iterator();
						
		Collection theList = new LinkedList<SoftPiuUpgrade>();
		Collection theSteps = null;
		UpgradeSequence theUpgradeSequence = null;
		Collection theSoftPiuUpgrade = null;
		Step theStep = null;
				
		while(theUpgradeSequencesIterator.hasNext())
		{
			theUpgradeSequence = (UpgradeSequence)theUpgradeSequencesIterator.next();
			theSteps = theUpgradeSequence.getSteps();
					
			for(Iterator theStepIterator = theSteps.iterator(); theStepIterator.hasNext(); /* Nothing to do here */) 	
			{										
				theStep = (Step)theStepIterator.next();	
				
				theSoftPiuUpgrade = theStep.getSoftPiuUpgrade();
				if(theSoftPiuUpgrade != null)
				{								
					// A step with an empty collection adds nothing but still passes the null
					// check.
					theList.addAll(theSoftPiuUpgrade);					
				}
			}								
		}	
		theSoftPiuUpgrades = theList;
		
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getSoftPiuUpgrades(DocumentObjectUpgradePackage aDOUP)" +
							"RETURNS - theRebootPiuUpgrades: "+ theSoftPiuUpgrades
					);
		
		return theSoftPiuUpgrades;
	}
	
	
	/**
	 * Takes at most one Sequence from each gathered RebootPiuUpgrade. Example: three
	 * RebootPiuUpgrade elements, one without a Sequence, give a list of two Sequences in the same
	 * order. Always returns a new list, empty when nothing is found.
	 */
	private Collection getSequences(DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getSequences(DocumentObjectUpgradePackage aDOUP)" +
							"aDOUP: "+ aDOUP
					);
		
		Collection theRebootPiuUpgrades = getRebootPiuUpgrades(aDOUP);
		
		Iterator theRebootPiuUpgradeIterator = theRebootPiuUpgrades.iterator();
		
				
		Collection theSequences = new LinkedList();
		RebootPiuUpgrade theRebootPiuUpgrade = null;
		
		while(theRebootPiuUpgradeIterator.hasNext())
		{
			// Elements came from raw collections, so a non-RebootPiuUpgrade element would raise
			// ClassCastException here.
			theRebootPiuUpgrade = (RebootPiuUpgrade)theRebootPiuUpgradeIterator.next();
			if(theRebootPiuUpgrade.getSequence() != null)
			{
				theSequences.add(theRebootPiuUpgrade.getSequence());
			}
		}		
		
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getSequences(DocumentObjectUpgradePackage aDOUP)" +
							"RETURNS - theSequences: "+ theSequences
					);
		
		return theSequences;
	}

	
	/**
	 * Each gathered RebootProgramUpgrade contributes its whole RunPrograms collection through
	 * addAll. Example: two upgrades holding 2 and 3 RunPrograms give a list of 5 in that order; an
	 * upgrade returning null adds nothing.
	 */
	private Collection getRunPrograms(DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getRunPrograms(DocumentObjectUpgradePackage aDOUP)" +
							"aDOUP: "+ aDOUP
					);
		
		Collection theRebootProgramUpgrades = getRebootProgramUpgrades(aDOUP);
		
		Iterator theRebootProgramUpgradeIterator = theRebootProgramUpgrades.iterator();			
				
		Collection theRunPrograms = new LinkedList();
		RebootProgramUpgrade theRebootProgramUpgrade = null;
		
		while(theRebootProgramUpgradeIterator.hasNext())
		{
			// Elements came from raw collections, so a foreign type would raise ClassCastException
			// here.
			theRebootProgramUpgrade = (RebootProgramUpgrade)theRebootProgramUpgradeIterator.next();
			if(theRebootProgramUpgrade.getRunPrograms()!= null)
			{
				theRunPrograms.addAll(theRebootProgramUpgrade.getRunPrograms());
			}
		}		
		
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getRunPrograms(DocumentObjectUpgradePackage aDOUP)" +
							"RETURNS - theRunPrograms: "+ theRunPrograms
					);
		
		return theRunPrograms;
	}
	
	
	/**
	 * Takes at most one SoftSequence from each gathered SoftPiuUpgrade, preserving their order;
	 * upgrades without one are skipped and the returned list is never null.
	 */
	private Collection getSoftSequences(DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getSoftSequences(DocumentObjectUpgradePackage aDOUP)" +
							"aDOUP: "+ aDOUP
					);
		
		Collection theSoftPiuUpgrades = getSoftPiuUpgrades(aDOUP);
		
		Iterator theSoftPiuUpgradeIterator = theSoftPiuUpgrades.iterator();
			
		Collection theSoftSequences = new LinkedList();
		SoftPiuUpgrade theSoftPiuUpgrade = null;
		
		while(theSoftPiuUpgradeIterator.hasNext())
		{
			theSoftPiuUpgrade = (SoftPiuUpgrade)theSoftPiuUpgradeIterator.next();
			if(theSoftPiuUpgrade.getSoftSequence() != null)
			{
				theSoftSequences.add(theSoftPiuUpgrade.getSoftSequence());
			}
		}		
		
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this
					.getClass(),20,"getSoftSequences(DocumentObjectUpgradePackage aDOUP)" +
							"RETURNS - theSoftSequences: "+ theSoftSequences
					);
		
		return theSoftSequences;
	}
}
