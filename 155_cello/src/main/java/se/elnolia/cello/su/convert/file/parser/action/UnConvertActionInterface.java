package se.elnolia.cello.su.convert.file.parser.action;

import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;

/** An action of an UnConvertStep (for example SetAttribute). */
public interface UnConvertActionInterface extends XML_ElementInterface {
}
