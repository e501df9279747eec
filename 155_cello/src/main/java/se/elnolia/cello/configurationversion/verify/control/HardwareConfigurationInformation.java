package se.elnolia.cello.configurationversion.verify.control;

import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationDiffInformation;

/**
 * The two directions of the hardware configuration check: the CV compared with the node, and the
 * node compared with the CV.
 */
public class HardwareConfigurationInformation {

  public final HW_ConfigurationDiffInformation cvNodeHW_ConfigurationDiffInformation;

  public final HW_ConfigurationDiffInformation nodeCV_HW_ConfigurationDiffInformation;

  public HardwareConfigurationInformation(HW_ConfigurationDiffInformation aCV_NodeDiffInformation,
      HW_ConfigurationDiffInformation aNodeCV_DiffInformation) {
    cvNodeHW_ConfigurationDiffInformation = aCV_NodeDiffInformation;
    nodeCV_HW_ConfigurationDiffInformation = aNodeCV_DiffInformation;
  }
}
