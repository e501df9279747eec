/*
 * Starts EquipMgr, IpTransportMgr, IpSecMgr and ExtEthSwitchMgr through EquipmentNode, adds a
 * subrack and puts a PlugInUnit in Slot=2. Each test then drives the node with operator scripts
 * through ScriptRunner and inspects the resulting MOs. Every test judges its script by the last
 * log line, which must read SUCCEEDED, or by an error text somewhere in the log. The node is
 * shared by all tests, so each test creates its boards, hosts and VLANs under names no other test
 * uses, and the outcome does not depend on the order the tests run in.
 */
package se.elnolia.cello.iptransport;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorMgr;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.extethswitch.EthernetSwitchModulePortMo;
import se.elnolia.cello.extethswitch.ExtEthSwitchMgr;
import se.elnolia.cello.ipsec.IpSecMgr;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgrFactory;
import se.elnolia.cello.moframework.csnotifications.NameValue;
import se.elnolia.cello.moframework.csnotifications.SubscriptionFilter;
import se.elnolia.cello.moframework.csnotifications.TopologyAndAVCSubscriber;
import se.elnolia.cello.support.script.ScriptRunner;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The transport mopplets started as the node starts them, on a board of a subrack: an operator's
 * script runs the IP chain from the board to an IpSecTunnel and puts an Ethernet switch port on
 * the board (run with -Djava.library.path pointing at libcellodb.so).
 */
class TransportChainTest {

    /**
     * The board in Slot=2 of Subrack=MS that startTheNode creates, together with its
     * ExchangeTerminalIp and the IpSystem LDN. These are used by the tests that share this board.
     */
    private static final String PIU = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=2,PlugInUnit=1";
    private static final String ETIP = PIU + ",ExchangeTerminalIp=1";
    private static final String SYS = "ManagedElement=1,IpSystem=1";

    @BeforeAll
    static void startTheNode() throws Exception {
        // The command log's inspectors, which NodeStart offers, take the IpSec MO's.
        ServiceLocatorFacade.getRepository().addService(InspectorMgr.getInspectorRepository(),
                InspectorRepository.class, null);
        // The managers are started in the order given here, with IpTransportMgr ahead of IpSecMgr.
        EquipmentNode.start(new EquipMgr(), new IpTransportMgr(), new IpSecMgr(), new ExtEthSwitchMgr());
        EquipmentNode.createSubrack(4, 4, 3);
        // Cutting the LDN at its last comma drops ",PlugInUnit=1", so the PlugInUnit is created
        // under ...,Subrack=MS,Slot=2.
        List<String> log = ScriptRunner.run("CREATE ( parent \"" + PIU.substring(0, PIU.lastIndexOf(','))
                + "\" identity 1 moType PlugInUnit exception none nrOfAttributes 0 )\n");
        // Passing the whole log as the failure message shows which script line failed.
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
    }

    @Test
    void anIpSecTunnelRunsOverTheIpChainOfABoard() throws Exception {
        // The MOs are created in dependency order: board interface, then IpInterface, then an
        // IpAccessHostEt that refers to it, then IpSec and IkePeer, then a VpnInterface that
        // refers to the host. Each reference points at an MO created earlier in the same script.
        List<String> log = ScriptRunner.run(
                "CREATE ( parent \"" + PIU + "\" identity 1 moType ExchangeTerminalIp exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + ETIP + "\" identity 1 moType GigaBitEthernet exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + ETIP + ",GigaBitEthernet=1\" identity 1 moType IpInterface exception none"
                + " nrOfAttributes 3 defaultRouter0 String 127.0.0.1 networkPrefixLength Integer 8"
                + " ownIpAddressActive String 127.0.0.2 )\n"
                + "CREATE ( parent \"" + SYS + "\" identity 1 moType IpAccessHostEt exception none nrOfAttributes 2"
                + " ipAddress String 127.0.0.3 ipInterfaceMoRef Ref \"" + ETIP + ",GigaBitEthernet=1,IpInterface=1\" )\n"
                + "CREATE ( parent \"" + SYS + "\" identity 1 moType IpSec exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + SYS + ",IpSec=1\" identity 1 moType IkePeer exception none nrOfAttributes 3"
                + " allowedTransforms Array Struct 1 nrOfElements 4 diffieHellmanGroup Integer 1"
                + " encryptionAlgorithm Integer 1 integrityAlgorithm Integer 1 pseudoRandomFunction Integer 1"
                + " peerIpAddress String 127.0.0.9 peerIdentity Struct nrOfElements 3 idFqdn String \"\""
                + " idType Integer 1 ipv4Address String 127.0.0.9 )\n"
                + "CREATE ( parent \"" + SYS + "\" identity 1 moType VpnInterface exception none nrOfAttributes 3"
                + " ipAccessHostEtRef Ref \"" + SYS + ",IpAccessHostEt=1\" networkPrefixLength Integer 24"
                + " subnet String 127.0.5.0 )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());

        // A template for the tunnel in which MASK stands for the mask of the local traffic
        // selector. It is filled in two ways below.
        String tunnel = "CREATE ( parent \"" + SYS + ",IpSec=1\" identity 1 moType IpSecTunnel exception none"
                + " nrOfAttributes 6 ikePeerRef Ref \"" + SYS + ",IpSec=1,IkePeer=1\""
                + " vpnInterfaceRef Ref \"" + SYS + ",VpnInterface=1\" priority Integer 1"
                + " tsLocalIpAddressRanges Array Struct 1 nrOfElements 2 ipAddress String 127.0.5.0 mask MASK"
                + " tsRemoteIpAddressRanges Array Struct 1 nrOfElements 2 ipAddress String 127.0.6.0 mask Integer 24"
                + " tsProtocols Array Integer 1 0 )\n";
        // A dotted mask given as a String is refused with WrongAttributeType.
        log = ScriptRunner.run(tunnel.replace("MASK", "String 255.255.255.0"));
        assertTrue(log.toString().contains("WrongAttributeType"), log.toString());
        // The same mask given as the Integer prefix length 24 is accepted, and the tunnel then
        // exists.
        log = ScriptRunner.run(tunnel.replace("MASK", "Integer 24"));
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        assertNotNull(MoRepository.instance().lookup(SYS + ",IpSec=1,IpSecTunnel=1"));
    }

    @Test
    void anEthernetSwitchPortOnTheBoardGetsItsStp() throws Exception {
        List<String> log = ScriptRunner.run(
                "CREATE ( parent \"" + PIU + "\" identity 1 moType EthernetSwitch exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + PIU + ",EthernetSwitch=1\" identity 1 moType EthernetSwitchPort"
                + " exception none nrOfAttributes 1 portNo Integer 1 )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        // Creating the port alone is enough for a SwitchPortStp=1 child to appear under it.
        assertNotNull(MoRepository.instance().lookup(PIU + ",EthernetSwitch=1,EthernetSwitchPort=1,SwitchPortStp=1"));
    }

    @Test
    void anEthernetSwitchModulePortTakesVlansOfTheFabricThatHoldItsUntaggedOne() throws Exception {
        String fabric = "ManagedElement=1,EthernetSwitchFabric=1";
        String port = PIU + ",EthernetSwitchModule=1,EthernetSwitchModulePort=1";
        // setAllVlanRefs takes three parameters: a vlanRef array, which here holds only Vlan=2,
        // the untagged ingress VLAN Vlan=1, and an empty third array.
        String vlans = "ACTION ( actionName setAllVlanRefs mo \"" + port + "\" exception none nrOfParameters 3"
                + " Array Ref 1 \"" + fabric + ",Vlan=2\" Ref \"" + fabric + ",Vlan=1\" Array Ref 0 returnValue ignore )\n";
        List<String> log = ScriptRunner.run(
                "CREATE ( parent \"" + PIU + "\" identity 1 moType EthernetSwitchModule exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + fabric + "\" identity 1 moType Vlan exception none nrOfAttributes 1 vid Integer 10 )\n"
                + "CREATE ( parent \"" + fabric + "\" identity 2 moType Vlan exception none nrOfAttributes 1 vid Integer 20 )\n"
                + "CREATE ( parent \"" + PIU + ",EthernetSwitchModule=1\" identity 1 moType EthernetSwitchModulePort"
                + " exception none nrOfAttributes 2 portNo Integer 1 externalPort Boolean true )\n" + vlans);
        // The first run is refused because the untagged Vlan=1 is not in the one-element vlanRef
        // array.
        assertTrue(log.toString().contains("out of vlanRef array"), log.toString());
        // The array becomes [Vlan=1, Vlan=2], which now holds the untagged VLAN, so the action
        // succeeds and the untagged ingress ref reads back as Vlan=1.
        log = ScriptRunner.run(vlans.replace("Array Ref 1", "Array Ref 2 \"" + fabric + ",Vlan=1\""));
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        assertEquals(MoRepository.instance().lookup(fabric + ",Vlan=1"),
                ((EthernetSwitchModulePortMo) MoRepository.instance().lookup(port)).getUntaggedIngressVlanRef(null));
    }

    @Test
    void aVlanRefChangeKeepsTheEgressUntaggedVlansOfAModulePort() throws Exception {
        String fabric = "ManagedElement=1,EthernetSwitchFabric=1";
        // A separate board in Slot=3, with Vlan=3 and Vlan=4, keeps this test clear of the MOs the
        // previous test creates on Slot=2.
        String piu = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=3,PlugInUnit=1";
        String port = piu + ",EthernetSwitchModule=1,EthernetSwitchModulePort=1";
        List<String> log = ScriptRunner.run(
                "CREATE ( parent \"" + piu.substring(0, piu.lastIndexOf(',')) + "\" identity 1 moType PlugInUnit"
                + " exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + piu + "\" identity 1 moType EthernetSwitchModule exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + fabric + "\" identity 3 moType Vlan exception none nrOfAttributes 1 vid Integer 30 )\n"
                + "CREATE ( parent \"" + fabric + "\" identity 4 moType Vlan exception none nrOfAttributes 1 vid Integer 40 )\n"
                + "CREATE ( parent \"" + piu + ",EthernetSwitchModule=1\" identity 1 moType EthernetSwitchModulePort"
                + " exception none nrOfAttributes 4 portNo Integer 1 externalPort Boolean true"
                + " vlanRef Array Ref 1 \"" + fabric + ",Vlan=3\" egressUntagVlanRef Array Ref 1 \"" + fabric + ",Vlan=3\" )\n"
                + "SET ( mo \"" + port + "\" exception none vlanRef Array Ref 2 \"" + fabric + ",Vlan=3\" \"" + fabric
                + ",Vlan=4\" )\n");
        // The port starts with vlanRef [Vlan=3] and egressUntagVlanRef [Vlan=3]. The SET only
        // widens vlanRef to [Vlan=3, Vlan=4], so egressUntagVlanRef must still be exactly
        // [Vlan=3].
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        assertArrayEquals(new Object[] { MoRepository.instance().lookup(fabric + ",Vlan=3") },
                ((EthernetSwitchModulePortMo) MoRepository.instance().lookup(port)).getEgressUntagVlanRef(null));
    }

    @Test
    void anAddressAssignedToAnInterfaceMayNotBeItsPassiveAddress() throws Exception {
        // Slot=1 of Subrack=MS is used, so this interface does not clash with the boards in Slot=2
        // and Slot=3.
        String piu = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=1,PlugInUnit=1";
        String gbe = piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1";
        List<String> log = ScriptRunner.run(
                "CREATE ( parent \"" + piu.substring(0, piu.lastIndexOf(',')) + "\" identity 1 moType PlugInUnit"
                + " exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + piu + "\" identity 1 moType ExchangeTerminalIp exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + piu + ",ExchangeTerminalIp=1\" identity 1 moType GigaBitEthernet exception none"
                + " nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + gbe + "\" identity 1 moType IpInterface exception none nrOfAttributes 4"
                + " defaultRouter0 String 10.1.3.1 networkPrefixLength Integer 24 ownIpAddressActive String 10.1.3.2"
                + " ownIpAddressPassive String 10.1.3.4 )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        IpInterfaceMoImpl ipInterface = (IpInterfaceMoImpl) MoRepository.instance().lookup(gbe + ",IpInterface=1");
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        try {
            assertThrows(ValueOutOfRangeException.class,
                    () -> ipInterface.helpAssignIpAddress(24, new HostIpAddress("10.1.3.1", 24),
                            new HostIpAddress("0.0.0.0", 24), new HostIpAddress("0.0.0.0", 24),
                            new HostIpAddress("10.1.3.4", 24), null, tx.getCoordinator()));
        } finally {
            // Rolled back in finally, so the transaction is closed whether or not the assertion
            // passes.
            tx.getTerminator().rollback();
        }
    }

    @Test
    void aHostOnAGroupIsNoNtpServerWhereTheSecondaryMembersBoardHasOne() throws Exception {
        String subrack = "ManagedElement=1,Equipment=1,Subrack=ES";
        StringBuilder script = new StringBuilder("CREATE ( parent \"ManagedElement=1,Equipment=1\" identity ES moType Subrack"
                + " exception none nrOfAttributes 3 subrackType Integer 1 subrackNumber Integer 2"
                + " subrackProdTypeRef Ref \"ManagedElement=1,Equipment=1,SubrackProdType=1\" )\n");
        for (int slot = 1; slot <= 2; slot++) {
            String piu = subrack + ",Slot=" + slot + ",PlugInUnit=1";
            script.append("CREATE ( parent \"" + subrack + ",Slot=" + slot + "\" identity 1 moType PlugInUnit exception none"
                    + " nrOfAttributes 0 )\n"
                    + "CREATE ( parent \"" + piu + "\" identity 1 moType ExchangeTerminalIp exception none nrOfAttributes 0 )\n"
                    + "CREATE ( parent \"" + piu + ",ExchangeTerminalIp=1\" identity 1 moType GigaBitEthernet exception none"
                    + " nrOfAttributes 0 )\n"
                    + "CREATE ( parent \"" + piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1\" identity 1 moType IpInterface"
                    + " exception none nrOfAttributes 3 defaultRouter0 String 10.3." + slot + ".1 networkPrefixLength"
                    + " Integer 24 ownIpAddressActive String 10.3." + slot + ".2 )\n");
        }
        String ipInterface = ",PlugInUnit=1,ExchangeTerminalIp=1,GigaBitEthernet=1,IpInterface=1\"";
        // Host 11 sits on the Slot=2 interface with ntpServerMode 1. Group 11 then takes the
        // Slot=1 interface as primary and the Slot=2 interface as secondary.
        script.append("CREATE ( parent \"" + SYS + "\" identity 11 moType IpAccessHostEt exception none nrOfAttributes 3"
                + " ipAddress String 10.3.2.3 ipInterfaceMoRef Ref \"" + subrack + ",Slot=2" + ipInterface
                + " ntpServerMode Integer 1 )\n"
                + "CREATE ( parent \"" + SYS + "\" identity 11 moType IpInterfaceGroup exception none nrOfAttributes 2"
                + " primaryIpInterfaceRef Ref \"" + subrack + ",Slot=1" + ipInterface
                + " secondaryIpInterfaceRef Ref \"" + subrack + ",Slot=2" + ipInterface + " )\n");
        List<String> log = ScriptRunner.run(script.toString());
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        // A second host with ntpServerMode 1, placed on the group, is refused, because the group's
        // secondary member board already carries host 11 with that mode.
        log = ScriptRunner.run("CREATE ( parent \"" + SYS + "\" identity 12 moType IpAccessHostEt exception none"
                + " nrOfAttributes 3 ipAddress String 10.3.1.3 ipInterfaceMoRef Ref \"" + SYS + ",IpInterfaceGroup=11\""
                + " ntpServerMode Integer 1 )\n");
        assertTrue(log.toString().contains("only one can have the ntpServerMode set to ENABLE"), log.toString());
    }

    @Test
    void bothHostsOfAnIpAccessSctpSetInOneRequestAreNotified() throws Exception {
        // Subrack=ES2 and host ids 21 and 22 keep these MOs apart from those of the other tests.
        String piu = "ManagedElement=1,Equipment=1,Subrack=ES2,Slot=1,PlugInUnit=1";
        String host = SYS + ",IpAccessHostEt=2";
        StringBuilder script = new StringBuilder("CREATE ( parent \"ManagedElement=1,Equipment=1\" identity ES2 moType Subrack"
                + " exception none nrOfAttributes 3 subrackType Integer 1 subrackNumber Integer 3"
                + " subrackProdTypeRef Ref \"ManagedElement=1,Equipment=1,SubrackProdType=1\" )\n"
                + "CREATE ( parent \"" + piu.substring(0, piu.lastIndexOf(',')) + "\" identity 1 moType PlugInUnit"
                + " exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + piu + "\" identity 1 moType ExchangeTerminalIp exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + piu + ",ExchangeTerminalIp=1\" identity 1 moType GigaBitEthernet exception none"
                + " nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + piu + ",ExchangeTerminalIp=1,GigaBitEthernet=1\" identity 1 moType IpInterface"
                + " exception none nrOfAttributes 3 defaultRouter0 String 10.4.1.1 networkPrefixLength Integer 24"
                + " ownIpAddressActive String 10.4.1.2 )\n");
        for (int id = 1; id <= 2; id++) {
            script.append("CREATE ( parent \"" + SYS + "\" identity 2" + id + " moType IpAccessHostEt exception none"
                    + " nrOfAttributes 2 ipAddress String 10.4.1.2" + id + " ipInterfaceMoRef Ref \"" + piu
                    + ",ExchangeTerminalIp=1,GigaBitEthernet=1,IpInterface=1\" )\n");
        }
        // host + "1" gives IpAccessHostEt=21. IpAccessSctp=2 starts with only its first host
        // reference set.
        script.append("CREATE ( parent \"" + SYS + "\" identity 2 moType IpAccessSctp exception none nrOfAttributes 1"
                + " ipAccessHostEtRef1 Ref \"" + host + "1\" )\n");
        List<String> log = ScriptRunner.run(script.toString());
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());

        final LinkedBlockingQueue<String> changed = new LinkedBlockingQueue<String>();
        SubscriptionFilter filter = new SubscriptionFilter();
        filter.setMoTypes(new String[] { "IpAccessSctp" });
        // The subscriber is registered after the script has committed, and only for IpAccessSctp.
        // Each moChanged puts the name of the first changed attribute into the queue.
        CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().register(new TopologyAndAVCSubscriber() {
            public void moCreated(String ldn) {
            }

            public void moDeleted(String ldn) {
            }

            public void moChanged(String ldn, List changes) {
                changed.add(((NameValue) changes.get(0)).getName());
            }

            public void queueOverflow() {
            }
        }, filter);
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // Both references are set in a single call, with their hosts swapped: ref1 becomes 22 and
        // ref2 becomes 21.
        MoRepository.instance().lookup(SYS + ",IpAccessSctp=2").setAttributes(
                new String[] { "ipAccessHostEtRef1", "ipAccessHostEtRef2" },
                new Object[] { MoRepository.instance().lookup(host + "2"), MoRepository.instance().lookup(host + "1") },
                tx.getCoordinator());
        tx.getTerminator().commit();
        // Two separate change notifications are expected, for ref1 and then for ref2, each within
        // 5 seconds. A missing notification makes poll return null, and the assertion fails.
        assertEquals("ipAccessHostEtRef1", changed.poll(5, TimeUnit.SECONDS));
        assertEquals("ipAccessHostEtRef2", changed.poll(5, TimeUnit.SECONDS));
    }
}
