package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import se.elnolia.cello.upgradepackage.create.UpgradePackageCreator;
import se.elnolia.cello.upgradepackage.parser.ControlFileDocumentHandler;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.UnexpectedElementException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.control.transform.TransformController;
import se.elnolia.cello.upgradepackage.parser.control.transform.TransformException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.locator.LocatorProxy;

/**
 * DocumentObjectController controls the building of document objects according a UCF.
 * Each time a new element is found in the UCF this results in a document object, represented
 * as mentioned by a document object.
 * 
 */
public class DocumentObjectController implements DocumentObjectControllerInterface {

	/**
	 * Index to the next document object that shall be build.
	 */
	private int myCurrentDocumentObect = -1;

	/**
	 *  Holder of main elements that shall be considered in the parsing of the UCF.
	 */
    private MainElementHolder myMainElementHolder = null;

	/**
	 * Indication if validation shall be performed for the UCF. 
	 */
	private boolean myValidationNeeded = false;

	/**
	 * Current level of document object of the element that currently is parsed. Note the
	 * elements not relevant for the implementation also are considered.
	 */
	private int myReceivedDocumentObjectLevel = -1;

	/**
	 * The root element of the document object representation of a UCF.
	 * @see DocumentObjectUpgradePackage
	 */
	private DocumentObjectUpgradePackage myDocumentObjectUpgradePackage = null;

	/**
	 * Current list of document objects that shall be build if necessary. This is
	 * the document object related to myCurrentDocumentObect.
	 * @see DocumentObjectHolder
	 * @see #myCurrentDocumentObect
	 */
	private DocumentObjectHolder myCurrentDocumentObjects = new DocumentObjectHolder();

	/**
	 * Supplies the main elements that shall be considered in the parsing of the UCF.
	 */
	private ControlFileDocumentHandler myControlFileDocumentHandler;

	/**
	 * Constructor.
	 * 
	 * @param aControlFileDocumentHandler
	 * 		  Value of myControlFileDocumentHandler.
	 * @param aValidationNeeded
	 * 		  Value of myValidationNeeded.
	 */
	public DocumentObjectController( ControlFileDocumentHandler aControlFileDocumentHandler,
								     boolean                   aValidationNeeded ) {

		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						"DocumentObjectController ( ControlFileDocumentHandler aControlFileDocumentHandler, boolean aValidationNeeded )",
						"aControlFileDocumentHandler: " + aControlFileDocumentHandler + "\t\n" +
						"aValidationNeeded: " + aValidationNeeded);
		}

		// The handler is only queried in startDocument, so the main elements are fetched again for
		// each document.
		myControlFileDocumentHandler = aControlFileDocumentHandler;
		myValidationNeeded = aValidationNeeded;
	}
	
	/**
     * When complete DocumentObjectController has completed its job the method can be used
	 * to retrieve the result.
     * 
     * @return DocumentObjectUpgradePackage
	 * 		   The result from document objects collection.
     * @postcondition The returned object shall be treated as not belonging to this DocumentObjectController.
     */
    public DocumentObjectUpgradePackage getDocumentObjectForUpgradePackage() {
    	
		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						 "getDocumentObjectForUpgradePackage ( )" );
		}

    	// Null until a root element has started, and again after cleanup. endDocument does not
    	// clear it.
    	return myDocumentObjectUpgradePackage;
    }


	/**
	 * Performs necessary initializations to enable control of collecting of document objects of data for 
	 * a UCF. 
	 * 
	 * @param aLocator
	 * 		  The locator to be used for locating any errors during the parsing of UCF. 
	 * @throws SAXException
	 * 		   When a non-recoverable exception occurred during start of a document.
	 */
	public void startDocument(Locator aLocator) throws SAXException {

		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						 "startDocument ( Locator aLocator )",
						 "aLocator: " + aLocator );
		}
		
		try {
			// startElement needs a non-null holder at level 1, which the fallback below
			// guarantees.
			myMainElementHolder = myControlFileDocumentHandler.getMainElements();
			
			if ( Trace.valid ( getClass(), 22) ) {
	    		Trace.debug( getClass(), 22, "startDocument ( Locator aLocator )",
	    			         "myMainElementHolder: " + myMainElementHolder);
	    	}
			if ( myMainElementHolder == null ) {
				// Fall back to a default holder of main elements.
				myMainElementHolder = new MainElementHolder();
			}
			
			// Set on the shared instance before any element of this document is handled.
			CommonDocumentObjectInformation.getInstance().setValidationNeeded(myValidationNeeded);
		} catch ( Exception e ) {
			// Any failure here, including the one from a handler cleared by cleanup, is reported
			// as a SAXException.
			Trace.error ( 	getClass(),
				        	"startDocument(Locator aLocator)",
				        	"Exception caught when start of UCF detected.\t" +
				        	"aLocator: " + LocatorProxy.extractDocumentLocator(aLocator) + "\n\t" +
				        	"myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
				        	"myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
				        	"myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
				        	"myCurrentDocumentObjects: " + myCurrentDocumentObjects, e );
					throw new SAXException ( "Exception caught when start of UCF detected.\t" +
				         					 "aLocator: " + LocatorProxy.extractDocumentLocator(aLocator) + "\n\t" +
				        					 "myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
				        					 "myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
				        					 "myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
				        					 "myCurrentDocumentObjects: " + myCurrentDocumentObjects, e);
		} // catch
	} // startDocument



	/**
	 * Collects data for a document object for the element.
	 * Whatever data that is kept in this class is checked at this point of time.
	 * However actions defined by the end user are performed when the end of the document is met.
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
	 * @postcondition myCurrentDocumentObect will be adjusted so it points to a document object representing
	 * 				  the information for the end of the element. 
	 * @see #myCurrentDocumentObect      
	 */
	public void startElement( String      anElementName, 
							  AttributeList aListOfAttributes,
							  Locator     aLocator ) throws SAXException {
		
		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						 "startElement ( String anElementName, AttributeList aListOfAttributes, Locator aLocator )",
						 "anElementName: " + anElementName + "\n\t" +
						 "aListOfAttributes: " + aListOfAttributes + "\n\t" +
						 "aLocator: " + aLocator);
		}

		DocumentObjectInterface myDocumentObject;
		// The holder works as a stack of the objects whose elements are open.
		// myCurrentDocumentObect is the index of its top, and the top is the parent passed each
		// new element. Example, with A a main element and X not, for
		// <UpgradePackage><A><B/></A><X><Y/></X></UpgradePackage>: the root gives level 0, index
		// 0, list [UP]. A gives level 1, index 1, [UP, A]. B gives level 2, index 2, [UP, A, B].
		// The ends of B and A pop back to index 0. X and Y only raise the level, so the index
		// stays 0 and nothing is built for them.
		try {
			// update the number of elements to get the level of elements from the main elements
			myReceivedDocumentObjectLevel++;

			if ( Trace.valid ( getClass(), 22) ) {
	    		Trace.debug( getClass(), 22, "startElement ( String anElementName, AttributeList aListOfAttributes, Locator aLocator )",
	    			         "myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
	    			         "myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
							 "myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
							 "myCurrentDocumentObjects: " + myCurrentDocumentObjects);
	    	}

			// The level counts every element, handled or not: the root is 0 and its children are
			// 1. endElement decrements on each end, so the level is back at -1 after the root
			// ends.
			if ( myReceivedDocumentObjectLevel == 0 ) {
				// The root element of the UCF.
				// Check that the expected root element (UpgradePackage) is found first. If not throw an exception.
				if ( anElementName.equals( RootElementName.UpgradePackage.getValue()) ) {
					// A repeated root start, as for a second document on the same controller,
					// keeps the existing package and holder. The holder still has the package at
					// index 0 because endElement never removes index 0.
					if ( myDocumentObjectUpgradePackage == null ) {
						// The expected root element (UpgradePackage) is set up.
						myDocumentObjectUpgradePackage = new DocumentObjectUpgradePackage( aListOfAttributes, aLocator );
						// A fresh holder puts the package at index 0, which matches the index set
						// to 0 just below.
						myCurrentDocumentObjects = new DocumentObjectHolder();
						myCurrentDocumentObjects.add(myDocumentObjectUpgradePackage);
					}
					// Current document object is adjusted.
					myCurrentDocumentObect++;
				} else {
					// Always throws, so no package is created for a document whose root has
					// another name.
					errorUnexpectedRootElement( "startElement(String anElementName, AttributeList aListOfAttributes, Locator aLocator)",
											    anElementName,
											    aLocator );
				}
			} else if ( myReceivedDocumentObjectLevel == 1 ) {
				// Elements that are sub elements to the root element (UpgradePackage). 

				if ( Trace.valid ( getClass(), 22) ) {
		    		Trace.debug( getClass(), 22, "startElement ( String anElementName, AttributeList aListOfAttributes, Locator aLocator )",
		    			         "myDocumentObjectUpgradePackage.isMainElement ( anElementName, aLocator)" + myDocumentObjectUpgradePackage.isMainElement ( anElementName, aLocator) + "\n\t" +
		    			         "myMainElementHolder.contains ( anElementName ): " + myMainElementHolder.contains ( anElementName ));
		    	}
					
				// Both checks must pass. A level-1 element that fails either one leaves the index
				// at 0. The deeper branch below requires an index above 0, so it then ignores that
				// element's whole subtree.
				if ( myDocumentObjectUpgradePackage.isMainElement ( anElementName, aLocator) &&
					 myMainElementHolder.contains ( anElementName ) ) {
					if ( Trace.valid ( getClass(), 22) ) {
			    		Trace.debug( getClass(), 22, "startElement ( String anElementName, AttributeList aListOfAttributes, Locator aLocator )",
			    			         "\n---------------------------------------------------------------------------------------------------\n\t" +
			    			         "-- Received M A I N element  (" + anElementName + ") shall be parsed, invoking create on element\n\t " +
			    			         myCurrentDocumentObjects.get(myCurrentDocumentObect).getClass().getName() + ".\n" +
			           				 "---------------------------------------------------------------------------------------------------");
			    	}
						
					// Main elements that shall be handled until no further sub elements exist.
					myDocumentObject = myCurrentDocumentObjects.get(myCurrentDocumentObect).create( anElementName, 
									       aListOfAttributes,
									       aLocator );
					myCurrentDocumentObjects.add(myDocumentObject); // the list must have same index for document object than current document object
					// Appending and incrementing together keep the index equal to the last list
					// position.
					myCurrentDocumentObect++;
				}
			} else if ( myReceivedDocumentObjectLevel > 1 && myCurrentDocumentObect > 0 ) {
				// The sub element shall be parsed.

				if ( Trace.valid ( getClass(), 22) ) {
		    		// Only elements nested in an accepted main element get here. Elements below a
		    		// skipped level-1 element fail the index test and are ignored.
		    		Trace.debug( getClass(), 22, "startElement ( String anElementName, AttributeList aListOfAttributes, Locator aLocator )",
		    			         "--- Received S U B element  (" + anElementName + ") shall be parsed, invoking create on element  " +
		    			         myCurrentDocumentObjects.get(myCurrentDocumentObect).getClass().getName() + ".");
		    	}				
				// The element will be handled sub elements to the main elements.
				myDocumentObject =  myCurrentDocumentObjects.get(myCurrentDocumentObect).create( anElementName,
								       aListOfAttributes,
								       aLocator );
				myCurrentDocumentObjects.add(myDocumentObject); // the list must have same index for document object than current document object
				myCurrentDocumentObect++;
			}

		} catch ( ValidateException e ) {
			// Caught before the generic handler so a ValidateException passes on unchanged instead
			// of being wrapped in a new SAXException.
			if ( Trace.valid ( UpgradePackageCreator.class, 20 ) ) {
				Trace.debug ( 	UpgradePackageCreator.class,
			    				20,
			    				"startElement(String anElementName, AttributeList aListOfAttributes, Locator aLocator)",
				    			  "Validate exception caught." + "\n\t" +
				    			  "ValidateException info: " + e );
			}
			throw e;
		} catch ( Exception e ) {
			// Other failures are logged and rethrown as a SAXException carrying the controller
			// state and the cause.
			Trace.error ( 	getClass(),
				          	"startElement(String anElementName, AttributeList aListOfAttributes, Locator aLocator)",
				          	"Exception caught during parsing of UCF.\n\t" +
				          	"anElementName: " + anElementName + "\n\t" +
				          	"aListOfAttributes: " + aListOfAttributes + "\n\t" +
				          	"aLocator: " + aLocator + "\n\t" +
				          	"myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
				          	"myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
							"myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
							"myCurrentDocumentObjects: " + myCurrentDocumentObjects, e );
			throw new SAXException (  "Exception caught during parsing of UCF.\n\t" +
					          		  "anElementName: " + anElementName + "\n\t" +
					          		  "aListOfAttributes: " + aListOfAttributes + "\n\t" +
					          		  "aLocator: " + aLocator + "\n\t" +
					          		  "myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
					          		  "myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
					          		  "myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
					          		  "myCurrentDocumentObjects: " + myCurrentDocumentObjects, e);
		} // catch
	} // startElement



	/**
	 * Collects data for an end of element. The data is no longer of interest and thus can
	 * be removed from the data currently kept in this object.
	 * However actions defined by the end user are performed when the end of the document is met.
	 *
	 * @param anElementName
	 * 		  The element that will be part of parsing.
	 * @param aLocator
	 * 		  The locator to be used for locating the data belonging to document objects and for
	 * 		  locating any errors during the parsing of the UCF.
	 * @throws SAXException
	 * 		   During end element when a non-recoverable parsing error occurred.
	 */
	public void endElement( String anElementName, Locator aLocator ) throws SAXException {

		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						 "endElement( String anElementName, Locator aLocator )",
					 	 "anElementName: " + anElementName + "\n\t" +
					 	 "aLocator: " + aLocator);
		}
		
		if ( Trace.valid ( getClass(), 22) ) {
    		Trace.debug( getClass(), 22, "endElement( String anElementName, Locator aLocator )",
    		             "myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
    		             "myCurrentDocumentObect: " + myCurrentDocumentObect );
    	}

		try {
			// decrease the number of elements to get the level of elements from the main elements
			myReceivedDocumentObjectLevel--;
			
			// The level is decreased before this return, so start and end counts stay balanced
			// even while no package exists.
			if ( myDocumentObjectUpgradePackage == null ) {
				// The start element for the root element (Package) has not yet been parsed.
				return;
			}

			// Index 0 holds the package and is never removed here. Ending the root, or an element
			// that was skipped, therefore leaves the holder unchanged. Every start that pushed
			// raised the index above 0, so its matching end pops exactly that one object.
			if ( myCurrentDocumentObect > 0 ) {
				// The element will be handled sub elements to the main elements.
				myCurrentDocumentObjects.remove(myCurrentDocumentObect);
				myCurrentDocumentObect--;	
				// the document objects to the right of myCurrentDocumentObect shall be removed in the list myCurrentDocumentObjects				
			}
		} catch ( Exception e ) {
			Trace.error( getClass(),
						 "endElement(String anElementName, Locator aLocator)",
						 "Exception caught when an end element in UCF detected.\t" +
						 "aLocator: " + LocatorProxy.extractDocumentLocator(aLocator) + "\n\t" +
						 "anElementName: " + anElementName + "\n\t" +
			        	 "myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
			        	 "myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
			        	 "myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
			        	 "myCurrentDocumentObjects: " + myCurrentDocumentObjects, e );
				throw new SAXException ( "Exception caught when an end element in UCF detected.\t" +
				        	             "aLocator: " + LocatorProxy.extractDocumentLocator(aLocator) + "\n\t" +
			        	                 "anElementName: " + anElementName + "\n\t" +
				        	             "myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
			        	                 "myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
				        	             "myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
				        	             "myCurrentDocumentObjects: " + myCurrentDocumentObjects, e);
				
		}// catch
	} // endElement



	/**
	 * Performs necessary checks when the end of document is met. End user defined actions will be
	 * performed  here.
	 *
	 * @param aLocator
	 * 		  The locator to be used for locating the data belonging to document objects and for
	 * 		  locating any errors during the parsing of the UCF.
	 * @throws SAXException
	 * 		   When a non-recoverable parsing error occurred during end of document.
	 */
	public void endDocument(Locator aLocator) throws SAXException {
		
		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						 "endDocument(  Locator aLocator )",
						 "aLocator: " + aLocator);
		}		

		try {
			// Reset first so a following document starts from index -1 as on a new controller. The
			// package and holder are kept, so getDocumentObjectForUpgradePackage still returns the
			// result.
			myCurrentDocumentObect = -1;

			// Unbalanced start and end calls leave the level away from -1. This is logged and
			// corrected rather than failing the document.
			if ( myReceivedDocumentObjectLevel != -1 ) {
				Trace.error( getClass(), "endDocument(Locator aLocator)",
					         "The attribute myReceivedDocumentObjectLevel should have value -1 but is has not. The value is " +
					         myReceivedDocumentObjectLevel+ "Setting it to -1." );
				myReceivedDocumentObjectLevel = -1;
			}
			
			// Without a received root element nothing is transformed or validated.
			if (myDocumentObjectUpgradePackage != null) {
				// Transform runs before validation, so validation checks the transformed package.
				transform(); // transform may modify the UCF, which is represented by the DocumentObjectUpgradePackage object
				
				// Only when validation was requested at construction.
				if ( myValidationNeeded ) {
					// validate modified UCF	
					Trace.log1( getClass(), "endDocument(Locator aLocator)", "Generic validation of the UCF is started.");
					myDocumentObjectUpgradePackage.validate();
					Trace.log1( getClass(), "endDocument(Locator aLocator)", "The generic validation is finished.");
				}	
			}

		} catch ( ValidateException e ) {
			Trace.log1( getClass(), 
						 "endDocument(Locator aLocator)",
						 "Validate exception caught when end of UCF is detected.\t" +
						 "aLocator: " + LocatorProxy.extractDocumentLocator(aLocator) + "\n\t" +
		        		 "myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
		        		 "myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
		        		 "myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
		        		 "myCurrentDocumentObjects: " + myCurrentDocumentObjects + e.toString());

			// Rethrown unchanged; the generic handler below would otherwise wrap it.
			throw e;

		} catch ( TransformException e ) {
			Trace.log1( getClass(), 
						 "endDocument(Locator aLocator)",
						 "TransformE xception caught when end of UCF is detected.\t" +
						 "aLocator: " + LocatorProxy.extractDocumentLocator(aLocator) + "\n\t" +
		        		 "myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
		        		 "myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
		        		 "myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
		        		 "myCurrentDocumentObjects: " + myCurrentDocumentObjects + e.toString());

			// A transform failure reaches the caller as a ValidateException holding only the text
			// of the original exception, not the exception itself.
			throw new ValidateException( e.toString() );

		} catch ( Exception e )  {
						Trace.error(getClass(), 
								    "endDocument(Locator aLocator)",
						 	        "Exception caught when end of UCF is detected.\t" +
						 	        "aLocator: " + LocatorProxy.extractDocumentLocator(aLocator) + "\n\t" +
			        			    "myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
			        			    "myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
			        			    "myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
			        			    "myCurrentDocumentObjects: " + myCurrentDocumentObjects, e);
					throw new SAXException("Exception caught when end of UCF is detected.\t" +
		        			               "aLocator: " + LocatorProxy.extractDocumentLocator(aLocator) + "\n\t" +
		        			               "myDocumentObjectUpgradePackage: " + myDocumentObjectUpgradePackage + "\n\t" +
		        			               "myCurrentDocumentObect: " + myCurrentDocumentObect + "\n\t" +
		        			               "myReceivedDocumentObjectLevel: " + myReceivedDocumentObjectLevel + "\n\t" +
		        			               "myCurrentDocumentObjects: " + myCurrentDocumentObjects, e);
		}
	} // endDocument
	
	/**
	 * If needed any defined transforms shall be performed within this method.
	 * 
	 * @throws TransformException
	 * 		   When a condition is not valid for a transform, a non-recoverable exception during
	 * 		   transform occurs or the transform could not be executed.
	 */
	private void transform() throws TransformException {
	
		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20 , 
						 "transform()");
		}
		
		// Without a transform element the package is left as parsed.
		if ( myDocumentObjectUpgradePackage.getTransform() != null ) {
			// Transformations exist.
			new TransformController().execute(
					                    myDocumentObjectUpgradePackage,
					                    myDocumentObjectUpgradePackage.getTransform().getValues() );
		}
	}

	/**
	 * Performs necessary cleanup of this object.
	 *
	 */
	public void cleanup() {
		// After this the controller cannot parse again: startDocument fails on the cleared handler
		// and reports a SAXException.
		myMainElementHolder = null;
		myDocumentObjectUpgradePackage = null;
		myCurrentDocumentObjects = null;
		myControlFileDocumentHandler = null;
	}

	
	/**
	  * Helper method for building up and sending an exception for the unexpected root element.
	  *
	  * @param aMethodName
	  * 	   Name of the method the exception occurred.
	  * @param anElementName
	  * 	   The element that was the cause of the error.
	  * @param aLocator
	  *        The locator to be used for locating the data belonging to document objects and for
	  * 	   locating any errors during the parsing of the UCF.
	  * @throws UnexpectedElementException
	  * 	    When a not expected root element was found in the UCF.
	  */
	 private void errorUnexpectedRootElement (  final String aMethodName,
			 									final String anElementName,
				 								final Locator aLocator ) throws UnexpectedElementException {
	 	String message = "Upgrade control file error,\n\t" +
	 			         "root element of not allowed type " +
	 			         anElementName + " detected," + "\n\t" +
	 			         "the root element must be of type " +
	 					 RootElementName.UpgradePackage.getValue() + ".";
	
	 	Trace.error( getClass(), aMethodName, message + "\n\t" +
	 		         "Location: " + LocatorProxy.extractDocumentLocator(aLocator) );
	 	// aLocator must not be null here; its line and column numbers go into the exception.
	 	throw new UnexpectedElementException ( message, aLocator.getLineNumber(), aLocator.getColumnNumber() );
	 }

}
