/*
 * Holds one program and a flag saying whether it is upgrade persistent, both fixed at
 * construction. ExistingPrograms finds an entry by comparing getProgram() with ==, so the same
 * program object must be stored here for a removal to match.
 */
package se.elnolia.cello.upgradepackage.util.programhandler;

import se.elnolia.cello.equipment.GenericProgramBase;

public class ProgramInformation
{
    private GenericProgramBase   myProgram                 = null;
    private boolean           myIsUpgradePersistent      = false;

    public ProgramInformation( GenericProgramBase    aProgram,
                               boolean              aIsUpgradePersistent )
    {
        myProgram = aProgram;
        myIsUpgradePersistent = aIsUpgradePersistent;
    }

    public GenericProgramBase getProgram()
    {
        return myProgram;
    }

    public boolean isUpgradePersistent()
    {
        return myIsUpgradePersistent;
    }

    public String toString()
    {
        return new StringBuffer()
            .append("\n\tmyProgram: ")
            .append(myProgram)
            .append("\n\tmyIsUpgradePersistent: ")
            .append(myIsUpgradePersistent)
            .toString();
    }
}
