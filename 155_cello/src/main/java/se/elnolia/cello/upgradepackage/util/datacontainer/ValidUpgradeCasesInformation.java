/*
 * Holds the valid upgrade case lists for the three upgrade types, stored as the constructor
 * receives them, nulls included. getValidUpgradeCases maps a TypeOfUpgrade to its list by
 * comparing getValue() results. For an unknown type it logs an error and returns a new empty list
 * instead of throwing. getFirstFoundSupportedUpgradeCase walks the lists in a fixed priority order
 * and returns the first entry of the first non-empty list.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Collection;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.trace.Trace;

/** 
 * Container keeping information about valid upgrade cases information
 * for the different type of upgrades. 
 */
public class ValidUpgradeCasesInformation
{
	/**
	 * Stored by reference, so the list returned by getValidUpgradeCases is this same object and a
	 * caller's changes to it show up here; any of the three may be null.
	 */
	private LinkedList myRebootNodeCases = null;
	private LinkedList myUpgradeCases = null;
	private LinkedList myUpdateCases = null;
	
	public ValidUpgradeCasesInformation(LinkedList aRebootNodeCases, LinkedList anUpgradeCases, LinkedList anUpdateCases)
	{
		if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"ValidUpgradeCasesInformation(LinkedList aRebootNodeCases, LinkedList anUpgradeCases, LinkedList anUpdateCases)",
            "aRebootNodeCases: "+aRebootNodeCases+
            "\n\tanUpgradeCases: "+anUpgradeCases+
            "\n\tanUpdateCases: "+anUpdateCases);
        }
	    
		myRebootNodeCases = aRebootNodeCases;
		myUpgradeCases = anUpgradeCases;
		myUpdateCases = anUpdateCases;
	}
	
	/**
	 * The TypeOfUpgrade could be:
	 * - RebootNodeUpgrade
	 * - Update
	 * - Upgrade
	 */
	public Collection getValidUpgradeCases(TypeOfUpgrade aTypeOfUpgrade) throws SequenceInformationException
	{
	    if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"getValidUpgradeCases(TypeOfUpgrade aTypeOfUpgrade)");
        }
	    
		// A known type whose field is null returns null, while an unknown type returns an empty
		// list, so callers can get two different results for no cases.
		if(TypeOfUpgrade.RebootNodeUpgrade.getValue().equals(aTypeOfUpgrade.getValue()))
		{
			return myRebootNodeCases;
		}
		else if(TypeOfUpgrade.Upgrade.getValue().equals(aTypeOfUpgrade.getValue()))
		{
			return myUpgradeCases;
		}
		else if(TypeOfUpgrade.Update.getValue().equals(aTypeOfUpgrade.getValue()))
		{
			return myUpdateCases;
		}
		else
		{
			Trace.error(this.getClass(), "getValidUpgradeCases(TypeOfUpgrade aTypeOfUpgrade)",
					"Unexpected type of upgrade received (no sequence is found for this one...)"+"\n\taTypeOfUpgrade: "+aTypeOfUpgrade);
			
			// A new list is made on each call, so a caller who fills it does not change this
			// object.
			return new LinkedList( );
		}
	}
	
	public String getFirstFoundSupportedUpgradeCase( )
	{
		if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"getFirstFoundSupportedUpgradeCase( )");
        }
	    
		String theFirstUpgradeCase = null;
		
		// The priority is reboot node upgrade, then upgrade, then update. For example, with the
		// reboot node list empty and the upgrade list holding two cases, the first upgrade case is
		// returned and the update list is never read. If all three lists are null or empty the
		// result is null, and the casts assume the lists hold Strings.
		if( (myRebootNodeCases != null) && !myRebootNodeCases.isEmpty() )
		{
			theFirstUpgradeCase = (String)myRebootNodeCases.getFirst( );
		}
		else if( (myUpgradeCases != null)  && !myUpgradeCases.isEmpty() )
		{
			theFirstUpgradeCase = (String)myUpgradeCases.getFirst( );
		}
		else if( (myUpdateCases != null) && !myUpdateCases.isEmpty() )
		{
			theFirstUpgradeCase = (String)myUpdateCases.getFirst( );
		}

		if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"getFirstFoundSupportedUpgradeCase()",
            "Returning - theAllFirstSupportedUpgradeCases: "+theFirstUpgradeCase);
        }
		
		return theFirstUpgradeCase;
	}
	
	public String toString()
	{
		return "\n" +
			"\tmyRebootNodeCases: "+myRebootNodeCases+"\n"+
			"\tmyUpgradeCases: "+myUpgradeCases+"\n"+
			"\tmyUpdateCases: "+myUpdateCases;
	}
}
