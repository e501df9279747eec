/*
 * Implements the single IpSystem managed object, a child of the ManagedElement MO whose only
 * persistent attribute is userLabel. instance() creates the object lazily. Its MoData then comes
 * from one of two places: registerData writes a fresh record in its own committed transaction, or
 * recover adopts a recovered record after checking its revision and attribute. Reads and writes of
 * userLabel run under the caller's coordinator, and delete always refuses.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpSystem;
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

/**
 * IpSystem MO class. Singleton.
 */
public class IpSystemMoImpl extends ManagedObjectBase implements IpSystemMo
{
      private static final String IPSYSTEM_ID_VALUE = "1";
      /**
       * Shared singleton. It stays null if construction threw, so the next instance() call tries
       * again.
       */
      private static IpSystemMoImpl instance = null;
      private StringAttribute userLabel;
      /**
       * Persistent record of this MO. It is null until registerData or recover sets it, and both
       * accessors dereference it, so one of those two must run before getUserLabel or
       * setUserLabel.
       */
      private MoData data;
      //Store the revision of MoData, a new value should be pushed in front when there is schema change
      //the original revision value should be kept.
      private static final int MO_DATA_REVISION_6 = 6000;
      /**
       * Revision stamped on newly written data in registerData and required of recovered data in
       * recover.
       */
      private static final int MO_DATA_REVISION_LATEST = 6000;

      public static synchronized IpSystemMoImpl instance()
      {
          try
          {
              if (instance == null)
              {
                  instance = new IpSystemMoImpl();
              }
          }
          catch (MoNameAlreadyTakenException e)
          {
              // A construction failure is only logged, and the method then returns null.
              MessageLog
                      .traceError(
                              IpSystemMoImpl.class,
                              "Create instance of " + "IpSystem MO failed", e);
          }
          return instance;
      }// end of instance

      /**
       * Constructor for IpSystemMoImpl
       * 
       * @throws MoNameAlreadyTakenException
       */
      private IpSystemMoImpl() throws MoNameAlreadyTakenException
      {
          // The parent is the MO held by the SingletonMoFactory registered as ManagedElement, so
          // that factory must be registered before the first instance() call. The instance id is
          // always "1".
          super(
                  ((SingletonMoFactory) MoFactoryMgr.instance().lookup(
                          "ManagedElement")).getMo(), "IpSystem", // type
                  IPSYSTEM_ID_VALUE, null);

      }

      /**
       * Registers the MO data in transaction service
       */
      synchronized void registerData()
      {
          // Runs once only: if recover has already set data, no new record is written.
          if (data == null)
          {
              Control control1 = null;
              boolean committed = false;
              try
              {
                 // Opens its own transaction with a 3600-second timeout, apart from any caller's
                 // transaction. The same figure is written into the trace below.
                 control1 = TransactionServiceImpl.instance()
                     .getTransactionFactory().create(
                             3600);
                 Coordinator coordinator = control1.getCoordinator();
                 MessageLog.trace(
                      5,
                      this.getClass(),
                      "Cello_CMA txId = " + coordinator.getTransactionID()
                              + ", timeout = "
                              + 3600
                              + " sec");
                 // Register MO for persistence
                 data = new MoData(getLocalDistinguishedName(), "IpSystem", true,
                          coordinator);
                // Register persistent attributes
                 userLabel = new StringAttribute(
                          "userLabel", true, "");
                 this.data.registerPersistentAttr(userLabel);

                 // Write MO, commit
                 this.data.setRevision(MO_DATA_REVISION_LATEST);
                 // Claims write access under this transaction, so the new record with its
                 // empty-string userLabel default is part of the commit below.
                 this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
                 control1.getTerminator().commit();
                 // Set only after commit returns, so any failure above leaves it false and
                 // triggers the rollback in finally.
                 committed = true;
              }
              catch (TransactionRequiredException e)
              {
                  MessageLog.traceError(this.getClass(), "start of "
                          + "IpSystem" + " failed", e);
              }
              catch (TransactionRolledBackException e)
              {
                  MessageLog.traceError(this.getClass(), "start of "
                          + "IpSystem" + " failed", e);
              }
              catch (InactiveTransactionException e)
              {
                  MessageLog.traceError(this.getClass(), "start of "
                          + "IpSystem" + " failed", e);
              }
              catch (MoAccessException e)
              {
                  MessageLog.traceError(this.getClass(), "start of "
                          + "IpSystem" + " failed", e);
              }
              finally
              {
                  // Rolls back when a caught or uncaught exception left the transaction
                  // uncommitted. control1 is null if creating the transaction itself failed. If
                  // the failure came after data was assigned, data stays set and a later
                  // registerData call writes nothing.
                  if (!committed && control1 != null)
                  {
                      try
                      {
                          control1.getTerminator().rollback();
                      }
                      catch (Exception e)
                      {
                          MessageLog.traceError(this.getClass(), "rollback of "
                                  + "IpSystem" + " failed", e);
                      }
                  }
              }

          }
      }

      /**
       * Restores the MO from recovered data
       */
       void recover(MoData data)
      {
          this.data = data;

          // Validate MO attributes
         MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
         // The helper checks the recovered revision against MO_DATA_REVISION_LATEST and checks
         // that a userLabel attribute is present, before the attribute is used.
         recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
         recoveryHelper.assertAttribute("userLabel");
  
          
          // Set root attributes
          userLabel = (StringAttribute)data.getAttribute("userLabel");
          
      }



      public void delete(Coordinator coordinator) throws MoAccessException
      {
          // Always throws, so this singleton cannot be deleted.
          throw new UndeletableMoException(this);
      }

      public String getType()
      {
          return "IpSystem";
      }
         

      public String getUserLabel(Coordinator coordinator) throws MoAccessException
      {
          // Joins the caller's transaction for read access before reading the value under the same
          // coordinator.
          data.handleTransaction(coordinator, MoData.READ_ACCESS);
          return userLabel.getValue(coordinator);
      }

      public void setUserLabel(String userLabel, Coordinator coordinator)
              throws MoAccessException
      {
          // The length is checked against the IpSystem minimum and maximum before write access is
          // registered. The value is set only after handleTransaction returns.
          MoAttributeValidator.checkStringWithLength(userLabel,
                  "userLabel", "IpSystem", IpSystem.USER_LABEL_MAX_LENGTH, IpSystem.USER_LABEL_MIN_LENGTH);
          data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
          this.userLabel.setValue(userLabel);
      }
}
