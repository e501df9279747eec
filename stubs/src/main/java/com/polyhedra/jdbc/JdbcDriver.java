/*
 * Stand-in for the Polyhedra JDBC driver (com.polyhedra.jdbc.JdbcDriver), which its users load by
 * name: loads the H2 JDBC driver that com.polyhedra.sql.DriverManager hands on to.
 */
package com.polyhedra.jdbc;

public class JdbcDriver {

    public JdbcDriver() throws ClassNotFoundException {
        Class.forName("org.h2.Driver");
    }
}
