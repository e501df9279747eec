/*
 * Wraps one parsed verify upgrade sequence and answers each query by scanning its verify step list
 * again on every call, with nothing cached. Step operations are sorted by type. Trigger operations
 * feed existsTrigger. Soft JVM upgrade operations feed the load Java LM numbers. The first
 * pre-upgrade SU operation in step order feeds the add Java LM numbers. Step navigation is by
 * label: getFirstStep and getNextStep let getPreUpgradeSuInterface walk the list in order. Case
 * values and upgrade logic names are read straight from the DOM sequence and its steps.
 */
package se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSu;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStep;
import se.elnolia.cello.upgradepackage.parser.dom.verifyupgradesequence.VerifyUpgradeSequence;
import se.elnolia.cello.upgradepackage.proxy.OperationInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.SoftJvmUpgradeInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.TriggerInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifyStepInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class VerifyUpgradeSequenceProxy implements VerifyUpgradeSequenceProxyInterface {

	/**
	 * The parsed sequence every query reads from. It is set once by the constructor and never
	 * replaced. Each method calls getVerifySteps or getUpgradeCaseRefs afresh, so later changes to
	 * this sequence show on the next call.
	 */
	private VerifyUpgradeSequence myVerifyUpgradeSequence = null;
	
	public VerifyUpgradeSequenceProxy ( VerifyUpgradeSequence aVerifyUpgradeSequence ) {
		myVerifyUpgradeSequence = aVerifyUpgradeSequence;
	}
	
	// *******************************************************************************************
	// FUNCTION : existsTrigger
	// *******************************************************************************************
	public boolean existsTrigger ( String aTriggerName ) {
		
		// The Trace.valid guard keeps the StringBuffer from being built when level 20 tracing is
		// off; the same pattern guards every trace call in this class.
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "existsTrigger(String aTriggerName)",
						  new StringBuffer ( )
						  	  .append ( "aTriggerName: " )
						  	  .append ( aTriggerName )
						  	  .toString ( ) );
		
		TriggerInterface theTriggerInterface = null;
		boolean			 theExistTrigger     = false;
		
		// Reuses getAllTriggers, so only steps whose operation is a TriggerInterface are compared;
		// a sequence with no trigger steps gives false.
		Collection theTriggers			  					  = getAllTriggers ( );
		Iterator   theTriggersIterator 						  = theTriggers.iterator ( );
		
		while ( theTriggersIterator.hasNext ( ) ) {
			
			theTriggerInterface = ( TriggerInterface ) theTriggersIterator.next ( );
			
			// Matches on the trigger's sub spec with String.equals, so case matters, and the first
			// match ends the scan.
			if ( theTriggerInterface.getSubSpec ( ).equals ( aTriggerName ) ) {
				
				theExistTrigger = true;
				break;
			}
		}
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "existsTrigger(String aTriggerName)",
						  new StringBuffer ( )
						  	  .append ( "RETURNS - theExistTrigger: " )
						  	  .append ( theExistTrigger )
						  	  .toString ( ) );
		
		return theExistTrigger;
	}
	
	// *******************************************************************************************
	// FUNCTION : getAddJavaLMsProductNumbersAndRevisions
	// *******************************************************************************************
	public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions ( ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getAddJavaLMsProductNumbersAndRevisions( )" );
		
		// Only the first PreUpgradeSu operation in step order contributes and later ones are
		// ignored. With none, the returned container is empty but not null.
		PreUpgradeSuInterface	  thePreUpgradeSuInterface      = getPreUpgradeSuInterface ( );
		ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions ( );
		
		if ( thePreUpgradeSuInterface != null )
			theProductNumbersAndRevisions.addInterfacesAsElements ( thePreUpgradeSuInterface.getAddJavaLMs ( ) );
		
		// The result is traced at level 21, not 20 like the entry trace, so the two can be
		// switched on separately.
		if ( Trace.valid ( this.getClass () , 21 ) )
			Trace.debug ( this.getClass () , 21 , "getAddJavaLMsProductNumbersAndRevisions( )",
					 	  new StringBuffer ( )
					 	      .append ( "RETURNS - theProductNumbersAndRevisions: " )
					 	      .append ( theProductNumbersAndRevisions )
					 	      .toString ( ) );
		
		return theProductNumbersAndRevisions;
	}
	
	// *******************************************************************************************
	// FUNCTION : getAllCaseValues
	// *******************************************************************************************
	public Collection getAllCaseValues ( ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getAllCaseValues ()" );
		
		Iterator theUpgradeCaseRefsIterator = myVerifyUpgradeSequence.getUpgradeCaseRefs ( ).iterator ( );
		
		UpgradeCaseRef theUpgradeCaseRef = null;
		
		// A Vector keeps the order of the case refs and any repeated case values; refs with cases
		// a, b, a give [a, b, a].
		Collection theCaseValues = new Vector ( );
		
		while ( theUpgradeCaseRefsIterator.hasNext ( ) ) {
			
			theUpgradeCaseRef = ( UpgradeCaseRef ) theUpgradeCaseRefsIterator.next ( );
			
			theCaseValues.add ( theUpgradeCaseRef.getCase ( ) );
		}
		
		return theCaseValues;
	}
	
	// *******************************************************************************************
	// FUNCTION : getAllTriggers
	// *******************************************************************************************
	public Collection getAllTriggers ( ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getAllTriggers()" );
		
		Collection 		  theTriggers				   = new LinkedList ( );
		VerifyStepInterface theVerifyStepInterface     = null;
		
		// Each step element is cast to VerifyStepInterface here, while getUpgradeLogicNameValues
		// casts the same elements to VerifyStep. An element not of the type a method casts to
		// throws ClassCastException in that method.
		Collection 		  theVerifySteps			   = myVerifyUpgradeSequence.getVerifySteps ( );
		Iterator		  theVerifyStepsIterator 	   = theVerifySteps.iterator ( );

		while ( theVerifyStepsIterator.hasNext ( ) ) {
			
			theVerifyStepInterface = ( VerifyStepInterface ) theVerifyStepsIterator.next ( );
			
			// Steps with any other operation type, such as soft JVM upgrade or pre-upgrade SU
			// operations, are skipped; the returned list follows step order.
			if ( theVerifyStepInterface.getOperation ( ) instanceof TriggerInterface ) {
				
				theTriggers.add ( theVerifyStepInterface.getOperation ( ) );
			}
		}
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getAlltriggers()",
						  new StringBuffer ( )
						  	  .append ( "RETURNS - theTriggers: " )
						  	  .append ( theTriggers )
						  	  .toString ( ) );
		
		return theTriggers;
	}
	
	// *******************************************************************************************
	// FUNCTION : getLoadJavaLMsProductNumbersAndRevisions
	// *******************************************************************************************
	public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions ( ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getLoadJavaLMsProductNumbersAndRevisions( )" );
		
		Collection 					theVerifySteps                  	 = myVerifyUpgradeSequence.getVerifySteps ( );
		Iterator 				  	theVerifyStepsIterator          	 = theVerifySteps.iterator ( );
		VerifyStepInterface			theVerifyStepInterface			     = null;
		SoftJvmUpgradeInterface 	theSoftJvmUpgradeInterface	   		 = null;
		ProductNumbersAndRevisions 	theProductNumbersAndRevisions   	 = null;
		
		theProductNumbersAndRevisions = new ProductNumbersAndRevisions ( );
		
		while ( theVerifyStepsIterator.hasNext ( ) ) {
			
			theVerifyStepInterface = ( VerifyStepInterface ) theVerifyStepsIterator.next ( );
			
			// Unlike the add Java LM query, every soft JVM upgrade step contributes, so two such
			// steps merge both of their load lists into one container.
			if ( theVerifyStepInterface.getOperation ( ) instanceof SoftJvmUpgradeInterface ) {
				
				theSoftJvmUpgradeInterface = ( SoftJvmUpgradeInterface ) theVerifyStepInterface.getOperation ( );
				
				theProductNumbersAndRevisions.addInterfacesAsElements ( theSoftJvmUpgradeInterface.getLoadJavaLMs ( ) );
			}
		}
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getLoadJavaLMsProductNumbersAndRevisions( )",
						  new StringBuffer ( )
						  	  .append ( "REURNS - theProductNumbersAndRevisions: " )
						  	  .append ( theProductNumbersAndRevisions )
						  	  .toString( ) );
		
		return theProductNumbersAndRevisions;
	}
	
	// *******************************************************************************************
	// FUNCTION : getUpgradeLogicNameValues
	// *******************************************************************************************
	public Collection getUpgradeLogicNameValues ( ) {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getUpgradeLogicNameValues( )" );
		
		// A HashSet drops repeated upgrade logic names and keeps no step order; steps with no
		// PreUpgradeSu add nothing.
		Collection 		   theUpgradeLogicNameValues      = new HashSet ( );
		PreUpgradeSu          thePreUpgradeSu              = null;
		VerifyStep            theVerifyStep	                = null;
		
		Collection 		  	 theVerifySteps			  = myVerifyUpgradeSequence.getVerifySteps ( );
		Iterator  			 theVerifyStepsIterator   = theVerifySteps.iterator ( );
		
		while ( theVerifyStepsIterator.hasNext ( ) ) {
			
			theVerifyStep = ( VerifyStep ) theVerifyStepsIterator.next ( );
			
			thePreUpgradeSu = theVerifyStep.getPreUpgradeSu ( );
			
			if ( thePreUpgradeSu != null ) {
				
				theUpgradeLogicNameValues.add ( thePreUpgradeSu.getUpgradeLogicName ( ) );
			}
		}
		
		return theUpgradeLogicNameValues;
	}
	
	// *******************************************************************************************
	// FUNCTION : getLabel
	// *******************************************************************************************
	public String getLabel ( ) {
		
		return myVerifyUpgradeSequence.getLabel ( );
	}
	
	// *******************************************************************************************
	// FUNCTION : getFirstStep
	// *******************************************************************************************
	public VerifyStepInterface getFirstStep ( ) {
		
		// getVerifySteps is used as a Vector here. firstElement throws NoSuchElementException on
		// an empty list, which is why getPreUpgradeSuInterface checks the step count before
		// calling this.
		return ( VerifyStepInterface ) myVerifyUpgradeSequence.getVerifySteps ( ).firstElement ( );
	}
	
	// *******************************************************************************************
	// FUNCTION : getNextStep
	// *******************************************************************************************
	public VerifyStepInterface getNextStep ( String aCurrentStepLabel ) throws NoSuchElementException {
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getNextStep(String aCurrentStepLabel)",
						  new StringBuffer ( )
						      .append ( "aCurrentStepLabel: " )
						      .append ( aCurrentStepLabel )
						      .toString ( ) );
		
		Collection 				  	theVerifySteps			   		  = myVerifyUpgradeSequence.getVerifySteps ( );
		Iterator    				theVerifyStepsIterator 	  		  = theVerifySteps.iterator ( );
		VerifyStepInterface     	theCurrentStep			  		  = null;
		String 		        	 	theCurrentStepLabel	      	  	  = null;
		boolean			    	 	foundCurrentStep    	  	  	  = false;
		VerifyStepInterface 	  	theNextStepToRun				  = null;
		
		// Finds the first step whose label equals aCurrentStepLabel and returns the one after it.
		// With steps labelled A, B, C, "B" returns C. "C" or an unknown label returns null,
		// because the loop runs out before the flag is acted on.
		while ( theVerifyStepsIterator.hasNext ( ) ) {
			
			// The flag is checked at the top of the next pass, so the element read here is the one
			// right after the matching step.
			if ( foundCurrentStep == true ) {
				
				theNextStepToRun = ( VerifyStepInterface ) theVerifyStepsIterator.next ( );
				
				break;
			}
			
			theCurrentStep 		  = ( VerifyStepInterface ) theVerifyStepsIterator.next ( );
			theCurrentStepLabel   = theCurrentStep.getLabel ( ); 

			// Labels are compared with equals on the step's label, so if labels repeat, the first
			// step with a matching label wins.
			if ( theCurrentStepLabel.equals ( aCurrentStepLabel ) == true ) {
				
				foundCurrentStep = true;
			}
		}
		
		return theNextStepToRun;
	}
	
	// *******************************************************************************************
	// FUNCTION : getNumberOfSteps
	// *******************************************************************************************
	public int getNumberOfSteps ( ) {
		
		return myVerifyUpgradeSequence.getVerifySteps ( ).size ( );
	}
	
	// *******************************************************************************************
	// FUNCTION : getPreUpgradeSuInterface()
	// *******************************************************************************************
	public PreUpgradeSuInterface getPreUpgradeSuInterface ( ) {
		
		// Returns the operation of the first step, in step order, that is a PreUpgradeSuInterface,
		// or null if there is none, including when the step list is empty.
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getPreUpgradeSuInterface()" );
		
		VerifyStepInterface		 theVerifyStepInterface			= null;
		OperationInterface		     theOperationInterface      = null;
		PreUpgradeSuInterface 	 thePreUpgradeSuInterface 	= null;
		
		int theCurrentCounter = 0;
		
		// Guards getFirstStep, whose firstElement would throw on an empty step list.
		if ( getNumberOfSteps ( ) == 0 )
			return null;
		
		theVerifyStepInterface = getFirstStep ( );
		theOperationInterface  = theVerifyStepInterface.getOperation ( );
		
		if ( theOperationInterface instanceof PreUpgradeSuInterface ) {
			
			thePreUpgradeSuInterface = ( PreUpgradeSuInterface ) theOperationInterface;
		} else {
			
			// Starting at 1 gives one pass for each step after the first: with 3 steps and no
			// match at step 1, counter values 1 and 2 fetch steps 2 and 3. Each pass rescans the
			// list through getNextStep using the previous step's label.
			for ( theCurrentCounter = 1; theCurrentCounter < getNumberOfSteps ( ); theCurrentCounter = theCurrentCounter + 1 ) {
				
				theVerifyStepInterface = getNextStep ( theVerifyStepInterface.getLabel ( ) );
				
				// getNextStep returns null past the last step or for an unmatched label, so the
				// result is checked before getOperation is called.
				if ( theVerifyStepInterface != null ) {
					
					theOperationInterface  = theVerifyStepInterface.getOperation ( );
					
					if ( theOperationInterface instanceof PreUpgradeSuInterface ) {
						
						thePreUpgradeSuInterface = ( PreUpgradeSuInterface ) theOperationInterface;
						
						break;
					}
				}
			}
		}
		
		if ( Trace.valid ( this.getClass () , 20 ) )
			Trace.debug ( this.getClass () , 20 , "getPreUpgradeSuInterface()",
						  new StringBuffer ( )
						  	  .append ( "REURNS - thePreUpgradeInterface: " )
						  	  .append ( thePreUpgradeSuInterface )
						  	  .toString ( ) );
		
		return thePreUpgradeSuInterface;
	}
}
