package se.elnolia.cello.mimparser;

/**
 * An action of a MOM class.
 */
public class MomAction extends MomEntity {

    private String myDisturbances = null;

    MomAction(String aName) {
        super(aName);
    }

    /**
     * What running the action disturbs on the node, or null.
     */
    public String getDisturbances() {
        return myDisturbances;
    }

    void setDisturbances(String aDisturbances) {
        myDisturbances = aDisturbances;
    }

    @Override
    void appendDetails(StringBuilder aText) {
        appendLine(aText, "Disturbances", myDisturbances);
    }
}
