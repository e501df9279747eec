package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;

/** Interface for load modules proxy class. */
public interface LoadModulesProxyInterface {
    /**
     * Add (or replace if it already exists) LoadModule in Upgrade package.
     * <P>If the LoadModules to be added already exist they will be replaced.
     * 
     * @param aLoadModuleCollection
     *            collection of Files containing LoadModules.
     */
    void addOrReplaceLoadModules(Vector aLoadModuleCollection) throws DocumentObjectProxyException;

    /**
     * Check if all LoadModule contains indicated LoaderName.
     * 
     * @param aNumbersAndRevisions
     *            Names and Revisions of all numbers of LoadModule.
     * @param aLoaderName
     *            Name to check.
     * @return true is all contains indicated LoaderName.
     */
    boolean allLoadModulesContainsIndicatedLoaderName(ProductNumbersAndRevisions aNumbersAndRevisions,
            LoaderName aLoaderName);

    /**
     * Replace existing LoadModule in Upgrade package.
     * <P>No LoadModules will be new only old one changed.
     * 
     * @param aSourceLoadModuleCollection
     *            collection of Upgrade package containing the new LoadModules.
     * @param aTargetLoadModuleCollection
     *            collection of Upgrade package containing the replaced LoadModules.
     */
    void replaceLoadModules(Vector aSourceLoadModuleCollection,
            Vector aTargetLoadModuleCollection) throws DocumentObjectProxyException;

    /**
     * getLoadModuleProxyInterface
     * 
     * @param aNumberAndRevision
     *            The Product number and Revision
     */
    LoadModuleProxyInterface getLoadModuleProxyInterface(ProductNumberAndRevision aNumberAndRevision);

    /**
     * Get value of all ReliableProgramLabel elements within all LoadModule in an Upgrade Package.
     * 
     * @return AllReliableProgramLabel
     */
    Vector getAllReliableProgramLabelValues();

    /**
     * Get all LoadModules.
     * 
     * @return LoadModules as a Vector of LoadModuleProxyInterface.
     */
    Vector getLoadModules();

    /**
     * Raw Collection in and out, so the element types are not fixed by the signature.
     */
    Collection getLoadModulesWithLoaderNames(Collection aLoaderNameCollection);

    /**
     * In the returned object, a query for LoaderName.Other also returns every module recorded
     * under the ViewFile key.
     */
    LoadModulesWithLoaderNamesInformation getLoadModulesWithLoaderNamesInformation(Collection aLoaderNameCollection,
            boolean aIncludeViewFile);

    /**
     * Get not referenced LoadModules.
     * 
     * @param aModulesAndVersionCollection
     *            Modules and versions for LoadModules to check if in use.
     * @return a vector of LoadModuleProxy.
     */
    Vector getNotReferencedLoadModules(ProductNumbersAndRevisions aModulesAndVersionCollection)
            throws DocumentObjectProxyException;

    /**
     * Get not referenced LoadModules.
     * 
     * @param aModulesAndVersionCollection
     *            Modules and versions for LoadModules to check if in use.
     * @return a collection of NumberAndRevision (LoadModules represented as names and revisions).
     */
    Collection getNotReferencedLoadModulesAsNumberAndRevision(ProductNumbersAndRevisions aModulesAndVersionCollection)
            throws DocumentObjectProxyException;

    /** @return ProductNumbersAndRevision */
    ProductNumbersAndRevisions getProductNumberAndRevisionOfLoadModules();

    /**
     * Get the total number of files in all installLM.
     * 
     * @param aLoadModuleCollection
     *            All LoadModules.
     */
    int getTotalNumberOfFiles(Collection aLoadModuleCollection) throws DocumentObjectProxyException;

    /**
     * Remove not referenced LoadModules.
     * 
     * @param aModulesAndVersionCollection
     *            Modules and versions for LoadModules to check if in use.
     * @param aRemoveFilesFlag
     *            Remove also the generated files flag.
     * @throws LoadModulesProxyException
     *             if tiere is any error.
     */
    void removeNotReferencedLoadModules(ProductNumbersAndRevisions aModulesAndVersionCollection,
            boolean aRemoveFilesFlag) throws LoadModulesProxyException;
    /**
     * Add LoadModules referenced in all AddJavaLM to upgrade package.
     * 
     * @param aModulesAndVersionCollection
     *            Modules and versions for LoadModules to be added.
     */
    void addLoadModulesReferencedInAddJavaLM(ProductNumbersAndRevisions aModulesAndVersionCollection)
            throws LoadModulesProxyException;

}
