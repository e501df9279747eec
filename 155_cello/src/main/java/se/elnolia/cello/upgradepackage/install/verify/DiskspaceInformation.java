package se.elnolia.cello.upgradepackage.install.verify;

import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * The result of the disk space check of an install: whether the space suffices, the space
 * available and the space each part of the installation needs.
 */
public class DiskspaceInformation
{
    public boolean isDiskspaceAvailable = false;
    public long fileSizeAvailable = 0;
    public long fileSizeOriginUCF = 0;
    public long fileSizeRootUCF = 0;
    public long fileSizeAdditionalSpace = 0;
    public RequestedTypeOfUP requestedTypeOfUP = null;

    public DiskspaceInformation(boolean anIsDiskspaceAvailable, long aFileSizeAvailable, long aFileSizeOriginUCF,
				long aFileSizeRootUCF, long aFileSizeAdditionalSpace, RequestedTypeOfUP aRequestedTypeOfUP)
    {
	isDiskspaceAvailable = anIsDiskspaceAvailable;
	fileSizeAvailable = aFileSizeAvailable;
	fileSizeOriginUCF = aFileSizeOriginUCF;
	fileSizeRootUCF = aFileSizeRootUCF;
	fileSizeAdditionalSpace = aFileSizeAdditionalSpace;
	requestedTypeOfUP = aRequestedTypeOfUP;
    }

    public String toString()
    {
	return "\n\tisDiskspaceAvailable: " + isDiskspaceAvailable + "\n\tfileSizeAvailable: " + fileSizeAvailable
	    + "\n\tfileSizeOriginUCF: " + fileSizeOriginUCF + "\n\tfileSizeRootUCF: " + fileSizeRootUCF
	    + "\n\tfileSizeAdditionalSpace: " + fileSizeAdditionalSpace + "\n\trequestedTypeOfUP: " + requestedTypeOfUP;
    }
}
