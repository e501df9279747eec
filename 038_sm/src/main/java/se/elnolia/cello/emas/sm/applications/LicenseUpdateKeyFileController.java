package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.ErrorDialog;
import se.elnolia.cello.support.gui.gengui.SyntaxException;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;

/**
 * <code>LicenseUpdateKeyFileController</code> takes the user name, password,
 * ip address of the license server and file path of the updated key file as
 * received from the GUI client. If the mandatory fields are empty or any value
 * is invalid an error message is displayed. When the parameters are correct the
 * class passes them to the licensing mo, which updates the key file.
 *
 *@see LicenseLogicController
 *@see LicenseLogicControllerImpl
 *@see LicenseUpdateKeyFileView
 */
public class LicenseUpdateKeyFileController extends AbstractApplicationController implements ActionListener {
    
    //---------- Class constants and static variables ----
    private static final String CLASS_NAME = "LicenseUpdateKeyFileController";
    
    //---------- Methods overriding super classes --------
    
    /**
     * Sets the title, creates the licensing mo controller, configures the help
     * button and associates the buttons and fields with the action handler.
     */
    protected void init() {
        Log.logNotify(CLASS_NAME+".init()");
        try{
            getApplication().setTitle("UPDATE_LICENSE_KEY_FILE_TITLE", null);
            // The cast assumes this application's view is a LicenseUpdateKeyFileView. Any
            // exception here or in the setup below is reported as a licensing MO error and stops
            // the application.
            updateKeyFileView = (LicenseUpdateKeyFileView)getView();
            theLicensingMo    = new LicenseLogicControllerImpl();
            // These client properties set up the MO help button. The help key names the Licensing
            // class.
            updateKeyFileView.moHelpButton.putClientProperty("HELP_KEY", "class Licensing");
            updateKeyFileView.moHelpButton.putClientProperty("HELP_ENABLE", "");
            updateKeyFileView.moHelpButton.putClientProperty("TITLE", "YES");
            setButtonListeners();
            setActionListeners();
        }
        catch(Exception e){
            reportException(e, "LICENSING_MO_ERROR_MSG", null);
            getApplication().stopApplication();
        }
    }
    
    /**
     * After the View has been drawn the OK and the apply button are disable until a 
     * key file parameter (ip address, login name , password or path to key file) has
     * been changed by the user
     */
    protected void afterVisible() {
        // OK and Apply start disabled. Only a GUI_VALUE_CHANGED event with both mandatory fields
        // filled in enables them.
        updateKeyFileView.okButton.setEnabled(false);
        updateKeyFileView.applyButton.setEnabled(false);
        updateKeyFileView.cancelButton.setEnabled(true);
        
        // User name and password stay optional. Only the license server address and the key file
        // path decide whether the buttons are enabled.
        updateKeyFileView.stringFieldUserName.setMandatory(false);
        updateKeyFileView.stringFieldPassword.setMandatory(false);
        updateKeyFileView.ipAddressFieldLicenseServer.setMandatory(true);
        updateKeyFileView.stringFieldLicenseFilePath.setMandatory(true);
    }

    /**
     * sets the action listener for the buttons 
     */
    private void setButtonListeners() {
        updateKeyFileView.okButton.setActionListener(this, OK);
        updateKeyFileView.applyButton.setActionListener(this, APPLY);
        updateKeyFileView.cancelButton.setActionListener(this, CANCEL);
    }

    /**
     * sets the action listener for the text fields,
     * which is used to notify changes to the values in the fields
     */
    private void setActionListeners() {
        updateKeyFileView.stringFieldUserName.setActionListener(this, GUI_VALUE_CHANGED);
        updateKeyFileView.stringFieldPassword.setActionListener(this, GUI_VALUE_CHANGED);
        updateKeyFileView.ipAddressFieldLicenseServer.setActionListener(this, GUI_VALUE_CHANGED);
        updateKeyFileView.stringFieldLicenseFilePath.setActionListener(this, GUI_VALUE_CHANGED);
    }
 
    /**
     * Handles user name, password, ip address, path to the key file values has changed and
     * OK,Apply and Cancel action buttons commands.
     *
     * @param event - The event which caused this method to be called.
     */
    public void actionPerformed(ActionEvent event) {
        // Every field change re-checks the mandatory fields, so clearing one of them disables OK
        // and Apply again.
        if (event.getActionCommand().equals(GUI_VALUE_CHANGED)) 
        {
            Log.logNotify(CLASS_NAME+".actionPerformed "+event.getActionCommand());
            
            // set boolean which changed value
            bValueChanged=true;
         
            // check if mandatory fields are filled in , enable or disable apply and okbuttons depending on this
            updateKeyFileView.applyButton.setEnabled(checkMandatoryFields());
            updateKeyFileView.okButton.setEnabled(checkMandatoryFields());
        } 
        else if (event.getActionCommand().equals(OK)) 
        {
            // OK does nothing unless a field has changed since the window opened or since the last
            // Apply. The window closes only when the MO update succeeds.
            Log.logNotify(CLASS_NAME+".actionPerformed "+event.getActionCommand());
            // check if mandatory fields are filled in before we update them to MO
            if(checkMandatoryFields() && bValueChanged){
                // perform validation of fields values from the GUI
                if(!validateGuiValues()) //without incorrect data do nothing
                    return;
                // Set updated fields to the Licence MO
                if( updateLicenseMoKeyFile() )
                    getApplication().stopApplication();
            } 
        }
        else if (event.getActionCommand().equals(APPLY)) 
        {
            // Apply updates whenever the mandatory fields are filled in, with or without a change.
            // A validation failure returns early and leaves the button and flag as they are.
            // Otherwise Apply is disabled and the flag cleared, even when the update itself
            // failed.
            Log.logNotify(CLASS_NAME+".actionPerformed "+event.getActionCommand());
            // check if mandatory fields are filled in before we update them to MO
            if(checkMandatoryFields())
            { 
                // perform validation of fields values from the GUI
                if(!validateGuiValues()) //without incorrect data do nothing
                    return;
                // The result is ignored here because updateLicenseMoKeyFile has already reported
                // any failure.
                updateLicenseMoKeyFile();     
            }
            // set the button to diabled till next event from GUI happen
            updateKeyFileView.applyButton.setEnabled(false);
            // reset boolean
            bValueChanged = false;
        } 
        else if (event.getActionCommand().equals(CANCEL)) 
        {
            Log.logNotify(CLASS_NAME+".actionPerformed "+event.getActionCommand());
            getApplication().stopApplication();
        }
    }
    
    /**
     * Helper method to check of necessary fields are filled in.
     *
     * @return boolean true if all necessary are filled in.
     */
    private boolean checkMandatoryFields() {
        // Only the IP address and key file path are required; user name and password may be empty.
        boolean check = false;
        
        if( updateKeyFileView.ipAddressFieldLicenseServer.isFilledIn() &&
                updateKeyFileView.stringFieldLicenseFilePath.isFilledIn() )
        {
            check=true;
        }	
        return check;
    }
    
    /**
     * Validates data from GUI according to number of characters in the string
     *
     * @return boolean true if no errors occurs.
     */    
    private boolean validateGuiValues(){
         // Validation stuff
        String errorMessage = null;
        // Set only when reading the IP address throws, so the report can carry that exception.
        Exception exep = null;
        
        // validate User Id field and set the appropriate message ID then needed
        String userId = updateKeyFileView.stringFieldUserName.getValue();    
        // Each failing check overwrites errorMessage, so only the last failure is reported,
        // checked in the order user ID, password, IP address, file path. For example, a
        // 21-character user ID together with a 300-character path reports
        // LICENSE_FILE_PATH_STRING_TOO_LONG. A value exactly at its limit, such as 20 characters,
        // passes.
        if( userId != null){
            if( (userId.length() > USER_ID_STRING_LEN) )
                errorMessage = "USER_ID_STRING_TOO_LONG";
        }
        
        // validate Password field and set the appropriate message ID then needed
        String psw = updateKeyFileView.stringFieldPassword.getValue();    
        if( psw != null){
            if( (psw.length() > PSW_STRING_LEN) )
                errorMessage = "PASSWORD_STRING_TOO_LONG";
        }
        
        // validate IP Address field and set the appropriate message ID then needed
        try{
                String ipAddr = updateKeyFileView.ipAddressFieldLicenseServer.getValue();
                if(ipAddr != null){
                    if( (ipAddr.length() > IP_ADDR_STRING_LEN) )
                        errorMessage = "IP_ADDR_STRING_TOO_LONG";
                }
        }
        catch(SyntaxException syntaxErr){
            errorMessage = "WRONG_SYNTAX_IN_IP_ADDR";
            exep = syntaxErr;
        }
        finally{
                // validate File Path field and set the appropriate message ID then needed        
                String filePath = updateKeyFileView.stringFieldLicenseFilePath.getValue();
                // This check and the reporting sit in finally, so the path is still checked and an
                // error still shown after the IP address threw a SyntaxException.
                if(filePath != null){
                    if( (filePath.length() > FILE_PATH_STRING_LEN) )
                        errorMessage = "LICENSE_FILE_PATH_STRING_TOO_LONG";
                }  
                if( errorMessage != null){
                    // A syntax error is reported with its exception. Length errors show a plain
                    // dialog with the resolved message text.
                    if( null != exep )
                        reportException(exep, errorMessage, null);
                    else{
                        ErrorDialog errDia = ErrorDialog.create(getView(), getString( errorMessage, null), null);
                        errDia.show();
                    }
                    return false;
                }
        }
        return true;
    }
    
    /**
     * Updates values of GUI to the Licensing MO .
     * If any errors occurs then show dialog wiht appropriate message
     * @return boolean true if the key file update was passed to the MO without errors.
     */
    private boolean updateLicenseMoKeyFile(){
        Log.logNotify(CLASS_NAME+".updateLicenseMoKeyFile ");
        
        // set values to the Licensing MO
        try{
            String userId = updateKeyFileView.stringFieldUserName.getValue();
            String psw = updateKeyFileView.stringFieldPassword.getValue();
            // Reading the IP address can throw SyntaxException, which gets its own syntax message
            // instead of the general MO error.
            String ipAddr = updateKeyFileView.ipAddressFieldLicenseServer.getValue();
            String filePath = updateKeyFileView.stringFieldLicenseFilePath.getValue();
            
            // True only when this call returns normally. Any exception yields false after the
            // error has been shown.
            theLicensingMo.actionUpdateLicenseKeyFile( userId, psw, ipAddr, filePath);
            return true;
        }
        catch(SyntaxException syntaxErr){
            reportException(syntaxErr, "WRONG_SYNTAX_IN_IP_ADDR", null);//wrong syntax in IP
            return false;
        }
        catch(Exception e){
            reportException(e, "LICENSING_MO_ERROR_MSG", null);
            return false;
        }

    }
    
    //---------- Attributes ------------------------------
    
    private LicenseLogicController theLicensingMo = null;
    private static final String OK = "OK";
    private static final String APPLY = "APPLY";
    private static final String CANCEL = "CANCEL";

    // constant values for max possible number of characters
    // in the string displayed on he respective text field
    // of the GUI
    protected static final int USER_ID_STRING_LEN = 20;
    protected static final int PSW_STRING_LEN = 20;
    protected static final int IP_ADDR_STRING_LEN = 16;
    protected static final int FILE_PATH_STRING_LEN = 256;
    
    // string to inform that some changed was done to the GUI
    private static final String GUI_VALUE_CHANGED = "GUI_VALUE_CHANGED";
    
    // used to indicate wather some valuse has changed and the apply button
    // should be enabled
    protected boolean bValueChanged = false;
    
    // the view of this application
    private LicenseUpdateKeyFileView updateKeyFileView;
}
