package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 * The purpose of this class is to
 * support information about a failed upgrade action
 */
public abstract class ExecutionFailedInformation extends UpgradeProgressInformation implements EventInformationInterface , ProgressHeaderInformationInterface{
	/**
	 * Stays null when a constructor without a Throwable is used; toString then prints "null" for
	 * it.
	 */
	private Throwable myException = null;
	/**
	 * The -1 is only seen before the constructor body runs, because every constructor assigns 12.
	 */
	private int myProgressHeader = -1;
	private String myProgressSlogan = null;
	/**
	 * Every constructor overwrites this with aReason, so a null reason is returned as null, not as
	 * the empty string.
	 */
	private String myReason = "";
	/**
	 * Keeps -1 when one of the two constructors without aEventId is used.
	 */
	private int myEventId = -1;

	/**
	 * This constructor sets ProgressHeader to 12
	 * @param aSource identifies the sender of the event
	 * @param aReason describes the reason for failure
	 * @param aValue holds the Throwable information about the failure
	 * @param aProgressSlogan describes the purpose of the upgrade action that failed
	 * @param aEventId identifies the event
	 */
	public ExecutionFailedInformation(Object aSource, final String aReason, final Throwable aValue, final String aProgressSlogan, final int aEventId){
		super(aSource);
		myProgressHeader = EnumUpgradeProgressInformation.EXECUTION_FAILED;
		myProgressSlogan = aProgressSlogan;
		myReason = aReason;
		myException = aValue;
		myEventId = aEventId;
	}

	/**
	 * This constructor sets ProgressHeader to 12
	 * @param aSource identifies the sender of the event
	 * @param aReason describes the reason for failure
	 * @param aException holds the Throwable information about the failure
	 * @param aProgressSlogan describes the purpose of the upgrade action that failed
	 */
	public ExecutionFailedInformation(Object aSource, final String aReason, final Throwable aException, final String aProgressSlogan){
		super(aSource);
		myProgressHeader = EnumUpgradeProgressInformation.EXECUTION_FAILED;
		myProgressSlogan = aProgressSlogan;
		myReason = aReason;
		myException = aException;
	}

	/**
	 * This constructor sets ProgressHeader to 12
	 * @param aSource identifies the sender of the event
	 * @param aReason describes the reason for failure
	 * @param aProgressSlogan describes the purpose of the upgrade action that failed
	 * @param aEventId identifies the event
	 */
	public ExecutionFailedInformation(Object aSource, final String aReason, final String aProgressSlogan, final int aEventId){
		super(aSource);
		myProgressHeader = EnumUpgradeProgressInformation.EXECUTION_FAILED;
		myProgressSlogan = aProgressSlogan;
		myReason = aReason;
		myEventId = aEventId;
	}

	/**
	 * This constructor sets ProgressHeader to 12
	 * @param aSource identifies the sender of the event
	 * @param aReason describes the reason for failure
	 * @param aProgressSlogan describes the purpose of the upgrade action that failed
	 */
	public ExecutionFailedInformation(Object aSource, final String aReason, final String aProgressSlogan){
		super(aSource);
		myProgressHeader = EnumUpgradeProgressInformation.EXECUTION_FAILED;
		myProgressSlogan = aProgressSlogan;
		myReason = aReason;
	}

	public Throwable getException(){
		return myException;
	}

	public int getProgressHeader(){
		return myProgressHeader;
	}

	public String getProgressSlogan(){
		return myProgressSlogan;
	}

	public String getReason(){
		return myReason;
	}

	public int getEventId(){
		return myEventId;
	}	

	/**
	 * The base class dump comes first, then header, slogan, reason and exception; the event id is
	 * not part of it.
	 */
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append(super.toString());
		buff.append("\n\tmyProgressHeader: ");
		buff.append(myProgressHeader);
		buff.append("\n\tmyProgressSlogan: ");
		buff.append(myProgressSlogan);
		buff.append("\n\tReason: ");
		buff.append(myReason);
		buff.append("\n\tException: ");
		buff.append(myException);
		return buff.toString();
	}

}
