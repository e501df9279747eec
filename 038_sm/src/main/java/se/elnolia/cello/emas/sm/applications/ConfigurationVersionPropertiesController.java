/*
 * Drives a Swing dialog that either shows one stored configuration version of a managed object or
 * creates a new one, and edits where that version sits in the node's rollback list. init reads the
 * ConfigurationVersion MO's attributes into fields, picks view or create mode from the LDNLIST
 * parameter, and wires every button and field to actionPerformed, which dispatches on the action
 * command string. Saving runs in MO transactions: resetRBListValues creates the version if needed,
 * rewrites the rollback list through setRBListPosition or resetRBListPosition, commits, notifies
 * observers, then re-reads the list and refreshes the view. Delete, set-startable and restart also
 * change node state, while put-to-FTP and restore only launch other tools with properties naming
 * the MO and the version. Errors met before the window is shown are held in the error field and
 * reported once it is visible.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.gengui.InputVerifier;
import se.elnolia.cello.support.gui.gengui.SyntaxException;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.gui.guilib.infra.ApplicationManager;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.mgr.TimeConverter;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;
import se.elnolia.cello.support.proxy.Transaction;

/**
 * Serves as the single ActionListener for all buttons and fields. The fields below cache MO
 * attributes read in init and refreshed after committed saves, so button decisions read these
 * cached copies rather than asking the node again.
 */
public class ConfigurationVersionPropertiesController extends AbstractApplicationController implements ActionListener {

  /** Time-out period for EM transactions */
  private static final int TRANSACTION_TIMEOUT_1800_SECONDS = 1800;

  /** Time-out period for EM transactions */
  private static final int TRANSACTION_TIMEOUT_120_SECONDS = 120;

  /**
   * Action command compared by value in actionPerformed; CMD_RESTORE_BUTTON below works the same
   * way.
   */
  protected static final String CMD_PUT_TO_FTP_BUTTON = "put to ftp button pressed";

  protected static final String CMD_RESTORE_BUTTON = "Restore button pressed";

  /**
   * Notification types passed to the application manager after a committed delete or save; the
   * version name travels as the notification payload.
   */
  static final String CV_DELETED_NOTIFICATION = "se.elnolia.cello.emas.sm.CV_DELETED";

  static final String CV_ADDED_NOTIFICATION = "se.elnolia.cello.emas.sm.CV_ADDED";

  /**
   * New configuration version
   */
  private boolean isCreateNewCV = false;

  /** This variable indicates if settings have been changed in the view */
  private boolean somethingChanged = false;

  /**
   * Cast from getView() in init; every other method relies on init having set it.
   */
  private ConfigurationVersionPropertiesView view;

  /**
   * Names in node order; selector position k (1-based) maps to rollbackList[k-1]. A null from the
   * MO is replaced by an empty array, so the loops here never meet null.
   */
  private String rollbackList[];

  /** This variable contains the content of the "storedConfigVersion" attribute of the CV MO */
  private Struct storedConfigVersion[] = null;

  /**
   * This variable reflects the startableConfigurationVersion attribute on the CV MO on the node
   */
  private String startableCV;

  /**
   * This variable reflects the currentLoadedConfigurationVersion attribute on the CV MO on the node
   */
  private String currentLoadedCV;

  /** This variable reflects the lastCreatedCv attribute on the CV MO on the node */
  private String lastCreatedCV;

  /** This variable reflects the executingCv attribute on the CV MO on the node */
  private String executingCV;

  /** Value passed as the type of a newly created configuration version */
  private static final int TYPE_FIELD_LENGTH = 5;

  private static final int CV_NOT_IN_LIST = 0;

  /**
   * The first ConfigurationVersion child returned under the root in init; all actions and
   * attribute reads go through it.
   */
  private MOProxy cvMO = null;

  /**
   * Index into the selector items: 0 means not in the rollback list, k means position k. It is set
   * by viewCv and by both list-position methods, and restored in resetRBListValues when a save
   * fails.
   */
  private int currentPos = 0;

  /**
   * 0-based target slot taken from the selector, written by the two list-position methods before
   * they rebuild the list.
   */
  private int newPos;

  private CVNameVerifier characterVerifierName = new CVNameVerifier();

  private CVCommentVerifier characterVerifierComment = new CVCommentVerifier();

  /**
   * Rejects a name containing any character whose code lies in 32–44 except 37 and 38, equals 47,
   * lies in 59–64, lies in 91–96 except 95, or lies in 123–255. Names longer than 40 characters
   * also fail. The cast assumes the verifier is only attached to a JTextField.
   */
  private static class CVNameVerifier extends InputVerifier {

    @Override
    public boolean verify(JComponent input) {
      int count = 0;

      JTextField field = (JTextField) input;
      String value = field.getText();

      // Codes that no loop tests, such as 37, 38, 45, 46, 48–58, 65–90, 95 and 97–122, are
      // accepted.
      for (count = 32; count <= 44; count++) {
        if (count != 37 && count != 38) {
          if (value.indexOf(count) >= 0) {
            return false;
          }
        }
      }

      for (count = 46; count <= 47; count++) {
        if (count != 46) {
          if (value.indexOf(count) >= 0) {
            return false;
          }
        }
      }

      for (count = 58; count <= 64; count++) {
        if (count != 58) {
          if (value.indexOf(count) >= 0) {
            return false;
          }
        }
      }

      for (count = 91; count <= 96; count++) {
        if (count != 95) {
          if (value.indexOf(count) >= 0) {
            return false;
          }
        }
      }

      for (count = 123; count <= 255; count++) {
        if (value.indexOf(count) >= 0) {
          return false;
        }
      }

      // Checked after the character scans. For example, 41 characters that all pass the scans
      // still fail here.
      if (value.length() > 40) {
        return false;
      }

      return true;
    }
  }

  /**
   * Accepts the comment only when none of the seventeen listed character codes occurs and its
   * length is at most 40. An empty comment passes.
   */
  private static class CVCommentVerifier extends InputVerifier {

    @Override
    public boolean verify(JComponent input) {
      JTextField field = (JTextField) input;
      String value = field.getText();

      if (value.indexOf(33) < 0 && value.indexOf(34) < 0 && value.indexOf(130) < 0 && value.indexOf(39) < 0
          && value.indexOf(145) < 0 && value.indexOf(146) < 0 && value.indexOf(147) < 0 && value.indexOf(148) < 0
          && value.indexOf(44) < 0 && value.indexOf(47) < 0 && value.indexOf(94) < 0 && value.indexOf(64) < 0
          && value.indexOf(126) < 0 && value.indexOf(96) < 0 && value.indexOf(124) < 0 && value.indexOf(35) < 0
          && value.indexOf(42) < 0 && value.length() <= 40) {
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Holds the last failure from init or a save. afterVisible, executeAction and the APPLY branch
   * test it and then report or clear it, so a value left here would block closing after the next
   * save.
   */
  CSException error = null;

  /**
   * Localized selector labels captured in init. The list-position methods compare the selector
   * text with them to tell the special entries from numeric positions, so they must be set before
   * any save.
   */
  String transNotInList;
  String transEndOfList;
  String transAddToList;

  @Override
  protected void init() {

    // retrieve view
    view = (ConfigurationVersionPropertiesView) this.getView();

    // set inputVerifier
    view.cvNameField.setInputVerifier(characterVerifierName);
    view.comment.setInputVerifier(characterVerifierComment);

    // A failed attribute read aborts the rest of init, leaving buttons, listeners and titles
    // unset. afterVisible then reports the stored error and closes the window.
    try {
      // Get CV mo
      cvMO = MOProxy.getRoot().getChildren(2, "ConfigurationVersion", "")[0];

      // retrieve CV attributes
      storedConfigVersion = (Struct[]) cvMO.getAttribute("storedConfigurationVersions");
      // This null guard lets every later loop use rollbackList.length without further checks.
      rollbackList = (String[]) cvMO.getAttribute("rollbackList");
      if (rollbackList == null) {
        rollbackList = new String[0];
      }
      startableCV = (String) cvMO.getAttribute("startableConfigurationVersion");
      currentLoadedCV = (String) cvMO.getAttribute("currentLoadedConfigurationVersion");
      lastCreatedCV = (String) cvMO.getAttribute("lastCreatedCv");
      executingCV = (String) cvMO.getAttribute("executingCv");

    } catch (CSException e) {
      error = e;
      return;
    }

    // set view mode
    if (getParameter("LDNLIST") != null) {
      // view mode
      view.setHelpTag("SOFTWAREMANAGER_CONFIGURATIONVERSIONPROPERTIES_BUTTON_HELP");
      // viewCv may itself set error when CV_NAME is not among the stored versions. init carries
      // on, and afterVisible closes the window.
      viewCv();
    } else {
      view.setHelpTag("SOFTWAREMANAGER_CREATECONFIGURATIONVERSION_BUTTON_HELP");
      showNewCv();
      // Create mode makes actionPerformed keep Create and Apply available and makes saves call
      // buildNewCv first.
      isCreateNewCV = true;
    }

    // set title bar
    if (null != getParameter("ADD_CV_TITLE")) {
      // An ADD_CV_TITLE parameter sets the title text and forces create mode, even when LDNLIST
      // put the view into view mode above.
      String createCVTitle = (String) getParameter("ADD_CV_TITLE");
      getApplication().setTitle(createCVTitle, null);
      isCreateNewCV = true;
    } else if (getParameter("LDNLIST") == null) {
      // add title
      getApplication().setTitle("ADD_CV_TITLE", null);
    } else {
      // view title
      getApplication().setTitle("CONFIGURATION_VERSION_TITLE", null);
    }

    // Shows the distinguished name of the MO, not of the version.
    view.ldn.setValue(cvMO.getDN());

    // initiate buttons
    setButtonListeners();

    // set action listeners
    setActionListeners();

    // set message on screen depending on position in rollback list
    transNotInList = this.getString("CV_NOT_IN_LIST", null);
    transEndOfList = this.getString("CV_END_OF_LIST", null);
    transAddToList = this.getString("CV_ADD_TO_LIST", null);

    // Reads the CV_NAME parameter, so in create mode, where no name is given, Restore stays
    // disabled.
    uppdateRestoreButtonState();

  }

  @Override
  protected void beforeVisible() {
    view.setToolTipsOnLabels();
  }

  @Override
  protected void afterVisible() {

    // Reported here rather than in init so the error dialog appears over a visible window.
    if (error != null) {
      reportException(error, "ERROR_GET", null);
      viewClosing();
    }
  }

  /* Views methods */
  private void showNewCv() {

    // Update buttons
    view.startButton.setEnabled(false);
    view.loadButton.setEnabled(false);
    view.deleteButton.setEnabled(false);
    view.restoreButton.setEnabled(false);
    view.putToFtpButton.setEnabled(false);

    // enable text fields
    view.cvNameField.setEditable(true);
    view.comment.setEditable(true);

    view.upControlFilePath.setValue("");
    view.cvNameField.setValue("");
    view.comment.setValue("");

    // Computed after the fields are cleared, so with an empty name all three buttons start
    // disabled. actionPerformed re-evaluates them on each later event.
    view.createButton.setEnabled(checkMandatoryFields() && !view.comment.faultyValueEntered());
    view.applyButton.setEnabled(checkMandatoryFields() && !view.comment.faultyValueEntered());
    view.okButton.setEnabled(checkMandatoryFields() && !view.comment.faultyValueEntered());

    // Position 0 preselects the not-in-list entry for a new version.
    currentPos = 0;
    fillRBList();
    // The same localized placeholder fills the date, creator and type fields until the version
    // exists and updateScreen overwrites them.
    String filledIn = this.getString("FILLEDIN", null);
    view.createDate.setValue(filledIn);
    view.creator.setValue(filledIn);
    view.cvType.setValue(filledIn);

    view.cvNameField.requestFocus();
  }

  /**
   * Linear search by the name element. It returns -1 when the name is null, absent, or when an
   * entry lacks a name element, and it logs the null and missing-field cases. Callers treat any
   * negative result as not stored.
   */
  private int findIndexInStored(String name) {
    int i;
    int nbCvs = storedConfigVersion.length;
    if (name != null) {
      try {
        for (i = 0; i < nbCvs; i++) {
          if (name.equals(storedConfigVersion[i].getElementValue("name"))) {
            return i;
          }
        }
        return -1;
      } catch (NoSuchFieldException nsfe) {
        Log.logError("Error getting the value ", nsfe);
        return -1;
      }
    }
    Log.logError("Error: findIndexInStored (name=null)" + this.getClass().toString());
    return -1;
  }

  private void viewCv() {
    int index = findIndexInStored((String) getParameter("CV_NAME"));
    if (index < 0) {
      // Reported in afterVisible, which then closes the view.
      error = new CSException("CV_NOT_IN_LIST");
      return;
    }

    // Update buttons
    view.createButton.setEnabled(false);
    view.putToFtpButton.setEnabled(true);

    // Disable text fields
    view.cvNameField.setEditable(false);
    view.comment.setEditable(false);
    // Delete is disabled when the version is the loaded one, the startable one or in the rollback
    // list. Start is disabled only when the version is already startable. Buttons not touched here
    // keep the state the view gave them.
    try {

      // Check against loaded and startable
      if (currentLoadedCV != null && currentLoadedCV.equals(storedConfigVersion[index].getElementValue("name"))) {
        view.deleteButton.setEnabled(false);
      }
      if (startableCV != null && startableCV.equals(storedConfigVersion[index].getElementValue("name"))) {
        view.startButton.setEnabled(false);
        view.deleteButton.setEnabled(false);
      }

      // Check for rollBackList
      for (int i = 0; i < rollbackList.length; i++) {
        if (rollbackList[i].equals(storedConfigVersion[index].getElementValue("name"))) {
          view.deleteButton.setEnabled(false);
          break;
        }
      }

      // Adjust information if loaded, startable etc. is uninitialized (length is 0)
      if (currentLoadedCV == null || currentLoadedCV.length() == 0) {
        // The dash placeholders are written back into the fields, so later comparisons such as
        // deleteButtonCanBeEnabled and deleteCV see "-" rather than null or an empty string.
        currentLoadedCV = "-";
      }
      if (startableCV == null || startableCV.length() == 0) {
        startableCV = "-";
      }
      if (lastCreatedCV == null || lastCreatedCV.length() == 0) {
        lastCreatedCV = "-";
      }
      if (executingCV == null || executingCV.length() == 0) {
        executingCV = "-";
      }

      view.startableCV.setValue(startableCV);
      view.currentLoadedCV.setValue(currentLoadedCV);
      view.lastCreatedCV.setValue(lastCreatedCV);
      view.executingCV.setValue(executingCV);

      // Update texts
      view.cvNameField.setValue((String) storedConfigVersion[index].getElementValue("name"));
      // The type is shown through toString, so any element type works here, whereas
      // uppdateRestoreButtonState casts it to String.
      view.cvType.setValue(storedConfigVersion[index].getElementValue("type").toString());
      view.upControlFilePath.setValue((String) storedConfigVersion[index].getElementValue("upgradePackageId"));

      String date = (String) storedConfigVersion[index].getElementValue("date");

      view.createDate.setValue(new TimeConverter().formatTime(date));

      view.creator.setValue((String) storedConfigVersion[index].getElementValue("operatorName"));
      view.comment.setValue((String) storedConfigVersion[index].getElementValue("operatorComment"));

      // Update rollbacklist message
      String items[] = new String[rollbackList.length + 2];

      //check if in rollbackList and put in combo box [Not in list, 1, 2, ..., x, end of list]

      items[0] = this.getString("CV_NOT_IN_LIST", null);

      // With an empty list only two entries exist; the second is the add-to-list label, which
      // setRBListPosition maps to the first slot.
      if (rollbackList.length == 0) {
        items[1] = this.getString("CV_ADD_TO_LIST", null);
      } else {

        // Besides numbering the positions, this loop records where the shown version sits.
        // Example: rollbackList [A, B, C] while viewing B gives items [not in list, 1, 2, 3, end
        // of list] and currentPos 2, so "2" is preselected. A version that is not in the list
        // keeps currentPos 0.
        for (int i = 1; i <= rollbackList.length; i++) {
          items[i] = Integer.toString(i);
          if (rollbackList[i - 1].equals((String) storedConfigVersion[index].getElementValue("name"))) {
            currentPos = i;
          }
        }
        items[rollbackList.length + 1] = this.getString("CV_END_OF_LIST", null);
      }

      view.rblPositionSelector.removeAllItems();
      view.rblPositionSelector.addItems(items);
      view.rblPositionSelector.setValue(items[currentPos]);

      // On error getting the field
    } catch (SyntaxException e) {
      Log.logError("Error updating screen", e);
    } catch (NoSuchFieldException nsfe) {
      Log.logError("Error getting the value ", nsfe);
    }
  }

  /**
   * Binds each button to this controller with the command string that actionPerformed dispatches
   * on.
   */
  private void setButtonListeners() {

    view.okButton.setActionListener(this, "OK");
    view.applyButton.setActionListener(this, "APPLY");
    view.cancelButton.setActionListener(this, "CANCEL");
    view.createButton.setActionListener(this, "CREATE_CV");
    view.deleteButton.setActionListener(this, "DELETE_CV");
    view.startButton.setActionListener(this, "SET_STARTABLE");
    view.loadButton.setActionListener(this, "RESTART");
    view.putToFtpButton.setActionListener(this, CMD_PUT_TO_FTP_BUTTON);
    view.restoreButton.setActionListener(this, CMD_RESTORE_BUTTON);
  }

  /**
   * Enter in the name field and changes in the selector mark the form as changed. The COMMENT
   * command has no branch in actionPerformed, so it only refreshes the button states.
   */
  private void setActionListeners() {
    view.rblPositionSelector.setActionListener(this, "ROLLBACKLIST_CHANGED");
    view.cvNameField.setActionListener(this, "CVNAME");
    view.comment.setActionListener(this, "COMMENT");

  }

  @Override
  public void actionPerformed(ActionEvent event) {

    // Button states are recomputed from the current fields before dispatch on every event,
    // including Cancel. Create and Apply stay enabled only in create mode.
    String actionCommand = event.getActionCommand();
    String cvName = view.cvNameField.getValue();
    boolean mandatoryOk = checkMandatoryFields();
    boolean faultyValueEntered = view.comment.faultyValueEntered();

    // Decide if create button is enabled
    view.createButton.setEnabled(isCreateNewCV && mandatoryOk && !faultyValueEntered);
    view.okButton.setEnabled(mandatoryOk && !faultyValueEntered);
    view.applyButton.setEnabled(isCreateNewCV && mandatoryOk && !faultyValueEntered);

    // OK and CREATE_CV both go through executeAction, which saves only when somethingChanged is
    // set and then closes the window unless the save failed.
    if (actionCommand.equals("OK")) {
      // Save action
      executeAction();

    } else if (actionCommand.equals("APPLY")) {
      // Save action
      if (checkMandatoryFields()) {
        // Unlike OK, Apply saves without checking somethingChanged and keeps the window open.
        resetRBListValues();
      }

      // On success the view switches to view mode: the action buttons come back, Create and the
      // text fields lock if a version was just created, and later saves take the existing-version
      // path. On failure resetRBListValues has already reported the error, so it is only cleared
      // here.
      if (error == null) {
        somethingChanged = false;
        view.applyButton.setEnabled(false);
        view.startButton.setEnabled(true);
        view.deleteButton.setEnabled(deleteButtonCanBeEnabled());
        view.loadButton.setEnabled(true);
        view.putToFtpButton.setEnabled(true);

        uppdateRestoreButtonState();

        view.setHelpTag("SOFTWAREMANAGER_CONFIGURATIONVERSIONPROPERTIES_BUTTON_HELP");
        if (isCreateNewCV) {
          view.createButton.setEnabled(false);
          view.cvNameField.setEditable(false);
          view.comment.setEditable(false);
        }
        isCreateNewCV = false;
      } else {
        error = null;
      }
    } else if (actionCommand.equals("CANCEL")) {
      // Close
      viewClosing();

    } else if (actionCommand.equals("CVNAME")) {
      // Name changed
      somethingChanged = true;

    } else if (actionCommand.equals("ROLLBACKLIST_CHANGED")) {
      // Disable start
      somethingChanged = true;
      // Disables every node action until the new position is saved; Apply and OK keep the state
      // computed at the top of this method.
      view.deleteButton.setEnabled(false);
      view.loadButton.setEnabled(false);
      view.startButton.setEnabled(false);
      view.putToFtpButton.setEnabled(false);
      view.restoreButton.setEnabled(false);

    } else if (actionCommand.equals("CREATE_CV")) {
      // Save
      executeAction();
    } else if (actionCommand.equals("DELETE_CV")) {
      // Remove
      deleteCV();
    } else if (actionCommand.equals("SET_STARTABLE")) {
      // Set selected startable
      try {
        // setStartable rolls back and rethrows, so the failure is reported here together with the
        // version name.
        setStartable(cvName);
      } catch (CSException e) {
        reportException(e, "ERROR_SET_STARTABLE", new Object[] { cvName });
      }
    } else if (actionCommand.equals("RESTART")) {
      int index_cvName;
      int index_startable;

      // Perform restart
      index_cvName = findIndexInStored(cvName);
      index_startable = findIndexInStored(startableCV);

      try {
        // Both the shown version and the cached startable one must be stored. After viewCv an
        // empty startable value has become "-", so unless a version bears that name the restart
        // fails with CV_NOT_IN_LIST. When the two differ, the shown version is made startable
        // first and the restart tool is launched afterwards.
        if (index_cvName >= 0 && index_startable >= 0) {
          if (index_cvName != index_startable) {
            setStartable(cvName);
          }
        } else {
          Log.logError("CV_NOT_IN_LIST");
          CSException e = new CSException("CV_NOT_IN_LIST");
          throw e;
        }
        // restart declares no CSException, so this catch covers only the lookup failure and
        // setStartable.
        restart();
      } catch (CSException e) {
        reportException(e, "ERROR_RESTART_CV", new Object[] { cvName });
        Log.logError("CSException", e);
      }
    } else if (actionCommand.equals(CMD_PUT_TO_FTP_BUTTON)) {

      putCv();

    } else if (actionCommand.equals(CMD_RESTORE_BUTTON)) {
      restoreCv();
    }
  }

  /**
   * Passes the MO name and the shown version name as LDNLIST and CV_NAME to the tool whose config
   * file the CVPUTTOFTP_CONFIG system property names.
   */
  private void putCv() {

    Properties props = new Properties();

    String ldn = cvMO.getDN();
    props.put("LDNLIST", ldn);
    String cv = view.cvNameField.getValue();
    props.put("CV_NAME", cv);
    getApplicationManager().launchEmtTool(EmasSystemProperties.getProperty("CVPUTTOFTP_CONFIG"), props);

  }

  /**
   * Always answers false and ignores the controller passed in.
   */
  protected boolean putToFtpServerAlreadyOpen(MainWindowController mainWindowController) {
    return false;
  }

  /**
   * Starts from the superseding properties so the launched restore tool receives them, then adds
   * the version and MO names on top. A superseding entry with either key is overwritten.
   */
  private void restoreCv() {

    Configer myConfiger = new Configer();

    Properties props = myConfiger.getSupersedingProperties();

    String cvName = view.cvNameField.getValue();
    props.put("CV_NAME", cvName);
    String ldnList = cvMO.getDN();
    props.put("LDNLIST", ldnList);

    getApplicationManager().launchEmtTool(EmasSystemProperties.getProperty("CVRESTORE_CONFIG"), props);
  }

  /**
   * Runs the save in two transactions: the first creates the version in create mode and rewrites
   * the rollback list, and the second re-reads node state. A failure in the first restores
   * currentPos, rolls back, reports, and leaves error set for the caller. A failure in the second
   * is reported after the node change has already been committed.
   */
  private void resetRBListValues() {

    Transaction myTransaction = null;
    int previousPos = currentPos;

    try { // Start transaction

      myTransaction = new Transaction(TRANSACTION_TIMEOUT_1800_SECONDS); // Time-out
      // period is set
      // to 1800
      // seconds.
      Log.trace("Searching for cvMO in transaction");

      if (!isCreateNewCV) {
        // MO existing. Operates on existing storedConfigVersion.
        if (currentPos == 0) {
          // An existing version at position 0 is not in the list yet, so it is inserted the same
          // way as a new one; a version already in the list is moved or removed.
          setRBListPosition(myTransaction);
        } else {
          resetRBListPosition(myTransaction);
        }
      } else {
        // MO not existing. Operates on cvMO.
        buildNewCv(myTransaction);
        // Creation and list update share one transaction, which is rolled back as a whole if
        // either step throws.
        setRBListPosition(myTransaction);
      }

      myTransaction.commit();
      myTransaction.end();

      // CV_ADDED is sent after every committed save in either mode, including when only an
      // existing version's position changed.
      String notificationType = CV_ADDED_NOTIFICATION;
      String configurationVersionName = view.cvNameField.getValue();
      Log.logNotify("Performing sendEmNotification('Add') " + configurationVersionName);

      sendNotification(notificationType, configurationVersionName);

    } catch (CSException e) {
      error = e;
      // Undoes the position that the list-position methods may already have advanced, so the
      // selector keeps matching the unchanged node list.
      currentPos = previousPos;
      try {
        if (myTransaction != null) {
          myTransaction.rollback();
          myTransaction.end();
        }
      } catch (CSException be) {
        Log.logError("Transaction failed", be);
      }
      reportException(e, "ERROR_SET", null);
      return;
    }

    // Should read the rbl & storedCv.
    try {
      // storedConfigVersion is re-read only after a creation; updateScreen then reads its last
      // entry.
      myTransaction = new Transaction();
      if (isCreateNewCV) {
        storedConfigVersion = (Struct[]) cvMO.getAttribute("storedConfigurationVersions", myTransaction.session);
      }
      rollbackList = (String[]) cvMO.getAttribute("rollbackList", myTransaction.session);
      if (rollbackList == null) {
        rollbackList = new String[0];
      }
      myTransaction.commit();
      myTransaction.end();
      updateScreen();
      fillRBList();

    } catch (CSException e1) {
      error = e1;
      try {
        myTransaction.rollback();
        myTransaction.end();
      } catch (CSException e2) {
        Log.logError("Error rolling back transaction", e2);
      }
      reportException(e1, "ERROR_GET", null);
    }
  }

  /**
   * Moves or removes a version already at currentPos in the list. For a move, it removes the first
   * N names from the node and re-adds N names from a reordered copy, last first, so each
   * setFirstRollbackList call lands ahead of the one before. N reaches whichever of the old and
   * new slots is further back.
   */
  private void resetRBListPosition(Transaction myTransaction) throws CSException {
    String configurationVersionName = "";
    NameValue startArgs[] = new NameValue[1];

    // Get rollback position from view
    String rbPositionSelected = view.rblPositionSelector.getValue();

    // if not in list
    if (rbPositionSelected.equals(transNotInList)) {
      // currentPos is 1-based, hence the -1.
      configurationVersionName = rollbackList[currentPos - 1];
      startArgs[0] = new NameValue("configurationVersionName", configurationVersionName);
      cvMO.action("removeFromRollbackList", startArgs, myTransaction.session);
      currentPos = 0;
    } else {

      // In list
      if (rbPositionSelected.equals(transEndOfList)) {
        // End of list here means the last existing slot, length-1, because the version is already
        // counted in the list.
        newPos = rollbackList.length - 1;
      } else {
        newPos = Integer.parseInt(rbPositionSelected) - 1;
      }
      // Use a temporary list.
      ArrayList tempResetList = new ArrayList();
      for (int i = 0; i < rollbackList.length; i++) {
        tempResetList.add(i, rollbackList[i]);
      }
      // Example: list [A, B, C, D] with C at currentPos 3 and "1" selected gives newPos 0 and copy
      // [C, A, B, D]. N is 3, so A, B and C are removed and then B, A, C are pushed first, leaving
      // [C, A, B, D] with currentPos 1.
      tempResetList.remove(currentPos - 1);
      tempResetList.add(newPos, rollbackList[currentPos - 1]);
      int configurationVersionNumber;
      // Moving A from position 1 to "3" instead gives copy [B, C, A, D] and N = newPos+1 = 3;
      // pushing A, C, B rebuilds [B, C, A, D].
      if (newPos < currentPos - 1) {
        // Earlier in the list
        configurationVersionNumber = currentPos;
      } else {
        // Later in the list
        configurationVersionNumber = newPos + 1;
      }

      for (int i = 0; i < configurationVersionNumber; i++) {
        startArgs[0] = new NameValue("configurationVersionName", rollbackList[i]);
        cvMO.action("removeFromRollbackList", startArgs, myTransaction.session);
      }
      // Create action to build new rollback list.
      for (int i = configurationVersionNumber - 1; i > -1; i--) {
        configurationVersionName = (String) tempResetList.get(i);
        startArgs[0] = new NameValue("configurationVersionName", configurationVersionName);
        cvMO.action("setFirstRollbackList", startArgs, myTransaction.session);
        currentPos = newPos + 1;
      }
    }
    // update the view
    fillRBList();

  }

  /**
   * Inserts the shown name at the selected slot of a list that does not hold it yet; selecting the
   * not-in-list entry does nothing. The first newPos names are removed, the name is pushed first,
   * and those names are pushed back last to first. Example: list [A, B, C] with "2" selected gives
   * newPos 1, so A is removed, X pushed, then A pushed, giving [A, X, B, C] and currentPos 2.
   */
  private void setRBListPosition(Transaction myTransaction) throws CSException {
    String configurationVersionName = "";
    NameValue startArgs[] = new NameValue[1];

    // Get rollback position from view
    String rbPositionSelected = view.rblPositionSelector.getValue();

    if (!rbPositionSelected.equals(transNotInList)) {

      if (rbPositionSelected.equals(transEndOfList)) {
        // End of list here is one past the last slot, length, because the name is not counted yet.
        // With [A, B, C], all three are removed and re-pushed after the name, which puts it
        // fourth.
        newPos = rollbackList.length;
      } else if (rbPositionSelected.equals(transAddToList)) {
        // This label appears among the items only when the list is empty, so the name becomes the
        // sole entry.
        newPos = 0;
      } else {
        newPos = Integer.parseInt(rbPositionSelected) - 1;
      }
      // Create action to build new rollback list.
      for (int i = 0; i < newPos; i++) {
        configurationVersionName = rollbackList[i];
        startArgs[0] = new NameValue("configurationVersionName", configurationVersionName);
        cvMO.action("removeFromRollbackList", startArgs, myTransaction.session);
      }
      configurationVersionName = (view.cvNameField.getValue());
      startArgs[0] = new NameValue("configurationVersionName", configurationVersionName);
      cvMO.action("setFirstRollbackList", startArgs, myTransaction.session);
      for (int i = newPos - 1; i >= 0; i--) {
        configurationVersionName = rollbackList[i];
        startArgs[0] = new NameValue("configurationVersionName", configurationVersionName);
        cvMO.action("setFirstRollbackList", startArgs, myTransaction.session);
      }
      currentPos = newPos + 1;

      // update the view
      fillRBList();
    }

  }

  // Check if mandatory fields are filled in
  private boolean checkMandatoryFields() {
    return view.cvNameField.isFilledIn();
  }

  @Override
  protected boolean canStop() {
    // Always lets the application stop, even with unsaved changes.
    return true;
  }

  /**
   * Rebuilds the selector from the cached rollbackList and preselects items[currentPos], so
   * currentPos must lie in 0..length+1 for the list just cached. Example: three names give [not in
   * list, 1, 2, 3, end of list], and an empty list gives [not in list, add to list].
   */
  private void fillRBList() {
    try {
      // number of items in list is +2 ([not in list] [1] [2] ... [X] [end of list])
      String items[] = new String[rollbackList.length + 2];

      //check if in rollbackList and put in combo box [Not in list, 1, 2, ..., x, end of list]

      items[0] = this.getString("CV_NOT_IN_LIST", null);

      if (rollbackList.length == 0) {
        items[1] = this.getString("CV_ADD_TO_LIST", null);
      } else {
        for (int i = 1; i <= rollbackList.length; i++) {
          items[i] = Integer.toString(i);
        }
        items[rollbackList.length + 1] = this.getString("CV_END_OF_LIST", null);
      }
      view.rblPositionSelector.removeAllItems();
      view.rblPositionSelector.addItems(items);
      // A SyntaxException here is only logged, and the selector keeps its new items.
      view.rblPositionSelector.setValue(items[currentPos]);

    } catch (SyntaxException e) {
      Log.logError("Error updating screen", e);
    }
  }

  /**
   * Sends the create action for the typed name, using it as both name and identity, together with
   * the type constant, the operator from the user.name system property, and the comment.
   */
  private void buildNewCv(Transaction myTransaction) throws CSException {

    // check if create is enabled
    boolean mandatoryOk = checkMandatoryFields();
    boolean faultyValueEntered = view.comment.faultyValueEntered();
    // Also refreshes Apply from the current field state.
    view.applyButton.setEnabled(mandatoryOk && !faultyValueEntered);
    NameValue createArgs[] = new NameValue[5];

    String configurationVersionName = view.cvNameField.getValue();

    Integer type = new Integer(TYPE_FIELD_LENGTH);
    String operatorName = System.getProperty("user.name");
    String comment = view.getComment();

    // create cv with params [String name, String identity, Integer type, String operatorName, String operatorComment]
    createArgs[0] = new NameValue("configurationVersionName", configurationVersionName);
    createArgs[1] = new NameValue("identity", configurationVersionName);
    createArgs[2] = new NameValue("type", type);
    createArgs[3] = new NameValue("operatorName", operatorName);
    if (comment.length() == 0) {
      // to avoid an empty comment value
      comment = " ";
    }
    createArgs[4] = new NameValue("operatorComment", comment);
    cvMO.action("create", createArgs, myTransaction.session);

    // The title switches before commit, so if the transaction later fails the window keeps the
    // view-mode title.
    getApplication().setTitle("CONFIGURATION_VERSION_TITLE", null);

  }

  // To get updated info for the newly created CV
  private void updateScreen() {
    // Fills the descriptive fields from the last stored version and reads the four status
    // attributes fresh inside a transaction. Either failure is logged and the transaction rolled
    // back, while fields set before the failure keep their new values.
    Transaction transaction = null;

    try {
      transaction = new Transaction();
      view.cvType.setValue(storedConfigVersion[storedConfigVersion.length - 1].getElementValue("type").toString());
      view.upControlFilePath.setValue(storedConfigVersion[storedConfigVersion.length - 1].getElementValue(
          "upgradePackageId").toString());

      String date = (String) storedConfigVersion[storedConfigVersion.length - 1].getElementValue("date");

      view.createDate.setValue(new TimeConverter().formatTime(date));

      view.creator.setValue((String) storedConfigVersion[storedConfigVersion.length - 1].getElementValue("operatorName"));
      view.startableCV.setValue((String) cvMO.getAttribute("startableConfigurationVersion", transaction.session));
      view.currentLoadedCV.setValue((String) cvMO.getAttribute("currentLoadedConfigurationVersion",
          transaction.session));
      view.lastCreatedCV.setValue((String) cvMO.getAttribute("lastCreatedCv", transaction.session));
      view.executingCV.setValue((String) cvMO.getAttribute("executingCv", transaction.session));
      transaction.commit();
      transaction.end();
    } catch (NoSuchFieldException nsfe) {
      Log.logError("Error getting the value ", nsfe);
      rollbackTransaction(transaction);
    } catch (CSException nsfe) {
      Log.logError("Error getting the value ", nsfe);
      rollbackTransaction(transaction);
    }
  }

  /**
   * Accepts a null transaction by doing nothing; a failing rollback is only logged.
   */
  private void rollbackTransaction(Transaction transaction) {
    if (transaction == null) {
      return;
    }
    try {
      transaction.rollback();
      transaction.end();
    } catch (CSException be) {
      Log.logError("Error rolling back transaction", be);
    }
  }

  // Set startable CV
  private void setStartable(String cvName) throws CSException {
    // On success, Start and Delete are disabled because the named version is now startable, and
    // the cached startableCV is updated before updateScreen re-reads the status attributes. On
    // failure it rolls back and rethrows for the caller to report.
    Transaction tid = null;

    try {
      tid = new Transaction();
      NameValue startArgs[] = new NameValue[1];

      // Perform startable action
      startArgs[0] = new NameValue("param", cvName);
      cvMO.action("setStartable", startArgs, tid.session);
      tid.commit();
      tid.end();

      view.startButton.setEnabled(false);
      view.deleteButton.setEnabled(false);

      startableCV = cvName;
      updateScreen();
    } catch (CSException e) {
      try {
        tid.rollback();
        tid.end();
      } catch (CSException be) {
        Log.logError("Unable to rollback transaction", be);
      }
      throw e;
    }
  }

  @Override
  protected void viewClosing() {
    // A launched application exits; one started in the main window stops alone.
    if (EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true")) {
      getApplicationManager().exitApplicationEMTApp();
    } else {
      super.viewClosing();
    }
  }

  /**
   * Asks for confirmation with a message chosen by whether the version is in the rollback list and
   * whether it is startable. In one transaction it then removes the version from the list, hands
   * startability to the currently loaded version, and deletes it. After commit it notifies
   * observers and closes the window.
   */
  private void deleteCV() {
    Transaction myTransaction = null;

    String configurationVersionName = view.cvNameField.getValue();

    try {
      boolean inRBList = false;
      boolean isStartable = false;
      String message = null;

      // Check if in rollback list
      for (int i = 0; i < rollbackList.length && !inRBList; i++) {
        if (rollbackList[i].equals(configurationVersionName)) {
          inRBList = true;
        }
      }
      // startableCV may hold "-" after viewCv, which matches only a version with that name.
      if (startableCV.equals(configurationVersionName)) {
        isStartable = true;
      }

      /**
       * Warning message that requests a confirm from the user if he really wants to delete the CV. Warning message is selected
       * depending on the state of the CV.
       */
      if (inRBList && isStartable) {
        message = "CONFIRM_DELETE_IN_RBLIST_AND_STARTABLE_MSG";
      } else if (!inRBList && isStartable) {
        message = "CONFIRM_DELETE_STARTABLE_CV_MSG";
      } else if (inRBList && !isStartable) {
        message = "CONFIRM_DELETE_CV_IN_RBLIST_MSG";
      } else {
        message = "CONFIRM_DELETE_STANDARD_MSG";
      }

      boolean delete;

      int chosenOption = showConfirmDialog(message, new Object[] { view.cvNameField.getValue() },
          "CONFIRM_DELETE_TITLE", null, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null);

      // JOptionPane.OK_OPTION has the same value as YES_OPTION, so Yes confirms; No or closing the
      // dialog gives another value and nothing changes.
      delete = (chosenOption == JOptionPane.OK_OPTION);

      if (delete) {

        myTransaction = new Transaction(TRANSACTION_TIMEOUT_120_SECONDS); // timeout
        // period
        // is
        // set
        // to
        // 120
        // seconds
        NameValue startArgs[] = new NameValue[1];

        if (inRBList) {
          // Remove from rollback list
          startArgs[0] = new NameValue("configurationVersionName", configurationVersionName);

          cvMO.action("removeFromRollbackList", startArgs, myTransaction.session);

        }
        if (isStartable) {
          // Remove from startable
          startArgs[0] = new NameValue("configurationVersionName", currentLoadedCV);
          cvMO.action("setStartable", startArgs, myTransaction.session);
        }

        // Delete CV
        startArgs[0] = new NameValue("configurationVersionName", configurationVersionName);
        cvMO.action("delete", startArgs, myTransaction.session);
        myTransaction.commit();
        myTransaction.end();

        Log.logNotify("Performing sendEmNotification('Delete') " + configurationVersionName);

        String notificationType = CV_DELETED_NOTIFICATION;

        sendNotification(notificationType, configurationVersionName);

        // The window closes only after a committed delete; a declined dialog leaves it open.
        viewClosing();
      } // delete ends

    } catch (CSException e) {
      // Any failure rolls back the whole transaction, so list removal, startable change and delete
      // are undone together.
      Log.logError("Error Setting value on MO", e);
      try {
        myTransaction.rollback();
        myTransaction.end();
      } catch (CSException be) {
        Log.logError("Error rolling back");
      }
      reportException(e, "ERROR_REMOVE_CV", new Object[] { configurationVersionName });
    }
  } // deleteCV

  /**
   * Leaves cvMO untouched: it launches the configured MO-property tool with the action
   * manualRestart aimed at ManagedElement=1, plus the superseding properties. If CVMOPROP_CONFIG
   * is unset, the fallback text is passed as the file name.
   */
  private void restart() {
    MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();
    String actionName = "manualRestart";
    String rooLdn = "ManagedElement=1";

    Configer myConfiger = new Configer();
    Properties props = myConfiger.getSupersedingProperties();

    props.setProperty("LDNs", rooLdn);
    props.setProperty("MOACTION", actionName);

    Log.trace("Restart of the node:" + rooLdn);

    String cvMoPropCfgFileName = EmasSystemProperties.getProperty("CVMOPROP_CONFIG", "CVMOPROP_CONFIG: is not defined");

    mainWindow.getApplicationManager().launchTool(cvMoPropCfgFileName, props);

  }

  /**
   * Shared by OK and Create. It saves only if the name is filled in and something changed, and it
   * closes the window unless resetRBListValues left an error; that error is then cleared so the
   * next attempt starts fresh.
   */
  private void executeAction() {

    // Save settings
    if (checkMandatoryFields() && somethingChanged) {
      resetRBListValues();
    }

    // If an error occurred upon resetRBListValues() do not close view
    if (error == null) {
      viewClosing();
    } else {
      error = null;
    }
  }

  /**
   * Applies the same three checks viewCv uses: Delete is allowed only when the version is neither
   * loaded, nor startable, nor in the rollback list. It compares against the cached fields, which
   * viewCv may have set to "-".
   */
  private boolean deleteButtonCanBeEnabled() {
    boolean result = false;

    String cvName = view.cvNameField.getValue();

    boolean currentlyLoaded = cvName.equals(currentLoadedCV);
    boolean startable = startableCV.equals(cvName);
    boolean cvInRollBackList = cvIsInRBL(cvName);

    result = !currentlyLoaded && !startable && !cvInRollBackList;

    return result;
  }

  /**
   * Scans the whole list without stopping at a match, so duplicates do not change the result.
   */
  private boolean cvIsInRBL(String cvName) {
    boolean result = false;
    for (int i = 0; i < rollbackList.length; i++) {

      if (rollbackList[i].equals(cvName)) {
        result = true;
      }
    }

    return result;
  }

  /** Send SyncNotifications to observers. */
  private void sendNotification(String notificationType, Object cvName) {
    AbstractApplication abstractApplication = view.getApplication();
    ApplicationManager applicationManager = abstractApplication.getApplicationManager();
    // The outer controller is passed as the source, not the view or the application.
    Object source = ConfigurationVersionPropertiesController.this;
    applicationManager.sendNotification(notificationType, source, cvName);
  }

  /**
   * Copies the superseding parameters from the system properties: the list itself under
   * SUPERSEDING_PARAMETER_LIST, plus each named key that has a value. Example: a list "P;Q" with
   * only P set yields the list entry plus P. When the system properties are not initialized, the
   * result is empty.
   */
  private class Configer {

    private final String KEY_DELIMITER = ";";

    private static final String SUPERSEDING_PARAMETER_LIST = "SUPERSEDING_PARAMETER_LIST";

    public Properties getSupersedingProperties() {
      Properties tempProp = new Properties();

      // Add superseding parameters
      Properties prevProps = null;

      if (EmasSystemProperties.isInitialized()) {
        prevProps = EmasSystemProperties.getProperties();
      }

      if (prevProps == null) {
        // Nothing to add
        return tempProp;
      }

      // check if any superseding list
      String strSupersedingList = prevProps.getProperty(SUPERSEDING_PARAMETER_LIST);

      if (strSupersedingList != null) {
        // add the list to tempProp
        tempProp.put(SUPERSEDING_PARAMETER_LIST, strSupersedingList);

        // Iterate over supersedingList
        String[] supersedingListArray = strSupersedingList.split(KEY_DELIMITER);
        for (int i = 0; i < supersedingListArray.length; i++) {
          String supersedingName = supersedingListArray[i];
          String supersedingValue = prevProps.getProperty(supersedingName);
          if (null != supersedingValue) {
            tempProp.put(supersedingName, supersedingValue);
          }
        }
      }

      return tempProp;
    }

  }

  /**
   * Enables Restore only when the stored version named by CV_NAME has a type equal to
   * "downloaded", ignoring case and surrounding spaces. A missing name, an unknown name, or a
   * missing or non-string type leaves it disabled; for an unknown name findIndexInStored gives -1,
   * the array access throws, and the catch-all clears the type.
   */
  private void uppdateRestoreButtonState() {
    boolean enable = false;
    String cvName = null;
    int cvIndex = -1;
    String cvType = null;

    try {
      cvName = (String) getParameter("CV_NAME");
      if (cvName != null && (cvName.length() > 0)) {
        // normal case -> empty string cvName never should occur
        cvIndex = findIndexInStored(cvName);
        cvType = (String) storedConfigVersion[cvIndex].getElementValue("type");

        //without spaces
        cvType = cvType.trim();

      }
    } catch (NoSuchFieldException e1) {
      Log.logError("No type field in the storedConfigurationVersion " + cvName, e1);
      cvType = null;
    } catch (Exception e2) {
      Log.logError("Error getting type of the storedConfigurationVersion " + cvName, e2);
      cvType = null;
    }

    // Logged on every call, including when no name was given.
    String cvAndType = "The CV " + cvName + " has a type " + cvType;
    Log.logNotify(cvAndType);

    // CV type must be "downloaded" to enable the Restore button
    if ((cvType != null) && cvType.equalsIgnoreCase("downloaded")) {
      enable = true;
    } else {
      enable = false;
    }

    view.restoreButton.setEnabled(enable);

  }

}
