package se.elnolia.cello.support.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Checks constantly the connectivity with the server 
 */
public class ConnectionSupervisionService extends Thread implements ActionListener {

    /**
     * This is the index of the time delay. Set to start at zero.
     */
    private int timeDelay = 0;

    /**
     * The timer which resumes the check of possible status of the 
     * connection.
     */
    private Timer timeOut;

    /**
     * A boolean value whether the connection lost user has been warned to 
     * prevent further warnings.
     */
    private volatile boolean alreadyWarned = false;

    /**
     * Flag indicating whether the connection supervision will continue or not
     */
    private Boolean continueChecking = Boolean.TRUE;

    /**
     * Time, in milliseconds between each check of the connection
     */
    private static final int TIME_BETWEEN_NODE_CHECKS = 10000;
    /**
     * Inidicates that the connection is alive
     */
    protected static final boolean CONNECTION_OK = true;
    /**
     * Indicates that there is a problem with the connection
     */
    protected static final boolean CONNECTION_NOT_OK = false;

    private org.omg.CORBA.Object server;
    private ConnectionSupervisionInterface requestor;
    private int interval;

    /**
     * Constructor
     *@param server The server which this service is supposed to connect
     *@param requestor The requestor of the connection status of the server
     *@param secondsBetweenChecks The interval when checks shall be made. This interval gets multiplied with 1000 before used.
     */
    public ConnectionSupervisionService(org.omg.CORBA.Object server, ConnectionSupervisionInterface requestor,
	    int secondsBetweenChecks
    ) {
	// Thread name given to the supervisor so it can be told apart from other threads.
	super("Connection Supervisor ");
        Log.trace("ConnectionSupervisionController - Constructor");
	this.server = server;
	this.requestor = requestor;
	// Timer period in milliseconds. For example, 5 seconds between checks gives a 5000 ms timer
	// period.
	interval = secondsBetweenChecks * 1000;
    }

    /**
     * Method that will try a lightweight operation in order to establish if 
     * the actual connection is alive
     * @return boolean true if the try was a success, false in another case 
     */
    private synchronized boolean testConnection() {
	// Stays true unless the server reports itself as non-existent or the call throws.
	boolean testStatus = true;
	try {
	    //try a light operation in order to assure that the connection
	    //is alive
            if ( server._non_existent() )
		testStatus = false;
	    else {
                Log.trace("Connection still up");
		    if ( alreadyWarned ) {
		    }
		    requestor.connectionRestored();
		    alreadyWarned = false;
	    }
	}
	catch ( Exception e ) {
	    // Any exception from the ping, including CORBA system exceptions, counts as a lost
	    // connection.
	    testStatus = false;
	}
	// Reset after every test, so warnings count delay from the current check only.
	timeDelay = 0;
	return testStatus;
    }


    /**
     * A time out has occured
     *@param timeoutValue the value of the time out
     */
    protected void timeoutWarning( int timeoutValue ) {
	// Only Boolean.TRUE and Boolean.FALSE are ever assigned, so comparing by identity is enough.
	synchronized ( continueChecking ) {
	    if ( continueChecking == Boolean.TRUE ) {
                Log.trace("timeoutWarning( int timeout )");
			alreadyWarned = true;
		        // Accumulates across timer firings. With a 5000 ms interval, two firings report
		        // 5000 and then 10000.
		        timeDelay += timeoutValue;
			requestor.connectionWarning(timeDelay);
	    }
	}
    }

    public synchronized void run() {
	// The Swing timer fires actionPerformed on the event thread while this thread blocks in the
	// ping. Repeating makes every extra interval add another warning.
	timeOut = new Timer( interval, this );
	timeOut.setRepeats( true );
	boolean connectionStatus = CONNECTION_OK;
	while (connectionStatus == CONNECTION_OK && continueChecking == Boolean.TRUE) {
	    try {
		// wait needs this object's monitor, which the synchronized run already holds. The monitor
		// is released during the pause.
		wait( TIME_BETWEEN_NODE_CHECKS );
		// Started before the test so a blocking ping produces warnings. The finally block stops it
		// again after each round.
		timeOut.start();
		connectionStatus = testConnection();
	    }
	    catch( InterruptedException ie ) {
		//do nothing, just continue
	    } catch (Exception e) {
            Log.logError("ConnectionSupervisionService interrupted. ", e);
	    }
	    finally {
		//stop the timeout
		timeOut.stop();
	    }
	}
	// connectionError is reported only for a failed test, not when quit ended the loop.
	if ( connectionStatus == CONNECTION_NOT_OK )
	    requestor.connectionError();
	else
            Log.trace("Connection ok");
    }


    /**
     * This method only executes when the timer finishes its count
     */
    public void actionPerformed( ActionEvent evt ) {
	Object source = evt.getSource();
	if ( source == timeOut )
	    timeoutWarning( interval );
        else
            Log.logWarning("An event from an unknown source!");
    }


    /**
     * Method used to stop the supervisor .
     */
    protected void quit() {
	synchronized ( continueChecking ) {
	    continueChecking = Boolean.FALSE;
	    // Wakes run from wait. The InterruptedException is swallowed, and the loop then sees FALSE
	    // and exits.
	    if ( isAlive() )
		interrupt();
	}
    }
}
