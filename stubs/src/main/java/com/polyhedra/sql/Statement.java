/*
 * Stand-in for the Polyhedra database's Java interface (com.polyhedra.sql.Statement), over a JDBC
 * statement on H2. Polyhedra's table kind PERSISTENT, first in a CREATE TABLE's list, is left out:
 * every H2 table in the file persists.
 */
package com.polyhedra.sql;

public class Statement {

    private final java.sql.Statement statement;

    Statement(final java.sql.Statement statement) {
        this.statement = statement;
    }

    public int executeUpdate(final String sql) throws SQLException {
        try {
            return statement.executeUpdate(sql.replaceFirst("(?i)\\(\\s*PERSISTENT\\s*,", "("));
        } catch (final java.sql.SQLException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public ResultSet executeQuery(final String sql) throws SQLException {
        try {
            return new ResultSet(statement.executeQuery(sql));
        } catch (final java.sql.SQLException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public void close() throws SQLException {
        try {
            statement.close();
        } catch (final java.sql.SQLException e) {
            throw new SQLException(e.getMessage());
        }
    }
}
