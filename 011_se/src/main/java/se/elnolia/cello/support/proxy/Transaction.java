package se.elnolia.cello.support.proxy;

import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import BasicConfig.TransactionFailure;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

import org.omg.CORBA.NO_PERMISSION;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * The Transaction class represents a transaction in the IMM
 * service.
 *
 */
public class Transaction {

  /**
   * transactionLog logger for EMAS logging service
   */
  private static Logger transactionLog = Logger.getLogger(
    "se.elnolia.cello.support.moproxy.transactionLog");

  /**
   * moExceptionLog logger for EMAS logging service
   */
  private static Logger moExceptionLog = Logger.getLogger(
    "se.elnolia.cello.support.moproxy.moExceptionLog");

  /**
   * Used whenever the caller passes a null or blank session id.
   */
  private String defaultSessionId_EMAS = "EMAS_session";

  /**
   * A session object for dealing with sessions and transactions
   * through CORBA.
   */
  public Session session;

  /**
   * Constant NULL value for a session
   */
  public static final Session SESSION_NULL = null;

  public Transaction() throws CSException {
    // An empty id and -1 select the default session id and no timeout.
    this ("", -1);
  }
  
  /**
   * Creates a new, local Transaction object and a corresponding
   * session in the IMM service. This is used internally
   * by the MOProxy framework and should not be used in other
   * contexts.
   *
   * @param sessionId is the session id of the session that
   *        this transaction is to be associated with.
   *
   * @exception throws the CSException if something goes wrong in the IMM service.
   *
   */
  public Transaction(String sessionId) throws CSException {
    this (sessionId, -1);
  }
  
  /**
   * Creates a new, local Transaction object and a corresponding
   * session in the IMM service. This is used internally
   * by the MOProxy framework and should not be used in other
   * contexts.
   * 
   * @param timeout set the timeout for this session's transaction
   *                 (deadlock prevention). If <0 (default) no timeout is set
   *
   * @exception throws the CSException if something goes wrong in the IMM service.
   *
   */
  public Transaction(int timeout) throws CSException {
    this ("", timeout);
  }
  
  /**
   * Creates a new, local Transaction object and a corresponding
   * session in the IMM service. This is used internally
   * by the MOProxy framework and should not be used in other
   * contexts.
   *
   * @param sessionId is the session id of the session that
   *        this transaction is to be associated with.
   * @param timeout set the timeout for this session's transaction
   *                 (deadlock prevention). If <0 (default) no timeout is set
   *
   * @exception throws the CSException if something goes wrong in the IMM service.
   *
   */
  public Transaction(String sessionId, int timeout) throws CSException {
    // A null, empty or whitespace-only id becomes "EMAS_session". Any other id is passed on
    // untrimmed.
    if (sessionId == null || sessionId.trim().length() == 0) sessionId = defaultSessionId_EMAS;

    // The logged duration covers only session creation, in milliseconds.
    long startTime = System.currentTimeMillis();
    CSFacade cs = CSFacade.getInstance();
    session = cs.createSession(sessionId, timeout);
    Long duration = new Long(System.currentTimeMillis() - startTime);
    // The log arguments are two empty strings, "Transaction <hashCode>", the operation name, the
    // duration and the caller frame. whoCalled runs before log is called, so a stack trace is
    // built even when FINE is not logged.
    transactionLog.log(Level.FINE, "Start transaction",
                  new Object[] { "", "",
                  "Transaction " + this.hashCode(), "Start",
                  duration, whoCalled()});
  }

  /**
   * Returns the session id of the session belonging to this transaction.
   *
   * @return The session id of the session belonging to this transaction.
   *
   */
  public String get_session_id() {
    return session.get_session_id();
  }

  /**
   * From the <code>Session</code> class description:<br/>
   * This operation is used to rollback a transaction abandoned by a
   * client. It has no effect if there is no current transaction.
   *
   */
  public void restart() throws CSException {
    long startTime = System.currentTimeMillis();
    try {
      session.restart();
    } catch (ProcessingFailure e) {
      // On failure the error goes to moExceptionLog with -1 in the duration slot, and nothing is
      // written to transactionLog.
      moExceptionLog.log(Level.FINE, "ProcessingFailure exception",
                         new Object[] { "", "",
                         "Transaction " + this.hashCode(), "Restart",
                         new Long(-1), whoCalled(),
                         "ProcessingFailure exception" });
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception",
                         new Object[] { "", "",
                         "Transaction " + this.hashCode(), "Restart",
                         new Long(-1), whoCalled(),
                         "CORBA::NO_PERMISSION exception" });
      // NO_PERMISSION is always mapped with "AUTH_READ_ERROR" in every operation, including commit
      // and end.
      throw ExceptionHandler.map(e, "AUTH_READ_ERROR");
    }
    Long duration = new Long(System.currentTimeMillis() - startTime);
    transactionLog.log(Level.FINE, "Restart transaction",
                  new Object[] { "", "",
                  "Transaction " + this.hashCode(), "Restart",
                  duration, whoCalled()});
  }

  /**
   * Cleans up by letting the garbage collector take care of
   * the loggers.
   *
   */
  public static void cleanup() {
    // After this, constructing a Transaction or calling restart, rollback, commit or end throws
    // NullPointerException at the logging step. Call it only after the last use.
    transactionLog = null;
    moExceptionLog = null;
  }

  /**
   * From the <code>Session</code> class description:<br/>
   * This operation creates a new transaction for this <code>Session</code>
   * object.
   *
   */
  public void begin() throws CSException {
    // Passes -1, the same value the constructors pass when no timeout is given.
    begin(-1);
  }

  /**
   * From the <code>Session</code> class description:<br/>
   * This operation creates a new transaction for this <code>Session</code>
   * object.
   *
   */
  public void begin(int operationTimeout) throws CSException {
      // Unlike the other operations, begin neither times nor logs, and failures are mapped without
      // any exception log entry.
      try {
        session.begin(operationTimeout);
      } catch (ProcessingFailure e) {
        throw ExceptionHandler.map(e, "");
      } catch (NO_PERMISSION e) {
        throw ExceptionHandler.map(e, "AUTH_READ_ERROR");
      }
  }

  /**
   * From the <code>Session</code> class description:<br/>
   * This operation rollback the current ongoing transaction. No
   * effect if there is no current transaction.
   *
   */
  public void rollback() throws CSException {
    long startTime = System.currentTimeMillis();
    try {
      session.rollback();
      new Long(System.currentTimeMillis() - startTime);
    } catch (TransactionFailure e) {
      moExceptionLog.log(Level.FINE, "TransactionFailure exception",
                         new Object[] { "", "",
                         "Transaction " + this.hashCode(), "Rollback",
                         new Long(-1), whoCalled(),
                         "TransactionFailure exception" });
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception",
                         new Object[] { "", "",
                         "Transaction " + this.hashCode(), "Rollback",
                         new Long(-1), whoCalled(),
                         "CORBA::NO_PERMISSION exception" });
      throw ExceptionHandler.map(e, "AUTH_READ_ERROR");
    }
    // This duration is taken after the call succeeds, so it includes only the rollback itself.
    Long duration = new Long(System.currentTimeMillis() - startTime);
    transactionLog.log(Level.FINE, "Rollback transaction",
                  new Object[] { "", "",
                  "Transaction " + this.hashCode(), "Rollback",
                  duration, whoCalled()});
  }

  /**
   * From the <code>Session</code> class description:<br/>
   * This operation commits the current transaction that belongs to this
   * session. No effect if there is no current transaction.
   *
   */
  public void commit() throws CSException {
    long startTime = System.currentTimeMillis();
    try {
      session.commit();
    } catch (TransactionFailure e) {
      moExceptionLog.log(Level.FINE, "TransactionFailure exception",
                         new Object[] { "", "",
                         "Transaction " + this.hashCode(), "Commit",
                         new Long(-1), whoCalled(),
                         "TransactionFailure exception" });
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception",
                         new Object[] { "", "",
                         "Transaction " + this.hashCode(), "Commit",
                         new Long(-1), whoCalled(),
                         "CORBA::NO_PERMISSION exception" });
      throw ExceptionHandler.map(e, "AUTH_READ_ERROR");
    }
    Long duration = new Long(System.currentTimeMillis() - startTime);
    transactionLog.log(Level.FINE, "Commit transaction",
                  new Object[] { "", "",
                  "Transaction " + this.hashCode(), "Commit",
                  duration, whoCalled()});
  }

  /**
   * From the <code>Session</code> class description:<br/>
   * This operation will close the corresponding <code>Session</code>.
   *
   */
  public void end() throws CSException {
    long startTime = System.currentTimeMillis();
    try {
      session.end();
    } catch (TransactionFailure e) {
      moExceptionLog.log(Level.FINE, "TransactionFailure exception",
                         new Object[] { "", "",
                         "Transaction " + this.hashCode(), "End",
                         new Long(-1), whoCalled(),
                         "TransactionFailure exception" });
      throw ExceptionHandler.map(e, "");
    } catch (NO_PERMISSION e) {
      moExceptionLog.log(Level.FINE, "CORBA::NO_PERMISSION exception",
                         new Object[] { "", "",
                         "Transaction " + this.hashCode(), "End",
                         new Long(-1), whoCalled(),
                         "CORBA::NO_PERMISSION exception" });
      throw ExceptionHandler.map(e, "AUTH_READ_ERROR");
    }
    Long duration = new Long(System.currentTimeMillis() - startTime);
    transactionLog.log(Level.FINE, "End transaction",
                  new Object[] { "", "",
                  "Transaction " + this.hashCode(), "End",
                  duration, whoCalled()});
  }

  /**
   * Returns the first stack frame line outside this package,
   * i.e. the caller of the proxy framework.
   */
  private String whoCalled() {
    // The first line of the trace is the Throwable header and is skipped. The scan then returns
    // the first frame outside this package, trimmed, such as "at a.B.c(B.java:5)".
    Throwable th = new Throwable();
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    th.printStackTrace(pw);
    StringTokenizer st = new StringTokenizer(sw.toString(), "\n");
    boolean found = false;
    String token = null;
    if (st.hasMoreTokens()) token = st.nextToken();
    while (st.hasMoreTokens() && !found) {
      token = st.nextToken();
      // Plain substring match, so frames in subpackages of this package are skipped too. If every
      // frame matches, the last line is returned untrimmed; if there is no frame line at all, the
      // header line is returned.
      if ( (token.indexOf("se.elnolia.cello.support.proxy")) == -1) {
        token = token.trim();
        found = true;
      }
    }
    return token;
  }
}
