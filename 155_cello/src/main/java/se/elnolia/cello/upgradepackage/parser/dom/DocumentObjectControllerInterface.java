package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Interface supported by DocumentObjectController.
 * Each time a new document object has been created these methods shall be used for keeping track
 * of the important data for creating document object. The main reason is that the XML tree of
 * the parsed UCF will be the base for forming the UCF document objects.
 */
public interface DocumentObjectControllerInterface {

	/**
	 * Performs necessary initializations to enable control of collecting of document objects of data for 
	 * a UCF. 
	 * 
	 * @param aLocator
	 * 		  The locator to be used for locating the data belonging to document objects and for
	 * 		  locating any errors during the parsing of the UCF.
	 * @throws SAXException
	 * 		   When a non-recoverable exception occurred during start of a document.
	 */
	public void startDocument(Locator aLocator) throws SAXException;

	/**
	 * Collects data for a document object for the element.
	 *
	 * @param anElementName
	 * 		  The element that will be part of parsing.
	 * @param aListOfAttributes
	 * 		  List of attributes for element.
	 * @param aLocator
	 * 		  The locator to be used for locating the data belonging to document objects and for
	 * 		  locating any errors during the parsing of the UCF.
	 * @throws SAXException
	 * 		   When a non-recoverable error occurred during start of element.
	 */
	public void startElement( String      anElementName, 
							  AttributeList aListOfAttributes,
							  Locator     aLocator ) throws SAXException;

	/**
	 * Collects data for an end of element. The data is no longer of interest and thus can
	 * be removed from the data currently kept in this object.
	 *
	 * @param anElementName
	 * 		  The element that will be part of parsing.
	 * @param aLocator
	 * 		  The locator to be used for locating the data belonging to document objects and for
	 * 		  locating any errors during the parsing of the UCF.
	 * @throws SAXException
	 * 		   During end element when a non-recoverable parsing error occurred.
	 */
	public void endElement( String anElementName, Locator aLocator ) throws SAXException;

	/**
	 * Performs necessary checks when the end of document is met.
	 *
	 * @param aLocator
	 * 		  The locator to be used for locating the data belonging to document objects and for
	 * 		  locating any errors during the parsing of the UCF.
	 * @throws SAXException
	 * 		   When a non-recoverable parsing error occurred during end of document.
	 */
	public void endDocument(Locator aLocator) throws SAXException;

} // interface DocumentObjectControllerInterface
