/*
 * Stand-in for the Polyhedra database's Java interface (com.polyhedra.sql.SQLException): a
 * statement or connection failed.
 */
package com.polyhedra.sql;

public class SQLException extends Exception {

    private static final long serialVersionUID = 1L;

    public SQLException(final String reason) {
        super(reason);
    }
}
