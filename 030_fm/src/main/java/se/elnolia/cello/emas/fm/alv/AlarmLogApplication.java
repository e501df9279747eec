/*
 * Supplies the framework with the alarm log's view and controller class names and the names of the
 * resource bundles it uses. Each bundle getter reads a system property on its first call and falls
 * back to a fixed default name. It then keeps the result in its field, so later calls skip the
 * lookup. No help set is supplied, and the application reports itself as a singleton.
 */
package se.elnolia.cello.emas.fm.alv;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

public class AlarmLogApplication extends AbstractApplication
{
  /**
   * Each bundle name field starts empty, and the empty string marks a name its getter has not yet
   * resolved.
   */
  private String helpBundleName = "";
  private String languageBundleName = "";
  private String toolTipBundleName = "";
  private String environmentBundleName = "";
  
 
  public String getApplicationViewClassName()
  {
    return "se.elnolia.cello.emas.fm.alv.AlarmLogApplicationView";
  }
  
  public String getApplicationControllerClassName()
  {
    return "se.elnolia.cello.emas.fm.alv.AlarmLogApplicationController";
  }

  public String getLanguageBundleName()
  {
    if (languageBundleName.equals(""))
    {
      // For example, with emas.fm.language.properties unset, the default FaultManagementLanguage
      // name is stored here and returned on every later call without another property lookup.
      languageBundleName = System.getProperty("emas.fm.language.properties",
                                              "se.elnolia.cello.emas.fm.resources.language.FaultManagementLanguage");
    }
   Log.trace("languageBundleName = " + languageBundleName);
    return languageBundleName;
  }

  public String getToolTipBundleName()
  {
    if (toolTipBundleName.equals(""))
    {
      toolTipBundleName = System.getProperty("emas.fm.tooltip.properties",
                                             "se.elnolia.cello.emas.fm.resources.language.FaultManagementToolTip");
    }
   Log.trace("bundleName = " + toolTipBundleName);
    return toolTipBundleName;
  }

  public String getHelpBundleName()
  {
    if (helpBundleName.equals(""))
    {
      helpBundleName = System.getProperty("emas.fm.help.properties",
                                             "se.elnolia.cello.emas.fm.resources.help.FaultManagementHelp");
    }
   Log.trace("bundleName = " + helpBundleName);
    return helpBundleName;
  }
  
  public String getHelpSetName()
  {
    return null;
  }
  
  public String getEnvironmentBundleName()
  {   
    if(environmentBundleName.equals(""))
    {
      environmentBundleName = System.getProperty("emas.fm.environment.properties", 
      "se.elnolia.cello.emas.fm.resources.FaultManagementEnvironment");
    }
    Log.trace("bundleName = " + environmentBundleName); 
    return environmentBundleName;
  }
 
  public boolean isSingleton()
  {
    return true;
  }
}
