package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Core central MP position not matching".
 */
public class CoreCentralMpPositionNotMatchingInformation extends ActionInformationResultInformation {

  public CoreCentralMpPositionNotMatchingInformation() {
    super(EnumCVActionResultInformation.CORE_CENTRAL_MP_POSITION_NOT_MATCHING, "Core central MP position not matching");
  }
}
