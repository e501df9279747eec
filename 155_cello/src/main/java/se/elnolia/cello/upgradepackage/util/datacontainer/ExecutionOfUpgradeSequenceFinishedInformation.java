package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * The purpose of this class is to
 * support information for the 
 * Event ExecutionOfUpgradeSequenceFinished
 */
public class ExecutionOfUpgradeSequenceFinishedInformation extends UpgradeProgressInformation {

	/**
	 * The purpose of this class is to
	 * support information for the 
	 * Event ExecutionOfUpgradeSequenceFinished.
	 * @param aSource identifies source that created the event
	 */
	public ExecutionOfUpgradeSequenceFinishedInformation(Object aSource){
		// Carries no data of its own; only the class type and the source held by the base class
		// tell receivers what happened.
		super(aSource);
	}
}
