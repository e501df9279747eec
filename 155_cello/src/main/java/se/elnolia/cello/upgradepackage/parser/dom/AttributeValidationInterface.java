/*
 * Contract for validating attributes under a named parent element, given a locator and a
 * strictness flag.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;

public interface AttributeValidationInterface {

	public void validate(String aParentElement, Locator aLocator, boolean strict) throws ValidateException;
}
