/*
 * Runnable that, when run, sets the application status to CLOCK followed by the given date string,
 * reaching the application through the time thread's controller.
 */
package se.elnolia.cello.support.gui;

class NodeTimeStatusUpdate implements Runnable {
    private final String dateString;
    private final MainWindowController.myNodeTimeThread timeThread;
    
    NodeTimeStatusUpdate(MainWindowController.myNodeTimeThread nodeTimeThread, String date) {
        timeThread = nodeTimeThread;
        dateString = date;
    }
    
    public void run() {
        timeThread.controller.getApplication().
            setStatus("CLOCK"+dateString);
    }
}
