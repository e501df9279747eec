package se.elnolia.cello.upgradepackage.install.event;

import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * This event extends PiuTypeInstallRequestEvent and will be used during forced
 * install when some of the Load Modules for a PiuType shall be forced installed
 * from the UCF onto the node.
 * 
 */
public class ForcedInstallLoadModulesForPiuTypeRequestEvent extends
		PiuTypeInstallRequestEvent {

	/**
	 * Auto generated serial version UID. Used in serialization and
	 * deserialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param source
	 * @param productNumber
	 * @param productRevisionState
	 * @param creationTimeStamp
	 * @param description
	 * @param UPG_DataId
	 * @param SU_LabelAndSequence
	 * @param repertoireName
	 * @param UP_ProductNumber
	 * @param UP_Name
	 * @param UP_Revision
	 * @param UP_SuVersion
	 * @param UP_CreationTimeStamp
	 * @param piuTypeMoSU_Access
	 * @param actualTypeOfUP
	 * @param requestedTypeOfUP
	 * @param HSI_Variant
	 * @param muNameAndVersion
	 * @param aSU_LogicCompatibilityIndex
	 */
	public ForcedInstallLoadModulesForPiuTypeRequestEvent(Object source,
			String productNumber, String productRevisionState,
			String creationTimeStamp, String description, String UPG_DataId,
			String SU_LabelAndSequence, String repertoireName,
			String UP_ProductNumber, String UP_Name, String UP_Revision,
			String UP_SuVersion, String UP_CreationTimeStamp,
			PiuTypeMoSU_Access piuTypeMoSU_Access,
			ActualTypeOfUP actualTypeOfUP,
			RequestedTypeOfUP requestedTypeOfUP, HSI_VariantEnum HSI_Variant,
			String muNameAndVersion, int aSU_LogicCompatibilityIndex) {
		// This class adds no fields or behaviour. Only its type tells it apart from
		// InstallLoadModulesForPiuTypeRequestEvent. Arguments pass through positionally, and many
		// share the String type. If the parent's parameter order changes, this call must change
		// with it, or it will still compile while filling the wrong fields.
		super(source, productNumber, productRevisionState, creationTimeStamp,
				description, UPG_DataId, SU_LabelAndSequence, repertoireName,
				UP_ProductNumber, UP_Name, UP_Revision, UP_SuVersion,
				UP_CreationTimeStamp, piuTypeMoSU_Access,
				actualTypeOfUP, requestedTypeOfUP, HSI_Variant,
				muNameAndVersion, aSU_LogicCompatibilityIndex);
	}
}
