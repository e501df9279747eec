package se.elnolia.cello.configurationversion.file.autoconfiguration.parser;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The name of the root element of the auto configuration file.
 */
public class AutoConfigRootElementName extends Enumer {

  public static final AutoConfigRootElementName AutoConfig = new AutoConfigRootElementName("AutoConfig");

  private AutoConfigRootElementName(String aValue) {
    super(aValue);
  }
}
