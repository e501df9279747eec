package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

/**
 * The instance of this class is thrown by the corresponding public interface.<br></br>
 */
public class ReadSupportedUpgradeTypesStatusServiceException extends
		UpgradePackageException {

	/**
	 * Constructor.
	 * 
	 * @param aDetailedDescriptionText
	 *            the detailed description text.
	 */
	public ReadSupportedUpgradeTypesStatusServiceException(
			final String aDetailedDescriptionText) {
		// Carries only a text; any underlying exception reaches callers only as part of this text.
		super(aDetailedDescriptionText);
	}
}
