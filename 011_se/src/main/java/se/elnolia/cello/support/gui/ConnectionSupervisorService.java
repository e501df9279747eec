package se.elnolia.cello.support.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ConcurrentModificationException;

import javax.swing.Timer;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.TRANSIENT;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.CSFacade;

/**
 * Checks constantly the connectivity with the server 
 */
public class ConnectionSupervisorService extends Thread implements ActionListener {

    private org.omg.CORBA.Object server;
    private ConnectionSupervisorInterface requestor;
    private int interval;
    private volatile long testStart; // ms when connection test started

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
    private boolean doneReconnect = false;

    /**
     * Flag indicating whether the connection supervision will continue or not
     */
    private volatile Boolean continueChecking = Boolean.TRUE;

    /**
     * Time, in milliseconds between each check of the connection
     */
    private static final int TIME_BETWEEN_NODE_CHECKS = 10000;
    
    private static URL namerootUrl;
    private static URL emasHtmlUrl;
    private CSFacade csFacade = null;
    volatile ConnectionStatus connectionStatus = ConnectionStatus.UNKNOWN;
    static final long TRANSIENT_ERROR_THESHOLD = 15000;
  
    /**
     * Constructor
     *@param server The server which this service is supposed to connect
     *@param requestor The requestor of the connection status of the server
     *@param secondsBetweenChecks The interval when checks shall be made. This interval gets multiplied with 4000 before used.
     */
    public ConnectionSupervisorService(org.omg.CORBA.Object server, ConnectionSupervisorInterface requestor,
	    int secondsBetweenChecks
    , URL namerootUrl, URL emasHtmlUrl ) {
        super("Connection Supervisor ");
        Log.trace("ConnectionSupervisorService - Constructor");
        this.server = server;
        this.requestor = requestor;
        // Timer period in milliseconds. For example, 5 seconds between checks gives a 20000 ms
        // period.
        interval = secondsBetweenChecks * 4000;
        // Both URL fields are static, so every instance uses the URLs of the last one constructed.
        this.namerootUrl = namerootUrl;
        this.emasHtmlUrl = emasHtmlUrl;

        csFacade = CSFacade.getInstance();
        // emasHtmlUrl must not be null. Port 8080 skips the notification check in testConnection2
        // and the socket check in determineBestConnection.
        if (emasHtmlUrl.getPort() == 8080) {
            THIS_IS_A_REAL_NODE = false;
        }
    }

    /**
     * Method that will try a lightweight operation in order to establish if 
     * the actual connection is alive
     * @return boolean true if the try was a success, false in another case 
     */
    private synchronized boolean testConnection2() {
        boolean connectionIsOK = true;
        // set testStart
        connectionStatus = ConnectionStatus.CONNECTION_UP;
        // Always true after the line above, so testStart is refreshed at every check and
        // timeSinceTestStart counts from it.
        if (connectionStatus == ConnectionStatus.CONNECTION_UP) {
            testStart = System.currentTimeMillis();
        }
        try {
            // A stop requested during the pause counts as success, so run exits without calling
            // connectionError.
            if (continueChecking == Boolean.FALSE) {
                return true;
            }
            // Order matters. A down notification comes first, then finishing a reconnect from the
            // previous round, then the ORB ping.
            if (THIS_IS_A_REAL_NODE && csFacade.getnotificationDown()) {
                doReconnect();
            } else if (doneReconnect) {
                connectionStatus = ConnectionStatus.CONNECTION_UP;
                timeOut.stop();
                requestor.connectionRestored(true);
                alreadyWarned = false;
                doneReconnect = false;
            } else if (server._non_existent()) {
                Log.logNotify("server._non_existent() == true");
                doReconnect(); 
            }
        } // try
        catch (TRANSIENT e) {
            // Tried to call a method to ServiceStatus, with
            // no success due to TRANSIENT communication failure.
            connectionStatus = ConnectionStatus.TRANSIENT_LOSS;
            requestor.connectionWarning(timeSinceTestStart(), connectionStatus);
            try {
                // Releases the monitor for 10 s, then returns true so supervision goes on.
                wait(10000);
            } catch (Exception waitExcept) {
                System.out.println("Wait exception " + waitExcept);
            }
        } 
        catch (OBJECT_NOT_EXIST e) {
            doReconnect(); 
        }
        catch (COMM_FAILURE ee) {
            Log.trace( "COMM_FAILURE occured: ");
            doReconnect();
        } 
        catch (ConcurrentModificationException e) {
            // Logged only. The connection still counts as OK.
            Log.logError("Problem cleaning up: ", e);
        } catch (NullPointerException e) { 
            // Ends supervision, and run then calls connectionError.
            connectionIsOK = false;
	} catch (Exception e) {
	    connectionIsOK = false;
            Log.logError("General problem with connection", e);
	}

        return connectionIsOK;
    }


    /**
     * A time out has occured
     *@param timeoutValue the value of the time out
     */
    protected void timeoutWarning(int timeoutValue ) {
        // Runs on the Swing event thread. Only the first warning after a good check turns
        // CONNECTION_UP into UNKNOWN.
        if (continueChecking == Boolean.TRUE) {
            Log.trace("timeoutWarning( int timeout )");
            // If the connection is up,
            // set connection time to unknown
            if (!alreadyWarned && 
                connectionStatus == ConnectionStatus.CONNECTION_UP) {
                connectionStatus = ConnectionStatus.UNKNOWN;
            }
            alreadyWarned = true;
            // Update the connection time and status
            requestor.connectionWarning(timeSinceTestStart(), connectionStatus);
        }
    }

    public synchronized void run() {
        timeOut = new Timer(interval, this);
        timeOut.setRepeats(true);

        boolean connectionIsOK = true;
        while (connectionIsOK && (continueChecking == Boolean.TRUE)) {
            try {
                // Unlike wait, sleep keeps this object's monitor held, so the other synchronized
                // methods block meanwhile.
                sleep(TIME_BETWEEN_NODE_CHECKS);
                // Started before the test so a long test or reconnect still produces periodic
                // warnings.
                timeOut.start();
                // Checked again after the pause so a stop during it skips the test.
                if (continueChecking == Boolean.FALSE ) {
                    Log.trace("Breaking connection supervision check in function run!");
                    break;
                }
                connectionIsOK = testConnection2();
            }
            catch (InterruptedException ie) {
                //do nothing, just continue
            } catch (Exception e) {
                Log.logError("ConnectionSupervisorService interrupted. ", e);
            } finally {
                //stop the timeout
                timeOut.stop();
            }
        } // while
        if (!connectionIsOK) {
            Log.logNotify("Connection not ok");
            Log.logNotify("calling requestor.ConnectionError");
            requestor.connectionError();
        } else {
            Log.trace("Connection ok");
        }
    }

  
    /**
     * This method only executes when the timer finishes its count
     */
    public void actionPerformed( ActionEvent evt ) {
        Log.logNotify("Checking for connection..........");

        // A timer event arriving after a stop request only sets the flag again.
        if (continueChecking == Boolean.FALSE) {
            quit();
        } else {
            Object source = evt.getSource();
            if ( source == timeOut ) {
                timeoutWarning( interval );
            } else {
                Log.logWarning("An event from an unknown source!");
            }
        }
    }

    /**
     * Method used to stop the supervisor .
     */
    protected void quit() {
        Log.trace("entering quit of connection supervision service");
        synchronized (continueChecking) {
            Log.trace("inside synchronized block of connection supervision service");
            continueChecking = Boolean.FALSE;
        }
    }

  

    /**
     * Method used to stop the supervisor and its timer.
     */
    protected void stopConnectionSupervision() {
        // Requires run to have started, because timeOut is created there.
        synchronized (continueChecking) {
            timeOut.stop();
            continueChecking = Boolean.FALSE;
            Log.logNotify("Stopped connection supervision service............................................");
        }
    }


    // Cleared when the HTML URL uses port 8080.
    private boolean THIS_IS_A_REAL_NODE = true;
  
    /**
     * Is the remote node's HTTP server reachable?
     */
    private synchronized boolean doCheckHTTP() {
        try {
            // Reachable means the first line read is not null. An empty body or any exception
            // counts as unreachable.
            BufferedReader r = null;
            URLConnection conn = emasHtmlUrl.openConnection();
            if (conn!=null) {
                r = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line = null;
                try {
                    line = r.readLine();
                } finally {
                    r.close();
                }
                if (line!=null) {
                    Log.logNotify("doCheckHTTP true!");
                    return true;
                }
            }
            Log.logNotify("doCheckHTTP false!");
            return false;
        } catch (IOException ee) {
            Log.trace( "IOException occured: " + ee);
            return false;
        } catch (Exception e) {
            return false;
        }
    }
  
    // Always reports the network as reachable.
    private boolean doCheckSocketPart2() {
        return true;
    }
  

    /**
     * This method gets the ior of the name-server
     */
    private String getNamerootIor() throws MalformedURLException, IOException {
        // Only the first line is read. It is used to prove the name service URL answers, and
        // exceptions reach the caller.
        BufferedReader reader = new BufferedReader(new InputStreamReader(namerootUrl.openStream()));
        String nsRef;
        try {
            nsRef = reader.readLine();
        } finally {
            reader.close();
        }
        return nsRef;
    }

    private boolean doCheckORB2() {
        if (csFacade.getnotificationDown()) {
            return false;
        } 
        return true;
    }
  
    protected final int timeSinceTestStart() {
        // Whole seconds, truncated. For example, 25900 ms gives 25.
        return (int) ((System.currentTimeMillis() - testStart) / 1000);
    }

    /**
     * Checks in order: network (real nodes only), HTTP, then name service and ORB. An exception
     * while reading the IOR is logged and still yields CONNECTION_UP.
     */
    public ConnectionStatus determineBestConnection() {
        if (THIS_IS_A_REAL_NODE) {
            if (!doCheckSocketPart2()) { 
                Log.logNotify("No network connection to host!"); 
                return ConnectionStatus.WAITING_FOR_IP;
            } 
        }
        if (!doCheckHTTP()) {
            Log.logNotify("Host's HTTP server not reachable");
            return ConnectionStatus.WAITING_FOR_HTTP;
        }
        try {
            getNamerootIor();
            if (!doCheckORB2()) {
                Log.logNotify("Host's ORB(NameService) is not reachable");
                return ConnectionStatus.WAITING_FOR_ORB;
	    }
        } catch (Exception e) { 
	    Log.logError("This should not happen", e);
	}
        return ConnectionStatus.CONNECTION_UP;
    }

    /**
     * Blocks the supervisor thread until HTTP and then the ORB answer, or checking stops. It
     * finishes in either case, so doneReconnect is always set.
     */
    private void doReconnect() {
        Log.logNotify("Attempt Reconnection");
        connectionStatus = ConnectionStatus.TRANSIENT_LOSS;
        requestor.connectionWarning(timeSinceTestStart(), connectionStatus);
    
        connectionStatus = ConnectionStatus.WAITING_FOR_HTTP;
        while (!doCheckHTTP() && (continueChecking == Boolean.TRUE) ) {
            try {
                // An interrupt only prints a stack trace and does not end polling.
                sleep(8000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Each failed HTTP poll reports TRANSIENT_LOSS with the elapsed seconds.
            connectionStatus = ConnectionStatus.TRANSIENT_LOSS;	
            requestor.connectionWarning(timeSinceTestStart(), connectionStatus);
            Log.logNotify("Host's HTTP server not reachable!" );
        }
        Log.logNotify("Host's HTTP server IS REACHABLE!" );
        connectionStatus = ConnectionStatus.WAITING_FOR_ORB;
        requestor.connectionWarning(timeSinceTestStart(), connectionStatus);
        try {
            // Fixed 22 s pause after HTTP returns, before the ORB is polled.
            sleep(22000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        connectionStatus = ConnectionStatus.WAITING_FOR_ORB;
        requestor.connectionWarning(timeSinceTestStart(), connectionStatus);
        while (!doCheckORB2() && (continueChecking == Boolean.TRUE) ) {
            try {
                sleep(10000);
            } catch (InterruptedException e) {
                    e.printStackTrace();
            }
            connectionStatus = ConnectionStatus.TRANSIENT_LOSS;
            requestor.connectionWarning(timeSinceTestStart(), connectionStatus);
        }
        Log.logNotify("Host's ORB(NameService) IS REACHABLE!" );
        // Picked up by the next testConnection2, which reports restoration.
        doneReconnect = true;
        connectionStatus = ConnectionStatus.CONNECTION_UP;
    }
}
