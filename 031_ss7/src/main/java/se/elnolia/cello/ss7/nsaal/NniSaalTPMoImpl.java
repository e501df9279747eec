/*
 * Manages a NniSaalTp managed object and keeps a remote NsaalCep FRO in step with it through the
 * shared NsaalCepProxy. The static create validates the request. The private constructor then
 * persists the administrative attributes in MoData, reserves the referenced Aal5TpVccTp and
 * profile, checks that the VCC runs on an MP, creates the FRO and records its id. Writes take
 * write access on MoData and then push maxSduSize together with the full profile to the FRO.
 * Operational state, maxSduSize and PM counters are not held locally; they are fetched from the
 * FRO on each read. A second constructor rebuilds the object from persisted MoData without
 * contacting the FRO for creation.
 */
package se.elnolia.cello.ss7.nsaal;

import se.elnolia.cello.atm.terminations.Aal5TpVccTpMo;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.DynamicReserver;
import se.elnolia.cello.mao.DynamicallyReservable;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.nsaal.fropxy.ActNsaalCepGetPmCountersFroRsp;
import se.elnolia.cello.ss7.nsaal.fropxy.ActNsaalCepSetAttrRsp;
import se.elnolia.cello.ss7.nsaal.fropxy.CreateNsaalCepFroRsp;
import se.elnolia.cello.ss7.nsaal.fropxy.DeleteNsaalCepFroRsp;
import se.elnolia.cello.ss7.nsaal.fropxy.GetAttrNsaalCepFroRsp;
import se.elnolia.cello.ss7.nsaal.fropxy.NsaalCepProxy;
import se.elnolia.cello.swmanagement.PiuTypeMo;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Implements Reservable so that another object can claim this one through reservedBy, and a set
 * reservedBy blocks delete. The object itself reserves its Aal5TpVccTp and its profile from
 * construction until delete.
 */
public class NniSaalTPMoImpl extends ManagedObjectBase implements NniSaalTPMo,
      Reservable, FroInfo, DynamicReserver {
   
   /* Maximum, minimum and default values*/
   
   private static final int MAX_SDU_SIZE_MIN       = 128;
   /**
    * maxSduSize must fall in 128..2044 at create and set time. A value inside this range must
    * still pass checkMaxSduSize against the referenced Aal5TpVccTp, which can lower the real upper
    * limit.
    */
   private static final int MAX_SDU_SIZE_MAX       = 2044;
   private static final int MAX_SDU_SIZE_DEFAULT   = 128;
   
   private static final int MAX_NNISAALTP_ON_MP    = 50;
   /* Maximum number of NniSaalTp MOs allowed on a node */
   private static final int MAX_NO_NNISAAL_TP_PER_NODE    = 600;

   /* Operational information between SW Modules */
   
   private static NsaalCepProxy nsaalCepProxy = NsaalCepProxy.instance();
   /**
    * Holds the last GetAttr response. Each getNsaalCepAttributes call overwrites it, and
    * getAttributes reads operState and maxSduSize from it after getAttrFromRes has filled it in
    * the same call.
    */
   private GetAttrNsaalCepFroRsp    nsaalCepGetAttrRspSig;
   /**
    * Holds the last PM counter response. getNsaalPmAttributes overwrites it, and getAttributes
    * reads each counter from it.
    */
   private ActNsaalCepGetPmCountersFroRsp nsaalCepGetPmRspSig;

   /* Administrative data */
   private StringAttribute userLabel;
   /**
    * Holds the profile reference. It is swapped only by setNniSaalProfileId, which moves the
    * reservation along with it.
    */
   private ReferenceAttribute nniSaalProfileMo;
   private ReferenceAttribute aal5TpVccTpMo;
   /**
    * Id returned by the FRO create request. It keys every later set, get, PM and delete request
    * and the notification registration.
    */
   private IntegerAttribute   nsaalCepFroId;
   /**
    * Holds the current reserver of this object; null means unreserved. ReservableImpl replaces the
    * attribute object, so the field is reassigned on every reserve and release.
    */
   private ReferenceAttribute reservedBy;
   /**
    * Persistent store for the attributes. Its handleTransaction calls also bind each operation to
    * the caller's transaction with read or write access.
    */
   private MoData data;

   /**
    * An omitted userLabel becomes this default.
    */
   private final static String USER_LABEL_DEFAULT = "";
   private static final String IDENTITY = "identity";
   private static final String NSAAL_CEP_FRO_ID = "nsaalCepFroId";
   private static final String PROCESSOR_TYPE = "processorType";

   /**
    * Newly created data is stamped with this revision. The recovery constructor asserts that
    * persisted data carries the same revision.
    */
   private static final int MO_DATA_REVISION_51 = 5100;
   private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_51;

   /**
    * Validates the transaction, identity, parent type and attributes before anything is built.
    * Both references are mandatory and must be of the listed classes; userLabel and maxSduSize
    * fall back to their defaults when omitted. The method is synchronized on the class, so
    * concurrent creates run one at a time.
    */
   public static synchronized ManagedObject create(ManagedObject parent,
         AttrList attrList, String identity, ManagedObject moBeingCreated, Coordinator coordinator)
         throws MoAccessException {
      MoAttributeValidator.checkTransaction(coordinator);
      MoAttributeValidator.checkIdentity("NniSaalTp", identity);
      MoAttributeValidator.checkParent(parent, "TransportNetwork");

      // The profile reference is required and must be a NniSaalProfileMoImpl.
      NniSaalProfileMoImpl nniSaalProfile = (NniSaalProfileMoImpl) MoAttributeValidator
            .checkAndGetReferenceAttribute("nniSaalProfileId", attrList, true,
                  new Class[] { NniSaalProfileMoImpl.class },
                  "NniSaalTp");
      Aal5TpVccTpMo aal5TpVccTpMo = (Aal5TpVccTpMo) MoAttributeValidator
            .checkAndGetReferenceAttribute("aal5TpVccTpId", attrList, true,
                  new Class[] { Aal5TpVccTpMo.class },
                  "NniSaalTp");
      String userLabel = MoAttributeValidator
            .checkAndGetStringAttributeWithLength("userLabel", attrList, false,
                  USER_LABEL_DEFAULT, "NniSaalTp", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
      int maxSduSize = MoAttributeValidator.checkAndGetIntegerAttribute(
            "maxSduSize", attrList, false, MAX_SDU_SIZE_DEFAULT, MAX_SDU_SIZE_MIN, MAX_SDU_SIZE_MAX, "NniSaalTp"); 
      // Checked against the per-node limit of 600 only after every attribute has been parsed.
      MoAttributeValidator.checkCardinality("NniSaalTp",MAX_NO_NNISAAL_TP_PER_NODE);
      MoAttributeValidator.checkOtherAttributes(attrList, "NniSaalTp");
      // Profile data is read once here and passed on, so the constructor's maxStat check and the
      // FRO create use the same snapshot.
      return new NniSaalTPMoImpl(parent, nniSaalProfile, nniSaalProfile.getProfileData(coordinator),
            aal5TpVccTpMo, maxSduSize, userLabel, identity, coordinator);
   }

   /**
    * Order matters. The MoData is created first, then both cross-checks run, then the attributes
    * are registered and the references reserved, the processor is validated, and finally the FRO
    * is created and its id persisted.
    */
   private NniSaalTPMoImpl(ManagedObject parent, NniSaalProfileMoImpl nniSaalProfile, Struct profileData,
         Aal5TpVccTpMo aal5TpVccTpMo, int maxSduSize, String userLabel, String identity, Coordinator coordinator)
         throws MoAccessException {
      /* MO registration in the Managed object tree */
      super(parent, "NniSaalTp", identity, coordinator);
      /* Persistent data */
      data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
      /* Checks for mismatch in profile attributes */
      checkMaxSduSize(maxSduSize, aal5TpVccTpMo, coordinator);
      // Both cross-checks run before any attribute is registered or any reservation is taken, so a
      // range failure here leaves neither reference reserved.
      checkMaxStat(profileData, aal5TpVccTpMo, coordinator);
      /* Attribute creation and registration */
      this.userLabel = new StringAttribute("userLabel", true, userLabel);
      data.registerPersistentAttr(this.userLabel);
      this.nniSaalProfileMo = new ReferenceAttribute("nniSaalProfileId", true, nniSaalProfile);
      this.nniSaalProfileMo.setValue(nniSaalProfile);
      data.registerPersistentAttr(this.nniSaalProfileMo);
      this.aal5TpVccTpMo = new ReferenceAttribute("aal5TpVccTpId", false);
      this.aal5TpVccTpMo.setValue(aal5TpVccTpMo);
      data.registerPersistentAttr(this.aal5TpVccTpMo);
      this.reservedBy = new ReferenceAttribute("reservedBy", true);
      this.reservedBy.setValue(null);
      data.registerPersistentAttr(this.reservedBy);
      // Both reservations are taken before the processor checks below, so those checks run with
      // the references already reserved.
      aal5TpVccTpMo.reserve(this, coordinator);
      nniSaalProfile.reserve(this, coordinator);

      /* Creation steps */

      if (aal5TpVccTpMo.getProcessorId(coordinator) == null) {
         throw new ConfigurationMismatchException("Attribute processorId for given Aal5TpVccTp must not be null.", "NniSaalTp");
      }
      // The processor must be a PlugInUnit, because its PIU type and resource id are read below.
      if (!(aal5TpVccTpMo.getProcessorId(coordinator) instanceof PlugInUnitMo)) {
         data.delete(coordinator);
         throw new WrongAttributeTypeException("aal5TpVccTpId", "NniSaalTp");
      }
      PlugInUnitMo plugInUnitMo = (PlugInUnitMo) aal5TpVccTpMo.getProcessorId(coordinator);
      PiuTypeMo piuTypeMo = (PiuTypeMo) plugInUnitMo.getPiuType(coordinator);
      /* Role 1 denotes an MP */
      if(piuTypeMo.getRole(coordinator) != 1) {
         throw new ConfigurationMismatchException("Given Aal5TpVccTp must execute on an MP.", "NniSaalTp");
      }
      // The PlugInUnit's resource id becomes the processor argument of the FRO create request.
      int processorId = plugInUnitMo.getResourceId(coordinator);

      // Every profile value is unboxed from Integer into an int parameter, so a missing profile
      // entry surfaces as a NullPointerException. All arguments are ints and are matched by
      // position only, so their order must follow createNsaalCepFro's parameter list exactly.
      int nsaalCepFroIdValue = createNsaalCepFro(coordinator, aal5TpVccTpMo.getAal5CepFroId(coordinator), processorId, maxSduSize,
            (Integer) profileData.getValue("timerPoll"),
            (Integer) profileData.getValue("maxCC"),
            (Integer) profileData.getValue("maxPD"),
            (Integer) profileData.getValue("maxStat"),
            (Integer) profileData.getValue("initialCredit"),
            (Integer) profileData.getValue("timerKeepAlive"),
            (Integer) profileData.getValue("timerNoResponse"),
            (Integer) profileData.getValue("timerIdle"),
            (Integer) profileData.getValue("timerCC"),
            (Integer) profileData.getValue("mps"),
            (Integer) profileData.getValue("congestionLevel1OnSet"),
            (Integer) profileData.getValue("congestionLevel2OnSet"),
            (Integer) profileData.getValue("congestionLevel3OnSet"),
            (Integer) profileData.getValue("congestionLevel1Abatement"),
            (Integer) profileData.getValue("congestionLevel2Abatement"),
            (Integer) profileData.getValue("congestionLevel3Abatement"),
            (Integer) profileData.getValue("discardMessagesLevel1"),
            (Integer) profileData.getValue("discardMessagesLevel2"),
            (Integer) profileData.getValue("discardMessagesLevel3"),
            (Integer) profileData.getValue("nrOfPDUsDuringProving"),
            (Integer) profileData.getValue("timerNoCredit"),
            (Integer) profileData.getValue("timerRepeatSrec"),
            (Integer) profileData.getValue("maxNRP"),
            (Integer) profileData.getValue("timerT1"),
            (Integer) profileData.getValue("timerT2"),
            (Integer) profileData.getValue("timerT3"));
      // The FRO id attribute can only be built once the FRO exists, which makes it the last
      // persistent attribute registered.
      nsaalCepFroId = new IntegerAttribute(NSAAL_CEP_FRO_ID, false, nsaalCepFroIdValue);
      data.registerPersistentAttr(nsaalCepFroId);

      // Notifications for this FRO id are routed to this object until delete deregisters them.
      nsaalCepProxy.registerForNotifications(coordinator, this, nsaalCepFroId.getValue(coordinator));
      // The revision must be set before the transaction is handled, so the persisted data carries
      // the revision the recovery constructor asserts.
      data.setRevision(MO_DATA_REVISION_LATEST);
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
   }

   /**
    * Rebuilds the object from persisted data after a restart. It asserts the stored revision and
    * the presence of all five attributes, then rebinds the fields to the stored attribute objects.
    * It sends no create request, takes no reservations and registers for notifications with a null
    * coordinator.
    */
   public NniSaalTPMoImpl(MoData data) throws MoNameAlreadyTakenException {
      super(data.getLocalDistinguishedName());
      this.data = data;
      MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
      recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
      recoveryHelper.assertAttribute("userLabel");
      recoveryHelper.assertAttribute("nniSaalProfileId");
      recoveryHelper.assertAttribute("aal5TpVccTpId");
      recoveryHelper.assertAttribute("reservedBy");
      recoveryHelper.assertAttribute(NSAAL_CEP_FRO_ID);
      this.userLabel = (StringAttribute) data.getAttribute("userLabel");
      this.nniSaalProfileMo = (ReferenceAttribute) data.getAttribute("nniSaalProfileId");
      this.aal5TpVccTpMo = (ReferenceAttribute) data.getAttribute("aal5TpVccTpId");
      this.reservedBy = (ReferenceAttribute) data.getAttribute("reservedBy");
      this.nsaalCepFroId = (IntegerAttribute) data.getAttribute(NSAAL_CEP_FRO_ID);
      nsaalCepProxy.registerForNotifications(null, this, nsaalCepFroId.getValue(null));
   }

   /**
    * Re-establishes this object's claim on its profile after recovery. A null reference is
    * skipped, and only a profile that implements DynamicallyReservable is asked.
    */
   public void recoverReservations() throws MoAccessException {
      ManagedObject nniSAalProfileMoImpl = nniSaalProfileMo.getValue(null);
      if (nniSAalProfileMoImpl != null) {
       if (nniSAalProfileMoImpl instanceof DynamicallyReservable) {
        ((DynamicallyReservable) nniSAalProfileMoImpl).recoverReservation(this);
       }      
      }
   }

   /**
    * Write access is taken first, so the reservation check and the releases happen inside the
    * caller's transaction. A reserved object throws before anything is released. Otherwise both
    * references are released, notifications stop, the FRO is deleted, and then the object is
    * removed from the tree and its data deleted. If the FRO delete fails, the exception propagates
    * after the releases and the deregistration have already run.
    */
   public void delete(Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
      if (reservedBy.getValue(coordinator) != null) {
         throw new MoReservedNotDeletableException("NniSaalTp");
      }

      ((Aal5TpVccTpMo) aal5TpVccTpMo.getValue(coordinator)).release(this, coordinator);
      ((NniSaalProfileMoImpl) nniSaalProfileMo.getValue(coordinator)).release(this, coordinator);
      nsaalCepProxy.deregisterForNotifications(coordinator, nsaalCepFroId.getValue(coordinator));
      deleteNsaalCepFro(coordinator);
      super.delete(coordinator);
      data.delete(coordinator);
   }

   /* Reservable Interface */

   public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
      // ReservableImpl returns the attribute to keep, so the field is replaced rather than mutated
      // in place.
      reservedBy = ReservableImpl.reserve(reserver, coordinator, "NniSaalTp", data, reservedBy);
   }

   public void release(ManagedObject releaser, Coordinator coordinator) throws MoAccessException {
      // Mirrors reserve; the field is reassigned with the returned attribute.
      reservedBy = ReservableImpl.release(releaser, coordinator, "NniSaalTp", data, reservedBy);
   }

   /* Setter methods for attributes */

   public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
      // The length check runs before write access is taken.
      MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", "NniSaalTp", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
      this.userLabel.setValue(userLabel);
   }

   /* Getter methods for attributes and pm counters */

   public String getUserLabel(Coordinator coordinator) throws MoAccessException {
      // Goes through getAttributes, which takes read access.
      return (String) getAttribute("userLabel", coordinator);
   }

   /**
    * Read access is taken before the stored FRO id is returned.
    */
   public int getFroId(Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.READ_ACCESS);
      return nsaalCepFroId.getValue(coordinator);
   }

   public ManagedObject getNniSaalProfileId(Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.READ_ACCESS);
      return (NniSaalProfileMo) nniSaalProfileMo.getValue(coordinator);
   }

   public ManagedObject getAal5TpVccTpId(Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.READ_ACCESS);
      return aal5TpVccTpMo.getValue(coordinator);
   }

   public int getMaxSduSize(Coordinator coordinator) throws MoAccessException {
      // Asks the FRO each time. setMaxSduSize stores the value only in the FRO, so this is the
      // only way to read it.
      return getNsaalCepAttributes(coordinator).getMaxSduSize();
   }

   public String getType() {
      return "NniSaalTp";
   }

   public String getNniSaalTpId(Coordinator coordinator) throws MoAccessException {
      // Resolved in getAttributes to the naming attribute value of this object's name.
      return (String) getAttribute("NniSaalTpId", coordinator);
   }

   public ManagedObject getReservedBy(Coordinator coordinator) throws MoAccessException {
      return (ManagedObject) getAttribute("reservedBy", coordinator);
   }

   /**
    * Each single-counter getter sends its own PM request. Passing several counter names to
    * getAttributes fetches them all in one request.
    */
   public int getPmNoOfSentSDUs(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfSentSDUs", coordinator);
   }

   public int getPmNoOfReceivedSDUs(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfReceivedSDUs", coordinator);
   }

   public int getPmLinkInServiceTime(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmLinkInServiceTime", coordinator);
   }

   public int getPmNoOfAllSLFailures(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfAllSLFailures", coordinator);
   }

   public int getPmNoOfNoResponses(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfNoResponses", coordinator);
   }

   public int getPmNoOfLocalCongestions(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfLocalCongestions", coordinator);
   }

   public int getPmNoOfRemoteCongestions(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfRemoteCongestions", coordinator);
   }

   public int getPmNoOfAlignmentFailures(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfAlignmentFailures", coordinator);
   }

   public int getPmNoOfSequenceDataLosses(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfSequenceDataLosses", coordinator);
   }

   public int getPmNoOfProtocolErrors(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfProtocolErrors", coordinator);
   }

   public int getPmNoOfUnsuccReTransmissions(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfUnsuccReTransmissions", coordinator);
   }

   public int getPmNoOfOtherErrors(Coordinator coordinator) throws MoAccessException {
      return (Integer) getAttribute("pmNoOfOtherErrors", coordinator);
   }

   /* Generic getAttribute method */

   public Object getAttribute(String attributeName, Coordinator coordinator) throws MoAccessException {
      String[] attributeNames = new String[1];
      attributeNames[0] = attributeName;
      // Wraps a single name in a one-element array, so it follows the same lookup and failure
      // rules as getAttributes.
      return getAttributes(attributeNames, coordinator)[0];
   }

   /**
    * Reads every name under one read access. Administrative values come from local attributes,
    * while FRO-backed values trigger at most one GetAttr request and one PM request per call,
    * tracked by the two flags. For example, the names maxSduSize, operationalState and
    * pmNoOfSentSDUs cost two requests: one GetAttr shared by the first two and one PM request.
    * Names match case-insensitively, and an unknown name throws, so no values are returned.
    */
   public Object[] getAttributes(String[] attributeNames, Coordinator coordinator) throws MoAccessException {
      Object[] values = new Object[attributeNames.length];
      boolean nsaalCepAttributesRetrieved = false;
      boolean nsaalPmAttributesRetrieved = false;

      data.handleTransaction(coordinator, MoData.READ_ACCESS);
      for (int i = 0; i < attributeNames.length; i++) {
         // Administrative attributes
         if (attributeNames[i].equalsIgnoreCase("userLabel")) {
            values[i] = userLabel.getValue(coordinator);
         } else if (attributeNames[i].equalsIgnoreCase("NniSaalTpId")) {
            // The id is taken from the object's name, not from stored data.
            values[i] = this.getNamingAttributeValue();
         } else if (attributeNames[i].equalsIgnoreCase("nniSaalProfileId")) {
            values[i] = nniSaalProfileMo.getValue(coordinator);
         } else if (attributeNames[i].equalsIgnoreCase("aal5TpVccTpId")) {
            values[i] = aal5TpVccTpMo.getValue(coordinator);
         } else if (attributeNames[i].equalsIgnoreCase("reservedBy")) {
            values[i] = reservedBy.getValue(coordinator);
         } else if (attributeNames[i].equalsIgnoreCase("operationalState")) {
            // The helper returns true after fetching, so later FRO-backed names in this call reuse
            // the response cached in nsaalCepGetAttrRspSig.
            nsaalCepAttributesRetrieved = getAttrFromRes(nsaalCepAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetAttrRspSig.getOperState());
         } else if (attributeNames[i].equalsIgnoreCase("maxSduSize")) {
            nsaalCepAttributesRetrieved = getAttrFromRes(nsaalCepAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetAttrRspSig.getMaxSduSize());
         } else if (attributeNames[i].equalsIgnoreCase("pmLinkInServiceTime")) {
            // Same caching for the PM response; the first counter name fetches it and the rest
            // reuse nsaalCepGetPmRspSig.
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmLinkInServiceTime());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfAlignmentFailures")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfAlignmentFailures());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfSentSDUs")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfSentSDUs());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfReceivedSDUs")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfReceivedSDUs());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfAllSLFailures")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfAllSLFailures());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfLocalCongestions")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfLocalCongestions());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfNoResponses")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfNoResponses());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfOtherErrors")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfOtherErrors());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfProtocolErrors")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfProtocolErrors());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfRemoteCongestions")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfRemoteCongestions());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfSequenceDataLosses")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfSequenceDataLosses());
         } else if (attributeNames[i].equalsIgnoreCase("pmNoOfUnsuccReTransmissions")) {
            nsaalPmAttributesRetrieved = getPmFromRes(nsaalPmAttributesRetrieved, coordinator);
            values[i] = new Integer(nsaalCepGetPmRspSig.getPmNoOfUnsuccReTransmissions());
         } else {
            throw new NoSuchAttributeException(attributeNames[i], "NniSaalTp");
         }
      }
      return values;
   }

   /* Attribute Related Helper methods */

   private boolean getAttrFromRes(boolean nsaalCepAttributesRetrievedFlag, Coordinator coordinator) throws MoAccessException {
      // Returns the updated flag to the caller. The fetch itself only stores the response in the
      // shared field, which the caller then reads.
      if (!nsaalCepAttributesRetrievedFlag) {
         getNsaalCepAttributes(coordinator);
         nsaalCepAttributesRetrievedFlag = true;
      }
      return nsaalCepAttributesRetrievedFlag;
   }

   private boolean getPmFromRes(boolean nsaalPmAttributesRetrievedFlag, Coordinator coordinator) throws MoAccessException {
      // Follows the same pattern for PM counters. A response marked unavailable still sets the
      // flag, so no retry happens within the call.
      if (!nsaalPmAttributesRetrievedFlag) {
         getNsaalPmAttributes(coordinator);
         nsaalPmAttributesRetrievedFlag = true;
      }
      return nsaalPmAttributesRetrievedFlag;
   }

   /* CTP Related Helper methods */

   private void deleteNsaalCepFro(Coordinator coordinator) throws MoAccessException {
      // A null response means the FRO could not be reached. Any result other than 1 is a failure,
      // and the proxy turns its code into message text.
      DeleteNsaalCepFroRsp rsp = nsaalCepProxy.sendDeleteFroReq(coordinator.getTransactionID(),
            nsaalCepFroId.getValue(coordinator));
      if (rsp == null) {
         throw new FroNotAccessibleException("NniSaalTp", "NsaalCep");
      }
      if (rsp.getResult() != 1) {
         throw new FroRequestFailedException("NniSaalTp", "NniSaalCep", "DeleteFroReq: " + nsaalCepProxy.getResultMsg(rsp.getResult()),rsp.getResult());
      }
   }

   /**
    * Sends the whole configuration in one create request on the current transaction and returns
    * the FRO id from the response. The fro parameter carries the processor's resource id. A null
    * response and any non-1 result become exceptions, as in the delete path.
    */
   private int createNsaalCepFro(Coordinator coordinator,int aal5CepFroId, int fro, int max_sdu_size, int timerPoll, int maxCC, int maxPD,
         int maxStat, int initialCredit, int timerKeepAlive, int timerNoResponse, int timerIdle, int timerCC, int mps, int congestionLevel1OnSet,
         int congestionLevel2OnSet, int congestionLevel3OnSet, int congestionLevel1Abatement, int congestionLevel2Abatement, int congestionLevel3Abatement,
         int discardMessagesLevel1, int discardMessagesLevel2, int discardMessagesLevel3, int nrOfPDUsDuringProving, int timerNoCredit, int timerRepeatSrec,
         int maxNRP, int timerT1, int timerT2, int timerT3) throws MoAccessException {

      CreateNsaalCepFroRsp rsp = nsaalCepProxy
            .sendCreateFroReq(coordinator.getTransactionID(),aal5CepFroId, fro, max_sdu_size, timerPoll, maxCC, maxPD, maxStat, initialCredit,
                  timerKeepAlive, timerNoResponse, timerIdle, timerCC, mps, congestionLevel1OnSet, congestionLevel2OnSet, congestionLevel3OnSet,
                  congestionLevel1Abatement, congestionLevel2Abatement, congestionLevel3Abatement, discardMessagesLevel1, discardMessagesLevel2,
                  discardMessagesLevel3, nrOfPDUsDuringProving, timerNoCredit, timerRepeatSrec, maxNRP, timerT1, timerT2, timerT3);

      if (rsp == null) {
         throw new FroNotAccessibleException("NniSaalTp", "NsaalCep");
      }
      if (rsp.getResult() != 1) {
         throw new FroRequestFailedException("NniSaalTp", "NniSaalCep", "CreateFroReq: " + nsaalCepProxy.getResultMsg(rsp.getResult()),rsp.getResult());
      }
      return rsp.getFroId();
   }


   /* SetAttribute and getNsaalCepAttributes methods */

   public void setMaxSduSize(int maxSduSize, Coordinator coordinator) throws MoAccessException {
      // Order: write access, the 128..2044 range check, the cross-check against the VCC, then the
      // FRO update and the notification. Nothing is stored locally, so if the FRO rejects the
      // request, the FRO keeps the old value and no notification is sent.
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
      
      MoAttributeValidator.checkIntegerAttribute(
            "maxSduSize", maxSduSize, MAX_SDU_SIZE_MIN, MAX_SDU_SIZE_MAX, 
            "NniSaalTp"); 

      // Rejects, for example, 1500 when the VCC's smallest SDU size is 1500, since the limit then
      // works out to 1496.
      checkMaxSduSize(maxSduSize, getAal5TpVccTpId(coordinator), coordinator);

      // The full current profile is resent, because the set request carries every profile
      // parameter together with maxSduSize.
      setNsaalCepAttributes(maxSduSize, ((NniSaalProfileMo) getNniSaalProfileId(coordinator)).getProfileData(coordinator), coordinator);
      // The attribute value change is pushed only after the FRO has accepted the new value.
      sendNotification("maxSduSize", new Integer(maxSduSize), coordinator);
   }

   public void setNniSaalProfileId(ManagedObject nniSaalProfile, Coordinator coordinator)
      throws MoAccessException {
      // Write access comes first, so the type check, the cross-check and the reservation swap all
      // join the caller's transaction.
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
      // The type is checked by its type name before the casts below rely on it.
      if (!nniSaalProfile.getType().equals("NniSaalProfile")) {
         throw new WrongAttributeTypeException("nniSaalProfileId", "NniSaalTp");
      }
      Struct newProfile = ((NniSaalProfileMo) nniSaalProfile).getProfileData(coordinator);
      // maxStat of the new profile is checked before any reservation changes, so a rejected
      // profile leaves the old one reserved and referenced.
      checkMaxStat(newProfile, getAal5TpVccTpId(coordinator), coordinator);
      ((NniSaalProfileMoImpl)this.nniSaalProfileMo.getValue(coordinator)).release(this, coordinator);
      // The old profile is released before the reference is switched and the new profile reserved.
      this.nniSaalProfileMo.setValue(nniSaalProfile);
      ((NniSaalProfileMoImpl) this.nniSaalProfileMo.getValue(coordinator)).reserve(this, coordinator);
      // maxSduSize is read back from the FRO, so the set request keeps the current value while it
      // changes the profile values.
      setNsaalCepAttributes(getMaxSduSize(coordinator), newProfile, coordinator);
   }

   /**
    * Sends maxSduSize plus the 26 profile values in the fixed order of sendSetAttrReq's
    * parameters. A null response and any non-1 result become exceptions.
    */
   private void setNsaalCepAttributes(int maxSduSizeValue, Struct nsaalProfileAttributes, Coordinator coordinator) throws MoAccessException {
      ActNsaalCepSetAttrRsp rsp = nsaalCepProxy.sendSetAttrReq(
            coordinator.getTransactionID(),nsaalCepFroId.getValue(coordinator),maxSduSizeValue,
            (Integer) nsaalProfileAttributes.getValue("timerPoll"), (Integer) nsaalProfileAttributes.getValue("maxCC"),
            (Integer) nsaalProfileAttributes.getValue("maxPD"), (Integer) nsaalProfileAttributes.getValue("maxStat"),
            (Integer) nsaalProfileAttributes.getValue("initialCredit"), (Integer) nsaalProfileAttributes.getValue("timerKeepAlive"),
            (Integer) nsaalProfileAttributes.getValue("timerNoResponse"), (Integer) nsaalProfileAttributes.getValue("timerIdle"),
            (Integer) nsaalProfileAttributes.getValue("timerCC"), (Integer) nsaalProfileAttributes.getValue("mps"),
            (Integer) nsaalProfileAttributes.getValue("congestionLevel1OnSet"), (Integer) nsaalProfileAttributes.getValue("congestionLevel2OnSet"),
            (Integer) nsaalProfileAttributes.getValue("congestionLevel3OnSet"), (Integer) nsaalProfileAttributes.getValue("congestionLevel1Abatement"),
            (Integer) nsaalProfileAttributes.getValue("congestionLevel2Abatement"), (Integer) nsaalProfileAttributes.getValue("congestionLevel3Abatement"),
            (Integer) nsaalProfileAttributes.getValue("discardMessagesLevel1"), (Integer) nsaalProfileAttributes.getValue("discardMessagesLevel2"),
            (Integer) nsaalProfileAttributes.getValue("discardMessagesLevel3"), (Integer) nsaalProfileAttributes.getValue("nrOfPDUsDuringProving"),
            (Integer) nsaalProfileAttributes.getValue("timerNoCredit"), (Integer) nsaalProfileAttributes.getValue("timerRepeatSrec"),
            (Integer) nsaalProfileAttributes.getValue("maxNRP"), (Integer) nsaalProfileAttributes.getValue("timerT1"),
            (Integer) nsaalProfileAttributes.getValue("timerT2"), (Integer) nsaalProfileAttributes.getValue("timerT3"));

      if (rsp == null) {
         throw new FroNotAccessibleException("NniSaalTp", "NsaalCep");
      }

      if (rsp.getResult() != 1) {
         throw new FroRequestFailedException("NniSaalTp", "NniSaalCep", "SetAttrReq: " + nsaalCepProxy.getResultMsg(rsp.getResult()),rsp.getResult());
      }
   }

   /**
    * Stores the response in the shared field as well as returning it, because getAttributes reads
    * the field. The transaction id is obtained through MoAttributeValidator rather than directly
    * from the coordinator.
    */
   private GetAttrNsaalCepFroRsp getNsaalCepAttributes(Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.READ_ACCESS);
      nsaalCepGetAttrRspSig = nsaalCepProxy.sendGetAttrReq(MoAttributeValidator.getTransactionId(coordinator),
            nsaalCepFroId.getValue(coordinator));

      if (nsaalCepGetAttrRspSig == null) {
         throw new FroNotAccessibleException("NniSaalTp", "NsaalCep");
      }
      if (nsaalCepGetAttrRspSig.getResult() != 1) {
         throw new FroRequestFailedException("NniSaalTp", "NniSaalCep", "GetAttrReq: " + nsaalCepProxy.getResultMsg(nsaalCepGetAttrRspSig.getResult()),nsaalCepGetAttrRspSig.getResult());
      }
      return nsaalCepGetAttrRspSig;
   }

   private ActNsaalCepGetPmCountersFroRsp getNsaalPmAttributes(Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.READ_ACCESS);
      // Unlike the other requests, the PM request carries only the FRO id and no transaction id.
      nsaalCepGetPmRspSig = nsaalCepProxy.sendGetPmCountersReq(nsaalCepFroId.getValue(coordinator));

      if (nsaalCepGetPmRspSig == null) {
         throw new FroNotAccessibleException("NniSaalTp", "NsaalCep");
      }
      if (nsaalCepGetPmRspSig.getResult() != 1) {
         // The not-available result is not treated as an error. The response is marked as having
         // unavailable counters and returned, so reads still succeed.
         if (nsaalCepGetPmRspSig.getResult() == NsaalCepProxy.ACT_NSAAL_CEP_NOT_AVAILABLE) {
            nsaalCepGetPmRspSig.setPmCountersUnavailable();
         } else {
            throw new FroRequestFailedException("NniSaalTp", "NniSaalCep", "GetPmCountersReq: "
                  + nsaalCepProxy.getResultMsg(nsaalCepGetPmRspSig.getResult()),nsaalCepGetPmRspSig.getResult());
         }
      }
      return nsaalCepGetPmRspSig;
   }

   /* Cross-Checks between Aal5CtpTp and NsaalCep-Profile */

   private void checkMaxSduSize(int newValue, ManagedObject aal5TpVccTp, Coordinator coordinator) throws MoAccessException {
      // The limit is the smaller VCC SDU size rounded down to a multiple of 4, minus 4. For
      // example, 1502 gives 1502 - (2 + 4) = 1496, and 1500 gives 1500 - (0 + 4) = 1496, so any
      // maxSduSize above 1496 is rejected.
      int maxSzLowestVersion = getLowestMaxSduSizeOfAal5(aal5TpVccTp, coordinator);
      if (newValue > (maxSzLowestVersion - ((maxSzLowestVersion % 4) + 4))) {
         throw new ValueOutOfRangeException("maxSduSize", "NniSaalTp");
      }
   }

   private void checkMaxStat(Struct newProfile, ManagedObject aal5TpVccTp, Coordinator coordinator) throws MoAccessException {
      // The required size is 12 plus 4 for each maxStat. For example, maxStat 67 needs 280 bytes,
      // which passes only if both VCC directions allow at least 280. The exception names
      // NniSaalProfile because the offending value belongs to the profile.
      int maxStat = (Integer) newProfile.getValue("maxStat");
      int value = 12 + (4 * maxStat);
      int maxSzLowestVersion = getLowestMaxSduSizeOfAal5(aal5TpVccTp, coordinator);
      if (value > maxSzLowestVersion) {
         throw new ValueOutOfRangeException("maxStat", "NniSaalProfile");
      }
   }

   private int getLowestMaxSduSizeOfAal5(ManagedObject aal5TpVccTp, Coordinator coordinator) throws MoAccessException {
      // Uses the smaller of the two directions, so a value must fit both ways. For example, from
      // 2048 and to 1500 gives 1500.
      int fromMaxSz = (Integer) ((Aal5TpVccTpMo) aal5TpVccTp).getAttribute("fromUserMaxSduSize", coordinator);
      int toMaxSz = (Integer) ((Aal5TpVccTpMo) aal5TpVccTp).getAttribute("toUserMaxSduSize", coordinator);
      return (fromMaxSz < toMaxSz ? fromMaxSz : toMaxSz);
   }

   public int getOperationalState(Coordinator coordinator) throws MoAccessException {
      // Goes through getAttributes, so each call sends a fresh GetAttr request to the FRO.
      return ((Integer) this.getAttribute("operationalState", coordinator)).intValue();
   }

   /* Notification Helper Method */

   private void sendNotification(String attributeName, Object newValue, Coordinator coordinator) {
      // Packs one attribute change into the one-element name and value arrays that pushAVC takes.
      String[] attributeNames = new String[1];
      attributeNames[0] = attributeName;
      Object[] newValues = new Object[1];
      newValues[0] = newValue;
      NotificationSender.instance().pushAVC(this, attributeNames, newValues, coordinator);
   }

}
