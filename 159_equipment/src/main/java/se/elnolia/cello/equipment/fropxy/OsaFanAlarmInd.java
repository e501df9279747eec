package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd3;

/**
 * Alarm indication of a fan's XP FRO (froId, specific problem, one more word).
 */
public class OsaFanAlarmInd extends FroFaultInd3 {

    public OsaFanAlarmInd() {
        super(EquipmentSigNo.OSA_FAN_ALARM_IND);
    }
}
