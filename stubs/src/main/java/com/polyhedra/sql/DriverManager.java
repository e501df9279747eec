/*
 * Stand-in for the Polyhedra database's Java interface (com.polyhedra.sql.DriverManager): the
 * node's in-memory database. It hands on to an H2 database (com.h2database:h2) in a file beside
 * the node database's (system property cello.db.file, as the node database stand-in uses, with
 * ".polyhedra" appended); without the H2 driver on the class path a connection fails.
 */
package com.polyhedra.sql;

import java.io.File;

public final class DriverManager {

    private DriverManager() {
    }

    /**
     * A connection to the node's database; the Polyhedra URL (host and port) names no other one.
     */
    public static Connection getConnection(final String url) throws SQLException {
        try {
            return new Connection(java.sql.DriverManager.getConnection("jdbc:h2:"
                    + new File(System.getProperty("cello.db.file", "cello.db")).getAbsolutePath() + ".polyhedra"));
        } catch (final java.sql.SQLException e) {
            throw new SQLException(url + ": " + e.getMessage());
        }
    }
}
