/*
 * Records one mandatory loader data inconsistency as a LoaderDataInconsistencyInformation with a
 * fixed headline. All fields and descriptions come from the superclass, and
 * ProgramConsistencyInformation selects these records by their runtime class.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.upgradepackage.proxy.repertoire.LoadModuleRefInformation;

/**
 * A slot (upgradeable PIU) is connected to repertoires whose load module references give mandatory loader data in an inconsistent way for a piu type.
 */
public class MandatoryLoaderDataInconsistencyInformation extends LoaderDataInconsistencyInformation
{
    /**
     * Takes the same eleven values as the superclass constructor except the headline, and passes
     * them through unchanged and in the same order.
     */
    public MandatoryLoaderDataInconsistencyInformation(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit, SlotMoSU_Access aSlotMo, Collection aRepertoireNames,
	    String aPiuTypeProductNumber, String aPiuTypeProductRevision, Collection aConnectedLoadModuleRefs, String anElementName,
	    String anAttributeName, String anAttributeValue, String anAdditionalInformation, LoadModuleRefInformation aLoadModuleRefInformation)
    {
	super(anUpgradeablePlugInUnit, aSlotMo, aRepertoireNames, aPiuTypeProductNumber, aPiuTypeProductRevision, aConnectedLoadModuleRefs,
	      anElementName, anAttributeName, anAttributeValue, anAdditionalInformation, aLoadModuleRefInformation,
	      "A slot (upgradeable PIU) is connected to repertoires whose load module references give mandatory loader data in an inconsistent way for a piu type.");
    }
}
