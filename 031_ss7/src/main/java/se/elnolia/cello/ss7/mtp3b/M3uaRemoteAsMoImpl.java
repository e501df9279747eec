/*
 * Manages one M3uaRemoteAs managed object, keeping some attributes in a persistent MoData store
 * and the rest in a remote FRO reached through genM3uaRemoteAsProxy. The creating constructor
 * validates the supplied attribute list and reserves each referenced M3uaRemoteSp, M3uaLocalAs and
 * Mtp3bSp object. It then creates the FRO and stores the froId and the references in MoData, while
 * the recovery constructor rebuilds the object from stored MoData instead. Reads and writes go
 * through getAttributes and setAttributes, which route each name either to MoData or to the FRO,
 * and the add and remove actions keep the stored remote SP list and the FRO in step. Attribute
 * access, delete and the actions first join the coordinator's transaction on MoData, and every
 * proxy call is keyed by the froId that getFroId reads from MoData.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroAttributeValidator;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.IllegalArgumentTypeException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * M3uaRemoteAs Mo Implementation
 */
public class M3uaRemoteAsMoImpl extends CelloMao implements M3uaRemoteAsMo, M3uaRemoteAsMaoi, FroInfo {

   /**
    * Proxy for the FRO side; creating, reading, writing, acting on and deleting FRO-held values
    * all go through it, keyed by the froId stored in data.
    */
   private FroProxy genM3uaRemoteAsProxy;
   /**
    * Receives the notification registration for this object's froId at creation and at recovery,
    * and the deregistration on delete.
    */
   private MaoFroIndicationHandler indicationHandler;
   /**
    * Persistent store for userLabel, the froId, the reservedBy list and the three reference
    * attributes; asState, routingContext, minNoOfRemoteSp and trafficModeType are not kept here.
    */
   private MoData data;
   /**
    * Action codes passed to actionWithCfm: 0 asks the FRO to add a remote SP, 1 to remove one.
    */
   private static final int ACTION_ADD_REMOTE_SP = 0;
   private static final int ACTION_REMOVE_REMOTE_SP = 1;
   /**
    * Revision written into new MoData at creation and required by the recovery constructor's
    * revision check.
    */
   private static final int MO_DATA_REVISION_70 = 7000;
   private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_70;
   /**
    * Used both as the MoData attribute key and as the FRO parameter name for the local AS
    * reference.
    */
   private static final String M3UA_LOCAL_AS_REF_FRO_ATTR_NAME = "m3uaLocalAsRef";
   private static final String USER_LABEL = "userLabel";
   private static final String M3UA_REMOTE_AS_ID = "M3uaRemoteAsId";
   private static final String M3UA_REMOTE_AS_FROID = "m3uaRemoteAsFroId";
   private static final String M3UA_REMOTE_SP_REF = "m3uaRemoteSpRef";
   /**
    * Mtp3bSpRef takes these three names when it builds the struct parameter for the referenced SP.
    */
   private static final String MTP3B_SP_REF = "mtp3bSpRef";
   private static final String MTP3B_SP_REF_FROID = "mtp3bSpFroId";
   private static final String MTP3B_SP_REF_STANDARD = "mtp3bSpStandard";
   private static final String RESERVED_BY = "reservedBy";
   private static final String M3UA_REMOTE_SP_REFS = "m3uaRemoteSpRefs";
   private static final String AS_STATE = "asState";
   private static final String ROUTING_CONTEXT = "routingContext";
   private static final String TRAFFIC_MODE_TYPE = "trafficModeType";
   private static final String MIN_NO_OF_REMOTE_SP = "minNoOfRemoteSp";
   private static final String  M3UA_REMOTE_SP = "M3uaRemoteSp";
   /**
    * The four Mtp3bSp types accepted for the mtp3bSpRef attribute at creation.
    */
   private static final String MTP3BSP_A = "Mtp3bSpAnsi";
   private static final String MTP3BSP_C = "Mtp3bSpChina";
   private static final String MTP3BSP_I = "Mtp3bSpItu";
   private static final String MTP3BSP_T = "Mtp3bSpTtc";
   /**
    * Used by setAttributes: up to five FRO write attempts, with a 15000 ms sleep after each failed
    * attempt except the last.
    */
   private static final int RETRY_INTERVAL = 15 * 1000; //15 seconds
   private static final int MAX_NO_OF_RETRIES = 5;
   private static final String DEFAULT_USER_LABEL = "";

   /**
    * Checks that a transaction is present, that the name fits the M3uaRemoteAs identity and that
    * the parent is an M3ua object, then hands the rest to the private constructor. Being static
    * synchronized, it locks the class object, so only one creation through this factory runs at a
    * time.
    */
   public static synchronized ManagedObject create(final ManagedObject parent,
                                                   final AttrList attrList, final String localDistinguishedName,
         final ManagedObject executer,
                                                   final Coordinator coordinator,
                                                   final FroProxy genM3uaRemoteAsProxy,
                                                   final MaoFroIndicationHandler indicationHandler,
         final InitialMaoContext initialMaoContext)
         throws MoAccessException {
      MoAttributeValidator.checkTransaction(coordinator);
      MoAttributeValidator.checkIdentity("M3uaRemoteAs", localDistinguishedName);
      MoAttributeValidator.checkParent(parent, "M3ua");
      return new M3uaRemoteAsMoImpl(coordinator, parent,
                                                                      localDistinguishedName, attrList,
                                                                      initialMaoContext,
                                                                      genM3uaRemoteAsProxy,
                                                                      indicationHandler);
   }

   /**
    * Builds the FRO parameter list from attrList, reserving each referenced object as it is found,
    * creates the FRO, and only then registers the persistent attributes, subscribes to
    * notifications and writes MoData. Parameters go in as remote SP refs, local AS ref, Mtp3bSp
    * struct, asState, routingContext, minNoOfRemoteSp, trafficModeType and last the parent's
    * froId; userLabel is never sent to the FRO.
    */
   private M3uaRemoteAsMoImpl(final Coordinator coordinator, ManagedObject parent,
                              String localDistinguishedName,
         AttrList attrList, InitialMaoContext initialMaoContext,
         FroProxy genM3uaRemoteAsProxy, MaoFroIndicationHandler indicationHandler)
         throws MoAccessException {
      super(parent, "M3uaRemoteAs", localDistinguishedName, coordinator,
            initialMaoContext);
      this.genM3uaRemoteAsProxy = genM3uaRemoteAsProxy;
      this.indicationHandler = indicationHandler;
      // MoData is built from this object's name and type before any attribute is read, so the
      // later steps can fill it.
      this.data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

/** add M3uaRemoteSpRefs and parameters in arrayOfParameters to pass to FRO */
      ArrayList<Object> arrayOfParameters = new ArrayList<Object>();

      // When this yields null, no remote SP is reserved and no array parameter is added for the
      // FRO.
      ManagedObject[] refs = MoAttributeValidator.checkAndGetRefArrayType
            (M3UA_REMOTE_SP_REFS, attrList, M3UA_REMOTE_SP, "M3uaRemoteAs");
      if (refs != null) {
         // The cast expects each element to be an M3uaRemoteSpMoImpl; each one records this object
         // as its reserver.
         for (int i = 0; i < refs.length; i++) {
            ((M3uaRemoteSpMoImpl) refs[i]).reserve(this, coordinator);
         }
         M3uaRemoteSpRefs m3uaRemoteSpRefs = new M3uaRemoteSpRefs(refs, M3UA_REMOTE_SP_REFS, "M3uaRemoteAs");
         arrayOfParameters.add(m3uaRemoteSpRefs.convertRefArrayToArrayParam(coordinator));
      }

/** add M3uaLocalAs Ref */
      ManagedObject localAsRef = MoAttributeValidator.checkAndGetReferenceType2
            (M3UA_LOCAL_AS_REF_FRO_ATTR_NAME,
             attrList,
             "M3uaLocalAs",
             "M3uaRemoteAs");
      // The local AS is reserved, and its froId rather than the object itself is what the FRO
      // receives.
      if (localAsRef != null) {
         ((Reservable) localAsRef).reserve(this, coordinator);
         arrayOfParameters.add(new SignedIntParameter(M3UA_LOCAL_AS_REF_FRO_ATTR_NAME,
               ((M3uaLocalAsMoImpl) localAsRef).getFroId(coordinator)));
      }

/** add Mtp3bSp Ref */
      ManagedObject mtp3bSpRef = MoAttributeValidator.checkAndGetReferenceType2(MTP3B_SP_REF, attrList, new String[]{MTP3BSP_A, MTP3BSP_C,  MTP3BSP_I, MTP3BSP_T}, "M3uaRemoteAs");
      if (mtp3bSpRef != null) {

         // An Mtp3bSp whose rpuId is null is refused before it is reserved, so the refusal leaves
         // no reservation on it.
         if (((Mtp3bSpMo) mtp3bSpRef).getRpuId(coordinator) == null) {
            throw new MoCanNotBeCreatedException("M3uaRemoteSp MO can not be created" +
                                                 " as rpuId of this refernce MO is null");
         }
         ((Reservable) mtp3bSpRef).reserve(this, coordinator);
         // Mtp3bSpRef turns the referenced SP into one struct parameter built from the three names
         // above.
         Mtp3bSpRef ref = new Mtp3bSpRef(mtp3bSpRef, MTP3B_SP_REF,
                                         MTP3B_SP_REF_FROID, MTP3B_SP_REF_STANDARD, coordinator);
         arrayOfParameters.add(ref.getStructParameter(coordinator));
      }
      
/**
 * call checkAndAdd for all required and optional attributes of MIB except
 * reference and RO attributes
 */
      arrayOfParameters = MaoFroAttributeValidator.checkAndAddInteger
            (AS_STATE, attrList, "M3uaRemoteAs", arrayOfParameters);
      // routingContext goes through the long variant, while asState, minNoOfRemoteSp and
      // trafficModeType use the integer one; getAttributes reads routingContext back as a Long.
      arrayOfParameters = MaoFroAttributeValidator.checkAndAddLong
            (ROUTING_CONTEXT, attrList, "M3uaRemoteAs", arrayOfParameters);
      arrayOfParameters = MaoFroAttributeValidator.checkAndAddInteger
            (MIN_NO_OF_REMOTE_SP, attrList, "M3uaRemoteAs",
             arrayOfParameters);
      arrayOfParameters = MaoFroAttributeValidator.checkAndAddInteger
            (TRAFFIC_MODE_TYPE, attrList, "M3uaRemoteAs", arrayOfParameters);

/** Add m3uaFroId to arrayOfParameters from parent(m3ua) */
      arrayOfParameters.add(
            new SignedIntParameter("m3uaFroId", ((FroInfo) parent).getFroId(coordinator)));

/** add optional params */
      String userLabel =
            MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList, false,
                     DEFAULT_USER_LABEL, "M3uaRemoteAs", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

/** check other attributes left */
      MoAttributeValidator.checkOtherAttributes(attrList, "M3uaRemoteAs");
      // The FRO is created only after checkOtherAttributes has passed; the froId it returns keys
      // every later proxy call, the notification registration and getFroId.
      int froId =
            this.genM3uaRemoteAsProxy.create(coordinator, arrayOfParameters).getFroId();
       /** fill the MoData persistent attributes*/
      registerPersistentAttributes(froId, userLabel, localAsRef, refs, mtp3bSpRef, data,coordinator);
      /** register for notifications*/
      this.indicationHandler.registerForNotifications(coordinator, this, froId);
      // The revision is set before the write, so a later recovery finds 7000 and passes its
      // revision assertion.
      data.setRevision(MO_DATA_REVISION_LATEST);
      // Writes the filled MoData as part of the coordinator's transaction.
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
   }

   /**
    * Registers the six persistent attributes that the recovery constructor later asserts; the
    * remote SP array becomes a sequence through MaoFroTypeConverter. Null localAsRef or mtp3bSpRef
    * values are stored as given, so delete checks these references for null before releasing them.
    */
   private void registerPersistentAttributes(int froId,
                                             String userLabel,
                                             ManagedObject localAsRef,
                                             ManagedObject[] remSpRefs,
         ManagedObject mtp3bSpRef,
                                             MoData myPersistentData, final Coordinator coordinator) {
      myPersistentData.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
      myPersistentData
            .registerPersistentAttr(
                  new IntegerAttribute(M3UA_REMOTE_AS_FROID, false, froId));
      myPersistentData.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
      myPersistentData.registerPersistentAttr(new ReferenceAttribute(MTP3B_SP_REF, true, mtp3bSpRef));
      myPersistentData
            .registerPersistentAttr(MaoFroTypeConverter.getSequenceAttrFromRefArray(remSpRefs, M3UA_REMOTE_SP_REFS, coordinator));
      myPersistentData
            .registerPersistentAttr(new ReferenceAttribute(M3UA_LOCAL_AS_REF_FRO_ATTR_NAME, true, localAsRef));
   }

   /**
    * Rebuilds the object from stored MoData: the helper asserts revision 7000 and each of the six
    * persistent attributes, then notifications are registered again for the stored froId with a
    * null coordinator. No FRO is created and nothing is reserved on this path.
    */
   public M3uaRemoteAsMoImpl(MoData data, FroProxy genM3uaRemoteAsProxy,
         MaoFroIndicationHandler indicationHandler,
         InitialMaoContext context) throws MoNameAlreadyTakenException {
      super(data.getLocalDistinguishedName(), context);
      this.genM3uaRemoteAsProxy = genM3uaRemoteAsProxy;
      this.indicationHandler = indicationHandler;
      this.data = data;
      MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
      recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_70);
      recoveryHelper.assertAttribute(USER_LABEL);
      recoveryHelper.assertAttribute(M3UA_REMOTE_AS_FROID);
      recoveryHelper.assertAttribute(M3UA_LOCAL_AS_REF_FRO_ATTR_NAME);
      recoveryHelper.assertAttribute(M3UA_REMOTE_SP_REFS);
      recoveryHelper.assertAttribute(MTP3B_SP_REF);
      recoveryHelper.assertAttribute(RESERVED_BY);
      this.indicationHandler.registerForNotifications(null, this, ((IntegerAttribute)this.data.
                                                              getAttribute(M3UA_REMOTE_AS_FROID)).getValue(null));
   }

   /**
    * Refuses deletion while any object still holds a reservation on this one, before any state
    * changes. Otherwise it deregisters notifications and releases the local AS, the Mtp3bSp and
    * each remote SP. It then deletes the FRO, then the managed object, and MoData last, since the
    * FRO delete reads the froId from data.
    */
   public void delete(Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
      ManagedObject[] reservedByRefs = (ManagedObject[]) this.getAttribute(RESERVED_BY, coordinator);
      if (reservedByRefs.length != 0) {
         throw new MoReservedNotDeletableException(getType());
      }
      indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
      ManagedObject local = (ManagedObject) this.getAttribute(M3UA_LOCAL_AS_REF_FRO_ATTR_NAME, coordinator);
      if (local != null) {
         ((Reservable) local).release(this, coordinator);
      }
      ManagedObject refer = (ManagedObject) this.getAttribute(MTP3B_SP_REF, coordinator);
      if (refer != null) {
         ((Reservable) refer).release(this, coordinator);
      }
      // Null entries in the stored list are skipped.
      ManagedObject[] remoteSpRefs = (ManagedObject[]) this.getAttribute(M3UA_REMOTE_SP_REFS, coordinator);
      if (remoteSpRefs != null) {
         for (int i = 0; i < remoteSpRefs.length; i++) {
            if (remoteSpRefs[i] != null) {
               ((Reservable) remoteSpRefs[i]).release(this, coordinator);
            }
         }
      }
      this.genM3uaRemoteAsProxy.delete(coordinator, this.getFroId(coordinator), null);
      super.delete(coordinator);
      data.delete(coordinator);
   }

   /**
    * The value comes from the FRO, so each call fetches a fresh FRO attribute map through
    * getAttributes.
    */
   public int getAsState(Coordinator coordinator) throws MoAccessException {
      return ((Integer) this.getAttribute(AS_STATE, coordinator)).intValue();
   }

   public ManagedObject getM3uaLocalAsRef(Coordinator coordinator)
         throws MoAccessException {
      return (ManagedObject) this.getAttribute
            (M3UA_LOCAL_AS_REF_FRO_ATTR_NAME,
             coordinator);
   }

   public ManagedObject[] getM3uaRemoteSpRefs(Coordinator coordinator)
         throws MoAccessException {
      return (ManagedObject[]) this.getAttribute(M3UA_REMOTE_SP_REFS,
                                                 coordinator);
   }

   /**
    * Replacing the list releases every current remote SP and reserves every new one inside
    * setAttributes.
    */
   public void setM3uaRemoteSpRefs(ManagedObject[] mSpRefs, Coordinator coordinator)
         throws MoAccessException {
      this.setAttribute(M3UA_REMOTE_SP_REFS, mSpRefs,
                        coordinator);
   }

   public int getMinNoOfRemoteSp(Coordinator coordinator) throws MoAccessException {
      return ((Integer) this.getAttribute(MIN_NO_OF_REMOTE_SP,
            coordinator)).intValue();
   }

   /**
    * Reads the same minNoOfRemoteSp attribute as getMinNoOfRemoteSp.
    */
   public int getMinNrOfRemoteSp(Coordinator coordinator) throws MoAccessException {
      return ((Integer) this.getAttribute(MIN_NO_OF_REMOTE_SP,
            coordinator)).intValue();
   }

   public void setMinNoOfRemoteSp(int minNoOfRemoteSp, Coordinator coordinator)
         throws MoAccessException {
      this.setAttribute(MIN_NO_OF_REMOTE_SP, new Integer(
            minNoOfRemoteSp), coordinator);
   }

   /**
    * Writes the same minNoOfRemoteSp attribute as setMinNoOfRemoteSp, through setAttribute.
    */
   public void setMinNrOfRemoteSp(int minNrOfRemoteSp, Coordinator coordinator)
         throws MoAccessException {
      this.setAttribute(MIN_NO_OF_REMOTE_SP, new Integer(
            minNrOfRemoteSp), coordinator);
   }

   public ManagedObject getMtp3bSpRef(Coordinator coordinator) throws MoAccessException {
      return (ManagedObject) this.getAttribute(MTP3B_SP_REF, coordinator);
   }

   public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
      return (ManagedObject[]) this.getAttribute(RESERVED_BY,
                                                 coordinator);
   }

   /**
    * routingContext comes back from getAttributes as a Long built from an unsigned FRO parameter.
    */
   public long getRoutingContext(Coordinator coordinator) throws MoAccessException {
      return ((Long) this.getAttribute(ROUTING_CONTEXT, coordinator)).longValue();
   }

   /**
    * Boxed as Long because setAttributes validates routingContext with the long check and casts it
    * to Long for the notification.
    */
   public void setRoutingContext(long routingContext, Coordinator coordinator)
         throws MoAccessException {
      this.setAttribute(ROUTING_CONTEXT, new Long(
            routingContext), coordinator);
   }

   public int getTrafficModeType(Coordinator coordinator) throws MoAccessException {
      return ((Integer) this.getAttribute(TRAFFIC_MODE_TYPE, coordinator)).intValue();
   }

   public void setTrafficModeType(int trafficModeType, Coordinator coordinator)
         throws MoAccessException {
      this.setAttribute(TRAFFIC_MODE_TYPE, new Integer(
            trafficModeType), coordinator);
   }

   public String getUserLabel(Coordinator coordinator) throws MoAccessException {
      return (String) this.getAttribute(USER_LABEL, coordinator);
   }

   /**
    * userLabel lives only in MoData, so setting it does not touch the FRO.
    */
   public void setUserLabel(String userLabel, Coordinator coordinator)
         throws MoAccessException {
      this.setAttribute(USER_LABEL, userLabel, coordinator);
   }

   /**
    * Answered from the naming attribute, not from MoData or the FRO.
    */
   public String getM3uaRemoteAsId(Coordinator coordinator) throws MoAccessException {
      return ((String) getAttribute(M3UA_REMOTE_AS_ID, coordinator));
   }

   /**
    * Wraps the name in a one-element array and returns the first result, so an unknown name throws
    * the same NoSuchAttributeException as getAttributes.
    */
   public Object getAttribute(String attrName, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
      data.handleTransaction(coordinator, MoData.READ_ACCESS);
      String[] attrNameArray = new String[1];
      attrNameArray[0] = attrName;
      return getAttributes(attrNameArray, coordinator)[0];
   }

   /**
    * Names match case-insensitively. asState, minNoOfRemoteSp, routingContext and trafficModeType
    * come from the FRO map, the references, reservedBy and userLabel come from MoData, and
    * M3uaRemoteAsId comes from the naming attribute. For example, asking for asState, userLabel
    * and routingContext costs one proxy getAttributes call, because the map is fetched once and
    * reused. An unknown name throws and discards the results gathered so far.
    */
   public Object[] getAttributes(String[] attrNameList, Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.READ_ACCESS);
      Object[] ret = new Object[attrNameList.length];
      Map paramMap = null; // fetched from the FRO only when first needed
      for (int i = 0; i < attrNameList.length; i++) {
         if (attrNameList[i].equalsIgnoreCase(AS_STATE)) {
            paramMap = getAttrFromRes(paramMap, coordinator);
            SignedIntParameter param = (SignedIntParameter) paramMap.get(AS_STATE);
            ret[i] = new Integer(param.getValue());
         } else if (attrNameList[i].equalsIgnoreCase(MIN_NO_OF_REMOTE_SP)) {
            paramMap = getAttrFromRes(paramMap, coordinator);
            SignedIntParameter param = (SignedIntParameter) paramMap.get(MIN_NO_OF_REMOTE_SP);
            ret[i] = new Integer(param.getValue());
         } else if (attrNameList[i].equalsIgnoreCase(M3UA_REMOTE_AS_ID)) {
            ret[i] = super.getNamingAttributeValue();
         } else if (attrNameList[i].equalsIgnoreCase(M3UA_REMOTE_SP_REFS)) {
            // Turns the stored sequence back into a ManagedObject array.
            ret[i] = ReservableImpl.retrieveRefArrayFromSequence
                  ((SequenceAttribute) data.getAttribute(M3UA_REMOTE_SP_REFS), coordinator);
         } else if (attrNameList[i].equalsIgnoreCase(MTP3B_SP_REF)) {
            ret[i] =((ReferenceAttribute) data.getAttribute(MTP3B_SP_REF)).getValue(coordinator);
         } else if (attrNameList[i].equalsIgnoreCase(M3UA_LOCAL_AS_REF_FRO_ATTR_NAME)) {
            ret[i] =((ReferenceAttribute) data.getAttribute(M3UA_LOCAL_AS_REF_FRO_ATTR_NAME)).getValue(coordinator);
         } else if (attrNameList[i].equalsIgnoreCase(RESERVED_BY)) {
            ret[i] = ReservableImpl.retrieveRefArrayFromSequence
                  ((SequenceAttribute) data.getAttribute(RESERVED_BY), coordinator);
         } else if (attrNameList[i].equalsIgnoreCase(ROUTING_CONTEXT)) {
            paramMap = getAttrFromRes(paramMap, coordinator);
            UnsignedIntParameter param = (UnsignedIntParameter) paramMap.get(ROUTING_CONTEXT);
            // The unsigned parameter value is wrapped as a Long.
            ret[i] = new Long(param.getValue());
         } else if (attrNameList[i].equalsIgnoreCase(TRAFFIC_MODE_TYPE)) {
            paramMap = getAttrFromRes(paramMap, coordinator);
            SignedIntParameter param = (SignedIntParameter) paramMap.get(TRAFFIC_MODE_TYPE);
            ret[i] = new Integer(param.getValue());
         } else if (attrNameList[i].equalsIgnoreCase(USER_LABEL)) {
            ret[i] =  ((StringAttribute) (data.getAttribute(USER_LABEL))).getValue(coordinator);
         } else {
            throw new NoSuchAttributeException(attrNameList[i], "M3uaRemoteAs");
         }
      }
      return ret;
   }

   /**
    * Wraps one name and value into one-element arrays and delegates to setAttributes.
    */
   public void setAttribute(String attrName, Object attrValue, Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
      String[] attrNameArray = new String[1];
      attrNameArray[0] = attrName;
      Object[] attrValues = new Object[1];
      attrValues[0] = attrValue;
      setAttributes(attrNameArray, attrValues, coordinator);
   }

   /**
    * Handles each name in turn: userLabel and the remote SP list are written to MoData at once,
    * and the list, minNoOfRemoteSp, trafficModeType and routingContext are collected into attrList
    * for one FRO call after the loop. A null value or unknown name throws mid-loop, after earlier
    * entries have already been applied. If only userLabel is given, attrList stays empty and the
    * FRO is not called.
    */
   public void setAttributes(String[] attrNameList, Object[] attrValList, Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
      Object[] ret = null;
      SignedIntParameter param = null;
      ArrayList attrList = new ArrayList();
      Object attrVal = null;
      for (int i = 0; i < attrNameList.length; i++) {
         // Null is rejected for every name before the name itself is checked.
         if (attrValList[i] == null) {
            throw new WrongAttributeTypeException(attrNameList[i], "M3uaRemoteAs");
         } else if (attrNameList[i].equalsIgnoreCase(USER_LABEL)) {
            // Only the exact String class is accepted, with the same length limits as the
            // constructor's userLabel check.
            if (!attrValList[i].getClass().equals(String.class)) {
               throw new WrongAttributeTypeException(USER_LABEL, "M3uaRemoteAs");
            } else {
               // The same length limits as in the constructor's userLabel check.
               MoAttributeValidator.checkStringWithLength((String) attrValList[i],USER_LABEL,"M3uaRemoteAs",USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
               ((StringAttribute) data.getAttribute(USER_LABEL)).setValue((String) attrValList[i]);
            }
         } else if (attrNameList[i].equalsIgnoreCase(M3UA_REMOTE_SP_REFS)) {
            M3uaRemoteSpRefs m3uaRemoteSpRefs = null;
            m3uaRemoteSpRefs = new M3uaRemoteSpRefs(attrValList[i], attrNameList[i], "M3uaRemoteAs");
            // checkType runs before the cast below, which relies on the value being a
            // ManagedObject array.
            m3uaRemoteSpRefs.checkType();
            ManagedObject[] newManagedObject = (ManagedObject[]) attrValList[i];
            // Every currently stored remote SP is released before any new one is reserved, so an
            // SP present in both lists ends up reserved again.
            ManagedObject[] refe = (ManagedObject[]) getAttribute(M3UA_REMOTE_SP_REFS, coordinator);
            for (int j = 0; j < refe.length; j++) {
               ((Reservable) refe[j]).release(this, coordinator);
            }
            for (int j = 0; j < newManagedObject.length; j++) {
               ((Reservable) newManagedObject[j]).reserve(this, coordinator);
            }
            // The FRO gets the new list as an array parameter, while MoData gets it as
            // ReferenceAttributes with empty names.
            attrList.add(m3uaRemoteSpRefs.convertRefArrayToArrayParam(coordinator));
            ((SequenceAttribute) (data.getAttribute(M3UA_REMOTE_SP_REFS))).
                  setValue(getReferenceAttrArray((ManagedObject[]) attrValList[i], coordinator));
         } else if (attrNameList[i].equalsIgnoreCase(MIN_NO_OF_REMOTE_SP)) {
            // The validated integer is appended to attrList, and a value change notification for
            // it is pushed straight away, before the FRO write after the loop.
            attrList = MaoFroAttributeValidator.checkAndAddInteger(attrNameList[i],attrValList[i], "M3uaRemoteAs", attrList);
            sendNotification(MIN_NO_OF_REMOTE_SP,(Integer) attrValList[i], coordinator);
         } else if (attrNameList[i].equalsIgnoreCase(TRAFFIC_MODE_TYPE)) {
            attrList = MaoFroAttributeValidator.checkAndAddInteger(attrNameList[i],attrValList[i], "M3uaRemoteAs", attrList);
            sendNotification(TRAFFIC_MODE_TYPE,(Integer) attrValList[i], coordinator);
         } else if (attrNameList[i].equalsIgnoreCase(ROUTING_CONTEXT)) {
            // routingContext uses the long check, and the value is cast to Long for the
            // notification.
            attrList = MaoFroAttributeValidator.checkAndAddLong(attrNameList[i],attrValList[i], "M3uaRemoteAs", attrList);
            sendNotification(ROUTING_CONTEXT,(Long) attrValList[i], coordinator);
         } else {
            throw new NoSuchAttributeException(attrNameList[i], "M3uaRemoteAs");
         }
      }

      // Retry trace: attempts 1 to 4 that fail with FroNotAccessibleException each sleep 15000 ms
      // and try again, and a fifth failure logs and throws. That gives at most five FRO calls and
      // 60000 ms of sleeping, and any other exception leaves the loop at once.
      if (attrList.size() > 0) {
         boolean res = true;
         int retries = 0;
         while (res) {
            retries++;
            try {
               this.genM3uaRemoteAsProxy.setAttributes(coordinator, this.getFroId(coordinator), attrList);
               res = false;
            } catch (FroNotAccessibleException e) {
               if (retries < MAX_NO_OF_RETRIES) {
                  tryLater();
               } else {
                  MessageLog.traceError(getClass(),"setAttributes() timed-out after " + MAX_NO_OF_RETRIES * RETRY_INTERVAL +"ms and " + retries +"retries");
                  retries = 0;
                  res = true;
                  MessageLog.traceError(this.getClass(),
                                        "Method setAttributes() generated a runtime exception.", e);
                  throw new FroNotAccessibleException("M3uaRemoteSp", "Time-out occured");
               }
            }
         }
      }
   }

   /**
    * Blocks the calling thread for RETRY_INTERVAL; an interrupt is logged and swallowed, so the
    * caller's retry loop carries on.
    */
   private void tryLater() {
      try {
         Thread.sleep(RETRY_INTERVAL);
      } catch (InterruptedException e) {
         MessageLog.traceError(this.getClass(), "Thread interupted", e);
      }
   }

   /**
    * Reserves the given remote SP and puts it at the front of the stored list unless it is already
    * there. It then asks the FRO to add it with action 0 and the SP's froId. The type check
    * compares getType() with the M3uaRemoteSp name, and the later cast expects an
    * M3uaRemoteSpMoImpl.
    */
   public void actionAddRemoteSp(ManagedObject remoteSpRef, Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
      ArrayList params = new ArrayList();

      if (remoteSpRef == null) {
         throw new IllegalArgumentTypeException(this, M3UA_REMOTE_SP_REF);
      } else if (!remoteSpRef.getType().equals(M3UA_REMOTE_SP)) {
         throw new WrongAttributeTypeException(M3UA_REMOTE_SP_REF, "M3uaRemoteAs");
      } else {
         ((Reservable) remoteSpRef).reserve(this, coordinator);
         addM3uaRemoteSpRef(remoteSpRef, M3UA_REMOTE_SP_REFS, coordinator);
         params.add(new SignedIntParameter(M3UA_REMOTE_SP_REF, ((M3uaRemoteSpMoImpl) remoteSpRef).getFroId(coordinator)));
         genM3uaRemoteAsProxy.actionWithCfm(coordinator, this.getFroId(coordinator), ACTION_ADD_REMOTE_SP, params);
      }
   }

   /**
    * Counterpart of the add action: releases the SP, drops it from the stored list and sends
    * action 1 with the SP's froId. Here the check is on the exact implementation class rather than
    * on getType().
    */
   public void actionRemoveRemoteSp(ManagedObject remoteSpRef, Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
      ArrayList arrayList = new ArrayList();

      if (remoteSpRef == null) {
         throw new IllegalArgumentTypeException(this, M3UA_REMOTE_SP_REF);
      } else if (!remoteSpRef.getClass().equals(M3uaRemoteSpMoImpl.class)) {
         throw new WrongAttributeTypeException(M3UA_REMOTE_SP_REF, "M3uaRemoteAs");
      } else {
         ((Reservable) remoteSpRef).release(this, coordinator);
         removeM3uaRemoteSpRef(remoteSpRef, M3UA_REMOTE_SP_REFS, coordinator);
         arrayList.add(new SignedIntParameter(M3UA_REMOTE_SP_REF, ((M3uaRemoteSpMoImpl) remoteSpRef).getFroId(coordinator)));
         genM3uaRemoteAsProxy.actionWithCfm(coordinator, this.getFroId(coordinator), ACTION_REMOVE_REMOTE_SP, arrayList);
      }
   }

   /**
    * Builds the new list with the added reference first, followed by the old entries; if the
    * reference is already present, the old array is kept unchanged. Example: old [B, C] plus A
    * gives [A, B, C], old [B, A] plus A stays [B, A], and a null old list gives [A]. The result is
    * written back through MaoFroTypeConverter.
    */
   private void addM3uaRemoteSpRef(ManagedObject m3uaRemoteSpRef, String referenceArray, Coordinator coordinator) throws MoAccessException {
      ManagedObject[] oldrefe = (ManagedObject[]) getAttribute(referenceArray, coordinator);
      ManagedObject[] newrefe = null;
      ArrayList arrayList = new ArrayList();
      if (oldrefe != null) {
         arrayList.add(m3uaRemoteSpRef);
         for (int i  = 0; i < oldrefe.length; i++) {
            if (oldrefe[i].equals(m3uaRemoteSpRef)) {
               newrefe = oldrefe;
               break;
            }
            arrayList.add(oldrefe[i]);
         }
         if (newrefe == null) {
            newrefe = new ManagedObject[arrayList.size()];
            arrayList.toArray(newrefe);
         }
      }
      else {
          newrefe = new ManagedObject[]{m3uaRemoteSpRef};
      }
      ((SequenceAttribute) (data.getAttribute(referenceArray))).setValue(MaoFroTypeConverter.getReferenceAttrArray(newrefe, coordinator));
   }

   /**
    * Copies every entry that is not equal to the given reference. If at least one entry was
    * dropped, the shorter list is stored; otherwise, or when there is no list at all,
    * ConfigurationMismatchException is thrown. Example: [A, B, C] minus B stores [A, C], and [A,
    * C] minus B throws; duplicate entries equal to the reference are all removed.
    */
   private void removeM3uaRemoteSpRef(ManagedObject m3uaRemoteSpRef, String referenceArray, Coordinator coordinator) throws MoAccessException {
      ManagedObject[] oldrefe = (ManagedObject[]) getAttribute(referenceArray, coordinator);
      ManagedObject[] newrefe = null;
      ArrayList arrayList = new ArrayList();
      boolean result = false;
      if (oldrefe != null) {
         for (int i = 0; i < oldrefe.length; i++) {
            if (!oldrefe[i].equals(m3uaRemoteSpRef))
               arrayList.add(oldrefe[i]);
            else
               result = true;
         }
         if (result) {
             newrefe = new ManagedObject[arrayList.size()];
             arrayList.toArray(newrefe);
            ((SequenceAttribute) (data.getAttribute(referenceArray))).setValue(MaoFroTypeConverter.getReferenceAttrArray(newrefe, coordinator));
         }
         else {
            throw new ConfigurationMismatchException("The " + M3UA_REMOTE_SP_REF + " does not exist in attribute " + referenceArray, getType(), M3UA_REMOTE_SP_REF);
         }
      }
      else {
         throw new ConfigurationMismatchException("The " + M3UA_REMOTE_SP_REF +" does not exist in attribute " + referenceArray, getType(), M3UA_REMOTE_SP_REF);
      }
   }

   /**
    * Pushes a value change for one attribute; with a null coordinator the push goes out without a
    * transaction argument, otherwise it is tied to the coordinator.
    */
   private void sendNotification(String attrName, Object attrValue, Coordinator coordinator) {
      String[] attrNameArray = new String[1];
      attrNameArray[0] = attrName;
      Object[] attrValues = new Object[1];
      attrValues[0] = attrValue;
      if (coordinator == null) {
         NotificationSender.instance().pushAVC(this, attrNameArray, attrValues);
      } else {
         NotificationSender.instance().pushAVC(this, attrNameArray, attrValues, coordinator);
      }
   }

   /**
    * Wraps each reference in an unnamed ReferenceAttribute for the stored sequence; a null array
    * yields null rather than an empty array.
    */
   private ReferenceAttribute[] getReferenceAttrArray(ManagedObject[] referenceArray, Coordinator coordinator) {
      ReferenceAttribute[] refAttrArray = null;
      ReferenceAttribute refAttr = null;
      if (referenceArray != null) {
         refAttrArray = new ReferenceAttribute[referenceArray.length];
         for (int i = 0; i < referenceArray.length; i++) {
            refAttr = new ReferenceAttribute("", false);
            refAttr.setValue(referenceArray[i]);
            refAttrArray[i] = refAttr;
         }
      }
      return refAttrArray;
   }

   /**
    * Lazy cache for getAttributes: the FRO map is fetched only when the passed map is null, so
    * callers must assign the result back to reuse it.
    */
   private Map getAttrFromRes(Map map, Coordinator coordinator) throws MoAccessException {
      if (map == null) {
         map = genM3uaRemoteAsProxy.getAttributes(coordinator, this.getFroId(coordinator));
      }
      return map;
   }

   /**
    * Fetches the FRO map on every call, with no caching.
    */
   private Map getFroAttributes(Coordinator coordinator) throws MoAccessException {
      return genM3uaRemoteAsProxy.getAttributes(coordinator, this.getFroId(coordinator));
   }

   /**
    * Records the given object in this object's reservedBy sequence through ReservableImpl; delete
    * refuses while that sequence is non-empty.
    */
   public void reserve(ManagedObject localMo, Coordinator coordinator) throws MoAccessException {
      ReservableImpl.reserve(localMo, coordinator, data, RESERVED_BY);
   }

   /**
    * Removes the given object from the reservedBy sequence through ReservableImpl.
    */
   public void release(ManagedObject localMO, Coordinator coordinator) throws MoAccessException {
      ReservableImpl.release(localMO, coordinator, data, RESERVED_BY);
   }

   /**
    * Also supplies the type passed to MoData in the creating constructor.
    */
   public String getType() {
      return "M3uaRemoteAs";
   }

   /**
    * Reads the stored froId under read access; each proxy call in this class gets its key here, so
    * data must still hold the froId.
    */
   public int getFroId(Coordinator coordinator) throws MoAccessException {
      data.handleTransaction(coordinator, MoData.READ_ACCESS);
      return ((IntegerAttribute) data.getAttribute(M3UA_REMOTE_AS_FROID))
            .getValue(coordinator);
   }
}
