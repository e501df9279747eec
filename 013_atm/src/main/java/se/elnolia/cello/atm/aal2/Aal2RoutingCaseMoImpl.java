/*
 * Manages an AAL2 routing case whose route list, route priorities and number direction live in a
 * remote FRO record reached through one shared proxy. Only the user label and the FRO id are
 * persisted locally in MoData. Creation validates and strips the attribute list, reserves each
 * referenced Aal2Ap, pads the AP FRO ids and priorities to five slots and asks the FRO to create
 * the record. Every read of routes, priorities or number direction fetches a fresh attribute
 * response from the FRO. The add and remove actions edit the fetched slot arrays, send a change
 * request, reserve or release the Aal2Ap and push attribute value change notifications. Deletion
 * releases the referenced Aal2Aps, then removes the FRO record, the MO and its data.
 */
package se.elnolia.cello.atm.aal2;

import enea.ose.system.Signal;

import java.util.ArrayList;

import se.elnolia.cello.atm.aal2.fropxy.AnsA2RcMiChangeDataRcFroRsp;
import se.elnolia.cello.atm.aal2.fropxy.AnsAal2RoutingCaseCreateFroRsp;
import se.elnolia.cello.atm.aal2.fropxy.AnsAal2RoutingCaseDeleteFroRsp;
import se.elnolia.cello.atm.aal2.fropxy.AnsAal2RoutingCaseGetAttrRsp;
import se.elnolia.cello.atm.aal2.fropxy.AnsAal2RoutingCaseProxy;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IllegalArgumentTypeException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class Aal2RoutingCaseMoImpl extends ManagedObjectBase implements
  Aal2RoutingCaseMo {

 /**
  * Used only inside delete, holding each Aal2Ap in turn while it is released.
  */
 private Aal2ApMo rcAal2Ap;

 /**
  * Holds the persistent attributes; each accessor first calls handleTransaction on it so the MO
  * joins the caller's transaction with read or write access.
  */
 private MoData data;

 private StringAttribute userLabel;

 /**
  * FRO id returned by the create request; every later get, change and delete request to the FRO is
  * keyed by this value.
  */
 private IntegerAttribute routingCaseFroId;

 /**
  * Static, so every routing case instance sends its requests through the same proxy instance.
  */
 private static AnsAal2RoutingCaseProxy aal2RoutingCaseProxy = AnsAal2RoutingCaseProxy.instance();

 private static final String ROUTING_CASE_FRO_ID = "routingCaseFroId";

 private static final String AAL2_ROUTING_CASE_PARENT_TYPE_NAME = "TransportNetwork";

 private static final int MO_DATA_REVISION_2_6_1 = 1;

 private static final int MO_DATA_REVISION_3_2 = 3020;

 /**
  * Written into the data on creation, and checked by the recovery constructor against the stored
  * revision.
  */
 private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_3_2;
 
 private static final int ZERO=0;

 /**
  * A route list may be empty, so create accepts a routing case with no Aal2Aps.
  */
 private static final int ROUTE_LIST_MIN_LENGTH = ZERO;

 private static final int ROUTE_LIST_MAX_LENGTH = 5;

 private static final int MIN_PRIORITY = 1;

 /**
  * Priorities run from 1 to 5, tied to the five route slots, so zero is free to mark an empty slot
  * in the FRO arrays.
  */
 private static final int MAX_PRIORITY = ROUTE_LIST_MAX_LENGTH;

 /**
  * Upper bound on the number of routing cases; create refuses a new one once this many exist.
  */
 private static final int MAX_NO_OF_AAL2_ROUTINGCASE = 2000;

 /**
  * Factory method used for creation.
  *
  * @param parent
  *            The parent of the MO. If the type of the parent is not correct,
  *            the appropriate exception will be thrown.
  *
  * @param list
  *            AttrList contains attributes information ex: (Name, Value)
  *
  * @param identity
  *            Identity of the object.
  *
  * @param owner
  *            owner of the object
  *
  * @param coordinator
  *            Coordinator context.
  *
  * @return ManagedObject the newly created object
  *
  * @throws MoAccessException
  *             This exception is thrown if there is something wrong during createing the
  *             MO.
  *
  *
  */
 static public synchronized ManagedObject create(ManagedObject parent,
   AttrList list, String identity, ManagedObject owner,
   Coordinator coordinator) throws MoAccessException {

  // Transaction, parent type and identity are checked before any attribute is read, so a bad
  // context fails without touching the attribute list.
  MoAttributeValidator.checkTransaction(coordinator);
  MoAttributeValidator.checkParent(parent, AAL2_ROUTING_CASE_PARENT_TYPE_NAME);
  MoAttributeValidator.checkIdentity(Aal2RoutingCaseMo.TYPE_NAME, identity);

  // A null iterator is treated as no existing instances, so the limit check is skipped.
  MoIterator routingIter = MoRepository.instance().lookupType(Aal2RoutingCaseMo.TYPE_NAME);

  // Uses >=, so with 2000 routing cases already present the next create throws.
  if (routingIter != null
    && routingIter.size() >= MAX_NO_OF_AAL2_ROUTINGCASE) {
   throw new MaxNumberExceededException(
     "Max number of Aal2RoutingCases is exceeded",
     Aal2RoutingCaseMo.TYPE_NAME);

  }

  // Each checkAndGet call removes its attribute from the list, so the checkOtherAttributes call
  // below sees only leftover, unknown attributes; it must stay last.
  String numDirection = checkAndGetNumberDirection(list);

  // The userLabel length is bounded with 128 and 0, and an empty string is passed as its default.
  String usrLab = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", list,
    false, "", Aal2RoutingCaseMo.TYPE_NAME, 128, 0);

  // An absent routeList or routePriorityList yields an empty array; the constructor checks that
  // the two lengths match.
  ManagedObject[] routeList = checkAndGetRouteList(list);

  int[] routePriorityList = checkAndGetRoutePriorityList(list);

  MoAttributeValidator.checkOtherAttributes(list, Aal2RoutingCaseMo.TYPE_NAME);

  // The method is static synchronized, so two creates through it cannot both pass the count check
  // before either instance exists.
  return new Aal2RoutingCaseMoImpl(parent, usrLab, numDirection,
    routeList, routePriorityList, identity, owner, coordinator);
 }

 private Aal2RoutingCaseMoImpl(ManagedObject parent, String usrLab,
   String numDirection, ManagedObject[] routeList, int[] routePriorityList, String identity, ManagedObject owner,
   Coordinator coordinator) throws MoAccessException {
  // The base constructor runs before any attribute or FRO work, so the MO is registered under its
  // identity first.
  super(parent, Aal2RoutingCaseMo.TYPE_NAME, identity, coordinator);

  data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

  // The userLabel and the FRO id are the only persisted attributes; routes and priorities are not
  // stored locally.
  userLabel = new StringAttribute("userLabel", true, usrLab);
  data.registerPersistentAttr(userLabel);

  routingCaseFroId = new IntegerAttribute(ROUTING_CASE_FRO_ID, false);
  data.registerPersistentAttr(routingCaseFroId);


  /*************************************************************************
  /  Reserve all the Aal2Ap MO's
 ***************************************************************************/
  if(routeList.length != routePriorityList.length){
   // For example, two Aal2Aps with one priority are rejected here, before any Aal2Ap is reserved.
   throw new IllegalAttributeValueException("The length of routeList and routePriorityList differs",
     Aal2RoutingCaseMo.TYPE_NAME);
  }
  // Each entry must be an Aal2ApMoImpl and is reserved as it is checked, binding that Aal2Ap to
  // this routing case within the transaction.
  for (int i = 0; i < routeList.length; i++) {
     if (!(routeList[i] instanceof Aal2ApMoImpl)) {
      throw new WrongAttributeTypeException("routeList", Aal2RoutingCaseMo.TYPE_NAME);
     }
     ((Reservable)routeList[i]).reserve(this, coordinator);
  }

  /*************************************************************************
  /  Get the aal2ApFroId's of all the AAL2_AP's
  /  Fill a Array of size equal to max element_in_routingCase
  /  Retain the aal2ApFroID's and corresponding priority
  /  for the set of AAL2_AP's and set other values to zero
 ***************************************************************************/
  int[] routeToApId= new int[routeList.length];
  for (int j = 0; j < routeList.length; j++) {
     // The FRO works with Aal2Ap FRO ids, not MO references, so each reference is turned into its
     // id in list order.
     routeToApId[j]=((Aal2ApMoImpl)routeList[j]).getAal2ApFroId(coordinator);
  } 
  // Both arrays are built with five slots; Java fills new int arrays with zeros, which the FRO
  // side reads as empty slots.
  int[] tmpApId=new int[ROUTE_LIST_MAX_LENGTH];
  int[] tmpRoutePriority=new int[ROUTE_LIST_MAX_LENGTH];
  // A full list of five is sent as given; a shorter one is copied in. For example, ids 7 and 9
  // with priorities 1 and 2 become [7,9,0,0,0] and [1,2,0,0,0].
  if (routeList.length != ROUTE_LIST_MAX_LENGTH) {
   int k = ZERO;
   for (k = 0; k < routeList.length; k++) {	 
    tmpApId[k] = routeToApId[k];
    tmpRoutePriority[k] = routePriorityList[k];
   }
   // The slots after the copied entries are already zero from array creation.
   k++;
   for (int j = k; j < ROUTE_LIST_MAX_LENGTH; j++) {	
    tmpApId[j] = ZERO;
    tmpRoutePriority[j] = ZERO;	 	
   }
   routeToApId = tmpApId;
   routePriorityList = tmpRoutePriority;
  }			

  /*************************************************************************
  /  Send FRO Request to create the ROUTING CASE Information
 ***************************************************************************/
  int froId = createRoutingCaseFro(coordinator, routeToApId, routePriorityList, numDirection);
  // Storing the FRO id is what lets later reads, actions and delete reach the record created here.
  routingCaseFroId.setValue(froId);
  data.setRevision(MO_DATA_REVISION_LATEST);
  // Write access makes the new persistent data part of the creating transaction.
  data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
 }

 /**
  * Rebuilds an instance from recovered persistent data without contacting the FRO; the attribute
  * objects are taken from the data by name.
  */
 public Aal2RoutingCaseMoImpl(MoData data) throws MoNameAlreadyTakenException {
  super(data.getLocalDistinguishedName());
  this.data = data;


  // This will assert the attribute revision of the recovered data against the
  // expected values.
  MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
  // Revision and both attributes are asserted before the casts below, which rely on those
  // attributes being present in the data.
  helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
  helper.assertAttribute("userLabel");
  helper.assertAttribute(ROUTING_CASE_FRO_ID);


  userLabel = (StringAttribute) data.getAttribute("userLabel");
  routingCaseFroId = (IntegerAttribute) data.getAttribute(ROUTING_CASE_FRO_ID);

 }

 /**
  * Order matters: the route list must be read from the FRO before the FRO record is deleted, and
  * the FRO record goes before the local MO and data.
  */
 public void delete(Coordinator coordinator) throws MoAccessException {
	data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

 /*******************************************************************************
 / Release/Deregister all the Aal2Ap 's referenced by this RC Object
 / i.e; RouteList(1,2,---,5); Since routeList may not list all the elements;
 / do GetAttr to FRO to get the list of Aal2Ap MO instance references
 * ***************************************************************************** */
   ManagedObject[] routeList = getRouteList(coordinator);
   // The routes come from a FRO get, not local data, since the route list is not persisted here.
   if(routeList.length != ZERO ){	 
    for (int k=0;k<routeList.length;k++) {
      rcAal2Ap=(Aal2ApMo)routeList[k];
      ((Reservable)rcAal2Ap).release(this, coordinator);
    }
   }   

  /*******************************************************************************
  /  Send FRO Request to delete the ROUTING CASE Information
 * ***************************************************************************** */
  int froId = getRoutingCaseFroId(coordinator);  
  // The FRO id is read just above, while the persistent data still exists.
  deleteRoutingCaseFro(froId, coordinator);
  // The MO base is deleted only after the FRO delete succeeded; a failed FRO delete throws before
  // this point.
  super.delete(coordinator);
  data.delete(coordinator);
}

 /**
  * Read access registers the read with the transaction before the value is taken.
  */
 public String getUserLabel(Coordinator coordinator) throws MoAccessException {
  data.handleTransaction(coordinator, MoData.READ_ACCESS);
  return userLabel.getValue(coordinator);
 }

 public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
  // Validated before write access is taken, so a bad label throws without joining the transaction
  // for writing.
  MoAttributeValidator.checkStringWithLength(userLabel, "userLabel",
    Aal2RoutingCaseMo.TYPE_NAME,
    128,
    0);
  data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
  this.userLabel.setValue(userLabel);
 }

 /**
  * The number direction is held only in the FRO; it comes back as an int array of character codes
  * ended by a zero.
  */
 public String getNumberDirection(Coordinator coordinator) throws MoAccessException {
  data.handleTransaction(coordinator, MoData.READ_ACCESS);
  AnsAal2RoutingCaseGetAttrRsp froAttrRes = retrieveFroAttributes(coordinator);
  int[] numDir = froAttrRes.getNumberDirection();
  int strLen = ZERO;
  // in the getAttr Response this array is filled with values  '0'
  // which is not printable
  // So need to process the array and get the number Direction 
  while (numDir[strLen] != ZERO){
          strLen++;
  }
  // The length is clamped to the 1 to 38 range that create enforces; a leading zero still yields a
  // one-character string.
  if (strLen < 1) {
   strLen = 1;
  } else if (strLen > 38) {
	  strLen = 38;
  }
  // Now that we have the size of the number Direction; will take each element
  // typecase it to char and add it to a character array which can
  // form a String

  char[] sd = new char[strLen];

  // Each int code is narrowed to a char to rebuild the string.
  for (int i = 0; i < strLen; i++) {
  sd[i] = (char) numDir[i];
  }

  return new String(sd);

 }

 /**
  * Served from local persistent data, with no FRO request.
  */
 public int getRoutingCaseFroId(Coordinator coordinator) throws MoAccessException {
  data.handleTransaction(coordinator, MoData.READ_ACCESS);
  return routingCaseFroId.getValue(coordinator);
 }


 /**
  * Zero slots in the FRO array are skipped, and each non-zero FRO id is mapped back to its Aal2Ap
  * MO in slot order. For example [7,0,9,0,0] gives the MOs with ids 7 and 9.
  */
 public ManagedObject[] getRouteList(Coordinator coordinator) throws MoAccessException {
  data.handleTransaction(coordinator, MoData.READ_ACCESS);
  AnsAal2RoutingCaseGetAttrRsp froAttrRes = retrieveFroAttributes(coordinator);
  int[] routeList = froAttrRes.getListOfApFro();
  ArrayList routes = new ArrayList();
  Aal2ApMoImpl aal2Ap=null;
  for (int i = 0; i < routeList.length; i++) {
   if (routeList[i] != 0) {
	 aal2Ap= Aal2ApMoImpl.lookupInstance(routeList[i], coordinator);
	 // A FRO id with no matching Aal2Ap MO means the FRO and MO views disagree, so the read fails
	 // instead of dropping the entry.
	 if (aal2Ap == null) {
	  throw new ConfigurationMismatchException("Attribute routeList failed to locate Aal2Ap reference with froId " + routeList[i], Aal2RoutingCaseMo.TYPE_NAME);
	 } else {
	  routes.add(aal2Ap);
	 }
   }
  }
  return (ManagedObject[]) routes.toArray(new ManagedObject[ZERO]);
 }

 /**
  * Returns only the non-zero priority slots in slot order, so it lines up with getRouteList where
  * the same slots are non-zero. For example [1,0,2,0,0] gives {1,2}.
  */
 public int[] getRoutePriorityList(Coordinator coordinator) throws MoAccessException, IllegalAttributeValueException {
  data.handleTransaction(coordinator, MoData.READ_ACCESS);
  AnsAal2RoutingCaseGetAttrRsp froAttrRes = retrieveFroAttributes(coordinator);
  int[] prioToApFro = froAttrRes.getPrioToApFro();
  int i = ZERO;
  boolean foundNonZero = false;
  // First pass: if every slot is zero, an empty array is returned at once.
  for (i = 0; i < prioToApFro.length; i++)
   if (prioToApFro[i] != ZERO) {
    foundNonZero = true;
   }
  if (!foundNonZero) {
   return new int[ZERO];
  }
  int j = ZERO;

  // Second pass counts the non-zero slots to size the result; the third pass copies them.
  for (i = 0; i < prioToApFro.length; i++) {
   if (prioToApFro[i] != ZERO) {
    j++;
   }
  }
  int[] priorities = new int[j];
  int p = ZERO;

  for (i = 0; i < prioToApFro.length; i++)
   if (prioToApFro[i] != ZERO) {
    priorities[p] = prioToApFro[i];
    p++;
   }
  return priorities;
 }

 public String getType() {
  return Aal2RoutingCaseMo.TYPE_NAME;
 }

 /**
  * numberDirection is mandatory at create: present, non-null, a String of 1 to 38 hex digits, not
  * starting with '0'. For example "1A2b" passes, while "0A" and "12G" are rejected.
  */
 static private String checkAndGetNumberDirection(AttrList list) throws MoAccessException {
  String validHexDigits = "0123456789abcdefABCDEF";

  int index = list.indexOf(Aal2RoutingCaseMo.NUMBER_DIRECTION);
  if (index == -1) {
   throw new AttrMissingAtCreateException(Aal2RoutingCaseMo.NUMBER_DIRECTION, Aal2RoutingCaseMo.TYPE_NAME);
  }

  if (list.getValue(index) == null) {
   throw new ValueOutOfRangeException(Aal2RoutingCaseMo.NUMBER_DIRECTION, Aal2RoutingCaseMo.TYPE_NAME);
  }

  if (!(list.getValue(index) instanceof String)) {
   throw new WrongAttributeTypeException(Aal2RoutingCaseMo.NUMBER_DIRECTION, Aal2RoutingCaseMo.TYPE_NAME);
  }

  String numDir = (String) list.getValue(index);

  int length = numDir.length();
  if (length < 1 || length > 38) {
   throw new ValueOutOfRangeException(Aal2RoutingCaseMo.NUMBER_DIRECTION, Aal2RoutingCaseMo.TYPE_NAME);
  }

  // Checked before the digit loop, so "0Z" reports the leading zero rather than the bad digit.
  if (numDir.charAt(0) == '0') {
   throw new ValueOutOfRangeException("Not allowed to use leading zeros in "
     + Aal2RoutingCaseMo.NUMBER_DIRECTION,
     Aal2RoutingCaseMo.TYPE_NAME);
  }

  for (int i = 0; i < length; i++) {
   if (validHexDigits.indexOf(numDir.charAt(i)) < 0) {
    throw new ValueOutOfRangeException("Only Hex Digits are allowed",
      Aal2RoutingCaseMo.TYPE_NAME);
   }
  }

  // Removed only after all checks pass, so a rejected value stays in the list.
  list.removeElementAt(index);
  return numDir;
 }

 /**
  * routeList is optional; when present it must be a ManagedObject array of at most five entries
  * with no entry repeated.
  */
 private static ManagedObject[] checkAndGetRouteList(AttrList attrList) throws MoAccessException {
  int index = attrList.indexOf(Aal2RoutingCaseMo.ROUTE_LIST);
  if (index == -1) {
   return new ManagedObject[ZERO];
  }
  if (!(attrList.getValue(index) instanceof ManagedObject[])) {
   throw new WrongAttributeTypeException(
     "routeList",
     Aal2RoutingCaseMo.TYPE_NAME);
  }
  ManagedObject[] refs = (ManagedObject[]) attrList.getValue(index);
  int length = refs.length;
  // The lower bound is zero, so only a list longer than five fails here.
  if (length < ROUTE_LIST_MIN_LENGTH || length >  ROUTE_LIST_MAX_LENGTH) {
   throw new ValueOutOfRangeException(Aal2RoutingCaseMo.TYPE_NAME,
     "routeList");
  }
  // Compares every pair by reference; for a list of five that is ten comparisons.
  for (int i = 0; i < (length - 1); i++) {
   for (int j = i + 1; j < length; j++) {
    if (refs[i] == refs[j]) {
     throw new ValueOutOfRangeException(Aal2RoutingCaseMo.TYPE_NAME,
       "routeList");
    }
   }
  }
  attrList.removeElementAt(index);
  return refs;
 }

 /**
  * routePriorityList is optional; when present each value must lie between 1 and 5 inclusive.
  */
 private static int[] checkAndGetRoutePriorityList(AttrList attrList) throws MoAccessException {
  int index = attrList.indexOf(Aal2RoutingCaseMo.ROUTE_PRIORITY_LIST);
  if (index == -1) {
   return new int[ZERO];
  }

  if (!(attrList.getValue(index) instanceof int[])) {
   throw new WrongAttributeTypeException("routePriorityList", Aal2RoutingCaseMo.TYPE_NAME);
  }

  int[] routePriorityList = (int[]) attrList.getValue(index);
  for (int i=ZERO;i< routePriorityList.length;i++) {
   if (routePriorityList[i]< MIN_PRIORITY
     || routePriorityList[i] > MAX_PRIORITY) {
    throw new ValueOutOfRangeException(
      "routePriorityList",
      Aal2RoutingCaseMo.TYPE_NAME);
   }
  }
  attrList.removeElementAt(index);
  return routePriorityList;
 }

 /* (non-Javadoc)
  * @see se.elnolia.cello.atm.aal2.Aal2RoutingCaseMo#actionAddAal2ApToRc(int, se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
  */
 public void actionAddAal2ApToRc(int priorityToAal2Ap,
   ManagedObject rcAal2Ap,
   Coordinator coordinator)
   throws MoAccessException {

  // Priority and type are checked only after write access is taken, so the MO is already in the
  // transaction when they throw.
  MoAttributeValidator.checkTransaction(coordinator);
  data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
  if(priorityToAal2Ap <MIN_PRIORITY || priorityToAal2Ap> MAX_PRIORITY){
   throw new InvalidPriorityException(Aal2RoutingCaseMo.TYPE_NAME,priorityToAal2Ap);
  }else {
   if(!(rcAal2Ap instanceof Aal2ApMoImpl)){
    throw new IllegalArgumentTypeException(this,"Trying to add a MAO which is not Aal2Ap.");
   }
   // The current slot arrays are fetched from the FRO, edited locally and sent back whole.
   AnsAal2RoutingCaseGetAttrRsp froAttrRes = retrieveFroAttributes(coordinator);
   int[] routeList = froAttrRes.getListOfApFro();
   int[] prioToApFro=froAttrRes.getPrioToApFro();
   boolean foundEmptyIndex=false;
   int aal2ApFroId=((Aal2ApMoImpl)rcAal2Ap).getAal2ApFroId(coordinator);
   // Compares FRO ids, so the same Aal2Ap cannot sit in two slots.
   for(int i=ZERO;i<routeList.length;i++){
    if(routeList[i]==aal2ApFroId){
     throw new IllegalAttributeValueException("The Aal2Ap you are trying to add is already in the list.",Aal2RoutingCaseMo.TYPE_NAME);
    }
   }
   // Fills the first empty slot. For example routes [7,0,9,0,0] with priorities [1,0,2,0,0],
   // adding id 4 at priority 3, give [7,4,9,0,0] and [1,3,2,0,0].
   for(int i=ZERO;i<ROUTE_LIST_MAX_LENGTH;i++){
    if (routeList[i]==ZERO){
     foundEmptyIndex=true;
     routeList[i]=aal2ApFroId;
     prioToApFro[i]=priorityToAal2Ap;
     break;
    }
   }
   // All five slots already hold an Aal2Ap.
   if(!foundEmptyIndex){
    throw new IllegalAttributeValueException("The number of Aal2Ap's in the list is "
      +ROUTE_LIST_MAX_LENGTH+". It is not possible to add another one.", 
      Aal2RoutingCaseMo.TYPE_NAME);
   }
   int routingCaseFroId=getRoutingCaseFroId(coordinator);
   // The FRO change is sent before the reserve, so a failed FRO request throws with no reservation
   // made.
   sendDataChangeRequest(coordinator.getTransactionID(),routingCaseFroId,routeList,prioToApFro);
   ((Reservable)rcAal2Ap).reserve(this, coordinator);
   // The lists are re-read from the FRO, so the notifications carry the state the FRO now holds.
   ManagedObject[] updatedRouteList=getRouteList(coordinator);
   // sends AVCS for ROUTE_LIST attribute
   sendNotificationsForRouteList(updatedRouteList,coordinator);
   int[] updatedPrioToApFro= getRoutePriorityList(coordinator);
   // sends AVCS for ROUTE_PRIORITY_LIST attribute
   sendNotificationsForRoutePriorityList(updatedPrioToApFro,coordinator);
  }
 }
 /* (non-Javadoc)
  * @see se.elnolia.cello.atm.aal2.Aal2RoutingCaseMo#actionRemoveAal2ApFromRc(se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
  */
 public void actionRemoveAal2ApFromRc(ManagedObject rcAal2Ap,
   Coordinator coordinator)
   throws MoAccessException {
  // Removal mirrors the add action: fetch slots, clear one, send the change, release, then notify.
  MoAttributeValidator.checkTransaction(coordinator);
  data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
  if(!(rcAal2Ap instanceof Aal2ApMoImpl)){
   throw new IllegalArgumentTypeException(this,"Trying to remove a MAO which is not Aal2Ap.");
  }
  AnsAal2RoutingCaseGetAttrRsp froAttrRes = retrieveFroAttributes(coordinator);
  int[] routeList = froAttrRes.getListOfApFro();
  int[] prioToApFro=froAttrRes.getPrioToApFro();
  boolean foundAal2Ap=false;
  //check for index which equals the aal2ApFroId of entered VALUE
  int aal2ApFroId=((Aal2ApMoImpl)rcAal2Ap).getAal2ApFroId(coordinator);
  // Only the matching slot is zeroed, leaving a gap; a later add fills the first gap, so slot
  // order can change.
  for(int i=ZERO;i<ROUTE_LIST_MAX_LENGTH;i++){
   if(routeList[i]==aal2ApFroId){
    foundAal2Ap=true;
    routeList[i]=ZERO;
    prioToApFro[i]=ZERO;
    break;
   }
  }
  if(!foundAal2Ap){
   throw new IllegalAttributeValueException("The Aal2Ap entered is not in the Routing list.",
     Aal2RoutingCaseMo.TYPE_NAME);
  }
  //FRO SET REQUEST
  int routingCaseFroId=getRoutingCaseFroId(coordinator);
  // The release follows the change request, so a failed FRO change leaves the Aal2Ap reserved.
  sendDataChangeRequest(coordinator.getTransactionID(),routingCaseFroId,routeList,prioToApFro);
  ((Reservable)rcAal2Ap).release(this, coordinator);
  ManagedObject[] updatedRouteList=getRouteList(coordinator);
  sendNotificationsForRouteList(updatedRouteList,coordinator);
  int[] updatedPrioToApFro= getRoutePriorityList(coordinator);
  sendNotificationsForRoutePriorityList(updatedPrioToApFro,coordinator);

 }
 /**
  * Sends a FRO request message.
  *
  * @param coordinator
  * @param routeToApId
  * @param routePriority
  * @param numberDirection
  * @throws MoAccessException
  */
 private int createRoutingCaseFro(Coordinator coordinator,
   int[] routeToApId, int[] routePriority, String numberDirection)
   throws MoAccessException {
  // The padded five-slot arrays and the number direction string go to the FRO in one create
  // request under the caller's transaction id.
  AnsAal2RoutingCaseCreateFroRsp creatResp = aal2RoutingCaseProxy.sendCreateFroReq(coordinator.getTransactionID(),
    routeToApId, routePriority, numberDirection);
   // A null response is taken as the FRO service being unreachable.
   if(creatResp == null){
     throw new FroNotAccessibleException(Aal2RoutingCaseMo.TYPE_NAME, "ANS_A2RCMI_SERVICE_NAME_2");
   }
  int result = creatResp.getResult();
  // Only RESULT_OK yields a FRO id; both other branches throw the same exception carrying the
  // proxy's result text.
  switch (result) {
   case AnsAal2RoutingCaseProxy.RESULT_OK:
    return creatResp.getFroId();
   case AnsAal2RoutingCaseProxy.RESULT_FAILED_PERMANENTLY:
    throw new FroRequestFailedException(
      Aal2RoutingCaseMo.TYPE_NAME,
      Aal2RoutingCaseMo.TYPE_NAME,
      "CreateFroReq: "
      + aal2RoutingCaseProxy.getResultMsg(creatResp.getResult()),
      creatResp.getResult());
   default:
    throw new FroRequestFailedException(
      Aal2RoutingCaseMo.TYPE_NAME,
      Aal2RoutingCaseMo.TYPE_NAME,
      "CreateFroReq: "
      + aal2RoutingCaseProxy.getResultMsg(creatResp.getResult()),
      creatResp.getResult());
  }
 }
 /**
  * Sends the changed route list and priorities of the routing case to the FRO.
  *
  * @param froId
  *            - The froId of the routing case to change.
  * @throws MoAccessException
  *             In case the FRO change failed.
  */
 private void sendDataChangeRequest(int  transactionId,int froId, int[] AAl2Ap, int[]Prio)
   throws MoAccessException {

  // Sends the full route and priority arrays, replacing the FRO's current ones; both the add and
  // remove actions use it.
  AnsA2RcMiChangeDataRcFroRsp chDataResp = aal2RoutingCaseProxy.sendChangeDataReq(
    transactionId, froId,AAl2Ap,Prio);

  if (chDataResp == null) {
   throw new FroNotAccessibleException(Aal2RoutingCaseMo.TYPE_NAME,
     "ANS_A2RCMI_SERVICE_NAME_2");
  }
  // The same result handling as create: only RESULT_OK returns, and any other code throws with the
  // proxy's message.
  int result = chDataResp.getResult();
  switch (result) {
   case AnsAal2RoutingCaseProxy.RESULT_OK: // 1
    return;
   case AnsAal2RoutingCaseProxy.RESULT_FAILED_PERMANENTLY: // 2
    throw new FroRequestFailedException(
      Aal2RoutingCaseMo.TYPE_NAME,
      Aal2RoutingCaseMo.TYPE_NAME,
      "AddRouteReq: "
      + aal2RoutingCaseProxy.getResultMsg(chDataResp.getResult()),
      chDataResp.getResult());
   default:
    throw new FroRequestFailedException(
      Aal2RoutingCaseMo.TYPE_NAME,
      Aal2RoutingCaseMo.TYPE_NAME,
      "AddRouteReq: "
      + aal2RoutingCaseProxy.getResultMsg(chDataResp.getResult()),
      chDataResp.getResult());
  }
 }


 /**
  * Deletes the routing case at the FRO.
  *
  * @param froId
  *            - The froId of the routing case to delete.
  * @throws MoAccessException
  *             In case the FRO deletion failed.
  */
 private void deleteRoutingCaseFro(int froId, Coordinator coordinator) throws MoAccessException {
  AnsAal2RoutingCaseDeleteFroRsp deleteResp = aal2RoutingCaseProxy.sendDeleteFroReq(froId, coordinator.getTransactionID());

  // A null response throws before the result is read.
  checkSignal(deleteResp);
  int result = deleteResp.getResult();
  // Any result other than RESULT_OK fails the delete, and the caller then stops before deleting
  // the MO.
  if (result != aal2RoutingCaseProxy.RESULT_OK) {
   throw new FroRequestFailedException(
     Aal2RoutingCaseMo.TYPE_NAME,
     Aal2RoutingCaseMo.TYPE_NAME,
     "DeleteFroReq: "
     + aal2RoutingCaseProxy.getResultMsg(deleteResp.getResult()),
     deleteResp.getResult());
  }
 }


 /**
  * Sends a FRO request message to get the attributes of this object.
  *
  * @param coordinator
  * @return the response from FRO.
  * @throws MoAccessException
  *             In case the FRO failed to retrieve the attributes it
  *             throws this exception.
  */
 private AnsAal2RoutingCaseGetAttrRsp retrieveFroAttributes(Coordinator coordinator) throws MoAccessException {
  // Every FRO-backed read passes through here, so each call is a new round trip keyed by the
  // stored FRO id.
  data.handleTransaction(coordinator, MoData.READ_ACCESS);
  AnsAal2RoutingCaseGetAttrRsp getAttrRes = aal2RoutingCaseProxy.sendGetAttrReq(MoAttributeValidator.getTransactionId(coordinator), routingCaseFroId.getValue(coordinator));
  // A null response throws FroNotAccessibleException; a non-OK result throws
  // FroRequestFailedException below.
  checkSignal(getAttrRes);
  int resp = getAttrRes.getResult();
  if (resp != AnsAal2RoutingCaseProxy.RESULT_OK) {
   throw new FroRequestFailedException( Aal2RoutingCaseMo.TYPE_NAME, Aal2RoutingCaseMo.TYPE_NAME,
     "GetAttrReq: " + aal2RoutingCaseProxy.getResultMsg(getAttrRes.getResult()), getAttrRes.getResult());
    }
  return getAttrRes;
 }

 /**
  * Checks that the sent data is not null.
  *
  * @param signal
  *            - The signal to check.
  * @throws FroNotAccessibleException
  *             Is thrown if the signal is null.
  */
 static void checkSignal(Signal signal) throws FroNotAccessibleException {
  // A null response is treated as the FRO service not being reachable.
  if (signal == null) {
   throw new FroNotAccessibleException(
     Aal2RoutingCaseMo.TYPE_NAME,
     "ANS_A2RCMI_SERVICE_NAME_2");
  }
 }
 
 /**
  * Pushes one attribute value change for routeList carrying the updated MO array.
  */
 private void sendNotificationsForRouteList( ManagedObject[] updatedRouteList,Coordinator coordinator) {

   String[] attrNames = {"routeList"};		

   Object[] attrValues = new Object[1];
   attrValues[0] = updatedRouteList;

   NotificationSender.instance().pushAVC(this, attrNames, attrValues, coordinator);
 }
 
 /**
  * Pushes one attribute value change for routePriorityList carrying the updated non-zero
  * priorities.
  */
 private void sendNotificationsForRoutePriorityList( int[] updatedPrioToApFro,Coordinator coordinator) {

  String[] attrNames = {"routePriorityList"};		

  Object[] attrValues = new Object[1];
  attrValues[0] = updatedPrioToApFro;

  NotificationSender.instance().pushAVC(this, attrNames, attrValues, coordinator);
}

}
