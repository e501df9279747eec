/*
 * Manages a VPL termination point under an AtmPort whose working state lives in a FRO reached
 * through genVpCpProxy. Only userLabel and the FRO id are kept persistently in MoData. On
 * creation, attributes are validated, the chosen traffic descriptor is reserved and the FRO is
 * created. Reads of state, externalVpi and the descriptor reference are answered from the FRO's
 * attribute map. Writes either update the local userLabel or swap the descriptor reservation and
 * push the new id to the FRO. After a restart, the MoData constructor rebuilds the object, and
 * recoverReservations must then restore the descriptor reservation.
 */
package se.elnolia.cello.atm.atm;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.DynamicReserver;
import se.elnolia.cello.mao.DynamicallyReservable;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class VplTpMoImpl extends CelloMao implements VplTpMo, DynamicReserver {



   /**
    * Persistent store holding userLabel and the FRO id; every public accessor registers the
    * caller's transaction on it before touching it.
    */
   private MoData data;

   /**
    * Proxy used for FRO create, read, update and delete; it must be set before any FRO call in the
    * constructors.
    */
   private FroProxy genVpCpProxy = null;

   /**
    * Revision written into new MoData and asserted when rebuilding from stored MoData.
    */
   private static final int MO_DATA_REVISION_60 = 6000;

   private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_60;

   /**
    * Upper instance count passed to the cardinality check in create.
    */
   private static final int MAX_NUMBER_OF_VPLTP_HOSTS = 999;

   /**
    * Bounds handed to the validator for the externalVpi create attribute.
    */
   protected static final int MIN_EXTERNAL_VPI = 0;

   protected static final int MAX_EXTERNAL_VPI = 255;

   /**
    * MoData key of the persistent FRO id, read by getFroId.
    */
   protected static final String VPL_TP_FRO_ID = "vplTpFroId";

   /**
    * FRO parameter name for the parent port's FRO id.
    */
   protected static final String ATMPORT_FRO_ID = "atmPortFroId";

   /**
    * FRO parameter name for the descriptor's FRO id; getAttributes reads the same key back to
    * resolve the reference.
    */
   protected static final String ATMTD_FRO_ID = "atmTdFroId";



   /**
    * Class-level synchronization serializes the cardinality check with construction across
    * concurrent creates. Checks run in order: transaction, identity, AtmPort parent, cardinality,
    * then attributes. userLabel is optional with default "" and length limits 128 and 0;
    * atmTrafficDescriptor and externalVpi are required.
    */
   public static synchronized ManagedObject create(ManagedObject parent,
         AttrList attributes, String mimName, ManagedObject mimRoot,
         Coordinator coord, FroProxy genVpCpProxy) throws MoAccessException {

      MoAttributeValidator.checkTransaction(coord);

      MoAttributeValidator.checkIdentity("VplTp", mimName);
      MoAttributeValidator.checkParent(parent, "AtmPort");
      MoAttributeValidator.checkCardinality("VplTp", MAX_NUMBER_OF_VPLTP_HOSTS);

      String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel",
            attributes, false, "", "VplTp", 128,0);

      ManagedObject  AtmTrafficDescriptor = MoAttributeValidator.checkAndGetReferenceAttribute(
            "atmTrafficDescriptor", attributes, true, AtmTrafficDescriptorMo.class, "VplTp");

      int externalVpi = MoAttributeValidator.checkAndGetIntegerAttribute(
            "externalVpi", attributes, true, 0, MIN_EXTERNAL_VPI, MAX_EXTERNAL_VPI, "VplTp");

      // Runs after every known attribute has been read, so leftovers in the list are checked last.
      MoAttributeValidator.checkOtherAttributes(attributes, "VplTp");

      return new VplTpMoImpl(parent, mimName, userLabel, AtmTrafficDescriptor, externalVpi, coord,
            genVpCpProxy);
   }



   /**
    * Registers with the parent, reserves the descriptor, creates the FRO, then records the
    * returned FRO id persistently.
    */
   private VplTpMoImpl(ManagedObject parent, String mimName, String userLabel,
         ManagedObject atmTrafficDescriptor, int externalVpi, Coordinator coord, FroProxy genVpCpProxy)
         throws MoAccessException {

      super(parent, "VplTp", mimName, coord);

      data = new MoData(getLocalDistinguishedName(), getType(), true, coord);

      // Reserve the AtmTrafficDescriptor being passed; the FRO create
      // attribute is required.
      ((Reservable) atmTrafficDescriptor).reserve(this, coord);

      this.genVpCpProxy = genVpCpProxy;

      // The parent cast to AtmPortMoImpl below relies on checkParent in create having accepted
      // only an AtmPort.
      int atmTrafficDescriptorId = ((AtmTrafficDescriptorMoImpl) atmTrafficDescriptor)
            .getFroId(coord);

      ArrayList attrs = new ArrayList();
      attrs.add(new SignedIntParameter(ATMPORT_FRO_ID,
            ((AtmPortMoImpl) parent).getAtmPortFroId(coord)));

      attrs.add(new SignedIntParameter(ATMTD_FRO_ID, atmTrafficDescriptorId));

      attrs.add(new SignedIntParameter("externalVpi", externalVpi));

      // The FRO receives port id, descriptor id and externalVpi; externalVpi is not stored locally
      // and is read back from the FRO afterwards.
      FroData fro = this.genVpCpProxy.create(coord, attrs);

      data.setRevision(MO_DATA_REVISION_LATEST);
      data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
      data.registerPersistentAttr(new IntegerAttribute(VPL_TP_FRO_ID, false,fro.getFroId()));
      // Registers write access only after both persistent attributes exist.
      data.handleTransaction(coord, MoData.WRITE_ACCESS);
   }



   /**
    * Rebuilds from stored MoData without any FRO call or reservation; the recovery helper asserts
    * the revision and both persistent attributes.
    */
   public VplTpMoImpl(MoData moData, FroProxy genVpCpProxy) throws MoNameAlreadyTakenException {

      super(moData.getLocalDistinguishedName());

      data = moData;

      this.genVpCpProxy = genVpCpProxy;

      MoDataRecoveryHelper moh = new MoDataRecoveryHelper(data, this);
      moh.assertMoDataRevision(MO_DATA_REVISION_LATEST);
      moh.assertAttribute("userLabel");
      moh.assertAttribute(VPL_TP_FRO_ID);
   }



   /**
    * Called after recovery; the descriptor is located through the FRO's stored descriptor id,
    * using a null coordinator.
    */
   public void recoverReservations() throws MoAccessException {

      // Re-establish the reservation held on the referenced traffic descriptor.
      DynamicallyReservable AtmTrafficDescriptorMoImpl = (DynamicallyReservable) getAtmTrafficDescriptor(null);
      if (AtmTrafficDescriptorMoImpl != null
            && AtmTrafficDescriptorMoImpl instanceof DynamicallyReservable) {
         AtmTrafficDescriptorMoImpl.recoverReservation(this);
      }
   }



   public Object getAttribute(String attributeName, Coordinator coord) throws MoAccessException,NoSuchAttributeException {

      data.handleTransaction(coord, MoData.READ_ACCESS);
      String[] attributeNames = { attributeName };
      return getAttributes(attributeNames, coord)[0];
   }



   /**
    * Each call fetches the full FRO attribute map once, even when only locally stored names are
    * requested. Names match case-insensitively, e.g. "vpltpid" matches getType()+"Id".
    */
   public Object[] getAttributes(String[] attributeNames, Coordinator coord)
         throws MoAccessException {

      data.handleTransaction(coord, MoData.READ_ACCESS);

      Object[] values = new Object[attributeNames.length];

      Map attrs = genVpCpProxy.getAttributes(coord, getFroId(coord));

      for (int i = 0; i < attributeNames.length; i++) {
         if (attributeNames[i].equalsIgnoreCase("userLabel")) {
            values[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coord);
         } else if (attributeNames[i].equalsIgnoreCase(this.getType() + "Id")) {
            values[i] = super.getNamingAttributeValue();
         } else if (attributeNames[i].equalsIgnoreCase("operationalState")) {
            SignedIntParameter sip = (SignedIntParameter) attrs.get("operationalState");
            values[i] = new Integer(sip.getValue());
         } else if (attributeNames[i].equalsIgnoreCase("availabilityStatus")) {
            SignedIntParameter sip = (SignedIntParameter) attrs.get("availabilityStatus");
            values[i] = new Integer(sip.getValue());
         } else if (attributeNames[i].equalsIgnoreCase("externalVpi")) {
            SignedIntParameter sip = (SignedIntParameter) attrs.get("externalVpi");
            values[i] = new Integer(sip.getValue());
         } else if (attributeNames[i].equalsIgnoreCase("atmTrafficDescriptor")) {
            // The FRO stores the descriptor only as its FRO id; lookupInstance maps it back to the
            // MO, and an absent id or unmatched lookup raises ConfigurationMismatchException.
            SignedIntParameter sip = (SignedIntParameter) attrs.get(ATMTD_FRO_ID);
            values[i] = null;
            if (sip != null) {
               values[i] = AtmTrafficDescriptorMoImpl.lookupInstance(sip.getValue(), coord);
            }
            if (values[i] == null) {
               throw new ConfigurationMismatchException("Failed to fetch atmTrafficDescriptorId reference ","VplTp", "atmTrafficDescriptorId");
            }
         } else if (attributeNames[i].equalsIgnoreCase("pmTransmittedAtmCells")) {
            values[i] = new Integer(super.getPmAttribute("pmTransmittedAtmCells", coord));
         } else if (attributeNames[i].equalsIgnoreCase("pmReceivedAtmCells")) {
            values[i] = new Integer(super.getPmAttribute("pmReceivedAtmCells", coord));
         } else if (attributeNames[i].equalsIgnoreCase("currentPmRegister")) {
            values[i] = super.getCurrentPmRegister(coord);
         } else {
            // An unknown name aborts the whole batch, so no values are returned.
            throw new NoSuchAttributeException(attributeNames[i], "VplTp");
         }
      }
      return values;
   }



   public void setAttribute(String attributeName, Object value, Coordinator coord)
         throws MoAccessException {

      data.handleTransaction(coord, MoData.WRITE_ACCESS);
      String[] attributeNames = { attributeName };
      Object[] attributeValues = { value };
      setAttributes(attributeNames, attributeValues, coord);
   }



   /**
    * Only userLabel and atmTrafficDescriptor are writable; readable names such as externalVpi fall
    * to NoSuchAttributeException. Entries before a failing one have already been applied by the
    * loop.
    */
   public void setAttributes(String[] attributeNames, Object[] values, Coordinator coord)
         throws MoAccessException {
      data.handleTransaction(coord, MoData.WRITE_ACCESS);

      ArrayList attrlist = new ArrayList();

      for (int i = 0; i < attributeNames.length; i++) {
         if (attributeNames[i].equalsIgnoreCase("userLabel")) {
            // Exact class comparison, so a subclass value is rejected too.
            if (!values[i].getClass().equals(String.class)) {
               throw new WrongAttributeTypeException("userLabel", "VplTp");
            }
            String userLabel = (String) values[i];
            MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", "VplTp", 128, 0);
            ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);
         } else if (attributeNames[i].equalsIgnoreCase("atmTrafficDescriptor")) {
            // Exact class check; the old descriptor is read from the FRO and released before the
            // new one is reserved.
            if (!values[i].getClass().equals(AtmTrafficDescriptorMoImpl.class)) {
               throw new WrongAttributeTypeException("atmTrafficDescriptor", "VplTp");
            }
            ((AtmTrafficDescriptorMoImpl) getAttribute("atmTrafficDescriptor", coord)).release(this,coord);
            AtmTrafficDescriptorMoImpl AtmTrafficDescriptor = (AtmTrafficDescriptorMoImpl) values[i];
            AtmTrafficDescriptor.reserve(this, coord);
            attrlist.add(new SignedIntParameter(ATMTD_FRO_ID, AtmTrafficDescriptor.getFroId(coord)));
            // Push an AVC notification for the new reference
            String[] attrNames = { attributeNames[i] };
            Object[] attrValues = { values[i] };
            // An AVC notification is sent only for the descriptor change, not for userLabel.
            NotificationSender.instance().pushAVC(this, attrNames, attrValues, coord);
         } else {
            throw new NoSuchAttributeException(attributeNames[i], "VplTp");

         }
      }
      // The FRO is updated in a single call, and only when a descriptor change was collected.
      if (attrlist.size() > 0) {
         genVpCpProxy.setAttributes(coord, getFroId(coord), attrlist);
      }
   }



   /**
    * Release must precede the FRO delete because the current descriptor is resolved through the
    * FRO's attributes; MoData is removed last.
    */
   public void delete(Coordinator coord) throws MoAccessException {

      MoAttributeValidator.checkTransaction(coord);
      data.handleTransaction(coord, MoData.WRITE_ACCESS);

      ((Reservable) getAtmTrafficDescriptor(coord)).release(this, coord);
      genVpCpProxy.delete(coord, this.getFroId(coord), null);

      super.delete(coord);
      data.delete(coord);
   }



   /**
    * Reads the persistent value directly rather than via getAttributes, so no FRO call is made.
    */
   public String getUserLabel(Coordinator coord) throws MoAccessException {

      data.handleTransaction(coord, MoData.READ_ACCESS);
      return ((StringAttribute) data.getAttribute("userLabel")).getValue(coord);
   }



   /**
    * Routed through setAttributes so the type and length checks apply.
    */
   public void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException {

      setAttribute("userLabel", userLabel, coord);
   }



   /**
    * Resolved through the FRO's descriptor id on each call.
    */
   public ManagedObject getAtmTrafficDescriptor(Coordinator coord) throws MoAccessException {

      return (ManagedObject) getAttribute("atmTrafficDescriptor", coord);
   }



   public void setAtmTrafficDescriptor(ManagedObject atmTrafficDescriptor, Coordinator coord)
         throws MoAccessException {

      setAttribute("atmTrafficDescriptor", atmTrafficDescriptor, coord);
   }



   /**
    * The FRO value arrives boxed as an Integer from getAttributes and is unboxed here.
    */
   public int getOperationalState(Coordinator coord) throws MoAccessException {

      int operationalState = ((Integer) getAttribute("operationalState", coord)).intValue();
      return operationalState;
   }



   public int getAvailabilityStatus(Coordinator coord) throws MoAccessException {

      int availabilityStatus = ((Integer) getAttribute("availabilityStatus", coord)).intValue();
      return availabilityStatus;
   }



   public int getExternalVpi(Coordinator coord) throws MoAccessException {

      int externalVpi = ((Integer) getAttribute("externalVpi", coord)).intValue();

      return externalVpi;
   }



   /**
    * Unlike the other getters, PM values go straight to the superclass without registering the
    * transaction on MoData.
    */
   public int getPmReceivedAtmCells(Coordinator coord) throws MoAccessException {

      return super.getPmAttribute("pmReceivedAtmCells", coord);
   }



   public int getPmTransmittedAtmCells(Coordinator coord) throws MoAccessException {

      return super.getPmAttribute("pmTransmittedAtmCells", coord);
   }



   public String[] getCurrentPmRegister(Coordinator coord) throws MoAccessException {

      return super.getCurrentPmRegister(coord);
   }



   /**
    * Reads the FRO id saved at creation; every FRO call in this class is keyed by it.
    */
   public int getFroId(Coordinator coord) throws MoAccessException {

      data.handleTransaction(coord, MoData.READ_ACCESS);
      return ((IntegerAttribute) data.getAttribute(VPL_TP_FRO_ID)).getValue(coord);
   }

   /**
    * Used as the MO type at creation and to form the naming attribute "VplTpId".
    */
   public String getType() {
      return "VplTp";
   }
}
