/*
 * Holds one SupportedSequenceInformation for each upgrade type, reboot node upgrade, upgrade and
 * update, and answers queries by mapping a TypeOfUpgrade to the matching field.
 * getSupportedSequenceInformation is the lookup the other queries build on. isSupported wraps it
 * and turns an unknown type into false, and isAnyUpgradeVariantSupported and toStruct call
 * isSupported for each type. The label and collection methods read the first SequenceInformation
 * of each field and skip null fields and null first entries. The no-argument constructor creates
 * three new objects; the three-argument constructor stores what it is given, nulls included.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.SupportedUpgradeTypesStatusDataName;

/** 
 * Container keeping information about valid sequences information
 * for the different type of upgrades. 
 */
public class ValidSequencesInformation
{
	/**
	 * May be null after the three-argument constructor; the label, collection and isSupported
	 * paths check for null, while getSupportedSequenceInformation returns the field as it is.
	 */
	private SupportedSequenceInformation myRebootNodeUpgradeSupportedSequenceInformation = null;
	private SupportedSequenceInformation myUpgradeSupportedSequenceInformation = null;
	private SupportedSequenceInformation myUpdateSupportedSequenceInformation = null;

	/**
	 * Each field gets its own new object, so none of the three is null after this constructor.
	 */
	public ValidSequencesInformation( )
	{
	    if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"ValidSequencesInformation()");
        }
	    myRebootNodeUpgradeSupportedSequenceInformation = new SupportedSequenceInformation();
		myUpgradeSupportedSequenceInformation = new SupportedSequenceInformation();
		myUpdateSupportedSequenceInformation = new SupportedSequenceInformation();
	}
	
	/**
	 * Stores the given references directly, so later changes to the passed objects show up here,
	 * and null arguments stay null.
	 */
	public ValidSequencesInformation( SupportedSequenceInformation aRebootNodeUpgradeSupportedSequenceInformation, SupportedSequenceInformation anUpgradeSupportedSequenceInformation, SupportedSequenceInformation anUpdateSupportedSequenceInformation)
	{
	    if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"ValidSequencesInformation(SupportedSequenceInformation aRebootNodeUpgradeSupportedSequenceInformation, SupportedSequenceInformation anUpgradeSupportedSequenceInformation, SupportedSequenceInformation anUpdateSupportedSequenceInformation)",
            "aRebootNodeUpgradeSupportedSequenceInformation: "+aRebootNodeUpgradeSupportedSequenceInformation+
            "\n\tanUpgradeSupportedSequenceInformation: "+anUpgradeSupportedSequenceInformation+
            "\n\tanUpdateSupportedSequenceInformation: "+anUpdateSupportedSequenceInformation);
        }
	    
		myRebootNodeUpgradeSupportedSequenceInformation = aRebootNodeUpgradeSupportedSequenceInformation;
		myUpgradeSupportedSequenceInformation = anUpgradeSupportedSequenceInformation;
		myUpdateSupportedSequenceInformation = anUpdateSupportedSequenceInformation;
	}


	/**
	 * The TypeOfUpgrade could be:
	 * - RebootNodeUpgrade
	 * - Update
	 * - Upgrade
	 */
	public SupportedSequenceInformation getSupportedSequenceInformation(TypeOfUpgrade aTypeOfUpgrade) throws SequenceInformationException
	{
		// Matching compares the getValue() results with equals, not the TypeOfUpgrade references,
		// so any TypeOfUpgrade whose value equals a constant's value selects that field; a null
		// aTypeOfUpgrade throws NullPointerException here.
		if(TypeOfUpgrade.RebootNodeUpgrade.getValue().equals(aTypeOfUpgrade.getValue()))
		{
			return myRebootNodeUpgradeSupportedSequenceInformation;
		}
		else if(TypeOfUpgrade.Upgrade.getValue().equals(aTypeOfUpgrade.getValue()))
		{
			return myUpgradeSupportedSequenceInformation;
		}
		else if(TypeOfUpgrade.Update.getValue().equals(aTypeOfUpgrade.getValue()))
		{
			return myUpdateSupportedSequenceInformation;
		}
		else
		{
			// A value that matches none of the three types is logged as an error and then thrown;
			// isSupported catches this exception and reports false.
			Trace.error(this.getClass(), "getSequenceInformation(TypeOfUpgrade aTypeOfUpgrade)",
					"Unexpected type of upgrade received (no sequence is found for this one...)"+"\n\taTypeOfUpgrade: "+aTypeOfUpgrade);
			
			throw new SequenceInformationException("getSequenceInformation(TypeOfUpgrade aTypeOfUpgrade)" +
					"Unexpected type of upgrade received (no sequence is found for this one...)"+"\n\taTypeOfUpgrade: "+aTypeOfUpgrade);
		}
	}
	
	public Vector getAllFirstSupportedSequenceInformationLabels( )
	{
		
	    if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"getAllFirstSupportedSequenceInformationLabels( )");
        }
	    
		// Labels are appended in the fixed order reboot node upgrade, upgrade, update; a type with
		// a null field or no first sequence adds nothing, so the vector holds zero to three
		// labels.
		Vector theAllFirstSupportedSequences = new Vector( );
		
		// addSequenceLabel returns the same vector it was given, so each reassignment keeps the
		// same object.
		theAllFirstSupportedSequences = addSequenceLabel(myRebootNodeUpgradeSupportedSequenceInformation,theAllFirstSupportedSequences);
		
		theAllFirstSupportedSequences = addSequenceLabel(myUpgradeSupportedSequenceInformation,theAllFirstSupportedSequences);
		
		theAllFirstSupportedSequences = addSequenceLabel(myUpdateSupportedSequenceInformation,theAllFirstSupportedSequences);
		
		return theAllFirstSupportedSequences;
	}
	
	/**
	 * Update is included only when anIncludeUpdate is true; for example, with all three fields set
	 * and anIncludeUpdate false, the result holds at most two entries, the reboot node upgrade one
	 * first and then the upgrade one.
	 */
	public Collection getAllFirstSupportedSequenceInformations(boolean anIncludeUpdate)
	{
	    if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"getAllFirstSupportedSequenceInformations(boolean anIncludeUpdate)",
            "anIncludeUpdate: "+anIncludeUpdate);
        }
	    
		Collection theSequenceInformations = new Vector( );
		// Reused for each type; every getFirstSequenceInformation call overwrites it before the
		// null check, so a value from an earlier type is never added again for a later type.
		SequenceInformation theFirstSequenceInformation = null;
		
		if(myRebootNodeUpgradeSupportedSequenceInformation != null)
		{
			theFirstSequenceInformation = myRebootNodeUpgradeSupportedSequenceInformation.getFirstSequenceInformation();
			
			if(theFirstSequenceInformation != null)
			{
			    theSequenceInformations.add(theFirstSequenceInformation);
			}
		}
		
		if(myUpgradeSupportedSequenceInformation != null)
		{
			theFirstSequenceInformation = myUpgradeSupportedSequenceInformation.getFirstSequenceInformation();
			
			if(theFirstSequenceInformation != null)
			{
			    theSequenceInformations.add(theFirstSequenceInformation);
			}
		}
		
		if(anIncludeUpdate)
		{
			if(myUpdateSupportedSequenceInformation != null)
			{
				theFirstSequenceInformation = myUpdateSupportedSequenceInformation.getFirstSequenceInformation();
				
				if(theFirstSequenceInformation != null)
				{
				    theSequenceInformations.add(theFirstSequenceInformation);
				}
			}
		}
		
		return theSequenceInformations;
	}
	
	public boolean isAnyUpgradeVariantSupported()
	{		
		// Stops at the first supported type, checking reboot node upgrade, then upgrade, then
		// update.
		if(isSupported(TypeOfUpgrade.RebootNodeUpgrade) || isSupported(TypeOfUpgrade.Upgrade) || isSupported(TypeOfUpgrade.Update))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isSupported(TypeOfUpgrade aTypeOfUpgrade)
	{
		boolean theIsSupported = false;
		
		SupportedSequenceInformation theTempSupportedSequenceInformation = null;
		
		try
		{
			// An unknown type makes this lookup throw and a null field is skipped, so both cases
			// give false instead of an error.
			theTempSupportedSequenceInformation = getSupportedSequenceInformation(aTypeOfUpgrade);
			
			if(theTempSupportedSequenceInformation != null)
			{
				theIsSupported = theTempSupportedSequenceInformation.isSupported();
			}
		}
		catch(SequenceInformationException anException)
		{
			theIsSupported = false;
		}
		
		return theIsSupported;
	}
	
	public String toString()
	{
		return "\n" +
		"\tmyRebootNodeUpgradeSupportedSequenceInformation: "+myRebootNodeUpgradeSupportedSequenceInformation+"\n" +
		"\tmyUpgradeSupportedSequenceInformation: "+myUpgradeSupportedSequenceInformation+"\n" +
		"\tmyUpdateSupportedSequenceInformation: "+myUpdateSupportedSequenceInformation;
	}
	
	
	/**
	 * Builds a struct with one boolean per type, each named from
	 * SupportedUpgradeTypesStatusDataName. The elements are added as reboot node upgrade, update,
	 * upgrade, which differs from the order used by the label and collection methods.
	 */
	public Struct toStruct()
    {
        StructAttribute theSupportedUpgradeTypesStatusStructAttribute = new StructAttribute(SupportedUpgradeTypesStatusDataName.SupportedUpgradeTypesStatus.getValue(),false);
        
        BooleanAttribute theRebootNodeUpgradeSupported = new BooleanAttribute(SupportedUpgradeTypesStatusDataName.RebootNodeUpgrade.getValue(),false,isSupported(TypeOfUpgrade.RebootNodeUpgrade));
        theSupportedUpgradeTypesStatusStructAttribute.addElement(theRebootNodeUpgradeSupported);
        
        BooleanAttribute theUpdateUpgradeSupported = new BooleanAttribute(SupportedUpgradeTypesStatusDataName.Update.getValue(),false,isSupported(TypeOfUpgrade.Update));
        theSupportedUpgradeTypesStatusStructAttribute.addElement(theUpdateUpgradeSupported);
        
        BooleanAttribute theUpgradeUpgradeSupported = new BooleanAttribute(SupportedUpgradeTypesStatusDataName.Upgrade.getValue(),false,isSupported(TypeOfUpgrade.Upgrade));
        theSupportedUpgradeTypesStatusStructAttribute.addElement(theUpgradeUpgradeSupported);  
        
        return theSupportedUpgradeTypesStatusStructAttribute.getValue(null);
    }
	
	/**
	 * Appends the label of the first sequence to aVector in place and returns the same vector; a
	 * null aSupportedSequenceInformation or a missing first sequence leaves it unchanged, and
	 * aVector is dereferenced only when a label is added.
	 */
	private Vector addSequenceLabel(SupportedSequenceInformation aSupportedSequenceInformation, Vector aVector)
	{
	    if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"addSequenceLabel(SupportedSequenceInformation aSupportedSequenceInformation, Vector aVector)",
            "aSupportedSequenceInformation: "+aSupportedSequenceInformation+"\n\taVector: "+aVector);
        }
	    
		SequenceInformation theFirstSequenceInformation = null;
		
		if(aSupportedSequenceInformation != null)
		{
			theFirstSequenceInformation = aSupportedSequenceInformation.getFirstSequenceInformation();
			if(theFirstSequenceInformation != null)
			{
				aVector.add(theFirstSequenceInformation.label);
			}
		}
		
		return aVector;
	}
}
