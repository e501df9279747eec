package se.elnolia.cello.upgradepackage.util.programhandler;

import java.util.Collection;
import java.util.LinkedList;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Class for information about programs (and its parent) that might be active
 * (SU operational and PU usageState=active) (regardless of which PIU).
 */
public class ExistingProgram
{
    private ManagedObject	myParentMo			  = null;  // Parent MO of this / these program(s).
    private String        myMoTypeName          = null;
    /**
     * Always replaced in the constructor, so this initial list is never seen by callers.
     */
    private Collection 	myProgramInformations = new LinkedList();

    /**
     * ExistingProgram Constructor
     * @param aParentMo
     * @param anMoTypeName
     * @param aProgramInformations
     */
    public ExistingProgram(ManagedObject aParentMo,
    			      		   String anMoTypeName,
                         		   Collection aProgramInformations)
    {
        myParentMo    	  	   = aParentMo;
        myMoTypeName   	   = anMoTypeName;
        // Keeps the caller's collection itself, not a copy, so removals made through
        // ExistingPrograms change it.
        myProgramInformations  = aProgramInformations;
    }

    /**
     * Returns zero or more ProgamInformation instances.
     * @return
     */
    public Collection getProgramInformations()
    {
        // Returns the stored collection itself. ExistingPrograms.removeProgramIfExists removes
        // entries through it, so every holder sees those removals.
        return myProgramInformations;
    }

    /**
     * Returns the PlugInUnit or the SU MO that is the parent of this program(s).
     * Depend on the programType (plugInUnitProgram or softwarePackageGroupProgram).
     * @return
     */
    public ManagedObject getParentMo()
    {
        return myParentMo;
    }

    /**
     * Returns the MO type name for the parent MO.
     * @return
     */
    public String getMoTypeName()
    {
        return myMoTypeName;
    }


    public String toString()
    {
        return new StringBuffer()
            .append("\n\tmyProgramInformations: ")
            .append(myProgramInformations)
            .append("\n\tmyParentMo: ")
            .append(myParentMo)
            .append("\n\tmyMoTypeName: ")
            .append(myMoTypeName)
            .toString();
    }
}
