/*
 * Keeps two sets of CV names, one of CVs that may be deleted and one of CVs that may not, filled
 * from the constructor arrays and grown later through the two add methods. contains checks both
 * sets, while allCVsAreDeleteable looks only at the not-deleteable set. The two getters copy a set
 * into a new String array. Because both are HashSets, duplicate names collapse into one and array
 * order is not kept. Nothing moves a name from one set to the other, so the same name can sit in
 * both.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Collection;
import java.util.HashSet;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/** 
 * Container keeping information about CVs related to a certain
 * UP and if they are deletable or stored as backup.
 */
public class UpgradePackageRelatedCVsDataContainer 
{
	/**
	 * Raw HashSet of names filled by the constructor and by addNotDeletePreventingCVs.
	 */
	private HashSet myDeleteableCVsList  = new HashSet();
	/**
	 * Filled by the constructor and by addDeletePreventingCVs; any entry here makes
	 * allCVsAreDeleteable return false.
	 */
	private HashSet myNotDeleteableCVsList  = new HashSet();
	
	public UpgradePackageRelatedCVsDataContainer(String[ ] deleteableCVs, String[ ] notDeleteableCVs)
	{
	    // The trace text, including the SuLib.toString calls on both arrays, is built only when
	    // level 20 tracing is enabled for this class.
	    if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"UpgradePackageRelatedCVsDataContainer(String[ ] aDeleteableCVs, String[ ] aNotDeleteableCVs)",
            "aDeleteableCVs: "+SuLib.toString(deleteableCVs)+"\n\taNotDeleteableCVs: "+SuLib.toString(notDeleteableCVs));
        }
		// A null array leaves its set empty instead of failing; null elements inside an array are
		// added as they are, since HashSet accepts null.
		if(deleteableCVs  != null)
		{
			for(int i = 0; i < deleteableCVs.length; i++)
			{
				myDeleteableCVsList.add(deleteableCVs[i]);
			}
		}
		
		if(notDeleteableCVs != null)
		{
			for(int i = 0; i < notDeleteableCVs.length; i++)
			{
				myNotDeleteableCVsList.add(notDeleteableCVs[i]);
			}
		}
	}
	
	/**
	 * True when the name is in either set; the second lookup runs only if the first misses, so a
	 * name given only in notDeleteableCVs still returns true through the else branch.
	 */
	public boolean contains(String aCV_Name)
	{
	    if (Trace.valid(this.getClass(),20))
	        {
	        Trace.debug(this.getClass(),20,"contains(String aCV_Name)",
	            "aCV_Name: "+aCV_Name);
	        }
	    
		boolean theIsContains = false;
		
		if(myDeleteableCVsList.contains(aCV_Name))
		{
			theIsContains = true;
		}
		else if(myNotDeleteableCVsList.contains(aCV_Name))
		{
			theIsContains = true;
		}
		
		
		if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"contains(String aCV_Name)",
            "RETURNS - theIsContains: "+theIsContains);
        }
		return theIsContains;
	}
		
	
	/**
	 * Adds every element to the not-deleteable set, so allCVsAreDeleteable returns false
	 * afterwards unless the collection was empty; a null collection throws NullPointerException
	 * from addAll.
	 */
	public void addDeletePreventingCVs(Collection aDeletePreventingCVs)
	{
	    if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"addDeletePreventingCVs(Collection aDeletePreventingCVs)",
            "aDeletePreventingCVs: "+aDeletePreventingCVs);
        }
	    
		myNotDeleteableCVsList.addAll(aDeletePreventingCVs);
	}
	
	/**
	 * Elements go into the deleteable set, so this call never changes the result of
	 * allCVsAreDeleteable.
	 */
	public void addNotDeletePreventingCVs(Collection aNotDeletePreventingCVs)
	{
	    if (Trace.valid(this.getClass(),20))
        {
        Trace.debug(this.getClass(),20,"addNotDeletePreventingCVs(Collection aNotDeletePreventingCVs)",
            "aNotDeletePreventingCVs: "+aNotDeletePreventingCVs);
        }
		myDeleteableCVsList.addAll(aNotDeletePreventingCVs);
	}
	
	/**
	 * Only the not-deleteable set is checked, so a container with no CVs at all also returns true.
	 */
	public boolean allCVsAreDeleteable()
	{
		if(myNotDeleteableCVsList.isEmpty())
		{
			return true;
		}
		
		return false;
	}
	
	public String[ ] getDeleteableCVs()
	{
		// Sizing the array to the set lets toArray fill and return this same array; element order
		// follows HashSet iteration, not the order the names were added.
		String[ ] theDeleteableCVs = new String[myDeleteableCVsList.size()];
		
		theDeleteableCVs = (String[ ])myDeleteableCVsList.toArray(theDeleteableCVs);
				
		return theDeleteableCVs;
	}
	
	public String[ ] getNotDeleteableCVs()
	{
		String[ ] theNotDeleteableCVs = new String[myNotDeleteableCVsList.size()];
		
		theNotDeleteableCVs = (String[ ])myNotDeleteableCVsList.toArray(theNotDeleteableCVs);
				
		return theNotDeleteableCVs;
				
	}
	
	public String toString()
	{
		return "\n" +
			"\tdeleteableCVs: "+myDeleteableCVsList+"\n"+
			"\tnotDeleteableCVs: "+myNotDeleteableCVsList;
	}
}
