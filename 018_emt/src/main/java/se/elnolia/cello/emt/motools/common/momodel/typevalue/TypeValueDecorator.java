package se.elnolia.cello.emt.motools.common.momodel.typevalue;

import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * Base of the type decorators: a TypeValue that adds the rules of a MOM type to the value it
 * decorates, and passes on what it does not change.
 */
public abstract class TypeValueDecorator implements TypeValue {

    private final TypeValue myDecorated;

    protected TypeValueDecorator(TypeValue aDecorated) {
        myDecorated = aDecorated;
    }

    public String getName() {
        return myDecorated.getName();
    }

    public NameValue getNameValue() {
        return myDecorated.getNameValue();
    }

    public String getValueAsString() {
        return myDecorated.getValueAsString();
    }

    public CmService getCmServices() {
        return myDecorated.getCmServices();
    }
}
