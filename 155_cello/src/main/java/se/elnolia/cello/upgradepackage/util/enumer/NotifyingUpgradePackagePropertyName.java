/*
 * Holds ten named constants whose strings name upgrade package properties; the private constructor
 * makes these the only instances. Callers match an incoming property name against a constant
 * through the typed equals overload, which compares by the wrapped string.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

/**
 * Flag type that defines notifying Upgrade Package property type
 * 
 * 
 */
public class NotifyingUpgradePackagePropertyName extends Enumer {

	private  NotifyingUpgradePackagePropertyName(final String aValue) {
		super(aValue);
	}

	/**
	 * As an overload of Object.equals it is chosen only for arguments typed as this class; a null
	 * argument throws NullPointerException before any comparison.
	 */
	public boolean equals(NotifyingUpgradePackagePropertyName aValue) {

		return super.equals(aValue.getValue());
	}

	public final static NotifyingUpgradePackagePropertyName					PreUpgradeStateInformation			= new NotifyingUpgradePackagePropertyName(
																				"preUpgradeStateInformation");

	public final static NotifyingUpgradePackagePropertyName					InstallProgressInformation			= new NotifyingUpgradePackagePropertyName(
																				"installProgressInformation");

	public final static NotifyingUpgradePackagePropertyName					ProgressCount						= new NotifyingUpgradePackagePropertyName(
																				"progressCount");

	public final static NotifyingUpgradePackagePropertyName					ProgressInformation					= new NotifyingUpgradePackagePropertyName(
																				"progressInformation");

	public final static NotifyingUpgradePackagePropertyName					ProgressTotal						= new NotifyingUpgradePackagePropertyName(
																				"progressTotal");

	public final static NotifyingUpgradePackagePropertyName					CurrentStepNumberInSequence			= new NotifyingUpgradePackagePropertyName(
																				"currentStepNumberInSequence");

	/**
	 * The lower case "of" in this string differs from the constant name and must be matched as
	 * written.
	 */
	public final static NotifyingUpgradePackagePropertyName					TotalNumberofStepsInSequence		= new NotifyingUpgradePackagePropertyName(
																				"totalNumberofStepsInSequence");

	public final static NotifyingUpgradePackagePropertyName					StepLabel							= new NotifyingUpgradePackagePropertyName(
																				"stepLabel");

	public final static NotifyingUpgradePackagePropertyName					VerificationRequested				= new NotifyingUpgradePackagePropertyName(
																				"verificationRequested");
	/**
	 * Unlike the other strings, this one starts upper case and keeps the underscore, matching its
	 * constant name exactly.
	 */
	public final static NotifyingUpgradePackagePropertyName					VerifyUP_Started                    = new NotifyingUpgradePackagePropertyName(
																				"VerifyUP_Started");
}
