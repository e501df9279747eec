/*
 * Validation error for an absent attribute or element, carrying the message and the document
 * locator.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;

public class AttributeOrElementMissingException extends ValidateException {

	public AttributeOrElementMissingException(String msg, Locator locator) {
		super(msg, locator);
	}
}
