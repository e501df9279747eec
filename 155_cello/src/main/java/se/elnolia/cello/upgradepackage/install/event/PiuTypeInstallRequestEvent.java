package se.elnolia.cello.upgradepackage.install.event;

import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * This event extends InstallRequestEvent and will be used during "standard"
 * install when some of the Load Modules for a PiuType shall be installed from
 * the UCF onto the node.
 * 
 * 
 */
public class PiuTypeInstallRequestEvent extends InstallRequestEvent {

	/**
	 * Auto generated serial version UID. Used in serialization and
	 * deserialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the constructor assigns it. Both fields here are kept in this class and not
	 * passed to InstallRequestEvent.
	 */
	public ActualTypeOfUP actualTypeOfUP = null;

	/* The MO class this event is related to */
	public PiuTypeMoSU_Access piuTypeMoSU_Access = null;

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
	 * @param aRequestedTypeOfUP
	 * @param HSI_Variant
	 * @param muNameAndVersion
	 * @param aSU_LogicCompatibilityIndex
	 */
	public PiuTypeInstallRequestEvent(Object source,
			String productNumber, String productRevisionState,
			String creationTimeStamp, String description, String UPG_DataId,
			String SU_LabelAndSequence, String repertoireName,
			String UP_ProductNumber, String UP_Name, String UP_Revision,
			String UP_SuVersion, String UP_CreationTimeStamp,
			PiuTypeMoSU_Access piuTypeMoSU_Access,
			ActualTypeOfUP actualTypeOfUP,
			RequestedTypeOfUP aRequestedTypeOfUP, HSI_VariantEnum HSI_Variant,
			String muNameAndVersion, int aSU_LogicCompatibilityIndex) {
		// The superclass receives every argument except piuTypeMoSU_Access and actualTypeOfUP,
		// which are stored afterwards. Keep the forwarded order matched to InstallRequestEvent,
		// because many adjacent arguments are Strings.
		super(source, productNumber, productRevisionState, creationTimeStamp,
				description, UPG_DataId, SU_LabelAndSequence, repertoireName,
				UP_ProductNumber, UP_Name, UP_Revision, UP_SuVersion,
				UP_CreationTimeStamp, aRequestedTypeOfUP,
				HSI_Variant, muNameAndVersion, aSU_LogicCompatibilityIndex);

		this.piuTypeMoSU_Access = piuTypeMoSU_Access;
		this.actualTypeOfUP = actualTypeOfUP;

		return;
	}

	/**
	 * The two PiuType-specific fields are appended after the superclass text, each on its own
	 * tab-indented line.
	 */
	public String toString() {
		StringBuffer libStr = new StringBuffer(super.toString());

		libStr.append("\n	piuTypeMoSU_Access: ");
		libStr.append(this.piuTypeMoSU_Access);
		libStr.append("\n	actualTypeOfUP: ");
		libStr.append(this.actualTypeOfUP);

		return libStr.toString();
	}

}
