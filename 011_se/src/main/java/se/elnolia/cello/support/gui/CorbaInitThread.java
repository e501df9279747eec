/*
 * Runs the controller's startup service initialisation on a thread of its own and traces whether
 * it succeeded.
 */
package se.elnolia.cello.support.gui;

import java.io.IOException;

import se.elnolia.cello.support.gui.guilib.comp.Log;

class CorbaInitThread extends Thread {
    private final MainWindowController controller;
    
    CorbaInitThread(MainWindowController c) {
        controller = c;
    }
    
    public void run() {
        try {
            controller.initStartupService();
            Log.trace("Initialized Corba services in emserv7");
        }
        catch (IOException x) {
            Log.trace("Error initializing Corba services");
        }
    }
}
