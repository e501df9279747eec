package se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.datacontainer.JVM_RestartRequestInformation;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * <p>Title: RebootJvmUpgradeOp.java</p>
 * <p>Description: This operation sets up a new JVM class path and heap size and restarts the JVM
 * at upgrade.</p>
 *
 */
public final class RebootJvmUpgradeOp  implements ExecutableOp{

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
  private Vector myAddLmList;

  /**
   * The attribute used to hold data about what LMs that should be removed from the JVM class path.
   */
  private Vector myRemoveLmList;

  /**
   * The attribute used to hold a reference to the UpgradePackage MO.
   */
  private UpgradePackageMoImpl myUpgradePackageMO = null;


  /**
   * The class constructor for this class.
   * @param aBaseClassPath
   * @param aJavaHeapSize
   * @param anAddLmList
   * @param aRemoveLmList
   * @param aUpgradePackageMO
   */
  public RebootJvmUpgradeOp ( String aBaseClassPath,
    Integer aJavaHeapSize,
    Vector anAddLmList,
    Vector aRemoveLmList,
    UpgradePackageMoImpl aUpgradePackageMO ) {

    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "RebootJvmUpgradeOp(" +
        "String aBaseClassPath, Integer aJavaHeapSize, Vector anAddLmList, Vector aRemoveLmList, "+
        "UpgradePackageMoImpl anUpgradePackageMO)", "aBaseClassPath: "+aBaseClassPath+
        "\n\taJavaHeapSizer: "+aJavaHeapSize+"\n\tanAddLmList: "+anAddLmList+
        "\n\taRemoveLmList: "+aRemoveLmList+"\n\tanUpgradePackageMO: "+aUpgradePackageMO );
    } //if ...

    // The vectors are kept as passed in, not copied, so changes the caller makes before executeOp
    // runs are seen by it.
    myBaseClassPath = aBaseClassPath;
    myJavaHeapSize = aJavaHeapSize;
    myAddLmList = anAddLmList;
    myRemoveLmList = aRemoveLmList;
    myUpgradePackageMO = aUpgradePackageMO;
  } //RebootJvmUpgradeOp( ... ) ...


  /**
   * The method that executes this operation.
   * @param anObserver
   */
  public synchronized void executeOp( ActionListener anObserver ) throws SAXException {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "executeOp ( ActionListener anObserver )",
        "anObserver: "+anObserver );
    } //if ...

    Trace.log1( this.getClass(), "executeOp( ActionListener anObserver )", "Execute operation 'RebootJvmUpgrade'.");

    try {
      // The restart request event is fired before anything is changed, so listeners are told even
      // when class path generation fails afterwards.
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
        new JVM_RestartRequestInformation( this ));

      // Generate and set up a new JVM class path.
      JvmUpdateHandler jvmUpdateHandler = new JvmUpdateHandler();
      // Class path and heap size are both set before doRestartJvm is called. Moving the restart
      // earlier would request it before the new settings are in place.
      jvmUpdateHandler.generateAndSetJvmClasspath( myBaseClassPath, myAddLmList, myRemoveLmList,
        myUpgradePackageMO );

      // Set the new JVM heap size.
      jvmUpdateHandler.setJavaHeapSize( myJavaHeapSize );

      jvmUpdateHandler.doRestartJvm();
    } catch ( SAXException saxEx ) {
      // A SAXException is logged and rethrown unchanged so it is not wrapped twice. This catch
      // must stay ahead of the general Exception catch.
      Trace.error( this.getClass(), "executeOp( ActionListener anObserver )",
        "SAX Exception caught, myBaseClassPath: "+myBaseClassPath+", myAddLmList: "+myAddLmList+
        ", myRemoveLmList: "+myRemoveLmList, saxEx );

      throw saxEx;
    } catch ( Exception ex ) {
      Trace.error( this.getClass(), "executeOp( ActionListener anObserver )",
        "Exception caught, myBaseClassPath: "+myBaseClassPath+", myAddLmList: "+myAddLmList+
        ", myRemoveLmList: "+myRemoveLmList, ex );

      // Other exceptions become a SAXException carrying only ex.toString(). The stack trace
      // survives only in the error trace above.
      throw new SAXException( ex.toString() );
    } //try ...
  } // executeOp() ...
}
