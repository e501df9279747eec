package se.elnolia.crbs.omf.mao.wrappers;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.FloatAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The stored data of an MO: the row of the node database that holds its attribute values, kept
 * as the node's own MOs keep theirs. A factory hands it to the MAO it recovers. Values are
 * stored as the MoData attributes of their type: a number, boolean or text as such, an MO (or
 * null) as a reference, a struct member by member, an array element by element.
 */
public class MoDataWrapper {

    private final MoData moData;

    public MoDataWrapper(final MoData moData) {
        this.moData = moData;
    }

    /**
     * The stored data of a new MO: its row is created in the transaction.
     */
    public static MoDataWrapper create(final String ldn, final String moType, final Coordinator coordinator)
            throws TransactionRequiredException {
        return new MoDataWrapper(new MoData(ldn, moType, true, coordinator));
    }

    public MoData getMoData() {
        return moData;
    }

    public String getLocalDistinguishedName() {
        return moData.getLocalDistinguishedName();
    }

    /**
     * Makes the values, by attribute name, the MO's stored data in the transaction; the row is
     * written when the transaction prepares. A value of a type that has no stored form is not
     * stored.
     */
    public void store(final Map values, final Coordinator coordinator) throws MoAccessException {
        moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        final List old = Collections.list(moData.getAllPersistentAttributes());
        for (final Iterator it = old.iterator(); it.hasNext();) {
            moData.deregisterAttribute((Attribute) it.next());
        }
        for (final Iterator it = values.entrySet().iterator(); it.hasNext();) {
            final Map.Entry entry = (Map.Entry) it.next();
            final Attribute attribute = toAttribute((String) entry.getKey(), entry.getValue());
            if (attribute != null) {
                moData.registerPersistentAttr(attribute);
            }
        }
    }

    /**
     * Deletes the MO's row in the transaction.
     */
    public void delete(final Coordinator coordinator) throws MoAccessException {
        moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        moData.delete(coordinator);
    }

    /**
     * The stored values by attribute name. A reference gives the MO that the node holds under its
     * name now (null when there is none); an array gives an array of its elements' class, one of
     * references (gone or not) a ManagedObject[]. An empty one, whose elements' class is not
     * stored, gives a ManagedObject[], as reservedBy, which the MOM leaves untyped, reads; a
     * sequence that the MOM types is given its type by GenericMao.
     */
    public Map getValues() {
        final Map values = new HashMap();
        final List attributes = Collections.list(moData.getAllPersistentAttributes());
        for (final Iterator it = attributes.iterator(); it.hasNext();) {
            final Attribute attribute = (Attribute) it.next();
            values.put(attribute.getName(), toValue(attribute));
        }
        return values;
    }

    private static Attribute toAttribute(final String name, final Object value) {
        if (value == null || value instanceof ManagedObject) {
            return new ReferenceAttribute(name, false, (ManagedObject) value);
        } else if (value instanceof String) {
            return new StringAttribute(name, false, (String) value);
        } else if (value instanceof Integer) {
            return new IntegerAttribute(name, false, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            return new LongAttribute(name, false, ((Long) value).longValue());
        } else if (value instanceof Boolean) {
            return new BooleanAttribute(name, false, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            return new FloatAttribute(name, false, ((Float) value).floatValue());
        } else if (value instanceof Struct) {
            final Struct struct = (Struct) value;
            final StructAttribute attribute = new StructAttribute(name, false);
            try {
                final Object[] members = struct.getValues();
                for (int i = 0; i < members.length; i++) {
                    final Attribute member = toAttribute(struct.getNames()[i], members[i]);
                    if (member != null) {
                        attribute.addElement(member);
                    }
                }
            } catch (final MoAccessException e) {
                // A member that refers to a deleted MO: the struct is not stored.
                return null;
            }
            return attribute;
        } else if (value.getClass().isArray()) {
            final SequenceAttribute attribute = new SequenceAttribute(name, false);
            for (int i = 0; i < Array.getLength(value); i++) {
                final Attribute element = toAttribute(name, Array.get(value, i));
                if (element != null) {
                    attribute.addElement(element);
                }
            }
            return attribute;
        }
        return null;
    }

    private static Object toValue(final Attribute attribute) {
        if (attribute instanceof StringAttribute) {
            return ((StringAttribute) attribute).getValue(null);
        } else if (attribute instanceof IntegerAttribute) {
            return Integer.valueOf(((IntegerAttribute) attribute).getValue(null));
        } else if (attribute instanceof LongAttribute) {
            return Long.valueOf(((LongAttribute) attribute).getValue(null));
        } else if (attribute instanceof BooleanAttribute) {
            return Boolean.valueOf(((BooleanAttribute) attribute).getValue(null));
        } else if (attribute instanceof FloatAttribute) {
            return Float.valueOf(((FloatAttribute) attribute).getValue(null));
        } else if (attribute instanceof ReferenceAttribute) {
            try {
                return ((ReferenceAttribute) attribute).getValue(null);
            } catch (final MoRemovedException e) {
                return null;
            }
        } else if (attribute instanceof StructAttribute) {
            return ((StructAttribute) attribute).getValue(null);
        }
        final Attribute[] elements = ((SequenceAttribute) attribute).getValue(null);
        final List values = new ArrayList();
        for (int i = 0; i < elements.length; i++) {
            values.add(toValue(elements[i]));
        }
        Class elementClass = ManagedObject.class;
        for (int i = 0; i < elements.length; i++) {
            if (!(elements[i] instanceof ReferenceAttribute)) {
                elementClass = values.get(i) instanceof Struct ? Struct.class : values.get(i).getClass();
                break;
            }
        }
        return values.toArray((Object[]) Array.newInstance(elementClass, values.size()));
    }
}
