package se.elnolia.cello.configurationversion.verify.nodeid;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * One value of the node identity that differs: the value in the CV (master) and in the node (compared).
 */
public class ComparedNodeID_Info extends MasterNodeID_Info {

  public final String valueCompared;

  public ComparedNodeID_Info(Enumer aType, Enumer aName, String aValueInCV, String aValueInNode) {
    super(aType, aName, aValueInCV);
    valueCompared = aValueInNode;
  }

  public String toString() {
    return super.toString() + " (node: " + valueCompared + ")";
  }
}
