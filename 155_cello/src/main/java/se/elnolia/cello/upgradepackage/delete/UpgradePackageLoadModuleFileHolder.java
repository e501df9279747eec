package se.elnolia.cello.upgradepackage.delete;

import java.io.File;
import java.util.Vector;

/**
 * The files of a load module of an upgrade package: the master files on the node's disk and the
 * paths of their replicated copies.
 */
public class UpgradePackageLoadModuleFileHolder
{
    private final Vector myMasterLoadModuleFilePaths = new Vector();
    private final Vector myReplicatedLoadModuleFilePaths = new Vector();

    public void addMasterLoadModuleFilePath(File aMasterLoadModuleFile)
    {
	myMasterLoadModuleFilePaths.addElement(aMasterLoadModuleFile);
    }

    public void addReplicatedLoadModuleFilePath(String aReplicatedLoadModuleFilePath)
    {
	myReplicatedLoadModuleFilePaths.addElement(aReplicatedLoadModuleFilePath);
    }

    public Vector getMasterLoadModuleFilePaths()
    {
	return myMasterLoadModuleFilePaths;
    }

    public Vector getReplicatedLoadModuleFilePaths()
    {
	return myReplicatedLoadModuleFilePaths;
    }

    public String toString()
    {
	return "\n\tmyMasterLoadModuleFilePaths: " + myMasterLoadModuleFilePaths + "\n\tmyReplicatedLoadModuleFilePaths: " + myReplicatedLoadModuleFilePaths;
    }
}
