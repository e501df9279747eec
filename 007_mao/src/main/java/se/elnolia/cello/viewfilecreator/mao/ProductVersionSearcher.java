package se.elnolia.cello.viewfilecreator.mao;

import java.util.Hashtable;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.swmanagement.LoadModuleMo;

/**
 * The revision of each load module of the upgrade package, by product number.
 */
public class ProductVersionSearcher {

    private final Hashtable<String, String> versions = new Hashtable<String, String>();

    public void createHashtable(ManagedObject[] loadModules) throws MoAccessException {
        versions.clear();
        for (int i = 0; i < loadModules.length; i++) {
            Struct productData = ((LoadModuleMo) loadModules[i]).getProductData(null);
            versions.put((String) productData.getValue("productNumber"),
                    (String) productData.getValue("productRevision"));
        }
    }

    /** The revision of the load module with this product number, or null when there is none. */
    public String getProductVersion(String productNumber) {
        return versions.get(productNumber);
    }
}
