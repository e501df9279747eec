/*
 * Drives the third restore wizard slide, which shows how verifying a configuration version turned
 * out and lets the user open more detail from it. beforeVisible reads actionResult.mainResult from
 * the configuration version MO and colours the summary to match. It then has the view build its
 * tabs, and only after that attaches hyperlink listeners, because the link components exist only
 * once the tabs are built. An activated link is routed by its description string, either to a
 * username/password dialog that downloads and opens the detailed information file over FTP, or to
 * the upgrade package properties application. next and previous detach the listeners so that each
 * visit to the slide adds them again without duplicates.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.ErrorDialog;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.RestoreConfirm;
import se.elnolia.cello.support.mgr.UsernamePasswordDialogController;
import se.elnolia.cello.support.mgr.UsernamePasswordDialogView;
import se.elnolia.cello.support.mgr.cellomom.CVActionMainResult;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.Struct;

public class RestoreSlide3VerificationResultsWizardController extends RestoreSlidesController {

  private RestoreSlide3VerificationResultsWizardView view;
  /**
   * One listener instance serves every username/password dialog this slide opens; it reads the
   * credentials from whichever controller askForUsernameAndPassword stored last.
   */
  private DialogListener dialogListener = new DialogListener();
  private UsernamePasswordDialogController usernamePasswordDialogController = null; 
  /**
   * Two separate instances of the same listener class, one for the action result pane and one for
   * the corrupted package links; both dispatch on the link description, not on which pane fired.
   */
  private MyHyperlinkListener hyperlinkListenerForPathToDetailedInfo = new MyHyperlinkListener();
  private MyHyperlinkListener hyperlinkListenerForCorruptedUpgradePackagesTabb = new MyHyperlinkListener();
  /**
   * Passed to the view before it builds the corrupted packages tab; while false, that tab gets
   * plain line breaks instead of links, and no listener is attached to it.
   */
  private boolean hyperlinkForCorruptedUpgradePackage_showVisible = false;
  /**
   * Used both for the username/password dialog and for the FTP error dialog raised from it.
   */
  private boolean showAsModal = true;


  @Override
  protected void init() {
    view = (RestoreSlide3VerificationResultsWizardView)getView();
    view.setInfoJTextArea(getString("RESTORE_INFO_TEXT_WIZARD_SLIDE3",null));
  }
  
  /**
   * ${@inheritDoc}
   */
  @Override
  protected boolean next() {
    // Listeners are detached on leaving the slide because beforeVisible adds them again on return,
    // and a Swing component would otherwise notify the same listener twice.
    removeListeners();
    return true;
  }
  
  /**
   * ${@inheritDoc}
   */
  @Override
  protected boolean previous() {
    removeListeners();
    return true;
  }
  
  /**
   * ${@inheritDoc}
   */
  @Override
  protected Class getNextViewClass() {
    return RestoreSlide4RestoreWizardView.class;
  }

  /**
   * ${@inheritDoc}
   */
  @Override
  protected Class getNextControllerClass() {
    return RestoreSlide4RestoreWizardController.class;
  }

  /**
   * ${@inheritDoc}
   */
  @Override
  protected void beforeVisible() {

    setWizardTitle("CV_RESTORE_WIZARD_SLIDE_3",new Object[]{downloadedCv});
    setCancelVisible(false);
    setCloseVisible(true);
    
    if (restore_forcedRestore_failed) {
      requestFocusCloseButton();
      setCloseAsDefaultButton();
      
      // restore has failed, so the Previous button is hidden
      setPreviousVisible(false);
    } else {
      requestFocusNextButton();
      setNextAsDefaultButton();
    }

    try {
      // If either read fails, the error is reported and mainResult keeps whatever value it held
      // before, so the result mapping below still runs.
      actionResult = (Struct)configurationVersionMo.getAttribute("actionResult");
      
      mainResult = (Integer)actionResult.getElementValue("mainResult");
    } catch (Exception e) {
      Log.logError("Error getting attribute",e);
      reportException(e,"ERROR_GET",null);
    }
    
    // Write information to user, e.g. "actionResult.mainResult = Executed!"
    String resultMessage = "No message";
    
    // A main result that matches none of the three known values leaves the text as "No message"
    // and sets no background colour.
    CVActionMainResult cvActionMainResult = CVActionMainResult.get(mainResult);
    
    if (cvActionMainResult == CVActionMainResult.EXECUTED){
      resultMessage = getString("VERIFICATION_MAIN_RESULT_EXECUTED",null);
      view.setMainResultBackgroundColor(Color.green);
    } else if (cvActionMainResult == CVActionMainResult.EXECUTED_WITH_WARNINGS){
      resultMessage = getString("VERIFICATION_MAIN_RESULT_EXECUTEDWITHWARNINGS",null);
      view.setMainResultBackgroundColor(Color.yellow);
    } else if (cvActionMainResult == CVActionMainResult.EXECUTION_FAILED){
      resultMessage = getString("VERIFICATION_MAIN_RESULT_EXECUTIONFAILED",null);
      view.setMainResultBackgroundColor(Color.pink);
    }
    
    view.setMainResultText(new StringBuffer().append("actionResult.mainResult = ").append(resultMessage).toString());
    // Must come before showVerificationResults, because the view reads this flag while it creates
    // the corrupted package link panes.
    view.hyperlinkForCorruptedUpgradePackagesSetVisible(hyperlinkForCorruptedUpgradePackage_showVisible);

    view.showVerificationResults();
    // Attached after showVerificationResults so that the listener lands on the pane already filled
    // with the action result HTML.
    view.addHyperlinkListenerForPathToDetailedInfo(hyperlinkListenerForPathToDetailedInfo);

    // The corrupted package link panes are created inside showVerificationResults; attaching
    // earlier would find the view's array still null and attach nothing.
    if (hyperlinkForCorruptedUpgradePackage_showVisible) {
      view.addHyperlinkListenerForCorruptedUpgradePackagesTabb(hyperlinkListenerForCorruptedUpgradePackagesTabb);
    }

  }

  private void askForUsernameAndPassword() {
    // Each call creates a new dialog controller and replaces the field, so the OK and Cancel
    // handling below always acts on the most recent dialog.
    usernamePasswordDialogController = (UsernamePasswordDialogController)startDialog(showAsModal,
      "USERNAME_AND_PASSWORD_ENTRY_DIALOG",null,
      UsernamePasswordDialogView.class,UsernamePasswordDialogController.class);
    
    setInformativeTextInEntryField();
    usernamePasswordDialogController.addActionListener(dialogListener);
  }
  
  private void setInformativeTextInEntryField() {
    String localfileName = DetailedInformation.getDetailedInformationLocalFileName();
    String localfilePathAndName = DetailedInformation.getDetailedInformationLocalFilePathAndName();
    
    usernamePasswordDialogController.setUpperInformativeText(getString("INFORMATIVE_TEXT_USERNAME_PASSWORD_ENTRY_FIELD_UPPER",null));
    Object [] args = new Object[]{localfileName,localfilePathAndName};
    usernamePasswordDialogController.setLowerInformativeText(getString("INFORMATIVE_TEXT_USERNAME_PASSWORD_ENTRY_FIELD_LOWER",args));
  }

  /**
   * ${@inheritDoc}
   */
  @Override
  protected boolean close() {
    return true;
  }
  
  @Override
  protected void viewClosing(){
    // The application is supposed to exit EMAS.
    exitApplication();    
  }

  /**
   * Looks up the upgrade package whose product number followed by product revision equals the
   * identifier behind the clicked link, and opens its properties window. Only the first match is
   * opened. If getChildren fails, if no child matches, or if linkNumber is -1 (for which the view
   * returns null), a non-modal "not found" error dialog is shown instead.
   */
  private void showPropertiesWindowForTheCorruptedUP(int linkNumber) {

    boolean UP_Found = false;
    String productNumber = "";
    String productRevision = "";

    MOProxy swManagementMo = new MOProxy("ManagedElement=1,SwManagement=1");
    MOProxy [] moPxyArray = null;
    try {
      // Asks for the direct UpgradePackage children, one level below the SwManagement MO.
      moPxyArray = swManagementMo.getChildren(1,"UpgradePackage","");
    } catch (Exception e) {
      Log.logError("Error in getChildren",e);
      reportException(e,e.toString(),null);
    }
  
    // Which UP are we looking for?
    String upgradePackageIdentifer = view.getUP_productNumberAndProductRevision(linkNumber);

    if (null != moPxyArray) {
      for (int i=0;i<moPxyArray.length;i++) {
        Struct administrativeData;
        try {
          administrativeData = (Struct)moPxyArray[i].getAttribute("administrativeData");          
        
          if (null != administrativeData) {
            productNumber = administrativeData.getNameValue("productNumber").getValue().toString();
            productRevision = administrativeData.getNameValue("productRevision").getValue().toString();
            // The two values are joined with no separator, for example "ABC123" and "R1A" give
            // "ABC123R1A", which must match the view's stored identifier exactly.
            String identifier = new StringBuffer().append(productNumber).append(productRevision).toString();

            // Is this the UP we are looking for?
            if (null != identifier) {
              if (identifier.equals(upgradePackageIdentifer)) {
                // LDNLIST carries the matching package's DN, so the properties application opens
                // on that one package.
                Object[][] parameters = {{new String("LDNLIST"), moPxyArray[i].getDN()}};
                showUP_propertieswindow(parameters);

                UP_Found = true;
                break;
              }
            }
          } 
        } catch (Exception exception) {
          Log.logError("Error getting attribute",exception);
          reportException(exception, exception.toString(),null);
        }
      }      
    }

    if (!UP_Found) {
      ErrorDialog error = ErrorDialog.create(view, getString("CORRUPTED_UP_NOT_FOUND_MESSAGE",null),
        null,
        null,
        null,
        null,
        null);

      error.setTitle(getString("CORRUPTED_UP_NOT_FOUND_TITLE",null)); 
      error.setModal(false);
      error.setVisible(true);
    }
  }

  
  /**
   * Parses the text after the first underscore, so "openUPpropertiesWindow_3" gives 3. If there is
   * no underscore, indexOf returns -1 and the whole string is parsed, which fails; every parse
   * failure is reported and returns -1.
   */
  private int getLinkNumber(String linkAsString) {
    
    int linkNumber;
    int index = linkAsString.indexOf("_");
    String linkAsStringNumber = linkAsString.substring(index + 1);

    try {
      linkNumber = Integer.parseInt(linkAsStringNumber);
    } catch (NumberFormatException exception) {
      linkNumber = -1;
      Log.logError("Error getting getLinkNumber", exception);
      reportException(exception, exception.toString(), null);
    }

    return linkNumber;
  }
  
  /**
   * Starts the upgrade package application through the main window controller; parameters may be
   * null, as the create link passes.
   */
  private void showUP_propertieswindow(Object[][] parameters) {
    
    MainWindowController mainWindowController = EmasGuilibMediator.getReference().getMainWindowReference();
    mainWindowController.startApplication(UpgradePackageApplication.class.getName(), parameters, true);
  }

  private void removeListeners(){
    view.removeHyperlinkListenerForPathToDetailedInfo(hyperlinkListenerForPathToDetailedInfo);
    view.removeHyperlinkListenerForCorruptedUpgradePackagesTabb(hyperlinkListenerForCorruptedUpgradePackagesTabb);
  }
  
  /**
   * Dialog listener for the dialog USERNAME_AND_PASSWORD_ENTRY_DIALOG
   */
  private class DialogListener implements ActionListener{
    public void actionPerformed(ActionEvent e) {
      if("OK_PRESSED".equals(e.getActionCommand())){
        String username = usernamePasswordDialogController.username;
        String password = usernamePasswordDialogController.password;
        String ipAddress = RestoreConfirm.get_node_IP_address();
        
        try {
          String pathInLocalDiskToDetailedInformationFile = null;
          // The dialog is closed only after a successful download, so after an IOException it
          // stays open and the user can correct the credentials and press OK again.
          pathInLocalDiskToDetailedInformationFile =
            DetailedInformation.downloadDetailedInformationFileFromNodesFtpServer(username, password, ipAddress);
          usernamePasswordDialogController.stopDialog();
          
          // Opens the file at the local path that the download returned.
          DetailedInformation.showDetailedInformationFile(pathInLocalDiskToDetailedInformationFile);
        } catch (IOException ioException) {
          ErrorDialog errorDialog = ErrorDialog.create(view, ioException.toString(),
            null,
            null,
            null,
            null,
            getString("ERROR_FTP_CONNECTION_TO_NODES_FTP_SERVER",null));
          errorDialog.setModal(showAsModal);
          errorDialog.setVisible(true);
        }        
      }else if("CANCEL_PRESSED".equals(e.getActionCommand())){
        usernamePasswordDialogController.stopDialog();
      }
    }
  }

  private class MyHyperlinkListener implements HyperlinkListener {
    public void hyperlinkUpdate(HyperlinkEvent e) {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          if (e.getDescription().equals("pathToDetailedInfoHyperlink")) {
            askForUsernameAndPassword();
          }else if (e.getDescription().startsWith("openUPpropertiesWindow_")) {
              int linkNumber = getLinkNumber(e.getDescription());
              showPropertiesWindowForTheCorruptedUP(linkNumber);
          }else if (e.getDescription().startsWith("openUPpropertiesWindowCreate")) {
            showUP_propertieswindow(null);
          }
      }
    }
  }
}
