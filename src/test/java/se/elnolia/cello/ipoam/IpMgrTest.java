/*
 * Starts IpMgr once through EquipmentNode and drives IpOam's MOs either directly on their
 * implementation classes inside transactions from tx(), or through the configuration service
 * create helper. Every test shares the same node and database without reset. Ip=1 is therefore
 * created only when missing by whichever test needs it first, and each test uses its own
 * EthernetLink id (5, 1, 9, 8). The checks read results back from the MOs, the routing table
 * entries, or the file where the IP FRO's data is kept.
 */
package se.elnolia.cello.ipoam;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.elnolia.cello.equipment.EquipmentNode.create;
import static se.elnolia.cello.equipment.EquipmentNode.reference;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.NameValue;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.ipoam.mom.EnumWorkingMode;
import se.elnolia.cello.ipoam.mom.StructIpv4AddressInfo;
import se.elnolia.cello.ipoam.mom.StructRoutingTableEntry;
import se.elnolia.cello.ipoam.mom.StructStaticRoute;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAvailabilityStatus;
import se.elnolia.cello.mom.commondefinitions.EnumOperState;
import se.elnolia.cello.mom.commondefinitions.EnumRouteType;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * IpMgr started as the node starts it, against the resource layer stand-in: it makes IpOam=1 and
 * the initial Dhcp=1, whose relay servers go to its FRO; static routes go to the routing table's
 * FRO, whose table holds them and the links' subnets; a link's state is the one it was told; the OSPF router works when unlocked on an Ip in router mode, and an OspfArea is reserved
 * by the OspfInterface in it (run with -Djava.library.path pointing at libcellodb.so).
 */
class IpMgrTest {

    private static final String IP_OAM = "ManagedElement=1,IpOam=1";

    @BeforeAll
    static void startIpMgr() throws Exception {
        // This one start is all the setup; IpOam=1 and Dhcp=1 are expected to exist right after
        // it.
        EquipmentNode.start(new IpMgr());
    }

    /**
     * Each call opens a new transaction; the caller ends it through getTerminator with commit or
     * rollback.
     */
    private static Control tx() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    @Test
    void ipMgrMakesIpOamAndTheInitialDhcpWhoseServersGoToItsFro() throws Exception {
        assertNotNull(MoRepository.instance().lookup(IP_OAM));
        DhcpMoImpl dhcp = (DhcpMoImpl) MoRepository.instance().lookup(IP_OAM + ",Dhcp=1");
        Control add = tx();
        dhcp.actionAddDhcpServerAddress(new String[] {"10.0.0.1", "10.0.0.2", "10.0.0.1"}, add.getCoordinator());
        add.getTerminator().commit();
        assertArrayEquals(new String[] {"10.0.0.1", "10.0.0.2"}, dhcp.getDhcpServerAddresses(null));

        Control bad = tx();
        assertThrows(MoAccessException.class,
                () -> dhcp.actionAddDhcpServerAddress(new String[] {"10.0.0.300"}, bad.getCoordinator()));
        bad.getTerminator().rollback();
        Control remove = tx();
        dhcp.actionRemoveDhcpServerAddress(new String[] {"10.0.0.1"}, remove.getCoordinator());
        remove.getTerminator().commit();
        assertArrayEquals(new String[] {"10.0.0.2"}, dhcp.getDhcpServerAddresses(null));
    }

    @Test
    void staticRoutesAreKeptInTheRoutingTablesFroAndRouteOverTheLinkOfTheirNextHop() throws Exception {
        // Other tests create Ip=1 as well and run in no fixed order, so it is made only if absent.
        if (MoRepository.instance().lookup(IP_OAM + ",Ip=1") == null) {
            create("Ip", "1", IP_OAM);
        }
        Control make = tx();
        EthernetLinkMoImpl link = (EthernetLinkMoImpl) MoFactoryMgr.instance().lookup("EthernetLink").createMo(
                MoRepository.instance().lookup(IP_OAM + ",Ip=1"), addresses("10.0.0.1", 24), "5", null,
                make.getCoordinator());
        make.getTerminator().commit();
        create("IpRoutingTable", "1", IP_OAM);
        IpRoutingTableMoImpl table = (IpRoutingTableMoImpl) MoRepository.instance().lookup(IP_OAM + ",IpRoutingTable=1");
        Control add = tx();
        table.actionAddStaticRoute("10.1.0.0", "255.255.0.0", "10.0.0.254", 5, true, add.getCoordinator());
        table.actionAddStaticRoute("10.2.0.0", "255.255.0.0", "10.0.0.253", 5, false, add.getCoordinator());
        assertThrows(MoAccessException.class, () -> table.actionAddStaticRoute("10.3.0.0", "255.0.255.0",
                "10.0.0.254", 5, false, add.getCoordinator()));
        // Committed despite the refused call, so the two accepted routes stay.
        add.getTerminator().commit();
        Control delete = tx();
        // The route to delete is described by its fields; after it goes, one deletable index, 2,
        // remains and the first static route is 10.2.0.0.
        table.actionDeleteStaticRoute(StructStaticRoute.createStruct(0, "10.1.0.0", "255.255.0.0", "10.0.0.254",
                true, 5), delete.getCoordinator());
        delete.getTerminator().commit();
        assertArrayEquals(new int[] {2}, table.getIndexOfDeletableStaticRoutes(null));
        assertEquals("10.2.0.0", table.getStaticRoutes(null)[0].getValue(StructStaticRoute.IP_ADDRESS));

        assertEquals(2, table.actionNumberOfRoutes(null));
        Struct local = table.actionGetRoutingTableEntry(0, null);
        assertEquals("10.0.0.0", local.getValue(StructRoutingTableEntry.DESTINATION_IP_ADDR));
        assertEquals(EnumRouteType.INET_RTPROTO_LOCAL, local.getValue(StructRoutingTableEntry.ROUTE_TYPE));
        Struct route = table.actionGetRoutingTableEntry(1, null);
        assertEquals(EnumRouteType.INET_RTPROTO_NETMGMT, route.getValue(StructRoutingTableEntry.ROUTE_TYPE));
        assertEquals(link.getInterfaceName(null), route.getValue(StructRoutingTableEntry.INTERFACE_NAME));
        assertEquals(Boolean.FALSE, route.getValue(StructRoutingTableEntry.ACTIVE));
        // Enabling the link by its interface name through Ip=1 is what turns entry 1 active.
        Control enable = tx();
        ((IpMoImpl) MoRepository.instance().lookup(IP_OAM + ",Ip=1")).actionEnableLink(link.getInterfaceName(null),
                enable.getCoordinator());
        enable.getTerminator().commit();
        assertEquals(Boolean.TRUE, table.actionGetRoutingTableEntry(1, null).getValue(StructRoutingTableEntry.ACTIVE));
    }

    private static AttrListImpl addresses(String address, int prefixLength) {
        AttrListImpl attributes = new AttrListImpl(1);
        attributes.addElement("ipv4Addresses", new Struct[] { StructIpv4AddressInfo.createStruct("10.0.0.255", address, prefixLength) });
        return attributes;
    }

    @Test
    void ospfRunsUnlockedOnAnIpInRouterModeAndKeepsTheAreasItUses() throws Exception {
        if (MoRepository.instance().lookup(IP_OAM + ",Ip=1") == null) {
            create("Ip", "1", IP_OAM);
        }
        // Ospf=1, its OspfArea=1 and EthernetLink=1 are made through the configuration service,
        // then an OspfInterface under the link that refers to the area.
        create("Ospf", "1", IP_OAM);
        String ospf = IP_OAM + ",Ospf=1";
        create("OspfArea", "1", ospf);
        create("EthernetLink", "1", IP_OAM + ",Ip=1");
        create("OspfInterface", "1", IP_OAM + ",Ip=1,EthernetLink=1",
                new NameValue("ospfAreaRelated", reference(ospf + ",OspfArea=1")));
        OspfMoImpl router = (OspfMoImpl) MoRepository.instance().lookup(ospf);
        IpMoImpl ip = (IpMoImpl) MoRepository.instance().lookup(IP_OAM + ",Ip=1");
        assertEquals(ip, router.getIpMo(null));

        // Unlocked while Ip=1 is not in router mode, the router reads DISABLED with
        // DEPENDENCY_FAILED; switching Ip=1 to router mode then brings it to ENABLED, and no other
        // test sets the working mode.
        Control unlock = tx();
        router.setAdministrativeState(EnumAdmState.UNLOCKED, unlock.getCoordinator());
        unlock.getTerminator().commit();
        assertEquals(EnumOperState.DISABLED, router.getOperationalState(null));
        assertEquals(EnumAvailabilityStatus.DEPENDENCY_FAILED, router.getAvailabilityStatus(null));
        Control routerMode = tx();
        ip.setWorkingMode(EnumWorkingMode.ROUTER_MODE, routerMode.getCoordinator());
        routerMode.getTerminator().commit();
        assertEquals(EnumOperState.ENABLED, router.getOperationalState(null));

        // The area border router status is false with one area and true once OspfArea=2 makes two.
        assertFalse(router.getOspfAreaBdrRtrStatus(null));
        create("OspfArea", "2", ospf);
        assertTrue(router.getOspfAreaBdrRtrStatus(null));
        // Deleting OspfArea=1 is refused while the OspfInterface reserves it, and the area lists
        // exactly one reserver.
        Session s = EquipmentNode.cs.create_session("operator", 60);
        assertThrows(ProcessingFailure.class, () -> EquipmentNode.cs.basic_delete_MO(
                EquipmentNode.name(ospf + ",OspfArea=1"), new MGRef(0), 0, new Filter("", ""), s));
        s.rollback();
        assertEquals(1, ((OspfAreaMoImpl) MoRepository.instance().lookup(ospf + ",OspfArea=1"))
                .getReservedBy(null).length);
    }

    @Test
    @SuppressWarnings("unchecked")
    void theIpStackSettingsSetOnAnIpGoToItsFro() throws Exception {
        if (MoRepository.instance().lookup(IP_OAM + ",Ip=1") == null) {
            create("Ip", "1", IP_OAM);
        }
        IpMoImpl ip = (IpMoImpl) MoRepository.instance().lookup(IP_OAM + ",Ip=1");
        // Both settings go in one transaction and are checked only after commit.
        Control set = tx();
        ip.setDscp(46, set.getCoordinator());
        ip.setIcmpRedirect(false, set.getCoordinator());
        set.getTerminator().commit();
        // What the IP FRO keeps, as the resource layer stores it beside the node database
        File kept = new File(System.getProperty("cello.db.file") + ".fros", "OSA_IP_FRO_SERVICE_NAME");
        // The file holds a serialized map from FRO id to that FRO's attributes; the test passes if
        // any FRO has dscp 46 and icmpRedirect stored as the Long 0 for false.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(kept))) {
            assertTrue(((Map<Integer, Map<String, Object>>) in.readObject()).values().stream().anyMatch(
                    fro -> Long.valueOf(46).equals(fro.get("dscp")) && Long.valueOf(0).equals(fro.get("icmpRedirect"))));
        }
    }

    @Test
    void pingAndTraceRouteRunOnThisMachineAndOnlyAKnownLinkChangesState() throws Exception {
        Control run = tx();
        // The arguments go to the machine's ping, whose summary line is checked; with no host
        // given the output is expected to say "no host".
        String ping = IpOamMoImpl.instance().actionPing("-c 2 127.0.0.1", run.getCoordinator());
        assertTrue(ping.contains("2 packets transmitted, 2 received"), ping);
        assertTrue(IpOamMoImpl.instance().actionPing("-c 2", run.getCoordinator()).contains("no host"));
        String trace = IpOamMoImpl.instance().actionTraceRoute("127.0.0.1", run.getCoordinator());
        assertTrue(trace.contains("1  127.0.0.1"), trace);
        // Nothing here needs keeping, so the transaction is rolled back.
        run.getTerminator().rollback();

        if (MoRepository.instance().lookup(IP_OAM + ",Ip=1") == null) {
            create("Ip", "1", IP_OAM);
        }
        // Link 9's interface name is expected to start with "le", the form used to name links in
        // the enable and disable actions.
        create("EthernetLink", "9", IP_OAM + ",Ip=1");
        IpMoImpl ip = (IpMoImpl) MoRepository.instance().lookup(IP_OAM + ",Ip=1");
        EthernetLinkMoImpl ethernetLink = (EthernetLinkMoImpl) MoRepository.instance().lookup(IP_OAM + ",Ip=1,EthernetLink=9");
        String link = ethernetLink.getInterfaceName(null);
        assertTrue(link.startsWith("le"), link);
        // The state changes are visible on the link before the transaction ends; an unknown name
        // such as "nolink" fails with FroRequestFailedException, and everything is then rolled
        // back.
        Control change = tx();
        ip.actionEnableLink(link, change.getCoordinator());
        assertEquals(EnumOperState.ENABLED, ethernetLink.getOperationalState(null));
        ip.actionDisableLink(link, change.getCoordinator());
        assertEquals(EnumOperState.DISABLED, ethernetLink.getOperationalState(null));
        assertThrows(FroRequestFailedException.class, () -> ip.actionEnableLink("nolink", change.getCoordinator()));
        change.getTerminator().rollback();
    }

    @Test
    void theNonUnicastPacketCountersOfALinkAreReadFromItsPmRegister() throws Exception {
        if (MoRepository.instance().lookup(IP_OAM + ",Ip=1") == null) {
            create("Ip", "1", IP_OAM);
        }
        // Link 8 is used only for reading its two counters, which must not throw.
        create("EthernetLink", "8", IP_OAM + ",Ip=1");
        EthernetLinkMoImpl link = (EthernetLinkMoImpl) MoRepository.instance().lookup(IP_OAM + ",Ip=1,EthernetLink=8");
        assertDoesNotThrow(() -> link.getPmNoOfIfInNUcastPkts(null));
        assertDoesNotThrow(() -> link.getPmNoOfIfOutNUcastPkts(null));
    }
}
