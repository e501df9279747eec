package se.elnolia.cello.su.xmlparser.base;

/**
 * The root element of a parsed SU XML file.
 */
public interface XML_RootElement extends XML_ElementInterface {
}
