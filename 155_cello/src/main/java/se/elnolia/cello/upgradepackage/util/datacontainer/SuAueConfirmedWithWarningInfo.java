/*
 * Carries the details reported when an AUE confirms with a warning. It holds a fixed header number
 * and slogan, an event id taken from GeneratedAlarmDefinitions, and the participator name, AUE
 * type and action results passed to the constructor. The constructor sets every field, and no
 * setter follows, so the getters and toString only read them.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * @see UpgradeProgressInformation
 * @see EventInformationInterface
 * @see ProgressHeaderInformationInterface
 * 
 * 
 * 	This fill be used by the system upgrade package
 * 
 */
public class SuAueConfirmedWithWarningInfo
	extends UpgradeProgressInformation
	implements EventInformationInterface, ProgressHeaderInformationInterface {
	
	/**
	 * Header number returned for every instance of this class; it has no link to the event id.
	 */
	private static final int AUE_CONFIRMED_WITH_WARNING_ID = 37;
	
	/**
	 * Slogan paired with the header, the same text for every instance.
	 */
	private static final String AUE_CONFIRMED_WITH_WARNING_SLOGAN = "AUE has confirmed with warning.";
	
	private String myParticipatorName = null;
	
	private TypeOfAUE myTypeOfAUE = null;
	
	/**
	 * Keeps the caller's array reference itself, not a copy, so later changes to its elements show
	 * up in the getters and in toString.
	 */
	private ActionResultData[] myActionResultDatas = null;	

	/**
	 * 	Constructor
	 * 
	 * 
	 * @param aParticipatorName 
	 * @param aTypeOfAUE
	 */
	public SuAueConfirmedWithWarningInfo( Object aSource, String aParticipatorName, TypeOfAUE aTypeOfAUE, ActionResultData[] anActionResultDatas) {
		super( aSource);
		myParticipatorName = aParticipatorName;
		myTypeOfAUE = aTypeOfAUE;
		myActionResultDatas = anActionResultDatas;
	}
	


	/**
	 * @see ProgressHeaderInformationInterface#getProgressHeader()
	 */
	public int getProgressHeader() {
		return AUE_CONFIRMED_WITH_WARNING_ID;
	}

	/**
	 * @see ProgressHeaderInformationInterface#getProgressSlogan()
	 */
	public String getProgressSlogan() {
		return AUE_CONFIRMED_WITH_WARNING_SLOGAN;
	}
	
	/**
	 * 	The getParticipatorName ()
	 * 
	 * 
	 * @return String
	 */
	public String getParticipatorName() {
		return myParticipatorName;
	}

	/**
	 * 	The getTypeOfAUE ()
	 * 
	 * 
	 * @return TypeOfAUE
	 */
	public TypeOfAUE getTypeOfAUE() {
		return myTypeOfAUE;
	}
	
	
	/**
	 * 	The getActionResultDatas ()
	 * 
	 * 
	 * @return ActionResultData[]
	 */
	public ActionResultData[] getActionResultDatas() {
		// Returns the stored array, not a copy, so the caller shares it with this object; it is
		// null when null was passed to the constructor.
		return myActionResultDatas;
	}	

	/**
	 * 	The getActionResultDatasToString ()
	 * 
	 * 
	 * @return String
	 */
	public String getActionResultDatasToString() {
		// SuLib.toString builds the text for the action results, and toString prints it under the
		// myAdditionalInfo label.
		return SuLib.toString( myActionResultDatas);
	}		
	
	

	/**
	 * @see EventInformationInterface#getEventId()
	 */
	public int getEventId() {
		// The event id comes from the generated alarm definitions and is separate from the numeric
		// header above.
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_AUE_CONFIRMED_WITH_WARNING_47;
	}


	/**
	 * @see Object#toString()
	 */
	public String toString() {
		
		StringBuffer finalResult = new StringBuffer();
		
		// The superclass text comes first, then each getter's value on its own tab-indented line;
		// null values print as null through StringBuffer.append.
		finalResult.append( super.toString());
		finalResult.append( "\n\tmyProgressHeader: "); 
		finalResult.append( getProgressHeader());
		finalResult.append( "\n\tmyProgressSlogan: "); 
		finalResult.append( getProgressSlogan());
		finalResult.append( "\n\tgetEventId: "); 
		finalResult.append( getEventId());
		finalResult.append( "\n\tmyParticipatorName: "); 
		finalResult.append( getParticipatorName());
		finalResult.append( "\n\tmyAdditionalInfo. "); 
		finalResult.append( getActionResultDatasToString());
		finalResult.append( "\n\tmyTypeOfAUE: "); 
		finalResult.append( getTypeOfAUE());
		
		return finalResult.toString();
	}
}
