/*
 * Writes new FTP server data into an upgrade package MO inside the caller's transaction
 * coordinator. It first rejects the call on the initial UP and checks the IP address. It then sets
 * the four FTP attributes and, if the package is ONLY_DELETEABLE, moves it back to NOT_INSTALLED.
 * Every read and write goes through the same Coordinator, with this handler passed as the
 * modifying party. An ActionNotAllowedException is rethrown as is, while any other failure is
 * logged and turned into an UpdateFTPServerDataException, with the password shown only as ***** in
 * traces and messages.
 */
package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

import se.elnolia.cello.configurationversion.base.IllegalInputDataException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.UpdateFTPServerDataException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Keeps no fields of its own and works only on the myUpgradePackageMo reference that the
 * ActionHandler constructor stores.
 */
public class ActionUpdateFTP_ServerDataHandler extends ActionHandler {
    
    public ActionUpdateFTP_ServerDataHandler(
          UpgradePackageMoExtended anUpgradePackageMo) {
        // The super call stores the MO before anything else, so updateFTP_ServerData can use
        // myUpgradePackageMo straight away.
        super(anUpgradePackageMo);
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "ActionUpdateFTP_ServerDataHandler(UpgradePackageMoExtended anUpgradePackageMo)",
                  "anUpgradePackageMo: " + anUpgradePackageMo);
        } 

    }
    
    /**
     * Method invoked by the non MO client when it wants to update the 
     * FTP server data of the upgrade package.
     * <pre>
     * The following steps are done in this method:
     * 
     * - verify that the action is not invoked on the initial UP
     * - verify the FTP server IP address (not null, max 256 characters)
     * - set the FTP server data attributes
     * - if the state is 4, set the state to NOT_INSTALLED (0)
     * 
     * </pre>
     * 
     * @param anFTP_ServerIP_Address New values of the corresponding attribute.
     * @param anUP_FilePathOnFTP_Server New values of the corresponding attribute.
     * @param anFTP_ServerUserID New values of the corresponding attribute.
     * @param anFTP_ServerPassword New values,  ***** will be used in trace instead 
     *        of the actual values for the password.
     * @param aCoordinator - Coordinator that should be used for this update.
     * 
     * @throws ActionNotAllowedException
     *         if the action updateFTP_ServerData is not allowed on this UP MO.
     * @throws UpdateFTPServerDataException - if the update failed for any
     *         other reason, including invalid input data. 
     */
    public void updateFTP_ServerData(
            String anFTP_ServerIP_Address,
            String anUP_FilePathOnFTP_Server,
            String anFTP_ServerUserID,
            String anFTP_ServerPassword,
            Coordinator aCoordinator)
            throws UpdateFTPServerDataException,
            ActionNotAllowedException {
        // The password is never traced, only *****, and the coordinator is traced through
        // SuLib.toString.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "updateFTP_ServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, " +
                  "String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator",
                  "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address +
                  "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server +
                  "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID +
                  "\n\tanFTP_ServerPassword: *****" +
                  "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        } 

        try {
            // The document number and revision are read through the given coordinator and checked
            // before any attribute is written, so a call on the initial UP changes nothing and
            // ends in the ActionNotAllowedException catch below.
            verifyActionNotInvokedOnTheInitUP(
                    myUpgradePackageMo.getDocumentNumber(aCoordinator),
                    myUpgradePackageMo.getDocumentRevision(aCoordinator));
            
            // Only the IP address is checked here; the path, user ID and password reach the
            // setters unchecked. A null or a 257-character address is rejected, while one of
            // exactly 256 characters passes.
            if(anFTP_ServerIP_Address == null || anFTP_ServerIP_Address.length() > 256) {
                // This exception is not caught as an ActionNotAllowedException, so the catches
                // below log it and wrap it in an UpdateFTPServerDataException.
                throw new IllegalInputDataException(
                        "The max length of the parameter ftpServerIpAddress is 256 characters." +
                        "\n\tftpServerIpAddress: " + anFTP_ServerIP_Address
                        );   
             }
            
            // Steps to accomplish action updateFTP_ServerData.
            myUpgradePackageMo.setFTP_ServerIP_Address(anFTP_ServerIP_Address, this, aCoordinator);
            // The file path parameter is stored through setUCF_PathOnFTP_Server. If any setter
            // throws, the ones before it have already been handed to the coordinator, and the
            // exception goes to the catches below.
            myUpgradePackageMo.setUCF_PathOnFTP_Server(anUP_FilePathOnFTP_Server, this, aCoordinator);        
            myUpgradePackageMo.setFTP_ServerUserID(anFTP_ServerUserID, this, aCoordinator);        
            myUpgradePackageMo.setFTP_ServerPassword(anFTP_ServerPassword, this, aCoordinator);
                        
            // The state is read after the new attributes are set. Only ONLY_DELETEABLE is changed,
            // to NOT_INSTALLED, and every other state is left as it is.
            if(myUpgradePackageMo.getState(aCoordinator) == EnumUpgradePackageState.ONLY_DELETEABLE) {
                // Set the state to NOT_INSTALLED (0)
                
                myUpgradePackageMo.setState(EnumUpgradePackageState.NOT_INSTALLED, this, aCoordinator);
                
                // The document number and revision are read a second time through the coordinator,
                // only for this log line.
                Trace.log1(getClass(), 
                        "updateFTP_ServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, " +
                        "String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator",
                       "The state of shadow Upgrade Package Mo has been set to NOT_INSTALLED." +
                        "\n\tProduct number: " + myUpgradePackageMo.getDocumentNumber(aCoordinator) +
                        "\n\tRevision: " + myUpgradePackageMo.getDocumentRevision(aCoordinator));                 
        
            }
            else if (Trace.valid(getClass(), 20)) {
            	// This runs only when the state was not ONLY_DELETEABLE and level 20 tracing is
            	// on. It reads the state once more just to report it.
            	Trace.debug(getClass(), 20,
            			"updateFTP_ServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, " +
            	                  "String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator",
                         "\n\tThe state of the upgrade package MO is " + myUpgradePackageMo.getState(aCoordinator) + ".\n\t" +
                         "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address +
                         	       "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server +
                         	       "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID +
                         	       "\n\tanFTP_ServerPassword: *****" +
                         	       "\n\taCoordinator: " + SuLib.toString(aCoordinator));
            }
        }
        catch (ActionNotAllowedException anActionNotAllowedException) {
            // A rejection is logged at log1 level, not as an error, because it is an expected
            // outcome rather than a failure.
            Trace.log1(getClass(), 
                   "updateFTP_ServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, " +
                   "String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)", 
                      "ActionNotAllowedException caught," +
                      "ActionNotAllowedException info: " + anActionNotAllowedException);  
            // The exception is rethrown unchanged so that callers can tell a rejected action apart
            // from a failed update, which arrives as UpdateFTPServerDataException.
            throw anActionNotAllowedException;
        }
        catch (MoAccessException aMoAccessException) {
            // MO read or write failures from any step above are logged as errors together with
            // every input except the real password.
            Trace.error(getClass(), 
                   "updateFTP_ServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, " +
                   "String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)", 
                   "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address +
                   	       "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server +
                   	       "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID +
                   	       "\n\tanFTP_ServerPassword: *****" +
                   	       "\n\taCoordinator: " + SuLib.toString(aCoordinator) +
                           "\n\tMoAccessException caught.",
                   aMoAccessException);
            // Only the text of the MoAccessException is copied into the new message; it is not
            // attached as a cause.
            throw new UpdateFTPServerDataException (
                    "Class name: " + getClass().getName() +
                    "\n\tupdateFTP_ServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, " +
                    "String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)" +
                    "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address +
                    "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server +
                    "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID +
                    "\n\tanFTP_ServerPassword: *****" +
                    "\n\taCoordinator: " + SuLib.toString(aCoordinator) +
                    "\n\tMoAccessException caught." +                    
                    "\n\tMoAccessException: " + aMoAccessException +
                    "\n\tMoAccessException data: " + aMoAccessException.toString());           
        }       
        catch (Throwable aThrowable) {
            // This catches everything else, including the IllegalInputDataException from the
            // address check.
            Trace.error(getClass(), 
               "updateFTP_ServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, " +
               "String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)", 
                      "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address +
                      	       "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server +
                      	       "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID +
                      	       "\n\tanFTP_ServerPassword: *****" +
                      	       "\n\taCoordinator: " + SuLib.toString(aCoordinator) +
                      	       "\n\tThrowable caught.",
                   aThrowable);
            // As with MoAccessException, the original throwable appears only as text in the
            // message, so callers see just one checked exception type for every failure other than
            // a rejection.
            throw new UpdateFTPServerDataException (
                "Class name: " + getClass().getName() +
                "\n\tupdateFTP_ServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, " +
                "String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)" +
                "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address +
                "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server +
                "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID +
                "\n\tanFTP_ServerPassword: *****" +
                "\n\taCoordinator: " + SuLib.toString(aCoordinator) +
                "\n\tThrowable caught." +                    
                "\n\tThrowable: " + aThrowable +
                "\n\tThrowable data: " + aThrowable.toString());           
        }
    }
}
