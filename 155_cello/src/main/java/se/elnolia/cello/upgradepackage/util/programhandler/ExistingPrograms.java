package se.elnolia.cello.upgradepackage.util.programhandler;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.equipment.GenericProgramBase;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 *  Class for collecting information about all existing programs (regardless of PIU)
 *  before doing an upgrade.
 */
public class ExistingPrograms
{
    // HashMap key		= target version tag
    // HashMap value	= ExistingProgram instance
    private HashMap  	myTagAndExistingPrograms = new HashMap();


    /**
     * Method for setting the HashMap.
     * @param aTag
     * @param aExistingProgram
     */
    public void setTagAndExistingPrograms(int aTag, ExistingProgram aExistingProgram)
    {
    	    // A second call with the same tag replaces the earlier ExistingProgram for that tag.
    	    myTagAndExistingPrograms.put(new Integer(aTag), aExistingProgram);
    }

    /**
     * Method for retrieving information (Collection of ProgramInformation instances)
     * about already existing programs for a certain version tag.
     * @param aTag
     * @return
     */
    public Collection getExistingProgramInformations(int aTag)
    {
        // Boxing the int gives an Integer key equal to the one stored by
        // setTagAndExistingPrograms.
        ExistingProgram anExistingProgram = (ExistingProgram) myTagAndExistingPrograms.get(new Integer(aTag));

        if (anExistingProgram != null)
        {
            // The live collection is returned, so removeProgramIfExists changes the stored
            // programs through it.
            return anExistingProgram.getProgramInformations();
        }
        else
        {   // Should normally not happen.
            // An unknown tag yields a fresh empty set. Anything added to it is not stored in the
            // map.
            return new HashSet();
        }
    }

    /**
     * Method for retrieving all programs (irrespective of origin version).
     * @return A Collection of ProgramInformation instances.
     */
    public Collection getAllExistingPrograms()
    {
        // Tags are visited in HashMap order, which is unspecified, so the result is not ordered by
        // tag.
        Iterator anIterator = myTagAndExistingPrograms.keySet().iterator();
        Integer  anExistingProgramKey = null;  // The key is the tag
        Collection theAllExistingPrograms = new LinkedList();

        while ( anIterator.hasNext() )
        {
            anExistingProgramKey = (Integer) anIterator.next();
            // A program listed under several tags is added once per tag. The result is a new list,
            // so changing it leaves the map untouched.
            theAllExistingPrograms.addAll(getExistingProgramInformations(anExistingProgramKey.intValue()));   // TODO Check duplicates?!
        }

        if (Trace.valid(this.getClass(), 21))
        {
            Trace.debug(this.getClass(),
                21,
                "getAllExistingPrograms()",
                new StringBuffer()
                    .append("RETURNS - theAllExistingPrograms: ")
                    .append(theAllExistingPrograms)
                    .toString()
                );
        }

        return theAllExistingPrograms;
    }

    /**
     * Method for retrieving the Iterator for all programs (irrespective of origin version).
     * @return
     */
    public Iterator getAllExistingProgramsIterator()
    {
        return getAllExistingPrograms().iterator();
    }

    /**
     * Remove the program "presence" in the internal collection for each  program in aPrograms.
     * @param aPrograms
     */
    public void removePresensOfPrograms(Collection aPrograms)
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                20,
                "removePresensOfPrograms(Collection aPrograms)",
                new StringBuffer()
                    .append("aPrograms: ")
                    .append(aPrograms)
                    .toString()
                );
        }

        Iterator aProgramsIterator = null;

        // Each element must be a GenericProgramBase or the cast throws ClassCastException.
        // Programs that are not found are only traced, not reported to the caller.
        for (aProgramsIterator = aPrograms.iterator(); aProgramsIterator.hasNext();)
        {
            removeProgramIfExists((GenericProgramBase)aProgramsIterator.next());
        }
    }

    /**
     * Remove the program "presence" in the internal collection generated at beginning
     * for aProgram. This happens when a GenericProgramBase instance is created during
     * the start of an upgrade, instead of being booted and restored.
     */
    public void removeProgramIfExists(GenericProgramBase aProgram)
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                20,
                "removeProgramIfExists(GenericProgramBase aProgram)",
                new StringBuffer()
                    .append("aProgram: ")
                    .append(aProgram)
                    .toString()
                );
        }

        Iterator                    anExistingTags                      = null;
        Integer                     anExistingProgramKey                = null;
        Collection                  anExistingProgramInformations       = null;
        Iterator                    anExistingProgramInformationsIterator = null;
        ProgramInformation          anExistingProgramInformation        = null;
        boolean                     aProgramFound                       = false;

        // 1: Search efter the target version
        for (   anExistingTags = myTagAndExistingPrograms.keySet().iterator();
                anExistingTags.hasNext();
            )
        {
            anExistingProgramKey = (Integer) anExistingTags.next();
            anExistingProgramInformations = getExistingProgramInformations(anExistingProgramKey.intValue());

            // 2: If found, remove it and return
            for (   anExistingProgramInformationsIterator = anExistingProgramInformations.iterator();
                    anExistingProgramInformationsIterator.hasNext();
                )
            {
                anExistingProgramInformation = (ProgramInformation) anExistingProgramInformationsIterator.next();

                // Matching is by reference, so an equal but distinct program instance is not
                // removed.
                if ( anExistingProgramInformation.getProgram() == aProgram )
                {
                    // Removes from the collection stored in the map. The loop breaks right after,
                    // so this iterator is never advanced after the change, which would otherwise
                    // throw ConcurrentModificationException.
                    anExistingProgramInformations.remove(anExistingProgramInformation);
                    aProgramFound = true;
                    break;
                }
            }

            // Only the first occurrence is removed. Once a match is found, later tags are not
            // searched.
            if ( aProgramFound )
            {
                break;
            }
        }

        if  (aProgramFound == false)
        {   // Safety check - should never happen!
            // A program absent under every tag is logged at info level together with the whole
            // map, and the method returns normally.
            Trace.info( this.getClass(),
                        "removeProgramIfExists(GenericProgramBase aProgram)",
                        new StringBuffer()
                           .append("A deleted program was not found among the programs that was collected from beginning (should not happen)\n")
                           .append("\tThe deleted program: ")
                           .append(aProgram)
                           .append("\n")
                           .append("\tOrigin programs: ")
                           .append(myTagAndExistingPrograms)
                           .toString()
                      );
        }
    }

    public String toString()
    {
        return new StringBuffer()
            .append("\n\tmyTagAndExistingPrograms: ")
            .append(myTagAndExistingPrograms)
            .toString();
    }
}
