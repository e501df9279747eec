/*
 * Registers the fan-editing application with the GUI framework by class and bundle names only.
 * EditFansActionController does the work and InvisibleView is named as the view class, while the
 * dialog itself is opened by the controller.
 */
package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

public class EditFansActionApplication extends AbstractApplication {

    public EditFansActionApplication(){
    }

    public String getApplicationControllerClassName() {
        return "se.elnolia.cello.emas.sm.applications.EditFansActionController";
    }
    
    public String getApplicationViewClassName(){
        return "se.elnolia.cello.support.gui.InvisibleView";
   }
    public String getEnvironmentBundleName() {
        return "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage";
       }
       /**
        * The language, tooltip and help bundle names can each be overridden through a system
        * property, and the fixed names are the fallbacks; the environment bundle name above cannot
        * be overridden this way.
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

}
