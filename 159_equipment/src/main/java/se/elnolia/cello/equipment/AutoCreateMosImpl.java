package se.elnolia.cello.equipment;

import java.util.Arrays;

import se.elnolia.cello.equipment.intma.AutoCreateMosAccess;
import se.elnolia.cello.faultmanagement.AdditionalInfo;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.swmanagement.mom.Repertoire;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * The equipment's AutoCreateMosAccess service, registered by EquipMgr when it is made: a Slot's
 * auto configuration. The board's product data names its PiuType (the installed PiuType of that
 * product number and revision); the slot's PlugInUnit is created with it, or given it, in a
 * transaction of its own, and the SwAllocation of the slot that lists it becomes the slot's
 * active one. A board that no PiuType has is refused, with the slot's auto configuration alarm.
 */
class AutoCreateMosImpl implements AutoCreateMosAccess {

    private static final String PIU_ID = "1";

    public void create(String productNumber, String productRevision, String serialNumber, ManagedObject slot)
            throws MoAccessException {
        SlotMoImpl theSlot = (SlotMoImpl) slot;
        ManagedObject piuType = ServiceFinder.getPiuTypeMO_HandlerInterface().getPiuTypeMo(productNumber, productRevision);
        if (piuType == null) {
            theSlot.raiseAutoConfigurationAlarm(new AdditionalInfo[] { new AdditionalInfo("productNumber", productNumber),
                    new AdditionalInfo("productRevision", productRevision) });
            throw new MoCanNotBeCreatedException("No installed PiuType has the product number " + productNumber
                    + " and revision " + productRevision + " of the board in " + slot.getLocalDistinguishedName());
        }
        Control control = null;
        try {
            control = Transaction.create();
            Coordinator c = Transaction.getCoordinator(control);
            GenericUpgradeablePlugInUnit piu = theSlot.getGenericUpgradeablePlugInUnit();
            if (piu instanceof PlugInUnitMoImpl) {
                ((PlugInUnitMoImpl) piu).setPiuTypeForUpgrade(piuType, c);
            } else {
                PlugInUnitMoFactory.instance().createMo(slot, new AttrList(new String[] { PlugInUnitMo.PIU_TYPE },
                        new Object[] { piuType }), PIU_ID, null, c);
            }
            theSlot.updateActiveSwAllocation(findSwAllocationWithPiuType(piuType, theSlot.getSwAllocations(c), c), c);
            Transaction.commit(control);
        } catch (MoAccessException e) {
            Transaction.rollback(control);
            throw e;
        }
        theSlot.clearAutoConfigurationAlarm();
    }

    /** The first SwAllocation that has a Repertoire listing the PiuType, or null. */
    public ManagedObject findSwAllocationWithPiuType(ManagedObject piuType, ManagedObject[] swAllocations,
            Coordinator coordinator) throws MoAccessException {
        for (int i = 0; i < swAllocations.length; i++) {
            ManagedObject[] repertoires = ((SwAllocationMoSU_Access) swAllocations[i]).getRepertoireList(coordinator);
            for (int r = 0; r < repertoires.length; r++) {
                if (Arrays.asList(((Repertoire) repertoires[r]).getPiuTypeList(coordinator)).contains(piuType)) {
                    return swAllocations[i];
                }
            }
        }
        return null;
    }
}
