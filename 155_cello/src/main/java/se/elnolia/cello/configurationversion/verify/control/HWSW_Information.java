package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;

/**
 * The result of the hardware/software compatibility check: the PIUs of the CV that the software
 * supports and those it does not support.
 */
public class HWSW_Information {

  public final Collection nonSupportedPIUs;

  public final Collection supportedPIUs;

  public HWSW_Information(Collection aNonSupportedPIUs, Collection aSupportedPIUs) {
    nonSupportedPIUs = aNonSupportedPIUs;
    supportedPIUs = aSupportedPIUs;
  }
}
