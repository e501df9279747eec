/*
 * Manages one switch core unit that sits under a PlugInUnit, whose parent Slot gives the ASCI port
 * number and whose grandparent Subrack gives the switch module number. Creation validates the
 * attributes, then creates two remote resources through shared static proxies, SpasSili first and
 * NssScu second. It stores each returned id as a persistent attribute and registers this object
 * for notifications on both. Recovery rebuilds the same attributes from stored MoData and
 * registers again. Only userLabel, reservedBy and the two ids are held locally, so state,
 * availability and port queries ask the proxies each time, and deletion is refused while
 * reservedBy is non-empty.
 */
package se.elnolia.cello.internaltransport;

import enea.ose.system.Signal;

import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.equipment.SlotMoInternal;
import se.elnolia.cello.equipment.SubrackMoInternal;
import se.elnolia.cello.equipment.SwitchCoreUnitMarker;
import se.elnolia.cello.internaltransport.fropxy.NssScuFroCreateRsp;
import se.elnolia.cello.internaltransport.fropxy.NssScuFroDeleteRsp;
import se.elnolia.cello.internaltransport.fropxy.NssScuFroProxy;
import se.elnolia.cello.internaltransport.fropxy.NssScuFroSetAdmStateRsp;
import se.elnolia.cello.internaltransport.fropxy.NssScuGetAttrRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFroCreateRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFroDeleteRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFroProxy;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFroSetAdmStateRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliGetAttrRsp;
import se.elnolia.cello.internaltransport.mom.SwitchCoreUnit;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SwitchCoreUnit represents a logical switch core unit on a Sub-Rack.
 */
public class SwitchCoreUnitMoImpl extends ManagedObjectBase implements SwitchCoreUnitMo, EquipmentInternal,
        SwitchCoreUnitMarker, Reservable {

    /**
     * Holds the persistent attributes and this object's part in transactions; most accessors call
     * handleTransaction on it before touching any attribute.
     */
    private MoData data;

    // Attributes
    private StringAttribute userLabel;
    /**
     * Sequence whose elements getReservedBy casts to ReferenceAttribute; it starts empty,
     * ReservableImpl replaces it on reserve and release, and while it has entries delete throws
     * MoReservedNotDeletableException.
     */
    private SequenceAttribute reservedBy;
    /**
     * Resource id returned by the SpasSili create response, persisted as "spas_resourceId" and
     * passed as the target of every later SpasSili request and notification registration.
     */
    private IntegerAttribute silifroId;
    /**
     * Resource id returned by the NssScu create response, persisted as "nss_resourceId" and passed
     * as the target of every later NssScu request and notification registration.
     */
    private IntegerAttribute nssfroId;

    // MO data revision
    private static final int MO_DATA_REVISION_31 = 3000;
    /**
     * Set on new MO data at the end of the creating constructor and passed to assertMoDataRevision
     * on recovery, so both paths use the same value.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_31;

    /**
     * Class-level synchronization means two creates cannot interleave, so the sibling count check
     * and the construction that follows it happen as one step for this class.
     */
    public static synchronized ManagedObject create(
            ManagedObject parent,
            AttrList attrList,
            String localDn,
            ManagedObject predecessor,
            Coordinator coordinator) throws MoAccessException {

        // Check policies
        MoAttributeValidator.checkTransaction(coordinator);
        // The constructor casts the parent to PlugInUnitMo, its parent to SlotMoInternal and the
        // next one up to SubrackMoInternal, so this parent check guards those casts.
        MoAttributeValidator.checkParent(parent, "PlugInUnit");
        MoAttributeValidator.checkIdentity("SwitchCoreUnit", localDn);
        // Passes 1 as the sibling limit for SwitchCoreUnit under the given PlugInUnit.
        MoAttributeValidator.checkNoOfSiblings(parent, "SwitchCoreUnit", 1);

        // Define attributes
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                "userLabel",
                attrList,
                false,
                "",
                "SwitchCoreUnit",
                SwitchCoreUnit.USER_LABEL_MAX_LENGTH,
                SwitchCoreUnit.USER_LABEL_MIN_LENGTH);

        // The flag false marks the attribute as not mandatory; the EnumAdmState arguments supply
        // its default and allowed values, and the value is not stored locally but only sent in the
        // two remote create requests.
        int administrativeStateSili = MoAttributeValidator.checkAndGetIntegerAttribute("administrativeStateSili",
                attrList,
                false,
                EnumAdmState.UNLOCKED,
                EnumAdmState.LOCKED,
                EnumAdmState.UNLOCKED,
                "SwitchCoreUnit");

        // Check all attributes are accounted for.
        MoAttributeValidator.checkOtherAttributes(attrList, "SwitchCoreUnit");

        // All policy and attribute checks have run by this point, so the constructor is reached
        // only with validated input and an accounted-for attribute list.
        return new SwitchCoreUnitMoImpl(parent,
                localDn,
                userLabel,
                administrativeStateSili,
                coordinator);
    }

    /**
     * 
     * Create a MO
     * 
     * @param parent the parent MO
     * @param localDn the local distinguished name
     * @param userLabel the user label
     * @param administrativeStateSili the administrativeStateSili
     * @param transaction the transaction
     * @throws MoAccessException
     */
    private SwitchCoreUnitMoImpl(ManagedObject parent,
            String localDn,
            String userLabel,
            int administrativeStateSili,
            Coordinator transaction) throws MoAccessException {

        // The MO type string given here is the same one getType returns, which the MoData below is
        // keyed by.
        super(parent, "SwitchCoreUnit",
                localDn,
                transaction);

        // The attributes registered on this data are the ones the recovery constructor later
        // asserts and reads back by name.
        this.data = new MoData(getLocalDistinguishedName(),
                getType(),
                true,
                transaction);

        this.userLabel = new StringAttribute("userLabel",
                true,
                userLabel);

        this.data.registerPersistentAttr(this.userLabel);

        // Starts with no reservers, so a freshly created unit can be deleted until something calls
        // reserve.
        this.reservedBy = new SequenceAttribute("reservedBy",
                false);

        this.data.registerPersistentAttr(this.reservedBy);

        // PlugInUnit
        PlugInUnitMo plugInUnit = (PlugInUnitMo) getParent();

        // Slot
        SlotMoInternal slot = (SlotMoInternal) plugInUnit.getParent();

        // Access the Subrack
        SubrackMoInternal subrack = (SubrackMoInternal) slot.getParent();

        // ASCI port number
        int asciPortNumber = slot.getAsciPortNumber(transaction);

        // Switch module number
        int switchModuleNumber = subrack.getSwitchModuleNumber(transaction);

        // Send to SPAS proxy
        SpasSiliFroCreateRsp spasSiliFroCreateRsp = SwitchCoreUnitMoImpl.spasSiliFroProxy.SendSpasSiliFroCreateReq(transaction.getTransactionID(),
                switchModuleNumber,
                asciPortNumber,
                administrativeStateSili);

        // A null response means the proxy could not be reached; checkSignal throws
        // FroNotAccessibleException before getResult is called on it.
        checkSignal(spasSiliFroCreateRsp);

        // The id attribute is built and registered only on an OK result; any other code becomes a
        // FroRequestFailedException carrying the proxy's message for that code.
        if (spasSiliFroCreateRsp.getResult() == SpasSiliFroProxy.SPAS_RESULT_OK) {
            this.silifroId = new IntegerAttribute("spas_resourceId",
                    false,
                    spasSiliFroCreateRsp.getFroId());

            this.data.registerPersistentAttr(this.silifroId);
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "SpasSili",
                    "CreateFroReq: " + SwitchCoreUnitMoImpl.spasSiliFroProxy.getResultMsg(spasSiliFroCreateRsp.getResult()),
                    spasSiliFroCreateRsp.getResult());
        }

        // Send to NSS/SCU proxy
        NssScuFroCreateRsp nssScuFroCreateRsp = SwitchCoreUnitMoImpl.nssScuFroProxy.SendNssScuFroCreateReq(transaction.getTransactionID(),
                administrativeStateSili,
                switchModuleNumber,
                asciPortNumber);

        // Reached only after the SpasSili create succeeded, so the NssScu request uses the same
        // module number, port number and administrative state.
        checkSignal(nssScuFroCreateRsp);

        // Same pattern as SpasSili: the NssScu id is registered only on an OK result, and the
        // request is made with the administrative state placed before the module and port numbers.
        if (nssScuFroCreateRsp.getResult() == NssScuFroProxy.NSS_RESULT_OK) {
            this.nssfroId = new IntegerAttribute("nss_resourceId",
                    false,
                    nssScuFroCreateRsp.getFroId());

            this.data.registerPersistentAttr(this.nssfroId);
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "NssScu",
                    "CreateFroReq: " + SwitchCoreUnitMoImpl.nssScuFroProxy.getResultMsg(nssScuFroCreateRsp.getResult()),
                    nssScuFroCreateRsp.getResult());
        }
        
       
        // register for notifications
        SwitchCoreUnitMoImpl.spasSiliFroProxy.registerForNotifications(transaction,
                this,
                this.silifroId.getValue(transaction));
       
     
        // register for change notifications
        SwitchCoreUnitMoImpl.nssScuFroProxy.registerForNotifications(transaction,
                this,
                this.nssfroId.getValue(transaction));

        // Set only after all four attributes are registered, so the stored revision goes with a
        // complete attribute set.
        this.data.setRevision(SwitchCoreUnitMoImpl.MO_DATA_REVISION_LATEST);

        // Write access is taken last, after both remote resources exist and notifications are
        // registered; if any earlier step throws, this call is not reached.
        this.data.handleTransaction(transaction,
                MoData.WRITE_ACCESS);
    }

    /**
     * 
     * Recover MO from persistence
     * 
     * @param data the MO data
     * @throws MoNameAlreadyTakenException
     */
    public SwitchCoreUnitMoImpl(MoData data) throws MoNameAlreadyTakenException {
        // The recovery path uses the one-argument super constructor with the stored local name and
        // has no transaction.
        super(data.getLocalDistinguishedName());

        this.data = data;

        // Checks that the stored data matches what this class expects before any attribute is read
        // from it.
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data,
                this);

        // Assert data revision
        recoveryHelper.assertMoDataRevision(SwitchCoreUnitMoImpl.MO_DATA_REVISION_LATEST);

        // Assert attributes
        recoveryHelper.assertAttribute("userLabel"); // persistent
        // Each name asserted here is the same literal the creating constructor registered, and the
        // same one read back below.
        recoveryHelper.assertAttribute("reservedBy"); // persistent
        recoveryHelper.assertAttribute("spas_resourceId"); // persistent

        recoveryHelper.assertAttribute("nss_resourceId"); // persistent

        // Initiate attributes from persistency
        this.userLabel = (StringAttribute) data.getAttribute("userLabel"); // persistent
        // The casts rely on the types registered at creation: StringAttribute, SequenceAttribute
        // and two IntegerAttribute entries.
        this.reservedBy = (SequenceAttribute) data.getAttribute("reservedBy"); // persistent
        this.silifroId = (IntegerAttribute) data.getAttribute("spas_resourceId"); // persistent

        this.nssfroId = (IntegerAttribute) data.getAttribute("nss_resourceId"); // persistent

       
        // re-register for notifications
        SwitchCoreUnitMoImpl.spasSiliFroProxy.registerForNotifications(null,
                this,
              this.silifroId.getValue(null));

        // With no transaction during recovery, both registrations and the id reads pass null where
        // creation passed the transaction.
        SwitchCoreUnitMoImpl.nssScuFroProxy.registerForNotifications(null,
                this,
                this.nssfroId.getValue(null));

    }

    /**
     * Delete the MO
     */
    public void delete(Coordinator transaction) throws MoAccessException {
        // Write access is joined before the reservation check, so the check reads reservedBy
        // inside this transaction.
        this.data.handleTransaction(transaction,
                MoData.WRITE_ACCESS);

        // A unit with any reserver is not deleted and no remote request is sent.
        if (!this.reservedBy.isEmpty()) {
            throw new MoReservedNotDeletableException("SwitchCoreUnit");
        } else {
            // Send to SPAS proxy
            SpasSiliFroDeleteRsp spasSiliFroDeleteRsp = SwitchCoreUnitMoImpl.spasSiliFroProxy.SendSpasSiliFroDeleteReq(transaction.getTransactionID(),
                    this.silifroId.getValue(transaction));

            // Deletion follows the creation order: SpasSili first, then NssScu, each checked for a
            // null response and then for an OK result.
            checkSignal(spasSiliFroDeleteRsp);

            if (spasSiliFroDeleteRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
                throw new FroRequestFailedException("SwitchCoreUnit",
                        "SpasSili",
                        "DeleteFroReq: " + SwitchCoreUnitMoImpl.spasSiliFroProxy.getResultMsg(spasSiliFroDeleteRsp.getResult()),
                        spasSiliFroDeleteRsp.getResult());
            }

            // Send to NSS/SCU proxy
            NssScuFroDeleteRsp nssScuFroDeleteRsp = SwitchCoreUnitMoImpl.nssScuFroProxy.SendNssScuFroDeleteReq(transaction.getTransactionID(),
                    this.nssfroId.getValue(transaction));

            checkSignal(nssScuFroDeleteRsp);

            // A failed NssScu delete throws after the SpasSili delete has already been sent and
            // accepted.
            if (nssScuFroDeleteRsp.getResult() != NssScuFroProxy.NSS_RESULT_OK) {
                throw new FroRequestFailedException("SwitchCoreUnit",
                        "NssScu",
                        "DeleteFroReq: " + SwitchCoreUnitMoImpl.nssScuFroProxy.getResultMsg(nssScuFroDeleteRsp.getResult()),
                        nssScuFroDeleteRsp.getResult());
            }

            // unregister from change notifications
            SwitchCoreUnitMoImpl.spasSiliFroProxy.deregisterForNotifications(transaction,
                    this.silifroId.getValue(transaction));

            // Deregistration happens only after both remote deletes return OK, using the ids still
            // held in the local attributes.
            SwitchCoreUnitMoImpl.nssScuFroProxy.deregisterForNotifications(transaction,
                    this.nssfroId.getValue(transaction));

            // The framework object is removed before its MoData, and both happen only after the
            // remote side and the notification deregistration are done.
            super.delete(transaction);

            this.data.delete(transaction);
        }
    }

    /**
     * Get attribute userLabel
     */
    public String getUserLabel(Coordinator transaction) throws MoAccessException {
        // Answered from the local attribute, with no proxy request.
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        return this.userLabel.getValue(transaction);
    }

    /**
     * Set attribute userLabel
     */
    public void setUserLabel(String userLabel,
            Coordinator transaction) throws MoAccessException {
        // Check policies
        MoAttributeValidator.checkStringWithLength(userLabel,
                "userLabel",
                "SwitchCoreUnit",
                SwitchCoreUnit.USER_LABEL_MAX_LENGTH,
                SwitchCoreUnit.USER_LABEL_MIN_LENGTH);

        // Length checks run before write access is joined, so an invalid label fails without
        // joining the transaction.
        this.data.handleTransaction(transaction,
                MoData.WRITE_ACCESS);

        this.userLabel.setValue(userLabel);
    }

    /**
     * Get attribute asciPortNumber
     */
    public int getAsciPortNumber(Coordinator transaction) throws MoAccessException {
        // Not stored on this object; the value is read from the Slot, which is the parent of the
        // PlugInUnit parent.
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        SlotMoInternal slot = (SlotMoInternal) getParent().getParent();

        return slot.getAsciPortNumber(transaction);
    }

    /**
     * Get attribute switchModuleNumber
     */
    public int getSwitchModuleNumber(Coordinator transaction) throws MoAccessException {
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        // Goes up three levels, past PlugInUnit and Slot, to reach the Subrack that holds the
        // module number.
        SubrackMoInternal subrack = (SubrackMoInternal) getParent().getParent().getParent();

        return subrack.getSwitchModuleNumber(transaction);
    }

    /**
     * Get attribute administrativeStateSili
     */
    public int getAdministrativeStateSili(Coordinator transaction) throws MoAccessException {
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        // Read requests take their id from getTranId, which asks MoAttributeValidator, while
        // create, delete and set call getTransactionID on the coordinator directly.
        SpasSiliGetAttrRsp spasSiliGetAttrRsp = SwitchCoreUnitMoImpl.spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(transaction),
                this.silifroId.getValue(transaction));

        checkSignal(spasSiliGetAttrRsp);

        if (spasSiliGetAttrRsp.getResult() == SpasSiliFroProxy.SPAS_RESULT_OK) {
            // The administrative state is never held locally; each call asks SpasSili for its
            // current attributes.
            return spasSiliGetAttrRsp.getAdmStateSili();
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "SpasSili",
                    "GetAttrReq: " + SwitchCoreUnitMoImpl.spasSiliFroProxy.getResultMsg(spasSiliGetAttrRsp.getResult()),
                    spasSiliGetAttrRsp.getResult());
        }
    }

    /**
     * Set attribute administrativeStateSili
     */
    public void setAdministrativeStateSili(int administrativeStateSili,
            Coordinator transaction) throws MoAccessException {
        // Check policies
        MoAttributeValidator.checkTransaction(transaction);

        // Read access is enough locally because the new state is sent to the two remote resources
        // and not written to any local attribute.
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        // Check admin state value
        if ((administrativeStateSili != EnumAdmState.LOCKED) &&
                (administrativeStateSili != EnumAdmState.UNLOCKED)) {
            // Only LOCKED and UNLOCKED are accepted; any other integer is rejected before a
            // request is sent.
            throw new ValueOutOfRangeException("administrativeStateSili",
                    "SwitchCoreUnit");
        }

        // The same state goes to SpasSili and then to NssScu; an NssScu failure throws after
        // SpasSili has already accepted the new state.
        SpasSiliFroSetAdmStateRsp spasSiliFroSetAdmStateRsp = SwitchCoreUnitMoImpl.spasSiliFroProxy.SendSpasSiliFroSetAdmStateReq(transaction.getTransactionID(),
                this.silifroId.getValue(transaction),
                administrativeStateSili);

        checkSignal(spasSiliFroSetAdmStateRsp);

        if (spasSiliFroSetAdmStateRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "SpasSili",
                    "SetAttrReq: " + SwitchCoreUnitMoImpl.spasSiliFroProxy.getResultMsg(spasSiliFroSetAdmStateRsp.getResult()),
                    spasSiliFroSetAdmStateRsp.getResult());
        }

        NssScuFroSetAdmStateRsp nssScuFroSetAdmStateRsp = SwitchCoreUnitMoImpl.nssScuFroProxy.SendNssScuFroSetAdmStateReq(transaction.getTransactionID(),
                this.nssfroId.getValue(transaction),
                administrativeStateSili);

        checkSignal(nssScuFroSetAdmStateRsp);

        if (nssScuFroSetAdmStateRsp.getResult() != NssScuFroProxy.NSS_RESULT_OK) {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "NssScu",
                    "SetAttrReq: " + SwitchCoreUnitMoImpl.nssScuFroProxy.getResultMsg(nssScuFroSetAdmStateRsp.getResult()),
                    nssScuFroSetAdmStateRsp.getResult());
        }
        // An attribute value change for administrativeStateSili is pushed only after both remote
        // resources accept it, with the int boxed as an Integer.
        sendChangeNotification(this,
                new String[] { "administrativeStateSili" },
                new Object[] { new Integer(administrativeStateSili) },
                transaction);
    }

    /**
     * Get attribute operationalStateSil
     */
    public int getOperationalStateSil(Coordinator transaction) throws MoAccessException {
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        // The "Sil" operational state comes from the SpasSili resource.
        SpasSiliGetAttrRsp spasSiliGetAttrRsp = SwitchCoreUnitMoImpl.spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(transaction),
                this.silifroId.getValue(transaction));

        checkSignal(spasSiliGetAttrRsp);

        if (spasSiliGetAttrRsp.getResult() == SpasSiliFroProxy.SPAS_RESULT_OK) {
            return spasSiliGetAttrRsp.getOpStateSili();
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "SpasSili",
                    "GetAttrReq: " + SwitchCoreUnitMoImpl.spasSiliFroProxy.getResultMsg(spasSiliGetAttrRsp.getResult()),
                    spasSiliGetAttrRsp.getResult());
        }
    }

    /**
     * Get attribute operationalStateSync
     */
    public int getOperationalStateSync(Coordinator transaction) throws MoAccessException {
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        // The "Sync" operational state comes from the NssScu resource's SCU operational state.
        NssScuGetAttrRsp nssScuGetAttrRsp = SwitchCoreUnitMoImpl.nssScuFroProxy.SendNssScuGetAttrReq(getTranId(transaction),
                this.nssfroId.getValue(transaction));

        checkSignal(nssScuGetAttrRsp);

        if (nssScuGetAttrRsp.getResult() == NssScuFroProxy.NSS_RESULT_OK) {
            return nssScuGetAttrRsp.getOpStateScu();
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "NssScu",
                    "GetAttrReq: " + SwitchCoreUnitMoImpl.nssScuFroProxy.getResultMsg(nssScuGetAttrRsp.getResult()),
                    nssScuGetAttrRsp.getResult());
        }
    }

    /**
     * Get attribute availabilityStatusSil
     */
    public int getAvailabilityStatusSil(Coordinator transaction) throws MoAccessException {
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        SpasSiliGetAttrRsp spasSiliGetAttrRsp = SwitchCoreUnitMoImpl.spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(transaction),
                this.silifroId.getValue(transaction));

        checkSignal(spasSiliGetAttrRsp);

        if (spasSiliGetAttrRsp.getResult() == SpasSiliFroProxy.SPAS_RESULT_OK) {
            // The SpasSili availability value goes through AvailConverter before it is returned.
            return AvailConverter.convert(spasSiliGetAttrRsp.getAvailStateSili());
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "SpasSili",
                    "GetAttrReq: " + SwitchCoreUnitMoImpl.spasSiliFroProxy.getResultMsg(spasSiliGetAttrRsp.getResult()),
                    spasSiliGetAttrRsp.getResult());
        }
    }

    /**
     * Get attribute availabilityStatusSync
     */
    public int getAvailabilityStatusSync(Coordinator transaction) throws MoAccessException {
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        NssScuGetAttrRsp nssScuGetAttrRsp = SwitchCoreUnitMoImpl.nssScuFroProxy.SendNssScuGetAttrReq(getTranId(transaction),
                this.nssfroId.getValue(transaction));

        checkSignal(nssScuGetAttrRsp);

        if (nssScuGetAttrRsp.getResult() == NssScuFroProxy.NSS_RESULT_OK) {
            // Unlike the SpasSili path, the NssScu availability value is returned as the response
            // gives it, without AvailConverter.
            return nssScuGetAttrRsp.getAvailStateScu();
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "NssScu",
                    "GetAttrReq: " + SwitchCoreUnitMoImpl.nssScuFroProxy.getResultMsg(nssScuGetAttrRsp.getResult()),
                    nssScuGetAttrRsp.getResult());
        }
    }

    /**
     * Get attribute reservedBy
     */
    public ManagedObject[] getReservedBy(Coordinator transaction) throws MoAccessException {
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        // Each element is resolved to the referenced ManagedObject; with no reservers the result
        // is an empty array, not null.
        Attribute[] attrValue = this.reservedBy.getValue(transaction);

        ManagedObject[] objs = new ManagedObject[attrValue.length];

        for (int i = 0; i < attrValue.length; i++) {
            objs[i] = ((ReferenceAttribute) attrValue[i]).getValue(transaction);
        }

        return objs;
    }

    /**
     * Get attribute silPorts
     */
    public int[] getSilPorts(Coordinator transaction) throws MoAccessException {
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        SpasSiliGetAttrRsp spasSiliGetAttrRsp = SwitchCoreUnitMoImpl.spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(transaction),
                this.silifroId.getValue(transaction));

        checkSignal(spasSiliGetAttrRsp);

        if (spasSiliGetAttrRsp.getResult() == SpasSiliFroProxy.SPAS_RESULT_OK) {
            // Returns the array of active ports taken from the SpasSili attribute response.
            return spasSiliGetAttrRsp.getActivePorts();
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "SpasSili",
                    "GetAttrReq: " + SwitchCoreUnitMoImpl.spasSiliFroProxy.getResultMsg(spasSiliGetAttrRsp.getResult()),
                    spasSiliGetAttrRsp.getResult());
        }
    }

    /**
     * Action getSilPortState
     */
    public int actionGetSilPortState(int portIndex,
            Coordinator transaction) throws MoAccessException {
        // Check policies
        MoAttributeValidator.checkTransaction(transaction);

        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        // Each port action fetches the whole SpasSili attribute set and picks out one port;
        // portIndex is not checked here and goes straight to the response accessor.
        SpasSiliGetAttrRsp spasSiliGetAttrRsp = SwitchCoreUnitMoImpl.spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(transaction),
                this.silifroId.getValue(transaction));

        checkSignal(spasSiliGetAttrRsp);

        if (spasSiliGetAttrRsp.getResult() == SpasSiliFroProxy.SPAS_RESULT_OK) {
            // An error result raises FroRequestFailedException with "GetAttrReq" in the message,
            // while the two other port actions use "ActionReq".
            return spasSiliGetAttrRsp.getSilPortState(portIndex);
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "SpasSili",
                    "GetAttrReq: " + SwitchCoreUnitMoImpl.spasSiliFroProxy.getResultMsg(spasSiliGetAttrRsp.getResult()),
                    spasSiliGetAttrRsp.getResult());
        }
    }

    /**
     * Action getSilOperState
     */
    public int actionGetSilOperState(int portIndex,
            Coordinator transaction) throws MoAccessException {
        // Check policies
        MoAttributeValidator.checkTransaction(transaction);

        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        SpasSiliGetAttrRsp spasSiliGetAttrRsp = SwitchCoreUnitMoImpl.spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(transaction),
                this.silifroId.getValue(transaction));

        checkSignal(spasSiliGetAttrRsp);

        if (spasSiliGetAttrRsp.getResult() == SpasSiliFroProxy.SPAS_RESULT_OK) {
            // Same fetch as the other port actions; only the per-port operational state is taken
            // from the response.
            return spasSiliGetAttrRsp.getSilOperState(portIndex);
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "SpasSili",
                    "ActionReq: " + SwitchCoreUnitMoImpl.spasSiliFroProxy.getResultMsg(spasSiliGetAttrRsp.getResult()),
                    spasSiliGetAttrRsp.getResult());
        }
    }

    /**
     * Action getSilAvailState
     */
    public int actionGetSilAvailState(int portIndex,
            Coordinator transaction) throws MoAccessException {
        // Check policies
        MoAttributeValidator.checkTransaction(transaction);

        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        SpasSiliGetAttrRsp spasSiliGetAttrRsp = SwitchCoreUnitMoImpl.spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(transaction),
                this.silifroId.getValue(transaction));

        checkSignal(spasSiliGetAttrRsp);

        if (spasSiliGetAttrRsp.getResult() == SpasSiliFroProxy.SPAS_RESULT_OK) {
            // The per-port availability gets the same AvailConverter mapping as
            // getAvailabilityStatusSil.
            return AvailConverter.convert(spasSiliGetAttrRsp.getSilAvailState(portIndex));
        } else {
            throw new FroRequestFailedException("SwitchCoreUnit",
                    "SpasSili",
                    "ActionReq: " + SwitchCoreUnitMoImpl.spasSiliFroProxy.getResultMsg(spasSiliGetAttrRsp.getResult()),
                    spasSiliGetAttrRsp.getResult());
        }
    }

    /**
     * Reserve resource
     */
    public void reserve(ManagedObject reserver,
            Coordinator transaction) throws MoAccessException {

        // ReservableImpl receives the MoData and the current sequence and returns the sequence to
        // keep; storing it here is what makes delete see the new reserver.
        this.reservedBy = ReservableImpl.reserve(reserver,
                transaction,
                "SwitchCoreUnit",
                this.data,
                this.reservedBy);
    }

    /**
     * Release resource
     */
    public void release(ManagedObject reserver,
            Coordinator transaction) throws MoAccessException {

        // The returned sequence replaces the field; once it is empty again, delete is allowed.
        this.reservedBy = ReservableImpl.release(reserver,
                transaction,
                "SwitchCoreUnit",
                this.data,
                this.reservedBy);
    }

    /*
     * Getters
     */
    public int getSpasResourceId(Coordinator transaction) throws MoAccessException {
        // Exposes the stored SpasSili id under read access, for code that must address the same
        // remote resource.
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        return this.silifroId.getValue(transaction);
    }

   
    /**
     * Exposes the stored NssScu id under read access.
     */
    public int getNssResourceId(Coordinator transaction) throws MoAccessException {
        this.data.handleTransaction(transaction,
                MoData.READ_ACCESS);

        return this.nssfroId.getValue(transaction);
    }

    /**
     * Each proxy call is followed by this null check, so a missing response is reported as
     * FroNotAccessibleException, not as a NullPointerException from getResult.
     */
    private void checkSignal(Signal signal) throws FroNotAccessibleException {
        if (signal == null) {
            throw new FroNotAccessibleException("SwitchCoreUnit",
                    "SCU Fro");
        }
    }

    /**
     * The same string is used as the MO type when the MoData is built in the creating constructor.
     */
    public String getType() {
        return "SwitchCoreUnit";
    }

    /**
     * Used by the read paths, which take their transaction id from MoAttributeValidator.
     */
    private int getTranId(Coordinator coordinator) {
        return MoAttributeValidator.getTransactionId(coordinator);
    }


    /**
     * Pushes one attribute value change notification through the NotificationSender singleton; the
     * two arrays are matched by position.
     */
    private static void sendChangeNotification(ManagedObject moRef,
            String[] affectedAttributes,
            Object[] newValues,
            Coordinator coordinator) {

        NotificationSender.instance().pushAVC(moRef,
                affectedAttributes,
                newValues,
                coordinator);
    }

    // Constants
    public static final String NSS_RESOURCE_ID = "nss_resourceId";
    
    /**
     * These constants equal the literal names used for the two id attributes when they are built,
     * asserted and read during creation and recovery.
     */
    public static final String SPAS_RESOURCE_ID = "spas_resourceId";

    // Instances
    private static NssScuFroProxy nssScuFroProxy = NssScuFroProxy.instance();
    /**
     * Both proxies are shared singletons fetched when the class is initialized; static
     * initializers run before any static method or constructor, so declaring them last is not a
     * problem.
     */
    private static SpasSiliFroProxy spasSiliFroProxy = SpasSiliFroProxy.instance();
}
