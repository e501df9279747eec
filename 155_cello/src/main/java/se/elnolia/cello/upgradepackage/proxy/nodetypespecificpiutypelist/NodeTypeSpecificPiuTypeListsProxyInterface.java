/*
 * Declares the operations NodeTypeSpecificPiuTypeListsProxy implements over its
 * NodeTypeSpecificPiuTypeLists: name lookup, adding, removing and emptiness checks, merging a
 * delta list into a same-named list, bulk PiuType replacement, and views of the PiuTypes as
 * product numbers and revisions or as per-list containers.
 */
package se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public interface NodeTypeSpecificPiuTypeListsProxyInterface {

    NodeTypeSpecificPiuTypeListInterface getNodeTypeSpecificPiuTypeList(String aName);

    Collection getNodeTypeSpecificPiuTypeLists();

    ProductNumbersAndRevisions getProductNumbersAndRevisionsForPiuTypes(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface);

    /**
     * In NodeTypeSpecificPiuTypeListsProxy this returns the elements of the set that the
     * no-argument method below builds.
     */
    Collection getProductNumberAndRevisionsForPiuTypes();

    ProductNumbersAndRevisions getProductNumbersAndRevisionsForPiuTypes();

    void addNodeTypeSpecificPiuTypeListToExistingNodeTypeSpecificPiuTyeList(NodeTypeSpecificPiuTypeListInterface aDeltaNodeTypeSpecificPiuTypeListInterface);

    void addNodeTypeSpecificPiuTypeList(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface);

    boolean existsNodeTypeSpecificPiuTypeList();

    void removeNodeTypeSpecificPiuTypeList(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInternterface);

    void replacePiuTypeRefs(Collection aDeltaPiuTypeReplacements);

    Collection getNodeTypeSpecificPiuTypeListContainers();
}
