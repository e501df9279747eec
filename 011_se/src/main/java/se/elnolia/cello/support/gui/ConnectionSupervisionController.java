package se.elnolia.cello.support.gui;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.CSFacade;

/**
 * ConnectionSupervisionController class.
 * <p>
 * The class periodically starts a thread that asks the server whether the
 * connection is alive, together with a timeout thread. If the connection is
 * found to be down, or the timeout is reached, the controller tries to
 * reconnect and reports the connection state to the requestor.
 * </p>
 */
public class ConnectionSupervisionController extends Thread {

	/* Interface with the server */
	private org.omg.CORBA.Object server;

	/**
	 * The caller of this class
	 */
	private ConnectionSupervisorInterface requestor;

	/**
	 * Thread checking the connection to the node
	 */
	private CheckConnectionToNode checkNodeThread;

	/**
	 * Thread for handling the timeout
	 */
	private CheckConnectionTimeout checkTimeoutThread;
    
    /**
     * Both reconnect helpers are created by doReConnect and stopped in quit.
     */
    private CheckReconnectTimeoutThread checkReconnectTimeoutThread;
	
	private TryToReconnectToNotoficationService tryToReconnectToNotoficationService;
	
	/**
	 * Milliseconds between the checks
	 */
	private int interval;
	
	/**
	 * When the test started
	 */
	private long testStart = 0;

	/** 
	 * Connection states
	 * <li>CONNECTION_OK     = Indicates the connection is still intact</li>
	 * <li>CONNECTION_NOT_OK = Indicates TIMEOUT or the connection to the
	 * server cannot be accessed</li>
	 */
	protected static final boolean CONNECTION_OK = true;

	/**
	 * These match the status value passed to nodeCheckCompleted.
	 */
	protected static final boolean CONNECTION_NOT_OK = false;
    
    /**
     * Shared by all instances and used only to build thread names.
     */
    static long threadnumber = 0;
    static long checkthreadnumber = 0;
    static long checktimerthreadnumber = 0;
    
	/**
	 * Flag indicating if we already have warned
	 */
	private boolean alreadyWarned = false;

	/**
	 * Keep checking
	 */
	private boolean keepChecking = true;

	/**
	 * Start a new check
	 */
	private boolean performNewCheck = true;
	
    /**
     * Set by reconnectCheckCompleted on the reconnect helper thread and polled by doReConnect's
     * loop.
     */
    private boolean reconnectStatus = false;
    
    /**
     * While this is true, run() starts no new node checks.
     */
    private boolean doReConnectIsRunning = false;

	/**
	 * Timeout
	 */
	private static final int TIMEOUT_PERIOD = 15;
	
	/**
	 * Interval between the checks
	 */
	private static final int INTERVAL_TIMEOUT_PERIOD_INTERVAL = 5;

	/**
	 * Timeout in seconds after which a check is abandoned
	 */
	private static final int MAX_TIMEOUT_VALUE = 60;
	
	/**
	 * Timeout period for try to reconnect
	 */
	private static final int TIMEOUT_PERIOD_RECONNECT = 15;
	
	/**
	 * Interval between the reconnect try
	 */
	private static final int INTERVAL_TIMEOUT_PERIOD_RECONNECT = 5;
	/**
	 * The listener for connection lost
	 */
	private ListenerConnectionLost connectionLostListener = null;
	
	
	/**
	 * Default constructor.
	 * 
	 * @param server
	 *            Interface with the server.
	 * @param requestor
	 *            Instance used for callbacks from here to clients.
	 * @param interval
	 *            Seconds between next check.
	 */
	public ConnectionSupervisionController(org.omg.CORBA.Object server,
			ConnectionSupervisorInterface requestor, int interval) {
        
        threadnumber++;
        
		this.server = server;
		
		this.requestor = requestor;
		// Seconds to milliseconds: 30 gives 30000.
		this.interval = interval * 1000;

	}
	
	/**
	 * A separate thread which will send a test to the server. It will be 
	 * shut down when alive more than a specified time.
	 */
	public void run() {
		
        // The name uses the counter's value when run starts, not when this object was constructed.
        setName("ConnectionSupervisionController_" + threadnumber);
        Log.trace("Starting ConnectionSupervisionController ID\n " + getName());
		try {
			while(keepChecking) {
				
				// The sleep comes first, so the first check begins one interval after start.
				sleep(interval);   
				// A new check starts only after the previous one reported OK, and never during a
				// reconnect, so at most one node check and one timer are in flight.
				if(performNewCheck && !doReConnectIsRunning){					
					performNewCheck = false;
					alreadyWarned = false;			

					// The node check and its timer run in parallel; nodeCheckCompleted stops the
					// timer when the check ends first. The timer starts first, so a check that
					// ends at once finds it running and stops it.
					/* Start a new thread responsible for timeouts */
					checkTimeoutThread = 
						new CheckConnectionTimeout(this, MAX_TIMEOUT_VALUE,
								INTERVAL_TIMEOUT_PERIOD_INTERVAL);
	
					checkTimeoutThread.setName("CheckConnectionTimeout_" + checktimerthreadnumber++);
					checkTimeoutThread.start();

					checkNodeThread = new CheckConnectionToNode(server,this);
					checkNodeThread.setName("CheckConnectionToNode_" + checkthreadnumber++);
					checkNodeThread.start();
				}
			}
		} catch(InterruptedException ie) {
			// An interrupt ends the loop; only the timer is stopped here, and quit handles the
			// other threads.
			if (checkTimeoutThread != null) {
				checkTimeoutThread.quit();
			}
		}
		
		Log.trace("ConnectionSupervisionController dead");
	}

	/* protected (yes!) methods - to be called from inner threads */
	/**
	 * Handles the result of a node check; starts reconnecting when the
	 * connection is down.
	 */
	protected void nodeCheckCompleted(boolean status) {

		Log.trace("nodeCheckCompleted: Connection " + 
                (status ? "OK" : "DOWN") + (alreadyWarned ? ", allready warned" : ""));
		
		// The timer is stopped so it cannot warn about a check that has already ended.
		if (checkTimeoutThread != null && checkTimeoutThread.isAlive()) {
			checkTimeoutThread.quit();
		}
		
		// On success the next loop pass starts a new check. On failure performNewCheck stays false
		// and no further check starts.
		if (status) {
			performNewCheck = true;
        } else {
			if(connectionLostListener != null){
				connectionLostListener.connectionLost();
			}
			// doReConnect runs on the calling node check thread and blocks it until the requestor
			// confirms the connection is restored.
			doReConnect();
			
			alreadyWarned = true;
		}
	}

    /**
     * Records the result of a reconnect attempt.
     */
    protected void reconnectCheckCompleted(boolean status) {

        Log.trace("reconnectCheckCompleted: Connection " + 
                (status ? "OK" : "DOWN") + (alreadyWarned ? ", allready warned" : ""));
        
        // The timer is stopped once the attempt has reported.
        if (checkReconnectTimeoutThread != null) { 
            checkReconnectTimeoutThread.quit();
        }
        
        if (status) {
        	reconnectStatus = true;
        } else {
        	reconnectStatus = false;
        }
    }
    
    
	/**
	 * Handles a timeout of a connection check; when the timeout is long
	 * enough the check is stopped and a reconnect is started.
	 * 
	 * @param timeout
	 *            Timeout since fist problem appears. (No connection)
	 */
	protected void timeoutWarning(int timeout) {
		// In this class alreadyWarned is read only for trace text.
		alreadyWarned = true;
        
        // Acts only at 60 seconds or more: it stops the check and its timer, then reconnects on
        // the calling timer thread.
        if(MAX_TIMEOUT_VALUE <= timeout) {
        	if (checkNodeThread != null && checkNodeThread.isAlive()) {
            	checkNodeThread.interrupt();
            }
        	if (checkTimeoutThread != null) {
            	checkTimeoutThread.quit();
        	}
        	
        	doReConnect();
        }
	}

    /**
     * At 60 seconds or more this stops the reconnect attempt and its timer; reconnectStatus is
     * left unchanged, so doReConnect tries again.
     */
    protected void timeoutWarningReconnect(int timeout) {
    	Log.trace("timeoutWarningReconnect");
        
        if(MAX_TIMEOUT_VALUE <= timeout) {
            if (tryToReconnectToNotoficationService != null && tryToReconnectToNotoficationService.isAlive()) {
            	tryToReconnectToNotoficationService.interrupt();
            }
            if (checkReconnectTimeoutThread != null) {
                checkReconnectTimeoutThread.quit();
            }

        }
    }

	/**
	 * Keeps trying to reconnect to the node until the requestor reports the
	 * connection as restored.
	 */
	private void doReConnect() {

		Log.logWarning("Connection lost towards the node.");

		// Set before the loop so run() stops scheduling checks during the reconnect.
		doReConnectIsRunning = true;
		reconnectStatus = false;
		//CONNECTION IS IN TRANSIENT_LOSS!!
		CSFacade csFacade = CSFacade.getInstance();

		boolean reconnectSucceded = false;
		
		// This marks the start of the outage; timeSinceTestStart counts seconds from here.
		testStart = System.currentTimeMillis();

		// Waits twice the check interval between attempts: an interval of 5000 ms gives 10000 ms.
		int tmp_interval = interval * 2; 
		while (!reconnectSucceded){	
			boolean exitNow = false;
			
			// Each round warns the requestor, sleeps, then starts a new attempt and its timer,
			// until reconnectCheckCompleted sets reconnectStatus.
			while(!reconnectStatus){
				
				requestor.connectionWarning(timeSinceTestStart(),
						ConnectionStatus.TRANSIENT_LOSS);
				try{
					sleep(tmp_interval);
					// Checked again after the sleep, since the previous attempt may have succeeded
					// in the meantime.
					if (!reconnectStatus){
						tryToReconnectToNotoficationService = new TryToReconnectToNotoficationService(this,csFacade);
                        tryToReconnectToNotoficationService.setName("tryToReconnectToNotoficationService_" + checkthreadnumber++);
                        tryToReconnectToNotoficationService.start();

                        // Only one reconnect timer is kept; the older one is stopped before the
                        // field is replaced.
                        if (checkReconnectTimeoutThread != null && checkReconnectTimeoutThread.isAlive()) {
                            checkReconnectTimeoutThread.quit();
                        }

                        checkReconnectTimeoutThread = new CheckReconnectTimeoutThread(this, TIMEOUT_PERIOD_RECONNECT,
                                INTERVAL_TIMEOUT_PERIOD_RECONNECT);

                        checkReconnectTimeoutThread.setName("CheckConnectionTimeoutReconnect_" + checktimerthreadnumber++);
                        checkReconnectTimeoutThread.start();						
					}
				} catch(Exception ie){
		               if (checkReconnectTimeoutThread != null) { 
		            	   checkReconnectTimeoutThread.quit();
		               }			
		               if (!keepChecking) {
		            	   return;
		               }
				}
			}//end loop

			boolean showdialog = true;

			// The requestor has the final say; on false, reconnectStatus stays true, so the next
			// pass asks again without a new attempt.
			if(requestor.connectionRestored(showdialog)){
				reconnectSucceded = true;
				// This lets run() schedule node checks again.
				performNewCheck = true; 
			}else{
				requestor.connectionWarning(timeSinceTestStart(),
						ConnectionStatus.TRANSIENT_LOSS);
			}
		}

		doReConnectIsRunning = false;
		Log.trace("Done in doReConnect");
	}
	
	/**
	 * Quits the check and stops all helper threads.
	 */
	public void quit() {
		Log.trace("ConnectionSupervisionController quit() ID " + getName());
		// Cleared first so run() leaves its loop once the interrupt below wakes it.
		keepChecking = false;

		if (checkNodeThread != null) {			
            if(checkNodeThread.isAlive()) {
                checkNodeThread.interrupt();
            }
			checkNodeThread = null;
		}

		if (checkTimeoutThread != null) {
			checkTimeoutThread.quit();
			checkTimeoutThread = null;
		}
		
		if(tryToReconnectToNotoficationService != null && tryToReconnectToNotoficationService.isAlive()) {
            tryToReconnectToNotoficationService.interrupt();
            tryToReconnectToNotoficationService = null;
        }		

		if (checkReconnectTimeoutThread != null) {
			checkReconnectTimeoutThread.quit();
			checkReconnectTimeoutThread = null;
		}
		
		// The interrupt wakes run() from its sleep; it then stops its timer and ends.
		if (isAlive()) {
			interrupt();
		}
		
	} // end of quit()

	/**
	 * Gets the period from the first test to re-test.
	 * 
	 * @return The time since test in seconds.
	 */
	private int timeSinceTestStart() {

		// Current time since test started
		return (int) ((System.currentTimeMillis() - testStart) / 1000);
	}
		
	/**
	 * Only one listener is held: a new call replaces it, and null removes it, since
	 * nodeCheckCompleted skips a null listener.
	 */
	public void setListenerConnectionLost(ListenerConnectionLost listener){
		connectionLostListener = listener;
	}
}
