package se.elnolia.cello.mao;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * One set request on an MO: the attributes asked for, the FRO parameters they become and the
 * attribute value change notifications to send once the FRO has taken them.
 */
public interface SetRequestContext {

    Coordinator getCoordinator();

    /**
     * True if the request sets the attribute (names compared ignoring case).
     */
    boolean isIncludedInRequest(String attributeName);

    /**
     * The value the request gives the attribute, or null if it does not set it.
     */
    Object getAttributeFromRequest(String attributeName);

    /**
     * Fails if the request names an attribute twice.
     */
    void assertNoDuplicateAttributes(String moType) throws MoAccessException;

    void addParameter(FroProxy proxy, Parameter parameter);

    void addAvcNotification(String attributeName, Object value);

    /**
     * Sends the parameters gathered for the proxy, if any, to the FRO in one set request.
     */
    void sendSetRequest(FroProxy proxy, int froId) throws MoAccessException;

    /**
     * Sends the notifications gathered so far for the MO.
     */
    void sendAvcNotifications(ManagedObject mo);
}
