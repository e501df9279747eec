package se.elnolia.cello.configurationversion.file.dependency.parser;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The name of the root element of the UP list (dependency) file.
 */
public class UP_ListRootElementName extends Enumer {

  public static final UP_ListRootElementName UP_List = new UP_ListRootElementName("UpList");

  private UP_ListRootElementName(String aValue) {
    super(aValue);
  }
}
