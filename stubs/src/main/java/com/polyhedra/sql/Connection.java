/*
 * Stand-in for the Polyhedra database's Java interface (com.polyhedra.sql.Connection), over a JDBC
 * connection to H2. Polyhedra's system table "tables" (one row per table, column name) is a view
 * of H2's own table list.
 */
package com.polyhedra.sql;

public class Connection {

    private final java.sql.Connection connection;

    Connection(final java.sql.Connection connection) throws java.sql.SQLException {
        this.connection = connection;
        final java.sql.Statement statement = connection.createStatement();
        try {
            statement.executeUpdate("CREATE VIEW IF NOT EXISTS tables AS SELECT LOWER(TABLE_NAME) AS name"
                    + " FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_TYPE = 'BASE TABLE'");
        } finally {
            statement.close();
        }
    }

    public Statement createStatement() throws SQLException {
        try {
            return new Statement(connection.createStatement());
        } catch (final java.sql.SQLException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public void close() throws SQLException {
        try {
            connection.close();
        } catch (final java.sql.SQLException e) {
            throw new SQLException(e.getMessage());
        }
    }
}
