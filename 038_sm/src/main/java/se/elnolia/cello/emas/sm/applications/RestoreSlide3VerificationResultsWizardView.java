/*
 * Builds and fills the Swing view for the verification results slide: a coloured one-line summary
 * above a tabbed pane with tabs for the action result, additional data, missing packages and
 * corrupted packages. init creates the two group boxes, then buildGUI lays out the tabs and
 * captures the panel background that every text area created later uses. showVerificationResults
 * fills the tabs from ResultPrintoutHelper and rebuilds the missing and corrupted package lists
 * from scratch each time it runs. For corrupted packages it keeps arrays aligned by index for text
 * areas, link panes and identifiers, so a link named openUPpropertiesWindow_i maps back to
 * identifier i.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Color;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;

import se.elnolia.cello.support.gui.gengui.GenGroupBox;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenLabel;
import se.elnolia.cello.support.gui.gengui.GenTabbedPane;
import se.elnolia.cello.support.gui.gengui.TabNotDefinedException;
import se.elnolia.cello.support.gui.guilib.comp.Log;

public class RestoreSlide3VerificationResultsWizardView extends RestoreWizardView{
  
  private static final long serialVersionUID = 1L;
  protected JPanel mainResultJPanel;
  protected JTextArea resultJTextArea;
  protected JEditorPane actionResultTabJEditorPane;
  protected JTextPane additionalActionResultDataTabJTextPane;
  protected GenGroupBox corruptedUPsGenGroupBox;
  protected GenGroupBox missingUPsGenGroupBox;
  /**
   * Holds one link pane per corrupted package, at the same index as the package's entry in
   * upgradePackageIdentifer; null until the corrupted tab has been built with a non-null list.
   */
  private JEditorPane[] myHyperlinkCorruptedUP = null;
  /**
   * Gives the loop bound for adding and removing listeners on the link panes; it is set together
   * with the arrays.
   */
  private Integer numberOfCorruptedUPs = null;
  private Integer numberOfMissingUPs = null;
  private String[] upgradePackageIdentifer = null;
  private JTextArea[] myCorruptedUPsJTextArea = null;
  private JTextArea[] myMissingUPsJTextArea = null;
  /**
   * Captured from basePanel in buildGUI; showVerificationResults relies on it, so buildGUI must
   * run first.
   */
  private Color color;
  /**
   * Defaults to true and is read only while setTextInCorruptedUPsTabb builds the links, so a
   * change takes effect at the next build.
   */
  private boolean hyperlinkForCorruptedUpgradePackage_showVisible = true;

  public RestoreSlide3VerificationResultsWizardView() {
    super();
    mainResultJPanel = new JPanel();
    resultJTextArea = new JTextArea();
    actionResultTabJEditorPane = new JEditorPane();
    additionalActionResultDataTabJTextPane = new JTextPane();
  }
  
  @Override
  protected void init() {
    super.init();
    // The group boxes are created here rather than in the constructor, after super.init(), and
    // before buildGUI places them in the tabs.
    corruptedUPsGenGroupBox = new GenGroupBox(MY_BUNDLE, "EMPTY");
    missingUPsGenGroupBox = new GenGroupBox(MY_BUNDLE, "EMPTY");
    buildGUI();
  }

  @Override
  protected void buildGUI() {


    resultJTextArea.setEditable(false);
    resultJTextArea.setColumns(120);
    resultJTextArea.setRows(1);

    
    add(new GenLabel(" "));
    add(mainResultJPanel);
    // basePanel is assigned here, and everything below that uses it, including the captured
    // colour, depends on this line.
    basePanel = new GenGui(getApplication().getLanguageBundleName());
    add(basePanel);
    
    basePanel.add(new GenLabel(" "));

    // The position of each key in this array decides which component the addComponent calls below
    // put in which tab.
    String[] tabbs = { "ACTION_RESULT_VERIFY_RESTORE_LIST",
        "ADDITIONAL_INFORMATION_VERIFY_RESTORE_LIST", 
        "MISSING_UPs_VERIFY_RESTORE_LIST",
        "CORRUPTED_UPs_VERIFY_RESTORE_LIST"};

    GenTabbedPane tabbedPane = basePanel.addGenTabbedPane(tabbs); 

    actionResultTabJEditorPane.setEditable(false);
    additionalActionResultDataTabJTextPane.setEditable(false);
    actionResultTabJEditorPane.setContentType("text/html");
    additionalActionResultDataTabJTextPane.setContentType("text/plain");
    
    actionResultTabJEditorPane.setBackground(basePanel.getBackground());
    additionalActionResultDataTabJTextPane.setBackground(basePanel.getBackground());

    try {
        tabbedPane.addComponent(tabbs[0], actionResultTabJEditorPane);
        tabbedPane.addComponent(tabbs[1], additionalActionResultDataTabJTextPane);
        tabbedPane.addComponent(tabbs[2], missingUPsGenGroupBox);
        tabbedPane.addComponent(tabbs[3], corruptedUPsGenGroupBox);

    } catch (TabNotDefinedException e) {
        Log.logError("Error creating the tabbs", e);
    }

    color = basePanel.getBackground();

    basePanel.add(tabbedPane);
  }
  
  protected void setMainResultText(String result) {
    resultJTextArea.setText(result);
    
    // Adding a component that is already in this panel moves it rather than duplicating it, so
    // repeated calls keep a single text area.
    mainResultJPanel.add(resultJTextArea);
  }
  
  /**
   * Colours both the text area and its panel, so the whole summary strip shows the status colour.
   */
  protected void setMainResultBackgroundColor(Color color){
    resultJTextArea.setBackground(color);
    mainResultJPanel.setBackground(color);
  }

  protected void showVerificationResults() {

    ResourceBundle myBundle = getBundle();

    actionResultTabJEditorPane.setText(ResultPrintoutHelper.processActionResult(myBundle, true));
    // A leading newline is put before the additional data text.
    additionalActionResultDataTabJTextPane.setText(new StringBuffer().append("\n").
        append(ResultPrintoutHelper.processAdditionalActionResultData(myBundle)).toString());
    
    setTextInMissingUPstabb();
    setTextInCorruptedUPsTabb();   
  }

  private void setTextInMissingUPstabb() {

    String[] missingUPs = ResultPrintoutHelper.processMissingUPs();
    JTextArea myJTextArea = new JTextArea();
    myJTextArea.setEditable(false);
    myJTextArea.setBackground(color);

    // Clearing first makes each call rebuild the tab instead of appending to the previous list.
    missingUPsGenGroupBox.removeAll();

    // A null list shows a "null" message; an empty array shows a header with [0] and no entries.
    if (null != missingUPs){
      // For example, three entries give the header "missingUpgradePackages [3]:" followed by three
      // wrapped, read-only text areas.
      numberOfMissingUPs = new Integer(missingUPs.length);
      myMissingUPsJTextArea = new JTextArea[numberOfMissingUPs.intValue()];
      myJTextArea.setText(new StringBuffer().append("missingUpgradePackages [").
          append(numberOfMissingUPs.intValue()).append("]:\n\n").toString());
      missingUPsGenGroupBox.add(myJTextArea);

      for(int i = 0; i < numberOfMissingUPs.intValue(); i++){
        myMissingUPsJTextArea[i] = new JTextArea();
        myMissingUPsJTextArea[i].setLineWrap(true);
        myMissingUPsJTextArea[i].setWrapStyleWord(true);
        myMissingUPsJTextArea[i].setEditable(false);
        myMissingUPsJTextArea[i].setBackground(color);
        myMissingUPsJTextArea[i].setText(missingUPs[i]);
        missingUPsGenGroupBox.add(myMissingUPsJTextArea[i]);
      }
    } else {
      myJTextArea.setText("\nmissingUpgradePackages is null\n");
      missingUPsGenGroupBox.add(myJTextArea);
    }
  }
  
  private void setTextInCorruptedUPsTabb() {

    CorruptedUPsTable[] corruptedUPs = ResultPrintoutHelper.processCorruptedUPs();
    JTextArea myJTextArea = new JTextArea();
    myJTextArea.setEditable(false);
    myJTextArea.setBackground(color);

    // Clearing first makes each call rebuild the tab, but the arrays from a previous non-null list
    // stay in place if this call gets null.
    corruptedUPsGenGroupBox.removeAll();

    if (null != corruptedUPs){
      numberOfCorruptedUPs = new Integer(corruptedUPs.length);
      myCorruptedUPsJTextArea = new JTextArea[numberOfCorruptedUPs.intValue()];
      myHyperlinkCorruptedUP = new JEditorPane[numberOfCorruptedUPs.intValue()];
      upgradePackageIdentifer = new String[numberOfCorruptedUPs.intValue()];
     
      // The same localized link text is used for every corrupted package.
      String hyperlinkTextForCorruptedUPs =
          getApplication().getLanguageBundle().getString("GO_TO_UPGRADE_PACKAGE_PROPERTIES_WINDOW");
      
      myJTextArea.setText(new StringBuffer().append("corruptedUpgradePackages [").
          append(numberOfCorruptedUPs.intValue()).append("]:\n\n").toString());
      corruptedUPsGenGroupBox.add(myJTextArea);

      for(int i = 0; i < numberOfCorruptedUPs.intValue(); i++){
        myCorruptedUPsJTextArea[i] = new JTextArea();
        myCorruptedUPsJTextArea[i].setLineWrap(true);
        myCorruptedUPsJTextArea[i].setWrapStyleWord(true);
        myCorruptedUPsJTextArea[i].setEditable(false);
        myCorruptedUPsJTextArea[i].setBackground(color);
        myCorruptedUPsJTextArea[i].setText(corruptedUPs[i].corruptedUP_data);
        corruptedUPsGenGroupBox.add(myCorruptedUPsJTextArea[i]);
        
        myHyperlinkCorruptedUP[i] = new JEditorPane();
        myHyperlinkCorruptedUP[i].setContentType("text/html");
        myHyperlinkCorruptedUP[i].setEditable(false);
        myHyperlinkCorruptedUP[i].setBackground(color);
        // The identifier is stored whether or not the link is shown, so a lookup by index works
        // either way.
        upgradePackageIdentifer[i] = corruptedUPs[i].upIdentifier;

        if (hyperlinkForCorruptedUpgradePackage_showVisible){
          // The index i in the href is what the controller parses back out, for example index 2
          // gives "openUPpropertiesWindow_2".
          String hyperlinkDescription = new StringBuffer().append("openUPpropertiesWindow_").append(i).toString(); 
          myHyperlinkCorruptedUP[i].setText(new StringBuffer().append("<a href=").append(hyperlinkDescription).
              append(">").append(hyperlinkTextForCorruptedUPs).append("</a><br>").toString());
        }else{
          // The line break keeps the vertical spacing between entries when no link is shown.
          myHyperlinkCorruptedUP[i].setText("<br>");
        }
        
        corruptedUPsGenGroupBox.add(myHyperlinkCorruptedUP[i]);
      }
    } else {
      myJTextArea.setText("\ncorruptedUpgradePackages is null\n");
      corruptedUPsGenGroupBox.add(myJTextArea);
    }
  }
  
  /**
   * @param linkNumber
   * @return The product number and product revision as a string,
   *         or null if linkNumber is -1
   */
  protected String getUP_productNumberAndProductRevision(int linkNumber){
    if (linkNumber == -1){
      return null;
    }
    return upgradePackageIdentifer[linkNumber];
  }
  
  protected void addHyperlinkListenerForPathToDetailedInfo(HyperlinkListener myHyperlinkListener){
    if (null != actionResultTabJEditorPane) {
      actionResultTabJEditorPane.addHyperlinkListener(myHyperlinkListener);
    }
  }
  
  protected void addHyperlinkListenerForCorruptedUpgradePackagesTabb(HyperlinkListener myHyperlinkListener){
    // The null check skips attaching when the corrupted tab has never been built from a non-null
    // list.
    if (null != myHyperlinkCorruptedUP) {
      for (int i=0;i<numberOfCorruptedUPs.intValue();i++) {
        myHyperlinkCorruptedUP[i].addHyperlinkListener(myHyperlinkListener);
      }
    }
  }
  
  protected void removeHyperlinkListenerForPathToDetailedInfo(HyperlinkListener myHyperlinkListener){
    if (null != actionResultTabJEditorPane) {
      actionResultTabJEditorPane.removeHyperlinkListener(myHyperlinkListener);
    }
  }
  
  protected void removeHyperlinkListenerForCorruptedUpgradePackagesTabb(HyperlinkListener myHyperlinkListener){
    // Mirrors the add method, removing the listener from each link pane created by the last build.
    if (null != myHyperlinkCorruptedUP) {
      for (int i=0;i<numberOfCorruptedUPs.intValue();i++) {
        myHyperlinkCorruptedUP[i].removeHyperlinkListener(myHyperlinkListener);
      }
    }
  }

  protected void hyperlinkForCorruptedUpgradePackagesSetVisible(boolean visible){
    // Affects only the next call to showVerificationResults, not the links already built.
    hyperlinkForCorruptedUpgradePackage_showVisible = visible; 
  }  
}
