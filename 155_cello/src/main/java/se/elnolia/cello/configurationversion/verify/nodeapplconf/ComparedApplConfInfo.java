package se.elnolia.cello.configurationversion.verify.nodeapplconf;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * One value of the application configuration data that differs: the value in the CV (master) and in the node (compared).
 */
public class ComparedApplConfInfo extends MasterApplConfInfo {

  public final String valueCompared;

  public ComparedApplConfInfo(Enumer aType, String aName, String aValueInCV, String aValueInNode) {
    super(aType, aName, aValueInCV);
    valueCompared = aValueInNode;
  }

  public String toString() {
    return super.toString() + " (node: " + valueCompared + ")";
  }
}
