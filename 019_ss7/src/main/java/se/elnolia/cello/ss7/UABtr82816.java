package se.elnolia.cello.ss7;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.TransactionWrapper;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.FindMoDataByLDNFilter;
import se.elnolia.cello.aueframework.converter.MoDataAccessor;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Removes duplicate Mtp3bSr MOs, those under the same Mtp3bSrs with the same linkSetM3uId; exactly
 * one of each group is kept.
 */
public class UABtr82816 implements ChangeSet,Ss7AueConstants {

	/**
	 * Rebuilt by getDuplicates on every apply, so it is never null when checked there.
	 */
	private ArrayList delList = null;
	private static final String FRO_ID = "mtp3bSrFroId";
	
	public void apply(ConverterContext conv) throws AueException 
	{
		//Create an empty ArrayList
		ArrayList moList=new ArrayList();
		// Fetch the Mo data accesor using Converter context
		MoDataAccessor dataAccess = conv.getMoDataAccessor();
		// A missing accessor is an error, but having no Mtp3bSr MOs means nothing to do and no
		// transaction is opened.
		if(dataAccess != null)
		{
			//Get the Collection using the MoData Type Mtp3bSr
			Collection returnList = dataAccess.getByType(MTP3BSR);
			if(returnList != null)
			{
				//Add all the MO's returned to created Arraylist
				moList.addAll(returnList);
				// Look for Mo's with same parent(similar to Mtp3bSrs)
				getDuplicates(moList);
				// Remove the Mo's with same parent having higher or equal FRO_ID  
				if(delList !=null)
				{
					// Get the Transaction wrapper
					TransactionWrapper transWrap = conv.getTransactionWrapperFactory().create();
					// All deletes share one transaction that is committed after the loop; an
					// exception ends the loop before the commit.
					Iterator listIterator= delList.listIterator();
					while(listIterator.hasNext())
					{
						// Get the MO Wrapper from the delList
						MoDataWrapper delMo = (MoDataWrapper)listIterator.next();
						// Delete the references associated with the deleted Mo.
						deleteReferences(delMo, dataAccess, transWrap.getCoordinator());
						// Delete the Mo Data in the dataAccess
						dataAccess.delete(delMo, transWrap.getCoordinator());
						//Log the message for entity deleted.
						conv.getLogger().info(this.getClass()," Deleting the duplicate MO "+ delMo.getLocalDistinguishedName()+" with froId "+((IntegerAttribute)delMo.getAttribute(FRO_ID)).getValue(null));
					}
					// commit the Transaction
					transWrap.commit();
				}
			}
			
		}
		else
		{
			throw new AueException("MoDataAccessor is NULL");
		}
	}
	/**
	 * Removes this MO from the reservedBy sequence of the MO referenced by its linkSetM3uId.
	 * @param moWrap
	 * @param accessor
	 * @param coordinator
	 * @throws AueException
	 */
	private void deleteReferences(MoDataWrapper moWrap, MoDataAccessor accessor , Coordinator coordinator) throws AueException
	{
		// Get the linkedSetM3uId of the Mtp3bSr
	  	ReferenceAttribute refAttribute = (ReferenceAttribute) moWrap.getAttribute("linkSetM3uId");
	  	// If getAttribute returns null for linkSetM3uId, this line throws NullPointerException.
	  	String refSetName = refAttribute.getReferenceAsLDN();
	  	// Search for the Mo with the linkedSetM3uId
	  	MoDataWrapper refLinkSet =getRefMo(refSetName,accessor);
	  	
	  	// A reference to an LDN with no MO leaves nothing to clean up.
	  	if(refLinkSet !=null)
	  	{
	  		// Get the reservedBy sequence of the referenced Mo
	  		SequenceAttribute  seqRefAttr = (SequenceAttribute )refLinkSet.getAttribute("reservedBy");
		  	if(!seqRefAttr.isEmpty())
		  	{
		  		// Remove the reference of the deleted Mo
		  		removeFromSequence(refLinkSet,seqRefAttr,moWrap.getLocalDistinguishedName(),coordinator);
		  	}
	  	}
	}
	/**
	 * Removes the references of the deleted Mo.
	 * @param refLinkSet
	 * @param seqref
	 * @param ldn
	 * @param coordinator
	 * @throws AueException
	 */
	void removeFromSequence(MoDataWrapper refLinkSet,SequenceAttribute seqref, String ldn, Coordinator coordinator) throws AueException
	{
		// Enumeration of elements in a seqeunce attribute
	  	Enumeration  seqRefAttr = seqref.elements();
	  	while(seqRefAttr.hasMoreElements())
	  	{
	  		ReferenceAttribute refAttr = (ReferenceAttribute) seqRefAttr.nextElement();
	  		// Remove the reference which matches is same with the deleted Mo
	  		if(refAttr.getReferenceAsLDN().equals(ldn))
	  		{
	  			// Only the first matching entry is removed. The loop breaks because the sequence
	  			// has changed under its enumeration.
	  			seqref.removeElement(refAttr);
	  			// Marks the link set for write so the shortened sequence commits with the deletes.
	  			refLinkSet.handleTransaction(coordinator,MoData.WRITE_ACCESS);
	  			break;
	  		}
	  	}
	}
	/**
	 * Get the MO data with the argument ldn passed.
	 * @param ldn
	 * @param accessor
	 * @throws AueException
	 */
	private MoDataWrapper getRefMo(String ldn, MoDataAccessor accessor) throws AueException
  	{
  		MoDataWrapper refLinkSet = null;
  		// The result of findFirst is returned as is, and null when no MO has this LDN.
  		refLinkSet = accessor.findFirst(new FindMoDataByLDNFilter(ldn));
  		
  		if(refLinkSet !=null)
  		{
  			return refLinkSet;
  		}	
  		return null;
  	}
	/**
	 * Search function to find the duplicate set of Mo's with same parent and same reference set name.
	 * @param mo
	 */
	private void getDuplicates(ArrayList mo)
	{
		delList = new ArrayList();
		MoDataWrapper mo1 = null;
		MoDataWrapper mo2 =null;
		ReferenceAttribute refAttr = null;
		ReferenceAttribute refAttr1 = null;
		IntegerAttribute inttAttr1 = null;
		IntegerAttribute inttAttr = null;
		String ldn ="";
		String ldn1 ="";
		int froId=0;
		int froId1 =0;
		// Loop till the end of list
		
		for(int i=0;i<mo.size();i++)
		{
			// Get the MO wrapper from list
			mo1 = (MoDataWrapper) mo.get(i);
			// Get the parent ldn(Mtp3bSrs) level
			ldn =  getParent(mo1.getLocalDistinguishedName());
			// Compare with the remaining elements
			for(int k=i+1;k<mo.size();k++)
			{
				// Move to the next element in the list
				mo2 =(MoDataWrapper) mo.get(k);
				// Get the parent ldn(Mtp3bSrs) level
				ldn1 =  getParent(mo2.getLocalDistinguishedName());
				// Check the parent ldn of the elements
				if(ldn.equalsIgnoreCase(ldn1))
				{
					// if the refernce set matches then check for the FroId
					refAttr = (ReferenceAttribute)mo1.getAttribute("linkSetM3uId");
					refAttr1 = (ReferenceAttribute)mo2.getAttribute("linkSetM3uId");
					// The parent test ignores case, but reference LDNs must match exactly.
					if(refAttr.getReferenceAsLDN().equals(refAttr1.getReferenceAsLDN()))
					{
						//check for the FrorId 
						inttAttr = (IntegerAttribute)mo1.getAttribute(FRO_ID);
						froId = inttAttr.getValue(null);
						inttAttr1 = (IntegerAttribute)mo2.getAttribute(FRO_ID);
						froId1 = inttAttr1.getValue(null);
						// Each matching pair marks the MO with the higher froId, or the earlier
						// one on a tie. For froIds 3,5,3 in list order, the first two are deleted
						// and the last is kept. The survivor is the last MO with the group's
						// lowest froId.
						if( froId >= froId1 )
						{
							// The contains check keeps each MO in delList only once, so it is
							// deleted only once.
							if(!delList.contains(mo1))
							{
								// remove the MO with the higher or equal FroId by adding it to del list.
								delList.add(mo1);
							}
						}
						else
						{
							if(!delList.contains(mo2))
							{
								// remove the MO with the higher FroId by adding it to del list.
								delList.add(mo2);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Returns the parent LDN of the ldn passed
	 * @param ldn
	 */
	private String getParent(String ldn)
	{
		int sInd =0;
		int lInd =0;
		String modifiedldn ="";
		
		// A null LDN gives an empty parent, so all null-LDN MOs count as siblings.
		if(ldn != null)
		{
			// Lookfor the "Mtp3bSrs=" in the string
			sInd = ldn.lastIndexOf("Mtp3bSrs=");
			// Look for "," in the string
			lInd = ldn.indexOf(44,sInd);
			// Get the Substring from zeroth position to the "," position in ldn 
			modifiedldn =ldn.substring(0,lInd);
		}
		// Returns the after truncation of the extra info 0th pos to ","
		return modifiedldn ;
	}		
}
