package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.fropxy.IpOamSigNo;
import se.elnolia.cello.mao.AlarmHandler;

/**
 * Maps the Ip FRO's fault indications to the alarms of GeneratedAlarmDefinitions, specific
 * problems numbered from 0 in the definitions' order (as sync's mappings).
 */
class FroAlarmMappings {

    private FroAlarmMappings() {
    }

    static void initiate() {
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_OSPF_WORKING_MODE_DISABLED_72, 0,
                IpOamSigNo.OSA_IP_FRO_FAULT_IND, IpOamSigNo.OSA_IP_FRO_FAULT_CEASED_IND, "Ip");
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_DUPLICATE_IP_ADDRESS_FAULT_224, 1,
                IpOamSigNo.OSA_IP_FRO_FAULT_IND, IpOamSigNo.OSA_IP_FRO_FAULT_CEASED_IND, "Ip");
    }
}
