package se.elnolia.cello.em.fm.common.model.impl;

/**
 * One additional information pair of an alarm or event: its type and value.
 */
public class AdditionalInformation {

    private String type;
    private String value;

    public void setType(final String type) {
        this.type = type;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return type + "=" + value;
    }
}
