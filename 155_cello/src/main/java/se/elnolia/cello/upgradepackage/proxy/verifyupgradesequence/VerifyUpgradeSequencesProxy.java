/*
 * Holds a Vector of parsed verify upgrade sequences. Each query wraps every sequence in a new
 * VerifyUpgradeSequenceProxy and merges the per-sequence results in the Vector's order. Case
 * values are concatenated with duplicates kept, upgrade logic names are merged into a set, and
 * product numbers are merged through ProductNumbersAndRevisions. Selection picks the first
 * sequence that shares any case value with the caller's list. The Vector is shared by reference:
 * the constructor keeps the caller's object, the getter hands it back, and the setter refills it
 * in place.
 */
package se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.verifyupgradesequence.VerifyUpgradeSequence;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class VerifyUpgradeSequencesProxy implements VerifyUpgradeSequencesProxyInterface {

	/**
	 * Vector of VerifyUpgradeSequence objects, in the order queries scan them. It is the caller's
	 * own object, not a copy, so changes made through either reference are seen by both.
	 */
	private Vector myVerifyUpgradeSequences = null;
	
	public VerifyUpgradeSequencesProxy ( Vector aVerifyUpgradeSequences ) {
		myVerifyUpgradeSequences = aVerifyUpgradeSequences;
	}
	
	// *******************************************************************************************
	// FUNCTION : getAddJavaLMsProductNumbersAndRevisions
	// *******************************************************************************************
	public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions ( ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getAddJavaLMsProductNumbersAndRevisions()" );
		
		// Passes the stored Vector to the private helper, which merges the add Java LM numbers of
		// all sequences.
		return ( getProductNumberAndRevisionFromAddJavaLMs ( myVerifyUpgradeSequences ) );
	}
	
	// *******************************************************************************************
	// FUNCTION : getAllCaseValues ( )
	// *******************************************************************************************
	public Collection getAllCaseValues ( ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getAllCaseValues( )" );
		
		Collection 					 theTotalCaseValues                  = null;
		Collection 					 theCaseValues         			    = null;
		Iterator 					 theVerifyUpgradeSequencesIterator   = myVerifyUpgradeSequences.iterator ( );
		VerifyUpgradeSequence 		 theVerifyUpgradeSequence            = null;
		VerifyUpgradeSequenceProxy theVerifyUpgradeSequenceProxy       = null;
		
		// Results are appended per sequence in Vector order with duplicates kept: sequences with
		// cases [a, b] and [b] give [a, b, b].
		theTotalCaseValues = new Vector ( );
		
		while ( theVerifyUpgradeSequencesIterator.hasNext ( ) ) {
			
			theVerifyUpgradeSequence 	   = ( VerifyUpgradeSequence ) theVerifyUpgradeSequencesIterator.next ( );
			// A new proxy is made for each sequence on each call. Proxies hold nothing beyond the
			// wrapped sequence, so nothing is lost by not keeping them.
			theVerifyUpgradeSequenceProxy  = new VerifyUpgradeSequenceProxy ( theVerifyUpgradeSequence );
			theCaseValues 				   = theVerifyUpgradeSequenceProxy.getAllCaseValues ( );
			
			theTotalCaseValues.addAll ( theCaseValues );
		}
		
		return theTotalCaseValues;
	}
	
	// *******************************************************************************************
	// FUNCTION : getLoadJavaLMsProductNumbersAndRevisions
	// *******************************************************************************************
	public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions ( ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getLoadJavaLMsProductNumbersAndRevisions( )" );
		
		return ( getProductNumberAndRevisionFromLoadJavaLMs ( myVerifyUpgradeSequences ) );
	}
	
	// *******************************************************************************************
	// FUNCTION : getUpgradeLogicNameValues
	// *******************************************************************************************
	public Collection getUpgradeLogicNameValues ( ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getAllUpgradeLogicNameValues( )" );
		
		Collection 					 theTotalUpgradeLogicNameValues      = null;
		Collection 					 theUpgradeLogicNameValues  		  = null;
		Iterator 					 theVerifyUpgradeSequencesIterator   = myVerifyUpgradeSequences.iterator ( );
		VerifyUpgradeSequence 		 theVerifyUpgradeSequence            = null;
		VerifyUpgradeSequenceProxy theVerifyUpgradeSequenceProxy       = null;
		
		// A HashSet merges names across sequences, so a name used in two sequences appears once,
		// in no fixed order.
		theTotalUpgradeLogicNameValues = new HashSet ( );
		
	    while ( theVerifyUpgradeSequencesIterator.hasNext ( ) ) {
			
			theVerifyUpgradeSequence 	   = ( VerifyUpgradeSequence ) theVerifyUpgradeSequencesIterator.next ( );
			theVerifyUpgradeSequenceProxy  = new VerifyUpgradeSequenceProxy ( theVerifyUpgradeSequence );
			theUpgradeLogicNameValues 	   = theVerifyUpgradeSequenceProxy.getUpgradeLogicNameValues ( );
			
			theTotalUpgradeLogicNameValues.addAll ( theUpgradeLogicNameValues );
		}	
		
		return theTotalUpgradeLogicNameValues;
	}

	// *******************************************************************************************
	// FUNCTION : getVerifyUpgradeSequenceInterfaces ( )
	/**
	* Returns a Collection of VerifyUpgradeSequenceInterfaces. 
	*/
	// *******************************************************************************************
	public Collection getVerifyUpgradeSequenceInterfaces ( ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getVerifyUpgradeSequenceInterfaces( )" );
		
		// Returns the stored Vector itself, not a copy. Its elements are VerifyUpgradeSequence
		// objects, as the other methods cast them, and changing it changes this proxy's state.
		return myVerifyUpgradeSequences;
	}
	
	// *******************************************************************************************
	// FUNCTION : getVerifyUpgradeSequenceProxyInterface
	// *******************************************************************************************
	public VerifyUpgradeSequenceProxyInterface getVerifyUpgradeSequenceProxyInterface ( Collection anVerifyUpgradeCases ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getVerifyUpgradeSequenceProxyInterface(Collection anVerifyCases)",
					  	  new StringBuffer ( )
					  	      .append ( "anVerifyUpgradeCases: " )
					  	      .append ( anVerifyUpgradeCases )
					  	      .toString ( ) );
		
		Collection 					 theVerifyUpgradeSequences       = null;
		Iterator 					 theVerifyUpgradeSequencesIterator     = null;
		VerifyUpgradeSequence 		 theVerifyUpgradeSequence        = null;
		VerifyUpgradeSequenceProxy theVerifyUpgradeSequenceProxy   = null;
		Collection 					 theCaseValues     				    = null;
		boolean				    	 theExistsAnyCaseValueSatisfyingCriteria   	= false; 
		VerifyUpgradeSequenceProxyInterface theVerifyUpgradeSequenceProxyInterface = null;
		
		boolean foundVerifyUpgradeSequence = false;
		
		theVerifyUpgradeSequences = myVerifyUpgradeSequences;
		
		theVerifyUpgradeSequencesIterator = theVerifyUpgradeSequences.iterator ( );
		
		// Scans sequences in Vector order and returns a proxy for the first one sharing at least
		// one case value with anVerifyUpgradeCases. It returns null if none match, and also for an
		// empty Vector. Example: sequences with cases [a] and [b, c] and input [c] skip the first
		// and return a proxy for the second.
		while ( theVerifyUpgradeSequencesIterator.hasNext ( ) == true ) {
			
			// Once a match is recorded, this break stops the scan, so a later matching sequence
			// cannot replace the first one. A match on the last sequence ends the loop normally.
			if ( foundVerifyUpgradeSequence == true )
				break;
			
			theVerifyUpgradeSequence = ( VerifyUpgradeSequence ) theVerifyUpgradeSequencesIterator.next ( );
			
			theVerifyUpgradeSequenceProxy = new VerifyUpgradeSequenceProxy ( theVerifyUpgradeSequence );
			
			theCaseValues = theVerifyUpgradeSequenceProxy.getAllCaseValues ( );
			
			theExistsAnyCaseValueSatisfyingCriteria = existsAnyCaseValueInVerifyUpgradeSequence ( theCaseValues , anVerifyUpgradeCases );
			
			if ( theExistsAnyCaseValueSatisfyingCriteria == true ) {
				
				foundVerifyUpgradeSequence = true;
				
				// The returned proxy is a new object on each call, wrapping the matched sequence.
				theVerifyUpgradeSequenceProxyInterface = theVerifyUpgradeSequenceProxy;
			}
		}
		
		return theVerifyUpgradeSequenceProxyInterface;
	}
	
	// *******************************************************************************************
	// FUNCTION : existsAnyCaseValueInVerifyUpgradeSequence
	// *******************************************************************************************
	private boolean existsAnyCaseValueInVerifyUpgradeSequence ( Collection aCaseValuesInSequence , Collection aCaseValues ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "existsAnyCaseValueInVerifyUpgradeSequence(Collection aCaseValuesInSequence, Collection aCaseValues)",
						  new StringBuffer ( )
						      .append ( "aCaseValuesInSequence: " )
						      .append ( aCaseValuesInSequence )
						      .append ( "\n" )
						      .append ( "\taCaseValues: " )
						      .append ( aCaseValues )
						      .toString ( ) );
		
		Iterator theCaseValuesIterator = null;
		String   theCaseValue  = null;
		
		// Iterates the caller's cases, so aCaseValues must not be null, and an empty collection
		// gives false. Each value is cast to String and tested with contains, which uses equals.
		theCaseValuesIterator = aCaseValues.iterator ( );
		
		while ( theCaseValuesIterator.hasNext ( ) == true ) {
			
			theCaseValue = ( String ) theCaseValuesIterator.next ( );
			
			if ( aCaseValuesInSequence.contains ( theCaseValue ) == true ) {
				
				// Returns on the first shared value; the remaining values are not checked.
				return true;
			}
		}
		
		return false;
	}
	
	// *******************************************************************************************
	// FUNCTION : getProductNumberAndRevisionFromAddJavaLMs
	// *******************************************************************************************
	private ProductNumbersAndRevisions getProductNumberAndRevisionFromAddJavaLMs ( Collection anVerifyUpgradeSequences ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getProductNumberAndRevisionFromAddJavaLMs(Collection anVerifyUpgradeSequences)",
						  new StringBuffer ( )
						  	  .append ( "anVerifyUpgradeSequences: " )
						  	  .append ( anVerifyUpgradeSequences )
						  	  .toString ( ) );
		
		Iterator 					 		theVerifyUpgradeSequencesIterator            = null;
		VerifyUpgradeSequence 			theVerifyUpgradeSequence                     = null;
		VerifyUpgradeSequenceProxy  theVerifyUpgradeSequenceProxy                = null;
		ProductNumbersAndRevisions  theTotalProductNumbersAndRevisions   = null;
		ProductNumbersAndRevisions  theProductNumbersAndRevisions      	 = null;
		
		theVerifyUpgradeSequencesIterator        = anVerifyUpgradeSequences.iterator ( );
		// The total starts empty, so an empty sequence list yields an empty container rather than
		// null.
		theTotalProductNumbersAndRevisions = new ProductNumbersAndRevisions ( );
		
		while ( theVerifyUpgradeSequencesIterator.hasNext ( ) ) {
			
			theVerifyUpgradeSequence                    = ( VerifyUpgradeSequence ) theVerifyUpgradeSequencesIterator.next ( );
			theVerifyUpgradeSequenceProxy               = new VerifyUpgradeSequenceProxy ( theVerifyUpgradeSequence );
			// Each sequence contributes only the add list of its first PreUpgradeSu operation, as
			// chosen by the single-sequence proxy.
			theProductNumbersAndRevisions = theVerifyUpgradeSequenceProxy.getAddJavaLMsProductNumbersAndRevisions ( );
			
			// Each per-sequence container is merged into the total with addElements, in Vector
			// order.
			theTotalProductNumbersAndRevisions.addElements ( theProductNumbersAndRevisions );
		}
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getProductNumberAndRevisionFromAddJavaLMs(Collection anVerifyUpgradeSequences)",
						  new StringBuffer ( )
						  	  .append ( "RETURNS - theTotalProductNumbersAndRevisions: " )
						  	  .append ( theTotalProductNumbersAndRevisions )
						  	  .toString ( ) );
		
		return theTotalProductNumbersAndRevisions;
	}
	
	// *******************************************************************************************
	// FUNCTION : getProductNumberAndRevisionFromLoadJavaLMs
	// *******************************************************************************************
	private ProductNumbersAndRevisions getProductNumberAndRevisionFromLoadJavaLMs ( Collection aVerifyUpgradeSequences ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getProductNumberAndRevisionFromLoadJavaLMs(Collection aVerifyUpgradeSequences)",
						  new StringBuffer ( )
						  	  .append ( "aVerifyUpgradeSequences: " )
						  	  .append ( aVerifyUpgradeSequences )
						  	  .toString ( ) );
		
		Iterator 					 theVerifyUpgradeSequencesIterator            	   = aVerifyUpgradeSequences.iterator ( );
		VerifyUpgradeSequence 		 theVerifyUpgradeSequence           			   = null;
		VerifyUpgradeSequenceProxy theVerifyUpgradeSequenceProxy  	   = null;
		
		ProductNumbersAndRevisions  theTotalProductNumbersAndRevisions   = null;
		ProductNumbersAndRevisions  theProductNumbersAndRevisions      	 = null;
		
		theTotalProductNumbersAndRevisions = new ProductNumbersAndRevisions ( );
		
		while ( theVerifyUpgradeSequencesIterator.hasNext ( ) ) {
			
			theVerifyUpgradeSequence                    = ( VerifyUpgradeSequence ) theVerifyUpgradeSequencesIterator.next ( );
			theVerifyUpgradeSequenceProxy               = new VerifyUpgradeSequenceProxy ( theVerifyUpgradeSequence );
			// Here every soft JVM upgrade step in each sequence contributes, unlike the add query,
			// which takes one PreUpgradeSu per sequence.
			theProductNumbersAndRevisions = theVerifyUpgradeSequenceProxy.getLoadJavaLMsProductNumbersAndRevisions ( );
			
			theTotalProductNumbersAndRevisions.addElements ( theProductNumbersAndRevisions );
		}
		
		// Unlike the add helper, this result is not traced.
		return theTotalProductNumbersAndRevisions;
	}
	
	// *******************************************************************************************
	// FUNCTION : setVerifyUpgradeSequenceInterfaces ( Collection anVerifyUpgradeSequenceInterfaces )
	/**
	* Sets the VerifyUpgradeSequenceInterfaces. 
	* 
	* @param anVerifyUpgradeSequenceInterfaces : Collection
	*/
	// *******************************************************************************************
	public void setVerifyUpgradeSequenceInterfaces ( Collection anVerifyUpgradeSequenceInterfaces ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "setVerifyUpgradeSequenceInterfaces(Collection anVerifyUpgradeSequenceInterfaces)",
						  new StringBuffer ( )
						      .append ( "anVerifyUpgradeSequenceInterfaces: " )
						      .append ( anVerifyUpgradeSequenceInterfaces )
						      .toString ( ) );
		
		Iterator theVerifyUpgradeSequenceInterfacesIterator = null;
		
		// The argument is copied into a new Vector before the stored one is cleared. This lets
		// callers pass the Vector returned by getVerifyUpgradeSequenceInterfaces. Iterating that
		// same object after removeAllElements would find it empty and leave this proxy with no
		// sequences.
		theVerifyUpgradeSequenceInterfacesIterator = new Vector ( anVerifyUpgradeSequenceInterfaces ).iterator ( );
		// Clears in place rather than replacing the field, so anyone holding the stored Vector
		// sees the new contents.
		myVerifyUpgradeSequences.removeAllElements ( );
		
		while ( theVerifyUpgradeSequenceInterfacesIterator.hasNext ( ) == true ) {
			
			// Elements are added without a type check; later queries cast them to
			// VerifyUpgradeSequence and throw ClassCastException on anything else.
			myVerifyUpgradeSequences.addElement ( theVerifyUpgradeSequenceInterfacesIterator.next ( ) );
		}
	}
}
