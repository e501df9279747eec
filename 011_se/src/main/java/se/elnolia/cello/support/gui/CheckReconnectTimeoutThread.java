/*
 * Sleeps once for the given time and then calls timeoutWarningReconnect with that time in seconds.
 * quit interrupts the sleep, and the interrupt is swallowed, so no warning is sent.
 * intervalTimeout is not kept.
 */
package se.elnolia.cello.support.gui;

/**
 * Warns the connection supervision when a reconnect to the node has not succeeded in time.
 */
public class CheckReconnectTimeoutThread extends Thread {
    private int timeout;
    private ConnectionSupervisionController connectionSupervisionController;

    public CheckReconnectTimeoutThread(ConnectionSupervisionController csc, int timeoutInSeconds,
            int intervalTimeout) {
        connectionSupervisionController = csc;
        // Seconds are turned into milliseconds for sleep: 30 becomes 30000, and run divides by
        // 1000 to report 30 again.
        timeout = timeoutInSeconds * 1000;
    }

    public void run() {
        try {
            sleep(timeout);
            connectionSupervisionController.timeoutWarningReconnect(timeout / 1000);
        } catch (InterruptedException ie) { }
    }

    protected void quit() {
        if (this.isAlive()) {
            interrupt();
        }
    }
}
