package se.elnolia.cello.configurationversion.file.autoconfiguration.parser;

import org.xml.sax.Locator;

import se.elnolia.cello.su.mom.EnumCVAutoConfigurationInformation;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

/**
 * The allowed values of the settingMode attribute: whether auto configuration is to be on or off
 * after a restore, or kept as configured in the CV.
 */
public class SettingModeValue extends AttributeValue {

  public static final String Off = "off";
  public static final String On = "on";
  public static final String AsConfigured = "asConfigured";

  public static String[] getValues() {
    return new String[] { Off, On, AsConfigured };
  }

  /**
   * @param aCvAutoConfigurationInformation
   *          a value of EnumCVAutoConfigurationInformation
   * @return the settingMode value for it; AsConfigured for any other value
   */
  public static String translateValue(int aCvAutoConfigurationInformation) {
    switch (aCvAutoConfigurationInformation) {
    case EnumCVAutoConfigurationInformation.OFF:
      return Off;
    case EnumCVAutoConfigurationInformation.ON:
      return On;
    default:
      return AsConfigured;
    }
  }

  public static void validate(String aValue, Locator aLocator) throws ValidateException {
    if (!validate(aValue, getValues())) {
      illegalAttributeValue(SettingModeValue.class, "validate(String aValue, Locator aLocator)",
          BackupRestoreDataHandler.instance().getCurrentFileName(), AutoConfigRootElementName.AutoConfig.getValue(),
          AutoConfigAttributeName.SettingMode.getValue(), aValue, getValues(), aLocator);
    }
  }
}
