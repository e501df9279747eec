package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JTextField;

import se.elnolia.cello.support.gui.ErrorDialog;
import se.elnolia.cello.support.gui.gengui.InputVerifier;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.mgr.cellomom.CVActionMainResult;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentDetailedActivity;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentMainActivity;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;

/*
 * NAME
 *   PutToFtpServerController
 *
 * DESCRIPTION
 *   Controller for the PutToFtpServer screen.
 */

public class PutToFtpServerController extends AbstractApplicationController implements ActionListener, MOProxy.MOListener {

  private PutToFtpServerView view;
  private MOProxy cvMO;
  /**
   * Set when currentMainActivity reports IDLE during a put. It is consumed and cleared within the
   * same attributesChanged call.
   */
  private boolean currentMainIdleReceived=false;
  /**
   * True from a successful putToFtpServer call until the MO reports the main activity idle.
   * Attribute changes outside that window are ignored.
   */
  private boolean putIsActive=false;

  /**
   * Initialize the view before the window is visible. Loads the
   * data into the view.
   *
   */
  protected void init() {
    Log.trace("init()");
    view = (PutToFtpServerView) getView();

    // CV_NAME supplies both title arguments and the first parameter of the put action.
    String cvName = (String) getParameter("CV_NAME");
    String ldn = (String) getParameter("LDNLIST");

    cvMO = new MOProxy(ldn);
    try {
      // Takes the first ConfigurationVersion two levels below the root. If the lookup throws, the
      // error is reported and cvMO keeps the proxy built from LDNLIST.
      cvMO = MOProxy.getRoot().getChildren(2, "ConfigurationVersion", "", null)[0];
      MOProxy meProxy =MOProxy.getRoot().getChildren(2, "ManagedElementData", "", null)[0];
    } catch (CSException e) {
      reportException(e, "ERROR_GET", null);
      Log.logError("Error getting the ConfigurationVersion MO", e);
    }

    // The CV name appears twice and this array is shared by the title and the info text lookup.
    Object[] args = { cvName, cvName };
    getApplication().setTitle("PUT_TO_FTP_SERVER", args);
    view.setInfoText(getString("PUT_TO_FTP_INFO_TEXT", args));

    // add listener for the actions of the view.
    view.setActionListener(this);

    // add listener for cv MO to follow its attribute changes.
    cvMO.addMOListener(this);

    // Set input verifiers for the fields.
    view.cvFileNameField.setInputVerifier(new CvFileNameFieldInputVerifier());
    view.userNameField.setInputVerifier(new UserNameInputVerifier());
    view.cvFilePathField.setInputVerifier(new CvFilePathFieldInputVerifier());
    view.cvFileNameField.setInputVerifier(new CvFileNameFieldInputVerifier());

    view.setHelpTag("SOFTWAREMANAGER_PUTTOFTPSERVERVIEW_HELP");
  }

  /**
   * Observes action performed from view.
   *
   * @param event the event which caused the method to be called.
   *
   */
  public void actionPerformed(ActionEvent event) {
    String command = event.getActionCommand();
    if (command == "close button pressed") {
      viewClosing();
    } else  if (command ==  "put to ftp button pressed") {
      putCv();
    } else if (command.equals("ENTRYFIELD_FILLEDIN")) {
      updatePutToFtpButtonState();
    }
  }

  /**
   * Enables or disables the put to ftp button depending on whether the mandatory
   * fields are filled in and the cv file name is not faulty.
   *
   */
  private void updatePutToFtpButtonState() {
    // Disabled while a mandatory field is empty or the file name field reports a faulty value.
    view.setPutToFtpEnabled(view.checkMandatoryFields() && ! view.cvFileNameField.faultyValueEntered());
    view.setDefaultButton(view.getPutToFtpButton());
  }


  /**
   * Calls the action putToFtpServer in the configurationVersion mo.
   *
   */
  private void putCv() {
    // Clears text left over from a previous put before a new one starts.
    view.setProgressBarText("");
    try{
      // All six parameters are named "param", so only their order identifies them: CV name, path
      // on server, backup name, FTP field value, user name, password.
      NameValue[] params = new NameValue[6];
      params[0] = new NameValue("param", (String) getParameter("CV_NAME"));
      params[1] = new NameValue("param", view.getPathOnFtpServer());
      params[2] = new NameValue("param", view.getCvBackupNameOnFtpServer());
      params[3] = new NameValue("param", view.getFtpFieldValue());
      params[4] = new NameValue("param", view.getUserNameFieldValue());
      params[5] = new NameValue("param", view.getPasswordFieldValue());
      cvMO.action("putToFtpServer", params, null);
      // Set only after the action returns without CSException. A failed call therefore leaves
      // progress tracking off and the components unchanged.
      putIsActive = true;

      view.startProgressBar();
      view.setPutStartedComponentsEnabled();
    } catch(CSException e) {
      reportException(e, "ERROR_ACTION", null);
      Log.logError("Error during putCvToFtpServer action in ConfigurationVersion MO", e);
    }
  }

  /**
   * Handles child created in the cv mo. Not implemented.
   *
   * @param childMO the child that was created.
   *
   */
  public void childCreated(MOProxy childMO) {}

  /**
   * Handles child deleted in the cv mo. Not implemented.
   *
   * @param childMO the child that was deleted.
   *
   */
  public void childDeleted(MOProxy childMO) {}

  /**
   * Handles attributes changed in the cv mo. This method is used to catch the changes of 
   * the currentDetailedActivity attribute to put the text in the progresstext area.
   *
   * @param anMO the MO with changed attributes.
   * @param someAttributes the atributes that were changed.
   *
   */
  public void attributesChanged(MOProxy anMO, NameValue[] someAttributes) {
    Log.trace("------  method attributesChanged in class PutToFtpServerController");
    // Notifications that arrive while no put is running are ignored.
    if (putIsActive) {
      for(int i=0; i<someAttributes.length;i++){
        // A non-idle detailed activity is shown as progress text, using the activity's string form
        // as the resource key.
        if (someAttributes[i].name.equals("currentDetailedActivity")
                && CVCurrentDetailedActivity.get(someAttributes[i].value) != CVCurrentDetailedActivity.IDLE) {
          view.setProgressBarText(getString(CVCurrentDetailedActivity.get(someAttributes[i].value).toString(), null));
        } else if (someAttributes[i].name.equals("currentMainActivity")
                && CVCurrentMainActivity.get(someAttributes[i].value) == CVCurrentMainActivity.IDLE) {
          // Acted on after the loop, so every attribute in this batch, including detailed activity
          // text, is handled first.
          currentMainIdleReceived = true;
        }
      }
      if (currentMainIdleReceived) {
        // Completion resets the state for the next put and re-enables the button under the same
        // rule as updatePutToFtpButtonState.
        currentMainIdleReceived = false;
        putIsActive = false;
        view.stopProgressBar();
        view.setPutStoppedComponentEnabled();
        view.setPutToFtpEnabled(view.checkMandatoryFields() && ! view.cvFileNameField.faultyValueEntered());
        String progresBarText = getString("PUTCV_PROGRESSBAR_DONE", null);

        // If cv results in execution failed, an error message shall be displayed to the user
        try {
          // mainResult decides the outcome. EXECUTION_FAILED and EXECUTED_WITH_WARNINGS clear the
          // progress text and open a non-modal dialog with the processed result. Any other result
          // shows the done text.
          Struct cvActionResultData = (Struct) cvMO.getAttribute("actionResult");
          Struct[] additionalActionResultData = (Struct []) cvMO.getAttribute("additionalActionResultData");
          String result = ResultPrintoutHelper.processResult(view.getBundle());
          NameValue cvActionMainResult = cvActionResultData.getNameValue("mainResult");
          if(CVActionMainResult.get((Integer)(cvActionMainResult.getValue())) == CVActionMainResult.EXECUTION_FAILED) {
            view.setProgressBarText("");
            ErrorDialog error = ErrorDialog.create(view, getString("PUT_EXECUTION_FAILED_MSG", null), result, null, null, null, null);
            error.setTitle(getString("PUT_EXECUTION_FAILED", null));
            error.setLocationRelativeTo(null);
            error.setModal(false);
            error.show();
          } else if(CVActionMainResult.get((Integer)(cvActionMainResult.getValue())) == CVActionMainResult.EXECUTED_WITH_WARNINGS) {
            view.setProgressBarText("");
            ErrorDialog error = ErrorDialog.create(view, getString("PUT_EXECUTED_WITH_WARNINGS_MSG", null), result, null, null, null, null);
            error.setTitle(getString("PUT_EXECUTED_WITH_WARNINGS", null));
            error.setLocationRelativeTo(null);
            error.setModal(false);
            error.show();
          } else {
            view.setProgressBarText(progresBarText);    
          }
        } catch (NoSuchFieldException e){
          reportException(e, "ERROR_ACTION", null);
        } catch(CSException e) {
          reportException(e, "ERROR_ACTION", null);
        }
      }
    }
  }

  /**
   * Sets the application title from the CV_NAME resource key.
   *
   * @param cvName the name of the configuration version, not used.
   *
   */
  private void setTitle(String cvName){
    getApplication().setTitle("CV_NAME", null);
  }

  /**
   * Removes the cv mo listener.
   *
   */
  protected void stop() {
    Log.trace("stop");
    // Null when stop runs before init has created the proxy.
    if (cvMO != null) {
      cvMO.removeMOListener(this);
    }
  }

  /**
   * Called after window has been made visible. Sets the initial focus in the view.
   *
   */
  protected void afterVisible() {
    view.setFocus();
  }
  
  /**
   * Sets the tool tips just before we make the window visible.
   *
   */
  protected void beforeVisible() {
    view.setToolTips();
  }

  /**
   * Is called when the view is closing. Exits the application.
   * 
   */
  protected void viewClosing() {
    // A launched application exits; one started in the main window stops alone.
    if (EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true")) {
      getApplicationManager().exitApplicationEMTApp();
    } else {
      super.viewClosing();
    }
  }

  /**
   * InputVerifier used for the cvFileName field. Checks that the number of
   * characters in the cv file name is not larger than 251.
   *
   */
  private static class CvFileNameFieldInputVerifier extends InputVerifier {

    /**
     * Checks the length of the cv file name.
     * 
     * @param input the input field containing the cv file name to check.
     *
     * @return true if the length of the cv file name is not larger than 251, otherwise false.
     *
     */
    public boolean verify(JComponent input) {
      JTextField field = (JTextField) input;
      String value = field.getText();
      // A name of 251 characters is accepted; 252 is rejected.
      if (value.length() > 251) {
        return false;
      }
      return true;
    }
  }
  
private static class UserNameInputVerifier extends InputVerifier
{

}

private static class CvFilePathFieldInputVerifier extends InputVerifier
{

}
}
