/*
 * Provides the single EthernetSwitchFabric managed object, placed under the ManagedElement
 * singleton with the fixed identity "1". instance() builds the object lazily, but it has no data
 * until registerData or recover binds it. registerData creates and commits a fresh record in its
 * own transaction, while recover attaches stored data and asserts its revision and attribute.
 * userLabel is its only attribute, and delete always throws.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.EthernetSwitchFabric;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

public class EthernetSwitchFabricMoImpl extends ManagedObjectBase
      implements
         EthernetSwitchFabricMo {

   /**
    * Fixed identity, used both as the naming value in the constructor and as the value returned by
    * getEthernetSwitchFabricId.
    */
   private static final String ethernetSwithchId = "1";

   // singleton instance
   private static EthernetSwitchFabricMoImpl instance = null;
   // mo attribute
   private StringAttribute userLabel;
   private MoData data;

   private static final int MO_DATA_REVISION_7 = 7000;
   private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_7;

   /**
    * If the constructor throws MoNameAlreadyTakenException, the error is traced, instance stays
    * null, and null is returned.
    */
   public static synchronized EthernetSwitchFabricMoImpl instance() {
      try {
         if (instance == null) {
            instance = new EthernetSwitchFabricMoImpl();
         }
      } catch (MoNameAlreadyTakenException e) {
         MessageLog
               .traceError(
                     EthernetSwitchFabricMoImpl.class,
                     "Create instance of EthernetSwitchFabric MO failed", e);
      }
      return instance;
   }

   // Creates and registers only if it has not yet been created
   // and registered
   synchronized void registerData() {
      // Creation is skipped once this.data is set. This is also true when a later step in this
      // block threw after the assignment, because the exceptions are only traced.
      if (this.data == null) {
         try {
            // Creates its own transaction with a 3600 second timeout and commits it at the end, so
            // the caller needs no coordinator.
            final Control ctrl = TransactionServiceImpl.instance()
                  .getTransactionFactory().create(3600);
            final Coordinator coord = ctrl.getCoordinator();
            MessageLog.trace(5, this.getClass(),"Cello_CMA txId = " + coord.getTransactionID() + ", timeout = 3600 sec");
            this.data = new MoData(this.getLocalDistinguishedName(),
                  getType(), true, coord);
            userLabel = new StringAttribute("userLabel", true, "");
            this.data.registerPersistentAttr(userLabel);
            this.data.setRevision(MO_DATA_REVISION_LATEST);
            this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
            ctrl.getTerminator().commit();
         } catch (TransactionRequiredException e) {
            MessageLog.traceError(this.getClass(),
                  "start of EthernetSwitchFabric failed", e);
         } catch (TransactionRolledBackException e) {
            MessageLog.traceError(this.getClass(),
                  "start of EthernetSwitchFabric failed", e);
         } catch (InactiveTransactionException e) {
            MessageLog.traceError(this.getClass(),
                  "start of EthernetSwitchFabric failed", e);
         } catch (MoAccessException e) {
            MessageLog.traceError(this.getClass(),
                  "start of EthernetSwitchFabric failed", e);
         }
      }

   }

   /**
    * Used instead of registerData when stored data exists. It binds the userLabel field to the
    * stored attribute, so reads and writes go to that record.
    */
   void recover(MoData data) {
      this.data = data;
      final MoDataRecoveryHelper mo = new MoDataRecoveryHelper(this.data, this);
      mo.assertMoDataRevision(MO_DATA_REVISION_LATEST);
      mo.assertAttribute("userLabel");
      this.userLabel = (StringAttribute) data.getAttribute("userLabel");
   }

   /**
    * The fabric is undeletable, and this throws for any coordinator.
    */
   public void delete(Coordinator coord) throws MoAccessException {
      throw new UndeletableMoException(this);
   }

   public String getType() {
      return "EthernetSwitchFabric";
   }


   public String getEthernetSwitchFabricId(Coordinator coord)
         throws MoAccessException {
      return ethernetSwithchId;
   }

   public String getUserLabel(Coordinator coord) throws MoAccessException {
      this.data.handleTransaction(coord, MoData.READ_ACCESS);
      return userLabel.getValue(coord);
   }

   /**
    * The length is validated before write access is taken, so an invalid label never joins the
    * transaction.
    */
   public void setUserLabel(String theUserLabel, Coordinator coord)
         throws MoAccessException {

      MoAttributeValidator.checkStringWithLength(theUserLabel, "userLabel",
            "EthernetSwitchFabric", EthernetSwitchFabric.USER_LABEL_MAX_LENGTH, EthernetSwitchFabric.USER_LABEL_MIN_LENGTH);
      this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
      userLabel.setValue(theUserLabel);
   }

   /**
    * The parent is taken from the ManagedElement factory. A null coordinator is passed because
    * creation happens outside any transaction.
    */
   private EthernetSwitchFabricMoImpl() throws MoNameAlreadyTakenException {
      super(
            ((SingletonMoFactory) MoFactoryMgr.instance()
                  .lookup("ManagedElement")).getMo(),
            "EthernetSwitchFabric", ethernetSwithchId, null);
   }

}
