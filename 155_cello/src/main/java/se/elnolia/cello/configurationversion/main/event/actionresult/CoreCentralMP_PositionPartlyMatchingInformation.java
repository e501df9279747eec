package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Core central MP position partly matching".
 */
public class CoreCentralMP_PositionPartlyMatchingInformation extends ActionInformationResultInformation {

  public CoreCentralMP_PositionPartlyMatchingInformation() {
    super(EnumCVActionResultInformation.CORE_CENTRAL_MP_POSITION_PARTLY_MATCHING, "Core central MP position partly matching");
  }
}
