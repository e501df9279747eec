package se.elnolia.cello.su.convert.base;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The phase of a software upgrade in which MO data conversion information is stored.
 */
public class ConverterState extends Enumer {

  public static final ConverterState PREUPGRADE = new ConverterState("PreUpgrade");
  public static final ConverterState UPGRADE = new ConverterState("Upgrade");
  public static final ConverterState RESTORE = new ConverterState("Restore");

  private ConverterState(String aValue) {
    super(aValue);
  }
}
