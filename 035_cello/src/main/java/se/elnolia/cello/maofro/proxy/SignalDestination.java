package se.elnolia.cello.maofro.proxy;

/**
 * Where a generic MAO-FRO request goes: the FRO instance, the client the session gave, and the FRO
 * type.
 */
public class SignalDestination {

    public int froId;

    public int clientId;

    public int froType;

    public SignalDestination(int froId, int clientId, int froType) {
        this.froId = froId;
        this.clientId = clientId;
        this.froType = froType;
    }
}
