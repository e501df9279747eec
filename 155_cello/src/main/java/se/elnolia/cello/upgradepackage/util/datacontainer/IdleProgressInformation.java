package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * The purpose of this class is to
 * support Idle information
 */
public class IdleProgressInformation extends UpgradeProgressInformation implements ProgressHeaderInformationInterface{

	/**
	 * Both constructors end up setting 0, so -1 is never returned by getProgressHeader.
	 */
	private int myProgressHeader = -1;
	private String myProgressSlogan = null;

	/**
	 * This constructor sets ProgressHeader to 0 with
	 * ProgressSlogan = "No action is in progress"
	 * @param aSource identifies the sender of the event
	 * @param aProperty indicates if the event is determining value or AVC 
	 */
	public IdleProgressInformation(Object aSource, final ValueAVC_Property aProperty){
		// The property is handed to the base class, which decides whether the event counts as a
		// value, an AVC or both.
		super(aSource, aProperty);
		myProgressHeader = EnumUpgradeProgressInformation.IDLE;
		myProgressSlogan = "No action is in progress";
	}

	/**
	 * This constructor sets ProgressHeader to 0 with
	 * ProgressSlogan = "No action is in progress"
	 * @param aSource identifies the sender of the event
	 */
	public IdleProgressInformation(Object aSource){
		// A source-only idle event is treated as ValueAndAVC.
		this(aSource, ValueAVC_Property.ValueAndAVC);
	}

	public int getProgressHeader(){
		return myProgressHeader;
	}

	public String getProgressSlogan(){
		return myProgressSlogan;
	}

	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append(super.toString());
		buff.append("\n\tmyProgressHeader: ");
		buff.append(myProgressHeader);
		buff.append("\n\tmyProgressSlogan: ");
		buff.append(myProgressSlogan);
		return buff.toString();
	}

}
