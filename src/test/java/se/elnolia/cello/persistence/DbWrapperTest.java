/*
 * Writes to the native node database through DbWrapper (byte[] rows) and DbStringWrapper (String
 * rows) inside transactions from TransactionServiceImpl, then reads the rows back between
 * connectToDatabase and disconnectFromDatabase. Writes take the transaction id and are checked
 * only after commit; a rollback or a failed commit leaves no rows. Each test sets cello.db.file to
 * a path where no file exists yet.
 */
package se.elnolia.cello.persistence;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The node database behind DbWrapper and DbStringWrapper (run with -Djava.library.path pointing
 * at libcellodb.so).
 */
class DbWrapperTest {

    @BeforeEach
    void freshDatabase() throws Exception {
        // Creating and then deleting the temp file reserves a unique name with no file behind it,
        // so the database is made from scratch; deleteOnExit removes what gets written there when
        // the JVM exits.
        File db = Files.createTempFile("cellodb", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
    }

    /**
     * Every transaction has a 60-second timeout.
     */
    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    @Test
    void committedRowsSurviveReopeningTheDatabase() throws Exception {
        DbStringWrapper table = new DbStringWrapper("cmarev_r2");
        Control tx = begin();
        int txId = tx.getCoordinator().getTransactionID();
        table.createRow(txId, 7, "R1A");
        // Key 3 is created without a value and filled by updateRow in the same transaction.
        table.createRow(txId, 3);
        // The quote and the ^ characters must come back as written.
        table.updateRow(txId, 3, "it's ^x^");
        tx.getTerminator().commit();

        // A new wrapper finds the table there already and reads what the file holds.
        DbStringWrapper reopened = new DbStringWrapper("cmarev_r2");
        assertTrue(DbStringWrapper.tableExists("cmarev_r2"));
        reopened.connectToDatabase();
        // Keys come back in ascending order although 7 was inserted first, and retrieveRows gives
        // the values in that same key order.
        assertArrayEquals(new int[] {3, 7}, reopened.retrieveAllPrimaryKeys());
        assertEquals("it's ^x^", reopened.retrieveRow(3));
        assertArrayEquals(new String[] {"it's ^x^", "R1A"}, reopened.retrieveRows(0, 10));
        assertEquals(2, reopened.getNoOfRows());
        reopened.disconnectFromDatabase();
    }

    @Test
    void binaryRowsKeepEveryByteValue() throws Exception {
        DbWrapper table = new DbWrapper("modata");
        // Covers zero, both sides of the signed byte boundary, 0xFF and a quote character.
        byte[] data = {0, 1, 0x7F, (byte) 0x80, (byte) 0xFF, '\''};
        Control tx = begin();
        int txId = tx.getCoordinator().getTransactionID();
        table.createRow(txId, 1);
        table.updateRow(txId, 1, data);
        tx.getTerminator().commit();

        table.connectToDatabase();
        assertArrayEquals(data, table.retrieveRow(1));
        // The range 1 to 1 yields exactly one row.
        assertArrayEquals(data, table.retrieveRows(1, 1)[0]);
        assertEquals(1, table.getNoOfRows());
        table.disconnectFromDatabase();
    }

    @Test
    void nothingOfARolledBackOrFailedTransactionIsStored() throws Exception {
        DbStringWrapper table = new DbStringWrapper("modata_r2");
        Control rolledBack = begin();
        table.createRow(rolledBack.getCoordinator().getTransactionID(), 1, "gone");
        rolledBack.getTerminator().rollback();

        // The second insert of key 2 fails at commit, which takes the first insert with it.
        Control failing = begin();
        int txId = failing.getCoordinator().getTransactionID();
        table.createRow(txId, 2, "first");
        // The duplicate key shows up only at commit, as TransactionRolledBackException, and the
        // first insert of key 2 is lost with it.
        table.createRow(txId, 2, "again");
        assertThrows(TransactionRolledBackException.class, () -> failing.getTerminator().commit());

        table.connectToDatabase();
        // No keys at all: neither the rolled-back key 1 nor key 2.
        assertEquals(0, table.retrieveAllPrimaryKeys().length);
        assertThrows(NoSuchElementException.class, () -> table.retrieveRow(1));
        table.disconnectFromDatabase();
    }

    @Test
    void statementsOnAMissingTableAreRefused() throws Exception {
        DbStringWrapper table = new DbStringWrapper("motype_r1");
        Control tx = begin();
        int txId = tx.getCoordinator().getTransactionID();
        // The wrapper object stays usable after its table is dropped, but statements through it
        // then fail.
        table.deleteTable(txId);
        tx.getTerminator().commit();

        assertFalse(DbStringWrapper.tableExists("motype_r1"));
        Control next = begin();
        assertThrows(DbAccessException.class,
                () -> table.createRow(next.getCoordinator().getTransactionID(), 1, "x"));
        // The failed statement leaves the transaction open, so it is rolled back.
        next.getTerminator().rollback();
    }

    @Test
    void aDatabaseThatCannotBeOpenedIsReportedToTheCaller() throws Exception {
        // The parent directory gone does not exist, so both constructors fail with
        // DbAccessException instead of returning a wrapper.
        File noDirectory = new File(Files.createTempDirectory("cellodb").toFile(), "gone/cello.db");
        System.setProperty("cello.db.file", noDirectory.getPath());
        assertThrows(DbAccessException.class, () -> new DbStringWrapper("cmarev_r2"));
        assertThrows(DbAccessException.class, () -> new DbWrapper("modata"));
    }
}
