package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.upgradepackage.proxy.repertoire.LoadModuleRefInformation;

/**
 * <p>
 * The HeapSizeConsistencyInformation contains information about that there are
 * inconsistencies in the load module references these repertoires specifies for
 * different programs.
 * </p>
 */
public class HeapSizeConsistencyInformation {

	/**
	 * Contains all repertoires accur in load module references.
	 */
	public Collection repertoireNames = null;

	/**
	 * Is the parent element name (for example, ProgramMemoryHeapSize.)
	 */
	public String elementName = null;

	/**
	 * Is the attribute name in question. (for example, Size.)
	 */
	public String attributeName = null;

	/**
	 * Is the sum attribute value that now is not allowed.
	 */
	public String attributeValue = null;

	/**
	 * Is some additional information about the reason for the inconsistency.
	 */
	public String additionalInformation = null;

	/**
	 * The load module ref information instance that triggers the inconsistency.
	 */
	public LoadModuleRefInformation loadModuleRefInformation = null;

	/**
	 * Is the upgradable piu instance that accur in the inconsistency in
	 * question. Is null if the slot mo instance is used.
	 */
	public GenericUpgradeablePlugInUnit upgradeablePlugInUnit = null;

	/**
	 * Is the slot mo instance that accur in the inconsistency in question. Is
	 * null if the upgradable instance is used.
	 */
	public SlotMoSU_Access slotMo = null;

	/**
	 * Is the piu type product nbr in question.
	 */
	public String piuTypeProductNumber = null;

	/**
	 * Is the piu type product revision in question.
	 */
	public String piuTypeProductRevision = null;

	/**
	 * Is the concdat version of all load module ref instances that comes from
	 * repertoires occur in the slot that gives the actual inconsistency.
	 */
	public Collection connectedLM_Refs = null;

	/**
	 * Inconsistency always created with all information available for it.
	 */
	public HeapSizeConsistencyInformation(
			GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit,
			SlotMoSU_Access aSlotMo, Collection aRepertoireNames,
			String aPiuTypeProductNumber, String aPiuTypeProductRevision,
			Collection aConnectedLoadModuleRefs, String anElementName,
			String anAttributeName, String anAttributeValue,
			String anAdditionalInformation,
			LoadModuleRefInformation aLoadModuleRefInformation) {

		// Only references are stored, nothing is copied, so the collections stay shared with the
		// caller and later changes to them show up in the descriptions.
		upgradeablePlugInUnit = anUpgradeablePlugInUnit;

		slotMo = aSlotMo;

		repertoireNames = aRepertoireNames;

		piuTypeProductNumber = aPiuTypeProductNumber;

		piuTypeProductRevision = aPiuTypeProductRevision;

		connectedLM_Refs = aConnectedLoadModuleRefs;

		elementName = anElementName;

		attributeName = anAttributeName;

		attributeValue = anAttributeValue;

		additionalInformation = anAdditionalInformation;

		loadModuleRefInformation = aLoadModuleRefInformation;

	}

	/**
	 * As default use all information that class contains
	 */
	public String getDescription() {

		String theDescription = "\n"
				+ "\t\tA slot (upgradeable PIU) is connected to repertoires that have load"
				+ " module references that have been specified in an inconsistent way for a piu type.";

		// A null additionalInformation is printed as "null". No line break separates it from the
		// fixed header, so both appear on the same line.
		String theAdditionalInfo = "\t\t" + additionalInformation;

		String theSlotInfo = "";

		// Exactly one of upgradeablePlugInUnit and slotMo is expected to be set. Whenever the PIU
		// is null the slot Mo line is printed, and if slotMo is null as well it reads "null".
		if (upgradeablePlugInUnit != null)
			theSlotInfo = "\n\n\tThe Upgradeable PIU (slot): "
					+ upgradeablePlugInUnit;

		else
			theSlotInfo = "\n\n\tThe empty (not configured) slot Mo: "
					+ slotMo;

		// Collections and objects are printed through their own toString, and null fields appear
		// as "null".
		String theDescription1 = theSlotInfo + "\n\tThe connected repertoires: "
				+ repertoireNames + "\n\tThe Piu type product number: "
				+ piuTypeProductNumber + "\n\tThe Piu Type product revision: "
				+ piuTypeProductRevision
				+ "\n\tThe connected load module references: " + "\n\t"
				+ connectedLM_Refs + "\n\n\tXML Parent element name: "
				+ elementName + "\n\tXML Attribute name: " + attributeName
				+ "\n\tXML Attribute value (the sum): " + attributeValue
				+ "\n\tThe LM Ref information available when the validation "
				+ "problem was detected: " + loadModuleRefInformation;

		return theDescription + theAdditionalInfo + theDescription1;

	}

	/**
	 * Same as getDescription but without the connected load module
	 * references.
	 */
	public String getDescriptionForActionResult() {

		// This text matches getDescription except that connectedLM_Refs is left out, so a wording
		// change in one method should be made in the other as well.
		String theDescription = "\n"
				+ "\t\tA slot (upgradeable PIU) is connected to repertoires that have load"
				+ " module references that have been specified in an inconsistent way for a piu type.";

		String theAdditionalInfo = "\t\t" + additionalInformation;

		String theSlotInfo = "";

		if (upgradeablePlugInUnit != null)
			theSlotInfo = "\n\n\tThe Upgradeable PIU (slot): "
					+ upgradeablePlugInUnit;

		else
			theSlotInfo = "\n\n\tThe empty (not configured) slot Mo: "
					+ slotMo;

		String theDescription1 = theSlotInfo + "\n\tThe connected repertoires: "
				+ repertoireNames + "\n\tThe Piu type product number: "
				+ piuTypeProductNumber + "\n\tThe Piu Type product revision: "
				+ piuTypeProductRevision + "\n\n" + "\tXML Parent element name: "
				+ elementName + "\n\tXML Attribute name: " + attributeName
				+ "\n\tXML Attribute value (the sum): " + attributeValue
				+ "\n\tThe LM Ref information available when the validation "
				+ "problem was detected: " + loadModuleRefInformation;

		return theDescription + theAdditionalInfo + theDescription1;

	}

}
