/*
 * Holds the one element name, UnConvertStep, that UnConvertStepsElement accepts as a child and
 * that step error messages name.
 */
package se.elnolia.cello.su.convert.file.parser;

import se.elnolia.cello.su.xmlparser.base.XmlProperty;

/** The sub elements of the UnConvertSteps element. */
public class UnConvertStepsSubElementName extends XmlProperty {

    public static final UnConvertStepsSubElementName UnConvertStep = new UnConvertStepsSubElementName("UnConvertStep");

    private UnConvertStepsSubElementName(String aName) {
        super(aName, false);
    }
}
