/*
 * When the hidden application starts, this loads the topology data for the main window's current
 * view and then stops the application.
 */
package se.elnolia.cello.support.gui;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;

public class FetchTopologyManagerController extends AbstractApplicationController {

    public FetchTopologyManagerController() {
    }

    protected void init(){
	getApplication().setVisible(false);
	FetchTopologyManagerDataImpl.fetchDataCurrentManager();
	// The stop is queued on the Swing event thread, so it runs only after init has returned.
	SwingUtilities.invokeLater(new Runnable() {
		public void run() {
		    getApplication().stopApplicationNoCheck();
		}
	    });
    }
}
