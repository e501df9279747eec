/*
 * Creates shadow UpgradePackage MOs under the SwManagement MO within the caller's coordinator.
 * createNeededShadowUpgradePackages first filters the given collection in place: it drops each
 * shadow data whose product number and revision already has an UP MO. It then passes the remainder
 * to createShadowUpgradePackages, which creates one MO per entry. Each MO name and its base UP
 * data come from that entry's product data and control file.
 */
package se.elnolia.cello.upgradepackage.create;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerException;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Creates shadow UpgradePackage MOs (made by the node itself, e.g. the initial UP) under the
 * SwManagement MO, one per UpgradePackageShadowData, named productNumber_productRevision.
 */
public class UpgradePackageShadowCreator
{
    /**
     * Private constructor: the class offers only static methods.
     */
    private UpgradePackageShadowCreator()
    {
    }

    /**
     * Creates the shadow UPs that have no UP MO yet; the shadow datas of the UPs that already
     * exist are removed from the collection, so it holds the created ones afterwards.
     */
    public static void createNeededShadowUpgradePackages(Coordinator aCoordinator, Collection aShadowDatas) throws MoAccessException
    {
        UpgradePackageMO_HandlerInterface upgradePackages = ServiceFinder.getUpgradePackageMO_HandlerInterface();
        for (Iterator it = aShadowDatas.iterator(); it.hasNext();) {
            ProductDataContainer productData = ((UpgradePackageShadowData) it.next()).getProductData();
            try {
                // A non-null MO means the UP already exists, and it is removed through the
                // iterator. The caller's collection therefore shrinks, and it must support removal
                // through its iterator.
                if (upgradePackages.getUpgradePackageMo(productData.getNumber(), productData.getRevision()) != null) {
                    it.remove();
                }
            } catch (UpgradePackageMO_HandlerException e) {
                // A handler failure ends the loop before any MO is created and is rethrown with
                // the handler exception's text.
                throw new MoAccessException(e.toString());
            }
        }
        // Still called when every entry was removed; an empty collection simply creates nothing.
        createShadowUpgradePackages(aCoordinator, aShadowDatas);
    }

    public static void createShadowUpgradePackages(Coordinator aCoordinator, Collection aShadowDatas) throws MoAccessException
    {
        ManagedObject parent = ServiceFinder.getSwManagementMO_HandlerInterface().getMo();
        for (Iterator it = aShadowDatas.iterator(); it.hasNext();) {
            UpgradePackageShadowData shadowData = (UpgradePackageShadowData) it.next();
            ProductDataContainer productData = shadowData.getProductData();
            Trace.log1(UpgradePackageShadowCreator.class, "createShadowUpgradePackages(Coordinator aCoordinator, Vector aShadowDatas)",
                "Creating shadow UpgradePackage MO: " + shadowData);
            // Example: number ABC and revision R2A give the MO name ABC_R2A. The five create
            // attributes are empty strings. The base UP data repeats this UP's own product data
            // and the absolute path of its control file.
            UpgradePackageMoImpl.create(parent, productData.getNumber() + "_" + productData.getRevision(), shadowData,
                new UpgradePackageCreateAttributeData("", "", "", "", ""),
                new BaseUP_Data(productData.getNumber(), productData.getRevision(), productData.getName(),
                    shadowData.getUpgradeControlFile().getAbsolutePath()),
                aCoordinator);
        }
    }
}
