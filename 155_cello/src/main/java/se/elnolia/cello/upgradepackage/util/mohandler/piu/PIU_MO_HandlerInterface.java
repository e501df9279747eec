/*
 * Declares the operations an upgrade handler offers on plug-in unit managed objects, on top of
 * those inherited from PIU_MO_HandlerAccess. The methods move between slot MOs, plug-in unit MOs
 * and PIU type MOs. They read and write a unit's administrative state and shutdown timer, restart
 * it, and rewrite unit resources against PIU types. Many methods take a Coordinator, which ties
 * their work to a transaction the caller supplies. The bulk clearing, JVM configuring and PIU type
 * update methods take none.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.piu;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.eqaccess.PIU_MO_HandlerAccess;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.PIU_AdmStateHandler;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeDefinitionMissingInUpgradeControlFileException;

public interface PIU_MO_HandlerInterface extends PIU_MO_HandlerAccess {
    
    public void clearAllPiuTypesReferencedByPlugInUnit() throws ClearAllPiuTypesReferencedByPlugInUnitException, MO_HandlerException;

    /**
     * Unlike the method above, this takes a flag that narrows which PIU type references are
     * cleared, and it declares only MO_HandlerException.
     */
    public void clearPlugInUnitsReferencesToPiuTypes (boolean onlyForNotInstalledPiuTypes) throws MO_HandlerException;

    public void configureJVM_PIUsWithWildcards() throws MO_HandlerException;

    /**
     * Returns the administrative state as a plain int, so callers compare against the MO's integer
     * codes rather than an enum.
     */
    public int getAdministrativeState(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, Coordinator aTransaction) throws MO_HandlerException;

    /**
     * Returns a raw Collection, so callers must cast each element to the MO access type they
     * expect.
     */
    public Collection getAllPIU_MOs() throws MO_HandlerException;

    /**
     * Raw Vector result; element types are not fixed by the signature.
     */
    public Vector getAllPiuTypesReferencedByPlugInUnit() throws MO_HandlerException;

    public String getOriginRevision(PlugInUnitMoSU_Access aPlugInUnitMO) throws PIU_MO_HandlerException;

    /**
     * Maps one slot MO to the plug-in unit MO in it; the overload below does the same for a whole
     * collection of slot MOs.
     */
    public PlugInUnitMoSU_Access getPIU_MO(SlotMoSU_Access aSlotMO) throws MO_HandlerException;

    public Collection getPIU_MOs(Collection theSlotMOs) throws MO_HandlerException;

    public ProductNumberAndRevision getPIU_ProductNumberAndRevision(PlugInUnitMoSU_Access aPlugInUnitMO) throws PIU_MO_HandlerException;

    public PiuTypeMoSU_Access getPiuTypeMO(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit) throws MO_HandlerException;

    /**
     * Read side of setShutdownTimer; both take the same unit and a transaction.
     */
    public int getShutdownTimer(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, Coordinator aTransaction) throws MO_HandlerException;

    /**
     * The only lookup here that declares no checked exception, so callers can get a plug-in unit's
     * slot MO without a try block.
     */
    public SlotMoSU_Access getSlotMO(PlugInUnitMoSU_Access aPlugInUnitMO);
    
    public boolean isCoreMP(PlugInUnitMoSU_Access plugInUnitMO) throws PIU_MO_HandlerException;
    
    public boolean isJVM_PIU(PlugInUnitMoSU_Access aPlugInUnitMO) throws MO_HandlerException;
    
    public boolean isSU_VersionSupported(String suVersionToMatch) throws MO_HandlerException;

    /**
     * This overload matches against a caller-given collection of version patterns instead of the
     * handler's own, and throws PIU_MO_HandlerException.
     */
    public boolean isSU_VersionSupported(String suVersionToMatch, Collection listOfsuVersionPatterns) throws PIU_MO_HandlerException;
    
    /**
     * Shutdown timer and restart kind are passed as raw ints, and the restart runs in the caller's
     * transaction.
     */
    public void restartPIU(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, int aShutdownTimer, int aRestart, Coordinator aTransaction) throws MO_HandlerException;

    public void setAdministrativeState(GenericUpgradeablePlugInUnit aGenericPlugInUnit, int anAdministrativeStateValue, Coordinator aTransaction) throws MO_HandlerException;
    
    /**
     * Like setAdministrativeState, but also writes a separate administrative switch value.
     */
    public void setAdministrativeStateSwitch(GenericUpgradeablePlugInUnit aGenericPlugInUnit, int anAdministrativeStateValue,int anAdministrativeSwitchValue, Coordinator aTransaction) throws MO_HandlerException;

    /**
     * The upgrade variants take a PlugInUnitMoSU_Access rather than a
     * GenericUpgradeablePlugInUnit, plus a PIU_AdmStateHandler, and return a boolean result to the
     * caller.
     */
    public boolean setAdministrativeStateSwitchUpgrade(PlugInUnitMoSU_Access aPlugInUnitMO, int anAdministrativeStateValue, int anAdministrativeSwitch, PIU_AdmStateHandler anAdmStateHandler, Coordinator aTransaction) throws MO_HandlerException;
    
    public boolean setAdministrativeStateUpgrade(PlugInUnitMoSU_Access aPlugInUnitMO, int anAdministrativeStateValue, PIU_AdmStateHandler anAdmStateHandler, Coordinator aTransaction) throws MO_HandlerException;
    
    public void setShutdownTimer(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit, int aShutdownTimer, Coordinator aTransaction) throws MO_HandlerException;

    /**
     * Takes both the old and the new slot MO so JVM units can be moved from one to the other in
     * one transaction.
     */
    public void updateJVM_PIUs(SlotMoSU_Access anOldSlotMO, SlotMoSU_Access aNewSlotMO, Coordinator aTransaction) throws MO_HandlerException;
    
    public void updateJVM_PIU_ResourceWithWildcard(PlugInUnitMoSU_Access aSuitedPIU_MO, Coordinator aTransaction) throws MO_HandlerException;

    /**
     * The only method here that can throw PiuTypeDefinitionMissingInUpgradeControlFileException;
     * it takes the PIU type MOs as a Vector.
     */
    public void updatePIU_MOsWithNewPiuTypeMOs(Vector thePiuTypeMO_s) throws MO_HandlerException, PiuTypeDefinitionMissingInUpgradeControlFileException;

    /**
     * The boolean decides whether hardware information is updated along with the resource.
     */
    public void updatePIU_MO_Resource(PiuTypeMoSU_Access aPiuTypeMO, PlugInUnitMoSU_Access aPlugInUnitMO, boolean aUpdateHardwareInfo, Coordinator aTransaction) throws MO_HandlerException;

    public void updatePIU_Resource(SlotMoSU_Access aSlotMO, Coordinator aTransaction) throws MO_HandlerException;

}
