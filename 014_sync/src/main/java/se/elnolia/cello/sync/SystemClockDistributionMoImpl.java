package se.elnolia.cello.sync;

import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.equipment.SlotMo;
import se.elnolia.cello.equipment.SlotMoInternal;
import se.elnolia.cello.equipment.SubrackMoInternal;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Concrete MO whose parent chain must be PlugInUnit, then Slot, then Subrack. Any other chain
 * fails the casts with ClassCastException.
 */
public class SystemClockDistributionMoImpl
    extends SystemClockDistributionMoGen {

    /**
     * Create a single instance of SystemClockDistribution.
     *
     * @param parent The parent of the MO being created. The parent should be PlugInUnit.
     * @param attr The initial set of attributes and values.
     * @param rdn Relative distinguished name of MO
     * @param coordinator Coordinator Object, that co-ordinates the current operation
     * @param froProxy The FRO proxy used to create the FRO
     * @param indicationHandler The indication handler for the FRO attributes
     *
     * @throws MoAccessException
     */
    public SystemClockDistributionMoImpl(ManagedObject parent, AttrList attr,
                                         String rdn, Coordinator coordinator,
                                         FroProxy froProxy, MaoFroIndicationHandler indicationHandler)
        throws MoAccessException {
        // The base constructor runs first, so the FRO and persistent data exist before any
        // TimingUnit is created.
        super(coordinator, parent, rdn, froProxy, attr, indicationHandler);

        // On the main subrack a TimingUnit with the same name is created as well
        SubrackMoInternal subrack =
            (SubrackMoInternal)
            ((SlotMo)((PlugInUnitMo)getParent()).getParent()).getParent();
        // Only on the main subrack: a TimingUnit is created under the same PlugInUnit with the
        // same rdn, an empty userLabel and gpsOutEnabled false.
        if (subrack.isMainSubrack(coordinator)) {
            createTu(parent, rdn, coordinator);
        }
    }

    private void createTu(ManagedObject parent, String rdn,
                          Coordinator coordinator) throws MoAccessException {
        // Capacity 2 matches the two entries added.
        AttrListImpl attrList = new AttrListImpl(2);
        attrList.addElement("userLabel", new String(""));
        attrList.addElement("gpsOutEnabled", new Boolean(false));
        TimingUnitMoImpl.create(parent, attrList, rdn, null, coordinator);
    }

    /**
     * Delete this ManagedObject and any subordinate ManagedObjects.
     */
    @Override public void delete(Coordinator coordinator) throws MoAccessException {
        SubrackMoInternal subrack =
                (SubrackMoInternal)
                ((SlotMo)((PlugInUnitMo)getParent()).getParent()).getParent();
        // Uses the same main-subrack test as creation, so a TimingUnit is deleted only where one
        // would have been created.
        if (subrack.isMainSubrack(coordinator)) {
            deleteTu(coordinator);
        }
        super.delete(coordinator);
    }

    private void deleteTu(Coordinator coordinator) throws MoAccessException {
        boolean isFound = false;
        // For example, a naming value of "1" gives "TimingUnit=1". Matching is exact and
        // case-sensitive, and only the first match is deleted. If no child matches, nothing
        // happens.
        String tuRdn = "TimingUnit=" + getNamingAttributeValue();
        MoIterator it = getParent().getChildren();
        while (it.hasMoreElements()) {
            ManagedObject child = it.nextMo();
            if (child.getRelativeDistinguishedName().equals(tuRdn)) {
                child.delete(coordinator);
                isFound = true;
                break;
            }
        }
    }

    /**
     * Constructor for internal use by the MoFactory
     *
     * @param data Persistent data
     * @param froProxy The FRO proxy
     * @param indicationHandler The indication handler for the FRO attributes
     *
     * @throws MoNameAlreadyTakenException
     */
    public SystemClockDistributionMoImpl(MoData data, FroProxy froProxy,
                                         MaoFroIndicationHandler indicationHandler)
        throws MoNameAlreadyTakenException {
        super(data, froProxy, indicationHandler);
    }

    /**
     * Called from the base constructor, so it relies only on getParent and not on fields of this
     * class.
     */
    protected int getPiuId(Coordinator coordinator)  throws MoAccessException {
        return ((PlugInUnitMo)getParent()).getResourceId(coordinator);
    }

    protected int getSmn(Coordinator coordinator)  throws MoAccessException {
        SlotMo slot = (SlotMo)((PlugInUnitMo)getParent()).getParent();
        return ((SubrackMoInternal)slot.getParent()).getSwitchModuleNumber(coordinator);
    }

    /**
     * Takes the port number from the slot above the parent PlugInUnit.
     */
    protected int getApn(Coordinator coordinator)  throws MoAccessException {
        return ((SlotMoInternal)((PlugInUnitMo)getParent()).getParent()).getAsciPortNumber(coordinator);
    }

}
