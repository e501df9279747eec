package se.elnolia.cello.support.gui;

import java.util.EventObject;

import javax.swing.tree.TreePath;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * A <code>ViewElementEvent</code> object is sent as argument to a
 * <code>ViewElementListener</code> object.
 * Event identifies a path to a node of the ViewElement methods.
 *
 */
public class ViewElementEvent extends EventObject
{
    /**
     * identifies the member of the changed element child,
     * -1 if the selection is unknown.
     *
     */
    private int index = -1;

    /**
     * Changed tree node,
     * null if change is unknown
     *
     */
    private Object child;

    /**
     * Path to the changed tree node.
     *
     */
    private TreePath path;

    /**
     * Constructs a event with source and a tree path to the structure changed node.
     *
     *
     * @param source     the node being changed
     * @param aPath      a path to the root of the changed node 
     *
     */
    public ViewElementEvent(Object source, Object[] aPath)
    {
        // Only the source is set, so the changed child stays null and the index stays -1.
        super(source);
        path = new TreePath(aPath);
    }

    /**
     * Constructs a event with source, a tree path to the parent of the structure changed node,
     * index to changed member and the changed node.
     *
     *
     * @param source     the node being changed
     * @param aPath      a path to the root of the changed node 
     * @param anIndex    identifies the member of the changed element child, -1 if the selection is unknown.
     *
     */
    public ViewElementEvent(Object source, Object[] aPath, int anIndex)
    {
        super(source);
        index = anIndex;
        // The last element of aPath becomes the child and the rest becomes the path: {root, a, b}
        // gives path {root, a} and child b. A one-element aPath gives a null path, and an empty or
        // null aPath makes TreePath throw IllegalArgumentException.
        path = (new TreePath(aPath)).getParentPath();
        // Evaluated after the TreePath has been built, so an empty array has already been rejected
        // there.
        child = aPath[aPath.length - 1];
    }

    /**
     * Constructs a event with source, a tree path to the structure changed node,
     * index to changed a member and the changed node.
     *
     *
     * @param source     the node being changed
     * @param aPath      a path to the changed node 
     * @param aChild     the changed node 
     * @param anIndex    identifies the member of the changed element child, -1 if the selection is unknown.
     *
     */
    public ViewElementEvent(Object source, Object[] aPath, Object aChild, int anIndex)
    {
        super(source);
        path = new TreePath(aPath);
        child = aChild;
        index = anIndex;

        // Only this constructor logs the event, at level 7, and it does so through toString.
        Log.log(Log.MAX_LOG_LEVEL,"new "+this.toString());
    }

    /**
     *
     * Returns the TreePath to the structure changed node of the event
     *
     * @return the TreePath to the structure changed node
     *
     */
    public TreePath getPath()
    {
        return path;
    }
    
    /**
     *
     * Returns the changed object, the node that is child of changed node at index 
     *
     * @return the changed node, or null if unknown
     *
     */
    public Object getChangedObject()
    {
        return child;
    }
    
    /**
     *
     * Returns the index of the changed member or -1 if unknown
     *
     * @return the index of the changed member or -1 if unknown
     *
     */
    public int getIndex()
    {
        return index;
    }
    
    /**
     *
     * Returns a string representation of ViewElementEvent
     *
     * @return a string representation of ViewElementEvent
     *
     */
    public String toString()
    {
        return "ViewElementEvent[path="+getPath()+",child="+getChangedObject()+",index="+getIndex()+",source="+getSource().toString()+"]";
    }
}
