package se.elnolia.cello.mimparser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An action of a MOM class.
 */
public class MomAction extends MomEntity {

    private String myDisturbances = null;
    private final List<MomAttribute> myParameters = new ArrayList<MomAttribute>();
    private MomEntity myReturnType = null;

    MomAction(String aName) {
        super(aName);
    }

    /**
     * What running the action disturbs on the node, or null.
     */
    public String getDisturbances() {
        return myDisturbances;
    }

    /**
     * The action's parameters, in order; each has a name and a type like an attribute.
     */
    public Iterator<MomAttribute> getParameters() {
        return myParameters.iterator();
    }

    /**
     * The type of the action's result, or null when it returns nothing.
     */
    public MomEntity getReturnType() {
        return myReturnType;
    }

    void addParameter(MomAttribute aParameter) {
        myParameters.add(aParameter);
    }

    void setReturnType(MomEntity aType) {
        myReturnType = aType;
    }

    void setDisturbances(String aDisturbances) {
        myDisturbances = aDisturbances;
    }

    @Override
    void appendDetails(StringBuilder aText) {
        appendLine(aText, "Disturbances", myDisturbances);
    }
}
