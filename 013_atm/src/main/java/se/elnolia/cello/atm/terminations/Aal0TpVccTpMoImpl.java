/*
 * Managed object for an Aal0TpVccTp that, when created, checks its attributes, reserves a VclTp
 * and a processor, and builds three FROs in a chain through proxies: a generic VcCep FRO, an
 * Aal0Cep FRO tied to it, and a Pc FRO joining the VclTp FRO to the Aal0Cep FRO. The three FRO ids
 * go into a persistent MoData record, together with userLabel, processorId, reservedBy and
 * counterActivation. Reads come from that record, from a single cached query to the VcCep or
 * Aal0Cep FRO, or from PM counters in the base class. Writes to FRO-held attributes are gathered
 * and sent to the VcCep FRO in one call. Deletion releases the reservations and removes the FROs
 * in reverse creation order. A second public constructor rebuilds the object from stored data
 * without touching any FRO.
 */
package se.elnolia.cello.atm.terminations;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.atm.aal2.AalCounterMode;
import se.elnolia.cello.atm.atm.AlarmReport;
import se.elnolia.cello.atm.atm.AtmInfoExtend;
import se.elnolia.cello.atm.atm.AtmNomPmBlkSize;
import se.elnolia.cello.atm.atm.VclTpMoImpl;
import se.elnolia.cello.atm.terminations.fropxy.ActAal0CepCreateFroRsp;
import se.elnolia.cello.atm.terminations.fropxy.ActAal0CepDeleteFroRsp;
import se.elnolia.cello.atm.terminations.fropxy.ActAal0CepGetAttrRsp;
import se.elnolia.cello.atm.terminations.fropxy.ActAal0CepProxy;
import se.elnolia.cello.atm.terminations.fropxy.AnsPcCreateFroRsp;
import se.elnolia.cello.atm.terminations.fropxy.AnsPcDeleteFroRsp;
import se.elnolia.cello.atm.terminations.fropxy.AnsPcProxy;
import se.elnolia.cello.atm.terminations.fropxy.AnsPcSetAttrFroRsp;
import se.elnolia.cello.atm.terminations.fropxy.AnsPcType;
import se.elnolia.cello.equipment.PiuDeviceMo;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.pmapp.GenericPmInterface;
import se.elnolia.cello.spu.SpmMo;
import se.elnolia.cello.swmanagement.PiuTypeMo;
import se.elnolia.cello.transaction.Coordinator;

public class Aal0TpVccTpMoImpl extends CelloMao implements Aal0TpVccTpMo, GenericPmInterface {

    /**
     * Proxy for the Aal0Cep FRO, used for create, delete and get-attributes requests; the helpers
     * below treat a null response as the FRO not being accessible and any result other than
     * SyncRspResult_ok as a failed request.
     */
    private ActAal0CepProxy aal0CepProxy = null;

    /**
     * Proxy for the Pc FRO, used to create it, delete it and point it at a new VclTp FRO id; its
     * responses are checked the same way as those from the Aal0Cep proxy.
     */
    private AnsPcProxy pcProxy = null;

    /**
     * Generic proxy for the VcCep FRO, which holds alarmReport, continuityCheck, counterMode,
     * nomPmBlockSize and vcCpFroId; getAttributes reads these values from it and setAttributes
     * writes them back in one batch.
     */
    private FroProxy genVcCepProxy = null;

    /**
     * Registered with the VcCep FRO id when an instance is created or recovered, and deregistered
     * in delete, so indications are routed to this object.
     */
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * Persistent record of this object; it holds the locally owned attributes and the three FRO
     * ids, while the other configuration attributes live only in the VcCep FRO.
     */
    private MoData data;

    /**
     * Builds the value returned for the read-only atmInfo attribute.
     */
    private AtmInfoExtend atmInfoExtend = new AtmInfoExtend();

    /**
     * Role passed to the Aal0Cep FRO when the processor is an Spm.
     */
    private static final int SPM_MO_SP = 0;

    // Revision of the stored MO data when this instance was created or
    // when the stored data has been migrated to.
    private static final int MO_DATA_REVISION_51 = 5100;

    // Remember to update this every time a revision change has been made
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_51;

    // names of attributes owned by the controller
    private static final String AAL0_CEP_FRO_ID = "aal0CepFroId";

    /**
     * Names of the persistent attributes that store the Pc and VcCep FRO ids returned at creation;
     * delete and the FRO helpers read the ids back through these names.
     */
    private static final String PC_FRO_ID = "pcFroId";

    private static final String VCCEP_FRO_ID = "vcCepFroId";

    private static final boolean AET_ATM_CONTCHECK_DISABLED = false;

    private static final boolean AET_ATM_CONTCHECK_ENABLED = true;

    /**
     * alarmReport used when creation does not supply one; this default is not passed through
     * AlarmReport.inRange.
     */
    private static final int ALARM_REPORT_DEFAULT = 2;

    private static final boolean DEFAULT_COUNTER_ACTIVATION=false;

    /**
     * Factory called inside a transaction: it validates the parent, the identity, the sibling
     * count and each attribute, then hands the parsed values to the private constructor, which
     * does the reserving and FRO creation. Being static synchronized, it lets only one creation
     * run its checks at a time.
     */
    public synchronized static ManagedObject create(ManagedObject parent, AttrList attrList, String instanceKey, ManagedObject provider, Coordinator transaction,
            InitialMaoContext ic, ActAal0CepProxy aal0CepProxy, AnsPcProxy pcProxy, FroProxy genVcCepProxy, MaoFroIndicationHandler indicationHandler) throws MoAccessException {

        MoAttributeValidator.checkTransaction(transaction);
        MoAttributeValidator.checkIdentity("Aal0TpVccTp", instanceKey);
        MoAttributeValidator.checkParent(parent, "TransportNetwork");
        // Passes a limit of 2200 Aal0TpVccTp siblings under the parent TransportNetwork.
        MoAttributeValidator.checkNoOfSiblings(parent, "Aal0TpVccTp", 2200);

        // userLabel is optional; it defaults to the empty string and is checked with the length
        // bounds 128 and 0.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "", "Aal0TpVccTp", 128, 0);

        boolean continuityCheck = MoAttributeValidator.checkAndGetBooleanAttribute("continuityCheck", attrList, false, false, "Aal0TpVccTp");

        // vclTpId is mandatory and must reference a VclTp; it is cast straight to VclTpMoImpl
        // because the constructor needs its reserve and getFroId methods.
        VclTpMoImpl vclTp = (VclTpMoImpl) MoAttributeValidator.checkAndGetReferenceAttribute2("vclTpId", attrList, true, new String[] { "VclTp" }, "Aal0TpVccTp");

        String[] candidateTypes = { "PlugInUnit", "Spm", "PiuDevice" };
        // The processor may be a PlugInUnit, an Spm or a PiuDevice; the constructor picks the role
        // and resource id from its concrete class.
        ManagedObject processor = MoAttributeValidator.checkAndGetReferenceAttribute2("processorId", attrList, true, candidateTypes, "Aal0TpVccTp");

        boolean counterActivation = MoAttributeValidator.checkAndGetBooleanAttribute("counterActivation", attrList, false, false, "Aal0TpVccTp");

        // These three local helpers fall back to defaults when the attribute is absent:
        // alarmReport 2, counterMode 6 and nomPmBlkSize 1024.
        int alarmReport = checkAndGetAlarmReport(attrList);

        int counterMode = checkAndGetCounterMode(attrList);

        int nomPmBlkSize = checkAndGetNomPmBlkSize(attrList);

        // Runs last, so it sees the attribute list after the local helpers above have removed the
        // entries they consumed.
        MoAttributeValidator.checkOtherAttributes(attrList, "Aal0TpVccTp");

        return new Aal0TpVccTpMoImpl(parent, vclTp, processor, userLabel, instanceKey, alarmReport, continuityCheck, counterMode, nomPmBlkSize, counterActivation,
                transaction, ic, aal0CepProxy, pcProxy, genVcCepProxy, indicationHandler);
    }

    /**
     * The order of steps matters: the VclTp FRO id is needed for the VcCep FRO, the VcCep FRO id
     * for the Aal0Cep FRO, and both the VclTp and Aal0Cep ids for the Pc FRO. Each id is stored
     * right after its FRO is created. If any step throws, the steps after it are not run.
     */
    private Aal0TpVccTpMoImpl(ManagedObject parent, VclTpMoImpl vclTP, ManagedObject processor, String userLabel, String instance, int alarmReport,
            boolean continuityCheck, int counterMode, int nomPmBlkSize,boolean counterActivation, Coordinator co, InitialMaoContext ic, ActAal0CepProxy aal0CepProxy,
            AnsPcProxy pcProxy, FroProxy genVcCepProxy, MaoFroIndicationHandler indicationHandler) throws MoAccessException {

        super(parent, "Aal0TpVccTp", instance, co, ic);

        this.aal0CepProxy = aal0CepProxy;
        this.pcProxy = pcProxy;
        this.genVcCepProxy = genVcCepProxy;
        this.indicationHandler = indicationHandler;

        // A new MoData is made for this name and type; only the attributes registered on it below
        // are persisted locally.
        data = new MoData(getLocalDistinguishedName(), this.getType(), true, co);

        data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
        data.registerPersistentAttr(new ReferenceAttribute("processorId", false, processor));

        // reservedBy starts as null, so a fresh instance can be deleted until some other object
        // reserves it.
        data.registerPersistentAttr(new ReferenceAttribute("reservedBy", true, null));
        data.registerPersistentAttr(new BooleanAttribute("counterActivation",true, counterActivation));

        // The VclTp is reserved before its FRO id is read; that id becomes the vcCpFroId of the
        // VcCep FRO.
        vclTP.reserve(this, co);
        int vclTpFroId = vclTP.getFroId(co);

        // The role is read from the plug-in unit's type; other processors use role 0
        int role = 0;
        // resourceId identifies the processor to the Aal0Cep FRO; its source depends on the
        // processor's class.
        int resourceId = 0;

        // A PlugInUnit supplies both its type's role and its own resource id. For example, a unit
        // whose PiuType reports role 3 sends role 3 together with getResourceId.
        if (processor instanceof PlugInUnitMo) {
            ((PlugInUnitMo) processor).reserve(this, co);
            PlugInUnitMo piu = (PlugInUnitMo) processor;
            PiuTypeMo piuType = (PiuTypeMo) piu.getPiuType(co);
            role=piuType.getRole(co);
            resourceId = piu.getResourceId(co);
        }
        else if (processor instanceof PiuDeviceMo) {
            ((PiuDeviceMo) processor).reserve(this, co);
            // For a PiuDevice the resource id is the device's own FRO id, and the role stays 0.
            resourceId = ((PiuDeviceMo) processor).getFroId(co);
            role=0;
        }
        else {
            ((Reservable) processor).reserve(this, co);
            // Any processor that is neither a PlugInUnit nor a PiuDevice is treated as an Spm: its
            // instance id becomes the resource id and the role is SPM_MO_SP.
            resourceId = ((SpmMo) processor).getSpmInstanceId(co);
            role=SPM_MO_SP;
        }

        // continuityCheck is turned into an int because the FRO parameters are all
        // SignedIntParameter values.
        int vcCepFroId = createVcCepFro(co, vclTpFroId, alarmReport, MaoFroTypeConverter.boolean2int(continuityCheck), counterMode, nomPmBlkSize);
        data.registerPersistentAttr(new IntegerAttribute(VCCEP_FRO_ID, false, vcCepFroId));

        // The Aal0Cep FRO is tied to the processor and to the VcCep FRO just created.
        int aal0CepFroId = createAal0CepFro(co, resourceId, role, vcCepFroId);
        data.registerPersistentAttr(new IntegerAttribute(AAL0_CEP_FRO_ID, false, aal0CepFroId));

        // The Pc FRO joins the VclTp FRO to the Aal0Cep FRO and is created last, because it needs
        // the ids of both.
        int pcFroId = createPcFro(co, vclTpFroId, aal0CepFroId);
        data.registerPersistentAttr(new IntegerAttribute(PC_FRO_ID, false, pcFroId));

        // Stamps the latest revision so that the recovery constructor's revision check passes on
        // this data.
        data.setRevision(MO_DATA_REVISION_LATEST);

        // Indications are keyed by the VcCep FRO id, the same id that getPmFroId reports.
        this.indicationHandler.registerForNotifications(co, this, vcCepFroId);
        
        // Write access is recorded only after every FRO has been created; if an earlier step
        // throws, this line is not reached.
        data.handleTransaction(co, MoData.WRITE_ACCESS);
    }

    /**
     * Recovery path: it rebuilds the object from stored MoData without sending any FRO request,
     * only checking that the stored data has the expected revision and holds every locally owned
     * attribute before registering for indications again.
     */
    public Aal0TpVccTpMoImpl(MoData data, InitialMaoContext ic, ActAal0CepProxy aal0CepProxy, AnsPcProxy pcProxy, FroProxy genVcCepProxy,
            MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {

        super(data.getLocalDistinguishedName(), ic);

        this.aal0CepProxy = aal0CepProxy;
        this.pcProxy = pcProxy;
        this.genVcCepProxy = genVcCepProxy;
        this.indicationHandler = indicationHandler;

        this.data = data;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);

        // Stored data with any revision other than MO_DATA_REVISION_LATEST is checked here, so a
        // new revision needs this constant and the registrations in the private constructor to
        // change together.
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // Common attributes
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute("reservedBy");

        // Controller owned attributes
        recoveryHelper.assertAttribute(AAL0_CEP_FRO_ID);
        recoveryHelper.assertAttribute(PC_FRO_ID);
        recoveryHelper.assertAttribute(VCCEP_FRO_ID);
        recoveryHelper.assertAttribute("counterActivation");

        recoveryHelper.assertAttribute("processorId");

        // The VcCep FRO id is read with a null coordinator because recovery runs outside any
        // transaction.
        this.indicationHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data.getAttribute(VCCEP_FRO_ID)).getValue(null));
    }

    /**
     * Undoes creation: the object is refused while reserved, the reservations it holds are
     * released, the FROs are deleted, indications are deregistered, and the base object and stored
     * data are removed last.
     */
    public void delete(Coordinator co) throws MoAccessException {

        data.handleTransaction(co, MoData.WRITE_ACCESS);

        if (this.getReservedBy(co) != null) {
            throw new MoReservedNotDeletableException("Aal0TpVccTp");
        }

        // vclTpId is not stored locally; getAttribute finds it by querying the VcCep FRO, so this
        // read has to happen before deleteVcCepFro below.
        VclTpMoImpl vclTP = (VclTpMoImpl) getAttribute("vclTpId", co);
        vclTP.release(this, co);

        // The processor is released through the Reservable interface whatever its concrete class,
        // matching the reserve made in the constructor.
        ManagedObject processor = (ManagedObject) this.getAttribute("processorId", co);
        ((Reservable) processor).release(this, co);

        // Reverse of creation order: the Pc FRO refers to the Aal0Cep FRO, and the Aal0Cep FRO
        // refers to the VcCep FRO.
        deletePcFro(co);
        deleteAal0CepFro(co);
        deleteVcCepFro(co);

        // Reads the VcCep FRO id from the stored data, which is still present because data.delete
        // runs last.
        this.indicationHandler.deregisterForNotifications(co, this.getVcCepFroId(co));

        super.delete(co);

        data.delete(co);
    }

    public String getUserLabel(Coordinator co) throws MoAccessException {
        return (String) getAttribute("userLabel", co);
    }

    public void setUserLabel(String userLabel, Coordinator co) throws MoAccessException {
        setAttribute("userLabel", userLabel, co);
    }

    /**
     * operationalState has no stored value; getAttributes fetches it from the Aal0Cep FRO on each
     * request.
     */
    public int getOperationalState(Coordinator co) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", co)).intValue();
    }

    /**
     * The reserving object is kept in the persistent reservedBy attribute, which delete checks
     * before doing anything else.
     */
    public void reserve(ManagedObject mo, Coordinator co) throws MoAccessException {
        ReservableImpl.reserve(mo, co, data, "reservedBy");
    }

    public void release(ManagedObject mo, Coordinator co) throws MoAccessException {
        ReservableImpl.release(mo, co, data, "reservedBy");
    }

    /*
     * Implementation of Aal0TpVccTpMo
     */
    public String getAal0TpVccTpId(Coordinator co) throws MoAccessException {
        return (String) getAttribute("Aal0TpVccTpId", co);
    }

    public ManagedObject getProcessorId(Coordinator co) throws MoAccessException {
        return (ManagedObject) getAttribute("processorId", co);
    }

    public ManagedObject getReservedBy(Coordinator co) throws MoAccessException {
        return (ManagedObject) getAttribute("reservedBy", co);
    }

    public ManagedObject getVclTpId(Coordinator co) throws MoAccessException {
        return (ManagedObject) getAttribute("vclTpId", co);
    }

    public void setVclTpId(ManagedObject vclTp, Coordinator co) throws MoAccessException {
        setAttribute("vclTpId", vclTp, co);
    }

    public boolean getContinuityCheck(Coordinator co) throws MoAccessException {
        // continuityCheck is held in the VcCep FRO as an int; getAttributes converts it back to a
        // Boolean before it is unboxed here.
        return (Boolean) getAttribute("continuityCheck", co);
    }

    public void setContinuityCheck(boolean continuityCheck, Coordinator co) throws MoAccessException {
        setAttribute("continuityCheck", continuityCheck, co);
    }

    public int getNomPmBlkSize(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("nomPmBlkSize", co);
    }

    /**
     * Goes through setAttributes, which range-checks the value, pushes a notification and forwards
     * it to the VcCep FRO as nomPmBlockSize.
     */
    public void setNomPmBlkSize(int counterMode, Coordinator co) throws MoAccessException {
        setAttribute("nomPmBlkSize", new Integer(counterMode), co);
    }

    public int getCounterMode(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("counterMode", co);
    }

    public void setCounterMode(int counterMode, Coordinator co) throws MoAccessException {
        setAttribute("counterMode", new Integer(counterMode), co);
    }

    /**
     * The pm counter getters read from the base class's PM store through getAttributes; none of
     * these values are kept in MoData.
     */
    public int getPmFwLostCells(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("pmFwLostCells", co);
    }

    public int getPmFwMissinsCells(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("pmFwMissinsCells", co);
    }

    public int getPmFwErrBlocks(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("pmFwErrBlocks", co);
    }

    public int getPmLostFpmCells(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("pmLostFpmCells", co);
    }

    public int getPmBwLostCells(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("pmBwLostCells", co);
    }

    public int getPmBwMissinsCells(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("pmBwMissinsCells", co);
    }

    public int getPmBwErrBlocks(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("pmBwErrBlocks", co);
    }

    public int getPmLostBrCells(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("pmLostBrCells", co);
    }

    public int getAlarmReport(Coordinator co) throws MoAccessException {
        return (Integer) getAttribute("alarmReport", co);
    }
    
    public void setAlarmReport(int alarmReport, Coordinator co) throws MoAccessException {
        setAttribute("alarmReport", new Integer(alarmReport), co);
    }

    public void setCounterActivation(boolean counterActivation, Coordinator co) throws MoAccessException {
        setAttribute("counterActivation", counterActivation, co);
    }

    /**
     * Returns the base class's current PM register entries.
     */
    public String[] getCurrentPmRegister(Coordinator co) throws MoAccessException {
        return (String[]) getAttribute("currentPmRegister", co);
    }

    /*
     * Implementation of ManagedObject
     */

    public Object getAttribute(String name, Coordinator co) throws MoAccessException {
        String nameTab[] = { name };
        return getAttributes(nameTab, co)[0];
    }

    /**
     * Resolves each requested name in order, from MoData, from the base class PM store, or from a
     * FRO. Each FRO is queried at most once per call, through the two caches below.
     */
    public Object[] getAttributes(String[] name, Coordinator co) throws MoAccessException {
        data.handleTransaction(co, MoData.READ_ACCESS);
        Object[] resultAttrList = new Object[name.length];
        // Both caches start as null and are filled on first use; for example, a request for
        // alarmReport, counterMode and nomPmBlkSize leads to a single getAttributes call to the
        // VcCep FRO.
        ActAal0CepGetAttrRsp aal0CepResCache = null;
        Map vcCepResCache = null;
        for (int i = 0; i < name.length; i++) {
            // Names are matched with equalsIgnoreCase, so "USERLABEL" resolves the same as
            // "userLabel".
            if (name[i].equalsIgnoreCase("userLabel")) {
                resultAttrList[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(co);
            }
            else if (name[i].equalsIgnoreCase("processorId")) {
                resultAttrList[i] = ((ReferenceAttribute) data.getAttribute("processorId")).getValue(co);
            }
            else if (name[i].equalsIgnoreCase("reservedBy")) {
                resultAttrList[i] = ((ReferenceAttribute) data.getAttribute("reservedBy")).getValue(co);
            }
            else if (name[i].equalsIgnoreCase("Aal0TpVccTpId")) {
                // The naming value comes from the base class, not from MoData.
                resultAttrList[i] = getNamingAttributeValue();
            }
            else if (name[i].equalsIgnoreCase("atmInfo")) {
                // atmInfo is computed by AtmInfoExtend from this object on each read.
                resultAttrList[i] = atmInfoExtend.getAal0TpVccTpData(co, this);
            }
            else if (name[i].equalsIgnoreCase("operationalState")) {
                // Communication with FRO: GetAttributes
                aal0CepResCache = getFromAal0CepRes(aal0CepResCache, co);
                // operState from the Aal0Cep response is boxed as an Integer, matching the cast in
                // getOperationalState.
                resultAttrList[i] = new Integer(aal0CepResCache.getOperState());
            }
            else if (name[i].equalsIgnoreCase("alarmReport")) {
                // Communication with FRO: GetAttributes
                vcCepResCache = getVcCepGetCfm(vcCepResCache, co);
                // The VcCep response map is keyed by FRO parameter name, and each value is a
                // SignedIntParameter.
                SignedIntParameter attribValue = (SignedIntParameter) vcCepResCache.get("alarmReport");
                resultAttrList[i] = new Integer(attribValue.getValue());
            }
            else if (name[i].equalsIgnoreCase("continuityCheck")) {
                // Communication with FRO: GetAttributes
                vcCepResCache = getVcCepGetCfm(vcCepResCache, co);
                SignedIntParameter attribValue = (SignedIntParameter) vcCepResCache.get("continuityCheck");
                // The FRO stores continuityCheck as an int; getBoolean turns it back into a
                // Boolean.
                resultAttrList[i] = attribValue.getBoolean();
            }
            else if (name[i].equalsIgnoreCase("nomPmBlkSize")) {
                // Communication with FRO: GetAttributes
                vcCepResCache = getVcCepGetCfm(vcCepResCache, co);
                // The FRO parameter is named nomPmBlockSize, while the MO attribute is named
                // nomPmBlkSize; setAttributes and createVcCepFro use the same mapping.
                SignedIntParameter attribValue = (SignedIntParameter) vcCepResCache.get("nomPmBlockSize");
                resultAttrList[i] = new Integer(attribValue.getValue());
            }
            else if (name[i].equalsIgnoreCase("counterMode")) {
                // Communication with FRO: GetAttributes
                vcCepResCache = getVcCepGetCfm(vcCepResCache, co);
                SignedIntParameter attribValue = (SignedIntParameter) vcCepResCache.get("counterMode");
                resultAttrList[i] = new Integer(attribValue.getValue());
            }
            else if (name[i].equalsIgnoreCase("vclTpId")) {
                // Communication with FRO: GetAttributes
                vcCepResCache = getVcCepGetCfm(vcCepResCache, co);
                // The VclTp reference is derived from the vcCpFroId held in the VcCep FRO; when no
                // VclTp instance has that FRO id, lookupInstance yields null and the read fails
                // with ConfigurationMismatchException.
                SignedIntParameter attribValue = (SignedIntParameter) vcCepResCache.get("vcCpFroId");
                resultAttrList[i] = VclTpMoImpl.lookupInstance(attribValue.getValue(), co);
                if (resultAttrList[i] == null) {
                    throw new ConfigurationMismatchException("Failed to fetch reference", "Aal0TpVccTp", "vclTpId");
                }
            }
            else if (name[i].equalsIgnoreCase("counterActivation")) {
                // counterActivation is read from MoData, the same value that getCounterActivation
                // returns.
                resultAttrList[i] = ((BooleanAttribute) data.getAttribute("counterActivation")).getValue(co);
            }
            else if (name[i].equalsIgnoreCase("pmBwErrBlocks")) {
                // Each pm name is passed unchanged to the base class's PM store and the int it
                // returns is boxed.
                resultAttrList[i]  = new Integer(super.getPmAttribute("pmBwErrBlocks", co));
            }
            else if (name[i].equalsIgnoreCase("pmBwLostCells")) {
                resultAttrList[i]  = new Integer(super.getPmAttribute("pmBwLostCells", co));
            }
            else if (name[i].equalsIgnoreCase("pmBwMissinsCells")) { 
                resultAttrList[i]  = new Integer(super.getPmAttribute("pmBwMissinsCells", co));
            }
            else if (name[i].equalsIgnoreCase("pmFwErrBlocks")) {
                resultAttrList[i]  = new Integer(super.getPmAttribute("pmFwErrBlocks", co));
            }
            else if (name[i].equalsIgnoreCase("pmFwLostCells")) {
                resultAttrList[i]  = new Integer(super.getPmAttribute("pmFwLostCells", co));
            }
            else if (name[i].equalsIgnoreCase("pmFwMissinsCells")) {
                resultAttrList[i]  = new Integer(super.getPmAttribute("pmFwMissinsCells", co));
            }
            else if (name[i].equalsIgnoreCase("pmLostBrCells")) {
                resultAttrList[i] = new Integer(super.getPmAttribute("pmLostBrCells", co));
            } else if (name[i].equalsIgnoreCase("pmLostFpmCells")) {
                resultAttrList[i] = new Integer(super.getPmAttribute("pmLostFpmCells", co));
            }
            else if (name[i].equalsIgnoreCase("currentPmRegister")) {
                resultAttrList[i] = super.getCurrentPmRegister(co);
            } else {
                // An unknown name aborts the whole request, so no partial result array is
                // returned.
                throw new NoSuchAttributeException(name[i], "Aal0TpVccTp");
            }
        }

        return resultAttrList;
    }

    /**
     * Wraps a single name and value into arrays so that one write path, setAttributes, serves
     * every write.
     */
    public void setAttribute(String name, Object attribute, Coordinator co) throws MoAccessException {
        String[] nameTab = { name };
        Object[] objectTab = { attribute };
        setAttributes(nameTab, objectTab, co);
    }

    /**
     * userLabel and counterActivation are written to MoData at once; the FRO-held attributes are
     * range-checked, notified and collected into attrList, then sent to the VcCep FRO in one call
     * after the loop. If an entry throws part-way, the values already written in this call stay
     * set within the transaction, and no VcCep update is sent.
     */
    public void setAttributes(String[] name, Object[] attribute, Coordinator co) throws MoAccessException {
        data.handleTransaction(co, MoData.WRITE_ACCESS);
        ArrayList attrList = new ArrayList();

        for (int i = 0; i < name.length; i++) {
            if (name[i].equalsIgnoreCase("userLabel")) {
                // The value must be exactly a String; it is checked against the same 128 and 0
                // length bounds used at creation.
                if (!attribute[i].getClass().equals(String.class))
                    throw new WrongAttributeTypeException("userLabel", "Aal0TpVccTp");
                String string = (String) attribute[i];
                MoAttributeValidator.checkStringWithLength(string, "userLabel", "Aal0TpVccTp", 128, 0);
                ((StringAttribute) data.getAttribute("userLabel")).setValue(string);
                
            } else if (name[i].equalsIgnoreCase("alarmReport")) {
                if (attribute[i].getClass().equals(Integer.class)) {
                    // The range check throws ValueOutOfRangeException before anything is queued or
                    // notified.
                    int alarmReport = alarmReport_RangeCheck(((Integer) (attribute[i])).intValue());
                    attrList.add(new SignedIntParameter("alarmReport", alarmReport));
                    // The AVC notification is pushed here, before the batched VcCep update at the
                    // end of the method.
                    sendNotification("alarmReport", new Integer(alarmReport), co);
                } else
                    throw new WrongAttributeTypeException("alarmReport", "Aal0TpVccTp");

            } else if (name[i].equalsIgnoreCase("continuityCheck")) {
                if (attribute[i].getClass().equals(Boolean.class)) {
                    boolean continuityCheck = ((Boolean) (attribute[i])).booleanValue();
                    // The Boolean is converted to an int, matching the form used in
                    // createVcCepFro.
                    attrList.add(new SignedIntParameter("continuityCheck", MaoFroTypeConverter.boolean2int(continuityCheck)));
                    sendNotification("continuityCheck", continuityCheck, co);
                } else
                    throw new WrongAttributeTypeException("continuityCheck", "Aal0TpVccTp");

            } else if (name[i].equalsIgnoreCase("counterMode")) {
                if (attribute[i].getClass().equals(Integer.class)) {
                    int counterMode = counterMode_RangeCheck(((Integer) (attribute[i])).intValue());
                    attrList.add(new SignedIntParameter("counterMode", counterMode));
                    sendNotification("counterMode", new Integer(counterMode), co);
                } else
                    throw new WrongAttributeTypeException("counterMode", "Aal0TpVccTp");

            } else if (name[i].equalsIgnoreCase("nomPmBlkSize")) {
                if (attribute[i].getClass().equals(Integer.class)) {
                    int nomPmBlkSize = nomPmBlkSize_RangeCheck(((Integer) (attribute[i])).intValue());
                    // Queued under the FRO name nomPmBlockSize; the notification uses the MO name
                    // nomPmBlkSize.
                    attrList.add(new SignedIntParameter("nomPmBlockSize", nomPmBlkSize));
                    sendNotification("nomPmBlkSize", new Integer(nomPmBlkSize), co);
                } else
                    throw new WrongAttributeTypeException("nomPmBlkSize", "Aal0TpVccTp");

            } else if (name[i].equalsIgnoreCase("vclTpId")) {
                // A null VclTp is reported as out of range rather than as a wrong type.
                if (attribute[i] == null)
                    throw new ValueOutOfRangeException("vclTpId", "Aal0TpVccTp");
                else if (!attribute[i].getClass().equals(VclTpMoImpl.class))
                    throw new WrongAttributeTypeException("vclTpId", "Aal0TpVccTp");
                VclTpMoImpl vclTpId = (VclTpMoImpl) attribute[i];

                // The current VclTp is found by querying the VcCep FRO and released before the new
                // one is reserved; when the same VclTp is passed, it is released and then reserved
                // again.
                VclTpMoImpl oldVt = (VclTpMoImpl) getAttribute("vclTpId", co);
                oldVt.release(this, co);
                vclTpId.reserve(this, co);

                // The new VclTp FRO id goes to the VcCep FRO in the batched update, while the Pc
                // FRO is updated on the next line.
                attrList.add(new SignedIntParameter("vcCpFroId", vclTpId.getFroId(co)));

                // Update the PC FRO with the new VclTp FRO id
                setPcFroAttr(co, vclTpId.getFroId(co));

                // The notification carries the new VclTp object itself, not its FRO id.
                sendNotification("vclTpId", vclTpId, co);
            } else if (name[i].equalsIgnoreCase("counterActivation")) {
                if (!attribute[i].getClass().equals(Boolean.class))
                    throw new WrongAttributeTypeException("counterActivation", "Aal0TpVccTp");
                boolean value = ((Boolean) (attribute[i])).booleanValue();
                
                BooleanAttribute counterActivationAttr = (BooleanAttribute) data.getAttribute("counterActivation");
                
                // The base class's instance counter activation is switched only when the value
                // actually changes; the stored value is written either way.
                if(counterActivationAttr.getValue(co)!=value){
                    super.setInstanceCounterActivation(value, co);
                }
                counterActivationAttr.setValue(value);
            } else
            {
                throw new NoSuchAttributeException(name[i], "Aal0TpVccTp");
            }

        }
        // When only userLabel or counterActivation were set, attrList is empty and the VcCep FRO
        // is not contacted.
        if (attrList.size() > 0)
            genVcCepProxy.setAttributes(co, getVcCepFroId(co), attrList);
    }

    /**
     * Points the Pc FRO at a new VclTp FRO id; a null response or a result other than
     * SyncRspResult_ok becomes an exception.
     */
    private void setPcFroAttr(Coordinator coordinator, int vclTpId) throws MoAccessException {
        AnsPcSetAttrFroRsp rsp = pcProxy.sendSetAttrReq(coordinator.getTransactionID(), getPcFroId(coordinator), vclTpId);
        if (rsp == null) {
            throw new FroNotAccessibleException("Aal0TpVccTp", "Pc");
        }
        if (rsp.getResult() != pcProxy.SyncRspResult_ok) {
            throw new FroRequestFailedException("Aal0TpVccTp", "Pc", "SetAttrFroReq: " + pcProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
    }

    /**
     * Implementation helpers
     */

    /***
     * Returns the given Aal0Cep FRO response, asking the Aal0Cep FRO for it if not yet read
     */
    private ActAal0CepGetAttrRsp getFromAal0CepRes(ActAal0CepGetAttrRsp res, Coordinator coordinator) throws MoAccessException {
        // Returns the cached response when there is one, so operationalState requested twice in
        // one call costs one FRO query.
        if (null == res) {
            return getAal0CepAttributes(coordinator);
        }
        return res;
    }

    /**
     * Same caching as getFromAal0CepRes, for the VcCep FRO's attribute map.
     */
    private Map getVcCepGetCfm(Map res, Coordinator coordinator) throws MoAccessException {
        if (null == res) {
            res = genVcCepProxy.getAttributes(coordinator, getVcCepFroId(coordinator));
        }
        return res;
    }

    /**
     * The three range checks use the same value classes as the creation helpers, so values
     * accepted on create and on set follow the same limits.
     */
    private int alarmReport_RangeCheck(int alarmReport) throws MoAccessException {
        if (!AlarmReport.inRange(alarmReport))
            throw new ValueOutOfRangeException("alarmReport", "Aal0TpVccTp");
        return alarmReport;
    }

    private int counterMode_RangeCheck(int counterMode) throws MoAccessException {
        if (!AalCounterMode.inRange(counterMode))
            throw new ValueOutOfRangeException("counterMode", "Aal0TpVccTp");
        return counterMode;
    }

    private int nomPmBlkSize_RangeCheck(int nomPmBlkSize) throws MoAccessException {
        if (!AtmNomPmBlkSize.inRange(nomPmBlkSize))
            throw new ValueOutOfRangeException("nomPmBlkSize", "Aal0TpVccTp");
        return nomPmBlkSize;
    }

    /**
     * Deletes the Aal0Cep FRO whose id is stored in MoData; a null response means the FRO is
     * unreachable, and any result other than SyncRspResult_ok means the request failed.
     */
    private void deleteAal0CepFro(Coordinator coordinator) throws MoAccessException {
        ActAal0CepDeleteFroRsp rsp = aal0CepProxy.sendDeleteFroReq(coordinator.getTransactionID(), getAal0CepFroId(coordinator));
        if (rsp == null) {
            throw new FroNotAccessibleException("Aal0TpVccTp", "Aal0Cep");
        }
        if (rsp.getResult() != aal0CepProxy.SyncRspResult_ok) {
            throw new FroRequestFailedException("Aal0TpVccTp", "Aal0Cep", "DeleteFroReq: " + aal0CepProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
    }

    /**
     * Deletes the Pc FRO; it runs first in delete because that FRO refers to the Aal0Cep FRO.
     */
    private void deletePcFro(Coordinator coordinator) throws MoAccessException {
        AnsPcDeleteFroRsp rsp = pcProxy.sendDeleteFroReq(coordinator.getTransactionID(), getPcFroId(coordinator));
        if (rsp == null) {
            throw new FroNotAccessibleException("Aal0TpVccTp", "Pc");
        }
        if (rsp.getResult() != pcProxy.SyncRspResult_ok) {
            throw new FroRequestFailedException("Aal0TpVccTp", "Pc", "DeleteFroReq: " + pcProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
    }

    /**
     * Unlike the other two delete helpers, this one inspects no response; it hands the stored
     * VcCep FRO id to the generic proxy.
     */
    private void deleteVcCepFro(Coordinator coordinator) throws MoAccessException {
        genVcCepProxy.delete(coordinator, getVcCepFroId(coordinator), null);
    }

    /**
     * Builds the VcCep FRO's initial parameters; vcFroId is the VclTp FRO id and is sent as
     * vcCpFroId, the name that getAttributes later reads back.
     */
    private int createVcCepFro(Coordinator coordinator, int vcFroId, int alarmReport, int continuityCheck, int counterMode, int nomPmBlkSize)
            throws MoAccessException {

        ArrayList attrList = new ArrayList();
        attrList.add(new SignedIntParameter("vcCpFroId", vcFroId));
        attrList.add(new SignedIntParameter("alarmReport", alarmReport));
        attrList.add(new SignedIntParameter("continuityCheck", continuityCheck));
        attrList.add(new SignedIntParameter("counterMode", counterMode));
        attrList.add(new SignedIntParameter("nomPmBlockSize", nomPmBlkSize));

        // The id of the new FRO is taken from the proxy's create result and persisted by the
        // constructor as vcCepFroId.
        return genVcCepProxy.create(coordinator, attrList).getFroId();
    }

    /**
     * Creates the Aal0Cep FRO for the given processor resource and role, tied to the VcCep FRO; it
     * returns the new FRO id only when the result is SyncRspResult_ok.
     */
    private int createAal0CepFro(Coordinator coordinator, int resourceId, int role, int vcCepFroId) throws MoAccessException {
        ActAal0CepCreateFroRsp rsp = aal0CepProxy.sendCreateFroReq(coordinator.getTransactionID(), resourceId, role, vcCepFroId);
        if (rsp == null) {
            throw new FroNotAccessibleException("Aal0TpVccTp", "Aal0Cep");
        }
        if (rsp.getResult() != aal0CepProxy.SyncRspResult_ok) {
            throw new FroRequestFailedException("Aal0TpVccTp", "Aal0Cep", "CreateFroReq: " + aal0CepProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }

        return rsp.getFroId();
    }

    private int createPcFro(Coordinator coordinator, int vclTpFroId, int aal0CepFroId) throws MoAccessException {
        // The Pc FRO is created with the aal0Type kind and joins the VclTp FRO to the Aal0Cep FRO.
        AnsPcCreateFroRsp rsp = pcProxy.sendCreateFroReq(coordinator.getTransactionID(), AnsPcType.aal0Type, vclTpFroId, aal0CepFroId);
        if (rsp == null) {
            throw new FroNotAccessibleException("Aal0TpVccTp", "Pc");
        }
        if (rsp.getResult() != pcProxy.SyncRspResult_ok) {
            throw new FroRequestFailedException("Aal0TpVccTp", "Pc", "CreateFroReq: " + pcProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
        return rsp.getFroId();
    }

    /**
     * Reads all attributes of the Aal0Cep FRO in one request; getAttributes uses the response only
     * for operationalState.
     */
    private ActAal0CepGetAttrRsp getAal0CepAttributes(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        ActAal0CepGetAttrRsp res = aal0CepProxy.sendGetAttrReq(MoAttributeValidator.getTransactionId(coordinator), getAal0CepFroId(coordinator));
        if (res == null) {
            throw new FroNotAccessibleException("Aal0TpVccTp", "Aal0Cep");
        }
        if (res.getResult() != aal0CepProxy.SyncRspResult_ok) {
            throw new FroRequestFailedException("Aal0TpVccTp", "Aal0Cep", "GetAttrReq: " + aal0CepProxy.getResultMsg(res.getResult()), res.getResult());
        }

        return res;
    }

    /**
     * Reads an optional alarmReport for create: for example, a list holding alarmReport = 1 that
     * passes AlarmReport.inRange yields 1, and a list without it yields 2. A non-Integer value or
     * an out-of-range value throws.
     */
    private static int checkAndGetAlarmReport(AttrList attrList) throws MoAccessException {
        int alarmReport = ALARM_REPORT_DEFAULT;
        int index = attrList.indexOf("alarmReport");
        if (index != -1) {
            if (!(attrList.getValue(index) instanceof Integer)) {
                throw new WrongAttributeTypeException("alarmReport", "Aal0TpVccTp");
            }
            alarmReport = ((Integer) attrList.getValue(index)).intValue();
            if (!AlarmReport.inRange(alarmReport)) {
                throw new ValueOutOfRangeException("alarmReport", "Aal0TpVccTp");
            }
            // The entry is removed so that checkOtherAttributes in create does not see it again.
            attrList.removeElementAt(index);
        }

        return alarmReport;
    }

    private static int checkAndGetCounterMode(AttrList attrList) throws MoAccessException {
        // counterMode defaults to 6 when absent; a supplied value must pass AalCounterMode.inRange
        // and is then removed from the list.
        int counterMode = 6;
        int index = attrList.indexOf("counterMode");
        if (index != -1) {
            if (!(attrList.getValue(index) instanceof Integer)) {
                throw new WrongAttributeTypeException("counterMode", "Aal0TpVccTp");
            }
            counterMode = ((Integer) attrList.getValue(index)).intValue();
            if (!AalCounterMode.inRange(counterMode)) {
                throw new ValueOutOfRangeException("counterMode", "Aal0TpVccTp");
            }
            attrList.removeElementAt(index);
        }

        return counterMode;
    }

    private static int checkAndGetNomPmBlkSize(AttrList attrList) throws MoAccessException {
        // nomPmBlkSize defaults to 1024 when absent; a supplied value must pass
        // AtmNomPmBlkSize.inRange and is then removed from the list.
        int nomPmBlkSize = 1024;
        int index = attrList.indexOf("nomPmBlkSize");
        if (index != -1) {
            if (!(attrList.getValue(index) instanceof Integer)) {
                throw new WrongAttributeTypeException("nomPmBlkSize", "Aal0TpVccTp");
            }
            nomPmBlkSize = ((Integer) attrList.getValue(index)).intValue();
            if (!AtmNomPmBlkSize.inRange(nomPmBlkSize)) {
                throw new ValueOutOfRangeException("nomPmBlkSize", "Aal0TpVccTp");
            }
            attrList.removeElementAt(index);
        }

        return nomPmBlkSize;
    }

    /**
     * Pushes an attribute value change for a single attribute through the shared
     * NotificationSender, tied to the given transaction.
     */
    private void sendNotification(String attributeName, Object attributeObject, Coordinator co) {
        String attrNameTab[] = { attributeName };
        Object attrObjectTab[] = { attributeObject };
        NotificationSender.instance().pushAVC(this, attrNameTab, attrObjectTab, co);
    }

    /**
     * Extra methods (without mo in the name)
     */

    public int getAal0CepFroId(Coordinator co) throws MoAccessException {
        // Reads the stored Aal0Cep FRO id; it is set once at creation and never changed by
        // setAttributes.
        data.handleTransaction(co, MoData.READ_ACCESS);
        return ((Integer) ((IntegerAttribute) data.getAttribute(AAL0_CEP_FRO_ID)).getValue(co)).intValue();
    }

    /**
     * Reads the stored Pc FRO id; changing vclTpId updates the Pc FRO itself, but not this id.
     */
    public int getPcFroId(Coordinator co) throws MoAccessException {
        data.handleTransaction(co, MoData.READ_ACCESS);
        return ((Integer) ((IntegerAttribute) data.getAttribute(PC_FRO_ID)).getValue(co)).intValue();
    }

    /**
     * Reads the stored VcCep FRO id; the FRO reads and writes, delete and PM access all use it.
     */
    private int getVcCepFroId(Coordinator co) throws MoAccessException {
        data.handleTransaction(co, MoData.READ_ACCESS);
        return ((Integer) ((IntegerAttribute) data.getAttribute(VCCEP_FRO_ID)).getValue(co)).intValue();
    }

    /*
     * Implementation of GenericPmInterface
     */
    
    public boolean getCounterActivation(Coordinator co) throws MoAccessException {
        // Reads the value kept in MoData, which setAttributes updates together with the base
        // class's counter activation.
        data.handleTransaction(co, MoData.READ_ACCESS);
        return ((BooleanAttribute) data.getAttribute("counterActivation")).getValue(co);
    }

    /**
     * The same constant is used as the type name of the MoData record created in the private
     * constructor.
     */
    public String getType() {
        return "Aal0TpVccTp";
    }
    
    /**
     * rackId is not used; PM counters for this object belong to the VcCep FRO, so its id is
     * returned.
     */
    public int getPmFroId(String rackId, Coordinator co  ) throws MoAccessException{
        return getVcCepFroId(co);
    }

    /**
     * This type has a counterActivation attribute, kept in MoData and exposed through
     * getCounterActivation.
     */
    public boolean hasCounterActivationAttribute() throws MoAccessException {
         return true;
    }

}
