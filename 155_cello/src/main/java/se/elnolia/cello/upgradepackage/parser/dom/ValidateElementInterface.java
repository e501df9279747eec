/*
 * Declares element validation for one ParsedData or a raw Collection, each with a Locator for
 * error positions and a ValidateException on failure.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;

public interface ValidateElementInterface {
	public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException;

	public void validate(Collection aParsedDataCollection, Locator aLocator) throws ValidateException;
}
