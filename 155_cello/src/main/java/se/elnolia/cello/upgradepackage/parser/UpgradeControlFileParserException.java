package se.elnolia.cello.upgradepackage.parser;

import se.elnolia.cello.upgradepackage.main.exception.UpgradeControlFileException;

/**
 * Thrown to indicate a parse error has occurred.
 */
public class UpgradeControlFileParserException extends UpgradeControlFileException {

	/**
	 * Only a message is carried, with no line or column for the parse error.
	 */
	public UpgradeControlFileParserException(String msg) {
		super(msg);
	}

}
