package se.elnolia.cello.upgradepackage.parser.dom;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.proxy.OperationInterface;

/**
 * Interface supported by all Document objects used to represent the information of the UCF,
 * Element classes.
 */
public interface DocumentObjectInterface extends OperationInterface {
	
	/**
     * Used to create a document object for the current element.
	 *
	 * @param anElementName
	 *        The name of the element for which a document object will be created.
	 * @param aListOfAttributes
	 * 	      The list of attributes found in the current element.
	 * @param aLocator
	 *        The locator to be used for locating the data belonging to document objects and for
	 * 	      locating any errors during the parsing of the UCF.
     * @return DocumentObjectInterface
     * 		   The created document object corresponding to element.
     * @throws ParseException
     * 		   When problems occur during the parsing of the element.
     */
    public DocumentObjectInterface create( String anElementName,
    					                   AttributeList aListOfAttributes,
    					                   Locator aLocator ) throws ParseException;
    /**
     * Print method. Shall be implemented in a way to suit the implementation of 
     * the specific class. 
     * 
     * @param anOutputStream
     * 		  The output stream used to display the values of the object. 
     * @param anIndentationString
     * 	      The indentation string used before the name and value of the attributes of the object.
     */
	public void print( PrintStream anOutputStream, String anIndentationString );

	/**
	 * Validation of the data of the document object. If there is an error a ValidateException shall
	 * be thrown.
	 * 
	 * @throws ValidateException
	 * 		   When one or more validation errors are found for values of the document object.
	 */
	public void validate() throws ValidateException;

} // interface DocumentObjectInterface
