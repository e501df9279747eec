/*
 * Starts EquipMgr and InternalTrspMgr once through EquipmentNode and builds one switched subrack
 * that all tests share: SwitchModule=1 under the SwitchFabric the start made, a SubrackProdType,
 * and Subrack=MS, which refers to both. The tests then work through the configuration service
 * helpers (create, read, sessions on EquipmentNode.cs) and check the units' attributes, or their
 * alarms by polling AlarmManager's reporter. Each test uses its own slot of the subrack, so they
 * do not clash whatever order they run in.
 */
package se.elnolia.cello.internaltransport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.elnolia.cello.equipment.EquipmentNode.create;
import static se.elnolia.cello.equipment.EquipmentNode.integer;
import static se.elnolia.cello.equipment.EquipmentNode.name;
import static se.elnolia.cello.equipment.EquipmentNode.read;
import static se.elnolia.cello.equipment.EquipmentNode.reference;
import static se.elnolia.cello.equipment.EquipmentNode.string;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.omg.CORBA.Any;

import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHelper;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import resourcelayer.ResourceLayer;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;

/**
 * InternalTrspMgr started with EquipMgr after ManagedElementMgr, as the node starts its mopplets,
 * against the resource layer stand-in: it makes the SwitchFabric, where an operator's session
 * creates a SwitchModule (its plane FROs on SPAS) that switches a subrack; the switch units on the
 * subrack's boards keep their SILI state in their SPAS FROs and take their alarms from them (run
 * with -Djava.library.path pointing at libcellodb.so).
 */
class InternalTrspMgrTest {

    /**
     * Read back in the first test; also the value of the subrack's switchModule reference, which
     * is why the module has to exist before Subrack=MS is created.
     */
    private static final String MODULE = "ManagedElement=1,SwitchFabric=1,SwitchModule=1";
    /**
     * Tests put their PlugInUnit in Slot=2, Slot=1 and Slot=3 of this subrack, so the units never
     * share a parent.
     */
    private static final String SUBRACK = "ManagedElement=1,Equipment=1,Subrack=MS";

    @BeforeAll
    static void startTheMoppletsAndMakeASwitchedSubrack() throws Exception {
        // The assertion after the start checks that starting the managers alone made
        // SwitchFabric=1, the parent the SwitchModule create below needs.
        EquipmentNode.start(new EquipMgr(), new InternalTrspMgr());
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,SwitchFabric=1"));
        create("SwitchModule", "1", "ManagedElement=1,SwitchFabric=1", new NameValue("switchModuleNumber", integer(0)));
        // productData is a struct attribute, so its three fields travel as a NameValue sequence
        // inside an Any made from EquipmentNode's client ORB.
        Any productData = EquipmentNode.clientOrb.create_any();
        NameValueSeqHelper.insert(productData, new NameValue[] { new NameValue("productName", string("BFD 509")),
                new NameValue("productNumber", string("BFD 509 002/1")),
                new NameValue("productRevision", string("R1A")) });
        // Made before the Subrack because the Subrack's subrackProdTypeRef names it;
        // defNumberOfSlots is 3, the same number of slots the tests use.
        create("SubrackProdType", "1", "ManagedElement=1,Equipment=1", new NameValue("productData", productData),
                new NameValue("transmissionType", integer(1)), new NameValue("defNumberOfSlots", integer(3)));
        // Created last, since it refers to both the module and the product type made above.
        create("Subrack", "MS", "ManagedElement=1,Equipment=1", new NameValue("subrackType", integer(0)),
                new NameValue("switchModule", reference(MODULE)),
                new NameValue("subrackProdTypeRef", reference("ManagedElement=1,Equipment=1,SubrackProdType=1")));
    }

    @Test
    void theSwitchModuleSwitchesTheSubrackWhoseBoardGetsASwitchCoreUnit() throws Exception {
        assertEquals(0, read(MODULE, "switchModuleNumber").extract_long());
        assertEquals(0, read(MODULE, "operationalStateSwitchPlaneB").extract_long());
        // The delete of the module is expected to fail with ProcessingFailure while Subrack=MS
        // still refers to it; the session is then rolled back so the failed request leaves nothing
        // open.
        Session s = EquipmentNode.cs.create_session("operator", 60);
        assertThrows(ProcessingFailure.class,
                () -> EquipmentNode.cs.basic_delete_MO(name(MODULE), new MGRef(0), 0, new Filter("", ""), s));
        s.rollback();

        create("PlugInUnit", "1", SUBRACK + ",Slot=2");
        create("SwitchCoreUnit", "1", SUBRACK + ",Slot=2,PlugInUnit=1", new NameValue("userLabel", string("scu")));
        String unit = SUBRACK + ",Slot=2,PlugInUnit=1,SwitchCoreUnit=1";
        // The unit was created without switchModuleNumber, yet it reads 0, the module's number,
        // and administrativeStateSili reads 1 when creation gave no value.
        assertEquals(0, read(unit, "switchModuleNumber").extract_long());
        assertEquals(1, read(unit, "administrativeStateSili").extract_long());
        // The set goes through its own session, and the value is read only after commit, where it
        // is expected to be 0.
        Session set = EquipmentNode.cs.create_session("operator", 60);
        EquipmentNode.cs.basic_set_MO_attributes(name(unit),
                new NameValue[] { new NameValue("administrativeStateSili", integer(0)) }, set);
        set.commit();
        assertEquals(0, read(unit, "administrativeStateSili").extract_long());
    }

    @Test
    void switchUnitsCanBeCreatedLocked() throws Exception {
        // Unlike Slot=2, this unit is given administrativeStateSili 0 at creation and must keep
        // that value rather than the default of 1.
        create("PlugInUnit", "1", SUBRACK + ",Slot=1");
        create("SwitchCoreUnit", "1", SUBRACK + ",Slot=1,PlugInUnit=1",
                new NameValue("administrativeStateSili", integer(0)));
        assertEquals(0, read(SUBRACK + ",Slot=1,PlugInUnit=1,SwitchCoreUnit=1", "administrativeStateSili").extract_long());
        // The extension unit's attribute is administrativeStateSil, spelled differently from the
        // core unit's; it too is set to 0 at creation and read back.
        create("SwitchExtensionUnit", "1", SUBRACK + ",Slot=1,PlugInUnit=1",
                new NameValue("administrativeStateSil", integer(0)));
        assertEquals(0, read(SUBRACK + ",Slot=1,PlugInUnit=1,SwitchExtensionUnit=1", "administrativeStateSil").extract_long());
    }

    @Test
    void aSiliFaultOfASwitchExtensionUnitRaisesAndCeasesItsAlarm() throws Exception {
        create("PlugInUnit", "1", SUBRACK + ",Slot=3");
        create("SwitchExtensionUnit", "1", SUBRACK + ",Slot=3,PlugInUnit=1");
        // The MO object itself is looked up because both getSpasResourceId and the alarm lookups
        // take the object, not its name.
        ManagedObject unit = MoRepository.instance().lookup(SUBRACK + ",Slot=3,PlugInUnit=1,SwitchExtensionUnit=1");
        // The FRO id of the unit's SPAS resource; the indications below are addressed to it.
        int sili = ((SwitchExtensionUnitMoImpl) unit).getSpasResourceId(null);

        // Alarm 115 is expected to be raised by this indication, sent on SRI_SERVICE to the unit's
        // FRO with specificProblem 2 boxed as a Long; raising is asynchronous, hence the poll.
        ResourceLayer.start().sendIndication("SRI_SERVICE", 232201, sili,
                Collections.<String, Object>singletonMap("specificProblem", Long.valueOf(2)));
        assertTrue(await(() -> AlarmManager.getReporter().getActiveAlarm(115, unit) != null));
        // Same service, FRO and specific problem but the other indication code; after it the alarm
        // has to be gone.
        ResourceLayer.start().sendIndication("SRI_SERVICE", 232202, sili,
                Collections.<String, Object>singletonMap("specificProblem", Long.valueOf(2)));
        assertTrue(await(() -> AlarmManager.getReporter().getActiveAlarm(115, unit) == null));
    }

    /** Polls for at most five seconds until the condition holds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms give at most five seconds; the condition is checked once more after
        // the loop, so a change in the last sleep still counts, and false is returned if it never
        // held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
