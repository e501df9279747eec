/*
 * Reports that an upgrade has been carried out, as a progress event. The constructor fixes the
 * header from EnumUpgradeProgressInformation.UPGRADE_EXECUTED and sets two slogans. getEventId
 * returns a constant from GeneratedAlarmDefinitions, so every instance reports the same header,
 * slogans and event id and differs only in its source.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 * @see UpgradeProgressInformation
 * @see EventInformationInterface
 * @see ProgressHeaderInformationInterface
 * 
 * 
 * 
 */
public class UpgradeExecutedInformation
	extends UpgradeProgressInformation
	implements EventInformationInterface, ProgressHeaderInformationInterface {
	
	private int myProgressHeader = -1;
	
	private String myProgressSlogan = null;	
	
	/**
	 * Held only for toString; no getter returns it.
	 */
	private String mySpecificEventSlogan = null;			

	/**
	 * 	Constructor
	 * 
	 */
	public UpgradeExecutedInformation( Object aSource) {
		super( aSource);
		
		mySpecificEventSlogan = "Upgrade executed";
		
		// The header starts at -1 in its declaration, but the constructor always replaces that
		// with this constant.
		myProgressHeader = EnumUpgradeProgressInformation.UPGRADE_EXECUTED;
		myProgressSlogan = "Upgrade successfully executed";
	}	
	

	/**
	 * @see se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface#getProgressHeader()
	 */
	public int getProgressHeader() {
		return myProgressHeader;
	}		
	
	/**
	 * @see se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface#getProgressSlogan()
	 */
	public String getProgressSlogan() {
		return myProgressSlogan;
	}		

	/**
	 * @see se.elnolia.cello.upgradepackage.util.event.EventInformationInterface#getEventId()
	 * 
	 * 
	 * @return int
	 */
	public int getEventId() {		
			// Constant event id, the same for every instance and not taken from any field.
			return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_UPGRADE_EXECUTED_68;					
	}

	/**
	 * @see java.lang.Object#toString ()
	 */
	public String toString () {
		
		StringBuffer finalResult = new StringBuffer();
		
		// The output shows the superclass text, then header, progress slogan and event slogan,
		// each on its own tab-indented line.
		finalResult.append( super.toString());
		finalResult.append( "\n\tmyProgressHeader: "); 
		finalResult.append( myProgressHeader);
		finalResult.append( "\n\tmyProgressSlogan: "); 
		finalResult.append( myProgressSlogan);
		finalResult.append( "\n\tmySpecificEventSlogan: "); 
		finalResult.append( mySpecificEventSlogan);
				
		return finalResult.toString ();		
	}	
			

}
