package se.elnolia.cello.su.xmlparser.base;

import java.io.PrintStream;

/**
 * Base of the proxies that give access to the element tree of a parsed SU XML file, print it back
 * as XML and validate it.
 */
public abstract class DomProxy {

  public abstract void print(PrintStream aPrintStream) throws ValidateException;

  public abstract void validate() throws ValidateException;
}
