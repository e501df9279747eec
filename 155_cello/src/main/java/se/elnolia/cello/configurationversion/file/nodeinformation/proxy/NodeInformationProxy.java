/*
 * Wraps one node-information XML tree, rooted in a NodeInformationElement, and exposes read and
 * write access to its version, its node ID values (FDN, IP address, site), its backup/restore
 * revision and index, and its application name/value data. An instance is built either empty from
 * a version number or by parsing a file in a given directory. The file is chosen by looking for
 * nodeinformation2.xml first and then nodeinformation.xml, and the chosen name is recorded in the
 * BackupRestoreDataHandler singleton. Each value has a getter pair ending in Name and Type, which
 * return the Enumer constants for the attribute and for the element that holds it. Setters create
 * missing child elements on demand, and print validates the tree before writing it.
 */
package se.elnolia.cello.configurationversion.file.nodeinformation.proxy;

import java.io.File;
import java.io.PrintStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import se.elnolia.cello.configurationversion.file.nodeinformation.parser.ApplicationConfigurationElement;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.ApplicationConfigurationSubElementName;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.ApplicationDataElement;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.BackupRestoreInfoAttributeName;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.BackupRestoreInfoElement;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.NodeID_AttributeName;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.NodeID_Element;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.NodeInformationAttributeName;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.NodeInformationElement;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.NodeInformationRootElementName;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.NodeInformationSubElementName;
import se.elnolia.cello.configurationversion.file.parser.XML_ParserFactory;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.DomProxy;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_RootElement;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * All state lives in the single root element, so every getter and setter here reads through or
 * writes into that tree rather than keeping its own copy of any value.
 */
public class NodeInformationProxy extends DomProxy {

  /**
   * Builds an empty tree whose version attribute is the decimal text of the argument, for example
   * 3 becomes "3". A null argument fails at toString with a NullPointerException. Until the
   * setters run, there is no NodeID, application or backup/restore child, so the matching getters
   * return null or their logged defaults.
   */
  public NodeInformationProxy(Integer aVersionValue) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
            getClass(),
            20,
            "NodeInformationProxy(Integer aVersionValue)",
            new StringBuffer(500).append("aVersionValue: ").append(
                  aVersionValue).toString());
    }
    myNodeInformationElement = new NodeInformationElement(
            aVersionValue.toString());
  }

  /**
   * Despite its name, the argument is a directory. The file inside it is resolved first, which
   * also records the chosen file name in the BackupRestoreDataHandler before parsing starts.
   */
  public NodeInformationProxy(String aFilePathToNodeInformationFile)
        throws ConfigurationVersionException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
            getClass(),
            20,
            "NodeInformationProxy(String aFilePathToNodeInformationFile, boolean aValidationIsRequested)",
            new StringBuffer(500).append(
                  "aFilePathToNodeInformationFile: ").append(
                  aFilePathToNodeInformationFile).toString());
    }
    String nodeInformationFilePathAndName = getNodeInformationFilePath(aFilePathToNodeInformationFile);
    try {
      // The second argument to parseFile is passed as true, and any root element type the factory
      // recognises may come back.
      XML_RootElement rootElement = XML_ParserFactory.instance().parseFile(
            nodeInformationFilePathAndName, true);
      // The instanceof test is also false for a null root, so an empty parse result ends here too,
      // with "undefined" as the reported type name.
      if (!(rootElement instanceof NodeInformationElement)) {
        String nodeInformationElementTypeName = "undefined";
        if (rootElement != null) {
          nodeInformationElementTypeName = rootElement.getClass().getName();
        }
        throw new ConfigurationVersionException(
              new StringBuffer(500)
                    .append(
                          "Illegal type of XML file given as input parameter,")
                    .append(
                          "\n\tNodeInformationProxy(String aFilePathToNodeInformationFile, boolean aValidationIsRequested)")
                    .append("\n\tGiven XML file: ").append(
                          aFilePathToNodeInformationFile).append(
                          "\n\tRoot element type in this file: ").append(
                          nodeInformationElementTypeName).toString());
      }
      myNodeInformationElement = (NodeInformationElement) rootElement;
    } catch (ConfigurationVersionException confVersionExc) {
      // Rethrown as is, so the catch-all below does not wrap this exception in a second, less
      // specific message.
      throw confVersionExc;
    } catch (Throwable t) {
      // Any other failure, errors included, is traced with its stack and then reported as a
      // ConfigurationVersionException whose message holds only t.toString().
      Trace.error(
            getClass(),
            "NodeInformationProxy(String aFilePathToNodeInformationFile, boolean aValidationIsRequested)",
            new StringBuffer(500).append(
                  "Throwable caught.\n\taFilePathToNodeInformationFile: ")
                  .append(aFilePathToNodeInformationFile).toString(), t);
      throw new ConfigurationVersionException(
            new StringBuffer(500)
                  .append("Class name: ")
                  .append(getClass().getName())
                  .append(
                        "\n\tNodeInformationProxy(String aFilePathToNodeInformationFile, boolean aValidationIsRequested)")
                  .append("\n\tThrowable caught.").append(
                        "\n\taFilePathToNodeInformationFile: ").append(
                        aFilePathToNodeInformationFile).append(
                        "\n\tThrowable data: ").append(t.toString())
                  .toString());
    }
  }

  /**
   * Appends one ApplicationData entry and never replaces an existing one, so adding the same name
   * twice stores two elements.
   */
  public void addApplicationData(String aName, String aValue) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
            getClass(),
            20,
            "addApplicationData(String aName, String aValue)",
            new StringBuffer(500).append("aName: ").append(aName).append(
                  "\n\taValue: ").append(aValue).toString());
    }
    ApplicationConfigurationElement applicationConfElement = null;
    // The ApplicationConfiguration child is created on first use, so callers need no setup step
    // before adding data.
    if (myNodeInformationElement.getApplicationConfigurationElement() == null) {
      applicationConfElement = new ApplicationConfigurationElement();
      myNodeInformationElement
            .setApplicationConfigurationElement(applicationConfElement);
    }
    Collection<ApplicationDataElement> applicationDatas = myNodeInformationElement
          .getApplicationConfigurationElement().getApplicationDataElements();
    applicationDatas.add(new ApplicationDataElement(aName, aValue));
    // Writing the collection back keeps the result correct whether the getter hands out the live
    // collection or a copy.
    myNodeInformationElement.getApplicationConfigurationElement()
          .setApplicationDataElements(applicationDatas);
  }

  /**
   * Builds a fresh raw map from name to value on each call. It is empty when no
   * ApplicationConfiguration child exists. When names repeat, for example ("x","1") and then
   * ("x","2"), the entry met last while iterating wins.
   */
  public HashMap getApplicationDatas() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getApplicationDatas( )");
    }
    HashMap applicationDatas = new HashMap();
    if (myNodeInformationElement.getApplicationConfigurationElement() != null) {
      Iterator iterator = null;
      ApplicationDataElement applicationDataElement = null;
      for (iterator = myNodeInformationElement
            .getApplicationConfigurationElement().getApplicationDataElements()
            .iterator(); iterator.hasNext();) {
        applicationDataElement = (ApplicationDataElement) iterator.next();
        applicationDatas.put(applicationDataElement.getName(),
              applicationDataElement.getValue());
      }
    }
    return applicationDatas;
  }

  /**
   * The Type and Name getters pair up: Type gives the element that holds a value and Name gives
   * its attribute. Application data has only an element.
   */
  public Enumer getApplicationDatasType() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getApplicationDatasType( )");
    }
    return ApplicationConfigurationSubElementName.ApplicationData;
  }

  /**
   * Returns null instead of failing when the NodeID child is missing, as in a tree built from a
   * version number.
   */
  public String getFDN() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getFDN()");
    }
    if (myNodeInformationElement.getNodeID_Element() == null) {
      return null;
    }
    return myNodeInformationElement.getNodeID_Element().getFDN();
  }

  public Enumer getFDN_Name() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getFDN_Name()");
    }
    return NodeID_AttributeName.FDN;
  }

  /**
   * FDN, IP address and site all live on the same NodeID element, so the three Type getters return
   * the same constant.
   */
  public Enumer getFDN_Type() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getFDN_Type()");
    }
    return NodeInformationSubElementName.NodeID;
  }

  /**
   * Same null-on-missing rule as getFDN.
   */
  public String getIP_Address() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getIP_Address()");
    }
    if (myNodeInformationElement.getNodeID_Element() == null) {
      return null;
    }
    return myNodeInformationElement.getNodeID_Element().getIP_Address();
  }

  public Enumer getIP_AddressName() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getIP_AddressName()");
    }
    return NodeID_AttributeName.IP_Address;
  }

  public Enumer getIP_AddressType() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getIP_AddressType()");
    }
    return NodeInformationSubElementName.NodeID;
  }

  /**
   * Same null-on-missing rule as getFDN.
   */
  public String getSite() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getSite()");
    }
    if (myNodeInformationElement.getNodeID_Element() == null) {
      return null;
    }
    return myNodeInformationElement.getNodeID_Element().getSite();
  }

  public Enumer getSiteName() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getSiteName()");
    }
    return NodeID_AttributeName.Site;
  }

  public Enumer getSiteType() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getSiteType()");
    }
    return NodeInformationSubElementName.NodeID;
  }

  /**
   * Needs no null guard, because both constructors leave the root set or throw.
   */
  public String getVersion() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getVersion()");
    }
    return myNodeInformationElement.getVersion();
  }

  public Enumer getVersionName() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getVersionName()");
    }
    return NodeInformationAttributeName.Version;
  }

  /**
   * The version is an attribute of the root element itself, not of a child, so its Type is the
   * root element name.
   */
  public Enumer getVersionType() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getVersionType()");
    }
    return NodeInformationRootElementName.NodeInformation;
  }

  /**
   * Revision and index are both attributes of the BackupRestoreInfo element.
   */
  public Enumer getRevisionType() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getRevisionType()");
    }
    return NodeInformationSubElementName.BackupRestoreInfo;
  }

  public Enumer getRevisionName() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getRevisionName()");
    }
    return BackupRestoreInfoAttributeName.Revision;
  }

  /**
   * When the BackupRestoreInfo child is absent, the absence is traced at info level and "A" is
   * returned, the same revision createBackupRestoreInfoElement writes.
   */
  public String getRevision() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getRevision()");
    }
    BackupRestoreInfoElement bri = myNodeInformationElement
          .getBackupRestoreInfoElement();
    if (bri == null) {
      Trace
            .info(
                  getClass(),
                  "getRevision ()",
                  new StringBuffer()
                        .append(
                              "Could not find any BackupRestore revision information in the backup CV.")
                        .append("\n\tRevision 'A' will be used.").toString());
      return "A";
    }
    return bri.getRevision();
  }

  /**
   * No index element exists of its own, so the index reuses the BackupRestoreInfo element as its
   * Type.
   */
  public Enumer getIndexType() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getIndexType()");
    }
    return getRevisionType();// Same because the IndexElement isn't an explicit
    // element.
  }

  public Enumer getIndexName() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getIndexName()");
    }
    return BackupRestoreInfoAttributeName.Index;
  }

  /**
   * When the child is absent, "0" is returned. A freshly created element instead carries index
   * "4", so an absent element and a new one report different indexes.
   */
  public String getIndex() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getIndex()");
    }
    BackupRestoreInfoElement bri = myNodeInformationElement
          .getBackupRestoreInfoElement();
    if (bri == null) {
      Trace.info(getClass(), "getRevision ()", new StringBuffer().append(
            "Could not find any BackupRestore index information in the backup CV.").append(
            "\n\tIndex '0' will be used.").toString());
      return new Integer(0)
            .toString();
    }
    return bri.getIndex();
  }

  /**
   * Validation runs first, so a ValidateException stops this method before it writes anything to
   * the stream.
   */
  public void print(PrintStream aPrintStream) throws ValidateException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
            "print(PrintStream aPrintStream)", new StringBuffer(500).append(
                  "aPrintStream: ").append(aPrintStream).toString());
    }
    myNodeInformationElement.validate();
    myNodeInformationElement.print(aPrintStream);
  }

  /**
   * The FDN, IP address and site setters share one rule: the NodeID child is created only if
   * missing, so they can be called in any order and all write into the same element.
   */
  public void setFDN(String aFDN) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setFDN(String aFDN)",
            new StringBuffer(500).append("aFDN: ").append(aFDN).toString());
    }
    NodeID_Element nodeIdElement = null;
    if (myNodeInformationElement.getNodeID_Element() == null) {
      nodeIdElement = new NodeID_Element();
      myNodeInformationElement.setNodeID_Element(nodeIdElement);
    }
    myNodeInformationElement.getNodeID_Element().setFDN(aFDN);
  }

  /**
   * Same create-if-missing rule as setFDN.
   */
  public void setIP_Address(String anIP_Address) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
            "setIP_Address(String anIP_Address)", new StringBuffer(500).append(
                  "anIP_Address: ").append(anIP_Address).toString());
    }
    NodeID_Element nodeIdElement = null;
    if (myNodeInformationElement.getNodeID_Element() == null) {
      nodeIdElement = new NodeID_Element();
      myNodeInformationElement.setNodeID_Element(nodeIdElement);
    }
    myNodeInformationElement.getNodeID_Element().setIP_Address(anIP_Address);
  }

  /**
   * Same create-if-missing rule as setFDN.
   */
  public void setSite(String aSite) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setSite(String aSite)",
            new StringBuffer(500).append("aSite: ").append(aSite).toString());
    }
    NodeID_Element nodeIdElement = null;
    if (myNodeInformationElement.getNodeID_Element() == null) {
      nodeIdElement = new NodeID_Element();
      myNodeInformationElement.setNodeID_Element(nodeIdElement);
    }
    myNodeInformationElement.getNodeID_Element().setSite(aSite);
  }

  /**
   * Replaces any existing BackupRestoreInfo child with a newly built one. When the handler's
   * current version is "1", null is handed to the root instead.
   */
  public void setBackupRestoreInformation() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setBackupRestoreInformation()");
    }
    myNodeInformationElement.setBackupRestoreInfoElement(createBackupRestoreInfoElement());
  }

  public void validate() throws ValidateException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "validate()");
    }
    myNodeInformationElement.validate();
  }

  /**
   * Reads the version held by the BackupRestoreDataHandler singleton. For any version other than
   * "1" it returns an element with revision "A" and index "4"; for "1" it returns null.
   */
  private BackupRestoreInfoElement createBackupRestoreInfoElement() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createBackupRestoreInfoElement()");
    }
    BackupRestoreInfoElement bri = null;
    // Version "1" files carry no BackupRestoreInfo element.
    if (!BackupRestoreDataHandler.instance().currentVersionEqualTo("1")) {
      bri = new BackupRestoreInfoElement();
      bri.setBackupRestoreInformation("A", String
            .valueOf(4));
    }
    return bri;
  }

  /**
   * Example: "/cv" gives "/cv/nodeinformation2.xml" if that file exists, otherwise
   * "/cv/nodeinformation.xml", and that fallback is not checked for existence, so a missing file
   * only surfaces when it is parsed. A trailing slash is not removed, so "/cv/" gives
   * "/cv//nodeinformation2.xml".
   */
  private String getNodeInformationFilePath(
        String aFilePathToNodeInformationFileDir) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
            getClass(),
            20,
            "getNodeInformationFilePath(String aFilePathToNodeInformationFileDir)",
            new StringBuffer(500).append(
                  "aFilePathToNodeInformationFileDir:").append(
                  aFilePathToNodeInformationFileDir).toString());
    }
    String nodeInformationFileName = "nodeinformation2.xml";
    String nodeInformationFilePathAndName = aFilePathToNodeInformationFileDir
          + "/" + nodeInformationFileName;
    // Only the newer file name is tested for existence; the older one is the unconditional
    // fallback.
    File NodeInformationFile = new File(nodeInformationFilePathAndName);
    if (!NodeInformationFile.exists()) {
      nodeInformationFileName = "nodeinformation.xml";
      nodeInformationFilePathAndName = aFilePathToNodeInformationFileDir + "/"
            + nodeInformationFileName;
    }
    // Set the used filename in the BackupRestoreDataHandler.
    BackupRestoreDataHandler.instance().setCurrentFileName(
          nodeInformationFileName);
    // Only the bare file name went to the handler; the caller gets the full path.
    return nodeInformationFilePathAndName;
  }

  /**
   * The root that every method reads and writes. Either constructor sets it, unless the parsing
   * constructor throws, and nothing here reassigns it afterwards.
   */
  private NodeInformationElement myNodeInformationElement = null;
}
