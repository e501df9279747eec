/*
 * Collects load module settings keyed by LDN and merges an entry whose LDN and loader type match
 * one already stored. addLoadModuleInformation looks up the container for the LDN. A new LDN gets
 * a new container, and a new loader type under a known LDN is appended. A repeated LDN and loader
 * type is merged into the stored entry: the larger heap and pool sizes are kept and the new
 * program instances are added. Stored LoadModuleInformation objects are changed in place, so
 * anyone holding them sees the merged values. The getters hand out live views of the map.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstance;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstanceException;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstances;

public class LoadModuleInformationData {

	/**
	 * Raw map from LDN string to LoadModuleInformationsContainer; HashMap order is unspecified, so
	 * LDN iteration and listings come out in no fixed order.
	 */
	private HashMap myLoadModuleInformationData = new HashMap();

	public LoadModuleInformationData() {
		
	}

	public void addLoadModuleInformation(LoadModuleInformation aLoadModuleInformation) throws ProgramInstanceException {
	  
	  if (Trace.valid(this.getClass(),20)) {
	     String functionName = "addLoadModuleInformation(LoadModuleInformation aLoadModuleInformation)";
	     Trace.debug(this.getClass(),20,functionName,"aLoadModuleInformation");
	  }
	  
		// The LDN lookup decides which of the three cases applies; a null LDN is accepted as a
		// HashMap key.
		LoadModuleInformationsContainer theLoadModuleInfoCont = (LoadModuleInformationsContainer) myLoadModuleInformationData.get(aLoadModuleInformation.getLDN());
		
		if(theLoadModuleInfoCont == null) {
			myLoadModuleInformationData.put(aLoadModuleInformation.getLDN(),new LoadModuleInformationsContainer(aLoadModuleInformation));
		}
		else {
	    // Within the LDN's container, the loader type selects the entry, and -1 means no entry
	    // with that loader type exists yet.
	    int theIndex = theLoadModuleInfoCont.getLoadModuleInformationIndex(aLoadModuleInformation.getLoaderType());
	    if(theIndex==-1) {
				theLoadModuleInfoCont.addLoadModuleInformation(aLoadModuleInformation);
			  myLoadModuleInformationData.put(aLoadModuleInformation.getLDN(),theLoadModuleInfoCont);
	    }
			else {
			   	  
			   // In the merge case the stored object itself is modified, not a copy.
			   LoadModuleInformation theLoadModuleInfo = theLoadModuleInfoCont.getLoadModuleInformation(theIndex);
			   
			   //HeapSize
			   if(!theLoadModuleInfo.getHeapSize().equals(aLoadModuleInformation.getHeapSize())) {
			      // Strings are compared first, so selectHeapSize runs only when they differ. For
			      // example, stored "512" and new "1024" stores "1024", while "0512" and "512"
			      // parse equal and keep the stored "0512".
			      String theSelectedHeapSize = selectHeapSize(theLoadModuleInfo.getHeapSize(),aLoadModuleInformation.getHeapSize()); 
				   theLoadModuleInfo.setHeapSize(theSelectedHeapSize);
			   }
			   //PoolSize
			   if(!theLoadModuleInfo.getPoolSize().equals(aLoadModuleInformation.getPoolSize())) {
			      // Pool size follows the heap size rule: the larger number wins, and an empty
			      // side yields to the other.
			      String theSelectedPoolSize = selectPoolSize(theLoadModuleInfo.getPoolSize(),aLoadModuleInformation.getPoolSize()); 
				   theLoadModuleInfo.setPoolSize(theSelectedPoolSize);
			   }
			   //Program instances
			   LoadModuleInformation theModifiedLoadModuleInformation =
			   								addProgramInstances(theLoadModuleInfo,aLoadModuleInformation.getProgramInstances());
			   // addProgramInstances returns the same object it was given, so this stores the
			   // already updated entry back at its index.
			   theLoadModuleInfoCont.setLoadModuleInformation(theIndex,theModifiedLoadModuleInformation);
			   myLoadModuleInformationData.put(aLoadModuleInformation.getLDN(),theLoadModuleInfoCont);
			}
		}
	} 
	
	private LoadModuleInformation addProgramInstances(LoadModuleInformation aStoredLoadModuleInformation, String aNewProgramInstances) throws ProgramInstanceException{
		if (Trace.valid(this.getClass(), 20)){
			String functionName = "addProgramInstances (LoadModuleInformation aStoredLoadModuleInformation, String aNewProgramInstances)";
			String details = "aStoredLoadModuleInformation: " + aStoredLoadModuleInformation +
											 "\n\taNewProgramInstances: " + aNewProgramInstances;
			Trace.debug(this.getClass(), 20, functionName, details);
		}
		
		// Any ProgramInstanceException raised while building or adding instances propagates out
		// through addLoadModuleInformation, after heap and pool size have already been updated.
		ProgramInstances theStoredProgramInstances = new ProgramInstances(aStoredLoadModuleInformation.getProgramInstances());
		ProgramInstances theNewProgramInstances = null;
		ProgramInstances theTotalNewProgramInstances = new ProgramInstances(aNewProgramInstances);
		
		Iterator iter = theTotalNewProgramInstances.getProgramInstances().iterator();
		while(iter.hasNext()){
			ProgramInstance theNewProgramInstance = (ProgramInstance)iter.next();
			// Each new instance is offered to the stored set and the boolean result is ignored, so
			// how duplicates are handled is left to ProgramInstances.add.
			boolean isNewProgramInstanceAddedToStoredProgramInstances = theStoredProgramInstances.add(theNewProgramInstance);
		}
		// The merged set is written back as a string via toStringPure, replacing the stored
		// program instances text.
		aStoredLoadModuleInformation.setProgramInstances(theStoredProgramInstances.toStringPure()); 
		
		if (Trace.valid(this.getClass(), 21)){
			String functionName = "addProgramInstances (LoadModuleInformation aStoredLoadModuleInformation, String aNewProgramInstances)";
			String details = "aRETURN - theStoredProgramInstances: " + theStoredProgramInstances;
			Trace.debug(this.getClass(), 21, functionName, details);
		}
		return aStoredLoadModuleInformation;
	}
	
	//Iterator of Strings
	public Iterator getLoadModuleLDNs() {
		// Iterates the live key set; removing through this iterator removes that LDN and its
		// container from the data.
		return myLoadModuleInformationData.keySet().iterator();
	}
	
	//Collection of LoadModuleInformationsContainer
	public Collection getLoadModuleInformationsContainers() {
		// A live values view, not a copy, so later changes to the map show through it.
		return myLoadModuleInformationData.values();
	}
	
	/**
	 * When both sizes are non-empty they are parsed and the string of the larger number is
	 * returned, with ties returning the stored string. When only the stored size is non-empty, it
	 * wins; otherwise the new string is returned, even if empty. For example, "" and "256" give
	 * "256", and "128" and "" give "128". Non-numeric text throws NumberFormatException, and a
	 * null argument throws NullPointerException at length().
	 */
	public String selectHeapSize(String aStoredHeapSize, String aNewHeapSize) {
		if (Trace.valid(this.getClass(), 20)){
			String functionName = "selectHeapSize(String aStoredHeapSize, String aNewHeapSize)";
			String details = "aStoredHeapSize: " + aStoredHeapSize +
											 "\n\taNewHeapSize: " + aNewHeapSize; 
			Trace.debug(this.getClass(), 20, functionName, details);
		}
	
		String theSelectedHeapSize = null;
		if (aStoredHeapSize.length() > 0 && aNewHeapSize.length() > 0){
			Integer theStoredHeapSize = new Integer(aStoredHeapSize);
			Integer theNewHeapSize = new Integer(aNewHeapSize);
			if (theStoredHeapSize.intValue() == theNewHeapSize.intValue()){
				theSelectedHeapSize = aStoredHeapSize; 
			}
			else if (theStoredHeapSize.intValue() < theNewHeapSize.intValue()){
				//Select larger new heap size 
				theSelectedHeapSize = aNewHeapSize; 
			}
			else {
				theSelectedHeapSize = aStoredHeapSize; 
			}
		}
		else if (aStoredHeapSize.length() > 0){
			theSelectedHeapSize = aStoredHeapSize; 
		}
		else {
			theSelectedHeapSize = aNewHeapSize; 
		}
		if (Trace.valid(this.getClass(), 21)){
			String functionName = "selectHeapSize(String aStoredHeapSize, String aNewHeapSize)";
			String details = "RETURNS - theSelectedHeapSize: " + theSelectedHeapSize;  
			Trace.debug(this.getClass(), 21, functionName, details);
		}
		return theSelectedHeapSize;
		
	}

	/**
	 * Same rule as selectHeapSize, applied to pool sizes; for example, stored "64" and new "32"
	 * keeps "64".
	 */
	public String selectPoolSize(String aStoredPoolSize, String aNewPoolSize) {
		if (Trace.valid(this.getClass(), 20)){
			String functionName = "selectPoolSize(String aStoredPoolSize, String aNewPoolSize)";
			String details = "aStoredPoolSize: " + aStoredPoolSize +
											 "\n\taNewPoolSize: " + aNewPoolSize; 
			Trace.debug(this.getClass(), 20, functionName, details);
		}
	
		String theSelectedPoolSize = null;
		if (aStoredPoolSize.length() > 0 && aNewPoolSize.length() > 0){
			Integer theStoredPoolSize = new Integer(aStoredPoolSize);
			Integer theNewPoolSize = new Integer(aNewPoolSize);
			if (theStoredPoolSize.intValue() == theNewPoolSize.intValue()){
				theSelectedPoolSize = aStoredPoolSize; 
			}
			else if (theStoredPoolSize.intValue() < theNewPoolSize.intValue()){
				//Select larger new pool size 
				theSelectedPoolSize = aNewPoolSize; 
			}
			else {
				theSelectedPoolSize = aStoredPoolSize; 
			}
		}
		else if (aStoredPoolSize.length() > 0){
			theSelectedPoolSize = aStoredPoolSize; 
		}
		else {
			theSelectedPoolSize = aNewPoolSize; 
		}
		if (Trace.valid(this.getClass(), 21)){
			String functionName = "selectPoolSize(String aStoredPoolSize, String aNewPoolSize)";
			String details = "RETURNS - theSelectedPoolSize: " + theSelectedPoolSize;  
			Trace.debug(this.getClass(), 21, functionName, details);
		}
		return theSelectedPoolSize;
	}
	

	public String toString() {
	  return  "\n\tmyLoadModuleInformationData: " + myLoadModuleInformationData;
   }
	
	/**
	 * Builds one block per LDN: an LDN line followed by that container's own nice string, fetched
	 * again by key. An empty map yields an empty string.
	 */
	public String toNiceString() {
		String theThisStr = "";
		
		Iterator theLDN_SetIte = null;
		Iterator theLoadMInfoContIte = null;
		
		Iterator theLDN_Set_Ite = myLoadModuleInformationData.keySet().iterator();
		while(theLDN_Set_Ite.hasNext()) {
			String theLDN = (String) theLDN_Set_Ite.next();
			LoadModuleInformationsContainer theLoadModuleInformationsContainer = (LoadModuleInformationsContainer) myLoadModuleInformationData.get(theLDN);
			theThisStr += "\n\t\tLDN: " + theLDN + theLoadModuleInformationsContainer.toNiceString();
			
		}
		return theThisStr;
   }
	
}
