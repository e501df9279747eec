/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal.cm;

import java.lang.reflect.Array;
import java.util.Arrays;

import BasicConfig.MORef;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * An attribute, action parameter or struct member: its name and its value as the configuration
 * service maps it (String, Integer, Long, Float, Boolean, MORef, Struct and arrays of these).
 */
public class NameValue {

    private final String name;
    private Object value;

    NameValue(String name, Object value) {
        this.name = name;
        this.value = value instanceof se.elnolia.cello.support.proxy.Struct
                ? new Struct((se.elnolia.cello.support.proxy.Struct) value) : value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    /** The value in the form the configuration service takes. */
    se.elnolia.cello.support.proxy.NameValue toProxy() {
        return new se.elnolia.cello.support.proxy.NameValue(name, toProxyValue(value));
    }

    static Object toProxyValue(Object value) {
        if (value instanceof Struct) {
            return ((Struct) value).toProxy();
        }
        if (value instanceof Struct[]) {
            Struct[] structs = (Struct[]) value;
            se.elnolia.cello.support.proxy.Struct[] mapped = new se.elnolia.cello.support.proxy.Struct[structs.length];
            for (int i = 0; i < structs.length; i++) {
                mapped[i] = structs[i].toProxy();
            }
            return mapped;
        }
        if (value instanceof Mo) {
            return ((Mo) value).proxy;
        }
        return value;
    }

    public String getStringValue() {
        return (String) value;
    }

    public Integer getIntegerValue() {
        return (Integer) value;
    }

    public String[] getStringArrayValue() {
        return (String[]) value;
    }

    public Struct[] getStructArrayValue() {
        if (value instanceof Object[] && !(value instanceof Struct[])) {
            Object[] items = (Object[]) value;
            Struct[] structs = new Struct[items.length];
            for (int i = 0; i < items.length; i++) {
                structs[i] = new Struct((se.elnolia.cello.support.proxy.Struct) items[i]);
            }
            value = structs;
        }
        return (Struct[]) value;
    }

    public void setStringValue(String aValue) {
        value = aValue;
    }

    public void setIntValue(Integer aValue) {
        value = aValue;
    }

    public void setLongValue(Long aValue) {
        value = aValue;
    }

    public void setFloatValue(Float aValue) {
        value = aValue;
    }

    public void setBooleanValue(Boolean aValue) {
        value = aValue;
    }

    /** The value as text: an MO reference as its LDN, an array as [a, b], no value as "". */
    public String valueToString() {
        if (value == null) {
            return "";
        }
        if (value instanceof MOProxy) {
            return ((MOProxy) value).getDN();
        }
        if (value instanceof MORef) {
            try {
                return CSFacade.isRefNull((MORef) value) ? "" : CSFacade.getInstance().getDN((MORef) value).toString();
            } catch (CSException e) {
                throw new CmException("Unknown MO reference in " + name, e);
            }
        }
        if (value.getClass().isArray()) {
            String[] elements = new String[Array.getLength(value)];
            for (int i = 0; i < elements.length; i++) {
                elements[i] = new NameValue(name, Array.get(value, i)).valueToString();
            }
            return Arrays.toString(elements);
        }
        return value.toString();
    }

    public String toString() {
        return name + "=" + valueToString();
    }
}
