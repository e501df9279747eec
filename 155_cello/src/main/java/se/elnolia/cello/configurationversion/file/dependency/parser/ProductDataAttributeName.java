/*
 * Fixes the three attribute names of a ProductData element: number and revision are mandatory and
 * name is optional. It also checks a parsed attribute list against exactly these three names.
 */
package se.elnolia.cello.configurationversion.file.dependency.parser;

import org.xml.sax.AttributeList;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the attributes of a ProductData element of the UP list file.
 */
public class ProductDataAttributeName extends BackupRestoreXmlProperty {

  public static final ProductDataAttributeName Number = new ProductDataAttributeName("number", true);
  public static final ProductDataAttributeName Revision = new ProductDataAttributeName("revision", true);
  /**
   * Because name is optional, ProductData.validate skips it and print omits it when it is null.
   */
  public static final ProductDataAttributeName Name = new ProductDataAttributeName("name", false);

  private ProductDataAttributeName(String aName, boolean aRequired) {
    super(aName, aRequired);
  }

  /**
   * ProductData treats a null or non-empty result from this check as unknown attributes.
   */
  public static String[] verifyNames(AttributeList anAttributeList) {
    return verifyNames(anAttributeList, new String[] { Number.getValue(), Revision.getValue(), Name.getValue() });
  }
}
