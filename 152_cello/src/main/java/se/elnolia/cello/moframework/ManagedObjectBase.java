/*
 * Gives each MO an id, builds its local distinguished name from its parent's name or splits a
 * stored one, and keeps the parent, the children and the created and removed flags. Attribute
 * reads, attribute writes and actions are all resolved the same way. findMethod picks the first
 * public method with the right name whose parameters accept the given values followed by a
 * Coordinator, converting arrays where needed. invoke then appends the coordinator and unwraps
 * exceptions thrown inside the call. registerMo is called at the end of this class's constructors,
 * before any subclass constructor body has run, so subclass fields are still unset at that point.
 */
package se.elnolia.cello.moframework;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Base of the MO implementations. The constructors register the MO in the MoRepository, under the
 * caller's transaction when one is given. Attributes are reached by name through the
 * implementation's public methods: attribute "userLabel" is read by getUserLabel(Coordinator) and
 * written by setUserLabel(value, Coordinator); action "restart" runs actionRestart(arguments...,
 * Coordinator), or restart(...) where there is no such method.
 */
public abstract class ManagedObjectBase implements ManagedObject {
    /**
     * Last id handed out, starting from 0 so the first MO gets 1; it is read and written only
     * under idLock.
     */
    private static int lastId = 0;

    private static final Object idLock = new Object();

    private final int id;

    private final String localDistinguishedName;

    private final String type;

    private final String identity;

    /**
     * Null for a recreated MO until it is attached, and also for the root; isResolved tests it.
     */
    private ManagedObject parent;

    /**
     * Holds ManagedObject elements; addChild keeps out duplicates.
     */
    private final Vector children = new Vector();

    private boolean removed = false;

    private boolean created = false;

    /**
     * May be null, in which case getMaoContext falls back to the framework context.
     */
    private final InitialMaoContext maoContext;

    /**
     * Creates a new MO below parent, or the root when parent is null.
     */
    protected ManagedObjectBase(ManagedObject parent, String type, String identity, Coordinator coordinator)
            throws MoNameAlreadyTakenException {
        this(parent, type, identity, coordinator, null);
    }

    protected ManagedObjectBase(ManagedObject parent, String type, String identity, Coordinator coordinator,
            InitialMaoContext maoContext) throws MoNameAlreadyTakenException {
        this.id = nextId();
        this.parent = parent;
        this.type = type;
        this.identity = identity;
        this.maoContext = maoContext;
        String rdn = type + "=" + identity;
        // Example: a parent "ManagedElement=1" with type "Equipment" and identity "1" gives
        // "ManagedElement=1,Equipment=1"; with no parent the result is just "Equipment=1".
        localDistinguishedName = parent == null ? rdn : parent.getLocalDistinguishedName() + "," + rdn;
        // If this throws MoNameAlreadyTakenException the object is not constructed, but its id has
        // already been used up.
        MoRepository.instance().registerMo(this, coordinator);
    }

    /**
     * Recreates a stored MO. It is attached to its parent when the repository resolves all nodes.
     */
    protected ManagedObjectBase(String localDistinguishedName) throws MoNameAlreadyTakenException {
        this(localDistinguishedName, null);
    }

    protected ManagedObjectBase(String localDistinguishedName, InitialMaoContext maoContext)
            throws MoNameAlreadyTakenException {
        this.id = nextId();
        this.localDistinguishedName = localDistinguishedName;
        this.maoContext = maoContext;
        // lastIndexOf gives -1 when there is no comma, so +1 keeps the whole name;
        // "ManagedElement=1,Equipment=2" yields "Equipment=2".
        String rdn = localDistinguishedName.substring(localDistinguishedName.lastIndexOf(',') + 1);
        // Splits at the first '=', so "Equipment=2" gives type "Equipment" and identity "2"; with
        // no '=', indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        int equals = rdn.indexOf('=');
        this.type = rdn.substring(0, equals);
        this.identity = rdn.substring(equals + 1);
        // Registered with no coordinator, and parent stays null until setParent is called.
        MoRepository.instance().registerMo(this, null);
    }

    private static int nextId() {
        synchronized (idLock) {
            // Pre-increment inside the lock gives concurrent constructors distinct ids; after
            // Integer.MAX_VALUE ids the counter wraps to negative values.
            return ++lastId;
        }
    }

    /**
     * @return the context given at construction, else the framework's own.
     */
    protected InitialMaoContext getMaoContext() {
        return maoContext != null ? maoContext : MaoContextImpl.instance();
    }

    public String getType() {
        return type;
    }

    public String getNamingAttributeValue() {
        return identity;
    }

    public String getRelativeDistinguishedName() {
        return type + "=" + identity;
    }

    public String getLocalDistinguishedName() {
        return localDistinguishedName;
    }

    public String getFullDistinguishedName() {
        String prefix = getNamePrefix();
        // An empty prefix, which is also what a missing MIB gives, yields the bare LDN; otherwise
        // the result is the prefix, a comma and the LDN.
        return prefix.length() == 0 ? localDistinguishedName : prefix + "," + localDistinguishedName;
    }

    public String getNamePrefix() {
        // The MIB is read on every call, so a MIB set later changes the full name.
        Mib mib = MibMgr.instance().getMib();
        return mib == null ? "" : mib.getMibPrefix();
    }

    public int getId() {
        return id;
    }

    public ManagedObject getParent() {
        return parent;
    }

    public void setParent(ManagedObject parent) {
        this.parent = parent;
    }

    /**
     * The children include those whose delete is not yet committed.
     */
    public MoIterator getChildren() {
        // The iterator copies the vector now, so later addChild or removeChild calls do not change
        // it.
        return new MoIteratorImpl(children);
    }

    public void addChild(ManagedObject child) {
        if (!children.contains(child)) {
            children.addElement(child);
        }
    }

    public void removeChild(ManagedObject child) {
        children.removeElement(child);
    }

    public boolean isRoot() {
        // Root means the LDN has no comma, so a recreated single-RDN MO counts as the root even
        // while its parent is null.
        return localDistinguishedName.indexOf(',') < 0;
    }

    public boolean isResolved() {
        return parent != null || isRoot();
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    /**
     * Deregisters the MO; under a transaction the delete is completed on commit.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        MoRepository.instance().deregisterMo(this, coordinator);
    }

    public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {
        // Matches only a method whose single parameter is a Coordinator.
        Method getter = findMethod("get" + capitalize(name), new Object[0]);
        if (getter == null) {
            throw new NoSuchAttributeException(name, getType());
        }
        return invoke(getter, new Object[0], coordinator);
    }

    public Object[] getAttributes(String[] names, Coordinator coordinator) throws MoAccessException {
        // Reads run in order with one coordinator; the first failure throws, and the values read
        // so far are discarded.
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = getAttribute(names[i], coordinator);
        }
        return values;
    }

    public void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException {
        // findMethod may overwrite this array with converted values, so the same array is then
        // handed to invoke.
        Object[] arguments = new Object[] { value };
        Method setter = findMethod("set" + capitalize(name), arguments);
        if (setter == null) {
            // If a getter exists but no setter fits, the attribute is reported as not settable;
            // this also happens when a setter exists but the value's type does not fit it.
            if (findMethod("get" + capitalize(name), new Object[0]) != null) {
                throw new AttrNotSettableException(name, getType());
            }
            throw new NoSuchAttributeException(name, getType());
        }
        invoke(setter, arguments, coordinator);
    }

    public void setAttributes(String[] names, Object[] values, Coordinator coordinator) throws MoAccessException {
        // values must be at least as long as names; a failure stops the loop, and the writes
        // already made are not undone here.
        for (int i = 0; i < names.length; i++) {
            setAttribute(names[i], values[i], coordinator);
        }
    }

    public Object action(String actionName, Object[] parameters, Coordinator coordinator) throws MoAccessException {
        // Cloned because findMethod writes converted values into the array, which keeps the
        // caller's array unchanged; null means no arguments.
        Object[] arguments = parameters == null ? new Object[0] : parameters.clone();
        Method method = findMethod("action" + capitalize(actionName), arguments);
        if (method == null) {
            // The fallback uses the action name as given, without capitalizing it.
            method = findMethod(actionName, arguments);
        }
        if (method == null) {
            throw new NoSuchAttributeException(actionName, getType());
        }
        return invoke(method, arguments, coordinator);
    }

    private static String capitalize(String name) {
        // An empty name stays empty, so the lookup then searches for plain "get", "set" or
        // "action".
        return name.length() == 0 ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Finds a public method that takes the arguments followed by a Coordinator. Arguments that
     * must change form to fit, such as an Object[] for a ManagedObject[], are replaced in place.
     */
    private Method findMethod(String name, Object[] arguments) {
        // getMethods returns public methods, inherited ones included, in no fixed order, so among
        // overloads the first one that fits is chosen.
        Method[] methods = getClass().getMethods();
        for (int m = 0; m < methods.length; m++) {
            Class[] types = methods[m].getParameterTypes();
            // The last parameter must be exactly Coordinator; a subtype of it does not match.
            if (!methods[m].getName().equals(name) || types.length != arguments.length + 1
                    || types[arguments.length] != Coordinator.class) {
                continue;
            }
            // Converting into a scratch array means arguments changes only when every value fits.
            Object[] converted = new Object[arguments.length];
            boolean fits = true;
            for (int i = 0; i < arguments.length && fits; i++) {
                converted[i] = convert(arguments[i], types[i]);
                // A null result fits only when the argument itself was null and the parameter is
                // an object type.
                fits = converted[i] != null || (arguments[i] == null && !types[i].isPrimitive());
            }
            if (fits) {
                System.arraycopy(converted, 0, arguments, 0, arguments.length);
                return methods[m];
            }
        }
        return null;
    }

    /**
     * @return value in the form type takes, or null if it does not fit.
     */
    private static Object convert(Object value, Class type) {
        if (value == null) {
            return null;
        }
        if (type.isPrimitive()) {
            // Array.get on a fresh one-element primitive array gives the boxed default, such as
            // Integer 0 for int, whose class is the wrapper to test against.
            Object boxed = Array.get(Array.newInstance(type, 1), 0);
            // There is no widening: an Integer does not fit a long parameter.
            return boxed.getClass().isInstance(value) ? value : null;
        }
        if (type.isInstance(value)) {
            return value;
        }
        if (type.isArray() && value.getClass().isArray()) {
            int length = Array.getLength(value);
            // Copies element by element into a new array of the parameter's component type, for
            // example an Object[] of MOs into a ManagedObject[].
            Object array = Array.newInstance(type.getComponentType(), length);
            for (int i = 0; i < length; i++) {
                Object element = convert(Array.get(value, i), type.getComponentType());
                // A null source element is copied as null; for a primitive component type,
                // Array.set then throws IllegalArgumentException.
                if (element == null && Array.get(value, i) != null) {
                    return null;
                }
                Array.set(array, i, element);
            }
            return array;
        }
        return null;
    }

    private Object invoke(Method method, Object[] arguments, Coordinator coordinator) throws MoAccessException {
        Object[] withCoordinator = new Object[arguments.length + 1];
        System.arraycopy(arguments, 0, withCoordinator, 0, arguments.length);
        withCoordinator[arguments.length] = coordinator;
        try {
            // An implementation class need not be public.
            method.setAccessible(true);
            return method.invoke(this, withCoordinator);
        } catch (InvocationTargetException e) {
            // MO exceptions, runtime exceptions and errors thrown by the called method pass
            // through unwrapped; any other checked cause is wrapped in SoftwareErrorException.
            Throwable cause = e.getTargetException();
            if (cause instanceof MoAccessException) {
                throw (MoAccessException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new SoftwareErrorException(cause);
        } catch (IllegalAccessException e) {
            // Thrown if setAccessible did not take effect.
            throw new SoftwareErrorException(e);
        }
    }

    public String toString() {
        return localDistinguishedName;
    }
}
