/*
 * Creates generic logs under a temporary directory named by LogMgr.LOG_DIR_PROPERTY and checks
 * each one by reading its XML file at dir/<subdirectory>/<name>.xml. The tests cover what a full
 * log does when it wraps or halts, that log names are unique, and that a deleted log is gone. They
 * also check that a log created again after removal appends to the records already in its file.
 * Each test uses its own log name and subdirectory.
 */
package se.elnolia.cello.genericlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules of the generic logs: full logs, names, and records kept from an earlier run.
 */
class LogMgrTest {

    private static File dir;

    @BeforeAll
    static void logDirectory() throws Exception {
        dir = Files.createTempDirectory("logfiles").toFile();
        System.setProperty(LogMgr.LOG_DIR_PROPERTY, dir.getPath());
    }

    /**
     * Reads the whole file of one log; for example, content("w", "W") reads w/W.xml under dir.
     */
    private static String content(String subDir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, subDir + "/" + name + ".xml").toPath()));
    }

    @Test
    void aFullLogWrapsOrHaltsAsCreated() throws Exception {
        // With size 200 and three records there is no room left for the first, so the wrapped log
        // drops record 1 but keeps counting, and the third record is number 3.
        Log wrapped = LogMgr.instance().createLog("W", 200, LogMgr.GLOBAL_STORAGE,
                LogMgr.XML_FORMAT, "w", LogMgr.WRAPPED);
        Log halted = LogMgr.instance().createLog("H", 100, LogMgr.GLOBAL_STORAGE,
                LogMgr.XML_FORMAT, "h", LogMgr.HALTED);
        for (int i = 1; i <= 3; i++) {
            wrapped.writeRecord(Log.ADD_NO_TIME_STAMP, "record " + i);
        }
        String records = content("w", "W");
        assertFalse(records.contains("record 1"));
        assertTrue(records.contains("<LogRecord number=\"3\">\n<RecordContent>\nrecord 3\n"));
        // The halted log of size 100 takes one record, then refuses the next with LogFullException
        // and leaves it out of the file.
        halted.writeRecord(Log.ADD_NO_TIME_STAMP, "record 1");
        assertThrows(LogFullException.class,
                () -> halted.writeRecord(Log.ADD_NO_TIME_STAMP, "record 2 <&>"));
        assertFalse(content("h", "H").contains("record 2"));
    }

    @Test
    void namesAreUniqueAndDeletedLogsAreGone() throws Exception {
        Log log = LogMgr.instance().lsi3CreateLog("N", 1000, LogMgr.GLOBAL_STORAGE,
                LogMgr.XML_FORMAT, "n", LogMgr.PUSHED, LogMgr.NO_INFO_RECORDS, 3, "info");
        assertThrows(LogAlreadyExistsException.class, () -> LogMgr.instance().createLog("N",
                1000, LogMgr.GLOBAL_STORAGE, LogMgr.XML_FORMAT, "n", LogMgr.PUSHED));
        assertEquals(log, LogMgr.instance().findLog("N"));
        // A time-stamped record gains a TimeStamp element, and the "<" in its text is written
        // escaped as "&lt;".
        log.writeRecord(Log.ADD_TIME_STAMP, "a < b");
        assertTrue(content("n", "N").contains("<TimeStamp>"));
        assertTrue(content("n", "N").contains("a &lt; b"));
        // After deleteLog the file is gone, finding the name throws InvalidParameterException, and
        // writing through the old handle throws with result code LOG_DELETED.
        log.deleteLog();
        assertFalse(new File(dir, "n/N.xml").exists());
        assertThrows(InvalidParameterException.class, () -> LogMgr.instance().findLog("N"));
        LogInternalErrorException e = assertThrows(LogInternalErrorException.class,
                () -> log.writeRecord(Log.ADD_NO_TIME_STAMP, "late"));
        assertEquals(LogInternalErrorException.LOG_DELETED, e.resultCode);
    }

    @Test
    void aLogCreatedAgainKeepsTheRecordsOfItsFile() throws Exception {
        Log log = LogMgr.instance().createLog("R", 1000, LogMgr.GLOBAL_STORAGE,
                LogMgr.XML_FORMAT, "r", LogMgr.WRAPPED);
        log.writeRecord(Log.ADD_NO_TIME_STAMP, "before restart");
        // removeLog drops the log from the manager but leaves its file, so the new R reads the
        // earlier record and numbers its own record 2.
        LogMgr.instance().removeLog("R");
        Log again = LogMgr.instance().createLog("R", 1000, LogMgr.GLOBAL_STORAGE,
                LogMgr.XML_FORMAT, "r", LogMgr.WRAPPED);
        again.writeRecord(Log.ADD_NO_TIME_STAMP, "after restart");
        String records = content("r", "R");
        assertTrue(records.contains("before restart"));
        assertTrue(records.contains("<LogRecord number=\"2\">\n<RecordContent>\nafter restart"));
    }
}
