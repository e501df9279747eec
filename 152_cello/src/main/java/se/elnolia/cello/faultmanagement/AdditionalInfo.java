package se.elnolia.cello.faultmanagement;

/**
 * One name and value pair of additional information sent with an alarm or an event.
 */
public class AdditionalInfo {

    private final String name;

    private final String value;

    public AdditionalInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
