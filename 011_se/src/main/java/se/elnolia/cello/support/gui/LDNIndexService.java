package se.elnolia.cello.support.gui;

/**
 * The index of the LDNs that the views of the main window show, shared by the whole tool:
 * hyperlinks from an LDN to each view element that shows it.
 */
public class LDNIndexService extends ModelViewMap {
  private static LDNIndexService instance;

  public static synchronized LDNIndexService getInstance() {
    if (instance == null) {
      instance = new LDNIndexService();
    }
    return instance;
  }
}
