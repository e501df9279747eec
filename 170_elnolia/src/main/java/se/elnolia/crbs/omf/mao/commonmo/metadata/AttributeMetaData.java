package se.elnolia.crbs.omf.mao.commonmo.metadata;

/**
 * What the MOM says of one attribute of an MO class.
 */
public class AttributeMetaData {

    private final String name;

    private final AttributeData data;

    public AttributeMetaData(final String name, final AttributeData data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public AttributeData getData() {
        return data;
    }
}
