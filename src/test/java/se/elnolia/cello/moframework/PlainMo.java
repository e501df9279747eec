/*
 * A managed object that keeps its three attributes (userLabel, prio and peer) registered with a
 * MoData. One constructor creates a new MO within a coordinator's transaction; the other rebuilds
 * one from recovered MoData, reusing the attribute objects that data already holds. Each getter
 * and setter first calls handleTransaction on the MoData with read or write access before touching
 * its attribute. The nested Factory creates and recovers instances for callers that look up the
 * "Plain" type.
 */
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Test helper: an MO built the way the load modules build theirs, with a persistent string and
 * integer attribute in MoData.
 */
public class PlainMo extends ManagedObjectBase {
    private final MoData data;

    private final StringAttribute userLabel;

    private final IntegerAttribute prio;

    private final ReferenceAttribute peer;

    public PlainMo(ManagedObject parent, String type, String identity, String label, int prioValue,
            Coordinator coordinator) throws MoAccessException {
        super(parent, type, identity, coordinator);
        // Built after super, so the LDN and type come from the identity and type just given to the
        // base class.
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
        // Attributes are registered under these names; the recovering constructor fetches them by
        // the same names, so the two must match.
        userLabel = new StringAttribute("userLabel", true, label);
        data.registerPersistentAttr(userLabel);
        prio = new IntegerAttribute("prio", true, prioValue);
        data.registerPersistentAttr(prio);
        peer = new ReferenceAttribute("peer", false);
        data.registerPersistentAttr(peer);
        // Write access is taken once all attributes are registered, binding the new MO's data to
        // the creating transaction, so a rollback of that transaction leaves no stored record.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * No transaction is joined here. The casts require that the recovered data holds attributes of
     * the same types the creating constructor registered.
     */
    public PlainMo(MoData recovered) throws MoNameAlreadyTakenException {
        super(recovered.getLocalDistinguishedName());
        data = recovered;
        userLabel = (StringAttribute) recovered.getAttribute("userLabel");
        prio = (IntegerAttribute) recovered.getAttribute("prio");
        peer = (ReferenceAttribute) recovered.getAttribute("peer");
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return userLabel.getValue(coordinator);
    }

    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        userLabel.setValue(value);
    }

    public int getPrio(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return prio.getValue(coordinator);
    }

    public void setPrio(int value, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        prio.setValue(value);
    }

    public ManagedObject getPeer(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return peer.getValue(coordinator);
    }

    public void setPeer(ManagedObject value, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        peer.setValue(value);
    }

    /** An action: adds to prio and returns the new value. */
    public int raise(int step, Coordinator coordinator) throws MoAccessException {
        setPrio(getPrio(coordinator) + step, coordinator);
        return getPrio(coordinator);
    }

    /**
     * Write access on the data is taken before the base delete, and the data itself is deleted
     * last, all within the same coordinator.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        super.delete(coordinator);
        data.delete(coordinator);
    }

    /** Factory of the test type, as a load module registers its own. */
    public static class Factory implements MoFactory {
        public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
                ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
            // A list without userLabel gives an empty label, and prio always starts at 0, which is
            // why callers set prio after creating.
            int index = attributes.indexOf("userLabel");
            String label = index < 0 ? "" : (String) attributes.getValue(index);
            return new PlainMo(parent, "Plain", identity, label, 0, coordinator);
        }

        /**
         * Rebuilds the MO from its stored data through the recovering constructor.
         */
        public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
            return new PlainMo(moData);
        }
    }
}
