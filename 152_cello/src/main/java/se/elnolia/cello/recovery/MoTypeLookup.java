package se.elnolia.cello.recovery;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbStringWrapper;
import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Gives every MO type a number, kept in the table "motype_r1" (key: the number, data: the type).
 * Stored MO data names types by number and holds LDNs in a short form where each type is its
 * number: "ManagedElement=1,Equipment=1" is stored as "1=1,2=1" when those are the numbers.
 */
public class MoTypeLookup {
    private static final String TABLE_NAME = "motype_r1";

    private static MoTypeLookup theOneAndOnly;

    private final DbStringWrapper table;

    /** Type name to number; filled from the table on first use. */
    private Map numbers = null;

    /** Number to type name. */
    private Map types = null;

    private int lastNumber = 0;

    public static synchronized MoTypeLookup instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new MoTypeLookup();
        }
        return theOneAndOnly;
    }

    private MoTypeLookup() {
        DbStringWrapper wrapper = null;
        try {
            wrapper = new DbStringWrapper(TABLE_NAME);
        } catch (DbAccessException e) {
            Assert.cppAssert(false, "MoTypeLookup could not open " + TABLE_NAME + ": " + e);
        }
        table = wrapper;
    }

    private void load() {
        if (numbers != null) {
            return;
        }
        numbers = new HashMap();
        types = new HashMap();
        try {
            table.connectToDatabase();
            try {
                int[] keys = table.retrieveAllPrimaryKeys();
                for (int i = 0; i < keys.length; i++) {
                    remember(keys[i], table.retrieveRow(keys[i]));
                }
            } finally {
                table.disconnectFromDatabase();
            }
        } catch (DbAccessException e) {
            Assert.cppAssert(false, "MoTypeLookup could not read " + TABLE_NAME + ": " + e);
        }
    }

    private void remember(int number, String type) {
        numbers.put(type, new Integer(number));
        types.put(new Integer(number), type);
        lastNumber = Math.max(lastNumber, number);
    }

    /**
     * @return the number of the type; a type seen for the first time is given the next number and
     *         stored at once, in a transaction of its own.
     */
    public synchronized int lookup(String moType) {
        load();
        Integer number = (Integer) numbers.get(moType);
        if (number != null) {
            return number.intValue();
        }
        int newNumber = lastNumber + 1;
        try {
            Control control = TransactionServiceImpl.instance().getTransactionFactory().create(0);
            table.createRow(control.getCoordinator().getTransactionID(), newNumber, moType);
            control.getTerminator().commit();
        } catch (Exception e) {
            Assert.cppAssert(false, "MoTypeLookup could not store type " + moType + ": " + e);
        }
        remember(newNumber, moType);
        return newNumber;
    }

    /**
     * @return the type of the number, or null if there is none.
     */
    public synchronized String lookup(int number) {
        load();
        return (String) types.get(new Integer(number));
    }

    public synchronized String convertToShortLDNFormat(String ldn) {
        StringBuffer shortLdn = new StringBuffer();
        for (StringTokenizer rdns = new StringTokenizer(ldn, ","); rdns.hasMoreTokens();) {
            String rdn = rdns.nextToken();
            int equals = rdn.indexOf('=');
            shortLdn.append(shortLdn.length() == 0 ? "" : ",").append(lookup(rdn.substring(0, equals)))
                    .append(rdn.substring(equals));
        }
        return shortLdn.toString();
    }

    public synchronized String convertToLDN(String shortLdn) {
        StringBuffer ldn = new StringBuffer();
        for (StringTokenizer rdns = new StringTokenizer(shortLdn, ","); rdns.hasMoreTokens();) {
            String rdn = rdns.nextToken();
            int equals = rdn.indexOf('=');
            ldn.append(ldn.length() == 0 ? "" : ",").append(lookup(Integer.parseInt(rdn.substring(0, equals))))
                    .append(rdn.substring(equals));
        }
        return ldn.toString();
    }

    /**
     * Drops the tables read for recovery; they are read again when next needed.
     */
    public synchronized void clean() {
        numbers = null;
        types = null;
    }
}
