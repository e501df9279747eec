package se.elnolia.cello.configurationversion.verify.nodeapplconf;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * One value of the application configuration data found on one side only (or equal on both): the element it belongs to, its
 * name and its value.
 */
public class MasterApplConfInfo {

  public final Enumer typeMaster;

  public final String nameMaster;

  public final String valueMaster;

  public MasterApplConfInfo(Enumer aType, String aName, String aValue) {
    typeMaster = aType;
    nameMaster = aName;
    valueMaster = aValue;
  }

  public String toString() {
    return typeMaster.getValue() + " " + nameMaster + " = " + valueMaster;
  }
}
