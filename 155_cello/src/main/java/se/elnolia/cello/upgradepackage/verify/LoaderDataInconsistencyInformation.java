/*
 * Describes one place where the load module references of a slot's connected repertoires give a
 * piu type's loader data inconsistently. It records the slot or its PIU, the repertoires, the piu
 * type's product number and revision, the XML element and attribute involved, and the load module
 * reference data at detection time. Subclasses differ only in the fixed headline they pass to the
 * constructor. getDescriptionForActionResult builds the report text, getDescription appends the
 * connected load module references, and toString returns that full description.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.upgradepackage.proxy.repertoire.LoadModuleRefInformation;

/**
 * A slot (upgradeable PIU) is connected to repertoires whose load module references give the
 * program data of a piu type in an inconsistent way. The headline says what is inconsistent.
 */
public class LoaderDataInconsistencyInformation
{
    public Collection repertoireNames = null;
    public String elementName = null;
    public String attributeName = null;
    public String attributeValue = null;
    public String additionalInformation = null;
    public LoadModuleRefInformation loadModuleRefInformation = null;
    public GenericUpgradeablePlugInUnit upgradeablePlugInUnit = null;
    public SlotMoSU_Access slotMo = null;
    public String piuTypeProductNumber = null;
    public String piuTypeProductRevision = null;
    public Collection connectedLM_Refs = null;
    /**
     * Private and set only by the constructor, so each subclass decides it; it opens every
     * description.
     */
    private String myHeadline = null;

    public LoaderDataInconsistencyInformation(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit, SlotMoSU_Access aSlotMo,
					      Collection aRepertoireNames, String aPiuTypeProductNumber, String aPiuTypeProductRevision,
					      Collection aConnectedLoadModuleRefs, String anElementName, String anAttributeName,
					      String anAttributeValue, String anAdditionalInformation,
					      LoadModuleRefInformation aLoadModuleRefInformation, String aHeadline)
    {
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
	myHeadline = aHeadline;
    }

    /**
     * Full text as used by toString: the action-result text followed by the connected load module
     * references, printed through the collection's own toString.
     */
    public String getDescription()
    {
	return getDescriptionForActionResult() + "\n\tThe connected load module references: \n\t" + connectedLM_Refs;
    }

    /** Same as getDescription but without the connected load module references. */
    public String getDescriptionForActionResult()
    {
	// A non-null PIU wins, and the slot MO is shown only when no PIU is given, labelled as an
	// empty, unconfigured slot. Null fields print as "null" in the concatenation.
	String theSlotInfo = upgradeablePlugInUnit != null ? "\n\n\tThe Upgradeable PIU (slot): " + upgradeablePlugInUnit
	    : "\n\n\tThe empty (not configured) slot Mo: " + slotMo;
	return "\n\t\t" + myHeadline + "\t\t" + additionalInformation + theSlotInfo
	    + "\n\tThe connected repertoires: " + repertoireNames + "\n\tThe Piu type product number: " + piuTypeProductNumber
	    + "\n\tThe Piu Type product revision: " + piuTypeProductRevision + "\n\n\tXML Parent element name: " + elementName
	    + "\n\tXML Attribute name: " + attributeName + "\n\tXML Attribute value: " + attributeValue
	    + "\n\tThe LM Ref information available when the validation problem was detected: " + loadModuleRefInformation;
    }

    public String toString()
    {
	return getDescription();
    }
}
