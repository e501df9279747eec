/*
 * Manages one IMA link under an ImaGroup, backed by a remote FRO that is reached through a shared
 * proxy. The static create validates the attributes and hands them to the private constructor.
 * That constructor reserves the referenced object, asks the proxy to create the FRO, persists
 * userLabel, uses and the returned FRO id, registers for notifications and finally takes write
 * access. The MoData constructor rebuilds the same state from stored data during recovery.
 * Operational state, availability and every PM counter are fetched live from the FRO on each call.
 * Only deleteMo tears the link down; delete itself always refuses.
 */
package se.elnolia.cello.atm.atm;

import se.elnolia.cello.atm.atm.fropxy.AetImaLinkMiCreateRsp;
import se.elnolia.cello.atm.atm.fropxy.AetImaLinkMiDeleteRsp;
import se.elnolia.cello.atm.atm.fropxy.AetImaLinkMiGetAttrRsp;
import se.elnolia.cello.atm.atm.fropxy.AetImaLinkMiGetPmCountersRsp;
import se.elnolia.cello.atm.atm.fropxy.AetImaLinkProxy;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.pdhsdhtrans.ImaLinkBuildIF;
import se.elnolia.cello.pdhsdhtrans.ImaReservable;
import se.elnolia.cello.transaction.Coordinator;

public class ImaLinkMoImpl extends ManagedObjectBase implements ImaLinkMo,
  ImaLinkBuildIF {

 /**
  * One proxy instance is shared by all links; every FRO request and notification registration goes
  * through it.
  */
 private static AetImaLinkProxy imaLinkProxy = AetImaLinkProxy.instance();

 /**
  * Holds the three persistent attributes; its handleTransaction call guards every read and write
  * in this class.
  */
 private MoData data;
 private StringAttribute userLabel;
 private ReferenceAttribute uses;
 /**
  * Id returned by the FRO create request; it keys every later proxy request and the notification
  * registration.
  */
 private IntegerAttribute imaLinkFroId;

 /**
  * Stamped on new data and demanded again on recovery, so stored data with another revision fails
  * assertMoDataRevision.
  */
 private final static int MO_DATA_REVISION_36 = 3600;
 private final static int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_36;
 private final static String FRO_ID = "froId";

 /**
  * Class names passed to the reference validator as the permitted kinds of object for the uses
  * attribute.
  */
 private final static String IMALINK_PHYCLASS_1 = "se.elnolia.cello.pdhsdhtrans.T1PhysPathTermMoImpl";
 private final static String IMALINK_PHYCLASS_2 = "se.elnolia.cello.pdhsdhtrans.E1PhysPathTermMoImpl";
 private final static String IMALINK_PHYCLASS_3 = "se.elnolia.cello.pdhsdhtrans.J1PhysPathTermMoImpl";
 private final static String IMALINK_PHYCLASS_4 = "se.elnolia.cello.pdhsdhtrans.E1TtpMoImpl";
 private final static String IMALINK_PHYCLASS_5 = "se.elnolia.cello.pdhsdhtrans.T1TtpMoImpl";

 /**
  * Runs the checks in order: transaction, the ImaGroup parent, identity, userLabel (length bounds
  * 128 and 0), uses, then the remaining attributes. Nothing is created unless all of them pass.
  * Being static synchronized, concurrent creates run one at a time.
  */
 public static synchronized ManagedObject create(ManagedObject parent,
   AttrList initialAttrs, String localDn, Coordinator transaction)
   throws MoAccessException {

  MoAttributeValidator.checkTransaction(transaction);
  MoAttributeValidator.checkParent(parent, "ImaGroup");
  MoAttributeValidator.checkIdentity("ImaLink", localDn);

  String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
    "userLabel", initialAttrs, false, "", "ImaLink", 128, 0);

  String myNames[] = { IMALINK_PHYCLASS_1, IMALINK_PHYCLASS_2,
    IMALINK_PHYCLASS_3, IMALINK_PHYCLASS_4, IMALINK_PHYCLASS_5 };
  ManagedObject uses = MoAttributeValidator
    .checkAndGetReferenceAttribute("uses", initialAttrs, true,
      myNames, "ImaLink");

  // Runs after userLabel and uses have been read, so it only judges what is left in initialAttrs.
  MoAttributeValidator.checkOtherAttributes(initialAttrs,
    "ImaLink");

  return new ImaLinkMoImpl(parent, localDn, userLabel, uses, transaction);
 }

 private ImaLinkMoImpl(ManagedObject parent, String localDn,
   String userLabel, ManagedObject uses, Coordinator transaction)
   throws MoAccessException {
  super(parent, "ImaLink", localDn, transaction);

  data = new MoData(getLocalDistinguishedName(), getType(), true,
    transaction);

  this.userLabel = new StringAttribute("userLabel", true,
    userLabel);
  data.registerPersistentAttr(this.userLabel);

  this.uses = new ReferenceAttribute("uses", false, uses);
  data.registerPersistentAttr(this.uses);

  // Stays 0 when uses is not an ImaReservable; the create request is then sent with 0 as the used
  // FRO id.
  int usedFroId = 0;
  if (uses instanceof ImaReservable) {
   // The used object's FRO id is read and the object reserved before the FRO is created, so the
   // reservation already exists if creation throws.
   usedFroId = ((ImaReservable) uses).getFroId(transaction);
   ((Reservable) uses).reserve(this, transaction);
  }

  // The FRO must exist first, because the stored froId attribute holds the id that the create
  // response returned.
  int newFroId = createImaLinkFro(transaction, usedFroId);
  imaLinkFroId = new IntegerAttribute(FRO_ID, false, newFroId);

  data.registerPersistentAttr(imaLinkFroId);

  // Marks freshly written data with the revision that the recovery constructor checks for.
  data.setRevision(MO_DATA_REVISION_LATEST);

  // Registration uses the new FRO id so that notifications for this FRO reach this object.
  imaLinkProxy.registerForNotifications(transaction, this,
    imaLinkFroId.getValue(transaction));

  // Write access is requested only after all attributes are registered on data.
  data.handleTransaction(transaction, MoData.WRITE_ACCESS);
 }

 /**
  * Recovery path: it only takes the stored local name and data. The constructor checks that the
  * revision and each attribute exist before casting, then re-registers for notifications with a
  * null transaction.
  */
 public ImaLinkMoImpl(MoData data) throws MoNameAlreadyTakenException {
  super(data.getLocalDistinguishedName());

  this.data = data;

  MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
    this.data, this);
  recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

  recoveryHelper.assertAttribute("userLabel");
  recoveryHelper.assertAttribute("uses");
  recoveryHelper.assertAttribute(FRO_ID);

  userLabel = (StringAttribute) data.getAttribute("userLabel");
  uses = (ReferenceAttribute) data.getAttribute("uses");
  imaLinkFroId = (IntegerAttribute) data.getAttribute(FRO_ID);
  imaLinkProxy.registerForNotifications(null, this,
    imaLinkFroId.getValue(null));
 }

 /**
  * Always throws; a link is removed only through deleteMo.
  */
 public void delete(Coordinator transaction) throws MoAccessException {
  throw new UndeletableMoException(this);
 }

 /**
  * Takes write access, then releases the reservation and deregisters notifications before asking
  * the FRO to delete itself. The framework object and its data are removed only after the FRO
  * reports result 0. A null response or a nonzero result throws first.
  */
 public void deleteMo(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.WRITE_ACCESS);
  ImaReservable r = (ImaReservable) uses.getValue(transaction);
  r.release(this, transaction);

  imaLinkProxy.deregisterForNotifications(transaction, imaLinkFroId
    .getValue(transaction));

  AetImaLinkMiDeleteRsp rsp = imaLinkProxy.sendDeleteReq(transaction
    .getTransactionID(), imaLinkFroId.getValue(transaction));
  if (null == rsp) {
   throw new FroNotAccessibleException("ImaLink",
     "ImaLink");
  }
  if (rsp.getResult() != 0) {
   throw new FroRequestFailedException("ImaLink",
     "ImaLink", "DeleteFroReq: "
       + imaLinkProxy.getResultMsg(rsp.getResult()), rsp
       .getResult());
  }
  super.delete(transaction);
  this.data.delete(transaction);
 }

 /**
  * Sends a fresh GetAttrReq on each call; no state is cached.
  */
 public int getOperationalState(Coordinator transaction)
   throws MoAccessException {
  AetImaLinkMiGetAttrRsp rsp = getImaLinkAttributes(transaction);
  return rsp.getOperationalState();
 }

 /**
  * The raw status from the FRO is passed through AvailConverter before being returned.
  */
 public int getAvailabilityStatus(Coordinator transaction)
   throws MoAccessException {
  AetImaLinkMiGetAttrRsp rsp = getImaLinkAttributes(transaction);
  return AvailConverter.convert(rsp.getAvailabilityStatus());
 }

 public int getImaLinkFroId(Coordinator transaction)
   throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return imaLinkFroId.getValue(transaction);
 }

 /**
  * Each PM getter sends its own GetPmCountersReq, so reading several counters costs several
  * requests, and each value may come from a different response.
  */
 public int getPmIvIma(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  AetImaLinkMiGetPmCountersRsp imaLinkPmCounters = getImaLinkPmCounters(transaction);
  return imaLinkPmCounters.getPmIvIma();
 }

 public String getUserLabel(Coordinator transaction)
   throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return userLabel.getValue(transaction);
 }

 /**
  * The label is validated before write access is requested, so an invalid value is rejected
  * without touching data.
  */
 public void setUserLabel(String userLabel, Coordinator transaction)
   throws MoAccessException {
  MoAttributeValidator.checkStringWithLength(userLabel,
    "userLabel", "ImaLink", 128, 0);
  data.handleTransaction(transaction, MoData.WRITE_ACCESS);
  this.userLabel.setValue(userLabel);
 }

 public int getPmOifIma(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  AetImaLinkMiGetPmCountersRsp imaLinkPmCounters = getImaLinkPmCounters(transaction);
  return imaLinkPmCounters.getPmOifIma();
 }

 public int getPmSesIma(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  AetImaLinkMiGetPmCountersRsp imaLinkPmCounters = getImaLinkPmCounters(transaction);
  return imaLinkPmCounters.getPmSesIma();
 }

 public int getPmSesImaFe(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  AetImaLinkMiGetPmCountersRsp imaLinkPmCounters = getImaLinkPmCounters(transaction);
  return imaLinkPmCounters.getPmSesImaFe();
 }

 /**
  * Same pattern as the other PM getters. It returns the value from the response, which result 100
  * marks as unavailable.
  */
 public int getPmUasIma(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmUasIma();
 }

 public int getPmUasImaFe(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmUasImaFe();
 }

 public int getPmTxUusIma(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmTxUusIma();
 }

 public int getPmRxUusIma(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmRxUusIma();
 }

 public int getPmTxUusImaFe(Coordinator transaction)
   throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmTxUusImaFe();
 }

 public int getPmRxUusImaFe(Coordinator transaction)
   throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmRxUusImaFe();
 }

 public int getPmTxFc(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmTxFc();
 }

 public int getPmRxFc(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmRxFc();
 }

 public int getPmTxFcFe(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmTxFcFe();
 }

 public int getPmRxFcFe(Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmRxFcFe();
 }

 public int getPmTxStuffIma(Coordinator transaction)
   throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmTxStuffIma();
 }

 public int getPmRxStuffIma(Coordinator transaction)
   throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return getImaLinkPmCounters(transaction).getPmRxStuffIma();
 }

 public ManagedObject getUses(Coordinator transaction)
   throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  return uses.getValue(transaction);
 }

 /**
  * Also passed to MoData in the creating constructor, so it names the type the stored data is
  * filed under.
  */
 public String getType() {
  return "ImaLink";
 }

 /**
  * A null response throws FroNotAccessibleException. A nonzero result throws
  * FroRequestFailedException carrying the proxy's message for that code. Only result 0 yields the
  * new FRO id.
  */
 private int createImaLinkFro(Coordinator transaction, int usesFroId)
   throws MoAccessException {
  AetImaLinkMiCreateRsp rsp = imaLinkProxy.sendCreateReq(transaction
    .getTransactionID(), usesFroId);
  if (null == rsp) {
   throw new FroNotAccessibleException("ImaLink",
     "ImaLink");
  }
  if (rsp.getResult() != 0) {
   throw new FroRequestFailedException("ImaLink",
     "ImaLink", "CreateFroReq: "
       + imaLinkProxy.getResultMsg(rsp.getResult()), rsp
       .getResult());
  }
  return rsp.getFroId();
 }

 /**
  * Returns the response only for result 0. A null response throws before the result is read, so
  * the final throw is reached only with a non-null response and a nonzero result.
  */
 private AetImaLinkMiGetAttrRsp getImaLinkAttributes(
   Coordinator transaction) throws MoAccessException {
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  AetImaLinkMiGetAttrRsp rsp = imaLinkProxy.sendGetAttrReq(
    MoAttributeValidator.getTransactionId(transaction),
    imaLinkFroId.getValue(transaction));
  if (null != rsp) {
   if (rsp.getResult() == 0) {
    return rsp;
   }
  } else {
   throw new FroNotAccessibleException("ImaLink",
     "ImaLink");
  }
  throw new FroRequestFailedException("ImaLink", "ImaLink",
    "GetAttrReq: " + imaLinkProxy.getResultMsg(rsp.getResult()),
    rsp.getResult());
 }

 private AetImaLinkMiGetPmCountersRsp getImaLinkPmCounters(
   Coordinator transaction) throws MoAccessException {
  // Read access is taken here as well as in the public getters, so this helper is guarded even
  // when called on its own.
  data.handleTransaction(transaction, MoData.READ_ACCESS);
  AetImaLinkMiGetPmCountersRsp rsp = imaLinkProxy
    .sendGetPmCountersReq(MoAttributeValidator
      .getTransactionId(transaction), imaLinkFroId
      .getValue(transaction));
  if (null != rsp) {
   // result 100: counters are marked unavailable instead of failing
   if (rsp.getResult() == 100) {
    rsp.setPmCountersUnavailable();
   } else {
    // Any nonzero result other than 100 is reported as a failed request, with the proxy's message
    // for that code.
    if (rsp.getResult() != 0) {
     throw new FroRequestFailedException("ImaLink",
       "ImaLink", "GetPmCountersReq: "
         + imaLinkProxy.getResultMsg(rsp.getResult()), rsp
         .getResult());
    }
   }
   // Reached for result 0 and for result 100; in the latter case the counters were just marked
   // unavailable.
   return rsp;
  } else {
   throw new FroNotAccessibleException("ImaLink",
     "ImaLink");
  }
 }
}
