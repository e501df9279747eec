package se.elnolia.cello.upgradepackage.parser.dom;

import java.util.LinkedList;
import java.util.ListIterator;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * A holder for document objects according to DocumentObject.
 * 
 */
public class DocumentObjectHolder {

	/**
	 * Holder of document objects
	 */
	private LinkedList myDocumentObjectList;
	
	/**
	 * Constructor, the underlying LinkList is initialized.
	 */
	public DocumentObjectHolder() {

		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						 "DocumentObjectHolder( )");
		}
			
		// DocumentObjectController uses this list as a stack of open elements, adding and removing
		// by index.
		myDocumentObjectList = new LinkedList();
	}
	
	/**
	 * Add a new document object to myDocumentObjectList.
	 * 
	 * @param aDocumentObjectInterface
	 * 		  The document object to add to the current document objects list.
	 */
	public void add ( DocumentObjectInterface aDocumentObjectInterface) {
		
		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						 "add(DocumentObjectInterface aDocumentObjectInterface)",
						 "aDocumentObjectInterface: " + aDocumentObjectInterface);
		}
		
		// Appends at the end, so the new object's index equals the previous size.
		myDocumentObjectList.add(aDocumentObjectInterface);
	}

	/**
	 * Get document object with specified index from myDocumentObjectList.
	 * 
	 * @param anIndex
	 * 		  The index to be used as key
	 * @return DocumentObjectInterface
	 * 		   The document object at the given index.
	 */
	public DocumentObjectInterface get(int anIndex) {
		
		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						 "get(int anIndex)",
						 "anIndex: " + anIndex);
		}
		
		// An index outside 0 to size-1 throws IndexOutOfBoundsException. add accepts only
		// DocumentObjectInterface, so the cast holds for everything added through this class.
		return (DocumentObjectInterface)myDocumentObjectList.get(anIndex);
	}

	/**
	 * Remove document object with specified index from myDocumentObjectList.
	 * 
	 * @param anIndex
	 * 		  The index to be used as key
	 */
	public void remove(int anIndex) {
		
		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						 "remove(int anIndex)",
						 "anIndex: " + anIndex);
		}
		
		// Same index range as get; later objects shift down by one.
		myDocumentObjectList.remove(anIndex);
	}
	
	/**
	 * Converts the document object list to a string. For debug purpose mainly.
	 * 
	 * @return String
	 * 		   The document object list as a string.
	 * @see se.elnolia.cello.upgradepackage.trace.Trace
	 */
	public String toString() {
		// Gives "[ A, B ]" with full class names for two objects and "[ ]" when empty.
		String returnValue = "[";
		Object o = null;
		if (myDocumentObjectList.size() > 0) {
			
			ListIterator iter = myDocumentObjectList.listIterator(0);
			while (iter.hasNext()) {
			
				o = iter.next();
				if (iter.hasNext()) {
					returnValue = returnValue + " " + o.getClass().getName() + ",";					
				}
				else {
					// no comma for last object and no comma, but final bracket
					returnValue = returnValue + " " + o.getClass().getName();
				}		
			}
		}
		returnValue = returnValue + " ]";
		return returnValue;
	}
}
