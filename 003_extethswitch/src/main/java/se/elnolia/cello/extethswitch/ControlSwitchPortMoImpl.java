/*
 * Implements a control switch port managed object. userLabel, froId and reservedBy are stored in a
 * persistent MoData record, while portNo, operationalState, availabilityStatus and
 * actualSpeedDuplex are read from the port's resource through the FroProxy. create validates the
 * request, and the private constructor then creates the resource, records its froId and registers
 * for indications. The public constructor rebuilds the object from stored MoData without creating
 * a new resource. getAttributes is the single read path that every typed getter funnels through.
 * Reservation by a ControlInterSwitchLink is recorded in reservedBy and blocks delete.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class ControlSwitchPortMoImpl extends CelloMao implements
      ControlSwitchPortMo, FroInfo, Reservable {

   /**
    * Parameter name that carries the parent switch's froId to the resource when a port is created.
    */
   private static final String CSX_FRO_ID = "csxFroId";
   /**
    * Passed to checkNoOfSiblings, so the parent can hold at most this many ControlSwitchPort
    * children.
    */
   public static final int MAX_NO_OF_SIBLINGS = 7;
   private MoData data;
   private FroProxy genericProxyInstance;
   private MaoFroIndicationHandler indicationHandler;

   /**
    * The creating constructor stamps new data with this revision, and the recovery constructor
    * asserts it on stored data, so the two always agree on the layout.
    */
   private static final int MO_DATA_REVISION_9 = 9000;
   private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

   /**
    * Runs the checks in a fixed order: transaction, identity, parent type, sibling count,
    * userLabel, portNo and its uniqueness, then rejects any other attributes. Only after all of
    * these pass is a resource created, so a rejected request leaves no resource behind. The method
    * is static synchronized, so two concurrent creations cannot both pass the portNo uniqueness
    * check with the same value.
    */
   @SuppressWarnings("unchecked")
   public static synchronized ManagedObject create(ManagedObject parent,
         AttrList attrList, String theLocalDistinguishedName,
         ManagedObject referencedMo, Coordinator coord, FroProxy proxy,
         MaoFroIndicationHandler indicationHandler)
         throws MoAccessException {

      MoAttributeValidator.checkTransaction(coord);

      MoAttributeValidator.checkIdentity("ControlSwitchPort",
            theLocalDistinguishedName);

      MoAttributeValidator.checkParent(parent, "ControlSwitch");

      MoAttributeValidator.checkNoOfSiblings(parent, "ControlSwitchPort",
            MAX_NO_OF_SIBLINGS);

      String userLabel = MoAttributeValidator
            .checkAndGetStringAttributeWithLength("userLabel", attrList, false,
                  "", "ControlSwitchPort", 128, 0);

      // portNo is mandatory here (the true flag), unlike userLabel, which is optional with an
      // empty default.
      int portNo = MoAttributeValidator.checkAndGetIntegerAttribute("portNo",
            attrList, true, 9999, 1, 7, "ControlSwitchPort");

      // Runs before this object exists, so the new port is not among the children it compares
      // against.
      checkPortNo(parent, "ControlSwitchPort", portNo, coord);

      MoAttributeValidator.checkOtherAttributes(attrList,
            "ControlSwitchPort");

      ArrayList parameters = new ArrayList();

      parameters.add(new SignedIntParameter("portNo", portNo));

      // Safe to cast only because checkParent has already required a ControlSwitch parent. Its
      // froId ties the new port resource to the switch resource.
      int parentFroId = ((FroInfo) parent).getFroId(coord);
      parameters.add(new SignedIntParameter(CSX_FRO_ID, parentFroId));

      return new ControlSwitchPortMoImpl(parent, theLocalDistinguishedName,

      userLabel, parameters, coord, proxy, indicationHandler);
   }

   /**
    * The resource is created first so that its froId can be stored as a persistent attribute. A
    * later recovery then reuses that froId rather than creating a second resource.
    */
   @SuppressWarnings("unchecked")
   private ControlSwitchPortMoImpl(ManagedObject theParent,
         String theLocalDistinguishedName,

         String userLabel, ArrayList parameters, Coordinator coord,
         FroProxy proxy, MaoFroIndicationHandler indicationHandler)
         throws MoAccessException {
      super(theParent, "ControlSwitchPort", theLocalDistinguishedName,
            coord);

      this.genericProxyInstance = proxy;
      this.indicationHandler = indicationHandler;

      this.data = new MoData(getLocalDistinguishedName(), getType(), true,
            coord);

      int froId = genericProxyInstance.create(coord, parameters).getFroId();
      this.data.registerPersistentAttr(new StringAttribute("userLabel", true,
            userLabel));

      this.data.registerPersistentAttr(new IntegerAttribute("froId", false,
            froId));
      this.data.registerPersistentAttr(new SequenceAttribute("reservedBy",
            false));

      // register for notifications
      this.indicationHandler.registerForNotifications(coord, this, froId);
      // The revision is set before handleTransaction so that the record written in this
      // transaction already carries it.
      this.data.setRevision(MO_DATA_REVISION_LATEST);
      this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
   }

   /**
    * Recovery path: it takes existing MoData, asserts the revision and all three persistent
    * attributes, and then re-registers for indications using the stored froId.
    */
   public ControlSwitchPortMoImpl(MoData data, FroProxy genericProxyInstace,
         MaoFroIndicationHandler indicationHandler)
         throws MoNameAlreadyTakenException {
      super(data.getLocalDistinguishedName());

      this.data = data;
      this.genericProxyInstance = genericProxyInstace;
      this.indicationHandler = indicationHandler;

      final MoDataRecoveryHelper mo = new MoDataRecoveryHelper(this.data, this);
      mo.assertMoDataRevision(MO_DATA_REVISION_LATEST);
      mo.assertAttribute("froId");
      mo.assertAttribute("userLabel");
      mo.assertAttribute("reservedBy");

      // A null coordinator is passed because recovery runs outside any transaction. The froId is
      // read the same way.
      this.indicationHandler.registerForNotifications(null, this,
            ((IntegerAttribute) this.data.getAttribute("froId"))
                  .getValue(null));

   }

   public Object getAttribute(String name, Coordinator coord)
         throws MoAccessException, NoSuchAttributeException {
      return getAttributes(new String[] { name }, coord)[0];
   }

   /**
    * Matches each requested name case-insensitively and fills result in the same order. The
    * resource map is fetched at most once per call and shared. For example, names
    * {"portNo","operationalState"} cause one proxy call, and the second lookup reuses the cached
    * map. An unknown name throws NoSuchAttributeException, so no partial result is returned.
    */
   public Object[] getAttributes(String[] names, Coordinator coord)
         throws MoAccessException {

      this.data.handleTransaction(coord, MoData.READ_ACCESS);

      Object[] result = new Object[names.length];
      Map froData = null;

      for (int i = 0; i < names.length; i++) {

         if (names[i].equalsIgnoreCase("userLabel")) {
            result[i] = ((StringAttribute) this.data.getAttribute("userLabel"))
                  .getValue(coord);

         } else if (names[i].equalsIgnoreCase("reservedBy")) {
            result[i] = ReservableImpl
                  .retrieveRefArrayFromSequence(
                        (SequenceAttribute) this.data.getAttribute("reservedBy"),
                        coord);
         } else if (names[i]
               .equalsIgnoreCase(getType() + "Id")) {
            result[i] = super.getNamingAttributeValue();
         } else if (names[i]
               .equalsIgnoreCase("operationalState")) {
            froData = getAttrFromRes(froData, coord);
            SignedIntParameter param = (SignedIntParameter) froData
                  .get("operationalState");
            result[i] = new Integer(param.getValue());
         } else if (names[i]
               .equalsIgnoreCase("availabilityStatus")) {
            froData = getAttrFromRes(froData, coord);
            SignedIntParameter param = (SignedIntParameter) froData
                  .get("availabilityStatus");
            result[i] = new Integer(param.getValue());
         } else if (names[i].equalsIgnoreCase("portNo")) {
            froData = getAttrFromRes(froData, coord);
            SignedIntParameter param = (SignedIntParameter) froData
                  .get("portNo");
            result[i] = new Integer(param.getValue());
         } else if (names[i]
               .equalsIgnoreCase("actualSpeedDuplex")) {
            froData = getAttrFromRes(froData, coord);
            SignedIntParameter param = (SignedIntParameter) froData
                  .get("actualSpeedDuplex");
            result[i] = new Integer(param.getValue());

         } else if (names[i]
               .equalsIgnoreCase("pmIfInBroadcastPkts")) {
            // PM counters come from the base class's getPmAttribute, not from the resource map.
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfInBroadcastPkts", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfInDiscards")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfInDiscards", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfInErrors")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfInErrors", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfInMulticastPkts")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfInMulticastPkts", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfInOctets")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfInOctets", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfInUcastPkts")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfInUcastPkts", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfOutBroadcastPkts")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfOutBroadcastPkts", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfOutDiscards")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfOutDiscards", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfOutErrors")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfOutErrors", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfOutMulticastPkts")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfOutMulticastPkts", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfOutOctets")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfOutOctets", coord));
         } else if (names[i]
               .equalsIgnoreCase("pmIfOutUcastPkts")) {
            result[i] = new Integer(super.getPmAttribute(
                  "pmIfOutUcastPkts", coord));
         } else {
            throw new NoSuchAttributeException(names[i],
                  "ControlSwitchPort");
         }
      }
      return result;

   }

   /**
    * Lazy cache: it fetches the resource attributes only when froData is still null and returns
    * the map to be passed back in on the next lookup.
    */
   private Map getAttrFromRes(Map froData, Coordinator coord)
         throws MoAccessException {
      if (froData == null) {
         froData = getFroAttributes(coord);
      }
      return froData;

   }

   /**
    * Looks up the resource by the froId held in persistent data.
    */
   private Map getFroAttributes(Coordinator coord) throws MoAccessException {
      return genericProxyInstance.getAttributes(coord,
            getFroId(coord));
   }

   public void setAttribute(String name, Object value, Coordinator coord)
         throws MoAccessException {

      setAttributes(new String[] { name }, new Object[] { value }, coord);
   }

   /**
    * userLabel is the only writable attribute. Any other name throws NoSuchAttributeException, and
    * so does a value whose class is not exactly String. Entries are applied in order within the
    * transaction, so earlier names in the array have already been written when a later one throws.
    */
   public void setAttributes(String[] names, Object[] values, Coordinator coord)
         throws MoAccessException {

      this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

      for (int i = 0; i < names.length; i++) {
         if (!names[i].equalsIgnoreCase("userLabel")) {
            throw new NoSuchAttributeException(names[i], "ControlSwitchPort");

         }
         if (!values[i].getClass().equals(String.class)) {
            throw new WrongAttributeTypeException("userLabel",
                  "ControlSwitchPort");
         }
         String value = (String) values[i];
         // The same 128/0 length bounds that create applies to userLabel.
         MoAttributeValidator.checkStringWithLength(value, "userLabel",
               "ControlSwitchPort", 128, 0);
         ((StringAttribute) this.data.getAttribute("userLabel")).setValue(value);
      }
   }

   /**
    * Walks every child of the parent and compares only ControlSwitchPortMoImpl instances. Each
    * sibling's portNo is read from its resource under coord, so this issues one resource read per
    * existing port.
    */
   public static void checkPortNo(ManagedObject myParent, String myType,
         int theAttrValue, Coordinator coord) throws MoAccessException {

      MoIterator moIt = myParent.getChildren();
      Object myChild = null;
      while (moIt.hasMoreElements()) {
         myChild = moIt.nextMo();
         if (myChild instanceof ControlSwitchPortMoImpl) {
            int portNo = ((ControlSwitchPortMoImpl) myChild)
                  .getPortNo(coord);
            if (portNo == theAttrValue) {
               throw new AttrValueNotUniqueException("PortNo is not unique",
                     myType);
            }
         }
      }
   }

   /**
    * Converts the reservedBy sequence into a ManagedObject array via getAttributes. The array is
    * empty when there are no reservations.
    */
   public ManagedObject[] getReservedBy(Coordinator coord)
         throws MoAccessException {
      return (ManagedObject[]) getAttribute("reservedBy", coord);
   }

   /**
    * Reads froId from the persistent record, not from the resource, so it still works after the
    * resource is deleted.
    */
   public int getFroId(Coordinator coord) throws MoAccessException {
      this.data.handleTransaction(coord, MoData.READ_ACCESS);
      IntegerAttribute ia = (IntegerAttribute) this.data.getAttribute("froId");
      return ia.getValue(coord);
   }

   public String getUserLabel(Coordinator coord) throws MoAccessException {
      return (String) getAttribute("userLabel", coord);
   }

   public void setUserLabel(String theUserLabel, Coordinator coord)
         throws MoAccessException {

      setAttribute("userLabel", theUserLabel, coord);
   }

   public int getAvailabilityStatus(Coordinator coord)
         throws MoAccessException {
      return ((Integer) getAttribute("availabilityStatus", coord)).intValue();
   }

   public int getOperationalState(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("operationalState", coord)).intValue();
   }

   public int getActualSpeedDuplex(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("actualSpeedDuplex", coord)).intValue();
   }

   public int getPortNo(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("portNo", coord)).intValue();
   }

   public int getPmIfInDiscards(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("pmIfInDiscards", coord)).intValue();
   }

   public int getPmIfOutErrors(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("pmIfOutErrors", coord)).intValue();
   }

   public int getPmIfOutDiscards(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("pmIfOutDiscards", coord)).intValue();
   }

   public int getPmIfInErrors(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("pmIfInErrors", coord)).intValue();
   }

   public int getPmIfInBroadcastPkts(Coordinator coord)
         throws MoAccessException {
      return ((Integer) getAttribute("pmIfInBroadcastPkts", coord)).intValue();
   }

   public int getPmIfOutUcastPkts(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("pmIfOutUcastPkts", coord)).intValue();
   }

   public int getPmIfOutOctets(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("pmIfOutOctets", coord)).intValue();
   }

   public int getPmIfOutBroadcastPkts(Coordinator coord)
         throws MoAccessException {
      return ((Integer) getAttribute("pmIfOutBroadcastPkts", coord)).intValue();
   }

   public int getPmIfInMulticastPkts(Coordinator coord)
         throws MoAccessException {
      return ((Integer) getAttribute("pmIfInMulticastPkts", coord)).intValue();
   }

   public int getPmIfOutMulticastPkts(Coordinator coord)
         throws MoAccessException {
      return ((Integer) getAttribute("pmIfOutMulticastPkts", coord)).intValue();
   }

   public int getPmIfInOctets(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("pmIfInOctets", coord)).intValue();
   }

   public int getPmIfInUcastPkts(Coordinator coord) throws MoAccessException {
      return ((Integer) getAttribute("pmIfInUcastPkts", coord)).intValue();
   }

   /**
    * Refuses to delete while any reservation exists. Otherwise it deletes the resource,
    * deregisters indications, then removes the object and its data. The second getFroId after the
    * resource delete still succeeds because the persistent data is deleted last.
    */
   public void delete(Coordinator coord) throws MoAccessException {
      this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

      ManagedObject[] reserved = (ManagedObject[]) getAttribute("reservedBy",
            coord);

      if (reserved.length != 0) {
         throw new MoReservedNotDeletableException(

         "ControlInterSwitchLink");
      }
      genericProxyInstance.delete(coord, getFroId(coord), null);
      indicationHandler.deregisterForNotifications(coord, getFroId(coord));

      super.delete(coord);
      this.data.delete(coord);
   }

   /**
    * Same lazy single fetch as getAttrFromRes: the map is fetched only when the argument is null.
    */
   private Map getFroParameters(Map froParameters, Coordinator coord)
         throws MoAccessException {
      if (froParameters == null) {
         froParameters = genericProxyInstance
               .getAttributes(coord, getFroId(coord));
      }

      return froParameters;
   }

   /**
    * Pushes an attribute value change notification for one attribute of this object.
    */
   private void sendNotification(String key, Object value, Coordinator coord) {
      NotificationSender.instance().pushAVC(this, new String[] { key },
            new Object[] { value }, coord);
   }

   /**
    * Only a ControlInterSwitchLink may reserve this port, and its reference is added to
    * reservedBy.
    */
   public void reserve(ManagedObject whoAsksForReservation, Coordinator coord)
         throws MoAccessException {

      if (!whoAsksForReservation.getType().equals(
            "ControlInterSwitchLink")) {
         throw new MoNotPossibleToReserveException(
               " Reserving Mo not of type ControlInterSwitchLink",
               "ControlSwitchPort");
      }
      ReservableImpl.reserve(whoAsksForReservation, coord, this.data,
            "reservedBy");
   }

   /**
    * Removes the given object from reservedBy through ReservableImpl.
    */
   public void release(ManagedObject whoAsksInstead, Coordinator coord)
         throws MoAccessException {
      ReservableImpl.release(whoAsksInstead, coord, this.data, "reservedBy");
   }
}
