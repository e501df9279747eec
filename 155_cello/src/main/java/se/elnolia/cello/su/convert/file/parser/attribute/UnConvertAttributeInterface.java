package se.elnolia.cello.su.convert.file.parser.attribute;

import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;

/** An MO attribute value of an un-convert action. */
public interface UnConvertAttributeInterface extends XML_ElementInterface {
}
