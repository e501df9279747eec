/*
 * Reports a pool size inconsistency with the same eleven values as the loader data reports, and
 * relies fully on HeapSizeConsistencyInformation for storage and text.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.upgradepackage.proxy.repertoire.LoadModuleRefInformation;

/**
 * As HeapSizeConsistencyInformation, for the pool size given by the load module references.
 */
public class PoolSizeConsistencyInformation extends HeapSizeConsistencyInformation
{
    /**
     * Passes all eleven values unchanged to HeapSizeConsistencyInformation, whose constructor
     * supplies everything else. As a subclass, it also matches instanceof checks for
     * HeapSizeConsistencyInformation.
     */
    public PoolSizeConsistencyInformation(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit, SlotMoSU_Access aSlotMo, Collection aRepertoireNames,
	    String aPiuTypeProductNumber, String aPiuTypeProductRevision, Collection aConnectedLoadModuleRefs, String anElementName,
	    String anAttributeName, String anAttributeValue, String anAdditionalInformation, LoadModuleRefInformation aLoadModuleRefInformation)
    {
	super(anUpgradeablePlugInUnit, aSlotMo, aRepertoireNames, aPiuTypeProductNumber, aPiuTypeProductRevision, aConnectedLoadModuleRefs,
	      anElementName, anAttributeName, anAttributeValue, anAdditionalInformation, aLoadModuleRefInformation);
    }
}
