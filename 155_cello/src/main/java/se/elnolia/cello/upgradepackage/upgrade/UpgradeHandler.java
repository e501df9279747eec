/*
 * Runs one upgrade stage on a separate thread: the constructor stores the client and the stage
 * number, and run() passes that stage to the client's upgradeRun, tracing thread start and stop
 * around it and then flushing the trace file.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The upgrade handler handles the whole upgrade step.
 */
public class UpgradeHandler implements Runnable
{
  /**
   * The constructor always overwrites this, so -1 never reaches upgradeRun.
   */
  private int myUpgradeStage = -1; // The default value;

  private UpgradeClientInterface myUpgradeClientInterface = null;


  /**
   * Default constructor.
   */
  public UpgradeHandler( UpgradeClientInterface anUpgradeClientInterface, int anUpgradeStage )
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "UpgradeHandler(UpgradeClientInterface anUpgradeClientInterface, int anUpgradeStage)", 
          "anUpgradeClientInterface: " + anUpgradeClientInterface + "\n\tanUpgradeStage: " + anUpgradeStage );
    
    myUpgradeClientInterface = anUpgradeClientInterface;
    myUpgradeStage = anUpgradeStage;
  } // UpgradeHandler



  /** Handles the whole upgrade procedure from "start" to finish */
  public void run()
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "run ( )" );

    if ( Trace.valid( this.getClass(), 22 ) )
      Trace.debug( this.getClass(), 22, "run ( )", "New THREAD handling upgrade has been STARTED." );

    // Blocks this thread until the client finishes the stage; a null client fails here, not in the
    // constructor.
    myUpgradeClientInterface.upgradeRun( myUpgradeStage );

    if ( Trace.valid( this.getClass(), 22 ) )
      Trace.debug( this.getClass(), 22, "run ( )", "New THREAD handling the upgrade is going to be STOPPED.");
    // Skipped if upgradeRun throws.
    Trace.flushToTraceFile();
  } // run
} // UpgradeHandler
