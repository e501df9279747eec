/*
 * Holds what a node-made UpgradePackage MO is created from: product data, based-on containers,
 * control file, UP type strings and the NSI flag. Every field is final and set once in the
 * constructor. The getters return the stored references, so the based-on array stays shared with
 * whoever passed it in.
 */
package se.elnolia.cello.upgradepackage.create;

import java.io.File;

import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * What a shadow UpgradePackage MO (one made by the node, not by an operator, e.g. the initial UP)
 * is created from.
 */
public class UpgradePackageShadowData
{
    private final ProductDataContainer myProductData;

    private final BasedOnContainer[] myBasedOns;

    private final File myUpgradeControlFile;

    private final String myTypeOfUP;

    private final RequestedTypeOfUP myRequestedTypeOfUP;

    private final boolean myIsNSI_ElementsPresent;

    public UpgradePackageShadowData(ProductDataContainer aProductData, BasedOnContainer[] aBasedOns, File anUpgradeControlFile,
        String aTypeOfUP, RequestedTypeOfUP aRequestedTypeOfUP, boolean anIsNSI_ElementsPresent)
    {
        myProductData = aProductData;
        myBasedOns = aBasedOns;
        myUpgradeControlFile = anUpgradeControlFile;
        myTypeOfUP = aTypeOfUP;
        myRequestedTypeOfUP = aRequestedTypeOfUP;
        myIsNSI_ElementsPresent = anIsNSI_ElementsPresent;
    }

    /**
     * Its number and revision identify the UP: the creator both looks up existing MOs and names
     * new ones with them.
     */
    public ProductDataContainer getProductData()
    {
        return myProductData;
    }

    public BasedOnContainer[] getBasedOns()
    {
        return myBasedOns;
    }

    /**
     * The creator calls getAbsolutePath on this file, so creating a shadow UP needs it non-null.
     */
    public File getUpgradeControlFile()
    {
        return myUpgradeControlFile;
    }

    public String getTypeOfUP()
    {
        return myTypeOfUP;
    }

    public RequestedTypeOfUP getRequestedTypeOfUP()
    {
        return myRequestedTypeOfUP;
    }

    public boolean isNSI_ElementsPresent()
    {
        return myIsNSI_ElementsPresent;
    }

    /**
     * Used in the creator's trace line; the based-on array is not printed.
     */
    public String toString()
    {
        return "UpgradePackageShadowData: " + myProductData + ", UCF: " + myUpgradeControlFile + ", type: " + myTypeOfUP
            + ", requested type: " + myRequestedTypeOfUP + ", NSI elements present: " + myIsNSI_ElementsPresent;
    }
}
