/*
 * Progress information for downloading load module files. The header is DOWNLOADING_FILES and the
 * slogan is fixed. The AVC property value is either supplied by the caller or defaulted by the
 * short constructor.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * 
 * Progress Download of LMs 
 * 
 *
 */
public class DownloadLMsProgressInformation
	extends UpgradeProgressInformation
	implements ProgressHeaderInformationInterface{
	
	/**
	 * The -1 and null defaults never show, since both constructors end up running the detailed
	 * one.
	 */
	private int myProgressHeader = -1;

    private String myProgressSlogan = null;
    
    
    /**
     * Detailed constructor
	 * @param source
     * @param aAVC_PropertyValue
     */
    public DownloadLMsProgressInformation(final Object source, final ValueAVC_Property aAVC_PropertyValue) {
    	// Hands the AVC property choice to the superclass before setting the fixed header and
    	// slogan.
    	super(source, aAVC_PropertyValue);
    	myProgressHeader = EnumUpgradeProgressInformation.DOWNLOADING_FILES;
    	myProgressSlogan = "Downloading of files (load modules) in progress.";    	
    }
    
	/**
	 * Short constructor with default filling of properties
	 * 
	 * @param aSource
	 */
	public DownloadLMsProgressInformation(Object aSource) {
		// Delegates to the detailed constructor with ValueAndAVC, so both paths set header and
		// slogan the same way.
		this(aSource, ValueAVC_Property.ValueAndAVC);
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface#getProgressHeader()
	 */
	public int getProgressHeader() {
		return myProgressHeader;
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface#getProgressSlogan()
	 */
	public String getProgressSlogan() {
		return myProgressSlogan;
	}
	
	/**
	 * Prints the superclass text first, then the fixed header and slogan.
	 */
	public String toString() {
		return new StringBuffer().append(super.toString())
				.append("\n\tmyProgressHeader: ")
				.append(myProgressHeader)
				.append("\n\tmyProgressSlogan: ")
				.append(myProgressSlogan)
				.toString();
	}
	

}
