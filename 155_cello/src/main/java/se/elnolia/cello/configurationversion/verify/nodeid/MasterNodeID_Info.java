package se.elnolia.cello.configurationversion.verify.nodeid;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * One value of the node identity found on one side only (or equal on both): the element it belongs to, its
 * name and its value.
 */
public class MasterNodeID_Info {

  public final Enumer typeMaster;

  public final Enumer nameMaster;

  public final String valueMaster;

  public MasterNodeID_Info(Enumer aType, Enumer aName, String aValue) {
    typeMaster = aType;
    nameMaster = aName;
    valueMaster = aValue;
  }

  public String toString() {
    return typeMaster.getValue() + " " + nameMaster + " = " + valueMaster;
  }
}
