/*
 * Holds LoadModuleRefInformation objects in two separate collections. The main one is an ordered
 * list that callers read by position, by iterator or by loader-name search. The side collection is
 * filled only through the without-loader-name method. Callers add entries first, then read them
 * back; a name lookup that finds nothing returns DOES_NOT_EXIST. Neither add method checks for
 * duplicates or null, so the same entry can be stored more than once.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

public class LoadModuleRefInformationsContainer {
    /**
     * Keeps insertion order, which getFirstLoadModuleRefInformation, the indexed getter and the
     * name search all depend on.
     */
    private LinkedList myLoadModuleRefInformations = new LinkedList();
    /**
     * Separate from myLoadModuleRefInformations; entries stored here are not counted by the size
     * check, the index access or the name search.
     */
    private Collection myLoadModuleRefInformationsWithoutLoaderName = new Vector();
    
    /**
     * Sentinel returned by getLoadModuleRefInformationIndex when no entry matches; -1 can never be
     * a valid list position.
     */
    public static final int DOES_NOT_EXIST = -1;
    
    public void addLoadModuleRefInformation(final LoadModuleRefInformation aLoadModuleRefInformation) {
        // The guard skips building the debug string unless level 20 tracing is enabled for this
        // class.
        if(Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "addLoadModuleRefInformation(LoadModuleRefInformation aLoadModuleRefInformation)",
                    new StringBuffer()
                    .append("aLoadModuleRefInformation: ")
                    .append(aLoadModuleRefInformation)
                    .toString());
        }
        
        myLoadModuleRefInformations.add(aLoadModuleRefInformation);
    }
    
    public void addLoadModuleRefInfoWithoutLoaderName(final LoadModuleRefInformation aLoadModuleRefInformation) {
        if(Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "addLoadModuleRefInfoWithoutLoaderName(LoadModuleRefInformation aLoadModuleRefInformation)",
                    new StringBuffer()
                    .append("aLoadModuleRefInformation: ")
                    .append(aLoadModuleRefInformation)
                    .toString());
        }
        
        myLoadModuleRefInformationsWithoutLoaderName.add(aLoadModuleRefInformation);
    }
    
    /**
     * Returns the internal collection itself, not a copy, so a caller's additions or removals
     * change this container.
     */
    public Collection getLoadModuleRefInfosWithoutLoaderName() {
        return myLoadModuleRefInformationsWithoutLoaderName;
    }
    
    public boolean existLoadModuleRefInfosWithoutLoaderName() {
        if(myLoadModuleRefInformationsWithoutLoaderName.isEmpty()) {
            return false;
        }
        else {
            return true;
        }
    }
    
    public int getNumberOfLoadModuleRefInformations() { 
        return myLoadModuleRefInformations.size(); 
    }
    
    public boolean containsOnlyOneLoadModuleRefInformation() {
        if(myLoadModuleRefInformations.size() == 1) {
            return true;
        }
        
        return false;
    }
    
    public Iterator getAllLoadModuleRefInformationsIter() { 
        return myLoadModuleRefInformations.iterator(); 
    }
    
    public LoadModuleRefInformation getLoadModuleRefInformation(final int theIndex) { 
        // LinkedList.get throws IndexOutOfBoundsException for an index outside 0 to size minus
        // one.
        return (LoadModuleRefInformation)myLoadModuleRefInformations.get(theIndex); 
    }
    
    /**
     * Linear scan that stops at the first match. With loader names A, B, A stored in that order, a
     * search for A gives 0 and a search for C gives DOES_NOT_EXIST.
     */
    public int getLoadModuleRefInformationIndex(final String aLoaderName) {
        int theLoader_Index = DOES_NOT_EXIST;
        
        for(int i = 0; i < myLoadModuleRefInformations.size(); i++) {
            if(((LoadModuleRefInformation)myLoadModuleRefInformations.get(i)).getLoaderName().equals(aLoaderName)) {
                theLoader_Index = i;
                
                break;
            }
        }
        
        return theLoader_Index;
    }
    
    public LoadModuleRefInformation getFirstLoadModuleRefInformation() { 
        // LinkedList.getFirst throws NoSuchElementException on an empty list, so check
        // getNumberOfLoadModuleRefInformations first.
        return (LoadModuleRefInformation)myLoadModuleRefInformations.getFirst(); 
    }

    public String toString() {
        return new StringBuffer()
        .append("\n\tmyLoadModuleRefInformations: ")
        .append(myLoadModuleRefInformations)
        .append("\n\tmyLoadModuleRefInformationsWithoutLoaderName: ")
        .append(myLoadModuleRefInformationsWithoutLoaderName)
        .toString();
    }
}
