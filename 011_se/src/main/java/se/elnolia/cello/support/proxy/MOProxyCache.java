/*
 * Keeps proxies for managed objects keyed by DN and caches which children each DN has, fetching
 * children from CSFacade only when a DN's children are not yet loaded. A DN counts as loaded when
 * it is a key in cachedChildren, even if its vector is empty. Child-created and child-deleted
 * notifications from the subscription update both maps. The typed lookup and the unroll step both
 * rebuild results from cachedChildren, so once a subtree is loaded they make no further queries.
 */
package se.elnolia.cello.support.proxy;

import BasicConfig.Filter;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public class MOProxyCache implements CSFacade.Subscriber {

	/**
	 * Clearing the singleton makes the next getInstance build a new cache that subscribes again.
	 */
	public void cleanup() {
		if (cs != null){
			cs.unsubscribe(this);
		}
		instance = null;
	}

	public static MOProxyCache getInstance () {
		if (instance == null) {
			instance = new MOProxyCache ();
		}
		return instance;
	}

	private MOProxyCache () {
		if (CSFacade.getInstance() != null){
			cs = CSFacade.getInstance();
			cs.subscribe(this);
		}
	}

	public void flush() {
		if (this.cachedMOs.size() > 0) {
			this.cachedMOs.clear();
		}
		if (this.cachedChildren.size() > 0) {
			this.cachedChildren.clear();
		}
		Log.logNotify("cleaned the cache......, the size is now = " + this.cachedMOs.size());
	}

	public void flush(MOProxy mo) {
		flush(mo.getDN());
	}

	public void flush(MOName name) {
		flush(name.toString());
	}

	/**
	 * Drops the loaded marker for ldn and, recursively, for every cached descendant, so later
	 * lookups query again. Proxies stay in cachedMOs, so identities are kept.
	 */
	public synchronized void flush(String ldn)
	{
		if (this.cachedChildren.containsKey(ldn))
		{
			Iterator i = ((Vector) this.cachedChildren.get(ldn)).iterator();
			while (i.hasNext()) {
				MOProxy child = (MOProxy) i.next();
				flush(child.getDN());
			}
			this.cachedChildren.remove(ldn);
		}
	}

	private void addMO(MOName mo) {
		addMO(getMOProxy(mo));
	}

	/**
	 * Making a sibling vector for an unloaded parent also marks that parent as loaded, holding
	 * only the children added so far.
	 */
	private synchronized void addMO(MOProxy mo) {
		if (!this.cachedMOs.containsKey(mo.getDN())) {
			this.cachedMOs.put(mo.getDN(), mo);
		}

		String parentDN = mo.getParent().getDN();

		if (parentDN != null) {
			Vector siblings = null;
			if (this.cachedChildren.containsKey(parentDN)) {
				siblings = (Vector) this.cachedChildren.get(parentDN);
			} else {
				siblings = new Vector();
				this.cachedChildren.put(parentDN, siblings);
			}
			if (!siblings.contains(mo)) {
				siblings.add(mo);
			}
		}
	}

	/**
	 * A DN counts here only if its children are loaded; a DN with just a proxy in cachedMOs does
	 * not.
	 */
	public boolean isCached(String dn) {
		return dn != null && this.cachedChildren.containsKey(dn);
	}

	public boolean isCached(MOName name) {
		return isCached(name.toString());
	}

	public boolean isCached(MOProxy mo) {
		return isCached(mo.getDN());
	}

	private void delMO(MOName mo) {
		delMO(getMOProxy(mo));
	}

	private void delMO(MOProxy mo) {
		flush(mo);
		this.cachedMOs.remove(mo.getDN());
		String parentDN = mo.getParent().getDN();
		if (parentDN != null && this.cachedChildren.containsKey(parentDN)) {
			Vector children = (Vector) this.cachedChildren.get(parentDN);
			if (children.contains(mo)) {
				children.remove(mo);
			}
		}
	}

	/**
	 * Only adds the child when its parent's children are already loaded, so a partial list is
	 * never started by a notification.
	 */
	public void childCreated(MOName theChild) {
		MOProxy mo = getMOProxy(theChild);
		if (isCached(mo.getParent())) {
			addMO(theChild);
		}
	}

	public void childDeleted(MOName theChild) {
		delMO(theChild);
	}

	public void attributesChanged(MOName theMO, NameValue[] someAttributes) {
		// attribute changes are not tracked by the cache
	}

	public MOProxy getMOProxy(MOName aMOName) {
		return getMOProxy(aMOName.toString());
	}

	public MOProxy getMOProxy(MOProxy mo) {
		return getMOProxy(mo.getDN());
	}

	/**
	 * Stores each new proxy, so every later call for the same DN returns that same instance.
	 */
	public MOProxy getMOProxy(String aLDN) {
		MOProxy mo = null;
		if (this.cachedMOs.containsKey(aLDN)) {
			mo = (MOProxy) this.cachedMOs.get(aLDN);
		} else {
			mo = new MOProxy(aLDN);
			this.cachedMOs.put(aLDN, mo);
		}
		return mo;
	}

	public MOProxy[] getMOChildren(MOProxy mo) throws CSException {
		return getMOChildren(mo, 1, "");
	}

	/**
	 * Returns mo followed by its descendants down to scope levels, depth first. A negative scope
	 * fetches everything but returns only mo.
	 */
	private Vector getChildren(MOProxy mo, int scope) throws CSException {
		if (scope == 0) {
			// do nothing
		} else if (!isCached(mo)) {
			// scope is non-zero - need actual children
			final int requestedScope = (scope < 0) ? -1 : (scope + additionalScope);
			MOName[] childrenDNs = cs.getMOChildren(new MOName(mo.getDN()), requestedScope, new Filter("", ""));
			String dn = mo.getDN();
			this.cachedChildren.put(dn, new Vector());
			// Starts at index 1, skipping the first element of the result.
			for (int i = 1; i < childrenDNs.length; i++) {
				addMO(childrenDNs[i]);
			}

			Map scopeMap = new TreeMap();
			scopeMap.put(mo.getDN(), new Integer(0));

			// Depth is the parent's depth plus one, so each parent must appear earlier in the
			// array or be mo itself.
			for (int i = 1; i < childrenDNs.length; i++) {
				String child = childrenDNs[i].toString();
				String parent = childrenDNs[i].getParentName().toString();
				int myScope = ((Integer) scopeMap.get(parent)).intValue() + 1;

				scopeMap.put(child, new Integer(myScope));
				// A child above the requested depth had all its children in this result, so it is
				// marked loaded. With requestedScope 2, depth-1 children are marked but depth-2
				// children are not.
				if ((!isCached(child)) && ((myScope < requestedScope) || (requestedScope == -1))) {
					this.cachedChildren.put(child, new Vector());
				}
			}
		}

		// unroll actual results out of the cache
		Vector children = new Vector();
		children.add(mo);
		if (scope > 0) {
			Vector localChildren = (Vector) this.cachedChildren.get(mo.getDN());
			for (Iterator i = localChildren.iterator(); i.hasNext();) {
				children.addAll(getChildren((MOProxy) i.next(), scope - 1));
			}
		}
		return children;
	}

	public MOProxy[] getMOChildren(MOProxy mo, int scope, String type) throws CSException {
		Vector children = getChildren(mo, scope, type);
		MOProxy[] moChildren = null;
		if (children.isEmpty()) {
			moChildren = new MOProxy[0];
		} else {
			moChildren = (MOProxy[]) children.toArray(new MOProxy[children.size()]);
		}

		return moChildren;
	}

	/**
	 * Collects mo and its descendants within scope whose type matches, ignoring case; a null or
	 * empty type matches all.
	 */
	private Vector getChildren(MOProxy mo, int scope, String type) throws CSException {
		Vector children = new Vector();
		if (type == null || type.equals("") || (mo.getType().compareToIgnoreCase(type) == 0)) {
			// described directly by me
			children.add(mo);
		}
		if (scope == 0) {
			// do nothing, apart from the above
		} else {
			// scope is non-zero - need actual children
			if (!isCached(mo)) {
				getChildren(mo, scope);
			}
			// This call returns mo followed by its direct children, hence the skipped first
			// element.
			Vector localChildren = getChildren(mo, 1);
			// skip first as it is (trivially) described by me
			Iterator i = localChildren.iterator();
			i.next();
			while (i.hasNext()) {
				// collect grandchildren that may be described by me
				Vector grandChildren = getChildren((MOProxy) i.next(), scope - 1, type);
				children.addAll(grandChildren);
			}
		}

		return children;
	}

	private CSFacade cs;
	private Map cachedMOs       = new TreeMap();
	private Map cachedChildren  = new TreeMap();
	/**
	 * Extra levels to prefetch, read from the system property MOProxyCache.level and defaulting to
	 * 0.
	 */
	private static final int additionalScope = Integer.getInteger("MOProxyCache.level",0).intValue();
	private static MOProxyCache instance;
}
