package se.elnolia.cello.equipment;

import enea.ose.system.Signal;
import enea.ose.system.UnlinkedSignal;

import se.elnolia.cello.common.fropxy.MoEventable;
import se.elnolia.cello.equipment.fropxy.OsaSr3GetAttributesRsp;
import se.elnolia.cello.equipment.fropxy.OsaSrCreateCfm;
import se.elnolia.cello.equipment.fropxy.OsaSrDeleteCfm;
import se.elnolia.cello.equipment.fropxy.OsaSrMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaSrNotifyInd;
import se.elnolia.cello.equipment.fropxy.OsaSrSetAttributesCfm;
import se.elnolia.cello.equipment.mom.EnumSubrackType;
import se.elnolia.cello.equipment.mom.EnumTransmissionType;
import se.elnolia.cello.equipment.mom.Subrack;
import se.elnolia.cello.equipment.suaccess.SubrackMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SubrackProdTypeMoSU_Access;
import se.elnolia.cello.faultmanagement.Alarm;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.ConvertWeekOfYearToDate;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotReservedByUserException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoHasChildrenException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.productinventory.HardwareProductData;
import se.elnolia.cello.productinventory.ProductRepository;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.swmanagement.mom.EnumFanConfiguration;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.util.library.Lib;

/**
 * This managed object class models a Subrack.
 * <p>
 * The SubrackMo represents the root of a subrack and provides a container for SlotMo
 * 
 */
public class SubrackMoImpl extends CelloMao implements SubrackMoInternal, SubrackMoSU_Access, MoEventable, SubrackMoImplInterface {

    // Attributes of this object. Maintained into the database.
    private IntegerAttribute resourceId;
    private ReferenceAttribute switchModule;
    private IntegerAttribute subrackType;
    private StringAttribute userLabel;
    private StringAttribute subrackPosition;
    private StringAttribute cabinetPosition;
    private IntegerAttribute numberOfSlot;
    private SequenceAttribute reservedBy;
    private MoData data;
    private MyHwProdInvImpl myHwProdInvImplRef;
    private static final int SMN_NULL_VALUE = 0; // null value for switchModuleNumber
    /**
     * At most 10 Subrack MOs may exist under Equipment, as checked in create.
     */
    private static final int MAX_NO_OF_SUBRACKS = 10;
    private static final String PRODUCT_TYPE_VALUE = "HW";

    /**
     * One proxy instance is shared by all subracks.
     */
    private static OsaSrMgmntProxy roProxy = OsaSrMgmntProxy.instance();

    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };

    /**
     * Creation writes this revision and restore requires it, so the two constants must stay equal
     * to the stored layout.
     */
    private static final int MO_DATA_REVISION_70 = 7000;
    private static final int MO_DATA_REVISION_LATEST = 7000;

    private FroProxy genericProxyInstance;
    private MaoFroIndicationHandler indicationHandler;
    private static final String RESOURCE_ID = "resourceId";

    /**
     * The order here fixes the positions used when building administrative product data structs.
     */
    private static String[] adminProductDataNames = { "productNumber", "productRevision", "productName", "productInfo", "productionDate" };

    // SWU
    /**
     * Creates a new Subrack Mo.
     * 
     * @param object
     *            The parent MO.
     * @param name
     *            The name of the Mo.
     * @param userLabel
     *            Label set by operator.
     * @param smbif
     *            The referred SwitchModule, which is 0 or 1.
     * @param subrackNumber
     *            Implicit assigned through switchModule when Mo is created.
     * @param subrackType
     *            The type of subrack, Hub or Leaf.
     * @param sptbif
     *            Reference to SubrackProdType MO which identifies the product
     *            type.
     */
    private SubrackMoImpl(ManagedObject object, String name, String userLabel, SwitchModuleBuildIF smbif, int subrackNumber, int subrackType,
            SubrackProdTypeBuildIF sptbif, String subrackPosition, String cabinetPosition, int numberOfDenibDevices,
            Coordinator transactionContext, FroProxy genericProxyInstance, MaoFroIndicationHandler indicationHandler) throws MoAccessException {
        // This is only reached through create, after all attribute validation.
        super(object, SubrackMoFactory.instance().getMoTypeName(), name, transactionContext);

        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = indicationHandler;

        // check if MP has been configured with switchModuleNumber=0 or sibling
        // subrack with subrackType Hub. i.e., only allow one Hub subrack
        if (subrackType == EnumSubrackType.HUB) {
            // check sibling subrack
            MoIterator itr = MoRepository.instance().lookupType("Subrack");
            // Only one Hub subrack (subrackType 0) may exist. This subrack is skipped so it never
            // conflicts with itself.
            while (itr.hasMoreElements()) {
                SubrackMo subrackMo = (SubrackMo) itr.nextMo();
                if (subrackMo != this) {
                    if (subrackMo.getSubrackType(transactionContext) == EnumSubrackType.HUB) {
                        throw new AttrValueNotUniqueException("Only one Subrack to type Hub allowed", "Subrack");
                    }
                }
            }

            // check switchModuleMo (AXE inheritance, deduce smn from smbif).
            if (smbif != null) { // on evo smbif is always null
                // A Hub subrack with a switch module also requires that switch module to have
                // number 0.
                if (smbif.getSwitchModuleNumber(transactionContext) != 0) {
                    throw new ValueOutOfRangeException("switchModuleNumber in referred SwitchModuleMo", "Subrack");
                }
            }
        }

        OsaSrCreateCfm sigOsaSrCreateCfm = null;
        Signal sig = null;

        // With a switch module, the FRO subrack number is the switch module number. Otherwise it
        // is the subrackNumber taken from the attributes in create.
        if (smbif != null) {
            sigOsaSrCreateCfm = roProxy.sendOsaSr2CreateReq(transactionContext.getTransactionID(), smbif.getSwitchModuleNumber(transactionContext),
                    sptbif, numberOfDenibDevices);
        } else {
            sigOsaSrCreateCfm = roProxy.sendOsaSr2CreateReq(transactionContext.getTransactionID(), subrackNumber, sptbif, numberOfDenibDevices);
        }

        checkSignal(sigOsaSrCreateCfm);

        // Only result 1 counts as success. Any other value aborts creation before the MO data or
        // the reservations are made.
        if (sigOsaSrCreateCfm.getResult() != OsaSrMgmntProxy.SR_RSP_OK) {
            throw new FroRequestFailedException("Subrack", "Subrack FRO create", roProxy.getResultMsg(sigOsaSrCreateCfm.getResult()),
                    sigOsaSrCreateCfm.getResult());
        }

        // Successfull create, continu the MO creation.

        int froId = sigOsaSrCreateCfm.getFroId();

        // The FRO id returned here becomes resourceId. Every later FRO request and notification
        // for this subrack is keyed on it.
        roProxy.registerForNotifications(transactionContext, this, froId);
        this.indicationHandler.registerForNotifications(transactionContext, this, froId);

        // MoData must exist before initData, which registers every persistent attribute on it.
        this.data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, transactionContext);

        // As default create all slots on creation, as long as no response from
        // NodeM.
        int numberOfSlots = sptbif.getDefNumberOfSlots(null);

        initData(smbif, froId, userLabel, subrackType, subrackPosition, cabinetPosition, numberOfSlots, sptbif, transactionContext);

        ((Reservable) sptbif).reserve(this, transactionContext);
        if (smbif != null) {
            smbif.reserve(this, transactionContext);
        }

        // create contained MOs
        createSlots(numberOfSlots, transactionContext);

        // create sub-contained MOs
        if (isEvoSubrack(transactionContext)) {
            PfmUnitMoFactory factory = (PfmUnitMoFactory) MoFactoryMgr.instance().lookup("PfmUnit");
            factory.createPfmUnits(this, subrackNumber, transactionContext);
        }

        // This check must not be done at restore as the information used here
        // is not persistent
        checkSubrackConfiguration(transactionContext);

        // Registration in the product repository comes last, so a failed configuration check above
        // leaves no registration behind.
        myHwProdInvImplRef = new MyHwProdInvImpl(this, transactionContext);
    }

    /**
     * This is the restore path. It rebuilds the MO from stored data without creating an FRO or
     * validating anything, and reuses the stored resourceId.
     */
    public SubrackMoImpl(MoData data, FroProxy genericProxyInstance, MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {

        super(data.getLocalDistinguishedName());

        this.data = data;
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = indicationHandler;

        // Recover attributes that are maintained in the persistent data store.
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        // The stored data must carry the revision written by initData. Both must change together
        // when the persistent layout changes.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        helper.assertAttribute("switchModule");
        helper.assertAttribute("resourceId");
        helper.assertAttribute("userLabel");
        helper.assertAttribute("subrackType");
        helper.assertAttribute("subrackPosition");
        helper.assertAttribute("cabinetPosition");
        // The stored attribute is named "numberOfSlots" although the field is numberOfSlot.
        helper.assertAttribute("numberOfSlots");
        helper.assertAttribute("reservedBy");
        // subrackProdTypeRef has no field. It is always read back from the MoData by name.
        helper.assertAttribute("subrackProdTypeRef");

        switchModule = (ReferenceAttribute) this.data.getAttribute("switchModule");
        resourceId = (IntegerAttribute) this.data.getAttribute("resourceId");
        userLabel = (StringAttribute) this.data.getAttribute("userLabel");
        subrackType = (IntegerAttribute) this.data.getAttribute("subrackType");
        subrackPosition = (StringAttribute) this.data.getAttribute("subrackPosition");
        cabinetPosition = (StringAttribute) this.data.getAttribute("cabinetPosition");
        numberOfSlot = (IntegerAttribute) this.data.getAttribute("numberOfSlots");
        reservedBy = (SequenceAttribute) this.data.getAttribute("reservedBy");

        // No transaction exists during restore, so registration uses a null context.
        roProxy.registerForNotifications(null, this, resourceId.getValue(null));
        this.indicationHandler.registerForNotifications(null, this, resourceId.getValue(null));

        // The restore variant registers the hardware without triggering the last-HW-change update.
        myHwProdInvImplRef = new MyHwProdInvImpl(this);
    }

    /**
     * Creates this MO. Called by the factory class.
     * 
     * @param attrList
     *            Container with attributes to be set on the created MO.
     * @param identity
     *            Name of MO.
     * @param parent
     *            The parent MO.
     */
    static SubrackMoImpl create(AttrList attrList, String identity, ManagedObject parent, Coordinator transactionContext, FroProxy genericProxyInstance,
            MaoFroIndicationHandler indicationHandler) throws MoAccessException {

        // The creation must take place within a transaction
        MoAttributeValidator.checkTransaction(transactionContext);

        // Check that the MO identity is valid
        MoAttributeValidator.checkIdentity("Subrack", identity);

        // Check that the contained attributes are valid
        MoAttributeValidator.checkParent(parent, "Equipment");
        /* check max number of Subrack Mo's created */
        MoAttributeValidator.checkNoOfSiblings(parent, "Subrack", MAX_NO_OF_SUBRACKS);

        // 11.5 userLabel
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "", "Subrack", Subrack.USER_LABEL_MAX_LENGTH, Subrack.USER_LABEL_MIN_LENGTH);
        // 11.6 subrackType
        int subrackType = MoAttributeValidator.checkAndGetIntegerAttribute("subrackType", attrList, true, EnumSubrackType.HUB, EnumSubrackType.HUB, EnumSubrackType.DEVICE, "Subrack");
        // 11.11 numberOfDenibDevices
        int numberOfDenibDevices = MoAttributeValidator.checkAndGetIntegerAttribute("numberOfDenibDevices", attrList, false, -1, Subrack.NUMBER_OF_DENIB_DEVICES_MIN, Subrack.NUMBER_OF_DENIB_DEVICES_MAX, "Subrack");

        SubrackProdTypeBuildIF sptbif;
        // 11.16 subrackProdTypeRef
        if (attrList.contains(new String[] { "subrackProdTypeRef" })) {
            // When an explicit reference is given, administrativeProductData is discarded rather
            // than compared against it.
            sptbif = checkAndGetSubrackProdTypeRef(attrList);
            int subrackProdDataIdx = attrList.indexOf("administrativeProductData");
            if (subrackProdDataIdx != -1) {
                attrList.removeElementAt(subrackProdDataIdx);
            }
        } else {
            // no subrackProdTypeRef. Okay if administrativeProductData exist,
            // this is for backward compatible with AXE inheritance
            // Subrack->SubrackProdType. Note: AXE does not handle this
            // backward compatible usage "gracefully", i.e. sub mo
            // SubrackProdType is fully created, but instants is not installed
            // into MO tree That means this Mo is floating...
            if (!attrList.contains(new String[] { "administrativeProductData" })) {
                // Without subrackProdTypeRef, administrativeProductData is required to look up a
                // matching product type.
                throw new AttrMissingAtCreateException("subrackProdTypeRef", "Subrack");
            }
            Struct adminProdData = checkAndGetAdministrativeProductData(attrList);
            sptbif = findSubrackProdTypeWithProdData(adminProdData);
            if (sptbif == null) {
                // The product data must match an existing SubrackProdType by name, number and
                // revision, or creation is refused.
                throw new OperationNotAllowedException("Could not find a SubrackProdType MO with matching adminProductData.", "Subrack");
            }
        }

        // this is 1, 2, 3 or 4
        int transmissionType = sptbif.getTransmissionType(transactionContext);

        SwitchModuleBuildIF smbif = null;
        // Transmission types 1 and 2 take subrackNumber from the switch module, and types 3 and 4
        // take it from the attribute. Any other value takes neither branch and leaves
        // subrackNumber 0 with no switch module.
        int subrackNumber = 0; // compute subrackNumber based on switchModule,
                               // for backward compatible
        if ((transmissionType == EnumTransmissionType.ATM_TRANSMISSION) || (transmissionType == EnumTransmissionType.ETHERNET10G)) {
            // 11.7 switchModule
            smbif = (SwitchModuleBuildIF) MoAttributeValidator.checkAndGetReferenceAttribute("switchModule", attrList, true,
                    SwitchModuleBuildIF.class, "Subrack");
            // not allow the user to configure subrackNumber
            {
                // A user-supplied subrackNumber is silently dropped here because the switch module
                // number overrides it.
                int index = attrList.indexOf("subrackNumber");
                if (index != -1) {
                    attrList.removeElementAt(index);
                }
            }
            // compute subrackNumber
            subrackNumber = smbif.getSwitchModuleNumber(transactionContext);
        } else if ((transmissionType == EnumTransmissionType.ETHERNET_CABLE) || (transmissionType == EnumTransmissionType.ETHERNET_1G_10G)) {
            // 11.27 subrackNumber
            subrackNumber = MoAttributeValidator.checkAndGetIntegerAttribute("subrackNumber", attrList, false, 0, Subrack.SUBRACK_NUMBER_MIN, Subrack.SUBRACK_NUMBER_MAX, "Subrack");

            // the switchModule should not be set when transmissiontype is
            // ETHERNET
            int index = attrList.indexOf("switchModule");
            // For the Ethernet types, switchModule may only be present as null. A null entry is
            // removed so later checks do not see it.
            if (index != -1) {
                if (attrList.getValue(index) != null) {
                    throw new OperationNotAllowedException(
                            "SwitchModule must be null when transmissionType is ETHERNET_CABLE or ETHERNET_1G_10G ", "Subrack");
                }
                attrList.removeElementAt(index);
            }
        }
        // 11.8 subrackPosition
        String subrackPosition = checkAndGetSubrackPosition(attrList);
        // 11.9 cabinetPosition
        String cabinetPosition = checkAndGetCabinetPosition(attrList);
        // 11.10 numberOfSlots, only included for backward compatible
        // reasons with AXE
        int index = attrList.indexOf("numberOfSlots");
        // numberOfSlots is accepted but ignored. The slot count always comes from the product type
        // default.
        if (index != -1) {
            attrList.removeElementAt(index);
        }

        // numberOfDenibDevices defaults to -1 and is checked against the product type fan
        // configuration before anything is created.
        checkDenibDeviceConfiguration(numberOfDenibDevices, sptbif.getFanConfiguration(transactionContext));

        // Every attribute handled by hand above has been removed from attrList before this call.
        MoAttributeValidator.checkOtherAttributes(attrList, "Subrack");

        return new SubrackMoImpl(parent, identity, userLabel, smbif, subrackNumber, subrackType, sptbif, subrackPosition, cabinetPosition,
                numberOfDenibDevices, transactionContext, genericProxyInstance, indicationHandler);
    }

    /**
     * {@inheritDoc}
     */
    public void delete(final Coordinator transactionContext) throws MoAccessException, MoHasChildrenException {

        // Register intent to change the data
        this.data.handleTransaction(transactionContext, MoData.WRITE_ACCESS);

        // There must be no active client association associated with a HW
        // resource.
        if (!reservedBy.isEmpty()) {
            // Any remaining reservation blocks deletion before anything is changed.
            throw new MoReservedNotDeletableException("Subrack");
        }

        // Children go first, PfmUnits before slots.
        deleteSubrackChildren(transactionContext);

        /* delete the representing Sr resource */
        OsaSrDeleteCfm sig = roProxy.sendOsaSrDeleteReq(transactionContext.getTransactionID(), this.resourceId.getValue(transactionContext));
        checkSignal(sig);
        if (sig.getResult() != OsaSrMgmntProxy.SR_RSP_OK) {
            throw new FroRequestFailedException("Subrack", "FRO could not be deleted", roProxy.getResultMsg(sig.getResult()), sig.getResult());
        }

        // Release from reserved by this subrack mo.
        SwitchModuleBuildIF smbif = (SwitchModuleBuildIF) this.getSwitchModule(transactionContext);
        if (smbif != null) {
            smbif.release(this, transactionContext);
        }
        // Release its prodTypeRef
        SubrackProdTypeBuildIF prodTypeRef = (SubrackProdTypeBuildIF) getSubrackProdTypeRef(transactionContext);
        if (prodTypeRef != null) {
            ((Reservable) prodTypeRef).release(this, transactionContext);
        }

        this.myHwProdInvImplRef.delete(transactionContext);

        // Deregister resource id from notification handling
        roProxy.deregisterForNotifications(transactionContext, this.resourceId.getValue(transactionContext));

        this.data.delete(transactionContext);

        // The superclass delete runs last, after the MO data is removed.
        super.delete(transactionContext);
    }

    /**
     * Returns the type name of this MO.
     */
    public String getType() {
        return "Subrack";
    }

    /**
     * Returns the user label attribute value.
     * 
     * @return The value of the user label attribute.
     */
    public String getUserLabel(Coordinator ct) throws MoAccessException {
        // This method is used by actions in the new MOM and must therefore
        // handle any applicable transaction,
        // In this case it is a read transaction.
        this.data.handleTransaction(ct, MoData.READ_ACCESS);
        return this.userLabel.getValue(ct);
    }

    /**
     * Sets the user label attribute value.
     * 
     * @param newUserLabel
     *            The new value of the user label attribute.
     */
    public void setUserLabel(String newUserLabel, Coordinator ct) throws MoAccessException {
        // The user label may be 0 to 128 characters.
        MoAttributeValidator.checkStringWithLength(newUserLabel, "userLabel", "Subrack", Subrack.USER_LABEL_MAX_LENGTH, Subrack.USER_LABEL_MIN_LENGTH);
        this.data.handleTransaction(ct, MoData.WRITE_ACCESS);
        this.userLabel.setValue(newUserLabel);
    }

    /**
     * Returns the MO of the switch module belonging to this subrack.
     * <p>
     * Note: As this method return MO object reference, the calling client must decide the transaction context to be used.
     * 
     * @param transactionContext
     *            The transaction context.
     * @return The switch module MO of this subrack.
     */
    public ManagedObject getSwitchModule(Coordinator transactionContext) throws MoAccessException {
        this.data.handleTransaction(transactionContext, MoData.READ_ACCESS);
        return this.switchModule.getValue(transactionContext);
    }

    /**
     * Returns the number of the switch module belonging to this subrack.
     * 
     * @return The switch module number.
     */
    public int getSwitchModuleNumber(Coordinator transactionContext) throws MoAccessException {
        this.data.handleTransaction(transactionContext, MoData.READ_ACCESS);
        // Without a switch module, the subrack number read from the FRO is returned, so an
        // Ethernet subrack reports the same value for both numbers.
        if (((SwitchModuleBuildIF) this.switchModule.getValue(transactionContext)) == null) {
            // Returning the same value as subrack number results into
            // classification of Ethernet subrack.
            return getSubrackNumber(transactionContext);
        } else {
            return ((SwitchModuleBuildIF) this.switchModule.getValue(transactionContext)).getSwitchModuleNumber(transactionContext);
        }
    }

    /**
     * The Subrack type, Hub or Leaf.
     */
    public int getSubrackType(Coordinator context) throws MoAccessException {
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return this.subrackType.getValue(context);
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    public String getProductType(Coordinator coordinator) throws MoAccessException {
        return PRODUCT_TYPE_VALUE;
    }

    // SWU
    public ManagedObject getSubrackProdTypeRef(Coordinator ct) throws MoAccessException {
        this.data.handleTransaction(ct, MoData.READ_ACCESS);
        return ((ReferenceAttribute) this.data.getAttribute("subrackProdTypeRef")).getValue(ct);
    }

    // SWU
    public Struct getOperationalProductData(Coordinator transactionContext) throws MoAccessException {
        OsaSr3GetAttributesRsp sig = getSrFroAttributes(transactionContext);
        String[] names = new String[5];
        Object[] values = new Object[5];
        checkSignal(sig);
        names[0] = "productName";
        values[0] = sig.getOperProductName();
        names[1] = "productNumber";
        values[1] = sig.getOperProductNumber();
        names[2] = "productRevision";
        values[2] = sig.getOperProductRevision();
        names[3] = "serialNumber";
        values[3] = sig.getOperSerialNumber();
        names[4] = "productionDate";
        values[4] = sig.getOperProductDate();

        return new StructImpl(names, values);
    }

    /**
     * Returns the subrack number.
     * 
     * @return The operational subrack number.
     */
    public int getSubrackNumber(Coordinator transactionContext) throws MoAccessException {
        // The subrack number is not stored. It is read from the FRO switch-module-number field on
        // every call.
        OsaSr3GetAttributesRsp sig = getSrFroAttributes(transactionContext);
        return sig.getSrSwitchModuleNumber();
    }

    public String getOperationalProductNumber(Coordinator transactionContext) throws MoAccessException {
        OsaSr3GetAttributesRsp sig = getSrFroAttributes(transactionContext);
        return sig.getOperProductNumber();
    }

    public String getOperationalProductRevision(Coordinator transactionContext) throws MoAccessException {
        OsaSr3GetAttributesRsp sig = getSrFroAttributes(transactionContext);
        return sig.getOperProductRevision();
    }

    /**
     * Returns the administrative product data, named as in adminProductDataNames. The data is taken from the referenced
     * SubrackProdType MO. If no SubrackProdType is referenced, a warning is traced and the data is read from the Subrack FRO.
     */
    // SWUp
    public Struct getAdministrativeProductData(Coordinator context) throws MoAccessException {
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        Object[] productDataValues = null;
        SubrackProdTypeBuildIF sptbif = (SubrackProdTypeBuildIF) getSubrackProdTypeRef(context);
        productDataValues = new Object[5];
        // The reference is only null after setSubrackProdTypeForSwUpgrade has set it to null.
        // Creation always sets one.
        if (sptbif != null) {
            productDataValues[0] = sptbif.getProductNumber(context);
            productDataValues[1] = sptbif.getProductRevision(context);
            productDataValues[2] = sptbif.getProductName(context);
            productDataValues[3] = sptbif.getProductInfo(context);
            productDataValues[4] = sptbif.getProductDate(context);
        } else {
            UpgradeTrace.warning(this.getClass(), "getAdministrativeProductData(Coordinator context)", "No reference to subrackProdType found. Getting AdmProdData fron resource.");
            OsaSr3GetAttributesRsp sig = getSrFroAttributes(context);

            productDataValues[0] = sig.getAdmProductNumber();
            productDataValues[1] = sig.getAdmProductRevision();
            productDataValues[2] = sig.getAdmProductName();
            // In this fallback, the productInfo position is filled from the FRO admin serial
            // number.
            productDataValues[3] = sig.getAdmSerialNumber();
            productDataValues[4] = sig.getAdmProductDate();
        }

        return new StructImpl(adminProductDataNames, productDataValues);
    }

    // SWUp
    public String getAdministrativeProductNumber(Coordinator context) throws MoAccessException {
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        String productNbr = null;
        SubrackProdTypeBuildIF sptbif = (SubrackProdTypeBuildIF) getSubrackProdTypeRef(context);
        if (sptbif != null) {
            productNbr = sptbif.getProductNumber(context);
        } else {
            UpgradeTrace.warning(this.getClass(), "getAdministrativeProductNumber(Coordinator context)", "No reference to subrackProdType found. Getting AdmProdData fron resource.");
            OsaSr3GetAttributesRsp sig = getSrFroAttributes(context);
            productNbr = sig.getAdmProductNumber();
        }
        return productNbr;
    }

    // SWUp
    public String getAdministrativeProductRevision(Coordinator context) throws MoAccessException {
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        String productRev = null;
        SubrackProdTypeBuildIF sptbif = (SubrackProdTypeBuildIF) getSubrackProdTypeRef(context);
        if (sptbif != null) {
            productRev = sptbif.getProductRevision(context);
        } else {
            UpgradeTrace.warning(this.getClass(), "getAdministrativeProductRevision(Coordinator context)", "No reference to subrackProdType found. Getting AdmProdData fron resource.");
            OsaSr3GetAttributesRsp sig = getSrFroAttributes(context);
            productRev = sig.getAdmProductRevision();
        }
        return productRev;
    }

    public int getNumberOfSlots(Coordinator context) throws MoAccessException {
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return this.numberOfSlot.getValue(context);
    }

    public String getSubrackPosition(Coordinator transactionContext) throws MoAccessException {
        this.data.handleTransaction(transactionContext, MoData.READ_ACCESS);
        return this.subrackPosition.getValue(transactionContext);
    }

    public void setSubrackPosition(String subrackPosition, Coordinator transactionContext) throws MoAccessException {
        this.data.handleTransaction(transactionContext, MoData.WRITE_ACCESS);
        this.subrackPosition.setValue(subrackPosition);
    }

    public String getCabinetPosition(Coordinator transactionContext) throws MoAccessException {
        this.data.handleTransaction(transactionContext, MoData.READ_ACCESS);
        return this.cabinetPosition.getValue(transactionContext);
    }

    public void setCabinetPosition(String cabinetPosition, Coordinator transactionContext) throws MoAccessException {
        this.data.handleTransaction(transactionContext, MoData.WRITE_ACCESS);
        this.cabinetPosition.setValue(cabinetPosition);
    }

    /**
     * Administrative data comes only from the product type or the FRO, so this setter ignores its
     * input.
     */
    public void setAdministrativeProductData(Struct adminProductData, Coordinator transactionContext) throws MoAccessException {
        // Intentionally does nothing.
    }

    // SWU
    public void setSubrackProdTypeForSwUpgrade(SubrackProdTypeMoSU_Access subrackProdTypeRef, Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.WRITE_ACCESS);

        // remove older existing reference.
        ReferenceAttribute refAttr = (ReferenceAttribute) data.getAttribute("subrackProdTypeRef");
        // The old product type is released before the new one is reserved, so both sides of the
        // reference stay consistent.
        SubrackProdTypeMoSU_Access oldSubrackProdTypeRef = (SubrackProdTypeMoSU_Access) refAttr.getValue(context);
        if (oldSubrackProdTypeRef != null) {
            oldSubrackProdTypeRef.release(this, context);
        }

        // reserve new bidirectional reference.
        refAttr.setValue(subrackProdTypeRef);
        // A null reference is allowed. The administrative getters then fall back to the FRO data
        // and log a warning.
        if (subrackProdTypeRef != null) {
            subrackProdTypeRef.reserve(this, context);
        }
    }

    public ManagedObject[] getReservedBy(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(reservedBy, context);
    }

    public Integer getResourceId(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        // This is the same value as getFroId, boxed.
        return new Integer(this.resourceId.getValue(context));
    }

    public int getFroId(Coordinator context) throws MoAccessException {
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return this.resourceId.getValue(context);
    }

    public int getNumberOfDenibDevices(Coordinator context) throws MoAccessException {
        this.data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getNumberOfDenibDevices();
    }

    public void setNumberOfDenibDevices(int numberOfDenibDevices, Coordinator context) throws MoAccessException {

        // This is signal io and we need to reserve a transaction context for
        // that signal io even if the requester does not provide one.
        this.data.handleTransaction(context, MoData.WRITE_ACCESS);

        // The old value is read from the FRO, not from MoData.
        int oldValue = getNumberOfDenibDevices(context);
        MessageLog.trace(5, this.getClass(), "numberOfDenibDevices to be set: " + numberOfDenibDevices + " previous value for numberOfDenibDevices: " + oldValue);
        // Changing from one non-zero value to another non-zero value is only allowed when every
        // Fan child has an active alarm. Setting 0, or setting any value while the old value is 0,
        // skips this check. For example, 4 to 6 needs the fans disconnected, but 4 to 0 and then 0
        // to 6 does not.
        if (numberOfDenibDevices != 0 && oldValue != 0 && !areFansDisconnectedFromThisSr(context)) {
            // OBS! numberOfDenibDevices=0 is always accepted.
            throw new OperationNotAllowedException(
                    "Fan units must be disconnected from SCB-DF/SCB-TF board or numberOfDenibDevices first set to 0, to allow configuration of numberOfDenibDevices", "Subrack");
        }

        // check out of range
        MoAttributeValidator.checkIntegerAttribute("numberOfDenibDevices", numberOfDenibDevices, Subrack.NUMBER_OF_DENIB_DEVICES_MIN, Subrack.NUMBER_OF_DENIB_DEVICES_MAX, "Subrack");

        SubrackProdTypeBuildIF sptbif = (SubrackProdTypeBuildIF) getSubrackProdTypeRef(context);

        // check inconsistency
        checkDenibDeviceConfiguration(numberOfDenibDevices, sptbif.getFanConfiguration(context));

        // The current slot count is resent unchanged together with the new denib count.
        setSrFroAttributes(sptbif, new Integer(getNumberOfSlots(context)), numberOfDenibDevices, context);
        // The change notification is only pushed after the FRO accepted the value.
        sendNotification("numberOfDenibDevices", new Integer(numberOfDenibDevices), context);

    }

    /*
     * Returns the MO id of this MO.
     */
    public String getSubrackId(Coordinator context) throws MoAccessException {
        return this.getNamingAttributeValue();
    }

    //
    // Reservable Interface
    //
    /**
     * The reserve method sets this resource as reserved by the supplied client.
     * 
     * @param client
     *            Reference to the MO reserving HW.
     * @throws MoAccessException
     */
    public void reserve(ManagedObject client, Coordinator transactionContext) throws MoAccessException {
        // ReservableImpl returns the updated sequence, which must replace the field.
        reservedBy = ReservableImpl.reserve(client, transactionContext, "Subrack", data, reservedBy);
    }

    /**
     * The release method clears the reservation.
     * 
     * @param client
     *            Reference to the client reserving HW.
     * @throws MoNotReservedByUserException
     *             If the supplied client is not reserving this resource.
     * @throws MoAccessException
     */
    public void release(ManagedObject client, Coordinator transactionContext) throws MoAccessException, MoNotReservedByUserException {
        // The returned sequence must replace the field, as in reserve.
        reservedBy = ReservableImpl.release(client, transactionContext, "Subrack", data, reservedBy);
    }

    //
    // Actions
    //
    /**
     * The action to delete a number of slot MOs. The Slot MOs with the highest slot numbers are deleted.
     * 
     * @param numberOfSlots
     *            The number of slots to remove.
     * @throws MoAccessException
     */
    public void actionRemoveSlots(int numberOfSlots, Coordinator transactionContext) throws MoAccessException {

        // Check if the transaction context is OK
        MoAttributeValidator.checkTransaction(transactionContext);
        // Notify the data handling mechanism
        data.handleTransaction(transactionContext, MoData.WRITE_ACCESS);

        // 1 - check numberOfSlots
        if (numberOfSlots < 1) {
            // numberOfSlots must be at least 1 and at most the current slot count.
            throw new ValueOutOfRangeException("numberOfSlots must be equal or greater then 1", "Subrack");
        }

        int currentNrOfSlot = this.getNumberOfSlots(transactionContext);
        if (currentNrOfSlot < numberOfSlots) {
            throw new ValueOutOfRangeException("numberOfSlots", "Subrack");
        }

        // 3 - delete the Slot MO(s)
        MoIterator it = getChildren();
        // Delete the slot if needed
        while (it.hasMoreElements()) {
            Object moObject = it.nextElement();

            if (moObject instanceof SlotMo) {
                // A slot is deleted when its number plus numberOfSlots exceeds the current count,
                // so the highest-numbered slots go. For example, with 14 slots and numberOfSlots
                // 3, slots 12, 13 and 14 are deleted and 11 remain.
                if ((((SlotMoImpl) moObject).getSlotNumber(transactionContext) + numberOfSlots) > currentNrOfSlot) {
                    ((SlotMoImpl) moObject).deleteTheSlot(transactionContext);
                }
            }
        }

        // 2 - update number of slots in sr fro

        // get subrack prod type ref
        ReferenceAttribute subrackProdTypeRefAttr = (ReferenceAttribute) data.getAttribute("subrackProdTypeRef");
        // set new value
        int newNumberOfSlot = getNumberOfSlots(transactionContext) - numberOfSlots;
        // The FRO is updated only after the slots are gone. The MO count is written after the FRO
        // accepted the new value.
        setSrFroAttributes((SubrackProdTypeBuildIF) subrackProdTypeRefAttr.getValue(transactionContext), new Integer(newNumberOfSlot),
                getNumberOfDenibDevices(transactionContext), transactionContext);
        // update MO Tree
        this.numberOfSlot.setValue(newNumberOfSlot);
    }

    //
    // Misc methods
    //
    public void updateSubrackProdTypeInfoSU(Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "updateSubrackProdTypeInfoSU (Coordinator context))", "context: " + context);
        SubrackProdTypeBuildIF subrackProdTypeBuildIf = (SubrackProdTypeBuildIF) ((ReferenceAttribute) this.data.getAttribute("subrackProdTypeRef")).getValue(context);
        if (subrackProdTypeBuildIf != null) {
            // A null slot count keeps both the FRO slot count and the MO value as they are.
            setSrFroAttributes(subrackProdTypeBuildIf, null, getNumberOfDenibDevices(context), context);
        } else {
            UpgradeTrace.warning(this.getClass(), "updateSubrackProdTypeInfoSU (Coordinator context)", "No SubrackProdType is connected to Subrack. Ignoring "
                    + "setting of SubrackProdType information. " + "\n\tSubrack MO: " + this.getLocalDistinguishedName() + "\n\tSubrack admProductNumber: "
                    + getAdmProductNumberFromFro(context) + "\n\tSubrack admProductRevision: " + getAdmProductRevisionFromFro(context));
        }
    }

    public String getAdmProductNumberFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getAdmProductNumber();
    }

    public String getAdmProductRevisionFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getAdmProductRevision();
    }

    public String getAdmProductNameFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getAdmProductName();
    }

    public String getAdmProductDateFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getAdmProductDate();
    }

    public String getAdmProductInfoFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        // As in the fallback of getAdministrativeProductData, the info value is the FRO admin
        // serial number.
        return getSrFroAttributes(context).getAdmSerialNumber();
    }

    public int getNumberOfSlotsFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getNumberOfSlots();
    }

    public int getMaxPowerDissipationFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getMaxPowerDissipation();
    }

    public int getMaxPowerDissipation(Coordinator context) throws MoAccessException {
        // calling the FRO... independent from boards are installed.
        return getMaxPowerDissipationFromFro(context);
    }

    public Struct getPowerMeasurements(final Coordinator context) throws MoAccessException {
        // register intent to READ...
        this.data.handleTransaction(context, MoData.READ_ACCESS);

        OsaSr3GetAttributesRsp rsp = getSrFroAttributes(context);
        String[] names = new String[] { "currentLeft", "currentRight", "distributedPower", "voltageLeft", "voltageRight" };
        Object[] values = new Object[] { new Integer(rsp.getCurrentLeft()), new Integer(rsp.getCurrentRight()), new Integer(rsp.getDistributedPower()),
                new Integer(rsp.getVoltageLeft()), new Integer(rsp.getVoltageRight()) };

        return new StructImpl(names, values);
    }

    public int getTransmissionTypeFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getTransmissionType();
    }

    public int getFanConfigurationFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getFanConfiguration();
    }

    /* FRO attributes. May be used to change the default values used in the CB only */
    public int getCmxbPositionAFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getCmxbPositionA();
    }

    public int getCmxbPositionBFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getCmxbPositionB();
    }

    public int getScuPositionAFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getScuPositionA();
    }

    public int getScuPositionBFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getScuPositionB();
    }

    public int getTuPositionAFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getTuPositionA();
    }

    public int getTuPositionBFromFro(Coordinator context) throws MoAccessException {
        data.handleTransaction(context, MoData.READ_ACCESS);
        return getSrFroAttributes(context).getTuPositionB();
    }

    //
    // Private methods
    //
    private void setSrFroAttributes(SubrackProdTypeBuildIF aSubrackProdTypeBuildIF, Integer anActualNumberOfSlots, int aNumberOfDenibDevices, Coordinator context)
            throws MoAccessException {
        // The trace reads every getter of aSubrackProdTypeBuildIF, so this method needs a non-null
        // product type even when only the denib count changes.
        UpgradeTrace.debug(this.getClass(), 70, "setSrFroAttributes(SubrackProdTypeBuildIF aSubrackProdTypeBuildIF, Integer anActualNumberOfSlots, int aNumberOfDenibDevices Coordinator context",
                "context: " + Lib.toString(context)
                + "\n\tanActualNumberOfSlots: " + anActualNumberOfSlots
                + "\n\tSubrackProdTypeBuildIF Info: "
                + "\n\tcmxbPositionA: " + aSubrackProdTypeBuildIF.getCmxbPositionA(context)
                + "\n\tcmxbPositionB: " + aSubrackProdTypeBuildIF.getCmxbPositionB(context)
                + "\n\tscuPositionA: " + aSubrackProdTypeBuildIF.getScuPositionA(context)
                + "\n\tscuPositionB: " + aSubrackProdTypeBuildIF.getScuPositionB(context)
                + "\n\ttuPositionA: " + aSubrackProdTypeBuildIF.getTubPositionA(context)
                + "\n\ttuPositionB: " + aSubrackProdTypeBuildIF.getTubPositionB(context)
                + "\n\tDefNumberOfSlots: " + aSubrackProdTypeBuildIF.getDefNumberOfSlots(context)
                + "\n\tFanConfiguration: " + aSubrackProdTypeBuildIF.getFanConfiguration(context)
                + "\n\tMaxPowerDissipation: " + aSubrackProdTypeBuildIF.getMaxPowerDissipation(context)
                + "\n\tProductDate(: " + aSubrackProdTypeBuildIF.getProductDate(context)
                + "\n\tProductInfo: " + aSubrackProdTypeBuildIF.getProductInfo(context)
                + "\n\tProductName: " + aSubrackProdTypeBuildIF.getProductName(context)
                + "\n\tProductNumber: " + aSubrackProdTypeBuildIF.getProductNumber(context)
                + "\n\tProductRevision: " + aSubrackProdTypeBuildIF.getProductRevision(context)
                + "\n\tTransmissionType: " + aSubrackProdTypeBuildIF.getTransmissionType(context)
                + "\n\tNumberOfDenibDevices: " + aNumberOfDenibDevices);

        OsaSrSetAttributesCfm sig = roProxy.sendOsaSr2SetAttributesReq(context.getTransactionID(), this.resourceId.getValue(context), aSubrackProdTypeBuildIF,
                anActualNumberOfSlots, aNumberOfDenibDevices);

        // A null response means the FRO could not be reached. Nothing is written to the MO store.
        if (sig == null) {
            throw new FroNotAccessibleException("Subrack", "Resource fRO is not Accessible");
        }
        if (sig.getResult() != OsaSrMgmntProxy.SR_RSP_OK) {
            throw new FroRequestFailedException("Subrack", "Subrack FRO set attributes", roProxy.getResultMsg(sig.getResult()), sig.getResult());
        }
        // update MO data store
        if (anActualNumberOfSlots != null) {
            this.numberOfSlot.setValue(anActualNumberOfSlots.intValue());
            this.data.handleTransaction(context, MoData.WRITE_ACCESS);
        }
    }

    /**
     * Every FRO-backed getter goes through here, and each call costs one signal round trip.
     */
    private OsaSr3GetAttributesRsp getSrFroAttributes(Coordinator transactionContext) throws MoAccessException {
        this.data.handleTransaction(transactionContext, MoData.READ_ACCESS);

        // This is signal IO to the respective RO:s Subrack resource but should
        // not allocate a transaction context for that signal.
        // However a transaction ID the request to NRO is / could be used for
        // tracing tracing.
        OsaSr3GetAttributesRsp sig = roProxy.sendOsaSrGetAttributesReq(MoAttributeValidator.getTransactionId(transactionContext),
                this.resourceId.getValue(transactionContext));
        checkSignal(sig);
        // Any result other than 1 is turned into an exception, so callers can rely on the response
        // fields.
        if (sig.getResult() != OsaSrMgmntProxy.SR_RSP_OK) {
            String resultMsg = roProxy.getResultMsg(sig.getResult());
            throw new FroRequestFailedException("Subrack", "Subrack FRO get attributes", resultMsg, sig.getResult());
        }
        return sig;
    }

    private void createSlots(int numberOfSlots, Coordinator transactionContext) throws MoAccessException {
        // Slots are numbered from 1 to numberOfSlots, which is the numbering actionRemoveSlots
        // relies on.
        for (int i = 1; i <= numberOfSlots; i++) {
            SlotMoFactory.instance().createMo(this, i, transactionContext);
        }
    }

    private void deleteSubrackChildren(Coordinator transactionContext) throws MoAccessException {
        // A fresh iterator is taken for each pass.
        MoIterator it = getChildren();
        // Delete the contained PfmUnitMo
        while (it.hasMoreElements()) {
            Object moObject = it.nextElement();
            if (moObject instanceof PfmUnitMo) {
                ((PfmUnitMoImpl) moObject).deleteMo(transactionContext);
            }
        }

        // Delete the slots
        it = getChildren();
        while (it.hasMoreElements()) {
            Object moObject = it.nextElement();
            if (moObject instanceof SlotMo) {
                ((SlotMoImpl) moObject).deleteMo(transactionContext);
            }
        }
    }

    /**
     * Checks and gets if a subrackPosition is supplied. If not a default value is returned.
     */
    private static String checkAndGetSubrackPosition(AttrList attrList) throws MoAccessException {

        // A missing position defaults to "". A present one must be a String, and a null value
        // fails the type check. No length check is made.
        String value = "";

        int index = attrList.indexOf("subrackPosition");
        if (index == -1) {
            // No value supplied, the default value "" is used.
            return value;
        }

        if (!(attrList.getValue(index) instanceof String)) {
            throw new WrongAttributeTypeException("subrackPosition", "Subrack");
        }
        value = (String) attrList.getValue(index);
        attrList.removeElementAt(index);
        return value;
    }

    /**
     * Checks and gets if a cabinetPosition is supplied. If not a default value is returned.
     */
    private static String checkAndGetCabinetPosition(AttrList attrList) throws MoAccessException {
        final String value = "";

        // This works the same as checkAndGetSubrackPosition, including the "" default and the
        // removal from attrList.
        int index = attrList.indexOf("cabinetPosition");
        if (index == -1) {
            return value;
        }

        if (!(attrList.getValue(index) instanceof String)) {
            throw new WrongAttributeTypeException("cabinetPosition", "Subrack");
        }
        final String value1 = (String) attrList.getValue(index);

        attrList.removeElementAt(index);
        return value1;
    }

    /**
     * Checks that a administrativeProductData struct is supplied and assigned with valid values, and removes the administrativeProductData from AttrList.
     * 
     * The fields of this struct will be treated in the following way:
     * - productNumber, productRevision and productName are mandatory and not allowed to be null.
     * - productInfo and productionDate are optional; a null value is changed to "".
     * - the value of productionDate is not checked for being a valid date.
     * - throw NoSuchFieldException if the struct contains an unknown field.
     * - throw a layered Exception if some of the subfields is not valid.
     * 
     * Pre condition: all fields is of Strings
     * Post condition: -
     * @param attrList
     * 
     */
    private static Struct checkAndGetAdministrativeProductData(AttrList attrList) throws MoAccessException {

        int index = attrList.indexOf("administrativeProductData");
        if (index == -1) {
            throw new AttrMissingAtCreateException("administrativeProductData", "Subrack");
        }
        if (!(attrList.getValue(index) instanceof Struct)) {
            throw new WrongAttributeTypeException("administrativeProductData", "Subrack");
        }
        final Struct value = (Struct) attrList.getValue(attrList.indexOf("administrativeProductData"));
        // More than five fields are rejected before any field name is looked at.
        if (value.size() > 5) {
            throw new NoSuchFieldException("Uknown field in struct");
        }

        String pdn = null, pr = null, pn = null, pi = "", pd = "";
        String[] fieldname = value.getNames();
        if (fieldname != null) {
            // Field names are matched ignoring case. The limits are productName 1 to 12
            // characters, productNumber 1 to 24 and productRevision 1 to 7, all mandatory.
            // productInfo may be up to 13 and productionDate up to 8, and a null for either
            // becomes "".
            for (int i = 0; i < fieldname.length; i++) {

                if (fieldname[i].equalsIgnoreCase("productInfo")) {
                    try { // is not a mandatory field
                        if (value.getValue("productInfo") == null) {
                            pi = "";
                        } else {
                            if (!value.getValue("productInfo").getClass().getName().equals("java.lang.String")) {
                                throw new WrongAttributeTypeException("productInfo", "Subrack");
                            }
                            pi = (String) value.getValue("productInfo");

                            // check that value length is in range
                            if ((pi.length() < 0) || (pi.length() > 13)) {
                                throw new ValueOutOfRangeException("productInfo", "Subrack");
                            }
                        }
                    } catch (NoSuchFieldException e) {
                        pi = "";
                    }

                } else if (fieldname[i].equalsIgnoreCase("productionDate")) {
                    try { // is not a mandatory field
                        if (value.getValue("productionDate") == null) {
                            pd = "";
                        } else {
                            if (!value.getValue("productionDate").getClass().getName().equals("java.lang.String")) {
                                throw new WrongAttributeTypeException("productionDate", "Subrack");
                            }
                            pd = (String) value.getValue("productionDate");

                            // check that date length is in range
                            if ((pd.length() < 0) || (pd.length() > 8)) {
                                throw new ValueOutOfRangeException("productionDate", "Subrack");
                            }
                        }
                    } catch (NoSuchFieldException e) {
                        pd = "";
                    }
                } else if (fieldname[i].equalsIgnoreCase("productName")) {
                    try {
                        if (value.getValue("productName") == null) {
                            throw new AttrMissingAtCreateException("administrativeProductData", "Subrack");
                        }
                    } catch (NoSuchFieldException e) {
                        throw new AttrMissingAtCreateException("administrativeProductData", "Subrack");
                    }

                    if (!value.getValue("productName").getClass().getName().equals("java.lang.String")) {
                        throw new WrongAttributeTypeException("productName", "Subrack");
                    }
                    pn = (String) value.getValue("productName");

                    // check that value length is in range
                    if ((pn.length() < 1) || (pn.length() > 12)) {
                        throw new ValueOutOfRangeException("productName", "Subrack");
                    }
                } else if (fieldname[i].equalsIgnoreCase("productNumber")) {
                    try {
                        if (value.getValue("productNumber") == null) {
                            throw new AttrMissingAtCreateException("administrativeProductData", "Subrack");
                        }
                    } catch (NoSuchFieldException e) {
                        throw new AttrMissingAtCreateException("administrativeProductData", "Subrack");
                    }

                    if (!value.getValue("productNumber").getClass().getName().equals("java.lang.String")) {
                        throw new WrongAttributeTypeException("productNumber", "Subrack");
                    }
                    pdn = (String) value.getValue("productNumber");

                    // check that value length is in range
                    if ((pdn.length() < 1) || (pdn.length() > 24)) {
                        throw new ValueOutOfRangeException("productNumber", "Subrack");
                    }
                } else if (fieldname[i].equalsIgnoreCase("productRevision")) {
                    try {
                        if (value.getValue("productRevision") == null) {
                            throw new AttrMissingAtCreateException("administrativeProductData", "Subrack");
                        }
                    } catch (NoSuchFieldException e) {
                        throw new AttrMissingAtCreateException("administrativeProductData", "Subrack");
                    }

                    if (!value.getValue("productRevision").getClass().getName().equals("java.lang.String")) {
                        throw new WrongAttributeTypeException("productRevision", "Subrack");
                    }
                    pr = (String) value.getValue("productRevision");

                    // check that value length is in range
                    if ((pr.length() < 1) || (pr.length() > 7)) {
                        throw new ValueOutOfRangeException("productRevision", "Subrack");
                    }
                } else {
                    throw new NoSuchFieldException("Subrack Mo, Unknown field in adminitrativeProductData " + fieldname[i]);
                }
            }
        }
        // pdn, pr and pn are mandatory.
        if ((pr == null) || (pdn == null) || (pn == null)) {
            throw new AttrMissingAtCreateException("administrativeProductData", "Subrack");
        }

        // add administrative product data from Struct
        attrList.removeElementAt(attrList.indexOf("administrativeProductData"));

        // The order must match adminProductDataNames: number, revision, name, info, date.
        String[] values = new String[adminProductDataNames.length];
        values[0] = pdn;
        values[1] = pr;
        values[2] = pn;
        values[3] = pi;
        values[4] = pd;
        return new StructImpl(adminProductDataNames, values);
    }

    /**
     * Checks reference and removes from AttrList if reference is valid.
     */
    private static SubrackProdTypeBuildIF checkAndGetSubrackProdTypeRef(AttrList attrList) throws MoAccessException {

        SubrackProdTypeBuildIF value = null;
        // Check the list and retrieve the attribute
        int index = attrList.indexOf("subrackProdTypeRef");
        // This method is only called after attrList was seen to contain subrackProdTypeRef.
        if (!(attrList.getValue(index) instanceof SubrackProdTypeBuildIF)) {
            throw new WrongAttributeTypeException("subrackProdTypeRef", "Subrack");
        }

        value = (SubrackProdTypeBuildIF) attrList.getValue(index);
        if (value == null) { // we don't allow referencing null...
            throw new ValueOutOfRangeException("subrackProdTypeRef", "Subrack");
        }

        // We have a correct value, remove it from the list.
        index = attrList.indexOf("subrackProdTypeRef");
        attrList.removeElementAt(index);

        return value;
    }

    /**
     * Helper method for SubrackProdTypeRef Find a subrackProdType that matches the supplied administrativeProductData.
     * Note: This is only for backward compatibility with AXE model where SubrackProdType is a child of Subrack. The method is heavy weighted.
     * 
     * @param adminProductData
     *            contains
     *            "productNumber", "productRevision", "productName", "productInfo", "productionDate"
     * @return The SubrackProdType MO that matches the data from input parameter, or null if none found.
     * @throws MoAccessException
     *             If retrieving the SubrackProdType data fails.
     */
    private static SubrackProdTypeBuildIF findSubrackProdTypeWithProdData(Struct adminProductData) throws MoAccessException {
        SubrackProdTypeBuildIF subrackProdType = null;

        boolean found = false;
        // The first match in repository order wins. Only name, number and revision are compared,
        // so types differing only in info or date are indistinguishable.
        MoIterator itr = MoRepository.instance().lookupType("SubrackProdType");
        if (itr != null) {
            while (itr.hasMoreElements() && (!found)) {
                SubrackProdTypeBuildIF mo = (SubrackProdTypeBuildIF) itr.nextElement();
                if (compareProdData(adminProductData, mo)) {
                    subrackProdType = mo;
                    found = true;
                }
            }
        }
        return subrackProdType;
    }

    /**
     * Compare adminProductData with the product data of the SubrackProdType.
     * 
     * @return True if all three values, productNumber, productRevision and productName, are equal.
     * @throws MoAccessException
     *             If retrieving the SubrackProdtype data fails.
     */
    private static boolean compareProdData(Struct adminProductData, SubrackProdTypeBuildIF spt) throws MoAccessException {
        boolean result = true;

        // The struct comes from checkAndGetAdministrativeProductData, so these three values are
        // non-null Strings. The product type getters are called with a null context.
        if (!adminProductData.getValue("productName").equals(spt.getProductName(null))) {
            return false;
        }

        if (!adminProductData.getValue("productNumber").equals(spt.getProductNumber(null))) {
            return false;
        }

        if (!adminProductData.getValue("productRevision").equals(spt.getProductRevision(null))) {
            return false;
        }
        return result;
    }

    /*
     * Helper method for init this object (attributes)
     */
    private void initData(SwitchModuleBuildIF aSwitchModuleBuildIF, int aResourceId, String aUserLabel, int aSubrackType, String aSubrackPosition,
            String aCabinetPosition, int aNumberOfSlots, SubrackProdTypeBuildIF aSubrackProdTypeBuildIF, Coordinator context) throws MoAccessException {

        // 8 switchModule
        switchModule = new ReferenceAttribute("switchModule", false); // persistent
                                                                      // &
                                                                      // read
                                                                      // only
        switchModule.setValue((ManagedObject) aSwitchModuleBuildIF);
        this.data.registerPersistentAttr(switchModule);

        // 10 resouce id
        resourceId = new IntegerAttribute(RESOURCE_ID, false); // persistent &
                                                               // read only
        resourceId.setValue(aResourceId);
        this.data.registerPersistentAttr(resourceId);

        // 11.5 userLabel
        userLabel = new StringAttribute("userLabel", true); // persistent &
        // writtable
        userLabel.setValue(aUserLabel);
        this.data.registerPersistentAttr(userLabel);

        // 11.6 subrackType
        subrackType = new IntegerAttribute("subrackType", false); // persistent
                                                                  // & read only
        subrackType.setValue(aSubrackType);
        this.data.registerPersistentAttr(subrackType);

        // 11.8 subrackPosition
        subrackPosition = new StringAttribute("subrackPosition", true); // persistent
                                                                        // &
                                                                        // writtable
        subrackPosition.setValue(aSubrackPosition);
        this.data.registerPersistentAttr(subrackPosition);

        // 11.9 cabinetPosition
        cabinetPosition = new StringAttribute("cabinetPosition", true); // persistent
                                                                        // &
                                                                        // writtable
        cabinetPosition.setValue(aCabinetPosition);
        this.data.registerPersistentAttr(cabinetPosition);

        // 11.10 numberOfSlots
        numberOfSlot = new IntegerAttribute("numberOfSlots", false); // persistent
                                                                     // &
                                                                     // read
                                                                     // only
        numberOfSlot.setValue(aNumberOfSlots);
        this.data.registerPersistentAttr(numberOfSlot);

        // 11.16 subrackProdTypeRef
        ReferenceAttribute subrackProdTypeRef = new ReferenceAttribute("subrackProdTypeRef", false);
        subrackProdTypeRef.setValue(aSubrackProdTypeBuildIF);
        this.data.registerPersistentAttr(subrackProdTypeRef);

        // reservedBy is writable and starts empty.
        reservedBy = new SequenceAttribute("reservedBy", true);
        this.data.registerPersistentAttr(reservedBy);

        this.data.setRevision(MO_DATA_REVISION_LATEST);
        // Write access is claimed only after all attributes are registered and the revision is
        // set.
        this.data.handleTransaction(context, MoData.WRITE_ACCESS);
    }

    /**
     * Checks a returning signal.
     */
    private void checkSignal(Signal sig) throws FroNotAccessibleException {
        // A null signal means the FRO did not answer.
        if (sig == null) {
            throw new FroNotAccessibleException("Subrack", "Resource fRO is not available");
        }
    }

    /**
     * Helper method create and send notification info attribute(s). Should be parsed towards NBI.
     * <p>
     * TODO: The attribute sent this way should later be handled as mandatory to set at SubrackMo create, then the code should be added into the constructor
     * for check and assignment.
     */
    private void sendNotification(String attr, Object value, Coordinator transactionContext) {
        String[] attrToBeNotified = new String[1];
        attrToBeNotified[0] = attr;
        Object[] newValues = new Object[1];
        newValues[0] = value;
        // The AVC carries exactly one attribute and its new value.
        NotificationSender.instance().pushAVC(this, attrToBeNotified, newValues, transactionContext);
    }

    /**
     * Check the AlarmManager for pending Fan Contact Fault alarms for all Fan MOs instansiated in the Subrack.
     * 
     * @param context
     * @return boolean true if thers is a Fan Contact Fault alarm in every Fan MO or no Fan MOs exist in the Subrack. False if any of the
     *         Fan MOs has no active Fan Contact Fault alarm.
     */
    private boolean areFansDisconnectedFromThisSr(Coordinator context) {
        // Only FanMo children are checked. A subrack with no Fan children counts as disconnected
        // and returns true.
        MoIterator iterator = this.getChildren();
        while (iterator.hasMoreElements()) {
            ManagedObject fan = (ManagedObject) iterator.nextElement();
            if (fan instanceof FanMo) {
                // Get any active Fan Contact Fault alarm for this managedObject.
                Alarm alarms = AlarmManager.getReporter().getActiveAlarm(GeneratedAlarmDefinitions.ALARM_FAN_CONTACT_FAULT_179, fan);
                // A single fan without an active alarm is enough to refuse the change.
                if (alarms == null) {
                    MessageLog.trace(5, this.getClass(), "Fan: " + fan + " alarm: " + alarms + " . No active Fan Contact Fault alarm.");
                    return false;
                }
                MessageLog.trace(5, this.getClass(), "Fan: " + fan + " alarm: Fan Contact Fault is active.");
            }

        }
        return true;
    }

    /**
     * Validate if numberOfDenibDevices is allowed to be set in the Subrack, according to subrack type - fanConfiguration.
     * 
     * @param numberOfDenibDevices
     * @param fanConfiguration
     * @throws IllegalAttributeValueException
     *             if numberOfDenibDevices is not allowed to be configured according to subrack type fanConfiguration.
     *             Conditions checked:
     *             NOT allowed to configure numberOfDenibDevices other than -1 if fanConfiguration is 0 or 1
     */
    private static void checkDenibDeviceConfiguration(int numberOfDenibDevices, int fanConfiguration) throws MoAccessException {
        // With fanConfiguration 0 or 1, only -1 is accepted, so even 0 is rejected there. With any
        // other fanConfiguration, every value passes this check.
        if (!(numberOfDenibDevices == -1) && (fanConfiguration == EnumFanConfiguration.NO_CPP_FAN || fanConfiguration == EnumFanConfiguration.BFD7422019_ONE)) {
            throw new IllegalAttributeValueException("numberOfDenibDevices are not allowed to be configured according to the defined fanConfiguration.", "numberOfDenibDevices", "Subrack");
        }
    }

    public void eventRaised(UnlinkedSignal signal, String moName) {
        // The cast to Object keeps the instanceof test legal whatever the static relation between
        // UnlinkedSignal and OsaSrNotifyInd.
        if ((Object) signal instanceof OsaSrNotifyInd) {
            // Computed notifications are allowed regardless of active automatic
            // transaction... this will mainly be contention indications
            try {
                UpgradeTrace.debug(this.getClass(), 72, "eventRaised()", "OsaSrNotifyInd signal received for subrack: "
                        + this);

                // Here we should handle notification about HW change for
                // trigging update of:
                // lastHwPiChangeOccuredOnRratt attribute.
                // The OsaSrNotifyInd signal does not contain any parameter
                // that determine what object is addressed, and therefore we
                // trigg
                // the indication on Equipmentlevel.
                EquipmentMoImpl.instance().actionTriggerLastHwPiChange(null);

            } catch (Throwable t) {
                // Any failure is logged and swallowed so the notification handler never throws.
                MessageLog.info(this.getClass(), "Failed to issue notification for Equipment change");
            }
        } else {
            MessageLog.info(this.getClass(), "Unexpected signal: " + signal.getSigNo());
        }
    }

    /**
     * Checks if this Mo is Administrativly a Evo Subrack.
     * 
     * @param context
     * @return True if the Subrack is an Evo Subrack, otherwise false.
     * @throws MoAccessException
     */
    public boolean isEvoSubrack(Coordinator context) throws MoAccessException {
        // Without a product type reference, the transmission type is read from the FRO.
        if (getAdminTransmissionType(context) == EnumTransmissionType.ETHERNET_1G_10G) {
            return true;
        }
        return false;
    }

    /**
     * Checks if this Mo is Administrativly a Main (Hub) Subrack.
     * 
     * @param context
     * @return True if the Subrack is an Main (Hub) Subrack, otherwise false.
     * @throws MoAccessException
     */
    public boolean isMainSubrack(Coordinator context) throws MoAccessException {
        if (this.getSubrackType(context) == EnumSubrackType.HUB) {
            return true;
        }
        return false;
    }

    /**
     * Perform additional check regarding subrack configuration.
     * <ul>
     * Check if System is configured 'Pure EVO', i.e. no Axe related subrack exist.
     * <li>If System is 'Mixed', i.e. both Evo & Axe related Subrack exist, throw ConfigurationMismatchException.</li>
     * </ul>
     * 
     * @throws MoAccessException
     */
    private void checkSubrackConfiguration(Coordinator context) throws MoAccessException {
        MoIterator itr = MoRepository.instance().lookupType("Subrack");
        // All subracks must agree on being Evo or not. The first subrack created always passes
        // this check.
        while (itr != null && itr.hasMoreElements()) {
            SubrackMoImpl subrack = (SubrackMoImpl) itr.nextMo();
            if (subrack != this) {
                if (subrack.isEvoSubrack(context) != this.isEvoSubrack(context)) {
                    throw new ConfigurationMismatchException("Not allowed to configure a Subrack with transmissionType: "
                            + ((SubrackProdTypeMo) this.getSubrackProdTypeRef(context)).getTransmissionType(context) + " when a Subrack with other transmissionType: "
                            + subrack.getAdminTransmissionType(context) + " already exists");
                }
            }
        }
    }

    private int getAdminTransmissionType(Coordinator context) throws MoAccessException {
        SubrackProdTypeMo sptm = (SubrackProdTypeMo) this.getSubrackProdTypeRef(context);
        return (sptm != null) ? sptm.getTransmissionType(context) : getTransmissionTypeFromFro(context);
    }

    /**
     * This adapter exposes the FRO operational product data of its subrack to the product
     * repository. Every getter makes a fresh FRO request.
     */
    private static class MyHwProdInvImpl implements HardwareProductData {
        private SubrackMoImpl refSubrackMo;

        MyHwProdInvImpl(SubrackMoImpl refSubrackMo, Coordinator context) throws MoAccessException {

            this.refSubrackMo = refSubrackMo;
            // Registration is followed by the last-HW-change update, and delete does the same
            // after deregistration.
            ProductRepository.instance().registerHw(this, context);

            // This triggers a set of the lastHwPiChangeOccuredAttr
            EquipmentMoImpl.instance().actionTriggerLastHwPiChange(context);
        }

        /**
         * Used by bsc/upgrade/tdrc persistance framework when restoring MO tree.
         */
        MyHwProdInvImpl(SubrackMoImpl refSubrackMo) {

            this.refSubrackMo = refSubrackMo;
            // This is used at restore, where no context exists, so the last-HW-change update is
            // not triggered.
            ProductRepository.instance().registerHw(this);
            // Will not trig lastHwPiChangeOccuredOnRratt here as we do not have a context
            // If we have a event based approach, it will be triggered at existing reservations and deletions in scp.
        }

        /**
         * Called by SubrackMo on a Subrack delete.
         * 
         * @param context
         * @throws MoAccessException
         */
        public void delete(Coordinator context) throws MoAccessException {
            ProductRepository.instance().deregisterHw(this, context);

            // This triggers a set of the lastHwPiChangeOccuredAttr
            EquipmentMoImpl.instance().actionTriggerLastHwPiChange(context);
        }

        public String getSubrackId(Coordinator aCoordinator) throws MoAccessException {

            // The subrack position is reported as the subrack id.
            refSubrackMo.data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            return refSubrackMo.getSubrackPosition(aCoordinator);
        }

        public String getProductionDate(Coordinator aCoordinator) throws MoAccessException {
            String date;
            refSubrackMo.data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            OsaSr3GetAttributesRsp sig = refSubrackMo.getSrFroAttributes(aCoordinator);
            String operProductDate = sig.getOperProductDate();
            // An 8-character date is returned as is. Any other length is treated as week-of-year
            // form and converted.
            if (operProductDate.length() == 8) {
                date = operProductDate;
            } else {
                date = ConvertWeekOfYearToDate.WeekOfYearToDate(operProductDate);
            }
            return date;
        }

        public String getSerialNumber(Coordinator aCoordinator) throws MoAccessException {
            refSubrackMo.data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            OsaSr3GetAttributesRsp sig = refSubrackMo.getSrFroAttributes(aCoordinator);

            return sig.getOperSerialNumber();
        }

        public int getSlotPosition(Coordinator aCoordinator) throws MoAccessException {
            // This is just a temporary solution to avoid of using data from MO.
            // We need to correct in MO tree level and update in NBI
            // level as well as won't use product name. Now we did not care
            // about marketable data.

            return 0;// TBD: Don't now what that atribute should be used
                     // for!!
        }

        public String getProductNumber(Coordinator aCoordinator) throws MoAccessException {
            refSubrackMo.data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            OsaSr3GetAttributesRsp sig = refSubrackMo.getSrFroAttributes(aCoordinator);

            return sig.getOperProductNumber();
        }

        public String getProductName(Coordinator aCoordinator) throws MoAccessException {
            // This is just a temporary solution to avoid of using data from MO.
            // We need to correct in MO tree level and update in
            // NBI level as well as won't use product name. Now we did not care
            // about marketable data.
            refSubrackMo.data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            OsaSr3GetAttributesRsp sig = refSubrackMo.getSrFroAttributes(aCoordinator);

            return sig.getOperProductName();
        }

        public String getRState(Coordinator aCoordinator) throws MoAccessException {
            refSubrackMo.data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
            OsaSr3GetAttributesRsp sig = refSubrackMo.getSrFroAttributes(aCoordinator);

            return sig.getOperProductRevision();
        }
    }// MyHwProdInvImpl
}// Subrackmo
