package se.elnolia.cello.upgradepackage.proxy.updatesequence;

/**
 * Include a replace configuration support mos
 */
public class ReplaceConfigSupportMos extends UpdateStepEntity {

	/**
	 * Constructor
	 * @param anUpdateStepLabel
	 */
	public ReplaceConfigSupportMos(String anUpdateStepLabel) {
		// Only the label is kept; the class type alone marks the step kind.
		super(anUpdateStepLabel);
	}

}
