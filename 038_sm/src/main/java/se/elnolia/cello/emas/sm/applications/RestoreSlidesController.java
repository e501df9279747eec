package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.infra.AbstractWizardController;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.Struct;

/**
 * Base of the restore wizard slide controllers. Each slide is a new
 * controller, so what one slide finds out for the next (the downloaded CV,
 * the last action result, the user's choices) is kept in class fields.
 */
public abstract class RestoreSlidesController extends AbstractWizardController {

  /** The LDN of the ConfigurationVersion MO (parameter LDNLIST). */
  protected static String ldn;
  protected static MOProxy configurationVersionMo;
  /** The name of the CV fetched from the FTP server. */
  protected static Object downloadedCv;
  /** The last actionResult of the ConfigurationVersion MO and its mainResult. */
  protected static Struct actionResult;
  protected static Integer mainResult;
  protected static boolean userSkippedVerification;
  protected static boolean restore_forcedRestore_failed;

  /**
   * Closing a slide's window exits a launched tool; in the main window it stops the wizard's
   * application, and the wizard with it.
   */
  protected void exitApplication() {
    if (EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true")) {
      getApplicationManager().exitApplicationEMTApp();
    } else {
      stopApplicationNoCheck();
    }
  }
}
