package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * The purpose of this class is to
 * inform about a new steplabel from UP Designer.
 */
public class NewStepLabelInformation extends  UpgradeProgressInformation{

	private String myNewStepLabel = null;

	/**
	 * The purpose of this class is to
	 * inform about a new steplabel from UP Designer.
	 * @param aSource identifies the sender of the event
	 * @param aNewStepLabel identifies the new Step Label
	 */
	public NewStepLabelInformation(final Object aSource, final String aNewStepLabel){
		super(aSource);
		// The label is stored as given; null is accepted.
		myNewStepLabel = aNewStepLabel;
	}

	public String getNewStepLabel(){
		return myNewStepLabel;
	}

	/**
	 * Only the new step label is printed; nothing from the base class is included.
	 */
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append("\n\tmyNewStepLabel: ");
		buff.append(myNewStepLabel);
		return buff.toString();
	}

}
