package se.elnolia.cello.maofro.framework;

import java.util.Map;

/**
 * What an FRO answers to a create: the id it was given and the parameters it returned.
 */
public class FroData {

    private int froId;

    private Map parameters;

    public FroData(int froId, Map parameters) {
        this.froId = froId;
        this.parameters = parameters;
    }

    public int getFroId() {
        return froId;
    }

    public Map getParameters() {
        return parameters;
    }
}
