package se.elnolia.cello.configurationversion.verify.ip;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * One value of the IP network configuration that differs: the value in the CV (master) and in the node (compared).
 */
public class ComparedIP_Info extends MasterIP_Info {

  public final String valueCompared;

  public ComparedIP_Info(Enumer aType, Enumer aName, String aValueInCV, String aValueInNode) {
    super(aType, aName, aValueInCV);
    valueCompared = aValueInNode;
  }

  public String toString() {
    return super.toString() + " (node: " + valueCompared + ")";
  }
}
