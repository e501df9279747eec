/*
 * Stores a flat name-to-value map in one of three versioned temp tables and reads it back; every
 * method is static, and the database is the only shared state. getConvertDbTableToBeUsed probes
 * the tables newest first, and suConverterTempTableExist builds on that probe.
 * getDbTableInformation reads a chosen version into a HashMap by splitting each stored row at its
 * first separator. setDbTableInformation drops the version 2 table and rewrites it in one
 * transaction, so a probe after a successful write finds version 2 first. Tables are dropped
 * through deleteTable, one committed transaction per table, and failures are wrapped in
 * SuConverterException.
 */
package se.elnolia.cello.su.convert.db;

import java.util.HashMap;
import java.util.Iterator;

import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbStringWrapper;
import se.elnolia.cello.su.convert.exception.SuConverterException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpgradeConvertDataBaseHandler {

    /**
     * Returns false only when none of the three tables exists; a DbAccessException during the
     * probe surfaces as SuConverterException from getConvertDbTableToBeUsed.
     */
    public static boolean suConverterTempTableExist()
        throws SuConverterException {

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 20)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 20,
                "suConverterTempTableExist()");
        }

        boolean theAnswer = true;

        // Uses the ConvertDbTableVersion overload of equals, which compares the int values, so a
        // result of -1 means no table was found.
        if (getConvertDbTableToBeUsed().equals(ConvertDbTableVersion.VERSION_UNKNOWN)) {
            theAnswer = false;
        }

        return theAnswer;
    }

    /**
     * Returns an empty map without opening a connection for VERSION_UNKNOWN or any value outside 0
     * to 2; otherwise each row of that version's table becomes one entry. A null argument throws
     * NullPointerException at the first equals call.
     */
    public static HashMap getDbTableInformation(ConvertDbTableVersion aConvertDbTableVersion)
        throws DbAccessException {

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 20)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 20,
                new StringBuffer()
                    .append("getDbTableInformation(ConvertDbTableVersion aConvertDbTableVersion)")
                    .append("aConvertDbTableVersion: ")
                    .append(aConvertDbTableVersion)
                    .toString());
        }

        HashMap theDbTableInformation = new HashMap();
        String theTableName = null;
        if (aConvertDbTableVersion.equals(ConvertDbTableVersion.VERSION_2)) {
            theTableName = UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_2;
        } else if (aConvertDbTableVersion.equals(ConvertDbTableVersion.VERSION_1)) {
            theTableName = UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_1;
        } else if (aConvertDbTableVersion.equals(ConvertDbTableVersion.VERSION_0)) {
            theTableName = UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_0;
        } else {
            return theDbTableInformation;
        }

        DbStringWrapper theDbStringWrapper = new DbStringWrapper(theTableName);

        // Connect must come before the retrieve calls; because it sits outside the try, a connect
        // failure propagates without the disconnect call.
        theDbStringWrapper.connectToDatabase();

        try {
            int[] thePrimaryKeyList = theDbStringWrapper.retrieveAllPrimaryKeys();

            String theDbStringValue = null;
            // Rows are visited in the order retrieveAllPrimaryKeys returns them; the primary keys
            // only locate rows and do not appear in the map.
            for (int i = 0; i < thePrimaryKeyList.length; i++) {
                theDbStringValue = theDbStringWrapper.retrieveRow(thePrimaryKeyList[i]);

                // Each row is split at its first separator, so "convertState;abc" gives key
                // "convertState" and value "abc", and "a;b;c" gives "a" and "b;c". If two rows
                // share a name, the later row's value replaces the earlier one.
                theDbTableInformation.put(getAttributeName(theDbStringValue),
                    getAttributeValue(theDbStringValue));
            }
        } finally {
            // Runs on success and on failure, so the connection is released even when a row read
            // or a split throws.
            theDbStringWrapper.disconnectFromDatabase();
        }

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 21)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 21,
                "getDbTableInformation()",
                new StringBuffer()
                    .append("Returning - theDbTableInformation: ")
                    .append(theDbTableInformation)
                    .toString());
        }

        return theDbTableInformation;
    }

    /**
     * Always writes the version 2 table, whichever version was read. Keys and values must be
     * Strings, and a key that contains the separator would be split at the wrong place when read
     * back. Tables 0 and 1 are left as they are, but once version 2 exists the probe picks it
     * first.
     */
    public static void setDbTableInformation(HashMap aDbTableInformation)
        throws SuConverterException {

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 20)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 20,
                "setDbTableInformation(aDbTableInformation)",
                new StringBuffer()
                    .append("aDbTableInformation: ")
                    .append(aDbTableInformation)
                    .toString());
        }

        // This drop commits in its own transaction before the write transaction starts. If the
        // write later fails, the old version 2 rows are already deleted, and the rollback below
        // does not bring them back.
        deleteTable(UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_2);

        Control theTransaction = null;
        try { // Create the SuConverterTempTable entry

            DbStringWrapper theDbStringWrapper = new DbStringWrapper(UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_2);

            // start transaction for all transactional db operations on temp table below
            int theTransactionTimeout = UpgradeConvertDbConstants.TRANSACTION_TIMEOUT_VALUE;
            // One transaction covers every createRow call, so the rows are committed together or
            // rolled back together.
            theTransaction = TransactionServiceImpl.instance().getTransactionFactory().create(
                theTransactionTimeout);
            int theTransactionId = theTransaction.getCoordinator().getTransactionID();
            Iterator theKeyIterator = aDbTableInformation.keySet().iterator();
            String theKey = null;
            // Row ids run 0, 1, 2 and onward in the map's iteration order, which HashMap leaves
            // unspecified. A three-entry map gets ids 0 to 2 in whatever order its keys come out.
            int theIntId = 0;
            while (theKeyIterator.hasNext()) {
                // A non-String key or value raises ClassCastException, and a null map raises
                // NullPointerException at keySet(). The catch below turns either into a rollback
                // and a SuConverterException.
                theKey = (String) theKeyIterator.next();

                // Each row is stored as key, separator, value, which is the form getAttributeName
                // and getAttributeValue split apart.
                theDbStringWrapper.createRow(theTransactionId, theIntId++,
                    new StringBuffer()
                        .append(theKey)
                        .append(UpgradeConvertDbConstants.DB_STRING_SEPARATOR)
                        .append((String) aDbTableInformation.get(theKey))
                        .toString());
            }
            theTransaction.getTerminator().commit();
        } catch (Exception e) {
            // The catch covers wrapper creation, transaction creation, the row writes and commit.
            // The transaction is null only when the failure came before it was created, and then
            // there is nothing to roll back.
            if (theTransaction != null) {
                rollbackQuietly(theTransaction);
            }
            Trace.error(UpgradeConvertDataBaseHandler.class,
                "setDB_TableAttributes(boolean aRecordConvertToFile, boolean aRemoveTableAfterRestart, HashMap aSuMoDataRevisions)",
                "Exception caught when trying to set SU DB table information.",
                e);
            // The cause is logged above but not chained, so callers receive only this message.
            throw new SuConverterException("Exception caught when trying to set SU DB table information.");
        }

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 21)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 21,
                "setDbTableInformation(aDbTableInformation)",
                new StringBuffer()
                    .append("The information has been stored in the DataBase table: ")
                    .append(UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_2)
                    .toString());
        }
    }

    /**
     * Drops the tables in the order 0, 1, 2. The first failure throws, and the remaining tables
     * are not attempted; tables that do not exist are skipped by deleteTable.
     */
    public static void deleteAllConvertTables()
        throws SuConverterException {

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 20)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 20,
                "deleteAllConvertTables()");
        }

        for (int i = 0; i < UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_ALL.length; i++) {
            deleteTable(UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_ALL[i]);
        }
    }

    /**
     * Only traces when the table is absent, so repeated calls do no harm. Otherwise it drops the
     * table in a new transaction and commits.
     */
    public static void deleteTable(String aTableName)
        throws SuConverterException {

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 20)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 20,
                "deleteTable(String aTableName)",
                new StringBuffer()
                    .append("aTableName: ")
                    .append(aTableName)
                    .toString());
        }

        try {
            if (DbStringWrapper.tableExists(aTableName)) {

                if (Trace.valid(UpgradeConvertDataBaseHandler.class, 22)) {
                    Trace.debug(UpgradeConvertDataBaseHandler.class, 22,
                        "deleteTable(String aTableName)",
                        new StringBuffer()
                            .append("The SU temp table exist, trying to delete it.\n\t")
                            .append("aTableName: ")
                            .append(aTableName)
                            .toString());
                }

                DbStringWrapper theDbStringWrapper = new DbStringWrapper(aTableName);

                // start transaction for all transactional db operations on temp table below
                int theTransactionTimeout = UpgradeConvertDbConstants.TRANSACTION_TIMEOUT_VALUE;
                // The transaction is created only after the existence check, so a missing table
                // never opens one.
                Control theTransaction = TransactionServiceImpl.instance().getTransactionFactory().create(
                    theTransactionTimeout);
                int theTransactionId = theTransaction.getCoordinator().getTransactionID();

                // Stays false if deleteTable or commit throws. The finally block then rolls back
                // before the outer catches run.
                boolean theCommitted = false;
                try {
                    theDbStringWrapper.deleteTable(theTransactionId);

                    theTransaction.getTerminator().commit();
                    theCommitted = true;
                } finally {
                    if (!theCommitted) {
                        // rollbackQuietly swallows rollback errors, so the exception from the drop
                        // or the commit is the one the outer catches translate.
                        rollbackQuietly(theTransaction);
                    }
                }

            } else {
                if (Trace.valid(UpgradeConvertDataBaseHandler.class, 22)) {
                    Trace.debug(UpgradeConvertDataBaseHandler.class, 22,
                        "deleteTable(String aTableName)",
                        new StringBuffer()
                            .append("The SU temp table does not exist.\n\t")
                            .append("aTableName: ")
                            .append(aTableName)
                            .toString());
                }
            }
        } catch (DbAccessException e) {
            // Each catch logs the cause and rethrows it as SuConverterException with the cause's
            // toString in the message. The specific catches come first so that the message names
            // the exception kind.
            Trace.error(UpgradeConvertDataBaseHandler.class,
                "deleteTable(String aTableName)",
                new StringBuffer()
                    .append("DbAccessException caught when trying to delete table.")
                    .append("aTableName: ")
                    .append(aTableName)
                    .toString(),
                e);
            throw new SuConverterException(new StringBuffer()
                .append("Exception caught when trying to delete table. Exception info: ")
                .append(e)
                .toString());
        } catch (TransactionRolledBackException e) {
            Trace.error(UpgradeConvertDataBaseHandler.class,
                "deleteTable(String aTableName)",
                "TransactionRolledBackException exception caught when trying to delete table.",
                e);
            throw new SuConverterException(new StringBuffer()
                .append("TransactionRolledBackException caught when trying to delete table. Exception info: ")
                .append(e)
                .toString());
        } catch (InactiveTransactionException e) {
            Trace.error(UpgradeConvertDataBaseHandler.class,
                "deleteTable(String aTableName)",
                "InactiveTransactionException exception caught when trying to delete table.",
                e);
            throw new SuConverterException(new StringBuffer()
                .append("TransactionRolledBackException caught when trying to delete table. Exception info: ")
                .append(e)
                .toString());
        } catch (Throwable e) {
            // Also takes RuntimeExceptions and Errors, so every failure from the block above
            // leaves this method as SuConverterException.
            Trace.error(UpgradeConvertDataBaseHandler.class,
                "deleteTable(String aTableName)",
                "Throwable caught when trying to delete table.",
                e);
            throw new SuConverterException(new StringBuffer()
                .append("Throwable caught when trying to delete table. Exception info: ")
                .append(e)
                .toString());
        }
    }

    /**
     * Probes newest first and returns the first table that exists. With tables 00 and 02 present
     * it returns VERSION_2; with none present it returns VERSION_UNKNOWN. At most three
     * tableExists lookups are made.
     */
    public static ConvertDbTableVersion getConvertDbTableToBeUsed()
        throws SuConverterException {

        ConvertDbTableVersion theConvertDbTableVersion = ConvertDbTableVersion.VERSION_UNKNOWN;

        try {
            if (DbStringWrapper.tableExists(UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_2)) {
                theConvertDbTableVersion = ConvertDbTableVersion.VERSION_2;
            } else if (DbStringWrapper.tableExists(UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_1)) {
                theConvertDbTableVersion = ConvertDbTableVersion.VERSION_1;
            } else if (DbStringWrapper.tableExists(UpgradeConvertDbConstants.SU_CONVERTER_TEMP_TABLE_NAME_0)) {
                theConvertDbTableVersion = ConvertDbTableVersion.VERSION_0;
            }
        } catch (DbAccessException theException) {
            // A probe failure is not treated as absence: it stops the search and is rethrown as
            // SuConverterException.
            Trace.error(UpgradeConvertDataBaseHandler.class,
                "getConvertDbTableToBeUsed()",
                new StringBuffer()
                    .append("DbAccessException caught when trying to find latest version of ConvertDbTable.")
                    .toString(),
                theException);
            throw new SuConverterException(new StringBuffer()
                .append("DbAccessException caught when trying to find version of ConvertDbTable. Exception info: ")
                .append(theException)
                .toString());
        }

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 21)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 21,
                "getConvertDbTableToBeUsed()",
                new StringBuffer()
                    .append("Returning - theConvertDbTableVersion: ")
                    .append(theConvertDbTableVersion)
                    .toString());
        }

        return theConvertDbTableVersion;
    }

    // Private methods

    private static void rollbackQuietly(Control aTransaction) {
        // Any exception from the rollback is swallowed so that it cannot replace the exception
        // that caused the rollback.
        try {
            aTransaction.getTerminator().rollback();
        } catch (Exception ignored) {
            // The original failure is reported by the caller.
        }
    }

    private static String getAttributeName(String aStringValue) {

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 20)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 20,
                "getAttributeName(String aStringValue)",
                new StringBuffer()
                    .append("aStringValue: ")
                    .append(aStringValue)
                    .toString());
        }

        // The name is the text before the first separator. A string without a separator makes
        // indexOf return -1, and substring then throws StringIndexOutOfBoundsException, which
        // propagates out of getDbTableInformation.
        String theAttributeName = aStringValue.substring(0, aStringValue.indexOf(UpgradeConvertDbConstants.DB_STRING_SEPARATOR));

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 21)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 21,
                "getAttributeName(String aStringValue)",
                new StringBuffer()
                    .append("Returning - theAttributeName: ")
                    .append(theAttributeName)
                    .toString());
        }

        return theAttributeName;
    }

    private static String getAttributeValue(String aStringValue) {

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 20)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 20,
                "getAttributeValue(String aStringValue)",
                new StringBuffer()
                    .append("aStringValue: ")
                    .append(aStringValue)
                    .toString());
        }

        // The value is the text after the first separator, so it may itself contain separators.
        // Without a separator, indexOf gives -1, the start becomes 0 and the whole string is
        // returned; a trailing separator gives an empty value.
        String theAttributeValue = aStringValue.substring(aStringValue.indexOf(UpgradeConvertDbConstants.DB_STRING_SEPARATOR)
                + 1);

        if (Trace.valid(UpgradeConvertDataBaseHandler.class, 21)) {
            Trace.debug(UpgradeConvertDataBaseHandler.class, 21,
                "getAttributeName(String aStringValue)",
                new StringBuffer()
                    .append("Returning - theAttributeValue: ")
                    .append(theAttributeValue)
                    .toString());
        }

        return theAttributeValue;
    }

}
