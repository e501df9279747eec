/*
 * Stand-in for com.metamata.parse.ParseException, the exception that the generated filter parser
 * (se.elnolia.cello.csfilter.FilterParser) throws on a syntax error.
 */
package com.metamata.parse;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
