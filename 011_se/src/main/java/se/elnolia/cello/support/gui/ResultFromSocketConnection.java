package se.elnolia.cello.support.gui;

/**
 * Whether a socket connection could be opened, set by the thread that tries and read by the one
 * that waits.
 */
class ResultFromSocketConnection {
  private boolean connected = false;

  synchronized void set(boolean connected) {
    this.connected = connected;
  }

  synchronized boolean get() {
    return connected;
  }
}
