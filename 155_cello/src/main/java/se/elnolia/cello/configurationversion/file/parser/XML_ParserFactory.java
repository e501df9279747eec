package se.elnolia.cello.configurationversion.file.parser;

import java.io.File;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import se.elnolia.cello.configurationversion.file.base.UnexpectedXML_FileContentSAX_Exception;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_RootElement;

/**
 * Parses the XML files of a configuration version into their element trees: the root element is
 * chosen by XML_FileSelectorFactory from the name of the root, and each element creates its own
 * children.
 */
public class XML_ParserFactory {

  private static XML_ParserFactory myInstance = null;

  public static synchronized XML_ParserFactory instance() {
    if (myInstance == null) {
      myInstance = new XML_ParserFactory();
    }
    return myInstance;
  }

  /**
   * Parses a file and, if asked, validates the parsed tree. Unexpected content (e.g. an unknown
   * attribute) gives UnexpectedXML_FileContentException.
   */
  public XML_RootElement parseFile(String aFilePath, boolean aValidate) throws ConfigurationVersionException {
    TreeBuilder theBuilder = new TreeBuilder();
    try {
      SAXParserFactory.newInstance().newSAXParser().parse(new File(aFilePath), theBuilder);
      if (aValidate && theBuilder.myRoot != null) {
        theBuilder.myRoot.validate();
      }
    } catch (UnexpectedXML_FileContentSAX_Exception e) {
      throw new UnexpectedXML_FileContentException("Unexpected content in the XML file " + aFilePath + ": " + e.getMessage());
    } catch (Exception e) {
      throw new ConfigurationVersionException("Failed to parse the XML file " + aFilePath + ": " + e, e);
    }
    return theBuilder.myRoot;
  }

  /** Builds the element tree from the parser's start and end of elements. */
  private static class TreeBuilder extends HandlerBase {

    private final Stack myOpenElements = new Stack();
    private Locator myLocator = null;
    private XML_RootElement myRoot = null;

    public void setDocumentLocator(Locator aLocator) {
      myLocator = aLocator;
    }

    public void startElement(String aName, AttributeList anAttributeList) throws SAXException {
      XML_ElementInterface theElement;
      if (myOpenElements.isEmpty()) {
        myRoot = new XML_FileSelectorFactory().createXML_Root(aName, anAttributeList, myLocator);
        theElement = myRoot;
      } else {
        theElement = ((XML_ElementInterface) myOpenElements.peek()).createChild(aName, anAttributeList, myLocator);
      }
      myOpenElements.push(theElement);
    }

    public void endElement(String aName) {
      myOpenElements.pop();
    }
  }
}
