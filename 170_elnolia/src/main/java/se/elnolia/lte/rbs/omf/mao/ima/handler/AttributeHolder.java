package se.elnolia.lte.rbs.omf.mao.ima.handler;

/**
 * Holds the name and class of an attribute.
 */
public class AttributeHolder {
    /** Name of the attribute this object represents **/
    public final String attributeName;
    /** Attribute class of the attribute this object represents **/
    public final Class attributeClass;

    /**
     * Construct an AttributeHolder.
     *
     * @param attributeName - Name of the attribute this object represents
     * @param attributeClass - Attribute class of the attribute this object represents
     */
    public AttributeHolder(final String attributeName, final Class attributeClass) {
        // Both fields are public and final, so a holder never changes after construction; null
        // values are stored as given.
        this.attributeName = attributeName;
        this.attributeClass = attributeClass;
    }

}
