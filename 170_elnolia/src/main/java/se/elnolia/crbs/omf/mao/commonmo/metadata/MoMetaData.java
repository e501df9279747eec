package se.elnolia.crbs.omf.mao.commonmo.metadata;

import java.util.Map;

/**
 * What the MOM says of one MO class: its attributes by name and whether the node creates its MOs
 * itself.
 */
public class MoMetaData {

    private final String moType;

    private final boolean systemCreated;

    private final Map attributes;

    public MoMetaData(final String moType, final boolean systemCreated, final Map attributes) {
        this.moType = moType;
        this.systemCreated = systemCreated;
        this.attributes = attributes;
    }

    public String getMoType() {
        return moType;
    }

    public boolean isSystemCreated() {
        return systemCreated;
    }

    /**
     * @return the AttributeMetaData of the class, by attribute name.
     */
    public Map getAttributes() {
        return attributes;
    }
}
