/*
 * Wraps one parsed install sequence and answers queries over its ordered install steps. It scans
 * the step Vector for operations of particular kinds, such as pre-upgrade SU, soft JVM upgrade and
 * trigger, and collects their data. Navigation works by label: getFirstStep returns the head of
 * the Vector, and getNextStep rescans from the start and returns the element after the first label
 * match. getPreUpgradeSuInterface builds on that navigation, and
 * getAddJavaLMsProductNumbersAndRevisions builds on getPreUpgradeSuInterface. Nothing is cached:
 * each call reads the wrapped sequence's steps again, so later changes to that sequence show up in
 * the next call.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.installsequence.InstallSequence;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.InstallStep;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSu;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.proxy.OperationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class InstallSequenceProxy implements InstallSequenceProxyInterface {
  /**
   * The parsed sequence that every query reads; the constructor sets it and no method replaces it.
   */
  private InstallSequence myInstallSequence   = null;
  public InstallSequenceProxy(  InstallSequence aInstallSequence) {
    this.myInstallSequence = aInstallSequence;
  }
  
  public String getLabel() {
    return myInstallSequence.getLabel();
  } // getLabel() ends
  
  public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions() {
    ProductNumbersAndRevisions theProductNumbersAndRevisions;
    // The guard keeps Trace.debug, and the string concatenation in its arguments, from running
    // unless this trace level is enabled; the same pattern recurs in every method.
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getAddJavaLMsProductNumbersAndRevisions( )");
    } // IF
    
    // Only the first pre-upgrade SU step found contributes; with none, an empty container is
    // returned rather than null.
    PreUpgradeSuInterface thePreUpgradeSuInterface = getPreUpgradeSuInterface();
    theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
    if (thePreUpgradeSuInterface != null) {
      theProductNumbersAndRevisions.addInterfacesAsElements( thePreUpgradeSuInterface.getAddJavaLMs());
    } // IF 
    if ( Trace.valid( this.getClass(), 21)) {
      Trace.debug( this.getClass(), 21, "getAddJavaLMsProductNumbersAndRevisions( )", "RETURNS - theProductNumbersAndRevisions: " + theProductNumbersAndRevisions);
    } // IF
    return theProductNumbersAndRevisions;
  } // getAddJavaLMsProductNumbersAndRevisions( ) ends

  /**
   * Reads each step's getSoftJvmUpgrade rather than getOperation and keeps step order; steps
   * without one are skipped, so an empty LinkedList comes back when no step has one.
   */
  public Collection getSoftJvmUpgradeInterfaces(){
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getSoftJvmUpgradeInterfaces()");
    } // IF
    
    Vector v = myInstallSequence.getInstallSteps();
    Iterator i = v.iterator();
    InstallStep aInstallStep = null;
    Collection theSoftJvmUpgradeInterfaces = new LinkedList();
    while (i.hasNext()){
      // Every element of the step Vector must be the DOM class InstallStep or this cast fails;
      // getAllTriggers casts the same elements to InstallStepInterface instead.
      aInstallStep = (InstallStep)(i.next());
      
      if (aInstallStep.getSoftJvmUpgrade()!= null){
        theSoftJvmUpgradeInterfaces.add(aInstallStep.getSoftJvmUpgrade());
      } //if
      
    } // while
    
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getSoftJvmUpgradeInterfaces()", "RETURNS - theSoftJvmUpgradeInterfaces: " + theSoftJvmUpgradeInterfaces);
    } // IF
    
    return theSoftJvmUpgradeInterfaces;

  } // getSoftJvmUpgradeInterfaces()
  
 
  /**
   * One value per upgrade case reference, in the order the sequence holds them, with duplicates
   * kept; unlike the other queries, it traces no return value.
   */
  public Collection getAllCaseValues() {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getAllCaseValues ()");
    }
    Vector theUpgradeCaseRefs = myInstallSequence.getUpgradeCaseRefs();
    UpgradeCaseRef  theUpgradeCaseRef   = null;
    Iterator theUpgradeCaseRefsIterator = theUpgradeCaseRefs.iterator();
    Vector theCases = new Vector();
    while (theUpgradeCaseRefsIterator.hasNext()) {
      theUpgradeCaseRef = (UpgradeCaseRef)theUpgradeCaseRefsIterator.next();
      theCases.add(theUpgradeCaseRef.getCase());
    } // WHILE
    return theCases;
  } // getAllCaseValues() ends
  
  /**
   * Keeps, in step order, each step's operation that implements TriggerInterface; a null operation
   * or one of any other kind fails the instanceof test and is skipped.
   */
  public Collection getAllTriggers() {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getAllTriggers()");
    }
    Vector installSteps = myInstallSequence.getInstallSteps();
    Iterator iter = installSteps.iterator();
    InstallStepInterface aInstallStep = null;
    Collection theTriggers = new LinkedList();
    while (iter.hasNext()) {
      aInstallStep = (InstallStepInterface)(iter.next());
      if (aInstallStep.getOperation() instanceof TriggerInterface ) {
        theTriggers.add(aInstallStep.getOperation());
      }
    }
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getAlltriggers()", "RETURNS - theTriggers: " + theTriggers);
    }
    return theTriggers;
  }
  
  
  /**
   * Merges the load Java LM lists of every soft JVM upgrade operation in the sequence into one
   * container, in step order; with no such step the container is empty.
   */
  public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions() {
    ProductNumbersAndRevisions theProductNumbersAndRevisions;
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getLoadJavaLMsProductNumbersAndRevisions( )");
    } // IF
    
    Vector theInstallSteps = myInstallSequence.getInstallSteps();
    Iterator theInstallStepIterator = theInstallSteps.iterator();
    InstallStepInterface theInstallStep = null;
    theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
    while (theInstallStepIterator.hasNext()) {
      theInstallStep = (InstallStepInterface)theInstallStepIterator.next();
      if (theInstallStep.getOperation() instanceof SoftJvmUpgradeInterface ) {
        theProductNumbersAndRevisions.addInterfacesAsElements( ((SoftJvmUpgradeInterface)(theInstallStep.getOperation())).getLoadJavaLMs());
      } // IF
    } // WHILE 
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getLoadJavaLMsProductNumbersAndRevisions( )", "REURNS - theProductNumbersAndRevisions: " + theProductNumbersAndRevisions);
    } // IF
    return theProductNumbersAndRevisions;
  } // getLoadJavaLMsProductNumbersAndRevisions() ends
  
  /**
   * Collects upgrade logic names from every step that has a pre-upgrade SU, not just the first one
   * as getPreUpgradeSuInterface does; the HashSet drops repeats and order, so two steps that both
   * name X yield one entry X.
   */
  public Collection getUpgradeLogicNameValues() {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getUpgradeLogicNameValues( )");
    } // IF
    Vector theInstallSteps = myInstallSequence.getInstallSteps();
    Iterator theInstallStepIterator = theInstallSteps.iterator();
    InstallStep  theInstallStep   = null;
    PreUpgradeSu thePreUpgradeSu  = null;
    Collection theUpgradeLogicName = new HashSet();
    while (theInstallStepIterator.hasNext()) {
      theInstallStep = (InstallStep)(theInstallStepIterator.next());
      
      thePreUpgradeSu  = theInstallStep.getPreUpgradeSu();
      if (thePreUpgradeSu != null) {
        theUpgradeLogicName.add(thePreUpgradeSu.getUpgradeLogicName());
      } // IF
    } // WHILE
    return theUpgradeLogicName;
  } // getUpgradeLogicNameValues() ends


  /**
   * Returns the first step's operation if it is a pre-upgrade SU; otherwise it walks the remaining
   * steps one at a time through getNextStep, stops at the first match, and returns null if none
   * matches. Example: with three steps whose third holds the SU, the first check fails, i=1 moves
   * to step two, and i=2 moves to step three and breaks. Each getNextStep rescans from the start,
   * so the walk costs time quadratic in the number of steps.
   */
  public PreUpgradeSuInterface getPreUpgradeSuInterface() {
    InstallStepInterface         theFirstInstallStep;
    OperationInterface           theOperationInterface;
    PreUpgradeSuInterface        thePreUpgradeSuInterface;
    
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getPreUpgradeSuInterface()");
    }
    theFirstInstallStep = getFirstStep();
    theOperationInterface = theFirstInstallStep.getOperation();
    if (theOperationInterface instanceof PreUpgradeSuInterface) {
      thePreUpgradeSuInterface = (PreUpgradeSuInterface)theOperationInterface;
    } else { 
      thePreUpgradeSuInterface = null;
      // Starts at 1 because the first step was already checked; size minus one further moves reach
      // the last step.
      for (int i = 1; i < getNumberOfSteps(); ++i){
        // From here the variable tracks the current step, not just the first; its label is the key
        // for locating the following one.
        theFirstInstallStep = getNextStep(theFirstInstallStep.getLabel());
        if (theFirstInstallStep != null) {
          theOperationInterface = theFirstInstallStep.getOperation();
          if (theOperationInterface instanceof PreUpgradeSuInterface) {
            thePreUpgradeSuInterface = (PreUpgradeSuInterface)theOperationInterface;
            break;
          } //IF  
        } //IF
      }// FOR
    }//IF   
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getPreUpgradeSuInterface()", "REURNS - thePreUpgradeInterface: " + thePreUpgradeSuInterface);
    }
    return thePreUpgradeSuInterface;
  } // getPreUpgradeSuInterface() ends

  /**
   * Vector.firstElement throws NoSuchElementException when the sequence has no steps, so callers
   * such as getPreUpgradeSuInterface need at least one step.
   */
  public InstallStepInterface  getFirstStep() {
    return (InstallStepInterface)(myInstallSequence.getInstallSteps().firstElement());
  }  
  
  /**
   * Scans from the start and returns the element right after the first step whose label equals
   * aCurrentStepLabel. With duplicate labels, the step after the first match wins. Example: labels
   * A, B, C and input B give C.
   */
  public InstallStepInterface getNextStep(String aCurrentStepLabel) throws NoSuchElementException {
    boolean                 theFlag = false;
    Vector                  theInstallSteps = null;
    InstallStepInterface    theInstallStep = null;
    Iterator                theInstallStepsIterator = null;
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getNextStep(String aCurrentStepLabel)", "aCurrentStepLabel: " + aCurrentStepLabel);
    } //IF
    theInstallSteps         = myInstallSequence.getInstallSteps();
    theInstallStepsIterator = theInstallSteps.iterator();
    while (theInstallStepsIterator.hasNext()) {
      theInstallStep = (InstallStepInterface)( theInstallStepsIterator.next());
      // The flag is tested before the label comparison, so the matching step itself is never
      // returned, only the one after it.
      if (theFlag) {
        return theInstallStep;
      } // IF 
      if (theInstallStep.getLabel().equals(aCurrentStepLabel)) {
        theFlag = true;
      } // IF 
    } //While 
    // No such label, or it belongs to the last step
    return null;
  } //getNextStep( )
  
  /**
   * Counts every step, including the first; getPreUpgradeSuInterface uses it as its loop bound.
   */
  public int getNumberOfSteps() {
    return myInstallSequence.getInstallSteps().size();
  } // getNumberOfSteps() ends
  
} // InstallSequenceProxy
