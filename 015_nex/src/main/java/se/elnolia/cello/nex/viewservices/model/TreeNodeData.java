/*
 * Holds, unchanged after construction, everything the view file says about one element, so that
 * ViewElement can read it while resolving children. ViewElement casts the ViewElementDataI it is
 * given to this class. It reads hasChildren to decide whether to ask the model for sub relations.
 * Folders use getShortName and getHideEmptyFolder, REFERENCE uses getReferencingAttribute, and MO
 * relations use getQueries.
 */
package se.elnolia.cello.nex.viewservices.model;

import java.util.Collection;

import org.w3c.dom.Node;

/**
 * What the view file says about one element of the view, as XmlModel reads it.
 */
public class TreeNodeData implements ViewElementDataI {

    private final Node myNode;
    private final boolean myHasChildren;
    private final String myMoClass;
    private final String myReferencingAttribute;
    private final String myShortName;
    private final boolean myIsFolder;
    private final String myDescription;
    private final Collection<Query> myQueries;
    private final int myScope;
    private final Collection<Task> myTasks;
    private final Collection<String> myTableAttributes;
    private final Collection<ChPaAttrData> myChildOrParentAttributes;
    /**
     * Kept as text. ViewElement tests it with "true".equals, so only exactly "true" hides an empty
     * folder; null, "TRUE" or "yes" leave it shown.
     */
    private final String myHideEmptyFolder;

    /**
     * Each field is set once here. The collections are kept by reference, not copied, so later
     * changes to the caller's collections show through the getters.
     */
    public TreeNodeData(Node node, boolean hasChildren, String moClass, String referencingAttribute,
            String shortName, boolean isFolder, String description, Collection<Query> queries, int scope,
            Collection<Task> tasks, Collection<String> tableAttributes,
            Collection<ChPaAttrData> childOrParentAttributes, String hideEmptyFolder) {
        myNode = node;
        myHasChildren = hasChildren;
        myMoClass = moClass;
        myReferencingAttribute = referencingAttribute;
        myShortName = shortName;
        myIsFolder = isFolder;
        myDescription = description;
        myQueries = queries;
        myScope = scope;
        myTasks = tasks;
        myTableAttributes = tableAttributes;
        myChildOrParentAttributes = childOrParentAttributes;
        myHideEmptyFolder = hideEmptyFolder;
    }

    /**
     * Returns the DOM node, narrowing the interface's Object return type.
     */
    public Node getNode() {
        return myNode;
    }

    /**
     * May be null for elements that are not MO searches.
     */
    public Collection<Query> getQueries() {
        return myQueries;
    }

    /**
     * When false, ViewElement.getChildren returns only the contained MOs and never asks the model
     * for sub relations.
     */
    public boolean hasChildren() {
        return myHasChildren;
    }

    public String getMoClass() {
        return myMoClass;
    }

    public String getReferencingAttribute() {
        return myReferencingAttribute;
    }

    /** The folder's name. */
    public String getShortName() {
        return myShortName;
    }

    public boolean isFolder() {
        return myIsFolder;
    }

    public String getDescription() {
        return myDescription;
    }

    public int getScope() {
        return myScope;
    }

    public Collection<Task> getTasks() {
        return myTasks;
    }

    public Collection<String> getTableAttributes() {
        return myTableAttributes;
    }

    public Collection<ChPaAttrData> getChildOrParentAttributes() {
        return myChildOrParentAttributes;
    }

    /** "true" when the folder is hidden while it has no MOs. */
    public String getHideEmptyFolder() {
        return myHideEmptyFolder;
    }
}
