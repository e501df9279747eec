package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;

/** For each LoaderName in the upgrade package shows which loadModules (i.e. number and revision) is concerned. */
public class LoadModulesWithLoaderNamesInformation {

    // HashMap with LoaderName (+some) as key and LoadModules (i.e. Number and Revision) as value.
    private HashMap myLoadModulesWithLoaderNamesMap = new HashMap();

    // Used as return value if map returns null.
    private ProductNumbersAndRevisions myEmptyProductNumbersAndRevisions = new ProductNumbersAndRevisions();

    // Do no manage ViewFile in any specific way. Only part of Other (unspecified loaders).
    public final static String ViewFile = "ViewFile";

    /** Add a LoadModule to LoadModulesWithLoaderNamesInformation. */
    public void addLoadModule(final LoaderName aLoaderName, final ProductNumberAndRevision aNumberAndRevision) {

        // Keyed by the String from LoaderName.getValue(), the same key space as the ViewFile
        // constant.
        ProductNumbersAndRevisions numbersAndRevisions =
                (ProductNumbersAndRevisions) myLoadModulesWithLoaderNamesMap.get(aLoaderName.getValue());

        if (numbersAndRevisions == null) {
            numbersAndRevisions = new ProductNumbersAndRevisions();
        }

        numbersAndRevisions.addElement(aNumberAndRevision);

        // Needed only for a new group; for an existing group it puts back the same instance.
        myLoadModulesWithLoaderNamesMap.put(aLoaderName.getValue(), numbersAndRevisions);
    }

    /** Add a LoadModule referenced by Viewfile loader to LoadModulesWithLoaderNamesInformation. */
    public void addViewFileLoadModule(final ProductNumberAndRevision aNumberAndRevision) {

        // Same pattern as addLoadModule, but always under the fixed ViewFile key.
        ProductNumbersAndRevisions numbersAndRevisions =
                (ProductNumbersAndRevisions) myLoadModulesWithLoaderNamesMap.get(ViewFile);

        if (numbersAndRevisions == null) {
            numbersAndRevisions = new ProductNumbersAndRevisions();
        }

        numbersAndRevisions.addElement(aNumberAndRevision);

        myLoadModulesWithLoaderNamesMap.put(ViewFile, numbersAndRevisions);
    }

    /**
     * Get all LoadModules (i.e. all LoadModules contained in LoadModulesWithLoaderNamesInformation object).
     * 
     * @return a ProductNumbersAndRevisions.
     */
    public ProductNumbersAndRevisions getLoadModules() {

        // A new object on each call, so callers may change it without touching the map.
        final ProductNumbersAndRevisions numbersAndRevisions = new ProductNumbersAndRevisions();
        ProductNumbersAndRevisions pnarInMap = null;

        // HashMap keys come in no fixed order, so the groups are merged in no fixed order; the
        // ViewFile group is included.
        for (final String aName : (Set<String>) myLoadModulesWithLoaderNamesMap.keySet()) {
            pnarInMap = (ProductNumbersAndRevisions) myLoadModulesWithLoaderNamesMap.get(aName);
            numbersAndRevisions.addElements(pnarInMap);
        }

        return numbersAndRevisions;
    }

    /**
     * Get the LoadModules concerned by the indicated LoaderName.
     * <P>If LoaderName.Other is indicated then it is assumed that also LoadModules referenced in viewFile are concerned.
     * 
     * @return a ProductNumbersAndRevisions containing all LoadModules concerned by aLoaderName.
     */
    public ProductNumbersAndRevisions getLoadModules(final LoaderName aLoaderName) {

        // Other is handled apart so that ViewFile modules count as Other.
        if (aLoaderName.equals(LoaderName.Other)) {
            return getLoadModulesAndViewFileLoadModules(aLoaderName);
        }

        // Returns the stored group itself, so changing the result changes the map.
        final ProductNumbersAndRevisions loadModulesForLoaderName =
                (ProductNumbersAndRevisions) myLoadModulesWithLoaderNamesMap.get(aLoaderName.getValue());
        if (loadModulesForLoaderName != null) {
            return loadModulesForLoaderName;
        } else {
            // One shared empty instance for all misses; changing it would change every later empty
            // answer.
            return myEmptyProductNumbersAndRevisions;
        }
    }

    /**
     * Get the LoadModules concerned by the indicated LoaderNames.
     * 
     * @return a ProductNumbersAndRevisions containing all LoadModules concerned by the aLoaderNameCollection.
     */
    public ProductNumbersAndRevisions getLoadModules(final Collection aLoaderNameCollection) {

        // Results for each name are appended in the order of the collection.
        final ProductNumbersAndRevisions numbersAndRevisions = new ProductNumbersAndRevisions();

        for (final LoaderName aLoaderName : (Collection<LoaderName>) aLoaderNameCollection) {
            numbersAndRevisions.addElements(getLoadModules(aLoaderName));
        }

        return numbersAndRevisions;
    }

    /**
     * Get the LoadModules concerned by the indicated LoaderName (to be used for LoaderName Name.Other).
     * <P>If LoaderName.Other is indicated then it is assumed that also LoadModules referenced in viewFile are concerned.
     * 
     * @return a ProductNumbersAndRevisions containing all LoadModules concerned by aLoaderName.
     */
    public ProductNumbersAndRevisions getLoadModulesAndViewFileLoadModules(final LoaderName aLoaderName) {

        // Unlike getLoadModules(LoaderName), this always returns a new object, so the result may
        // be changed.
        final ProductNumbersAndRevisions numbersAndRevisions = new ProductNumbersAndRevisions();

        final ProductNumbersAndRevisions loadModulesForLoaderName =
                (ProductNumbersAndRevisions) myLoadModulesWithLoaderNamesMap.get(aLoaderName.getValue());

        if (loadModulesForLoaderName != null) {
            numbersAndRevisions.addElements(loadModulesForLoaderName);
        }

        final ProductNumbersAndRevisions loadModulesForViewPoint =
                (ProductNumbersAndRevisions) myLoadModulesWithLoaderNamesMap.get(ViewFile);

        // The ViewFile key is filled only through addViewFileLoadModule.
        if (loadModulesForViewPoint != null) {

            numbersAndRevisions.addElements(loadModulesForViewPoint);
        }

        return numbersAndRevisions;
    }

    /** @return a String containing ALL names in the map. */
    @Override
    public String toString() {
        // Shows each key with its group, in HashMap order.
        return myLoadModulesWithLoaderNamesMap.toString();
    }
}
