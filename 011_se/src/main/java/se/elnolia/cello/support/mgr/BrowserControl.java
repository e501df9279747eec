package se.elnolia.cello.support.mgr;

import java.awt.Desktop;
import java.net.URI;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Shows a URL in the user's web browser.
 */
public class BrowserControl {
  /**
   * @return true if the browser was started
   */
  public static boolean displayURL(String url) {
    try {
      Desktop.getDesktop().browse(new URI(url));
      return true;
    } catch (Exception e) {
      Log.logError("Could not show " + url + " in a browser", e);
      return false;
    }
  }

  public static boolean isWindowsPlatform() {
    return System.getProperty("os.name", "").startsWith("Windows");
  }
}
