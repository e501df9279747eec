/*
 * Implements a managed object that sits under a PlugInUnit and fronts two remote function objects,
 * one reached through SpasSiliFroProxy and one through NssSxuFroProxy. Creation validates the
 * attributes and reads the ASCI port number from the slot and the switch module number from the
 * subrack. It then asks each proxy to create its FRO and keeps the returned FRO ids, with
 * userLabel and reservedBy, as persistent attributes in one MoData record; the recovery
 * constructor rebuilds the same fields from a stored record. Each accessor first joins the
 * coordinator's transaction on that MoData and then either reads a stored attribute or queries an
 * FRO live. A null reply becomes FroNotAccessibleException and a non-OK result becomes
 * FroRequestFailedException.
 */
package se.elnolia.cello.internaltransport;

import enea.ose.system.Signal;

import se.elnolia.cello.equipment.CppBoardMarker;
import se.elnolia.cello.equipment.SlotMoInternal;
import se.elnolia.cello.equipment.SubrackMoInternal;
import se.elnolia.cello.internaltransport.fropxy.NssSxuFroCreateRsp;
import se.elnolia.cello.internaltransport.fropxy.NssSxuFroDeleteRsp;
import se.elnolia.cello.internaltransport.fropxy.NssSxuFroProxy;
import se.elnolia.cello.internaltransport.fropxy.NssSxuFroSetAdmStateRsp;
import se.elnolia.cello.internaltransport.fropxy.NssSxuGetAttrRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFroCreateRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFroDeleteRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFroProxy;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFroSetAdmStateRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliGetAttrRsp;
import se.elnolia.cello.internaltransport.mom.SwitchExtensionUnit;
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
 * No administrative, operational or availability state is kept here; each such read sends a fresh
 * GetAttr request to the matching FRO, so values always reflect the FRO at call time.
 */
public class SwitchExtensionUnitMoImpl extends ManagedObjectBase implements SwitchExtensionUnitMo, EquipmentInternal, CppBoardMarker, Reservable {

  /**
   * Holds every persistent attribute of this MO. Each public accessor calls handleTransaction on
   * it with READ_ACCESS or WRITE_ACCESS before touching an attribute.
   */
  private MoData data;
  private StringAttribute userLabel;
  /**
   * List of ReferenceAttribute entries naming the MOs that currently hold a reservation; while it
   * is non-empty, delete refuses to run.
   */
  private SequenceAttribute reservedBy;
  /**
   * FRO id returned by the SpasSili create request; it is the handle for every later SpasSili get,
   * set, delete and notification call.
   */
  private IntegerAttribute silifroId;
  /**
   * FRO id returned by the NssSxu create request, used the same way for every NssSxu call.
   */
  private IntegerAttribute nssfroId;
  /**
   * Keys under which the two FRO ids are stored in MoData; the recovery constructor looks them up
   * by these same strings, so changing them stops stored records from being recovered.
   */
  public static final String NSS_RESOURCE_ID = "nss_resourceId";
  public static final String SPAS_RESOURCE_ID = "spas_resourceId";

  /**
   * Both proxies are fetched once when the class loads and are shared by every instance.
   */
  private static NssSxuFroProxy nssSxuFroProxy = NssSxuFroProxy.instance();
  private static SpasSiliFroProxy spasSiliFroProxy = SpasSiliFroProxy.instance();

  /**
   * Stamped into each new MoData and checked by the recovery constructor, which asserts that a
   * stored record carries MO_DATA_REVISION_LATEST.
   */
  private static final int MO_DATA_REVISION_31 = 3000;

  // Keep this constant reflecting current data revision
  private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_31;

  /**
   * Create operation
   * 
   * @param parent
   * @param attrList
   * @param name
   * @param user
   * @param coordinator
   * @return the created SwitchExtensionUnit
   * @throws MoAccessException
   */
  public synchronized static ManagedObject create(ManagedObject parent, AttrList attrList, String name, ManagedObject user, Coordinator coordinator) throws MoAccessException {
    // Validation runs before anything is built, so a bad transaction, parent type, name, sibling
    // count or attribute fails without sending any FRO request.
    MoAttributeValidator.checkTransaction(coordinator);
    MoAttributeValidator.checkParent(parent, "PlugInUnit");
    MoAttributeValidator.checkIdentity("SwitchExtensionUnit", name);
    // The 1 passed here is the sibling count limit for SwitchExtensionUnit under this parent.
    MoAttributeValidator.checkNoOfSiblings(parent, "SwitchExtensionUnit", 1);
    String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
        "userLabel", attrList, false, "", "SwitchExtensionUnit", SwitchExtensionUnit.USER_LABEL_MAX_LENGTH, SwitchExtensionUnit.USER_LABEL_MIN_LENGTH);
    // The three EnumAdmState arguments are UNLOCKED, LOCKED and UNLOCKED; the value returned here
    // is passed unchanged to both FRO create requests.
    int administrativeState = MoAttributeValidator.checkAndGetIntegerAttribute(
        "administrativeStateSil", attrList, false, EnumAdmState.UNLOCKED, EnumAdmState.LOCKED, EnumAdmState.UNLOCKED, "SwitchExtensionUnit");
    // Runs after userLabel and administrativeStateSil have been read from attrList.
    MoAttributeValidator.checkOtherAttributes(attrList, "SwitchExtensionUnit");

    // create is static and synchronized, so concurrent creates are serialized on the class lock;
    // all FRO work happens in the constructor.
    return new SwitchExtensionUnitMoImpl(parent, name, userLabel, administrativeState, coordinator);
  }
  
  private SwitchExtensionUnitMoImpl(ManagedObject parentMo, String name, String userLabel, int administrativeState, Coordinator coordinator) throws MoAccessException {
    super(parentMo, "SwitchExtensionUnit", name, coordinator);

    // Create MO-state class "MoData".
    data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

    // userLabel and reservedBy are registered before the FRO calls; the two FRO id attributes are
    // registered only after their create requests succeed.
    this.userLabel = new StringAttribute("userLabel", true, userLabel);
    data.registerPersistentAttr(this.userLabel);
    
    this.reservedBy = new SequenceAttribute("reservedBy", true);
    data.registerPersistentAttr(this.reservedBy);
    
    // The parent is the PlugInUnit checked in create, so the grandparent is cast to the slot and
    // its parent to the subrack; a different hierarchy fails here with ClassCastException.
    SlotMoInternal slot = (SlotMoInternal)this.getParent().getParent();
    SubrackMoInternal subrack = (SubrackMoInternal)slot.getParent();
    int asciPortNumber = slot.getAsciPortNumber(coordinator);
    int switchModuleNumber = subrack.getSwitchModuleNumber(coordinator);
    
    // Call FRO proxy for spas silifro creation
    SpasSiliFroCreateRsp spasSiliFroRsp = spasSiliFroProxy.SendSpasSiliFroCreateReq(
        coordinator.getTransactionID(), switchModuleNumber, asciPortNumber, administrativeState);
    
    // The SpasSili FRO is created first; if this check or the result check throws, no NssSxu
    // request is sent.
    checkSignal(spasSiliFroRsp);
    if (spasSiliFroRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "SpasSili", 
          "CreateFroReq: " + spasSiliFroProxy.getResultMsg(spasSiliFroRsp.getResult()), spasSiliFroRsp.getResult());
    }
    // The id comes from the OK response, so it is only stored for an FRO that reported success.
    this.silifroId = new IntegerAttribute(SPAS_RESOURCE_ID, false, spasSiliFroRsp.getFroId());
    this.data.registerPersistentAttr(silifroId);
    
    // Call FRO proxy for nssfro create
    NssSxuFroCreateRsp nssSxuFroRsp = nssSxuFroProxy.SendNssSxuFroCreateReq(coordinator.getTransactionID(), administrativeState, 
        switchModuleNumber, asciPortNumber);
    
    // The NssSxu create request takes administrativeState before switchModuleNumber and
    // asciPortNumber, an argument order unlike the SpasSili request.
    checkSignal(nssSxuFroRsp);
    if (nssSxuFroRsp.getResult() != NssSxuFroProxy.NSS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "NssSxu", 
          "CreateFroReq: " + nssSxuFroProxy.getResultMsg(nssSxuFroRsp.getResult()), nssSxuFroRsp.getResult());
    }
    
    this.nssfroId = new IntegerAttribute(NSS_RESOURCE_ID, false, nssSxuFroRsp.getFroId());
    this.data.registerPersistentAttr(nssfroId);
    
    // The revision is set before the write transaction is joined, so the record written under this
    // transaction already carries the current revision.
    data.setRevision(MO_DATA_REVISION_LATEST);
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    
    //Register for Notification
    spasSiliFroProxy.registerForNotifications(coordinator, this, silifroId.getValue(coordinator));
    // Registration uses the ids just stored and is the last step, after both FROs exist and the
    // MoData has joined the transaction.
    nssSxuFroProxy.registerForNotifications(coordinator, this, nssfroId.getValue(coordinator));
  }
  
  /**
   * Constructor - Recovery
   * 
   * @param data
   * @throws MoNameAlreadyTakenException
   */
  public SwitchExtensionUnitMoImpl(MoData data) throws MoNameAlreadyTakenException {
    // Recovery path: takes an existing MoData instead of building one and sends no create requests
    // to either FRO.
    super(data.getLocalDistinguishedName());
    this.data = data;
    MoDataRecoveryHelper mdrh = new MoDataRecoveryHelper(this.data, this);

    // Assert MoData revision validity
    mdrh.assertMoDataRevision(MO_DATA_REVISION_LATEST);

    // Assert all attributes valid
    mdrh.assertAttribute("userLabel");
    // Each assertion checks that the named attribute is present in the stored record, so the casts
    // below can rely on it.
    mdrh.assertAttribute("reservedBy");
    mdrh.assertAttribute(SPAS_RESOURCE_ID);
    mdrh.assertAttribute(NSS_RESOURCE_ID);
    
    // The casts depend on the attribute types used at creation: String for userLabel, Sequence for
    // reservedBy, Integer for both FRO ids.
    userLabel = (StringAttribute)data.getAttribute("userLabel");
    reservedBy = (SequenceAttribute)data.getAttribute("reservedBy");
    silifroId = (IntegerAttribute)data.getAttribute(SPAS_RESOURCE_ID);
    nssfroId = (IntegerAttribute)data.getAttribute(NSS_RESOURCE_ID);
    
    //Register for Notification
    spasSiliFroProxy.registerForNotifications(null, this, silifroId.getValue(null));
    // Recovery has no transaction, so both the id reads and the notification registrations pass
    // null as the coordinator.
    nssSxuFroProxy.registerForNotifications(null, this, nssfroId.getValue(null));
  }

  public void delete(Coordinator coordinator) throws MoAccessException {    
    // Joining with write access first puts the reservation check and both FRO deletions inside the
    // caller's transaction.
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    
    // A reserved unit is rejected before any FRO delete request is sent, so both FROs are left
    // untouched.
    if (!reservedBy.isEmpty()) {
      throw new MoReservedNotDeletableException("SwitchExtensionUnit");
    }
    
    /* Call FRO for SIL Delete*/
    SpasSiliFroDeleteRsp spasSiliFroRsp = spasSiliFroProxy.SendSpasSiliFroDeleteReq(coordinator.getTransactionID(), silifroId.getValue(coordinator));
    // FROs are deleted in the order they were created, SpasSili before NssSxu; a failure on the
    // first means the second is never asked.
    checkSignal(spasSiliFroRsp);
    
    if (spasSiliFroRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "SpasSili", 
          "DeleteFroReq: " + spasSiliFroProxy.getResultMsg(spasSiliFroRsp.getResult()), spasSiliFroRsp.getResult());
    }

    /* Call FRO for NssSxu Delete*/
    NssSxuFroDeleteRsp nssSxuFroRsp = nssSxuFroProxy.SendNssSxuFroDeleteReq(coordinator.getTransactionID(), nssfroId.getValue(coordinator));
    // A null reply means no response came back and raises FroNotAccessibleException rather than a
    // result-code error.
    checkSignal(nssSxuFroRsp);
    
    if (nssSxuFroRsp.getResult() != NssSxuFroProxy.NSS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "NssSxu", 
          "DeleteFroReq: " + nssSxuFroProxy.getResultMsg(nssSxuFroRsp.getResult()), nssSxuFroRsp.getResult());
    }
    
    //Deregister for Notifications
    spasSiliFroProxy.deregisterForNotifications(coordinator, silifroId.getValue(coordinator));
    // Notifications are deregistered only after both FRO deletes report OK; then the base object
    // and finally its MoData are deleted.
    nssSxuFroProxy.deregisterForNotifications(coordinator, nssfroId.getValue(coordinator));
    super.delete(coordinator);
    data.delete(coordinator);
  }

  public String getUserLabel(Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    return userLabel.getValue(coordinator);
  }
  
  public void setUserLabel(String userLabelValue, Coordinator coordinator) throws MoAccessException {
    // The label length is checked before the transaction is joined, so an invalid label fails
    // without taking write access.
    MoAttributeValidator.checkStringWithLength(userLabelValue, "userLabel", "SwitchExtensionUnit", SwitchExtensionUnit.USER_LABEL_MAX_LENGTH, SwitchExtensionUnit.USER_LABEL_MIN_LENGTH);
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    // Only the local attribute changes; no FRO request and no change notification are sent for
    // userLabel.
    userLabel.setValue(userLabelValue);
  }

  public int getAsciPortNumber(Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    // The ASCI port number is not stored on this MO; it is read from the slot two levels up on
    // each call.
    SlotMoInternal slot = (SlotMoInternal)this.getParent().getParent();
    return slot.getAsciPortNumber(coordinator);
  }
  
  public int getSwitchModuleNumber(Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    // The subrack is three levels up: PlugInUnit, then slot, then subrack.
    SubrackMoInternal subrack = (SubrackMoInternal)this.getParent().getParent().getParent();
    return subrack.getSwitchModuleNumber(coordinator);
  }
  
  public int getAdministrativeStateSil(Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
     
    // Read requests take their id from getTranId, while create, delete and set use
    // coordinator.getTransactionID directly.
    SpasSiliGetAttrRsp spasSiliFroRsp =  spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(coordinator), silifroId.getValue(coordinator));
    checkSignal(spasSiliFroRsp);
    
    if (spasSiliFroRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "SpasSili", 
          "GetAttrReq: " + spasSiliFroProxy.getResultMsg(spasSiliFroRsp.getResult()), spasSiliFroRsp.getResult());
    }
    
    // Each state getter sends its own GetAttr request, so reading several attributes costs one
    // round trip per attribute.
    return spasSiliFroRsp.getAdmStateSili();
  }
 
  public void setAdministrativeStateSil(int administrativeState, Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    
    // Only LOCKED and UNLOCKED are accepted; the check comes after the write transaction is joined
    // and before any FRO request.
    if (administrativeState != EnumAdmState.LOCKED &&
        administrativeState != EnumAdmState.UNLOCKED) {
      throw new ValueOutOfRangeException("administrativeStateSil", "SwitchExtensionUnit");
    }
    
    /* Call FRO for SIL SetAttr*/
    SpasSiliFroSetAdmStateRsp spasSiliFroRsp = spasSiliFroProxy.SendSpasSiliFroSetAdmStateReq(coordinator.getTransactionID(), 
        silifroId.getValue(coordinator), administrativeState);
    // The SpasSili FRO is updated first; if it fails, the NssSxu FRO keeps its previous state.
    checkSignal(spasSiliFroRsp);
    
    if (spasSiliFroRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "SpasSili", 
          "SetAttrReq: " + spasSiliFroProxy.getResultMsg(spasSiliFroRsp.getResult()), spasSiliFroRsp.getResult());
    }
    
    /* Call FRO for NssSxu SetAttr*/
    NssSxuFroSetAdmStateRsp nssSxuFroRsp = nssSxuFroProxy.SendNssSxuFroSetAdmStateReq(coordinator.getTransactionID(),
        nssfroId.getValue(coordinator), administrativeState);
    checkSignal(nssSxuFroRsp);
    
    if (nssSxuFroRsp.getResult() != NssSxuFroProxy.NSS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "NssSxu", 
          "SetAttrReq: " + nssSxuFroProxy.getResultMsg(nssSxuFroRsp.getResult()), nssSxuFroRsp.getResult());
    }
    // The attribute value change is pushed only after both FROs accept the new state, with the int
    // boxed as an Integer.
    sendChangeNotification(this, new String[] {"administrativeStateSil"}, new Object[] {new Integer(administrativeState)}, coordinator);
  }

  public int getOperationalStateSil(Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);

    SpasSiliGetAttrRsp spasSiliFroRsp =  spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(coordinator), silifroId.getValue(coordinator));
    checkSignal(spasSiliFroRsp);
    
    if (spasSiliFroRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "SpasSili", 
          "GetAttrReq: " + spasSiliFroProxy.getResultMsg(spasSiliFroRsp.getResult()), spasSiliFroRsp.getResult());
    }
    
    return spasSiliFroRsp.getOpStateSili();
  }
  
  public int getOperationalStateSync(Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);

    // Sync operational state is read from the NssSxu FRO, while the Sil variants read the SpasSili
    // FRO.
    NssSxuGetAttrRsp nssSxuFroRsp = nssSxuFroProxy.SendNssSxuGetAttrReq(getTranId(coordinator), nssfroId.getValue(coordinator));
    checkSignal(nssSxuFroRsp);
    
    if (nssSxuFroRsp.getResult() != NssSxuFroProxy.NSS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "NssSxu", 
          "GetAttrReq: " + nssSxuFroProxy.getResultMsg(nssSxuFroRsp.getResult()), nssSxuFroRsp.getResult());
    }
    
    return nssSxuFroRsp.getOpStateSxu();
  }

  public int getAvailabilityStatusSil (Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);

    SpasSiliGetAttrRsp spasSiliFroRsp =  spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(coordinator), silifroId.getValue(coordinator));
    checkSignal(spasSiliFroRsp);
    
    if (spasSiliFroRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "SpasSili", 
          "GetAttrReq: " + spasSiliFroProxy.getResultMsg(spasSiliFroRsp.getResult()), spasSiliFroRsp.getResult());
    }
    
    // The raw SpasSili availability value is mapped through AvailConverter before it is returned.
    return AvailConverter.convert(spasSiliFroRsp.getAvailStateSili());
  }
  
  public int getAvailabilityStatusSync (Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    
    NssSxuGetAttrRsp nssSxuFroRsp = nssSxuFroProxy.SendNssSxuGetAttrReq(getTranId(coordinator), nssfroId.getValue(coordinator));
    checkSignal(nssSxuFroRsp);
    
    if (nssSxuFroRsp.getResult() != NssSxuFroProxy.NSS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "NssFro", 
          "GetAttrReq: " + nssSxuFroProxy.getResultMsg(nssSxuFroRsp.getResult()), nssSxuFroRsp.getResult());
    }
    
    // The NssSxu availability value is returned as received, without AvailConverter.
    return nssSxuFroRsp.getAvailStateSxu();
  }

  public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException{
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    // Each element is a ReferenceAttribute wrapping one reserving MO; an empty sequence yields an
    // empty array.
    Attribute[] refAttrs = this.reservedBy.getValue(coordinator);
    ManagedObject[] result = new ManagedObject[refAttrs.length];
    for (int i=0; i<refAttrs.length; i++) {
      result[i] = ((ReferenceAttribute)refAttrs[i]).getValue(coordinator);
    }
    return result;
  } 
  
  public int[] getSilPorts(Coordinator coordinator) throws MoAccessException{
    data.handleTransaction(coordinator, MoData.READ_ACCESS);

    SpasSiliGetAttrRsp spasSiliFroRsp =  spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(coordinator), silifroId.getValue(coordinator));
    checkSignal(spasSiliFroRsp);
    
    if (spasSiliFroRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "SpasSili", 
          "GetAttrReq: " + spasSiliFroProxy.getResultMsg(spasSiliFroRsp.getResult()), spasSiliFroRsp.getResult());
    }
    
    // Returns the active port list exactly as the SpasSili GetAttr response holds it.
    return spasSiliFroRsp.getActivePorts();
  }
  
  public int actionGetSilPortState(int portIndex, Coordinator coordinator) throws MoAccessException{
    // The actions first require a transaction through checkTransaction, unlike the attribute
    // getters, which only fetch an id through getTranId.
    MoAttributeValidator.checkTransaction(coordinator);
    data.handleTransaction(coordinator, MoData.READ_ACCESS);

    SpasSiliGetAttrRsp spasSiliFroRsp =  spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(coordinator), silifroId.getValue(coordinator));
    checkSignal(spasSiliFroRsp);
    
    if (spasSiliFroRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "SpasSili", 
          "GetAllAttrReq: " + spasSiliFroProxy.getResultMsg(spasSiliFroRsp.getResult()), spasSiliFroRsp.getResult());
    }
    // portIndex is passed straight to the response object with no range check here, so any bounds
    // handling is up to SpasSiliGetAttrRsp.
    return spasSiliFroRsp.getSilPortState(portIndex);
  }
  
  public int actionGetSilOperState(int portIndex, Coordinator coordinator) throws MoAccessException{
    MoAttributeValidator.checkTransaction(coordinator);
    data.handleTransaction(coordinator, MoData.READ_ACCESS);

    SpasSiliGetAttrRsp spasSiliFroRsp =  spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(coordinator), silifroId.getValue(coordinator));
    checkSignal(spasSiliFroRsp);
    
    if (spasSiliFroRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "SpasSili", 
          "GetAttrReq: " + spasSiliFroProxy.getResultMsg(spasSiliFroRsp.getResult()), spasSiliFroRsp.getResult());
    }
    
    return spasSiliFroRsp.getSilOperState(portIndex);
  }
  
  public int actionGetSilAvailState(int portIndex, Coordinator coordinator) throws MoAccessException{
    MoAttributeValidator.checkTransaction(coordinator);
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    
    SpasSiliGetAttrRsp spasSiliFroRsp =  spasSiliFroProxy.SendSpasSiliGetAttrReq(getTranId(coordinator), silifroId.getValue(coordinator));
    checkSignal(spasSiliFroRsp);
    
    if (spasSiliFroRsp.getResult() != SpasSiliFroProxy.SPAS_RESULT_OK) {
      throw new FroRequestFailedException("SwitchExtensionUnit", "SpasSili", 
          "GetAttrReq: " + spasSiliFroProxy.getResultMsg(spasSiliFroRsp.getResult()), spasSiliFroRsp.getResult());
    }
    
    // Per-port availability is converted the same way as getAvailabilityStatusSil.
    return AvailConverter.convert(spasSiliFroRsp.getSilAvailState(portIndex));
  }
  
  public void reserve(ManagedObject resource, Coordinator coordinator) throws MoAccessException {
    // ReservableImpl returns the updated sequence, and it is stored back so that delete and
    // getReservedBy see the new reservation list.
    this.reservedBy = ReservableImpl.reserve(resource, coordinator, "SwitchExtensionUnit", data, reservedBy); 
  }
  
  public void release(ManagedObject resource, Coordinator coordinator) throws MoAccessException {
    // Same as reserve: the returned sequence replaces the field.
    this.reservedBy = ReservableImpl.release(resource, coordinator, "SwitchExtensionUnit", data, reservedBy); 
  }
  
  public int getSpasResourceId(Coordinator coordinator) throws MoAccessException {
    this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
    // Returns the stored FRO id; no request is sent to the FRO.
    return silifroId.getValue(coordinator);
  }
  
  public int getNssResourceId(Coordinator coordinator) throws MoAccessException {
    this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
    return nssfroId.getValue(coordinator);
  }
  
  private void checkSignal(Signal noResponse) throws FroNotAccessibleException {
    // Proxies yield null when no reply arrives; every FRO call site runs this check before reading
    // the result code.
    if (noResponse == null) {
      throw new FroNotAccessibleException("SwitchExtensionUnit", "SXU Fro");
    }
  }

  /**
   * The same type string is passed to the base constructor and to MoData.
   */
  public String getType() {
    return "SwitchExtensionUnit";
  }

  private int getTranId(Coordinator coordinator) {
    // Delegates to MoAttributeValidator, which the read paths use in place of calling the
    // coordinator directly.
    return MoAttributeValidator.getTransactionId(coordinator);
  }
  
  private static void sendChangeNotification(ManagedObject mo, String[] attrNames, Object[] values, Coordinator coordinator) {
    // Sends an attribute value change notification through the shared NotificationSender instance,
    // tied to the caller's coordinator.
    NotificationSender.instance().pushAVC(mo, attrNames, values, coordinator);
  }

}
