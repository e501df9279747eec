package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * This class will temporarily start up a thread that is to enable the possibility to receive operation indications
 * from the FRO.
 */
public class WaitForAdmStateIndication extends Thread
{
   /**
    * Whether the running thread shall continue to execute.
    */
   private volatile boolean myContinueLoop=false;

   /**
    * The PIUs to wait for indication signals to arrive concerning these.
    */
    private Vector myUpgradeablePlugInUnits = null;

   /**
    * Constructor.
    */
   public WaitForAdmStateIndication (final Vector upgradeablePlugInUnits)
   {
      super ("WaitForAdmStateIndication");

      if (Trace.valid (this.getClass(), 20))
      {
         Trace.debug (this.getClass() ,
                      20 ,
                      "WaitForAdmStateIndication ()");
      }

      // The Vector is kept by reference, not copied, so the polling loop sees changes made
      // elsewhere. A structural change made while the loop is iterating throws
      // ConcurrentModificationException, which ends the thread.
      myUpgradeablePlugInUnits = upgradeablePlugInUnits;
   }

   /**
    * This function will request the thread to start up running.
    */
   public void startRunning ()
   {
      if (Trace.valid (this.getClass(), 20))
      {
         Trace.debug (this.getClass() ,
                      20 ,
                      "startRunning ()");
      }

      // A Thread can be started only once. After stopRunning clears the flag, a second
      // startRunning reaches start() again, and Thread rejects that with
      // IllegalThreadStateException.
      if (!myContinueLoop)
      {
         //--------------------------------------------------------------------
         // Set the boolean to true to make it possible to start up the thread
         // and has the thread start up running.
         //--------------------------------------------------------------------
         myContinueLoop = true;
         start();

         if (Trace.valid (this.getClass(), 22))
         {
            Trace.debug (this.getClass(), 22, "startRunning()", 
                 "A new thread has been requested to be started to make it possible for " +  
                 "indication signals from the FRO possible to be received.");
         }
      }
      else
      {
         Trace.log1 (this.getClass() , "startRunning ()",
                     "Not possible to start up the thread since it already is running."
         );
      }
   }

   /**
    * This function will request the thread to stop running.
    */
   public void stopRunning ()
   {
      if (Trace.valid (this.getClass(), 20))
      {
         Trace.debug (this.getClass(), 
                      20, 
                      "stopRunning ()");
      }

      // This only clears the flag and does not wait for the thread. The thread finishes its
      // current one-second sleep and polling pass before it sees the flag and exits.
      if (myContinueLoop)
      {
         //--------------------------------------------------------------------
         // Set this thread to cease to exist.
         //--------------------------------------------------------------------
         myContinueLoop = false;

         if (Trace.valid (this.getClass(), 22))
         {
            Trace.debug (this.getClass(),
                         22,
                         "stopRunning()",
                         "The running thread is requested to be stopped."
            );
         }
      }
      else 
      {
         if (Trace.valid (this.getClass(), 22))
         {
            Trace.debug (this.getClass(),
                         22,
                         "stopRunning()",
                         "No running thread exists that can be stopped."
            );
         }
      }
   }

   /**
    * Run method.
    */
   public void run ()
   {
      if (Trace.valid (this.getClass(), 20))
      {
         Trace.debug (this.getClass() ,
                      20 ,
                      "run ()"
         );
      }

      // Any Exception or Error ends the loop for good and is only traced; nothing is rethrown. The
      // thread then ends quietly, and myContinueLoop stays true, so startRunning will refuse to
      // start it again.
      try
      {
         if (Trace.valid (this.getClass(), 22))
         {
            Trace.debug (this.getClass(), 22,
                "start()", "A new thread has been started (WaitForAdmStateIndication).");
         }

         // Each pass sleeps 1000 ms, then asks every PIU for its administrative state and discards
         // the answers. With an empty list the loop only sleeps; a null list throws on the first
         // pass and ends the thread.
         while (myContinueLoop)
         {
            //----------------------------------------------------------
            // Step 1.
            // Sleep a second to make it possible for indication signals
            // from the FRO to be received in the mean time.
            //----------------------------------------------------------
            TimeHandler.sleep (1000); // 1 sec

            //----------------------------------------------------------
            // Step 2.
            // Request the administrative state for each of the PIUs.
            //----------------------------------------------------------
            final Iterator iterator = myUpgradeablePlugInUnits.iterator();
            GenericUpgradeablePlugInUnit piu = null;

            while (iterator.hasNext())
            {
               piu = (GenericUpgradeablePlugInUnit)iterator.next();
               piu.getAdministrativeState (null);
            }
         }

         if (Trace.valid (this.getClass(), 22))
         {
            Trace.debug (this.getClass(), 22, "start()", "The thread has been stopped (WaitForAdmStateIndication).");
         }
      }
      catch (final Exception anException)
      {
         //-----------------------------------------------------------------
         // Catch any exceptions that not have been handled.
         // Just write an error trace about what has occurred and make it
         // possible for execution to continue.
         //-----------------------------------------------------------------
         Trace.error (this.getClass()      ,
                      "run ()"             ,
                      "Exception caught when waiting for to be stopped... " +
                      "Only to enable incoming indication signals from the FRO..." +
                      "\n\tmyUpgradeablePlugInUnits: "  + myUpgradeablePlugInUnits +
                      "\n\tException data: "  + anException.toString(),
                       anException
         );
      }
      catch (final Error anError)
      {
         //-----------------------------------------------------------------
         // Catch any errors that not have been handled.
         // Just write an error trace about what has occurred and make it
         // possible for execution to continue.
         //-----------------------------------------------------------------
         Trace.error (this.getClass() ,
                      "run ()" ,
                      "Error caught when waiting for to be stopped... " +
                      "Only to enable incoming indication signals from the FRO..." +
                      "\n\tmyUpgradeablePlugInUnits: "  + myUpgradeablePlugInUnits +
                      "\n\tError data: "  + anError.toString(),
                      anError
         );
      }
   }
}
