/*
 * Models an empty parsed element with three string attributes: subParentLdn, moTypeName and
 * identity. The SAX constructor checks the attribute names and stores each value. Every child
 * element is rejected. print writes the element back as one self-closing tag that lists only the
 * non-null attributes. validate checks each value through MoConfigurationAttributeName, where
 * moTypeName and identity are mandatory. The setters let code change values after parsing, and the
 * getters and setters write trace output when tracing is enabled.
 */
package se.elnolia.cello.upgradepackage.parser.dom.piutype;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.piutype.MoConfigurationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class MoConfiguration extends ParsedData implements DocumentObjectInterface, MoConfigurationInterface {

  /**
   * Each of the three fields is null when its attribute was absent from the parsed list.
   */
  private String mySubParentLdn  = null;
  private String myMoTypeName = null;
  private String myIdentity = null;
  
  public MoConfiguration(AttributeList anAttributeList, Locator aLocator
                         )
    throws UnexpectedAttributeException
  {
    super(aLocator);
    
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "MoConfiguration(AttributeList anAttributeList, Locator aLocator)", 
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
  
  // A null result or a non-empty result means the list holds names that are not among the three
  // allowed attributes.
  String[] lString = MoConfigurationAttributeName.verifyNames(anAttributeList);
    if ( lString == null || lString.length > 0 ) {
      // Reports the problem under the MoConfiguration sub-element name of PiuType and passes the
      // offending names and the source position.
      super.handleUnexpectedAttribute("MoConfiguration(AttributeList anAttributeList, Locator aLocator)", 
                                      PiuTypeSubElementName.MoConfiguration.getValue(),
                                      lString,
                                      aLocator);
    }
  
    // The attributes are read only after the name check. Absent ones become null and are left for
    // validate to judge.
    mySubParentLdn = anAttributeList.getValue(MoConfigurationAttributeName.SubParentLdn.getValue());
    myMoTypeName = anAttributeList.getValue(MoConfigurationAttributeName.MoTypeName.getValue());
    myIdentity = anAttributeList.getValue(MoConfigurationAttributeName.Identity.getValue());
  }
  
  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", 
                  "aDocumentObjectName: " + aDocumentObjectName + 
                  "\n\tanAttributeList: " + anAttributeList + 
                  "\n\taLocator: " + aLocator);
    }
  
    // No branch accepts a child, so every nested element goes to the base class's
    // unexpected-element handling.
    return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", 
                                         PiuTypeSubElementName.MoConfiguration.getValue(), 
                                         aDocumentObjectName,
                                         aLocator);
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(), 
                  20, 
                  "print(PrintStream aPrintStream, String anIndentation)", 
                  "aPrintStream: " + aPrintStream + 
                  "\n\tanIndentation: " + anIndentation);
    }
    // For example, with indentation "", moTypeName "T", identity "1" and no subParentLdn, this
    // prints the open tag line, then "  moTypeName = "T"", then "  identity = "1"", then "/>".
    aPrintStream.println(anIndentation + "<" + PiuTypeSubElementName.MoConfiguration.getValue());
    if (mySubParentLdn != null) {
      aPrintStream.println(anIndentation + "  " + MoConfigurationAttributeName.SubParentLdn.getValue() + " = \"" + mySubParentLdn + "\"");
    }
    
    if (myMoTypeName != null) {
      aPrintStream.println(anIndentation + "  " + MoConfigurationAttributeName.MoTypeName.getValue() + " = \"" + myMoTypeName + "\"");
    }  
      
      if (myIdentity != null) {
        aPrintStream.println(anIndentation + "  " + MoConfigurationAttributeName.Identity.getValue() + " = \"" + myIdentity + "\"");
    }
    
    aPrintStream.println(anIndentation + "/>");

  }
  
  public void validate()
    throws ValidateException
  {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "validate( )");
    }
    // The three attribute checks run in declaration order, and each uses this element's recorded
    // locator. A null moTypeName or identity is reported as missing, while subParentLdn follows
    // the one-argument AttributeProperty default.
    MoConfigurationAttributeName.SubParentLdn.validate(mySubParentLdn, super.getLocatorData());
    MoConfigurationAttributeName.MoTypeName.validate(myMoTypeName, super.getLocatorData());
    MoConfigurationAttributeName.Identity.validate(myIdentity, super.getLocatorData());
  }
  
  public String getSubParentLdn() {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "getSubParentLdn( )");
    }
  
    return mySubParentLdn;
  }

  public String getMoTypeName() {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "getMoTypeName( )");
    }
  
    return myMoTypeName;
  }
  
  public String getIdentity() {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "getIdentity( )");
    }
  
    return myIdentity;
  }
  
  /**
   * The setters store values as given, without checks, so the mandatory rules apply only when
   * validate is called again.
   */
  public void setSubParentLdn(String aSubParentLdn) {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "setSubParentLdn(String aSubParentLdn)", 
                  "aSubParentLdn: " + aSubParentLdn);
    }
  
    mySubParentLdn = aSubParentLdn;
  }

  public void setMoTypeName(String anMoTypeName) {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "setMoTypeName(String anMoTypeName)", 
                  "anMoTypeName: " + anMoTypeName);
    }
  
    myMoTypeName = anMoTypeName;
  }
  
  public void setIdentity(String anIdentity) {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "setIdentity(String anIdentity)", 
                  "anIdentity: " + anIdentity);
    }
  
    myIdentity = anIdentity;
  }

}
