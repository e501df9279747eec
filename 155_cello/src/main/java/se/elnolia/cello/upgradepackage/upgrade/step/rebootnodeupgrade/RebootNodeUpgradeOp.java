package se.elnolia.cello.upgradepackage.upgrade.step.rebootnodeupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.event.ActivatedTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.JvmUpdateHandler;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartNormalReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeUpgradeRequestInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * <p>Title: RebootNodeUpgradeOp.java</p>
 * <p>Description: This operation prepares the configuration versions and the JVM set up and then requests
 * a node restart at upgrade.</p>
 *
 */
public final class RebootNodeUpgradeOp implements ExecutableOp {

  /**
   * The attribute used to hold data about JVM base class path.
   */
  private String myBaseClassPath;

  /**
   * The attribute used to hold data about JVM heap size.
   */
  private Integer myJavaHeapSize;

  /**
   * The attribute used to hold data about what LMs that should be added to the JVM class path.
   */
  private Vector myAddLmList = null;

  /**
   * The attribute used to hold data about what LMs that should be removed from the JVM class path.
   */
  private Vector myRemoveLmList = null;

  /**
   * The attribute used to hold data about the product number.
   */
  private String myProductNumber = null;

  /**
   * The attribute used to hold data about the product revision.
   */
  private String myProductRevision = null;

  /**
   * The attribute used to hold data about if the LM/SW upgrade must fail the activation.
   */
  private boolean myTolerateErrors = false;

  /**
   * The attribute used to hold a reference to the UpgradePackage MO.
   */
  private UpgradePackageMoImpl myUpgradePackageMoImpl = null;

  private InstalledTypeOfUP    myInstalledTypeOfUP = null;

  /**
   * The class constructor.
   */
  public RebootNodeUpgradeOp() {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "RebootNodeUpgradeOp( )" );
    } // if ...
  } // RebootNodeUpgradeOp( ) ...


  /**
   * The class constructor for this class.
   * @param aBaseClassPath
   * @param aJavaHeapSize
   * @param anAddLmList
   * @param aRemoveLmList
   * @param aProductNumber
   * @param aProductRevision
   * @param aTolerateErrors
   * @param anUpgradePackageMoImpl
   * @param anInstalledTypeOfUP
   */
  public RebootNodeUpgradeOp ( String aBaseClassPath,
    Integer aJavaHeapSize,
    Vector anAddLmList,
    Vector aRemoveLmList,
    String aProductNumber,
    String aProductRevision,
    boolean aTolerateErrors,
    UpgradePackageMoImpl anUpgradePackageMoImpl,
    InstalledTypeOfUP    anInstalledTypeOfUP ) {

    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "RebootNodeUpgradeOp(" +
        "String aBaseClassPath, Integer aJavaHeapSize, Vector anAddLmList, Vector aRemoveLmList, " +
        "String aProductNumber, String aProductRevision, boolean aTolerateErrors, " +
        "UpgradePackageMoImpl anUpgradePackageMoImpl, InstalledTypeOfUP anInstalledTypeOfUP)",
        "aBaseClassPath: "+aBaseClassPath+"\n\taJavaHeapSize: "+aJavaHeapSize+
        "\n\tanAddLmList: "+anAddLmList+"\n\taRemoveLmList: "+aRemoveLmList+
        "\n\taProductNumber: "+aProductNumber+"\n\taProductRevision: "+aProductRevision+
        "\n\taTolerateErrors: "+aTolerateErrors+"\n\tanUpgradePackageMoImpl: "+anUpgradePackageMoImpl+
        "\n\tanInstalledTypeOfUP: "+anInstalledTypeOfUP );
    } // if ...

    myBaseClassPath = aBaseClassPath;
    myJavaHeapSize = aJavaHeapSize;
    myAddLmList = anAddLmList;
    myRemoveLmList = aRemoveLmList;
    myProductNumber = aProductNumber;
    myProductRevision = aProductRevision;
    myTolerateErrors = aTolerateErrors;
    myUpgradePackageMoImpl = anUpgradePackageMoImpl;
    myInstalledTypeOfUP = anInstalledTypeOfUP;
  } // RebootNodeUpgradeOp( ... ) ...


  /**
   * A constructor that only takes a reference to the UpgradePackageMO as its parameter.
   * @param anUpgradePackageMoImpl
   */
  public RebootNodeUpgradeOp( UpgradePackageMoImpl anUpgradePackageMoImpl ) {
    if ( Trace.valid( this.getClass(), 20 )) {
      Trace.debug( this.getClass(), 20, "RebootNodeUpgradeOp(" +
        "UpgradePackageMoImpl anUpgradePackageMoImpl)" , "anUpgradePackageMoImpl: "+
        anUpgradePackageMoImpl );
    } // if ...

    // Only the MO reference is set here, and the remaining fields stay null or false. This
    // instance suits executeOpAtPiuRestartRejected, which takes its data as parameters, but not
    // executeOp.
    myUpgradePackageMoImpl = anUpgradePackageMoImpl;
  } // RebootNodeUpgradeOp( UpgradePackageMoImpl anUpgradePackageMoImpl ) ...


  /**
   * The method that executes this operation.
   * @param anObserver
   */
  public synchronized void executeOp ( ActionListener anObserver ) throws SAXException {
    if ( Trace.valid( this.getClass(), 20 )) {
      Trace.debug( this.getClass(), 20, "executeOp()", "anObserver: " + anObserver );
    } // if ...

    Trace.log1( this.getClass(), "executeOp( ActionListener anObserver )", "Execute operation 'RebootNodeUpgrade'." );

    // Any failure while preparing the JVM and configuration versions is wrapped in a SAXException,
    // and the node restart is then never requested.
    try {
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
        new NodeUpgradeRequestInformation( this ));

      // Generate and set up a new JVM class path.
      JvmUpdateHandler jvmUpdateHandler = new JvmUpdateHandler();
      jvmUpdateHandler.generateAndSetJvmClasspath( myBaseClassPath, myAddLmList, myRemoveLmList, myUpgradePackageMoImpl );

      // Set the new JVM heap size.
      jvmUpdateHandler.setJavaHeapSize( myJavaHeapSize );

      // Configuration version changes come after the JVM class path and heap size are set, so a
      // failure here leaves the JVM settings already written.
      doManipulateCv();
    } catch ( Exception ex ) {
      Trace.error( this.getClass(), "executeOp( ActionListener anObserver )",
        "Exception caught. Reson: " + ex.getMessage(), ex );

      throw new SAXException( ex.toString() );
    } // try ...

    // Call method to perform node restart.
    try {
      // Only MoAccessException from the restart request is converted here. Runtime exceptions from
      // it pass out unwrapped.
      doPerformNodeRestart();
    } catch ( MoAccessException moAccessEx ) {
      Trace.error( this.getClass(), "executeOp( ActionListener anObserver )",
        "Exception caught" + "when trying to request for a normal node restart as requested in the UCF.\n\tException data: " +
        moAccessEx.toString(), moAccessEx );

      throw new SAXException( "Exception caught" + "when trying to request for a normal node restart as requested in the UCF.\n\tException data: " +
        moAccessEx.toString() );
    } // try ...
  } // executeOp( ActionListener anObserver ) ...


  /**
   * This method is invoked when a PIU restart request is rejected and the node needs
   * to be restarted when upgrade is ongoing.
   *
   * @param aProductNumber
   * @param aProductRevision
   * @param tolerateErrors
   * @throws SAXException
   */
  public synchronized void executeOpAtPiuRestartRejected ( String aProductNumber,
    String aProductRevision, boolean tolerateErrors ) throws SAXException {

    // Uses the parameters rather than the fields, so it works with any constructor. It creates a
    // temporary CV, updates its rollback data and then requests the restart, without the JVM
    // set-up done by executeOp.
    if ( Trace.valid( this.getClass(), 20 )) {
      Trace.debug( this.getClass(), 20, "executeOpAtPiuRestartRejected()" );
    } // if ...

    Trace.log1( this.getClass(), "executeOpAtPiuRestartRejected()",
      "Execute operation 'RebootNodeUpgrade' at PIU restart rejected." );

    try {
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
        new NodeUpgradeRequestInformation( this ));

      ConfigurationVersionMO_HandlerInterface configurationVersionMO_Handler =
        ServiceFinder.getConfigurationVersionMO_HandlerInterface();

      configurationVersionMO_Handler.createUpgradeTemporaryCV_AndSetStartable( aProductNumber, aProductRevision,
        tolerateErrors );

      // The count is fixed at one, matching the single temporary CV created by the call just
      // above.
      int numberOfTemporaryCVs = 1;
      configurationVersionMO_Handler.updateRollbackDataForUpgradeTemporaryCV( numberOfTemporaryCVs );
    } catch (Exception ex) {
      Trace.error( this.getClass(), "executeOpAtPiuRestartRejected()",
        "Exception caught. Reson: " + ex.getMessage(), ex );

      throw new SAXException( ex.toString() );
    } // try ...

    try {
      doPerformNodeRestart();
    } catch (MoAccessException moAccessEx) {
      Trace.error( this.getClass(), "executeOpAtPiuRestartRejected()",
        "Exception caught when requesting for a node restart. Reson: " + moAccessEx.getMessage(), moAccessEx );

      throw new SAXException( moAccessEx.toString() );
    } // try ...
  } // executeOpAtPiuRestartRejected(String aProductNumber, ...


  /**
   * Prepares configuration versions for the restart. Rollback data is set, one old upgrade
   * temporary CV is deleted, the activated type is announced, this package is made current, and a
   * new temporary CV is created and made startable. Steps run in this order and the first
   * exception stops the rest.
   */
  private void doManipulateCv() throws Exception {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "doManipulateCv( )");
    } // if ...

    ConfigurationVersionMO_HandlerInterface configurationVersionMO_Handler =
      ServiceFinder.getConfigurationVersionMO_HandlerInterface();

    configurationVersionMO_Handler.setRollbackDataForUpgradeTemporaryCV();

    configurationVersionMO_Handler.deleteOneOldUpgradeTemporaryCV();

    // myInstalledTypeOfUP is set only by the full constructor. With either other constructor this
    // line throws NullPointerException.
    ActivatedTypeOfUP activatedTypeOfUP = ActivatedTypeOfUP.getInstance( myInstalledTypeOfUP.getValue() );
    ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP,
      new ActivatedTypeOfUP_InformationEvent( this, activatedTypeOfUP ));

    configurationVersionMO_Handler.setCurrentUpgradePackage( myUpgradePackageMoImpl, null );

    configurationVersionMO_Handler.createUpgradeTemporaryCV_AndSetStartable( myProductNumber,
      myProductRevision, myTolerateErrors );
  } // doManipulateCv( ) ...


  /**
   * This method asks the ManagedElement MO to restart the node.
   *
   * @throws MoAccessException
   */
  private void doPerformNodeRestart( ) throws MoAccessException {
    if ( Trace.valid( this.getClass(), 20 )) {
      Trace.debug( this.getClass(), 20, "doPerformNodeRestart()" );
    } // if ...

    Coordinator coordinator = null;
    Control control = null;

    // If the transaction cannot be created, the error is only logged and the restart is still
    // requested with a null coordinator. If the control itself is missing, the commit below then
    // fails and that is logged.
    try {
      // Create a control for coordinating the restart request.
      control = TransactionServiceImpl.instance( ).getTransactionFactory( ).create( 60 * 60 );
      coordinator = control.getCoordinator( );
    } catch ( Exception ex ) {
      Trace.error( this.getClass( ), "doPerformNodeRestart ( )",
        "Failed to create a tansaction handle to request for node restart.\n\tException message: " +
        ex.getMessage( ), ex );
    } // try ...

    try {
      // Trace is flushed before the restart is requested so buffered lines reach the file. Any
      // failure to flush is ignored so the restart still goes ahead.
      Trace.flushToTraceFile( );
    } catch ( Exception ex ) {
      // Do nothing.
    } // try ...

    // The 5000 milliseconds stated here must stay in step with the sleep below.
    Trace.log1( this.getClass( ), "doPerformNodeRestart( )",
      "Requesting the Node to be restarted within 5000 milliseconds." );

    ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
      new NodeRestartNormalReqInformation( this ));

    // The restart is requested 5000 ms after the restart event is fired. A MoAccessException from
    // the request leaves this method after the transaction below has been ended.
    TimeHandler.sleep( 5000L );

    try {
      ((ManagedElementMoSU_Access) ServiceLocatorFacade.getRepository( ).getService( ManagedElementMoSU_Access.class )).
        systemInitiatedRestartFromSU( 0, 20, "", coordinator );
    } finally {
      try {
        // Commit runs after the restart request returns or throws. Its failure, including a null
        // control, is logged and not rethrown.
        control.getTerminator( ).commit( );
      } catch ( Exception ex ) {
        Trace.error( this.getClass( ), "doPerformNodeRestart ( )",
          "Failed to commit the transaction created to request for node restart.\n\tException message: " +
          ex.getMessage( ), ex );
      } // try ...
    } // try ...
  } // doPerformNodeRestart( ) ...
}
