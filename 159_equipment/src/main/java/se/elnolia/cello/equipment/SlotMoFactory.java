/*
 * Creates and recovers Slot MOs through one lazily made factory instance, which registers itself
 * with the MoFactoryMgr under the type name while it is being constructed. Creation by attribute
 * list is refused, so slots come only from the numbered createMo overload, and stored MO data is
 * rebuilt by recoverMo.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the Slot MOs. A Subrack creates its slots itself, numbered from 1; an operator
 * creates none. The single instance registers itself under "Slot" when it is made.
 */
public class SlotMoFactory extends MoFactoryBase {

    private static SlotMoFactory instance = null;

    /**
     * Synchronized so that concurrent first calls make, and so register, only one factory.
     */
    static synchronized SlotMoFactory instance() {
        if (instance == null) {
            instance = new SlotMoFactory();
        }
        return instance;
    }

    private SlotMoFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        // Refused for every caller, so no Slot can be made from an attribute list.
        throw new MoCanNotBeCreatedException(getMoTypeName());
    }

    /**
     * Creates the slot with this number under the subrack.
     */
    public ManagedObject createMo(ManagedObject subrack, int slotNumber, Coordinator coordinator)
            throws MoAccessException {
        return SlotMoImpl.create(slotNumber, subrack, coordinator, getMaoContext());
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        try {
            return new SlotMoImpl(moData, getMaoContext());
        } catch (MoNameAlreadyTakenException e) {
            // Passed on as is; any other access failure becomes a MoNameAlreadyTakenException with
            // the same message, the only checked exception this method declares.
            throw e;
        } catch (MoAccessException e) {
            throw new MoNameAlreadyTakenException(e.getMessage());
        }
    }

    public String getMoTypeName() {
        return "Slot";
    }
}
