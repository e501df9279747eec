/*
 * Names the three NodeId attributes, fdn, ipAddress and site, none of them mandatory. verifyNames
 * checks a parsed attribute list against exactly these three names.
 */
package se.elnolia.cello.configurationversion.file.nodeinformation.parser;

import org.xml.sax.AttributeList;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the attributes of the NodeId element of the node information file.
 */
public class NodeID_AttributeName extends BackupRestoreXmlProperty {

  /**
   * The false flag makes each attribute optional.
   */
  public static final NodeID_AttributeName FDN = new NodeID_AttributeName("fdn", false);
  public static final NodeID_AttributeName IP_Address = new NodeID_AttributeName("ipAddress", false);
  public static final NodeID_AttributeName Site = new NodeID_AttributeName("site", false);

  private NodeID_AttributeName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }

  public static String[] verifyNames(AttributeList anAttributeList) {
    // Any name outside these three comes back in the result as unknown.
    return verifyNames(anAttributeList, new String[] { FDN.getValue(), IP_Address.getValue(), Site.getValue() });
  }
}
