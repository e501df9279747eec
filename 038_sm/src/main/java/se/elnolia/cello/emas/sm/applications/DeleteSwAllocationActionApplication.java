package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.mgr.AbstractConfirmApplication;

/**
 * Confirmation dialog application for deleting a software allocation. The controller and view are
 * given as fully qualified class names, and the confirmation view comes from the shared support
 * package.
 */
public class DeleteSwAllocationActionApplication extends AbstractConfirmApplication {
   
   public String getApplicationControllerClassName() {
      return "se.elnolia.cello.emas.sm.applications.DeleteSwAllocationActionController";
   }

   /**
    * Method returning the name of the view class used by this application.
    */
   public String getApplicationViewClassName(){
      return "se.elnolia.cello.support.mgr.ConfirmApplicationView";
   }

   /**
    * Method returning a string with the name of the environment bundle
    * of this application.
    */
   public String getEnvironmentBundleName() {
      return "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage";
   }
   /**
    * The language, tooltip and help bundles can each be overridden with an emas.sm.*.properties
    * system property. The environment bundle below is always SmviewLanguage.
    */
   public String getLanguageBundleName() {
      return System.getProperty("emas.sm.language.properties",
            "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
   }
   public String getToolTipBundleName() {
      return System.getProperty("emas.sm.tooltip.properties",
            "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
   } 

    public String getHelpBundleName() {
        return System.getProperty("emas.sm.help.properties","se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
    }

  /**
   * Method which returns whether this is a singleton 
   * (should only be possible to run once) or not.
   * @return true
   */
   public boolean isSingleton() {
      // Only one instance of this application can run at a time.
      return true;
   }
   
   public String getConfirmTitle() {
      return "SOFTWARE_MANAGER_CONFIRMATION_TITLE";
   }
   
   public String getHelpTag() {
      return "";
   }

   public String getConfirmMessage(){
	   return "DELETE_SWALLOCATION_CONFIRMATION";
   }
   
   /**
    * The same error message and title are returned whatever the exception is.
    */
   public String getErrorMessage(Exception e){
		return "ERROR_SET";
   	}

   public String getErrorTitle(Exception e){
		return "ERROR_MESSAGE_BOX_TITLE";
   	}

public boolean helpButtonNeeded() {
	return false;
}
}
