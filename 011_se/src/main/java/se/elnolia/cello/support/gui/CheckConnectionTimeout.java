package se.elnolia.cello.support.gui;

/**
 * CheckConnectionTimeout starts a timer thread and checks if a specified timeout has been reached 
 * 
 */
public class CheckConnectionTimeout extends Thread {
    /**
     * The time in milliseconds before a timeout warning is sent to the controller.
     */
    private int timeout;

    /**
     * It is used to communicate with the controller when a timeout is detected
     */
    protected ConnectionSupervisionController connectionSupervisionController;

	/**
	 * Default constructor. Used to start timer for each connection test.
	 * 
	 * @param csc The calling controller.
	 * @param timeoutInSeconds
	 *            The timeout value.
	 */
    public CheckConnectionTimeout(ConnectionSupervisionController csc, int timeoutInSeconds,
            int intervalTimeout) {

        connectionSupervisionController = csc;
        // Kept in milliseconds: 15 seconds gives 15000.
        timeout = timeoutInSeconds * 1000;
    }
	
	/**
	 * Method for controlling the timer.
	 * 
	 */
	public void run() {
		try {
			// One-shot timer: it sleeps once and warns once, and an interrupt during the sleep
			// ends the thread with no warning.
			sleep(timeout);
			sendTimeoutWarning(timeout);
		} catch (InterruptedException ie) { }
	}

    /**
     * This method stops (interrupts) this thread in a nice way...
     */
    protected void quit() {
        // Only a running thread is interrupted, so quit before start or after the end does
        // nothing.
        if (this.isAlive()) {
            interrupt();
        }
    } // end of quit()

	/**
	 * 
	 * @param totalTimeout The time in milliseconds that has expired. 
	 */
	private void sendTimeoutWarning(int totalTimeout) {
        // Converted back to seconds for the controller: 15000 gives 15.
        int time = totalTimeout / 1000;
        connectionSupervisionController.timeoutWarning(time);
	} // end of sendTimeoutWarning()
} // end of CheckConnectionTimeout
