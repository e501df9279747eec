/*
 * Keeps a process-wide yes/no flag for whether the deprecated GERAN structure is in use. The flag
 * is stored persistently as the presence of a marker table in a Polyhedra database reached over
 * JDBC on the local host. The first useDeprecation call reads the table and caches the answer.
 * startUsingDeprecation and stopUsingDeprecation set the cached value first and then create or
 * drop the table. SQL failures are only logged, so memory and database can then disagree. Static
 * setters let callers replace the cached flag or the whole instance.
 */
package se.elnolia.lte.rbs.omf.mao.geranfrequency;

import com.polyhedra.sql.Connection;
import com.polyhedra.sql.DriverManager;
import com.polyhedra.sql.ResultSet;
import com.polyhedra.sql.SQLException;
import com.polyhedra.sql.Statement;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class UseDeprecatedStructureChecker {
    private static final AbstractLogger logger = LoggingService.getLogger();
    private static final Class THIS_CLASS = UseDeprecatedStructureChecker.class;

    private static final String POLYHEDRA_JDBC_DRIVER = "com.polyhedra.jdbc.JdbcDriver";
    private static final String POLYHEDRA_URL = "jdbc:polyhedra://127.0.0.1:5434";
    private static final String DATABASE_TABLE_NAME = "improved_geran_freq_conf_deprecation_support";
    private static final int TABLE_EXIST = 1;

    private static UseDeprecatedStructureChecker instance = null;

    /**
     * Null means the table has not been checked yet. Boolean.TRUE or Boolean.FALSE is the cached
     * answer.
     */
    private Boolean useDeprecationFlag = null;

    public static UseDeprecatedStructureChecker getInstance() {
        // Locking on the class object means concurrent first calls build only one instance.
        synchronized (THIS_CLASS) {
            if (instance == null) {
                instance = new UseDeprecatedStructureChecker();
            }
        }
        return instance;
    }

    protected UseDeprecatedStructureChecker() {
        try {
            // Loading the driver class lets DriverManager find it for the Polyhedra URL. A failure
            // is only logged, and later connections then fail inside their own catch blocks.
            Class.forName(POLYHEDRA_JDBC_DRIVER).newInstance();
        } catch (Exception e) {
            logger.traceAbnormal(THIS_CLASS, "Unable to create new instance of " + POLYHEDRA_JDBC_DRIVER);
        }
    }

    public boolean useDeprecation() {
        logger.traceEnter(THIS_CLASS, "useDeprecation()");
        if (useDeprecationFlag == null) {
            // Queried once. A database error yields false, and that false stays cached until the
            // flag is reset.
            useDeprecationFlag = tableExists();
        }
        logger.traceReturn(THIS_CLASS, "useDeprecation(): " + useDeprecationFlag);
        return useDeprecationFlag;
    }

    public void stopUsingDeprecation() {
        logger.traceEnter(THIS_CLASS, "stopUsingDeprecation()");
        // The in-memory flag changes even if the DROP fails. The table then survives, so a fresh
        // instance would read true again.
        useDeprecationFlag = Boolean.FALSE;

        Connection c = null;
        Statement s = null;
        try {
            c = DriverManager.getConnection(POLYHEDRA_URL);
            s = c.createStatement();
            s.executeUpdate("DROP TABLE " + DATABASE_TABLE_NAME);
        } catch (SQLException e) {
            logger.traceError(THIS_CLASS, "Unable to stop using deprecated Geran structure", e);
        } finally {
            try {
                if (s != null) {
                    s.close();
                }
                if (c != null) {
                    c.close();
                }
            } catch (Exception e) {
                // Close failures are ignored; the flag has already been set either way.
                logger.traceDebug(THIS_CLASS, "Nothing");
            }
        }

        logger.traceReturn(THIS_CLASS, "stopUsingDeprecation(): " + useDeprecationFlag);
    }

    public void startUsingDeprecation() {
        logger.traceEnter(THIS_CLASS, "startUsingDeprecation()");
        // If the CREATE fails, memory says true but the table is absent, so a fresh instance would
        // read false.
        useDeprecationFlag = Boolean.TRUE;

        Connection c = null;
        Statement s = null;
        try {
            c = DriverManager.getConnection(POLYHEDRA_URL);
            s = c.createStatement();
            // Only the table's existence matters. PERSISTENT keeps it in the database's stored
            // state, and the dummy column exists only because a table needs one.
            s.executeUpdate("CREATE TABLE " + DATABASE_TABLE_NAME + " (PERSISTENT, dummy_col1 int, PRIMARY KEY(dummy_col1))");
        } catch (SQLException e) {
            logger.traceError(THIS_CLASS, "Unable to create table to start using deprecated Geran structure", e);
        } finally {
            try {
                if (s != null) {
                    s.close();
                }
                if (c != null) {
                    c.close();
                }
            } catch (Exception e) {
                logger.traceDebug(THIS_CLASS, "Nothing");
            }
        }
        logger.traceReturn(THIS_CLASS, "startUsingDeprecation(): " + useDeprecationFlag);
    }

    public static void setUseDeprecation(Boolean doUse) {
        // Passing null makes the next useDeprecation call query the database again.
        getInstance().useDeprecationFlag = doUse;
    }

    public static void setInstance(UseDeprecatedStructureChecker instanceToUse) {
        // Replaces the singleton, so every later getInstance call returns the given object.
        instance = instanceToUse;
    }

    public static void resetInstance() {
        // The next getInstance call builds a new instance, which loads the driver again and starts
        // with an unread flag.
        instance = null;
    }

    /**
     * Does the table indicating that deprecated configuration shall be used exist?
     *
     * @return true, if table exist, false otherwise
     */
    public Boolean tableExists() {
        boolean exists = false;
        Connection c = null;
        Statement s = null;
        ResultSet rs = null;
        try {
            c = DriverManager.getConnection(POLYHEDRA_URL);
            s = c.createStatement();

            // Counts rows in the database's tables catalogue whose name matches the marker table.
            // That count is 0 when the table is absent.
            rs = s.executeQuery("SELECT COUNT(*) FROM tables WHERE name='" + DATABASE_TABLE_NAME + "'");

            // The count is TABLE_EXIST when the table is present
            if (rs.next()) {
                logger.traceDebug(THIS_CLASS, "Got query result.");
                exists = rs.getInt(1) == TABLE_EXIST;
            }
        } catch (Exception e) {
            // Any failure, including a refused connection, leaves exists false, so deprecated mode
            // is treated as off.
            logger.traceDebug(THIS_CLASS, "Error querying database: " + e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (s != null) {
                    s.close();
                }
                if (c != null) {
                    c.close();
                }
            } catch (Exception e) {
                logger.traceDebug(THIS_CLASS, "Nothing");
            }
        }
        return exists;
    }
}
