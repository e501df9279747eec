/*
 * Keeps one Vector of NodeTypeSpecificPiuTypeList objects and offers lookup by name, merging of a
 * delta list into the same-named list, replacement of old PiuTypes by new ones across all lists,
 * and views of the refs as ProductNumbersAndRevisions sets or as name-plus-refs containers. Every
 * operation works on that single Vector, which the constructor takes over from its caller rather
 * than copying, so adds and removes are visible to whoever passed it in. A replacement runs from
 * replacePiuTypeRefs through handlePiuTypeReplacement, which builds each list's de-duplicated set
 * with the per-list getProductNumbersAndRevisionsForPiuTypes, edits it and writes it back through
 * setPiuTypesInNodeList. Merging goes through getNodeTypeSpecificPiuTypeList, so only the first
 * list with a given name receives delta entries.
 */
package se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeList;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeReplacementContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class NodeTypeSpecificPiuTypeListsProxy implements NodeTypeSpecificPiuTypeListsProxyInterface {
    /**
     * Starts empty and is replaced, not filled, by a non-null constructor argument. The lookup and
     * view methods cast each element to NodeTypeSpecificPiuTypeList, so every element must be of
     * that class or those methods throw ClassCastException.
     */
    private Vector myNodeTypeSpecificPiuTypeLists = new Vector(0);

    /**
     * Adds the delta NodeTypeSpecificPiuTypeList To an existing NodeTypeSpecificPiuTypeList (if a mergable (equal name) is found in the UCF.
     *
     * @param aDeltaNodeTypeSpecificPiuTypeListInterface the delta NodeTypeSpecificPiuTypeList that will be merged or added to an existing one in the UCF.
     */
    public void addNodeTypeSpecificPiuTypeListToExistingNodeTypeSpecificPiuTyeList(NodeTypeSpecificPiuTypeListInterface aDeltaNodeTypeSpecificPiuTypeListInterface) {
        // Each Trace.valid guard in this class skips building the debug message when that level is
        // off; here level 20 marks entry, 21 return values and 22 a dump of the whole list store.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "addNodeTypeSpecificPiuTypeListToExistingNodeTypeSpecificPiuTyeList(NodeTypeSpecificPiuTypeListInterface aDeltaNodeTypeSpecificPiuTypeListInterface)", "aDeltaNodeTypeSpecificPiuTypeListInterface: " + aDeltaNodeTypeSpecificPiuTypeListInterface);
        }

        // Only the first held list with the delta's name is found; a null result means the delta
        // is dropped below, not added as a new list.
        NodeTypeSpecificPiuTypeListInterface theMasterUcfNodeTypeSpecificPiuTypeList = getNodeTypeSpecificPiuTypeList(aDeltaNodeTypeSpecificPiuTypeListInterface.getName());

        if (theMasterUcfNodeTypeSpecificPiuTypeList != null) {
            //A list with the delta list's name exists in the master UCF.

            Collection theProdNoAndRevForPiuTypeRefs = theMasterUcfNodeTypeSpecificPiuTypeList.getProductNumberAndRevisionInterfacesForPiuTypes();
            // Snapshot of the master's entries, taken once before the loop and not updated as
            // delta entries are added, so each delta entry is checked only against what the master
            // held before the merge; with master [A] and delta [A, B] only B is added.
            ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions(new Vector(theProdNoAndRevForPiuTypeRefs));
            ProductNumberAndRevisionInterface theProductNumberAndRevisionInterface = null;
            Collection theDeltaProdNoAndRevForPiuTypeRefs = aDeltaNodeTypeSpecificPiuTypeListInterface.getProductNumberAndRevisionInterfacesForPiuTypes();
            Iterator theDeltaProdNoAndRevForPiuTypeRefIterator = theDeltaProdNoAndRevForPiuTypeRefs.iterator();

            while (theDeltaProdNoAndRevForPiuTypeRefIterator.hasNext()) {
                theProductNumberAndRevisionInterface = (ProductNumberAndRevisionInterface) theDeltaProdNoAndRevForPiuTypeRefIterator.next();

                if (!theProductNumbersAndRevisions.contains(theProductNumberAndRevisionInterface)) {
                    // The entry goes into the master list itself through addPiuType, so the change
                    // lands in the lists this proxy holds.
                    theMasterUcfNodeTypeSpecificPiuTypeList.addPiuType(theProductNumberAndRevisionInterface);
                } else {
                    if (Trace.valid(getClass(), 20)) {
                        Trace.debug(getClass(), 20, "addNodeTypeSpecificPiuTypeListToExistingNodeTypeSpecificPiuTyeList(NodeTypeSpecificPiuTypeListInterface aDeltaNodeTypeSpecificPiuTypeListInterface)", "The Delta PiuTypeRef in a NodeTypeSpecificPiuTypeList already exists in the specified list in the master UCF." + "theDeltaProductNumberAndRevisionPiuType: " + theProductNumberAndRevisionInterface + "\n" + "\taDeltaNodeTypeSpecificPiuTypeListInterface: " + aDeltaNodeTypeSpecificPiuTypeListInterface);
                    }
                }
            }
        } else {
            // Nothing is changed in this case; a list with a new name enters the proxy only
            // through the constructor or addNodeTypeSpecificPiuTypeList.
            Trace.log1(getClass(), "addNodeTypeSpecificPiuTypeListToExistingNodeTypeSpecificPiuTyeList(NodeTypeSpecificPiuTypeListInterface aDeltaNodeTypeSpecificPiuTypeListInterface)", "The Delta NodeTypeSpecificPiuTypeList name do not exist among the lists in the master UCF (ignored)." + "\n" + "\taDeltaNodeTypeSpecificPiuTypeListInterface: " + aDeltaNodeTypeSpecificPiuTypeListInterface);
        }
    }

    /**
     * Constructor for a NodeTypeSpecificPiuTypeLists
     *
     * @param aNodeTypeSpecificPiuTypeLists a Collection of NodeTypeSpecificPiuTypeLists
     */
    public NodeTypeSpecificPiuTypeListsProxy(Vector aNodeTypeSpecificPiuTypeLists) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "NodeTypeSpecificPiuTypeListProxy(Collection aNodeTypeSpecificPiuTypeLists, DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)", "aNodeTypeSpecificPiuTypeLists: " + aNodeTypeSpecificPiuTypeLists);
        }

        // A null argument keeps the empty Vector from the field initializer, so the store is never
        // null; a non-null Vector is used as is, shared with the caller.
        if (aNodeTypeSpecificPiuTypeLists != null) {
            this.myNodeTypeSpecificPiuTypeLists = aNodeTypeSpecificPiuTypeLists;
        }
    }

    /**
     * Add a NodeTypeSpecificPiuTypeList
     *
     * @param aNodeTypeSpecificPiuTypeListInterface NodeTypeSpecificPiuTypeList to be added.
     */
    public void addNodeTypeSpecificPiuTypeList(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "addNodeTypeSpecificPiuTypeList(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface)", "aNodeTypeSpecificPiuTypeListInterface: " + aNodeTypeSpecificPiuTypeListInterface);
        }
        // No name check is made, so a second list with an existing name can be added, and name
        // lookup keeps returning the earlier one because Vector.add appends at the end.
        myNodeTypeSpecificPiuTypeLists.add(aNodeTypeSpecificPiuTypeListInterface);
    }

    /**
     * Remove a NodeTypeSpecificPiuTypeList
     *
     * @param aNodeTypeSpecificPiuTypeListInternterface NodeTypeSpecificPiuTypeList to be removed.
     */
    public void removeNodeTypeSpecificPiuTypeList(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInternterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "removeNodeTypeSpecificPiuTypeList(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface)", "aNodeTypeSpecificPiuTypeListInterface: " + aNodeTypeSpecificPiuTypeListInternterface);
        }
        // Vector.remove(Object) removes only the first element equal to the argument and changes
        // nothing when none matches.
        myNodeTypeSpecificPiuTypeLists.remove(aNodeTypeSpecificPiuTypeListInternterface);
    }

    /**
     * Get the NodeTypeSpecificPiuTypeList with the specified name.
     *
     * @param aName name of the NodeTypeSpcificPiuTypeList to get.
     * @return NodeTypeSpecificPiuTypeList the NodeTypeSpecificPiuTypeList with the specified name, or null if no list exists with that name.
     */
    public NodeTypeSpecificPiuTypeListInterface getNodeTypeSpecificPiuTypeList(String aName) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getNodeTypeSpecificPiuTypeList(String aName)", "aName: " + aName);
        }
        NodeTypeSpecificPiuTypeList theNodeTypeSpecificPiuTypeList = null;
        Iterator theNodeTypeSpecificPiuTypeListsIterator = myNodeTypeSpecificPiuTypeLists.iterator();

        while (theNodeTypeSpecificPiuTypeListsIterator.hasNext()) {
            theNodeTypeSpecificPiuTypeList = (NodeTypeSpecificPiuTypeList) theNodeTypeSpecificPiuTypeListsIterator.next();

            // A null aName never matches, since String.equals(null) is false, so such a lookup
            // returns null.
            if (theNodeTypeSpecificPiuTypeList.getName().equals(aName)) {
                break;
            }

            // Reset after each non-match so that when the loop runs out the method returns null; a
            // match leaves by break with the variable still holding the list.
            theNodeTypeSpecificPiuTypeList = null;
        }

        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "getNodeTypeSpecificPiuTypeList(String aName)", "Returning - theNodeTypeSpecificPiuTypeList: " + theNodeTypeSpecificPiuTypeList);
        }
        return theNodeTypeSpecificPiuTypeList;
    }

    /**
     * Get the Collection of NodeTypeSpecificPiuTypeLists.
     *
     * @return Collection the Collection of NodeTypeSpecificPiuTypeLists.
     */
    public Collection getNodeTypeSpecificPiuTypeLists() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getNodeTypeSpecificPiuTypeLists");
        }
        // Returns the internal Vector itself, so changes made through the returned Collection
        // change this proxy's lists.
        return myNodeTypeSpecificPiuTypeLists;
    }

    /**
     * Checks whether there exists a NodeTypeSpecificPiuTypeList in the UCF or not.
     *
     * @return boolean whether there exists a NodeTypeSpecificPiuTypeList or not.
     */
    public boolean existsNodeTypeSpecificPiuTypeList() {
        // True as soon as one list is held, even if that list has no PiuTypeRefs.
        if (myNodeTypeSpecificPiuTypeLists.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Applies each PiuTypeReplacementContainer in the Collection to the NodeTypeSpecificPiuTypeLists.
     *
     * @param aDeltaPiuTypeReplacements a Collection of PiuTypeReplacementContainers.
     */
    public void replacePiuTypeRefs(Collection aDeltaPiuTypeReplacements) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "replacePiuTypeRefs(Collection aDeltaPiuTypeReplacements)", "aDeltaPiuTypeReplacements: " + aDeltaPiuTypeReplacements);
        }
        PiuTypeReplacementContainer theDeltaPiuTypeReplacement = null;
        Iterator theDeltaPiuTypeReplacementsIterator = aDeltaPiuTypeReplacements.iterator();

        // Replacements are handled in the Collection's iteration order, each with a full pass over
        // all lists.
        while (theDeltaPiuTypeReplacementsIterator.hasNext()) {
            // Every element must be a PiuTypeReplacementContainer, and a null Collection throws
            // NullPointerException at iterator().
            theDeltaPiuTypeReplacement = (PiuTypeReplacementContainer) theDeltaPiuTypeReplacementsIterator.next();

            handlePiuTypeReplacement(theDeltaPiuTypeReplacement);
        }
    }

    /**
     * Replaces the old PiuTypes of the container with its new PiuTypes in every NodeTypeSpecificPiuTypeList.
     *
     * @param aPiuTypeReplacementContainer the old and new PiuTypes.
     */
    public void handlePiuTypeReplacement(PiuTypeReplacementContainer aPiuTypeReplacementContainer) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "handlePiuTypeReplacement(PiuTypeReplacementContainer aPiuTypeReplacementContainer)", "aPiuTypeReplacementContainer: " + aPiuTypeReplacementContainer);
        }

        Iterator theNodeTypeSpecificPiuTypeListsIterator = null;
        ProductNumbersAndRevisions theExistingProductNumbersAndRevisionsForPiuTypes = null;
        NodeTypeSpecificPiuTypeListInterface theNodeTypeSpecificPiuTypeListInterface = null;
        ProductNumberAndRevision theOldPiuTypeProductNumberAndRevision = null;
        ProductNumberAndRevision theNewPiuTypeProductNumberAndRevision = null;

        // Each old type is handled on its own; an empty old-type Vector runs no inner loop, so no
        // list is touched or written back.
        Vector theOldPiuTypesVector = aPiuTypeReplacementContainer.getOldPiuTypes();
        Iterator theOldPiuTypesIterator = theOldPiuTypesVector.iterator();

        // Outer loop over old types, inner loop over all lists: for each pair the list's refs are
        // rebuilt as a fresh de-duplicated set, edited and written back before the next list is
        // read.
        while (theOldPiuTypesIterator.hasNext()) {
            theOldPiuTypeProductNumberAndRevision = (ProductNumberAndRevision) theOldPiuTypesIterator.next();
            theNodeTypeSpecificPiuTypeListsIterator = myNodeTypeSpecificPiuTypeLists.iterator();
            while (theNodeTypeSpecificPiuTypeListsIterator.hasNext()) {
                theNodeTypeSpecificPiuTypeListInterface = (NodeTypeSpecificPiuTypeListInterface) theNodeTypeSpecificPiuTypeListsIterator.next();
                theExistingProductNumbersAndRevisionsForPiuTypes = getProductNumbersAndRevisionsForPiuTypes(theNodeTypeSpecificPiuTypeListInterface);

                // When the old type is present it is removed and each new type not already there
                // is added, so an empty new-type Vector just deletes the old type; refs [A1, B1]
                // with old A1 and new [C1, B1] give a set holding B1 and C1, with B1 not repeated.
                if (theExistingProductNumbersAndRevisionsForPiuTypes.contains(theOldPiuTypeProductNumberAndRevision)) {
                    theExistingProductNumbersAndRevisionsForPiuTypes.removeElement(theOldPiuTypeProductNumberAndRevision);
                    Vector theNewPiuTypesVector = aPiuTypeReplacementContainer.getNewPiuTypes();
                    Iterator theNewPiuTypesIterator = theNewPiuTypesVector.iterator();
                    while (theNewPiuTypesIterator.hasNext()) {
                        theNewPiuTypeProductNumberAndRevision = (ProductNumberAndRevision) theNewPiuTypesIterator.next();
                        if (!theExistingProductNumbersAndRevisionsForPiuTypes.contains(theNewPiuTypeProductNumberAndRevision)) {
                            theExistingProductNumbersAndRevisionsForPiuTypes.addElement(theNewPiuTypeProductNumberAndRevision);
                        }
                    }
                }
                // Runs for every list, even when the old type was absent, so each list is written
                // back with its de-duplicated set.
                setPiuTypesInNodeList(theNodeTypeSpecificPiuTypeListInterface, theExistingProductNumbersAndRevisionsForPiuTypes);
            }
        }
    }

    /**
     * Sets the PiuTypesRefs in the specified NodeTypeSpecificPiuTypeListInterface.
     *
     */
    public void setPiuTypesInNodeList(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions anExistingProductNumbersAndRevisionsForPiuTypes) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setPiuTypesInNodeList(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions anExistingProductNumbersAndRevisionsForPiuTypes)", "aNodeTypeSpecificPiuTypeListInterface: " + aNodeTypeSpecificPiuTypeListInterface + "\n" + "\tanExistingProductNumbersAndRevisionsForPiuTypes: " + anExistingProductNumbersAndRevisionsForPiuTypes);
        }

        aNodeTypeSpecificPiuTypeListInterface.setPiuTypes(anExistingProductNumbersAndRevisionsForPiuTypes);
    }

    /**
     * Get a Collection of ProductNumberAndRevisionInterfaces of all PiuTypeRefs in all NodeTypeSpecificPiuTypeLists of the UCF.
     *
     * @return Collection a Collection of ProductNumberAndRevisionInterfaces of all PiuTypeRefs in all NodeTypeSpecificPiuTypeLists of the UCF.
     */
    public Collection getProductNumberAndRevisionsForPiuTypes() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes");
        }
        // Same content as the no-argument getProductNumbersAndRevisionsForPiuTypes, returned as
        // that object's elements.
        return getProductNumbersAndRevisionsForPiuTypes().getElements();
    }

    /**
     * Get ProductNumbersAndRevisions of all PiuTypeRefs in all NodeTypeSpecificPiuTypeLists of the UCF.
     *
     * @return ProductNumbersAndRevisions a ProductNumbersAndRevisions instance with ProductNumberAndRevision of each PiuTypeRef found in the list.
     */
    public ProductNumbersAndRevisions getProductNumbersAndRevisionsForPiuTypes() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes");
        }
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22, "getProductNumbersAndRevisionsForPiuTypes", "myNodeTypeSpecificPiuTypeLists: " + myNodeTypeSpecificPiuTypeLists);
        }
        // Built fresh on each call from every list in Vector order; with no lists the result is
        // empty. Each list's part is already de-duplicated by the per-list overload before
        // addElements merges it in.
        ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
        NodeTypeSpecificPiuTypeList theNodeTypeSpecificPiuTypeListInterface = null;
        Iterator theNodeTypeSpecificPiuTypeListsInterfaceIterator = myNodeTypeSpecificPiuTypeLists.iterator();

        while (theNodeTypeSpecificPiuTypeListsInterfaceIterator.hasNext()) {
            theNodeTypeSpecificPiuTypeListInterface = (NodeTypeSpecificPiuTypeList) theNodeTypeSpecificPiuTypeListsInterfaceIterator.next();
            theProductNumbersAndRevisions.addElements(getProductNumbersAndRevisionsForPiuTypes(theNodeTypeSpecificPiuTypeListInterface));
        }

        return theProductNumbersAndRevisions;
    }

    /**
     * Get ProductNumbersAndRevisions of all PiuTypeRefs in the specified NodeTpspecificPiuTypeListInterface.
     *
     * @return ProductNumbersAndRevisions a ProductNumbersAndRevisions instance with ProductNumberAndRevision of each PiuTypeRef found in the list.
     */
    public ProductNumbersAndRevisions getProductNumbersAndRevisionsForPiuTypes(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface)", "aNodeTypeSpecificPiuTypeListInterface: " + aNodeTypeSpecificPiuTypeListInterface);
        }

        // A new set on each call, so callers such as handlePiuTypeReplacement can remove and add
        // entries in it without touching the list until setPiuTypes is called.
        ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
        ProductNumberAndRevisionInterface theProductNumberAndRevisionInterface = null;

        Collection theProdNoAndRevForPiuTypeRefs = aNodeTypeSpecificPiuTypeListInterface.getProductNumberAndRevisionInterfacesForPiuTypes();

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface)", "theProdNoAndRevForPiuTypeRefs: " + theProdNoAndRevForPiuTypeRefs);
        }

        Iterator theProdNoAndRevForPiuTypeRefIterator = theProdNoAndRevForPiuTypeRefs.iterator();

        while (theProdNoAndRevForPiuTypeRefIterator.hasNext()) {
            theProductNumberAndRevisionInterface = (ProductNumberAndRevisionInterface) theProdNoAndRevForPiuTypeRefIterator.next();
            // Entries are compared by product number and revision, so the first of any repeated
            // pair is kept and later ones dropped; refs (X,R1), (X,R1), (X,R2) give two entries.
            // The ref object itself is added, not a copy.
            if (!theProductNumbersAndRevisions.contains(theProductNumberAndRevisionInterface.getProductNumber(), theProductNumberAndRevisionInterface.getRevision())) {
                theProductNumbersAndRevisions.addElement(theProductNumberAndRevisionInterface);
            }
        }
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface)", "RETURNS - theProductNumbersAndRevisions: " + theProductNumbersAndRevisions);
        }

        return theProductNumbersAndRevisions;
    }

    /**
     * Gets a Colleciton with NodeTypeSpecificPiuTypeListContainers for all NodeTypeSpecificPiuTypeLists (and their PiuTypeRefs) contained in the UCF.
     *
     * @return Collection a Collection of NodeTypeSpecificPiuTypeListContainers for all NodeTypeSpecificPiuTypeLists in the UCF.
     */
    public Collection getNodeTypeSpecificPiuTypeListContainers() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getNodeTypeSpecificPiuTypeListContainers()");
        }

        // One container per list, in the Vector's order; with no lists an empty Vector is
        // returned.
        Collection theNodeTypeSpecificPiuTypeListContainers = new Vector(1);
        NodeTypeSpecificPiuTypeListContainer theNodeTypeSpecificPiuTypeListContainer = null;

        NodeTypeSpecificPiuTypeList theNodeTypeSpecificPiuTypeListInterface = null;
        Iterator theNodeTypeSpecificPiuTypeListsInterfaceIterator = myNodeTypeSpecificPiuTypeLists.iterator();

        while (theNodeTypeSpecificPiuTypeListsInterfaceIterator.hasNext()) {
            theNodeTypeSpecificPiuTypeListInterface = (NodeTypeSpecificPiuTypeList) theNodeTypeSpecificPiuTypeListsInterfaceIterator.next();
            // Uses the private helper, which copies each ref into a new ProductNumberAndRevision
            // and, unlike the per-list overload, keeps duplicates.
            theNodeTypeSpecificPiuTypeListContainer = new NodeTypeSpecificPiuTypeListContainer(theNodeTypeSpecificPiuTypeListInterface.getName(), getProductNumbersAndRevisionsForPiuTypeRefs(theNodeTypeSpecificPiuTypeListInterface.getProductNumberAndRevisionInterfacesForPiuTypes()));
            theNodeTypeSpecificPiuTypeListContainers.add(theNodeTypeSpecificPiuTypeListContainer);
        }

        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "getNodeTypeSpecificPiuTypeListContainers()", "Returning - theNodeTypeSpecificPiuTypeListContainers: " + theNodeTypeSpecificPiuTypeListContainers);
        }
        return theNodeTypeSpecificPiuTypeListContainers;
    }

    /**
     * Copies each ref's product number and revision into a new ProductNumberAndRevision, in
     * iteration order and without removing duplicates, so containers hold objects separate from
     * the lists' own refs; an empty Collection gives an empty set.
     */
    private ProductNumbersAndRevisions getProductNumbersAndRevisionsForPiuTypeRefs(Collection aPiuTypeRefs) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypeRefs( Collection aPiuTypeRefs )" + "aPiuTypeRefs: " + aPiuTypeRefs);
        }

        ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
        ProductNumberAndRevision theProductNumberAndRevision = null;
        ProductNumberAndRevisionInterface theProductNumberAndRevisionInterface = null;
        Iterator thePiuTypeRefIterator = aPiuTypeRefs.iterator();

        while (thePiuTypeRefIterator.hasNext()) {
            theProductNumberAndRevisionInterface = (ProductNumberAndRevisionInterface) thePiuTypeRefIterator.next();
            theProductNumberAndRevision = new ProductNumberAndRevision(theProductNumberAndRevisionInterface.getProductNumber(), theProductNumberAndRevisionInterface.getRevision());
            theProductNumbersAndRevisions.addElement(theProductNumberAndRevision);
        }

        return theProductNumbersAndRevisions;
    }
}
