/*
 * Progress information for an SU downgrade, with a constant header 57 and a constant slogan. It
 * has no event id and no per-instance data beyond what the superclass keeps.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * 
 * Container Info for the SU Downgrade status execution
 * 
 *
 */
public class DowngradeSU_Information extends UpgradeProgressInformation implements ProgressHeaderInformationInterface {

	public final static String ProgressSlogan="Downgrade of SU function is in progress"; 	
	public final static int ProgressHeader = 57; 
		
	/**
	 * Lets the superclass choose its default AVC property value.
	 */
	public DowngradeSU_Information(final Object aSource){
		super(aSource);
	}
	
	/**
	 * Passes the caller's AVC property value on to the superclass.
	 */
	public DowngradeSU_Information(final Object aSource, final ValueAVC_Property aAVC_PropertyValue){
		super(aSource, aAVC_PropertyValue);
	}
	

	public int getProgressHeader() {		
		return ProgressHeader;
	}
	
	public String getProgressSlogan() {
		return ProgressSlogan;
	}
	
	/**
	 * Shows the class constants after the superclass text.
	 */
	public String toString() {
		return new StringBuffer().append(super.toString())
				.append("\n\tProgressHeader: ")
				.append(ProgressHeader)
				.append("\n\tProgressSlogan: ")
				.append(ProgressSlogan)				
				.toString();
	}
}
