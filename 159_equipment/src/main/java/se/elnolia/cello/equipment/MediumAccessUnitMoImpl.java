/*
 * Manages the single medium access unit under a general processor unit, and mirrors each MO in an
 * Ethernet MAU function object reached through the shared OsaEthMauMgmntProxy. The static create
 * method checks the parent, that the parent has no other unit and the attributes. The private
 * constructor then finds the plug-in unit, asks the proxy to create the function object, and
 * stores the returned id as mauId with the labels in persistent MoData. The MoData constructor
 * instead rebuilds an MO from stored data. Live values such as operational state and PM counters
 * are fetched on every call by a get-attribute request keyed by mauId, after a read transaction on
 * moData.
 */
package se.elnolia.cello.equipment;

import enea.ose.system.Signal;

import se.elnolia.cello.equipment.fropxy.OsaEthMauCreateConf;
import se.elnolia.cello.equipment.fropxy.OsaEthMauDeleteConf;
import se.elnolia.cello.equipment.fropxy.OsaEthMauGetAttributeRsp;
import se.elnolia.cello.equipment.fropxy.OsaEthMauMgmntProxy;
import se.elnolia.cello.equipment.mom.MediumAccessUnit;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IpException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoCanNotBeDeletedException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class MediumAccessUnitMoImpl extends ManagedObjectBase implements
   MediumAccessUnitMo, FroInfo {

   /**
    * One proxy instance is shared by every MO of this class, and all create, delete and
    * get-attribute requests go through it.
    */
   private static OsaEthMauMgmntProxy proxy = OsaEthMauMgmntProxy.instance();

   /**
    * Persistent store of this MO's attributes; every accessor calls handleTransaction on it with
    * read or write access before touching an attribute.
    */
   private MoData moData = null;

   /**
    * Function object id returned by the create request; it is the key of every later proxy
    * request.
    */
   private IntegerAttribute mauId;

   private StringAttribute userLabel;

   /**
    * Built with false, unlike userLabel, and this class has no setter for it; it takes "Eth" when
    * the create attributes leave it out.
    */
   private StringAttribute connectorLabel;

   private static final String CONNECTOR_LABEL_DEFAULT = "Eth";

   private static final int MO_DATA_REVISION_31 = 3000;

   private static final int MO_DATA_REVISION_35 = 3050;

   /**
    * Written into new MoData at creation and checked by the recovery constructor through
    * assertMoDataRevision.
    */
   private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_35;

   private static final String MAU_ID = "mauId";

   /**
    * Synchronized on the class, so create calls run one at a time and another create cannot
    * interleave with the child scan and construction below.
    */
   public static synchronized ManagedObject create(ManagedObject parent, AttrList attributes, String proposedLocalDN,
         Coordinator coord) throws MoAccessException {

      // Only a GeneralProcessorUnitMo parent is accepted; any other parent throws
      // IllegalParentException before the other checks run.
      checkParent(parent);

      MoIterator mauMoIt = parent.getChildren();

      // Any existing MediumAccessUnitMo child rejects the request, so a parent holds at most one;
      // an empty child list leaves the loop with nothing to do.
      while (mauMoIt.hasMoreElements()) {
         ManagedObject mediumAccessUnitMo = mauMoIt.nextMo();
         if (mediumAccessUnitMo instanceof MediumAccessUnitMo) {
            throw new MaxNumberExceededException("Number of MediumAccessUnits Exceeded", "MediumAccessUnit");
         }
      }

      MoAttributeValidator.checkTransaction(coord);

      String userLabel;
      String connectorLabel;

      MoAttributeValidator.checkIdentity("MediumAccessUnit", proposedLocalDN);

      // Rejects the request if the parent already has a FastEthernetBuildIF child, so the two
      // never share a parent.
      searchForFastEthernet(parent);

      // Read from attributes with the default "" and checked against the USER_LABEL length bounds
      // of MediumAccessUnit.
      userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, "",
            "MediumAccessUnit", MediumAccessUnit.USER_LABEL_MAX_LENGTH, MediumAccessUnit.USER_LABEL_MIN_LENGTH);

      connectorLabel = MoAttributeValidator.checkAndGetStringAttribute("connectorLabel", attributes, false,
            CONNECTOR_LABEL_DEFAULT, "MediumAccessUnit");

      MoAttributeValidator.checkOtherAttributes(attributes, "MediumAccessUnit");

      // All checks finish before the constructor, which is the step that contacts the function
      // object.
      return new MediumAccessUnitMoImpl(parent, userLabel, connectorLabel, proposedLocalDN, coord);

   }

   private MediumAccessUnitMoImpl(ManagedObject parent, String userLabel, String connectorLabel, String localDN,
         Coordinator coord) throws MoAccessException {
      super(parent, "MediumAccessUnit", localDN, coord);

      // Keyed by the local distinguished name; the recovery constructor later reads back by name
      // the attributes registered below.
      moData = new MoData(getLocalDistinguishedName(), "MediumAccessUnit", true, coord);

      this.userLabel = new StringAttribute("userLabel", true, userLabel);
      moData.registerPersistentAttr(this.userLabel);

      this.connectorLabel = new StringAttribute("connectorLabel", false, connectorLabel);
      moData.registerPersistentAttr(this.connectorLabel);

      // The plug-in unit is found relative to the parent, as getPiuMo does; its resource id is the
      // input to the create request.
      PlugInUnitMoImpl piuMo = (PlugInUnitMoImpl) getPiuMo(parent);

      int piuId = piuMo.getResourceId(coord);
      // The function object is created before mauId exists, so a failed request throws here and no
      // mauId attribute is registered.
      int mauID = createMauFro(coord, piuId);

      this.mauId = new IntegerAttribute(MAU_ID, false, mauID);
      moData.registerPersistentAttr(this.mauId);

      // The revision is set and the write transaction opened only after all three attributes are
      // registered.
      moData.setRevision(MO_DATA_REVISION_LATEST);
      moData.handleTransaction(coord, MoData.WRITE_ACCESS);
   }

   /**
    * Recovery path: builds the MO from stored data without contacting the function object, so
    * mauId comes from storage and not from a new create request.
    */
   public MediumAccessUnitMoImpl(MoData moData) throws MoNameAlreadyTakenException {
      super(moData.getLocalDistinguishedName());

      this.moData = moData;

      // The helper checks the revision and that each attribute exists before the casts below read
      // them by the same names.
      MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.moData, this);
      helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
      helper.assertAttribute("userLabel");
      helper.assertAttribute("connectorLabel");
      helper.assertAttribute(MAU_ID);

      userLabel = (StringAttribute) moData.getAttribute("userLabel");
      connectorLabel = (StringAttribute) moData.getAttribute("connectorLabel");
      mauId = (IntegerAttribute) moData.getAttribute(MAU_ID);
   }

   @Override
   public void delete(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.WRITE_ACCESS);

      // Counts every MediumAccessUnit in the repository, not only those under this parent; when
      // exactly one exists deletion is refused, and a null iterator skips the check.
      MoIterator mediumAccessUnitMoIterator = MoRepository.instance().lookupType("MediumAccessUnit");

      if (mediumAccessUnitMoIterator != null) {
         if (mediumAccessUnitMoIterator.size() == 1) {
            throw new MoCanNotBeDeletedException("The last MediumAccessUnit cannot be deleted");
         }
      }

      // The function object is deleted first; checkSignal and checkResult throw on a null reply or
      // a result other than OK, and then the MO and its data stay in place.
      OsaEthMauDeleteConf deleteConf = proxy.sendEthMauDeleteReq(coord.getTransactionID(), mauId.getValue(coord));
      checkSignal(deleteConf);
      checkResult(deleteConf.getResult(), "DeleteFroReq: ");

      // The MO is removed from the tree before its persistent data.
      super.delete(coord);

      moData.delete(coord);
   }

   public int getMauId(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.READ_ACCESS);
      return mauId.getValue(coord);
   }
   
   /**
    * FroInfo access to the function object id; it is the same value as getMauId.
    */
   public int getFroId(Coordinator coord) throws MoAccessException {
      return getMauId(coord);
   }

   public int getOperationalState(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.READ_ACCESS);
      // Asks for one attribute code; the operational state is read from the reply only after the
      // null check and result check pass.
      int[] attrFilter = new int[] { 1, -1 };

      OsaEthMauGetAttributeRsp resp = proxy.sendEthMauGetAttributeReq(MoAttributeValidator.getTransactionId(coord),
            mauId.getValue(coord), attrFilter);
      checkSignal(resp);
      checkResult(resp.getResult(), "GetAttrReq: ");

      return resp.getOperationalState();
   }

   public int getAvailabilityStatus(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.READ_ACCESS);

      // Same request shape as getOperationalState with another code; the raw status is mapped
      // through AvailConverter before it is returned.
      int[] attrFilter = new int[] { 2, -1 };

      OsaEthMauGetAttributeRsp resp = proxy.sendEthMauGetAttributeReq(MoAttributeValidator.getTransactionId(coord),
            mauId.getValue(coord), attrFilter);

      checkSignal(resp);

      checkResult(resp.getResult(), "GetAttrReq: ");

      return AvailConverter.convert(resp.getAvailabilityStatus());
   }

   public String getUserLabel(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.READ_ACCESS);
      return userLabel.getValue(coord);
   }

   public void setUserLabel(String value, Coordinator coord) throws MoAccessException {
      
      // The length is checked before the write transaction opens, so an out-of-range value throws
      // without taking write access.
      MoAttributeValidator.checkStringWithLength(value, "userLabel",
            "MediumAccessUnit", MediumAccessUnit.USER_LABEL_MAX_LENGTH, MediumAccessUnit.USER_LABEL_MIN_LENGTH);
      
      moData.handleTransaction(coord, MoData.WRITE_ACCESS);
      userLabel.setValue(value);
   }

   public String getConnectorLabel(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.READ_ACCESS);
      return connectorLabel.getValue(coord);
   }

   public int getPmNoOfDot3StatsLateCollisions(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.READ_ACCESS);
      // Each PM and link getter below sends one attribute code through getEthmauAttributes and
      // reads the matching field; here code 3 pairs with late collisions.
      OsaEthMauGetAttributeRsp responseSignal = getEthmauAttributes(3, coord);
      return responseSignal.getPmNoOfDot3StatsLateCollisions();
   }

   public int getPmNoOfDot3StatsFCSErrors(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.READ_ACCESS);
      OsaEthMauGetAttributeRsp responseSignal = getEthmauAttributes(4, coord);
      return responseSignal.getPmNoOfDot3StatsFCSErrors();
   }

   public int getDuplexMode(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.READ_ACCESS);
      OsaEthMauGetAttributeRsp responseSignal = getEthmauAttributes(6, coord);
      return responseSignal.getDuplexMode();
   }

   public int getLinkSpeed(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.READ_ACCESS);
      OsaEthMauGetAttributeRsp responseSignal = getEthmauAttributes(5, coord);
      return responseSignal.getLinkSpeed();
   }

   public int getOperationalMode(Coordinator coord) throws MoAccessException {
      moData.handleTransaction(coord, MoData.READ_ACCESS);
      OsaEthMauGetAttributeRsp responseSignal = getEthmauAttributes(7, coord);
      return responseSignal.getOperationalMode();
   }

   public String getType() {
      return "MediumAccessUnit";
   }

   /**
    * A null reply throws FroNotAccessibleException, and a result other than MAU_RSP_OK throws
    * FroRequestFailedException with the proxy's message; otherwise the new function object id is
    * returned.
    */
   private int createMauFro(Coordinator coord, int piuId) throws MoAccessException {

      OsaEthMauCreateConf createConf = proxy.sendEthMauCreateReq(coord.getTransactionID(), piuId);

      if (createConf == null) {
         throw new FroNotAccessibleException("MediumAccessUnit", "MediumAccessUnit Fro");
      }

      int result = createConf.getResult();

      if (result != OsaEthMauMgmntProxy.MAU_RSP_OK) {
         throw new FroRequestFailedException("MediumAccessUnit", "MediumAccessUnit",
               "CreateFroReq: " + proxy.getResultMsg(result), result);
      }

      return createConf.getFroId();

   }

   private OsaEthMauGetAttributeRsp getEthmauAttributes(int attribute, Coordinator coord)
         throws FroNotAccessibleException, FroRequestFailedException, IpException {

      int[] attrFilter = new int[] { attribute, -1 };

      // A null coordinator is sent as transaction id 0, while mauId.getValue still receives the
      // null coordinator.
      int tid = coord == null ? 0 : coord.getTransactionID();

      OsaEthMauGetAttributeRsp resp = proxy.sendEthMauGetAttributeReq(tid, mauId.getValue(coord), attrFilter);

      if (resp == null) {
         throw new FroNotAccessibleException("MediumAccessUnit", "MediumAccessUnit Fro");
      }

      int result = resp.getResult();

      if (result != OsaEthMauMgmntProxy.MAU_RSP_OK) {
         // Result 100 is not an error here: the response is kept and returned, so the caller reads
         // its fields as usual.
         if (result == 100) {
            // Mark the PM counters as unavailable instead of failing
            resp.setPmCountersUnavailable();
         } else {
            throw new FroRequestFailedException("MediumAccessUnit", "MediumAccessUnit",
                  "GetAttrReq: " + proxy.getResultMsg(result), result);
         }
      }

      return resp;
   }

   private static void checkParent(ManagedObject parent) throws IllegalParentException {
      if (parent instanceof GeneralProcessorUnitMo) {
         // Nothing to do.
      } else {
         throw new IllegalParentException("MediumAccessUnit");
      }
   }

   /**
    * A null reply from the proxy means the function object could not be reached.
    */
   private void checkSignal(Signal signal) throws FroNotAccessibleException {
      if (signal == null)
         throw new FroNotAccessibleException("MediumAccessUnit", "MediumAccessUnit Fro");
   }

   /**
    * The result is compared with MAU_RSP_OK and cast to int for the message and the exception;
    * reqLabel comes before the proxy's text.
    */
   private void checkResult(long result, String reqLabel) throws FroRequestFailedException {
      if (result != OsaEthMauMgmntProxy.MAU_RSP_OK) {
         throw new FroRequestFailedException("MediumAccessUnit", "MediumAccessUnit", reqLabel
               + proxy.getResultMsg((int) result), (int) result);
      }
   }

   /**
    * The plug-in unit is the grandparent, or the MO above a CbuMo grandparent; any other
    * grandparent is traced and null is returned.
    */
   private ManagedObject getPiuMo(ManagedObject parent) throws MoAccessException {
      ManagedObject piuMo = null;

      if (parent.getParent() instanceof PlugInUnitMo) {
         piuMo = parent.getParent();
      } else if (parent.getParent() instanceof CbuMo) {
         piuMo = parent.getParent().getParent();
      } else {
         MessageLog.traceError(getClass(), "---CMA---Unknown grandParent. " + parent.getType());
      }
      return piuMo;
   }

   /**
    * Static so create can call it before any instance exists; a null child iterator is treated as
    * no children.
    */
   private static void searchForFastEthernet(ManagedObject parent) throws MoAccessException {

      MoIterator gpuMoIt = parent.getChildren();

      FastEthernetBuildIF fastEthernet = null;

      if (gpuMoIt != null) {
         while (gpuMoIt.hasMoreElements()) {
            ManagedObject mo = gpuMoIt.nextMo();
            if (mo instanceof FastEthernetBuildIF) {
               fastEthernet = (FastEthernetBuildIF) mo;
               throw new ValueOutOfRangeException("Not possible to configure both MediumAccessUnit "
                     + "and FastEthernet under the same GeneralProcessorUnit", "MediumAccessUnit");
            }
         }
      }
   }

}
