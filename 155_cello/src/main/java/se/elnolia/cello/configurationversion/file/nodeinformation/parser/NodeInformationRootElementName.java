package se.elnolia.cello.configurationversion.file.nodeinformation.parser;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The name of the root element of the node information file.
 */
public class NodeInformationRootElementName extends Enumer {

  public static final NodeInformationRootElementName NodeInformation = new NodeInformationRootElementName("NodeInformation");

  private NodeInformationRootElementName(String aValue) {
    super(aValue);
  }
}
