package se.elnolia.cello.support.gui;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ProgressMonitor;

/**
 * A progress monitor of the main window. All that are open can be closed at once, as when the
 * main window stops.
 */
public class EmasProgressMonitor extends ProgressMonitor {
  private static final Vector open = new Vector();

  private final String title;

  public EmasProgressMonitor(Component parent, String title, Object message, String note, int min, int max) {
    super(parent, message, note, min, max);
    this.title = title;
    open.add(this);
  }

  public void close() {
    open.remove(this);
    super.close();
  }

  /**
   * Starts the progress over.
   */
  public void resetProgressBar() {
    setProgress(getMinimum());
  }

  public String toString() {
    return title;
  }

  public static void closeAllOpenProgressMonitors() {
    Object[] monitors = open.toArray();
    for (int i = 0; i < monitors.length; i++) {
      ((EmasProgressMonitor) monitors[i]).close();
    }
  }
}
