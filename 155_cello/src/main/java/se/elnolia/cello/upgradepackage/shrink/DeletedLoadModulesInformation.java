/*
 * Holds the result of a shrink. The map of load module file paths before the shrink and the map of
 * the paths it deleted are given at construction. The shrink log file path is set afterwards and
 * is null until then. The getters return the maps themselves, not copies.
 */
package se.elnolia.cello.upgradepackage.shrink;

import java.util.HashMap;

/**
 * The load module files of an upgrade package before a shrink, those the shrink deleted, and the
 * log file of the shrink.
 */
public class DeletedLoadModulesInformation
{
    private HashMap myLoadModuleFilePathsMap = null;
    private HashMap myDeletedLoadModuleFilePathsMap = null;
    private String myShrinkLogFilePath = null;

    public DeletedLoadModulesInformation(HashMap aLoadModuleFilePathsMap, HashMap aDeletedLoadModuleFilePathsMap)
    {
	myLoadModuleFilePathsMap = aLoadModuleFilePathsMap;
	myDeletedLoadModuleFilePathsMap = aDeletedLoadModuleFilePathsMap;
    }

    public HashMap getLoadModuleFilePathsMap()
    {
	return myLoadModuleFilePathsMap;
    }

    public HashMap getDeletedLoadModuleFilePathsMap()
    {
	return myDeletedLoadModuleFilePathsMap;
    }

    public String getShrinkLogFilePath()
    {
	return myShrinkLogFilePath;
    }

    /**
     * The only field not set by the constructor; it stays null until this is called.
     */
    public void setShrinkLogFilePath(String aShrinkLogFilePath)
    {
	myShrinkLogFilePath = aShrinkLogFilePath;
    }

    public String toString()
    {
	// The maps print through HashMap.toString, so the order of their entries is not defined.
	return "\n\tmyLoadModuleFilePathsMap: " + myLoadModuleFilePathsMap + "\n\tmyDeletedLoadModuleFilePathsMap: " + myDeletedLoadModuleFilePathsMap
	    + "\n\tmyShrinkLogFilePath: " + myShrinkLogFilePath;
    }
}
