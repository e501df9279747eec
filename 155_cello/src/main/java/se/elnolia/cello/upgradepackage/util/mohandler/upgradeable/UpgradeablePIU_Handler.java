/*
 * Reads the node's upgradeable plug-in units and sorts, groups or updates them for the upgrade
 * logic. getUpgradeablePlugInUnits is the common source: it walks the MOs of the registry's
 * plug-in unit types plus "PlugInUnit", and wraps each GenericUpgradeablePlugInUnit in a
 * PiuTypeMoData built from its PiuType. The collect, lock-information, SwAllocation-map and
 * wildcard-update methods each read that list afresh instead of caching it. The factory passed in
 * supplies the PiuType and PIU MO handlers. Failed MO reads become
 * UpgradeablePIU_HandlerException, with the cause as text.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.upgradeable;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.UpgradeablePlugInUnit3;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.ProductDataWildcard;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumOperState;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeController;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.LockPIUsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.upgradepackage.verify.VerifyHelper;

/**
 * The upgradeable plug-in units of the node as the upgrade sees them: the PlugInUnit MOs and the
 * MOs of the plug-in unit types registered with the upgrade registry, each with the product data of its PiuType (a PiuTypeMoData whose
 * plugInUnit is the PIU), their states, Programs and SwAllocations.
 */
public class UpgradeablePIU_Handler implements UpgradeablePIU_HandlerInterface
{
    /**
     * Used for two things: getPiuTypeData builds a PIU's product data, and updatePIU_MO_Resource
     * updates the PIU MOs that have wildcard product data.
     */
    private final MO_HandlerFactoryInterface myFactory;

    public UpgradeablePIU_Handler(MO_HandlerFactoryInterface aFactory)
    {
        myFactory = aFactory;
    }

    /**
     * Returns one PiuTypeMoData per upgradeable MO found, grouped by type: the registry's types
     * first, in registry order, then "PlugInUnit".
     */
    public Collection getUpgradeablePlugInUnits() throws UpgradeablePIU_HandlerException
    {
        Collection result = new LinkedList();
        // The LinkedHashSet keeps the registry order and drops duplicates. If the registry already
        // names "PlugInUnit", the add below changes nothing, so those MOs are not listed twice.
        Collection types = new LinkedHashSet(Arrays.asList(UpgradeController.upgradeRegistry().getPlugInUnitMoTypeNames()));
        types.add("PlugInUnit");
        try {
            for (Iterator type = types.iterator(); type.hasNext();) {
                // A null iterator from lookupType counts as a type with no MOs, not as an error.
                for (MoIterator mos = MoRepository.instance().lookupType((String) type.next()); mos != null && mos.hasMoreElements();) {
                    ManagedObject mo = mos.nextMo();
                    // MOs of the looked-up types that are not GenericUpgradeablePlugInUnit are
                    // left out of the result.
                    if (mo instanceof GenericUpgradeablePlugInUnit) {
                        GenericUpgradeablePlugInUnit piu = (GenericUpgradeablePlugInUnit) mo;
                        ManagedObject piuType = piu.getPiuType(null);
                        // A PIU without a PiuType still gets an entry, with null product data.
                        // collectNonSupportedPIUs then counts it as non-supported because its
                        // productNumber is null.
                        PiuTypeMoData data = piuType == null ? new PiuTypeMoData(null, null, null)
                            : myFactory.getPiuTypeMO_HandlerInterface().getPiuTypeData((PiuTypeMoSU_Access) piuType);
                        // The other methods of this class read the PIU back through
                        // data.plugInUnit, so each entry must be linked here.
                        data.setPlugInUnit(piu);
                        result.add(data);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a PiuType that is not a PiuTypeMoSU_Access, aborts the whole
            // read, and no partial list is returned.
            throw new UpgradeablePIU_HandlerException("The upgradeable PIUs could not be read: " + e);
        }
        return result;
    }

    /** The upgradeable PIUs whose PiuType is none of the PiuTypes in the UP's control file. */
    public Vector collectNonSupportedPIUs(String anUpgradeControlFilePath, String aProductNumber, String aProductRevision)
        throws UpgradeablePIU_HandlerException
    {
        Vector result = new Vector();
        try {
            // Only the PiuType main elements of the control file are parsed; they are all that the
            // comparison below needs.
            MainElementHolder elements = new MainElementHolder();
            elements.add(MainElementName.PiuType);
            ProductNumbersAndRevisions piuTypes = new DocumentObjectProxy(VerifyHelper.parseMainElements(
                anUpgradeControlFilePath, elements, aProductNumber, aProductRevision))
                .getPiuTypesProxyInterface().getProductNumberAndRevisionOfPiuTypes();
            for (Iterator i = getUpgradeablePlugInUnits().iterator(); i.hasNext();) {
                PiuTypeMoData data = (PiuTypeMoData) i.next();
                // A PIU is non-supported when it has no product number, or when
                // containsWithAnyRevisionRuleForIn finds no control-file PiuType for its number
                // and revision.
                if (data.productNumber == null
                    || !piuTypes.containsWithAnyRevisionRuleForIn(data.productNumber, data.productRevision)) {
                    result.add(data);
                }
            }
        } catch (UpgradeablePIU_HandlerException e) {
            // Rethrown as it is, so the message from reading the PIUs is not relabelled as a
            // failure to read the control file.
            throw e;
        } catch (Exception e) {
            throw new UpgradeablePIU_HandlerException("The PiuTypes of the control file could not be read: " + e);
        }
        return result;
    }

    public Vector collectNonOperationalPIUs() throws UpgradeablePIU_HandlerException
    {
        return collectPIUsByOperationalState(false);
    }

    public Vector collectOperationalPIUs() throws UpgradeablePIU_HandlerException
    {
        return collectPIUsByOperationalState(true);
    }

    /**
     * Shared by both collect methods. Only ENABLED is tested, so with anEnabled false every PIU in
     * any other operational state is collected.
     */
    private Vector collectPIUsByOperationalState(boolean anEnabled) throws UpgradeablePIU_HandlerException
    {
        Vector result = new Vector();
        for (Iterator i = getUpgradeablePlugInUnits().iterator(); i.hasNext();) {
            PiuTypeMoData data = (PiuTypeMoData) i.next();
            try {
                // Example: a DISABLED PIU gives false == anEnabled, which is true when anEnabled
                // is false, so the PIU lands in the non-operational vector.
                if ((data.plugInUnit.getOperationalState(null) == EnumOperState.ENABLED) == anEnabled) {
                    result.add(data);
                }
            } catch (Exception e) {
                // The first PIU whose state cannot be read aborts the call, and no partial vector
                // is returned.
                throw new UpgradeablePIU_HandlerException("The operational state of " + data.plugInUnit + " could not be read: " + e);
            }
        }
        return result;
    }

    /** Splits the PIUs of the given PiuTypeMoDatas into those locked already and the others. */
    public LockPIUsInformation getPIUsLockInformation(Vector aPiuTypeMoDatas) throws UpgradeablePIU_HandlerException
    {
        Vector locked = new Vector();
        Vector notLocked = new Vector();
        for (Iterator i = aPiuTypeMoDatas.iterator(); i.hasNext();) {
            GenericUpgradeablePlugInUnit piu = ((PiuTypeMoData) i.next()).plugInUnit;
            // Any administrative state other than LOCKED, such as UNLOCKED, puts the PIU in the
            // not-locked vector.
            try {
                (piu.getAdministrativeState(null) == EnumAdmState.LOCKED ? locked : notLocked).add(piu);
            } catch (Exception e) {
                throw new UpgradeablePIU_HandlerException("The administrative state of " + piu + " could not be read: " + e);
            }
        }
        // Both vectors hold the GenericUpgradeablePlugInUnit objects themselves, not the
        // PiuTypeMoData entries that were passed in.
        return new LockPIUsInformation(locked, notLocked);
    }

    /** Each SwAllocation that an upgradeable PIU is connected to, with the set of those PIUs. */
    public HashMap getSWA_MOsConnectedToUpgradeablePIUsMap() throws UpgradeablePIU_HandlerException
    {
        // The keys are SwAllocation MOs and the values are HashSets of PIUs, so matching depends
        // on the MOs' equals and hashCode.
        HashMap result = new HashMap();
        for (Iterator i = getUpgradeablePlugInUnits().iterator(); i.hasNext();) {
            GenericUpgradeablePlugInUnit piu = ((PiuTypeMoData) i.next()).plugInUnit;
            try {
                // An UpgradeablePlugInUnit3 may have several SwAllocations. Any other PIU gives a
                // one-element array, whose element may be null.
                ManagedObject[] swAllocations = piu instanceof UpgradeablePlugInUnit3
                    ? ((UpgradeablePlugInUnit3) piu).getSwAllocations(null) : new ManagedObject[] { piu.getSwAllocation(null) };
                for (int s = 0; s < swAllocations.length; s++) {
                    // The instanceof test skips null entries and MOs that are not SwAllocations,
                    // so these never become keys.
                    if (swAllocations[s] instanceof SwAllocationMoSU_Access) {
                        // Example: PIUs A and B both pointing to SwAllocation S give S mapped to
                        // {A, B}. A is added to the set once even if it reaches S twice.
                        HashSet pius = (HashSet) result.get(swAllocations[s]);
                        if (pius == null) {
                            result.put(swAllocations[s], pius = new HashSet());
                        }
                        pius.add(piu);
                    }
                }
            } catch (Exception e) {
                throw new UpgradeablePIU_HandlerException("The SwAllocations of " + piu + " could not be read: " + e);
            }
        }
        return result;
    }

    /** Whether a Program MO stands under the PIU. */
    public boolean checkForPgmUnderUpgradeablePIU(GenericUpgradeablePlugInUnit aPlugInUnit)
    {
        // A null child iterator is treated as a PIU with no children, and the method returns
        // false.
        for (MoIterator children = aPlugInUnit.getChildren(); children != null && children.hasMoreElements();) {
            if (checkIfPgm(children.nextMo())) {
                return true;
            }
        }
        return false;
    }

    /** Where a PIU's PiuType revision came from is kept by no MO of this node. */
    public String getOriginRevision(GenericUpgradeablePlugInUnit aPlugInUnit) throws UpgradeablePIU_HandlerException
    {
        throw new UpgradeablePIU_HandlerException("No origin revision is kept for " + aPlugInUnit);
    }

    /** The PIU handler gives the resource of each upgradeable PlugInUnit whose PiuType has the wildcard revision its product data. */
    public boolean updateUpgradeablePIUSWithProductData()
    {
        // Failures are turned into false here. The error has already been traced and the
        // transaction rolled back in updateResourcesOfWildcardPIUs.
        try {
            updateResourcesOfWildcardPIUs(true);
            return true;
        } catch (UpgradeablePIU_HandlerException e) {
            return false;
        }
    }

    /** The same for each upgradeable PlugInUnit whose PiuType has the wildcard product number. */
    public void updateUpgradeablePIUsWhereProductNumberIsWildcard() throws UpgradeablePIU_HandlerException
    {
        updateResourcesOfWildcardPIUs(false);
    }

    /**
     * With aWildcardRevision true, productRevision is compared with SU_Wildcard; with false,
     * productNumber is. All matching PIUs are updated in one transaction that is committed only
     * after every update succeeds, so one failure rolls back all of them.
     */
    private void updateResourcesOfWildcardPIUs(boolean aWildcardRevision) throws UpgradeablePIU_HandlerException
    {
        Control control = null;
        try {
            control = Transaction.create();
            for (Iterator i = getUpgradeablePlugInUnits().iterator(); i.hasNext();) {
                PiuTypeMoData data = (PiuTypeMoData) i.next();
                // equals is called on the wildcard constant, so null product data simply does not
                // match.
                if (ProductDataWildcard.SU_Wildcard.equals(aWildcardRevision ? data.productRevision : data.productNumber)
                    && data.plugInUnit instanceof PlugInUnitMoSU_Access) {
                    // The PiuType passed on is read again from the PIU MO, not taken from the
                    // PiuTypeMoData.
                    myFactory.getPIU_MO_HandlerInterface().updatePIU_MO_Resource((PiuTypeMoSU_Access) data.plugInUnit.getPiuType(null),
                        (PlugInUnitMoSU_Access) data.plugInUnit, false, Transaction.getCoordinator(control));
                }
            }
            Transaction.commit(control);
        } catch (Exception e) {
            Transaction.rollback(control);
            Trace.error(getClass(), "updateResourcesOfWildcardPIUs(boolean aWildcardRevision)", "The wildcard PIUs could not be updated", e);
            throw new UpgradeablePIU_HandlerException("The resources of the wildcard PIUs could not be updated: " + e);
        }
    }

    public Vector collectSupportedPIUs(String anUpgradeControlFilePath, String aProductNumber, String aProductRevision)
    {
        throw new UnsupportedOperationException("collectSupportedPIUs");
    }

    public SwAllocationMoSU_Access getActiveSwAllocationMo(GenericUpgradeablePlugInUnit aPlugInUnit, Coordinator aCoordinator)
    {
        throw new UnsupportedOperationException("getActiveSwAllocationMo");
    }

    public Collection getPiuTypesForAllExistingConfiguredUpgradeablePIUs()
    {
        throw new UnsupportedOperationException("getPiuTypesForAllExistingConfiguredUpgradeablePIUs");
    }

    public LockPIUsInformation lockPIUs(Vector aPIUs)
    {
        throw new UnsupportedOperationException("lockPIUs");
    }

    public void unlockPIUs(Vector aPIUs)
    {
        throw new UnsupportedOperationException("unlockPIUs");
    }

    /**
     * A Program is recognised only by the exact MO type name "Program".
     */
    public boolean checkIfPgm(ManagedObject aMo)
    {
        return "Program".equals(aMo.getType());
    }

    public GenericUpgradeablePlugInUnit[] getAllConfiguredCelloPius()
    {
        throw new UnsupportedOperationException("getAllConfiguredCelloPius");
    }

    public Collection getAllConfiguredUpgradeablePIUs()
    {
        throw new UnsupportedOperationException("getAllConfiguredUpgradeablePIUs");
    }
}
