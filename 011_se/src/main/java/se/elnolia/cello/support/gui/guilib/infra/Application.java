/*
 * Holds the default and wait cursors as shared constants, each created once when the class loads.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Cursor;

/**
 * Cursors of the framework's applications.
 */
public class Application {
  public static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

  public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
}
