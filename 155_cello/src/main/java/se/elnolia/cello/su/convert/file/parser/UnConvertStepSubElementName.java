package se.elnolia.cello.su.convert.file.parser;

import se.elnolia.cello.su.xmlparser.base.XmlProperty;

/** The sub elements (actions) of an UnConvertStep element. */
public class UnConvertStepSubElementName extends XmlProperty {

    public static final UnConvertStepSubElementName SetAttribute = new UnConvertStepSubElementName("SetAttribute");

    private UnConvertStepSubElementName(String aName) {
        super(aName, false);
    }
}
