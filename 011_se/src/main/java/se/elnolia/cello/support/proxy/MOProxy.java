/*
 * Wraps the name of one managed object and forwards reads, writes, creates, deletes, actions and
 * child lookups to the shared CSFacade instance, most of them with an optional Session overload.
 * Create and delete flush the parent's entry in MOProxyCache, and some getChildren overloads read
 * through that cache. The facade subscription for this name is held by the inner Consumer only
 * while the listeners list holds a listener other than the creator class named below. Consumer
 * hands each event to a copy of the list, wrapping the event's name in a new MOProxy. Equality,
 * hashing and ordering go by the name, and static helpers cover transactions, the root object,
 * cache cleanup and picking a free numeric id for a new child.
 */
package se.elnolia.cello.support.proxy;

import BasicConfig.Filter;
import BasicConfig.Session;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class MOProxy implements Comparable {
    // private members
    private Filter filter = new Filter("", "");
    /**
     * Set once in the package constructor, possibly cut to start at "ManagedElement=1". Every
     * facade call, equals, hashCode and compareTo go through it.
     */
    private MOName dn;
    private CSFacade cs;
    /**
     * One subscriber per proxy; the same instance is passed to both subscribe and unsubscribe for
     * this name.
     */
    private Consumer consumer = new Consumer();
    /**
     * Whether this list is empty decides the subscription state: addMOListener subscribes on the
     * first entry and removeMOListener unsubscribes when it empties. A listener added twice is
     * stored twice.
     */
    private Vector listeners = new Vector();

    /**
     * Compared against the exact runtime class name of each listener in removeMOListener.
     * Listeners of this class alone do not keep the subscription alive; subclasses do not match.
     */
    private final static String EmasViewElementCreatorClass = "se.elnolia.cello.support.mgr.EmasViewElementCreator";

    /**
     * Constant true, so every branch guarded by it runs. The facade branch in getChildren(int,
     * String, String) for empty type and filter is therefore not reached.
     */
    private final static boolean useOfCacheIsEnabled = true;

    // Constructs a MOProxy with the specified DN.
    public MOProxy(String aLDN) {
        // Goes through the package constructor, so string names get the same ManagedElement
        // trimming. The trace runs only after construction, because this(...) must come first.
        this(new MOName(aLDN));
        Trace.enter(MOProxy.class, "MOProxy(String)", aLDN);
    }

    // Constructs a MOProxy with the DN of parent of this MOProxy.
    public MOProxy getParent() {
        // Builds a fresh proxy each call, which trims its name again and fetches the facade again.
        // The create and delete methods use it as the cache key to flush.
        MOName parentDN = dn.getParentName();
        return new MOProxy(parentDN);
    }

    // Returns the DN for this MOProxy.
    public String getDN() {
        Trace.enter(MOProxy.class, "getDN()");
        // The RDN sequence is the string form used by compareTo and getChildrenWithAttributes.
        String rdnSeq = dn.getRDNSeq();
        Trace.exit(MOProxy.class, "getDN()",
                rdnSeq);
        return rdnSeq;
    }

    // Returns the last RDN in the MOName representation for this MOProxy
    public String getLastRDN() {
        Trace.enter(MOProxy.class, "getLastRDN()");
        String rdn = dn.getLastRDN();
        Trace.exit(MOProxy.class, "getLastRDN()", rdn);
        return rdn;
    }

    // Returns the type of this MOProxy.
    public String getType() {
        Trace.enter(MOProxy.class, "getType()");
        String type = dn.getType();
        Trace.exit(MOProxy.class, "getType()", type);
        return type;
    }

    // Returns the id of this MOProxy.
    public String getId() {
        Trace.enter(MOProxy.class, "getId()");
        String id = dn.getId();
        Trace.exit(MOProxy.class, "getId()", id);
        return id;
    }

    // Gets the value of the attributes with specified names for the MOProxy.
    public Object[] getAttributes(String[] someAttributeNames) throws CSException {
        Trace.enter(MOProxy.class, "getAttributes(String[])",
                someAttributeNames);
        Object[] attributeValues = cs.getMOAttributes(dn, someAttributeNames, filter);
        Trace.exit(MOProxy.class,
                "getAttributes(String[])", attributeValues);
        return attributeValues;
    }

    public Object[] getAttributes(String[] someAttributeNames, String aType, String aFilter) throws CSException {
        Trace.enter(MOProxy.class, "getAttributes(String[])",
                someAttributeNames, aType, aFilter);
        // A new Filter is built per call from the two strings. All four instance overloads trace
        // under the same "getAttributes(String[])" label, so only the traced arguments tell them
        // apart.
        Object[] attributeValues = cs.getMOAttributes(dn, someAttributeNames, new Filter(aType, aFilter));
        Trace.exit(MOProxy.class,
                "getAttributes(String[])", attributeValues);
        return attributeValues;
    }

    // Gets the value of the attributes with specified names for the MOProxy.
    public Object[] getAttributes(String[] someAttributeNames, Session aSession) throws CSException {
        Trace.enter(MOProxy.class, "getAttributes(String[])",
                someAttributeNames, aSession);
        Object[] attributeValues = cs.getMOAttributes(dn, someAttributeNames, filter, aSession);
        Trace.exit(MOProxy.class,
                "getAttributes(String[])", attributeValues);
        return attributeValues;
    }

    public Object[] getAttributes(String[] someAttributeNames, String aType, String aFilter, Session aSession)
            throws CSException {
        Trace.enter(MOProxy.class, "getAttributes(String[])",
                someAttributeNames, aType, aFilter, aSession);
        Object[] attributeValues = cs
                .getMOAttributes(dn, someAttributeNames, new Filter(aType, aFilter), aSession);
        Trace.exit(MOProxy.class,
                "getAttributes(String[])", attributeValues);
        return attributeValues;
    }

    public static NameValue[][] getAttributes(RequestedAttributeSeq[] someAttributeNames, Session aSession)
            throws CSException {
        Trace.enter(MOProxy.class,
                "getAttributes(RequestedAttributeSeq[])", someAttributeNames, aSession);
        // Needs no instance: it asks the singleton facade directly and logs no trace exit.
        CSFacade cs = CSFacade.getInstance();
        return cs.getMOAttributes(someAttributeNames, aSession);
    }

    // Gets the value of the attributes with specified names for the MOProxy.
    public static NameValue[][] getAttributes(RequestedAttributeSeq[] someAttributeNames) throws CSException {
        Trace.enter(MOProxy.class,
                "getAttributes(RequestedAttributeSeq[])");
        CSFacade cs = CSFacade.getInstance();
        return cs.getMOAttributes(someAttributeNames);
    }

    // Gets the value of the attribute with specified name for the MOProxy.
    public Object getAttribute(String anAttributeName) throws CSException {
        Trace.enter(MOProxy.class,
                "getAttribute(String)", anAttributeName);
        Object attributeValue = cs.getMOAttribute(dn, anAttributeName, filter);
        Trace.exit(MOProxy.class,
                "getAttribute(String)", attributeValue);
        return attributeValue;
    }

    public Object getAttribute(String anAttributeName, String aType, String aFilter) throws CSException {
        Trace.enter(MOProxy.class,
                "getAttribute(String)", anAttributeName, aType, aFilter);
        Object attributeValue = cs.getMOAttribute(dn, anAttributeName, new Filter(aType, aFilter));
        Trace.exit(MOProxy.class,
                "getAttribute(String)", attributeValue);
        return attributeValue;
    }

    // Gets the value of the attribute with specified name for the MOProxy.
    public Object getAttribute(String anAttributeName, Session aSession) throws CSException {
        Trace.enter(MOProxy.class,
                "getAttribute(String)", anAttributeName, aSession);
        Object attributeValue = cs.getMOAttribute(dn, anAttributeName, filter, aSession);
        Trace.exit(MOProxy.class,
                "getAttribute(String)", attributeValue);
        return attributeValue;
    }

    // Gets the value of the attribute with specified name for the MOProxy.
    public Object getAttribute(String anAttributeName, String aType, String aFilter, Session aSession)
            throws CSException {
        // The trace records the filter text but not aType.
        Trace.enter(MOProxy.class,
                "getAttribute(String)", anAttributeName, aFilter, aSession);
        Object attributeValue = cs.getMOAttribute(dn, anAttributeName, new Filter(aType, aFilter), aSession);
        Trace.exit(MOProxy.class,
                "getAttribute(String)", attributeValue);
        return attributeValue;
    }

    // Checks whether the MO exists.
    public boolean isExisting() throws CSException {
        Trace.enter(MOProxy.class, "isExisting()");
        boolean exists = cs.isMO(dn);
        Trace.exit(MOProxy.class, "isExisting()",
                Boolean.valueOf(String.valueOf(exists)));
        return exists;
    }

    public int compareTo(Object o) {
        // Orders by plain string comparison of the names, so "A=10" sorts before "A=2" because '1'
        // < '2'. Passing a non-MOProxy throws ClassCastException from the cast.
        return getDN().compareTo(((MOProxy) o).getDN());
    }

    public boolean isExisting(Session aSession) throws CSException {
        Trace.enter(MOProxy.class, "isExisting()",
                aSession);
        boolean exists = cs.isMO(dn, aSession);
        Trace.exit(MOProxy.class, "isExisting()",
                Boolean.valueOf(String.valueOf(exists)));
        return exists;
    }

    // Creates the MO for the MOProxy object.
    public void create() throws CSException {
        Trace.enter(MOProxy.class, "create()");
        cs.createMO(dn);
        // The flush runs only after createMO returns without throwing, so the parent's cached
        // child list is dropped only once the child exists.
        if (useOfCacheIsEnabled) {
            MOProxyCache.getInstance().flush(getParent());
        }
    }

    // Creates the MO for the MOProxy object.
    public void create(Session aSession) throws CSException {
        Trace.enter(MOProxy.class, "create()", aSession);
        cs.createMO(dn, aSession);
        if (useOfCacheIsEnabled) {
            MOProxyCache.getInstance().flush(getParent());
        }
    }

    // Creates the MO for the MOProxy object with initial attribute values.
    public void create(NameValue[] someAttributes) throws CSException {
        Trace.enter(MOProxy.class, "create(NameValue[])",
                someAttributes);
        cs.createMO(dn, someAttributes);
        if (useOfCacheIsEnabled) {
            MOProxyCache.getInstance().flush(getParent());
        }
    }

    // Creates the MO for the MOProxy object with initial attribute values.
    public void create(NameValue[] someAttributes, Session aSession) throws CSException {
        Trace.enter(MOProxy.class, "create(NameValue[])",
                someAttributes, aSession);
        cs.createMO(dn, someAttributes, aSession);
        if (useOfCacheIsEnabled) {
            MOProxyCache.getInstance().flush(getParent());
        }
    }

    // Deletes the MO for the MOProxy object.
    public void delete() throws CSException {
        Trace.enter(MOProxy.class, "delete()");
        // Scope 0 with the default filter gives the same arguments as delete(0, "", "").
        cs.deleteMO(dn, 0, filter);
        if (useOfCacheIsEnabled) {
            MOProxyCache.getInstance().flush(getParent());
        }
    }

    public void delete(int aScope, String aType, String aFilter) throws CSException {
        // The int scope is boxed only so the trace can record it.
        Trace.enter(MOProxy.class, "delete()", new Integer(
                aScope), aType, aFilter);
        cs.deleteMO(dn, aScope, new Filter(aType, aFilter));
        if (useOfCacheIsEnabled) {
            MOProxyCache.getInstance().flush(getParent());
        }
    }

    // Deletes the MO for the MOProxy object.
    public void delete(Session aSession) throws CSException {
        Trace.enter(MOProxy.class, "delete()", aSession);
        cs.deleteMO(dn, 0, filter, aSession);
        if (useOfCacheIsEnabled) {
            MOProxyCache.getInstance().flush(getParent());
        }
    }

    public void delete(int aScope, String aType, String aFilter, Session aSession) throws CSException {
        Trace.enter(MOProxy.class, "delete()", new Integer(
                aScope), aType, aFilter, aSession);
        cs.deleteMO(dn, aScope, new Filter(aType, aFilter), aSession);
        if (useOfCacheIsEnabled) {
            MOProxyCache.getInstance().flush(getParent());
        }
    }

    // Sets one attribute of the MO for the MOProxy object.
    public void setAttribute(String anAttributeName, Object aValue) throws CSException {
        Trace.enter(MOProxy.class,
                "setAttribute(String, Object)", anAttributeName, aValue);
        // Wraps the single pair into a one-element array for setMOAttributes, while the session
        // overload calls setMOAttribute. No setter flushes the cache.
        cs.setMOAttributes(dn, new NameValue[] { new NameValue(anAttributeName, aValue) });
    }

    // Sets one attribute of the MO for the MOProxy object within the session.
    public void setAttribute(String anAttributeName, Object aValue, Session aSession) throws CSException {
        Trace.enter(MOProxy.class,
                "setAttribute(String, Object, Session)", anAttributeName, aValue, aSession);
        cs.setMOAttribute(dn, anAttributeName, aValue, aSession);
    }

    // Sets the given attributes of the MO for the MOProxy object.
    public void setAttributes(NameValue[] someAttributes, Session aSession) throws CSException {
        Trace.enter(MOProxy.class,
                "setAttributes(NameValue[])", someAttributes, aSession);
        cs.setMOAttributes(dn, someAttributes, aSession);
    }

    // Invokes the action on the MOProxy object with given parameters.
    public Object action(String anAction, NameValue[] someParameters) throws CSException {
        Trace.enter(MOProxy.class,
                "action(String,  NameValue[])", anAction, someParameters);
        // Returns the facade's result as is.
        return cs.action(dn, anAction, someParameters);
    }

    // Invokes the action on the MOProxy object with given parameters.
    public Object action(String anAction, NameValue[] someParameters, Session aSession) throws CSException {
        Trace.enter(MOProxy.class,
                "action(String,  NameValue[])", anAction, someParameters, aSession);
        return cs.action(dn, anAction, someParameters, aSession);
    }

    public MOProxy[] getChildren() throws CSException {
        MOProxy[] children = null;
        if (useOfCacheIsEnabled) {
            // Always answered by the cache, keyed by this proxy, which matches other proxies
            // through equals and hashCode on the name.
            children = MOProxyCache.getInstance().getMOChildren(this);
        }
        return children;
    }

    public MOProxy[] getChildren(Session aSession) throws CSException {
        // Bypasses the cache: it asks the facade at scope 1 with the default filter and wraps each
        // returned name in a new, trimmed proxy.
        MOName[] childrenDNs = cs.getMOChildren(dn, 1, filter, aSession);
        MOProxy[] children = new MOProxy[childrenDNs.length];
        for (int i = 0; i < children.length; i++) {
            children[i] = new MOProxy(childrenDNs[i]);
        }
        return children;
    }

    public MOProxy[] getChildren(int aScope, String aType, String aFilter) throws CSException {
        MOProxy[] children = null;
        // The cache is used only when both strings are empty. It receives the scope and the empty
        // type but not the filter. A null aType or aFilter throws NullPointerException here.
        if (aType.equals("") && aFilter.equals("")) {
            if (useOfCacheIsEnabled) {
                children = MOProxyCache.getInstance().getMOChildren(this, aScope, aType);
            } else {
                MOName[] childrenDNs = cs.getMOChildren(dn, aScope, new Filter(aType, aFilter));
                children = new MOProxy[childrenDNs.length];
                for (int i = 0; i < children.length; i++) {
                    children[i] = new MOProxy(childrenDNs[i]);
                }
            }
        } else {
            // Any non-empty type or filter goes straight to the facade, so such queries never
            // touch cached results.
            MOName[] childrenDNs = cs.getMOChildren(dn, aScope, new Filter(aType, aFilter));
            children = new MOProxy[childrenDNs.length];
            for (int i = 0; i < children.length; i++) {
                children[i] = new MOProxy(childrenDNs[i]);
            }
        }
        return children;
    }

    // Gets children according to scope, type and filter of an MO.
    public MOProxy[] getChildren(int aScope, String aType, String aFilter, Session aSession)
            throws CSException {
        // The session overload always queries the facade directly, whatever the type and filter.
        MOName[] childrenDNs = cs.getMOChildren(dn, aScope, new Filter(aType, aFilter), aSession);
        MOProxy[] children = new MOProxy[childrenDNs.length];
        for (int i = 0; i < children.length; i++) {
            children[i] = new MOProxy(childrenDNs[i]);
        }
        return children;
    }

    public Hashtable getChildrenWithAttributes(String childrenType, String attrNames[], int scope)
            throws CSException {
        Hashtable mosAndAttribs = null;
        try {
            // Passes the name as a string rather than the MOName. A facade failure is traced and
            // rethrown unchanged.
            mosAndAttribs = cs.getMosWithAttributes(getDN(), childrenType, attrNames, scope);
        } catch (CSException x) {
            Trace.exception(this.getClass(), "getMosWithAttributes", x);
            throw x;
        }
        return mosAndAttribs;
    }

    public String toString() {
        return dn.toString();
    }

    public int hashCode() {
        // Hashing by dn matches equals between two proxies, as hash-based lookups require.
        int code = dn.hashCode();
        return code;
    }

    // Compares two MOProxy objects to see whether they represent the same MO.
    public boolean equals(Object anObject) {
        boolean equality = false;
        // Two proxies are equal when their names are equal. Any other object is handed to
        // dn.equals, so the result for a non-proxy depends on MOName's equals.
        if (anObject instanceof MOProxy) {
            MOProxy moProxy = (MOProxy) anObject;
            equality = dn.equals(moProxy.dn);
        } else
            equality = dn.equals(anObject);
        return equality;
    }

    // Adds the specified MOListener to receive MO events from this MOProxy.
    public void addMOListener(MOListener anMOListener) {
        // Checked before adding, so the facade is subscribed only on the change from empty to
        // non-empty; later adds reuse the subscription.
        boolean wasEmpty = listeners.isEmpty();
        listeners.addElement(anMOListener);
        if (wasEmpty)
            cs.subscribe(consumer, dn);
    }

    // Removes the specified MOListener to receive MO events from this MOProxy.
    public void removeMOListener(MOListener anMOListener) {
        // Removes the first matching entry only. Unsubscribe runs whenever the list ends up empty,
        // even if the listener was not registered.
        listeners.removeElement(anMOListener);
        if (listeners.isEmpty()) {
            cs.unsubscribe(consumer, dn);
        } else if ((listeners.size() == 1)
                && (listeners.lastElement().getClass().getName().equals(EmasViewElementCreatorClass))) {
            listeners.removeAllElements();
            cs.unsubscribe(consumer, dn);
        } else {
            // For several remaining listeners, the scan clears the list and unsubscribes only if
            // every one of them is of the creator class.
            boolean onlyCreatorsLeft = true;
            for (Iterator i = listeners.iterator(); i.hasNext();) {
                MOListener mol = (MOListener) i.next();
                if (!mol.getClass().getName().equals(EmasViewElementCreatorClass))
                    onlyCreatorsLeft = false;
            }
            if (onlyCreatorsLeft) {
                listeners.removeAllElements();
                cs.unsubscribe(consumer, dn);
            }
        }
    }

    public static void beginTransaction() throws CSException {
        Trace.enter(MOProxy.class,
                "beginTransaction()");
        // Transactions are handled by the singleton facade, not per proxy.
        CSFacade cs = CSFacade.getInstance();
        cs.beginTransaction();
    }

    public static void endTransaction(boolean aCommit) throws CSException {
        Trace.enter(MOProxy.class,
                "endTransaction(boolean)", Boolean.valueOf(String.valueOf(aCommit)));
        CSFacade cs = CSFacade.getInstance();
        cs.endTransaction(aCommit);
    }

    public static MOProxy getRoot() throws CSException {
        Trace.enter(MOProxy.class, "getRoot()");
        CSFacade cs = CSFacade.getInstance();
        MOName rootDN = cs.getRootMOName();
        // The root name is wrapped through the package constructor, so it is trimmed like any
        // other name.
        MOProxy rootMO = new MOProxy(rootDN);
        Trace.exit(MOProxy.class, "getRoot()", rootMO);
        return rootMO;
    }

    public static MOProxy getRoot(Session aSession) throws CSException {
        Trace.enter(MOProxy.class, "getRoot()");
        CSFacade cs = CSFacade.getInstance();
        MOName rootDN = cs.getRootMOName(aSession);
        MOProxy rootMO = new MOProxy(rootDN);
        Trace.exit(MOProxy.class, "getRoot()", rootMO);
        return rootMO;
    }

    /**
     * Package-private so the facade's names can be wrapped without going through a string.
     */
    MOProxy(MOName aDN) {
        Trace.enter(MOProxy.class, "MOProxy(MOName)", aDN);
        String ldn = aDN.getRDNSeq();
        if (ldn != null) {
            // Substring match: "ManagedElement=10" would also match at its start. An index of 0
            // means the name already starts there, and -1 means it is absent; both keep aDN
            // unchanged.
            int rdnIdx = ldn.indexOf("ManagedElement=1");
            if (rdnIdx > 0) {
                // Drops everything in front, including the separating comma. For example,
                // "SubNetwork=1,MeContext=x,ManagedElement=1,Foo=2" becomes
                // "ManagedElement=1,Foo=2".
                ldn = ldn.substring(rdnIdx);
                dn = new MOName(ldn);
            } else
                dn = aDN;
        } else
            dn = aDN;
        // Each proxy fetches the facade singleton once, at construction.
        cs = CSFacade.getInstance();
    }

    /**
     * Callbacks receive a new MOProxy built from the event's name, not the proxy the listener was
     * added to.
     */
    public interface MOListener {
        public void childCreated(MOProxy mailboxMO);

        public void childDeleted(MOProxy mailboxMO);

        public void attributesChanged(MOProxy mailboxMO, NameValue[] someAttributes);
    }

  
    public static String genLDN(String parent, String moType) throws CSException {

        // Appends ",type=id" to the parent. For example, parent "ManagedElement=1", type "Foo" and
        // existing ids 1 and 2 give "ManagedElement=1,Foo=3".
        return parent + "," + moType + "=" + genFreeIdentity(parent, moType);
    }

    public static int genFreeIdentity(String parent, String moType) throws CSException {

        int freeId = 0;
        MOProxy parentMO = new MOProxy(parent);
        // Flushes the parent's cache entry first, so that if the lookup goes through the cache
        // (empty moType) it is not answered from an entry made before the flush.
        MOProxyCache.getInstance().flush(parentMO);
        MOProxy[] mos = parentMO.getChildren(1, moType, "");

        // Tries candidates 1..n, where n is the child count, and returns the first that no child
        // uses. Example: ids {1,3} give 2. If all of 1..n are taken, the loop exits with n+1, and
        // no children gives 1.
        for (freeId = 1; freeId <= mos.length; freeId++) {
            int i = 0;
            for (; i < mos.length; i++) {

                /* Get ID from mo */
                try {
                    // A non-numeric id throws NumberFormatException. It is ignored, so such a
                    // child never blocks a candidate.
                    Integer moId = new Integer(mos[i].getId());
                    if (moId.intValue() == freeId) {
                        break;
                    }
                } catch (NumberFormatException e) {
                }
            }
            // The inner scan reaching the end means no child has this id.
            if (i == mos.length) {
                return freeId;
            }
        }

        return freeId;
    }

    public static void cleanup() {
        // Flushes every cached entry before cleaning up the cache.
        if (MOProxyCache.getInstance() != null) {
            MOProxyCache.getInstance().flush();
            MOProxyCache.getInstance().cleanup();
        }
    }

    /**
     * Inner class reading the outer proxy's listeners. Its events come from the facade
     * subscription made in addMOListener.
     */
    private class Consumer implements CSFacade.Subscriber {
        public void childCreated(MOName theChild) {
            // Iterates over a clone, so listeners that add or remove themselves during the
            // callback do not disturb this loop's fail-fast Vector iterator.
            for (Iterator i = ((Vector) listeners.clone()).iterator(); i.hasNext();) {
                try {
                    MOListener mol = (MOListener) i.next();
                    mol.childCreated(new MOProxy(theChild));
                } catch (Exception e) {
                    Trace.exception(getClass(), "childCreated", e);
                }
            }
        }

        public void childDeleted(MOName theChild) {
            for (Iterator i = ((Vector) listeners.clone()).iterator(); i.hasNext();) {
                try {
                    MOListener mol = (MOListener) i.next();
                    mol.childDeleted(new MOProxy(theChild));
                } catch (Exception e) {
                    Trace.exception(getClass(), "childDeleted", e);
                }
            }
        }

        /**
         * Each listener receives the same someAttributes array but its own new proxy for theMO.
         */
        public void attributesChanged(MOName theMO, NameValue[] someAttributes) {
            for (Iterator i = ((Vector) listeners.clone()).iterator(); i.hasNext();) {
                try {
                    MOListener mol = (MOListener) i.next();
                    mol.attributesChanged(new MOProxy(theMO), someAttributes);
                } catch (Exception e) {
                    Trace.exception(getClass(), "attributesChanged", e);
                }
            }
        }
    }
}
