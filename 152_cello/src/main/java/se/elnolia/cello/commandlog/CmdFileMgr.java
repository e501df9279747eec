/*
 * Single background writer for audit records. The eager static instance tries to open the log,
 * sizes a bounded queue by the current heap and starts one thread. That thread dequeues CMD
 * objects, turns each into text with toString and writes it to the generic log. Producers only
 * call addDataToFile, which drops the command when the queue is full. If the log is still missing,
 * opening it is retried before a record is written, and a failed write is retried after reopening
 * the log. Once the retries run out, the record is discarded with an error trace.
 */
package se.elnolia.cello.commandlog;

import se.elnolia.cello.genericlog.Log;
import se.elnolia.cello.genericlog.LogAlreadyExistsException;
import se.elnolia.cello.genericlog.LogInternalErrorException;
import se.elnolia.cello.genericlog.LogMgr;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.thread.BlockingQueue;

class CmdFileMgr implements Runnable
{
    private BlockingQueue    myQueue = null;
    private Thread           thread = null;
    /**
     * Assigned only when createLog succeeds, so it stays null until the log has been created or
     * found; run checks it before each record.
     */
    Log auditTrailLog = null;

	private static CmdFileMgr instance = new CmdFileMgr();

    private static final int  JAVA_HEAP_BREAKPOINT = 10000000;
    private static final int  MAX_QUEUE_SIZE = 6000;
    private static final int  MIN_QUEUE_SIZE = 1000;
    /**
     * Equals 307200 and is passed as the size argument to lsi3CreateLog.
     */
    private static final int  LOG_SIZE = 5*60*1024;
    private static final int  RETRY_INTERVAL = 2*1000;
    private static final int  MAX_NO_OF_RETRIES = 20;

    // settings for the GenericLog and the Audit Trail Log
    private static final long SYSTEM_PARAMETER = 3;
    private static final String LOG_NAME   = "CORBA_AUDITTRAIL_LOG";
    private static final String SUB_DIR    = "audit_trail";
    private static final String ADDITIONAL_INFO = "Audit Trail Log for MIB modifying CORBA operations";

	static CmdFileMgr instance()
	{
		return instance;
	}

	public void run()
    {
        Object obj = null;

        // An InterruptedException, RuntimeException or Error inside the loop leaves it, so the
        // thread ends and later commands are no longer written.
        try {
            while (true) {
                obj = myQueue.dequeue();

                if (obj instanceof CMD) {
                    if (auditTrailLog==null) { //Failed to create/open Audit Trail Log
                        // createLog is evaluated before the counter test, so if every attempt
                        // fails it runs 21 times with 20 sleeps of 2 s (about 40 s), and during
                        // that time no other record is written.
                        for(int i=0; ((createLog()==false) && (i<MAX_NO_OF_RETRIES)); i++) {
                            Thread.sleep(RETRY_INTERVAL);
                            // don't clutter MultiLog with a lot of warnings
                            if( (i==0) || ((i+1)%5==0) ) {
                                // Reached when i is 0, 4, 9, 14 and 19, so one wait produces at
                                // most five messages.
                                MessageLog.info(
                                    getClass(),
                                    "Failed to create/find AuditTrail Log, retrying...");
                            }
                        }
                    }
                    if (auditTrailLog!=null) {
                        writeRecord(obj.toString());
                    } else {
                        MessageLog.traceError(
                            getClass(),
                            "Failed to create/find the Audit Trail Log despite retrying for " +
                                   (MAX_NO_OF_RETRIES*RETRY_INTERVAL/1000) + " sec.");
                    }
                } else if (obj != null) {
                    MessageLog.traceError(getClass(), "Dequeued invalid object of type: " + 
                                    obj.getClass());
                } else {
                    MessageLog.traceError(getClass(), "Dequeued null object");
                }
            }
        } catch(InterruptedException e) {
            MessageLog.traceError(getClass(), "run: ", e);        	
        } catch (RuntimeException e) {

            MessageLog.traceError(getClass(), "run: ", e);
        } catch (Error e) {
            MessageLog.traceError(getClass(), "run: ", e);
        }
    }

    void addDataToFile(Object command)
    {
		// false means the queue is at its limit of 1000 or 6000 entries; the command is lost and
		// only this info message records it.
		if(myQueue.enqueue(command)==false)
            MessageLog.info(
                getClass(),
                "CORBA Audit Trail queue is full, dropping one message");
	}
	
	
    private void writeRecord(String s)
    {
        boolean fail = true;
        int retries_done = 0;
        // Records of 60000 characters or more are cut to the first 59999; for example, a
        // 75000-character record keeps indexes 0 to 59998.
        if (s.length()>=60000) {
            MessageLog.trace(
                5,
                getClass(),
                "Audit trail record too big ("
                    + s.length()
                    + " bytes), " 
                    + "logging the first "
                    + (60000-1)
                    + " bytes");
            s = s.substring(0, 60000-1);
        }
        while (fail) {
            retries_done++;
            try {
                auditTrailLog.writeRecord(Log.ADD_NO_TIME_STAMP, s);
                fail = false;
            } catch (LogInternalErrorException e) {
                // Attempts 1 through 19 sleep 2 s and call createLog before trying again, and the
                // 20th failure is traced as an error and the record dropped. Info messages appear
                // on attempts 1, 5, 10 and 15.
                if (retries_done < MAX_NO_OF_RETRIES) {
                    if( (retries_done==1) || (retries_done%5 == 0) ) {
                        // don't clutter MultiLog with a lot of warnings
                        MessageLog.info(
                        getClass(),
                            "Failed to write to the Audit Trail Log due to " 
                                + e.getMessage()
                                + ", trying again...");
                    }
                    try {
                       Thread.sleep(RETRY_INTERVAL);
                    } catch (InterruptedException ie) {
                        // An interrupted sleep is only traced, so the retry goes on without the
                        // full pause.
                        MessageLog.traceError(getClass(), "Thread interupted", ie);
                    }
                    // try to create/open the log again before the next attempt
                    createLog();
                } else {
                    MessageLog.traceError(
                        getClass(),
                        "Failed when writing to the Audit Trail log.",
                        e);
                    fail = false; // trig while loop exit 
                }            
            } catch (Exception e) {
                // Any exception other than LogInternalErrorException ends the loop at once, with
                // no retry.
                fail = false;
                MessageLog.traceError(
                    getClass(),
                    "Failed when writing to the Audit Trail Log.",
                    e);
            }
        }
    }

    private boolean createLog()
    {
        boolean LogIsAvailable = false;
        try {
            // If this call throws, the field keeps its previous value, because the assignment only
            // happens when the call returns.
            auditTrailLog = LogMgr.instance().lsi3CreateLog(
                    LOG_NAME,
                    LOG_SIZE,
                    LogMgr.GLOBAL_STORAGE,
                    LogMgr.XML_FORMAT,
                    SUB_DIR,
                    LogMgr.PUSHED,
                    LogMgr.NO_INFO_RECORDS,
                    SYSTEM_PARAMETER,
                    ADDITIONAL_INFO);
            LogIsAvailable = true;
        } catch(LogAlreadyExistsException e) {
            // the log already exists, look it up instead
            try {
                auditTrailLog = LogMgr.instance().findLog(LOG_NAME);
                LogIsAvailable = true;
            } catch (LogInternalErrorException lie) {
                MessageLog.info(
                    getClass(),
                    "Failed to find the Audit Trail log due to " 
                        + lie.getMessage()
                        + ", another try is done later.");
            } catch (Exception e2) {
                MessageLog.traceError(getClass(), "Finding the Audit Trail Log failed.", e2);
            }
        } catch(LogInternalErrorException lie) {
            MessageLog.info(
                getClass(),
                "Failed to create the Audit Trail log due to " 
                    + lie.getMessage()
                    + ", another try is done later.");
        } catch(Exception e) {
            MessageLog.traceError(getClass(), "Creating the Audit Trail Log failed.", e);
        }
        return LogIsAvailable;
    }

    private int getMaxQueueSize()
    {
        // totalMemory is the heap the JVM currently holds, not its maximum; at 8,000,000 bytes,
        // which is below 10,000,000, the queue holds 1000 commands, and otherwise it holds 6000.
        if(Runtime.getRuntime().totalMemory() < JAVA_HEAP_BREAKPOINT)
        {
            return MIN_QUEUE_SIZE;
        }
        return MAX_QUEUE_SIZE;
    }

	private CmdFileMgr()
	{
        try
		{
            // A failure here does not stop startup: createLog catches its own exceptions, and run
            // retries it before the first write.
            createLog();
			myQueue = new BlockingQueue(getMaxQueueSize());
			thread = new Thread(this, "AuditTrailLogWriter");
			thread.start();
		}
        catch(Exception e)
        {
            MessageLog.traceError(
                getClass(),
                "Error, AuditTrailLogWriter could not be started: " + e,
                null);
        }
	}

}
