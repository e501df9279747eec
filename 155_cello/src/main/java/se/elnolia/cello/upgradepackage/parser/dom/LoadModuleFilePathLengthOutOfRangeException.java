package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;

/**
 * LoadModuleFilePathLengthOutOfRangeException is a description of a failed 
 * validation check, the rule is violated.<br>
 * 
 */

public class LoadModuleFilePathLengthOutOfRangeException extends ValidateException {
    
    
    /** Create a new exception (with full description and location) - by
     *  parameters.
     */
    protected LoadModuleFilePathLengthOutOfRangeException(String aDescription, Locator aLocator) {
       // The constructor is protected, so only this package and subclasses can create this
       // exception.
       super(aDescription, aLocator);
    }
}
