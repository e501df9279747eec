package se.elnolia.cello.support.gui;

import se.elnolia.cello.support.proxy.CSFacade;

/**
 * The class TryToReconnectToNotoficationService is used to handle the reconnection to the
 * csfacade. The tryToReconnect() of the CSFacade is a blocking method and
 * the GUI will be blocked until the call to that method returns. This thread is used to
 * move this blocking part out of the GUI.
 *
 */
public class TryToReconnectToNotoficationService extends Thread {

    private CSFacade csFacade;
    private ConnectionSupervisionController connectionSupervisionController;

    /**
     * Creates a new instance of TryToReconnectToNotoficationService
     */
    public TryToReconnectToNotoficationService(ConnectionSupervisionController connectionSupervisionController,
    CSFacade csFacade) {
        this.csFacade = csFacade;
        this.connectionSupervisionController = connectionSupervisionController;
    }

    /**
     * The run method to start the thread.
     */
    public void run() {
        // reconnectCheckCompleted is called from this background thread, not from the Swing event
        // thread.
        if (csFacade.tryToReconnect()) {
            connectionSupervisionController.reconnectCheckCompleted(true);
        } else {
            connectionSupervisionController.reconnectCheckCompleted(false);
        }
    }

    /**
     * A method used to stop the thread. The thread is normally stopped when
     * all work is finished and there is no more use of it.
     */
    protected void quit() {
        // interrupt only sets the flag. A blocked tryToReconnect stops only if it responds to
        // interruption.
        if (isAlive()) {
            interrupt();
        }
    }
}
