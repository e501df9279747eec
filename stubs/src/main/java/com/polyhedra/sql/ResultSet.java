/*
 * Stand-in for the Polyhedra database's Java interface (com.polyhedra.sql.ResultSet), over a JDBC
 * result set.
 */
package com.polyhedra.sql;

/**
 * Delegates to a JDBC result set; failures rethrow as this package's SQLException, message only.
 */
public class ResultSet {

    private final java.sql.ResultSet resultSet;

    ResultSet(final java.sql.ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    public boolean next() throws SQLException {
        try {
            return resultSet.next();
        } catch (final java.sql.SQLException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public int getInt(final int column) throws SQLException {
        try {
            return resultSet.getInt(column);
        } catch (final java.sql.SQLException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public void close() throws SQLException {
        try {
            resultSet.close();
        } catch (final java.sql.SQLException e) {
            throw new SQLException(e.getMessage());
        }
    }
}
