package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * <p>
 * UpgradePackageUpgradeApplication is used to start software upgrades 
 * using upgrade packages.
 * <p>
 * In this application the user selects the kind of software upgrade (soft or hard)
 * that is to be used and the action upgrade or rebootNodeUpgrade is done on the UpgradePackage MO.
 */
public class UpgradePackageUpgradeApplication extends AbstractApplication {


//~ Methods ----------------------------------------------------------------------------------------

  /**
   * @return full class name of the view of this application.
   */
  @Override
  public String getApplicationViewClassName() {
    // The view and controller are named by string, so moving or renaming either class needs this
    // literal changed too.
    return "se.elnolia.cello.emas.sm.applications.UpgradePackageUpgradeView";
  }

  /**
   * @return full class name of the controller of this application.
   */
  @Override
  public String getApplicationControllerClassName() {
    return "se.elnolia.cello.emas.sm.applications.UpgradePackageUpgradeController";
  }

  /**
   * @return null, this application has no environment bundle.
   */
  @Override
  public String getEnvironmentBundleName() {
    return null;
  }

  /**
   * @return full name of the language bundle, may be overridden by the system property
   *         emas.sm.language.properties.
   */
  @Override
  public String getLanguageBundleName() {
    // A value of the system property replaces the built-in bundle name. The chosen name is traced,
    // so the log shows which bundle was used.
    String bundleName = System.getProperty("emas.sm.language.properties", 
    "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage");
    Log.trace("bundleName = " + bundleName);
    return bundleName;
  }


  /**
   * @return full name of the tooltip bundle, may be overridden by the system property
   *         emas.sm.tooltip.properties.
   */
  @Override
  public String getToolTipBundleName() {
    // This follows the same rule as the language bundle: the property value wins over the default.
    String bundleName = System.getProperty("emas.sm.tooltip.properties", 
    "se.elnolia.cello.emas.sm.applications.resources.language.SmviewToolTip");
    Log.trace("bundleName = " + bundleName);
    return bundleName;
  }


  /**
   * @return full name of the help bundle, may be overridden by the system property
   *         emas.sm.help.properties.
   */
  @Override
  public String getHelpBundleName() {
    // This follows the same rule as the language bundle: the property value wins over the default.
    String bundleName = System.getProperty("emas.sm.help.properties", "se.elnolia.cello.emas.sm.applications.resources.help.SmHelp");
    Log.trace("bundleName = " + bundleName);
    return bundleName;
  }
}
