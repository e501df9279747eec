/*
 * Controls the server's lifecycle. start runs this object on its own thread, which starts a
 * session data manager and a listening session manager. stop either shuts down at once through
 * stopServer or creates a SessionStopper for a delayed stop. start and stop are synchronized on
 * the instance and share myStatus, theSessionStopper and the managers. A pending delayed stop can
 * be undone by start, which cancels the stopper and allows sessions again, or made immediate by
 * stop(0). If the delay expires uncancelled, the stopper locks the administrative state rather
 * than calling stopServer.
 */
package se.elnolia.cello.ncli.server.services;

import java.util.Timer;
import java.util.TimerTask;

import se.elnolia.cello.ncli.mao.NcliMoImpl;
import se.elnolia.cello.ncli.server.configuration.ConfigurationReader;
import se.elnolia.cello.ncli.server.logging.Log;
import se.elnolia.cello.ncli.server.session.SessionDataManager;
import se.elnolia.cello.ncli.server.session.SessionDataManagerFactory;
import se.elnolia.cello.ncli.server.session.SessionManager;

/**
 * The NCLIServer class starts the session data manager and the session manager.
 * Also the class handles starts/stops and delayed shutdown of the server.
 * 
 */
public class NCLIServer implements ControllableServer, Runnable {

    private static NCLIServer instance = null;

    // 0 = stopped, 1 = started
    private int myStatus = 0;
    private SessionManager mySessionManager = null;
    private Thread myNcliServerThread = null;
    private SessionStopper theSessionStopper;
    private SessionDataManager mySessionDataManager;

    /**
     * Poll interval in milliseconds (one minute) passed to the session data manager's
     * startManager.
     */
    private static final int SESSION_DATA_POLL_INTERVAL = 60000;

    /**
     * Returns the unique instance of NCLIServer.
     * 
     * @return the unique instance of NCLIServer.
     */
    public synchronized static NCLIServer getInstance() {
        if (instance == null) {
            instance = new NCLIServer();
        }
        return instance;
    }

    /**
     * Contructor for NCLIServer.
     */
    private NCLIServer() {
        theSessionStopper = null;
    }

    /**
     * @see se.elnolia.cello.ncli.server.services.ControllableServer#init()
     */
    public void init() {
    }

    /**
     * @see se.elnolia.cello.ncli.server.services.ControllableServer#start()
     */
    public synchronized void start() {

        // A stopper exists only while a delayed stop is pending, so restarting here reuses the
        // running session manager instead of starting a new thread.
        if (theSessionStopper != null) {
            theSessionStopper.cancelTask();
            theSessionStopper = null;
            mySessionManager.allowNewSessions();
            myStatus = 1;
        } else if (myNcliServerThread == null || !myNcliServerThread.isAlive()) {
            myNcliServerThread = new Thread(this, "NcliServer");
            myNcliServerThread.start();
        }
    }

    /**
     * @see se.elnolia.cello.ncli.server.services.ControllableServer#stop(int)
     */
    public synchronized void stop(int seconds) {

        // Status 0 means stopped or a stop is pending. The only action is stop(0) with a pending
        // stopper, which turns the delayed stop into an immediate one, so a repeated stop
        // otherwise does nothing.
        if (myStatus == 0) {
            if (seconds == 0 && theSessionStopper != null) {
                theSessionStopper.cancelTask();
                theSessionStopper = null;
                stopServer();
            }
        } else {
            // New sessions are refused at once, even when the shutdown itself is delayed.
            mySessionManager.denyNewSessions();
            myStatus = 0;
            if (seconds > 0) {
                theSessionStopper = new SessionStopper(this, seconds);
            } else {
                stopServer();
            }
        }
    }

    /**
     * Schedules a TimerTask for delayed stop.
     */
    public static class SessionStopper {
        Timer timer;
        int delay;
        DelayTask task;
        boolean cancel;
        private final NCLIServer owner;

        public SessionStopper(NCLIServer owner, int seconds) {
            this.owner = owner;
            this.cancel = false;
            // Example: 30 seconds gives a wait of 30000 ms.
            int msDelay = seconds * 1000;
            this.timer = new Timer();
            this.task = new DelayTask(this, msDelay);
            // The task is scheduled with no delay because the waiting happens inside DelayTask.run
            // on the Timer's thread, where cancelTask can wake it early.
            timer.schedule(task, 0);
        }

        public void stopSession() {
            // Locking happens only if neither cancelTask nor an interrupt set cancel. In every
            // case the timer is cancelled so its thread can end.
            if (!cancel) {
                NcliMoImpl.instance().setAdministrativeStateToLocked();
            }
            timer.cancel();
            this.timer = null;

        }

        public void cancelTask() {
            cancel = true;
            // cancel is set before notify, so even if the notify arrives before the wait begins,
            // stopSession still skips locking after the wait times out. notify must be called
            // while holding the task's monitor.
            synchronized (task) {
                task.notify();
            }
        }

        static class DelayTask extends TimerTask {
            int time;
            int delay;
            private final SessionStopper theStopper;

            public DelayTask(SessionStopper stopper, int delay) {
                theStopper = stopper;
                time = 0;
                this.delay = delay;
            }

            /**
             * The method is synchronized because wait requires owning the task's monitor. wait
             * returns on notify, on timeout or by interrupt, and stopSession runs after each of
             * these.
             */
            public synchronized void run() {
                try {
                    wait(delay);
                } catch (InterruptedException e) {
                    theStopper.cancel = true;
                }
                theStopper.stopSession();
            }
        }
    }

    /**
     * Stops server.
     */
    public void stopServer() {

        // Stops the data manager, then all sessions, then clears the references so that a later
        // start finds no thread and builds a new session manager.
        mySessionDataManager.clean();
        mySessionDataManager.stopManager();
        SessionDataManagerFactory.getSessionDataManager();
        mySessionManager.stopAllSessions();
        mySessionManager = null;
        myNcliServerThread = null;
        theSessionStopper = null;
    }

    /**
     * @see se.elnolia.cello.ncli.server.services.ControllableServer#getStatus()
     */
    public int getStatus() {
        return myStatus;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {

        Log.trace(NCLIServer.class, "NCLIServer::run()");
        try {
            // Status becomes 1 before the managers start, so a stop during startup treats the
            // server as started.
            myStatus = 1;
            // This work happens only when run executes on the thread that start created. A direct
            // call with no live thread only sets the status.
            if (myNcliServerThread != null && myNcliServerThread.isAlive()) {
                ConfigurationReader configurationReader = NCLIServices.getConfigurationReader();
                Integer maxNrOfSessions = new Integer(configurationReader.getMaxNrOfSessions());
                startSessionDataManager();
                startSessionManager(maxNrOfSessions);
            }
        } catch (Throwable t) {
            // Any startup failure is logged with its message only, and the thread then ends.
            Log.error(NCLIServer.class, "Unexpected error: " + t.getMessage());
        }
    }

    /**
     * Returns the NCLIServer thread.
     * 
     * @return the NCLIServer thread.
     */
    public Thread getNcliServerThread() {

        return myNcliServerThread;
    }

    /**
     * Starts the session data manager and a session manager allowing two sessions.
     * 
     * @param arg
     *        the command-line arguments
     */
    public static void main(String[] arg) {

        // main bypasses getInstance and start: it builds a separate instance with a fixed limit of
        // two sessions and does not read the session limit from configuration.
        NCLIServer ncliServer = new NCLIServer();

        ncliServer.startSessionDataManager();
        ncliServer.startSessionManager(new Integer(2));
    }

    private void startSessionDataManager() {
        mySessionDataManager = SessionDataManagerFactory.getSessionDataManager();
        mySessionDataManager.startManager(SESSION_DATA_POLL_INTERVAL);
    }

    private void startSessionManager(Integer maxNrOfSessions) {
        mySessionManager = new SessionManager(maxNrOfSessions);
        mySessionManager.listen();
        myStatus = 0;
    }

}
