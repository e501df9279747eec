package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.mgr.AbstractConfirmApplication;

/*
 * NAME
 *   RBLRemoveActionApplication
 *
 * DESCRIPTION
 *   Application for the remove configuration version actions from the SWM RBL.
 */


public class RBLRemoveActionApplication extends AbstractConfirmApplication {

  public RBLRemoveActionApplication() {
    
  }
 
  public String getApplicationControllerClassName() {
    // The controller is named by string. The view is the shared confirm view from the support
    // package, not one of this package's views.
    return  "se.elnolia.cello.emas.sm.applications.RBLRemoveActionController";
  }

  public String getApplicationViewClassName() {
    return  "se.elnolia.cello.support.mgr.ConfirmApplicationView";
  }

  
  /**
   * Specifies the environment resource bundle to be used.
   * 
   * @return the environment resource bundle
   * 
   */
  public String getEnvironmentBundleName() {
    // Fixed to the language bundle's default name and not affected by emas.sm.language.properties.
    return "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage";
  }
  
  /**
   * Specifies the resource bundle to be used.
   *
   * @return the language resource bundle
   *
   */
  public String getLanguageBundleName() {
    return System.getProperty("emas.sm.language.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
  }

  /**
   * Specifies the Tool tip resource bundle to be used.
   *
   * @return the Tool tip resource bundle
   *
   */
  public String getToolTipBundleName() {
    return System.getProperty("emas.sm.tooltip.properties", "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
  }

  /**
   * Specifies the  Help resource bundle to be used.
   *
   * @return the Help resource bundle
   *
   */
  public String getHelpBundleName() {
    return System.getProperty("emas.sm.help.properties", "se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
  }

  public boolean isSingleton() {
    return true;
  }

  public String getConfirmTitle() {
    // These return values are resource keys, not display text.
    return "SOFTWARE_MANAGER_CONFIRMATION_TITLE";
  }

  public String getConfirmMessage() {
    return "RBL_REMOVE_CONFIRMATION";
  }
  
  public String getHelpTag() {
      return "";
  }

  public String getErrorMessage(Exception e) {
    // Every exception maps to the same message key and title, whatever its type.
    return "ERROR_SET";
  }

  public String getErrorTitle(Exception e) {
    return "ERROR_MESSAGE_BOX_TITLE";
  }

  public boolean helpButtonNeeded(){
      return false;
  }

}
