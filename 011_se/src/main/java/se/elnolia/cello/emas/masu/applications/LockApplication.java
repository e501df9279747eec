package se.elnolia.cello.emas.masu.applications;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * Application for locking an MO.
 */

public class LockApplication  extends AbstractApplication {

  /**
   * @return The view class to paint this app
   */
  public String getApplicationViewClassName() {
    // Must match the LockView class name, which is loaded by name.
    return "se.elnolia.cello.emas.masu.applications.LockView";
  }

  /**
   * @return The controller class for this app
   */
  public String getApplicationControllerClassName() {
    return "se.elnolia.cello.emas.masu.applications.LockController";
  }
  /**
   * Gets the name of the environment settings resource bundle file for this as.
   * @return bundle name (ResouceBundle name style)
   */
  public String getEnvironmentBundleName() {
    // Null means no environment bundle is used.
    return null;
  }

  /**
   * Gets the name of the language settings resource bundle file for this
   * application. This is a <B>mandatory</B> method to override.
   *
   * @return resource bundle name (ResouceBundle name style)
   */
  public String getLanguageBundleName() {
    // LockView reads this and the tooltip bundle name in its init().
    return "se.elnolia.cello.emas.masu.applications.resources.language.LockLanguage";
  }

  /**
   * Gets the name of the tool tip settings resource bundle file for this
   * application. This is a <B>mandatory</B> method to override.
   *
   * @return resource bundle name (ResouceBundle name style)
   */
  public String getToolTipBundleName() {
    return
      "se.elnolia.cello.emas.masu.applications.resources.language.LockToolTip";
  }

  /**
   * Gets the name of the help settings resource bundle file for this
   * application. This is a <B>mandatory</B> method to override.
   *
   * @return resource bundle name (ResouceBundle name style)
   */
  public String getHelpBundleName() {
    // Null means the lock dialog has no help bundle.
    return null;
  }

}
