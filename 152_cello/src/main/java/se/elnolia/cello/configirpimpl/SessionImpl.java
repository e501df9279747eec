package se.elnolia.cello.configirpimpl;

import BasicConfig.ProcessingFailure;
import BasicConfig.TransactionFailure;

import ConfigExtended.SessionExtendedPOA;

import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.debug.Util;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Terminator;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/** The implementation of the CORBA Session object*/

public class SessionImpl extends SessionExtendedPOA {

    /** The Control object defines the interface to the current transaction. */
    private Control control;

    /** The coordinator controls the current transaction. */
    protected Coordinator coordinator;

    /** Session identifier */
    private String sessionId;

    /** The default timeout value in seconds */
    private int timeout;

    /** Delay before asynchronous commit is performed, in ms */
    private static final int ASYNC_COMMIT_DELAY_IN_MS = 200;
    
    /** Transaction size */
    private int size = 0;

    /** The default timeout if user gives -1 as input*/
    private final static int DEFAULT_TIMEOUT = 20;

    /** Constructor */
    public SessionImpl(String sessionId, int timeout) throws ProcessingFailure {

        // Connect this session object to the ORB
        CelloOrb.instance().connect(this);

        this.sessionId = sessionId;

        // Only -1 selects the 20 second default. Zero and other negative values are passed to the
        // transaction factory unchanged.
        if (timeout == -1)
            this.timeout = DEFAULT_TIMEOUT;
        else
            this.timeout = timeout;

        // Start a transaction
        try {
            // The session is added to the SessionManager only after a transaction has started. If
            // creation fails, ProcessingFailure is thrown before that step, and the ORB connection
            // made above is undone first.
            startTransaction(this.timeout);
        } catch (InactiveTransactionException e) {
            MessageLog.info(getClass(), "create exception: " + e.toString());
            CelloOrb.instance().disconnect(this);
            throw new ProcessingFailure("create_session: " + e);
        } catch (TransactionRolledBackException e) {
            MessageLog.info(getClass(), "create exception: " + e.toString());
            CelloOrb.instance().disconnect(this);
            throw new ProcessingFailure("create_session: " + e);
        }
        // Add this session to the SessionManager
        SessionManager.instance().addSession(this);
    }

    /**
     * Restart the transaction associated with the session.<br>
     * A new transaction is started with the session's timeout.
     */
    public void restart() throws ProcessingFailure {
        try {
            // This overwrites the control and coordinator this session holds. Nothing here commits
            // or rolls back the transaction they referred to.
            startTransaction(timeout);
        } catch (TransactionRolledBackException e) {
            MessageLog.info(getClass(), "restart exception: " + e.toString());
            throw new ProcessingFailure("TransactionRolledBackException: " + e.reason);
        } catch (InactiveTransactionException e) {
            MessageLog.info(getClass(), "restart exception: " + e.toString());
            throw new ProcessingFailure("InactiveTransactionException: " + e.reason);
        } catch (RuntimeException e) {
            Assert.cppAssert(false, "Runtime exception" + e);

        }
    }

    /**
     * The control and coordinator are always replaced together. If create() throws, both fields
     * keep their previous values.
     */
    private void startTransaction(int timeout) throws TransactionRolledBackException, InactiveTransactionException {
        control = TransactionServiceImpl.instance().getTransactionFactory().create(timeout);

        coordinator = control.getCoordinator();
        
        MessageLog.trace(
            5, 
            getClass(),
            "SessionId = " + sessionId +
            ", Cello_OMS txId = " + coordinator.getTransactionID() +
            ", timeout = " + timeout);
    }

    /**
     * A transaction that is no longer active is reported as "0" rather than as an error.
     */
    public String getTransactionSize() {
        int transactionSize;
        try {
            transactionSize = coordinator == null ? 0 : coordinator.getTransactionSize();
        }catch(InactiveTransactionException e) {
            transactionSize = 0;
        }
        return Integer.toString(transactionSize);
    }
    /**
     * Return the session id.
     */
    public String get_session_id() {
        return sessionId;
    }

    /**
     * Begins a transacton with the specified timeout.
     */
    public void begin(int timeout) throws ProcessingFailure {
        try {
            startTransaction(timeout);
        } catch (TransactionRolledBackException e) {
            MessageLog.info(getClass(), "begin exception: " + e.toString());
            throw new ProcessingFailure("TransactionRolledBackException: " + e.reason);
        } catch (InactiveTransactionException e) {
            MessageLog.info(getClass(), "begin exception: " + e.toString());
            throw new ProcessingFailure("InactiveTransactionException: " + e.reason);
        } catch (RuntimeException e) {
            Assert.cppAssert(false, "Runtime exception" + e);
        }
    }

    /**
     * Commit a transaction.<br> The currently active transaction is committed if it exists.
     */
    public void commit() throws TransactionFailure {
        // Commit without a transaction is an error, unlike rollback(), which then does nothing.
        if (control == null) {
            throw new TransactionFailure("NoTransactionActive");
        } else {
            try {
                // The terminator is kept in a final local so the asynchronous thread can still
                // commit after the finally block below has cleared control and coordinator.
                final Terminator t = control.getTerminator();                
                // The size is stored in the field so getSizeInfo() can include it in log and error
                // messages.
                size = coordinator.getTransactionSize();
                MessageLog.trace(
                    5, 
                    getClass(),
                    "Committing session " + sessionId +
                    " (tx:" + get_transaction_id() + "), " +
                    getSizeInfo());
                
                // The transaction id is read while the coordinator is still set. The collector's
                // answer decides whether this call commits now or hands the commit to a background
                // thread.
                if (AsynchronousTxCollector
                        .instance()
                        .lookup(get_transaction_id())) {
                    MessageLog.trace(
                        5, 
                        getClass(),
                        "Asynchronous commit() will be performed.");
                    // On this path commit() returns before the commit runs. A rolled-back or
                    // inactive failure is only logged and never reaches the caller.
                    final String asyncSizeInfo = getSizeInfo();
                    Thread commitThread =
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    try {
                                        // An interrupted sleep is ignored and the commit simply
                                        // happens sooner.
                                        Thread.sleep(
                                            ASYNC_COMMIT_DELAY_IN_MS);
                                    } catch (InterruptedException e1) {
                                        // Ignore
                                    }
                                    t.commit();
                                } catch (
                                    TransactionRolledBackException e1) {
                                        // Inside the anonymous Runnable, getClass() is the
                                        // anonymous class, so these entries are logged under that
                                        // class, not SessionImpl.
                                        MessageLog.info(getClass(), "commit exception: " + e1.toString());
                                    
                                } catch (
                                    InactiveTransactionException
                                        e1) {
                                        // The size info was captured before the thread started,
                                        // because the finally block resets the size field.
                                        MessageLog.info(getClass(), "commit exception: " + e1.toString() + ". " + asyncSizeInfo);
                                }
                            }
                        });
                    commitThread.start();
                } else {
                    // Synchronous commit. Its exceptions reach the catch clauses below.
                    t.commit();
                }
            }
            catch (InactiveTransactionException e) {
                MessageLog.info(getClass(), "commit exception: " + e.toString());
                throw new TransactionFailure("InactiveTransactionException: "
                                                    + e.reason);
            }
            catch (TransactionRolledBackException e) {
                MessageLog.info(getClass(), "commit exception: " + e.toString() + ". " + getSizeInfo());
                throw new TransactionFailure(
                    "TransactionRolledBackException: "
                        + e.reason
                        + ". "
                        + getSizeInfo());
            } catch (Throwable e) {
                // Anything not caught above is passed to the assertion instead of being rethrown
                // here. This includes a TransactionFailure from get_transaction_id().
                Assert.cppAssert(
                    false,
                    "Commit failure: " + Util.stack2string(e));
            } finally {
                // Runs on every path, including the asynchronous one. After commit() the session
                // never holds a transaction, so begin() or restart() is needed before the next
                // commit.
                control = null;
                coordinator = null;
                size = 0;
            }
        }
    }

    /**
     * Example result: "Transaction size = 12. Max size = 100".
     */
    private String getSizeInfo() {
        StringBuffer sizeInfo = new StringBuffer();
        sizeInfo.append("Transaction size = ");
        sizeInfo.append(size);
        sizeInfo.append(". Max size = ");
        sizeInfo.append(TransactionServiceImpl.instance().getMaximumTransactionSize());
        return sizeInfo.toString();
    }
    /**
     * Rollback a transaction.<br> The currently active transaction is rolled back if it
     * exists.
     */
    public void rollback() throws TransactionFailure {
        // Doing nothing when there is no transaction lets end() call rollback() unconditionally.
        if (control == null) {
            return;
        } else {
            try {
                final Terminator t = control.getTerminator();
                t.rollback();
            }
            catch (InactiveTransactionException e) {
                MessageLog.info(getClass(), "rollback exception: " + e.toString());
                throw new TransactionFailure("InactiveTransactionException: "
                                                    + e.reason);
            }
            catch (Throwable e) {
                Assert.cppAssert(
                    false,
                    "Rollback failure: " + Util.stack2string(e));
            } finally {
                // Cleared as in commit(), whether or not the rollback succeeded.
                control = null;
                coordinator = null;
                size = 0;
            }
        }
    }

    /**
     * Returns the coordinator - used by managed objects.
     */
    public Coordinator getCoordinator() {
        // Null between a commit or rollback and the next begin() or restart().
        return coordinator;
    }

    /**
     * Destroys the current CORBA session.<br>The session object is disconnected from the ORB,
     * any currently active transaction is rolled back and the session is removed from the
     * session manager.
     */
    public void end() throws TransactionFailure {

        // Disconnect the session object from the ORB.
        CelloOrb.instance().disconnect(this);

        // Roll back any active transaction
        try {
            rollback();
        } finally {
            // Remove this session from the session manager
            SessionManager.instance().removeSession(this);
        }
    }

    /*
     * Returns the size of the current transaction.
     *
     * @return The size of the current transaction.
     * @exception TransactionFailure
     *     Raised if no transaction has been started.
     */
    public int get_transaction_size() throws TransactionFailure
    {
        try {
            if (coordinator != null) {
                // Refreshes the cached size that getSizeInfo() reports.
                size = coordinator.getTransactionSize();
            } else { 
                throw new TransactionFailure("No transaction started");
            }
        } catch (InactiveTransactionException e) {
            throw new TransactionFailure("InactiveTransactionException: " + e.reason);
        }
        return size;
    }

    /*
     * Returns the configured limit for the transaction size.
     *
     * @return The size limit.
     */
    public int get_maximum_transaction_size() throws TransactionFailure
    {
        return TransactionServiceImpl.instance().getMaximumTransactionSize();
    }

    /*
     * Returns the transation ID.
     *
     * @return The transaction ID.
     * @exception TransactionFailure
     *     Raised if no transaction has been started.
     */
    public int get_transaction_id() throws TransactionFailure
    {
        if (coordinator != null) {
            return coordinator.getTransactionID();
        }
        throw new TransactionFailure("No transaction started");
    }
    
    /**
     * Gets the version of the CS_Session interface supported by this implementation.
     * Only for interface 1.0, in subinterfaces to 1.0 this operation must be overridden with
     * new version numbering.
     * 
     * @return A sting detailing the interface version number.
     */
    public String[] get_CS_session_interface_version() {
        return new String[] { "1c0" };
    }

}
