/*
 * Progress event announcing that the load module files to install are being calculated. It holds
 * no data of its own beyond the source passed to the superclass. Its header, slogan and event id
 * are all constants, so every instance reports the same values.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 * 
 * Progress Info about Calculation Load Modules being performaed  
 * 
 *
 */
public class CalculationOfLMsToBeInstalled extends UpgradeProgressInformation implements ProgressHeaderInformationInterface , EventInformationInterface{	
	
	/**
	 * Public so callers can read the slogan and header without an instance; the getters below
	 * simply return these.
	 */
	public final static String ProgressSlogan="Calculation of the LM files to be installed is in progress"; 	
	public final static int ProgressHeader = 55; 
	
	public CalculationOfLMsToBeInstalled(final Object aSource) {
		super(aSource);		
	}

	public int getEventId() {
		// Returns the load-module downloading event id, so listeners keyed on the id receive this
		// event under that identity.
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_DOWNLOADING_LOAD_MODULES_103;
	}
	
	public int getProgressHeader() {		
		return ProgressHeader;
	}
	
	public String getProgressSlogan() {
		return ProgressSlogan;
	}
	
	public String toString() {
		return new StringBuffer().append(super.toString())
				.append("\n\tProgressHeader: ")
				.append(ProgressHeader)
				.append("\n\tProgressSlogan: ")
				.append(ProgressSlogan)
				.append("\n\tgetEventId: ")
				.append(getEventId())
				.toString();
	}
}
