/*
 * Builds the product inventory SW list of an UP. For each load module MO, in the order given, it
 * reads the productData struct and makes an UpSwData from that struct's productNumber and
 * productRevision. Any failure reaches the caller as a MoAccessException, except a failed cast of
 * an element to LoadModule.
 */
package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.productinventory.UpSwData;
import se.elnolia.cello.swmanagement.mom.LoadModule;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;

/**
 * The product inventory's SW list of an UP: product number and revision of each of its load modules.
 */
public class AttributeUP_SW_ListHandler
{
    private final UpgradePackageMoImpl myUpgradePackage;

    public AttributeUP_SW_ListHandler(UpgradePackageMoImpl anUpgradePackage)
    {
        myUpgradePackage = anUpgradePackage;
    }

    public UpSwData[] getUP_SW_List(ManagedObject[] aLoadModules, Coordinator aCoordinator) throws MoAccessException
    {
        // A null array gives an empty list, not null.
        UpSwData[] list = new UpSwData[aLoadModules == null ? 0 : aLoadModules.length];
        for (int i = 0; i < list.length; i++) {
            // Each element is cast to LoadModule outside the try, so an element of another type
            // fails with ClassCastException, not with MoAccessException.
            Struct productData = ((LoadModule) aLoadModules[i]).getProductData(aCoordinator);
            try {
                list[i] = new UpSwData((String) productData.getValue("productNumber"), (String) productData.getValue("productRevision"));
            } catch (MoAccessException e) {
                throw e;
            } catch (Exception e) {
                throw new MoAccessException(e.toString());
            }
        }
        return list;
    }
}
