/*
 * Answers queries across a list of parsed install sequences by wrapping each one in a new
 * InstallSequenceProxy and merging the per-sequence results. Case values are concatenated, upgrade
 * logic names are joined in a set, and product number containers are merged.
 * getInstallSequenceProxyInterface picks the first sequence whose case values overlap a requested
 * set. The held Vector is the one passed to the constructor and is also what
 * getInstallSequenceInterfaces returns, so the caller, the setter and this object all work on the
 * same list.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.installsequence.InstallSequence;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class InstallSequencesProxy
implements InstallSequencesProxyInterface {
  /**
   * Must hold only InstallSequence objects, since every query casts each element to that type.
   */
  private Vector  myInstallSequences  = null;
  public InstallSequencesProxy(  Vector aInstallSequences) {
    this.myInstallSequences = aInstallSequences;
  } // InstallSequencesProxy
  
  /**
   * Merges the add Java LMs taken from each sequence's first pre-upgrade SU.
   */
  public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions() {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getAddJavaLMsProductNumbersAndRevisions( )");
    }
    return getProductNumberAndRevisionFromAddJavaLMs( this.myInstallSequences);
  } // getAddJavaLMsProductNumbersAndRevisions() ends

  /**
   * Concatenates each sequence's case values in list order; the Vector keeps duplicates, so a case
   * found in two sequences appears twice.
   */
  public Collection getAllCaseValues() {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getAllCaseValues( )");
    }
    Iterator theInstSeqIterator = this.myInstallSequences.iterator();
    InstallSequence     aInstallSequence  = null;
    Collection theCases                 = new Vector();
    while (theInstSeqIterator.hasNext()) {
      aInstallSequence = (InstallSequence)(theInstSeqIterator.next());
      theCases.addAll(new InstallSequenceProxy(aInstallSequence).getAllCaseValues());
    } // WHILE
    return theCases;
  } // getAllCaseValues( ) ends

  /**
   * Returns the held Vector itself, so changes the caller makes to it change this proxy's list.
   */
  public Collection getInstallSequenceInterfaces() {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getInstallSequenceInterfaces( )");
    }
    return this.myInstallSequences;
  } // getInstallSequenceInterfaces( ) ends
  
  public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions() {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getLoadJavaLMsProductNumbersAndRevisions( )");
    }
    return getProductNumberAndRevisionFromLoadJavaLMs( this.myInstallSequences);
  } // getLoadJavaLMsProductNumbersAndRevisions() ends

  /**
   * Joins the names from every sequence; the HashSet keeps one copy of each name and no order.
   */
  public Collection getUpgradeLogicNameValues() {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getUpgradeLogicNameValues( )");
    }
    Iterator theInstSeqIterator = this.myInstallSequences.iterator();
    InstallSequence     aInstallSequence          = null;
    Collection theUpgradeLogicNameValues    = new HashSet();
    while (theInstSeqIterator.hasNext()) {
      aInstallSequence = (InstallSequence)(theInstSeqIterator.next());
      theUpgradeLogicNameValues.addAll(new InstallSequenceProxy(aInstallSequence).getUpgradeLogicNameValues());
    } // WHILE
    return theUpgradeLogicNameValues;
  } // getUpgradeLogicNameValues() ends
  
  /**
   * Empties the held Vector in place and refills it from the argument, so the Vector given to the
   * constructor changes too. If the argument is that same Vector, as returned by
   * getInstallSequenceInterfaces, it is emptied before the loop reads it and the list ends up
   * empty.
   */
  public void setInstallSequenceInterfaces(Collection anInstallSequences) {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "setInstallSequenceInterfaces(Collection anInstallSequenceInterfaces)", "anInstallSequenceInterfaces: " + anInstallSequences);
    }
    this.myInstallSequences.removeAllElements();
    Iterator theInstallSequenceIterator = anInstallSequences.iterator();
    while (theInstallSequenceIterator.hasNext()) {
      this.myInstallSequences.addElement(theInstallSequenceIterator.next());
    }
  } // setInstallSequenceInterfaces( ) ends
  
  /**
   * Returns a proxy for the first sequence, in list order, that shares at least one case value
   * with anInstallCases, or null when none does. Example: sequences with cases [A, B] and [C] and
   * a request [C, D] skip the first sequence and return a proxy for the second.
   */
  public InstallSequenceProxyInterface getInstallSequenceProxyInterface(Collection anInstallCases) {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getInstallSequenceProxyInterface(Collection anInstallCases)", "anInstallCases: " + anInstallCases);
    }
    Iterator theInstSeqIterator = this.myInstallSequences.iterator();
    InstallSequence               aInstallSequence = null;
    InstallSequenceProxyInterface theInstallSequenceProxyInterface = null;
    while (theInstSeqIterator.hasNext()) {
      aInstallSequence = (InstallSequence)(theInstSeqIterator.next());
      theInstallSequenceProxyInterface = new InstallSequenceProxy(aInstallSequence);
      if (existsAnyCaseValueInInstallSequence(theInstallSequenceProxyInterface.getAllCaseValues(), anInstallCases)== true) {
        break;
      } // IF
      // Clearing it here makes the method return null when the loop ends without a match, instead
      // of the last proxy tried.
      theInstallSequenceProxyInterface  = null;
    } // WHILE
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getInstallSequenceProxyInterface(Collection anInstallCases)", "theInstallSequenceProxyInterface: " + theInstallSequenceProxyInterface);
    }
    return theInstallSequenceProxyInterface;
  } // getInstallSequenceProxyInterface() ends
  
  /**
   * True as soon as one requested value is contained, by equals, in the sequence's values; an
   * empty request gives false. Every requested value must be a String or the cast fails.
   */
  private boolean existsAnyCaseValueInInstallSequence(Collection aCaseValuesInSequence, Collection aCaseValues) {
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "existsAnyCaseValueInInstallSequence(Collection aCaseValuesInSequence, Collection aCaseValues)", "aCaseValuesInSequence: " + aCaseValuesInSequence + "\n\taCaseValues: " + aCaseValues);
    }
    Iterator theCaseValuesIterator= aCaseValues.iterator();
    String aCaseValue = null;
    while (theCaseValuesIterator.hasNext()){
      aCaseValue = (String)theCaseValuesIterator.next();
      if (aCaseValuesInSequence.contains(aCaseValue)) {
        return true;
      } // IF
    } // WHILE
    return false;
  } // existsAnyCaseValueInInstallSequence() ends


  /**
   * Builds a new proxy for each sequence and merges its add Java LM container into one result; an
   * empty list yields an empty container.
   */
  private ProductNumbersAndRevisions getProductNumberAndRevisionFromAddJavaLMs(Collection anInstallSequences) {
    ProductNumbersAndRevisions theProductNumbersAndRevisions ;
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getProductNumberAndRevisionFromAddJavaLMs(Collection anInstallSequences)", "anInstallSequences: " + anInstallSequences);
    }
    Iterator                theInstSeqIterator = anInstallSequences.iterator();
    InstallSequence         anInstallSequence = null;
    theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
    while (theInstSeqIterator.hasNext()) {
      anInstallSequence = (InstallSequence)(theInstSeqIterator.next());
      theProductNumbersAndRevisions.addElements(new InstallSequenceProxy(anInstallSequence).getAddJavaLMsProductNumbersAndRevisions());
    } // WHILE
    return theProductNumbersAndRevisions;
  } // getProductNumberAndRevisionFromAddJavaLMs() ends
  
  /**
   * Same walk as the add variant, but merges each sequence's load Java LMs taken from its soft JVM
   * upgrade steps.
   */
  private ProductNumbersAndRevisions getProductNumberAndRevisionFromLoadJavaLMs(Collection anInstallSequences) {
    ProductNumbersAndRevisions theProductNumbersAndRevisions ;
    if ( Trace.valid( this.getClass(), 20)) {
      Trace.debug( this.getClass(), 20, "getProductNumberAndRevisionFromLoadJavaLMs(Collection anInstallSequences)", "anInstallSequences: " + anInstallSequences);
    }
    Iterator                theInstSeqIterator = anInstallSequences.iterator();
    InstallSequence         anInstallSequence = null;
    theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
    while (theInstSeqIterator.hasNext()) {
      anInstallSequence = (InstallSequence)(theInstSeqIterator.next());
      theProductNumbersAndRevisions.addElements(new InstallSequenceProxy(anInstallSequence).getLoadJavaLMsProductNumbersAndRevisions());
    } // WHILE
    return theProductNumbersAndRevisions;
  } // getProductNumberAndRevisionFromLoadJavaLMs() ends
  
} // InstallSequencesProxy
