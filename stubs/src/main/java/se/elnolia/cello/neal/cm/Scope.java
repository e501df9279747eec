/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal.cm;

/** How deep below an MO a containment search goes (the configuration service's scope). */
public final class Scope {

    public static final Scope ONE_LEVEL = new Scope(1);
    public static final Scope ALL_LEVELS = new Scope(-1);

    private final int depth;

    private Scope(int depth) {
        this.depth = depth;
    }

    int getDepth() {
        return depth;
    }
}
