package se.elnolia.cello.mao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import enea.ose.system.OseProcess;
import enea.ose.system.SignalPort;
import enea.ose.system.SignalRegistry;

import java.util.Collections;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.faultmanagement.Alarm;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.ipsec.ipcp_vpni_mi;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultCeasedInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.session.MaoFroNotifySubscribeReq2;

class AlarmHandlerTest {

    private static final int ALARM = 9001;

    private static final int FRO_TYPE = 0xA0B;

    @Test
    void faultIndicationRaisesTheMappedAlarmAndFaultCeasedCeasesIt() throws Exception {
        AlarmManager.getDefinitionRepository().registerAlarmDef(ALARM, "VPN link fault",
                "equipmentAlarm", "linkFailure", "MAJOR");
        AlarmHandler.registerGenericAlarmMapping(ALARM, 5, FRO_TYPE);
        final ManagedObjectBase root = new ManagedObjectBase("ManagedElement=1") {
        };
        if (MibMgr.instance().getMib() == null) {
            MibMgr.instance().registerMib(new Mib() {
                public ManagedObject getRootMo() {
                    return root;
                }

                public String getMibPrefix() {
                    return "SubNetwork=1";
                }
            });
        }
        ManagedObjectBase mo = new ManagedObjectBase(root, "VpnInterface", "3", null) {
        };
        TagNameDictionary dictionary = TagNameDictionaries.get(ResourceBundle
                .getBundle(ipcp_vpni_mi.class.getName()));
        SignalPort subscriber = new SignalPort("vpnInterfaceIndications");
        SignalRegistry faults = new SignalRegistry();
        faults.add(MaoFroGenericFaultInd.class);
        SignalRegistry ceases = new SignalRegistry();
        ceases.add(MaoFroGenericFaultCeasedInd.class);

        ResourceLayer resourceLayer = ResourceLayer.start();
        OseProcess.hunt("IPCP_VPNIMI_SERVICE_NAME").post(new MaoFroNotifySubscribeReq2(1, 0,
                FRO_TYPE), subscriber);
        MaoFroGenericFaultInd fault = null;
        for (int i = 0; i < 50 && fault == null; i++) { // until the subscription is in
            resourceLayer.sendMaoFroIndication("IPCP_VPNIMI_SERVICE_NAME", 0xB0070, FRO_TYPE, 12,
                    new int[] { 5, 0 }, Collections.singletonMap(Integer.valueOf(2), Integer
                            .valueOf(0)));
            fault = (MaoFroGenericFaultInd) subscriber.receive(faults, 100);
        }
        AlarmHandler.addGenericAlarm(fault.getParameters(dictionary), fault.getSpecificProblem(),
                fault.getFroId(), fault.getFroType(), fault.isSecondary(), mo, "VpnInterface");
        Alarm alarm = AlarmManager.getReporter().getActiveAlarm(ALARM, mo);
        assertEquals(0, ((SignedIntParameter) fault.getParameters(dictionary).get(
                "operationalState")).getValue());
        assertEquals(mo.getFullDistinguishedName(), alarm.getManagedObjectInstance());

        resourceLayer.sendMaoFroIndication("IPCP_VPNIMI_SERVICE_NAME", 0xB0071, FRO_TYPE, 12,
                new int[] { 5 }, Collections.<Integer, Integer>emptyMap());
        MaoFroGenericFaultCeasedInd ceased = (MaoFroGenericFaultCeasedInd) subscriber.receive(ceases,
                5000);
        AlarmHandler.clearGenericAlarm(ceased.getSpecificProblem(), ceased.getFroType(), mo);
        assertNull(AlarmManager.getReporter().getActiveAlarm(ALARM, mo));
    }
}
