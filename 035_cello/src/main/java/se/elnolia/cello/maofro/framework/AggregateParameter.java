/*
 * Base for parameters made of child parameters, such as StructParameter, which looks members up by
 * position or by name. Children come back in the order they were added, and MaoFroStructWrapper
 * relies on that order to keep struct members in place.
 */
package se.elnolia.cello.maofro.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A parameter made of other parameters, kept in the order they were added.
 */
public abstract class AggregateParameter extends Parameter {

    private List elements = new ArrayList();

    protected AggregateParameter(String name) {
        super(name);
    }

    public void add(Parameter parameter) throws IllegalParameterValueException {
        // Duplicates and nulls are stored without any check.
        elements.add(parameter);
    }

    public Parameter get(int index) {
        return (Parameter) elements.get(index);
    }

    public int size() {
        return elements.size();
    }

    public Iterator iterator() {
        return elements.iterator();
    }
}
