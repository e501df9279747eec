/*
 * Reads every PlugInUnit MO from MoRepository by type, and the other members build on that list.
 * Swapping PiuTypes takes three calls: getAllPiuTypesReferencedByPlugInUnit records each PIU with
 * its PiuType's product number, revision and naming value, clearAllPiuTypesReferencedByPlugInUnit
 * sets every PIU's PiuType to null, and updatePIU_MOsWithNewPiuTypeMOs looks PiuTypes up by the
 * recorded naming values and sets them again. The record must therefore be taken before clearing.
 * The batch writers (clear, update and configureJVM_PIUsWithWildcards) each open one Transaction
 * control, take its coordinator for every write and commit once, rolling back on the failures they
 * catch.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.piu;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.ProductDataWildcard;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.util.versionhandler.SU_AccessVersionHandler;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.PIU_AdmStateHandler;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeDefinitionMissingInUpgradeControlFileException;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * The PlugInUnit MOs of the node as the upgrade reads them: all of them, the Slot each stands in
 * and its PiuType; the replacement of the configuration support MOs takes their PiuTypes away
 * and gives them the new PiuType MOs of the same products. The resource (board FRO) of a PIU
 * is given the product data it loads for: its PiuType's, or the wildcard on the PIUs of the Java
 * machine. The other members that change PIUs during an upgrade are not written yet.
 */
public class PIU_MO_Handler implements PIU_MO_HandlerInterface
{
    /**
     * Held only so that isJVM_PIU can ask the Jvm handler about a PIU's slot; no other member uses
     * it.
     */
    private final MO_HandlerFactoryInterface myFactory;

    public PIU_MO_Handler(MO_HandlerFactoryInterface aFactory)
    {
        myFactory = aFactory;
    }

    /**
     * Builds a new LinkedList on each call, in the order the repository's iterator yields the MOs.
     * A null iterator gives an empty list, and with an empty list every loop that uses it does
     * nothing.
     */
    public Collection getAllPIU_MOs() throws MO_HandlerException
    {
        Collection result = new LinkedList();
        MoIterator mos = MoRepository.instance().lookupType("PlugInUnit");
        while (mos != null && mos.hasMoreElements()) {
            result.add(mos.nextMo());
        }
        return result;
    }

    /**
     * The PIU's parent MO is taken to be its Slot, so a parent of another type makes the cast
     * throw ClassCastException.
     */
    public SlotMoSU_Access getSlotMO(PlugInUnitMoSU_Access aPlugInUnitMO)
    {
        return (SlotMoSU_Access) aPlugInUnitMO.getParent();
    }

    /**
     * Reads the PiuType with a null coordinator and turns any exception, unchecked ones included,
     * into an MO_HandlerException that names the PIU. A null PiuType is returned as it is, and
     * getAllPiuTypesReferencedByPlugInUnit relies on that.
     */
    public PiuTypeMoSU_Access getPiuTypeMO(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit) throws MO_HandlerException
    {
        try {
            return (PiuTypeMoSU_Access) aGenericUpgradeablePlugInUnit.getPiuType(null);
        } catch (Exception e) {
            throw new MO_HandlerException("The PiuType of " + aGenericUpgradeablePlugInUnit + " could not be read: " + e);
        }
    }

    /** Each PlugInUnit that has a PiuType, with its PiuType's product and MO id (PiuTypeMoData). */
    public Vector getAllPiuTypesReferencedByPlugInUnit() throws MO_HandlerException
    {
        Vector result = new Vector();
        try {
            // Every PlugInUnit is cast to GenericUpgradeablePlugInUnit. An MO_HandlerException
            // from getPiuTypeMO is not caught here and leaves the method unchanged.
            for (Object piu : getAllPIU_MOs()) {
                PiuTypeMoSU_Access piuType = getPiuTypeMO((GenericUpgradeablePlugInUnit) piu);
                // PIUs without a PiuType are skipped, so with three PIUs of which one has none,
                // the vector holds two entries.
                if (piuType != null) {
                    PiuTypeMoData data = new PiuTypeMoData(piuType.getProductNumber(null), piuType.getProductRevision(null),
                        piuType.getNamingAttributeValue());
                    // Keeps the PIU in the entry so that updatePIU_MOsWithNewPiuTypeMOs can give
                    // that same MO its PiuType back.
                    data.setPlugInUnit((GenericUpgradeablePlugInUnit) piu);
                    result.addElement(data);
                }
            }
        } catch (MoAccessException e) {
            // Reached when reading a PiuType's product number, revision or naming value fails; the
            // entries collected so far are dropped.
            throw new MO_HandlerException("The PiuTypes of the PlugInUnits could not be read: " + e);
        }
        return result;
    }

    /** Takes every PlugInUnit's PiuType away, in one transaction. */
    public void clearAllPiuTypesReferencedByPlugInUnit() throws ClearAllPiuTypesReferencedByPlugInUnitException, MO_HandlerException
    {
        Control control = null;
        try {
            // One control covers all PIUs, so a MoAccessException on any PIU rolls back every
            // PiuType already cleared in this call.
            control = Transaction.create();
            for (Object piu : getAllPIU_MOs()) {
                ((PlugInUnitMoSU_Access) piu).setPiuTypeForUpgrade(null, Transaction.getCoordinator(control));
            }
            Transaction.commit(control);
        } catch (MoAccessException e) {
            Transaction.rollback(control);
            throw new ClearAllPiuTypesReferencedByPlugInUnitException("The PiuTypes of the PlugInUnits could not be cleared: " + e);
        }
    }

    /** Gives each PlugInUnit of thePiuTypeMO_s (PiuTypeMoData) the PiuType MO of its id again, in one transaction. */
    public void updatePIU_MOsWithNewPiuTypeMOs(Vector thePiuTypeMO_s) throws MO_HandlerException, PiuTypeDefinitionMissingInUpgradeControlFileException
    {
        Control control = null;
        try {
            control = Transaction.create();
            // Elements are cast to PiuTypeMoData in vector order, and any other element type makes
            // the cast throw ClassCastException.
            for (Object o : thePiuTypeMO_s) {
                PiuTypeMoData data = (PiuTypeMoData) o;
                // The PiuType is looked up by an LDN built from the SwManagement singleton's LDN,
                // then ",PiuType=", then the recorded naming value; with ldnValue 5 the suffix is
                // ",PiuType=5".
                ManagedObject piuType = MoRepository.instance().lookup(
                    ((SingletonMoFactory) MoFactoryMgr.instance().lookup("SwManagement")).getMo().getLocalDistinguishedName() + ",PiuType=" + data.ldnValue);
                // A missing PiuType ends the loop, and the catch below rolls back, so no PIU keeps
                // a PiuType set earlier in this call.
                if (piuType == null) {
                    throw new PiuTypeDefinitionMissingInUpgradeControlFileException("No PiuType " + data.productNumber + " "
                        + data.productRevision + " for " + data.plugInUnit);
                }
                ((PlugInUnitMoSU_Access) data.plugInUnit).setPiuTypeForUpgrade(piuType, Transaction.getCoordinator(control));
            }
            // Commits only after every entry has found its PiuType and been given it.
            Transaction.commit(control);
        } catch (PiuTypeDefinitionMissingInUpgradeControlFileException e) {
            Transaction.rollback(control);
            throw e;
        } catch (MoAccessException e) {
            Transaction.rollback(control);
            throw new MO_HandlerException("The PlugInUnits could not be given their PiuTypes: " + e);
        }
    }

    public void clearPlugInUnitsReferencesToPiuTypes(boolean onlyForNotInstalledPiuTypes) { throw new UnsupportedOperationException("clearPlugInUnitsReferencesToPiuTypes"); }

    /**
     * Gives the resource of each PlugInUnit in a slot of the Java machine's ReliableProgramUniter
     * the wildcard product number and revision, and that of every other PlugInUnit the product
     * data of its PiuType again, so that a PIU no longer the Java machine's keeps no wildcard; in
     * one transaction.
     */
    public void configureJVM_PIUsWithWildcards() throws MO_HandlerException
    {
        Control control = null;
        try {
            control = Transaction.create();
            for (Object o : getAllPIU_MOs()) {
                PlugInUnitMoSU_Access piu = (PlugInUnitMoSU_Access) o;
                // The Java machine check comes first, so a PIU in one of its slots gets the
                // wildcard even when it has a PiuType.
                if (isJVM_PIU(piu)) {
                    updateJVM_PIU_ResourceWithWildcard(piu, Transaction.getCoordinator(control));
                } else if (piu.getPiuType(null) != null) {
                    updatePIU_MO_Resource((PiuTypeMoSU_Access) piu.getPiuType(null), piu, false, Transaction.getCoordinator(control));
                }
            }
            Transaction.commit(control);
        } catch (MO_HandlerException e) {
            Transaction.rollback(control);
            throw e;
        } catch (MoAccessException e) {
            Transaction.rollback(control);
            throw new PIU_MO_HandlerException("The resources of the Java machine's PIUs could not be configured: " + e);
        }
    }

    public int getAdministrativeState(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, Coordinator aTransaction) { throw new UnsupportedOperationException("getAdministrativeState"); }
    public String getOriginRevision(PlugInUnitMoSU_Access aPlugInUnitMO) { throw new UnsupportedOperationException("getOriginRevision"); }
    public PlugInUnitMoSU_Access getPIU_MO(SlotMoSU_Access aSlotMO) { throw new UnsupportedOperationException("getPIU_MO"); }
    public Collection getPIU_MOs(Collection theSlotMOs) { throw new UnsupportedOperationException("getPIU_MOs"); }
    public ProductNumberAndRevision getPIU_ProductNumberAndRevision(PlugInUnitMoSU_Access aPlugInUnitMO) { throw new UnsupportedOperationException("getPIU_ProductNumberAndRevision"); }
    public int getShutdownTimer(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, Coordinator aTransaction) { throw new UnsupportedOperationException("getShutdownTimer"); }
    public boolean isCoreMP(PlugInUnitMoSU_Access plugInUnitMO) { throw new UnsupportedOperationException("isCoreMP"); }

    /** Whether the PlugInUnit stands in the active or passive slot of the Java machine's ReliableProgramUniter. */
    public boolean isJVM_PIU(PlugInUnitMoSU_Access aPlugInUnitMO) throws MO_HandlerException
    {
        try {
            // Asks the Jvm handler with the PIU's Slot. Any JvmMO_HandlerException,
            // NotAbleToReadJVM_RPU_DataException included, is wrapped with the PIU named.
            return myFactory.getJvmMO_HandlerInterface().isJVM_Slot(getSlotMO(aPlugInUnitMO));
        } catch (JvmMO_HandlerException e) {
            throw new PIU_MO_HandlerException("Whether " + aPlugInUnitMO + " is a PIU of the Java machine could not be read: " + e);
        }
    }

    /** Whether a PlugInUnit MO names the version among those it supports; one is enough, as for the LoadModule MOs. */
    public boolean isSU_VersionSupported(String suVersionToMatch) throws MO_HandlerException
    {
        // Returns true at the first PIU that supports the version and stops there; with no
        // PlugInUnit MOs the result is false.
        for (Object piu : getAllPIU_MOs()) {
            if (SU_AccessVersionHandler.getInstance().isSupported(suVersionToMatch, piu)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSU_VersionSupported(String suVersionToMatch, Collection listOfsuVersionPatterns) { throw new UnsupportedOperationException("isSU_VersionSupported"); }
    public void restartPIU(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, int aShutdownTimer, int aRestart, Coordinator aTransaction) { throw new UnsupportedOperationException("restartPIU"); }
    public void setAdministrativeState(GenericUpgradeablePlugInUnit aGenericPlugInUnit, int anAdministrativeStateValue, Coordinator aTransaction) { throw new UnsupportedOperationException("setAdministrativeState"); }
    public void setAdministrativeStateSwitch(GenericUpgradeablePlugInUnit aGenericPlugInUnit, int anAdministrativeStateValue,int anAdministrativeSwitchValue, Coordinator aTransaction) { throw new UnsupportedOperationException("setAdministrativeStateSwitch"); }
    public boolean setAdministrativeStateSwitchUpgrade(PlugInUnitMoSU_Access aPlugInUnitMO, int anAdministrativeStateValue, int anAdministrativeSwitch, PIU_AdmStateHandler anAdmStateHandler, Coordinator aTransaction) { throw new UnsupportedOperationException("setAdministrativeStateSwitchUpgrade"); }
    public boolean setAdministrativeStateUpgrade(PlugInUnitMoSU_Access aPlugInUnitMO, int anAdministrativeStateValue, PIU_AdmStateHandler anAdmStateHandler, Coordinator aTransaction) { throw new UnsupportedOperationException("setAdministrativeStateUpgrade"); }
    public void setShutdownTimer(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, int aShutdownTimer, Coordinator aTransaction) { throw new UnsupportedOperationException("setShutdownTimer"); }
    public void updateJVM_PIUs(SlotMoSU_Access anOldSlotMO, SlotMoSU_Access aNewSlotMO, Coordinator aTransaction) { throw new UnsupportedOperationException("updateJVM_PIUs"); }

    /** Gives the PIU's resource the wildcard product number and revision. */
    public void updateJVM_PIU_ResourceWithWildcard(PlugInUnitMoSU_Access aSuitedPIU_MO, Coordinator aTransaction) throws MO_HandlerException
    {
        try {
            // The product number and the revision get the same wildcard, and false keeps the
            // hardware information from being read again.
            aSuitedPIU_MO.updateResourceForUpgrade(ProductDataWildcard.SU_Wildcard, ProductDataWildcard.SU_Wildcard, false, aTransaction);
        } catch (MoAccessException e) {
            throw new PIU_MO_HandlerException("The resource of " + aSuitedPIU_MO + " could not be given the wildcard: " + e);
        }
    }

    /** Gives the PIU's resource the product number and revision of the PiuType, and whether it reads its hardware information again. */
    public void updatePIU_MO_Resource(PiuTypeMoSU_Access aPiuTypeMO, PlugInUnitMoSU_Access aPlugInUnitMO, boolean aUpdateHardwareInfo, Coordinator aTransaction) throws MO_HandlerException
    {
        try {
            // Reads the PiuType's product data with a null coordinator but writes the resource
            // inside aTransaction, so the caller decides whether to commit or roll back.
            aPlugInUnitMO.updateResourceForUpgrade(aPiuTypeMO.getProductNumber(null), aPiuTypeMO.getProductRevision(null), aUpdateHardwareInfo, aTransaction);
        } catch (MoAccessException e) {
            throw new PIU_MO_HandlerException("The resource of " + aPlugInUnitMO + " could not be given its PiuType's product data: " + e);
        }
    }

    public void updatePIU_Resource(SlotMoSU_Access aSlotMO, Coordinator aTransaction) { throw new UnsupportedOperationException("updatePIU_Resource"); }
}
