/*
 * Holds one SubrackInformationElement tree and moves subrack data in and out of it. One
 * constructor starts an empty tree for a version, and the other parses and validates the file in a
 * directory. createSubrackInformation fills the tree from data containers, and getSubracks reads
 * them back. The getType... methods only return name constants, and printing validates the tree
 * first.
 */
package se.elnolia.cello.configurationversion.file.subrackinformation.proxy;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.file.parser.XML_ParserFactory;
import se.elnolia.cello.configurationversion.file.subrackinformation.create.SubrackInformationDataFileCreatorException;
import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackAttributeName;
import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackInformationElement;
import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackList;
import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackListSubElementName;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.DomProxy;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_RootElement;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * Wraps one SubrackInformationElement (the subracks of a node with their switch module number and
 * fan configuration) and reads or builds it. The getType... methods give the element and attribute
 * names that label the subrack data, e.g. in verify results.
 */
public class SubrackInformationProxy extends DomProxy {

  /**
   * Set by each constructor and not null once a constructor returns, so the other methods use it
   * without a check.
   */
  private SubrackInformationElement mySubrackInformationElement = null;

  /** Starts an empty document of the given version. */
  public SubrackInformationProxy(Integer aVersionValue) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "SubrackInformationProxy(Integer aVersionValue)", "aVersionValue: " + aVersionValue);
    }
    // The element gets the version as text, e.g. 2 is passed as "2"; a null version throws
    // NullPointerException here.
    mySubrackInformationElement = new SubrackInformationElement(aVersionValue.toString());
  }

  /** Parses the subrack information file found in this directory. */
  public SubrackInformationProxy(String aFilePathToSubrackInformationFileDir) throws ConfigurationVersionException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "SubrackInformationProxy(String aFilePathToSubrackInformationFileDir)",
          "aFilePathToSubrackInformationFileDir: " + aFilePathToSubrackInformationFileDir);
    }
    // The shared handler's current file name is set before the parse that builds and validates the
    // tree.
    BackupRestoreDataHandler.instance().setCurrentFileName(BackupRestoreDataHandler.SUBRACK_INFORMATION_FILE_NAME);
    String theFile = aFilePathToSubrackInformationFileDir + "/" + BackupRestoreDataHandler.SUBRACK_INFORMATION_FILE_NAME;
    // With validation on, a parse failure or unexpected content is thrown from parseFile before
    // the type check below.
    XML_RootElement theRoot = XML_ParserFactory.instance().parseFile(theFile, true);
    // The root type follows the root element's name, so a well-formed file of another kind parses
    // but fails here; a null root is reported as "undefined".
    if (!(theRoot instanceof SubrackInformationElement)) {
      throw new ConfigurationVersionException("Illegal type of XML file given as input parameter,"
          + "\n\tSubrackInformationProxy(String aFilePathToSubrackInformationFileDir)\n\tGiven XML file: " + theFile
          + "\n\tRoot element type in this file: " + (theRoot == null ? "undefined" : theRoot.getClass().getName()));
    }
    mySubrackInformationElement = (SubrackInformationElement) theRoot;
  }

  /** Adds one Subrack element per SubrackDataContainer. */
  public void createSubrackInformation(Collection aSubrackDataContainers) throws SubrackInformationDataFileCreatorException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createSubrackInformation(Collection aSubrackDataContainers)",
          "aSubrackDataContainers: " + aSubrackDataContainers);
    }
    // Each call builds a fresh SubrackList from the whole collection and sets it on the element.
    SubrackList theSubrackList = new SubrackList();
    theSubrackList.setSubracks(aSubrackDataContainers);
    mySubrackInformationElement.setSubrackList(theSubrackList);
  }

  /** @return the SubrackDataContainers of the subracks in the file; empty when there are none. */
  public Collection getSubracks() {
    // When the element holds no SubrackList, a new empty list is returned instead of null.
    if (mySubrackInformationElement.getSubrackList() == null) {
      return new LinkedList();
    }
    return mySubrackInformationElement.getSubrackList().getSubracks();
  }

  public Enumer getTypeSubrackElement() {
    return SubrackListSubElementName.Subrack;
  }

  public Enumer getTypeSmnAttribute() {
    return SubrackAttributeName.Smn;
  }

  public Enumer getTypeFanConfigAttribute() {
    return SubrackAttributeName.FanConfiguration;
  }

  /**
   * Validation runs first, so an invalid tree throws ValidateException before anything is printed.
   */
  public void print(PrintStream aPrintStream) throws ValidateException {
    mySubrackInformationElement.validate();
    mySubrackInformationElement.print(aPrintStream);
  }

  public void validate() throws ValidateException {
    mySubrackInformationElement.validate();
  }
}
