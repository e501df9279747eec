/*
 * Holds the one root element name, UnConvertSteps, as an XmlProperty built with true, unlike the
 * sub-element name classes, which pass false.
 */
package se.elnolia.cello.su.convert.file.parser;

import se.elnolia.cello.su.xmlparser.base.XmlProperty;

/** The root element of an un-convert file. */
public class UnConvertRootElementName extends XmlProperty {

    public static final UnConvertRootElementName UnConvertSteps = new UnConvertRootElementName("UnConvertSteps");

    private UnConvertRootElementName(String aName) {
        super(aName, true);
    }
}
