package se.elnolia.cello.configurationversion.util.mohandler.upgradepackage;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;

/**
 * The dependency chain of an upgrade package: the UP itself and the UPs it is based on, in the
 * order they were added.
 */
public class DependencyChainContainer {

  private UpgradePackageDataContainer myUpgradePackageDataContainer = null;

  private final LinkedList myDependencyUpgradePackageDataContainers = new LinkedList();

  public void setUpgradePackageDataContainer(UpgradePackageDataContainer anUpgradePackageDataContainer) {
    myUpgradePackageDataContainer = anUpgradePackageDataContainer;
  }

  /** @return the UP the chain belongs to, or null if none is set. */
  public UpgradePackageDataContainer getUpgradePackageDataContainer() {
    return myUpgradePackageDataContainer;
  }

  public void addDependencyUpgradePackageDataContainer(UpgradePackageDataContainer anUpgradePackageDataContainer) {
    myDependencyUpgradePackageDataContainers.add(anUpgradePackageDataContainer);
  }

  /** @return the product data of the UP the chain belongs to, or null if none is set. */
  public ProductDataContainer getProductDataContainer() {
    return myUpgradePackageDataContainer == null ? null : myUpgradePackageDataContainer.getProductDataContainer();
  }

  /** @return the UpgradePackageDataContainers of the UPs this UP is based on. */
  public Collection getDependencyUpgradePackageDataContainers() {
    return myDependencyUpgradePackageDataContainers;
  }

  /** @return the ProductDataContainers of the UPs this UP is based on. */
  public Collection getDependencyProductDataContainers() {
    LinkedList theProductDataContainers = new LinkedList();
    for (Iterator it = myDependencyUpgradePackageDataContainers.iterator(); it.hasNext();) {
      theProductDataContainers.add(((UpgradePackageDataContainer) it.next()).getProductDataContainer());
    }
    return theProductDataContainers;
  }

  public String toString() {
    return "DependencyChainContainer: " + myUpgradePackageDataContainer + ", based on: "
        + myDependencyUpgradePackageDataContainers;
  }
}
