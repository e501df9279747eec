/*
 * Implements the PiuType managed object, whose attribute values all live in one persistent MoData
 * that every accessor first joins to the caller's transaction through handleTransaction, for read
 * or for write. The static create and createAtUpgrade entry points validate a caller's AttrList
 * through the checkAndGet helpers, and each helper removes the entry it consumes. The private
 * constructor then registers every attribute, stamps the latest data revision and joins the write
 * transaction. The public MoData constructor instead rebuilds the fields from recovered data.
 * Program and MO configurations are kept as parallel sequence attributes that are appended in step
 * and put back together into structs by position.
 */
package se.elnolia.cello.swmanagement;

import java.text.StringCharacterIterator;
import java.util.Enumeration;
import java.util.Vector;

import se.elnolia.cello.equipment.eqaccess.MO_HandlerFactoryAccess;
import se.elnolia.cello.equipment.intma.PiuTypeAccess;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.InternalConfigurationErrorException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.FloatAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.mom.EnumPiuRole;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeAirFlowDataConstants;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ProgramConfigurationInformation;
import se.elnolia.cello.swmanagement.suaccess.ProgramConfigurationInformations;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.util.library.Lib;

/**
 * Concrete class for PiuType MO.
 * 
 */
public class PiuTypeMoImpl extends ManagedObjectBase implements
    PiuTypeMoInternal, PiuTypeMoSU_Access, PiuTypeAccess {
  
  /** Persistent data holding the attributes of this MO */
  private MoData data;
  
  /** Attribute userLabel */
  private StringAttribute userLabel;
  /** Attribute defAllowedSeqRestarts */
  private IntegerAttribute defAllowedSeqRestarts;
  /** Attribute product number */
  private StringAttribute productNumber;
  /** Attribute product revision */
  private StringAttribute productRevision;
  /** Attribute product name */
  private StringAttribute productName;
  /** Attribute product information */
  private StringAttribute productInfo;
  /** Attribute product production date */
  private StringAttribute productionDate;
  /** Attribute BoardWidth */
  private IntegerAttribute boardWidth;
  
  /**
   * The four program-configuration sequences are parallel: element i of tag, subParentLDN,
   * programMoTypeName and loadableProcessorName together form configuration i.
   * addProgramConfiguration appends to all four in one call, and createProgramConfigurationData
   * walks them in step.
   */
  private SequenceAttribute tagSeq;
  private SequenceAttribute loadableProcessorNameSeq;
  private SequenceAttribute subParentLDNSeq;
  private SequenceAttribute programMoTypeNameSeq;
  /**
   * Holds one reference attribute per reserving MO. ReservableImpl returns the sequence to keep,
   * and delete refuses to run while it is non-empty.
   */
  private SequenceAttribute reservedBy;
  private BooleanAttribute isInstalled;
  /**
   * Creation only accepts the EnumPiuRole values MP, BP, OTHERS and CMXB, while setRoleForUpgrade
   * stores any int.
   */
  private IntegerAttribute piuRole;
  /**
   * Persisted under the name "lmFilesInstallState" and set to 0 at construction.
   * setLmFilesInstallState validates new values with the bounds 0 and 2.
   */
  private IntegerAttribute loadModuleFilesInstallState;
  /**
   * When the create attributes carry no airFlowData, the two low-temperature flows default to 250
   * and the two high-temperature flows to 400.
   */
  private FloatAttribute normalLowTempAirFlow;
  private FloatAttribute normalHighTempAirFlow;
  private FloatAttribute noiseReducedLowTempAirFlow;
  private FloatAttribute noiseReducedHighTempAirFlow;
  
  /**
   * The three MO-configuration sequences are parallel in the same way as the program ones.
   * addMoConfiguration appends one element to each, and actionGetMoConfiguration throws
   * InternalConfigurationErrorException if their lengths ever differ.
   */
  private SequenceAttribute spSubParentLDNSeq;
  private SequenceAttribute moTypeNameSeq;
  private SequenceAttribute identitySeq;
  
  /**
   * Field names for MO-configuration structs, in the order that createMoConfigurationData and
   * actionGetMoConfiguration fill their value arrays. "moTypeNamea" must match the persistent
   * attribute name and the struct lookups exactly.
   */
  private static String[] moConfigurationNames =
      {"spSubParentLDN", "moTypeNamea", "identity"};
  /**
   * Field names for program-configuration structs. The order must match the tmpData slots in
   * createProgramConfigurationData: tag, subParentLDN, programMoTypeName, loadableProcessorName.
   */
  private static String[] programConfigurationNames =
      {"tag", "subParentLDN", "programMoTypeName", "loadableProcessorName"};
  /**
   * Field names for the administrative product data struct. checkAndGetProductData and
   * getProductData both fill five-slot arrays in exactly this order.
   */
  private static String[] adminProductDataNames =
      {"productNumber", "productRevision", "productName", "productInfo",
       "productionDate"};
  
  /**
   * Returned as is by getSupportedVersions.
   */
  private static final String[] SUPPORTED_VERSIONS = { "SU_1" };
  private static final int MO_DATA_REVISION_5100 = 5100;
  private static final int MO_DATA_REVISION_6100 = 6100;
  private static final int MO_DATA_REVISION_9000 = 9000;
  /**
   * Stamped on every newly constructed MoData and required by the recovery constructor. Raising it
   * without adapting recovery means data saved under the older value is checked against the new
   * one.
   */
  private static final int MO_DATA_REVISION_LATEST = PiuTypeMoImpl.MO_DATA_REVISION_9000;
  
  /**
   * Create method, attributes which are not included are set to the default
   * value, which means that mandatory attributes must have a value.
   * 
   * @param parent
   *          The parent of the new instance to be created.
   * @param attributes
   *          A list with the attributes for the new object.
   * @param identity
   *          The identity.
   * @param source
   *          The source MO; only traced.
   * @param coordinator
   *          The Coordinator that holds the transaction.
   * @return MoType a reference to the Managed Object interface.
   * @exception WrongAttributeTypeException
   *              an attribute is of the wrong type.
   */
  public static synchronized ManagedObject create(
      final ManagedObject parent,
      final AttrList attributes,
      final String identity,
      final ManagedObject source,
      final Coordinator coordinator)
      throws MoAccessException {
    
    UpgradeTrace
        .debug(
            PiuTypeMoImpl.class,
            70,
            "create(ManagedObject aParent, AttrList anAttributes, String anIdentity, ManagedObject source, Coordinator aCoordinator)",
            "aParent: " + parent + "\n\tanAttributes: "
                + Lib.toString(attributes) + "\n\tanIdentity: " + identity
                + "\n\taSource: " + source + "\n\taCoordinator: "
                + Lib.toString(coordinator));
    
    // Passing true makes checkAndGetProductData ask the PiuType MO handler whether the product
    // number and revision are allowed.
    return createMO(parent, attributes, identity, true, coordinator);
  }
  
  /**
   * Runs the same validation and construction as create, but passes false so that the product
   * number and revision check against the MO handler is skipped. Both entry points are static
   * synchronized, so creations are serialized on the class lock.
   */
  public static synchronized ManagedObject createAtUpgrade(
      final ManagedObject parent,
      final AttrList attributes,
      final String identity,
      final Coordinator coordinator)
      throws MoAccessException {
    
    UpgradeTrace
        .debug(
            PiuTypeMoImpl.class,
            70,
            "createAtUpgrade(ManagedObject aParent, AttrList anAttributes, String anIdentity, Coordinator aCoordinator)",
            "aParent: " + parent + "\n\tanAttributes: "
                + Lib.toString(attributes) + "\n\tanIdentity: " + identity
                + "\n\taCoordinator: " + Lib.toString(coordinator));
    
    return createMO(parent, attributes, identity, false, coordinator);
  }
  
  /**
   * Validates everything before constructing anything, so a rejected create leaves no MoData
   * behind. The transaction, identity and parent type "SwManagement" are checked first, then each
   * attribute is extracted. The helpers in this class remove the entries they read from the list,
   * so checkOtherAttributes runs last on what is left over.
   */
  private static ManagedObject createMO(
      final ManagedObject parent,
      final AttrList attributes,
      final String identity,
      final boolean isCheckNeeded,
      final Coordinator coordinator)
      throws MoAccessException {
    
    UpgradeTrace
        .debug(
            PiuTypeMoImpl.class,
            70,
            "create( ManagedObject aParent, AttrList anAttributes, String anIdentity, boolean anIsCheckOfExistingRevisionsNeeded, Coordinator aCoordinator)",
            "aParent: " + parent + "\n\tanAttributes: "
                + Lib.toString(attributes) + "\n\tanIdentity: " + identity
                + "\n\tanIsCheckOfExistingRevisionsNeeded: " + isCheckNeeded
                + "\n\taCoordinator: " + Lib.toString(coordinator));
    
    MoAttributeValidator.checkTransaction(coordinator);
    MoAttributeValidator.checkIdentity("PiuType", identity);
    MoAttributeValidator.checkParent(parent, "SwManagement");
    
    // Optional, with an empty default. The bounds 128 and 0 are the same ones setUserLabel later
    // enforces.
    final String usrLabel =
        MoAttributeValidator
            .checkAndGetStringAttributeWithLength("userLabel", attributes,
                false, "", "PiuType", 128, 0);
    
    final int defAllowedSeqRestarts =
        MoAttributeValidator
            .checkAndGetIntegerAttribute("defAllowedSeqRestarts", attributes,
                true, 3, -1, 3, "PiuType");
    
    // The order of these calls decides which exception the caller sees when several attributes are
    // invalid. Role is checked first, then productData, airFlowData, boardWidth and isInstalled.
    final int role = checkAndGetRole(attributes);
    // isCheckNeeded only controls the MO handler check on product number and revision. All format
    // checks run in both creation paths.
    final Struct productData =
        checkAndGetProductData(attributes, isCheckNeeded);
    final Struct airFlowData = checkAndGetAirFlowData(attributes);
    final int boardWidth = checkAndGetBoardWidth(attributes);
    final boolean isInstalled = checkAndGetIsInstalled(attributes);
    
    MoAttributeValidator.checkOtherAttributes(attributes, "PiuType");
    
    // The product data struct always has five fields, and the air flow struct always has the air
    // flow names, because both come from the helpers above.
    return new PiuTypeMoImpl(
        parent,
        identity,
        usrLabel,
        defAllowedSeqRestarts,
        productData,
        airFlowData,
        boardWidth,
        isInstalled,
        role,
        coordinator);
  }
  
  /**
   * Constructor.
   * 
   * @param parent
   *          The parent of the new instance to be created.
   * @param identity
   *          The identity of the new instance to be created.
   * @param userLabel
   *          The string with the user label to set.
   * @param defAllowedSeqRestarts
   *          The integer with the default number of allowed sequential
   *          restarts.
   * @param productData
   *          The struct with the product data to set
   * @param airFlowData
   *          The struct with the air flow data to set
   * @param boardWidth
   *          The board width to set
   * @param installed
   *          true if the MO shall be created as 'installed', otherwise false
   * @param role
   *          The role to assign to this PiuType.
   * @param coordinator
   *          The Coordinator that holds the transaction.
   */
  private PiuTypeMoImpl(
      final ManagedObject parent,
      final String identity,
      final String userLabel,
      final int defAllowedSeqRestarts,
      final Struct productData,
      final Struct airFlowData,
      final int boardWidth,
      final boolean installed,
      final int role,
      final Coordinator coordinator)
      throws MoAccessException {
    
    // The base class is given the parent, the fixed type and the identity before any attribute
    // exists. getLocalDistinguishedName and getType, used next, depend on it.
    super(parent, "PiuType", identity, coordinator);
    
    UpgradeTrace
        .debug(
            this.getClass(),
            70,
            "PiuTypeMoImpl( ManagedObject parent, String identity, String userL, Struct prodData, " +
                "Struct airFlowData, int boardWd, boolean install, int role, Coordinator context )",
            "parent: " + parent + "\n\tidentity: " + identity
                + "\n\tuserL: " + userLabel + "\n\tprodData: "
                + Lib.toString(productData) + "\n\tairFlowData: "
                + Lib.toString(airFlowData) + "\n\tboardWd: " + boardWidth
                + "\n\tinstall: " + installed + "\n\trole: " + role
                + "\n\tcontext: " + Lib.toString(coordinator));
    
    // The persistent store is keyed by this MO's local distinguished name and the type "PiuType".
    // Every attribute below must be registered in it, or recovery's assertAttribute checks will
    // fail for it.
    data =
        new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
    this.userLabel = new StringAttribute("userLabel", true, userLabel);
    data.registerPersistentAttr(this.userLabel);
    this.defAllowedSeqRestarts =
        new IntegerAttribute(
            "defAllowedSeqRestarts",
            false,
            defAllowedSeqRestarts);
    data.registerPersistentAttr(this.defAllowedSeqRestarts);
    
    productNumber = new StringAttribute("productNumber", false);
    // The value comes straight from the struct built by checkAndGetProductData, where
    // productNumber, productRevision and productName are already checked to be non-null.
    productNumber.setValue((String) productData.getValue("productNumber"));
    data.registerPersistentAttr(productNumber);
    
    productRevision = new StringAttribute("productRevision", false);
    productRevision.setValue((String) productData
        .getValue("productRevision"));
    data.registerPersistentAttr(productRevision);
    
    productName = new StringAttribute("productName", false);
    // On the create path the struct always holds five fields (size 5), so this guard and the next
    // two always pass. productInfo and productionDate arrive as "" when the caller left them out.
    if (productData.size() > 2) {
      productName.setValue((String) productData
          .getValue("productName"));
    }
    data.registerPersistentAttr(productName);
    
    productInfo = new StringAttribute("productInfo", false);
    if (productData.size() > 3) {
      productInfo
          .setValue((String) productData.getValue("productInfo"));
    }
    data.registerPersistentAttr(productInfo);
    
    productionDate = new StringAttribute("productionDate", false);
    if (productData.size() > 4) {
      productionDate.setValue((String) productData
          .getValue("productionDate"));
    }
    data.registerPersistentAttr(productionDate);
    
    // The four air flow values are Float objects, either the defaults or caller values already
    // checked to be non-negative after truncation to int.
    normalLowTempAirFlow =
        new FloatAttribute("normalLowTempAirFlow", false);
    normalLowTempAirFlow.setValue((Float) airFlowData
        .getValue("normalLowTempAirFlow"));
    data.registerPersistentAttr(normalLowTempAirFlow);
    
    normalHighTempAirFlow =
        new FloatAttribute("normalHighTempAirFlow", false);
    normalHighTempAirFlow.setValue((Float) airFlowData
        .getValue("normalHighTempAirFlow"));
    data.registerPersistentAttr(normalHighTempAirFlow);
    
    noiseReducedLowTempAirFlow =
        new FloatAttribute("noiseReducedLowTempAirFlow", false);
    noiseReducedLowTempAirFlow.setValue((Float) airFlowData
        .getValue("noiseReducedLowTempAirFlow"));
    data.registerPersistentAttr(noiseReducedLowTempAirFlow);
    
    noiseReducedHighTempAirFlow =
        new FloatAttribute("noiseReducedHighTempAirFlow", false);
    noiseReducedHighTempAirFlow.setValue((Float) airFlowData
        .getValue("noiseReducedHighTempAirFlow"));
    data.registerPersistentAttr(noiseReducedHighTempAirFlow);
    
    // Already checked to be a non-negative Integer by checkAndGetBoardWidth.
    this.boardWidth =
        new IntegerAttribute("boardWidth", false, boardWidth);
    data.registerPersistentAttr(this.boardWidth);
    
    piuRole = new IntegerAttribute("role", false, role);
    data.registerPersistentAttr(piuRole);
    
    // A new PiuType starts with lmFilesInstallState 0. Later changes go through
    // setLmFilesInstallState.
    loadModuleFilesInstallState =
        new IntegerAttribute("lmFilesInstallState", true, 0);
    data.registerPersistentAttr(loadModuleFilesInstallState);
    
    // The configuration sequences get no initial value here. Configurations are added afterwards,
    // one element per sequence, by addProgramConfiguration and addMoConfiguration.
    tagSeq = new SequenceAttribute("tag", false);
    data.registerPersistentAttr(tagSeq);
    
    subParentLDNSeq = new SequenceAttribute("subParentLDN", false);
    data.registerPersistentAttr(subParentLDNSeq);
    
    programMoTypeNameSeq =
        new SequenceAttribute("programMoTypeName", false);
    data.registerPersistentAttr(programMoTypeNameSeq);
    
    loadableProcessorNameSeq =
        new SequenceAttribute("loadableProcessorName", false);
    data.registerPersistentAttr(loadableProcessorNameSeq);
    
    this.isInstalled =
        new BooleanAttribute("isInstalled", false, installed);
    
    data.registerPersistentAttr(this.isInstalled);
    
    spSubParentLDNSeq = new SequenceAttribute("spSubParentLDN", false);
    data.registerPersistentAttr(spSubParentLDNSeq);
    
    // The attribute name "moTypeNamea" is shared with moConfigurationNames, the recovery
    // assertions and getMoConfigurationHardwareMoTypeName. All of them must change together.
    moTypeNameSeq =
        new SequenceAttribute("moTypeNamea", false);
    data.registerPersistentAttr(moTypeNameSeq);
    
    identitySeq = new SequenceAttribute("identity", false);
    data.registerPersistentAttr(identitySeq);
    
    reservedBy = new SequenceAttribute("reservedBy", false);
    // Starting with an empty array gives delete's isEmpty check and getReservedBy's loop zero
    // reservations on a new MO.
    reservedBy.setValue(new Attribute[0]);
    data.registerPersistentAttr(reservedBy);
    // Marks the data with the current layout so that the recovery constructor's revision assertion
    // accepts it after a restart.
    data.setRevision(MO_DATA_REVISION_LATEST);
    // Joins the freshly built data to the creating transaction for write. This is the last step,
    // after every attribute is registered.
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
  }
  
  /**
   * Constructor for initialization of Mo instances from restart.
   * 
   * @param data
   *          recovered Mo Data object
   */
  
  public PiuTypeMoImpl(
      final MoData data) throws MoAccessException {
    // Recovery has no parent or coordinator, so the base class is built from the stored local
    // distinguished name alone.
    super(data.getLocalDistinguishedName());
    
    UpgradeTrace.debug(this.getClass(), 70,
        "PiuTypeMoImpl(MoData recoveredData)", "recoveredData: " + data);
    
    this.data = data;
    
    MoDataRecoveryHelper recoveryHelper =
        new MoDataRecoveryHelper(this.data, this);
    
    // The revision is checked before any attribute is read. Data stored under another revision is
    // rejected here rather than failing later on a missing or mistyped attribute.
    recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
    
    // Each name asserted here must be registered by the creating constructor under exactly the
    // same string. Every attribute the constructor registers is asserted in this list.
    recoveryHelper.assertAttribute("userLabel");
    recoveryHelper.assertAttribute("defAllowedSeqRestarts");
    recoveryHelper.assertAttribute("productNumber");
    recoveryHelper.assertAttribute("productRevision");
    recoveryHelper.assertAttribute("productName");
    recoveryHelper.assertAttribute("productInfo");
    recoveryHelper.assertAttribute("productionDate");
    recoveryHelper.assertAttribute("normalLowTempAirFlow");
    recoveryHelper.assertAttribute("normalHighTempAirFlow");
    recoveryHelper.assertAttribute("noiseReducedLowTempAirFlow");
    recoveryHelper.assertAttribute("noiseReducedHighTempAirFlow");
    recoveryHelper.assertAttribute("boardWidth");
    recoveryHelper.assertAttribute("tag");
    recoveryHelper.assertAttribute("subParentLDN");
    recoveryHelper.assertAttribute("spSubParentLDN");
    recoveryHelper.assertAttribute("programMoTypeName");
    recoveryHelper.assertAttribute("loadableProcessorName");
    recoveryHelper.assertAttribute("isInstalled");
    recoveryHelper.assertAttribute("role");
    recoveryHelper.assertAttribute("moTypeNamea");
    recoveryHelper.assertAttribute("identity");
    recoveryHelper.assertAttribute("lmFilesInstallState");
    
    recoveryHelper.assertAttribute("reservedBy");
    
    // These casts rely on the attribute classes the creating constructor registered. Changing an
    // attribute's type there requires changing the cast here and raising the data revision.
    userLabel = (StringAttribute) data.getAttribute("userLabel");
    defAllowedSeqRestarts =
        (IntegerAttribute) data.getAttribute("defAllowedSeqRestarts");
    productNumber = (StringAttribute) data.getAttribute("productNumber");
    productRevision =
        (StringAttribute) data.getAttribute("productRevision");
    productName = (StringAttribute) data.getAttribute("productName");
    productInfo = (StringAttribute) data.getAttribute("productInfo");
    productionDate =
        (StringAttribute) data.getAttribute("productionDate");
    normalLowTempAirFlow =
        (FloatAttribute) data.getAttribute("normalLowTempAirFlow");
    normalHighTempAirFlow =
        (FloatAttribute) data.getAttribute("normalHighTempAirFlow");
    noiseReducedLowTempAirFlow =
        (FloatAttribute) data
            .getAttribute("noiseReducedLowTempAirFlow");
    noiseReducedHighTempAirFlow =
        (FloatAttribute) data
            .getAttribute("noiseReducedHighTempAirFlow");
    boardWidth = (IntegerAttribute) data.getAttribute("boardWidth");
    tagSeq = (SequenceAttribute) data.getAttribute("tag");
    subParentLDNSeq =
        (SequenceAttribute) data.getAttribute("subParentLDN");
    
    spSubParentLDNSeq =
        (SequenceAttribute) data.getAttribute("spSubParentLDN");
    programMoTypeNameSeq =
        (SequenceAttribute) data
            .getAttribute("programMoTypeName");
    loadableProcessorNameSeq =
        (SequenceAttribute) data
            .getAttribute("loadableProcessorName");
    isInstalled =
        (BooleanAttribute) data.getAttribute("isInstalled");
    piuRole = (IntegerAttribute) data.getAttribute("role");
    moTypeNameSeq = (SequenceAttribute) data.getAttribute("moTypeNamea");
    identitySeq =
        (SequenceAttribute) data.getAttribute("identity");
    loadModuleFilesInstallState =
        (IntegerAttribute) data
            .getAttribute("lmFilesInstallState");
    reservedBy =
        (SequenceAttribute) this.data.getAttribute("reservedBy");
    
  }
  
  /**
   * Delete method.
   * 
   * @param coordinator
   *          The Coordinator that holds the transaction.
   * @exception MoReservedNotDeletableException
   *              the MO is reserved.
   */
  public void delete(final Coordinator coordinator) throws MoAccessException {
    UpgradeTrace.debug(
        this.getClass(),
        70,
        "delete(Coordinator context)",
        "context: " + Lib.toString(coordinator));
    // The transaction is joined for write before the reservation check, so the check sees this
    // transaction's view of reservedBy.
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    
    // A PiuType that any MO still reserves cannot be deleted. Callers must release every
    // reservation first.
    if (!reservedBy.isEmpty()) {
      throw new MoReservedNotDeletableException("PiuType");
    }
    
    // The base object is deleted before its persistent data. Both happen only after the
    // reservation check has passed.
    super.delete(coordinator);
    
    data.delete(coordinator);
  }
  
  /**
   * Reserve method.
   * 
   * @param userId
   *          The user that reserves this object.
   * @param coordinator
   *          The Coordinator that holds the transaction.
   */
  public void reserve(final ManagedObject userId, final Coordinator coordinator)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "reserve( ManagedObject userId, Coordinator context )", "userId: "
            + userId + "\n\tcontext: " + Lib.toString(coordinator));
    
    // ReservableImpl works on the persistent data and returns the sequence to keep, so the field
    // is reassigned rather than changed in place.
    reservedBy =
        ReservableImpl.reserve(
            userId,
            coordinator,
            "PiuType",
            data,
            reservedBy);
  }
  
  /**
   * Release method.
   * 
   * @param userId
   *          The user that releases this object.
   * @param coordinator
   *          The Coordinator that holds the transaction.
   */
  public void release(final ManagedObject userId, final Coordinator coordinator)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "release( ManagedObject userId, Coordinator context )", "userId: "
            + userId + "\n\tcontext: " + Lib.toString(coordinator));
    
    reservedBy =
        ReservableImpl.release(
            userId,
            coordinator,
            "PiuType",
            data,
            reservedBy);
  }
  
  /**
   * Get reserved by method for the reservable interface.
   * 
   * @param c
   *          The Coordinator that holds the transaction.
   * @return ManagedObject[] the objects that reserve this MO.
   */
  public ManagedObject[] getReservedBy(final Coordinator c)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getReservedBy (Coordinator c)", "c: " + Lib.toString(c));
    // The coordinator is used to read reservedBy, and each element is a ReferenceAttribute
    // resolved to the reserving MO.
    data.handleTransaction(c, MoData.READ_ACCESS);
    
    final Attribute[] value = reservedBy.getValue(c);
    // The array has one slot per reservation. With two reservations the loop fills retVal[0] and
    // retVal[1] from value[0] and value[1].
    final ManagedObject[] retVal = new ManagedObject[reservedBy.size()];
    
    for (int i = 0; i < reservedBy.size(); i++) {
      retVal[i] = ((ReferenceAttribute) value[i]).getValue(c);
    }
    
    return retVal;
  }
  
  /**
   * @return String[] the supported versions.
   */
  public String[] getSupportedVersions() {
    // The same static array is handed to every caller.
    return SUPPORTED_VERSIONS;
  }
  
  /**
   * @param c
   *          The Coordinator that holds the transaction.
   * @return String the value of the userLabel attribute.
   */
  public String getUserLabel(final Coordinator c) throws MoAccessException {
    // Like the other getters, it joins the transaction for read before reading, so the value
    // returned is the one this transaction sees.
    UpgradeTrace.debug(this.getClass(), 70,
        "getUserLabel(Coordinator c)", "c: " + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    return userLabel.getValue(c);
  }
  
  /**
   * @param value
   *          The new 'user label' to set.
   * @param c
   *          The Coordinator that holds the transaction.
   */
  public void setUserLabel(
      final String value,
      final Coordinator c)
      throws MoAccessException {
    // Validation comes first, so an over-long label throws before the transaction is joined or the
    // stored value is touched.
    MoAttributeValidator.checkStringWithLength(
        value,
        "userLabel",
        "PiuType",
        128,
        0);
    UpgradeTrace.debug(this.getClass(), 72,
        "setUserLabel(String value, Coordinator c)", "value: " + value
            + "\n\tc: " + Lib.toString(c));
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    this.userLabel.setValue(value);
  }
  
  /**
   * @param c
   *          The Coordinator that holds the transaction.
   * @return int the default number of allowed sequential restarts.
   */
  public int getDefAllowedSeqRestarts(final Coordinator c)
      throws MoAccessException {
    // Reads the value set at creation or by setDefAllowedSeqRestartsForUpgrade.
    data.handleTransaction(c, MoData.READ_ACCESS);
    return defAllowedSeqRestarts.getValue(c);
  }
  
  /**
   * @param defAllowedSeqRestarts
   *          The new value to set.
   * @param c
   *          The Coordinator that holds the transaction.
   */
  public void setDefAllowedSeqRestartsForUpgrade(
      final int defAllowedSeqRestarts,
      final Coordinator c)
      throws MoAccessException {
    // Unlike creation, no range validation is applied here, so the upgrade caller is responsible
    // for the value.
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    this.defAllowedSeqRestarts.setValue(defAllowedSeqRestarts);
  }
  
  /**
   * 
   * @param c
   *          The Coordinator that holds the transaction.
   * @return Struct the struct with the product data.
   */
  public Struct getProductData(final Coordinator c) throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getProductData(Coordinator c)", "c: " + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    // Five slots in adminProductDataNames order. Optional fields that were missing at creation
    // come back as "".
    final Object productData[] = new Object[5];
    
    productData[0] = productNumber.getValue(c);
    productData[1] = productRevision.getValue(c);
    productData[2] = productName.getValue(c);
    productData[3] = productInfo.getValue(c);
    productData[4] = productionDate.getValue(c);
    
    return new StructImpl(adminProductDataNames, productData);
  }
  
  /**
   * @param c
   *          The Coordinator that holds the transaction.
   * @return String the production date.
   */
  public String getProductionDate(final Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    return productionDate.getValue(c);
  }
  
  /**
   * @param c
   *          The Coordinator that holds the transaction.
   * @return String the product name.
   */
  public String getProductName(final Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    return productName.getValue(c);
  }
  
  /**
   * @param aCoordinator
   *          The Coordinator that holds the transaction.
   * @return String the product number.
   */
  public String getProductNumber(final Coordinator aCoordinator)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getProductNumber(Coordinator aCoordinator)", "aCoordinator: "
            + Lib.toString(aCoordinator));
    
    data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
    return productNumber.getValue(aCoordinator);
  }
  
  /**
   * 
   * @param aCoordinator
   *          The Coordinator that holds the transaction.
   * @return String the product revision.
   */
  public String getProductRevision(final Coordinator aCoordinator)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getProductRevision(Coordinator aCoordinator)", "aCoordinator: "
            + Lib.toString(aCoordinator));
    
    data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
    return productRevision.getValue(aCoordinator);
  }
  
  /**
   * 
   * @param c
   *          The Coordinator that holds the transaction.
   * @return int the board width.
   */
  public int getBoardWidth(final Coordinator c) throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getBoardWidth(Coordinator c)", "c: " + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    return boardWidth.getValue(c);
  }
  
  /**
   * 
   * @param c
   *          The Coordinator that holds the transaction.
   * @return Struct the struct with the air flow data.
   */
  public Struct getAirFlowData(final Coordinator c) throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getAirFlowData(Coordinator c)", "c: " + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    // This local array shadows the data field for the rest of the method, which is why
    // handleTransaction is called before it.
    final Object data[] = new Object[4];
    
    // Each float is boxed into a Float. The positions must line up with
    // PiuTypeAirFlowDataConstants.airFlowDataNames, the same names used when the values were
    // created.
    data[0] = new Float(normalLowTempAirFlow.getValue(c));
    data[1] = new Float(normalHighTempAirFlow.getValue(c));
    data[2] = new Float(noiseReducedLowTempAirFlow.getValue(c));
    data[3] = new Float(noiseReducedHighTempAirFlow.getValue(c));
    
    return new StructImpl(PiuTypeAirFlowDataConstants.airFlowDataNames, data);
  }
  
  /**
   * @param c
   *          The Coordinator that holds the transaction.
   * @return Struct[] a sequence of program configurations, which are stored in
   *         structs.
   */
  public Struct[] getProgramConfiguration(final Coordinator c)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getProgramConfiguration(Coordinator c)", "c: " + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    // The structs are rebuilt from the parallel sequences on every call, so changes to the
    // returned array do not reach the MO.
    return createProgramConfigurationData(c);
  }
  
  /**
   * @param c
   *          The Coordinator that holds the transaction.
   * @return a ProgramConfigurationInformations object, which contains a
   *         sequence of program configuration informations.
   */
  public ProgramConfigurationInformations getProgramConfigurationInformation(
      final Coordinator c)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getProgramConfigurationInformation(Coordinator c)", "c: "
            + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    
    // Builds the structs once and then picks three of their four fields for each information
    // object. loadableProcessorName is not carried over.
    final Struct[] configurationList = createProgramConfigurationData(c);
    
    final ProgramConfigurationInformations configInfoObjects =
        new ProgramConfigurationInformations();
    
    for (int i = 0; i < configurationList.length; i++) {
      // new Integer(String) parses the tag as a decimal number, so a tag such as "12" becomes 12.
      // A non-numeric tag makes this throw NumberFormatException.
      configInfoObjects.add(new ProgramConfigurationInformation(
          new Integer(getProgramConfigurationTag(configurationList[i])),
          getProgramConfigurationProgramMoTypeName(configurationList[i]),
          getProgramConfigurationProgramsSubParentLDN(configurationList[i])));
    }
    
    return configInfoObjects;
    
  }
  
  /**
   * @param programConfiguration
   *          The struct with the program configuration.
   * @return String the tag of the program configuration, or null if the struct
   *         is null.
   */
  public String getProgramConfigurationTag(final Struct programConfiguration)
      throws MoAccessException {
    // A null struct gives null instead of an exception. The same holds for the other struct field
    // getters below.
    String tag = null;
    if (programConfiguration != null) {
      tag = (String) programConfiguration.getValue("tag");
      
    }
    return tag;
  }
  
  /**
   * @param programConfiguration
   *          The struct with the program configuration.
   * @return String the name of the program MoType in the Program configuration,
   *         or null if the struct is null.
   */
  public String getProgramConfigurationProgramMoTypeName(
      final Struct programConfiguration)
      throws MoAccessException {
    // Reads the "programMoTypeName" field of a struct shaped like those from
    // createProgramConfigurationData.
    String programMoTypeName = null;
    if (programConfiguration != null) {
      programMoTypeName =
          (String) programConfiguration
              .getValue("programMoTypeName");
    }
    return programMoTypeName;
  }
  
  /**
   * @param programConfiguration
   *          The struct with the program configuration.
   * @return String the subParentLDN field of the struct, or null if the struct
   *         is null.
   */
  public String getProgramConfigurationProgramsSubParentLDN(
      final Struct programConfiguration)
      throws MoAccessException {
    // Returns the subParentLDN field, or null when no struct is given.
    String subParentLDN = null;
    if (programConfiguration != null) {
      subParentLDN = (String) programConfiguration.getValue("subParentLDN");
    }
    return subParentLDN;
  }
  
  /**
   * @param c
   *          The Coordinator that holds the transaction.
   * @return Struct[] a sequence of MO configurations, which are stored in
   *         structs.
   */
  public Struct[] getMoConfiguration(final Coordinator c)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getMoConfiguration(Coordinator c)", "c: " + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    // Like getProgramConfiguration, this returns freshly built structs, one per stored MO
    // configuration.
    return createMoConfigurationData(c);
  }
  
  /**
   * @param moConfiguration
   *          The struct with the MO configuration.
   * @return String the MO identity in the MO configuration, or null if the
   *         struct is null.
   */
  public String getMoConfigurationMoIdentity(final Struct moConfiguration)
      throws MoAccessException {
    String moIdentity = null;
    if (moConfiguration != null) {
      // Reads the "identity" field of a struct shaped like those from createMoConfigurationData.
      moIdentity = (String) moConfiguration.getValue("identity");
    }
    return moIdentity;
  }
  
  /**
   * @param moConfiguration
   *          The struct with the MO configuration.
   * @return String the name of the hardware MoType in the MO configuration, or
   *         null if the struct is null.
   */
  public String getMoConfigurationHardwareMoTypeName(
      final Struct moConfiguration)
      throws MoAccessException {
    String hardwareMoTypeName = null;
    if (moConfiguration != null) {
      // The field name is "moTypeNamea", matching moConfigurationNames.
      hardwareMoTypeName =
          (String) moConfiguration.getValue("moTypeNamea");
    }
    return hardwareMoTypeName;
  }
  
  /**
   * @param moConfiguration
   *          The struct with the MO configuration.
   * @return String the spSubParentLDN field of the struct, or null if the
   *         struct is null.
   */
  public String getMoConfigurationHardwaresSubParentLDN(
      final Struct moConfiguration)
      throws MoAccessException {
    String subParentLDN = null;
    
    if (moConfiguration != null) {
      // Returns the spSubParentLDN field, or null when no struct is given.
      subParentLDN = (String) moConfiguration.getValue("spSubParentLDN");
    }
    return subParentLDN;
  }
  
  /**
   * 
   * @param c
   *          The Coordinator that holds the transaction.
   * @return int the piuRole of the PIU.
   */
  public int getRole(final Coordinator c) throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getRole(Coordinator c)", "c: " + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    // Holds one of the four role values accepted at creation, unless setRoleForUpgrade stored
    // something else.
    return piuRole.getValue(c);
  }
  
  /**
   * Changes the role
   * 
   * @param role
   *          The new role to set.
   * @param c
   *          The Coordinator that holds the transaction.
   */
  public void setRoleForUpgrade(final int role, final Coordinator c)
      throws MoAccessException {
    // No role validation is done here, unlike checkAndGetRole at creation.
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    piuRole.setValue(role);
  }
  
  /**
   * 
   * @param c
   *          The Coordinator that holds the transaction.
   * @return boolean true if the MO is installed, otherwise false
   */
  public boolean getIsInstalled(final Coordinator c) throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "getIsInstalled(Coordinator c)", "c: " + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    return isInstalled.getValue(c);
  }
  
  /**
   * Changes the installation status of the PIU type.
   * 
   * @param value
   *          The new install status.
   * @param c
   *          The Coordinator that holds the transaction.
   */
  public void setIsInstalled(final boolean value, final Coordinator c)
      throws MoAccessException {
    UpgradeTrace
        .debug(this.getClass(), 70,
            "setIsInstalled(boolean value, Coordinator c)", "value: " + value +
                "\n\tc: " + Lib.toString(c));
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    
    // Applied after joining the transaction for write, so the change follows that transaction.
    isInstalled.setValue(value);
  }
  
  /**
   * Add a program configuration.
   * 
   * @param programConfiguration
   *          The struct with the program configuration to add.
   * @param c
   *          The Coordinator that holds the transaction.
   * @exception NoSuchFieldException
   *              there are missing or undefined field in the struct.
   */
  public void addProgramConfiguration(
      final Struct programConfiguration,
      final Coordinator c)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "addProgramConfiguration(Struct programConfiguration, Coordinator c)",
        "programConfiguration: " + programConfiguration + "\n\tc: "
            + Lib.toString(c));
    // Joins the write transaction before the struct checks, so even a rejected struct has joined
    // the transaction.
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    
    // Only structs with three or four fields are accepted. A five-field struct throws "Unknown
    // field", and a two-field struct throws "Mandatory field missing".
    if (programConfiguration.size() > 4) {
      throw new se.elnolia.cello.moframework.NoSuchFieldException(
          "Unknown field in struct");
    }
    
    if (programConfiguration.size() < 3) {
      throw new se.elnolia.cello.moframework.NoSuchFieldException(
          "Mandatory field missing in Struct");
    }
    
    // Sequence elements are unnamed, so each StringAttribute gets the empty name.
    final StringAttribute tag =
        new StringAttribute("", false, (String) programConfiguration
            .getValue("tag"));
    
    final StringAttribute subParentLDN =
        new StringAttribute("", false, (String) programConfiguration
            .getValue("subParentLDN"));
    
    final StringAttribute programMoTypeName =
        new StringAttribute("", false, (String) programConfiguration
            .getValue("programMoTypeName"));
    
    final StringAttribute loadableProcessorName =
        new StringAttribute("", false);
    
    String value = (String) programConfiguration.getValue("loadableProcessorName");
    
    // A null processor name is stored as "" so that an element is still appended and the four
    // sequences keep the same length.
    if (value != null) {
      loadableProcessorName.setValue(value);
    } else {
      loadableProcessorName.setValue("");
    }
    // All four appends happen together, so index i of every sequence refers to the same
    // configuration. createProgramConfigurationData depends on this.
    tagSeq.addElement(tag);
    subParentLDNSeq.addElement(subParentLDN);
    programMoTypeNameSeq.addElement(programMoTypeName);
    loadableProcessorNameSeq.addElement(loadableProcessorName);
    
  }
  
  /**
   * Add a MO configuration.
   * 
   * @param moConfiguration
   *          The struct with the MO configuration to add.
   * @param c
   *          The Coordinator that holds the transaction.
   * @exception NoSuchFieldException
   *              there are missing or undefined field in the struct.
   */
  public void addMoConfiguration(final Struct moConfiguration, final Coordinator c)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "addMoConfiguration(Struct moConfiguration, Coordinator c)",
        "moConfiguration: " + Lib.toString(moConfiguration) + "\n\tc: "
            + Lib.toString(c));
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    
    // The size bounds are the same as for program configurations: three or four fields pass,
    // although only three fields are read.
    if (moConfiguration.size() > 4) {
      throw new se.elnolia.cello.moframework.NoSuchFieldException(
          "Unknown field in struct");
    }
    
    if (moConfiguration.size() < 3) {
      throw new se.elnolia.cello.moframework.NoSuchFieldException(
          "Mandatory field missing in Struct");
    }
    
    final StringAttribute spSubParentLDN =
        new StringAttribute("", false, (String) moConfiguration.getValue("spSubParentLDN"));
    
    final StringAttribute moHwName =
        new StringAttribute("", false, (String) moConfiguration.getValue("moTypeNamea"));
    
    final StringAttribute moIdentity =
        new StringAttribute("", false, (String) moConfiguration.getValue("identity"));
    
    // Appending one element to each of the three sequences keeps them equally long.
    // actionGetMoConfiguration throws InternalConfigurationErrorException if they ever differ.
    spSubParentLDNSeq.addElement(spSubParentLDN);
    moTypeNameSeq.addElement(moHwName);
    identitySeq.addElement(moIdentity);
    
  }
  
  /**
   * @return The type of this managed object; PiuType.
   */
  public String getType() {
    // The same constant is passed to the base class and used for the MoData created in the
    // constructor.
    return "PiuType";
  }
  
  /*
   * For Validation
   */
  
  /**
   * Matches Product Number and Product revision
   * 
   * @param prodNo
   *          the product number to match
   * @param prodRev
   *          the product revision to match
   * @param c
   *          The Coordinator that holds the transaction.
   * @return true if both match, otherwise false
   */
  public boolean matchPiuTypeMo(
      final String prodNo,
      final String prodRev,
      final Coordinator c)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "matchPiuTypeMo(String prodNo, String prodRev, Coordinator c)",
        "prodNo: " + prodNo + "\n\tprodRev: " + prodRev + "\n\tc: "
            + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    
    // Both comparisons ignore case and whitespace. With a stored revision "R1A" and number "ABC
    // 123", the call with "r1a" and "abc123" returns true.
    if (pidcompare(productRevision.getValue(c), prodRev)
        && pidcompare(productNumber.getValue(c), prodNo)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * 
   * @param adminProductData
   *          The struct with the administrative product data to validate
   * @exception WrongAttributeTypeException
   *              Incorrect administrative product data.
   */
  private static void validateAdministrativeProductData(final Struct adminProductData) throws MoAccessException {
    // Each name in the struct is dispatched on, ignoring case. A known name has its value checked
    // for String type and length, and any other name throws NoSuchFieldException.
    final String[] names = adminProductData.getNames();
    String fieldName = "";
    UpgradeTrace.debug(
        PiuTypeMoImpl.class,
        70,
        "validateAdministrativeProductData(Struct adminProductData))",
        "names: " + Lib.toString(names));
    
    if (names != null) {
      for (int i = 0; i < names.length; ++i) {
        if (names[i].equalsIgnoreCase("productInfo")) {
          // productInfo and productionDate may be null here. The empty comment branches let a null
          // value through without a type check.
          if (adminProductData.getValue("productInfo") == null) {
            // A null productInfo takes the empty default in checkAndGetProductData.
          } else if (adminProductData.getValue("productInfo").getClass()
              .getName().equals("java.lang.String")) {
            // The value is checked with the bounds 13 and 0.
            MoAttributeValidator.checkStringWithLength(
                (String) adminProductData.getValue("productInfo"),
                "productInfo",
                "PiuType",
                13,
                0);
          } else {
            throw new WrongAttributeTypeException("productInfo",
                "PiuType");
          }
        } else if (names[i].equalsIgnoreCase("productionDate")) {
          if (adminProductData.getValue("productionDate") == null) {
            // A null productionDate takes the empty default in checkAndGetProductData.
          } else if (adminProductData.getValue("productionDate").getClass()
              .getName().equals("java.lang.String")) {
            // A String value is handed to checkDateFormat, which accepts "", eight digits, or five
            // characters with 'w' or 'W' in the third position.
            checkDateFormat((String) adminProductData
                .getValue("productionDate"));
          } else {
            throw new WrongAttributeTypeException(
                "productionDate",
                "PiuType");
          }
        } else if (names[i].equalsIgnoreCase("productName")) {
          // The value is not checked for null here because checkAndGetProductData has already
          // thrown for a null productName. The same holds for productNumber and productRevision
          // below.
          if (adminProductData.getValue("productName").getClass()
              .getName().equals("java.lang.String")) {
            // The value is checked with the bounds 12 and 1.
            MoAttributeValidator.checkStringWithLength(
                (String) adminProductData.getValue("productName"),
                "productName",
                "PiuType",
                12,
                1);
          } else {
            throw new WrongAttributeTypeException("productName",
                "PiuType");
          }
        } else if (names[i].equalsIgnoreCase("productNumber")) {
          if (adminProductData.getValue("productNumber").getClass()
              .getName().equals("java.lang.String")) {
            // The value is checked with the bounds 24 and 1.
            MoAttributeValidator.checkStringWithLength(
                (String) adminProductData
                    .getValue("productNumber"),
                "productNumber",
                "PiuType",
                24,
                1);
          } else {
            throw new WrongAttributeTypeException(
                "productNumber",
                "PiuType");
          }
        } else if (names[i].equalsIgnoreCase("productRevision")) {
          if (adminProductData.getValue("productRevision").getClass()
              .getName().equals("java.lang.String")) {
            // The value is checked with the bounds 7 and 1. The revision's first two characters
            // are checked separately afterwards in checkAndGetProductData.
            MoAttributeValidator.checkStringWithLength(
                (String) adminProductData
                    .getValue("productRevision"),
                "productRevision",
                "PiuType",
                7,
                1);
          } else {
            throw new WrongAttributeTypeException(
                "productRevision",
                "PiuType");
          }
        } else {
          // The offending name is kept only to put it into the exception message.
          fieldName = names[i];
          throw new se.elnolia.cello.moframework.NoSuchFieldException(
              "PiuType Mo, Unknown field in administrativeProductData "
                  + fieldName);
        }
      }
    }
  }
  
  /**
   * Turns the caller's productData struct into a complete five-field struct. Size, mandatory
   * fields, defaults, field formats and the revision prefix are checked in that order, then
   * optionally the MO handler's approval, and finally the entry is removed from the list.
   */
  private static Struct checkAndGetProductData(
      final AttrList attributes,
      final boolean isCheckNeeded)
      throws MoAccessException {
    UpgradeTrace
        .debug(
            PiuTypeMoImpl.class,
            70,
            "checkAndGetProductData( AttrList attributes, boolean anIsCheckOfExistingRevisionsNeeded )",
            "attributes: " + Lib.toString(attributes)
                + "\n\tanIsCheckOfExistingRevisionsNeeded: " + isCheckNeeded);
    String productRevision;
    String productNumber;
    String productName;
    String productInfo = null;
    String productDate = null;
    Struct productData = null;
    String defaultValue = "";
    
    // productData is mandatory. A missing entry and a value that is not a Struct throw different
    // exceptions.
    int attrListIndex = attributes.indexOf("productData");
    if (attrListIndex == -1) {
      throw new AttrMissingAtCreateException("productData",
          "PiuType");
    } else {
      final Object strObj = attributes.getValue(attrListIndex);
      if (!(strObj instanceof Struct)) {
        throw new WrongAttributeTypeException(
            "productData",
            "PiuType");
      } else {
        productData = (Struct) attributes.getValue(attrListIndex);
      }
    }
    // A struct can hold at most the five known fields. Unknown names within that count are caught
    // later by validateAdministrativeProductData.
    if (productData.size() > 5) {
      throw new se.elnolia.cello.moframework.NoSuchFieldException(
          "Unknown field in struct");
    }
    try {
      productRevision =
          (String) productData.getValue("productRevision");
      productNumber = (String) productData.getValue("productNumber");
      productName =
          (String) productData.getValue("productName");
      
      // A null value and a missing field (NoSuchFieldException, caught below) both become
      // AttrMissingAtCreateException for productData.
      if (productRevision == null || productNumber == null || productName == null) {
        throw new AttrMissingAtCreateException("productData", "PiuType");
      }
    } catch (final se.elnolia.cello.moframework.NoSuchFieldException exc) {
      // Should NOT be possible to create a administrativeProductData with no
      // mandatory info
      throw new AttrMissingAtCreateException("productData", "PiuType");
    }
    try {
      // The two optional fields become "" whether they are null or absent from the struct.
      productInfo = (String) productData.getValue("productInfo");
      if (productInfo == null) {
        productInfo = defaultValue;
      }
    } catch (final se.elnolia.cello.moframework.NoSuchFieldException exc) {
      productInfo = defaultValue;
    }
    try {
      productDate =
          (String) productData.getValue("productionDate");
      if (productDate == null) {
        productDate = defaultValue;
      }
    } catch (final se.elnolia.cello.moframework.NoSuchFieldException exc) {
      productDate = defaultValue;
    }
    
    // Checks the type and format of each field of the product data
    validateAdministrativeProductData(productData);
    
    // A revision of exactly "*" skips the format check. Otherwise the first character must be R,
    // r, P or p and the second a digit: "R1A" passes, "A1" and "RB" throw, and "R" alone throws
    // because next() then returns DONE, which is not a digit.
    if (!productRevision.equals("*")) {
      final StringCharacterIterator prodNoFilterIter =
          new StringCharacterIterator(productRevision);
      
      final char revisionIndentifierIndex = prodNoFilterIter.first();
      
      if (!((revisionIndentifierIndex == 'R')
          | (revisionIndentifierIndex == 'r')
          | (revisionIndentifierIndex == 'P') | (revisionIndentifierIndex == 'p'))) {
        throw new ValueOutOfRangeException("productRevision", "PiuType");
      }
      
      // next() moves the iterator to the second character.
      final char number = prodNoFilterIter.next();
      
      if (!(Character.isDigit(number))) {
        throw new ValueOutOfRangeException("productRevision", "PiuType");
      }
    }
    
    // The check is skipped when the MO is created at upgrade
    if (isCheckNeeded) {
      ((MO_HandlerFactoryAccess) ServiceLocatorFacade
          .getRepository().getService(
          MO_HandlerFactoryAccess.class))
          .getPiuTypeMO_HandlerAccess()
          .verifyThatProductNumberAndRevisionIsAllowed(
              productNumber,
              productRevision);
    }
    
    // Filled in adminProductDataNames order, with the optional fields already defaulted to "".
    final String data[] = new String[5];
    data[0] = productNumber;
    data[1] = productRevision;
    data[2] = productName;
    data[3] = productInfo;
    data[4] = productDate;
    
    final StructImpl adminProdData = new StructImpl(adminProductDataNames, data);
    
    // Removed only after every check has passed, so checkOtherAttributes never sees productData. A
    // rejected struct leaves the list unchanged.
    attributes.removeElementAt(attrListIndex);
    
    return adminProdData;
  }
  
  /**
   * Accepts "", any eight-digit string such as "12345678", or a five-character string with 'w' or
   * 'W' in the third position and digits elsewhere, such as "12w34". "1234" fails the length
   * check, and "12x34" fails the position check.
   */
  private static void checkDateFormat(final String productionDate) throws ValueOutOfRangeException {
    if (productionDate.length() == 0) {
      return;
    } else if (productionDate.length() != 5 && productionDate.length() != 8) {
      throw new ValueOutOfRangeException(
          "productionDate",
          "PiuType");
    }
    // In the eight-character form every position must be a digit.
    if (productionDate.length() == 8) {
      for (int charIndex = 0; charIndex < productionDate.length(); charIndex++) {
        if ((Character.isDigit(productionDate.charAt(charIndex)))) {
          continue;
        } else {
          throw new ValueOutOfRangeException("productionDate",
              "PiuType");
        }
      }
    } else {
      // In the five-character form the character at index 2 must be 'w' or 'W', and the loop below
      // skips that index while requiring digits everywhere else.
      final char notSpecified = productionDate.charAt(2);
      if (notSpecified != 'w' && notSpecified != 'W') {
        throw new ValueOutOfRangeException("productionDate",
            "PiuType");
      } else {
        for (int charIndex = 0; charIndex < productionDate.length(); charIndex++) {
          if ((Character.isDigit(productionDate.charAt(charIndex)))
              || (charIndex == 2)) {
            
            continue;
          } else {
            throw new ValueOutOfRangeException("productionDate",
                "PiuType");
          }
        }
      }
    }
  }
  
  /**
   * airFlowData is optional. When it is absent the defaults are returned at once and the list is
   * not touched. When it is present it must be a Struct with exactly four fields, each a Float
   * whose intValue is not below zero.
   */
  private static Struct checkAndGetAirFlowData(final AttrList attributes)
      throws MoAccessException {
    UpgradeTrace
        .debug(
            PiuTypeMoImpl.class,
            70,
            "checkAndGetAirFlowData(AttrList attributes)",
            "attributes: " + Lib.toString(attributes));
    Struct airFlowData = null;
    
    final int attrListIndex = attributes.indexOf("airFlowData");
    if (attrListIndex == -1) {
      // The default struct uses 250 for both low-temperature flows and 400 for both
      // high-temperature flows, in airFlowDataNames order.
      final Float lowTempAirFlowValue = new Float(250f);
      final Float highTempAirFlowValue = new Float(400f);
      final Object[] data =
          { lowTempAirFlowValue, highTempAirFlowValue, lowTempAirFlowValue,
           highTempAirFlowValue };
      
      return new StructImpl(
          PiuTypeAirFlowDataConstants.airFlowDataNames,
          data);
    } else {
      final Object strObj = attributes.getValue(attrListIndex);
      if (!(strObj instanceof Struct)) {
        throw new WrongAttributeTypeException(
            "airFlowData",
            "PiuType");
      } else {
        airFlowData = (Struct) attributes.getValue(attrListIndex);
      }
    }
    // Exactly four fields are required. A struct with three or five fields throws
    // NoSuchFieldException.
    if (airFlowData.size() != 4) {
      throw new se.elnolia.cello.moframework.NoSuchFieldException(
          "Unknown field in struct");
    }
    
    final Object[] data = new Object[4];
    data[0] = airFlowData.getValue("normalLowTempAirFlow");
    // The check uses intValue, which truncates toward zero, so -3.5f gives -3 and is rejected,
    // while -0.5f gives 0 and passes.
    if (((Float) airFlowData.getValue("normalLowTempAirFlow")).intValue() < 0) {
      throw new ValueOutOfRangeException(
          "normalLowTempAirFlow",
          "PiuType");
    }
    
    data[1] = airFlowData.getValue("normalHighTempAirFlow");
    if (((Float) airFlowData.getValue("normalHighTempAirFlow")).intValue() < 0) {
      throw new ValueOutOfRangeException(
          "normalHighTempAirFlow",
          "PiuType");
    }
    
    data[2] = airFlowData.getValue("noiseReducedLowTempAirFlow");
    if (((Float) airFlowData.getValue("noiseReducedLowTempAirFlow"))
        .intValue() < 0) {
      throw new ValueOutOfRangeException(
          "noiseReducedLowTempAirFlow",
          "PiuType");
    }
    
    data[3] = airFlowData.getValue("noiseReducedHighTempAirFlow");
    if (((Float) airFlowData.getValue("noiseReducedHighTempAirFlow"))
        .intValue() < 0) {
      throw new ValueOutOfRangeException(
          "noiseReducedHighTempAirFlow",
          "PiuType");
    }
    
    final StructImpl struct =
        new StructImpl(PiuTypeAirFlowDataConstants.airFlowDataNames, data);
    
    // The entry is removed only on success, so checkOtherAttributes no longer sees it.
    attributes.removeElementAt(attrListIndex);
    return struct;
  }
  
  /**
   * boardWidth is mandatory and must be an Integer of 0 or more. For example 0 is accepted and -1
   * throws ValueOutOfRangeException.
   */
  private static int checkAndGetBoardWidth(final AttrList attributes)
      throws MoAccessException {
    UpgradeTrace
        .debug(
            PiuTypeMoImpl.class,
            70,
            "checkAndGetBoardWidth( AttrList attributes )",
            "attributes: " + Lib.toString(attributes));
    Integer boardWidth = null;
    
    final int attrListIndex = attributes.indexOf("boardWidth");
    if (attrListIndex == -1) {
      throw new AttrMissingAtCreateException("boardWidth", "PiuType");
    } else {
      final Object simpleTypes = attributes.getValue(attrListIndex);
      if (!(simpleTypes instanceof Integer)) {
        throw new WrongAttributeTypeException(
            "boardWidth",
            "PiuType");
      } else {
        boardWidth = (Integer) attributes.getValue(attrListIndex);
      }
    }
    
    if (boardWidth.intValue() < 0) {
      throw new ValueOutOfRangeException("boardWidth", "PiuType");
    }
    
    // The consumed entry is removed once the value has passed every check.
    attributes.removeElementAt(attrListIndex);
    return boardWidth.intValue();
  }
  
  /**
   * role is mandatory and must be an Integer equal to one of EnumPiuRole.MP, BP, OTHERS or CMXB.
   */
  private static int checkAndGetRole(final AttrList attributes) throws MoAccessException {
    UpgradeTrace.debug(PiuTypeMoImpl.class, 70,
        "checkAndGetRole( AttrList attributes )",
        "attributes: " + Lib.toString(attributes));
    Integer piuRole = null;
    
    final int attrListIndex = attributes.indexOf("role");
    if (attrListIndex == -1) {
      throw new AttrMissingAtCreateException("role", "PiuType");
    } else {
      final Object integerType = attributes.getValue(attrListIndex);
      if (!(integerType instanceof Integer)) {
        throw new WrongAttributeTypeException("role", "PiuType");
      } else {
        piuRole = (Integer) attributes.getValue(attrListIndex);
      }
    }
    
    if (piuRole.intValue() != EnumPiuRole.MP
        && piuRole.intValue() != EnumPiuRole.BP
        && piuRole.intValue() != EnumPiuRole.OTHERS
        && piuRole.intValue() != EnumPiuRole.CMXB) {
      throw new ValueOutOfRangeException("role", "PiuType");
    }
    
    attributes.removeElementAt(attrListIndex);
    return piuRole.intValue();
  }
  
  /**
   * isInstalled is optional. An absent entry gives false without touching the list, and a present
   * entry must be a Boolean.
   */
  private static boolean checkAndGetIsInstalled(final AttrList attributes) throws MoAccessException {
    UpgradeTrace.debug(PiuTypeMoImpl.class, 70,
        "checkAndGetIsInstalled( AttrList attributes )",
        "attributes: " + Lib.toString(attributes));
    boolean value = false;
    
    final int attrListIndex = attributes.indexOf("isInstalled");
    if (attrListIndex == -1) {
      return value;
    } else {
      final Object booleanType = attributes.getValue(attrListIndex);
      if (!(booleanType instanceof Boolean)) {
        throw new WrongAttributeTypeException("isInstalled",
            "PiuType");
      } else {
        // The Boolean is auto-unboxed into the primitive result.
        value = (Boolean) attributes.getValue(attrListIndex);
      }
    }
    
    attributes.removeElementAt(attrListIndex);
    return value;
  }
  
  /**
   * Builds one four-field struct per tag. The array is sized by tagSeq, and the other three
   * enumerations are advanced in step, so the code relies on the four sequences being equally
   * long.
   */
  private Struct[] createProgramConfigurationData(final Coordinator c)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "createProgramConfigurationData(Coordinator c)", "c: "
            + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    final Struct[] struct = new Struct[tagSeq.size()];
    
    final Enumeration tags = tagSeq.elements();
    final Enumeration subParentLDNs = subParentLDNSeq.elements();
    final Enumeration programMoTypeNames =
        programMoTypeNameSeq.elements();
    final Enumeration loadableProcessorNames =
        loadableProcessorNameSeq.elements();
    
    int index = 0;
    // The null check on tags lets the loop end at once, leaving an array with no filled slots, if
    // elements() returns null.
    while (tags != null && tags.hasMoreElements()) {
      final Object tmpData[] = new Object[4];
      final StringAttribute tag = (StringAttribute) tags.nextElement();
      tmpData[0] = tag.getValue(c);
      final StringAttribute subParentLDN =
          (StringAttribute) subParentLDNs.nextElement();
      tmpData[1] = subParentLDN.getValue(c);
      final StringAttribute programMoTypeName =
          (StringAttribute) programMoTypeNames.nextElement();
      tmpData[2] = programMoTypeName.getValue(c);
      final StringAttribute loadableProcessorName =
          (StringAttribute) loadableProcessorNames.nextElement();
      tmpData[3] = loadableProcessorName.getValue(c);
      final StructImpl nextProgramConfiguration =
          new StructImpl(programConfigurationNames, tmpData);
      // With two stored configurations, struct[0] holds each sequence's first element and
      // struct[1] its second.
      struct[index++] = nextProgramConfiguration;
    }
    return struct;
  }
  
  /**
   * Builds one three-field struct per MO configuration. The array is sized by moTypeNameSeq but
   * the loop is driven by spSubParentLDNSeq, so both depend on the three sequences being equally
   * long.
   */
  private Struct[] createMoConfigurationData(final Coordinator c) throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "createMoConfigurationData(Coordinator c)", "c: "
            + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    final Struct[] struct = new Struct[moTypeNameSeq.size()];
    
    final Enumeration spSubParentLDNs = spSubParentLDNSeq.elements();
    final Enumeration moTypeNames = moTypeNameSeq.elements();
    final Enumeration moIdentities = identitySeq.elements();
    
    int index = 0;
    
    while (spSubParentLDNs != null && spSubParentLDNs.hasMoreElements()) {
      // The slots follow moConfigurationNames: spSubParentLDN, moTypeNamea, identity.
      final Object tmpData[] = new Object[3];
      final StringAttribute spSubParentLDN =
          (StringAttribute) spSubParentLDNs.nextElement();
      tmpData[0] = spSubParentLDN.getValue(c);
      final StringAttribute moHwName =
          (StringAttribute) moTypeNames.nextElement();
      tmpData[1] = moHwName.getValue(c);
      final StringAttribute moIdentity =
          (StringAttribute) moIdentities.nextElement();
      tmpData[2] = moIdentity.getValue(c);
      final StructImpl nextMoConfiguration =
          new StructImpl(moConfigurationNames, tmpData);
      UpgradeTrace.debug(
          PiuTypeMoImpl.class,
          72,
          "createMoConfigurationData(Coordinator c)", "moConfig[" + index
              + "]: " + nextMoConfiguration);
      struct[index++] = nextMoConfiguration;
      
    }
    return struct;
  }
  
  /**
   * @return Struct the struct with the mo configuration data.
   * @exception InternalConfigurationErrorException
   *              if the sequence attributes differ in length.
   * @exception InvalidIndexException
   *              if specified index is less than zero or not less than the
   *              number of mo configurations.
   */
  public Struct actionGetMoConfiguration(
      final int index,
      final Coordinator c)
      throws MoAccessException {
    // Copies each sequence into its own Vector, checks that the three lengths agree, and only then
    // checks the index. With two stored configurations, index 1 returns the second and index 2 or
    // -1 throws InvalidIndexException.
    UpgradeTrace.debug(this.getClass(), 70,
        "actionGetMoConfiguration(int index, Coordinator c)", "indexindex: "
            + index + "\n\tc: " + Lib.toString(c));
    data.handleTransaction(c, MoData.READ_ACCESS);
    
    final Vector spSubParentLDNVector = new Vector();
    final Vector moTypeNameVector = new Vector();
    final Vector moIdentityVector = new Vector();
    
    final Enumeration spSubParentLDNs = spSubParentLDNSeq.elements();
    final Enumeration moTypeNames = moTypeNameSeq.elements();
    final Enumeration moIdentities = identitySeq.elements();
    
    while (spSubParentLDNs.hasMoreElements()) {
      final StringAttribute spSubParentLDN =
          (StringAttribute) spSubParentLDNs.nextElement();
      spSubParentLDNVector.addElement(spSubParentLDN.getValue(c));
    }
    
    while (moTypeNames.hasMoreElements()) {
      final StringAttribute moHwName =
          (StringAttribute) moTypeNames.nextElement();
      moTypeNameVector.addElement(moHwName.getValue(c));
    }
    
    while (moIdentities.hasMoreElements()) {
      final StringAttribute moIdentity =
          (StringAttribute) moIdentities.nextElement();
      moIdentityVector.addElement(moIdentity.getValue(c));
    }
    
    // This is the only place in this class that verifies the parallel sequences are still aligned.
    if ((spSubParentLDNVector.size() != moTypeNameVector.size())
        || (moTypeNameVector.size() != moIdentityVector.size())
        || (spSubParentLDNVector.size() != moIdentityVector.size())) {
      throw new InternalConfigurationErrorException(
          "PiuType",
          "Mismatch between sequence attributes in actionGetMoConfiguration");
    }
    
    if ((index < 0) || (index >= spSubParentLDNVector.size())) {
      throw new InvalidIndexException("PiuType");
    }
    
    final Object data[] = new Object[3];
    // toString on each stored String gives the same text, so the struct holds plain strings in
    // moConfigurationNames order.
    data[0] = spSubParentLDNVector.elementAt(index).toString();
    data[1] = moTypeNameVector.elementAt(index).toString();
    data[2] = moIdentityVector.elementAt(index).toString();
    
    return new StructImpl(moConfigurationNames, data);
  }
  
  /**
   * @return int the number of moconfiguration data elements.
   */
  public int actionNumberOfMoConfigurations(final Coordinator c)
      throws MoAccessException {
    UpgradeTrace.debug(this.getClass(), 70,
        "actionNumberOfMoConfigurations(Coordinator c)", "c: "
            + Lib.toString(c));
    // Counts by building every MO configuration struct and taking the array length, which equals
    // moTypeNameSeq's size.
    return getMoConfiguration(c).length;
  }
  
  public void setLmFilesInstallState(final int value, final Coordinator c)
      throws MoAccessException {
    // The bounds 0 and 2 are checked before the transaction is joined, so an out-of-range value
    // changes nothing.
    MoAttributeValidator.checkIntegerAttribute(
        "lmFilesInstallState",
        value,
        0,
        2,
        "PiuType");
    data.handleTransaction(c, MoData.WRITE_ACCESS);
    loadModuleFilesInstallState.setValue(value);
  }
  
  public int getLmFilesInstallState(final Coordinator c) throws MoAccessException {
    data.handleTransaction(c, MoData.READ_ACCESS);
    // Returns 0 until setLmFilesInstallState has stored another value.
    return loadModuleFilesInstallState.getValue(c);
  }
  
  /**
   * @return true if the strings match ignoring case and white space, otherwise
   *         false
   * @param inStr
   *          is the string to compare
   * @param prodNo
   *          Product Number
   */
  
  public static boolean pidcompare(final String inStr, final String prodNo) {
    // Two nulls match. One null and one non-null string never match, because removeWhiteSpace
    // returns non-null for a non-null input. Otherwise spaces are stripped and case is ignored:
    // "R1 A" matches "r1a".
    if (inStr == null) {
      if (removeWhiteSpace(prodNo) == null) {
        return true;
      }
    } else if (prodNo == null) {
      if (removeWhiteSpace(inStr) == null) {
        return true;
      }
    } else {
      if (removeWhiteSpace(inStr).equalsIgnoreCase(
          removeWhiteSpace(prodNo))) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * @return String without space characters
   * @param str
   *          which has to be trimmed
   */
  public static String removeWhiteSpace(final String str) {
    // Removes only characters for which Character.isSpaceChar is true, that is Unicode space, line
    // and paragraph separators. "R1 A" becomes "R1A", but a tab or a newline is kept.
    if (str == null) {
      return null;
    }
    final int strLength = str.length();
    final StringBuffer sBuff = new StringBuffer();
    for (int i = 0; i < strLength; i++) {
      if (!Character.isSpaceChar(str.charAt(i))) {
        sBuff.append(str.charAt(i));
      }
    }
    return sBuff.toString();
  }


 }
