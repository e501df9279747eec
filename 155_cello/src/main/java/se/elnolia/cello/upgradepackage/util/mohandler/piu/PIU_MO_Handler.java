package se.elnolia.cello.upgradepackage.util.mohandler.piu;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.PIU_AdmStateHandler;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeDefinitionMissingInUpgradeControlFileException;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * The PlugInUnit MOs of the node as the upgrade reads them: all of them, the Slot each stands in
 * and its PiuType; the replacement of the configuration support MOs takes their PiuTypes away
 * and gives them the new PiuType MOs of the same products. The other members that change PIUs
 * during an upgrade are not written yet.
 */
public class PIU_MO_Handler implements PIU_MO_HandlerInterface
{
    public PIU_MO_Handler(MO_HandlerFactoryInterface aFactory)
    {
    }

    public Collection getAllPIU_MOs() throws MO_HandlerException
    {
        Collection result = new LinkedList();
        MoIterator mos = MoRepository.instance().lookupType("PlugInUnit");
        while (mos != null && mos.hasMoreElements()) {
            result.add(mos.nextMo());
        }
        return result;
    }

    public SlotMoSU_Access getSlotMO(PlugInUnitMoSU_Access aPlugInUnitMO)
    {
        return (SlotMoSU_Access) aPlugInUnitMO.getParent();
    }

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
            for (Object piu : getAllPIU_MOs()) {
                PiuTypeMoSU_Access piuType = getPiuTypeMO((GenericUpgradeablePlugInUnit) piu);
                if (piuType != null) {
                    PiuTypeMoData data = new PiuTypeMoData(piuType.getProductNumber(null), piuType.getProductRevision(null),
                        piuType.getNamingAttributeValue());
                    data.setPlugInUnit((GenericUpgradeablePlugInUnit) piu);
                    result.addElement(data);
                }
            }
        } catch (MoAccessException e) {
            throw new MO_HandlerException("The PiuTypes of the PlugInUnits could not be read: " + e);
        }
        return result;
    }

    /** Takes every PlugInUnit's PiuType away, in one transaction. */
    public void clearAllPiuTypesReferencedByPlugInUnit() throws ClearAllPiuTypesReferencedByPlugInUnitException, MO_HandlerException
    {
        Control control = null;
        try {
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
            for (Object o : thePiuTypeMO_s) {
                PiuTypeMoData data = (PiuTypeMoData) o;
                ManagedObject piuType = MoRepository.instance().lookup(
                    ((SingletonMoFactory) MoFactoryMgr.instance().lookup("SwManagement")).getMo().getLocalDistinguishedName() + ",PiuType=" + data.ldnValue);
                if (piuType == null) {
                    throw new PiuTypeDefinitionMissingInUpgradeControlFileException("No PiuType " + data.productNumber + " "
                        + data.productRevision + " for " + data.plugInUnit);
                }
                ((PlugInUnitMoSU_Access) data.plugInUnit).setPiuTypeForUpgrade(piuType, Transaction.getCoordinator(control));
            }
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
    public void configureJVM_PIUsWithWildcards() { throw new UnsupportedOperationException("configureJVM_PIUsWithWildcards"); }
    public int getAdministrativeState(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, Coordinator aTransaction) { throw new UnsupportedOperationException("getAdministrativeState"); }
    public String getOriginRevision(PlugInUnitMoSU_Access aPlugInUnitMO) { throw new UnsupportedOperationException("getOriginRevision"); }
    public PlugInUnitMoSU_Access getPIU_MO(SlotMoSU_Access aSlotMO) { throw new UnsupportedOperationException("getPIU_MO"); }
    public Collection getPIU_MOs(Collection theSlotMOs) { throw new UnsupportedOperationException("getPIU_MOs"); }
    public ProductNumberAndRevision getPIU_ProductNumberAndRevision(PlugInUnitMoSU_Access aPlugInUnitMO) { throw new UnsupportedOperationException("getPIU_ProductNumberAndRevision"); }
    public int getShutdownTimer(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, Coordinator aTransaction) { throw new UnsupportedOperationException("getShutdownTimer"); }
    public boolean isCoreMP(PlugInUnitMoSU_Access plugInUnitMO) { throw new UnsupportedOperationException("isCoreMP"); }
    public boolean isJVM_PIU(PlugInUnitMoSU_Access aPlugInUnitMO) { throw new UnsupportedOperationException("isJVM_PIU"); }
    public boolean isSU_VersionSupported(String suVersionToMatch) { throw new UnsupportedOperationException("isSU_VersionSupported"); }
    public boolean isSU_VersionSupported(String suVersionToMatch, Collection listOfsuVersionPatterns) { throw new UnsupportedOperationException("isSU_VersionSupported"); }
    public void restartPIU(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, int aShutdownTimer, int aRestart, Coordinator aTransaction) { throw new UnsupportedOperationException("restartPIU"); }
    public void setAdministrativeState(GenericUpgradeablePlugInUnit aGenericPlugInUnit, int anAdministrativeStateValue, Coordinator aTransaction) { throw new UnsupportedOperationException("setAdministrativeState"); }
    public void setAdministrativeStateSwitch(GenericUpgradeablePlugInUnit aGenericPlugInUnit, int anAdministrativeStateValue,int anAdministrativeSwitchValue, Coordinator aTransaction) { throw new UnsupportedOperationException("setAdministrativeStateSwitch"); }
    public boolean setAdministrativeStateSwitchUpgrade(PlugInUnitMoSU_Access aPlugInUnitMO, int anAdministrativeStateValue, int anAdministrativeSwitch, PIU_AdmStateHandler anAdmStateHandler, Coordinator aTransaction) { throw new UnsupportedOperationException("setAdministrativeStateSwitchUpgrade"); }
    public boolean setAdministrativeStateUpgrade(PlugInUnitMoSU_Access aPlugInUnitMO, int anAdministrativeStateValue, PIU_AdmStateHandler anAdmStateHandler, Coordinator aTransaction) { throw new UnsupportedOperationException("setAdministrativeStateUpgrade"); }
    public void setShutdownTimer(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, int aShutdownTimer, Coordinator aTransaction) { throw new UnsupportedOperationException("setShutdownTimer"); }
    public void updateJVM_PIUs(SlotMoSU_Access anOldSlotMO, SlotMoSU_Access aNewSlotMO, Coordinator aTransaction) { throw new UnsupportedOperationException("updateJVM_PIUs"); }
    public void updateJVM_PIU_ResourceWithWildcard(PlugInUnitMoSU_Access aSuitedPIU_MO, Coordinator aTransaction) { throw new UnsupportedOperationException("updateJVM_PIU_ResourceWithWildcard"); }
    public void updatePIU_MO_Resource(PiuTypeMoSU_Access aPiuTypeMO, PlugInUnitMoSU_Access aPlugInUnitMO, boolean aUpdateHardwareInfo, Coordinator aTransaction) { throw new UnsupportedOperationException("updatePIU_MO_Resource"); }
    public void updatePIU_Resource(SlotMoSU_Access aSlotMO, Coordinator aTransaction) { throw new UnsupportedOperationException("updatePIU_Resource"); }
}
