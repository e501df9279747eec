package se.elnolia.cello.mao;

import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbStringWrapper;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

public class MaRevisionWriter {

  private static final int TRACE_GROUP = 1;

  /**
   * Write a row to db file (cmarev_r2)
   * 
   * @param maObject
   */
  public static void writeRevision(Object maObject) {
    // Any failure while writing is only logged. Callers never see it.
    String maProductNumber = MaRevisionHelper.getMaProductNumber(maObject);
    int cxcNumber = getNumericCXC(maProductNumber);
    String maRevision = MaRevisionHelper.getAueRevision(maObject);
    try {
      writeMaRevision(cxcNumber, maRevision);
    } catch (Exception ex) {
      MessageLog.traceError(MaRevisionWriter.class,
          "Could not write MaRevision for CXC " + cxcNumber + " revision " + maRevision, ex);
    }

  }

  /**
   * Retrieves the numeric part (characters 3 to 9) of a MA product number.
   * Returns 0 if it cannot be parsed.
   * 
   * @param maProdNumber
   * @return
   */
  private static int getNumericCXC(String maProdNumber) {
    int cxcNumber = 0;
    try {
      // Takes the seven characters at indices 3 to 9, so "CXC1234567/1" gives 1234567. A short,
      // null or non-numeric input is logged and gives 0, and writeRevision still writes a row
      // under key 0.
      cxcNumber = Integer.parseInt(maProdNumber.substring(3, 10));
    } catch (Exception ex) {
      MessageLog.traceError(MaRevisionWriter.class,
          "Invalid MaRevision " + maProdNumber, ex);
    }
    return cxcNumber;
  }

  /**
   * Write a cxc number and revision to db file
   * 
   * @param cxcNumber
   * @param maRevision
   * @throws DbAccessException
   * @throws TransactionRolledBackException
   * @throws InactiveTransactionException
   */
  public static void writeMaRevision(int cxcNumber, String maRevision)
      throws DbAccessException, TransactionRolledBackException, InactiveTransactionException {
    MessageLog.trace(TRACE_GROUP, MaRevisionWriter.class, "cxc = " + cxcNumber + ", revision = " + maRevision);
    DbStringWrapper cmaRevDB = new DbStringWrapper("cmarev_r2");
    cmaRevDB.connectToDatabase();

    // Write, disconnect and commit happen in this order. If writeCxc throws, the database is
    // disconnected and the transaction rolled back before the exception propagates.
    Control t = TransactionServiceImpl
        .instance().getTransactionFactory().create(100);

    try {
      writeCxc(cxcNumber, maRevision, cmaRevDB, t.getCoordinator()
          .getTransactionID());
    } catch (DbAccessException ex) {
      cmaRevDB.disconnectFromDatabase();
      t.getTerminator().rollback();
      throw ex;
    }
    cmaRevDB.disconnectFromDatabase();
    t.getTerminator().commit();
  }

  /**
   * Write cxc number and revision to db file
   * 
   * @param cxcNumber
   * @param maRevision
   * @param cmaRevDB
   * @param transactionId
   * @throws DbAccessException
   */
  private static void writeCxc(int cxcNumber, String maRevision,
      DbStringWrapper cmaRevDB, int transactionId)
      throws DbAccessException {
    // The trace calls primaryKeyExists, so the keys are read twice for each write.
    MessageLog.trace(TRACE_GROUP, MaRevisionWriter.class, "(primaryKeyExists(" + cxcNumber + ") = "
        + primaryKeyExists(cxcNumber, cmaRevDB));
    // An existing key is updated and a missing key is created, so there is one row per CXC number.
    if (primaryKeyExists(cxcNumber, cmaRevDB)) {
      cmaRevDB.updateRow(transactionId, cxcNumber, maRevision);
    } else {
      cmaRevDB.createRow(transactionId, cxcNumber, maRevision);
    }
  }

  /**
   * Check existence of a primary key in the database file.
   * 
   * @param cxcNumber
   * @param cmaRevDB
   * @return true if exist, false if not
   * @throws DbAccessException
   */
  private static boolean primaryKeyExists(int cxcNumber, DbStringWrapper cmaRevDB)
      throws DbAccessException {
    // This is a linear scan over every key in the file on each call.
    int[] primaryKeys = cmaRevDB.retrieveAllPrimaryKeys();
    for (int i = 0; i < primaryKeys.length; i++) {
      if (primaryKeys[i] == cxcNumber) {
        return true;
      }
    }
    return false;
  }
  
  
}
