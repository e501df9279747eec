/*
 * Sets up the node without EquipmentNode: a fresh database path, the resource layer, a Mib rooted
 * at ManagedElementMoImpl, ManagedElementMgr, and the EthernetLink factory built on the
 * ipom_ethlink_mi generic proxy. Each test creates a link under ManagedElement=1 through
 * MoFactoryMgr in a committed transaction and reads its address attributes back from the link. The
 * two tests use link ids 1 and 3, so they can share the one setup.
 */
package se.elnolia.cello.ipoam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.ipoam.mom.StructIpv4AddressInfo;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The EthernetLink job: the factory IpMgr registers makes the link's FRO through the generic
 * proxy of ipom_ethlink_mi; its addresses are given to and read back from the FRO.
 */
class EthernetLinkTest {

    @BeforeAll
    static void registerTheFactory() throws Exception {
        // Creating and deleting the temp file gives a unique path with no file behind it when the
        // database opens it; deleteOnExit removes whatever gets written there.
        File db = Files.createTempFile("ipoam", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        // Both properties are set before ResourceLayer.start and the managers run.
        System.setProperty("cello.db.file", db.getPath());
        System.setProperty("SIM", "true");
        ResourceLayer.start();
        // The root MO is ManagedElementMoImpl's instance with an empty prefix, so links are
        // created under ManagedElement=1, which the tests look up.
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        // The factory is registered between ManagedElementMgr's init and start, and the same proxy
        // handed to it is subscribed to its service before finish.
        ManagedElementMgr me = new ManagedElementMgr();
        me.init();
        FroProxy proxy = FroProxyFactoryImpl.getProxy(ipom_ethlink_mi.class, "EthernetLink");
        new EthernetLinkMoFactory(proxy).registerFactory();
        me.start();
        proxy.subscribeService();
        me.finish();
    }

    @Test
    void aLinkKeepsItsAddressInItsFroAndRefusesABadOne() throws Exception {
        AttrListImpl attributes = new AttrListImpl(1);
        // createStruct takes the broadcast address, the address and the prefix length, as the
        // reads below confirm; prefix 24 gives 24 one bits, so the mask reads 255.255.255.0.
        attributes.addElement("ipv4Addresses", new Struct[] {
                StructIpv4AddressInfo.createStruct("10.1.1.255", "10.1.1.5", 24) });
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        EthernetLinkMoImpl link = (EthernetLinkMoImpl) MoFactoryMgr.instance().lookup("EthernetLink")
                .createMo(MoRepository.instance().lookup("ManagedElement=1"), attributes, "1", null,
                        tx.getCoordinator());
        // The link's values are read only after commit.
        tx.getTerminator().commit();

        assertEquals("10.1.1.5", link.getIpAddress(null));
        assertEquals("255.255.255.0", link.getSubnetMask(null));
        assertEquals("10.1.1.255", link.getBroadcastAddress(null));
        // MTU was not given at creation, so 1500 is the value the link takes by default.
        assertEquals(1500, link.getMtuSize(null));

        // One transaction holds two refused sets and the accepted action: prefix 33 exceeds IPv4's
        // 32 bits, and the second list repeats the same entry, and each is expected to throw
        // MoAccessException.
        Control set = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        assertThrows(MoAccessException.class, () -> link.setIpv4Addresses(new Struct[] {
                StructIpv4AddressInfo.createStruct("10.1.1.255", "10.1.1.5", 33) }, set.getCoordinator()));
        assertThrows(MoAccessException.class, () -> link.setIpv4Addresses(new Struct[] {
                StructIpv4AddressInfo.createStruct("10.1.1.255", "10.1.1.5", 24),
                StructIpv4AddressInfo.createStruct("10.1.1.255", "10.1.1.5", 24) }, set.getCoordinator()));
        link.actionAssignAllIpAddresses("10.2.0.7", "255.255.0.0", "10.2.255.255", set.getCoordinator());
        set.getTerminator().commit();
        assertEquals("10.2.0.7", link.getIpAddress(null));
        assertEquals("255.255.0.0", link.getSubnetMask(null));
    }

    @Test
    void aLinkTakesTheBroadcastAddressItIsCreatedWith() throws Exception {
        AttrListImpl attributes = new AttrListImpl(2);
        attributes.addElement("ipv4Addresses", new Struct[] {
                StructIpv4AddressInfo.createStruct("10.3.1.255", "10.3.1.5", 24) });
        attributes.addElement("broadcastAddress", "10.3.1.127");
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        EthernetLinkMoImpl link = (EthernetLinkMoImpl) MoFactoryMgr.instance().lookup("EthernetLink")
                .createMo(MoRepository.instance().lookup("ManagedElement=1"), attributes, "3", null,
                        tx.getCoordinator());
        tx.getTerminator().commit();

        assertEquals("10.3.1.127", link.getBroadcastAddress(null));
        assertEquals("10.3.1.5", link.getIpAddress(null));
    }
}
