/*
 * Decouples callers from the log server: enqueue puts a string record into a bounded blocking
 * queue, and a writer thread started by the constructor takes records out in order and writes each
 * one with a timestamp. The Log reference is shared state. lookupLogRef sets it when first needed,
 * creating the log or finding it if it already exists, and run clears it after a failed write so
 * the next attempt fetches it again. Both sides retry at a fixed two-second interval with a
 * bounded number of attempts. A record that still cannot be queued or written is reported through
 * MessageLog and dropped.
 */
package se.elnolia.cello.faultmanagement;

import se.elnolia.cello.genericlog.InvalidParameterException;
import se.elnolia.cello.genericlog.Log;
import se.elnolia.cello.genericlog.LogAlreadyExistsException;
import se.elnolia.cello.genericlog.LogInternalErrorException;
import se.elnolia.cello.genericlog.LogMgr;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.thread.BlockingQueue;

/**
 * Helper class for writing the queued log data to the log server. Data is
 * stored in a queue, from where it is retrieved and written to the previously
 * configured log server. The log server is configured with a wrapped type, XML
 * format and no info record parameters.
 */

class AlarmEventLogHelper implements Runnable {

    /*
     * The queue where the log data is placed.
     */
    private BlockingQueue logEntriesQueue = new BlockingQueue(
            getMaxQueueSize());

    /*
     * A unique name for the log object.
     */
    private final String LOG_NAME;

    /*
     * The size of the log.
     */
    private final int LOG_SIZE;

    /*
     * The location of the log on the server file system.
     */
    private final String LOG_PATH;

    /*
     * The running thread.
     */
    private Thread logWriterThread;

    /**
     * Passed unchanged to lsi3CreateLog, together with the additional info text, whenever the log
     * has to be created.
     */
    private final long SYSTEM_PARAMETER;

    /**
     * Null until the first successful lookup, and set back to null after any write failure other
     * than result code 10002, so the next attempt looks the log up again.
     */
    private Log log;

    private final String ADDITIONAL_INFO;

    /**
     * Milliseconds slept between attempts in both run and enqueue, so a write is retried for about
     * 20 x 2 s = 40 s and an enqueue for about 60 x 2 s = 120 s before the record is dropped.
     */
    private static final int RETRY_INTERVAL = 2000;

    private static final int MAX_NUMBER_RETRIES = 20;

    private static final int ENQUEUE_MAX_NUMBER_RETRIES = 60;

    /**
     * Bytes of currently committed heap (Runtime.totalMemory) below which the smaller queue
     * capacity is chosen.
     */
    private static final int JAVA_HEAP_BREAKPOINT = 10000000;

    private static final int MAX_QUEUE_SIZE = 6000;

    private static final int MIN_QUEUE_SIZE = 1000;

    /**
     * The final fields are assigned before the thread starts, so the new thread sees them, and it
     * may already be blocked in dequeue before the caller first enqueues.
     */
    AlarmEventLogHelper(String logName, int logSize, String logPath,
            long systemParameter, String additionalInfo) {
        LOG_NAME = logName;
        LOG_SIZE = logSize;
        LOG_PATH = logPath;
        SYSTEM_PARAMETER = systemParameter;
        ADDITIONAL_INFO = additionalInfo;
        logWriterThread = new Thread(this, LOG_NAME + "_Writer");
        logWriterThread.start();
    }

    /**
     * Retrieves data from the log data queue and writes it to the log server.
     * No exception will be thrown from this method. Unexpected exceptions are
     * logged and the loop continues.
     */
    public void run() {
        // The loop never exits; each pass handles one dequeued item, and any exception or Error
        // from that pass is caught below so a single bad record cannot stop the thread.
        while (true) {
            try {
                // Blocks until an item is available; an InterruptedException here goes to the
                // outer catch and the loop simply dequeues again.
                Object object = logEntriesQueue.dequeue();
                if (object instanceof String) {
                    String dataToLog = (String) object;
                    boolean retry = true;
                    boolean logWritten = false;
                    boolean logBuffered = false;
                    // Each attempt clears retry first, and only the default branch of the
                    // LogInternalErrorException handler sets it back, so a successful write or a
                    // 10002 result ends the loop after that attempt.
                    for (int i = 0; i < MAX_NUMBER_RETRIES && retry; i++) {
                        retry = false; // might be changed below if we should retry
                        try {

                            // The reference is fetched here on the first record and after a
                            // failure nulled it; a LogInternalErrorException from the lookup is
                            // retried like a failed write, while other exceptions leave the retry
                            // loop for the outer catches, so that record is not written.
                            if (log == null)
                            {
                         	   lookupLogRef();
                            }

                            // Write the data to the log server.
                            log.writeRecord(Log.ADD_TIME_STAMP,
                                    dataToLog);
                            logWritten = true;
                        } catch (LogInternalErrorException e) {
                            retry = true;
                            switch (e.resultCode)
                            {
                               // For result code 10002 the entry is taken as buffered by the log
                               // server: retrying stops and the final failure message below is not
                               // logged.
                               case 10002:
                            	  retry = false;
                            	  logBuffered = true;
                            	  MessageLog.info(this.getClass(),"Failed to write to log "
                                    + LOG_NAME + " due to "
                                    + e.getMessage()
                                    + ". Log entry should be " +
                                    "buffered in log server and written " +
                                    "later. Data to be logged: "
                                    + dataToLog);
                               break;
                               // Any other result code keeps retry true and drops the reference,
                               // since the log may have been deleted and must be created or found
                               // again on the next attempt.
                               default:
                                  // Since the log might have been
                                  // deleted,
                                  // fetch a new reference to the log.
                                  log = null;

                                  // Only the first failure of a record is logged at info level, so
                                  // twenty failed attempts do not produce twenty messages.
                                  if (i == 0) {
                                   	 MessageLog.info(this.getClass(),
                                             "Failed to write to log "
                                            + LOG_NAME + " due to "
                                            + e.getMessage()
                                            + ", trying again...");
                                  }
                                  // The sleep also follows the last attempt, so a record that
                                  // fails every attempt costs 20 intervals; an interrupt only cuts
                                  // one wait short and the loop continues.
                                  try {
                                      Thread.sleep(RETRY_INTERVAL);
                                  } catch (InterruptedException e1) {
                                   	 MessageLog.traceError(this.getClass(),
                                            "Thread interupted", e1);
                                  }
                            }
                        }
                    }
                    // Both flags are still false only when every one of the MAX_NUMBER_RETRIES
                    // attempts ended in the default branch, and the record is then dropped.
                    if (!logWritten && !logBuffered) {
                   	 MessageLog.traceError(this.getClass(),
                            "Failed to write to log " + LOG_NAME
                                    + " despite "
                                    + MAX_NUMBER_RETRIES
                                    + " retries. The following data "
                                    + "will not be logged: " + dataToLog);
                    }
                } else if (object != null) {
                	MessageLog.traceError(
                        this.getClass(),
                        "Dequeued invalid object of type: "
                                + object.getClass());
                } else {
                	MessageLog.traceError(
                        this.getClass(), "Dequeued null object");
                }
            } catch (InterruptedException e) {
         	   MessageLog.traceError(
                    this.getClass(), "Failed to write to log " + LOG_NAME
                    + " due to unexpected InterruptedException ", e);
            } catch (RuntimeException e) {
         	   MessageLog.traceError(
                    this.getClass(), "Failed to write to log " + LOG_NAME
                    + " due to unexpected RuntimeException ", e);
            } catch (Exception e) {
         	   MessageLog.traceError(
                    this.getClass(), "Failed to write to log " + LOG_NAME
                    + " due to unexpected exception ", e);
            } catch (Error e) {
         	   MessageLog.traceError(
                    this.getClass(), "Failed to write to log " + LOG_NAME
                    + " due to unexpected error ", e);
            }

        }
    }

    /**
     * Creates or finds the log through the log server.
     * 
     * @exception LogInternalErrorException
     * @exception InvalidParameterException
     * @exception Exception
     */
    synchronized void lookupLogRef()
            throws LogInternalErrorException,
            InvalidParameterException, Exception {
        // Creation is tried first with fixed storage, format, wrap and info-record settings; if
        // the log already exists it is found by name instead, and any other failure propagates
        // with log left unchanged.
        try {
            log = LogMgr.instance().lsi3CreateLog(LOG_NAME,
                    LOG_SIZE, LogMgr.GLOBAL_STORAGE,
                    LogMgr.XML_FORMAT, LOG_PATH,
                    LogMgr.WRAPPED,
                    LogMgr.NO_INFO_RECORDS, SYSTEM_PARAMETER,
                    ADDITIONAL_INFO);
        } catch (LogAlreadyExistsException e) {
            log = LogMgr.instance().findLog(
                    LOG_NAME);
        }
    }

    /**
     * Enqueues a log data record.
     * 
     * @param dataToEnqueue
     *            The log data to add to the queue.
     */
    void enqueue(String dataToEnqueue) {
        // A false return means the queue is at capacity, and the calling thread then blocks here,
        // sleeping between up to 60 further attempts.
        boolean dataEnqueued = logEntriesQueue
                .enqueue(dataToEnqueue);
        if (!dataEnqueued) {
        	MessageLog.info(this.getClass(),
                    "Failed to write to the log " + LOG_NAME
                    + " due to full log data queue, trying again...");
            // Each round sleeps first and then tries once, breaking on the first success, so a
            // caller facing a full queue waits between 2 s and about 120 s.
            for (int i = 0; i < ENQUEUE_MAX_NUMBER_RETRIES; i++) {
                try {
                    Thread.sleep(RETRY_INTERVAL);
                } catch (InterruptedException e1) {
                	MessageLog.traceError(
                            Alarm.class, "Thread interupted", e1);
                }
                if (logEntriesQueue
                        .enqueue(dataToEnqueue)) {
                    dataEnqueued = true;
                    break;
                }
            }
            // Reached only when all 60 retries found the queue full; the record appears in the
            // error message and is then discarded.
            if (!dataEnqueued) {
            	MessageLog.traceError(
                        this.getClass(),
                        "Failed to write to log "
                        + LOG_NAME
                        + " despite "
                        + ENQUEUE_MAX_NUMBER_RETRIES
                        + " retries. Log data queue was constantly full. "
                        + "The following data will not be logged: "
                        + dataToEnqueue);
            }
        }
    }

    /**
     * Evaluated while the queue field is initialized, so the capacity is fixed per instance: 1000
     * entries when committed heap is under 10,000,000 bytes, otherwise 6000.
     */
    private static int getMaxQueueSize() {
        if (Runtime.getRuntime().totalMemory() < JAVA_HEAP_BREAKPOINT) {
            return MIN_QUEUE_SIZE;
        } else {
            return MAX_QUEUE_SIZE;
        }
    }
}
