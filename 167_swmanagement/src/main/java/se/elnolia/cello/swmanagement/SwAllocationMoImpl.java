/*
 * Implements the SwAllocation managed object. create validates the operator's attributes and
 * builds a fresh MoData holding role, userLabel and two empty reference lists, while the public
 * one-argument constructor rebuilds the MO from stored MoData. Every getter, setter and action
 * first registers read or write access of the given Coordinator on that MoData, so each change
 * joins the caller's transaction. The repertoire and slot lists share one add helper and one
 * delete-all helper, which keep the reservations of listed Reservable MOs in step with the list
 * contents. delete empties both lists before the data and the MO itself go.
 */
package se.elnolia.cello.swmanagement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.equipment.SwAllocationMarker;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A SwAllocation MO under SwManagement=1: its role, and the Repertoires whose software goes to the
 * MOs of its slot list (Slots, Fans and the other MOs that a SwAllocation reserves). It reserves
 * every MO of either list that is Reservable while it refers to it, and releases them when they
 * leave the list or the SwAllocation is deleted.
 */
public class SwAllocationMoImpl extends ManagedObjectBase implements SwAllocationMoSU_Access, SwAllocationMarker {

    /**
     * Type name used for the identity and parent checks, the MoData type and the factory
     * registration.
     */
    static final String TYPE_NAME = "SwAllocation";

    /**
     * Returned by getSupportedVersions as the single version this MO declares.
     */
    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };

    /**
     * Revision written into new MoData and checked by the recovery constructor through
     * assertMoDataRevision.
     */
    private static final int MO_DATA_REVISION_LATEST = 1;

    /**
     * Holds the four persistent attributes below and carries the transaction access of every read
     * and write.
     */
    private MoData data;

    private StringAttribute role;
    private StringAttribute userLabel;
    /**
     * Both lists are sequences of ReferenceAttribute elements, read back as MO arrays through
     * ReservableImpl.retrieveRefArrayFromSequence.
     */
    private SequenceAttribute repertoireList;
    private SequenceAttribute slotList;

    static ManagedObject create(final ManagedObject parent, final AttrList attributes, final String identity,
            final Coordinator c) throws MoAccessException {
        // Checks run in this order, so a bad transaction, identity or parent is reported before
        // any attribute problem; only role is required, and userLabel defaults to an empty string
        // with the same 128 and 0 length check that setUserLabel applies.
        MoAttributeValidator.checkTransaction(c);
        MoAttributeValidator.checkIdentity(TYPE_NAME, identity);
        MoAttributeValidator.checkParent(parent, "SwManagement");
        String role = MoAttributeValidator.checkAndGetStringAttribute("role", attributes, true, "", TYPE_NAME);
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, "",
                TYPE_NAME, 128, 0);
        // repertoireList and slotList are never read from the attributes: a new SwAllocation
        // starts with both lists empty and fills them only through actionAddRepertoires and
        // actionAddSlots.
        MoAttributeValidator.checkOtherAttributes(attributes, TYPE_NAME);
        return new SwAllocationMoImpl(parent, identity, role, userLabel, c);
    }

    private SwAllocationMoImpl(final ManagedObject parent, final String identity, final String aRole,
            final String aUserLabel, final Coordinator c) throws MoAccessException {
        super(parent, TYPE_NAME, identity, c);
        // Each attribute must be registered with the MoData to be stored and to come back under
        // the same name in recovery.
        data = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, c);
        role = new StringAttribute("role", true, aRole);
        data.registerPersistentAttr(role);
        userLabel = new StringAttribute("userLabel", true, aUserLabel);
        data.registerPersistentAttr(userLabel);
        repertoireList = new SequenceAttribute("repertoireList", true);
        data.registerPersistentAttr(repertoireList);
        slotList = new SequenceAttribute("slotList", true);
        data.registerPersistentAttr(slotList);
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Registering write access binds the new data to the creating transaction.
        data.handleTransaction(c, MoData.WRITE_ACCESS);
    }

    /**
     * Recovery constructor: rebuilds the MO from its stored data.
     */
    public SwAllocationMoImpl(final MoData recoveredData) throws MoNameAlreadyTakenException {
        // The recovery path gets no parent or Coordinator; all state comes from the stored MoData.
        super(recoveredData.getLocalDistinguishedName());
        data = recoveredData;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        // The revision and the presence of each attribute are asserted before the casts below, so
        // the casts run only on data that passed these checks.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("role");
        helper.assertAttribute("userLabel");
        helper.assertAttribute("repertoireList");
        helper.assertAttribute("slotList");
        role = (StringAttribute) data.getAttribute("role");
        userLabel = (StringAttribute) data.getAttribute("userLabel");
        repertoireList = (SequenceAttribute) data.getAttribute("repertoireList");
        slotList = (SequenceAttribute) data.getAttribute("slotList");
    }

    public String getType() {
        return TYPE_NAME;
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    /** Releases what the SwAllocation reserves, then deletes it. */
    public void delete(final Coordinator c) throws MoAccessException {
        // Both lists are emptied while data still exists, since deleteAll reads and rewrites them
        // through data; repertoires are released first, then slots.
        actionDeleteAllRepertoires(c);
        actionDeleteAllSlots(c);
        data.delete(c);
        super.delete(c);
    }

    public String getRole(final Coordinator c) throws MoAccessException {
        // Read access is registered before the value is read through the same Coordinator.
        data.handleTransaction(c, MoData.READ_ACCESS);
        return role.getValue(c);
    }

    public void setRole(final String value, final Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        role.setValue(value);
    }

    public String getUserLabel(final Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return userLabel.getValue(c);
    }

    public void setUserLabel(final String value, final Coordinator c) throws MoAccessException {
        // Validation runs before write access is taken, so a rejected label throws before data or
        // the stored value is touched.
        MoAttributeValidator.checkStringWithLength(value, "userLabel", TYPE_NAME, 128, 0);
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        userLabel.setValue(value);
    }

    public ManagedObject[] getRepertoireList(final Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(repertoireList, c);
    }

    public ManagedObject[] getSlotList(final Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(slotList, c);
    }

    public void actionAddRepertoires(final ManagedObject[] repertoires, final Coordinator c) throws MoAccessException {
        // Both list kinds go through the same helper; the list passed in decides whether
        // repertoires or slots are added.
        add(repertoireList, repertoires, c);
    }

    public void actionDeleteAllRepertoires(final Coordinator c) throws MoAccessException {
        deleteAll(repertoireList, c);
    }

    public void actionAddSlots(final ManagedObject[] slots, final Coordinator c) throws MoAccessException {
        add(slotList, slots, c);
    }

    public void actionDeleteAllSlots(final Coordinator c) throws MoAccessException {
        deleteAll(slotList, c);
    }

    /** Adds the MOs that the list does not hold yet, each reserved if it is Reservable. */
    private void add(final SequenceAttribute list, final ManagedObject[] mos, final Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        // The copy goes into an ArrayList because Arrays.asList is fixed-size and held grows
        // inside the loop. Growing it makes duplicates within mos count as held: with list {A} and
        // mos {B, null, A, B}, only B is reserved and added, once.
        List<ManagedObject> held = new ArrayList<ManagedObject>(Arrays.asList(ReservableImpl.retrieveRefArrayFromSequence(list, c)));
        for (int i = 0; i < mos.length; i++) {
            // A null entry or an MO already listed is skipped without error, so repeating an add
            // changes nothing.
            if (mos[i] != null && !held.contains(mos[i])) {
                // The reservation comes before the element is added; if reserve throws, this MO is
                // not added, though earlier entries of mos already were.
                if (mos[i] instanceof Reservable) {
                    ((Reservable) mos[i]).reserve(this, c);
                }
                // Each element is a ReferenceAttribute named after its list.
                list.addElement(new ReferenceAttribute(list.getName(), false, mos[i]));
                held.add(mos[i]);
            }
        }
    }

    /** Empties the list, releasing the Reservable MOs that it held. */
    private void deleteAll(final SequenceAttribute list, final Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        // Every held MO that is Reservable is released first; if a release throws, the list is not
        // cleared.
        ManagedObject[] held = ReservableImpl.retrieveRefArrayFromSequence(list, c);
        for (int i = 0; i < held.length; i++) {
            if (held[i] instanceof Reservable) {
                ((Reservable) held[i]).release(this, c);
            }
        }
        // With nothing held the loop is skipped and the list is still set to an empty array.
        list.setValue(new ReferenceAttribute[0]);
    }
}
