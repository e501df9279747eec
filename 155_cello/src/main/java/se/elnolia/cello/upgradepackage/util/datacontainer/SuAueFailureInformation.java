/*
 * Carries the details reported when an AUE fails. It holds a fixed header number and slogan, an
 * event id from GeneratedAlarmDefinitions, and the participator name, AUE type and action results
 * given at construction. It mirrors the confirmed-with-warning holder field for field and differs
 * only in its constants and event id, so both print the same layout in toString.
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
public class SuAueFailureInformation 
	extends UpgradeProgressInformation
	implements EventInformationInterface, ProgressHeaderInformationInterface {
	
	/**
	 * Header number shared by all failure instances; it is not derived from the event id.
	 */
	private static final int AUE_FAILURE_ID = 36;
	
	/**
	 * Slogan text that goes with the failure header.
	 */
	private static final String AUE_FAILURE_SLOGAN = "AUE has failed";
	
	private String myParticipatorName = null;
	
	private TypeOfAUE myTypeOfAUE = null;
	
	/**
	 * Holds the array reference as passed in, so elements changed by the caller afterwards are
	 * seen here too.
	 */
	private ActionResultData[] myActionResultDatas = null;	

	/**
	 * 	Constructor
	 * 
	 * 
	 * @param aSource 
	 * @param aParticipatorName 
	 * @param aTypeOfAUE
	 * @param anActionResultDatas 
	 */
	public SuAueFailureInformation( Object aSource, String aParticipatorName, TypeOfAUE aTypeOfAUE, ActionResultData[] anActionResultDatas) {
		super( aSource);
		myParticipatorName = aParticipatorName;
		myTypeOfAUE = aTypeOfAUE;
		// Fields are assigned without checks, so null arguments are stored and later printed as
		// null.
		myActionResultDatas = anActionResultDatas;
	}



	/**
	 * @see ProgressHeaderInformationInterface#getProgressHeader()
	 */
	public int getProgressHeader() {
		return AUE_FAILURE_ID;
	}

	/**
	 * @see ProgressHeaderInformationInterface#getProgressSlogan()
	 */
	public String getProgressSlogan() {
		return AUE_FAILURE_SLOGAN;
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
		// Hands out the same array instance that the object holds, not a copy.
		return myActionResultDatas;
	}	
	
	/**
	 * 	The getActionResultDatasToString ()
	 * 
	 * 
	 * @return String
	 */
	public String getActionResultDatasToString() {
		// SuLib.toString turns the action results into text, which toString labels as
		// myAdditionalInfo.
		return SuLib.toString( myActionResultDatas);
	}		
	
	

	/**
	 * @see EventInformationInterface#getEventId()
	 */
	public int getEventId() {
		// Failure event id from the generated alarm definitions, chosen independently of the
		// header number.
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_AUE_FAILURE_48;
	}


	/**
	 * @see Object#toString()
	 */
	public String toString() {
		
		StringBuffer finalResult = new StringBuffer();
		
		// The superclass output leads and each value follows on a new tab-indented line, in the
		// same order as in the confirmed-with-warning holder.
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
