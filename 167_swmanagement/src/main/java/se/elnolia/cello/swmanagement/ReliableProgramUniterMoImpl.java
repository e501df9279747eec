/*
 * Keeps a ReliableProgramUniter's configuration in a MoData and mirrors it into the RPU FRO
 * through OsaRpuMgmntProxy. Creation validates the attributes, picks the lowest free rpuId and
 * asks the FRO to create the RPU; only then does it build the MoData and reserve the chosen Slot
 * MOs. Setting a slot or a mode writes the MoData, moves the Slot reservation from the old slot to
 * the new one, and then sends the full current set of slots and modes to the FRO. Deletion is
 * refused while any MO has reserved this one. Otherwise the FRO entry goes first, then the
 * references are cleared, the slots released and the data removed.
 */
package se.elnolia.cello.swmanagement;

import se.elnolia.cello.equipment.ReliableProgramUniterMarker;
import se.elnolia.cello.equipment.SlotMoImpl;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.InternalConfigurationErrorException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.swmanagement.fropxy.OsaRpuGetAttributesRsp;
import se.elnolia.cello.swmanagement.fropxy.OsaRpuMgmntProxy;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.common.fropxy.FroRsp;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A ReliableProgramUniter MO under SwManagement=1: the reliable program of its label runs on its
 * active slot, with a passive slot to switch over to. Its slots, modes, label and rpuId (the RPU
 * FRO's rpuInstanceId, the lowest that no other RPU has) are stored, and the Slots reserved while
 * it refers to them; the RPU FRO, reached through OsaRpuMgmntProxy, gets them at create and at each
 * set and gives the operational mode, which the switch action changes. The MOs that name it as
 * their rpuId reserve it, so it is not deleted while they do.
 */
public class ReliableProgramUniterMoImpl extends ManagedObjectBase implements ReliableProgramUniterMoInternal,
        ReliableProgramUniterMoSU_Access, ReliableProgramUniterMarker {

    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };
    private static final int MO_DATA_REVISION_LATEST = 1;
    /**
     * Accepted enum values, checked at create and, for switch over and normalisation, by setMode
     * as well.
     */
    private static final int[] SWITCH_OVER_VALUES = { 1, 2 };
    private static final int[] NORMALISATION_VALUES = { 1, 2 };
    private static final int[] REPLICATION_VALUES = { 1, 2, 3, 4 };

    /**
     * One shared proxy for every RPU FRO request made here.
     */
    private static final OsaRpuMgmntProxy roProxy = OsaRpuMgmntProxy.instance();

    private final MoData data;

    /**
     * The checks run in this order: transaction, identity, parent, then each attribute. The active
     * slot, label and three modes are mandatory, the passive slot is optional, and the references
     * must be Slot MOs.
     */
    static ManagedObject create(ManagedObject parent, AttrList attributes, String identity, Coordinator c)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(c);
        MoAttributeValidator.checkIdentity(TYPE_NAME, identity);
        MoAttributeValidator.checkParent(parent, "SwManagement");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attributes, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        String label = MoAttributeValidator.checkAndGetStringAttribute(RELIABLE_PROGRAM_LABEL, attributes, true, "",
                TYPE_NAME);
        ManagedObject active = MoAttributeValidator.checkAndGetReferenceAttribute2(ADM_ACTIVE_SLOT, attributes, true,
                new String[] { "Slot" }, TYPE_NAME);
        ManagedObject passive = MoAttributeValidator.checkAndGetReferenceAttribute2(ADM_PASSIVE_SLOT, attributes,
                false, new String[] { "Slot" }, TYPE_NAME);
        // The order is fixed: index 0 is switch over, 1 normalisation and 2 replication, as the
        // constructor reads them.
        int[] modes = {
            MoAttributeValidator.checkAndGetEnumAttribute(SWITCH_OVER, attributes, true, 0, SWITCH_OVER_VALUES, TYPE_NAME),
            MoAttributeValidator.checkAndGetEnumAttribute(NORMALISATION, attributes, true, 0, NORMALISATION_VALUES,
                    TYPE_NAME),
            MoAttributeValidator.checkAndGetEnumAttribute(REPLICATION, attributes, true, 0, REPLICATION_VALUES,
                    TYPE_NAME) };
        MoAttributeValidator.checkOtherAttributes(attributes, TYPE_NAME);
        return new ReliableProgramUniterMoImpl(parent, identity, userLabel, label, active, passive, modes, c);
    }

    private ReliableProgramUniterMoImpl(ManagedObject parent, String identity, String userLabel, String label,
            ManagedObject active, ManagedObject passive, int[] modes, Coordinator c) throws MoAccessException {
        super(parent, TYPE_NAME, identity, c);
        // The id is chosen and the FRO create is sent before the MoData exists, so a failed FRO
        // request throws before anything is stored or any slot is reserved. A missing passive slot
        // is sent as FRO id 0.
        long rpuId = freeRpuId();
        checkResult(roProxy.sendOsaRpuCreateReq(rpuId, c.getTransactionID(), slotId(active, c), slotId(passive, c),
                modes[0], modes[1], modes[2]), "RPU FRO create");
        data = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, c);
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new StringAttribute(RELIABLE_PROGRAM_LABEL, false, label));
        data.registerPersistentAttr(new ReferenceAttribute(ADM_ACTIVE_SLOT, true, active));
        data.registerPersistentAttr(new ReferenceAttribute(ADM_PASSIVE_SLOT, true, passive));
        data.registerPersistentAttr(new IntegerAttribute(SWITCH_OVER, true, modes[0]));
        data.registerPersistentAttr(new IntegerAttribute(NORMALISATION, true, modes[1]));
        data.registerPersistentAttr(new IntegerAttribute(REPLICATION, false, modes[2]));
        data.registerPersistentAttr(new LongAttribute(RPU_ID, false, rpuId));
        // Starts as an empty reservation list, which reserve and release maintain.
        data.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        // The slots are reserved only after the data is registered. reserveSlot skips a null
        // passive slot.
        reserveSlot(active, c);
        reserveSlot(passive, c);
    }

    /**
     * Recovery constructor: rebuilds the MO from its stored data; the RPU FRO keeps its own.
     */
    ReliableProgramUniterMoImpl(MoData recovered) throws MoNameAlreadyTakenException {
        // Only checks the revision and that each of the nine attributes is present. No FRO request
        // is made and no slot is reserved again.
        super(recovered.getLocalDistinguishedName());
        data = recovered;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        String[] names = { USER_LABEL, RELIABLE_PROGRAM_LABEL, ADM_ACTIVE_SLOT, ADM_PASSIVE_SLOT, SWITCH_OVER,
            NORMALISATION, REPLICATION, RPU_ID, RESERVED_BY };
        for (int i = 0; i < names.length; i++) {
            helper.assertAttribute(names[i]);
        }
    }

    /** The lowest rpuId, from 1, that no other RPU has. */
    private long freeRpuId() throws MoAccessException {
        // Trace with RPUs holding ids 1 and 2: 1 is taken, id becomes 2, which is taken, then 3,
        // which is free; the loop's id++ then makes 4 and 3 is returned. With no other RPU, the
        // first pass finds nothing and 1 is returned. The whole type list is rescanned for each
        // candidate, this MO is skipped, and the others are read with a null coordinator.
        long id = 1;
        for (boolean taken = true; taken; id++) {
            taken = false;
            MoIterator rpus = MoRepository.instance().lookupType(TYPE_NAME);
            while (rpus != null && rpus.hasMoreElements() && !taken) {
                ManagedObject rpu = rpus.nextMo();
                taken = rpu != this && ((ReliableProgramUniterMo) rpu).getRpuId(null) == id;
            }
        }
        return id - 1;
    }

    /** The FRO id of the slot, 0 for none. */
    private static long slotId(ManagedObject slot, Coordinator c) throws MoAccessException {
        // The cast needs the slot to be a SlotMoImpl.
        return slot == null ? 0 : ((SlotMoImpl) slot).getResourceId(c);
    }

    private void reserveSlot(ManagedObject slot, Coordinator c) throws MoAccessException {
        if (slot != null) {
            ((Reservable) slot).reserve(this, c);
        }
    }

    /** Releases the slot unless the RPU still refers to it. */
    private void releaseSlot(ManagedObject slot, Coordinator c) throws MoAccessException {
        // Active and passive may name the same Slot, and setSlot reserves the new slot before
        // releasing the old one, so a slot that either attribute still references keeps its
        // reservation. Example: moving active from A to B while passive is A leaves A reserved.
        if (slot != null && slot != getAdmActiveSlot(c) && slot != getAdmPassiveSlot(c)) {
            ((Reservable) slot).release(this, c);
        }
    }

    /**
     * A null reply means the FRO could not be reached. Any result other than RPU_RSP_OK puts the
     * proxy's message and the result code into the exception.
     */
    private void checkResult(FroRsp response, String request) throws MoAccessException {
        if (response == null) {
            throw new FroNotAccessibleException(TYPE_NAME, "ReliableProgramUniter fRo is not accessible.");
        }
        if (response.getResult() != OsaRpuMgmntProxy.RPU_RSP_OK) {
            throw new FroRequestFailedException(TYPE_NAME, request, roProxy.getResultMsg(response.getResult()),
                    response.getResult());
        }
    }

    public String getType() {
        return TYPE_NAME;
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    /** A reserved RPU is not deleted; the RPU FRO goes first, then its slots are released. */
    public void delete(Coordinator c) throws MoAccessException {
        // Write access is taken before the reservation check, so the check and the deletion happen
        // in the same transaction.
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        ManagedObject[] reservers = getReservedBy(c);
        // Only the first reserver is named in the exception.
        if (reservers.length > 0) {
            throw new MoReservedNotDeletableException(this, reservers[0]);
        }
        // The FRO is deleted first; if it fails, nothing local has changed yet.
        checkResult(roProxy.sendOsaRpuDeleteReq(getRpuId(c), c.getTransactionID()), "RPU FRO delete");
        ManagedObject active = getAdmActiveSlot(c);
        ManagedObject passive = getAdmPassiveSlot(c);
        // The references are cleared before releasing, so releaseSlot's still-referenced test lets
        // both slots actually be released.
        reference(ADM_ACTIVE_SLOT).setValue(null);
        reference(ADM_PASSIVE_SLOT).setValue(null);
        releaseSlot(active, c);
        releaseSlot(passive, c);
        data.delete(c);
        super.delete(c);
    }

    /**
     * Comes from the naming attribute without joining the transaction; c is not used.
     */
    public String getReliableProgramUniterId(Coordinator c) {
        return getNamingAttributeValue();
    }

    public String getUserLabel(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute(USER_LABEL)).getValue(c);
    }

    public void setUserLabel(String value, Coordinator c) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(value, USER_LABEL, TYPE_NAME, USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute(USER_LABEL)).setValue(value);
    }

    public String getReliableProgramLabel(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute(RELIABLE_PROGRAM_LABEL)).getValue(c);
    }

    private ReferenceAttribute reference(String name) {
        return (ReferenceAttribute) data.getAttribute(name);
    }

    public ManagedObject getAdmActiveSlot(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return reference(ADM_ACTIVE_SLOT).getValue(c);
    }

    public void setAdmActiveSlot(ManagedObject slot, Coordinator c) throws MoAccessException {
        // The active slot must always be present, while the passive slot may be cleared with null.
        if (slot == null) {
            throw new InternalConfigurationErrorException(TYPE_NAME, ADM_ACTIVE_SLOT + " is mandatory");
        }
        setSlot(ADM_ACTIVE_SLOT, slot, c);
    }

    public ManagedObject getAdmPassiveSlot(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return reference(ADM_PASSIVE_SLOT).getValue(c);
    }

    public void setAdmPassiveSlot(ManagedObject slot, Coordinator c) throws MoAccessException {
        setSlot(ADM_PASSIVE_SLOT, slot, c);
    }

    private void setSlot(String name, ManagedObject slot, Coordinator c) throws MoAccessException {
        MoAttributeValidator.checkTransaction(c);
        // Only the type name is checked; null passes and clears the reference.
        if (slot != null && !slot.getType().equals("Slot")) {
            throw new InternalConfigurationErrorException(TYPE_NAME, name + " must be a Slot");
        }
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        // The old value is read before it is overwritten, so its reservation can be released after
        // the new slot is reserved. sendSet then sends the updated state, and a failed FRO reply
        // throws after the local write.
        ManagedObject old = reference(name).getValue(c);
        reference(name).setValue(slot);
        reserveSlot(slot, c);
        releaseSlot(old, c);
        sendSet(c);
    }

    public int getSwitchOver(Coordinator c) throws MoAccessException {
        return integer(SWITCH_OVER, c);
    }

    public void setSwitchOver(int value, Coordinator c) throws MoAccessException {
        setMode(SWITCH_OVER, value, SWITCH_OVER_VALUES, c);
    }

    public int getNormalisation(Coordinator c) throws MoAccessException {
        return integer(NORMALISATION, c);
    }

    public void setNormalisation(int value, Coordinator c) throws MoAccessException {
        setMode(NORMALISATION, value, NORMALISATION_VALUES, c);
    }

    public int getReplication(Coordinator c) throws MoAccessException {
        return integer(REPLICATION, c);
    }

    private int integer(String name, Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(name)).getValue(c);
    }

    /**
     * Validates the value against its allowed set, writes it, and then sends every slot and mode
     * to the FRO, not only the changed one.
     */
    private void setMode(String name, int value, int[] values, Coordinator c) throws MoAccessException {
        MoAttributeValidator.checkTransaction(c);
        MoAttributeValidator.checkEnumAttribute(name, value, values, TYPE_NAME);
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        ((IntegerAttribute) data.getAttribute(name)).setValue(value);
        sendSet(c);
    }

    /** Gives the RPU FRO the slots and modes the MO now has. */
    private void sendSet(Coordinator c) throws MoAccessException {
        // Reads all current values in the same transaction; a null passive slot is sent as 0.
        checkResult(roProxy.sendOsaRpuSetReq(getRpuId(c), c.getTransactionID(), slotId(getAdmActiveSlot(c), c),
                slotId(getAdmPassiveSlot(c), c), getSwitchOver(c), getNormalisation(c), getReplication(c)),
                "RPU FRO set");
    }

    /** The RPU FRO's: as configured (1) or switched over (2). */
    public int getOperationalMode(Coordinator c) throws MoAccessException {
        // The mode is not stored locally: each call asks the FRO, and a null or failed reply
        // throws through checkResult.
        OsaRpuGetAttributesRsp rsp = roProxy.sendOsaRpuGetAttributesReq(getRpuId(c),
                MoAttributeValidator.getTransactionId(c));
        checkResult(rsp, "RPU FRO get");
        return rsp.getAttributes().operationalMode;
    }

    public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        // ReservableImpl turns the stored sequence of references into an array. An empty array is
        // what lets delete proceed.
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute(RESERVED_BY), c);
    }

    public long getRpuId(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return ((LongAttribute) data.getAttribute(RPU_ID)).getValue(c);
    }

    /** Switches the reliable program over to the slot it does not run on. */
    public void actionSwitch(Coordinator c) throws MoAccessException {
        MoAttributeValidator.checkTransaction(c);
        // Only the FRO changes and no stored attribute is written; the new state shows through
        // getOperationalMode.
        checkResult(roProxy.sendOsaRpuSwitchReq(getRpuId(c), c.getTransactionID()), "RPU FRO switch");
    }

    public void reserve(ManagedObject reserver, Coordinator c) throws MoAccessException {
        // Adds the reserver to the RESERVED_BY sequence through ReservableImpl, in the caller's
        // transaction.
        ReservableImpl.reserve(reserver, c, data, RESERVED_BY);
    }

    public void release(ManagedObject reserver, Coordinator c) throws MoAccessException {
        ReservableImpl.release(reserver, c, data, RESERVED_BY);
    }

    /** The RPU is used when a LoadModule has its reliable program label. */
    public boolean checkRpuUsage(Coordinator c) throws MoAccessException {
        return findLoadModule(c) != null;
    }

    public LoadModuleMo getLoadModuleMoMatchingRpuLabel(Coordinator c) throws MoAccessException {
        LoadModuleMo loadModule = findLoadModule(c);
        // Unlike in checkRpuUsage, a missing match is an error here.
        if (loadModule == null) {
            throw new InternalConfigurationErrorException(TYPE_NAME, "No LoadModule has the reliableProgramLabel "
                    + getReliableProgramLabel(c));
        }
        return loadModule;
    }

    /**
     * A linear scan over all LoadModule MOs, each read with a null coordinator. The first equal
     * reliable program label wins, so with duplicates the repository's iteration order decides. A
     * null iterator or no match gives null.
     */
    private LoadModuleMo findLoadModule(Coordinator c) throws MoAccessException {
        String label = getReliableProgramLabel(c);
        MoIterator loadModules = MoRepository.instance().lookupType("LoadModule");
        while (loadModules != null && loadModules.hasMoreElements()) {
            LoadModuleMo loadModule = (LoadModuleMo) loadModules.nextMo();
            if (label.equals(loadModule.getReliableProgramLabel(null))) {
                return loadModule;
            }
        }
        return null;
    }
}
