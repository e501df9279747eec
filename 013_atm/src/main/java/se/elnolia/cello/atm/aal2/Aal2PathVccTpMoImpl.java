/*
 * Implements the Aal2PathVccTp managed object, which is backed by two FROs: a VCCEP and an
 * AAL2PEP, both created, read, changed and deleted through injected FroProxy instances. Only a few
 * values live in the local MoData store: userLabel, reservedBy, aal2PathId, aal2PathOwner,
 * counterActivation and the two FRO ids. Every other attribute is fetched from or pushed to one of
 * the FROs on each call. The create factory validates the attribute list, and the private
 * constructor reserves the referenced VclTp and QoS profile and builds the VCCEP before the
 * AAL2PEP, which needs the VCCEP id. It then registers for indications and records the AAL2PEP id
 * in a static lookup table. Recovery rebuilds an instance from stored data, delete undoes creation
 * in reverse, and setAttributes batches FRO changes into at most one proxy call per FRO.
 */
package se.elnolia.cello.atm.aal2;

import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.atm.atm.AlarmReport;
import se.elnolia.cello.atm.atm.AtmInfoExtend;
import se.elnolia.cello.atm.atm.AtmNomPmBlkSize;
import se.elnolia.cello.atm.atm.VclTpMo;
import se.elnolia.cello.atm.atm.VclTpMoImpl;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Besides being a managed object it is Reservable, so another MO can hold it through the
 * reservedBy attribute. While reservedBy is set, delete refuses to run and aal2PathId and
 * aal2PathOwner cannot be changed.
 */
public class Aal2PathVccTpMoImpl extends CelloMao implements Aal2PathVccTpMo, Reservable {

    /**
     * Proxy for the VCCEP FRO; its FRO id is kept in data under VCCEP_FRO_ID and is passed on
     * every get, set and delete.
     */
    private FroProxy genVcCepProxy;
    /**
     * Proxy for the AAL2PEP FRO; its FRO id is kept in data under AAL2_PEP_FRO_ID and is also the
     * key of this instance in froIdTable.
     */
    private FroProxy genAal2PepProxy;

    /**
     * Handler that routes AAL2PEP indications for this instance's AAL2PEP FRO id; registration
     * happens in both constructors and is undone in delete.
     */
    private MaoFroIndicationHandler aal2pepIndicationHandler = null;
    /**
     * Handler that routes VCCEP indications; registered with the VCCEP FRO id, which lives in a
     * separate id space from the AAL2PEP one.
     */
    private MaoFroIndicationHandler vccepIndicationHandler = null;

    /**
     * Shared by all instances and loaded once from the resource bundle named after the
     * aet_aal2pepmi class; parameterChanged uses it to turn indication tags into parameter names.
     */
    private static TagNameDictionary tnd = TagNameDictionaries.get(ResourceBundle
            .getBundle(aet_aal2pepmi.class.getName()));

    /**
     * Used only when the composite "atmInfo" attribute is read; it is given this object and builds
     * its answer from it.
     */
    private AtmInfoExtend atmInfoExtend = new AtmInfoExtend();
    /**
     * Persistent store for the locally held attributes. Every read or write path first calls
     * handleTransaction on it so the coordinator's transaction covers the access.
     */
    private MoData data;
    /**
     * Static reverse map from AAL2PEP FRO id to the owning instance, shared by every
     * Aal2PathVccTp. The create path and delete pass a coordinator so the put and remove take part
     * in the transaction. Recovery puts without one, and lookupInstance reads it.
     */
    private static TransactionalFroIdMap froIdTable = new TransactionalFroIdMap(
            new ConcurrentTransactionHandler());

    /**
     * Revision written into newly created MO data; the recovery constructor rejects stored data
     * whose revision does not match the latest one.
     */
    private static final int MO_DATA_REVISION_51 = 5100;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_51;

    // Default values of attributes
    private static final String DEFAULT_USER_LABEL = "";
    /**
     * Used when create gets no timerCu; must stay inside the 1..MAX_TIMER_CU range that
     * setAttributes enforces.
     */
    private static final int DEFAULT_TIMER_CU = 10;
    /**
     * Default for administrativeState when create omits it; valid values are 0..2, and elsewhere 0
     * is treated as locked.
     */
    private static final int DEFAULT_ADMINISTRATIVE_STATE = 1;
    private static final boolean DEFAULT_CONTINUITY_CHECK = false;
    /**
     * Used as-is when create gets no counterMode; only a supplied value goes through
     * rangeCheckCounterMode.
     */
    private static final int DEFAULT_COUNTER_MODE = 6;
    /**
     * Default nominal PM block size given to the VCCEP at creation when nomPmBlockSize is absent.
     */
    private static final int DEFAULT_NOM_PM_BLOCKSIZE = 1024;
    /**
     * Sent only in the AAL2PEP creation parameters; no attribute in this class reads or changes it
     * afterwards.
     */
    private static final int DEFAULT_SHUTDOWN_TIMEOUT = 1800;
    /**
     * Default alarm report level used by checkAndGetAlarmReport when the attribute list has no
     * alarmReport.
     */
    private static final int ALARM_REPORT_DEFAULT = 2;

    // Attribute ranges
    private static final int MAX_TIMER_CU = 100;
    /**
     * The available-profiles value is bounded to 0x00..0x0F, that is 0 to 15 inclusive, both at
     * creation and in setAttributes; 0x0F is the default.
     */
    private static final int DEFAULT_AVAILABLE_PROFILES = 0x0F;
    private static final int MIN_VALUE_OF_AVAILABLE_PROFILES = 0x00;
    private static final int MAX_VALUE_OF_AVAILABLE_PROFILES = 0x0F;
    private static final boolean DEFAULT_COUNTER_ACTIVATION = false;

    private static String[] vclTpClassName = { "se.elnolia.cello.atm.VclTpMoImpl" };
    /**
     * Allowed implementation class for the aal2QoSProfileId reference checked in create.
     */
    private static String[] aal2QosProfileClassName = { "se.elnolia.cello.atm.aal2.Aal2QosProfileMoImpl" };

    /**
     * Upper bound on how many Aal2PathVccTp instances may exist, enforced by checkCardinality
     * before any attribute is parsed.
     */
    private static final int MAX_NO_AAL2PATHVCCTP = 2000;
    /**
     * MoData key under which the VCCEP FRO id is persisted.
     */
    private static final String VCCEP_FRO_ID = "vccepFroId";
    /**
     * MoData key for the AAL2PEP FRO id; it is also accepted by getAttributes as a readable
     * attribute name.
     */
    public static final String AAL2_PEP_FRO_ID = "aal2pepFroId";

    /**
     * Creates a new Aal2PathVccTp MO together with its VCCEP and AAL2PEP FROs.
     * Implements the static create() method of MO class.
     * 
     * @param parent
     *            A reference to the parent MO.
     * @param moAttrList
     *            Contains the MO attributes to be set.
     * @param distinguishedName
     *            The name of this MO.
     * @param coordinator
     *            Transaction coordinator.
     * @throws MoAccessException
     *             If an attribute is missing, of the wrong type or out of range.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList moAttrList,
            String distinguishedName, ManagedObject moRef, Coordinator coordinator,
            InitialMaoContext context, FroProxy aal2pepProxy, FroProxy vccepProxy, MaoFroIndicationHandler aal2pepIndicationHandler, MaoFroIndicationHandler vccepIndicationHandler)
            throws MoAccessException {
        // The structural checks run first, in order: an active transaction, a valid identity, a
        // parent of type TransportNetwork and room under the 2000-instance cap. Only after they
        // pass are attributes parsed.
        MoAttributeValidator.checkTransaction(coordinator);
        // Checks the distinguished name against the "Aal2PathVccTp" identity, so a bad name fails
        // before any attribute is read from the list.
        MoAttributeValidator.checkIdentity("Aal2PathVccTp",
                distinguishedName);
        MoAttributeValidator.checkParent(parent, "TransportNetwork");
        MoAttributeValidator.checkCardinality("Aal2PathVccTp",
                MAX_NO_AAL2PATHVCCTP);

        // Check the desired user-label.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                "userLabel", moAttrList, false, DEFAULT_USER_LABEL,
                "Aal2PathVccTp", 128, 0);
        // Optional value defaulting to 0x0F; anything outside 0x00..0x0F fails here with an
        // exception before the object exists.
        int availableProfiles = MoAttributeValidator.checkAndGetIntegerAttribute(
                "aal2QoSAvailableProfiles", moAttrList, false,
                DEFAULT_AVAILABLE_PROFILES, MIN_VALUE_OF_AVAILABLE_PROFILES,
                MAX_VALUE_OF_AVAILABLE_PROFILES,
                "Aal2PathVccTp");
        // Required reference that must be an Aal2QosProfileMoImpl; the constructor reserves it and
        // sends its FRO id to the AAL2PEP.
        Aal2QosProfileMoImpl aal2QosProfile = (Aal2QosProfileMoImpl) MoAttributeValidator.checkAndGetReferenceAttribute(
                "aal2QoSProfileId", moAttrList, true,
                aal2QosProfileClassName, "Aal2PathVccTp");
        // Required reference validated against the VclTpMo interface and then cast to VclTpMoImpl,
        // because the constructor needs reserve and getFroId from it.
        VclTpMoImpl vclTp = (VclTpMoImpl) MoAttributeValidator.checkAndGetReferenceAttribute(
                "vclTpId", moAttrList, true,
                VclTpMo.class,
                "Aal2PathVccTp");
        // Optional administrative state, default 1, allowed range 0..2; it goes to the AAL2PEP and
        // is never stored locally.
        int administrativeState = MoAttributeValidator.checkAndGetIntegerAttribute(
                "administrativeState", moAttrList, false,
                DEFAULT_ADMINISTRATIVE_STATE, 0,
                2, "Aal2PathVccTp");

        // Required path id in 1..Integer.MAX_VALUE, so zero and negative values are rejected; it
        // is kept only in local data.
        int aal2PathId = MoAttributeValidator.checkAndGetIntegerAttribute(
                "aal2PathId", moAttrList, true, 0, 1, Integer.MAX_VALUE,
                "Aal2PathVccTp");

        // Required flag stored locally; afterwards it can only change while the object is locked
        // and not reserved.
        boolean aal2PathOwner = MoAttributeValidator.checkAndGetBooleanAttribute(
                "aal2PathOwner", moAttrList, true, true,
                "Aal2PathVccTp");
        // VCCEP attributes
        int timerCu = MoAttributeValidator.checkAndGetIntegerAttribute(
                "timerCu", moAttrList, false, DEFAULT_TIMER_CU, 1,
                MAX_TIMER_CU, "Aal2PathVccTp");
        // Read as a boolean and turned into an int for the VCCEP parameter; getAttributes converts
        // it back with int2boolean.
        int continuityCheck = MaoFroTypeConverter.boolean2int(MoAttributeValidator.checkAndGetBooleanAttribute(
                "continuityCheck", moAttrList, false,
                DEFAULT_CONTINUITY_CHECK, "Aal2PathVccTp"));
        // Kept only in local data; it is not sent to either FRO at creation.
        boolean counterActivation = MoAttributeValidator.checkAndGetBooleanAttribute(
                "counterActivation", moAttrList, false,
                DEFAULT_COUNTER_ACTIVATION, "Aal2PathVccTp");

        // These three helpers remove the entry they consume from moAttrList, so
        // checkOtherAttributes below only sees names nothing has claimed.
        int alarmReport = checkAndGetAlarmReport(moAttrList);
        int counterMode = checkAndGetCounterMode(moAttrList);
        int nomPmBlockSize = checkAndGetNomPmBlkSize(moAttrList);

        // Make sure there aren't any unknown attributes
        MoAttributeValidator.checkOtherAttributes(moAttrList,
                "Aal2PathVccTp");
        // All validation is done by now, so the constructor only reserves, creates FROs and
        // registers data; the class lock from synchronized is held throughout.
        return new Aal2PathVccTpMoImpl(coordinator, parent, distinguishedName, userLabel, vclTp,
                aal2QosProfile, availableProfiles, timerCu, administrativeState, aal2PathId,
                aal2PathOwner, alarmReport, continuityCheck, counterMode, nomPmBlockSize,
                counterActivation, context, aal2pepProxy, vccepProxy,
                aal2pepIndicationHandler, vccepIndicationHandler);
    }

    /**
     * Reachable only through create, which has already validated every argument, so the
     * constructor does no range checks of its own.
     */
    private Aal2PathVccTpMoImpl(Coordinator coordinator, ManagedObject parent, String name,
            String userLabel, VclTpMoImpl vclTp, Aal2QosProfileMoImpl aal2QosProfile,
            int availableProfiles, int timerCu, int administrativeState, int aal2PathId,
            boolean aal2PathOwner, int alarmReport, int continuityCheck, int counterMode,
            int nomPmBlockSize, boolean counterActivation, InitialMaoContext context, FroProxy genAal2PepProxy, FroProxy genVcCepProxy, MaoFroIndicationHandler aal2pepIndicationHandler, MaoFroIndicationHandler vccepIndicationHandler)
            throws MoAccessException {

        super(parent, "Aal2PathVccTp", name, coordinator, context);

        this.genVcCepProxy = genVcCepProxy;
        this.genAal2PepProxy = genAal2PepProxy;
        this.aal2pepIndicationHandler = aal2pepIndicationHandler;
        this.vccepIndicationHandler = vccepIndicationHandler;

        // The store is created before anything is registered in it; getVcCepFroId later reads back
        // the VCCEP id through it.
        this.data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coordinator);

        ((Reservable) vclTp).reserve(this, coordinator);

        ((Reservable) aal2QosProfile).reserve(this, coordinator);

        // VCCEP create
        ArrayList vcCepParams = new ArrayList();
        // The VCCEP is tied to the VclTp through the VclTp's own FRO id, read inside the same
        // transaction.
        vcCepParams.add(new SignedIntParameter("vcCpFroId", vclTp.getFroId(coordinator)));
        vcCepParams.add(new SignedIntParameter("alarmReport", alarmReport));
        vcCepParams.add(new SignedIntParameter("continuityCheck", continuityCheck));
        vcCepParams.add(new SignedIntParameter("counterMode", counterMode));
        vcCepParams.add(new SignedIntParameter("nomPmBlockSize", nomPmBlockSize));


        // The VCCEP must be created first: the AAL2PEP parameters below need its FRO id, which is
        // read back from data after this registration. Swapping the two blocks would make
        // getVcCepFroId fail on a missing attribute.
        FroData vcCepFroData = genVcCepProxy.create(coordinator, vcCepParams);
        data.registerPersistentAttr(new IntegerAttribute(VCCEP_FRO_ID,
                false, vcCepFroData.getFroId()));
        // Indications for the new VCCEP are routed to this object from now on; delete deregisters
        // with the same id.
        vccepIndicationHandler.registerForNotifications(coordinator, this, vcCepFroData.getFroId());

        // AAL2PEP create
        ArrayList aal2pepParams = new ArrayList();
        aal2pepParams.add(new SignedIntParameter("vcCpFroId", vclTp.getFroId(coordinator)));
        // Reads the VCCEP id just registered in data, which links the AAL2PEP to the VCCEP created
        // above.
        aal2pepParams.add(new SignedIntParameter("vcCepFroId", getVcCepFroId(coordinator)));
        aal2pepParams.add(new SignedIntParameter("timerCu", timerCu));
        aal2pepParams.add(new SignedIntParameter("aal2QoSAvailableProfiles", availableProfiles));
        aal2pepParams.add(new SignedIntParameter("administrativeState", administrativeState));
        aal2pepParams.add(new SignedIntParameter("aal2QoSProfileFroId", aal2QosProfile.getFroId(coordinator)));
        // The shutdown timeout is fixed at 1800 for every new AAL2PEP, since create takes no
        // attribute for it.
        aal2pepParams.add(new SignedIntParameter("shutdownTimeout", DEFAULT_SHUTDOWN_TIMEOUT));

        FroData aal2pepFroData = genAal2PepProxy.create(coordinator, aal2pepParams);
        // Records the new AAL2PEP id so lookupInstance can map indications or references back to
        // this object; the coordinator makes the entry part of the transaction.
        froIdTable.put(aal2pepFroData.getFroId(), this, coordinator);
        data.registerPersistentAttr(new IntegerAttribute(AAL2_PEP_FRO_ID,
                false, aal2pepFroData.getFroId()));
        aal2pepIndicationHandler.registerForNotifications(coordinator, this, aal2pepFroData.getFroId());

        this.data.registerPersistentAttr(new StringAttribute(
                "userLabel", true, userLabel));
        // Starts unreserved; only ReservableImpl, through reserve and release, changes this value
        // afterwards.
        this.data.registerPersistentAttr(new ReferenceAttribute(
                "reservedBy",
                false, null));

        this.data.registerPersistentAttr(new IntegerAttribute(
                "aal2PathId",
                true, aal2PathId));
        this.data.registerPersistentAttr(new BooleanAttribute(
                "aal2PathOwner",
                true, aal2PathOwner));

        this.data.registerPersistentAttr(new BooleanAttribute(
                "counterActivation",
                true, counterActivation));

        // Stamps the data so a later recovery can check, with assertMoDataRevision, that it was
        // written by this layout.
        this.data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the store to the transaction with write access, so the attributes registered above
        // are committed or rolled back with it.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Recreates an Aal2PathVccTp MO from its stored MO data.
     * 
     * @param data
     * @param context
     * @throws MoNameAlreadyTakenException
     */
    public Aal2PathVccTpMoImpl(MoData data, InitialMaoContext context, FroProxy genAal2PepProxy, FroProxy genVcCepProxy, MaoFroIndicationHandler aal2pepIndicationHandler, MaoFroIndicationHandler vccepIndicationHandler) throws MoNameAlreadyTakenException {
        // Rebuilds the object from stored MO data without touching the FROs or the referenced MOs;
        // it assumes both FROs still exist with the stored ids.
        super(data.getLocalDistinguishedName(), context);

        this.genVcCepProxy = genVcCepProxy;
        this.genAal2PepProxy = genAal2PepProxy;
        this.aal2pepIndicationHandler = aal2pepIndicationHandler;
        this.vccepIndicationHandler = vccepIndicationHandler;

        this.data = data;

        // Each assertion fails recovery if the stored data has a different revision or lacks one
        // of the seven attributes the other methods read directly.
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);

        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute("reservedBy");
        recoveryHelper.assertAttribute(VCCEP_FRO_ID);
        recoveryHelper.assertAttribute("aal2PathId");
        recoveryHelper.assertAttribute("aal2PathOwner");
        recoveryHelper.assertAttribute(AAL2_PEP_FRO_ID);
        recoveryHelper.assertAttribute("counterActivation");

        // With no coordinator, the froIdTable entry and both indication registrations take effect
        // at once, restoring the lookups that creation had set up.
        froIdTable.put(((IntegerAttribute) this.data.getAttribute(AAL2_PEP_FRO_ID)).getValue(null), this);
        vccepIndicationHandler.registerForNotifications(null, this, ((IntegerAttribute)this.data.getAttribute(VCCEP_FRO_ID)).getValue(null));
        aal2pepIndicationHandler.registerForNotifications(null, this, ((IntegerAttribute)this.data.getAttribute(AAL2_PEP_FRO_ID)).getValue(null));
    }

    /**
     * Undoes creation in reverse: it checks the reservation, releases the referenced MOs, removes
     * both FROs, clears the lookup entry and finally deletes the data.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        try {
            // A reserving MO blocks deletion; the object must be released by that MO first.
            if (this.getReservedBy(coordinator) != null) {
                throw new MoReservedNotDeletableException(
                		"Aal2PathVccTp");
            }
        } catch (MoRemovedException e) {
            // If the reserving MO no longer exists, the reference cannot be resolved; this is
            // logged and deletion goes on as if unreserved.
            MessageLog.info(this.getClass(), "Deleted MO even though database is corrupt."
                            + "the reserving MO was removed in a previous request");
        }
        ((VclTpMoImpl) getVclTpId(coordinator)).release(this, coordinator);
        ((Aal2QosProfileMoImpl) getAal2QoSProfileId(coordinator)).release(this, coordinator);

        // Each FRO is deregistered from its indication handler before it is deleted, using ids
        // still readable from data.
        vccepIndicationHandler.deregisterForNotifications(coordinator, getVcCepFroId(coordinator));    
        genVcCepProxy.delete(coordinator, getVcCepFroId(coordinator), null);
        aal2pepIndicationHandler.deregisterForNotifications(coordinator, getAal2PepFroId(coordinator));    
        genAal2PepProxy.delete(coordinator, getAal2PepFroId(coordinator), null);

        // Removed after the FRO deletes but before data.delete, because getAal2PepFroId still
        // needs the stored id.
        froIdTable.remove(getAal2PepFroId(coordinator), coordinator);
        super.delete(coordinator);
        data.delete(coordinator);

    }

    // Getters and setters for attributes
    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("administrativeState", coordinator))
                .intValue();
    }

    public void setAdministrativeState(int administrativeState, Coordinator coordinator)
            throws MoAccessException {
        // Setters wrap the value in its expected boxed type, because setAttributes demands an
        // exact class match such as Integer.
        setAttribute("administrativeState", new Integer(administrativeState),
                coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return ((String) getAttribute("userLabel", coordinator));
    }

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    /**
     * There is no matching setter; the value comes from the AAL2PEP and can only be read.
     */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("availabilityStatus", coordinator))
                .intValue();
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", coordinator)).intValue();
    }

    /**
     * Not stored locally: it is resolved on every call from the VCCEP's vcCpFroId through
     * VclTpMoImpl.lookupInstance.
     */
    public ManagedObject getVclTpId(Coordinator coordinator) throws MoAccessException {
        return ((ManagedObject) getAttribute("vclTpId", coordinator));
    }

    public void setVclTpId(ManagedObject vclTp, Coordinator coordinator) throws MoAccessException {
        setAttribute("vclTpId", vclTp, coordinator);
    }

    public ManagedObject getReservedBy(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("reservedBy", coordinator);
    }

    public boolean getContinuityCheck(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) getAttribute("continuityCheck", coordinator))
                .booleanValue();
    }

    public void setContinuityCheck(boolean continuityCheck, Coordinator coordinator)
            throws MoAccessException {
        // The boolean is autoboxed to Boolean, which is the exact class setAttributes checks for
        // this name.
        setAttribute("continuityCheck", continuityCheck, coordinator);
    }

    public int getCounterMode(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("counterMode", coordinator)).intValue();
    }

    public void setCounterMode(int counterMode, Coordinator coordinator) throws MoAccessException {
        setAttribute("counterMode", new Integer(counterMode), coordinator);
    }

    public int getNomPmBlocksize(Coordinator coordinator) throws MoAccessException {
        // The differing case of "nomPmBlocksize" still resolves, because getAttributes and
        // setAttributes compare names with equalsIgnoreCase.
        return ((Integer) getAttribute("nomPmBlocksize", coordinator)).intValue();
    }

    public void setNomPmBlocksize(int nomPmBlockSize, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("nomPmBlocksize", new Integer(nomPmBlockSize), coordinator);
    }

    public int getTimerCu(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("timerCu", coordinator))
                .intValue();
    }

    public void setTimerCu(int timerCu, Coordinator coordinator) throws MoAccessException {
        setAttribute("timerCu", new Integer(timerCu), coordinator);
    }

    public int getAal2PathId(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("aal2PathId", coordinator))
                .intValue();
    }

    public void setAal2PathId(int aal2PathId, Coordinator coordinator) throws MoAccessException {
        setAttribute("aal2PathId", new Integer(aal2PathId),
                coordinator);
    }

    public boolean getAal2PathOwner(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) getAttribute("aal2PathOwner", coordinator))
                .booleanValue();
    }

    public void setAal2PathOwner(boolean aal2PathOwner, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("aal2PathOwner", aal2PathOwner, coordinator);
    }

    public int getAlarmReport(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("alarmReport", coordinator)).intValue();
    }

    public void setAlarmReport(int alarmReport, Coordinator coordinator) throws MoAccessException {
        setAttribute("alarmReport", new Integer(alarmReport), coordinator);
    }

    /**
     * Resolved from the AAL2PEP's aal2QoSProfileFroId on each call; if no profile MO matches that
     * id, ConfigurationMismatchException is thrown.
     */
    public ManagedObject getAal2QoSProfileId(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute(
                "aal2QoSProfileId", coordinator);
    }

    public void setAal2QoSProfileId(ManagedObject aal2QosProfile, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("aal2QoSProfileId", aal2QosProfile, coordinator);
    }

    public int getAal2QoSAvailableProfiles(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute(
                "aal2QoSAvailableProfiles", coordinator)).intValue();
    }

    public void setAal2QoSAvailableProfiles(int availableProfiles, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("aal2QoSAvailableProfiles",
                new Integer(availableProfiles), coordinator);
    }

    /**
     * Each PM counter getter reads through getAttributes, which forwards to getPmAttribute in the
     * superclass.
     */
    public int getPmFwLostCells(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmFwLostCells", coordinator)).intValue();
    }

    public int getPmFwMissinsCells(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmFwMissinsCells", coordinator)).intValue();
    }

    public int getPmFwErrBlocks(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmFwErrBlocks", coordinator)).intValue();
    }

    public int getPmLostFpmCells(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmLostFpmCells", coordinator)).intValue();
    }
    
    public int getPmBwLostCells(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmBwLostCells", coordinator)).intValue();
    }

    public int getPmBwMissinsCells(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmBwMissinsCells", coordinator)).intValue();
    }

    public int getPmBwErrBlocks(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmBwErrBlocks", coordinator)).intValue();
    }

    public int getPmLostBrCells(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmLostBrCells", coordinator)).intValue();
    }

    /**
     * Read-only value supplied by the AAL2PEP; there is no setter and setAttributes rejects the
     * name.
     */
    public int getRemoteBlockingState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("remoteBlockingState", coordinator)).intValue();
    }

    public boolean getCounterActivation(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) getAttribute("counterActivation", coordinator)).booleanValue();
    }

    public void setCounterActivation(boolean counterActivation, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("counterActivation", counterActivation, coordinator);
    }

    /**
     * Returns the common PM register list kept by the superclass; setAttributes does not accept
     * this name either.
     */
    public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException {
        return ((String[]) getAttribute("currentPmRegister", coordinator));
    }

    public int getPmDiscardedEgressCpsPackets(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmDiscardedEgressCpsPackets",
                coordinator)).intValue();
    }

    public int getPmEgressCpsPackets(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmEgressCpsPackets", coordinator)).intValue();
    }

    public int getPmIngressCpsPackets(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIngressCpsPackets", coordinator)).intValue();
    }

    /**
     * Returns the naming attribute of this object, the value taken from its distinguished name.
     */
    public String getAal2PathVccTpId(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("Aal2PathVccTpId", coordinator);
    }

    // Overrides methods of ManagedObject
    public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {
        // Routes single reads through the batch path so both share one dispatch and one
        // transaction check.
        String[] names = { name };
        return getAttributes(names, coordinator)[0];
    }

    /**
     * Answers each name from local data, the AAL2PEP, the VCCEP or the superclass. Each FRO is
     * queried at most once per call: asking for timerCu, administrativeState and alarmReport
     * together makes one AAL2PEP fetch and one VCCEP fetch. Any unknown name throws and no partial
     * array is returned.
     */
    public Object[] getAttributes(String[] names, Coordinator coordinator)
            throws MoAccessException {
        // Read access is taken once for the whole batch, before any data or FRO value is touched.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Object[] returnVal = new Object[names.length];
        // Both maps start null and are filled lazily by getAttrFromRes and getVcFromRes, so a call
        // that asks only for local attributes never contacts the FROs.
        Map froAttributes = null;
        Map vcAttributes = null;
        for (int i = 0; i < names.length; i++) {
            // Check if persistent attribute
            if (names[i].equalsIgnoreCase("userLabel")) {
                returnVal[i] = ((StringAttribute) this.data.getAttribute(
                        "userLabel")).getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("Aal2PathVccTpId")) {
                // Uses the value held by the superclass rather than a data entry, so it needs no
                // data lookup.
                returnVal[i] = this.getNamingAttributeValue();
            } else if (names[i].equalsIgnoreCase("reservedBy")) {
                returnVal[i] = ((ReferenceAttribute) this.data.getAttribute(
                        "reservedBy")).getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("aal2PathId")) {
                returnVal[i] = new Integer(((IntegerAttribute) this.data.getAttribute(
                        "aal2PathId")).getValue(coordinator));
            } else if (names[i].equalsIgnoreCase("aal2PathOwner")) {
                returnVal[i] = ((BooleanAttribute) this.data.getAttribute(
                        "aal2PathOwner")).getValue(coordinator);
            }

            // AAL2PEP attributes
            else if (names[i].equalsIgnoreCase("aal2QoSProfileId")) {
                froAttributes = getAttrFromRes(froAttributes, coordinator);
                // The AAL2PEP knows only the profile's FRO id; lookupInstance maps it back to the
                // profile MO, and a null result means no such MO exists in this transaction.
                returnVal[i] = Aal2QosProfileMoImpl.lookupInstance(((SignedIntParameter) froAttributes.get("aal2QoSProfileFroId")).getValue(), coordinator);
                if(returnVal[i] == null) {
                    throw new ConfigurationMismatchException(
                            "Failed to fetch aal2QoSProfileId reference ", 
                            "Aal2PathVccTp",
                            "aal2QoSProfileId");
                }
            } else if (names[i].equalsIgnoreCase(AAL2_PEP_FRO_ID)) {
                // Answered from local data rather than from the FRO, even though it sits among the
                // AAL2PEP attributes.
                returnVal[i] = new Integer(getAal2PepFroId(coordinator));
            } else if (names[i].equalsIgnoreCase("timerCu")) {
                froAttributes = getAttrFromRes(froAttributes, coordinator);
                SignedIntParameter timerCu = (SignedIntParameter) froAttributes.get("timerCu");
                returnVal[i] = new Integer(timerCu.getValue());
            } else if (names[i].equalsIgnoreCase("administrativeState")) {
                froAttributes = getAttrFromRes(froAttributes, coordinator);
                SignedIntParameter admSte = (SignedIntParameter) froAttributes.get("administrativeState");
                returnVal[i] = new Integer(admSte.getValue());
            } else if (names[i].equalsIgnoreCase("operationalState")) {
                froAttributes = getAttrFromRes(froAttributes, coordinator);
                SignedIntParameter opState = (SignedIntParameter) froAttributes.get("operationalState");
                returnVal[i] = new Integer(opState.getValue());
            } else if (names[i].equalsIgnoreCase("availabilityStatus")) {
                froAttributes = getAttrFromRes(froAttributes, coordinator);
                SignedIntParameter availSta = (SignedIntParameter) froAttributes.get("availabilityStatus");
                returnVal[i] = new Integer(availSta.getValue());
            } else if (names[i].equalsIgnoreCase("aal2QoSAvailableProfiles")) {
                froAttributes = getAttrFromRes(froAttributes, coordinator);
                SignedIntParameter availPro = (SignedIntParameter) froAttributes.get("aal2QoSAvailableProfiles");
                returnVal[i] = new Integer(availPro.getValue());
            } else if (names[i].equalsIgnoreCase("remoteBlockingState")) {
                froAttributes = getAttrFromRes(froAttributes, coordinator);
                SignedIntParameter remBlocking = (SignedIntParameter) froAttributes.get("remoteBlockingState");
                returnVal[i] = new Integer(remBlocking.getValue());
            }

            // VCCEP attributes
            else if (names[i].equalsIgnoreCase("alarmReport")) {
                vcAttributes = getVcFromRes(vcAttributes, coordinator);
                SignedIntParameter alarmReport = (SignedIntParameter) vcAttributes.get("alarmReport");
                returnVal[i] = new Integer(alarmReport.getValue());
            } else if (names[i].equalsIgnoreCase("continuityCheck")) {
                vcAttributes = getVcFromRes(vcAttributes, coordinator);
                SignedIntParameter continuityCheck = (SignedIntParameter) vcAttributes.get("continuityCheck");
                // The VCCEP stores this flag as an int; int2boolean reverses the boolean2int
                // conversion done in create and setAttributes.
                returnVal[i] = MaoFroTypeConverter.int2boolean(continuityCheck.getValue());
            } else if (names[i].equalsIgnoreCase("nomPmBlockSize")) {
                vcAttributes = getVcFromRes(vcAttributes, coordinator);
                SignedIntParameter nomPmBlockSize = (SignedIntParameter) vcAttributes.get("nomPmBlockSize");
                returnVal[i] = new Integer(nomPmBlockSize.getValue());
            } else if (names[i].equalsIgnoreCase("counterMode")) {
                vcAttributes = getVcFromRes(vcAttributes, coordinator);
                SignedIntParameter counterMode = (SignedIntParameter) vcAttributes.get("counterMode");
                returnVal[i] = new Integer(counterMode.getValue());
            } else if (names[i].equalsIgnoreCase("vclTpId")) {
                vcAttributes = getVcFromRes(vcAttributes, coordinator);
                // The VclTp reference is derived from the VCCEP's vcCpFroId, mirroring the way the
                // profile reference is found.
                returnVal[i] = VclTpMoImpl.lookupInstance(((SignedIntParameter) vcAttributes.get("vcCpFroId")).getValue(), coordinator);
                if(returnVal[i] == null) {
                    throw new ConfigurationMismatchException(
                            "Failed to fetch vclTpId reference ", 
                            "Aal2PathVccTp", "vclTpId");
                }
            }

            // Internal attributes
            else if (names[i].equalsIgnoreCase("counterActivation")) {
                // The only value in this group held in local data; the PM counters below come from
                // the superclass.
                returnVal[i] = ((BooleanAttribute) data.getAttribute("counterActivation")).getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("pmFwLostCells")) {
                returnVal[i] = new Integer(super.getPmAttribute("pmFwLostCells", coordinator));
            } else if (names[i].equalsIgnoreCase("pmFwMissinsCells")) {            
                returnVal[i] = new Integer(super.getPmAttribute("pmFwMissinsCells", coordinator));
            } else if (names[i].equalsIgnoreCase("pmFwErrBlocks")) {            
                returnVal[i] = new Integer(super.getPmAttribute("pmFwErrBlocks", coordinator));
            } else if (names[i].equalsIgnoreCase("pmLostFpmCells")) {            
                returnVal[i] = new Integer(super.getPmAttribute("pmLostFpmCells", coordinator));
            } else if (names[i].equalsIgnoreCase("pmBwLostCells")) {
                returnVal[i] = new Integer(super.getPmAttribute("pmBwLostCells", coordinator));
            } else if (names[i].equalsIgnoreCase("pmBwMissinsCells")) {
                returnVal[i] = new Integer(super.getPmAttribute("pmBwMissinsCells", coordinator));
            } else if (names[i].equalsIgnoreCase("pmBwErrBlocks")) {
                returnVal[i] = new Integer(super.getPmAttribute("pmBwErrBlocks", coordinator));
            } else if (names[i].equalsIgnoreCase("pmLostBrCells")) {
                returnVal[i] = new Integer(super.getPmAttribute("pmLostBrCells", coordinator));
            } else if (names[i].equalsIgnoreCase("pmEgressCpsPackets")) {
                returnVal[i] = new Integer(super.getPmAttribute("pmEgressCpsPackets", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIngressCpsPackets")) {
                returnVal[i] = new Integer(super.getPmAttribute("pmIngressCpsPackets", coordinator));
            } else if (names[i].equalsIgnoreCase("pmDiscardedEgressCpsPackets")) {
                returnVal[i] = new Integer(super.getPmAttribute("pmDiscardedEgressCpsPackets", coordinator));
            }

            // Common Pm Attributes
            else if (names[i].equalsIgnoreCase("currentPmRegister")) {
                returnVal[i] = super.getCurrentPmRegister(coordinator);
            }

            else if (names[i].equalsIgnoreCase("atmInfo")) {
                // A composite value built by AtmInfoExtend from this object within the same
                // transaction.
                returnVal[i] = this.atmInfoExtend.getAal2PathVccTpData(coordinator, this);
            } else {
                throw new NoSuchAttributeException(names[i], "Aal2PathVccTp");
            }
        }
        return returnVal;
    }

    /**
     * Memoizes one AAL2PEP fetch per getAttributes call: it returns the map it was given, or
     * fetches one when that is null. Callers must assign the result back to keep the cache.
     */
    private Map getAttrFromRes(Map froAttributes, Coordinator coordinator)
            throws MoAccessException {
        if (froAttributes == null) {
            return getFroAttributes(coordinator);
        }
        return froAttributes;
    }

    /**
     * Same memoization for the VCCEP map, so several VCCEP attributes in one batch cost a single
     * proxy read.
     */
    private Map getVcFromRes(Map froAttributes, Coordinator coordinator)
            throws MoAccessException {
        if (froAttributes == null) {
            return getVcAttributes(coordinator);
        }
        return froAttributes;
    }

    private Map getFroAttributes(Coordinator coordinator) throws MoAccessException {
        // The AAL2PEP id is read from data under the caller's coordinator before the proxy is
        // asked.
        return genAal2PepProxy.getAttributes(coordinator, getAal2PepFroId(coordinator));
    }

    private Map getVcAttributes(Coordinator coordinator) throws MoAccessException {
        // The VCCEP proxy takes an extra null argument that the AAL2PEP proxy call does not have.
        return genVcCepProxy.getAttributes(coordinator, getVcCepFroId(coordinator), null);
    }

    public void setAttribute(String name, Object value, Coordinator coordinator)
            throws MoAccessException {
        // Wraps the single pair so it passes through the same validation and batching as a
        // multi-attribute set.
        String[] names = { name };
        Object[] values = { value };
        setAttributes(names, values, coordinator);
    }

    /**
     * Validates each pair in order and collects FRO changes into two lists, sent after the loop as
     * at most one call per FRO. Local data writes, reservations and notifications happen inside
     * the loop, so when a later entry fails they have already been applied, but no FRO call has
     * been made.
     */
    public void setAttributes(String[] names, Object[] values, Coordinator coordinator)
            throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        
        ArrayList vcCepParams = new ArrayList();
        ArrayList aal2pepParams = new ArrayList();
        
        for (int i = 0; i < names.length; i++) {
            // A null value is reported as a wrong type for any name, before the name is even
            // matched.
            if (values[i] == null) {
                throw new WrongAttributeTypeException(names[i], "Aal2PathVccTp");
            }
            // Regular MO attributes below
            if (names[i].equalsIgnoreCase("userLabel")) {
                // The type checks use getClass().equals, so only that exact class passes; a
                // subclass instance is rejected.
                if(!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException(
                            "userLabel", 
                            "Aal2PathVccTp");
                }

                MoAttributeValidator.checkStringWithLength((String) values[i],
                        "userLabel",
                        "Aal2PathVccTp",
                        128, 0);
                ((StringAttribute) this.data.getAttribute(
                        "userLabel")).setValue((String) values[i]);
            }

            // AAL2PEP attributes
            else if (names[i].equalsIgnoreCase("aal2QoSProfileId")) {
                if(!values[i].getClass().equals(Aal2QosProfileMoImpl.class)) {
                    throw new WrongAttributeTypeException(
                            "aal2QoSProfileId", 
                            "Aal2PathVccTp");
                }

                ((Aal2QosProfileMoImpl) getAal2QoSProfileId(coordinator)).release(this, coordinator);
                Aal2QosProfileMoImpl profile = (Aal2QosProfileMoImpl) values[i];
                profile.reserve(this, coordinator);
                aal2pepParams.add(new SignedIntParameter("aal2QoSProfileFroId", profile.getFroId(coordinator)));
                // The change notification goes out through the coordinator before the AAL2PEP has
                // been updated.
                sendNotification("aal2QoSProfileId", profile, coordinator);
            } else if (names[i].equalsIgnoreCase("aal2QoSAvailableProfiles")) {
                if(!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "aal2QoSAvailableProfiles", 
                            "Aal2PathVccTp");
                }
                int availableProfiles = ((Integer) values[i]).intValue();
                // Same 0x00..0x0F bounds as create: 16 is rejected and 15 is accepted.
                if ((availableProfiles < MIN_VALUE_OF_AVAILABLE_PROFILES)
                        || (availableProfiles > MAX_VALUE_OF_AVAILABLE_PROFILES)) {
                    throw new ValueOutOfRangeException(
                            "aal2QoSAvailableProfiles",
                            "Aal2PathVccTp");
                }
                aal2pepParams.add(new SignedIntParameter("aal2QoSAvailableProfiles", availableProfiles));
                sendNotification("aal2QoSAvailableProfiles",
                        new Integer(availableProfiles), coordinator);
            }

            else if (names[i].equalsIgnoreCase("timerCu")) {
                if(!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "timerCu", 
                            "Aal2PathVccTp");
                }
                int timerCu = ((Integer) values[i]).intValue();
                // Same 1..100 range used at creation, so 0 and 101 both fail with an exception
                // from the validator.
                MoAttributeValidator.checkIntegerAttribute("timerCu",
                        timerCu,
                        1,
                        MAX_TIMER_CU, "Aal2PathVccTp");
                aal2pepParams.add(new SignedIntParameter("timerCu", timerCu));
                sendNotification("timerCu", new Integer(timerCu),
                        coordinator);
            }

            else if (names[i].equalsIgnoreCase("administrativeState")) {
                if(!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "administrativeState", 
                            "Aal2PathVccTp");
                }
                int administrativeState = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute(
                        "administrativeState", administrativeState,
                        0, 2,
                        "Aal2PathVccTp");
                aal2pepParams.add(new SignedIntParameter("administrativeState", administrativeState));
                sendNotification("administrativeState",
                        new Integer(administrativeState), coordinator);
            }

            else if (names[i].equalsIgnoreCase("aal2PathId")) {
                if(!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "aal2PathId", 
                            "Aal2PathVccTp");
                }
                int aal2PathId = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("aal2PathId",
                        aal2PathId, 1,
                        Integer.MAX_VALUE, "Aal2PathVccTp");
                // Not allowed to modify this attribute while the MO is reserved by another MO
                if (this.getReservedBy(coordinator) != null) {
                    throw new OperationNotAllowedException("aal2PathId cannot be set because this MO is reserved.",   "Aal2PathVccTp");
                }
                ((IntegerAttribute) this.data.getAttribute("aal2PathId")).setValue(aal2PathId);
            }
            else if (names[i].equalsIgnoreCase("aal2PathOwner")) {
                if(!values[i].getClass().equals(Boolean.class)) {
                    throw new WrongAttributeTypeException(
                            "aal2PathOwner", 
                            "Aal2PathVccTp");
                }
                boolean aal2PathOwner = ((Boolean) values[i]).booleanValue();
                // The state is read from the AAL2PEP, which does not yet see an
                // administrativeState queued earlier in the same batch. Setting
                // {administrativeState=0, aal2PathOwner=true} on an unlocked object therefore
                // fails here.
                int adminState = ((Integer) getAttribute("administrativeState", coordinator)).intValue();
                if (adminState != 0) {
                    throw new OperationNotAllowedException("aal2PathOwner cannot be set because administrativeState is not locked.",  "Aal2PathVccTp" );
                }
                // Not allowed to modify this attribute while the MO is reserved by another MO
                if (this.getReservedBy(coordinator) != null) {
                    throw new OperationNotAllowedException("aal2PathOwner cannot be set because this MO is reserved.",  "Aal2PathVccTp");
                }                
                ((BooleanAttribute) this.data.getAttribute("aal2PathOwner")).setValue(aal2PathOwner);

            }

            // VCCEP Atributes
            else if (names[i].equalsIgnoreCase("continuityCheck")) {
                if(!values[i].getClass().equals(Boolean.class)) {
                    throw new WrongAttributeTypeException(
                            "continuityCheck", 
                            "Aal2PathVccTp");
                }
                boolean continuityCheckB = ((Boolean) values[i]).booleanValue();
                // Converted to the int form the VCCEP expects, while the notification below keeps
                // the original Boolean.
                int continuityCheck = MaoFroTypeConverter.boolean2int(continuityCheckB);
                vcCepParams.add(new SignedIntParameter("continuityCheck", continuityCheck));
                sendNotification("continuityCheck", continuityCheckB,
                        coordinator);
            }

            else if (names[i].equalsIgnoreCase("counterMode")) {
                if(!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "counterMode", 
                            "Aal2PathVccTp");
                }
                // rangeCheckCounterMode returns its input unchanged when valid, so the value
                // queued here is the one the caller passed.
                int counterMode = rangeCheckCounterMode(((Integer) values[i]).intValue());
                vcCepParams.add(new SignedIntParameter("counterMode", counterMode));
                sendNotification("counterMode", new Integer(counterMode),
                        coordinator);
            }

            else if (names[i].equalsIgnoreCase("alarmReport")) {
                if(!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "alarmReport", 
                            "Aal2PathVccTp");
                }
                int alarmReport = rangeCheckAlarmReport(((Integer) values[i]).intValue());
                vcCepParams.add(new SignedIntParameter("alarmReport", alarmReport));
                sendNotification("alarmReport", new Integer(alarmReport), coordinator);
            }

            else if (names[i].equalsIgnoreCase("nomPmBlockSize")) {
                if(!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException(
                            "nomPmBlockSize", 
                            "Aal2PathVccTp");
                }
                int nomPmBlock = rangeCheckNomPmBlkSize(((Integer) values[i]).intValue());
                vcCepParams.add(new SignedIntParameter("nomPmBlockSize", nomPmBlock));
                sendNotification("nomPmBlockSize", new Integer(nomPmBlock), coordinator);
            }

            else if (names[i].equalsIgnoreCase("vclTpId")) {
                if(!values[i].getClass().equals(VclTpMoImpl.class)) {
                    throw new WrongAttributeTypeException(
                            "vclTpId", 
                            "Aal2PathVccTp");
                }
                // Changing the VclTp requires state 0, read from the AAL2PEP before any queued
                // change in this batch.
                int adminState = ((Integer) getAttribute("administrativeState", coordinator)).intValue();
                if (adminState != 0) {
                    throw new OperationNotAllowedException("In order to set this attribute, the administrativeState must be LOCKED.",  "Aal2PathVccTp");
                }
                ((VclTpMoImpl)getVclTpId(coordinator)).release(this, coordinator);
                VclTpMoImpl vclTp = (VclTpMoImpl)values[i];
                vclTp.reserve(this, coordinator);
                int vcCpFroId = vclTp.getFroId(coordinator);
                // The new VclTp's FRO id goes to both FROs, because each of them was created with
                // vcCpFroId.
                vcCepParams.add(new SignedIntParameter("vcCpFroId", vcCpFroId));
                aal2pepParams.add(new SignedIntParameter("vcCpFroId", vcCpFroId));
            }

            // Internal attributes below
            else if (names[i].equalsIgnoreCase("counterActivation")) {
                if(!values[i].getClass().equals(Boolean.class)) {
                    throw new WrongAttributeTypeException(
                            "counterActivation", 
                            "Aal2PathVccTp");
                }

                boolean caValue = ((Boolean)values[i]).booleanValue();
                // The superclass is told only when the flag actually flips, but the local value is
                // written either way.
                boolean currValue = ((BooleanAttribute) data.getAttribute("counterActivation")).getValue(coordinator);
                
                if(currValue != caValue)
                {
                    super.setInstanceCounterActivation(caValue, coordinator); 
                }
                ((BooleanAttribute) data.getAttribute("counterActivation")).setValue(caValue);
            } else {
                throw new NoSuchAttributeException(names[i], "Aal2PathVccTp");
            }
        }
        
        // Each FRO gets one setAttributes call carrying every change queued for it; a FRO with
        // nothing queued is not contacted.
        if (vcCepParams.size() > 0) {
            genVcCepProxy.setAttributes(coordinator, getVcCepFroId(coordinator), vcCepParams);
        }
        if (aal2pepParams.size() > 0) {
            genAal2PepProxy.setAttributes(coordinator, getAal2PepFroId(coordinator), aal2pepParams);
        }
    }

    public void reserve(ManagedObject moReserving, Coordinator coordinator)
            throws MoAccessException {
        // Delegates to ReservableImpl, which keeps the reserving MO in the "reservedBy" data
        // attribute that delete and setAttributes consult.
        ReservableImpl.reserve(moReserving, coordinator, data, "reservedBy");
    }

    public void release(ManagedObject moReserving, Coordinator coordinator) throws MoAccessException {
        // The counterpart of reserve, acting on the same "reservedBy" attribute in data.
        ReservableImpl.release(moReserving, coordinator, data, "reservedBy");
    }

    /**
     * Returns alarmReport from the create list, or ALARM_REPORT_DEFAULT when it is absent. A
     * supplied value must be exactly an Integer and within AlarmReport's range, and its entry is
     * removed so checkOtherAttributes does not flag it.
     */
    private static int checkAndGetAlarmReport(final AttrList moAttrList) throws MoAccessException {
        int alarmReport = ALARM_REPORT_DEFAULT;
        final int idx = moAttrList.indexOf("alarmReport");

        if (idx != -1) {
            if(!moAttrList.getValue(idx).getClass().equals(Integer.class)) {
                throw new WrongAttributeTypeException(
                        "alarmReport", 
                        "Aal2PathVccTp");
            }

            alarmReport = rangeCheckAlarmReport(((Integer) moAttrList.getValue(idx)).intValue());
            // Removing by index is fine here because idx came from indexOf on this same list just
            // above.
            moAttrList.removeElementAt(idx);
        }
        return rangeCheckAlarmReport(alarmReport);
    }

    /**
     * Same pattern as checkAndGetAlarmReport: the counterMode default is DEFAULT_COUNTER_MODE, and
     * a supplied value is type- and range-checked and then removed from the list.
     */
    private static int checkAndGetCounterMode(final AttrList moAttrList) throws MoAccessException {
        int counterMode = DEFAULT_COUNTER_MODE;
        final int idx = moAttrList.indexOf("counterMode");

        if (idx != -1) {
            if(!moAttrList.getValue(idx).getClass().equals(Integer.class)) {
                throw new WrongAttributeTypeException(
                        "counterMode", 
                        "Aal2PathVccTp");
            }

            counterMode = rangeCheckCounterMode(((Integer) moAttrList.getValue(idx)).intValue());
            moAttrList.removeElementAt(idx);
        }
        return counterMode;
    }

    /**
     * Same pattern for nomPmBlockSize: the default is 1024, and a supplied Integer is
     * range-checked against AtmNomPmBlkSize and then removed.
     */
    private static int checkAndGetNomPmBlkSize(final AttrList moAttrList) throws MoAccessException {
        int nomPmBlkSize = DEFAULT_NOM_PM_BLOCKSIZE;
        final int idx = moAttrList.indexOf("nomPmBlockSize");

        if (idx != -1) {
            if(!moAttrList.getValue(idx).getClass().equals(Integer.class)) {
                throw new WrongAttributeTypeException(
                        "nomPmBlockSize", 
                        "Aal2PathVccTp");
            }

            nomPmBlkSize = rangeCheckNomPmBlkSize(((Integer) moAttrList.getValue(idx)).intValue());
            moAttrList.removeElementAt(idx);
        }
        return nomPmBlkSize;
    }

    /**
     * Shared by create and setAttributes so both apply the range defined in AlarmReport; it
     * returns the input unchanged or throws ValueOutOfRangeException.
     */
    private static int rangeCheckAlarmReport(int alarmReport) throws MoAccessException {
        final boolean inRange = AlarmReport.inRange(alarmReport);

        if (!inRange) {
            throw new ValueOutOfRangeException("alarmReport",
            		"Aal2PathVccTp");
        }
        return alarmReport;
    }

    /**
     * The accepted counter mode values are defined by AalCounterMode, not by constants in this
     * class.
     */
    private static int rangeCheckCounterMode(int counterMode) throws MoAccessException {
        final boolean inRange = AalCounterMode.inRange(counterMode);

        if (!inRange) {
            throw new ValueOutOfRangeException("counterMode",
                    "Aal2PathVccTp");
        }
        return counterMode;
    }

    /**
     * The accepted block sizes are defined by AtmNomPmBlkSize; the same check guards both create
     * and setAttributes.
     */
    private static int rangeCheckNomPmBlkSize(int nomPmBlkSize) throws MoAccessException {
        final boolean inRange = AtmNomPmBlkSize.inRange(nomPmBlkSize);

        if (!inRange) {
            throw new ValueOutOfRangeException("nomPmBlockSize",
                    "Aal2PathVccTp");
        }
        return nomPmBlkSize;
    }

    
    /**
     * Called for FRO parameter-change indications. Only administrativeState is forwarded, as an
     * immediate attribute-value-change notification without a coordinator; an indication without
     * it is logged as an error, and other parameters are ignored.
     */
    public void parameterChanged(MaoFroGenericParameterChdInd ind) {
        try {
            // Tags are decoded with the static dictionary; a decoding failure surfaces as
            // MoAccessException and is only logged in the catch below.
            Map params = ind.getParameters(tnd);
            SignedIntParameter administrativeState = (SignedIntParameter) params.get("administrativeState");
            if (administrativeState != null) {
                String[] names = { "administrativeState" };
                Object[] values = { new Integer(administrativeState.getValue()) };
                NotificationSender.instance().pushAVC(this, names, values);
            } else {
                MessageLog.traceError(this.getClass(),  "Unknown attribute in parameterChanged()");
            }
        } catch (MoAccessException e) {
            MessageLog.traceError(this.getClass(), "parameterChanged(), attribute not in property file");
        }

    }
    
    /**
     * With a coordinator the notification is pushed through it; with null it is pushed at once. In
     * this class every call comes from setAttributes and passes that call's coordinator.
     */
    private void sendNotification(String attribute, Object value, Coordinator coordinator) {
        String[] names = { attribute };
        Object[] values = { value };
        if (coordinator != null)
            NotificationSender.instance().pushAVC(this, names, values, coordinator);
        else
            NotificationSender.instance().pushAVC(this, names, values);
    }

    private int getVcCepFroId(Coordinator coordinator) throws MoAccessException {
        // Takes read access itself, so callers outside getAttributes, such as delete, the
        // constructor and setAttributes, also join the transaction.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(VCCEP_FRO_ID)).getValue(coordinator);
    }
    
    /**
     * Public so other code can get the id under which this object is kept in froIdTable and known
     * to the AAL2PEP proxy.
     */
    public int getAal2PepFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(AAL2_PEP_FRO_ID)).getValue(coordinator);    
    }

    public String getType() {
        return "Aal2PathVccTp";
    }

    /**
     * Maps an extended MO type to the matching FRO id. The AAL2PEP type is checked first, then the
     * VCCEP type, and -1 means the type matches neither.
     */
    public int getPmFroId(String extendedMoType, Coordinator coordinator) throws MoAccessException {
        if(aet_aal2pep.getExtendedMoType(getType()).equals(extendedMoType)) {
            return getAal2PepFroId(coordinator);
        } else if(aet_vccep.getExtendedMoType(getType()).equals(extendedMoType)) {
            return getVcCepFroId(coordinator);
        }
        return -1;
    }

    /**
     * Always true, telling callers that this MO type keeps a counterActivation attribute; the
     * value itself lives in data.
     */
    public boolean hasCounterActivationAttribute() throws MoAccessException {
        return true;
    }
    
    /**
     * Finds the instance that owns a given AAL2PEP FRO id. Only AAL2PEP ids are ever put in
     * froIdTable, so a VCCEP FRO id is never a key here.
     */
    public static Aal2PathVccTpMoImpl lookupInstance(int aal2PepFroId, Coordinator coordinator) throws MoAccessException {
        return (Aal2PathVccTpMoImpl) froIdTable.get(aal2PepFroId, coordinator);        
    }
    
}
