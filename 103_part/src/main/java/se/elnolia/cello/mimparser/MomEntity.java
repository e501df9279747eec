package se.elnolia.cello.mimparser;

/**
 * A named entity of the MOM: a class, attribute, action, enum, enum member or attribute type.
 */
public abstract class MomEntity {

    private final String myName;
    private String myDescription = null;
    private String myDeprecated = null;
    private String myObsolete = null;

    protected MomEntity(String aName) {
        myName = aName;
    }

    public String getName() {
        return myName;
    }

    /**
     * The entity's description in the MOM, or null when it has none.
     */
    public String getDescription() {
        return myDescription;
    }

    void setDescription(String aDescription) {
        myDescription = aDescription;
    }

    /**
     * Why the entity is deprecated (it is still used, but going away), or null when it is not.
     */
    public String getDeprecated() {
        return myDeprecated;
    }

    void setDeprecated(String aText) {
        myDeprecated = aText;
    }

    /**
     * Why the entity is obsolete (no longer used), or null when it is not.
     */
    public String getObsolete() {
        return myObsolete;
    }

    void setObsolete(String aText) {
        myObsolete = aText;
    }

    /**
     * The description followed by what else the MOM says of the entity (type, range, conditions),
     * one item a line.
     */
    public String getExtendedDescription() {
        StringBuilder text = new StringBuilder(myDescription == null ? "" : myDescription);
        appendDetails(text);
        appendLine(text, "Deprecated", myDeprecated);
        appendLine(text, "Obsolete", myObsolete);
        return text.toString();
    }

    /**
     * Adds the entity's own details to its extended description.
     */
    void appendDetails(StringBuilder aText) {
    }

    static void appendLine(StringBuilder aText, String aLabel, Object aValue) {
        if (aValue != null) {
            if (aText.length() > 0) {
                aText.append('\n');
            }
            aText.append(aLabel).append(": ").append(aValue);
        }
    }

    @Override
    public String toString() {
        return myName;
    }
}
