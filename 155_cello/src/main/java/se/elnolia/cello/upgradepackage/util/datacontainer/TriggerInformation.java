/*
 * Base for progress events about a named trigger. Subclasses choose the header number, slogan,
 * trigger name and, optionally, the event id through one of two constructors. The getters return
 * those stored values, and toString appends them after the superclass text.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 * @see EventInformationInterface
 * 
 * 
 * Progress information about a trigger.
 */
public abstract class TriggerInformation 
	extends UpgradeProgressInformation 	
	implements EventInformationInterface, ProgressHeaderInformationInterface {

	
	private int myProgressHeader = -1;
	
	private String myProgressSlogan = null;
	
	/**
	 * Stays at -1 when the four-argument constructor is used, so getEventId then returns -1.
	 */
	private int myEventId = -1;
	
	private String myTriggerName = null;

	/**
	 * Constructor
	 * 
	 */
	public TriggerInformation( Object aSource, int aProgressHeader, String aProgressSlogan, String aTriggerName, int anEventId) {
		super( aSource);
		myProgressHeader = aProgressHeader;
		myProgressSlogan = aProgressSlogan;
		myTriggerName = aTriggerName;
		myEventId = anEventId;
	}
	
	/**
	 * Constructor
	 * 
	 */
	public TriggerInformation( Object aSource, int aProgressHeader, String aProgressSlogan, String aTriggerName) {
		// This constructor sets no event id, which leaves myEventId at its initial -1.
		super( aSource);
		myProgressHeader = aProgressHeader;
		myProgressSlogan = aProgressSlogan;
		myTriggerName = aTriggerName;
	}
	

	/**
	 * @see se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface#getProgressHeader()
	 */
	public int getProgressHeader() {
		return myProgressHeader;
	}
	
	/**
	 * @see se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface#getProgressSlogan()
	 * 
	 * 
	 * @return String
	 */
	public String getProgressSlogan() {
		return myProgressSlogan;
	}
	
	

	/**
	 * @see se.elnolia.cello.upgradepackage.util.event.EventInformationInterface#getEventId()
	 */
	public int getEventId() {
		return myEventId;
	}

	
	/**
	 * 	The getTriggerName ()
	 * 
	 * 
	 * @return String
	 */
	public String getTriggerName() {
		return myTriggerName;
	}
	
	/**
	 * @see java.lang.Object#toString ()
	 */
	public String toString () {
		
		StringBuffer finalResult = new StringBuffer();
		
		// Only the header, slogan and trigger name are appended after the superclass text; the
		// event id is not printed here.
		finalResult.append( super.toString());	
		
		finalResult.append( "\n\tmyProgressHeader: ");
		finalResult.append( myProgressHeader);
		
		finalResult.append( "\n\tmyProgressSlogan: ");
		finalResult.append( myProgressSlogan);							
		
		finalResult.append( "\n\tTrigger name: ");
		finalResult.append( myTriggerName);
			
		return finalResult.toString ();		
	}	
}
