package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Alarm-ceased indication of a fan's XP FRO.
 */
public class OsaFanAlarmCeasedInd extends FroFaultCeasedInd {

    public OsaFanAlarmCeasedInd() {
        super(EquipmentSigNo.OSA_FAN_ALARM_CEASED_IND);
    }
}
