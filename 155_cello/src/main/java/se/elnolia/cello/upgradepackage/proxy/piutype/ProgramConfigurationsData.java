package se.elnolia.cello.upgradepackage.proxy.piutype;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * <p>
 * Class:
 *   se.elnolia.cello.upgradepackage.proxy.piutype.ProgramConfigurationsData
 * </p>
 *
 * <p>
 * Description:
 *  Container for a collection of ProgramConfigurationData objects.
 * </p>
 *
 */
public class ProgramConfigurationsData
{
    /**
     * <p>
     * Attributes: myProgramConfigurationsData
     * </p>
     * 
     * <p>
     * Description:
     *  A collection of ProgramConfigurationData objects.
     * </p>
     */
    Collection myProgramConfigurationsData = new LinkedList();


    
    /**
     * <p>
     * Method: ProgramConfigurationsData( )
     * </p>
     * 
     * <p>
     * Description:
     *  A constructor
     * </p>
     */
    public ProgramConfigurationsData()
    {
    }// end of method
    
    /**
     * <p>
     * Method: add( ProgramConfigurationData aProgramConfigurationInformation )
     * </p>
     *  
     * @param aProgramConfigurationInformation
     * 
     * <p>
     * Description:
     *  Adds a ProgramConfigurationData to the collection myProgramConfigurationsData.
     * </p>
     */
    public void add(ProgramConfigurationData aProgramConfigurationInformation)
    {
        // Nothing is checked for null or a repeated tag; both are stored in insertion order. A
        // null element, or one with a null tag, makes the tag lookups throw NullPointerException
        // when they reach it.
        myProgramConfigurationsData.add(aProgramConfigurationInformation);
    }// end of method
    
    /**
     * <p>
     * Method: getProgramConfigurationsData( )
     * </p>
     * 
     * <p>
     * Description:
     *  A get method to the collection myProgramConfigurationsData.
     * </p>
     * 
     * @return The collection myProgramConfigurationsData.
     */
    public Collection getProgramConfigurationsData()
    {
        // Returns the live collection, so adding through it is the same as calling add.
        return myProgramConfigurationsData;
    }// end of method

    /**
     * <p>
     * Method: getProgramConfigurationData( Integer aTag )
     * </p>
     * 
     * @param Integer aTag
     * 
     * <p>
     * Description:
     *  Gets a ProgramConfigurationData based on a Tag. If no ProgramConfigurationData is found, null is returned.
     * </p>
     * 
     * @return A ProgramConfigurationData.
     */
     public ProgramConfigurationData getProgramConfigurationData(Integer aTag)
     {
        Iterator myIterator = null;
        ProgramConfigurationData theMatchingProgramConfigurationData = null;
        ProgramConfigurationData myCurrentProgramConfigurationData = null;
        
        myIterator = myProgramConfigurationsData.iterator();
        
        /*** Search for this tag in the program configuration collection.
        *** The current or new execution units for this tag will be found
        *** in that collection.
        ***/
        while(myIterator.hasNext())
        {
            myCurrentProgramConfigurationData = (ProgramConfigurationData)myIterator.next();
            
            // Integer.equals compares values, so a different Integer object with the same value
            // matches. A null aTag matches nothing, and null is returned.
            if(myCurrentProgramConfigurationData.getTag().equals(aTag))
            {
                theMatchingProgramConfigurationData = myCurrentProgramConfigurationData;
                // The first match in insertion order wins; later entries with the same tag are
                // never returned.
                break;
            }
        }// end of while-loop
        
        if(Trace.valid(this.getClass(), 21)){
            Trace.debug(getClass(), 21, "getProgramConfigurationInformation(Integer aTag)", "RETURNS - theMatchingProgramConfigurationData: " + theMatchingProgramConfigurationData);
            }
        
        return theMatchingProgramConfigurationData;
        
    }// end of method
    
    /**
     * <p>
     * Method: getTags( )
     * </p>
     * 
     * <p>
     * Description:
     *  Gets all the tags for the ProgramConfigurationData objects contained in the collection
     *  myProgramConfigurationsData.
     * </p>
     * 
     * @return A collection with all the tags.
     */
     public Collection getTags()
     {
        // One tag per entry, in insertion order; repeated and null tags are kept.
        Collection theTags = new LinkedList();
        
        Iterator myIterator = null;
        ProgramConfigurationData myCurrentProgramConfigurationData = null;
        
        myIterator = myProgramConfigurationsData.iterator();
        
        // Collect the tag of every program configuration in the collection.
        while(myIterator.hasNext())
        {
            myCurrentProgramConfigurationData = (ProgramConfigurationData)myIterator.next();
            theTags.add(myCurrentProgramConfigurationData.getTag());
        }// end of while-loop
        
        if(Trace.valid(this.getClass(), 21)){
            Trace.debug(getClass(), 21, "getTags( )", "RETURNS - theTags: " + theTags);
            }
        
        return theTags;
         
     }// end of method
     
     /**
     * <p>
     * Method: getTagsAsStrings( )
     * </p>
     * 
     * <p>
     * Description:
     *  Gets all the tags, as strings, for the ProgramConfigurationData objects contained in the collection
     *  myProgramConfigurationsData.
     * </p>
     * 
     * @return A collection with all the tags.
     */
     public Collection getTagsAsStrings()
     {
        Collection theTags = new LinkedList();
        
        Iterator myIterator = null;
        ProgramConfigurationData myCurrentProgramConfigurationData = null;
        
        myIterator = myProgramConfigurationsData.iterator();
        
        // Collect the tag of every program configuration in the collection, as a string.
        while(myIterator.hasNext())
        {
            myCurrentProgramConfigurationData = (ProgramConfigurationData)myIterator.next();
            // Integer.toString gives the plain decimal form, so 12 becomes "12". An entry with a
            // null tag throws NullPointerException here.
            theTags.add(myCurrentProgramConfigurationData.getTag().toString());
        }// end of while-loop
        
        if(Trace.valid(this.getClass(), 21)){
            Trace.debug(getClass(), 21, "getTags( )", "RETURNS - theTags: " + theTags);
            }
        
        return theTags;
         
     }// end of method
     
    /**
     * <p>
     * Method: isEmpty( )
     * </p>
     * 
     * <p>
     * Description:
     *  To check if the attribute myProgramConfigurationsData is empty.
     * </p>
     * 
     * @return A boolean result.
     */
     public boolean isEmpty()
     {
        return myProgramConfigurationsData.isEmpty();
     }// end of method
     
     /**
     * <p>
     * Method: iterator( )
     * </p>
     * 
     * <p>
     * Description:
     *  Retruns an iterator to the collection myProgramConfigurationsData.
     * </p>
     * 
     * @return An iterator.
     */
    public Iterator iterator()
    {
        // The iterator runs over the live LinkedList. Its remove() deletes from this container,
        // and calling add during the iteration makes the next step throw
        // ConcurrentModificationException.
        return myProgramConfigurationsData.iterator();
    }// end of method
    
    /**
     * <p>
     * Method: toString( )
     * </p>
     * 
     * <p>
     * Description:
     *  Returns a String representation of the class. 
     * </p>
     * 
     * @return String.
     */
    public String toString()
    {
        // Each element is printed through its own toString.
        return "\n\tmyProgramConfigurationsData: " + myProgramConfigurationsData;
    }// end of method


}// end of class
