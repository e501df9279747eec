package se.elnolia.cello.upgradepackage.upgrade.parser;

import org.xml.sax.HandlerBase;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * Base of the SAX handlers that read an upgrade control file. A handler walks the file as a state
 * machine on parseState; the position of the parser is kept for the errors it reports.
 */
public abstract class UpgradePackageSAXdh extends HandlerBase {
	protected int parseState = 0;

	private Locator myLocator = null;

	public void setDocumentLocator(Locator aLocator) {
		myLocator = aLocator;
	}

	/**
	 * Returns anException with the line and column of the control file where it was found.
	 */
	protected SAXException upControlFileException(SAXException anException) {
		if (myLocator == null) {
			return anException;
		}
		return new SAXException("Upgrade control file, line " + myLocator.getLineNumber() + ", column "
				+ myLocator.getColumnNumber() + ": " + anException.getMessage(), anException);
	}

	public static String removeWhiteSpace(String aString) {
		return StringHandler.removeWhiteSpaces(aString);
	}

	public static String removeSlash(String aString) {
		return aString == null ? null : aString.replace("/", "");
	}
}
