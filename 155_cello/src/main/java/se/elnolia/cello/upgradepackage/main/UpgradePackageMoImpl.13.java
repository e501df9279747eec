package se.elnolia.cello.upgradepackage.main;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.event.autocreatecv.AutoCreateCV_Event;
import se.elnolia.cello.upgradepackage.main.event.sequence.SequenceEvent;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActualTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeRequestedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnUpgradePackagesContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Managed object for one upgrade package. Methods that take a Coordinator write inside the
 * caller's transaction and leave commit or rollback to the caller. Methods without one open,
 * commit and roll back their own transaction.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended,
    VerifyClientInterface, UpgradeClientInterface, InstallClientInterface,
    ConfigurationServiceClientInterface, PropertyChangeListener, UpgradePackageProductData,
    UpdateClientInterface, UpgradePackageAccess, CelloConfigurationServiceListenerInterface,
    ControllerClientInterface, ShrinkClientInterface, EventClientInterface {

  /**
   * -1 is both the starting value and the value restored before each state notification.
   */
  private int myTrueState = -1;
  private boolean myIsForcedPreUpgrade = false;

  private AttributeRequestedTypeOfUP_Handler myAttributeRequestedTypeOfUP_Handler = null;

  private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;

  private AttributeActualTypeOfUP_Handler myAttributeActualTypeOfUP_Handler = null;

  private MoData data;

  private StringAttribute currentSequence;
  private StringAttribute currentCase;
  private StringAttribute installUserAttr;
  private StringAttribute installPasswordAttr;
  private StringAttribute ftpServerIpAddressAttr;
  private BooleanAttribute autoCreatedCV;

  private SequenceAttribute faultyPIUsLockedByUpgrade = null;
  private SequenceAttribute faultyPIUsLockedBeforeUpgrade = null;
  private BooleanAttribute myIsSU_CV_ForPiuUpgradeCreated;

  private SequenceAttribute mySU_LMsProductDatas = null;

  /**
   * Failures while pushing the state notification are only logged, never thrown to the caller.
   */
  public void sendNotificationForStateValue() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "sendNotificationForStateValue( )");
    }
    try {
      // Cleared before getStateValue() is read, so the pushed value is read with the field back at
      // its initial -1.
      myTrueState = -1;
      pushAVC("state", getStateValue());
      Trace.log1(getClass(), "sendNotificationForStateValue( )", "Sending AVC Event - state: "
          + SuLib.translateStateValueToString(getStateValue()));
    } catch (Exception ex) {
      Trace.error(getClass(), "sendNotificationForStateValue( )",
          "Exception caught when calling method 'pushAVC(UpgradePackageMo.STATE, getStateValue( ))'.",
          ex);
    }
  }

  /**
   * Only an UpgradePackageMoImpl is passed on as the current package. Any other type, including
   * null, is ignored with a debug trace and no exception.
   */
  public void setActiveUP(ManagedObject aManagedObject, Coordinator aCoordinator)
      throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setActiveUP(ManagedObject aManagedObject, Coordinator aCoordinator)",
          "aManagedObject: " + aManagedObject + "\n\taCoordinator: " + aCoordinator);
    }
    if (aManagedObject instanceof UpgradePackageMoImpl) {
      ServiceFinder.getConfigurationVersionMO_HandlerInterface().upgradeSetCurrentUpgradePackage(
          aManagedObject, aCoordinator);
    } else {
      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20,
            "setActiveUP(ManagedObject aManagedObject, Coordinator aCoordinator)",
            "The Managed Object must be of type UpgradePackageMoImpl.");
      }
    }
  }

  /**
   * Writes the state directly. The coordinator is only traced, and no write access is taken on the
   * data.
   */
  public void setTestState(int aTestStateValue, Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setTestState ( int aTestStateValue, Coordinator aCoordinator)", "\n\taCoordinator: "
              + aCoordinator);
    }

    setStateValue(aTestStateValue);
  }

  /**
   * The coordinator is only traced. The handler field starts as null and must be assigned before
   * this is called, or this throws NullPointerException. The same holds for the other type-of-UP
   * setters.
   */
  public void setTypeOfUpToInstall(int aTypeOfUpToInstall, Coordinator aCoordinator) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setTypeOfUP_ToInstall(int aTypeOfUpToInstall, Coordinator aCoordinator)",
          "aTypeOfUpToInstall: " + aTypeOfUpToInstall + "\n\taCoordinator: " + aCoordinator);
    }
    myAttributeRequestedTypeOfUP_Handler.setTypeOfUpToInstall(aTypeOfUpToInstall);
  }

  public void setRequestedTypeOfUp(final RequestedTypeOfUP aRequestedTypeOfUP,
      Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(),
          20,
          "setRequestedTypeOfUp(RequestedTypeOfUP aRequestedTypeOfUP, Coordinator aCoordinator)",
          "aRequestedTypeOfUP: " + aRequestedTypeOfUP + "\n\taCoordinator: " + aCoordinator);
    }
    myAttributeRequestedTypeOfUP_Handler.setValue(aRequestedTypeOfUP, aCoordinator);
  }

  public void setTypeOfUpActivated(int aTypeOfUpActivated, Coordinator aCoordinator) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setTypeOfUpActivated(int aTypeOfUpActivated, Coordinator aCoordinator)",
          "aTypeOfUpActivated: " + aTypeOfUpActivated + "\n\taCoordinator: " + aCoordinator);
    }
    myAttributeActivatedTypeOfUP_Handler.setTypeOfUpActivated(aTypeOfUpActivated);
  }

  public void setTypeOfUpActual(int aTypeOfUpActual, Coordinator aCoordinator) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setTypeOfUpActual(int aTypeOfUpActual, Coordinator aCoordinator)",
          "aTypeOfUpActual: " + aTypeOfUpActual + "\n\taCoordinator: " + aCoordinator);
    }
    myAttributeActualTypeOfUP_Handler.setTypeOfUpAsActual(aTypeOfUpActual);
  }

  /**
   * Runs in its own transaction and never propagates a failure. Any Throwable is logged and the
   * transaction is rolled back.
   */
  public void setAutoCreatedCV(AutoCreateCV_Event anAutoCreateCV_Event) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setAutoCreatedCV(AutoCreateCV_Event anAutoCreateCV_Event)",
          "anAutoCreateCV_Event: " + anAutoCreateCV_Event);
    }

    Control aControl = null;
    Coordinator aCoordinator = null;
    try {
      aControl = Transaction.create();
      aCoordinator = Transaction.getCoordinator(aControl);

      // Write access is registered for the transaction before the attribute changes, the same
      // order every write in this class uses.
      data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

      autoCreatedCV.setValue(anAutoCreateCV_Event.isAutoCreateCV_On);
      Transaction.commit(aControl);
    } catch (Throwable t) {
      Trace.error(getClass(), "setAutoCreatedCV(AutoCreateCV_Event anAutoCreateCV_Event)",
          "Throwable caught when trying to set attribute 'autoCreatedCV' to: "
              + anAutoCreateCV_Event.isAutoCreateCV_On, t);
      Transaction.rollback(aControl);
    }
  }

  /**
   * Entries without product data are skipped. If none remain, nothing is written and no write
   * access is taken. A null array throws NullPointerException.
   */
  public void setBasedOnUpgradePackages(BasedOnContainer[] aBasedOnContainers,
      Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setBasedOnUpgradePackages(BasedOnContainer[] aBasedOnContainers)",
          "aBasedOnContainers: " + aBasedOnContainers);
    }
    Struct aSU_LMsProdctData = null;
    Vector<Struct> aBasedOnUPs = new Vector<Struct>();

    for (int index = 0; index < aBasedOnContainers.length; index++) {
      ProductDataContainer aProductData = aBasedOnContainers[index].getProductData();
      if (aProductData != null) {
        aSU_LMsProdctData = aProductData.toStruct();
        aBasedOnUPs.addElement(aSU_LMsProdctData);
      }
    }
    if (aBasedOnUPs.size() > 0) {
      data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

      Struct[] aSU_CV_BasedOnUpgradePackages = new Struct[aBasedOnUPs.size()];
      aBasedOnUPs.toArray(aSU_CV_BasedOnUpgradePackages);

      BasedOnUpgradePackagesContainer aBasedOnUpgradePackageContainer = new BasedOnUpgradePackagesContainer(
          aSU_CV_BasedOnUpgradePackages);
      Struct[] anExistingBasedOnUPs = aBasedOnUpgradePackageContainer
          .getExistingBasedOnUpgradePackages();
      Struct aNewBasedOnUP = aBasedOnUpgradePackageContainer
          .getNewBasedOnUpgradePackage();
      // The existing and new based-on packages, as split by the container, are written by the
      // two-argument overload.
      setBasedOnUpgradePackages(anExistingBasedOnUPs, aNewBasedOnUP);
    }

  }

  /**
   * Replaces the whole list in the caller's transaction. An empty collection leaves the attribute
   * empty. Every element must be a ProductNumberAndRevisionInterface, or next() throws
   * ClassCastException after the list was already cleared.
   */
  public void setSU_LMsProductDatas(Collection aSU_LMsProductDatas, Coordinator aCoordinator)
      throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setSU_LMsProductDatas(Collection aSU_LMsProductDatas, Coordinator aCoordinator)",
          "aSU_LMsProductDatas: " + aSU_LMsProductDatas + "\n\taCoordinator: "
              + SuLib.toString(aCoordinator));
    }

    data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

    StructAttribute aStructAttribute = null;
    // Cleared first so the result holds exactly the given entries, not the old ones plus the new
    // ones.
    mySU_LMsProductDatas.setValue(new StructAttribute[0]);

    Iterator<ProductNumberAndRevisionInterface> iterator = aSU_LMsProductDatas.iterator();
    ProductNumberAndRevisionInterface productNumberAndRevisionInterface = null;

    while (iterator.hasNext()) {
      productNumberAndRevisionInterface = iterator.next();
      // Each entry becomes one struct of two strings, productNumber and productRevision. For
      // example, two products give two structs.
      aStructAttribute = new StructAttribute("administrativeData", false);

      aStructAttribute.addElement(new StringAttribute("productNumber", false,
          productNumberAndRevisionInterface.getProductNumber()));

      aStructAttribute.addElement(new StringAttribute("productRevision", false,
          productNumberAndRevisionInterface.getRevision()));

      mySU_LMsProductDatas.addElement(aStructAttribute);

    }
  }

  /**
   * Only traces the value. Nothing is stored.
   */
  public void setCancelUpgradeIsAllowed(boolean aCancelUpgradeIsAllowed) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setCancelUpgradeIsAllowed(boolean aCancelUpgradeIsAllowed)",
          "aCancelUpgradeIsAllowed: " + aCancelUpgradeIsAllowed);
    }
  }

  /**
   * Sequence and case are written in one transaction. A failure at any step rolls back both, so
   * neither is left changed alone.
   */
  public void setCurrentSequenceAndCase(SequenceEvent aSequenceEvent) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setCurrentSequenceAndCase(SequenceEvent aSequenceEvent)",
          "aSequenceEvent: " + aSequenceEvent);
    }

    Control aControl = null;
    Coordinator aCoordinator = null;
    try {
      aControl = Transaction.create();
      aCoordinator = Transaction.getCoordinator(aControl);

      data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

      currentSequence.setValue(aSequenceEvent.sequenceLabel);
      // This inner catch handles failures in setting the case or committing. It rolls back and
      // swallows the error, so the outer catch does not roll back a second time.
      try {
        currentCase.setValue(aSequenceEvent.sequenceCaseID);
        Transaction.commit(aControl);
      } catch (Throwable t) {
        Trace.error(getClass(), "setCurrentSequenceAndCase(SequenceEvent aSequenceEvent)",
            "Throwable caught when trying to set attribute 'currentSequence' to: "
                + aSequenceEvent.sequenceLabel, t);
        Transaction.rollback(aControl);
      }
    } catch (Throwable t) {
      Trace.error(getClass(), "setCurrentSequenceAndCase(SequenceEvent aSequenceEvent)",
          "Throwable caught when trying to set attribute 'currentCase' to: "
              + aSequenceEvent.sequenceCaseID, t);
      Transaction.rollback(aControl);
    }

  }

  /**
   * A null vector changes nothing and opens no transaction. Otherwise the attribute is replaced in
   * this method's own transaction. Any failure rolls it back and is rethrown.
   */
  public void setFaultyPIUsLockedBeforeUpgrade(Vector aFaultyPIUs) throws Exception {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setFaultyPIUsLockedBeforeUpgrade ( Vector aFaultyPIUs )",
          "aFaultyPIUs: " + aFaultyPIUs);
    }

    Control aControl = null;
    Coordinator aCoordinator = null;

    try {
      if (aFaultyPIUs != null) {
        aControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
        aCoordinator = aControl.getCoordinator();
        data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
        ReferenceAttribute aRefAttr = null;
        ManagedObject aFaultyPIU = null;
        Iterator iterator = aFaultyPIUs.iterator();
        // Cleared before adding so the attribute holds exactly the given units.
        faultyPIUsLockedBeforeUpgrade.setValue(new ReferenceAttribute[0]);
        while (iterator.hasNext()) {
          aRefAttr = new ReferenceAttribute("faultyPIUsLockedBeforeUpgrade", false);
          // Every element must be a ManagedObject. Any other type throws ClassCastException, which
          // rolls back the whole replacement.
          aFaultyPIU = (ManagedObject) iterator.next();
          aRefAttr.setValue(aFaultyPIU);
          faultyPIUsLockedBeforeUpgrade.addElement(aRefAttr);
        }
        aControl.getTerminator().commit();
      }
    } catch (Exception e) {
      Trace.error(getClass(), "setFaultyPIUsLockedBeforeUpgrade ( Vector aFaultyPIUs )",
          "Exception caught when trying to set the attribute faultyPIUsLockedBeforeUpgrade.\n\tException message: "
              + e.toString(), e);
      try {
        // aControl is still null if creating the transaction failed, so there is nothing to roll
        // back.
        if (aControl != null) {
          aControl.getTerminator().rollback();
        }
      } catch (Exception anException) {
        Trace.error(getClass(), "setFaultyPIUsLockedBeforeUpgrade ( Vector aFaultyPIUs )",
            "Exception caught when trying to rollback the attempt to set the faultyPIUsLockedBeforeUpgrade attribute.\n\tException message: "
                + e.toString(), anException);
      }
      // A rollback failure is only logged. The original exception is what reaches the caller.
      throw e;
    }
  }

  /**
   * Same rules as setFaultyPIUsLockedBeforeUpgrade, but for the attribute
   * faultyPIUsLockedByUpgrade. Null changes nothing, the list is fully replaced, and failures are
   * rolled back and rethrown.
   */
  public void setFaultyPIUsLockedByUpgrade(Vector aFaultyPIUs) throws Exception {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setFaultyPIUsLockedByUpgrade ( Vector aFaultyPIUs )", "aFaultyPIUs: " + aFaultyPIUs);
    }

    Control aControl = null;
    Coordinator aCoordinator = null;

    try {
      if (aFaultyPIUs != null) {
        aControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
        aCoordinator = aControl.getCoordinator();
        data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
        ReferenceAttribute aRefAttr = null;
        ManagedObject aFaultyPIU = null;
        Iterator iterator = aFaultyPIUs.iterator();
        // Cleared before adding so stale references from an earlier call do not remain.
        faultyPIUsLockedByUpgrade.setValue(new ReferenceAttribute[0]);
        while (iterator.hasNext()) {
          aRefAttr = new ReferenceAttribute("faultyPIUsLockedByUpgrade", false);
          aFaultyPIU = (ManagedObject) iterator.next();
          aRefAttr.setValue(aFaultyPIU);
          faultyPIUsLockedByUpgrade.addElement(aRefAttr);
        }
        aControl.getTerminator().commit();
      }
    } catch (Exception e) {
      Trace.error(getClass(),
          "setFaultyPIUsLockedByUpgrade ( GenericUpgradeablePlugInUnit[] aFaultyPIUs )",
          "Exception caught when trying to set the attribute faultyPIUsLockedByUpgrade.\n\tException message: "
              + e.toString(), e);
      try {
        if (aControl != null) {
          aControl.getTerminator().rollback();
        }
      } catch (Exception anException) {
        Trace.error(getClass(),
            "setFaultyPIUsLockedByUpgrade ( GenericUpgradeablePlugInUnit[] aFaultyPIUs )",
            "Exception caught when trying to rollback the attempt to set the faultyPIUsLockedByUpgrade attribute.\n\tException message: "
                + e.toString(), anException);
      }
      throw e;
    }
  }

  /**
   * Kept only in memory. No attribute is written and the coordinator is only traced.
   */
  public void setForcedPreUpgrade(boolean anIsForcedPreUpgrade, Coordinator aCoordinator)
      throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setForcedPreUpgrade(boolean anIsForcedPreUpgrade, Coordinator aCoordinator)",
          "anIsForcedPreUpgrade: " + anIsForcedPreUpgrade + "\n\taCoordinator: "
              + SuLib.toString(aCoordinator));
    }
    myIsForcedPreUpgrade = anIsForcedPreUpgrade;
  }

  /**
   * Written in the caller's transaction. The action handler is only traced.
   */
  public void setFTP_ServerIP_Address(String anFTP_ServerIP_Address,
      ActionHandler anActionHandler, Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "setFTP_ServerIP_Address(String anFTP_ServerIP_Address, ActionHandler anActionHandler, Coordinator aCoordinator)",
          "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address + "\n\tanActionHandler: "
              + anActionHandler + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
    }
    data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
    ftpServerIpAddressAttr.setValue(anFTP_ServerIP_Address);
  }

  /**
   * The password is masked in the trace so it never reaches the log.
   */
  public void setFTP_ServerPassword(String anFTP_ServerPassword, ActionHandler anActionHandler,
      Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "setFTP_ServerIP_Address(String setFTP_ServerPassword, ActionHandler anActionHandler, Coordinator aCoordinator)",
          "anFTP_ServerPassword: *****" + "\n\tanActionHandler: " + anActionHandler
              + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
    }
    data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
    installPasswordAttr.setValue(anFTP_ServerPassword);
  }

  public void setFTP_ServerUserID(String anFTP_ServerUserID, ActionHandler anActionHandler,
      Coordinator aCoordinator) throws MoAccessException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "setFTP_ServerUserID(String anFTP_ServerUserID, ActionHandler anActionHandler, Coordinator aCoordinator)",
          "anFTP_ServerUserID: " + anFTP_ServerUserID + "\n\tanActionHandler: "
              + anActionHandler + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
    }
    data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
    installUserAttr.setValue(anFTP_ServerUserID);
  }

  /**
   * Runs in its own transaction. Only Exception is caught, so an Error escapes without rollback,
   * unlike setAutoCreatedCV, which catches Throwable. Caught failures are logged and not rethrown.
   */
  public void setIsSU_CV_ForPiuUpgradeCreated(boolean anIsSU_CV_ForPiuUpgradeCreated) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "setIsSU_CV_ForPiuUpgradeCreated ( boolean anIsSU_CV_ForPiuUpgradeCreated )",
          "anIsSU_CV_ForPiuUpgradeCreated: " + anIsSU_CV_ForPiuUpgradeCreated);
    }
    Control aControl = null;
    Coordinator aCoordinator = null;
    try {
      aControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
      aCoordinator = aControl.getCoordinator();
      data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
      myIsSU_CV_ForPiuUpgradeCreated.setValue(anIsSU_CV_ForPiuUpgradeCreated);
      aControl.getTerminator().commit();
    } catch (Exception e) {
      Trace.error(
          getClass(),
          "setIsSU_CV_ForPiuUpgradeCreated ( boolean anIsSU_CV_ForPiuUpgradeCreated )",
          "Exception caught when trying to set attribute 'myIsSU_CV_ForPiuUpgradeCreated' to: "
              + anIsSU_CV_ForPiuUpgradeCreated, e);
      rollbackIfNeeded(aControl);
    }
  }

}
