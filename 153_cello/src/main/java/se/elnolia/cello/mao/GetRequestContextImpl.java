package se.elnolia.cello.mao;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * One get request on an MO: the FRO parameters that the attributes asked for need are read in
 * one request.
 */
public class GetRequestContextImpl {

    private String[] attributeNames;

    private Coordinator coordinator;

    private ParameterNames parameterNames = new ParameterNames();

    private Map parameters = new HashMap();

    public GetRequestContextImpl(String[] attributeNames, Coordinator coordinator) {
        this.attributeNames = attributeNames;
        this.coordinator = coordinator;
    }

    /**
     * The parameter names read besides the requested attributes; callers may add to them.
     */
    public ParameterNames getParameterNames() {
        return parameterNames;
    }

    /**
     * Reads those of the FRO's attributes that the request asks for (names compared ignoring
     * case), and the added parameter names; nothing is sent if there are none.
     */
    public void readAttributesFromProxy(FroProxy proxy, int froId, String[] froAttributes)
            throws MoAccessException {
        for (int i = 0; i < attributeNames.length; i++) {
            for (int j = 0; j < froAttributes.length; j++) {
                if (froAttributes[j].equalsIgnoreCase(attributeNames[i])) {
                    parameterNames.add(froAttributes[j]);
                }
            }
        }
        if (!parameterNames.asList().isEmpty()) {
            parameters.putAll(proxy.getAttributes(coordinator, froId, parameterNames.asList()));
        }
    }

    /**
     * The parameter read, or null if the FRO did not return it.
     */
    public Parameter getParameter(String name) {
        return (Parameter) parameters.get(name);
    }
}
