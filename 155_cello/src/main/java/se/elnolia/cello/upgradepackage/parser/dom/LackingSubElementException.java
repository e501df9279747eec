package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;

/**
 * LackingSubElementException is a description of a failed validation check,
 * the rule is violated.<br>
 */

public class LackingSubElementException extends ValidateException {
    
    /** Create a new exception (with full description and location) - by
     *  parameters.
     */
    public LackingSubElementException(String aDescription, Locator aLocator) {
       // The description and the locator are passed on unchanged to ValidateException.
       super(aDescription, aLocator);
    }
}
