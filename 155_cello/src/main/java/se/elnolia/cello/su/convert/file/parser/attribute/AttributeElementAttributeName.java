package se.elnolia.cello.su.convert.file.parser.attribute;

import org.xml.sax.AttributeList;

import se.elnolia.cello.su.xmlparser.base.XmlProperty;

/** XML attributes of the attribute elements: the MO attribute's name and its value. */
public class AttributeElementAttributeName extends XmlProperty {

    public static final AttributeElementAttributeName Name = new AttributeElementAttributeName("name");

    public static final AttributeElementAttributeName Value = new AttributeElementAttributeName("value");

    private AttributeElementAttributeName(String aName) {
        super(aName, false);
    }

    /** @return the names in the list other than name and value */
    public static String[] verifyNames(AttributeList anAttributeList) {
        return verifyNames(anAttributeList, new String[] { Name.getValue(), Value.getValue() });
    }
}
