package se.elnolia.cello.upgradepackage.main.util;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.PiuTypeMo;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.interfaces.InstallRejectReason;
import se.elnolia.cello.upgradepackage.main.interfaces.PiuTypeInstallListener;
import se.elnolia.cello.upgradepackage.main.interfaces.PiuTypeInstallSupport;
import se.elnolia.cello.upgradepackage.main.interfaces.PiuTypeInstallSupportAccess;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Plug 'n Play Auto Install simulator class.
 */
public class SimulatePnP_AutoInstall implements PiuTypeInstallListener {

   /**
    * Constructor of SimulatePnP_AutoInstall.
    */
   public SimulatePnP_AutoInstall () {
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "SimulatePnP_AutoInstall()" );
      }
   }

   /**
    * This method activates the Plug 'n Play Auto Install technique with given parameters.
    * 
    * @param aPiuTypeMo PiuType to be installed
    * @param aNumberOfInstalls Number of installations to perform
    * @param aDelay Delay in ms after each installation
    * @param aCoordinator Coordinator (only traced)
    */
   public void start ( ManagedObject aPiuTypeMo, int aNumberOfInstalls, int aDelay, Coordinator aCoordinator ) {
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "start (ManagedObject aPiuTypeMo, int aNumberOfInstalls, int aDelayCoordinator, aCoordinator)",
                       "aPiuTypeMo: " + aPiuTypeMo + "\n\taNumberOfInstalls: " + aNumberOfInstalls + "\n\taDelay: " + aDelay + "\n\taCoordinator: " + SuLib.toString ( aCoordinator ) );
      }

      // The outer catch takes Throwable, so start never throws. If getting the support interface
      // fails, no install is attempted and the failure is only traced.
      try { //Begin 1st try-block

         // Obtain reference to the installation support "interface"
         PiuTypeInstallSupport piuTypeInstallSupport = PiuTypeInstallSupportAccess.getInterface ();

         // This stays -1 until an install call returns, and it is only used in trace output.
         int actionId = -1;

         // Loop the number of iterations based on the user's runtime parameter
         for ( int i = 0; i < aNumberOfInstalls; i++ ) {
            // Each iteration has its own catch, so one failed install does not stop the remaining
            // iterations. That includes a ClassCastException when aPiuTypeMo is not a PiuTypeMo.
            try { //Begin 2nd try-block (within for-loop)
               // This object is passed as the listener, so the install outcome arrives later
               // through the installPiuType callbacks below, not through the returned id.
               Trace.log1 ( getClass (), "start (ManagedObject aPiuTypeMo, int aNumberOfInstalls, int aDelay, Coordinator aCoordinator)",
                            "Invoking action piuTypeInstall for PiuType: " + aPiuTypeMo );

               // Activate the installation of the given PiuType
               actionId = piuTypeInstallSupport.installPiuType ( ( PiuTypeMo ) aPiuTypeMo, this );

               Trace.log1 ( getClass (), "start (ManagedObject aPiuTypeMo, int aNumberOfInstalls, int aDelay, Coordinator aCoordinator)", "Action piuTypeInstall returned with" + "\n\tAction ID: " + actionId );

            } catch ( Throwable e ) { //Open 2nd try-block

               //Trace log the caught exception
               Trace.error ( getClass (), "start (ManagedObject aPiuTypeMo, int aNumberOfInstalls, Coordinator aCoordinator)",
                             "The installation of a PiuType couldn't be fulfilled due an Throwable was caught" + "\n\taPiuTypeMo: " + aPiuTypeMo, e );
            }//End 2nd try-block

            Trace.log1 ( getClass (), "start (ManagedObject aPiuTypeMo, int aNumberOfInstalls, int aDelay, Coordinator aCoordinator)", "Waiting " + aDelay + "ms." );
            // The delay follows every attempt, including failed ones and the last one. For
            // example, 5 installs with aDelay 2000 spend at least 10000 ms sleeping. A count of
            // zero or less skips the loop entirely.
            TimeHandler.sleep ( aDelay );
         }//End for ( int i = 0; i < aNumberOfInstalls; i++ )

      } catch ( Throwable e ) { //Begin 3rd try-block

         //Trace log the caught exception
         Trace.error ( getClass (), "start (ManagedObject aPiuTypeMo, int aNumberOfInstalls, Coordinator aCoordinator)",
                       "Throwable caught.", e );

      } finally { //End 1st and 3rd try-block
         // Placing this in finally writes the exit trace whether or not a Throwable was caught.
         if ( Trace.valid ( getClass (), 21 ) ) {
            Trace.debug ( getClass (), 21, "start (ManagedObject aPiuTypeMo, int aNumberOfInstalls, int aDelayCoordinator, aCoordinator)", "RETURNS: void" );
         }
      }

   } //End of method start (ManagedObject aPiuTypeMo, int aNumberOfInstalls, int aDelayCoordinator, aCoordinator)

   /**
    * This method informs the action listener (this object), that the PiuType installation procedure has been finished successfully.
    * 
    * @param anActionID ID of the installation action
    */
   public void installPiuTypeConfirmed ( int anActionID ) {
      // Listener callback. The outcome is only logged and is not tied back to the loop in start.
      Trace.log1 ( getClass (), "installPiuTypeConfirmed(int anActionID)",
                   "anActionID: " + anActionID );
   }

   /**
    * This method informs the action listener (this object), that the PiuType installation procedure has been rejected.
    * 
    * @param anActionID ID of the installation action
    * @param anInstallRejectReason Reject reason
    * @param anAdditionalInformation Additional information about the reject
    */

   public void installPiuTypeRejected ( int anActionID, InstallRejectReason anInstallRejectReason, String anAdditionalInformation ) {
      Trace.log1 ( getClass (), "installPiuTypeRejected(int anActionID, ManagedObject aPiuTypeMo, InstallRejectReason anInstallRejectReason, String anAdditionalInformation)",
                   "anActionID: " + anActionID + "\n\tanInstallRejectReason: " + anInstallRejectReason + "\n\tanAdditionalInformation: " + anAdditionalInformation );
   }

   /**
    * This overload carries no additional information and is otherwise logged the same way as the
    * one above.
    */
   public void installPiuTypeRejected ( int anActionID, InstallRejectReason anInstallRejectReason ) {
      Trace.log1 ( getClass (), "installPiuTypeRejected(int anActionID, ManagedObject aPiuTypeMo, InstallRejectReason anInstallRejectReason)",
                   "anActionID: " + anActionID + "\n\tanInstallRejectReason: " + anInstallRejectReason );
   }
}
